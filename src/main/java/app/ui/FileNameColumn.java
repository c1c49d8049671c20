/*
 * Table column for File rows that shows only the file's own name, without its directory, at a
 * fixed preferred width of 250.
 */
package app.ui;

import java.io.File;

class FileNameColumn extends ColumnDescriptor3<File> {
    final LogViewFrame owner;

    FileNameColumn(LogViewFrame owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public Object get(File file) {
        return file.getName();
    }

    @Override
    public int getPreferredWidth() {
        return 250;
    }

}
