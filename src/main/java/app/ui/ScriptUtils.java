/*
 * Shared helpers for SQL script work: opening or reusing a query window bound to a connection,
 * saving script text to a file in a chosen encoding, reformatting parsed statements, and building
 * grant or revoke scripts for an object's privileges. openQueryWindow takes its database and
 * schema context from the selection in the docked tree, resolves credentials, connects and
 * registers the new panel with the workspace frame. saveScriptAs drives a file chooser and hands
 * the chosen file and encoding to writeFile. The shorter generateScript overloads all end in the
 * nine-argument version, which buildPermissionScript also calls with the profile's quoting and
 * statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public abstract class ScriptUtils {
	/**
	 * Line break placed between formatted statements and around statement separators in generated
	 * scripts.
	 */
	protected static final String NEWLINE = "\n";

	/**
	 * Opens a SQL Query window.
	 * 
	 * @param mainFrame                The parent frame.
	 * @param documentFrameMaxListener The document frame's action listener.
	 * @param forceNewWindow           If true, the active query panel is not
	 *                                 reused.
	 * @return The query panel, or null if none was opened.
	 */
	public static QueryPanel openQueryWindow(WorkspaceFrame mainFrame, FrameActionListener documentFrameMaxListener,
			boolean forceNewWindow) {
		// Passes no focus target, so a newly opened panel takes the focus itself.
		return openQueryWindow(mainFrame, documentFrameMaxListener, forceNewWindow, null);
	}

	/**
	 * Same as the three-argument form, except that a non-null requestFocusTarget gets the focus
	 * instead of the new panel. Returns the active query panel when it is reused, null when the
	 * user cancels or connecting fails, and otherwise the new panel.
	 */
	public static QueryPanel openQueryWindow(WorkspaceFrame mainFrame, FrameActionListener documentFrameMaxListener,
			boolean forceNewWindow, Component requestFocusTarget) {
		QueryPanel queryPanel = null;

		String databaseQueryContext = null;
		// Schema context stays empty unless the tree walk meets a schema node while the
		// initial-schema option is on; that option defaults to true.
		String schemaQueryContext = "";

		boolean useInitialSchemaContext = OptionSettings.getPropertyBool("querywindow.inital_context_schema", true);

		// If the active document is a query panel, reuse it instead of opening a new one.
		CPanelView activeDocument = mainFrame.getActiveDocument();
		if (!forceNewWindow && activeDocument != null && activeDocument instanceof QueryPanel) {
			queryPanel = (QueryPanel) mainFrame.getActiveDocument();
		}
		// Everything in this block runs only for a new panel; a reused panel keeps its own
		// connection and context.
		if (queryPanel == null) {
			Connection rawConnection = null;
			ConnectionProfile settings = null;
			ConnectionProfile dgSettings = null;

			// Set once the walk reaches a connection node, which ends the loop.
			boolean moveUp = false;
			databaseQueryContext = "";

			// Take the database and schema context from the node selected in the
			// docked tree, walking up to its connection node.
			if (mainFrame.getDocumentLimit() == 0) {
				// Docked frame 0 is cast to TreeSelection, and its selected node is where the walk
				// starts.
				TreeSelection objectExplorerFrame = (TreeSelection) mainFrame.getDockedFrame(0);
				BaseTreeNode parent = objectExplorerFrame.getTable().getSelectedNode();
				if (!(parent instanceof DirConnectionNode)) {
					BaseTreeNode current = parent;
					// Example: selecting a table under schema S under connection C sets the schema
					// context to S and moves parent to C. If no connection node lies above the
					// selection, parent stays the selected node and no profile is taken from the
					// tree.
					while (current != null && !moveUp) {
						if (current instanceof InfDatabaseNode) {
							databaseQueryContext = current.toString();
						} else if (current instanceof MyDatabaseNode) {
							databaseQueryContext = current.toString();
						} else if (current instanceof MSDatabaseNode) {
							databaseQueryContext = current.toString();
						} else if (current instanceof SybaseDatabaseNode) {
							databaseQueryContext = current.toString();
						} else if (current instanceof SyAnyDatabaseNode) {
							databaseQueryContext = current.toString();
						}

						if (current instanceof OraSchemaNode) {
							if (useInitialSchemaContext)
								schemaQueryContext = current.toString();
						} else if (current instanceof DB2SchemaNode) {
							if (useInitialSchemaContext)
								schemaQueryContext = current.toString();
						}

						current = (BaseTreeNode) current.getParent();
						if (current != null) {
							if (current instanceof DirConnectionNode) {
								moveUp = true;
								parent = current;
							}
						}
					}
				}
				// Check we are really on a connection node, as the selection may be on some
				// other node.
				if (parent instanceof DirConnectionNode) {
					String role = null;
					DirConnectionNode connectionNode = (DirConnectionNode) parent;
					settings = connectionNode.getProfile();
					// Credentials entered below go into dgSettings, the duplicate, while settings
					// only receives the cached values after a connection succeeds.
					dgSettings = (ConnectionProfile) settings.duplicate();

					if (dgSettings.isOracle())
						role = dgSettings.getRole();

					// With no saved password, a non-null catalogName means credentials were cached
					// by an earlier successful connection and are reused; otherwise the login
					// dialog asks for them, and cancelling it returns null.
					if (!dgSettings.isPasswordSaved()) {
						if (settings.getCatalogName() == null) {
							AuthenticateDialog login = new AuthenticateDialog(mainFrame, dgSettings.getDecodedUsername(), false,
									role);
							login.setVisible(true);
							if (!login.isOk())
								return queryPanel;
							dgSettings.setPassword(login.getPassword());
							dgSettings.setUsername(login.getLoginName());
							if (dgSettings.isOracle())
								dgSettings.setRole(login.getConnectAs());
						} else {
							// These three fields hold the username, password and role stored after
							// a successful connection further down this method.
							dgSettings.setUsername(settings.getCatalogName());
							dgSettings.setPassword(settings.getSchemaName());
							dgSettings.setRole(settings.getOwnerName());
						}
					}
				}
			}

			// dgSettings is still null when the document limit is not zero or no connection node
			// was found. The user then picks a connection, and the dialog may also supply an open
			// connection.
			if (dgSettings == null) {
				// Let the user choose which connection to use.
				ConnectionSelectDialog selectDriversDlg = new ConnectionSelectDialog(mainFrame);
				selectDriversDlg.setVisible(true);
				if (selectDriversDlg.isOk()) {
					dgSettings = selectDriversDlg.connectionSettings;
					rawConnection = selectDriversDlg.connection;
				}
			}
			// Cancelling the selection dialog ends here with null.
			if (dgSettings == null)
				return queryPanel;

			// Connects only when the selection dialog did not already provide a connection.
			if (rawConnection == null) {
				try {
					rawConnection = dgSettings.getConnection();
					// Remember catalogue as user name, schema as password, owner
					// as role.
					settings.setCatalogName(dgSettings.getUsername());
					settings.setSchemaName(dgSettings.getPassword());
					settings.setOwnerName(dgSettings.getRole());

				} catch (Exception ex) {
					// On failure the cached credentials are cleared, so the next attempt without a
					// saved password shows the login dialog again; null is returned once the error
					// has been shown.
					settings.setCatalogName(null);
					settings.setSchemaName(null);
					settings.setOwnerName(null);
					DialogUtils.showConnectionError(mainFrame, ex);
					return queryPanel;
				}
			}
			// The toolbar shows only when show.querytoolbar is exactly "true", which is also the
			// default; "TRUE" hides it because equals is case sensitive.
			Properties prop = ProductSettings.getInstance2().readProperties();
			boolean show_toolbar = false;
			String str = prop.getProperty("show.querytoolbar", "true");
			if (str.equals("true"))
				show_toolbar = true;

			// Multi-tab mode is off unless the option is set.
			boolean multiTab = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
			// When no connection was obtained, the panel gets only the profile.
			if (rawConnection == null) {
				queryPanel = new QueryPanel(dgSettings, documentFrameMaxListener, show_toolbar, multiTab);
			} else {
				queryPanel = new QueryPanel(dgSettings, rawConnection, documentFrameMaxListener, show_toolbar, multiTab);
			}
			// The tree context is applied after construction; an empty string means no matching
			// node was found.
			if (databaseQueryContext.length() > 0) {
				queryPanel.selectDatabase(databaseQueryContext, true);
			}
			if (schemaQueryContext.length() > 0) {
				queryPanel.changeSchema(schemaQueryContext, true);
			}
			// Tool bar 1 of the main frame is given to the panel before the panel is added as a
			// document.
			queryPanel.setToolbarItems(new ButtonToolBar[] { mainFrame.getToolBar(1) });
			mainFrame.addDocument(queryPanel);

			// display in the foreground the active component
			if (requestFocusTarget != null)
				requestFocusTarget.requestFocusInWindow();
			else
				queryPanel.requestFocus();
		}

		return queryPanel;
	}

	/**
	 * Asks the user for a file and writes script to it. When p is not null, propertyName in p
	 * remembers the last folder between calls. A cancelled chooser, a declined overwrite or a
	 * failed file creation returns without writing anything.
	 */
	public static void saveScriptAs(Component parent, String script, Properties p, String propertyName) {
		JFileChooser d = null;
		File dir = null;

		// Folder where the file was last opened/saved, so that next time it is saved we
		// can open on same folder.
		String lastFolderName = null;
		if (p == null)
			lastFolderName = "";
		else
			lastFolderName = p.getProperty(propertyName, "");

		// The chooser opens in the remembered folder only if that folder still exists; otherwise
		// it opens in the chooser's default folder.
		if (lastFolderName.length() > 0) {
			dir = new File(lastFolderName);
			if (dir.exists()) {
				d = new JFileChooser(lastFolderName);
			} else {
				d = new JFileChooser();
			}
		} else {
			d = new JFileChooser();
		}

		String systemEncoding = "";
		if (systemEncoding == null)
			systemEncoding = "";

		// Set available file filters, with the one with the selected encoding as the
		// current one.
		FileFilter filter[] = SqlFileFilter.createFilters();
		FileFilter curFilter = null;
		// Every non-null filter is added to the chooser. The current filter is the encoded filter
		// whose encoding equals systemEncoding, with an encoded filter at index 0 as fallback; a
		// later match replaces that fallback. If no filter qualifies, the chooser keeps its own
		// default filter.
		if (filter != null) {
			for (int i = 0; i < filter.length; i++) {
				if (filter[i] != null) {
					d.addChoosableFileFilter(filter[i]);
					if (filter[i] instanceof EncodedFileFilter) {
						if (((EncodedFileFilter) filter[i]).getEncoding().equals(systemEncoding)) {
							curFilter = filter[i];
						} else if (i == 0) {
							curFilter = filter[i];
						}
					}
				}
			}
		}
		// Let's set the current file filter before showing the dialog
		if (curFilter != null) {
			d.setFileFilter(curFilter);
		}
		d.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (d.showDialog(parent,
				Messages.get("ScriptBase.file save as dialog.button and title", "Save As")) == JFileChooser.APPROVE_OPTION) {
			// withSqlExtension may append .sql, so the remembered folder and the existence check
			// below both use the final name.
			File file = withSqlExtension(d.getSelectedFile());

			// Remember what folder user wishes to save the file in so we
			// open a file dialog in this folder next time.
			if (p != null)
				p.setProperty(propertyName, file.getParent());

			if (file.exists()) {
				// Ask if we should overwrite the file
				if (DialogUtils.showOptionDialog(parent, Messages.get("ScriptBase.Msg-ConfirmOverwrite",
						"This file already exists. Do you want to overwrite it?"),
						Messages.get("ScriptBase.OptionPaneTitle-ConfirmOverwrite", "Overwrite"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
					// User does not wish to overwrite file
					return;
				}
			} else {
				// Create new file.
				try {
					// The file is created first because writeFile rejects any file whose canWrite
					// is false, and File.canWrite returns false for a file that does not exist.
					file.createNewFile();
				} catch (java.io.IOException ioex) {
					DialogUtils.showMessageWithTitle(parent,
							Messages.get("ScriptBase.Msg-FailedCreateNewFile", "Failed to create new file."),
							Messages.get("ScriptBase.OptionPaneTitle-NewFile", "New File"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			// The encoding comes from the filter selected when the dialog closed, which may differ
			// from curFilter; a filter without an encoding gives null, which means the platform
			// default.
			FileFilter ff = d.getFileFilter();
			String encoding = null;
			if (ff instanceof EncodedFileFilter) {
				encoding = ((EncodedFileFilter) ff).getEncoding();
			}
			ScriptUtils.writeFile(parent, script, file, encoding);
		}
	}

	/**
	 * Returns true once script is written. A file that cannot be written shows an access-denied
	 * message. A null or empty encoding uses the platform default charset, and an unsupported
	 * encoding is logged and also falls back to the default. Any other exception shows a
	 * save-failed message and returns false.
	 */
	private static boolean writeFile(Component parent, String script, File file, String use_encoding) {
		byte[] data = script.getBytes();

		if (!file.canWrite()) {
			DialogUtils.showMessageWithTitle(parent,
					Messages.getFormatted("ScriptBase.Msg-AccessDenied",
							"The file '{0}' is read-only. Access was denied", file.getAbsolutePath()),
					Messages.get("ScriptBase.OptionPaneTitle-AccessDenied", "Access Denied"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (use_encoding == null) {
			use_encoding = "";
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter streamWriter = null;
			try {
				if (use_encoding.length() < 1) {
					streamWriter = new OutputStreamWriter(fos);
				} else {
					streamWriter = new OutputStreamWriter(fos, use_encoding);
				}
			} catch (java.io.UnsupportedEncodingException ex) {
				ex.printStackTrace();
				streamWriter = new OutputStreamWriter(fos);

			}
			streamWriter.write(script);
			// Closing the writer flushes its buffered characters into fos and closes the stream.
			streamWriter.close();
			fos.flush();
			fos.close();
			return true;
		} catch (Exception fnf) {
			DialogUtils.showMessageWithTitle(parent,
					Messages.getFormatted("ScriptBase.Msg-FailedToSave", "Failed to save '{0}'.", file.getAbsolutePath()),
					Messages.get("ScriptBase.OptionPaneTitle-Save", "Save"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Appends the ".sql" extension when the file name has neither it nor any
	 * other extension.
	 * 
	 * @param file A file to check for expected extension.
	 * @return The file, or a file with the extension appended.
	 */
	private static File withSqlExtension(File file) {
		File result = file;
		String extension = "sql";
		if (extension != null && extension.length() > 0) {
			extension = "." + extension;
			String filename = file.getName().toUpperCase();
			String filterExtension = extension.toUpperCase();
			// The check is case-insensitive and any dot counts as an extension. Examples: query
			// becomes query.sql, while data.SQL and report.txt come back unchanged.
			if (!filename.endsWith(filterExtension) && filename.indexOf('.') == -1) {
				result = new File(file.getParentFile(), file.getName() + extension);
			}
		}
		return result;
	}

	/**
	 * Formats each statement found by the parser and appends its terminator.
	 * 
	 * @return formatted string
	 */
	public static String formatScript(String owner, String script, ConnectionProfile profile) {
		// Tab size comes from the editor option and defaults to 4.
		FormatOptions formatSettings = FormatOptions.createDefault();
		formatSettings.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
		// The parser takes its separator settings from the profile and the vendor settings; its
		// owner is set before the parsed statements are read.
		ScriptGenerator5 parser = new ScriptGenerator5(profile, true, profile.isSemicolonSeparatorEnabled(),
				DbVendorSettings.isSlashSeparatorEnabled(), true, true, true);
		parser.setOwner(owner);

		ArrayList<ScriptStatement> list = parser.getColumns();

		StringBuilder sb = new StringBuilder();
		ScriptStatement node = null;
		String terminator = null;
		String statementsText = null;

		// Each non-empty statement is formatted into sb and followed by its terminator. A
		// semicolon is appended directly, as in "select 1" followed by ";\n", while any other
		// terminator goes on its own line, so GO becomes "\nGO\n". A statement with null or empty
		// text is skipped together with its terminator, and a null terminator adds nothing.
		for (int i = 0; i < list.size(); i++) {
			node = list.get(i);
			terminator = parser.terminatorAt(node.lastIndex);
			statementsText = node.text;
			if (statementsText != null && statementsText.length() > 0) {
				SqlFormatter.formatSql(new StringBuilder(statementsText), sb, formatSettings);

				if (terminator != null) {
					if (terminator.equals(";")) {
						sb.append(terminator).append(NEWLINE);
					} else {
						sb.append(NEWLINE).append(terminator).append(NEWLINE);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The grant, or with revoke set the revoke, script of the permissions on the object that info
	 * names, quoted for its profile; null when info, its connection or its profile is missing.
	 */
	public static String buildPermissionScript(ObjectIdentity2 info, String objectNode, boolean revoke) {
		if (info == null || info.connection == null || info.profile == null)
			return null;
		// quoteStart and quoteEnd receive the profile's identifier quote characters. No parent
		// node is passed, the profile's statement separator becomes setDelimiter, and the empty
		// comment delimiter becomes NEWLINE.
		StringBuilder quoteStart = new StringBuilder();
		StringBuilder quoteEnd = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
		return generateScript(null, info, quoteStart, quoteEnd, qualify, info.profile.getStatementSeparator(),
				objectNode, revoke);
	}

	/**
	 * Grant script using an empty comment delimiter, which the full version turns into NEWLINE.
	 */
	public static String generateScript(SchemaObject4 parentNode, ObjectIdentity2 objectIdentity, StringBuilder start,
			StringBuilder end, boolean useCommand, String setDelimiter, String ONode) {
		return generateScript(parentNode, objectIdentity, start, end, useCommand, setDelimiter, "", ONode, false);
	}

	/**
	 * Grant script using the given comment delimiter.
	 */
	public static String generateScript(SchemaObject4 parentNode, ObjectIdentity2 objectIdentity, StringBuilder start,
			StringBuilder end, boolean useCommand, String setDelimiter, String commentDelimiter, String ONode) {
		return generateScript(parentNode, objectIdentity, start, end, useCommand, setDelimiter, commentDelimiter, ONode,
				false);
	}

	/**
	 * Uses an empty comment delimiter, and validateSchemaPermissions chooses revoke over grant.
	 */
	public static String generateScript(SchemaObject4 parentNode, ObjectIdentity2 objectIdentity, StringBuilder start,
			StringBuilder end, boolean useCommand, String setDelimiter, String ONode, boolean validateSchemaPermissions) {
		return generateScript(parentNode, objectIdentity, start, end, useCommand, setDelimiter, "", ONode,
				validateSchemaPermissions);
	}

	/**
	 * Builds one statement per privilege on the object and, for table-like objects, one per column
	 * privilege. A true validateSchemaPermissions writes revoke statements and false writes grant
	 * statements. Each statement is followed by commentDelimiter, setDelimiter and
	 * commentDelimiter, so with separator GO and the default delimiter each ends in "\nGO\n".
	 * start and end wrap quoted identifiers.
	 */
	public static String generateScript(SchemaObject4 parentNode, ObjectIdentity2 objectIdentity, StringBuilder start,
			StringBuilder end, boolean useCommand, String setDelimiter, String commentDelimiter, String ONode,
			boolean validateSchemaPermissions) {
		// A null or empty comment delimiter becomes NEWLINE.
		if (commentDelimiter == null || commentDelimiter.equals(""))
			commentDelimiter = NEWLINE;
		String ownr = "";

		// DB2 LUW profiles look up privileges by specific name, the others by parameter types.
		if (objectIdentity.profile.isDb2Luw())
			ownr = objectIdentity.specificName;
		else
			ownr = objectIdentity.paramTypes;
		// A null privilege list returns an empty script, so the column pass is skipped as well.
		ArrayList<DbRole> al = PrivilegeReader.listPrivilegesWithTarget(objectIdentity.profile,
				objectIdentity.connection, objectIdentity._database, ONode, objectIdentity._schema, objectIdentity.objectName,
				ownr);

		if (al == null)
			return "";

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < al.size(); i++) {
			DbRole pp = al.get(i);
			// Each privilege is tied to parentNode before its SQL is built; parentNode is null
			// when called from buildPermissionScript.
			pp.setOwner(parentNode);
			if (validateSchemaPermissions)
				sb.append(RoleSqlWriter.buildRevokeSql(objectIdentity.profile, pp, pp.objectIndex, setDelimiter, start.toString(), end.toString(), useCommand));
			else
				sb.append(RoleSqlWriter.buildGrantSql(objectIdentity.profile, pp, pp.objectIndex, setDelimiter, start.toString(), end.toString(), useCommand));
			sb.append(commentDelimiter);
			sb.append(setDelimiter);
			sb.append(commentDelimiter);
		}
		boolean doNeedCycle = false;
		boolean is_table = false;
		// ONode is compared with exact node labels. Tables and Views always get the column pass,
		// while both function labels get it only when the profile's version check with
		// VERSION_9_0_C holds.
		if (ONode.equals("Tables")) {
			is_table = true;
		}
		boolean is_view = false;
		if (ONode.equals("Views")) {
			is_view = true;
		}
		if (ONode.equals("Functions") || ONode.equals("Functions (Tabular)")) {
			if (objectIdentity.profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
				is_view = true;
		}
		if (is_table || is_view)
			doNeedCycle = true;

		// Column-level privileges are generated for tables, views and tabular functions.
		if (doNeedCycle) {
			ArrayList<ColumnMetadata> columns = ColumnPrivilegeLoader.loadColumnPrivileges(objectIdentity.profile,
					objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName,
					null, 0, true);
			// A null column list returns an empty string, so the object-level statements built
			// above are not returned either.
			if (columns == null) {
				return "";
			}
			for (int i = 0; i < columns.size(); i++) {
				ColumnMetadata cc = columns.get(i);
				// Each column privilege gets a DbRole for the object with node type Tables,
				// whatever ONode was; grantorName holds the database name and _hostName comes from
				// the column.
				DbRole pp = new DbRole(objectIdentity.objectName, objectIdentity._schema, "Tables",
						cc._tableName, 0);
				pp.grantorName = objectIdentity._database;
				pp._hostName = cc._hostName;
				
				if (validateSchemaPermissions)
					sb.append(
							GrantSqlBuilder.revokeSql(objectIdentity.profile, pp, cc, 0, setDelimiter,
									start.toString(), end.toString(), useCommand));
				else
					sb.append(
							GrantSqlBuilder.grantSql(objectIdentity.profile, pp, cc, 0, setDelimiter,
									start.toString(), end.toString(), useCommand));
				
				sb.append(commentDelimiter).append(setDelimiter).append(commentDelimiter);
			}
		}
		return sb.toString();
	}
}
