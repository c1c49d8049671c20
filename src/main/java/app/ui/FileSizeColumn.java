/*
 * Log view column that shows each file's length in bytes, wrapped as a NumericValue.
 */
package app.ui;

import java.io.File;

class FileSizeColumn extends ColumnDescriptor3<File> {

    FileSizeColumn(LogViewFrame logviewframe, String s, Class class1) {
        super(s, class1);
        owner = logviewframe;
    }

    @Override
    public Object get(File file) {
        return new NumericValue(file.length());
    }

    final LogViewFrame owner;
}
