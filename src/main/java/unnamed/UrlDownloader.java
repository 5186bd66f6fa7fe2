/*
 * Copies everything a URL's stream yields into a local file path. An IO failure is logged at
 * SEVERE level and the method returns normally, so callers cannot tell success from failure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UrlDownloader {

    public static void download (String url, String file) {
        try (InputStream in = new URL(url).openStream()) {
            // REPLACE_EXISTING lets an existing file be overwritten; without it Files.copy throws
            // FileAlreadyExistsException.
            Files.copy(in, Paths.get(file), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException ex) { Logger.getLogger(UrlDownloader.class.getName()).log(Level.SEVERE, null, ex); }
    }
}
