/*
 * Tree node for one package body: it reports the package body type name, looks up permission items
 * by database, schema and body name, and has PackageSqlWriter produce two scripts with the node's
 * script options for line separator and quote characters. getSchemaName2 returns the create script
 * and getDatabaseName2 returns the drop script.
 */
package app.ui;

public class PackageBodyNode extends DatabaseObjectNode implements ItemArrayProvider
{
	private PackageBody packageSpec;
	
	public PackageBodyNode(ServerConnection con, String databaseName, String schemaName, PackageBody packageSpec)
	{
		// The node name comes from packageSpec, so a null packageSpec throws here.
		super(con, databaseName, schemaName, packageSpec.getName());
		this.packageSpec = packageSpec;
	}

	@Override
	public String getTypeName()
	{
		return PackageBody.PACKAGE_BODY_TYPE;
	}

	@Override
	public TextProvider[] getItems()
	{
		// Permissions are looked up under the "Package Bodies" category.
		return findPermissions(getDatabaseName(), "Package Bodies", packageSpec._schema, packageSpec.name, null);
	}	

	@Override
	public String getSchemaName2()
	{
		ScriptOptions settings = getOptions();
		return PackageSqlWriter.createPackageSql(getDatabaseInfo(), packageSpec, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions settings = getOptions();
		return PackageSqlWriter.dropPackageBodySql(getDatabaseInfo(),
			packageSpec, 
			settings.getLineSeparator(), 
			settings.getOpenQuote(),
			settings.getCloseQuote(),
			true, false);
	}

}
