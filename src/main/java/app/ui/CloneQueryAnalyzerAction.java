/*
 * Opens a new query panel that copies the connection profile, current database and schema of the
 * active QueryPanel, ProcedureEditorPanel, PackageEditorPanel or ProcedureDebugPanel.
 * performAction reads those values first, then either reuses the source panel's Connection when it
 * is shared or opens a fresh one from the profile. It then builds the panel, switches it to the
 * copied database and schema, sets its toolbar and adds it to the workspace. A missing profile, a
 * failed connection or no active document ends with a dialog and no new panel.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class CloneQueryAnalyzerAction extends AppAction
{
	public CloneQueryAnalyzerAction()
	{
		super("QUERY_ANALYZERCLONE");
	}

	@Override
	public void performAction(WorkspaceFrame ws, ActionEvent ev)
	{
		Connection conn  = null;
		ConnectionProfile connSettings = null;
		String catalog = null;
		String schema = null;
		boolean isShared = false;
		// Starts from the multitab option, which defaults to false; only a QueryPanel source
		// overrides it with its own detached state.
		boolean detached = OptionSettings.getPropertyBool( "querywindow.multitabquerywindow", false );
		// Stays -1 unless the source is a QueryPanel, and is passed unchanged to the new panel's
		// constructor.
		int dividerLocation = -1;
		
		CPanelView cv = ws.getActiveDocument();

		// here active document can be anything
		// get information from appropriate panel class
		
		if (cv != null)
		{
			if (cv instanceof QueryPanel)
			{
				QueryPanel activePanel = (QueryPanel) ws
						.getActiveDocument();
	
				connSettings = activePanel.getConnectionInfo();
				catalog = activePanel.getCurrentDatabase();
				schema = activePanel.getCurrentSchema();
				detached = activePanel.isDetached();
				dividerLocation = activePanel.getDividerLocation();
				isShared = activePanel.isSharedConnection();

				// Only a shared source hands over its live Connection; otherwise conn stays null
				// and a new one is opened below.
				if (isShared)
					conn = activePanel.getConnection();
			} 
			else if (cv instanceof ProcedureEditorPanel) 
			{
				ProcedureEditorPanel procEditorPanel = (ProcedureEditorPanel) ws
						.getActiveDocument();
	
				connSettings = procEditorPanel.getConnSettings();
				catalog = procEditorPanel.getCurrentDatabase();
				schema = procEditorPanel.getCurrentSchema();
				isShared = procEditorPanel.isSharedConnection();
	
				if (isShared)
					conn = procEditorPanel.getConnection();
			} 
			else if (cv instanceof PackageEditorPanel) 
			{
				PackageEditorPanel packageEditor = (PackageEditorPanel) ws
						.getActiveDocument();
	
				connSettings = packageEditor.getSettings();
				catalog = packageEditor.getCurrentDatabase();
				schema = packageEditor.getCurrentSchema();
				isShared = packageEditor.isSharedConnection();
	
				if (isShared)
					conn = packageEditor.getConnection();
			} 
			else if( cv instanceof ProcedureDebugPanel)
			{
				ProcedureDebugPanel dbgPanel = (ProcedureDebugPanel)cv;
	
				connSettings = dbgPanel.getProfile();
				catalog      = dbgPanel.getDatabaseName();
				schema       = dbgPanel.getCurrentSchema();
	
				// A debug panel never lends its Connection and leaves isShared false, so the clone
				// always opens its own connection.
				conn = null;
			}
			
			// Reached when the active document is none of the four panel types, or when the panel
			// returned no profile.
			if (connSettings == null) 
			{
				DialogUtils.showMessageWithTitle(ws, Messages.get(
						"QueryAnalyzerClone."
								+ "msgFailedCurrConnSettings",
						"Failed to get connection settings from "
								+ "current Query Analyzer."),
						Messages.get(
								"QueryAnalyzerClone."
										+ "titleConnectionSettings",
								"Connection Settings"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}
	
			if (conn == null)
			{
				try 
				{
					// The "QA" argument goes to the profile; any exception is shown and no panel
					// is created.
					conn = connSettings.getConnection("QA");
				} 
				catch (Exception ex)
				{
					showError(ws, ex);
					return;
				}
			}
		}
		else // no active document
		{
			DialogUtils.showMessageWithTitle( ws,
                      Messages.get( "QueryAnalyzerClone.msgCloneCurrentQA",
								"Cloning will clone your current Query Analyzer "+
                                           "by creating a new window and new connection " +
                                           "with the same settings." ),
                      Messages.get( "QueryAnalyzerClone.titleNoQueryAnalyzer", 
                                "No Query Analyzer" ), JOptionPane.INFORMATION_MESSAGE );
			return;
		}

		
        Properties gp = ProductSettings.getInstance2().readProperties();
		boolean showToolbar = false;
        // Only the exact string "true" turns the toolbar on; a missing key defaults to "true",
        // while "TRUE" or "yes" leaves it off.
        if (gp.getProperty("show.querytoolbar", "true").equals("true"))
			showToolbar = true;


		QueryPanel qaPanel = null;
		// The constructor that takes isShared is used only when the clone shares the source's
		// Connection.
		if ( isShared )
        {
			qaPanel = new QueryPanel( connSettings, conn, dividerLocation, this.owner, showToolbar, detached, isShared );
		} 
        else
        {
			qaPanel = new QueryPanel( connSettings, conn, dividerLocation, this.owner, showToolbar, detached );
		}

		qaPanel.setToolsMenu(true);

		qaPanel.switchDatabase(catalog, true, false);
		qaPanel.changeSchema(schema, true);
			
		qaPanel.setToolbarItems( new ButtonToolBar[] { ws.getToolBar( 1 ) } );

		ws.addDocument(qaPanel);
		// Queued with invokeLater so it runs after the current event has finished and the panel
		// has been added to the workspace.
		SwingUtilities.invokeLater(new CloneQueryAnalyzerActionFocusRequester(this, qaPanel));
	}

}
