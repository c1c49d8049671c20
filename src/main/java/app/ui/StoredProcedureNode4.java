/*
 * Privilege row for a stored procedure that carries a single Execute privilege. When it is built
 * with a cached DbRole, getPrivilegeFlag and setPrivilegeFlag read and write that role's
 * executePriv instead of the inherited flags. Without a cached role, the inherited flags are used
 * and getOwner builds a fresh DbRole from them.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedureNode4 extends ObjectPrivilege {
   private static String[] actionNames = new String[]{"Execute"};
   private StoredProcedure procedure;
   private DbRole cachedNode;

   public StoredProcedureNode4() {
      this.privilegeNames = actionNames;
      // One flag slot per action name, so index 0 is Execute.
      this.privilegeFlags = new int[actionNames.length];
      super.setObjectNameCaption(StoredProcedure.TYPE_NAME);
      super.setDefaultWidth(350);
   }

   public StoredProcedureNode4(ConnectionProfile profile, StoredProcedure procedure, DbRole cachedNode, String objectType, int granteeType) {
      super(procedure._schema, procedure._name);
      this.privilegeNames = actionNames;
      this.privilegeFlags = new int[actionNames.length];
      super.setObjectNameCaption(StoredProcedure.TYPE_NAME);
      super.setObjectName(procedure._name);
      this.granteeType = granteeType;
      this.objectType = objectType;
      this.procedure = procedure;
      this.cachedNode = cachedNode;
   }

   @Override
   public Icon getIcon() {
      return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
   }

   @Override
   public int getPrivilegeFlag(int index) {
      if (this.cachedNode == null) {
         return super.getPrivilegeFlag(index);
      } else {
         switch(index) {
         case 0:
            // With a cached role, any index other than 0 reads as 0, since the role only supplies
            // executePriv here.
            return this.cachedNode.executePriv;
         default:
            return 0;
         }
      }
   }

   @Override
   public void setPrivilegeFlag(int index, int value) {
      if (this.cachedNode == null) {
         super.setPrivilegeFlag(index, value);
      } else {
         switch(index) {
         // Case 0 falls through to an empty default, so writes to any other index are ignored.
         case 0:
            this.cachedNode.executePriv = value;
         default:
         }
      }
   }

   @Override
   public DbRole getOwner() {
      // The cached node is bound and returned. Without one, each call builds a new "Procedures"
      // DbRole from the base Execute flag.
      if (this.cachedNode != null) {
         this.cachedNode.setOwner(this.procedure);
         return this.cachedNode;
      } else {
         DbRole privileges = new DbRole(this.procedure._name, this.procedure._schema, "Procedures", this.objectType, this.granteeType);
         privileges.executePriv = super.getPrivilegeFlag(0);
         privileges.setOwner(this.procedure);
         return privileges;
      }
   }

   @Override
   public ObjectPrivilege copy() {
      StoredProcedureNode4 copy = null;

      try {
         // The cached role and the procedure are replaced with the results of their duplicate and
         // copy calls. If any step throws, the stack trace is printed and copy is returned as it
         // stands: null when super.copy or the cast failed.
         copy = (StoredProcedureNode4)super.copy();
         if (this.cachedNode != null) {
            copy.cachedNode = this.cachedNode.duplicate();
         }

         if (this.procedure != null) {
            copy.procedure = this.procedure.copy();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return copy;
   }
}
