/*
 * Opens a log manager panel for an Oracle connection chosen by the user. When getDocumentLimit is
 * 0 it first walks up from the selected tree node, noting a database name and the connection node.
 * It then shows ConnectionSelectDialog, rejects non-Oracle profiles, opens a connection from the
 * profile when none is held, and stops with AccessDialog if the access check returns any entries.
 * Finally the panel is added to the workspace with the frame's toolbar 1 and focused in a later
 * event-queue task.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class RedoLogManagerAction extends AppAction
{

    public RedoLogManagerAction()
    {
        super("DBATOOLS_REDOLOG_MANAGER");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        BaseTreeNode dirconnectionnode = null;
        Connection connection = null;
        ConnectionProfile profile = null;
        String s = "";
        String databaseName = "";

        // The tree walk reads the selection of docked frame 0 as a TreeSelection; a selected
        // DirConnectionNode or a null selection skips the walk.
        if(workspaceframe.getDocumentLimit() == 0)
        {
            BaseTreeNode basetreenode = ((TreeSelection)workspaceframe.getDockedFrame(0)).getTable().getSelectedNode();
            if(!(basetreenode instanceof DirConnectionNode))
            {
                BaseTreeNode ancestor = basetreenode;
                boolean connectionFound = false;
                // walk up the tree until the connection node is reached
                while(ancestor != null && !connectionFound)
                {
                    // Each node is tested before moving up, so databaseName ends as the highest
                    // database-type node below the connection node.
                    if(ancestor instanceof InfDatabaseNode)
                        databaseName = ancestor.toString();
                    else
                    if(ancestor instanceof MyDatabaseNode)
                        databaseName = ancestor.toString();
                    else
                    if(ancestor instanceof MSDatabaseNode)
                        databaseName = ancestor.toString();
                    else
                    if(ancestor instanceof SybaseDatabaseNode)
                        databaseName = ancestor.toString();
                    else
                    if(ancestor instanceof SyAnyDatabaseNode)
                        databaseName = ancestor.toString();
                    else
                    if(ancestor instanceof GenCatalogNode)
                        databaseName = ancestor.toString();
                    // Stops once the parent is a DirConnectionNode or the top of the tree is
                    // passed; the connection node itself is never tested as a database.
                    ancestor = (BaseTreeNode)ancestor.getParent();
                    if(ancestor != null && (ancestor instanceof DirConnectionNode))
                    {
                        connectionFound = true;
                        dirconnectionnode = ancestor;
                    }
                }
            }
        }

        // profile is still null here on every path, so the user always picks a profile and
        // connection; cancelling leaves profile null and the action ends.
        if(profile == null)
        {
            ConnectionSelectDialog connectionselectdialog = new ConnectionSelectDialog(workspaceframe);
            connectionselectdialog.setVisible(true);
            if(connectionselectdialog.isOk())
            {
                profile = connectionselectdialog.connectionSettings;
                connection = connectionselectdialog.connection;
            }
        }
        if(profile == null)
            return;
        // Non-Oracle profiles get a warning and no panel.
        if(!profile.isOracle())
        {
            DialogUtils.showMessageWithTitle(workspaceframe, Messages.get("LogManager.msgSupportedConnections", "The Log Manager only supports Oracle database connections."), Messages.get("LogManager.titleConnectionNotSupported", "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        boolean shareConnection = false;
        if(actionevent != null)
        {
            // For example, clicking with Ctrl and Alt held sets shareConnection and discards the
            // dialog's connection, so a new one is opened below.
            int i = actionevent.getModifiers();
            boolean ctrlDown = (i & ActionEvent.CTRL_MASK) != 0;
            boolean altDown = (i & ActionEvent.ALT_MASK) != 0;
            boolean shiftDown = (i & ActionEvent.SHIFT_MASK) != 0;
            // Ctrl+Alt: drop the selected connection and pass the flag on to the panel
            if(ctrlDown == true && altDown == true)
            {
                shareConnection = true;
                connection = null;
            }
        }
        // A connection is opened from the profile when none came from the dialog or Ctrl+Alt
        // discarded it; a failure is shown to the user and ends the action.
        if(connection == null)
            try
            {
                connection = profile.getConnection();
            }
            catch(Exception exception)
            {
                showError(workspaceframe, exception);
                return;
            }
        // A non-empty list from filterAccessible is shown in AccessDialog and ends the action;
        // only a null or empty list lets the panel open.
        ArrayList list = TableAccessChecker.filterAccessible(profile, connection, LogManagerPanel.getLogViews());
        if(list != null && list.size() > 0)
        {
            AccessDialog accessDialog = new AccessDialog(workspaceframe, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, list);
            accessDialog.setVisible(true);
            return;
        }
        Properties properties = ProductSettings.getInstance2().getProperties();
        boolean showQueryToolbar = false;
        if(properties.getProperty("show.querytoolbar", "true").equals("true"))
            showQueryToolbar = true;
        boolean multiTabQueryWindow = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
        Object obj1 = null;
        LogManagerPanel logmanagerpanel;
        // shareConnection selects the constructor that receives the Ctrl+Alt choice.
        if(connection == null)
            logmanagerpanel = new LogManagerPanel(profile);
        else
        if(shareConnection)
            logmanagerpanel = new LogManagerPanel(profile, connection, shareConnection);
        else
            logmanagerpanel = new LogManagerPanel(profile, connection);
        // The panel's only toolbar item is the frame's toolbar at index 1.
        logmanagerpanel.setToolbarItems(new ButtonToolBar[] {
            workspaceframe.getToolBar(1)
        });
        workspaceframe.addDocument(logmanagerpanel);
        // Focus is requested in a later event-queue task, after addDocument has returned.
        SwingUtilities.invokeLater(new ComponentFocusRequestTask(logmanagerpanel));
    }
}
