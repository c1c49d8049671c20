package app.ui;

import java.io.File;
import java.io.IOException;

/**
 * Provides a means to create and open Microsoft Excel spreadsheets.
 */
public class ExcelLauncher
{
    public static final String SHELL_PREFIX = "cmd /c ", OPEN_COMMAND = "open ", XLS_EXTENSION = "xls";

    /**
     * Opens the given file or URL on a background thread.
     * @param url The URL to open
     */
    public static void openFile(String url)
    {
        // Returns without waiting. Opening happens on a new thread.
        new Thread(new OpenLinkTask(url)).start();
    }

    /**
     * Creates a temporary XLS file whose name begins with the supplied prefix.
     * @param prefix The prefix of the temporary file
     * @return The newly-created temporary file
     * @throws IOException if an error occurs while creating the file
     */
    public static File createTempXls(String prefix) throws IOException
    {
        // The name ends in ".xls". createTempFile needs a prefix of at least three characters, or
        // it throws IllegalArgumentException.
        return File.createTempFile(prefix, '.' + XLS_EXTENSION);
    }
}
