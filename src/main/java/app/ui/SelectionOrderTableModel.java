package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public class SelectionOrderTableModel extends ObjectTableModel4<DataRow>
{
    public SelectionOrderTableModel(ColumnDescriptor3<DataRow>[] columns)   {
        super(columns);
    }

    /**
     * Selecting a row gives it the next number: with 2 rows selected, the new one gets 3.
     * Deselecting a row moves every higher number down by one, so the numbers stay 1..n with no
     * gaps.
     */
    public void toggle(int row)   {
        DataRow di = get(row);
        boolean selected = !di.isSelected();

        if (selected)   {
            int max = 0;
            for (DataRow d : this)   {
                if (d.isSelected())   {
                    max++;
                }
            }
            max++;
            di.setSequence(max);
        }
        else   {
            int value = di.getSequenceNumber();
            for (DataRow d : this)   {
                int nr = d.getSequenceNumber();
                if (nr > value)   {
                    d.setSequence(nr - 1);
                }
            }
        }
        di.setSelected(selected);

        // Every row is redrawn because deselecting can renumber other rows.
        fireTableRowsUpdated(0, size() - 1);
    }

    public DataRow[] getSelectedItems()  {
        ArrayList result = new ArrayList(size());
        for (DataRow d : this)   {
            if (d.isSelected())
                result.add(d);
        }
        Collections.sort(result, new SequenceNumberComparator(this));

        return (DataRow[])result.toArray(new DataRow[result.size()]);
    }
}
