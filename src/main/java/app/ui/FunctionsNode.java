/*
 * Privilege-grid node for one user-defined function, with "Execute" as its single privilege
 * column. When it is built with a DbRole, the execute flag is read from and written to that role's
 * executePriv. Without one, the flag goes to the base class's privilegeFlags array. getOwner
 * returns a DbRole with the function attached, and copy duplicates both the role and the function,
 * so the copy edits separate state.
 */
package app.ui;

import javax.swing.Icon;

public class FunctionsNode extends ObjectPrivilege {

    /**
     * One entry, so index 0 is the only privilege; actionCodes is sized to match and is handed to
     * the base class as its flag array.
     */
    protected String defaultActions[] = { "Execute" };
    protected int actionCodes[] = new int[defaultActions.length];

    // User defined functions information
    private FunctionDefinition dbObject;
    private DbRole functionsInfo;

    /**
     * Leaves schema and name empty and dbObject and functionsInfo null, so flags go to the base
     * class array.
     */
    public FunctionsNode() {
        super("", "");
        this.privilegeNames = defaultActions;
        this.privilegeFlags = actionCodes;
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setDefaultWidth(300);
    }

    /**
     * The displayed object name is the function name followed by getArgumentList's text for the
     * profile. The objectName argument is stored as objectType, and isGroup as granteeType.
     */
    public FunctionsNode(ConnectionProfile profile, FunctionDefinition dbObject,
        DbRole functionsInfo, String objectName, int isGroup) {
        super((dbObject._schema), dbObject._name);
        this.privilegeNames = defaultActions;
        this.privilegeFlags = actionCodes;
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);

        String arglist = dbObject.getArgumentList(profile);
        setObjectName(dbObject._name + arglist);
        this.granteeType = isGroup;
        this.objectType = objectName;

        this.dbObject = dbObject;
        this.functionsInfo = functionsInfo;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_UDFS");
    }

    /**
     * With a role present, any index other than 0 reads 0.
     */
    @Override
    public int getPrivilegeFlag(int index) {
        if (functionsInfo == null) {
            return super.getPrivilegeFlag(index);
        }

        int rc = 0;
        switch (index) {
        case 0:
            rc = functionsInfo.executePriv;
            break;
        }
        return rc;
    }

    @Override
    public void setPrivilegeFlag(int index, int privilegeFlag) {
        if (functionsInfo == null) {
            super.setPrivilegeFlag(index, privilegeFlag);
        }
        else {
            switch (index) {
            case 0:
                functionsInfo.executePriv = privilegeFlag;
                break;
            }
        }
    }

    @Override
    public DbRole getOwner() {
        // With functionsInfo, dbObject is set on it on every call. Otherwise each call builds a
        // new DbRole holding the base class execute flag.
        if (functionsInfo != null) {
            functionsInfo.setOwner(dbObject);
            return functionsInfo;
        }
        
        DbRole rc = new DbRole(dbObject._name, dbObject._schema, "Functions", 
            objectType, granteeType);
        rc.executePriv = super.getPrivilegeFlag(0);
        rc.setOwner(dbObject);
        return rc;
    }

    /**
     * Starts from the base copy, then swaps in a duplicated role and a copied function, so
     * changing flags on the copy leaves this node's role unchanged. A failure is printed, and the
     * possibly null or partly copied result is returned.
     */
    @Override
    public ObjectPrivilege copy() {
        FunctionsNode rc = null;
        try {
            rc = (FunctionsNode) super.copy();
            if (functionsInfo != null) {
                rc.functionsInfo = functionsInfo.duplicate();
            }
            if (dbObject != null) {
                rc.dbObject = (FunctionDefinition) dbObject.copy();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return rc;
    }
}
