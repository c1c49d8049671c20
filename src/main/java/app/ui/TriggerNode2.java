/*
 * Schema tree node for one trigger, named after the TriggerDef it wraps. getSchemaName2 and
 * getDatabaseName2 return text built by TriggerSqlBuilder.buildCreate and buildDrop, formatted
 * with the line separator and quote characters from the current script options, while
 * getProcedures looks up permissions under the Triggers category.
 */
package app.ui;

public class TriggerNode2 extends SchemaScopedObject implements ProcedureSource
{
	public TriggerNode2(SchemaScopedObject owner, TriggerDef detail)
	{
		super(owner, detail._name);
		triggerInfo = detail;
	}

	@Override
	public String getTypeName()
	{
		return TriggerDef.TYPE_LABEL;
	}

	@Override
	public TextProvider[] getProcedures()
	{
		return findPermissions(getDatabaseName(), "Triggers", triggerInfo._schema, triggerInfo._name, null);
	}

	@Override
	public String getLanguage()
	{
		return null;
	}

	@Override
	public EmptyDescriptor[] getFunctions()
	{
		return null;
	}

	@Override
	public String getSchemaName2()
	{
		ScriptOptions settings = getOptions();
		return TriggerSqlBuilder.buildCreate(getDatabaseInfo(), triggerInfo, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions settings = getOptions();
		return TriggerSqlBuilder.buildDrop(getDatabaseInfo(), triggerInfo, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true, false);
	}

	private TriggerDef triggerInfo;
}
