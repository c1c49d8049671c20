/*
 * Like the table grant rows, a node keeps its six flags in one of two places. If a DbRole is given
 * to the five-argument constructor, every read and write goes to that role; otherwise the flags
 * live in the inherited flag array. getOwner returns either form as a DbRole tied to the function,
 * and copy duplicates both the role and the function for the new node.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Tree node for the six privileges of a table-valued function on SQL Server 2005 and later:
 * those of FunctionsTreeNode plus those FunctionPrivilegeNode adds for scalar functions, stored
 * either in a DbRole or in the base-class flags.
 */
public class TabularFunctionNode extends ObjectPrivilege {

    /**
     * Index order must match the switch cases in getPrivilegeFlag, setPrivilegeFlag and getOwner.
     */
    private static String[] TABULAR_PRIVILEGES = {
            "Select",
            "References",
            "Alter",
            "Control",
            "Take Ownership",
            "View Definition"
    };

    private FunctionDefinition function;

    private DbRole privileges;

    /**
     * The no-argument form sets a default width of 350 and leaves function and privileges null, so
     * flags are kept in the inherited array.
     */
    public TabularFunctionNode()
      {
        privilegeNames = TABULAR_PRIVILEGES;
        privilegeFlags = new int[TABULAR_PRIVILEGES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setDefaultWidth(350);
      }

    /**
     * caption becomes objectType and type becomes granteeType, and getOwner passes both on when it
     * has to build a new DbRole.
     */
    public TabularFunctionNode(ConnectionProfile conn, FunctionDefinition function, DbRole priv, String caption, int type)
      {
        super(function._schema, function._name);
        privilegeNames = TABULAR_PRIVILEGES;
        privilegeFlags = new int[TABULAR_PRIVILEGES.length];
        this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        this.setObjectName(function._name);
        this.granteeType = type;
        this.objectType = caption;

        this.function = function;
        this.privileges = priv;
      }

    @Override
    public Icon getIcon()
      {
        return EditorResources.getIcon("TREE_CONN_UDFS");
      }

    @Override
    public int getPrivilegeFlag(int index)
      {
        if (privileges == null)
          return super.getPrivilegeFlag(index);

        switch (index)
          {
            case 0: return privileges.selectPriv;
            case 1: return privileges.referencesPriv;
            case 2: return privileges.alterPriv;
            case 3: return privileges.controlPriv;
            case 4: return privileges.takeOwnershipPriv;
            case 5: return privileges.viewDefinitionPriv;
            // Indexes outside 0 to 5 read as 0, and setPrivilegeFlag ignores them.
            default: return 0;
          }
      }

    @Override
    public void setPrivilegeFlag(int index, int value)
      {
        if (privileges == null)
          {
            super.setPrivilegeFlag(index, value);
            return;
          }

        switch (index)
          {
            case 0: privileges.selectPriv = value; break;
            case 1: privileges.referencesPriv = value; break;
            case 2: privileges.alterPriv = value; break;
            case 3: privileges.controlPriv = value; break;
            case 4: privileges.takeOwnershipPriv = value; break;
            case 5: privileges.viewDefinitionPriv = value; break;
          }
      }

    @Override
    public DbRole getOwner()
      {
        if (privileges != null)
          {
            // The stored role is reattached to this node's function on every call before it is
            // returned.
            privileges.setOwner(function);
            return privileges;
          }

        // Without a role, each call builds a fresh DbRole of category Functions (Tabular) holding
        // copies of the six flags, so later flag changes on this node do not reach it.
        DbRole privs = new DbRole(function._name, function._schema, "Functions (Tabular)", objectType, granteeType);
        privs.selectPriv = super.getPrivilegeFlag(0);
        privs.referencesPriv = super.getPrivilegeFlag(1);
        privs.alterPriv = super.getPrivilegeFlag(2);
        privs.controlPriv = super.getPrivilegeFlag(3);
        privs.takeOwnershipPriv = super.getPrivilegeFlag(4);
        privs.viewDefinitionPriv = super.getPrivilegeFlag(5);
        privs.setOwner(function);
        return privs;
      }

    @Override
    public ObjectPrivilege copy()
      {
        TabularFunctionNode node = null;
        try
          {
            node = (TabularFunctionNode) super.copy();
            if (privileges != null)
              node.privileges = privileges.duplicate();
            // function.copy() must return a FunctionDefinition, or the cast throws and ends the
            // copy early.
            if (function != null)
              node.function = (FunctionDefinition) function.copy();
          }
        catch (Exception e)
          {
            // Any failure only prints the trace; node is then null if super.copy threw, or
            // otherwise the partly prepared copy.
            e.printStackTrace();
          }
        return node;
      }
  }
