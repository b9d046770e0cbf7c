/*
 * Robolectric tests of the voucher list (UserListActivity) and active sessions
 * (ActiveUsersActivity) against a RouterStandIn reached through the MikrotikManager singleton,
 * which TestSupport.startRouter replaces before each test. Each test adds rows with router.add,
 * builds the screen directly, and uses waitUntil, because the router answers on other threads and
 * results reach the screen through the main looper. Assertions check both the screen state and the
 * router side (router.rows, router.received), showing that each confirmed action sent its command.
 * tearDown disconnects the manager before the router closes.
 */
package com.elrerel.tik;

import static com.elrerel.tik.TestSupport.waitUntil;
import static com.elrerel.tik.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.routeros.RouterStandIn;
import unnamed.HotspotUser;
import unnamed.MikrotikManager;

/**
 * The voucher list and the active users, on the RouterOS stand-in. The screens are started
 * directly (a plain Application, so the licence routing of SpaceTikApp is not in play).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsersTest {
    /**
     * A hotspot profile name the list shows as the plan "Day Pass", as the plan filter and
     * user.profileName assertions show.
     */
    static final String PLAN = "Day_Pass-ut:1d-00:00:00-bt:100-kt:false-vl:1d-00:00:00-ml:false-mt:e30";
    private RouterStandIn router;

    @Before
    public void setUp() throws Exception {
        // A null seed starts an empty router; startRouter also clears MikrotikManager.instance so
        // nothing queued by an earlier test runs ahead of this one.
        router = TestSupport.startRouter(null);
    }

    @After
    public void tearDown() {
        // Disconnect first, so the manager's connection is ended while the router is still there
        // to close it against.
        MikrotikManager.getInstance().disconnect();
        router.close();
    }

    /**
     * aaa111 and bbb222 are on PLAN with batch comments for two different times; bbb222 also has a
     * password, bytes-in and uptime; ccc333 is disabled on the default profile with no comment.
     */
    private void addThreeUsers() {
        router.add("/ip/hotspot/user", row("name", "aaa111", "profile", PLAN, "comment", "SpaceTik-em:2026-01-02_10:00:00"));
        router.add("/ip/hotspot/user", row("name", "bbb222", "password", "pw", "profile", PLAN,
                "comment", "SpaceTik-em:2026-01-03_10:00:00", "bytes-in", "500", "uptime", "5m"));
        router.add("/ip/hotspot/user", row("name", "ccc333", "profile", "default", "disabled", "true"));
    }

    private static UserListActivity openList(Intent intent) throws InterruptedException {
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // loading is cleared when the router's answer has been applied, so visibleUsers is ready
        // afterwards.
        waitUntil(() -> !a.loading);
        return a;
    }

    @Test
    public void listLoadsAndFiltersByBatchPlanStatusAndSearch() throws Exception {
        addThreeUsers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("FILTER_BATCH", "2026-01-02_10:00:00");
        UserListActivity a = openList(intent);
        assertEquals(1, a.visibleUsers.size());
        assertEquals("aaa111", a.visibleUsers.get(0).name);

        // Closing the batch chip drops that filter, so all three rows come back.
        a.batchChip.performCloseIconClick();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        a.planChip.performClick();
        ListView plans = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        plans.performItemClick(null, 1, 1);                  // "Day Pass"
        assertEquals("Day Pass", a.planFilter);
        // ccc333 is on the default profile, so the Day Pass filter leaves two.
        assertEquals(2, a.visibleUsers.size());

        // Unused keeps aaa111 only, since bbb222 has bytes-in and uptime.
        a.statusGroup.check(R.id.chipUnused);
        assertEquals(1, a.visibleUsers.size());
        assertEquals("aaa111", a.visibleUsers.get(0).name);

        a.clearFiltersView.performClick();
        // The search is trimmed and ignores case: "  BBB " matches bbb222.
        a.searchInput.setText("  BBB ");
        assertEquals(1, a.visibleUsers.size());
        assertEquals("bbb222", a.visibleUsers.get(0).name);
    }

    @Test
    public void emptyRouterShowsTheEmptyView() throws Exception {
        UserListActivity a = openList(new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class));
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(a.getString(R.string.empty_users), a.emptyView.getText().toString());
    }

    @Test
    public void deleteSelectionAsksThenRemovesAndBackLeavesSelection() throws Exception {
        addThreeUsers();
        UserListActivity a = openList(new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A long click starts selection mode and a plain click then adds a row, giving a count of
        // 2 in the title.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(a.getString(R.string.selected_count, 2), a.toolbar.getTitle().toString());

        a.deleteButton.performClick();
        // Nothing is removed until the dialog is confirmed.
        assertEquals(3, router.rows("/ip/hotspot/user").size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> router.rows("/ip/hotspot/user").size() == 1);
        assertEquals("aaa111", router.rows("/ip/hotspot/user").get(0).get("name"));   // newest first: ccc, bbb went
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Back in selection mode only leaves selection; the activity stays open.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.selectionMode);
        assertFalse(a.isFinishing());
    }

    @Test
    public void activeUsersShowsSessionsAndDisconnectRemovesOne() throws Exception {
        router.add("/ip/hotspot/user", row("name", "alice", "profile", PLAN));
        router.add("/ip/hotspot/user", row("name", "bob", "profile", PLAN));
        // Each simulated login adds a row to /ip/hotspot/active for that user.
        router.simulateLogin("alice", "10.5.50.2", "AA:BB:CC:00:00:01");
        router.simulateLogin("bob", "10.5.50.3", "AA:BB:CC:00:00:02");
        ActivityController<ActiveUsersActivity> c = Robolectric.buildActivity(ActiveUsersActivity.class).setup();
        ActiveUsersActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(a.getResources().getQuantityString(R.plurals.online_count, 2, 2), a.toolbar.getSubtitle().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Kept so the remaining session can be shown to belong to the other user after the
        // disconnect.
        String user = a.userList.get(0).get("user");

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDisconnect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, router.rows("/ip/hotspot/active").size());
        assertFalse(user.equals(router.rows("/ip/hotspot/active").get(0).get("user")));
        c.pause();
    }
    /** Taps the first row and then the sheet item id (the row is laid out again, so it shows the current user). */
    private static View tapSheetItem(RecyclerView list, int id) {
        // Laying out again rebinds row 0, so its sheet shows the user as currently loaded; the
        // item is clicked only when visible and returned so the caller can check it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View item = ShadowDialog.getLatestDialog().findViewById(id);
        if (item.getVisibility() == View.VISIBLE) item.performClick();
        return item;
    }

    @Test
    public void userSheetCopiesSharesPrintsEditsReleasesAndDeletes() throws Exception {
        // add returns the row's .id, which the release check looks for among the words sent to the
        // router.
        String id = router.add("/ip/hotspot/user", row("name", "bbb222", "password", "pw", "profile", PLAN,
                "mac-address", "AA:BB:CC:00:00:09"));
        UserListActivity a = openList(new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        HotspotUser user = a.visibleUsers.get(0);

        tapSheetItem(list, R.id.actionCopy);
        assertEquals(a.getString(R.string.code_copied), ShadowToast.getTextOfLatestToast());
        // Copy puts the text from buildUserLabel on the clipboard.
        assertEquals(a.buildUserLabel(user), ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        tapSheetItem(list, R.id.actionShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        tapSheetItem(list, R.id.actionPrint);
        Intent print = shadowOf(a).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("bbb222", print.getStringExtra("USERNAME"));
        assertEquals("USER_PASS", print.getStringExtra("LOGIN_MODE"));
        // The user is handed to PrintActivity through the static pendingVouchers list, not the
        // intent.
        assertEquals(Arrays.asList(user), PrintActivity.pendingVouchers);
        assertEquals("Day Pass", user.profileName);      // the ticket names its plan

        tapSheetItem(list, R.id.actionEdit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.TextView) edit.findViewById(R.id.etPassword)).setText("newpw");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The edit first reaches the router, then the list reloads so the shown user carries the
        // new password.
        waitUntil(() -> "newpw".equals(router.rows("/ip/hotspot/user").get(0).get("password")));
        waitUntil(() -> "newpw".equals(a.visibleUsers.get(0).password));

        tapSheetItem(list, R.id.actionRelease);                  // must name the user's .id, not its MAC
        // Release sets the MAC to all zeros, and the set command must name the row by its .id.
        waitUntil(() -> "00:00:00:00:00:00".equals(router.rows("/ip/hotspot/user").get(0).get("mac-address")));
        assertTrue(router.received().stream().anyMatch(w -> w.contains("/ip/hotspot/user/set")
                && w.contains("=.id=" + id) && w.contains("=mac-address=00:00:00:00:00:00")));
        // Once the list shows no MAC, the sheet hides Release, so tapSheetItem does not click it.
        waitUntil(() -> a.visibleUsers.get(0).macAddress.isEmpty());
        assertEquals(View.GONE, tapSheetItem(list, R.id.actionRelease).getVisibility());
        // That sheet is closed by hand, since no item was clicked.
        ShadowDialog.getLatestDialog().dismiss();

        tapSheetItem(list, R.id.actionDelete);
        // Delete asks first; the row stays until the dialog is confirmed.
        assertEquals(1, router.rows("/ip/hotspot/user").size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> router.rows("/ip/hotspot/user").isEmpty());
    }
}
