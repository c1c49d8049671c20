/*
 * Opens the file selected in a docked tree in a new query panel, after the user chooses a
 * connection. The chosen settings, and the connection if one exists, come from
 * ConnectionSelectDialog. The toolbar and multi-tab options are then read, and a QueryPanel is
 * built with or without the live connection. The panel is given a toolbar, added to the frame, and
 * then loads the file.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.util.Properties;

public class OpenScriptInNewAction extends AppAction
{
    public OpenScriptInNewAction()
    {
        super("TREE_SCRIPT_OPEN_IN_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        int limit = frame.getDocumentLimit();
        // The action runs only when getDocumentLimit returns 1, and that same value is the index
        // of the docked frame read next.
        if (limit != 1)
        {
            return;
        }
        // The cast requires the docked frame to be a TreeSelection; the action does nothing unless
        // the selected node is a CTreeFileNode.
        TreeSelection componentFrame = (TreeSelection)frame.getDockedFrame(limit);
        BaseTreeNode treeNode = componentFrame.getTable().getSelectedNode();
        if (treeNode instanceof CTreeFileNode)
        {
            File file = ((CTreeFileNode)treeNode).getFile();
            Connection connection = null;
            ConnectionProfile connSettings = null;
            ConnectionSelectDialog selectDialog = new ConnectionSelectDialog(frame);
            selectDialog.setVisible(true);
            // Settings and connection are read only when the dialog reports OK; otherwise both
            // stay null.
            if (selectDialog.isOk())
            {
                connSettings = selectDialog.connectionSettings;
                connection = selectDialog.connection;
            }
            // Missing settings end the action, but a null connection is still allowed and handled
            // below.
            if (connSettings == null)
            {
                return;
            }
            Properties properties = ProductSettings.getInstance2().readProperties();
            String strShowToolbar = properties.getProperty("show.querytoolbar", "true");
            boolean showToolBar = false;
            // Only the exact string "true" turns the toolbar on; a missing property defaults to
            // "true".
            if (strShowToolbar.equals("true"))
            {
                showToolBar = true;
            }
            boolean multiTabQueryWin = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
            QueryPanel queryPanel = null;
            // With no open connection, the panel is built from the settings alone.
            if (connection == null)
            {
                queryPanel = new QueryPanel(connSettings, owner, showToolBar, multiTabQueryWin);
            }
            else
            {
                queryPanel = new QueryPanel(connSettings, connection, owner, showToolBar, multiTabQueryWin);
            }
            queryPanel.setToolbarItems(new ButtonToolBar[]{frame.getToolBar(1)});
            frame.addDocument(queryPanel);
            queryPanel.loadFile(file, null, null);
        }
    }
}
