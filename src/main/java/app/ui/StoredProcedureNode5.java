/*
 * Privilege entry for one stored procedure, with a single privilege, Execute, at index 0. When a
 * DbRole state object is attached, the Execute flag is read from and written to its executePriv
 * field; otherwise the inherited privilegeFlags array holds it. getOwner returns that DbRole with
 * the procedure set as owner, or builds a new one from the inherited flag. copy duplicates both
 * the state object and the procedure.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedureNode5 extends ObjectPrivilege
{
    private static String[] actionNames;
    private StoredProcedure procedure;
    private DbRole procedureState;
    
    public StoredProcedureNode5() {
        // privilegeFlags gets one slot because actionNames holds only Execute. The static block
        // that fills actionNames runs at class initialisation, before any constructor.
        this.privilegeNames = StoredProcedureNode5.actionNames;
        this.privilegeFlags = new int[StoredProcedureNode5.actionNames.length];
        this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
        this.setDefaultWidth(400);
    }
    
    public StoredProcedureNode5(final ConnectionProfile connectionProfile, final StoredProcedure procedure, final DbRole procedureState, final String objectType, final int granteeType) {
        super(procedure._schema, procedure._name);
        this.privilegeNames = StoredProcedureNode5.actionNames;
        this.privilegeFlags = new int[StoredProcedureNode5.actionNames.length];
        this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
        this.setObjectName(procedure._name);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.procedure = procedure;
        this.procedureState = procedureState;
    }
    
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
    }
    
    public int getPrivilegeFlag(final int n) {
        // Without a state object, the inherited flag is used. With one, only index 0 maps to
        // executePriv and every other index reads 0.
        if (this.procedureState == null) {
            return super.getPrivilegeFlag(n);
        }
        switch (n) {
            case 0: {
                return this.procedureState.executePriv;
            }
            default: {
                return 0;
            }
        }
    }
    
    public void setPrivilegeFlag(final int n, final int n2) {
        if (this.procedureState == null) {
            super.setPrivilegeFlag(n, n2);
            return;
        }
        // When a state object is attached, indexes other than 0 are ignored.
        switch (n) {
            case 0: {
                this.procedureState.executePriv = n2;
                break;
            }
        }
    }
    
    /**
     * Every privilege reports mode 2, whatever the index.
     */
    public int getPrivilegeMode(final int n) {
        return 2;
    }
    
    public DbRole getOwner() {
        if (this.procedureState != null) {
            this.procedureState.setOwner(this.procedure);
            return this.procedureState;
        }
        // Built fresh on each call when there is no state object, so changes to the returned
        // DbRole do not flow back into this node.
        final DbRole objectPrivileges = new DbRole(this.procedure._name, this.procedure._schema, "Procedures", super.objectType, super.granteeType);
        objectPrivileges.executePriv = super.getPrivilegeFlag(0);
        objectPrivileges.setOwner(this.procedure);
        return objectPrivileges;
    }
    
    /**
     * If super.copy or either duplication throws, the stack trace is printed and the result is
     * null or only partly deep-copied.
     */
    public ObjectPrivilege copy() {
        StoredProcedureNode5 storedProcedureNode5 = null;
        try {
            storedProcedureNode5 = (StoredProcedureNode5)super.copy();
            if (this.procedureState != null) {
                storedProcedureNode5.procedureState = this.procedureState.duplicate();
            }
            if (this.procedure != null) {
                storedProcedureNode5.procedure = this.procedure.copy();
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        return storedProcedureNode5;
    }
    
    static {
        StoredProcedureNode5.actionNames = new String[] { "Execute" };
    }
}
