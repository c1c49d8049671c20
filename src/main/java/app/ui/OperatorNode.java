/*
 * Tree node for one operator that produces its add and delete scripts through
 * OperatorScriptBuilder, using the open and close quote characters from the current script
 * options.
 */
package app.ui;

public class OperatorNode extends DatabaseObject implements ObjectMarker {
    private TableDef operator;

    public OperatorNode(ServerConnection conn, TableDef o) {
        super(conn, o._name);
        this.operator = o;
    }

    @Override
    public String getTypeName() {
        return Messages.get("DSOperator.name", "Operator");
    }

    @Override
    public String getSchemaName2() {
        ScriptOptions so = getOptions();
        // Returns the generated add script, not a schema name.
        return OperatorScriptBuilder.generateAddScript(getDatabaseInfo(), this.operator, so.getOpenQuote(), so.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2() {
        ScriptOptions so = getOptions();
        return OperatorScriptBuilder.generateDeleteScript(getDatabaseInfo(), this.operator, "", so.getOpenQuote(), so.getCloseQuote(), true, false);
    }
}
