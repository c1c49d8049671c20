/*
 * Table model for a BreakpointPanel's list of breakpoints. setItems replaces the whole list: it
 * clears each old breakpoint's marker in the panel's sourceViewer, marks each new one, then sorts
 * the list with PathLineComparator and refreshes the table. Column 0 shows and edits the enabled
 * flag and column 1 shows the description. Edits are passed to the panel's updateBreakpoint and
 * are not stored here. The static column model sets the column count and headers, and whether a
 * cell can be edited depends on the job status reported by the panel's controller.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Breakpoint table with an enabled checkbox column and a description column. It keeps source
 * viewer markers in step with its list.
 */
public class BreakpointTableModel
    extends BaseTableModel
{
    /**
     * Static, so every instance shares the same columns and widths built in the static block.
     */
    private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();
    /**
     * Package-visible backing list that setItems keeps sorted. Table row indices index straight
     * into it.
     */
    List<Breakpoint2> items;
    /**
     * Supplies the sourceViewer for line markers and updateBreakpoint for edits. Through its own
     * controller it also supplies the job status.
     */
    private BreakpointPanel controller;

    public BreakpointTableModel(BreakpointPanel breakpointpanel)
    {
        items = new ArrayList<Breakpoint2>();
        controller = breakpointpanel;
    }

    public void setItems(List<Breakpoint2> list)
    {
        // Each old entry is sent to the viewer with false and each new one with true, so a
        // breakpoint present in both lists is reported leaving and then arriving.
        for(Iterator<Breakpoint2> iterator = items.iterator(); iterator.hasNext();)
        {
            Breakpoint2 breakpoint2 = iterator.next();
            controller.sourceViewer.setLineMarker(breakpoint2.getSourceFile(), breakpoint2.getLineNumber(), breakpoint2.isEnabled(), false);
            // Removing through the iterator empties the same ArrayList in place, so the list
            // object is reused rather than replaced.
            iterator.remove();
        }

        // A null list throws. Duplicates in the list are kept.
        Iterator<Breakpoint2> iterator1 = list.iterator();
        do
        {
            if(!iterator1.hasNext())
                break;
            Breakpoint2 breakpoint2_1 = iterator1.next();
            items.add(breakpoint2_1);
            // Each breakpoint is marked with its own enabled flag, so disabled breakpoints get a
            // marker as well.
            controller.sourceViewer.setLineMarker(breakpoint2_1.getSourceFile(), breakpoint2_1.getLineNumber(), breakpoint2_1.isEnabled(), true);
        } while(true);
        // Sorted after loading, so row indices follow the comparator rather than the order given.
        Collections.sort(items, new PathLineComparator(this));
        // Fired only after sorting, so the view reads the rows in their final order.
        fireTableDataChanged();
    }

    public Breakpoint2 getItem(int index)
    {
        // The index is a sorted row index as shown in the table. An index out of range throws
        // IndexOutOfBoundsException.
        return items.get(index);
    }

    /**
     * Matches on equals() of the source file and the exact line number, and returns the first hit.
     */
    public Breakpoint2 findItem(QualifiedObjectName qualifiedobjectname, int i)
    {
        if(items == null)
            return null;
        // Linear scan. When there are duplicate entries, the earliest one in sorted order is
        // returned.
        for(Iterator<Breakpoint2> iterator = items.iterator(); iterator.hasNext();)
        {
            Breakpoint2 breakpoint2 = iterator.next();
            if(breakpoint2.getSourceFile().equals(qualifiedobjectname) && breakpoint2.getLineNumber() == i)
                return breakpoint2;
        }

        return null;
    }

    public void clearSelection()
    {
    }

    @Override
    public javax.swing.table.TableColumnModel getColumnModel()
    {
        // The same instance serves every model, so changing a column here changes it for every
        // BreakpointTableModel.
        return COLUMN_MODEL;
    }

    @Override
    public int getColumnCount()
    {
        return COLUMN_MODEL.getColumnCount();
    }

    @Override
    public String getColumnName(int i)
    {
        return (String)COLUMN_MODEL.getColumn(i).getHeaderValue();
    }

    @Override
    public int getRowCount()
    {
        return items != null ? items.size() : 0;
    }

    /**
     * Rows change through setItems; these row operations do nothing.
     */
    @Override
    public void moveRowUp(int i)
    {
    }

    /**
     * Example: unticking row 2 calls updateBreakpoint(items.get(2), false). Nothing in this model
     * changes as a result.
     */
    @Override
    public void setValueAt(Object obj, int i, int j)
    {
        // Only column 0 is written, and it must receive a Boolean. The change goes through the
        // controller rather than the item.
        if(j == 0 && items.size() > 0)
            controller.updateBreakpoint(items.get(i), ((Boolean)obj).booleanValue());
    }

    @Override
    public void removeRow2(int i)
    {
    }

    @Override
    public Object getValueAt(int i, int j)
    {
        // The index must be below getRowCount(). Columns other than 0 and 1 yield null.
        Breakpoint2 breakpoint2 = items.get(i);
        switch(j)
        {
        case 0:
            // Boxed as a Boolean to match the Boolean.class that getColumnClass reports for column
            // 0.
            return Boolean.valueOf(breakpoint2.isEnabled());

        case 1:
            return breakpoint2.getDescription();
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int i)
    {
        // Every column other than 0, including indices beyond the model's columns, reports String.
        if(i == 0)
            return java.lang.Boolean.class;
        else
            return java.lang.String.class;
    }

    @Override
    public boolean isCellEditable(int i, int j)
    {
        // Editing is locked while the job is RUNNING, and only the checkbox column is editable.
        return controller.controller.getStatementInfo() != JobStatus.RUNNING && j == 0;
    }

    /**
     * Two blank-header columns: 25 px for the checkbox and 400 px for the description.
     */
    static
    {
        TableColumn tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(" ");
        tablecolumn.setPreferredWidth(25);
        COLUMN_MODEL.addColumn(tablecolumn);
        // The variable is reused for the second column, but each addColumn call keeps its own
        // TableColumn instance.
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(" ");
        tablecolumn.setPreferredWidth(400);
        COLUMN_MODEL.addColumn(tablecolumn);
    }
}
