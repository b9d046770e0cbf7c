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
        CreatePlanActivity a = activity;
        if (custom) {
            switch (kind) {
                case 0:
                    a.showCustomAmountDialog(R.string.plan_time_label, CreatePlanActivity.TIME_UNIT_LABELS, CreatePlanActivity.TIME_UNIT_MINUTES, 0, a.uptimeMinutes, this);
                    return;
                case 8:
                    a.showCustomAmountDialog(R.string.plan_validity, CreatePlanActivity.TIME_UNIT_LABELS, CreatePlanActivity.TIME_UNIT_MINUTES, 2, a.validityMinutes, this);
                    return;
                case 9:
                    a.showCustomAmountDialog(R.string.label_data_limit, CreatePlanActivity.DATA_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, a.dataLimit, this);
                    return;
                case 10:
                    a.showCustomAmountDialog(R.string.plan_download_speed, CreatePlanActivity.SPEED_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, a.downloadLimit, this);
                    return;
                case 11:
                    a.showCustomAmountDialog(R.string.plan_upload_speed, CreatePlanActivity.SPEED_UNIT_LABELS, CreatePlanActivity.DATA_UNIT_FACTORS, 0, a.uploadLimit, this);
                    return;
                default:
                    a.showCustomAmountDialog(R.string.label_users_per_ticket, CreatePlanActivity.EMPTY_LABELS, CreatePlanActivity.SINGLE_FACTOR, 0, a.userCount, this);
                    return;
            }
        }
        PlanRowAction more = new PlanRowAction(a, kind, true);
        switch (kind) {
            case 0:
                a.showChoiceSheet(R.string.plan_time_label, CreatePlanActivity.UPTIME_LIMITS_MINUTES, a.uptimeMinutes, this, this, more);
                return;
            case 8:
                a.showChoiceSheet(R.string.plan_validity, CreatePlanActivity.VALIDITY_MINUTES, a.validityMinutes, this, this, more);
                return;
            case 9:
                a.showChoiceSheet(R.string.label_data_limit, CreatePlanActivity.DATA_LIMIT_AMOUNTS, a.dataLimit, this, this, more);
                return;
            case 10:
                a.showChoiceSheet(R.string.plan_download_speed, CreatePlanActivity.SPEED_AMOUNTS, a.downloadLimit, this, this, more);
                return;
            case 11:
                a.showChoiceSheet(R.string.plan_upload_speed, CreatePlanActivity.SPEED_AMOUNTS, a.uploadLimit, this, this, more);
                return;
            case 12:
                a.showChoiceSheet(R.string.label_users_per_ticket, CreatePlanActivity.SMALL_COUNT_OPTIONS, a.userCount, this, this, more);
                return;
            case 1:
                a.showChoiceSheet(R.string.plan_code_type, CreatePlanActivity.LOGIN_TYPE_CODES, a.pinLogin ? 1 : (a.samePassword ? 2 : 0), this, this, null);
                return;
            case 2:
                a.showChoiceSheet(R.string.label_user_length, CreatePlanActivity.LENGTH_OPTIONS, a.userLength, this, this, null);
                return;
            default:
                a.showChoiceSheet(R.string.label_password_length, CreatePlanActivity.LENGTH_OPTIONS, a.passLength, this, this, null);
                return;
        }
    }

    @Override
    public final String format(long value) {
        CreatePlanActivity a = activity;
        switch (kind) {
            case 0:
                return a.formatDuration(R.string.unlimited, value);
            case 8:
                return a.formatDuration(R.string.plan_never, value);
            case 9:
                return a.formatAmount(value, CreatePlanActivity.DATA_UNIT_LABELS);
            case 10:
            case 11:
                return a.formatAmount(value, CreatePlanActivity.SPEED_UNIT_LABELS);
            case 1:
                return a.getString(value == 1 ? R.string.login_type_pin : (value == 2 ? R.string.login_type_same : R.string.login_type_user_pass));
            default:
                return String.valueOf(value);
        }
    }

    @Override
    public final void onAmount(long value) {
        CreatePlanActivity a = activity;
        switch (kind) {
            case 0:
                a.uptimeMinutes = value;
                break;
            case 8:
                a.validityMinutes = value;
                break;
            case 9:
                a.dataLimit = value;
                break;
            case 10:
                a.downloadLimit = value;
                break;
            case 11:
                a.uploadLimit = value;
                break;
            case 12:
                a.userCount = (int) Math.max(1, value);
                break;
            case 1:
                a.pinLogin = value == 1;
                a.samePassword = value == 2;
                break;
            case 2:
                a.userLength = (int) value;
                break;
            default:
                a.passLength = (int) value;
                break;
        }
        a.updateSummary();
    }
}
