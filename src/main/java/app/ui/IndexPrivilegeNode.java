/*
 * Privilege row for an index definition with a single Control column. The flag lives in the DbRole
 * indexes when one was given and otherwise in the inherited privilegeFlags array;
 * getPrivilegeFlag, setPrivilegeFlag and getOwner each branch on that. copy replaces the role and
 * table in the clone with the results of duplicate and copyWithColumns.
 */
package app.ui;

import javax.swing.Icon;

public class IndexPrivilegeNode extends ObjectPrivilege {
    private static final String[] columnNames = new String[] {
        "Control"
    };

    private IndexDefinition table;
    private DbRole indexes;

    public IndexPrivilegeNode() {
        super("", "");
        privilegeNames = columnNames;
        // One flag slot per column name, so exactly one.
        privilegeFlags = new int[columnNames.length];
        setObjectNameCaption(IndexDefinition.typeLabel);
        // Only the no-argument form fixes the width at 175.
        setDefaultWidth(175);
        setMaxWidth(175);
    }

    public IndexPrivilegeNode(IndexDefinition table, DbRole indexes, String objectType, int granteeType) {
        super(table._schema, table.name);
        privilegeNames = columnNames;
        privilegeFlags = new int[columnNames.length];
        setObjectNameCaption(IndexDefinition.typeLabel);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.table = table;
        this.indexes = indexes;
    }

    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_INDEXES");
    }

    public int getPrivilegeFlag(int index) {
        if (indexes == null)
            return super.getPrivilegeFlag(index);

        // Only column 0 maps to the role's controlPriv; any other index reads 0.
        switch (index) {
            case 0: return indexes.controlPriv;
            default: return 0;
        }
    }

    public void setPrivilegeFlag(int index, int flag) {
        // Without a role the flag goes to the inherited array; with one, only column 0 is stored
        // and other indexes are dropped.
        if (indexes == null)
            super.setPrivilegeFlag(index, flag);
        else
            switch (index) {
                case 0: indexes.controlPriv = flag; break;
            }
    }

    public int getPrivilegeMode(int index) {
        // Column 0 reports mode 2; other columns defer to the superclass.
        if (index == 0)
            return 2;
        
        return super.getPrivilegeMode(index);
    }

    public DbRole getOwner() {
        if (indexes != null) {
            indexes.setOwner(table);
            return indexes;
        }

        // No role yet: build one from the table's name and schema, carrying the flag currently
        // held in the inherited array.
        DbRole owner = new DbRole(table.name, table._schema, 
                                "Indexes", objectType, granteeType);
        owner.controlPriv = super.getPrivilegeFlag(0);  
        owner.setOwner(table);
        return owner;
    }

    public ObjectPrivilege copy() {
        IndexPrivilegeNode copy = null;
        try {
            copy = (IndexPrivilegeNode)super.copy();
            if (indexes != null)
                copy.indexes = indexes.duplicate();
            if (table != null)
                copy.table = table.copyWithColumns();
        } catch (Exception e) {
            // On any failure the stack trace is printed and copy is returned as it stands, null if
            // super.copy threw.
            e.printStackTrace();
        }
        return copy;
    }
}
