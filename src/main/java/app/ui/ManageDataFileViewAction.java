/*
 * Opens a properties dialog for the data file selected in the workspace tree. It resolves the
 * node's connection and profile, looks up the tablespace, and then finds the data file within it.
 * If any step yields nothing, it returns silently.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDataFileViewAction extends AppAction
{

    public ManageDataFileViewAction()
    {
        super("MANAGE_DATAFILE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt)
    {
        ObjectIdentity2 info = NodeInfoExtractor.createNodeInfo(frame);
        if (info == null) return;
        if (null == info.connection || null == info.profile) return;


        TablespaceInfo tsInfo = null;
        // Oracle lookups go through a TablespaceInfo whose tableSpaceType is seeded with the
        // node's _tableName; other servers look up the tablespace by that name directly.
        if ( info.profile.isOracle()  ) {
        	tsInfo = new TablespaceInfo();
        	tsInfo.tableSpaceType = info._tableName;
        	tsInfo = TablespaceQuery.findTablespace(info.profile, info.connection, tsInfo);
        } else {
        	tsInfo = TablespaceQuery.getTablespace(info.profile, info.connection, info._tableName);
        }

        if (tsInfo==null) return;

        ColumnInfo2 datafile = DatabaseFileQueries.findFile(info.profile, info.connection, tsInfo, info.objectName);
        if (datafile==null) return;

        DatafileDialog changeDialog = new DatafileDialog(frame, info.profile, info.connection, tsInfo, datafile, CommonSchemaDialog.MODE_PROPERTIES);
        changeDialog.setVisible(true);
    }
}
