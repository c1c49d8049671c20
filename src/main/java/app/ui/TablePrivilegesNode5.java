/*
 * Privilege holder for a table with seven flags, Select through Trigger, indexed in
 * PRIVILEGE_NAMES order. When built with a DbRole, the flags are read and written directly on that
 * role's fields; otherwise they live in the inherited privilegeFlags array sized to the seven
 * names. getOwner returns a DbRole in either case, attached to the table, and copy replaces the
 * role and table in its result with grants.duplicate() and table.copy().
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode5
    extends ObjectPrivilege
{
    /**
     * The index order here fixes the meaning of every flag index used by getPrivilegeFlag,
     * setPrivilegeFlag and getOwner.
     */
    private static final String[] PRIVILEGE_NAMES = {
        "Select", "Insert", "Update", "Delete", "References", "Rule", "Trigger" };

    private TableInfo2 table;
    private DbRole grants;

    // Constructors

    public TablePrivilegesNode5()
    {
        // This form has no table or role, so the flags stay in the inherited array.
        super();

        super.privilegeNames = PRIVILEGE_NAMES;
        super.privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
    }

    public TablePrivilegesNode5(TableInfo2 info9, DbRole grants, String objectType, int granteeType)
    {
        super(info9._schema, info9._name);

        super.privilegeNames = PRIVILEGE_NAMES;
        super.privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);

        // granteeType and objectType are inherited fields; getOwner passes them to a new DbRole
        // when no role was supplied.
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.table = info9;
        this.grants = grants;
    }

    // Public methods

    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLES");
    }

    public int getPrivilegeFlag(int i)
    {
        if (grants == null)
        {
            return super.getPrivilegeFlag(i);
        }
        else
        {
            // Index 0 is Select and 6 is Trigger; any index outside 0..6 reads as 0 instead of
            // failing.
            switch (i)
            {
                case 0:
                {
                    return grants.selectPriv;
                }

                case 1:
                {
                    return grants.insertPriv;
                }

                case 2:
                {
                    return grants.updatePriv;
                }

                case 3:
                {
                    return grants.deletePriv;
                }

                case 4:
                {
                    return grants.referencesPriv;
                }

                case 5:
                {
                    return grants.rulePriv;
                }

                case 6:
                {
                    return grants.triggerPriv;
                }

                default:
                {
                    return 0;
                }
            }
        }
    }

    public void setPrivilegeFlag(int i, int j)
    {
        if (grants == null)
        {
            super.setPrivilegeFlag(i, j);
        }
        else
        {
            // Writes go to the DbRole object passed to the constructor, so anyone else holding
            // that same object sees the change; indexes outside 0..6 are ignored.
            switch (i)
            {
                case 0:
                {
                    grants.selectPriv = j;
                    break;
                }

                case 1:
                {
                    grants.insertPriv = j;
                    break;
                }

                case 2:
                {
                    grants.updatePriv = j;
                    break;
                }

                case 3:
                {
                    grants.deletePriv = j;
                    break;
                }

                case 4:
                {
                    grants.referencesPriv = j;
                    break;
                }

                case 5:
                {
                    grants.rulePriv = j;
                    break;
                }

                case 6:
                {
                    grants.triggerPriv = j;
                    break;
                }
            }
        }
    }

    public DbRole getOwner()
    {
        if (grants != null)
        {
            // Returns the existing role object itself after pointing it at this table.
            grants.setOwner(table);
            return grants;
        }

        // Builds a new role from the array flags with category Tables; table must be set here,
        // because its _name and _schema are read.
        DbRole grants = new DbRole(table._name, table._schema, "Tables", super.objectType, super.granteeType);
        grants.selectPriv = super.getPrivilegeFlag(0);
        grants.insertPriv = super.getPrivilegeFlag(1);
        grants.updatePriv = super.getPrivilegeFlag(2);
        grants.deletePriv = super.getPrivilegeFlag(3);
        grants.referencesPriv = super.getPrivilegeFlag(4);
        grants.rulePriv = super.getPrivilegeFlag(5);
        grants.triggerPriv = super.getPrivilegeFlag(6);

        grants.setOwner(table);
        return grants;
    }

    public ObjectPrivilege copy()
    {
        TablePrivilegesNode5 copy = null;

        try
        {
            // If super.copy or either duplication throws, the stack trace is printed and the
            // result may be null or only partly copied.
            copy = (TablePrivilegesNode5)super.copy();

            if (this.grants != null)
            {
                copy.grants = this.grants.duplicate();
            }

            if (this.table != null)
            {
                copy.table = this.table.copy();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return copy;
    }
}
