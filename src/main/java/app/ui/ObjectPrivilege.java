/*
 * Holds the privilege state of one database object for one grantee: parallel arrays of privilege
 * names and int flags indexed by position, plus schema, object, host, database, grantor and
 * display settings. The arrays start null and are protected, so they must be assigned before any
 * count, flag or copy call. Flags are compared with NONE, GRANT and REVOKE. hasPrivilege and
 * hasDifferentPrivileges scan them by index, and copy returns a clone with its own arrays, so
 * editing its flags leaves the source unchanged.
 */
package app.ui;

import javax.swing.Icon;

public class ObjectPrivilege implements Cloneable
{

    /**
     * Evaluated once during class initialization; getGranteeTypeLabel returns these for grantee
     * types 0 and 1.
     */
    protected static final String granteeUserLabel = Messages.get("ObjectPermission.granteeUser", "User");
    protected static final String granteeRoleLabel = Messages.get("ObjectPermission.granteeRole", "Role");

    /**
     * Values stored in privilegeFlags; hasPrivilege treats any value other than 0 (NONE) as a held
     * privilege.
     */
    public static final int NONE = 0;
    public static final int GRANT = 1;
    public static final int REVOKE = 2;

    protected static final String selectLabel = "Select";
    protected static final String insertLabel = "Insert";
    protected static final String updateLabel = "Update";
    protected static final String deleteLabel = "Delete";
    protected static final String executeLabel = "Execute";
    protected static final String triggerLabel = "Trigger";
    protected static final String ruleLabel = "Rule";
    protected static final String alterLabel = "Alter";
    protected static final String bindLabel = "Bind";
    protected static final String controlLabel = "Control";
    protected static final String indexLabel = "Index";
    protected static final String referencesLabel = "References";

    protected static final String underLabel = "Under";
    protected static final String createLabel = "Create";
    protected static final String dropLabel = "Drop";
    protected static final String grantLabel = "Grant";
    protected static final String tempLabel = "Temp";
    protected static final String alterInLabel = "Alter In";
    protected static final String createInLabel = "Create In";
    protected static final String dropInLabel = "Drop In";
    protected static final String onCommitRefreshLabel = "On Commit Refresh";
    protected static final String queryReWriteLabel = "Query ReWrite";
    protected static final String useLabel = "Use";
    protected static final String usageLabel = "Usage";
    protected static final String takeOwnershipLabel = "Take Ownership";

    protected static final String viewDefinitionLabel = "View Definition";

    /**
     * Parallel arrays: privilegeFlags[i] holds the state for privilegeNames[i]. getPrivilegeCount
     * uses only the names length, so the flags array must be at least as long.
     */
    protected String[] privilegeNames = null;
    protected int[] privilegeFlags = null;

    private boolean active = true;

    private String objectNameCaption = Messages.get("ObjectPermission.captionObjectName", "Name");
    private String objectName;
    /**
     * Defaults to SchemaGroup.schemaType until setGrantor is called.
     */
    private String grantor = SchemaGroup.schemaType;
    private String schemaName;
    protected String hostName;
    protected String databaseName;

    /**
     * Both start at 100 and are only stored and returned here.
     */
    private int defaultWidth = 100;
    private int maxWidth = 100;

    private boolean schemaSupported = true;

    protected int granteeType;
    protected String objectType;

    public ObjectPrivilege()
    {
        // Uses schema "empty" and object name "default"; objectType stays null and granteeType
        // stays 0, which labels the grantee as a user.
        this("empty", "default");
    }

    public ObjectPrivilege(String schemaName, String objectName)
    {
        this.schemaName = schemaName;
        this.objectName = objectName;
    }

    /**
     * Leaves schemaName and objectName null, so getQualifiedName returns null until setObjectName
     * is called.
     */
    public ObjectPrivilege(String objectType, int granteeType)
    {
        this.objectType = objectType;
        this.granteeType = granteeType;
    }

    /**
     * Returns true on the first nonzero flag, so REVOKE counts as well as GRANT; an empty array
     * gives false.
     */
    public boolean hasPrivilege()
    {
        int cnt = getPrivilegeCount();
        for (int i = 0; i < cnt; i++)
        {
            int flag = getPrivilegeFlag(i);
            if (flag != 0)
            {
                return true;
            }
        }
        return false;
    }

