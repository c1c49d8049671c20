package app.ui;

/**
 * Tree node for a database function. Its scripts and text are built from functionDef.
 */
public class FunctionNode2 extends SchemaScopedObject implements LanguageSource {
    /**
     * Need a pointer to the definition of the object too.
     */
    private FunctionDefinition functionDef;

    public FunctionNode2(ServerConnection conn, String databaseName, String dbOwner, FunctionDefinition proc) {
        super(conn, databaseName, dbOwner, proc.getName());
        functionDef = proc;
    }

    @Override
    public String getTypeName() {
        return FunctionDefinition.TYPE_NAME;
    }

    @Override
    public TextProvider[] getProcedures() {
        String sp;
        // DB2 LUW identifies the function by its specific name; elsewhere the argument types tell
        // overloads apart (PostgreSQL compares them with proargtypes).
        if (getDatabaseInfo().isDb2Luw())
            sp = functionDef.specificName;
        else
            sp = functionDef.argTypes;

        return findPermissions(getDatabaseName(), "Functions", functionDef._schema, functionDef._name, sp);
    }

    @Override
    public String getLanguage() {
        // null means this node reports no language.
        return null;
    }

    @Override
    public EmptyDescriptor[] getFunctions() {
        return null;
    }

	@Override
	public String getSchemaName2() {
		// Despite its name, this returns the create script for the function, built with the
		// current script options.
		ScriptOptions cs = getOptions();
		return RoutineScripts.createFunctionScript(
				getDatabaseInfo(), functionDef, cs.getLineSeparator(), cs
						.getOpenQuote(), cs.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2() {
		ScriptOptions cs = getOptions();
		// Returns the drop script for the function.
		return RoutineScripts.dropFunctionScript(
				getDatabaseInfo(), functionDef, cs.getLineSeparator(), cs
						.getOpenQuote(), cs.getCloseQuote(), true, false);
	}

}
