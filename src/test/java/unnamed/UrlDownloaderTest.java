/*
 * Uses file: URIs inside a temporary directory, so no network is needed. A successful copy must
 * replace the target's old contents. A source that cannot be opened must leave no target file
 * behind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UrlDownloaderTest {

    @TempDir
    Path dir;

    @Test
    void downloadReplacesTargetAndLeavesNoFileOnFailure () throws Exception {
        Path source = Files.writeString(dir.resolve("lib.so"), "library");
        Path target = Files.writeString(dir.resolve("old.so"), "old contents");

        UrlDownloader.download(source.toUri().toString(), target.toString());
        assertEquals("library", Files.readString(target));

        Path missing = dir.resolve("missing.so");
        // The absent source makes openStream throw before Files.copy runs, so missing.so is never
        // created and the error is only logged.
        UrlDownloader.download(dir.resolve("absent.so").toUri().toString(), missing.toString());
        assertFalse(Files.exists(missing));
    }
}