    public void setSchemaSupported(boolean b)
    {
        this.schemaSupported = b;
    }

    public boolean hasSchema()
    {
        return schemaSupported;
    }

    public void setObjectNameCaption(String objectNameCaption)
    {
        this.objectNameCaption = objectNameCaption;
    }

    public String getObjectNameCaption()
    {
        return objectNameCaption;
    }

    public void setGrantor(String grantor)
    {
        this.grantor = grantor;
    }

    public String getGrantor()
    {
        return grantor;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName(String s)
    {
        objectName = s;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public void setSchemaName(String s)
    {
        schemaName = s;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    public void setDatabaseName(String s)
    {
        databaseName = s;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String s)
    {
        hostName = s;
    }

    public void setDefaultWidth(int width)
    {
        defaultWidth = width;
    }

    public int getDefaultWidth()
    {
        return defaultWidth;
    }

    public void setMaxWidth(int width)
    {
        maxWidth = width;
    }

    public int getMaxWidth()
    {
        return maxWidth;
    }

    /**
     * Example: schema "hr" and object "emp" give "hr.emp"; a null or empty schema gives just
     * "emp".
     */
    public String getQualifiedName()
    {
        if (schemaName == null || schemaName.length() == 0)
        {
            return objectName;
        } else
        {
            return schemaName + '.' + objectName;
        }
    }

    public String getObjectType()
    {
        return objectType;
    }

    public void setObjectType(String s)
    {
        objectType = s;
    }

    public int getGranteeType()
    {
        return granteeType;
    }

    public void setGranteeType(int granteeType)
    {
        this.granteeType = granteeType;
    }

    /**
     * 0 maps to the user label and 1 to the role label; any other value yields the generic name
     * caption.
     */
    public String getGranteeTypeLabel()
    {
        if (granteeType == 0)
        {
            return granteeUserLabel;
        }
        if (granteeType == 1)
        {
            return granteeRoleLabel;
        }

        // this is used as column caption
        return Messages.get("ObjectPermission.captionGranteeName", "Name");
    }

    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLES");
    }

    public String getPrivilegeName(int index)
    {
        return privilegeNames[index];
    }

    public int getPrivilegeCount()
    {
        return privilegeNames.length;
    }

    public int getPrivilegeFlag(int index)
    {
        return privilegeFlags[index];
    }

    public void setPrivilegeFlag(int index, int flag)
    {
        privilegeFlags[index] = flag;
    }

    /**
     * The index is ignored: every privilege gets mode 3 while active and 2 after setActive(false).
     */
    public int getPrivilegeMode(int index)
    {
        return active ? 3 : 2;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public DbRole getOwner()
    {
        return null;
    }

    /**
     * Compares flags position by position up to o1's count, so o2 needs at least that many flags
     * or the call throws ArrayIndexOutOfBoundsException.
     */
    public static boolean hasDifferentPrivileges(ObjectPrivilege o1, ObjectPrivilege o2)
    {
        int cnt = o1.getPrivilegeCount();
        for (int i = 0; i < cnt; i++)
        {
            int f1 = o1.getPrivilegeFlag(i);
            int f2 = o2.getPrivilegeFlag(i);
            if (f1 != f2)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * super.clone copies fields shallowly, so both arrays are then replaced with fresh copies to
     * keep the clone's flags independent of this object's.
     */
    public ObjectPrivilege copy()
    {
        ObjectPrivilege o = null;

        try
        {
            o = (ObjectPrivilege) super.clone();
            o.privilegeNames = new String[this.privilegeNames.length];
            System.arraycopy(this.privilegeNames, 0, o.privilegeNames, 0, this.privilegeNames.length);
            o.privilegeFlags = new int[this.privilegeFlags.length];
            System.arraycopy(this.privilegeFlags, 0, o.privilegeFlags, 0, this.privilegeFlags.length);
        } catch (Exception ex)
        {
            System.out.println(ex.toString());
        }

        return o;
    }
}
