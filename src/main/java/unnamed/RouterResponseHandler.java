/*
 * Receives the rows of one router print query, each row a map from field name to string, and
 * stores them in the matching list on InternetActivity. Every kind except 3 then starts the next
 * query with a new handler that carries the same activity and refresh flag. As a result, the lists
 * fill one after another. Kind 3 reads all the stored lists, works out the connection type,
 * address, gateway and DNS servers, and writes them to the activity's text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles one step of the router query chain; each kind stores its result
 * on the activity and starts the next query.
 */
public final class RouterResponseHandler {
   /**
    * Selects which query result this handler stores and which query it issues next; the chain runs
    * 4, 5, then 6 (default), 0, 1, 2, 3.
    */
   public final byte kind;
   public final InternetActivity activity;
   /**
    * Passed unchanged down the chain; on the last step it starts a ping test after the display is
    * filled.
    */
   public final boolean refresh;

   public RouterResponseHandler(InternetActivity activity, boolean refresh, byte kind) {
      this.kind = kind;
      this.activity = activity;
      this.refresh = refresh;
   }

   @SuppressWarnings("unchecked")
   public final void handleResponse(List response) {
      byte kind = this.kind;
      boolean refresh = this.refresh;
      InternetActivity activity = this.activity;
      String value;
      Iterator iterator;
      Object item;
      String display;
      switch (kind) {
         case 0:
            // Each list is cleared before filling, so a repeated query replaces the old rows
            // instead of appending to them.
            activity.wanRoutes.clear();
            activity.wanRoutes.addAll(response);
            activity.queryRouter("/ip/firewall/nat/print", new RouterResponseHandler(activity, refresh, (byte)1), ".id,comment");
            return;
         case 1:
            activity.pendingChanges.clear();
            activity.pendingChanges.addAll(response);
            activity.queryRouter("/interface/print", new RouterResponseHandler(activity, refresh, (byte)2), "name,type");
            return;
         case 2:
            activity.extraEntries.clear();
            // Keeps only the names of interfaces whose type is "ether" and whose name is non-null.
            // The DNS query starts only once the iterator runs out.
            iterator = response.iterator();

            while(true) {
               do {
                  if (!iterator.hasNext()) {
                     activity.queryRouter("/ip/dns/print", new RouterResponseHandler(activity, refresh, (byte)3));
                     return;
                  }

                  item = iterator.next();
               } while(!"ether".equals(((Map)item).get("type")));

               if (((Map)item).get("name") != null) {
                  activity.extraEntries.add((String)((Map)item).get("name"));
               }
            }
         case 3:
            activity.progressView.setVisibility(View.INVISIBLE);
            // The DNS print gives one settings row. An empty response becomes an empty map, so the
            // later lookups return null instead of failing.
            Map dnsEntry = response.isEmpty() ? new HashMap() : (Map)response.get(0);
            activity.selectedType = -1;
            value = null;
            activity.pendingInterface = null;
            String gateway = null;
            iterator = activity.wanRoutes.iterator();
            Map entry;

            while(iterator.hasNext()) {
               item = iterator.next();
               entry = (Map)item;
               if ("0.0.0.0/0".equals(entry.get("dst-address")) && "true".equals(entry.get("active"))) {
                  gateway = (String)entry.get("gateway");
               }
            }

            iterator = activity.pppoeClients.iterator();

            // Any enabled PPPoE client sets type 1. If several are enabled, the last one supplies
            // the interface.
            while(iterator.hasNext()) {
               item = iterator.next();
               entry = (Map)item;
               if (InternetActivity.isEnabled(entry)) {
                  activity.selectedType = 1;
                  activity.pendingInterface = (String)entry.get("interface");
               }
            }

            // DHCP clients are checked only when no PPPoE client is enabled. An enabled DHCP
            // client gives type 0, with its interface and address.
            if (activity.selectedType == -1) {
               iterator = activity.dhcpClients.iterator();

               while(iterator.hasNext()) {
                  item = iterator.next();
                  entry = (Map)item;
                  if (InternetActivity.isEnabled(entry)) {
                     activity.selectedType = 0;
                     activity.pendingInterface = (String)entry.get("interface");
                     value = (String)entry.get("address");
                  }
               }
            }

            // With no enabled client but an active default route, the type is 2; otherwise it
            // stays -1 and is shown as none.
            if (activity.selectedType == -1 && gateway != null) {
               activity.selectedType = 2;
            }

            iterator = activity.wanAddresses.iterator();

            while(true) {
               while(iterator.hasNext()) {
                  item = iterator.next();
                  entry = (Map)item;
                  // A row with this exact comment supplies the address and interface only for type
                  // 2. For type 1, an address on an interface whose name starts with "pppoe"
                  // supplies the address instead. Later matches overwrite earlier ones.
                  if (("SpaceTik WAN").equals(entry.get("comment"))) {
                     if (activity.selectedType == 2) {
                        value = (String)entry.get("address");
                        activity.pendingInterface = (String)entry.get("interface");
                     }
                  } else if (activity.selectedType == 1 && entry.get("interface") != null && ((String)entry.get("interface")).startsWith("pppoe")) {
                     value = (String)entry.get("address");
                  }
               }

               TextView typeView = activity.typeText;
               CharSequence typeName;
               if (activity.selectedType == -1) {
                  typeName = activity.getString(R.string.internet_type_none);
               } else {
                  typeName = activity.typeLabel(activity.selectedType);
               }

               typeView.setText(typeName);
               TextView textView = activity.addressText;
               // Missing values are shown as a dash.
               display = InternetActivity.pickNonEmpty(value, "–");
               textView.setText(display);
               textView = activity.gatewayText;
               display = InternetActivity.pickNonEmpty(gateway, "–");
               textView.setText(display);
               value = InternetActivity.pickNonEmpty((String)dnsEntry.get("servers"), "");
               String dynamicServers = InternetActivity.pickNonEmpty((String)dnsEntry.get("dynamic-servers"), "");
               TextView dnsView = activity.dnsText;
               value = value.isEmpty() ? dynamicServers : (dynamicServers.isEmpty() ? value : HtmlJoiner.join(value, ", ", dynamicServers));
               dnsView.setText(InternetActivity.pickNonEmpty(value, "–"));
               if (refresh) {
                  activity.runPingTest();
               }

               return;
            }
         case 4:
            activity.pppoeClients.clear();
            activity.pppoeClients.addAll(response);
            activity.queryRouter("/ip/dhcp-client/print", new RouterResponseHandler(activity, refresh, (byte)5));
            return;
         case 5:
            activity.dhcpClients.clear();
            activity.dhcpClients.addAll(response);
            activity.queryRouter("/ip/address/print", new RouterResponseHandler(activity, refresh, (byte)6));
            return;
         default:
            // Covers kind 6 and any unlisted kind: the address rows are stored and the route query
            // follows.
            activity.wanAddresses.clear();
            activity.wanAddresses.addAll(response);
            activity.queryRouter("/ip/route/print", new RouterResponseHandler(activity, refresh, (byte)0), ".id,dst-address,gateway,active,comment");
      }
   }
}
