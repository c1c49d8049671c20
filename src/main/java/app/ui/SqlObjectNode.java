/*
 * Tree object wrapping a ServerRole. getDatabaseName2 returns the role's DROP SQL and
 * getSchemaName2 its CREATE SQL, both built by SecuritySqlBuilder using this node's script options
 * for line separator and quote characters.
 */
package app.ui;

public class SqlObjectNode extends DatabaseObject implements SchemaObjectLink {

	private ServerRole routine;

	public SqlObjectNode (ServerConnection sc, ServerRole role) {
		super(sc, role._name);
		
		this.routine = role;
	}
	
	@Override
	public String getDatabaseName2() {
		ScriptOptions settings = getOptions();
		
		return SecuritySqlBuilder.buildDropSql(getDatabaseInfo(), routine, 
				settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), 
				true, false);
	}

	@Override
	public String getSchemaName2() {
		ScriptOptions settings = getOptions();
		
		return SecuritySqlBuilder.buildCreateSql(getDatabaseInfo(), routine, 
				settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	@Override
	public String getTypeName() {
		return ServerRole.SERVER_ROLE_TYPE_LABEL;
	}


}
