package app.ui;

/**
 * Each script getter returns null unless the row's diff state calls for it.
 */
public class SqlStatementBuilder extends ObjectDiffRow {

	public SqlStatementBuilder(SchemaSyncScriptBuilder builder, SchemaDiffRow row, int index, int schemaNestLevel2) {
		super(builder, row, index, schemaNestLevel2);
	}

	@Override
	public String getCreateScript() {
		String create = null;
		if (isFrom2Only()) {
			create = buildSql(null, (TableInfo2) targetSchemaObject());
		}
		return create;
	}

	@Override
	public String getDropScript() {
		String drop = null;
		if (isFrom1Only()) {
			drop = buildSql((TableInfo2) sourceSchemaObject(), null);
		}
		return drop;
	}

	@Override
	public String getAlterScript() {
		String alter = null;
		if (isBothDifferent()) {
			alter = buildSql((TableInfo2) sourceSchemaObject(), (TableInfo2) targetSchemaObject());
		}
		return alter;
	}

	/**
	 * A null source table yields the create of the existing table, a null existing table the drop
	 * of the source table, and both present an alter.
	 */
	private String buildSql(TableInfo2 ti, TableInfo2 existingTable) {		
		return AlterScriptBuilder.buildAlterScript(getSourceSession(), ti, getTargetSession(), existingTable, getScriptBuilder(), getDiffRow(), getSourceSchema(), getTargetSchema(), getNestLevel());
	}
}
