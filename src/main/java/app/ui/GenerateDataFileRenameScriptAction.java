/*
 * Overrides only datafileScript, so the lookup and wrapping of the inherited add action stay in
 * place while TablespaceSqlBuilder2.renameDatafile produces the statement.
 */
package app.ui;

/**
 * Builds the script that renames the selected datafile of its tablespace into script, found as
 * for the add script. The new file name is left as a placeholder to fill in.
 */
public class GenerateDataFileRenameScriptAction extends DatafileAddScriptAction {

    public GenerateDataFileRenameScriptAction(String actionName) {
        super(actionName);
    }

    @Override
    protected String datafileScript(ConnectionProfile profile, TablespaceInfo tablespace, ColumnInfo2 datafile, String[] markers) {
        // markers must hold at least two entries, and the line prefix here is always the literal
        // "\n\t".
        return TablespaceSqlBuilder2.renameDatafile(profile, tablespace, datafile, null, "\n\t", markers[0], markers[1], true);
    }
}
