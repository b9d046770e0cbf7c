/*
 * Runs one of eight actions selected by dispatchMode, casting target, first and second to the
 * types that action expects; 0 to 6 pick a case and any other value runs the sales import. Several
 * actions pass their result on as a new task rather than finishing in place. The CSV export (5)
 * posts mode 3 to the UI thread to report. The file-read result (4) queues the import on
 * DatabaseHelper.executor, and the import then posts its DispatchTask2 continuation to
 * DatabaseHelper.mainHandler. The router connect (2) and discovery (6) likewise report by posting
 * to a handler.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.ReportActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several actions chosen by dispatchMode. Each mode reads target, first and second as
 * different types.
 */
public final class DispatchTask implements Runnable {
	/**
	 * Meaning depends on dispatchMode: in mode 5 first is the destination Uri and second the rows,
	 * while in mode 3 first is the rows and second an error message or null.
	 */
	public final Object target, first, second;
	public final byte dispatchMode;

	/**
	 * Picked whenever the second argument's static type is String, even if its value is null. It
	 * stores that argument in second, the reverse of the other constructor.
	 */
	public DispatchTask(Object target, String second, Object first, byte mode) {
		dispatchMode = mode;
		this.target = target;
		this.second = second;
		this.first = first;
	}

	public DispatchTask(Object target, Object first, Object second, byte mode) {
		dispatchMode = mode;
		this.target = target;
		this.first = first;
		this.second = second;
	}

	public DispatchTask(Object target, byte mode) {
		// The cast keeps the call off the String constructor, which a bare null would select as
		// the more specific overload; either way first and second end up null.
		this(target, (Object) null, null, mode);
	}

