/*
 * Handles results of commands started from the router settings screen. `kind` selects what
 * onResult does, while onError, onValue and onTicketsFound behave the same for every kind. Most
 * kinds just reload the screen. Kind 1 chains the package-update query, whose result returns
 * through a new kind-6 handler. Kind 3 shows the router log and kind 6 reports the update status.
 * Confirmed actions are passed on to ForgetRouterAction or SettingsDialogClickListener.
 */
package unnamed;

import android.net.Uri;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RouterSettingsResultHandler implements ApiCallback, TicketRangeCallback, ListResultCallback, ValueCallback {
	
	public final byte kind;
	
	public final RouterConnection presenter;
	
	public RouterSettingsResultHandler(RouterConnection presenter, byte kind) {
		this.kind = kind;
		this.presenter = presenter;
	}
	
	
    @Override
	public void onError(Exception error) {
		RouterSettingsActivity activity = presenter.activity;
		activity.showBusy(false);
		Toast.makeText(activity,
						error == null ? activity.getString(R.string.tickets_deleted, new Object[0]) : activity.getString(R.string.error_delete, error.getMessage()),
						Toast.LENGTH_LONG)
			.show();
	}

	@Override
	public void onValue(Object value) {
		Uri uri = (Uri) value;
		if (uri == null) return;
		AlertDialogBuilder dialog = new AlertDialogBuilder(presenter.activity);
		dialog.setTitle(R.string.backup_restore);
		dialog.setMessage(R.string.backup_restore_warning);
		dialog.setPositiveButton(R.string.backup_restore_go, new ForgetRouterAction(presenter, uri, (byte) 10));
		dialog.setNegativeButton(android.R.string.cancel, null);
		dialog.show();
	}

	@Override
    public void onTicketsFound(ArrayList tickets) {
		RouterSettingsActivity activity = presenter.activity;
		activity.showBusy(false);
		if (activity.isFinishing() || activity.isDestroyed()) return;
		if (tickets == null) {
			presenter.showError(R.string.error_generic);
		} else if (tickets.isEmpty()) {
			presenter.showMessage(activity.getString(R.string.clean_range_none, new Object[0]), R.string.clean_range);
		} else {
			AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
			dialog.setTitle(R.string.clean_range);
			dialog.params.message = activity.getResources().getQuantityString(R.plurals.delete_tickets_message, tickets.size(), tickets.size());
			dialog.setPositiveButton(R.string.action_delete, new ForgetRouterAction(presenter, tickets, (byte) 11));
			dialog.setNegativeButton(android.R.string.cancel, null);
			dialog.show();
		}
	}

	@Override
	public void onResult(List data) {
		switch (kind) {
			case 0:
				presenter.activity.reload();
				break;
			case 1:
				var params = RouterSettingsActivity.mapOf();
				presenter.activity.runCommand("/system/package/update/print", params, new RouterSettingsResultHandler(presenter, (byte) 6));
				break;
			case 2:
				presenter.activity.reload();
				break;
			case 3:
				var activity = presenter.activity;
				activity.showBusy(false);
				StringBuilder logText = new StringBuilder();
				// newest entries first, at most 150 of them
				for (int i = data.size() - 1; i >= Math.max(0, data.size() - 150); i--) {
					Map<String, String> entry = (Map<String, String>) data.get(i);
					logText.append(entry.get("time")).append("  ").append(entry.get("message")).append("\n\n");
				}
				TextView textView = new TextView(activity);
				// The 24 is scaled by display density; at density 2.0 it gives 48 px side padding
				// and 24 px top padding.
				int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
				textView.setPadding(padding, padding / 2, padding, 0);
				textView.setTextSize(12);
				textView.setTextIsSelectable(true);
				// An empty builder means no rows were read; trim drops the blank lines after the
				// last entry.
				String resultText = logText.length() == 0 ? activity.getString(R.string.router_log_empty, new Object[0]) : logText.toString().trim();
				textView.setText(resultText);
				ScrollView scrollView = new ScrollView(activity);
				scrollView.addView(textView);
				AlertDialogBuilder logDialog = new AlertDialogBuilder(activity);
				logDialog.setTitle(R.string.router_log);
				logDialog.params.view = scrollView;
				logDialog.setPositiveButton(R.string.action_close, null);
				logDialog.show();
				break;
			case 4:
				presenter.activity.reload();
				break;
			case 5:
				presenter.activity.reload();
				break;
			case 6: {
				var activity2 = presenter.activity;
				activity2.showBusy(false);
				Map<String, String> status;
				// An empty result falls back to an empty map, so the lookups below return null and
				// lead to the unknown branch.
				if (data.isEmpty()) {
					status = new HashMap<>();
				} else {
					status = (Map<String, String>) data.get(0);
				}
				var version = status.get("installed-version");
				var latest = status.get("latest-version");
				// Without a latest version the router's status text is shown. A matching version
				// means the router is up to date. Otherwise installed "7.1" against latest "7.2"
				// offers an install dialog.
				if (latest == null || latest.isEmpty()) {
					var message = status.get("status");
					presenter.showMessage(activity2.getString(R.string.router_update_unknown, message == null ? "" : message), R.string.router_version);
				} else if (latest.equals(version)) {
					presenter.showMessage(activity2.getString(R.string.router_update_none, version), R.string.router_version);
				} else {
					AlertDialogBuilder updateDialog = new AlertDialogBuilder(activity2);
					updateDialog.setTitle(R.string.router_version);
					updateDialog.params.message = activity2.getString(R.string.router_update_found, version, latest);
					updateDialog.setPositiveButton(R.string.router_update_install, new SettingsDialogClickListener(presenter, (byte) 5));
					updateDialog.setNegativeButton(android.R.string.cancel, null);
					updateDialog.show();
				}
				break;
			}
			case 8:
				presenter.activity.reload();
				break;
			case 9:
				presenter.activity.reload();
				break;
			default:
				presenter.activity.reload();
				break;
		}
	}
}
