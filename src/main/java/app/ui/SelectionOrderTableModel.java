/*
 * Records the order in which rows are picked. toggle numbers each new selection and closes the gap
 * when a row is deselected, and getSelectedItems returns the selected rows sorted by
 * SequenceNumberComparator.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public class SelectionOrderTableModel extends ObjectTableModel4<SelectableDefinition>
{
    public SelectionOrderTableModel(ColumnDescriptor3<SelectableDefinition>[] columns)   {
        super(columns);
    }

    public void toggle(int row)   {
        SelectableDefinition di = get(row);
        boolean selected = !di.isSelected();

        // With two rows already selected, the newly selected row gets 3. Deselecting the row
        // numbered 2 from 1, 2, 3 moves 3 down to 2, and any other row above 2, selected or not,
        // also drops by one.
        if (selected)   {
            int max = 0;
            for (SelectableDefinition d : this)   {
                if (d.isSelected())   {
                    max++;
                }
            }
            max++;
            di.setSequence(max);
        }
        else   {
            int value = di.getSequenceNumber();
            for (SelectableDefinition d : this)   {
                int nr = d.getSequenceNumber();
                if (nr > value)   {
                    d.setSequence(nr - 1);
                }
            }
        }
        di.setSelected(selected);

        // Every row is refreshed because toggling can renumber rows other than the one toggled.
        fireTableRowsUpdated(0, size() - 1);
    }

    public SelectableDefinition[] getSelectedItems()  {
        ArrayList result = new ArrayList(size());
        for (SelectableDefinition d : this)   {
            if (d.isSelected())
                result.add(d);
        }
        Collections.sort(result, new SequenceNumberComparator(this));

        return (SelectableDefinition[])result.toArray(new SelectableDefinition[result.size()]);
    }
}
