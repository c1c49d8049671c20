package com.torsalor.datastudio.queryanalyzer;

import app.ui.SqlHistory;

/******************************************************************************
 * 
 * Private:BackgroundQueryTask
 * The BackgroundQueryTask class is an auxiliary class used to put an SQL
 * statement into the history.
 *
 ******************************************************************************/
class BackgroundQueryTask implements Runnable {
	final String statementText;
	final int rowCount;
	final DialogHolder owner;

	BackgroundQueryTask(final DialogHolder owner, final String statementText, final int rowCount) {
		this.owner = owner;
		this.statementText = statementText;
		this.rowCount = rowCount;
	}

	/**
	 * Records the statement and its row count in the SQL history. The owner's database and current
	 * database are read when the task runs, not when it is built.
	 */
	public void run() {
		SqlHistory.addHistoryEntry(owner.database.getRdbms(), 1, statementText, null, owner.database.getName(), SqlHistory.CALLER_QA_EXECUTE_EDIT, null, rowCount, owner.editorPanel.getCurrentDatabase());
	}
}
