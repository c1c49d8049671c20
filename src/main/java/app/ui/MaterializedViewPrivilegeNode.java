/*
 * Privilege row for one materialized view, with a single Select flag at index 0. With a DbRole
 * attached, the flag is read from and written to its selectPriv. Without one it uses the inherited
 * flags array, and getOwner then builds a new DbRole from that array. copy duplicates the role and
 * the view.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Privilege entry for a materialized view, whose one object privilege is Select. The flag lives
 * in the attached DbRole when there is one, otherwise in the inherited array.
 */
public class MaterializedViewPrivilegeNode extends ObjectPrivilege {
    /**
     * Every instance shares this array, but each gets its own privilegeFlags of the same length.
     */
    private static final String[] PRIVILEGES = new String[]{"Select"};

    private MaterializedView owner;
    private DbRole view;

    public MaterializedViewPrivilegeNode() {
        super();
        privilegeNames = PRIVILEGES;
        privilegeFlags = new int[PRIVILEGES.length];
        setObjectNameCaption(MaterializedView.MAT_VIEW_TYPE);
        setDefaultWidth(200);
        setMaxWidth(200);
    }

    public MaterializedViewPrivilegeNode(MaterializedView owner, DbRole info, String userName, int grantee) {
        super(owner._schema, owner._name);
        privilegeNames = PRIVILEGES;
        privilegeFlags = new int[PRIVILEGES.length];
        setObjectNameCaption(MaterializedView.MAT_VIEW_TYPE);
        // userName is stored in objectType. Both it and granteeType feed the DbRole that getOwner
        // builds when no role is attached.
        granteeType = grantee;
        objectType = userName;
        this.owner = owner;
        view = info;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_MATERIALIZEDVIEW");
    }

    @Override
    public int getPrivilegeFlag(int idx) {
        if (view == null)
            return super.getPrivilegeFlag(idx);
        // With a role attached, any index other than 0 reads as 0.
        return idx == 0 ? view.selectPriv : 0;
    }

    @Override
    public void setPrivilegeFlag(int idx, int flag) {
        // With a role attached, writes to indexes other than 0 are dropped.
        if (view == null)
            super.setPrivilegeFlag(idx, flag);
        else if (idx == 0)
            view.selectPriv = flag;
    }

    @Override
    public DbRole getOwner() {
        if (view != null) {
            view.setOwner(owner);
            return view;
        }
        DbRole info = new DbRole(owner._name, owner._schema, DbRole.MATERIALIZED_VIEWS, objectType, granteeType);
        info.selectPriv = super.getPrivilegeFlag(0);
        info.setOwner(owner);
        return info;
    }

    @Override
    public ObjectPrivilege copy() {
        MaterializedViewPrivilegeNode copy = null;
        try {
            // A failure here returns null. A failure in a later duplicate returns the copy with
            // only the fields set so far.
            copy = (MaterializedViewPrivilegeNode) super.copy();
            if (view != null)
                copy.view = view.duplicate();
            if (owner != null)
                copy.owner = owner.copy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy;
    }
}
