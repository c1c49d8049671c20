/*
 * Holds one database role: database, schema, name, comment, timestamps, a selection flag, and
 * grant and member lists that stay null until set. It reports its name, its schema as the
 * qualifier and a fixed role label as the display name. It also produces DDL text and copies made
 * via clone.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public final class RoleItem extends SchemaObject4 implements Cloneable
{
   // ---------- Constants ----------
   
   public static final String ROLE_LABEL = Messages.get("type.Role", "Role");
   
   // ---------- Members ----------
  
   public String _database;
   public String _schema; 
   public String name;
   public String comment;

   public boolean selected = false;

   //store the list of permission for the role
   private ArrayList grants = null;

   //store the list of members for the role
   private ArrayList members = null;
  
   public Timestamp createdAt;  
   public Timestamp modifiedAt;  
   
   // ---------- Constructor ----------
  
   public RoleItem(String database, String schema, String name)
   {
      this._database = database; 
      this._schema = schema;
      this.name = name;      
   }

   // ---------- Implementation of SchemaObject ----------

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public String getQualifier()
   {
      return _schema;
   }

   @Override
   public String getDisplayName()
   {
      // Every instance returns the same localized role label here, not the role's own name.
      return ROLE_LABEL;
   }
   
   public ArrayList getGrants()
   {
     return grants;
   }
   
   public void setGrants(ArrayList grants)
   {
     this.grants = grants;
   }   
   
   public ArrayList getMembers()
   {
     return members;
   }
   
   public void setMembers(ArrayList members)
   {
     this.members = members;
   }   

   // ---------- Implementation Methods ----------

   public String buildDdl(ConnectionProfile serverInfo, boolean metaOnly, String cr, String GO)
   {
      // Returns only the qualified role name; metaOnly has no effect here.
      return buildQualifiedName(serverInfo, false, cr, GO, _schema, name);
   }

   public boolean isEmpty()
   {
      boolean result = false;

      // A null or zero-length name counts as empty; a name made only of spaces does not.
      if ((name == null) || (name.length() == 0))
      {
         result = true;
      }

      return result;
   }

   public RoleItem copy()
   {
      RoleItem newGroup = null;

      try
      {
         // Any clone failure is swallowed, so callers must handle a null result.
         newGroup = (RoleItem) super.clone();
      }
      catch (Exception e)
      {
      }

      return newGroup;

   }

 

}
