package unnamed;

import android.widget.Toast;


import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;

import java.util.List;

/**
 * PortalActivity の restoreHtml の各ステップの ActiveUsersCallback。
 */
public class DialogHelper implements ActiveUsersCallback {

    /** テーマ ID（コールバックとして使う場合は番号） */
    public final int themeResId;

    /** PortalActivity 参照 */
    public final Object host;

    /** PortalActivity 直接保持用 */
    public DialogHelper(PortalActivity activity, int theme) {
        this.themeResId = theme;
        this.host = activity;
    }

    /**
     * エラーメッセージを Toast で表示する。
     */
    @Override
    public void onError(Exception cause) {
        // This requires the PortalActivity constructor.
        PortalActivity activity = (PortalActivity) this.host;
        String msg = activity.getString(R.string.error_action, cause.getMessage());
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 保持している番号の次の番号で PortalActivity の restoreHtml を呼ぶ。
     */
    @Override
    public void onSuccess(List response) {
        PortalActivity activity = (PortalActivity) this.host;
        // The stored int is used as a number here, so a stored 2 restores html for 3. The response
        // is ignored.
        int tabId = this.themeResId + 1;
        int defaultIndex = PortalActivity.DEFAULT_INDEX;
        activity.restoreHtml(tabId);
    }
}
