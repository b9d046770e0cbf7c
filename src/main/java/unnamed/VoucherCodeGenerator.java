/*
 * Creates a batch of hotspot voucher users once the existing usernames are known. onSuccess
 * collects names from the fetched user maps, onError proceeds with none, and both call
 * generateVouchers. That method either checks a manual code list for clashes or draws random
 * codes. It then builds one parameter map and one HotspotUser per code and hands both lists to the
 * activity's createVouchers. The run's inputs are the public fields, which must be set before
 * either callback fires.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.R;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VoucherCodeGenerator implements ActiveUsersCallback {
	public VoucherCodeGenerator() {
	}

	public void generateVouchers(HashSet usedUsernames) {
		String selectedProfile = (String) profile;
		String commentValue = (String) comment;
		VoucherOptions options = (VoucherOptions) this.options;
		GenerateVoucherActivity activity = (GenerateVoucherActivity) this.activity;
		List generated = (List) this.generated;

		// If any manual code already exists, the run stops and every clashing name is listed in a
		// dialog.
		if (generated != null) {
			List duplicates = new ArrayList<>();
			for (String[] entry : (List<String[]>) generated) {
				if (usedUsernames.contains(entry[0])) {
					duplicates.add(entry[0]);
				}
			}

			if (!duplicates.isEmpty()) {
				activity.dismissProgress();
				// The dialog is shown only while the activity is still alive, but progress is
				// dismissed either way.
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					DialogBuilder builder = new DialogBuilder(activity);
					builder.setTitle(R.string.manual_exists_title);
					builder.params.message = activity.getString(R.string.manual_exists_message, TextUtils.join(", ", duplicates));
					builder.setPositiveButton(android.R.string.ok, null);
					builder.show();
				}
				return;
			}
		}

		if (generated == null) {
			int count = this.count;
			List vouchers = new ArrayList<>();
			SecureRandom random = new SecureRandom();
			// Both alphabets leave out 0, 1, i, l and o.
			String codeChars = options.userNumeric ? "23456789" : "abcdefghjkmnpqrstuvwxyz23456789";
			String passwordChars = options.passNumeric ? "23456789" : "abcdefghjkmnpqrstuvwxyz23456789";
			// The random part fills userLength after the prefix but never drops below one
			// character: userLength 6 with prefix "ab" gives 4, and with prefix "abcdefg" gives 1.
			int suffixLength = Math.max(1, options.userLength - options.prefix.length());
			int generatedCount = 0;

			while (generatedCount < count) {
				// Try a bounded number of times to find a username that is not taken yet
				String username = null;
				// Each accepted candidate is added to usedUsernames, so new codes are unique
				// against each other as well as against existing names. After 200 clashes in a row
				// the code space counts as exhausted.
				for (int attempt = 0; attempt < 200 && username == null; attempt++) {
					String candidate = options.prefix + GenerateVoucherActivity.randomString(random, codeChars, suffixLength);
					if (usedUsernames.add(candidate)) {
						username = candidate;
					}
				}

				if (username == null) {
					// A null list marks exhaustion; names already drawn stay in usedUsernames.
					vouchers = null;
					break;
				}

				String password;
				if (options.pinOnly) {
					// In PIN mode the username doubles as the password, but the request and the
					// HotspotUser both leave the password out.
					password = username;
				} else {
					password = options.sameCode ? username : GenerateVoucherActivity.randomString(random, passwordChars, options.passLength);
				}
				vouchers.add(new String[]{username, password});
				generatedCount++;
			}
			generated = vouchers;
		}

		if (generated == null) {
			activity.dismissProgress();
			Toast.makeText(activity, R.string.error_code_space, Toast.LENGTH_LONG).show();
			return;
		}

		String server = (String) this.server;
		// The uptime limit is read from a tag in the profile name, and "1d-02:00:00" becomes
		// "1d02:00:00".
		String uptimeLimit = DateParser.extractTagValue(selectedProfile, "-ut:");
		if (uptimeLimit != null) {
			uptimeLimit = uptimeLimit.replace("d-", "d");
		}
		String bytesLimit = DateParser.extractTagValue(selectedProfile, "-bt:");

		ArrayList batchEntries = new ArrayList<>();
		for (String[] entry : (List<String[]>) generated) {
			Map values = new LinkedHashMap<>();
			values.put("name", entry[0]);
			values.put("profile", selectedProfile);
			values.put("comment", "SpaceTik-em:" + commentValue);

			// The value "all" means no server key is sent.
			if (!server.equals("all")) {
				values.put("server", server);
			}
			if (!options.pinOnly && !entry[1].isEmpty()) {
				values.put("password", entry[1]);
			}
			// A zero uptime limit is treated as no limit.
			if (uptimeLimit != null && !uptimeLimit.isEmpty() && !uptimeLimit.equals("00:00:00")) {
				values.put("limit-uptime", uptimeLimit);
			}
			if (bytesLimit != null && !bytesLimit.isEmpty() && !bytesLimit.equals("null")) {
				// A non-numeric limit is silently dropped; 500 becomes 500 × 1048576 = 524288000
				// bytes.
				try {
					// The limit is given in megabytes
					values.put("limit-bytes-total", String.valueOf(Long.parseLong(bytesLimit) * 1048576L));
				} catch (NumberFormatException e) {
				}
			}

			batchEntries.add(values);
		}

		ArrayList batchResults = new ArrayList<>();
		for (String[] entry : (List<String[]>) generated) {
			HotspotUser user = new HotspotUser();
			user.name = entry[0];
			user.password = options.pinOnly ? "" : entry[1];
			user.profile = selectedProfile;
			user.serverName = server;
			user.profileName = (String) this.planName;
			// Going through setComment derives commentHash and cost the same way as for users
			// loaded elsewhere.
			user.setComment("SpaceTik-em:" + commentValue);
			batchResults.add(user);
		}

		BackgroundTask callback = new BackgroundTask(this, commentValue, options, batchResults, (byte) 0);
		// The maps and users are index-aligned, since both lists are built in order from the same
		// generated list.
		activity.createVouchers(batchEntries, batchResults, 0, callback);
	}

	@Override
	public void onSuccess(List users) {
		HashSet usedUsernames = new HashSet<>();
		if (users != null) {
			List userList = users;
			for (Map user : (List<Map>) userList) {
				// Maps without a name add nothing to the set.
				if (user.get("name") != null) {
					usedUsernames.add((String) user.get("name"));
				}
			}
		}
		generateVouchers(usedUsernames);
	}

	@Override
	public void onError(Exception e) {
		// With no known names, random codes are unique only within this batch, and manual codes
		// are not checked.
		generateVouchers(new HashSet());
	}

	// The inputs of a voucher run: count is the quantity, profile the raw plan profile name,
	// generated the manual code list (null for random codes), server the chosen hotspot server
	// ("all" for every server), planName the plan's display name.
	public int count;
	/**
	 * Cast to VoucherOptions in generateVouchers.
	 */
	public Object options;
	public Serializable profile;

	public Object generated;
	/**
	 * Appended after the fixed comment prefix on every created user.
	 */
	public Object comment;
	public Object server;
	public Object planName;
	/**
	 * Cast to GenerateVoucherActivity, which shows progress, errors and the final creation.
	 */
	public Object activity;

}
