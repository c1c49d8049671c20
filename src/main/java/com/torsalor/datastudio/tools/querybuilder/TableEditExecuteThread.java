/*
 * Prepares and starts a table-edit session for a QueryExecutionThread, using that owner's fields
 * as shared state. The steps run in a fixed order: a read-only prompt, a refusal for generic
 * connections, and copying table, schema and database names from the owner's steps. Next come
 * capturing the SQL editor text, opening a separate connection and setting its database, and
 * probing transaction support. Last, a TimeoutThread is started on the editor window. Each failure
 * shows a message and returns early, closing the new connection once it exists.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JOptionPane;

import com.torsalor.datastudio.options.OptionSettings;

import app.ui.AsyncConnectionCloser;
import app.ui.DialogUtils;
import app.ui.Messages;
import app.ui.TimeoutThread;

class TableEditExecuteThread implements Runnable {

	final QueryExecutionThread owner;
	
	
	TableEditExecuteThread( QueryExecutionThread owner) {
		this.owner = owner;
	}


	public void run() {
		if( owner.resultHandler.isReadOnly()) {
			int result = DialogUtils.showOptionDialog( owner.queryFrame, Messages.get( "QueryBuilderExecuteEditThread.msgServerReadOnly", "This server is in data warehouse/read-only mode, would you like to continue?"), owner.tableEditorTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			// Only No stops here. Any other value continues.
			if( result == JOptionPane.NO_OPTION) {
				return;
			}
		}

		if( owner.resultHandler.isGenericConnection()) {
			DialogUtils.showMessageWithTitle( owner.queryFrame, Messages.get( "QueryBuilderExecuteEditThread.msgGenericConnections", "Table editor does not support Generic connections."), owner.tableEditorTitle, JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// When the database-qualified box is ticked, each step's own database is copied; otherwise
		// the frame's current database is compared with it first.
		boolean gotDatabase = owner.queryFrame.toolBar.databaseQualifiedBox.isSelected();

		// The loop is bounded by tableNames.length, so steps, schemaNames and databaseNames must
		// be at least that long.
		for( int counter = 0; counter < owner.tableNames.length; counter++) {
			owner.tableNames[ counter] = owner.steps[ counter].getTableName();
			owner.schemaNames[ counter] = owner.steps[ counter].getSchemaName();

			if (gotDatabase) {
				owner.databaseNames[ counter] = owner.steps[ counter].getDatabase();
			} else {
				if (owner.queryFrame.getCurrentDatabase().equals(owner.steps[ counter].getDatabase())) {
					owner.databaseNames[ counter] = owner.queryFrame.getCurrentDatabase();
				} else {
					owner.databaseNames[ counter] = owner.steps[ counter].getDatabase();
				}
			}
		}

		owner.sqlText = owner.queryFrame.getSqlEditor().getText();

		try {
			// Opens a separate connection requested with the tag "DE"; from here on, each failure
			// path hands it to cancelQueryAsync before returning.
			owner.connection3 = owner.resultHandler.getConnection( "DE"); //$NON-NLS-1$
		} catch( Exception exception) {
			DialogUtils.showMessageWithTitle( owner.queryFrame, Messages.get( "QueryBuilderExecuteEditThread.msgFailedNewConnection", "Failed to open new connection for editing the table."), owner.connectionTitle, JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		try {
			// The first slot's database becomes current on the new connection, so databaseNames
			// needs at least one entry.
			owner.resultHandler.useDatabase( owner.connection3, owner.databaseNames[ 0]);
		} catch( Exception exception) {
			DialogUtils.showMessageWithTitle( owner.queryFrame, Messages.get( "QueryBuilderExecuteEditThread.msgFailedSetCurrentDatabase", "Failed to set the current database."), owner.connectionTitle, JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			AsyncConnectionCloser.cancelQueryAsync( owner.connection3, 0L);
			return;
		}

		// failed holds whether transactions are required, from the
		// tabledataeditor.transactionrequired option, with true as the default.
		owner.failed = OptionSettings.getPropertyBool( "tabledataeditor.transactionrequired", true); //$NON-NLS-1$
		owner.statusText = owner.resultHandler.getServerType();
		owner.cancelled = false;

		// For the server types Production, Development and Test, cancelled takes the
		// property.tabledataeditorpkmod value (default true); any other type leaves it false.
		if( owner.statusText.equals( "Production")) { //$NON-NLS-1$
			owner.cancelled = owner.resultHandler.getPropertyBool( "property.tabledataeditorpkmod", true); //$NON-NLS-1$
		} else if( owner.statusText.equals( "Development")) { //$NON-NLS-1$
			owner.cancelled = owner.resultHandler.getPropertyBool( "property.tabledataeditorpkmod", true); //$NON-NLS-1$
		} else if( owner.statusText.equals( "Test")) { //$NON-NLS-1$
			owner.cancelled = owner.resultHandler.getPropertyBool( "property.tabledataeditorpkmod", true); //$NON-NLS-1$
		}

		try {

			// finished ends true only if auto-commit can be switched off and back on without an
			// exception; on success the connection is left with auto-commit on.
			owner.finished = false;
			// probe whether the connection supports transactions
			owner.connection3.setAutoCommit( false);
			owner.connection3.setAutoCommit( true);
			owner.finished = true;
		} catch( Exception exception) {
			owner.finished = false;
		}

		// The session stops only when transactions are required and the probe failed; with the
		// option false, a connection lacking transaction support still goes ahead.
		if( owner.failed && !owner.finished) {
			AsyncConnectionCloser.cancelQueryAsync( owner.connection3, 0L);
			DialogUtils.showMessageWithTitle( owner.queryFrame, Messages.get( "QueryBuilderExecuteEditThread.msgTransactionSupportRequired", "Table Editor requires transaction support. Failed to disable auto-commit. Transactions not supported."), Messages.get( "QueryBuilderExecuteEditThread.titleTransactions", "Transactions"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		} 
		
		// Reached only after every check has passed; the TimeoutThread gets the editor window and
		// the owner's refreshInterval.
		owner.waitThread = new TimeoutThread( owner.editorWindow, owner.refreshInterval);
		owner.waitThread.start();
	}
}
