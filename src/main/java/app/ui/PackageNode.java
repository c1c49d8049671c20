/*
 * Tree node for a database package. getColumns fetches its permissions under the "Packages"
 * category, and the two odd-named getters return create and drop SQL from PackageSqlWriter, quoted
 * and line-separated per the current script options.
 */
package app.ui;

public class PackageNode extends DatabaseObjectNode implements ColumnsProvider
{
    private DbPackage packageInfo;

    public PackageNode(ServerConnection owner, String schemaName, String databaseName, DbPackage packageInfo)
    {
        // packageInfo must be non-null, since its name is read before the field is set.
        super(owner, schemaName, databaseName, packageInfo.getName());
        this.packageInfo = packageInfo;
    }

    public String getTypeName()
    {
        return DbPackage.PACKAGE_TYPE_NAME;
    }

    public TextProvider[] getColumns()
    {
        return findPermissions(getDatabaseName(), "Packages", packageInfo._schema, packageInfo.packageName, null);
    }

    public String getSchemaName2()
    {
        ScriptOptions options = getOptions();
        return PackageSqlWriter.createPackage(getDatabaseInfo(), packageInfo, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
    }

    public String getDatabaseName2()
    {
        ScriptOptions options = getOptions();
        return PackageSqlWriter.dropPackage(getDatabaseInfo(), packageInfo, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
    }
}
