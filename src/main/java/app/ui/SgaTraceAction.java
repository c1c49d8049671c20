/*
 * Opens the SGA manager panel for an Oracle connection. When the workspace's document limit is 0,
 * performAction first reads the schema tree selection; it then asks for a connection through a
 * selection dialog and rejects non-Oracle profiles with a warning. A Ctrl+Alt click drops the
 * chosen connection, so a new one is opened from the profile, and tells the panel to ask for one.
 * The pinnable objects are then checked against the connection. If nothing comes back, the panel
 * is added as a workspace document and focused later; otherwise the returned objects are shown in
 * a dialog instead.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SgaTraceAction extends AppAction {

	public SgaTraceAction() {
		super("DBATOOLS_SGATRACE");
	}

	/**
	 * For the variant of this action under another command.
	 */
	protected SgaTraceAction(String command) {
		super(command);
	}


	@Override
	public void performAction(WorkspaceFrame workspace, ActionEvent e) {

		Connection c = null;
		ConnectionProfile pd = null;
		String database = "";

		// With a document limit of 0, walks up from the selected tree node until its parent is a
		// connection node. Each database-level node overwrites database, so the one nearest the
		// connection wins. Docked frame 0 must be a TreeSelection.
		if(workspace.getDocumentLimit()==0){
                    BaseTreeNode node = ((TreeSelection)workspace.getDockedFrame(0)).getTable().getSelectedNode();
                    // A selected connection node skips the walk, so database stays empty.
                    if(!(node instanceof DirConnectionNode)){
                            BaseTreeNode dbNode = node;
                            boolean foundConnection = false;
                            while(dbNode!=null && !foundConnection){
                                if(dbNode instanceof InfDatabaseNode){
                                        database = dbNode.toString();
                                }                        
                                else if(dbNode instanceof MyDatabaseNode){
                                        database = dbNode.toString();
                                }
                                else if(dbNode instanceof MSDatabaseNode){
                                        database = dbNode.toString();
                                }
                                else if(dbNode instanceof SybaseDatabaseNode){
                                        database = dbNode.toString();
                                }
                                else if(dbNode instanceof SyAnyDatabaseNode){
                                        database = dbNode.toString();
                                }
                                else if(dbNode instanceof GenCatalogNode){
                                        database = dbNode.toString();
                                }
                                // The step up happens before the connection test, so the node just
                                // below the connection is the last one examined and the connection
                                // node itself is never checked.
                                dbNode = (BaseTreeNode) dbNode.getParent();
                                if (dbNode!=null && dbNode instanceof DirConnectionNode){
                                        foundConnection = true;
                                }
                            }
                    }    
		}
		// pd has not been set by this point, so the connection dialog is shown; cancelling it
		// leaves pd null, which ends the action below.
		if (pd == null) {
			// show connection dialog "select connection".

			ConnectionSelectDialog dlg = new ConnectionSelectDialog(
					workspace);

			dlg.setVisible(true);
			if (dlg.isOk()) {

				pd = dlg.connectionSettings;
				c = dlg.connection;
			}
		}

		if (pd == null) {
			return;
		}

		// Only Oracle profiles go on; any other database gets the warning and the action stops.
		if (!pd.isOracle()) {

			String msg = Messages
					.get("SGATrace.Msg-OracleSupportOnly",
							"The SGA Manager only supports Oracle database connections.");
			String title = Messages.get(
					"SGATrace.OptionPaneTitle-ConnNotSupported",
					"Connection Not Supported");

			DialogUtils.showMessageWithTitle(
					workspace, msg, title,
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		boolean askForNewConnection = false;

		if (e != null) {
			int modifiers = e.getModifiers();
			boolean ctlDown = (modifiers & InputEvent.CTRL_MASK) != 0;
			boolean altDown = (modifiers & InputEvent.ALT_MASK) != 0;
			boolean shiftDown = (modifiers & InputEvent.SHIFT_MASK) != 0;

			// Ctrl and Alt held together discard the dialog's connection, so a fresh one is opened
			// below and the panel receives the ask flag.
			if (ctlDown && altDown) {
				askForNewConnection = true;
				c = null; // don't use current connection.
			}
		}

		// if no connection yet; get one
		if (c == null) {

			// Any exception from opening the connection is shown, and the action ends.
			try {
				c = pd.getConnection();
			} catch (Exception e2) {
				showError(workspace, e2);
				return;
			}
		}

		// check the pinnable objects against the connection

		ArrayList objectList = TableAccessChecker.filterAccessible(pd,
				c, SGAManagerPanel.getPinnableObjects());
		// nothing returned, open the SGA manager
		if (objectList == null || objectList.size() <= 0) {

			// Get global settings sqlquery toolbar is enabled.

			boolean addQueryToolBar = false;

			Properties props = ProductSettings.getInstance2().readProperties();
			// A missing show.querytoolbar setting counts as "true".
			if (props.getProperty("show.querytoolbar", "true").equals("true")) {
				addQueryToolBar = true;
			}

			// The constructor depends on the state: no connection, the ask-for-new form after
			// Ctrl+Alt, or the plain profile-and-connection form.
			SGAManagerPanel p = null;
			if (c == null) {
				p = new SGAManagerPanel(pd);
			} else if (askForNewConnection) { // user want us to ask for new
												// connection
				p = new SGAManagerPanel(pd, c, askForNewConnection);
			} else {
				p = new SGAManagerPanel(pd, c);
			}

			// Workspace toolbar 1 is handed to the panel as its toolbar items.
			ButtonToolBar bar = workspace
					.getToolBar(1);

			p.setToolbarItems(new ButtonToolBar[] { bar });

			workspace.addDocument(p);

			final SGAManagerPanel fp = p;
			// The focus request goes through invokeLater, so it runs on the event thread after the
			// events already queued, including any that addDocument queued.
			SwingUtilities.invokeLater(new SgaTraceActionFocusRequester(this, fp));
		} else {
			// show the returned objects in a list

			AccessDialog dlg = new AccessDialog(workspace,
					UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, objectList);

			// Only the dialog is shown, and no panel is opened for this call.
			dlg.setVisible(true);
			return;
		}
	}
}
