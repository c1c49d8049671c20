/*
 * Column descriptor for FileInfo rows that shows each file's date, with a fixed preferred width of
 * 100.
 */
package app.ui;

class DateColumn extends ColumnDescriptor3<FileInfo> {

    final SearchFilesDialog owner;

    DateColumn(SearchFilesDialog owner, String caption, Class type) {
        super(caption, type);
        this.owner = owner;
    }

    public Object get(FileInfo file) {
        return file.getDate();
    }
    
    @Override
    public int getPreferredWidth() {
      return 100;
    }

}
