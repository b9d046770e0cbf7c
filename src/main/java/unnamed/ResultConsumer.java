package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.function.Consumer;

// Handles a value chosen in a dialog; mode selects the target.
public final class ResultConsumer implements Consumer {
	public final Object owner;
	public final byte mode;
	public final String current;

	public ResultConsumer(Object owner, String current, byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.current = current;
	}

	/**
	 * Mode 0 changes hotspot hours; any other mode applies a DNS name entered by the user.
	 */
	@Override public final void accept(Object chosen) {
		String name = this.current;
		Object target = this.owner;
		switch(this.mode) {
			case 0: RouterConnection connection = (RouterConnection) target;
			String value = (String) chosen;
			// Unchanged value: only show a message.
			if (name.equals(value)) {
				connection.showMessage(R.string.hotspot_hours_same);
				break;
			} else {
				RouterSchedulerTask task = new RouterSchedulerTask(connection, name, value, (byte) 0);
				// Active user sessions are listed first so the current session's address can be
				// looked up before the change.
				connection.activity.getAndBusy("/user/active/print", RouterSettingsActivity.mapOf(), new BackupUploader(connection, task, (byte) 6));
				break;
			}

			// DNS name entered by the user
			default: RouterSettingsActivity activity = (RouterSettingsActivity) target;
			String raw = (String) chosen;
			// Strip the scheme and any path, keep only the host.
			String host = raw.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("/.*$", "");
			PrintSettings settings = PrintSettings.load(activity);
			// The saved login host is only replaced if it was unset or still equal to the previous
			// DNS name.
			if (!host.isEmpty() && (settings.loginHost.isEmpty() || settings.loginHost.equals(name))) {
				settings.loginHost = host;
				settings.save(activity);
			}
			// The field is set even when the host is empty.
			activity.setProfileField("dns-name", host);
			break;
		}
	}
}
