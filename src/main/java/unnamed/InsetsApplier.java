package unnamed;

import java.net.ServerSocket;
import java.util.LinkedHashMap;

/**
 * Posted to the UI thread once the portal page server listens: hands its socket, the router's
 * html directory, the base URL and the pages to the waiting callback.
 */
public final class InsetsApplier implements Runnable {
    public final ServerSocket serverSocket;
    public final String directory;
    public final String url;
    public final LinkedHashMap pages;
    public final DialogBuilder2 callback;
    /**
     * kind is stored but run() does not use it.
     */
    public final byte kind;

    public InsetsApplier(ServerSocket serverSocket, String directory, String url, LinkedHashMap pages, DialogBuilder2 callback, byte kind) {
        this.serverSocket = serverSocket;
        this.directory = directory;
        this.url = url;
        this.pages = pages;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Forwards the four fields in constructor order to the callback on the thread that runs
        // this.
        callback.onServerReady(serverSocket, directory, url, pages);
    }
}
