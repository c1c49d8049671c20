/*
 * Resolves the frame's selected node to a connection, a tablespace and a datafile, then wraps the
 * statement from datafileScript in line separators and the profile's statement separator. Any step
 * can end the run early with the script field left null, so callers must check that field after
 * performAction.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the script that adds the selected datafile to its tablespace and stores it in the script
 * field, for the subclasses to open, insert or save.
 */
public class DatafileAddScriptAction extends AppAction {
    protected String script = null;

    public DatafileAddScriptAction(String actionName) {
        super(actionName);
    }

    /**
     * The field stays null when there is no usable context, tablespace or datafile.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Cleared first so that a failed run never leaves the previous node's script behind.
        script = null;

        ObjectIdentity2 info = NodeInfoExtractor.createNodeInfo(frame);
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }

        // Oracle and the other platforms locate the tablespace through different queries.
        TablespaceInfo selectedTablespace;
        if (info.profile.isOracle()) {
            TablespaceInfo tablespace = new TablespaceInfo();
            // For Oracle, the node's _tableName value is placed in tableSpaceType on a probe
            // object, which findTablespace uses for its lookup.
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

        // Both markers[0] and markers[1] are read later, so quoteMarkers must return at least two
        // entries.
        String[] markers = SqlStatementUtil.quoteMarkers(info.profile);
        script = lineSeparator
                + datafileScript(info.profile, selectedTablespace, datafile, markers)
                + lineSeparator + info.profile.getStatementSeparator() + lineSeparator;
    }

    /** The statement that adds the datafile; subclasses script another statement on it. */
    protected String datafileScript(ConnectionProfile profile, TablespaceInfo tablespace, ColumnInfo2 datafile, String[] markers) {
        return TablespaceSqlBuilder2.addDatafile(profile, tablespace, datafile, "\n\t", markers[0], markers[1], true);
    }
}
