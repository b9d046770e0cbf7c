/*
 * Packs many unrelated callbacks into one class, selected by the type byte fixed at construction,
 * with data and extra as untyped slots whose meaning depends on that byte and on the method
 * called. onSuccess and onError branch on type to handle router replies: quick setup bridge ports,
 * report sales sync, a token fetch, backup save and download, the time zone, and releasing a
 * hotspot user's device. Other methods treat the slots as a position array with layout records, a
 * holder-to-timing map with a holder list, an edge-bounds helper with match state, or bottom sheet
 * insets. A method called on an instance whose slots hold other types throws ClassCastException at
 * its first cast.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.ReportActivity;
import com.elrerel.tik.RouterSettingsActivity;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DispatchCallback implements ActiveUsersCallback, ItemListener, ProgressListener {
    /**
     * Picks the branch in onError, onSuccess and toString; it is final, so an instance keeps one
     * role for its whole life.
     */
    public final byte type;
    /**
     * The payload for the role, such as a name, a Runnable, a user, a position array or a timing
     * map.
     */
    public Object data;
    /**
     * Usually the owning activity or connection; for the layout roles a record list, a holder list
     * or a match state.
     */
    public Object extra;

    /**
     * Only type 8 pre-fills the slots, with the timing map and holder list used by setPostAction,
     * consumeFlagged and removeEntry; every other type leaves both null, which ensureCapacity
     * treats as no array yet.
     */
    public DispatchCallback(byte type) {
        this.type = type;
        switch (type) {
            case 8:
                data = new SparseTimingMap(0);
                extra = new ObjectList();
                return;
            default:
                return;
        }
    }

    private final void ignoreError(Exception exc) {
    }

    @Override
    public void onError(Exception exc) {
        switch (type) {
            // Even on failure the quick setup screen refreshes its in-use marks from whatever
            // usedInterfaces already holds.
            case 0:
                QuickSetupActivity quickSetupActivity = (QuickSetupActivity) extra;
                quickSetupActivity.markInUseInterfaces();
                return;
            // Failures of the report fetch are dropped without any message.
            case 1:
                return;
            // The continuation runs on failure too, so the caller goes on and the token stays as
            // it was.
            case 2:
                ((Runnable) data).run();
                return;
            // Retries the backup save through the activity without the dont-encrypt parameter that
            // the first request sent, and a type-8 BackupUploader takes the retry's result.
            case 3:
                RouterSettingsActivity activity = ((RouterConnection) extra).activity;
                String backupName = (String) data;
                activity.postAndBusy("/system/backup/save", RouterSettingsActivity.mapOf("name", backupName), new BackupUploader(this, backupName, (byte) 8));
                return;
            case 4:
                RouterSettingsActivity routerSettingsActivity = (RouterSettingsActivity) extra;
                // UI work is skipped once the activity is finishing or destroyed.
                if (routerSettingsActivity.isFinishing() || routerSettingsActivity.isDestroyed()) {
                    return;
                }
                // A failure for Asia/Yangon retries with Asia/Rangoon; any other zone shows the
                // error and reloads the identity.
                if (((String) data).equals("Asia/Yangon")) {
                    routerSettingsActivity.setTimeZoneName("Asia/Rangoon");
                    return;
                } else {
                    Toast.makeText(routerSettingsActivity, routerSettingsActivity.getString(R.string.error_action, exc.getMessage()), Toast.LENGTH_LONG).show();
                    routerSettingsActivity.loadIdentity();
                    return;
                }
            default:
                // All other types, including releasing a user's device, show the error text in a
                // long toast.
                UserListActivity userListActivity = (UserListActivity) extra;
                Toast.makeText(userListActivity, userListActivity.getString(R.string.error_action, exc.getMessage()), Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * Stores the post offset for a holder, taking a pooled entry on first use, and sets bit 8 so a
     * later consumeFlagged(holder, 8) returns it.
     */
    public void setPostAction(RecyclerViewHolder recyclerViewHolder, ViewOffset viewOffset) {
        SparseTimingMap sparseTimingMap = (SparseTimingMap) data;
        ViewTimingInfo viewTimingInfo = (ViewTimingInfo) sparseTimingMap.get(recyclerViewHolder);
        if (viewTimingInfo == null) {
            viewTimingInfo = ViewTimingInfo.obtain();
            sparseTimingMap.put(recyclerViewHolder, viewTimingInfo);
        }
        viewTimingInfo.post = viewOffset;
        viewTimingInfo.flags |= 8;
    }

    /**
     * Sets every tracked position to -1 without shrinking the array and drops the layout record
     * list in extra.
     */
    public void clear() {
        int[] positions = (int[]) data;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        extra = null;
    }

    /**
     * Makes data an int array with a slot at index, new slots set to -1. A first call with index 3
     * allocates max(3, 10) + 1 = 11 slots; with 11 slots, index 30 doubles 11 to 22 to 44, so 44
     * slots, with 11 to 43 set to -1.
     */
    public void ensureCapacity(int index) {
        int[] current = (int[]) data;
        if (current == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            data = created;
            Arrays.fill(created, -1);
        } else if (index >= current.length) {
            int length = current.length;
            while (length <= index) {
                length *= 2;
            }
            int[] grown = new int[length];
            data = grown;
            System.arraycopy(current, 0, grown, 0, current.length);
            // Only the added tail is filled; copied entries keep their values.
            int[] filled = (int[]) data;
            Arrays.fill(filled, current.length, filled.length, -1);
        }
    }

    @Override
    public void onStart() {
        AdapterNotifier adapterNotifier = (AdapterNotifier) data;
        ((List) extra).size();
        adapterNotifier.dispatch(null);
    }

    /**
     * Walks child indexes from `from` toward `to`, excluding `to`, testing each child's
     * margin-inclusive start and end against the parent span. The first child that matches
     * preferredMode returns at once; otherwise the last match for acceptableMode wins, so from 0
     * to 3 with children 1 and 2 acceptable gives child 2. A mode of 0 skips that test, and no
     * match or from equal to to yields null.
     */
    public View findViewInRange(int from, int to, int preferredMode, int acceptableMode) {
        ChildHelperState childHelperState = (ChildHelperState) extra;
        EdgeBoundsHelper edgeBoundsHelper = (EdgeBoundsHelper) data;
        int parentStart = edgeBoundsHelper.getParentStart();
        int totalSpace = edgeBoundsHelper.getTotalSpace();
        // The direction follows the arguments, so from 5 to -1 scans 5 down to 0.
        int step = to > from ? 1 : -1;
        View view = null;
        while (from != to) {
            View childAt = edgeBoundsHelper.containerHelper.getChildAt(from);
            int startWithMargin = edgeBoundsHelper.getStartWithMargin(childAt);
            int endWithMargin = edgeBoundsHelper.getEndWithMargin(childAt);
            childHelperState.start = parentStart;
            childHelperState.end = totalSpace;
            childHelperState.childStart = startWithMargin;
            childHelperState.childEnd = endWithMargin;
            if (preferredMode != 0) {
                childHelperState.mode = preferredMode;
                if (childHelperState.matches()) {
                    return childAt;
                }
            }
            if (acceptableMode != 0) {
                childHelperState.mode = acceptableMode;
                if (childHelperState.matches()) {
                    view = childAt;
                }
            }
            from += step;
        }
        return view;
    }

    /**
     * Tests a single view against the same parent span as findViewInRange, using the fixed mode
     * 24579 and the shared state in extra.
     */
    public boolean checkView(View view) {
        ChildHelperState childHelperState = (ChildHelperState) extra;
        EdgeBoundsHelper edgeBoundsHelper = (EdgeBoundsHelper) data;
        int parentStart = edgeBoundsHelper.getParentStart();
        int totalSpace = edgeBoundsHelper.getTotalSpace();
        int startWithMargin = edgeBoundsHelper.getStartWithMargin(view);
        int endWithMargin = edgeBoundsHelper.getEndWithMargin(view);
        childHelperState.start = parentStart;
        childHelperState.end = totalSpace;
        childHelperState.childStart = startWithMargin;
        childHelperState.childEnd = endWithMargin;
        childHelperState.mode = 24579;
        return childHelperState.matches();
    }

    /**
     * Progress updates are ignored for every type.
     */
    @Override
    public void onProgress(int done, int total) {
    }

    @Override
    public void onError(int index, Exception exc) {
        AdapterNotifier adapterNotifier = (AdapterNotifier) data;
        ((List) extra).size();
        adapterNotifier.dispatch(exc);
    }

    /**
     * Opens count slots at position, shifts later entries right and fills the gap with -1, then
     * moves each layout record at or after position up by count. For example insertGap(3, 2) moves
     * a record at 5 to 7 and leaves one at 2. Nothing happens if no array exists or position is
     * past its end.
     */
    public void insertGap(int position, int count) {
        int[] positions = (int[]) data;
        if (positions != null && position < positions.length) {
            int end = position + count;
            // Growing first makes sure slot position + count exists before the shift.
            ensureCapacity(end);
            int[] resized = (int[]) data;
            // The copy length stops count short of the end, so entries shifted past the last slot
            // are dropped.
            System.arraycopy(resized, position, resized, end, (resized.length - position) - count);
            Arrays.fill((int[]) data, position, end, -1);
            ArrayList arrayList = (ArrayList) extra;
            if (arrayList != null) {
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    LayoutRecord layoutRecord = (LayoutRecord) ((ArrayList) extra).get(index);
                    int recordPosition = layoutRecord.position;
                    if (recordPosition >= position) {
                        layoutRecord.position = recordPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Closes count slots at position, shifts later entries left and sets the freed tail to -1.
     * Records inside [position, position + count) are removed and later ones move down by count:
     * removeGap(3, 2) deletes records at 3 and 4 and moves one at 6 to 4.
     */
    public void removeGap(int position, int count) {
        int[] positions = (int[]) data;
        if (positions != null && position < positions.length) {
            int end = position + count;
            ensureCapacity(end);
            int[] resized = (int[]) data;
            System.arraycopy(resized, end, resized, position, (resized.length - position) - count);
            int[] shifted = (int[]) data;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            ArrayList arrayList = (ArrayList) extra;
            if (arrayList != null) {
                // Walking backwards lets a removal happen without shifting records that have not
                // been visited yet.
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    LayoutRecord layoutRecord = (LayoutRecord) ((ArrayList) extra).get(index);
                    int recordPosition = layoutRecord.position;
                    if (recordPosition >= position) {
                        if (recordPosition < end) {
                            ((ArrayList) extra).remove(index);
                        } else {
                            layoutRecord.position = recordPosition - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public WindowInsetsCompatHolder onApplyWindowInsets(View view, WindowInsetsCompatHolder windowInsetsCompatHolder) {
        boolean marginChanged;
        boolean layoutChanged;
        BottomSheetState bottomSheetState = (BottomSheetState) data;
        InsetsState insetsState = (InsetsState) extra;
        int start = insetsState.start;
        int end = insetsState.end;
        int bottom = insetsState.bottom;
        InsetsImpl insetsImpl = windowInsetsCompatHolder.impl;
        // The first inset kind supplies top, left and right; the second is read only for the
        // gesture bottom.
        InsetsValues systemInsets = insetsImpl.getInsets(519);
        InsetsValues gestureInsets = insetsImpl.getInsets(32);
        SheetInsetsBehavior bottomSheetBehavior = (SheetInsetsBehavior) bottomSheetState.behavior;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        // The top inset is stored on every call, whether or not any switch uses it.
        bottomSheetBehavior.insetTop = top;
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomInsets = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (paddingBottomInsets) {
            int insetBottom = windowInsetsCompatHolder.getBottomInset();
            bottomSheetBehavior.insetBottom = insetBottom;
            // For example, a saved bottom padding of 16 and a bottom inset of 48 give a padding of
            // 64.
            paddingBottom = insetBottom + bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In RTL the left side is the end, so the saved end padding is used there; in LTR a
            // saved start of 8 and a left inset of 24 give 32.
            paddingLeft = (rtl ? end : start) + left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (rtl ? start : end) + right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are written only when a value differs, so setLayoutParams and the layout request
        // it causes are skipped when nothing changed.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            marginChanged = true;
        } else {
            marginChanged = false;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            marginChanged = true;
        }
        // The top check carries the earlier left and right result into layoutChanged.
        if (!bottomSheetBehavior.marginTopSystemWindowInsets || marginLayoutParams.topMargin == top) {
            layoutChanged = marginChanged;
        } else {
            marginLayoutParams.topMargin = top;
            layoutChanged = true;
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding keeps the view's current value.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (bottomSheetState.handleGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // reapplyPeekHeight() is called only when bottom padding or gesture insets were applied.
        if (!paddingBottomInsets && !bottomSheetState.handleGestureInsets) {
            return windowInsetsCompatHolder;
        }
        bottomSheetBehavior.reapplyPeekHeight();
        return windowInsetsCompatHolder;
    }

    /**
     * Returns and clears the pre (4) or post (8) offset stored for a holder, or null if there is
     * no entry or the bit is not set. Once neither bit remains (mask 12) the entry is removed and
     * returned to the pool, and bit 1 alone does not keep it. For example flags 12, consume 8,
     * leaves 4 and the entry stays; consuming 4 next frees it.
     */
    public ViewOffset consumeFlagged(RecyclerViewHolder recyclerViewHolder, int flag) {
        ViewTimingInfo viewTimingInfo;
        SparseTimingMap sparseTimingMap = (SparseTimingMap) data;
        int indexOfKey = sparseTimingMap.indexOfKey(recyclerViewHolder);
        if (indexOfKey < 0 || (viewTimingInfo = (ViewTimingInfo) sparseTimingMap.valueAt(indexOfKey)) == null) {
            return null;
        }
        int flags = viewTimingInfo.flags;
        if ((flags & flag) != 0) {
            int remaining = (~flag) & flags;
            viewTimingInfo.flags = remaining;
            ViewOffset offset;
            if (flag == 4) {
                offset = viewTimingInfo.pre;
            } else if (flag == 8) {
                offset = viewTimingInfo.post;
            } else {
                // Flags other than 4 or 8 go to InsetsAction.fail and give null.
                InsetsAction.fail("Must provide flag PRE or POST");
                return null;
            }
            if ((remaining & 12) == 0) {
                sparseTimingMap.removeAt(indexOfKey);
                // The fields are cleared before release so the pooled object keeps no old offsets.
                viewTimingInfo.flags = 0;
                viewTimingInfo.pre = null;
                viewTimingInfo.post = null;
                ViewTimingInfo.pool.release(viewTimingInfo);
            }
            return offset;
        }
        return null;
    }

    /**
     * Clears bit 1 of the holder's flags; the entry stays in the map even when no bits remain.
     */
    public void clearVisibleFlag(RecyclerViewHolder recyclerViewHolder) {
        ViewTimingInfo viewTimingInfo = (ViewTimingInfo) ((SparseTimingMap) data).get(recyclerViewHolder);
        if (viewTimingInfo == null) {
            return;
        }
        viewTimingInfo.flags &= -2;
    }

    /**
     * Drops a holder: its last occurrence in the list in extra becomes ComponentBase.DELETED with
     * the list marked dirty, and its timing entry is removed, cleared and returned to the pool.
     */
    public void removeEntry(RecyclerViewHolder recyclerViewHolder) {
        ObjectList objectList = (ObjectList) extra;
        for (int index = objectList.size() - 1; index >= 0; index--) {
            if (recyclerViewHolder == objectList.get(index)) {
                Object[] elements = objectList.elements;
                if (elements[index] != ComponentBase.DELETED) {
                    elements[index] = ComponentBase.DELETED;
                    objectList.dirty = true;
                }
                break;
            }
        }
        ViewTimingInfo viewTimingInfo = (ViewTimingInfo) ((SparseTimingMap) data).remove(recyclerViewHolder);
        if (viewTimingInfo != null) {
            viewTimingInfo.flags = 0;
            viewTimingInfo.pre = null;
            viewTimingInfo.post = null;
            ViewTimingInfo.pool.release(viewTimingInfo);
        }
    }

    @Override
    public void onSuccess(List list) {
        switch (type) {
            // Adds each interface whose bridge equals the bridge name in data to usedInterfaces; a
            // null list or rows without an interface add nothing, and the marks refresh either
            // way.
            case 0:
                QuickSetupActivity quickSetupActivity = (QuickSetupActivity) extra;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Map map = (Map) it.next();
                        if (((String) data).equals(map.get("bridge")) && map.get("interface") != null) {
                            quickSetupActivity.usedInterfaces.add((String) map.get("interface"));
                        }
                    }
                }
                quickSetupActivity.markInUseInterfaces();
                return;
            // Hands the fetched rows and the name in data to the report database sync, and a
            // type-19 chained callback takes its result.
            case 1:
                ReportActivity reportActivity = (ReportActivity) extra;
                DatabaseHelper.forReport(reportActivity).syncSales((String) data, list, new ChainedCallback(this, (byte) 19));
                return;
            // The first row's ret value becomes the token only when none is set and the list has
            // rows; the continuation runs in every case.
            case 2:
                RouterConnection routerConnection = (RouterConnection) extra;
                if (routerConnection.token == null && list != null && !list.isEmpty()) {
                    routerConnection.token = (String) ((Map) list.get(0)).get("ret");
                }
                ((Runnable) data).run();
                return;
            // After the router saves the backup, the name gains the .backup suffix and is
            // downloaded with a progress message, and a type-3 BackupActionConsumer gets the
            // result.
            case 3:
                RouterConnection connection = (RouterConnection) extra;
                String backupFile = ((String) data).concat(".backup");
                connection.getClass();
                DownloadAction download = new DownloadAction(connection, backupFile);
                connection.downloadWithProgress(R.string.backup_downloading, download, new BackupActionConsumer(connection, (byte) 3));
                return;
            // Once the zone is set, the clock is read back from /system/clock/print through a
            // type-9 DispatchListener, unless the activity is going away.
            case 4:
                RouterSettingsActivity routerSettingsActivity = (RouterSettingsActivity) extra;
                if (routerSettingsActivity.isFinishing() || routerSettingsActivity.isDestroyed()) {
                    return;
                }
                routerSettingsActivity.getAndBusy("/system/clock/print", RouterSettingsActivity.mapOf(), new DispatchListener(this, (byte) 9));
                return;
            // After a successful release the list gets a new user object with an empty MAC
            // address, and the user held in data is not modified.
            default:
                UserListActivity userListActivity = (UserListActivity) extra;
                Toast.makeText(userListActivity, R.string.device_released, Toast.LENGTH_SHORT).show();
                HotspotUser hotspotUser = new HotspotUser((HotspotUser) data);
                hotspotUser.macAddress = "";
                userListActivity.replaceUser(hotspotUser);
                return;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 11:
                return "Bounds{lower=" + ((InsetsValues) data) + " upper=" + ((InsetsValues) extra) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The first argument goes to data and the second to extra. This is the reverse of the
     * three-argument constructor.
     */
    public DispatchCallback(Object data, Object extra, byte type, boolean dataFirst) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The owner goes to extra and the value to data, which is how onSuccess and onError read them.
     */
    public DispatchCallback(Object owner, Object value, byte type) {
        this.type = type;
        this.data = value;
        this.extra = owner;
    }

    /**
     * Type 7 role for findViewInRange and checkView, with a new match state that starts in mode 0.
     */
    public DispatchCallback(EdgeBoundsHelper edgeBoundsHelper) {
        this.type = (byte) 7;
        this.data = edgeBoundsHelper;
        ChildHelperState childHelperState = new ChildHelperState();
        childHelperState.mode = 0;
        this.extra = childHelperState;
    }

    /**
     * Type 11 keeps the animation's lower and upper bounds as InsetsValues, which toString prints.
     */
    public DispatchCallback(WindowInsetsAnimation.Bounds bounds) {
        this.type = (byte) 11;
        this.data = InsetsValues.of(bounds.getLowerBound());
        this.extra = InsetsValues.of(bounds.getUpperBound());
    }
}
