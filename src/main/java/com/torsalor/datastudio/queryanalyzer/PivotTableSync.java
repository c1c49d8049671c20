/*
 * PivotTablePane that tells its owning results view to persist its state after every field or
 * header update.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.IPivotDataModel;
import com.jidesoft.pivot.PivotTablePane;

class PivotTableSync extends PivotTablePane
{
	final PivotTableResultsView owner;

	PivotTableSync(final PivotTableResultsView owner,
			final IPivotDataModel model)
	{
		super(model);
		this.owner = owner;
	}

	@Override
	public void fieldsUpdated()
	{
		// The pane's own update runs first, so the state saved afterwards reflects the new layout.
		super.fieldsUpdated();
		owner.persistState();
	}

	@Override
	public void bothHeadersUpdated()
	{
		super.bothHeadersUpdated();
		owner.persistState();
		// Only an update of both headers also saves the selected values.
		owner.saveSelectedValues();
	}

	@Override
	public void columnHeaderUpdated()
	{
		super.columnHeaderUpdated();
		owner.persistState();
	}

	@Override
	public void rowHeaderUpdated()
	{
		super.rowHeaderUpdated();
		owner.persistState();
	};
}
