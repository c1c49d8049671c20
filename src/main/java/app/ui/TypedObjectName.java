package app.ui;

/**
 * Store the database name and alias.
 *
 */
public class TypedObjectName implements Cloneable {
   /** Database name. */
   public String _database;
   /** Alias. */
   public String _alias;
   /** Object type. */
   public int type = 0;

   /**
    * Constructor
    * @param database  Database name
    * @param alias     Alias name
    * @param type      Object type
    */
   public TypedObjectName(String database, String alias, int type) {
      _database = database;
      _alias = alias;
      this.type = type;
   }

   /**
    * Returns object type.
    * @return Returns object type.
    */
   public int getType() {
      return type;
   }

   /**
    * Returns a shallow copy of this object, or null if cloning fails.
    */
   public TypedObjectName copy() {
      TypedObjectName clone = null;

      try {
         // super.clone copies field by field: type is copied, and both strings are shared with the
         // original. Because the class implements Cloneable, null is returned only if clone
         // throws.
         clone = (TypedObjectName)super.clone();
      }
      catch (Exception ex) {
         // Ignore
      }

      return clone;
   }
   
}
