/*
 * A FileInfo table column whose cell value is the row's toFileEntry() result; the owner is only
 * stored.
 */
package app.ui;

class ValueColumn6 extends ColumnDescriptor3<FileInfo> {
  final SyncOwner owner;

  ValueColumn6(SyncOwner owner, String columnName, Class type) {
    super(columnName, type);

    this.owner = owner;
  }

  @Override
  public Object get(FileInfo fInfo) {
    return fInfo.toFileEntry();
  }
}
