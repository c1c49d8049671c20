package app.ui;

/**
 * This is a utility class that provides functionality that
 * resolves the appropriate schema name for a schemaObject.
 */
public final class SchemaNameResolver  
{
	/**
	 * Resolves/creates the DDL script needed to drop/replace the "old" and/or the "new"
	 * package body of a schemaObject.
	 * 
	 * @param con				<code>ConnectionProfile</code>	A connection profile.
	 * @param oldPackageBody	<code>PackageBody</code>			The old package body of a schemaObject.
	 * @param newPackageBody	<code>PackageBody</code>			The new package body of a schemaObject.
	 * @param pkgName			<code>String</code>				The name of the package body.
	 * @param compileType		<code>String</code>				A compile type string.
	 * @param replaceKeyword    <code>String</code>             "or replace" string
	 * @param schemaName		<code>String</code>				A schemaName overriding the original schema.
	 * 															The schemaName is usually for the target schema.
	 * @return 	<code>String</code> 	A DDL script in String format.
	 */
	public static String resolveName(ConnectionProfile con, 
										   PackageBody oldPackageBody,  
										   PackageBody newPackageBody, 
										   String pkgName, 
										   String compileType,
			                               String replaceKeyword,
										   String schemaName)
	{
		String script = null; 
		
		// Returns null without a connection, or when there is no body to drop or create.
		if(con == null || (oldPackageBody == null && newPackageBody == null))
		{
			return null;
		}
		
		boolean overrideSch = false;
		if (null != schemaName)
        	overrideSch = true;
		
		String originSch = null;
		try
		{
			// get the original schema 
			// and override it if schemaName = target (use target steadfast)
    		if (overrideSch)
    		{
    			// The override applies only to a new body with a non-empty schema. An empty schema
    			// leaves overrideSch true but the schema unchanged.
    			if( newPackageBody != null 		&&		// target package must exist
        			newPackageBody._schema.length() > 0 	// target schema must exist
        		)		
        		{
        			originSch = newPackageBody._schema;
        			// This changes the caller's object. The finally block restores it even if a
        			// builder throws.
        			newPackageBody._schema = schemaName;		// override with target schema
        		}
            }
    		
    		//Drop only, Create only, or Replace
    		
            if(oldPackageBody == null)
            {
            	script = PackageSqlWriter.createPackageSql(con, newPackageBody, pkgName, compileType, replaceKeyword, overrideSch);
            }
            else if(newPackageBody == null)
            {
            	script = PackageSqlWriter.dropPackageBodySql(con, oldPackageBody, pkgName, compileType, replaceKeyword, overrideSch, false);
            }
            else if (oldPackageBody.getName().equalsIgnoreCase(newPackageBody.getName()))
            {
            	script = PackageSqlWriter.createOrReplacePackageSql(con, newPackageBody, pkgName, compileType, replaceKeyword, overrideSch);
            }
		}
		finally
		{
    		// originSch is set only when the schema was replaced, so an untouched body is never
    		// restored.
    		if (originSch != null)
    		{
    			newPackageBody._schema = originSch;
    		}
		}
				
    	return script;
	}
}
