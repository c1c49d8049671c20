package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.ui.AssignTableDialog;
import app.ui.AsyncConnectionCloser;
import app.ui.CancelFlag;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.DialogUtils;
import app.ui.ExecutionResult2;
import app.ui.ExecutionResult3;
import app.ui.Messages;
import app.ui.MemoryException;
import app.ui.NameParser;
import app.ui.QueryCallback;
import app.ui.ScriptEngine;
import app.ui.ScriptGenerator5;
import app.ui.DbVendorSettings;
import app.ui.ScriptStatement;
import app.ui.SqlParsingContext;
import app.ui.SynonymInfo;
import app.ui.SynonymQueries;
import app.ui.TableColumn2;
import app.ui.TableDataEditorThread;
import app.ui.TableInfo2;
import app.ui.TimeoutThread;
import app.ui.WorkspaceFrame;

/**
 * Table data editor thread coordinates the validation, parsing and execution of the query, then
 * opens the table data editor window on the event thread.
 *
 */
public class DialogHolder extends TableDataEditorThread implements QueryCallback
{		
	ConnectionProfile   database = null;

	/**
	 * This is the editor's own connection. It is only asked for its current database name; editing
	 * runs on the connection opened by getConnection.
	 */
	private Connection _conn = null;
	
	QueryPanel editorPanel = null;
	/**
	 * Set by CaretPositionUpdater on the event thread and read after invokeAndWait returns; it
	 * holds the caret offset given to statementAt.
	 */
	int resultIndex = 0;
	
	public DialogHolder(WorkspaceFrame frame, QueryPanel editorPanel, ConnectionProfile db, Connection conn, long timeout)
	{
		super(frame, timeout);
		
		this.database = db;
		this._conn = conn;
		
		this.editorPanel = editorPanel;
	}
	
