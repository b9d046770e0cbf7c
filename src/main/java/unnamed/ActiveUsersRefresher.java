package unnamed;

import com.elrerel.tik.ActiveUsersActivity;

/**
 * ActiveUsersActivity のユーザー情報とアクティブセッションを再読み込みするコールバック。
 */
public final class ActiveUsersRefresher implements RefreshCallback {

    /** コールバック動作タイプ */
    public final byte kind;

    public final ActiveUsersActivity activity;

    public ActiveUsersRefresher(ActiveUsersActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * ユーザー・プロファイルとアクティブセッション一覧を再読み込みする。
     */
    @Override
    public void onRefresh() {
        // The value read here is never used; reloading does not depend on kind.
        int antiTamperKey = ActiveUsersActivity.ZERO_VALUE;
        ActiveUsersActivity activity = this.activity;
        // Users and profiles are requested before active sessions.
        activity.loadUsersAndProfiles();
        activity.loadActiveSessions();
    }
}
