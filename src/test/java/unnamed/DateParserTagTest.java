package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;

import org.junit.Test;

/** Plan names and voucher comments carry "-xx:" tags; DateParser reads them back. */
public class DateParserTagTest {
    @Test
    public void planTags() {
        // Base64url without padding keeps the JSON out of the tag syntax; parseJsonTag decodes it
        // back, so price reads as 1.5.
        String meta = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"price\":1.5,\"logType\":\"PIN\"}".getBytes(StandardCharsets.UTF_8));
        String plan = "1_Day-ut:1d-00:00:00-bt:null-kt:false-vl:00:00:00-ml:true-mt:" + meta;
        // a dash before a digit does not end a value; "-bt:" does
        assertEquals("1d-00:00:00", DateParser.extractTagValue(plan, "-ut:"));
        assertEquals("false", DateParser.extractTagValue(plan, "-kt:"));
        // All tags are stripped from the name and '_' shows as a space.
        assertEquals("1 Day", DateParser.removeUptimeTag(plan));
        // bt:null gives null, so a plan saved with no byte limit shows none.
        assertNull(DateParser.formatMegabytes(DateParser.extractTagValue(plan, "-bt:")));
        assertEquals(1.5, DateParser.parseJsonTag(plan).optDouble("price"), 0);
        // Days come before the clock with no dash: 1 × 24 × 3600 = 86400.
        assertEquals(86400, DateParser.parseDurationSeconds("1d00:00:00"));
    }

    @Test
    public void voucherTags() throws Exception {
        String fresh = "SpaceTik-em:2024-05-01_10:00:00";
        assertEquals("2024-05-01_10:00:00", DateParser.extractEmailTag(fresh));
        // With no -da: tag the voucher has not been used yet, which reads as 0.
        assertEquals(0, DateParser.parseDateTag(fresh));
        // the router's on-login script appends the first use in either date format of RouterOS
        long used = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-02 08:00:00").getTime();
        // Both date formats must give the instant parsed above in the default time zone.
        assertEquals(used, DateParser.parseDateTag(fresh + "-da:2024-05-02_08:00:00"));
        assertEquals(used, DateParser.parseDateTag(fresh + "-da:may/02/2024_08:00:00"));
        // The em value stops at -da:, even though the date values hold dashes.
        assertEquals("2024-05-01_10:00:00", DateParser.extractEmailTag(fresh + "-da:may/02/2024_08:00:00"));
    }
}
