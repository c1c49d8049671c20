/*
 * Wraps a BackupSetInfo as a schema-scoped result source: its backupName goes to the superclass
 * constructor, and its type string answers getTypeName. A null BackupSetInfo fails when backupName
 * is read.
 */
package app.ui;

public class TypedColumnImpl extends SchemaScopedObject implements ResultTableSource
{
  private BackupSetInfo columnType;

  public TypedColumnImpl(ServerConnection connectionRef, String source, String tableName, BackupSetInfo typeName) {
    super(connectionRef, source, tableName, typeName.backupName);
    this.columnType = typeName;
  }

  public String getTypeName() {
    return columnType.getTypeString();
  }

  public String getSchemaName2() {
    throw new NotImplementedYetException();
  }

  public String getDatabaseName2() {
    throw new NotImplementedYetException();
  }
}
