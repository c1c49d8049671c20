/*
 * Search result column showing each file's path relative to the dialog's folder, read at each
 * call, with a preferred width of 200.
 */
package app.ui;

class RelativePathColumn extends ColumnDescriptor3<FileInfo> {
    final SearchFilesDialog dialog;

    RelativePathColumn(SearchFilesDialog searchFilesDialog, String str) {
        super(str);
        this.dialog = searchFilesDialog;
    }

    @Override
    public Object get(FileInfo item) {
        return item.getRelativePath(this.dialog.folder);
    }

    @Override
    public int getPreferredWidth() {
        return 200;
    }
}
