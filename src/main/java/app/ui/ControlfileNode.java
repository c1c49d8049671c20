/*
 * Database-object wrapper around an audit record that uses the record's comment as the object name
 * and a localized Controlfile type name; schema and database name queries throw.
 */
package app.ui;

public class ControlfileNode extends DatabaseObject implements
  ExportableObject {

 private AuditRecord controlfile;

 public ControlfileNode(ServerConnection parent,
                        AuditRecord pControlfile) {
  super(parent, pControlfile.comment);

  controlfile = pControlfile;
 }

 @Override
 public String getTypeName() {
  return Messages.get("DSControlfile.name", "Controlfile");
 }

 @Override
 public String getSchemaName2() {
  throw new NotImplementedYetException();
 }

 @Override
 public String getDatabaseName2() {
  throw new NotImplementedYetException();
 }
}
