/*
 * Turns one schema compare row into cluster DDL. Create is produced for an object only on the
 * second side, drop for one only on the first, and alter when both differ. Every call passes true
 * for the qualified-name argument.
 */
package app.ui;

/**
 * Diff row for clusters. Each script is null when the side it needs is missing.
 */
public class ClusterDiffScript extends ObjectDiffRow
{
	public ClusterDiffScript(SchemaSyncScriptBuilder builder, SchemaDiffRow row, int gridIndex, int modelIndex)
	{
		super(builder, row, gridIndex, modelIndex);
	}

	@Override
	public String getCreateScript()
	{
		String statement = null;
		if (isFrom2Only())
			statement = ClusterDdlBuilder.createCluster(getSourceSchema(), (ClusterInfo) targetSchemaObject(),
					getIndent(), getQuoteLeft(), getQuoteRight(), true);
		return statement;
	}

	@Override
	public String getDropScript()
	{
		String statement = null;
		// The final false is the conditional-drop flag, in the order ClusterCreateScriptAction
		// uses, so diff drops are never conditional.
		if (isFrom1Only())
			statement = ClusterDdlBuilder.dropCluster(getSourceSchema(), (ClusterInfo) sourceSchemaObject(),
					getIndent(), getQuoteLeft(), getQuoteRight(), true, false);
		return statement;
	}

	@Override
	public String getAlterScript()
	{
		String statement = null;
		if (isBothDifferent())
			statement = ClusterDdlBuilder.alterCluster(getSourceSchema(), (ClusterInfo) targetSchemaObject(),
					getIndent(), getQuoteLeft(), getQuoteRight(), true);
		return statement;
	}
}
