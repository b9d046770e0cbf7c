/*
 * Holds one hotspot user's account data and usage counters as public mutable fields, with a copy
 * constructor and status helpers. Setting the comment also derives commentHash and cost from it
 * through DateParser. getStatus ranks disabled first, then limited or expired, then activity.
 */
package unnamed;

public final class HotspotUser {
	public HotspotUser() {
		// Only note gets a non-null default; every other reference field starts as null.
		note = "";
	}

	/**
	 * Shallow copy of all twenty fields, one by one.
	 */
	public HotspotUser(HotspotUser other) {
		macAddress = other.macAddress;
		name = other.name;
		serverName = other.serverName;
		profileName = other.profileName;
		groupName = other.groupName;
		password = other.password;
		comment = other.comment;
		commentHash = other.commentHash;
		note = other.note;
		cost = other.cost;
		bytesIn = other.bytesIn;
		bytesOut = other.bytesOut;
		disabled = other.disabled;
		limited = other.limited;
		expired = other.expired;
		id = other.id;
		profile = other.profile;
		online = other.online;
		uptime = other.uptime;
		limitUptime = other.limitUptime;
	}

	public final boolean isActive() {
		// Uptime is not considered here, and a disabled user counts as active even with no cost or
		// traffic.
		return cost != 0 || bytesIn + bytesOut > 0 || disabled;
	}

	public final boolean isUnused() {
		// A user with uptime but no cost or traffic is neither active nor unused.
		return cost == 0 && uptime == 0 && bytesIn + bytesOut == 0;
	}

	public final boolean isDisabled() {
		return disabled;
	}

	public final void applyComment(String comment) {
		setComment(comment);
	}

	public final void setComment(String comment) {
		this.comment = comment;
		// Both derived values are refreshed only here, so assigning the comment field directly
		// leaves them stale.
		commentHash = DateParser.extractEmailTag(comment);
		cost = DateParser.parseDateTag(comment);
	}

	/**
	 * Precedence: disabled 2, limited or expired 3, active 0, otherwise (unused) 1.
	 */
	public final int getStatus() {
		// Checked before isActive, which would also return true for a disabled user.
		if (disabled) {
			return 2;
		}
		if (limited || expired) {
			return 3;
		}
		if (isActive()) {
			return 0;
		}
		return 1;
	}

	public String macAddress;
	public String name;
	public String serverName;
	public String profileName;
	public String groupName;
	public String password;
	public String comment;
	public String commentHash;
	public String note;
	public long cost;
	public long bytesIn;
	public long bytesOut;
	public boolean disabled;
	public boolean limited;
	public boolean expired;
	public String id;
	public String profile;
	public boolean online;
	public long uptime;
	public String limitUptime;


}
