/*
 * Runnable that shows or hides the chart side of the owner's split pane and switches the toggle
 * button's action command, icon and tooltip to the opposite action. On show, the divider location
 * is written into the pivot settings' row limit. On hide, that stored value is read back when the
 * pane has no width yet.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.EditorResources;
import app.ui.Messages;

class ChartToggleTask implements Runnable
{
	final Integer dividerLocation;
	final boolean show;
	final PivotTableResultsView owner;

	ChartToggleTask(final PivotTableResultsView owner,
			final Integer dividerLocation, final boolean show)
	{
		this.owner = owner;
		this.dividerLocation = dividerLocation;
		this.show = show;
	}

	@Override
	public void run()
	{
		Integer loc = dividerLocation;

		// A null location falls back to 300, so both branches work with a concrete value.
		if (loc == null)
		{
			loc = 300;
		}

		if (show)
		{
			if (owner.getPivotSettings() != null)
			{
				// Stacked follows show, and the row limit keeps the divider location that the hide
				// branch may reuse later.
				owner.getPivotSettings().setStacked(show);
				owner.getPivotSettings().setRowLimit(loc);
			}

			owner.showChartButton
					.setActionCommand("ACTION_HIDE_CHART");
			owner.showChartButton.setIcon(EditorResources
					.getIcon("TOOLBAR_HIDE_CHART"));
			owner.showChartButton
					.setToolTipText(Messages.get("PivotTablePaneView.Tooltip-HideChart", "Hide Chart"));
			// Only divider 0 is moved, after the button has been switched to its hide state.
			owner.getSplitPane().setDividerLocation(0, loc);
		}
		else
		{
			if (owner.getPivotSettings() != null)
			{
				owner.getPivotSettings().setStacked(show);
			}

			owner.showChartButton
					.setActionCommand("ACTION_SHOW_CHART");
			owner.showChartButton.setIcon(EditorResources
					.getIcon("TOOLBAR_SHOW_CHART"));
			owner.showChartButton
					.setToolTipText(Messages.get("PivotTablePaneView.Tooltip-ShowChart", "Show Chart"));
			// Giving the single remaining pane the whole proportion and then collapsing removes
			// the chart side before a last divider location is recorded.
			owner.getSplitPane().setProportions(new double[] { 1 });
			owner.getSplitPane().collapse();

			// A pane with zero width takes the stored row limit, when there are settings, as its
			// last divider location instead of loc.
			if (owner.getSplitPane().getWidth() > 0 || owner.getPivotSettings() == null)
				owner.getSplitPane().setLastDividerLocation(loc);
			else
				owner.getSplitPane().setLastDividerLocation(
						owner.pivotSettings.getRowLimit());
		}
	}
}
