package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;
import standin.routeros.RouterStandIn;

/** The me.legrange 3.0.7 client carried over the app's socket wrappers to the RouterOS stand-in. */
public class RouterApiWireTest {
    static RouterStandIn router;

    @BeforeClass
    public static void startRouter() throws Exception {
        // Port 8728 must match the port connect() dials, and these credentials are the ones the
        // tests log in with.
        router = RouterStandIn.start(RouterStandIn.randomLoopback(), 8728, "admin", "secret", null);
    }

    @AfterClass
    public static void stopRouter() {
        router.close();
    }

    static ApiConnection connect() throws MikrotikApiException {
        return ApiConnection.connect(new WrappingSocketFactory(SocketFactory.getDefault()), router.address(), 8728, 6000);
    }

    @Test
    public void loginThenAddAndPrint() throws Exception {
        try (ApiConnection c = connect()) {
            c.login("admin", "secret");
            // The "ret" value of the add reply is the new entry's id, which the print below must
            // return as .id.
            String id = c.execute("/ip/hotspot/user/add name=v1 profile=default").get(0).get("ret");
            List<Map<String, String>> rows = c.execute("/ip/hotspot/user/print where name=v1 return .id,name");
            assertEquals(1, rows.size());
            assertEquals(id, rows.get(0).get(".id"));
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try (ApiConnection c = connect()) {
            c.login("admin", "wrong");
            fail("login accepted");
        } catch (MikrotikApiException e) {
            // The expected text includes the trailing "(6)" exactly as the client reports it.
            assertEquals("invalid user name or password (6)", e.getMessage());
        }
    }

    /** RouterOS 7.18+ answers an empty print with !empty; the client ends only on what MarkerInputStream makes of it. */
    @Test(timeout = 20000)
    public void emptyReplyEndsTheCommand() throws Exception {
        try (ApiConnection c = connect()) {
            c.login("admin", "secret");
            // The 5-second client timeout sits below the 20-second test timeout.
            c.setTimeout(5000);
            assertTrue(c.execute("/ip/firewall/raw/print").isEmpty());
            // count-only returns its count in "ret", so an empty table gives "0".
            assertEquals("0", c.execute("/ip/hotspot/active/print count-only").get(0).get("ret"));
        }
    }
}
