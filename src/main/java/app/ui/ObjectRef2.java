package app.ui;

/**
 * Mutable reference to a named object with optional database, schema, table and alias parts.
 */
public final class ObjectRef2 implements Cloneable {
   public String _database;
   public String _schema;
   public String _table;
   public String name;
   public String alias;

   public ObjectRef2(String name) {
      this.name = name;
   }
}
