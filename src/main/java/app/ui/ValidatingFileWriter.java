/*
 * Contract for a file format handler that validates itself, names its format, and reads or writes
 * a File.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

public interface ValidatingFileWriter {
    void validate() throws Exception;

    String getFormatName();

    void read(File file) throws IOException;

    void write(File file) throws IOException;
}
