/*
 * Shows hotspot users as a list that can be filtered, sorted and searched, with a selection mode
 * for bulk print and delete. loadUsers sends a hotspot user print command through MikrotikManager
 * with a FetchCallback. applyFilters rebuilds visibleUsers from users and the status, plan, batch,
 * type and search filters, sorts it, and hands it to the adapter's differ. It then refreshes the
 * chips, count, empty state and selection UI. replaceUser and removeUsers install a new users list
 * and re-run applyFilters, and selection state lives in selectionMode and selectedIds.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import unnamed.ActivityListener;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ButtonClickListener;
import unnamed.DateParser;
import unnamed.DialogBuilder;
import unnamed.Dispatcher;
import unnamed.DiffTask;
import unnamed.FetchCallback;
import unnamed.HotspotUser;
import unnamed.ListDiffer;
import unnamed.MikrotikManager;
import unnamed.RemoveCallback;
import unnamed.RunnableClickListener;
import unnamed.SearchWatcher;
import unnamed.SheetDialog;
import unnamed.UserActionListener2;
import unnamed.UserAdapter;
import unnamed.UserComparator;

public class UserListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public TextInputEditText searchInput;
    public ChipGroup statusGroup;
    public Chip planChip, batchChip, typeChip;
    public TextView resultView, emptyView, clearFiltersView, printButton, deleteButton;
    public UserAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public MaterialToolbar toolbar;
    public BackPressCallback backPressCallback;
    public boolean loading;
    public View actionBar;

    /**
     * The full user list. applyFilters only reads it, and replaceUser and removeUsers replace it
     * with a new list rather than editing it.
     */
    public ArrayList<HotspotUser> users = new ArrayList<>();
    /**
     * The filtered and sorted subset that is shown. A fresh list is assigned on every applyFilters
     * call.
     */
    public ArrayList<HotspotUser> visibleUsers = new ArrayList<>();
    public final HashMap sessionIds = new HashMap<>();
    /**
     * Cache of formatDate results keyed by the raw input string. Nothing in this class clears it.
     */
    public final HashMap<String, String> dateCache = new HashMap<>();

    /**
     * -1 means any status. applyFilters treats 1 specially as unused, not disabled and not online,
     * and compares any other value with getStatus().
     */
    public int statusFilter = -1;
    public String planFilter, batchFilter;
    /**
     * -1 means any, 0 keeps users without a password (shown as PIN), and 1 keeps users with a
     * non-empty password.
     */
    public int typeFilter = -1;
    /**
     * matchesQuery lowercases only the field, so a query holding uppercase letters matches
     * nothing.
     */
    public String searchQuery = "";
    /**
     * 0 reverses the fetch order, 2 and 3 sort with UserComparator, and any other value keeps the
     * fetch order.
     */
    public int sortMode = 0;
    /**
     * Ids of selected users. The adapter is built with this same set.
     */
    public final HashSet<String> selectedIds = new HashSet<>();
    public boolean selectionMode;

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // bindViews must run first because the setup methods use the fields it assigns.
        // setupChipFilters assigns printButton and deleteButton, which updateSelectionUi needs.
        bindViews();
        setupRecyclerView();
        setupToolbar();
        setupSearch();
        setupStatusFilter();
        setupChipFilters();
        setupSwipeRefresh();
        // Runs after setupStatusFilter, so checking the unused chip here goes through the listener
        // already attached to the group.
        readIntentFilters();
        // Last step, because loadUsers sets swipeRefresh refreshing and starts the fetch.
        loadUsers();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set again on every start, and each call replaces the toolbar's previous navigation
        // listener.
        toolbar.setNavigationOnClickListener(new ButtonClickListener(this, (byte) 2));
    }

    // ── Setup ──────────────────────────────────────────────────────────────────

    private void bindViews() {
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.tvEmptyState);
        resultView = findViewById(R.id.tvResult);
        clearFiltersView = findViewById(R.id.btnClearFilters);
        searchInput = findViewById(R.id.etSearch);
        statusGroup = findViewById(R.id.cgStatus);
        planChip = findViewById(R.id.chipPlan);
        batchChip = findViewById(R.id.chipBatch);
        typeChip = findViewById(R.id.chipType);
        actionBar = findViewById(R.id.actionBar);
    }

    private void setupRecyclerView() {
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        adapter = new UserAdapter(this, selectedIds);
        rv.setAdapter(adapter);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new ActivityListener(this));
        backPressCallback = new BackPressCallback(this, (byte) 1);
        // Registered with this activity as lifecycle owner. setSelectionMode toggles whether it is
        // enabled.
        getBackDispatcher().addCallback(this, backPressCallback);
    }

    private void setupSearch() {
        searchInput.addTextChangedListener(new SearchWatcher(this, (byte) 2));
    }

    private void setupStatusFilter() {
        statusGroup.setOnCheckedStateChangeListener(new ActivityListener(this));
    }

    private void setupChipFilters() {
        planChip.setOnClickListener(new ButtonClickListener(this, (byte) 4));
        planChip.setOnCloseIconClickListener(new ButtonClickListener(this, (byte) 5));
        batchChip.setOnClickListener(new ButtonClickListener(this, (byte) 6));
        batchChip.setOnCloseIconClickListener(new ButtonClickListener(this, (byte) 7));
        typeChip.setOnClickListener(new ButtonClickListener(this, (byte) 8));
        typeChip.setOnCloseIconClickListener(new ButtonClickListener(this, (byte) 9));
        clearFiltersView.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        printButton = findViewById(R.id.btnPrintShown);
        deleteButton = findViewById(R.id.btnDeleteShown);
        printButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        deleteButton.setOnClickListener(new ButtonClickListener(this, (byte) 3));
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(new ActivityListener(this));
    }

    // Initial filters passed in by the launching screen; empty values mean "any"
    private void readIntentFilters() {
        String batchExtra = getIntent().getStringExtra("FILTER_BATCH");
        batchFilter = batchExtra == null || batchExtra.isEmpty() ? null : batchExtra;
        String planExtra = getIntent().getStringExtra("FILTER_PLAN");
        planFilter = planExtra != null && !planExtra.isEmpty() ? planExtra : null;
        // Only the exact value UNUSED preselects a status, and any other value leaves the status
        // group as it is.
        if ("UNUSED".equals(getIntent().getStringExtra("FILTER_STATUS"))) {
            statusGroup.check(R.id.chipUnused);
        }
    }

    public final void applyFilters() {
        ArrayList list = new ArrayList<>();

        // Checks run in order: plan, batch, type, status, then search. A failed check skips the
        // user before later checks run.
        int j = 0;
        while (j < users.size()) {

            HotspotUser u = users.get(j);
            j++;

            String plan = planFilter;
            // The plan is compared with the profile after DateParser.removeUptimeTag, not with the
            // raw profile.
            if (plan == null || plan.equals(DateParser.removeUptimeTag(u.profile))) {

                String batch = batchFilter;
                // The batch filter must equal commentHash exactly.
                if (batch == null || batch.equals(u.commentHash)) {

                    String password = u.password;
                    // The password's presence is compared with typeFilter == 1. With typeFilter 0
                    // and password "", false == false keeps the user. With typeFilter 1 and
                    // password "abc", true == true keeps it.
                    if (typeFilter == -1 || (password != null && !password.isEmpty()) == (typeFilter == 1)) {
                        if (statusFilter == 1) {
                            if (!u.isUnused() || u.disabled || u.online) {
                                continue;
                            }
                        } else {
                            if (statusFilter != -1 && u.getStatus() != statusFilter) {
                                continue;
                            }
                        }
                        // The search also checks the formatted form of commentHash, so a batch can
                        // be found by the date text shown on its chip.
                        if (!searchQuery.isEmpty()) {
                            if (!matchesQuery(u.name)
                                    && !matchesQuery(u.profile) && !matchesQuery(u.comment)
                                    && !matchesQuery(formatDate(u.commentHash))) {
                                continue;
                            }
                        }

                        list.add(u);
                    }
                }
            }
        }
        switch (sortMode) {
            case 0:
                // The filtered list keeps the order of users, so mode 0 shows it back to front.
                Collections.reverse(list);
                break;
            case 2:
                list.sort(new UserComparator((byte) 3));
                break;
            case 3:
                list.sort(new UserComparator((byte) 4));
                break;
        }
        visibleUsers = list;
        // Hand the new list to the adapter's differ
        ListDiffer differ = adapter.differ;
        Dispatcher updateCallback = differ.updateCallback;
        // Bumped once per submitted list and passed to DiffTask, which tags this submission with
        // its own generation.
        int generation = ++differ.maxScheduledGeneration;
        ArrayList previous = differ.list;
        if (list != previous) {
            // The first list is installed directly and announced as one inserted range starting at
            // 0, with no diff. Later lists are diffed against the previous one on the background
            // executor.
            if (previous == null) {
                differ.list = list;
                differ.readOnlyList = Collections.unmodifiableList(list);
                updateCallback.onInserted(0, list.size());
                differ.onCurrentListChanged();
            } else {
                differ.config.backgroundExecutor.execute(new DiffTask(differ, previous, list, generation));
            }
        }
        resultView.setText(getResources().getQuantityString(R.plurals.ticket_count, list.size(), list.size()));
        clearFiltersView.setVisibility(hasActiveFilters() ? View.VISIBLE : View.GONE);
        planChip.setText(planFilter != null ? planFilter : getString(R.string.filter_plan_any));
        planChip.setCloseIconVisible(planFilter != null);
        // The batch chip shows the batch through formatDate, so a parseable batch string appears
        // as a date.
        batchChip.setText(batchFilter != null ? formatDate(batchFilter) : getString(R.string.filter_batch_any));
        batchChip.setCloseIconVisible(batchFilter != null);
        typeChip.setText(typeFilter == 0 ? R.string.login_type_pin :
                typeFilter == 1 ? R.string.login_type_user_pass : R.string.filter_type_any);
        typeChip.setChipIconResource(typeFilter == 1 ? R.drawable.ic_person : R.drawable.ic_ticket);
        typeChip.setCloseIconVisible(typeFilter != -1);
        // Stays hidden while a fetch is running, so an empty list is not reported before data
        // arrives.
        emptyView.setVisibility((list.size() == 0 && !loading) ? View.VISIBLE : View.GONE);
        emptyView.setText(hasActiveFilters() ? R.string.empty_filtered : R.string.empty_users);
        // Drops selected ids whose users are gone from users. Users that are only filtered out
        // stay selected.
        if (selectionMode) {
            HashSet ids = new HashSet<>();
            for (HotspotUser u : users) {
                ids.add(u.id);
            }
            selectedIds.retainAll(ids);
        }
        updateSelectionUi();
    }

    /**
     * Turns a comment holding a parseable date into a localized date string and caches the result
     * per input string. If parseDateMillis returns 0, the input itself is cached and returned
     * unchanged. A null input returns null and is not cached.
     */
    public final String formatDate(String str) {
        String result;
        if (str == null) {
            return null;
        }
        result = dateCache.get(str);
        // Every cached value is non-null, either a formatted date or the input, so a null here
        // always means a cache miss.
        if (result == null) {
            long time = DateParser.parseDateMillis(str);
            result = (time != 0L) ? DateUtils.formatDateTime(this, time,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH) : str;
            dateCache.put(str, result);
        }
        return result;
    }

    /**
     * sortMode is not counted, so a non-default sort alone leaves the clear-filters view hidden.
     */
    public final boolean hasActiveFilters() {
        return ((statusFilter != -1 || planFilter != null || batchFilter != null || typeFilter != -1) || !searchQuery.isEmpty());
    }

    public final boolean matchesQuery(String str) {
        return str != null && str.toLowerCase(Locale.ROOT).contains(this.searchQuery);
    }

    /**
     * Outside selection mode this returns visibleUsers itself. In selection mode it returns the
     * selected users in users order, including those hidden by filters.
     */
    public final ArrayList getSelectedUsers() {
        if (!selectionMode) return visibleUsers;
        ArrayList result = new ArrayList<>();
        for (HotspotUser u : users) {
            if (selectedIds.contains(u.id)) result.add(u);
        }
        return result;
    }

    /**
     * Matches by id with Objects.equals, keeping list order. If updated.id is null, every user
     * with a null id is replaced.
     */
    public final void replaceUser(HotspotUser updated) {
        ArrayList newList = new ArrayList<>(users.size());
        for (HotspotUser user : users) {
            newList.add(Objects.equals(user.id, updated.id) ? updated : user);
        }
        this.users = newList;
        applyFilters();
    }

    public final void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        // Leaving selection mode clears all selected ids, and entering it keeps any existing ones.
        if (!enabled) {
            selectedIds.clear();
        }
        backPressCallback.setEnabled(enabled);
        // Every row is redrawn because selection mode can change how each row is drawn.
        adapter.notifyAllChanged();
        updateSelectionUi();
    }

    public final void toggleSelection(HotspotUser u) {
        // Users without an id cannot be selected.
        if (u.id == null) return;
        // remove returns false when the id was absent, in which case it is added, so each call
        // toggles the id.
        if (!selectedIds.remove(u.id)) selectedIds.add(u.id);
        // If the user is not among the visible rows, all rows are redrawn instead of a single one.
        int pos = visibleUsers.indexOf(u);
        if (pos >= 0) adapter.notifyItemChanged(pos);
        else adapter.notifyAllChanged();
        updateSelectionUi();
    }

    public final void updateSelectionUi() {
        // The count is the number of selected ids in selection mode, otherwise the number of
        // visible users.
        int visible = selectionMode ? selectedIds.size() : visibleUsers.size();
        toolbar.setTitle(selectionMode
                ? getString(R.string.selected_count, selectedIds.size())
                : getString(R.string.title_tickets));
        toolbar.getMenu().findItem(R.id.action_select).setVisible(!selectionMode);
        toolbar.getMenu().findItem(R.id.action_select_all).setVisible(selectionMode);
        // The action bar shows only with a non-zero count and either selection mode or an active
        // filter. An unfiltered list never shows it outside selection mode.
        actionBar.setVisibility(visible > 0 && (selectionMode || hasActiveFilters()) ? View.VISIBLE : View.GONE);
        // With 3 ids selected, both buttons get the suffix " (3)". Outside selection mode they get
        // no suffix.
        String suffix = selectionMode ? " (" + visible + ")" : "";
        printButton.setText(getString(R.string.action_print) + suffix);
        deleteButton.setText(getString(R.string.action_delete) + suffix);
    }

    public final void confirmAction(int titleRes, String message, Runnable callback) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(titleRes);
        builder.params.message = message;
        // callback runs only from the positive button. Cancel has no listener and just dismisses
        // the dialog.
        builder.setPositiveButton(R.string.yes, new RunnableClickListener(callback, (byte) 1));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * The dialog message comes from params.message, set above, not from a setter.
     */
    public final void loadUsers() {
        // Guards against overlapping fetches. loading is set here and FetchCallback clears it when
        // the fetch ends, successfully or not.
        if (loading) return;
        loading = true;
        swipeRefresh.setRefreshing(true);
        // Requests only the listed fields, including id, credentials, usage counters, comment, MAC
        // and limits.
        MikrotikManager.getInstance().sendCommand(
                "/ip/hotspot/user/print return .id,name,password,profile,"
                        + "uptime,bytes-in,bytes-out,comment,disabled,"
                        + "mac-address,limit-uptime,limit-bytes-total",
                new FetchCallback(this, (byte) 0));
    }

    /**
     * The action sheet of one user. Disconnect shows only for an online user and release device
     * only for a user bound to a MAC address.
     */
    public final void showUserActions(HotspotUser user) {
        SheetDialog sheet = new SheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.sheet_user_actions, null);
        ((TextView) view.findViewById(R.id.tvSheetTitle)).setText(user.name);
        // Each listener receives the position of its view in this array as a byte, so reordering
        // the array changes the index each action passes on.
        int[] actions = {R.id.actionCopy, R.id.actionShare, R.id.actionPrint, R.id.actionEdit,
                R.id.actionDisconnect, R.id.actionRelease, R.id.actionDelete};
        for (int k = 0; k < actions.length; k++) {
            view.findViewById(actions[k]).setOnClickListener(new UserActionListener2(this, sheet, user, (byte) k));
        }
        view.findViewById(R.id.actionDisconnect).setVisibility(user.online ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.actionRelease).setVisibility(TextUtils.isEmpty(user.macAddress) ? View.GONE : View.VISIBLE);
        sheet.setContentView(view);
        sheet.show();
    }

    /**
     * Appends one "label: value" line ending in a newline.
     */
    public final void appendLine(StringBuilder sb, int resId, String value) {
        sb.append(getString(resId)).append(": ").append(value).append('\n');
    }

    public final String buildUserLabel(HotspotUser user) {
        String label = getString(R.string.label_username) + ": " + user.name;
        String password = user.password;
        // The password line is added only for a non-empty password, so a PIN-style user yields
        // just the username line.
        if (password != null && !password.isEmpty()) {
            label += "\n" + getString(R.string.label_password) + ": " + user.password;
        }
        return label;
    }

    /** The text that Copy and Share hand on: the same as buildUserLabel. */
    public final String buildShareText(HotspotUser user) {
        return buildUserLabel(user);
    }

    /**
     * Sends the ids from start up to 50 of them, comma-joined as the .id parameter, to prefix
     * followed by /remove. RemoveCallback receives end, ids and both callbacks.
     */
    public final void deleteBatch(String prefix, List ids, int start, Runnable onSuccess, Consumer onFail) {
        // An empty id list, or a start at or past its size, runs onSuccess at once without sending
        // anything.
        if (start >= ids.size()) {
            onSuccess.run();
            return;
        }
        // Given 120 ids and start 0, end is 50. A later call with start 100 gives end 120, and one
        // with start 120 reaches the onSuccess branch.
        int end = Math.min(start + 50, ids.size());
        HashMap params = new HashMap<>();
        params.put(".id", TextUtils.join(",", ids.subList(start, end)));
        MikrotikManager.getInstance().sendCommandWithParams(
                prefix.concat("/remove"),
                params,
                new RemoveCallback(this, prefix, ids, end, onSuccess, onFail));
    }

    public final void removeUsers(List ids) {
        // A hash set gives constant-time lookups while users is scanned in order.
        HashSet removedIds = new HashSet<>(ids);
        ArrayList out = new ArrayList<>(users.size());

        for (HotspotUser u : users) {
            if (!removedIds.contains(u.id)) out.add(u);
        }
        users = out;
        // Stops the refresh spinner that a bulk delete starts.
        swipeRefresh.setRefreshing(false);
        // Re-filtering shows the removal. In selection mode it also drops the removed ids from
        // selectedIds.
        applyFilters();
    }
}
