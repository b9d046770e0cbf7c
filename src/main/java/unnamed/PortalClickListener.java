/*
 * Handles one of three portal buttons, chosen by the action byte. Action 0 opens a dialog to add a
 * price plan. Action 1 refreshes and saves the portal settings, then uploads generated HTML pages
 * to the router on a background thread. Any other value asks the user to confirm restoring the
 * portal.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PortalClickListener implements View.OnClickListener {

     public final PortalActivity activity;
     public final byte action;

     public PortalClickListener(PortalActivity activity, byte action) {
         this.action = action;
         this.activity = activity;
     }

     @Override
     public final void onClick(View view) {
         var action = this.action;
         var activity = this.activity;
         switch (action) {
             case 0: {
                 var priceLayout = LayoutHelper.createLayout(activity);
                 // All three fields use single-line text input with sentence capitalization, price
                 // included.
                 var nameField = LayoutHelper.createEditText(priceLayout, activity.getString(R.string.portal_price_name), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                 var detailField = LayoutHelper.createEditText(priceLayout, activity.getString(R.string.portal_price_detail), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                 var priceField = LayoutHelper.createEditText(priceLayout, activity.getString(R.string.portal_price_price), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                 var dialog = new DialogBuilder(activity);
                 dialog.setTitle(R.string.portal_price_add);
                 ((DialogParams) dialog.params).view = priceLayout;
                 // The listener receives the fields in the order name, price, detail, which
                 // differs from the order they appear in the layout.
                 dialog.setPositiveButton(R.string.action_save, new DialogClickListener(activity, nameField, priceField, detailField, (byte) 1));
                 dialog.setNegativeButton(android.R.string.cancel, null);
                 dialog.show();
                 break;
             }
             case 1: {
                 // The preview is refreshed and settings are saved before the hotspot check, so
                 // they are stored even when the upload is refused.
                 activity.updatePreview();
                 activity.portalPage.saveSettings(activity);
                 if (activity.hotspots.isEmpty()) {
                     Toast.makeText(activity, R.string.portal_no_hotspot, Toast.LENGTH_LONG).show();
                 } else {
                     // A LinkedHashMap keeps the pages in insertion order: login, alogin, status,
                     // then logout. The login page is built only from the plans that visiblePlans
                     // returns.
                     Map<String, String> pages = new LinkedHashMap<>();
                     pages.put("login.html", activity.portalPage.loginPage(activity.portalPage.visiblePlans(activity.plans), false));
                     pages.put("alogin.html", activity.portalPage.connectedPage(false));
                     pages.put("status.html", activity.portalPage.statusPage(false));
                     pages.put("logout.html", activity.portalPage.loggedOutPage(false));
                     var dialog = new DialogBuilder2(activity);
                     dialog.setMessage(activity.getString(R.string.portal_applying));
                     ((AlertDialogImpl)dialog.dialog).setCancelable(false);
                     dialog.show();
                     var htmlDirectory = activity.htmlDirectory;
                     var callback = new DialogBuilder2(activity, dialog, (byte) 25);
                     // The handler is bound to the main looper so the background task can deliver
                     // its result on the UI thread.
                     var handler = new Handler(Looper.getMainLooper());
                     var thread = new Thread(new BackgroundTask(handler, callback, htmlDirectory, pages, (byte) 2), "portal-http");
                     // A daemon thread does not keep the process alive if the app exits during the
                     // transfer.
                     thread.setDaemon(true);
                     thread.start();
                 }
                 break;
             }
             default: {
                 var dialog = new DialogBuilder(activity);
                 dialog.setTitle(R.string.portal_restore);
                 dialog.setMessage(R.string.portal_restore_message);
                 dialog.setPositiveButton(R.string.action_continue, new DialogClickListener3(activity, (byte) 3));
                 dialog.setNegativeButton(android.R.string.cancel, null);
                 dialog.show();
             }
         }
     }
 }
