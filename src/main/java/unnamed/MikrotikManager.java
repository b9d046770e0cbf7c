/*
 * Keeps one shared RouterOS API connection and runs commands against it on a single background
 * thread. Callers set host and credentials and then connect; the command methods queue tasks on
 * the executor, and executeCommand reaches the API library's internal command and execute members
 * by reflection so it can pass parameters and the connection's timeout. A failure other than a
 * router-side command error drops the connection, so ensureConnected reconnects with the stored
 * credentials before the next command.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.SocketFactory;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;
import me.legrange.mikrotik.impl.ApiCommandException;
import me.legrange.mikrotik.impl.ApiConnectionImpl;

public final class MikrotikManager {
    public static volatile MikrotikManager instance;
    
    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance is
     * published, and the second null check stops two racing threads from each creating one.
     */
    public static MikrotikManager getInstance() {
        if (instance == null) {
            synchronized (MikrotikManager.class) {
                if (instance == null) instance = new MikrotikManager();
            }
        }
        return instance;
    }

    /**
     * One worker runs queued commands one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile ApiConnection connection;
    public volatile String host, username, password;
    public volatile boolean connecting;

    // Reflective Access to Mikrotik API Internal on Demand
    public static Constructor<?> commandConstructor;
    public static Method addParameterMethod;
    public static Method executeMethod;
    public static Field timeoutField;

    // -------------------------------------------------------------------------
    // Auth & Connection
    // -------------------------------------------------------------------------

    /** Connect synchronously with the stored host and credentials. Throws on failure. */
    public final void connect() throws MikrotikApiException {
        // Closes and clears any earlier connection before replacing it.
        disconnect();
        connecting = false;
        // Uses port 8728 and a 6000 ms connect timeout; connect and login failures are thrown to
        // the caller.
        connection = ApiConnection.connect(new WrappingSocketFactory(SocketFactory.getDefault()), host, 8728, 6000);
        connection.login(username, password);
        // Apply read/write timeout for commands on this connection.
        connection.setTimeout(15000);
    }

    public final void disconnect() {
        // The field is cleared before closing so other threads stop picking up the old connection;
        // close errors are only logged.
        ApiConnection conn = connection;
        connection = null;
        if (conn != null) {
            try { if (conn.isConnected()) conn.close(); }
            catch (Exception e) { Log.e("MikrotikManager", "Error closing: " + e.getMessage()); }
        }
    }

    // -------------------------------------------------------------------------
    // Commands
    // -------------------------------------------------------------------------

    public final void sendCommand(final String command, final ActiveUsersCallback callback) {
        // Blank commands never reach the executor; a result is posted straight to the main thread.
        if (command.trim().isEmpty()) {
            mainHandler.post(new TaggedRunnable(callback, (byte) 15)); return;
        }
        executor.execute(new BackgroundTask(this, command, new BackupUploader(this, command, (byte) 1), callback, (byte) 1));
    }

    public final void sendCommandWithParams(final String command, final Map params,
                                final ActiveUsersCallback callback) {
        executor.execute(new BackgroundTask(this, command, new ParamCommandCall(this, params, command), callback, (byte) 1));
    }

    public final void countItems(final String command, final CountCallback callback) {
        // Map<String,String> for addParameterMethod(String, String) reflection compat
        Map<String, String> countParams = new HashMap<>();
        // Asks only for a count, on the command's print form: "/ip/address" becomes
        // "/ip/address/print".
        countParams.put("count-only", "");
        sendCommandWithParams(command.concat("/print"), countParams, new ResultHandler(callback, (byte) 2));
    }

    public final void runCommandAsync(final String command, final ArrayList words,
                          final int startIndex, final ProgressListener callback) {
        executor.execute(new RunCommandTask(this, startIndex, words, command, callback));
    }

    // -------------------------------------------------------------------------
    // Core executor
    // -------------------------------------------------------------------------

    /** Must be called only from a background thread. */
    public final void ensureConnected() {
        // Reconnects once with the stored credentials when the connection is missing or closed; if
        // that fails or no credentials are stored, the error message goes to Check.fail.
        if (connection != null && connection.isConnected()) return;
        if (host != null && username != null) {
            try {
                android.util.Log.d("MikrotikManager", "Auto-reconnecting...");
                connect();
                android.util.Log.d("MikrotikManager", "Auto-reconnect OK");
                return;
            } catch (Exception e) {
                android.util.Log.e("MikrotikManager", "Auto-reconnect failed: " + e.getMessage());
                disconnect();
            }
        }
        Check.fail("Lost connection to router. Please go back and log in again.");
    }

    public final List executeCommand(String command, Map params)
            throws ClassNotFoundException, IllegalAccessException,
                   InstantiationException, NoSuchFieldException,
                   NoSuchMethodException, InvocationTargetException {
        synchronized (MikrotikManager.class) {
            // The reflective handles are looked up once under the class lock; executeMethod is
            // assigned last, so a non-null value means all four are ready.
            if (executeMethod == null) {
                Class<?> commandClass = Class.forName("me.legrange.mikrotik.impl.Command");
                commandConstructor = commandClass.getDeclaredConstructor(String.class);
                commandConstructor.setAccessible(true);
                addParameterMethod = commandClass.getDeclaredMethod("addParameter", String.class, String.class);
                addParameterMethod.setAccessible(true);
                timeoutField = ApiConnectionImpl.class.getDeclaredField("timeout");
                timeoutField.setAccessible(true);
                executeMethod = ApiConnectionImpl.class.getDeclaredMethod("execute", commandClass, int.class);
                executeMethod.setAccessible(true);
            }
        }
        Object apiCmd = commandConstructor.newInstance(command);
        // Keys and values go to addParameter(String, String), so a map holding non-String values
        // makes invoke throw IllegalArgumentException.
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            addParameterMethod.invoke(apiCmd, param.getKey(), param.getValue());
        }
        ApiConnection conn = connection;
        // Reuses the timeout stored on the connection itself, 15000 ms after connect, which
        // requires the connection to be the library's ApiConnectionImpl.
        int timeout = timeoutField.getInt(conn);
        return (List) executeMethod.invoke(conn, apiCmd, timeout);
    }

    public final Exception toCommandError(final String command, Throwable t) {
        // Unwraps the reflection wrapper so the logged and returned message is the API's own; an
        // ApiCommandException, direct or as cause, keeps the connection, while anything else
        // disconnects it, and a null message falls back to the simple class name.
        if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
        Log.e("MikrotikManager", "Command error [" + command + "]: " + t.getMessage());
        if (!(t instanceof ApiCommandException) && !(t.getCause() instanceof ApiCommandException)) disconnect();
        return new Exception(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName());
    }

}
