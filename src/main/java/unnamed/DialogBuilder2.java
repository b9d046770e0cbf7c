/*
 * Progress-dialog callback that, for kind 25, pushes a portal's pages to the router. onServerReady
 * records the phone's page server, the router's target directory and the base URL, then sends one
 * /tool/fetch per page, and each success starts the next. When the list runs out, or on the first
 * error, the server socket is closed and the target dialog is dismissed. The finish toast or error
 * appears only while the PortalActivity owner is alive, and every other kind falls through to
 * ProgressDialogCallback.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DialogBuilder2 extends ProgressDialogCallback {

    // Kind 25 (portal apply): the page server and the pages the router still has to fetch.
    private ServerSocket pageServer;
    private String pageDirectory, pageUrl;
    private final ArrayList<String> pagesLeft = new ArrayList<>();

    public DialogBuilder2(Context context) {
        super(context);
    }

    public DialogBuilder2(Object owner, Object target, byte kind) {
        super(owner, target, kind);
    }

    /**
     * Kind 25: the phone serves the pages; the router fetches them one by one into its hotspot
     * html directory.
     */
    public void onServerReady(ServerSocket server, String directory, String url, LinkedHashMap pages) {
        pageServer = server;
        pageDirectory = directory;
        pageUrl = url;
        pagesLeft.clear();
        // Only the map's keys are used, as page file names, in the map's insertion order.
        pagesLeft.addAll(pages.keySet());
        fetchNextPage();
    }

    private void fetchNextPage() {
        PortalActivity activity = (PortalActivity) owner;
        if (pagesLeft.isEmpty()) {
            closePageServer();
            ((DialogBuilder2) target).dismiss();
            if (!activity.isFinishing() && !activity.isDestroyed()) Toast.makeText(activity, R.string.portal_applied, Toast.LENGTH_LONG).show();
            return;
        }
        String page = pagesLeft.remove(0);
        // The router downloads over HTTP: page login.html is fetched from pageUrl + "login.html"
        // and saved as pageDirectory + "/login.html".
        MikrotikManager.getInstance().sendCommandWithParams("/tool/fetch", RouterUi.params("url", pageUrl + page, "dst-path", pageDirectory + "/" + page, "mode", "http"), this);
    }

    private void closePageServer() {
        try {
            if (pageServer != null) pageServer.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onSuccess(List users) {
        if (kind == 25) fetchNextPage();
        else super.onSuccess(users);
    }

    @Override
    public void onError(Exception e) {
        if (kind == 25) {
            // The page server is closed on an error too, so the remaining pages are never
            // requested and the socket is released.
            closePageServer();
            showError(e.getMessage());
        } else {
            super.onError(e);
        }
    }

    @Override
    public void showError(String message) {
        if (kind == 25) {
            PortalActivity activity = (PortalActivity) owner;
            ((DialogBuilder2) target).dismiss();
            if (!activity.isFinishing() && !activity.isDestroyed()) ((DialogBuilder2) target).showError(activity.getString(R.string.error_action, message));
        } else {
            super.showError(message);
        }
    }
}
