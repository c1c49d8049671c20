/*
 * Privilege row for a view with nine privilege columns whose labels and ordinals line up. When
 * built around a DbRole, flag reads and writes go straight to that role's fields; otherwise they
 * use the inherited flag storage sized to the label count. getOwner turns either form into a
 * DbRole tied to the view, and copy duplicates the role and the view entry.
 */
package app.ui;

import javax.swing.Icon;

public class PermissionNode extends ObjectPrivilege
{
    private ViewEntry reference;
    private DbRole permissions;

    /**
     * Ordinal order here must match the switch cases below: index 2, "Update", maps to updatePriv.
     */
    private static String[] PRIVILEGE_LABELS = {"Select", "Insert", "Update", "Delete", "References", "Alter", "Control", "Take Ownership", "View Definition"};

    public PermissionNode()
    {
        // The shared static array is assigned, not copied, so every instance refers to the same
        // labels.
        privilegeNames = PRIVILEGE_LABELS;
        privilegeFlags = new int[PRIVILEGE_LABELS.length];
        setObjectNameCaption(ViewEntry.VIEW_LABEL);
        // Only this constructor sets the widths to 150; the four-argument constructor leaves them
        // as inherited.
        setDefaultWidth(150);
        setMaxWidth(150);
    }

    public PermissionNode(ViewEntry reference, DbRole permissions, String objectType, int granteeType)
    {
        // reference is dereferenced here, so it must be non-null; permissions may be null.
        super(reference._schema, reference._name);
        privilegeNames = PRIVILEGE_LABELS;
        privilegeFlags = new int[PRIVILEGE_LABELS.length];
        setObjectNameCaption(ViewEntry.VIEW_LABEL);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.reference = reference;
        this.permissions = permissions;
    }

    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_VIEWS");
    }

    public int getPrivilegeFlag(int ordinal)
    {
        if (permissions == null)
        {
            return super.getPrivilegeFlag(ordinal);
        }
        switch (ordinal)
        {
            case 0:
                return permissions.selectPriv;
            case 1:
                return permissions.insertPriv;
            case 2:
                return permissions.updatePriv;
            case 3:
                return permissions.deletePriv;
            case 4:
                return permissions.referencesPriv;
            case 5:
                return permissions.alterPriv;
            case 6:
                return permissions.controlPriv;
            case 7:
                return permissions.takeOwnershipPriv;
            case 8:
                return permissions.viewDefinitionPriv;
        }
        // Ordinals outside 0 to 8 read as 0 when a role is attached.
        return 0;
    }

    public void setPrivilegeFlag(int ordinal, int value)
    {
        // Without a role, ordinals go to the inherited storage; with one, an ordinal outside 0 to
        // 8 is ignored.
        if (permissions == null)
        {
            super.setPrivilegeFlag(ordinal, value);
        }
        else
        {
            switch (ordinal)
            {
                case 0:
                    permissions.selectPriv = value;
                    break;
                case 1:
                    permissions.insertPriv = value;
                    break;
                case 2:
                    permissions.updatePriv = value;
                    break;
                case 3:
                    permissions.deletePriv = value;
                    break;
                case 4:
                    permissions.referencesPriv = value;
                    break;
                case 5:
                    permissions.alterPriv = value;
                    break;
                case 6:
                    permissions.controlPriv = value;
                    break;
                case 7:
                    permissions.takeOwnershipPriv = value;
                    break;
                case 8:
                    permissions.viewDefinitionPriv = value;
                    break;
            }
        }
    }

    public DbRole getOwner()
    {
        if (permissions != null)
        {
            // Sets the owner on the attached role and returns that role itself, so callers share
            // it with this node.
            permissions.setOwner(reference);
            return permissions;
        }
        // Builds a fresh role under the "Views" category from the inherited flags. This needs
        // reference to be set, which the no-argument constructor does not do.
        DbRole role = new DbRole(reference._name, reference._schema, "Views", objectType, granteeType);
        role.selectPriv        = super.getPrivilegeFlag(0);
        role.insertPriv        = super.getPrivilegeFlag(1);
        role.updatePriv        = super.getPrivilegeFlag(2);
        role.deletePriv        = super.getPrivilegeFlag(3);
        role.referencesPriv    = super.getPrivilegeFlag(4);
        role.alterPriv         = super.getPrivilegeFlag(5);
        role.controlPriv       = super.getPrivilegeFlag(6);
        role.takeOwnershipPriv = super.getPrivilegeFlag(7);
        role.viewDefinitionPriv = super.getPrivilegeFlag(8);
        role.setOwner(reference);
        return role;
    }

    public ObjectPrivilege copy()
    {
        PermissionNode pn = null;
        try
        {
            // The role and the view entry are replaced by their duplicate() and copy() results
            // rather than kept from super.copy.
            pn = (PermissionNode)super.copy();
            if (permissions != null)
            {
                pn.permissions = permissions.duplicate();
            }
            if (reference != null)
            {
                pn.reference = (ViewEntry)reference.copy();
            }
        }
        catch (Exception e)
        {
            // On any exception the trace is printed and pn is returned as it stands, which is null
            // if super.copy itself failed.
            e.printStackTrace();
        }
        return pn;
    }
}
