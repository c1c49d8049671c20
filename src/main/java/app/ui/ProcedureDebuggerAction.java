/*
 * Opens a stored-routine debugger panel for the procedure, function or Oracle package selected in
 * the schema tree. performAction first finds connection settings: from the tree's connection node
 * when the frame's document limit is 0, otherwise from a connection selection dialog. It prompts
 * for credentials when the password is not saved. It then opens or reuses a connection, refuses
 * server versions older than the vendor's debugger supports, looks up the selected object and
 * refuses missing or encrypted ones. Finally it builds a ProcedureDebugPanel with a
 * vendor-specific debugger from createDebugSupport. Credentials that lead to a successful
 * connection are kept in the tree profile's catalog, schema and owner name fields, so later runs
 * skip the prompt.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2FunctionNode;
import com.torsalor.datastudio.schematree.db2.DB2ProcedureNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.informix.InfProcedureNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraPackBodyNode;
import com.torsalor.datastudio.schematree.oracle.OraPackageNode;
import com.torsalor.datastudio.schematree.oracle.OraProcedureNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSFunctionNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProcedureNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProcedureNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProcedureNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ProcedureDebuggerAction extends AppAction {

	public ProcedureDebuggerAction() {
		super("PROCEDURE_DEBUGGER");
	}

	@Override
	public void performAction(WorkspaceFrame frame1, ActionEvent actionevent) {
		Connection connection = null;
		Connection connection1 = null;
		ConnectionProfile connectionprofile = null;
		ConnectionProfile treeProfile = null;
		String s1 = "";
		String s2 = "";
		BaseTreeNode basetreenode = null;
		// The tree is consulted only when getDocumentLimit returns 0, and docked frame 0 is cast
		// to TreeSelection. Otherwise connectionprofile stays null and the selection dialog below
		// is used.
		if(frame1.getDocumentLimit() == 0) {
			DockableEditorFrame COMP = frame1.getDockedFrame(0);
			SchemaTree2 sqltree = ((TreeSelection) (COMP)).getTable();
			BaseTreeNode obj = sqltree.getSelectedNode();
			basetreenode = obj;
			// A selected DirConnectionNode is used directly; for any other node its ancestors are
			// searched.
			if(!(obj instanceof DirConnectionNode)) {
				BaseTreeNode ancestor = obj;
				int found = 0;
				// Walk up from the selected node until a DirConnectionNode is reached; found ends the
				// walk once it is set. If the root is reached first, obj stays the selected node
				// and the block below is skipped.
				for(; ancestor != null && ((found == 0));) {
					if(ancestor instanceof InfDatabaseNode) {
						InfDatabaseNode INFD = (InfDatabaseNode) ancestor;
						String s = INFD.toString();
					} else if(ancestor instanceof MyDatabaseNode) {
						MyDatabaseNode MYSQLD = (MyDatabaseNode) ancestor;
						String s = MYSQLD.toString();
					} else if(ancestor instanceof MSDatabaseNode) {
						MSDatabaseNode MSD = (MSDatabaseNode) ancestor;
						String s = MSD.toString();
					} else if(ancestor instanceof SybaseDatabaseNode) {
						SybaseDatabaseNode SYBD = (SybaseDatabaseNode) ancestor;
						String s = SYBD.toString();
					} else if(ancestor instanceof SyAnyDatabaseNode) {
						SyAnyDatabaseNode SYANYD = (SyAnyDatabaseNode) ancestor;
						String s = SYANYD.toString();
					} else if(ancestor instanceof GenCatalogNode) {
						GenCatalogNode GND = (GenCatalogNode) ancestor;
						String s = GND.toString();
					}
					// The parent is tested right after the step up, so the loop stops at the
					// nearest enclosing connection node.
					ancestor = (BaseTreeNode) ancestor.getParent();
					if(ancestor != null && (ancestor instanceof DirConnectionNode)) {
						found = 1;
						DirConnectionNode connectionNode = (DirConnectionNode) ancestor;
						obj = connectionNode;
					}
				}
			}
			if((obj instanceof DirConnectionNode)) {
				String role = null;
				DirConnectionNode DCN = (DirConnectionNode) obj;
				treeProfile = DCN.getProfile();
				connection = DCN.getConnection();
				// Credentials are entered on a duplicate, so treeProfile changes only through the
				// catalog, schema and owner fields written after a connection attempt.
				connectionprofile = (ConnectionProfile) treeProfile.duplicate();
				if(connectionprofile.isOracle()) {
					role = connectionprofile.getRole();
				}
				if(!connectionprofile.isPasswordSaved()) {
					// A null catalog name means no credentials were stored by an earlier
					// successful connection, so the user is asked. Otherwise the stored username,
					// password and role are read back from those three fields.
					if(treeProfile.getCatalogName() == null) {
						AuthenticateDialog LIFRAME = new AuthenticateDialog(frame1,
								connectionprofile.getDecodedUsername(), false, role);
						LIFRAME.setVisible(true);
						// Cancelling the login dialog ends the action with nothing opened.
						if(!LIFRAME.isOk()) {
							return;
						}
						connectionprofile.setPassword(LIFRAME.getPassword());
						connectionprofile.setUsername(LIFRAME.getLoginName());
						// The connect-as role applies only to Oracle profiles, the same condition
						// under which the role was read above.
						if(connectionprofile.isOracle()) {
							connectionprofile.setRole(LIFRAME.getConnectAs());
						}
					} else {
						connectionprofile.setUsername(treeProfile
								.getCatalogName());
						connectionprofile.setPassword(treeProfile
								.getSchemaName());
						connectionprofile.setRole(treeProfile
								.getOwnerName());
					}
				}
			}
		}
		// Falls back to letting the user pick a connection. The dialog may also supply an already
		// open connection, which is then used as is.
		if(connectionprofile == null) {
			ConnectionSelectDialog selectdialog = new ConnectionSelectDialog(
					frame1);
			selectdialog.setVisible(true);
			if(selectdialog.isOk()) {
				connectionprofile = selectdialog.connectionSettings;
				connection1 = selectdialog.connection;
			}
		}
		// If the selection dialog was cancelled there is still no profile, and nothing happens.
		if(connectionprofile == null) {
			return;
		}
		boolean reusesTreeConnection = false;
		if(actionevent != null) {
			int l = actionevent.getModifiers();
			// With Ctrl+Alt the tree node's existing connection is reused instead of opening a new one,
			// and reusesTreeConnection records that.
			boolean ctrlDown = (l & ActionEvent.CTRL_MASK) != 0;
			boolean altDown = (l & ActionEvent.ALT_MASK) != 0;
			boolean shiftDown = (l & ActionEvent.SHIFT_MASK) != 0;
			if(ctrlDown == true && altDown == true) {
				reusesTreeConnection = true;
				connection1 = connection;
			}
		}
		// A new connection is opened unless the dialog or Ctrl+Alt already supplied one. On
		// success the username, password and role are copied into the tree profile's catalog,
		// schema and owner fields for reuse. On failure those fields are cleared so the next run
		// prompts again, and the error is shown.
		if(connection1 == null) {
			try {
				connection1 = connectionprofile.getConnection();
				if(treeProfile != null) {
					treeProfile.setCatalogName(connectionprofile
							.getUsername());
					treeProfile
							.setSchemaName(connectionprofile.getPassword());
					treeProfile.setOwnerName(connectionprofile.getRole());
				}
			} catch(Exception exception) {
				if(treeProfile != null) {
					treeProfile.setCatalogName(null);
					treeProfile.setSchemaName(null);
					treeProfile.setOwnerName(null);
				}
				DialogUtils.showError(frame1, exception);
				return;
			}
		}
		// Version gates by node type: Sybase ASE below 12.5, Oracle below 9.0_F and DB2 LUW below
		// 9.0 are refused, and SQL Server must be at least 9.0_C. Other node types pass without a
		// check.
		if((basetreenode instanceof SybaseProcedureNode)) {
			if(connectionprofile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS,
					ConnectionProfile.VERSION_12_5)) {
				DialogUtils
						.showMessageWithTitle(
								frame1,
								Messages
										.get(
												"ProcedureDebugger.msgSybaseDBSupport",
												"The Sybase Debugger only supports Sybase versions 12.5 and above."),
								Messages
										.get(
												"ProcedureDebugger.titleUnsupportedSybaseDBVersions",
												"Unsupported Database Version"),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		} else if((basetreenode instanceof OraProcedureNode)
				|| (basetreenode instanceof OraFunctionNode)
				|| (basetreenode instanceof OraPackageNode)
				|| (basetreenode instanceof OraPackBodyNode)) {
			if(connectionprofile.isOracleVersion(ConnectionProfile.VERSION_LESS,
					ConnectionProfile.VERSION_9_0_F)) {
				DialogUtils
						.showMessageWithTitle(
								frame1,
								Messages
										.get(
												"ProcedureDebugger.msgOracleDBSupport",
												"The Oracle Debugger only supports Oracle 9i and above."),
								Messages
										.get(
												"ProcedureDebugger.titleUnsupportedOracleDBVersions",
												"Unsupported Database Version"),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		} else if((basetreenode instanceof DB2ProcedureNode)
				|| (basetreenode instanceof DB2FunctionNode)) {
			if(connectionprofile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS,
					ConnectionProfile.VERSION_9_0)) {
				DialogUtils
						.showMessageWithTitle(
								frame1,
								Messages
										.get(
												"ProcedureDebugger.msgDB2DBSupport",
												"The DB2 Debugger only supports DB2 9 and above."),
								Messages
										.get(
												"ProcedureDebugger.titleUnsupportedDB2DBVersions",
												"Unsupported Database Version"),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		} else if((basetreenode instanceof MSProcedureNode)
				|| (basetreenode instanceof MSFunctionNode)) {
			if(!connectionprofile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
					ConnectionProfile.VERSION_9_0_C)) {
				DialogUtils
						.showMessageWithTitle(
								frame1,
								Messages
										.get(
												"ProcedureDebugger.msgMSSQLDBSupport",
												"The MS SQL Debugger only supports SQL Server 2005 and above."),
								Messages
										.get(
												"ProcedureDebugger.titleUnsupportedMSSQLDBVersions",
												"Unsupported Database Version"),
								JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		boolean objectFound = false;
		String dialogTitle = Messages.get("ProcedureDebugger.titleOpenProcedurePanel",
				"Open Debugger Panel");
		CPanelView compframe = null;
		SchemaObject4 schema_object = null;

		if(connection1 != null) {
			if(isProcedureNode(basetreenode)) {
				ObjectIdentity2 objectref = ProcedureContextFinder
						.findProcedureContext(frame1);
				StoredProcedure storedprocedure;
				// DB2 LUW procedures are looked up by signature and other databases through the
				// default query; both receive the same name and signature values.
				if(objectref.profile.isDb2Luw()) {
					storedprocedure = ProcedureQueries.findProcedureBySignature(
							objectref.profile, objectref.connection,
							objectref._database, objectref._schema, objectref.objectName,
							objectref.signature);
				} else {
					storedprocedure = ProcedureQueries.findProcedureDefault(
							objectref.profile, objectref.connection,
							objectref._database, objectref._schema, objectref.objectName,
							objectref.signature);
				}

				// checkObjectFound shows the error and returns false when the lookup gave null,
				// releasing connection1 first unless it is the tree's own connection.
				objectFound = checkObjectFound(frame1, connection1, reusesTreeConnection,
						storedprocedure);
				if(!objectFound) {
					return;
				}

				// A routine whose encrypted flag is "Yes", ignoring case, stops the action with a
				// warning because its source is not available.
				if(storedprocedure.encrypted != null
						&& storedprocedure.encrypted.equalsIgnoreCase("Yes")) {
					DialogUtils.showMessageWithTitle(frame1, Messages.get(
							"ProcedureDebugger.msgSourceNotAvailable",
							"The source for this procedure is not available"),
							dialogTitle, JOptionPane.WARNING_MESSAGE);
					return;
				}
				// schema_object now holds the routine with its parameters loaded, and it is what
				// DebugTarget receives.
				schema_object = RoutineParamLoader.loadParameters(objectref.profile,
						objectref.connection, storedprocedure);
			} else if(isFunctionNode(basetreenode)) {
				ObjectIdentity2 objectref = FunctionInfoBuilder
						.fromContext(frame1);
				FunctionDefinition functiondefinition;
				if(objectref.profile.isDb2Luw()) {
					functiondefinition = RoutineFinder
							.findFunctionBySignature(objectref.profile,
									objectref.connection, objectref._database,
									objectref._schema, objectref.objectName,
									objectref.signature);
				} else {
					functiondefinition = RoutineFinder.findFunctionByName(
							objectref.profile, objectref.connection,
							objectref._database, objectref._schema,
							objectref.objectName, objectref.signature);
				}
				objectFound = checkObjectFound(frame1, connection1, reusesTreeConnection,
						functiondefinition);
				if(!objectFound) {
					return;
				}
				if(functiondefinition.encrypted != null
						&& functiondefinition.encrypted.equalsIgnoreCase("Yes")) {
					DialogUtils.showMessageWithTitle(frame1, Messages.get(
							"ProcedureDebugger.msgSourceNotAvailableFunction",
							"The source for this function is not available"),
							dialogTitle, JOptionPane.WARNING_MESSAGE);
					return;
				}
				schema_object = RoutineParamLoader.loadParameters(objectref.profile,
						objectref.connection, (StoredProcedure) functiondefinition);
			} else if((basetreenode instanceof OraPackageNode)) {
				ObjectIdentity2 objectref = ConnectionInfoFactory
						.infoFromSelection(frame1);
				schema_object = PackageBodyQueries.getPackageBodySource(
						objectref.profile, objectref.connection,
						objectref._database, objectref._schema, objectref.objectName);
				objectFound = checkObjectFound(frame1, connection1, reusesTreeConnection,
						schema_object);
				if(!objectFound) {
					return;
				}
			} else if((basetreenode instanceof OraPackBodyNode)) {
				ObjectIdentity2 objectref = SelectionResolver
						.resolveSelection(frame1);
				schema_object = PackageBodyQueries.getPackageBodySource(
						objectref.profile, objectref.connection,
						objectref._database, objectref._schema, objectref.objectName);
				objectFound = checkObjectFound(frame1, connection1, reusesTreeConnection,
						schema_object);
				if(!objectFound) {
					return;
				}
			}
			// The panel pairs the profile and connection with a DebugTarget and the vendor
			// debugger. A DataStudioException during construction is shown under "Cannot debug",
			// and no document is added.
			try {
				compframe = new ProcedureDebugPanel(connectionprofile,
						connection1, new DebugTarget(
								schema_object, connectionprofile, connection1),
						createDebugSupport(basetreenode));
			} catch(DataStudioException ee) {
				String strMsg = ee.getMessage();
				DialogUtils.showMessageWithTitle(frame1, strMsg, Messages.get(
						"ProcedureDebugger.msgCannotDebug",
						"Cannot debug"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// The panel gets the frame's toolbar 1 before being added as a document.
		compframe.setToolbarItems(new ButtonToolBar[] { frame1
				.getToolBar(1) });
		frame1.addDocument(compframe);
		// The focus request is queued with invokeLater, so it runs on the event thread after this
		// handler returns and the document has been added.
		SwingUtilities.invokeLater(new ProcedureDebuggerActionFocusRequestTask(this, compframe));
	}
	/**
	 * Returns true when the object exists. For null it passes the connection to
	 * AsyncConnectionCloser.cancelQueryAsync unless reusesTreeConnection is set, then shows
	 * "Object not found" and returns false.
	 */
	private boolean checkObjectFound(WorkspaceFrame frame1,
			Connection connection,
			boolean reusesTreeConnection,
			SchemaObject4 storedprocedure) {

		if(storedprocedure == null) {

			if(!reusesTreeConnection) {
				AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
			}
			DialogUtils.showMessageWithTitle(frame1, Messages.get(
					"ProcedureDebugger.msgObjectNotFound",
					"Object not found."), Messages.get(
					"ProcedureDebugger.titleObjectNotFound",
					"Object not found"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	/**
	 * Node types that take the stored-procedure lookup path; functions and Oracle packages take
	 * the other branches.
	 */
	private static boolean isProcedureNode(Object s) {
		if(s instanceof InfProcedureNode)
			return true;
		if(s instanceof MSProcedureNode)
			return true;

		if(s instanceof SybaseProcedureNode)
			return true;
		if(s instanceof SyAnyProcedureNode)
			return true;
		if(s instanceof OraProcedureNode)
			return true;
		if(s instanceof DB2ProcedureNode)
			return true;
		return false;
	}

	private static boolean isFunctionNode(Object s) {
		if(s instanceof OraFunctionNode)
			return true;
		if(s instanceof DB2FunctionNode)
			return true;
		if(s instanceof MSFunctionNode)
			return true;
		return false;
	}

	/**
	 * Chooses the debugger from the node type: Sybase procedures, the four Oracle node kinds, DB2
	 * procedures and functions, and SQL Server procedures and functions each map to their vendor's
	 * class. Any other node yields null, including Informix and SQL Anywhere procedures.
	 */
	private ScriptExecutor createDebugSupport(Object node) {
		if(node instanceof SybaseProcedureNode) {
			SybaseDebugger sybasedebugger = new SybaseDebugger();
			return sybasedebugger;
		}
		if(node instanceof OraProcedureNode)
			return new OracleDebugger();
		if(node instanceof OraFunctionNode)
			return new OracleDebugger();
		if(node instanceof OraPackageNode)
			return new OracleDebugger();
		if(node instanceof OraPackBodyNode)
			return new OracleDebugger();

		if(node instanceof DB2ProcedureNode)
			return new Db2Debugger();
		if(node instanceof DB2FunctionNode)
			return new Db2Debugger();
		if(node instanceof MSProcedureNode)
			return new MsSqlDebugger();
		if(node instanceof MSFunctionNode)
			return new MsSqlDebugger();
		return null;
	}
}
