/*
 * Extends the NetBeans DiffPresenter so that DiffHost can get the list of differences for one
 * comparison. The differences already held in the comparison info come first. When there are none,
 * the presenter's diff provider computes them from two readers, one for each text. A read failure
 * is logged through DiffHost.log and gives an empty array.
 */
package app.ui;

import java.io.IOException;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.DiffPresenter;

/**
 * The diff presenter of DiffHost, which also hands out the differences that its provider finds
 * between the comparison's two texts.
 */
class DiffComputer extends DiffPresenter
{
	/**
	 * Kept in a field so that getDifferences reads the same info that was passed to the
	 * superclass.
	 */
	final DiffPresenter.Info comparison;

	DiffComputer(DiffPresenter.Info comparison)
	{
		super(comparison);
		this.comparison = comparison;
	}

	/**
	 * The comparison's own differences when it has them, else those the provider computes; none
	 * when the texts cannot be read.
	 */
	Difference[] getDifferences()
	{
		Difference[] differences = comparison.getDifferences();
		if (differences != null)
		{
			return differences;
		}
		try
		{
			// New readers are created on each call, so the diff is computed again every time the
			// info holds no differences.
			return getProvider().computeDiff(comparison.createFirstReader(), comparison.createSecondReader());
		}
		catch (IOException e)
		{
			DiffHost.log.logError(e);
			return new Difference[0];
		}
	}
}
