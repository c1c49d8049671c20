/*
 * Privilege row for a sequence, with two columns, Select at index 0 and Alter at index 1. When the
 * row is built around a DbRole, flag reads and writes go straight to that role's selectPriv and
 * alterPriv fields. Without a role, they fall back to the inherited privilegeFlags array. getOwner
 * turns either form into a DbRole tied to the owning sequence, and copy duplicates the role and
 * the owner so the copy shares neither with the source.
 */
package app.ui;

import javax.swing.Icon;

public class SequencePrivilegesNode extends ObjectPrivilege {
    private static final String[] PRIVILEGES = new String[]{"Select", "Alter"};

    private SequenceObject owner;
    private DbRole sequence;

    /**
     * With no owner and no role, flags live only in the inherited array, and the column width is
     * fixed at 200.
     */
    public SequencePrivilegesNode() {
        super();
        privilegeNames = PRIVILEGES;
        privilegeFlags = new int[PRIVILEGES.length];
        setObjectNameCaption(SequenceObject.typeLabel);
        setDefaultWidth(200);
        setMaxWidth(200);
    }

    /**
     * objectType receives the user name here, and getOwner later passes it on to a new DbRole.
     */
    public SequencePrivilegesNode(SequenceObject owner, DbRole info, String userName, int grantee) {
        super(owner._schema, owner._name);
        privilegeNames = PRIVILEGES;
        privilegeFlags = new int[PRIVILEGES.length];
        setObjectNameCaption(SequenceObject.typeLabel);
        granteeType = grantee;
        objectType = userName;
        this.owner = owner;
        sequence = info;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_SEQUENCES");
    }

    @Override
    public int getPrivilegeFlag(int idx) {
        // When a role is present, index 0 reads selectPriv, index 1 reads alterPriv, and any other
        // index yields 0.
        if (sequence == null)
            return super.getPrivilegeFlag(idx);
        int flag = 0;
        switch (idx) {
            case 0:
                flag = sequence.selectPriv;
                break;
            case 1:
                flag = sequence.alterPriv;
                break;
        }

        return flag;
    }

    @Override
    public void setPrivilegeFlag(int idx, int flag) {
        // When a role is present, writes to an index other than 0 or 1 are ignored.
        if (sequence == null)
            super.setPrivilegeFlag(idx, flag);
        else {
            switch (idx) {
                case 0:
                    sequence.selectPriv = flag;
                    break;
                case 1:
                    sequence.alterPriv = flag;
                    break;
            }
        }
    }

    @Override
    public DbRole getOwner() {
        DbRole info = null;
        // An existing role is returned as it is, after being rebound to the current owner.
        if (sequence != null) {
            info = sequence;
            sequence.setOwner(owner);
            return info;
        }
        // Without a role, a new one is built from the owner's name and schema, the label
        // "Sequences", the user name and the grantee type, and is filled from the inherited flags.
        info = new DbRole(owner._name, owner._schema, "Sequences", objectType, granteeType);

        info.selectPriv = super.getPrivilegeFlag(0);
        info.alterPriv = super.getPrivilegeFlag(1);
        info.setOwner(owner);
        return info;
    }

    @Override
    public ObjectPrivilege copy() {
        SequencePrivilegesNode copy = null;
        // A failure is printed rather than thrown; if super.copy itself fails, null is returned.
        try {
            copy = (SequencePrivilegesNode) super.copy();
            if (sequence != null)
                copy.sequence = sequence.duplicate();
            if (owner != null)
                copy.owner = owner.copy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy;
    }
}
