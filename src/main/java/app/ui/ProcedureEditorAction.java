/*
 * Opens a procedure or package editor document for the object selected in the schema tree, or an
 * empty editor when no suitable object is selected. performAction first resolves a connection
 * profile. It walks up from the selected node to its connection node, recording any database or
 * catalog name on the way, and falls back to a connection selection dialog when the tree gives
 * none. It then obtains a JDBC connection, rejects unsupported vendors, and uses the private
 * node-type helpers to choose which object to load and which panel to build. The panel is switched
 * to the recorded database, given the shared toolbar and added to the workspace.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2FunctionNode;
import com.torsalor.datastudio.schematree.db2.DB2FunctionsNode;
import com.torsalor.datastudio.schematree.db2.DB2ProcedureNode;
import com.torsalor.datastudio.schematree.db2.DB2ProceduresNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.informix.InfFunctionNode;
import com.torsalor.datastudio.schematree.informix.InfFunctionsNode;
import com.torsalor.datastudio.schematree.informix.InfProcedureNode;
import com.torsalor.datastudio.schematree.informix.InfProceduresNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraFunctionsNode;
import com.torsalor.datastudio.schematree.oracle.OraPackBodiesNode;
import com.torsalor.datastudio.schematree.oracle.OraPackBodyNode;
import com.torsalor.datastudio.schematree.oracle.OraPackageNode;
import com.torsalor.datastudio.schematree.oracle.OraPackagesNode;
import com.torsalor.datastudio.schematree.oracle.OraProcedureNode;
import com.torsalor.datastudio.schematree.oracle.OraProceduresNode;
import com.torsalor.datastudio.schematree.postgresql.PGFunctionNode;
import com.torsalor.datastudio.schematree.postgresql.PGFunctionsNode;
import com.torsalor.datastudio.schematree.postgresql.PGProceduresNode;
import com.torsalor.datastudio.schematree.postgresql.PGSystemFunctionsNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSFunctionNode;
import com.torsalor.datastudio.schematree.sqlserver.MSFunctionsNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProcedureNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProceduresNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProcedureNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProceduresNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProcedureNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProceduresNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQProcedureNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQProceduresNode;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class ProcedureEditorAction extends AppAction {

    public ProcedureEditorAction() {
        super("PROCEDURE_EDITOR");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
        // connectionProfile is the tree's own profile, cache is the profile that receives
        // credentials and opens connections, and node keeps the originally selected tree node for
        // dispatch after selectedNode has moved up to the connection node.
        ConnectionProfile connectionProfile = null;
        Connection nodeConnection = null;
        Connection connection = null;
        ConnectionProfile cache = null;
        boolean shouldCloseConnection = false;
        BaseTreeNode node = null;
        String database = "";
        String catalog = "";
        String role = null;

        // The tree is consulted only when getDocumentLimit returns 0; otherwise cache stays null
        // and the user picks a connection from a dialog.
        if (workspaceFrame.getDocumentLimit() == 0) {
            // Docked frame 0 must be the schema tree selection; anything else makes this cast
            // throw ClassCastException.
            TreeSelection componentFrame = (TreeSelection) workspaceFrame.getDockedFrame(0);
            BaseTreeNode selectedNode = componentFrame.getTable().getSelectedNode();
            node = selectedNode;
            if (!(selectedNode instanceof DirConnectionNode)) {
                BaseTreeNode currentNode = selectedNode;
                boolean found = false;
                // Walks up the ancestors starting at the selected node. Each database or catalog
                // node it meets overwrites database, so when several are nested the one closest to
                // the connection node wins. The loop ends when a parent is a DirConnectionNode,
                // which becomes selectedNode, or when it passes the root without finding one.
                while (currentNode != null && !found) {
                    if (currentNode instanceof InfDatabaseNode) {
                        database = currentNode.toString();
                    } else if (currentNode instanceof MyDatabaseNode) {
                        database = currentNode.toString();
                    } else if (currentNode instanceof MSDatabaseNode) {
                        database = currentNode.toString();
                    } else if (currentNode instanceof SybaseDatabaseNode) {
                        database = currentNode.toString();
                    } else if (currentNode instanceof SyAnyDatabaseNode) {
                        database = currentNode.toString();
                    } else if (currentNode instanceof GenCatalogNode) {
                        database = currentNode.toString();
                    }
                    currentNode = (BaseTreeNode) currentNode.getParent();
                    if (currentNode != null && currentNode instanceof DirConnectionNode) {
                        found = true;
                        selectedNode = currentNode;
                    }
                }
            }
            // If the walk found no connection node, selectedNode is still the original node and
            // this block is skipped, leaving cache null for the dialog fallback.
            if (selectedNode instanceof DirConnectionNode) {
                DirConnectionNode dirConnectionNode = (DirConnectionNode) selectedNode;
                connectionProfile = dirConnectionNode.getProfile();
                nodeConnection = dirConnectionNode.getConnection();
                cache = (ConnectionProfile) connectionProfile.duplicate();
                if (cache.isOracle()) {
                    role = cache.getRole();
                }
                // When the password is not saved, credentials come from a login dialog or from
                // values remembered on the tree profile. After a successful connect, the try block
                // below stores the username, password and role in connectionProfile's catalog,
                // schema and owner name fields. A null catalog name therefore means nothing is
                // remembered yet, and the dialog is shown.
                if (!cache.isPasswordSaved()) {
                    if (connectionProfile.getCatalogName() == null) {
                        AuthenticateDialog loginDialog = new AuthenticateDialog(workspaceFrame, cache.getDecodedUsername(), false, role);
                        loginDialog.setVisible(true);
                        // Cancelling the login dialog ends the action before any connection is
                        // opened.
                        if (!loginDialog.isOk()) {
                            return;
                        }
                        cache.setPassword(loginDialog.getPassword());
                        cache.setUsername(loginDialog.getLoginName());
                        if (cache.isOracle()) {
                            // Only Oracle profiles take the Connect As role chosen in the dialog.
                            cache.setRole(loginDialog.getConnectAs());
                        }
                    } else {
                        cache.setUsername(connectionProfile.getCatalogName());
                        cache.setPassword(connectionProfile.getSchemaName());
                        cache.setRole(connectionProfile.getOwnerName());
                    }
                }
            }
        }
        // Reached when the tree offered no connection node or getDocumentLimit was not 0;
        // cancelling the dialog leaves cache null and the next check returns.
        if (cache == null) {
            ConnectionSelectDialog connectionSelectDialog = new ConnectionSelectDialog(workspaceFrame);
            connectionSelectDialog.setVisible(true);
            if (connectionSelectDialog.isOk()) {
                cache = connectionSelectDialog.connectionSettings;
                connection = connectionSelectDialog.connection;
            }
        }
        if (cache == null) {
            return;
        }
        // A null event is treated as no modifier keys held.
        int modifiers = 0;
        if (event != null) {
            modifiers = event.getModifiers();
        }
        boolean ctrlKey = (modifiers & InputEvent.CTRL_MASK) != 0;
        boolean altKey = (modifiers & InputEvent.ALT_MASK) != 0;
        boolean shiftKey = (modifiers & InputEvent.SHIFT_MASK) != 0;
        // Ctrl+Alt reuses the tree node's existing connection instead of opening a new one
        if (ctrlKey && altKey && connectionProfile != null) {
            // shouldCloseConnection marks that the node's connection is reused. It is passed to
            // each panel, and while it is true the early exits below do not hand the connection to
            // AsyncConnectionCloser.
            shouldCloseConnection = true;
            connection = nodeConnection;
        }
        // Without Ctrl+Alt, a profile taken from the tree has no connection yet, so one is opened
        // from cache; a connection chosen in the dialog is used as is.
        if (connection == null) {
            try {
                connection = cache.getConnection();
                // A successful connect remembers the credentials on the tree profile, which the
                // password check above reads on the next run. For example, after user app_user
                // logs in once, catalogName holds app_user, and the next invocation copies it back
                // into cache without prompting.
                connectionProfile.setCatalogName(cache.getUsername());
                connectionProfile.setSchemaName(cache.getPassword());
                connectionProfile.setOwnerName(cache.getRole());
            } catch (Exception exception) {
                // On failure the remembered values are cleared so the next attempt prompts again;
                // the error is shown and the action ends.
                connectionProfile.setCatalogName(null);
                connectionProfile.setSchemaName(null);
                connectionProfile.setOwnerName(null);
                showError(workspaceFrame, exception);
                return;
            }
        }
        // Seven vendors pass: Oracle, SQL Server, PostgreSQL, Sybase Anywhere, DB2 LUW, Informix
        // and Sybase IQ. Any other vendor passes the connection to
        // AsyncConnectionCloser.cancelQueryAsync, unless it is the reused tree connection, and
        // shows a warning.
        if (!cache.isOracle() && !cache.isSqlServer() && !cache.isPostgres()
                && !cache.isSybaseAnywhere() && !cache.isDb2Luw()
                && !cache.isInformix() && !cache.isSybaseIq()) {
            if (!shouldCloseConnection && connection != null) {
                AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
            }
            DialogUtils.showMessageWithTitle(workspaceFrame,
                    Messages.get("ProcedureEditor.msgDBSupport",
                            "Procedure Editor only supports Oracle, SQL Server, Sybase Anywhere and PostgreSQL."),
                    Messages.get("ProcedureEditor.titleDBSupport", "DB Support"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        boolean displayToolbar = false;
        // The toolbar is shown when show.querytoolbar is exactly "true"; a missing key defaults to
        // "true".
        if (properties.getProperty("show.querytoolbar", "true").equals("true")) {
            displayToolbar = true;
        }
        CPanelView cPanelView = null;
        Object parameter = null;
        String messageNotFound = Messages.get("ProcedureEditor.msgObjectNotFound", "Object not found.");
        String titleNotFound = Messages.get("ProcedureEditor.titleObjectNotFound", "Object not found");
        String titleOpen = Messages.get("ProcedureEditor.titleOpenProcedurePanel", "Open Procedure Panel");
        // A panel is created only when a connection exists. Dispatch tests node, the originally
        // selected tree node, in this order: procedure, function, package body, package, then the
        // four folder kinds. Any other node, or null, gets an empty procedure editor.
        if (connection != null) {
            if (isProcedureNode(node)) {
                // The procedure's identity is resolved again from the workspace, and the lookups
                // below use that identity's profile and connection rather than cache and
                // connection.
                ObjectIdentity2 objectIdentity = ProcedureContextFinder.findProcedureContext(workspaceFrame);
                StoredProcedure storedProcedure = null;
                // DB2 LUW looks the routine up by its parameter-type signature; other vendors use
                // findProcedureDefault with the same arguments.
                if (objectIdentity.profile.isDb2Luw()) {
                    storedProcedure = ProcedureQueries.findProcedureBySignature(objectIdentity.profile, objectIdentity.connection,
                            objectIdentity._database, objectIdentity._schema, objectIdentity.objectName,
                            objectIdentity.paramTypes);
                } else {
                    storedProcedure = ProcedureQueries.findProcedureDefault(objectIdentity.profile, objectIdentity.connection,
                            objectIdentity._database, objectIdentity._schema, objectIdentity.objectName,
                            objectIdentity.paramTypes);
                }
                // A missing object passes the connection to AsyncConnectionCloser unless it is the
                // reused tree connection, shows an error and opens no panel; functions, package
                // bodies and packages follow the same pattern.
                if (storedProcedure == null) {
                    if (!shouldCloseConnection) {
                        AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
                    }
                    DialogUtils.showMessageWithTitle(workspaceFrame, messageNotFound, titleNotFound, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Parameters are loaded onto the found procedure before the encryption check; an
                // encrypted value of Yes, in any letter case, stops with a warning instead of
                // opening an editor.
                StoredProcedure procedureWithParams = RoutineParamLoader.loadParameters(objectIdentity.profile,
                        objectIdentity.connection, storedProcedure);
                if (procedureWithParams.encrypted != null && procedureWithParams.encrypted.equalsIgnoreCase("Yes")) {
                    String message = Messages.get("ProcedureEditor.msgSourceNotAvailable",
                            "The source for this procedure is not available");
                    DialogUtils.showMessageWithTitle(workspaceFrame, message, titleOpen, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                cPanelView = new ProcedureEditorPanel(cache, connection, procedureWithParams, owner, displayToolbar,
                        shouldCloseConnection);
            } else if (isFunctionNode(node)) {
                ObjectIdentity2 objectIdentity = FunctionInfoBuilder.fromContext(workspaceFrame);
                FunctionDefinition functionDefinition = null;
                if (objectIdentity.profile.isDb2Luw()) {
                    functionDefinition = RoutineFinder.findFunctionBySignature(objectIdentity.profile, objectIdentity.connection,
                            objectIdentity._database, objectIdentity._schema, objectIdentity.objectName,
                            objectIdentity.paramTypes);
                } else {
                    functionDefinition = RoutineFinder.findFunctionByName(objectIdentity.profile, objectIdentity.connection,
                            objectIdentity._database, objectIdentity._schema, objectIdentity.objectName, objectIdentity.paramTypes);
                }
                if (functionDefinition == null) {
                    if (!shouldCloseConnection) {
                        AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
                    }
                    DialogUtils.showMessageWithTitle(workspaceFrame, messageNotFound, titleNotFound, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                StoredProcedure functionWithParams = RoutineParamLoader.loadParameters(objectIdentity.profile,
                        objectIdentity.connection, functionDefinition);
                // loadParameters is typed to return StoredProcedure, so the result is cast back;
                // it must be a FunctionDefinition here, or a ClassCastException follows.
                functionDefinition = (FunctionDefinition) functionWithParams;
                if (functionDefinition.encrypted != null && functionDefinition.encrypted.equalsIgnoreCase("Yes")) {
                    String message = Messages.get("ProcedureEditor.msgSourceNotAvailableFunction",
                            "The source for this function is not available");
                    DialogUtils.showMessageWithTitle(workspaceFrame, message, titleOpen, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                cPanelView = new ProcedureEditorPanel(cache, connection, functionDefinition, owner, displayToolbar,
                        shouldCloseConnection);
            } else if (isPackBodyNode(node)) {
                ObjectIdentity2 objectIdentity = SelectionResolver.resolveSelection(workspaceFrame);
                PackageBody packageBody = PackageBodyQueries.getPackageBodySource(objectIdentity.profile,
                        objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
                if (packageBody == null) {
                    if (!shouldCloseConnection) {
                        AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
                    }
                    DialogUtils.showMessageWithTitle(workspaceFrame, messageNotFound, titleNotFound, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                cPanelView = new PackageEditorPanel(cache, connection, packageBody, owner, displayToolbar, shouldCloseConnection);
            } else if (isPackageNode(node)) {
                ObjectIdentity2 objectIdentity = ConnectionInfoFactory.infoFromSelection(workspaceFrame);
                DbPackage dbPackage = PackageQueries.findPackage(objectIdentity.profile, objectIdentity.connection,
                        objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
                if (dbPackage == null) {
                    if (!shouldCloseConnection) {
                        AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
                    }
                    DialogUtils.showMessageWithTitle(workspaceFrame, messageNotFound, titleNotFound, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                cPanelView = new PackageEditorPanel(cache, connection, dbPackage, owner, displayToolbar, shouldCloseConnection);
            } else if (isProceduresNode(node)) {
                cPanelView = new ProcedureEditorPanel(cache, connection, (StoredProcedure) null, owner, displayToolbar,
                        shouldCloseConnection);
            } else if (isFunctionsNode(node)) {
                cPanelView = new ProcedureEditorPanel(cache, connection, (FunctionDefinition) null, owner, displayToolbar,
                        shouldCloseConnection);
            } else if (isPackagesNode(node)) {
                cPanelView = new PackageEditorPanel(cache, connection, (DbPackage) null, owner, displayToolbar,
                        shouldCloseConnection);
            } else if (isPackBodiesNode(node)) {
                cPanelView = new PackageEditorPanel(cache, connection, (PackageBody) null, owner, displayToolbar,
                        shouldCloseConnection);
            } else {
                cPanelView = new ProcedureEditorPanel(cache, connection, (StoredProcedure) null, owner, displayToolbar,
                        shouldCloseConnection);
            }
        }
        // A database or catalog name found during the tree walk is applied to the new panel;
        // procedure and package editors expose this under different method names.
        if (database.length() > 0) {
            if (cPanelView instanceof ProcedureEditorPanel) {
                ((ProcedureEditorPanel) cPanelView).changeDatabase(database, true);
            } else if (cPanelView instanceof PackageEditorPanel) {
                ((PackageEditorPanel) cPanelView).setCurrentDatabase(database, true);
            }
        }
        cPanelView.setToolbarItems(new ButtonToolBar[]{workspaceFrame.getToolBar(1)});
        workspaceFrame.addDocument(cPanelView);
        // Focus is requested through invokeLater so it runs after the current event finishes and
        // the document has been added.
        SwingUtilities.invokeLater(new ComponentFocusRequestTask(cPanelView));
    }

    /**
     * True for procedure nodes of Informix, SQL Server, Sybase, Sybase Anywhere, Sybase IQ, Oracle
     * and DB2.
     */
    private static boolean isProcedureNode(Object object) {
        if (object instanceof InfProcedureNode) {
            return true;
        }
        if (object instanceof MSProcedureNode) {
            return true;
        }
        if (object instanceof SybaseProcedureNode) {
            return true;
        }
        if (object instanceof SyAnyProcedureNode) {
            return true;
        }
        if (object instanceof SyIQProcedureNode) {
            return true;
        }
        if (object instanceof OraProcedureNode) {
            return true;
        }
        return object instanceof DB2ProcedureNode;
    }

    /**
     * Folder counterpart of isProcedureNode, covering the procedures-folder node types of the same
     * seven vendors.
     */
    private static boolean isProceduresNode(Object object) {
        if (object instanceof InfProceduresNode) {
            return true;
        }
        if (object instanceof MSProceduresNode) {
            return true;
        }
        if (object instanceof SybaseProceduresNode) {
            return true;
        }
        if (object instanceof SyAnyProceduresNode) {
            return true;
        }
        if (object instanceof SyIQProceduresNode) {
            return true;
        }
        if (object instanceof OraProceduresNode) {
            return true;
        }
        return object instanceof DB2ProceduresNode;
    }

    /**
     * True for single-function nodes of Informix, SQL Server, PostgreSQL, Oracle and DB2.
     */
    private static boolean isFunctionNode(Object object) {
        if (object instanceof InfFunctionNode) {
            return true;
        }
        if (object instanceof MSFunctionNode) {
            return true;
        }
        if (object instanceof PGFunctionNode) {
            return true;
        }
        if (object instanceof OraFunctionNode) {
            return true;
        }
        return object instanceof DB2FunctionNode;
    }

    /**
     * Also matches the PostgreSQL procedures and system-functions folders, so selecting either
     * opens an empty function editor rather than a procedure editor.
     */
    private static boolean isFunctionsNode(Object object) {
        if (object instanceof InfFunctionsNode) {
            return true;
        }
        if (object instanceof MSFunctionsNode) {
            return true;
        }
        if (object instanceof PGFunctionsNode) {
            return true;
        }
        if (object instanceof PGProceduresNode) {
            return true;
        }
        if (object instanceof PGSystemFunctionsNode) {
            return true;
        }
        if (object instanceof OraFunctionsNode) {
            return true;
        }
        return object instanceof DB2FunctionsNode;
    }

    /**
     * Each of the package helpers below matches one Oracle node type only.
     */
    private static boolean isPackageNode(Object object) {
        if (object instanceof OraPackageNode) {
            return true;
        }
        return false;
    }

    private static boolean isPackagesNode(Object object) {
        if (object instanceof OraPackagesNode) {
            return true;
        }
        return false;
    }

    private static boolean isPackBodyNode(Object object) {
        if (object instanceof OraPackBodyNode) {
            return true;
        }
        return false;
    }

    private static boolean isPackBodiesNode(Object object) {
        if (object instanceof OraPackBodiesNode) {
            return true;
        }
        return false;
    }
}
