/*
 * Wraps one stored procedure as a schema-scoped tree object named after the procedure.
 * getProcedures returns the permissions found under "Procedures" for its schema, name and specific
 * name. getSchemaName2 and getDatabaseName2 return create and drop routine scripts built by
 * RoutineScripter from the current options' line separator and quotes.
 */
package app.ui;

public class ProcedureNode2
	extends SchemaScopedObject
	implements LanguageSource
{
	private StoredProcedure procedure;
	
	public ProcedureNode2(ServerConnection connection, String databaseName, String schemaName, StoredProcedure procedure)
	{
		super(connection, databaseName, schemaName, procedure.getName());
		this.procedure = procedure;
	}
	
	@Override
	public String getTypeName()
	{
		return StoredProcedure.TYPE_NAME;
	}
	
	@Override
	public TextProvider[] getProcedures()
	{
		String routineID;
		if( getDatabaseInfo().isDb2Luw() )
			routineID = this.procedure.specificName;
		else
			routineID = this.procedure.specificName;
		return findPermissions(getDatabaseName(), "Procedures", procedure._schema, procedure._name, routineID);
	}
	
	/**
	 * No language is reported and no function descriptors are given, so callers of getLanguage and
	 * getFunctions receive null rather than empty values.
	 */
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
		return RoutineScripter.createRoutineScript(getDatabaseInfo(), procedure, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions settings = getOptions();
		return RoutineScripter.dropRoutineScript(getDatabaseInfo(), procedure, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true, false);
	}
}
