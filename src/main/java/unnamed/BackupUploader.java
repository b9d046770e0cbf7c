/*
 * Reads a picked file and uploads it over FTP, and also handles several list and API results for
 * the router screen, choosing the branch by the mode byte. The constructor stores two untyped
 * values, and each method casts them to the types its branch needs, so callers must pass values
 * that match the mode or a ClassCastException follows. parseResponse reads the whole file into
 * memory and then stores it under a fixed remote name. onLoaded shows the remote-access status, or
 * a toast. handleResponse finds the API session's address, indexes the entries, starts a download
 * or shows a dialog. run executes a command path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.legrange.mikrotik.MikrotikApiException;

// Shared callback; mode selects which of the callback variants is active.
public final class BackupUploader implements ApiTask, LoadCallback, ResponseParser, ApiCallback {
	/**
	 * Its type depends on the entry point, for example a RouterConnection in parseResponse or a
	 * TextView in mode 2 of onLoaded.
	 */
	public final Object first;
	public final byte mode;
	public final Object second;

	public BackupUploader(Object firstValue, Object secondValue, byte mode) {
		this.mode = mode;
		this.first = firstValue;
		this.second = secondValue;
	}

	/**
	 * Expects first to be a RouterConnection and second a content Uri, and returns the remote file
	 * name only after the server confirms the transfer.
	 */
	@Override public String parseResponse(FtpClient ftp) throws IOException {
		RouterConnection rc = (RouterConnection) this.first;
		Uri uri = (Uri) this.second;

		// Read the selected file fully into memory.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream in = rc.activity.getContentResolver().openInputStream(uri);
		// Keeps the first error so that a failing close is added as suppressed instead of hiding
		// it, the same pattern try-with-resources uses.
		Throwable failure = null;

		try {
			if (in == null) {
				throw new IOException("Could not open the file");
			}

			byte[] buf = new byte[16384];
			int n;
			// read blocks until data arrives and returns -1 at end of stream, which ends the loop.
			while ((n = in.read(buf)) > 0) {
				baos.write(buf, 0, n);
			}
		} catch (Throwable t) {
			failure = t;
			throw t;
		} finally {
			if (in != null) {
				if (failure != null) {
					try {
						in.close();
					} catch (Throwable closeError) {
						failure.addSuppressed(closeError);
					}
				} else {
					in.close();
				}
			}
		}

		// An empty file is rejected before any FTP command is sent, so no empty remote file is
		// created.
		if (baos.size() == 0) {
			throw new IOException("The file is empty");
		} else {
			byte[] bytes = baos.toByteArray();

			// Upload the data with STOR over the data connection.
			String remoteName = "spacetik-restore.backup";
			// The passive data socket is opened before STOR, because the server sends its first
			// reply only once the data connection exists.
			Socket sock = ftp.openPassiveSocket();
			Throwable socketFailure = null;

			String reply;
			try {
				reply = ftp.sendCommand("STOR " + remoteName);
				int code = FtpClient.parseReplyCode(reply);
				// 125 and 150 are the FTP preliminary replies that mean the transfer may start,
				// and any other code aborts with the server's reply text.
				if (code != 150 && code != 125) {
					throw new IOException(reply);
				}

				OutputStream out = sock.getOutputStream();
				out.write(bytes);
				out.flush();
				// Closing the data socket marks the end of the file for the server, which sends
				// its final reply only after that, so readReply must come after this close.
				sock.close();

				// The server must confirm the completed transfer with 226.
				reply = ftp.readReply();
				FtpClient.expectReplyCode(reply, 226);
			} catch (Throwable t) {
				socketFailure = t;
				throw t;
			} finally {
				if (sock != null) {
					if (socketFailure != null) {
						try {
							sock.close();
						} catch (Throwable closeError) {
							socketFailure.addSuppressed(closeError);
						}
					} else {
						sock.close();
					}
				}
			}

			return remoteName;
		}
	}

	/**
	 * Mode 2 expects a TextView and a Context and ignores err, and every other mode expects a
	 * RouterSettingsActivity and an OnDone.
	 */
	@Override public void onLoaded(List data, Exception err) {
		Object second = this.second;
		Object first = this.first;
		switch(this.mode) {
			// Remote access status line
			case 2: {
				TextView statusText = (TextView) first;
				Context ctx = (Context) second;
				java.lang.String cloud;
				// Only the first row is read. With no key the text is unsupported, a value such as
				// "enabled" shows on, anything else shows off, and a null or empty list shows a
				// dash.
				if (data != null && !data.isEmpty()) {
					Map row = (Map) data.get(0);
					cloud = (String) row.get("back-to-home-vpn");
					if (cloud == null) {
						cloud = ctx.getString(R.string.remote_unsupported);
					} else {
						cloud = cloud.startsWith("enabled") ? ctx.getString(R.string.remote_on) : ctx.getString(R.string.remote_off);
					}
				} else {
					cloud = "–";
				}
				statusText.setText(cloud);
				break;
			}

			// Result toast, then continue
			default: {
				Context ctx = (RouterSettingsActivity) first;
				OnDone onDone = (OnDone) second;
				String msg;
				if (err == null) {
					msg = ctx.getString(R.string.remote_off);
				} else {
					msg = ctx.getString(R.string.error_action, err.getMessage());
				}

				Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
				// Runs whether or not err was set, so the next step always continues after the
				// toast.
				onDone.run();
			}
		}
	}

	@Override public void handleResponse(List entries) {
		switch (this.mode) {
			// Find the address of the selected API session, then look it up in the ARP table.
			case 6 -> {
				RouterConnection rc = (RouterConnection) this.first;
				Runnable cont = (Runnable) this.second;
				String addr = null;

				var iterator = entries.iterator();
				// The loop does not break, so when several sessions match, the last one's address
				// wins.
				while (iterator.hasNext()) {
					Map entry = (Map) iterator.next();
					String via = (String) entry.get("via");
					if (rc.router.username != null
							&& rc.router.username.equals(entry.get("name")) && via != null && via.contains("api")) {
						addr = (String) entry.get("address");
					}
				}
				// With no matching API session, the flow continues at once and skips the ARP
				// lookup.
				if (addr == null) {
					cont.run();
				} else {
					rc.activity.getAndBusy("/ip/arp/print", RouterSettingsActivity.mapOf(".proplist", "address,mac-address"), new ArpCallback(rc, cont, addr));
				}
			}
			// Index the entries by name.
			case 7 -> {
				RouterConnection rc = (RouterConnection) this.first;
				DispatchTask2 cont = (DispatchTask2) this.second;
				// The shared map is cleared and refilled, so names missing from this list drop
				// out, and for a duplicate name the last entry wins.
				HashMap backups = rc.entriesByName;
				backups.clear();
				var iterator = entries.iterator();

				while (iterator.hasNext()) {
					Map entry = (Map) iterator.next();
					backups.put((String) entry.get("name"), entry);
				}

				cont.run();
			}
			// Download the backup that was just saved.
			case 8 -> {
				DispatchCallback callback = (DispatchCallback) this.first;
				String name = (String) this.second;
				RouterConnection rc = (RouterConnection) callback.extra;
				rc.activity.showBusy(false);
				// For example the name "daily" becomes "daily.backup".
				String fileName = name.concat(".backup");
				rc.runWithStatus(R.string.backup_downloading, new DownloadAction(rc, fileName), new BackupActionConsumer(rc, (byte) 3));
			}
			// Report the saved backup in a dialog.
			default -> {
				RouterSettingsActivity act = (RouterSettingsActivity) this.first;
				Object[] args = new Object[1];
				String name = (String) this.second;
				act.showBusy(false);
				AlertDialogBuilder builder = new AlertDialogBuilder(act);
				builder.setTitle(R.string.router_backup);
				args[0] = name.concat(".backup");
				String message = act.getString(R.string.router_backup_done, args);
				builder.params.message = message;
				builder.setPositiveButton(android.R.string.ok, null);
				builder.show();
			}
		}
	}

	/**
	 * first must be a MikrotikManager and second the command path, and API errors reach the
	 * caller.
	 */
	@Override public List run() throws MikrotikApiException {
		MikrotikManager mgr = (MikrotikManager) this.first;
		String path = (String) this.second;
		return mgr.connection.execute(path);
	}
}
