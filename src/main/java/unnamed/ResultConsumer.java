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
		Object ctx = this.owner;
		switch(this.mode) {
			case 0: RouterConnection rc = (RouterConnection) ctx;
			String value = (String) chosen;
			// Unchanged value: only show a message.
			if (name.equals(value)) {
				rc.showMessage(R.string.hotspot_hours_same);
				break;
			} else {
				RouterSchedulerTask latch = new RouterSchedulerTask(rc, name, value, (byte) 0);
				// Active user sessions are listed first so the current session's address can be
				// looked up before the change.
				rc.activity.getAndBusy("/user/active/print", RouterSettingsActivity.mapOf(), new BackupUploader(rc, latch, (byte) 6));
				break;
			}

			// DNS name entered by the user
			default: RouterSettingsActivity act = (RouterSettingsActivity) ctx;
			String raw = (String) chosen;
			// Strip the scheme and any path, keep only the host.
			String host = raw.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("/.*$", "");
			PrintSettings ps = PrintSettings.load(act);
			// The saved login host is only replaced if it was unset or still equal to the previous
			// DNS name.
			if (!host.isEmpty() && (ps.loginHost.isEmpty() || ps.loginHost.equals(name))) {
				ps.loginHost = host;
				ps.save(act);
			}
			// The field is set even when the host is empty.
			act.setProfileField("dns-name", host);
			break;
		}
	}
}
