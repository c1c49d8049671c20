package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers a new comparison on the owning panel.
 */
class RefreshListener6 implements ActionListener
{
	final DirDiffPanel owner;

	RefreshListener6(DirDiffPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Each action event starts a fresh comparison, even if one already ran.
		owner.compare();
	}
}
