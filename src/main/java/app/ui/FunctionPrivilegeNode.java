/*
 * Privilege entry for a function with six permissions, held in one of two places: a DbRole when
 * one was given, or otherwise the base class flag array sized to the permission list.
 * getPrivilegeFlag and setPrivilegeFlag route each index to whichever store is active, and
 * getOwner turns the flags into a DbRole tied to the function. copy replaces the role and function
 * on the copied node with their duplicate() and copy() results.
 */
package app.ui;

import javax.swing.Icon;

public class FunctionPrivilegeNode extends ObjectPrivilege {

    /**
     * The index order here is the index order used by the flag getter, the setter and getOwner;
     * for example, index 4 is Take Ownership.
     */
    private static String[] FUNCTION_PRIVILEGES = { 
			"Execute", 
			"References", 
			"Alter", 
			"Control", 
			"Take Ownership", 
			"View Definition" 
    };
    
    private FunctionDefinition function;
    
    private DbRole privileges;

    /**
     * The no-argument form leaves function and privileges unset, so the flags live in the base
     * class array.
     */
    public FunctionPrivilegeNode()
      {
        privilegeNames = FUNCTION_PRIVILEGES;
        privilegeFlags = new int[FUNCTION_PRIVILEGES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setDefaultWidth(350);
      }

    public FunctionPrivilegeNode(ConnectionProfile conn, FunctionDefinition function, DbRole priv, String caption, int type)
      {
        super(function._schema, function._name);
        privilegeNames = FUNCTION_PRIVILEGES;
        privilegeFlags = new int[FUNCTION_PRIVILEGES.length];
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
        
        // With a role present, indexes outside 0 to 5 read as 0.
        switch (index) 
          { 
            case 0: return privileges.executePriv; 
            case 1: return privileges.referencesPriv; 
            case 2: return privileges.alterPriv; 
            case 3: return privileges.controlPriv; 
            case 4: return privileges.takeOwnershipPriv; 
            case 5: return privileges.viewDefinitionPriv;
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
        
        // With a role present, an index outside 0 to 5 matches no case and the write is ignored.
        switch (index)
          {
            case 0: privileges.executePriv = value; break;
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
        // An existing role is returned itself, not a copy, after the function is set as its owner.
        if (privileges != null)
          {
            privileges.setOwner(function);
            return privileges;
          }
        
        // Without a role, a new one is built from the base class flags on each call, so edits to
        // the returned role do not reach this node.
        DbRole privs = new DbRole(function._name, function._schema, "Functions (Scalar)", objectType, granteeType);
        
        privs.executePriv = super.getPrivilegeFlag(0);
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
        FunctionPrivilegeNode node = null;
        
        try
          {
            node = (FunctionPrivilegeNode) super.copy();
            
            if (privileges != null)
              node.privileges = privileges.duplicate();
            
            if (function != null)
              node.function = (FunctionDefinition) function.copy();
          }
        catch (Exception e)
          {
            // On failure the trace is printed and the node built so far is returned, which is null
            // if super.copy itself failed.
            e.printStackTrace();
          }
        
        return node;
      }
  }
