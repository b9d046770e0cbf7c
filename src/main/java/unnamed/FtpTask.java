package unnamed;

import java.util.function.Consumer;

/**
 * kind 0 only starts a copy of itself with kind 1 on a new "router-ftp" thread. That copy does the
 * FTP work and posts the outcome to the UI thread.
 */
public final class FtpTask implements Runnable
{
    public final RouterConnection service;

    public final ResponseParser operation;
    public final byte kind;
    public final int port;
    public final boolean reportResult;
    public final BackupCallbacks callbacks;
    public final Consumer consumer;
    public final String actionName;

    public FtpTask(RouterConnection service, int port, ResponseParser operation, boolean reportResult, String actionName, BackupCallbacks callbacks, Consumer consumer, byte kind)
    {
        this.kind = kind;
        this.service = service;
        this.port = port;
        this.operation = operation;
        this.reportResult = reportResult;
        this.actionName = actionName;
        this.callbacks = callbacks;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(new FtpTask(this.service, this.port, this.operation, this.reportResult, this.actionName, this.callbacks, this.consumer, (byte) 1), "router-ftp");
                thread.start();
                break;
            default:
                String error;
                String string;
                try {
                    String host = this.service.apiClient.host;
                    int ftpPort = this.port;
                    String user = this.service.router.username;
                    MikrotikManager routerApiClient = this.service.apiClient;
                    String password = routerApiClient.password;
                    String ftpPassword = "";
                    // A null password is sent as an empty string.
                    if (routerApiClient.password != null) {
                        ftpPassword = password;
                    }
                    // try-with-resources closes the client even when parseResponse throws.
                    try (FtpClient client = new FtpClient(host, ftpPort, user, ftpPassword)) {
                        string = this.operation.parseResponse(client);
                        error = null;
                    }
                } catch (Exception ex) {
                    // An exception without a message is reported by its class name, so error is
                    // non-null on every failure.
                    error = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
                    string = null;
                }
                // Posted on success and on failure. After a failure, string is null.
                this.service.activity.runOnUiThread(new FtpResultTask(this.service, this.reportResult, this.actionName, this.callbacks, error, this.consumer, string));
                break;
        }
    }
}