	@Override
	public final void run() {
		switch (dispatchMode) {
			case 0 -> {
				SlotRegistry parent = (SlotRegistry) target;
				DialogBuilder2 dialog = (DialogBuilder2) first;
				CreatePlanActivity activity = (CreatePlanActivity) parent.host;
				dialog.dismiss();

				// second is the format argument of the message, and a non-null editProfileId picks
				// the updated text over the created one.
				Toast.makeText(activity,
						activity.getString(activity.editProfileId != null ? R.string.plan_updated : R.string.plan_created, second),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			case 1 -> {
				var dispatcher = (Dispatcher) target;
				var emojiBase = (BaseEditText) first;
				var executor = (ThreadPoolExecutor) second;
				try {
					// A null config becomes an exception so it takes the same path as a load
					// error: onLoadFailed, then shutting down the executor.
					SlotConfig config = ComponentBase.configFor((Context) dispatcher.target);

					if (config == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}
					{
						// Hand the executor to the loader
						{
							FontMetadataLoader loader = (FontMetadataLoader) config.loader;
							synchronized (loader.lock) {
								loader.executor = executor;
							}
						}
					}
					((MetadataLoader) config.loader).load(new EmojiLoadCallback(emojiBase, executor));
				} catch (Throwable t) {
					emojiBase.onLoadFailed(t);
					executor.shutdown();
				}
			}
			case 2 -> {
				MikrotikManager mgr = (MikrotikManager) target;
				String message = (String) second;
				ConnectCallback callback = (ConnectCallback) first;

				try {
					mgr.connect();
					Log.d("MikrotikManager", "Connected to ".concat(message));
					// Report success through the manager's handler
					mgr.mainHandler.post(new NotifyTask(callback, (byte) 1));

				} catch (Throwable throwable) {
					Log.e("MikrotikManager", "Connection failed: " + throwable.getMessage());

					// Clean up after the failed attempt
					mgr.disconnect();
					// connecting is read after disconnect has run; when set, the callback gets a
					// CertChangedException, otherwise an Exception carrying the original message,
					// or the throwable's simple class name when the message is null.
					var errorEx = mgr.connecting ? new CertChangedException(
							"The router's certificate has changed since the last connection."
									) : new Exception(throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getSimpleName());
					mgr.mainHandler.post(new DispatchTask2(callback, errorEx, (byte) 7));
				}
			}
			case 3 -> {
				// second holds the error message when the export failed.
				ReportActivity activity = (ReportActivity) target;
				ArrayList<String[]> rows = (ArrayList<String[]>) first;
				Toast.makeText(activity,
						second == null
								? activity.getString(R.string.report_exported, rows.size())
								: activity.getString(R.string.report_file_error, second),
						Toast.LENGTH_LONG).show();
			}
			case 4 -> {
				ReportActivity activity = (ReportActivity) target;
				List<String[]> rows = (List<String[]>) first;
				// second holds the error message when the read failed.
				if (second != null) {
					Toast.makeText(activity, activity.getString(R.string.report_file_error, second), Toast.LENGTH_LONG).show();
				} else {
					DatabaseHelper dbh = DatabaseHelper.getInstance(activity);
					DispatchTask2 task = new DispatchTask2(activity, rows, (byte) 14);
					// rows has static type List, so the Object constructor stores rows in first
					// and the continuation in second; mode 7 matches no case and runs the import.
					DatabaseHelper.executor.execute(new DispatchTask(dbh, rows, task, (byte) 7));
				}
			}
			case 5 -> {
				ReportActivity activity = (ReportActivity) target;
				Uri uri = (Uri) first;
				ArrayList<String[]> rows = (ArrayList<String[]>) second;
				String err = null;
				try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
					if (os == null) throw new IOException("no access");
					os.write(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
					os.write(RouterApi.toCsv(rows).getBytes(StandardCharsets.UTF_8));
				} catch (IOException | SecurityException ex) {
					// String.valueOf turns a null message into the text "null", so err is non-null
					// on every failure and mode 3 then always shows the error toast.
					err = String.valueOf(ex.getMessage());
				}
				// err is typed String, so the String constructor puts it in second, where mode 3
				// reads it.
				activity.runOnUiThread(new DispatchTask(activity, err, rows, (byte) 3));
			}
			case 6 -> {
				Context c = (Context) target;
				Handler h = (Handler) first;
				BackupUploader upl = (BackupUploader) second;
				WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

				WifiManager.MulticastLock locker = wm != null ? wm.createMulticastLock("spacetik-discovery") : null;

				Map<String, PortalText> map = new LinkedHashMap<>();
				// Discover routers while holding the multicast lock.
				try {
					if (locker != null) {
						locker.acquire();
					}
					// The gateway check below skips addresses already present as keys in map, and
					// the LinkedHashMap keeps insertion order for the posted list.
					RouterApi.discoverRouters(map);
				} catch (IOException | RuntimeException ignored) {
				} finally {
					try {
						// Released only if still held; a failure to release is swallowed so the
						// gateway check and the post still run.
						if (locker != null && locker.isHeld()) {
							locker.release();
						}
					} catch (RuntimeException ignored) {
					}
				}

				// Also add the default gateway if it answers on port 8728 or 8729.
				try {
					var cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
					Network n = cm != null ? cm.getActiveNetwork() : null;
					LinkProperties lp = n != null ? cm.getLinkProperties(n) : null;
					if (lp != null) {
						for (RouteInfo ri : lp.getRoutes()) {
							InetAddress ga = ri.getGateway();
							if (ri.isDefaultRoute() && ga instanceof Inet4Address && !ga.isAnyLocalAddress()) {
								String gw = ga.getHostAddress();
								if (!map.containsKey(gw) && (RouterApi.isPortOpen((Inet4Address) ga, 8728) || RouterApi.isPortOpen((Inet4Address) ga, 8729))) {
									var portal = new PortalText();
									portal.text = gw;
									map.put(gw, portal);
								}
							}
						}
					}
				} catch (RuntimeException ignored) {
				}

				// Discovery errors above are swallowed, so a list is posted even when nothing was
				// found, possibly empty.
				ArrayList<PortalText> found = new ArrayList<>(map.values());
				h.post(new DispatchTask2(upl, found, (byte) 16));
			}
			default -> {
				{
					var helper = (DatabaseHelper) target;
					List<String[]> rows = (List<String[]>) this.first;
					var continuation = (DispatchTask2) this.second;
					// Import all rows in one transaction.
					SQLiteDatabase db = helper.getWritableDatabase();
					db.beginTransaction();
					try {
						for (String[] c : rows) {
							// Rows need at least seven columns and non-empty values in the first
							// two, which the UPDATE below matches as router and name; other rows
							// are skipped silently.
							if (c.length < 7 || c[0].isEmpty() || c[1].isEmpty()) continue;
							// Unparseable numbers fall back to 0: a price of "abc" becomes 0.0, a
							// sold time of "" becomes 0 and is replaced by the current time, and
							// an activation time of 0 skips the UPDATE.
							long soldAt = 0;
							try {
								soldAt = Long.parseLong(c[5].trim());
							} catch (NumberFormatException ignored) {
							}
							long activatedAt = 0;
							try {
								activatedAt = Long.parseLong(c[6].trim());
							} catch (NumberFormatException ignored) {
							}
							double price = 0.0;
							try {
								price = Double.parseDouble(c[4].trim());
							} catch (NumberFormatException ignored) {
							}
							DatabaseHelper.insertSale(db, c[0], c[1], c[2].isEmpty() ? null : c[2], c[3],
									price, soldAt == 0 ? System.currentTimeMillis() : soldAt);
							if (activatedAt != 0) {
								// Only rows still without an activation time are updated, so
								// importing the same row again leaves an existing value alone.
								db.execSQL("UPDATE sales SET activated_at = ? WHERE router = ? AND name = ? AND activated_at IS NULL",
										new Object[]{activatedAt, c[0], c[1]});
							}
						}
						// Without this call endTransaction rolls back the whole batch, so an
						// exception from any row discards the import and the continuation below is
						// never posted.
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
					DatabaseHelper.mainHandler.post(continuation);
				}
			}
		}
	}
}
