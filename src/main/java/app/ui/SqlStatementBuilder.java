package app.ui;

/**
 * Each SQL getter returns null unless its needs check passes.
 */
public class SqlStatementBuilder extends ObjectDiffRow {

	public SqlStatementBuilder(SchemaSyncScriptBuilder builder, SchemaDiffRow row, int index, int schemaNestLevel2) {
		super(builder, row, index, schemaNestLevel2);
	}

	@Override
	public String getDropSql() {
		String drop = null;
		if (needsDrop()) {
			drop = buildSql(null, (TableInfo2) getTargetObject());
		}
		return drop;
	}

	@Override
	public String getCreateSql() {
		String create = null;
		if (needsCreate()) {
			create = buildSql((TableInfo2) getSourceObject(), null);
		}
		return create;
	}

	@Override
	public String getAlterSql() {
		String alter = null;
		if (needsAlter()) {
			alter = buildSql((TableInfo2) getSourceObject(), (TableInfo2) getTargetObject());
		}
		return alter;
	}

	/**
	 * A null source table yields a drop, a null existing table yields a create, and both present
	 * yield an alter.
	 */
	private String buildSql(TableInfo2 ti, TableInfo2 existingTable) {		
		return AlterScriptBuilder.buildAlterScript(getSourceSession(), ti, getTargetSession(), existingTable, getScriptBuilder(), getDiffRow(), getSourceSchema(), getTargetSchema(), getNestLevel());
	}
}
