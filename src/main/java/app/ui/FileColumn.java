/*
 * Table column for files that shows the same file icon on every row and keeps its width at 20.
 */
package app.ui;

import java.io.File;

class FileColumn extends ColumnDescriptor3<File> {
  final LogViewFrame owner;

  FileColumn(LogViewFrame frame, String name, Class type) {
    super(name, type);
    owner = frame;
  }

  @Override
  public Object get(File file) {
    return LogViewFrame.fileIcon;
  }

  @Override
  public int getMaxWidth() {
    return 20;
  }

  @Override
  public int getPreferredWidth() {
    return 20;
  }
}
