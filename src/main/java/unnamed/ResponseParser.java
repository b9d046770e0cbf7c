/*
 * Declares one call that reads a reply from an FtpClient as text, throwing IOException on failure.
 */
package unnamed;

import java.io.IOException;

public interface ResponseParser {
    String parseResponse(FtpClient client) throws IOException;
}
