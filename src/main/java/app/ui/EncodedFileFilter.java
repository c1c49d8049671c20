package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter with an extra encoding attribute.
 */
public abstract class EncodedFileFilter extends FileFilter {
    private String description;
    private String encoding;

    /**
     * Implemented by subclasses.
     * @param f file to test
     * @return true if the file matches the filter pattern
     */
    @Override
    public abstract boolean accept(File f);

    /**
     * Creates a new filter with a string encoding attribute.
     *
     * @param description the filter description
     * @param encoding the encoding name, can be null
     */
    public EncodedFileFilter(String description, String encoding) {
        this.description = description;
        // A null encoding is stored as an empty string, so getEncoding never returns null.
        this.encoding = (encoding == null ? "" : encoding);
    }

    /**
     * Returns the encoding name.
     *
     * @return the encoding name, can be blank
     */
    public String getEncoding() {
        return encoding;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
