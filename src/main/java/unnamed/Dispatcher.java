/*
 * Packs many unrelated callbacks into one class: the byte `kind` and an untyped `target` decide
 * what each call does. Each interface method casts `target` to the type it expects, so an instance
 * only works through the methods that match the target it was built with; any other call fails
 * with ClassCastException. Roles include diffing hotspot-user lists into a UserAdapter, showing
 * router query results on the main, dashboard and internet screens, wrapping platform ContentInfo,
 * relaying menu events and applying window insets. Only the byte constructor, onCountChanged,
 * onError(Exception), onApplyInsets and toString branch on `kind`.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher extends AccessibilityHost implements SelectionCallback, MenuActionListener, InsetsListener, MenuHoverListener, MetadataLoader, ContentInfoBuilder, ContentInfoSource, ProgressListener, CountCallback, LoadListener, Routable, ActiveUsersCallback {

	/**
	 * Fixed at construction; the single-purpose constructors set 21 for TextView, 20 for EditText,
	 * 19 for Context, 14 for ContentInfo and 13 for a ClipData builder.
	 */
	public final byte kind;

	/**
	 * Its real type must match the methods the instance is used through; it stays null for kind 5
	 * from the byte constructor.
	 */
	public Object target;

	/**
	 * Kind 5 leaves target null, kind 28 gets an access-ordered LinkedHashMap (the `true` argument
	 * makes iteration run from least to most recently accessed), and any other kind gets a new
	 * DispatcherState bound to this instance.
	 */
	public Dispatcher(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 5:
				return;
			case 28:
				this.target = new LinkedHashMap<>(0, 0.75F, true);
				return;
			default:
				this.target = new DispatcherState(this);
				return;
		}
	}

	/**
	 * Two non-null HotspotUser entries from the DiffTask in target match only if the disabled
	 * flag, byte counters, uptime, name, comment, password, profile and uptime limit are all
	 * equal, with Objects.equals treating two nulls as equal. Two nulls count as the same; exactly
	 * one null throws AssertionError.
	 */
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		var entry = (DiffTask) target;
		Object oldItem = entry.oldList.get(oldItemPosition);
		Object newItem = entry.newList.get(newItemPosition);
		if (oldItem != null && newItem != null) {
			Dispatcher callback = entry.differ.callback;
			HotspotUser oldUser = (HotspotUser) oldItem;
			HotspotUser newUser = (HotspotUser) newItem;
			return oldUser.isDisabled() == newUser.isDisabled() && oldUser.bytesIn == newUser.bytesIn && oldUser.bytesOut == newUser.bytesOut && oldUser.uptime == newUser.uptime && Objects.equals(oldUser.name, newUser.name) && Objects.equals(oldUser.comment, newUser.comment) && Objects.equals(oldUser.password, newUser.password) && Objects.equals(oldUser.profile, newUser.profile) && Objects.equals(oldUser.limitUptime, newUser.limitUptime);
		} else if (oldItem == null && newItem == null) {
			return true;
		} else {
			throw new AssertionError();
		}
	}

	/**
	 * Identity uses the old user's id when it has one, otherwise the name; for example ids "*1"
	 * and "*1" match even after a rename. Two nulls match; exactly one null gives false rather
	 * than throwing.
	 */
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		var entry = (DiffTask) target;
		Object oldItem = entry.oldList.get(oldItemPosition);
		Object newItem = entry.newList.get(newItemPosition);
		if (oldItem != null && newItem != null) {
			Dispatcher callback = entry.differ.callback;
			HotspotUser oldUser = (HotspotUser) oldItem;
			HotspotUser newUser = (HotspotUser) newItem;
			String id = oldUser.id;
			return id != null ? id.equals(newUser.id) : Objects.equals(oldUser.name, newUser.name);
		} else {
			return oldItem == null && newItem == null;
		}
	}

	public boolean changePayload(int itemPosition, int toPosition, Bundle payload) {
		return false;
	}


	public NodeInfo createChildViewHolder(int viewType) {
		return null;
	}

	@Override
	public void onCountChanged(int count) {
		switch (this.kind) {
			case 17: {
				var activity = ((DashboardRouterCallback) target).activity;
				activity.activeUsersCountText.setText(String.valueOf(count));
				activity.identityRequested = false;
				break;
			}
			default: {
				var activity = ((MainActivity) target);
				activity.progressBar.setVisibility(View.GONE);
				activity.connectButton.setEnabled(true);
				// Any positive count opens the dashboard and finishes this screen; zero or a
				// negative count opens quick setup and leaves MainActivity on the back stack.
				if (count > 0) {
					Toast.makeText(activity, R.string.connected, Toast.LENGTH_SHORT).show();
					activity.startActivity(new Intent(activity, DashboardActivity.class));
					activity.finish();
				} else {
					Toast.makeText(activity, R.string.no_hotspot_found, Toast.LENGTH_SHORT).show();
					activity.startActivity(new Intent(activity, QuickSetupActivity.class));
				}
				break;
			}
		}
	}

	@Override
	public void onProgress(int current, int total) {

	}

	@Override
	public void onStart() {
	}

	/**
	 * Both this overload and onError() ignore the failure details and re-run the LoadTask held in
	 * target.
	 */
	@Override
	public void onError(int code, Exception exception) {
		((LoadTask) target).run();
	}

	@Override
	public void onError(Exception e) {
		switch (kind) {
			case 17: {
				var activity = ((DashboardRouterCallback) target).activity;
				activity.identityRequested = false;
				break;
			}
			case 27: {
				var activity = ((InternetActivity) target);
				// Results can arrive after the screen closes; this guard skips the view updates in
				// that case.
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					activity.testResultText.setText(activity.getString(R.string.internet_down));
					activity.testResultText.setTextColor(activity.getColor(R.color.status_expired));
				}
				break;
			}
			default: {
				var activity = ((MainActivity) target);
				activity.progressBar.setVisibility(View.GONE);
				activity.connectButton.setEnabled(true);
				Toast.makeText(activity, activity.getString(R.string.error_checking_hotspot, e.getMessage()), Toast.LENGTH_LONG).show();
				MikrotikManager manager = MikrotikManager.getInstance();
				manager.executor.execute(new DisconnectRunnable(manager, (byte) 13));
				break;
			}
		}
	}

	@Override
	public void onSuccess(List list) {
		InternetActivity activity = (InternetActivity) target;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			int received = 0;
			String time = null;
			if (list != null) {
				for (Map map : (List<Map>) list) {
					try {
						if (map.get("received") != null) {
							received = Math.max(received, Integer.parseInt((String) map.get("received")));
						}
					} catch (NumberFormatException e) {
					}
					// the average round trip wins over a single reply time
					if (map.get("avg-rtt") != null) {
						time = (String) map.get("avg-rtt");
						continue;
					}
					if (time == null && map.get("time") != null) {
						time = (String) map.get("time");
					}
				}
			}
			// Text and colour both depend only on received > 0, so a null or empty list shows the
			// down state.
			activity.testResultText.setText(received > 0 ? activity.getString(R.string.internet_ok, InternetActivity.formatOrDefault(time, ""))
					: activity.getString(R.string.internet_down));
			activity.testResultText.setTextColor(activity.getColor(received > 0 ? R.color.status_active : R.color.status_expired));
		}
	}

	@Override
	public ContentData build() {
		return new ContentData(new Dispatcher(((ContentInfo.Builder) target).build()));
	}

	@Override
	public ContentInfo snoop() {
		return (ContentInfo) target;
	}

	@Override
	public void onError() {
		((LoadTask) target).run();
	}

	@Override
	public int getFlags() {
		return ((ContentInfo) target).getFlags();
	}

	public void refresh() {
		((RefreshableScreen) target).content.reload();
	}

	/**
	 * Throws AssertionError when either position holds null; getChangePayload goes through here.
	 */
	public void onItemMoved(int oldItemPosition, int newItemPosition) {
		var entry = (DiffTask) target;
		Object oldItem = entry.oldList.get(oldItemPosition);
		Object newItem = entry.newList.get(newItemPosition);
		if (oldItem != null && newItem != null) {
			Dispatcher callback = entry.differ.callback;
		} else {
			throw new AssertionError();
		}
	}

	/**
	 * The builder setters forward to ContentInfoApi and need target to be a ContentInfo.Builder,
	 * which the ClipData constructor sets up.
	 */
	@Override
	public void setFlags(int flags) {
		ContentInfoApi.setFlags((ContentInfo.Builder) target, flags);
	}

	@Override
	public void setLinkUri(Uri uri) {
		ContentInfoApi.setLinkUri((ContentInfo.Builder) target, uri);
	}

	@Override
	public void setExtras(Bundle extras) {
		ContentInfoApi.setExtras((ContentInfo.Builder) target, extras);
	}

	@Override
	public int getSource() {
		return ((ContentInfo) target).getSource();
	}

	/**
	 * The first argument is passed as the start position and the second as the item count.
	 */
	public void notifyRangeChanged(int currentTotalCount, int cacheSize) {
		((UserAdapter) target).notifyItemRangeChanged(currentTotalCount, cacheSize);
	}

	@Override
	public void getChangePayload(int oldItemPosition, int newItemPosition) {
		onItemMoved(oldItemPosition, newItemPosition);
	}

	/**
	 * The insert, remove and move callbacks forward directly to the UserAdapter held in target.
	 */
	@Override
	public void onInserted(int position, int count) {
		((UserAdapter) target).notifyItemRangeInserted(position, count);
	}

	@Override
	public void onRemoved(int position, int count) {
		((UserAdapter) target).notifyItemRangeRemoved(position, count);
	}

	@Override
	public void onMoved(int fromPosition, int toPosition) {
		((UserAdapter) target).notifyItemMoved(fromPosition, toPosition);
	}


	public NodeInfo createViewHolder(int viewType) {
		return null;
	}

	@Override
	public void initialize(MetadataCallback config) {
		// Core size 0, maximum 1, an unbounded queue and a 15-second keep-alive give at most one
		// worker, which exists only while work is pending. Extra tasks wait in the queue rather
		// than starting threads, and the LoadTask receives the executor it runs on.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory("EmojiCompatInitializer"));
		executor.allowCoreThreadTimeOut(true);
		executor.execute(new LoadTask(this, config, executor, (byte) 1));
	}

	@Override
	public BaseModel create(Class modelClass, CreationArgs extras) {
		ModelInitializer[] initializers = (ModelInitializer[]) target;
		SharedModel model = null;
		for (ModelInitializer initializer : initializers) {
			if (initializer.modelClass.equals(modelClass)) {
				model = new SharedModel();
			}
		}
		if (model != null) {
			return model;
		}
		Check.fail("No initializer set for given class ".concat(modelClass.getName()));
		return null;
	}

	@Override
	public void onSelectionChanged(MenuBuilder menu, boolean selected) {
		if (menu instanceof SubMenuBuilder) {
			((SubMenuBuilder) menu).mParentMenu.getRootMenu().close(false);
		}
		var entry = ((OverflowMenuPresenter) target).callback;
		if (entry != null) {
			entry.onSelectionChanged(menu, selected);
		}
	}

	@Override
	public ClipData getClip() {
		return ((ContentInfo) target).getClip();
	}

	@Override
	public void onMenuChanged(MenuBuilder menu, MenuItemImpl item) {
		ShowingMenuInfo nextInfo = null;
		var entry = ((CascadingPopup) target);
		entry.hoverHandler.removeCallbacksAndMessages(null);
		ArrayList<ShowingMenuInfo> items = entry.showingMenus;
		for (int index = 0, size = items.size(); index < size; index++) {
			if (menu == items.get(index).menu) {
				if (++index < entry.showingMenus.size()) {
					nextInfo = items.get(index);
				}
				entry.hoverHandler.postAtTime(new HoverRunnable(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L);
				return;
			}
		}
	}

	@Override
	public void onPrepareMenu(MenuBuilder menu) {
		ToolbarMenuCallback callback = ((MenuViewShell) target).mMenuBuilderCallback;
		if (callback != null) {
			callback.onPrepareMenu(menu);
		}
	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
		ActionMenuItemClickListener listener = ((MenuViewShell) target).mOnMenuItemClickListener;
		if (listener != null) {
			ToolbarShell toolbar = ((ToolbarMenuCallback) listener).toolbar;
			for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
				if (!provider.handler.handleItemSelected()) continue;
				return true;
			}
			ToolbarItemClickListener clickListener = toolbar.mOnMenuItemClickListener;
			if (clickListener != null) {
				clickListener.onMenuItemClick(item);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isItemSelectable(MenuBuilder menu) {
		var entry = (OverflowMenuPresenter) target;
		if (menu != entry.menu) {
			MenuItemImpl mi = ((SubMenuBuilder) menu).mItem;
			SelectionCallback callback = entry.callback;
			return callback != null && callback.isItemSelectable(menu);
		} else {
			return false;
		}
	}

	@Override
	public void onMenuClosed(MenuBuilder menu, MenuItem item) {
		((CascadingPopup) target).hoverHandler.removeCallbacksAndMessages(menu);
	}

	@Override
	public WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets) {
		switch (kind) {
			case 6: {
				var appBar = (AppBarShell) target;
				WindowInsetsInfo newInsets = null;
				if (appBar.getFitsSystemWindows()) {
					newInsets = insets;
				}
				// Comparing before storing lets repeated identical insets skip the relayout.
				if (!Objects.equals(appBar.lastInsets, newInsets)) {
					appBar.lastInsets = newInsets;
					appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0));
					appBar.requestLayout();
				}
				return insets;
			}
			case 9: {
				var dialog = (SheetDialogShell) target;
				InsetsEdgeCallback previous = dialog.edgeToEdgeCallback;
				if (previous != null) {
					// Removing the previous callback first keeps a single edge-to-edge callback
					// registered across repeated dispatches.
					dialog.behavior.callbacks.remove(previous);
				}
				dialog.edgeToEdgeCallback = new InsetsEdgeCallback(dialog.sheetContainer, insets);
				dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
				ArrayList callbacks = dialog.behavior.callbacks;
				if (!callbacks.contains(dialog.edgeToEdgeCallback)) {
					callbacks.add(dialog.edgeToEdgeCallback);
				}
				return insets;
			}
			default: {
				WindowInsetsImpl impl = insets.impl;
				var layout = (CoordinatorShell) target;
				if (!Objects.equals(layout.mLastInsets, insets)) {
					layout.mLastInsets = insets;
					// The status-bar background is drawn only for a positive top inset. Drawing is
					// skipped entirely only when the layout also has no background.
					boolean willDraw = insets.topInset() > 0;
					layout.mDrawStatusBarBackground = willDraw;
					layout.setWillNotDraw(!willDraw && layout.getBackground() == null);
					// children with a behavior only see insets that are not consumed yet
					if (!impl.isConsumed()) {
						int childCount = layout.getChildCount();
						for (int i = 0; i < childCount; i++) {
							View child = layout.getChildAt(i);
							WeakHashMap viewMap = ViewHelper.viewMap;
							if (child.getFitsSystemWindows() && ((CoordinatorLayoutParams) child.getLayoutParams()).behavior != null
									&& impl.isConsumed()) {
								break;
							}
						}
					}
					layout.requestLayout();
				}
				return insets;
			}
		}
	}

	@Override
	public String toString() {
		switch (kind) {
			case 14:
				return "ContentInfoCompat{" + (ContentInfo) target + "}";
			default:
				return super.toString();
		}
	}

	public Dispatcher(TextView view) {
		this.kind = 21;
		this.target = new TextViewController(view);
	}

	public Dispatcher(EditText text) {
		this.kind = 20;
		this.target = new EditTextAction(text, (byte) 14);
	}

	/**
	 * The caller must pass a target whose type matches the methods this instance will be used
	 * through.
	 */
	public Dispatcher(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Stores the application context instead of the given one, so a passed Activity is not
	 * retained.
	 */
	public Dispatcher(Context context) {
		this.kind = 19;
		this.target = context.getApplicationContext();
	}

	public Dispatcher(ContentInfo info) {
		this.kind = 14;
		// A null info fails here at construction, not at the first delegated call.
		Objects.requireNonNull(info);
		this.target = info;
	}

	/**
	 * The builder made here is turned into a kind-14 wrapper by build().
	 */
	public Dispatcher(ClipData data, int source) {
		this.kind = 13;
		this.target = ContentInfoApi.createBuilder(data, source);
	}
}
