/*
 * When run, returns the query panel to an idle state after a query. It reselects the database and
 * schema and re-enables the query, transaction and autocomplete actions. When a plan was shown it
 * updates the tab icon, and it then interrupts the status thread. Every value comes from fields of
 * the owning QueryThread, which must be set before the task runs.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.ImageIcon;

import app.ui.SqlValueUtils;

class EditorStateApplier implements Runnable {
	final QueryThread owner;
@Override
public void run() {
			// A null or empty product name, or the "<DEFAULT>" marker, leaves the current database
			// selection as it is.
			if (owner.databaseProductName != null && owner.databaseProductName.length() > 0 && !owner.databaseProductName.equals("<DEFAULT>")) {
				owner.queryPanel.selectDatabase(owner.databaseProductName, false);
			}
			if (owner.databaseVersion != null && owner.databaseVersion.length() > 0) {
			owner.queryPanel.changeSchema(owner.databaseVersion, false); 
				};

			owner.queryPanel.setActionEnabled(-1, true);
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE, true);
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_CURRENT, true);
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EDIT, true);
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EXPLAIN, true);

			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_CANCEL, true);
			// Stop is the only action switched off here, while cancel stays enabled.
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_STOP, false);
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMMIT, true);

			// Commit and rollback are turned on only when the autocommit setting does not parse as
			// true. They are never disabled here, so otherwise they keep whatever state they had.
			if (!SqlValueUtils.parseBoolean(owner.queryPanel.autoCommitSetting )) {				
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_COMMIT, true);
				owner.queryPanel.setActionEnabled(QueryPanel.ACTION_ROLLBACK, true);
			}
			
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_RECONNECT, !owner.queryPanel.isSharedConnection());
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE, true);
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_ALL_SCHEMAS, true);
			owner.queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_REFRESH, true);

			if (owner.showPlan)
			{
				// The tab is given the active icon, and then the inactive icon receives the active
				// icon's image, so both show the same picture afterwards.
				owner.setTabIcon(owner.activeIcon, owner.title, owner.resultTabs);
				// Any failure in the swap, such as a ClassCastException when an icon is not an
				// ImageIcon, is swallowed, and the tab keeps the icon set just above.
				try {				
					((ImageIcon)(owner.inactiveIcon)).getImage().flush();
					((ImageIcon)(owner.inactiveIcon)).setImage(((ImageIcon)(owner.activeIcon)).getImage());
					((ImageIcon)(owner.inactiveIcon)).setImageObserver(null);
				// failures while swapping the icon image are ignored
				} catch (Exception iie) {
					
				}
			}
			// The status thread is interrupted only if it is not interrupted already.
			if ( owner.queryStatus.isInterrupted() ) {
			}
			else {
				owner.queryStatus.interrupt();
			}
}
EditorStateApplier(QueryThread owner) {
	this.owner = owner;
}
}
