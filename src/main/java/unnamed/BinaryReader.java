/*
 * Reads little-endian 16-bit values from a wrapped stream, two bytes per call.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BinaryReader {

    private final InputStream in;

    public BinaryReader (InputStream in) {
        this.in = in;
    }

    // little-endian: low byte first
    public short readShort () throws IOException {
        int low = in.read();
        int high = in.read();
        // read() returns -1 at end of stream, so OR-ing both makes any missing byte negative;
        // bytes 0x02 then 0x01 yield 0x0102.
        if ((low | high) < 0) { throw new EOFException(); }
        return (short) ((high << 8) | low);
    }
}