	/** work done on a separate thread */
	public void run()
	{
		// read only flag set
		boolean isReadOnly = database.isReadOnly();
		// Only an explicit No stops the run. Closing the dialog returns CLOSED_OPTION, and the run
		// continues.
		if(isReadOnly)
		{
			String message = Messages.get("QueryPanelExecuteEditThread.msgServerReadOnly","This server is in data warehouse/read-only mode, would you like to continue?");
			int res = DialogUtils.showOptionDialog(getConnection2(),message, Messages.get("QueryPanelExecuteEditThread.titleTDE","Table Data Editor"),JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if(res == JOptionPane.NO_OPTION)
			{
				return;
			}
		}

		// Each check below shows its own dialog before throwing, so the outer catch only ends the
		// run.
		try
		{
			// generic connection check
			validateConnection();
			
			// check if the parse button is disabled
			checkParseEnabled();

			// get the text in the editor
			String text = getScriptText();
					
			// split the script into statements, based on current options
			ScriptGenerator5 gen= new ScriptGenerator5(database,true,database.isSemicolonSeparatorEnabled(),DbVendorSettings.isSlashSeparatorEnabled());
			
			// current statement
			ScriptStatement current = null;

			// run below on the event thread
			int pos = runSelectionOnEventThread();
			
			// set the script text
			gen.setOwner(text);
			
			// current caret position to find statement
			current = gen.statementAt(pos);
			
			// need to validate the selected statement or current statement if nothing is selected
			validateCurrentStatement(current);
		
			// find the tables in the current statement
			SqlParsingContext parser = new SqlParsingContext();
			ArrayList list = parseStatementTables(current,parser);
			
			// validate the select statement
			validateSelectStatement(parser.getPositions(),list);

			// clear up when done
			parser = null;
			// Only this statement, not the whole script, is executed and edited.
			String sqlText = current.text;
			
			// determine if filtering tables should be used to read the columns - the tables are collected a different way for now...
			boolean[] listRead = new boolean[list.size()];
			// These arrays run parallel to the parser's identifier list, one slot per table, and
			// are read together by index when the tables are located.
			boolean[] schemaList = new boolean[list.size()];
			String[] tableList = new String[list.size()];
			String[] databaseList = new String[list.size()];
			String[] schemaOwners = new String[list.size()];
			for(int i=0; i<tableList.length; i++)
			{
				StringBuilder tToken = new StringBuilder();
				StringBuilder oToken = new StringBuilder();
				StringBuilder dToken = new StringBuilder();
				NameParser.splitQualifiedName((String)list.get(i),tToken,oToken,dToken);
				
				databaseList[i] = dToken.toString();
				schemaOwners[i] = oToken.toString();
				tableList[i] = tToken.toString();
				
				if(database.isGenericConnection())
				{
					databaseList[i] = this.editorPanel.dbSchemaBar.getCurrentDatabase();
				}
				else if(dToken.length() == 0)
				{
					// Unqualified names resolve against the database of the editor's own
					// connection, not the edit connection.
					databaseList[i] = database.getCurrentDatabaseName(_conn);
				}
				
				if(oToken.length() == 0)
				{
					// An unqualified owner falls back to the schema selected in the editor panel.
					schemaOwners[i] = editorPanel.getCurrentSchema();
				}
				
				// Defaults to true, and only the dialects checked below can clear it. The value is
				// passed on as the last argument of setCurrentSchema when this table is located.
				boolean shouldFilter = true;
				if( database.isOracle() || database.isDb2Luw() || database.isDb2iSeries() || database.isDb2Zos() || 
						database.isPostgres() || database.isNCluster())
				{			
					StringBuilder dtoken = new StringBuilder();
					oToken = new StringBuilder();
					tToken = new StringBuilder();

					// The argument order differs from splitQualifiedName, with the database part
					// first. Only the owner part is examined, and the arrays filled above keep the
					// earlier split.
					NameParser.splitNameParts((String)list.get(i),dtoken,oToken,tToken);
					boolean isDelimited = NameParser.isDelimited(oToken.toString());					
					shouldFilter = isDelimited;
				}
				else if(database.isSybaseAse())
				{
					shouldFilter = true;
				}
				listRead[i] = shouldFilter;
				schemaList[i] = shouldFilter;
			}
			
			// get the connection to be used during the current connection
			Connection connection = getConnection();
			
			// apply the current schema and db on connection
			applySchemaAndDatabase(connection);
			
			// True only if the driver accepted both auto-commit calls below, so it means
			// transactions can be switched, not the connection's current mode; the connection
			// itself is left in auto-commit.
			boolean bAutoCommit = false;
			
			// validate is transaction if required, that it is supported
			boolean reqTrans = OptionSettings.getPropertyBool("tabledataeditor.transactionrequired",true);
			// The stage must be non-null; any stage other than the three named leaves this flag
			// and allowWindowOpen false, and a false allowWindowOpen makes checkWindowOpenAllowed
			// abort the edit.
			String stage = database.getServerType();
			boolean allowPkModification = false;
			if(stage.equals("Production"))
				allowPkModification = database.getPropertyBool("property.tabledataeditorpkmod",true);
			else if(stage.equals("Development"))
				allowPkModification = database.getPropertyBool("property.tabledataeditorpkmod",true);
			else if(stage.equals("Test"))
				allowPkModification = database.getPropertyBool("property.tabledataeditorpkmod",true);
			
			// validate the above settings
			int iRes = 0;		
			// validate, test if transactions are supported
			try
			{
				// Turning auto-commit off and straight back on tests for transaction support
				// without leaving the connection in manual-commit mode; an exception from either
				// call marks it unsupported.
				connection.setAutoCommit(false);
				connection.setAutoCommit(true);
				bAutoCommit = true;
			}
			catch(Exception e1)
			{
				bAutoCommit = false;
			}
			
			// transaction checked as not being supported
			checkTransactionSupport(reqTrans,bAutoCommit,connection);

			// set the flags for query processing
			boolean isH2B = OptionSettings.getPropertyBool("results.retrieve.binarytohex",true);
			boolean getGraph = false;
			
			// create a new timeout thread
			this.waitThread = new TimeoutThread(this.editorWindow,this.refreshInterval);
			// From here on, any failure must set resultsDone and stop the wait thread or dispose
			// the window, as the helper methods do.
			this.waitThread.start();	        
			
			CancelFlag cancelFlag = new CancelFlag();
			queryRunner = new ScriptEngine(database,connection,null, 
				cancelFlag,null,false,false,false,true,false,false,false,maxResultsFor(false),getGraph,isH2B);
			
			// check if param checking needed
			if(editorPanel.isActionSet(QueryPanel.ACTION_PARAM_QUERY))
			{
				// The substituted text is what gets parsed, executed and passed to the editor
				// window.
				sqlText = editorPanel.promptParameters(sqlText);
			}
			
			// run the parsing
			parseScript(sqlText);
			
			// run the execution
			executeScript();
			
			// there may only be one result set
			boolean hasTruncatedRows = false;
			
			// Only the first ExecutionResult3 is inspected.
			ArrayList result3s = queryRunner.getRows();
			ArrayList rsets = new ArrayList();
			ExecutionResult3 res3 = (ExecutionResult3)result3s.get(0);
			Throwable exc = null;
			String excMsg = null;
			
			int numRows = 0;
			// Result sets become models, and Integer entries are update counts added into numRows.
			// For example, one set of 10 rows plus an update count of 3 gives 13. Exception
			// entries are only read by checkSingleResultSet.
			for(int i=0; i<res3.resultRows.size(); i++)
			{
			    Object entry = res3.resultRows.get(i);

			    if(entry instanceof ExecutionResult2)
			    {
					ExecutionResult2 res2 = (ExecutionResult2)entry;
					
					QueryResultModel model = new QueryResultModel();
					model.setRows(res2.resultRows);
					model.initColumns(res2.resultColumns);
		
					// add the result set
					rsets.add(model);
		
					if(res2.resultRows != null)
						numRows += res2.resultRows.size();
		
					if(res2.truncated)
						hasTruncatedRows = true;
			    }
			    else if(entry instanceof Integer)
			    {
			    	Integer iObj = (Integer)entry;
			    	numRows += iObj.intValue();
			    }			    
			}
			
			// validate the result set, throws if not good
			checkSingleResultSet(connection,rsets,res3);
		
			// grab the single result model
			QueryResultModel queryResults = (QueryResultModel)rsets.get(0);
		
			// Each lookup first switches the edit connection to that table's database and owner,
			// so locateTable depends on the switch before it. The connection ends on the last
			// table's settings.
			TableInfo2 tables[] = new TableInfo2[databaseList.length];
			for(int i=0; i<databaseList.length; i++)
			{
				if(schemaList[i])
					switchSchemaAndDatabase(connection,databaseList[i],schemaOwners[i],true);
				else
					switchSchemaAndDatabase(connection,databaseList[i],schemaOwners[i],false);
				
				tables[i] = locateTable(connection,databaseList[i],schemaOwners[i],tableList[i]); // the table is retrieved from current database
			}
			
			// update the panel with the statement and row count on the event thread
			SwingUtilities.invokeLater(new BackgroundQueryTask(this, sqlText, numRows));
		
			// validate window is allowed to be opened
			boolean allowWindowOpen = false;
			if(stage.equals("Production"))
				allowWindowOpen = database.getPropertyBool("property.tabledataeditoropenwindow",true);
			else if(stage.equals("Development"))
				allowWindowOpen = database.getPropertyBool("property.tabledataeditoropenwindow",true);
			else if(stage.equals("Test"))
				allowWindowOpen = database.getPropertyBool("property.tabledataeditoropenwindow",true);
		
			checkWindowOpenAllowed(allowWindowOpen,connection);
			
			// stop the timeout thread
			resultsDone = true;
			// Exactly one of two things happens: the wait thread is interrupted, or, if there is
			// none or it was already interrupted, the window is disposed on the event thread.
			// Every failure path in the helpers below repeats this.
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DialogHolderDisposeTask(this));
			}
			else
				waitThread.interrupt();
			
			// A cancel that arrives after the results are in still stops before any mapping prompt
			// or editor window.
			if(cancelFlag.isCanceled())
				return;
		
			// determine if any queries need any field mappings for their tables
			resolveAmbiguousColumns(queryResults,tables);
		
			// launch the edit window on another swing task
			openEditorWindow(connection,sqlText,editorPanel.getCurrentDatabase(),tableList,queryResults,tables,bAutoCommit,allowPkModification,hasTruncatedRows);
		}
		catch(Exception e)
		{
			// The helpers report their own failures and set resultsDone first; anything else
			// raised after the wait thread started is reported here.
			if(waitThread != null && resultsDone == false)
			{
				resultsDone = true;
				if(waitThread.isInterrupted())
				{
					SwingUtilities.invokeLater(new DialogHolderDisposeTask(this));
				}
				else
					waitThread.interrupt();
				
				String msg = Messages.get("QueryPanelExecuteEditThread.msgUnknownError","Unknown error.");
				DialogUtils.showMessageWithTitle(getConnection2(),msg, 
						Messages.get("QueryPanelExecuteEditThread.titleExecuteEdit","Execute Edit"), JOptionPane.WARNING_MESSAGE);
				e.printStackTrace();
			}
		}
	}
	
	/** validate the connection is not generic as it won't be supported */
	private void validateConnection() throws Exception
	{
		// validate that they are not using a generic connection url?
		if(database.isGenericConnection())
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgGenericConnections","Table editor does not support Generic connections.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, Messages.get("QueryPanelExecuteEditThread.titleValidateConnTDE","Table Editor"), JOptionPane.WARNING_MESSAGE);				
			throw new Exception(err);
		}
	}
	
	/** check enabled before we do anything */
	private void checkParseEnabled() throws Exception
	{
		// Gated on the execute action. When it is disabled, the run stops without a dialog.
		boolean bEnabled = editorPanel.isActionEnabled(QueryPanel.ACTION_EXECUTE);
		if(bEnabled == false)
		{
			throw new Exception("Parse Button Disabled");
		}
	}
	
    /** run the selection/current position on the event thread */
    private int runSelectionOnEventThread() throws InterruptedException, InvocationTargetException
    {
		// event thread to query and get offsets
		Runnable update1 = new CaretPositionUpdater(this);
		// Blocks this worker until the updater has stored resultIndex. Swing throws an Error if
		// invokeAndWait is called from the event thread itself.
		SwingUtilities.invokeAndWait(update1);
    	return resultIndex;
    }
    
	/** get the text in the editor */
	private String getScriptText() throws Exception
	{
		// clear the text
		String sqlToExecute = "";
		
		// use the selected text to extract the current statement
		String selText;
		// A selection takes priority; a null or empty selection falls back to the whole editor
		// text.
		selText = editorPanel.getEditorPane().getSelectedText();
		if(selText == null)
			selText = editorPanel.getEditorPane().getText();
		
		if(selText.length() < 1)
			selText = editorPanel.getEditorPane().getText();
		
		// exit if none to be run
		if(selText == null)
		{
			throw new Exception("Script is Null");
		}
		if(selText.length() < 1)
		{
			throw new Exception("Script is Less Than 1 Character");
		}
		
		// script to be tested
		return selText;
	}
	
	/** make sure there is a select statement */
	private void validateSelectStatement(int[] positions, ArrayList list) throws Exception
	{
		// Requires a parser position equal to 1, then at least one table identifier.
		int found = 0;
		
		if(positions == null)
		found = 0;
		
		for(int pos : positions)
		{
		    if(pos == 1) //selectPos
		    found = 1;
		}
		
		if(found == 0)
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgExecuteNotSELECT","You are attempting to execute edit a statement other than a SELECT statement.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, Messages.get("QueryPanelExecuteEditThread.titleValidateExecuteEdit","Execute Edit"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(err);
		}
		
		// check that there is a table to be edited
		if(list == null || list.size() == 0)
		{
			String status = Messages.get("QueryPanelExecuteEditThread.msgSpecifyTable","You must specify a table in your select statement.");
			DialogUtils.showMessageWithTitle(getConnection2(),status, Messages.get("QueryPanelExecuteEditThread.titleTable","Table"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(status);
		}
	}
	
	/** check the current statement and throw an error if not found*/
	private void validateCurrentStatement(ScriptStatement statement) throws Exception
	{
		// need to validate the selected statement or current statement if nothing is selected
		if(statement == null)
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgNoCurrentStatement","There is no current statement.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, 
					Messages.get("QueryPanelExecuteEditThread.titleNoCurrentStatement","No Current Statement"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(err);
		}
	}
	
	/** determine the tables to be edited */
	private ArrayList parseStatementTables(ScriptStatement statement, SqlParsingContext parser)
	{
	    // collect tables to determine changed table
	    ArrayList list = new ArrayList();

		// A null statement gives an empty list and a parser failure gives null, and
		// validateSelectStatement rejects both.
		if(statement != null)
		{
			parser.setPart(statement.text,-1);			
			try
			{
			    list = parser.identifiers();			
			}
			catch (Exception e)
			{
			    list = null;
			}
		}
		
		return list;
	}
	
	/** get the connection to be used to execute and update */
	private Connection getConnection() throws Exception
	{
		Connection tdeConnection = null;
		try
		{
			// Opens a separate connection under the "DE" key. All later steps and the editor
			// window use it, and a failure is reported with a fixed localized message.
			tdeConnection = database.getConnection("DE");
		}
		catch(Exception connError)
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgFailedNewConnection","Failed to open new connection for editing the table.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, Messages.get("QueryPanelExecuteEditThread.titleGetConnection","Connection"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(err);
		}
		
		return tdeConnection;
	}
	
	/** switch to the current schema/database for the connection */
	private void applySchemaAndDatabase(Connection connection) throws Exception
	{
		// change schema
		try
		{
			// The schema is set before the database. Only a failed database switch also cancels
			// the connection.
			database.setCurrentSchema(connection,editorPanel.getCurrentSchema(),true);
		}
		catch(Exception schemaError)
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgChangeDatabaseFailedCurrentSchema","Failed to set current schema.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, Messages.get("QueryPanelExecuteEditThread.titleConnection","Connection"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(err);
		}
		
		// change database
		try
		{
			database.useDatabase(connection,editorPanel.getCurrentDatabase());
		}
		catch(Exception dbError)
		{
			String err = Messages.get("QueryPanelExecuteEditThread.msgChangeDatabaseFailedCurrentDatabase","Failed to set the current database.");
			DialogUtils.showMessageWithTitle(getConnection2(),err, Messages.get("QueryPanelExecuteEditThread.titleConnection","Connection"), JOptionPane.WARNING_MESSAGE);
			AsyncConnectionCloser.cancelQueryAsync(connection,0);
			throw new Exception(err);
		}		
	}
	
	/** check transactions are supported, type throw checks if commit is required */
	private void checkTransactionSupport(boolean requireTransactions, boolean bAutoCommit, Connection connection) throws Exception
	{
		// Blocks only when the option demands transactions. With the option off, editing continues
		// in auto-commit mode and bAutoCommit false is passed to the window.
		if(requireTransactions && bAutoCommit == false)
		{
			AsyncConnectionCloser.cancelQueryAsync(connection,0);
			String error = Messages.get("QueryPanelExecuteEditThread.msgFailedDisableAutocommit","Table Editor requires transaction support. Failed to disable auto-commit. Transactions not supported.");
			DialogUtils.showMessageWithTitle(getConnection2(),error, Messages.get("QueryPanelExecuteEditThread.titleTransactions","Transactions"), JOptionPane.WARNING_MESSAGE);
			
			throw new Exception(error);
		}
	}
	
	/** parse the script given */
	private void parseScript(String sqlToExecute) throws Exception
	{
		try
		{			
			// parse with the query handler
			queryRunner.setScript(sqlToExecute);
		}
		catch(Exception parseError2)
		{
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DialogHolderDisposeTask(this));
			}
			else
				waitThread.interrupt();
			
			String msg = Messages.get("QueryPanelExecuteEditThread.msgUnableParseScript","Unable to parse script.");
			// OK_OPTION has the value 0, the same as ERROR_MESSAGE, so this dialog is shown as an
			// error.
			DialogUtils.showMessageWithTitle(getConnection2(),msg, Messages.get("QueryPanelExecuteEditThread.titleParseScript","Parse Script"), JOptionPane.OK_OPTION);
			parseError2.printStackTrace();
			throw new Exception(msg);
		}
	}
	
	/** execute the script we just set up to be parsed */
	private void executeScript() throws Exception
	{
		// MemoryException gets its own message ahead of the general handler. OutOfMemoryError is
		// an Error, not an Exception, so it needs a separate clause, and that clause only prints
		// to the console.
		try
		{
			queryRunner.execute3();
		}
		catch(MemoryException mem)
		{
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DisposeWindowTask(this));
			}
			else
				waitThread.interrupt();
			
			// show the error
			String str = Messages.get("QueryPanelExecuteEditThread.msgLowMemory",
					"Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results.");
			DialogUtils.showMessageWithTitle(getConnection2(),str, 
					Messages.get("QueryPanelExecuteEditThread.titleLowOnMemory","Low On Memory"), JOptionPane.OK_OPTION);
			
			throw new Exception(str);
		}
		catch(Exception e)
		{
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DisposeRunnable(this));
			}
			else
				waitThread.interrupt();
			
			String msg = Messages.get("QueryPanelExecuteEditThread.msgUnknownError","Unknown error.");
			DialogUtils.showMessageWithTitle(getConnection2(),msg, 
					Messages.get("QueryPanelExecuteEditThread.titleExecuteEdit","Execute Edit"), JOptionPane.OK_OPTION);
			e.printStackTrace();
			throw new Exception(msg);
		}
		catch(OutOfMemoryError err)
		{
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DisposeTask(this));
			}
			else
				waitThread.interrupt();
			
			String msg = "Ran out of memory while executing scripts.";
			System.out.println(msg);
			throw new Exception(msg);
		}
	}
	
	/** validate that there is exactly one result set, throws an exception otherwise */
	private void checkSingleResultSet(Connection con, ArrayList resultSets, ExecutionResult3 res3) throws Exception
	{
		// Editing needs exactly one result set. For zero or several, either the run-level
		// exception or each Exception entry is appended in brackets; for example, an entry with
		// message "x" adds "\n[x]".
		String title = Messages.get("QueryPanelExecuteEditThread.titleResults","Results");
        
		// get the resultset(s)
		if(resultSets.size() == 0)
		{
			// The connection is cancelled before the teardown and the dialog.
			AsyncConnectionCloser.cancelQueryAsync(con,0);

			String msg = Messages.get("QueryPanelExecuteEditThread.msgNoResults","Your query did not return any results.");
			if(res3.exception != null)
				msg += "\n["+res3.exception.getMessage()+"]";
			else
			{
				for(int i=0; i<res3.resultRows.size(); i++)
				{
					Object entry = res3.resultRows.get(i);
					
					if(entry instanceof Exception)
					{
						Exception exc = (Exception)entry;
						msg += "\n["+exc.getMessage()+"]";
					}
				}
			}
			
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DisposeDialogTask(this));
			}
			else
				waitThread.interrupt();
			
			DialogUtils.showMessageWithTitle(getConnection2(),msg, title, JOptionPane.WARNING_MESSAGE);
			throw new Exception(msg);
		}
		
		// need to restrict to single result for editable
		else if(resultSets.size() > 1)
		{
			AsyncConnectionCloser.cancelQueryAsync(con,0);

			String msg = Messages.get("QueryPanelExecuteEditThread.msgMultipleResults","Your query returned multiple resultsets, and only one is allowed for edits.");
			if(res3.exception != null)
				msg += "\n["+res3.exception.getMessage()+"]";
			else
			{
				for(int i=0; i<res3.resultRows.size(); i++)
				{
					Object entry = res3.resultRows.get(i);
					
					if(entry instanceof Exception)
					{
						Exception exc = (Exception)entry;
						msg += "\n["+exc.getMessage()+"]";
					}
				}
			}
			
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DisposeWindowTask2(this));
			}
			else
				waitThread.interrupt();
			
			DialogUtils.showMessageWithTitle(getConnection2(),msg, title, JOptionPane.WARNING_MESSAGE);
			throw new Exception(msg);
		}
	}
	
	/** switch to a specified schema/owner and db */
	private void switchSchemaAndDatabase(Connection connection, String database2, String oowner, boolean useOracleOwner) throws Exception
	{			
		// A schema failure tears down the window but keeps the connection, while a database
		// failure does both.
		boolean oracleOwner2 = false;
		
		try
		{
			oracleOwner2 = useOracleOwner;
			
			database.setCurrentSchema(connection,oowner,oracleOwner2);
		}
		catch(Exception schemaError)
		{
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DialogDisposerTwo(this));
			}
			else
				waitThread.interrupt();
			
			String msg = Messages.get("QueryPanelExecuteEditThread.msgByOwnerFailedCurrentSchema","Failed to set current schema.");
			DialogUtils.showMessageWithTitle(getConnection2(),msg, Messages.get("QueryPanelExecuteEditThread.titleCurrSchemaConnection","Connection"), JOptionPane.WARNING_MESSAGE);
			throw new Exception(msg);
		}
		
		// change database
		try
		{			
			database.useDatabase(connection,database2);
		}
		catch(Exception dbError)
		{
			String msg = Messages.get("QueryPanelExecuteEditThread.msgByOwnerFailedCurrentDatabase","Failed to set the current database.");
			DialogUtils.showMessageWithTitle(getConnection2(),msg, Messages.get("QueryPanelExecuteEditThread.titleCurrDatabaseConnection","Connection"), JOptionPane.WARNING_MESSAGE);
			AsyncConnectionCloser.cancelQueryAsync(connection,0);

			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DialogHolderDisposeTask(this));
			}
			else
				waitThread.interrupt();
			
			throw new Exception(msg);
		}
	}
	
	/** locate the table and read in the columns, given the database, schema, and name */
	private TableInfo2 locateTable(Connection connection, String database2, String oowner, String tableName) throws Exception
	{
		// Lookup order is the given owner, then a "dbo" or "public" retry for the dialects listed,
		// then synonyms under the owner last tried, then "PUBLIC" synonyms filtered by table name.
		boolean isSynonym = false;
		boolean isTable = false;
		boolean getConstraints = false;
		
		// locate the table
		TableInfo2 resultTable = ColumnReader.readColumnsChecked(database,connection,database2,oowner,tableName,isSynonym,isTable,getConstraints);
		
		// check for dbo
		if(resultTable == null)
		{			
			if(database.isSqlServer() || database.isSybaseAse() || database.isSybaseIq() || database.isSybaseAnywhere())
			{
				if(oowner.equals("dbo") == false)
				{
					oowner = "dbo";
					resultTable = ColumnReader.readColumnsChecked(database,connection,database2,oowner,tableName,isSynonym,isTable,getConstraints);
				}
			}
			else if(database.isPostgres() || database.isNCluster())
			{
				if((database.isPostgresVersion(4, ConnectionProfile.VERSION_7_3) || database.isNCluster()) && oowner.equalsIgnoreCase("public") == false )
				{				
					oowner = "public";
					resultTable = ColumnReader.readColumnsChecked(database,connection,database2,oowner,tableName,isSynonym,isTable,getConstraints);
				}
			}
			
			// look the table up through the synonyms
			if(resultTable == null)
			{
				SynonymInfo synInfo = SynonymQueries.addSynonyms(null,database,connection,database2,oowner,isSynonym,isTable).findObject(tableName);
				if(synInfo != null)
				{
					resultTable = ColumnReader.readColumnsChecked(database,connection,database2,synInfo.targetOwner,synInfo.targetName,isSynonym,isTable,getConstraints);
				}
				else
				{
					synInfo = SynonymQueries.addSynonymsFiltered(null,database,connection,database2,"PUBLIC",tableName,isSynonym,isTable,false).findObject(tableName);
					if(synInfo != null)
					{
						resultTable = ColumnReader.readColumnsChecked(database,connection,database2,synInfo.targetOwner,synInfo.targetName,isSynonym,isTable,getConstraints);
					}
				}
			}
			
			// end connection attempt and show error msg
			if(resultTable == null)
			{
				AsyncConnectionCloser.cancelQueryAsync(connection,0);
				resultsDone = true;
				if(waitThread == null || waitThread.isInterrupted() )
				{
					SwingUtilities.invokeLater(new DialogDisposerOne(this));
				}
				else
					waitThread.interrupt();
				
				// oowner may have been replaced by a fallback, so the message names the last owner
				// tried, such as "dbo".
				String msg = Messages.getFormatted("QueryPanelExecuteEditThread.msgFailedLocateTable","Failed to locate table {0}.{1}.{2}", database2,oowner,tableName);
				DialogUtils.showMessageWithTitle(getConnection2(),msg, Messages.get("QueryPanelExecuteEditThread.titleLocateTableConnection","Connection"), JOptionPane.WARNING_MESSAGE);
				throw new Exception(msg);
			}
		}
		
		return resultTable;
	}
	
	/** validate window is allowed to be opened */
	private void checkWindowOpenAllowed(boolean allowTscWindow, Connection connection) throws Exception
	{
		if(allowTscWindow == false)
		{
			AsyncConnectionCloser.cancelQueryAsync(connection,0);
			
			resultsDone = true;
			if(waitThread == null || waitThread.isInterrupted() )
			{
				SwingUtilities.invokeLater(new DialogDisposerThree(this));
			}
			else
				waitThread.interrupt();
			
			String title = Messages.get("QueryPanelExecuteEditThread.titleValidateWinTDE","Table Editor");
			String msg = Messages.get("QueryPanelExecuteEditThread.msgOpenTDENotAllowed","Open Table Editor Window operation for this connection is not allowed.");
			DialogUtils.showMessageWithTitle(editorPanel,msg, title, JOptionPane.WARNING_MESSAGE);
			throw new Exception(msg);
		}
	}
	
	/** determine if any queries need any field mappings for their tables, it will set up or update the mapping tables */
	private void resolveAmbiguousColumns(QueryResultModel queryResults, TableInfo2[]  actualTableArray) throws Exception
	{		
		// A single table needs no mapping. Column names are matched with case-sensitive equals,
		// and the break keeps at most one match per table. For example, "ID" found in tables 0 and
		// 2 gets filter index 0, then has it cleared, and is recorded as [0, 2] for the prompt.
		if(actualTableArray.length > 1)
		{
			HashMap hm = new HashMap();
			
			int cols = queryResults.getColumnCount();
			
			// determine the actual table prefixes for each table
			ArrayList tableLabels = new ArrayList();
			for(int i=0; i<actualTableArray.length; i++)
			{
				// Labels follow the table array's order, so the ids chosen in the dialog are
				// indexes into actualTableArray.
				String label = actualTableArray[i]._database+"."+actualTableArray[i]._schema+"."+actualTableArray[i]._name;
				tableLabels.add(label);
			}

			// iterate through all the query fields to determine which ones if any are ambiguous we do not care about duplicates at the moment
			for(int i=0; i<cols; i++)
			{
				String cname = queryResults.getColumnName(i);
				
				ArrayList list = new ArrayList();				
				for(int j=0; j<actualTableArray.length; j++)
				{
					ArrayList columns = actualTableArray[j].getColumns();
					for(int k=0; k<columns.size(); k++)
					{
						TableColumn2 column = (TableColumn2)columns.get(k);
						
						// table has column
						if(column._name.equals(cname))
						{
							list.add(Integer.valueOf(j));
							
							// first time store the table
							if(list.size() == 1)
							{
								queryResults.addFilterIndex(i,j);
							}
							else
							{
								queryResults.clearFilterIndex(i);
							}
							
							break;
						}
					}
				}
				
				if(list.size() > 1)
				{
					hm.put(cname,list);
				}
			}
			
			boolean prompt = OptionSettings.getPropertyBool("tabledataeditor.promptambcolumns",true);
			if(prompt)
			{
				for(int i=0; i<cols; i++)
				{
					String cname = queryResults.getColumnName(i);
					
					if(hm.containsKey(cname))
					{
						ArrayList selected = (ArrayList)hm.get(cname);
						
						// show the assign dialog
						AssignTableDialog assigner = new AssignTableDialog(getConnection2(),tableLabels,selected,cname);
						// Cancelling any one dialog aborts the whole edit. Choosing OK with no
						// tables leaves that column without a filter index.
						assigner.setVisible(true); //modal
						
						if(assigner.isOk())
						{
							// get the assignment
							ArrayList ids = assigner.getTableIds();
							if(ids.isEmpty() == false)
								queryResults.setFilterIndex(i,ids);
						}
						else
						{
							throw new Exception("Unassigned Table Column");
						}
					}
				}
			}
		}
		
		return;
	}
	
	/** launch the edit window on another swing task */
	private void openEditorWindow(Connection connection, String editSqlText, String defaultDatabase, String[] actualTableNames, QueryResultModel queryResults, TableInfo2[]  actualTableArray, 
			boolean bAutoCommit, boolean allowPkModification, boolean hasTruncatedRows)
	{
		// launch the edit window on another swing task
		QueryExecuteRunnable runnable = new QueryExecuteRunnable(this,connection,editSqlText,defaultDatabase,actualTableNames,queryResults,actualTableArray,bAutoCommit,allowPkModification,hasTruncatedRows);
		// Runs last. The window is built on the event thread from the values gathered here.
		SwingUtilities.invokeLater(runnable);
	}
}
