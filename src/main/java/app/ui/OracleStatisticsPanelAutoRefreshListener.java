/*
 * Ties the owner's auto-refresh checkbox to its refresh state by handing the box's current
 * selection to setRefreshing on every action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OracleStatisticsPanelAutoRefreshListener implements ActionListener
{
	final OracleStatisticsPanel owner;

   	OracleStatisticsPanelAutoRefreshListener( OracleStatisticsPanel _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// Passes the checkbox state at each click, so turning off also goes through
		// setRefreshing.
		this.owner.setRefreshing( this.owner.autoRefreshBox.isSelected() );
	}
}
