/*
 * Gives one grantee's Use privilege on a tablespace as an ObjectPrivilege. Flag access, getOwner
 * and copy all branch on whether a DbRole was supplied. With one, that object holds the flag and
 * is handed out as the owner. Without one, the inherited flag array holds it, and getOwner builds
 * a fresh DbRole on each call from the connection name, the tablespace name and the grantee type.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Privilege row for a tablespace with one privilege, Use. When a loaded DbRole is
 * present, flag reads and writes go to its usePriv; otherwise they go to the inherited flag array.
 */
public class DB2TablespacePrivilegeNode extends ObjectPrivilege
{
    private static final String[] ACTION_NAMES = { "Use" };

    private TablespaceInfo connection; // parent
    private DbRole tablespace; // for loading

    public DB2TablespacePrivilegeNode() {
        // With this constructor connection and tablespace stay null, so flags live in the
        // inherited array.
        super("", "");
        privilegeNames = ACTION_NAMES;
        // There is one flag slot per entry in ACTION_NAMES, so index 0 is Use.
        privilegeFlags = new int[ACTION_NAMES.length];

        setObjectNameCaption(TablespaceInfo.TYPE_LABEL);
        setDefaultWidth(200);
        setSchemaSupported(false);
    }

    public DB2TablespacePrivilegeNode(TablespaceInfo connection, DbRole tablespace, String tableespaceName, int type) {
        // The connection must be non-null here, since its name is read immediately.
        super("", connection.name);
        privilegeNames = ACTION_NAMES;
        privilegeFlags = new int[ACTION_NAMES.length];

        setObjectNameCaption(TablespaceInfo.TYPE_LABEL);

        this.granteeType = type;
        // The tablespace name is stored in objectType, which getOwner passes to any DbRole it
        // builds.
        objectType = tableespaceName;
        this.connection = connection;
        this.tablespace = tablespace;

        setSchemaSupported(false);
    }

    @Override
    public boolean hasSchema()
    {
        return false;
    }

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLESPACES");
    }

    @Override
    public int getPrivilegeFlag(int index)
    {
        if (tablespace == null) {
            return super.getPrivilegeFlag(index);
        }

        switch (index) {
            case 0:
                return tablespace.usePriv;
        }

        // When tablespace is set, any index other than 0 reads as 0.
        return 0;
    }

    @Override
    public void setPrivilegeFlag(int index, int flag)
    {
        if (tablespace == null) {
            super.setPrivilegeFlag(index, flag);
            return;
        }

        // With a DbRole loaded, writes to any index other than 0 are dropped.
        switch (index) {
            case 0:
                tablespace.usePriv = flag;
                break;
        }
    }

    @Override
    public DbRole getOwner()
    {
        // Without a loaded DbRole, connection must be set, because its name is read below.
        if (tablespace != null) {
            return tablespace;
        }

        // Build a new tablespace DbRole object
        DbRole tablespace2 = new DbRole(connection.name, "", "Tablespaces", objectType, granteeType);

        // The Use flag is copied from the array into the new object. Later changes to the returned
        // DbRole do not come back to this node, since it is not stored.
        tablespace2.usePriv = super.getPrivilegeFlag(0);

        return tablespace2;
    }

    @Override
    public ObjectPrivilege copy()
    {
        // Any exception is printed and whatever was built is returned; that is null if super.copy
        // failed.
        DB2TablespacePrivilegeNode tpn = null;
        try {
            tpn = (DB2TablespacePrivilegeNode) super.copy();

            if (tablespace != null) {
                // The copy's DbRole and connection are replaced with the results of duplicate and
                // deepCopy instead of the references super.copy left.
                tpn.tablespace = tablespace.duplicate();
            }
            if (connection != null) {
                tpn.connection = connection.deepCopy();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return tpn;
    }
}
