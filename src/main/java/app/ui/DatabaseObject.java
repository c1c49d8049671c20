package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

/**
 *
 * DatabaseObject - Base class for named objects of a server connection.
 *
 */
public abstract class DatabaseObject implements NamedObject {

    // context
    private ServerConnection context;

    // object's name
    private String name;

    public DatabaseObject(ServerConnection con, String Name) {
        context=con;
        name=Name;
    }

    /**
     * Shares base's connection under a new name; base must not be null.
     */
    public  DatabaseObject(DatabaseObject base, String newName){
        this.context=base.getContext();
        this.name=newName;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: type name "Table" and name "EMP" give "Table[EMP]".
     */
    public String toString() {
        return getTypeName() + "[" + getName() + "]";
    }

    /**
     * Returns the same object as getContext.
     */
    public DatabaseConnection getTableRef() {
        return context;
    }

    public ServerConnection getContext() {
        return context;
    }
    
    protected ConnectionProfile getDatabaseInfo()
    {
        // These helpers need a non-null context, or they throw NullPointerException.
        return context.getInfo();
    }
    
    protected Connection getConnection()
    {
        return context.getConnection();
    }

    /**
     * Entries that are not DbRole get a stack trace and are skipped, so the result can
     * be shorter than the list read. It is never null and is empty when nothing matches.
     */
    protected TextProvider[] findPermissions(String creator, String objectName, String typeName, String schemaName, String objectOwner)
    {
        ArrayList list = new ArrayList();
        for (Object object : PrivilegeReader.listPrivilegesWithTarget(getDatabaseInfo(), getConnection(), creator, objectName, typeName, schemaName, objectOwner))
        {
            if (object instanceof DbRole)
                list.add(new ObjectPermissionScript(getContext(), (DbRole)object));
            else
                (new Exception("expected AFObjectPermission, got " + object)).printStackTrace();
        }

        return (TextProvider[])list.toArray(new TextProvider[list.size()]);
    }

    protected ScriptOptions getOptions()
    {
        return context.getRegistry();
    }

    protected boolean isCaseSensitive()
    {
        return context.isCaseSensitive();
    }


}
