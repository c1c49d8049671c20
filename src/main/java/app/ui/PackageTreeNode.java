/*
 * Represents the Execute privilege of a database package as a privilege-tree node. When it is
 * built with a DbRole, the single privilege flag is read from and written to that role's
 * executePriv field. Without one, the inherited flag array holds it. getOwner always returns a
 * role bound to the DbPackage, and copy deep-copies both the role and the package onto the
 * superclass copy.
 */
package app.ui;

import javax.swing.Icon;

/**
 * contains package information
 */
public class PackageTreeNode extends ObjectPrivilege {

    private DbPackage schemaContext;
    private DbRole packageNode;

    public PackageTreeNode() {
        privilegeNames = actions;
        // One flag per entry in actions, so index 0 is Execute.
        privilegeFlags = new int[actions.length];
        setObjectNameCaption( DbPackage.PACKAGE_TYPE_NAME );

        setDefaultWidth( 300 );
        setMaxWidth( 150 );

    }

    public PackageTreeNode(DbPackage schemaContext, DbRole packageNode, String objectType, int granteeType) {
        super(schemaContext._schema, schemaContext.packageName);
        privilegeNames = actions;
        privilegeFlags = new int[actions.length];
        setObjectNameCaption(DbPackage.PACKAGE_TYPE_NAME);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.schemaContext = schemaContext;
        this.packageNode = packageNode;

    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_PACKAGE");
    }

    @Override
    public int getPrivilegeFlag(int index) {
        // With a role attached, only index 0 maps to a stored value; every other index reads as 0.
        if (packageNode == null) {
            return super.getPrivilegeFlag(index);
        } else {
            switch (index) {
                case 0: return packageNode.executePriv;
                default: return 0;
            }
        }
    }
    @Override
    public void setPrivilegeFlag(int index, int value) {
        if (packageNode == null) {
            super.setPrivilegeFlag(index, value);
        } else {
            // Indexes other than 0 are silently ignored when a role is attached.
            switch (index) {
                case 0: packageNode.executePriv = value; break;
            }
        }
    }

    @Override
    public DbRole getOwner() {
        if (packageNode != null) {
            packageNode.setOwner(schemaContext);
            return packageNode;
        } else {

            // A new role is built on each call from the inherited flag 0 and is not stored in this
            // node.
            DbRole role = new DbRole(schemaContext.packageName, schemaContext._schema, "Packages", objectType, granteeType);
            role.executePriv = super.getPrivilegeFlag(0);
            role.setOwner(schemaContext);
            return role;
        }
    }

    @Override
    public ObjectPrivilege copy() {
        PackageTreeNode newNode = null;
        try {
            // If any step throws, the trace is printed and newNode is returned as it stands, which
            // is null when super.copy itself failed.
            newNode = (PackageTreeNode) super.copy();
            if (packageNode != null) {
                newNode.packageNode = packageNode.duplicate();
            }
            if (schemaContext != null) {
                newNode.schemaContext = schemaContext.copy();
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        return newNode;
    }

    private static final String[] actions = {"Execute"};
}
