package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener5 implements ActionListener
{
	final OracleStatisticsPanel owner;

   	CheckBoxListener5( OracleStatisticsPanel _owner )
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
