/*
 * Runs one FTP operation against the connected router away from the UI thread and posts the
 * outcome back to the activity. Kind 0 only starts a thread named router-ftp running a copy of
 * this task with kind 1. Kind 1 opens an FTP client using the API client's host, the router's
 * username and the API password, runs the response parser on it, and then posts the result or the
 * error to a result task on the UI thread.
 */
package unnamed;

import java.util.function.Consumer;

public final class FtpTask implements Runnable
{
    public final RouterConnection service;

    public final ResponseParser operation;
    public final byte kind;
    public final int port;
    public final boolean wasDisabled;
    public final BackupCallbacks callbacks;
    public final Consumer consumer;
    public final String ftpServiceId;

    public FtpTask(RouterConnection service, int port, ResponseParser operation, boolean wasDisabled, String ftpServiceId, BackupCallbacks callbacks, Consumer consumer, byte kind)
    {
        this.kind = kind;
        this.service = service;
        this.port = port;
        this.operation = operation;
        this.wasDisabled = wasDisabled;
        this.ftpServiceId = ftpServiceId;
        this.callbacks = callbacks;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The copy carries every field, so the background run sees the same port, parser,
                // service id and callbacks.
                Thread thread = new Thread(new FtpTask(this.service, this.port, this.operation, this.wasDisabled, this.ftpServiceId, this.callbacks, this.consumer, (byte) 1), "router-ftp");
                thread.start();
                break;
            default:
                String error;
                String result;
                try {
                    String host = this.service.apiClient.host;
                    int ftpPort = this.port;
                    String user = this.service.router.username;
                    MikrotikManager apiClient = this.service.apiClient;
                    String password = apiClient.password;
                    // A null API password is sent to FTP as an empty string.
                    String ftpPassword = "";
                    if (apiClient.password != null) {
                        ftpPassword = password;
                    }
                    // try-with-resources closes the client even when the parser throws; that
                    // exception is then caught below.
                    try (FtpClient client = new FtpClient(host, ftpPort, user, ftpPassword)) {
                        result = this.operation.parseResponse(client);
                        error = null;
                    }
                } catch (Exception ex) {
                    // An exception without a message is reported by class name, e.g. a bare
                    // SocketTimeoutException gives the text SocketTimeoutException.
                    error = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
                    result = null;
                }
                // Posted on success and on failure. After a failure, result is null.
                this.service.activity.runOnUiThread(new FtpResultTask(this.service, this.wasDisabled, this.ftpServiceId, this.callbacks, error, this.consumer, result));
                break;
        }
    }
}
