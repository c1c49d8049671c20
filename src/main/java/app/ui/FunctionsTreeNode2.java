/*
 * Privilege row for one user-defined function, holding a single Execute privilege. When built with
 * a DbRole, the Execute flag is read and written directly on that role; otherwise it lives in the
 * inherited flag array, and getOwner packs it into a new DbRole. copy deep-copies both the role
 * and the function, so edits to a copy do not reach the original.
 */
package app.ui;

import javax.swing.Icon;

public class FunctionsTreeNode2 extends ObjectPrivilege {
    protected String[] actionNames;
    private FunctionDefinition udf;
    private DbRole functions;

    public FunctionsTreeNode2() {
        // A single privilege name means the flag array has exactly one slot, index 0 for Execute.
        this.actionNames = new String[]{"Execute"};
        this.privilegeNames = this.actionNames;
        this.privilegeFlags = new int[this.actionNames.length];
        this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        this.setDefaultWidth(300);
    }

    public FunctionsTreeNode2(final ConnectionProfile connectionProfile, final FunctionDefinition udf, final DbRole functions, final String s, final int n) {
        super(udf._schema, udf._name);
        this.actionNames = new String[]{"Execute"};
        this.privilegeNames = this.actionNames;
        this.privilegeFlags = new int[this.actionNames.length];
        this.setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        // The displayed name appends the function's argument list as built for this connection, so
        // two functions with the same name but different arguments show different names.
        this.setObjectName(udf._name + udf.getArgumentList(connectionProfile));
        this.granteeType = n;
        this.objectType = s;
        this.udf = udf;
        this.functions = functions;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_UDFS");
    }

    @Override
    public int getPrivilegeFlag(final int n) {
        // Without a backing DbRole, flags live in the base class. With one, only index 0
        // maps to executePriv, other indexes read 0 and writes to them are ignored.
        if (this.functions == null) {
            return super.getPrivilegeFlag(n);
        }
        switch (n) {
            case 0: {
                return this.functions.executePriv;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public void setPrivilegeFlag(final int n, final int executePriv) {
        if (this.functions == null) {
            super.setPrivilegeFlag(n, executePriv);
            return;
        }
        switch (n) {
            case 0: {
                // Only index 0 is stored; control then falls into the empty default, so nothing
                // else happens.
                this.functions.executePriv = executePriv;
            }
            default: {}
        }
    }

    @Override
    public DbRole getOwner() {
        // The shared role is updated in place with this function as owner and returned itself, so
        // callers modify the same object this node reads its flags from.
        if (this.functions != null) {
            this.functions.setOwner(this.udf);
            return this.functions;
        }
        // Without a role, each call builds a fresh one from the function's name and schema and
        // copies Execute from base flag slot 0.
        final DbRole objectPrivileges = new DbRole(this.udf._name, this.udf._schema, "Functions", this.objectType, this.granteeType);
        objectPrivileges.executePriv = super.getPrivilegeFlag(0);
        objectPrivileges.setOwner(this.udf);
        return objectPrivileges;
    }

    @Override
    public ObjectPrivilege copy() {
        FunctionsTreeNode2 functionsTreeNode = null;
        try {
            // If the base copy throws, the stack trace is printed and null is returned; a failure
            // after that point returns a copy that may still share the role or the function with
            // this node.
            functionsTreeNode = (FunctionsTreeNode2) super.copy();
            if (this.functions != null) {
                functionsTreeNode.functions = this.functions.duplicate();
            }
            if (this.udf != null) {
                functionsTreeNode.udf = (FunctionDefinition) this.udf.copy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return functionsTreeNode;
    }
}
