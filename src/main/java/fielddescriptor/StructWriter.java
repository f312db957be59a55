/*
 * Writer interface whose methods each return a StructWriter, which allows chained calls; each may
 * throw IOException.
 */
package fielddescriptor;

import java.io.IOException;

public interface StructWriter {
    StructWriter add(String value) throws IOException;

    StructWriter writeBoolean(boolean value) throws IOException;
}
