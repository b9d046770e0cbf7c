package com.elrerel.tik;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.routeros.RouterStandIn;
import unnamed.MikrotikManager;

/** What the screen tests share: the stand-in router, waiting for background work, and router rows. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the RouterOS stand-in (seed file or null) on a free loopback address and points a fresh
     * MikrotikManager at it, so no command queued by an earlier test waits ahead of this one.
     */
    static RouterStandIn startRouter(Path seed) throws IOException {
        // A random loopback address keeps tests from colliding on the fixed port 8728.
        RouterStandIn router = RouterStandIn.start(RouterStandIn.randomLoopback(), 8728, "admin", "secret", seed);
        MikrotikManager.instance = null;
        MikrotikManager m = MikrotikManager.getInstance();
        m.host = router.address();
        m.username = "admin";
        m.password = "secret";
        return router;
    }

    /** Runs the main looper until done holds (30 s at most), since the router answers on other threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        waitUntil(30000, done);
    }

    static void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each sleep, so a condition that already holds returns at
        // once.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Evaluated once more, so a condition met right at the deadline still passes; otherwise
        // the test fails here.
        assertTrue(done.getAsBoolean());
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments come as key, value pairs; an odd count throws on the last key, and a repeated
        // key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
