package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the script that renames the selected datafile of its tablespace and stores it in the
 * lastScript field, for the subclasses to open, insert or save.
 */
public class GenerateScriptAction14 extends AppAction {
    protected String lastScript = null;

    public GenerateScriptAction14(String actionName) {
        super(actionName);
    }

    /**
     * The field stays null when there is no usable context, tablespace or datafile. The new file
     * name is left as a placeholder to fill in.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        lastScript = null;

        ObjectIdentity2 info = NodeInfoExtractor.createNodeInfo(frame);
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }

        // Oracle and the other platforms locate the tablespace through different queries.
        TablespaceInfo selectedTablespace;
        if (info.profile.isOracle()) {
            TablespaceInfo tablespace = new TablespaceInfo();
            tablespace.tableSpaceType = info._tableName;
            selectedTablespace = TablespaceQuery.findTablespace(info.profile, info.connection, tablespace);
        } else {
            selectedTablespace = TablespaceQuery.getTablespace(info.profile, info.connection, info._tableName);
        }
        if (selectedTablespace == null) {
            return;
        }

        ColumnInfo2 datafile = DatabaseFileQueries.findFile(info.profile, info.connection, selectedTablespace, info.objectName);
        if (datafile == null) {
            return;
        }

        String[] markers = SqlStatementUtil.quoteMarkers(info.profile);
        lastScript = lineSeparator
                + TablespaceSqlBuilder2.renameDatafile(info.profile, selectedTablespace, datafile, null, "\n\t", markers[0], markers[1], true)
                + lineSeparator + info.profile.getStatementSeparator() + lineSeparator;
    }
}
