/*
 * One object per plan-form row plays three roles. run opens the row's choice sheet with its preset
 * values and the current value, passing this object as both formatter and receiver; amount rows
 * also get a copy with custom set, which opens a free-entry dialog instead. format turns a value
 * into the row's label, and onAmount writes the chosen value back into the activity and refreshes
 * the summary. Unlisted kinds fall to the default branches: in the sheet and onAmount these mean
 * password length, in the custom dialog users per ticket, and in format the plain number.
 */
package unnamed;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.R;

/**
 * Opens the picker of one plan-form row, picked by kind: 0 time, 1 code type, 2 user length,
 * 3 password length, 8 validity, 9 data, 10 download, 11 upload, 12 users per ticket. As an
 * AmountCallback it stores the picked value in the row's field.
 */
public final class PlanRowAction implements Runnable, AmountCallback, AmountFormatter {
    public final CreatePlanActivity activity;
    public final byte kind;
    // Set on the copy that opens the custom-amount dialog.
    public final boolean custom;

    public PlanRowAction(CreatePlanActivity activity, byte kind) {
        this(activity, kind, false);
    }

    public PlanRowAction(CreatePlanActivity activity, byte kind, boolean custom) {
        this.kind = kind;
        this.activity = activity;
        this.custom = custom;
    }

    @Override
    public final void run() {
        // Only copies made below with custom set reach this branch. Kinds 1 to 3 never get such a
        // copy, because their sheets are passed null for the extra action.
        if (custom) {
            switch (kind) {
                case 0:
                    // Time and validity share the time units. Data and both speeds share one
                    // factor table but use their own labels. The user count uses empty labels with
                    // a single factor.
                    activity.showCustomAmountDialog(R.string.plan_time_label, CreatePlanActivity.TIME_UNIT_LABELS, CreatePlanActivity.TIME_UNIT_MINUTES, 0, activity.uptimeMinutes, this);
                    return;
                case 8:
                    activity.showCustomAmountDialog(R.string.plan_validity, CreatePlanActivity.TIME_UNIT_LABELS, CreatePlanActivity.TIME_UNIT_MINUTES, 2, activity.validityMinutes, this);
                    return;
                case 9:
                    activity.showCustomAmountDialog(R.string.label_data_limit, CreatePlanActivity.DATA_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, activity.dataLimit, this);
                    return;
                case 10:
                    activity.showCustomAmountDialog(R.string.plan_download_speed, CreatePlanActivity.SPEED_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, activity.downloadLimit, this);
                    return;
                case 11:
                    activity.showCustomAmountDialog(R.string.plan_upload_speed, CreatePlanActivity.SPEED_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, activity.uploadLimit, this);
                    return;
                default:
                    activity.showCustomAmountDialog(R.string.label_users_per_ticket, CreatePlanActivity.EMPTY_LABELS, CreatePlanActivity.SINGLE_FACTOR, 0, activity.userCount, this);
                    return;
            }
        }
        // The custom copy shares activity and kind, so whichever picker completes, its onAmount
        // updates the same field.
        PlanRowAction more = new PlanRowAction(activity, kind, true);
        switch (kind) {
            case 0:
                activity.showChoiceSheet(R.string.plan_time_label, CreatePlanActivity.UPTIME_LIMITS_MINUTES, activity.uptimeMinutes, this, this, more);
                return;
            case 8:
                activity.showChoiceSheet(R.string.plan_validity, CreatePlanActivity.VALIDITY_MINUTES, activity.validityMinutes, this, this, more);
                return;
            case 9:
                activity.showChoiceSheet(R.string.label_data_limit, CreatePlanActivity.DATA_LIMIT_AMOUNTS, activity.dataLimit, this, this, more);
                return;
            case 10:
                activity.showChoiceSheet(R.string.plan_download_speed, CreatePlanActivity.SPEED_AMOUNTS, activity.downloadLimit, this, this, more);
                return;
            case 11:
                activity.showChoiceSheet(R.string.plan_upload_speed, CreatePlanActivity.SPEED_AMOUNTS, activity.uploadLimit, this, this, more);
                return;
            case 12:
                activity.showChoiceSheet(R.string.label_users_per_ticket, CreatePlanActivity.SMALL_COUNT_OPTIONS, activity.userCount, this, this, more);
                return;
            case 1:
                // The login type is encoded as 0 for user and password, 1 for PIN and 2 for the
                // same password. PIN wins if both flags are set.
                activity.showChoiceSheet(R.string.plan_code_type, CreatePlanActivity.LOGIN_TYPE_CODES, activity.pinLogin ? 1 : (activity.samePassword ? 2 : 0), this, this, null);
                return;
            case 2:
                activity.showChoiceSheet(R.string.label_user_length, CreatePlanActivity.LENGTH_OPTIONS, activity.userLength, this, this, null);
                return;
            default:
                activity.showChoiceSheet(R.string.label_password_length, CreatePlanActivity.LENGTH_OPTIONS, activity.passLength, this, this, null);
                return;
        }
    }

    @Override
    public final String format(long value) {
        // Time and validity both go through formatDuration, but with different labels: unlimited
        // for time and never for validity. Lengths and the user count print the raw number.
        switch (kind) {
            case 0:
                return activity.formatDuration(R.string.unlimited, value);
            case 8:
                return activity.formatDuration(R.string.plan_never, value);
            case 9:
                return activity.formatAmount(value, CreatePlanActivity.DATA_UNIT_LABELS);
            case 10:
            case 11:
                return activity.formatAmount(value, CreatePlanActivity.SPEED_UNIT_LABELS);
            case 1:
                // Decodes the same 0, 1 and 2 values that the sheet for kind 1 is given.
                return activity.getString(value == 1 ? R.string.login_type_pin : (value == 2 ? R.string.login_type_same : R.string.login_type_user_pass));
            default:
                return String.valueOf(value);
        }
    }

    @Override
    public final void onAmount(long value) {
        switch (kind) {
            case 0:
                activity.uptimeMinutes = value;
                break;
            case 8:
                activity.validityMinutes = value;
                break;
            case 9:
                activity.dataLimit = value;
                break;
            case 10:
                activity.downloadLimit = value;
                break;
            case 11:
                activity.uploadLimit = value;
                break;
            case 12:
                // A ticket allows at least one user, so 0 or a negative pick becomes 1; the long
                // is narrowed to int only after this clamp.
                activity.userCount = (int) Math.max(1, value);
                break;
            case 1:
                // Both flags come from one value, so 1 clears samePassword, 2 clears pinLogin, and
                // 0 clears both.
                activity.pinLogin = value == 1;
                activity.samePassword = value == 2;
                break;
            case 2:
                activity.userLength = (int) value;
                break;
            default:
                activity.passLength = (int) value;
                break;
        }
        // Runs after every branch, so the summary always shows the value just stored.
        activity.updateSummary();
    }
}
