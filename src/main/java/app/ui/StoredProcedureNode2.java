/*
 * Privilege grid row for a stored procedure with a single Execute privilege. When a DbRole is
 * supplied, the Execute flag is read from and written to its executePriv; otherwise the inherited
 * flag storage is used and getOwner builds a fresh DbRole from it. copy duplicates the role and
 * the procedure so the copy shares neither with this node.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedureNode2 extends ObjectPrivilege {

 /**
  * One entry per privilege column; privilegeFlags is sized from it.
  */
 private static String[] PROCEDURE_ACTIONS = { "Execute" };
 private StoredProcedure procedure;
 private DbRole privileges;

 public StoredProcedureNode2() {
  super();

  privilegeNames = PROCEDURE_ACTIONS;
  privilegeFlags = new int[PROCEDURE_ACTIONS.length];
  setObjectNameCaption(StoredProcedure.TYPE_NAME);
  setDefaultWidth(400);
 }

 public StoredProcedureNode2(ConnectionProfile pProfile,
   StoredProcedure procedure, DbRole privileges,
   String objectType, int roleFlag) {
  super(procedure._schema, procedure._name);

  privilegeNames = PROCEDURE_ACTIONS;
  privilegeFlags = new int[PROCEDURE_ACTIONS.length];
  setObjectNameCaption(StoredProcedure.TYPE_NAME);
  setObjectName(procedure._name);
  granteeType = roleFlag;
  this.objectType = objectType;
  this.procedure = procedure;
  this.privileges = privileges;
 }

 @Override
 public Icon getIcon() {
  return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
 }

 @Override
 public int getPrivilegeFlag(int index) {
  // With a role attached, index 0 is Execute; other indexes read as 0 and writes to them are
  // ignored.
  if (privileges == null)
   return super.getPrivilegeFlag(index);

  switch (index) {
   case 0:
    return privileges.executePriv;
   default:
    return 0;
  }
 }

 @Override
 public void setPrivilegeFlag(int index, int flag) {
  if (privileges == null) {
   super.setPrivilegeFlag(index, flag);
   return;
  }

  switch (index) {
   case 0:
    privileges.executePriv = flag;
    break;
  }
 }

 @Override
 public int getPrivilegeMode(int index) {
  // Every column reports mode 2.
  return 2;
 }

 /**
  * Returns Privileges object associated with this tree node.
  */
 @Override
 public DbRole getOwner() {
  // The attached role is re-pointed at this node's procedure on each call.
  if (privileges != null) {
   privileges.setOwner(procedure);

   return privileges;
  }

  // Without a role a new DbRole is built on each call, so edits made to it are not kept by this
  // node.
  DbRole p = new DbRole(procedure._name,
    procedure._schema,
    "Procedures", objectType,
    granteeType);

  p.executePriv = super.getPrivilegeFlag(0);

  p.setOwner(procedure);

  return p;
 }

 @Override
 public ObjectPrivilege copy() {
  StoredProcedureNode2 ret = null;

  try {
   ret = (StoredProcedureNode2) super.copy();

   if (privileges != null) {
    ret.privileges = privileges.duplicate();
   }

   if (procedure != null) {
    ret.procedure = procedure.copy();
   }
  } catch (Exception e) {
   e.printStackTrace();
  }

  return ret;
 }
}
