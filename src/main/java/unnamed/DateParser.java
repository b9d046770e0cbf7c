/*
 * Parses and formats pieces of tagged strings, where a tag such as "-da:" or "-em:" is followed by
 * a value running up to the next hyphen, two letters and colon. Date and JSON results are memoized
 * in concurrent maps keyed by the whole input, and each map is emptied once it grows past a size
 * limit. Each thread builds and keeps its own SimpleDateFormat instances. The other methods turn
 * byte counts, megabyte strings and duration strings into display text or seconds.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DateParser {
    /**
     * ConcurrentHashMap rejects null values, so failed parses are stored as the lock sentinel
     * rather than null.
     */
    public static final ConcurrentHashMap jsonCache = new ConcurrentHashMap();
    // Cached in place of a JSONObject for inputs without a decodable "-mt:" tag
    public static final Object lock = new Object();
    public static final ConcurrentHashMap dateCache = new ConcurrentHashMap();
    public static final String[] dateFormatPatterns = {
        "yyyy-MM-dd_HH:mm:ss", "MMM/dd/yyyy_HH:mm:ss", "ddMMyy_HHmmss", "ddMMyy_HHmm"
    };
    /**
     * SimpleDateFormat is not thread-safe, so each thread holds its own array of formats, one slot
     * per pattern.
     */
    public static final ThreadLocal formatCache = new ThreadLocal<>();


    public static String extractTagValue(String input, String tag) {
        int tagIndex;
        // Only the first occurrence of the tag counts.
        if (input == null || (tagIndex = input.indexOf(tag)) == -1) {
            return null;
        }
        int start = tagIndex + tag.length();
        int end = input.length();
        // Scanning stops at a hyphen, two letters and a colon, so digits after a hyphen stay in
        // the value. For example, "x-em:abc-ut:5" with tag "-em:" gives "abc". A marker starting
        // in the last three characters is not detected.
        for (int i = start; i + 3 < input.length(); i++) {
            if (input.charAt(i) == '-' && Character.isLetter(input.charAt(i + 1)) && Character.isLetter(input.charAt(i + 2)) && input.charAt(i + 3) == ':') {
                end = i;
                break;
            }
        }
        return input.substring(start, end);
    }

    public static long parseDateTag(String input) {
        String dateStr = extractTagValue(input, "-da:");
        if (dateStr != null && !dateStr.isEmpty()) {
            // Only the first two patterns are tried. parse may match a leading part of the text
            // and ignore the rest.
            for (int i = 0; i < 2; i++) {
                try {
                    Date date = getDateFormat(i).parse(dateStr);
                    if (date != null) {
                        return date.getTime();
                    }
                } catch (ParseException e) {
                }
            }
            // A present but unparsable date falls back to the current time, whereas a missing or
            // empty tag gives 0.
            return System.currentTimeMillis();
        }
        return 0L;
    }


    public static long parseDateMillis(String input) {
        if (input == null) {
            return 0L;
        }
        Long cached = (Long) dateCache.get(input);
        if (cached != null) {
            return cached.longValue();
        }
        // The prefix is stripped for parsing, but the cache key stays the full input.
        String text = input.startsWith("batch_") ? input.substring(6) : input;

        long resultMillis = 0;
        int[] patternIndices = {0, 2, 3};
        for (int patternIndex : patternIndices) {
            String pattern = dateFormatPatterns[patternIndex];
            // Only patterns whose length exactly matches the text are tried, so the length picks
            // the pattern: 19 characters for pattern 0, 13 for pattern 2 and 11 for pattern 3. Any
            // other length gives 0.
            if (text.length() == pattern.length()) {
                try {
                    Date date = getDateFormat(patternIndex).parse(text);
                    if (date != null) {
                        resultMillis = date.getTime();
                        break;
                    }
                } catch (ParseException e) {
                }
            }
        }

        // The whole cache is dropped rather than trimmed. Failures are cached too, as 0.
        if (dateCache.size() > 2000) {
            dateCache.clear();
        }
        dateCache.put(input, resultMillis);
        return resultMillis;
    }

    public static SimpleDateFormat getDateFormat(int index) {
        // Both the array and each format are created on first use, and index must lie within 0 to
        // 3. Locale.US keeps month names for the "MMM" pattern fixed.
        SimpleDateFormat[] formats = (SimpleDateFormat[]) formatCache.get();
        if (formats == null) {
            formats = new SimpleDateFormat[dateFormatPatterns.length];
            formatCache.set(formats);
        }
        if (formats[index] == null) {
            formats[index] = new SimpleDateFormat(dateFormatPatterns[index], Locale.US);
        }
        return formats[index];
    }

    public static String extractEmailTag(String input) {
        String value = extractTagValue(input, "-em:");
        if (value == null || value.isEmpty()) {
            return null;
        }
        return value;
    }

    public static JSONObject parseJsonTag(String input) {
        if (input == null) {
            return null;
        }
        Object cached = jsonCache.get(input);
        if (cached != null) {
            // A hit on the sentinel means an earlier attempt failed, so null is returned without
            // decoding again.
            return cached == lock ? null : (JSONObject) cached;
        }
        JSONObject result = null;
        String jsonValue = extractTagValue(input, "-mt:");
        if (jsonValue != null && !jsonValue.isEmpty()) {
            try {
                // The value is decoded as URL-safe Base64 without padding. Malformed input throws
                // IllegalArgumentException, and bad JSON throws JSONException; both leave result
                // null.
                byte[] decoded = Base64.decode(jsonValue.trim(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                result = new JSONObject(new String(decoded, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException e) {
            }
        }
        if (jsonCache.size() > 500) {
            jsonCache.clear();
        }
        // The size check runs before the put, so the map can hold up to 501 entries.
        jsonCache.put(input, result != null ? result : lock);
        return result;
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1048576L) {
            // Values are rounded to whole kilobytes, so 1536 gives "2 KB"; 1572864 reaches the
            // next branch and gives "1.5 MB". Negative values fall into the bytes branch.
            return String.format(Locale.US, "%.0f KB", bytes / 1024.0);
        }
        if (bytes < 1073741824L) {
            return String.format(Locale.US, "%.1f MB", bytes / 1048576.0);
        }
        return String.format(Locale.US, "%.2f GB", bytes / 1073741824.0);
    }

    public static String formatMegabytes(String mbStr) {
        if (mbStr == null || mbStr.isEmpty() || mbStr.equals("null")) {
            return null;
        }
        try {
            long mb = Long.parseLong(mbStr);
            if (mb <= 0) {
                return null;
            }
            // Only exact multiples of 1024 become gigabytes: "2048" gives "2 GB", while "1536"
            // stays "1536 MB". Zero, negative or non-numeric input gives null.
            if (mb >= 1024 && mb % 1024 == 0) {
                return (mb / 1024) + " GB";
            }
            return mb + " MB";
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String removeUptimeTag(String input) {
        if (input == null) {
            return null;
        }
        int tagIndex = input.indexOf("-ut:");
        // A tag at position 0 is not cut. Underscores become spaces in either case.
        if (tagIndex > 0) {
            input = input.substring(0, tagIndex);
        }
        return input.replace('_', ' ');
    }

    public static long parseDurationSeconds(String duration) {
        if (duration == null || duration.isEmpty()) {
            return 0L;
        }
        if (duration.contains(":")) {
            try {
                // This takes everything before the first 'd' as days. For example, "2d 03:04:05"
                // gives 172800 plus 11045, which is 183845.
                int dayIndex = duration.indexOf(100);
                long days = 0;
                if (dayIndex > 0) {
                    days = Long.parseLong(duration.substring(0, dayIndex).trim()) * 86400;
                    duration = duration.substring(dayIndex + 1).trim();
                }
                long seconds = 0;
                for (String part : duration.split(":")) {
                    seconds = (seconds * 60) + Long.parseLong(part.trim());
                }
                // Two parts are read as hours and minutes, so "01:30" gives 90 and then 5400.
                if (duration.split(":").length == 2) {
                    seconds *= 60;
                }
                return days + seconds;
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        long total = 0;
        long number = 0;
        // Each unit letter consumes the digits before it. For example, "1w2d3h4m5s" gives 604800 +
        // 172800 + 10800 + 240 + 5 = 788645. Digits with no unit after them are dropped, and any
        // other character resets the number.
        for (int i = 0; i < duration.length(); i++) {
            char c = duration.charAt(i);
            if (c >= '0' && c <= '9') {
                number = (number * 10) + (c - '0');
            } else {
                switch (c) {
                    case 100: // 'd'
                        total += 86400 * number;
                        break;
                    case 104: // 'h'
                        total += 3600 * number;
                        break;
                    case 109: // 'm'
                        total += 60 * number;
                        break;
                    case 115: // 's'
                        total += number;
                        break;
                    case 119: // 'w'
                        total += 604800 * number;
                        break;
                }
                number = 0;
            }
        }
        return total;
    }

    public static String formatDuration(String duration) {
        if (duration == null || duration.isEmpty()) {
            return null;
        }
        try {
            int days = 0;
            // Days are split off only with a "d-" separator, so "3d-04:05" gives "3d 4h 5m".
            int dayIndex = duration.indexOf("d-");
            if (dayIndex > 0) {
                days = Integer.parseInt(duration.substring(0, dayIndex));
                duration = duration.substring(dayIndex + 2);
            }
            String[] parts = duration.split(":");
            int hours = Integer.parseInt(parts[0]);
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            StringBuilder sb = new StringBuilder();
            if (days > 0) {
                sb.append(days).append("d ");
            }
            if (hours > 0) {
                sb.append(hours).append("h ");
            }
            if (minutes > 0) {
                sb.append(minutes).append("m");
            }
            String formatted = sb.toString().trim();
            // Zero parts are omitted, so "0:30" gives "30m" and "00:00" gives null.
            return formatted.isEmpty() ? null : formatted;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
