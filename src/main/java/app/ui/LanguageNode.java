/*
 * Represents one language option as a database object on a server connection, identified by the
 * option's key. Its children are the permissions found under "Languages" for that key, and schema
 * and database names are unsupported and throw.
 */
package app.ui;

public class LanguageNode extends DatabaseObject implements NodeChildrenProvider 
{
    private LabeledOption languageInfo;

    public LanguageNode(ServerConnection serverConnection, LabeledOption o) 
    {
        super(serverConnection, o.key);
        this.languageInfo = o;
    }

    @Override
    public String getTypeName() 
    {
        return Messages.get("DSLanguage.name", "Language");
    }

    @Override
    public TextProvider[] getChildren()
    {
        return findPermissions(null, "Languages", null, languageInfo.key, null);
    }

    @Override
    public String getSchemaName2()
    {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2()
    {
        throw new NotImplementedYetException();
    }
}
