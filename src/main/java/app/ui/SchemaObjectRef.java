/*
 * A row entry for a ConstraintTableModel holding a schema name, an object and its original value;
 * only the second constructor sets inserted, which the first leaves at its inherited value.
 */
package app.ui;

class SchemaObjectRef
  extends RowEntry
{
  String _schema = "";
  
  final ConstraintTableModel owner;
  

  SchemaObjectRef(ConstraintTableModel owner, String schemaObject, Object object, Object original)
  {
    super();
    this.owner = owner;
    this.original = original;
    _schema = schemaObject;
    _object = object;
  }
  
  SchemaObjectRef(ConstraintTableModel owner, String schemaObject, Object object, Object original, boolean inserted) {
    super();
    this.owner = owner;
    _schema = schemaObject;
    _object = object;
    this.original = original;
    this.inserted = inserted;
  }
}
