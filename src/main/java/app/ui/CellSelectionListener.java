/*
 * Translates a cell selected in the owning ChartPanel into model keys and forwards them to
 * owner.selectionListener. Chart data takes priority, and the pivot-table model is used only when
 * chartData is null.
 */
package app.ui;

import java.util.List;

class CellSelectionListener implements IndexPairConsumer 
{
	final ChartPanel owner;
	
	CellSelectionListener(ChartPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void accept(int rowIdx, int colIdx) 
	{
		if (owner.chartData != null)
		{
			List rows = owner.chartData.getRows();
			List cols = owner.chartData.getColumns();
			// If the row or column list is missing, the selection is dropped without notifying
			// anyone.
			if (rows == null || cols == null)
				return;

			int rowSelected = owner.chartData.getRowIndexMap().get(rows.get(rowIdx)).intValue();
			// The column key falls back to 0 when colIdx has no key-column entry; for example,
			// colIdx 3 with two key columns forwards 0.
			int colStage = 0;
			if (owner.chartData.getKeyColumns() != null && colIdx >= 0 && owner.chartData.getKeyColumns().size() > colIdx)
			{
				// Use the mapped index when one exists for the selected column.
				colStage = owner.chartData.getKeyColumns().get(colIdx).intValue();
			}
			owner.selectionListener.accept(rowSelected, colStage);
		}
		else if (owner._model instanceof PivotTableModel)
		{
			// This branch is reached only when chartData is null; if _model is not a
			// PivotTableModel either, nothing is forwarded.
			int rowSelected = ((PivotTableModel)owner._model).rowKey(rowIdx);
			int colSelected = ((PivotTableModel)owner._model).columnKey(colIdx);

			owner.selectionListener.accept(rowSelected, colSelected);
		}
	}
}
