/*
 * Opens a vendor-specific security tool as a workspace document for a connection the user picks.
 * performAction first climbs from the selected schema tree node toward its connection node, then
 * shows a ConnectionSelectDialog. It rejects profiles that are not Oracle, SQL Server, Sybase ASE,
 * DB2 LUW or MySQL, then gets or reuses a connection. Before building the matching panel it runs
 * canProceed on that panel's object list. If no panel is built, a connection this method opened
 * itself is closed; otherwise the panel gets toolbar 1, is added to the frame and is focused later
 * on the event thread.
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
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Action to launch the Security Manager for security related settings.
 */
public final class SecurityManagerAction extends AppAction {
    /**
     * Creates a SecurityManagerAction instance.
     */
    public SecurityManagerAction() {
        super("DBATOOLS_SECURITY_MANAGER");
    }

    @Override
    public void performAction(WorkspaceFrame ow, ActionEvent event) {
        Connection connection = null;
        Connection conn = null;
        ConnectionProfile cp = null;
        // catalog collects the name of a database or catalog node met during the climb below; it
        // starts empty.
        String catalog = "";
        String schema = "";
        
        // walk up from the selected tree node to its connection node
        if (ow.getDocumentLimit() == 0) {
            // Assumes docked frame 0 is a TreeSelection; any other type throws
            // ClassCastException.
            TreeSelection table = (TreeSelection) ow.getDockedFrame(0);
            BaseTreeNode node = table.getTable().getSelectedNode();
            
            // A selected connection node needs no climb; with a null selection the loop below does
            // not run because current starts null.
            if (!(node instanceof DirConnectionNode)) {
                BaseTreeNode selectTreeNode = null;
                
                BaseTreeNode baseNode = node;
                BaseTreeNode current = baseNode;
                boolean found = false;
                
                // Each pass records the name of a database or catalog node, then moves to the
                // parent, stopping at the first DirConnectionNode ancestor or at the root. Later
                // passes overwrite catalog, so the database node nearest the connection wins: a
                // table under database sales under a connection leaves catalog as sales.
                while (current != null && !found) {
                    if (current instanceof InfDatabaseNode) {
                        InfDatabaseNode dbNode = (InfDatabaseNode) current;
                        catalog = dbNode.toString();
                    } else if (current instanceof MyDatabaseNode) {
                        MyDatabaseNode dbNode = (MyDatabaseNode) current;
                        catalog = dbNode.toString();
                    } else if (current instanceof MSDatabaseNode) {
                        MSDatabaseNode dbNode = (MSDatabaseNode) current;
                        catalog = dbNode.toString();
                    } else if (current instanceof SybaseDatabaseNode) {
                        SybaseDatabaseNode dbNode = (SybaseDatabaseNode) current;
                        catalog = dbNode.toString();
                    } else if (current instanceof SyAnyDatabaseNode) {
                        SyAnyDatabaseNode dbNode = (SyAnyDatabaseNode) current;
                        catalog = dbNode.toString();
                    } else if (current instanceof GenCatalogNode) {
                        GenCatalogNode dbNode = (GenCatalogNode) current;
                        catalog = dbNode.toString();
                    } 
                    
                    // The parent is cast to BaseTreeNode, so every ancestor on the path must be
                    // one.
                    current = (BaseTreeNode) current.getParent();
                    
                    if (current != null) {
                        if (current instanceof DirConnectionNode) {
                            selectTreeNode = current;
                            found = true;
                        } 
                    }
                    
                }
            } 
        }

        // let the user choose a connection
        if (cp == null) {
            // cp and conn are taken only when the dialog reports OK; cancelling leaves cp null and
            // the action returns at the next check.
            ConnectionSelectDialog dialog = new ConnectionSelectDialog(ow);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                cp = dialog.connectionSettings;
                conn = dialog.connection;
            }
        }
        
        if (cp == null) {
            return;
        }

