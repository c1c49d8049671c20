/*
 * Wraps one SqlDataType as a database-object node named after the type. Its accessors pass the
 * stored type to a permission lookup and to TypeDdlGenerator's create and drop builders.
 */
package app.ui;

public class DataTypeNode extends DatabaseObjectNode implements ColumnSetProvider{

	private SqlDataType schemaType = null;
	
    public DataTypeNode(ServerConnection aconn, String aDbName, String aOwner, SqlDataType sdt) {
    	super(aconn, aDbName, aOwner, sdt.getName());
    	schemaType = sdt;
    }

	public String getTypeName() {
		return SqlDataType.typeLabel;
	}

	public TextProvider [] getColumns() {
		return findPermissions(getDatabaseName(),"Data Types", schemaType._schema,schemaType._datatype,null);
	}

	public String getSchemaName2() {
		ScriptOptions opts = getOptions();
	    // Line separator and open and close quote characters come from getOptions(), so the
	    // generated text follows the current script options.
	    return TypeDdlGenerator.createStatement (getDatabaseInfo(),schemaType,opts.getLineSeparator(),opts.getOpenQuote(),opts.getCloseQuote(),true);
	}
	
	public String getDatabaseName2() {
		ScriptOptions opts = getOptions();
	    return TypeDdlGenerator.dropStatement (getDatabaseInfo(),schemaType,opts.getLineSeparator(),
	            opts.getOpenQuote(),opts.getCloseQuote(),true,false);
	}
	
	
}
