package app.ui;

import com.jidesoft.grid.MultiTableModel;

/**
 * Scroll pane over a multi-table model whose row header is the given panel's login tree.
 */
class WrappedTableModel extends ResultScrollPane
{
	final MssqlSecurityPanel securityPanel;

	WrappedTableModel(MssqlSecurityPanel panel, MultiTableModel mtm)
	{
		super(mtm);
		securityPanel = panel;
	}

	/** Returns the login tree as the row header table. */
	@Override
	public TreeGrid createRowHeaderTable()
	{
		return securityPanel.loginTree;
	}

}
