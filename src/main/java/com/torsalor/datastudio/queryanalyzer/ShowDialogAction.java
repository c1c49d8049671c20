/*
 * Action listener that opens the pivot options dialog over the owner's frame and applies the
 * chosen options to the target chart.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.ChartPanel;
import app.ui.ObjectFilterState;

class ShowDialogAction implements ActionListener
{
	final ChartPanel target;
	final PivotTableResultsView owner;

	ShowDialogAction(final PivotTableResultsView owner,
			final ChartPanel target)
	{
		this.owner = owner;
		this.target = target;
	}

	public void actionPerformed(final ActionEvent ae)
	{
		final PivotOptionsDialog opts = new PivotOptionsDialog(owner.frame,
				owner.getPivotSettings());

		opts.setVisible(true);

		// Settings are applied only when the dialog is confirmed; cancelling leaves the chart
		// unchanged.
		if (opts.isOk())
		{
			final ObjectFilterState options = opts.getOptions();
			owner.applySettings(target, options);
		}
	}
}
