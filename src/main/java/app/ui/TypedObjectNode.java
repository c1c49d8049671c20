/*
 * Session item for a Partition: the connection, database and schema names go to SchemaScopedObject
 * together with the partition's name, and the type name comes from the Partition type constant.
 */
package app.ui;

public class TypedObjectNode
   extends SchemaScopedObject
   implements SessionItem
{
   public
   TypedObjectNode
   (
      ServerConnection                          conn,
      String                                    dbName,
      String                                    schemaName,
      Partition                           obj
   )
   {
      super
      (
         conn,
         dbName,
         schemaName,
         obj.getName ()
      );

      _obj = obj;
   }

   @Override
   public String
   getTypeName ()
   {
      return Partition.TYPE_NAME;
   }

   /**
    * Both second-name getters throw NotImplementedYetException, so callers get no schema or
    * database name through them.
    */
   @Override
   public String
   getSchemaName2 ()
   {
      throw new NotImplementedYetException ();
   }

   @Override
   public String
   getDatabaseName2 ()
   {
      throw new NotImplementedYetException ();
   }

   private Partition _obj;
}
