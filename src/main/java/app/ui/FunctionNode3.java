package app.ui;

import javax.swing.Icon;

/**
 *  A FunctionPrivilege is a ObjectPrivilege that adds a function definition.
 */
public class FunctionNode3 extends ObjectPrivilege
{
    /**
     * The only privilege. Index 0 in the flag methods below means Execute.
     */
    private static final String ACTIONS[] = { "Execute" };
    private FunctionDefinition function;
    private DbRole detail;

    //*****************************************************************
    // Constructor
    //*****************************************************************

    public FunctionNode3(ConnectionProfile cp, FunctionDefinition function, DbRole owner, String dbType, int granteeType)
    {
        super(function._schema, function._name);
        
        this.privilegeNames = ACTIONS;
        // One flag per action, all starting at zero.
        this.privilegeFlags = new int[this.privilegeNames.length];

        this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        this.setObjectName(function._name);
        
        this.granteeType = granteeType;
        this.objectType = dbType;
        this.function = function;
        
        this.detail = owner;
    }

    /**
     *  Constructor
     */
    public FunctionNode3()
    {
    	this.privilegeNames = ACTIONS;
        this.privilegeFlags = new int[this.privilegeNames.length];
        this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
    	
        this.setDefaultWidth(300);
    }
    
    //*****************************************************************
    // Public methods
    //*****************************************************************

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_UDFS");
    }
    
    //*****************************************************************
    // access to user detail
    //*****************************************************************

    /**
     *  Get the set of privileges that the user has been granted for this
     *  privilege item.
     */
    @Override
    public int getPrivilegeFlag(int privilege)
    {
        // Without a detail, flags are kept in this object. With one, they are read from and
        // written to the detail, so edits reach the shared DbRole.
        if(detail == null)
        {
            return super.getPrivilegeFlag(privilege);
        
        } else
        {
            switch(privilege)
            {
                case 0: return detail.executePriv;
            }
            
            // With a detail attached, any index other than 0 reads as 0.
            return 0;
        }
    }

    /**
     *  Set the set of privileges that the user has been granted for this
     *  privilege item.
     */
    @Override
    public void setPrivilegeFlag(int privilege, int flag)
    {
        if(detail == null)
        {
            super.setPrivilegeFlag(privilege, flag);
        
        } else
        {
            switch(privilege)
            {
                // With a detail attached, writes to any other index are ignored.
                case 0: detail.executePriv = flag;
            }
        }
    }

    //*****************************************************************
    // item copy methods
    //*****************************************************************

    /**
     *  Get the DbRole detail that represent the
     *  access that has been granted to this object name. These
     *  details include flags that are set for each privilege
     *  that the object can support.
     */
    @Override
    public DbRole getOwner()
    {
        if(detail != null)
        {
            // The function is re-attached on every call before the shared detail is returned.
            detail.setOwner(function);
            return detail;
        
        } else
        {
            // Without a detail, a new DbRole is built on each call from the local
            // Execute flag. Changes made to it do not flow back into this node.
            DbRole privileges = new DbRole(function._name, function._schema, "Functions", objectType, this.granteeType);
            privileges.executePriv = super.getPrivilegeFlag(0);
            privileges.setOwner(function);
            
            return privileges;
        }
    }

    /**
     *  Create a copy of this ObjectPrivilege that does not contain
     *  parent reference.
     */
    @Override
    public ObjectPrivilege copy()
    {
        FunctionNode3 copy = null;
        
        try
        {
        	// Duplicates detail and function so the copy shares neither with this node. If copying
        	// fails, the trace is printed and null or a partly copied node is returned.
        	copy = (FunctionNode3) super.copy();
            if(detail != null)
                copy.detail = detail.duplicate();
            
            if(function != null)
            	copy.function = (FunctionDefinition) function.copy();
            
            return copy;
        
        } catch(Exception e)
        {
        	e.printStackTrace();
        }
        
  		return copy;
    }
}
