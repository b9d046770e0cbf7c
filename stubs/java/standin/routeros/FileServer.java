/*
 * FTP side of the RouterOS stand-in (a router is a device; this is no rebuild): Apache FtpServer on the stand-in's
 * address and the port that /ip/service names for ftp, serving the folder behind the stand-in's /file menu to the
 * router's users with their API passwords.
 */
package standin.routeros;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BiPredicate;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

final class FileServer {
    final int port;
    final FtpServer server;

    FileServer(String address, int port, Path root, BiPredicate<String, String> check) {
        this.port = port;
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(address);
        listener.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress(address);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new UserManager() {
            public User getUserByName(String name) {
                BaseUser u = new BaseUser();
                u.setName(name);
                u.setHomeDirectory(root.toString());
                u.setAuthorities(List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
                return u;
            }

            public User authenticate(Authentication a) throws AuthenticationFailedException {
                if (a instanceof UsernamePasswordAuthentication up && check.test(up.getUsername(), up.getPassword()))
                    return getUserByName(up.getUsername());
                throw new AuthenticationFailedException("Authentication failed");
            }

            public String[] getAllUserNames() {
                return new String[0];
            }

            public void delete(String name) {
            }

            public void save(User user) {
            }

            public boolean doesExist(String name) {
                return true;
            }

            public String getAdminName() {
                return "admin";
            }

            public boolean isAdmin(String name) {
                return false;
            }
        });
        server = factory.createServer();
        try {
            server.start();
        } catch (FtpException e) {
            throw new IllegalStateException("ftp on port " + port + ": " + e.getMessage(), e);
        }
    }

    void stop() {
        server.stop();
    }
}
