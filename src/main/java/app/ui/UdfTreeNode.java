/*
 * Privilege entry for a user-defined function with two privileges, Execute and References. When
 * built with a DbRole, flag reads and writes go to that role's executePriv and referencesPriv.
 * Otherwise they use the inherited privilege flags. getOwner returns a DbRole in both cases,
 * building one from the inherited flags when none was given. copy duplicates the role and the
 * routine.
 */
package app.ui;

import javax.swing.Icon;

public class UdfTreeNode extends ObjectPrivilege {
    
    /**
     * Index 0 is Execute and index 1 is References, matching the cases in the flag accessors.
     */
    private static String[] TAB_NAMES = {"Execute", "References"
    };
    
    private FunctionDefinition routine = null;
    private DbRole scalarFunction = null;
    
    /**
     * Leaves routine and the role null, so flags use the inherited storage.
     */
    public UdfTreeNode(){
        privilegeNames = TAB_NAMES;
        privilegeFlags = new int[TAB_NAMES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        
        setDefaultWidth(350);
    }
    
    public UdfTreeNode(ConnectionProfile cp, FunctionDefinition routine, DbRole sf, String objType, int granteeType){
        super(routine._schema, routine._name);
        privilegeNames = TAB_NAMES;
        privilegeFlags = new int[TAB_NAMES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setObjectName(routine._name);
        this.granteeType = granteeType;
        this.objectType = objType;
        this.routine = routine;
        scalarFunction = sf;
    }
    
    public Icon getIcon(){
        return EditorResources.getIcon("TREE_CONN_UDFS");
    }
    
    public int getPrivilegeFlag(int index){
        if (scalarFunction == null)
            return super.getPrivilegeFlag(index);
        
        // When a role is set, any index other than 0 or 1 reads as 0.
        switch (index) {
        case 0:
            return scalarFunction.executePriv;
        case 1:
            return scalarFunction.referencesPriv;
        }

        return 0;
    }
    
    public void setPrivilegeFlag(int index, int value){
        if (scalarFunction == null){
            super.setPrivilegeFlag(index, value);
            return;
        }
        
        // When a role is set, any index other than 0 or 1 is ignored.
        switch (index) {
        case 0:
            scalarFunction.executePriv = value; 
            break;
        case 1:
            scalarFunction.referencesPriv = value;
            break;
        }

    }
    
    public DbRole getOwner(){
        if (scalarFunction != null){
            // The role's owner is set to the routine on each call before the role is returned.
            scalarFunction.setOwner(routine);
            return scalarFunction;
        }
        
        // Without a role, each call builds a new DbRole of kind "Functions (Scalar)" from the
        // inherited flags. Changes to the returned role therefore do not reach this node.
        DbRole sf = new DbRole(routine._name, routine._schema, "Functions (Scalar)", objectType, granteeType);
        sf.executePriv = super.getPrivilegeFlag(0);
        sf.referencesPriv = super.getPrivilegeFlag(1);
        sf.setOwner(routine);
        return sf;
    }
    
    public ObjectPrivilege copy(){
        UdfTreeNode o = null;
        try {
            o = (UdfTreeNode) super.copy();
            if (scalarFunction != null)
                o.scalarFunction = this.scalarFunction.duplicate();
            if (routine != null)
                o.routine = (FunctionDefinition) this.routine.copy();
        } catch (Exception e){
            e.printStackTrace();
        }
        
        return o;
    }

}