        // supported database connections
        if (!cp.isOracle() && !cp.isSqlServer() && !cp.isSybaseAse() && !cp.isDb2Luw() && !cp.isMySql()) {
            DialogUtils.showMessageWithTitle(
                    ow,
                    Messages.get("SecurityDBAManager.Msg-LimitedSupport", "The Security Manager only supports Oracle, Sybase, SQL Server, MySQL and DB2 database connections."),
                    Messages.get("SecurityDBAManager.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Ctrl+Alt sets the share flag and drops the chosen connection
        boolean shareConnection = false;
        if (event != null) {
        	// The modifier bits are tested one by one; Ctrl+Alt, for example, sets both CTRL_MASK
        	// and ALT_MASK and so makes shareConnection true.
        	int modifiers = event.getModifiers();
        	@SuppressWarnings("unused")
        	boolean shift = (modifiers & ActionEvent.SHIFT_MASK) != 0;
        	boolean control = (modifiers & ActionEvent.CTRL_MASK) != 0;
            boolean alt = (modifiers & ActionEvent.ALT_MASK) != 0;
        	shareConnection = control && alt;
        	if (shareConnection) {
        		conn = connection;
        	}
        }

        boolean opened = false;
        // A connection is opened from the profile only when none is held at this point. opened
        // records that this method owns it, so it can be closed if no tool is built. Any failure
        // is shown and ends the action.
        if (conn == null) {
	        try {
	        	conn = cp.getConnection();
	        	opened = true;
	        } catch (Exception e) {
	            showError(ow, e);
	            return;
	        }
        }

        AdminToolDialog tp = null;
        // Because of the && order, canProceed and any access dialog it shows run only for the
        // profile's own vendor. If it returns false, tp stays null unless a later branch matches.
        // In each branch the profile-only constructor is used when conn is null, the
        // three-argument one on Ctrl+Alt, and the profile-and-connection one otherwise.
        if (cp.isOracle() && canProceed(ow, cp, conn, OracleSecurityManagerPanel.getSystemObjects())) {
        	if (conn == null) {
        		tp = new OracleSecurityManagerPanel(cp);
        	} else {
        		if (shareConnection) {
        			tp = new OracleSecurityManagerPanel(cp, conn, shareConnection);
        		} else {
        			tp = new OracleSecurityManagerPanel(cp, conn);
        		}
        	}
        } else if (cp.isSqlServer() && canProceed(ow, cp, conn, MssqlSecurityPanel.getRows())) {
        	if (conn == null) {
        		tp = new MssqlSecurityPanel(cp);
        	} else {
        		if (shareConnection) {
        			tp = new MssqlSecurityPanel(cp, conn, shareConnection);
        		} else {
        			tp = new MssqlSecurityPanel(cp, conn);
        		}
        	}
        } else if (cp.isSybaseAse() && canProceed(ow, cp, conn, ChangePanel.getTreeRoots())) {
        	if (conn == null) {
        		tp = new ChangePanel(cp);
        	} else {
        		if (shareConnection) {
        			tp = new ChangePanel(cp, conn, shareConnection);
        		} else {
        			tp = new ChangePanel(cp, conn);
        		}
        	}
        } else if (cp.isDb2Luw() && canProceed(ow, cp, conn, SecurityManagerPanel.getEmptyNodes())) {
        	if (conn == null) {
        		tp = new SecurityManagerPanel(cp);
        	} else {
        		if (shareConnection) {
        			tp = new SecurityManagerPanel(cp, conn, shareConnection);
        		} else {
        			tp = new SecurityManagerPanel(cp, conn);
        		}
        	}
        } else if (cp.isMySql() && canProceed(ow, cp, conn, SecurityUsersPanel.getTargetObjects())) {
            if (conn == null) {
                tp = new SecurityUsersPanel(cp);
            } else {
                if (shareConnection) {
                    tp = new SecurityUsersPanel(cp, conn, shareConnection);
                } else {
                    tp = new SecurityUsersPanel(cp, conn);
                }
            }
        } 
        
        // Only a connection opened above from the profile is closed here; one supplied by the
        // dialog is left open. A failure on close is ignored.
        if (tp == null && opened) {
            try {
                conn.close();
            } catch (Exception e) {
                // The tool is not shown; the connection is no longer needed.
            }
        }

        if (tp != null) {

            // attach tool bars
            tp.setToolbarItems(new ButtonToolBar[] { ow.getToolBar(1) });
            
            ow.addDocument(tp);
            // Focus is requested through invokeLater, so it runs on the event dispatch thread
            // after this event finishes and the new document is in place.
            SwingUtilities.invokeLater(new ComponentFocusRequestTask(tp));
        } 
        
    }
    
    /**
     * @return true if the user has the appropriate permissions; false if the user does not have permissions
     */
    private boolean canProceed(WorkspaceFrame ow, ConnectionProfile cp, Connection connection, TableSpec2[] objects) {
        // Passes the panel's object list to TableAccessChecker.filterAccessible. A non-null,
        // non-empty result is listed in an AccessDialog and makes the method return false; a null
        // or empty result returns true.
        boolean retVal = true;
        final ArrayList dsl = TableAccessChecker.filterAccessible(cp, connection, objects);
        if (dsl != null && dsl.size() > 0) {
            AccessDialog dialog = new AccessDialog(ow, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, dsl);
            dialog.setVisible(true);
            retVal = false;
        } 
        return retVal;
    }
}
