/*
 * Exposes a ServerUser as a scriptable database object. getSchemaName2 returns its CREATE script
 * and getDatabaseName2 its DROP script, both built by UserSqlBuilder with the line separator and
 * quotes from the current ScriptOptions.
 */
package app.ui;

public class ScriptableDbObjectNode extends DatabaseObject implements IndexOptionsSupport {

    private ServerUser user = null;
    
    public ScriptableDbObjectNode(ServerConnection conn, ServerUser user) {
        // user must be non-null, because its _name becomes the object's name here.
        super(conn, user._name);
        this.user = user;
    }

    @Override
    public String getTypeName() {
        return ServerUser.TYPE_NAME;
    }

    @Override
    public String getSchemaName2() {
        ScriptOptions options = getOptions();
        return UserSqlBuilder.buildCreate(getDatabaseInfo(), user, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
    }
    
    @Override
    public String getDatabaseName2() {
        ScriptOptions options = getOptions();
        return UserSqlBuilder.buildDrop(getDatabaseInfo(), user, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
    }

}
