/*
 * Shows a list of JobDefinition rows as a nine-column table. The constructor registers the columns
 * in display order and then hands over the list. getColumnValue maps a column index to a value
 * taken from the row: numeric fields become BigDecimal, and flags become the yes or no strings
 * from SchemaStrings. The three has...Target helpers scan the row's actions for one kind of
 * notification. setRow, addRow and removeRow edit the inherited _list directly.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class AlertTableModel extends ListTableModel {
    public AlertTableModel(ArrayList list) {
        // Columns are added in the order that the index checks in getColumnValue assume, so moving
        // one here means renumbering it there; each header comes from Messages with the English
        // text passed as the default.
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnName", "Name"),
                150,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnEnabled", "Enabled"),
                85,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnError", "Error"),
                85,
                BigDecimal.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnSeverity", "Severity"),
                85,
                BigDecimal.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnLastOccured", "Last Occurred"),
                120,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnEmail", "Email"),
                75,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnPager", "Pager"),
                75,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnNetSend", "Net Send"),
                75,
                String.class,
                false));
        addColumn(
            new DataColumn(
                Messages.get("AlertModel.columnCount", "Count"),
                75,
                BigDecimal.class,
                false));

        // The list is set only after every column exists.
        this.setList(list);
    }

    @Override
    public Object getColumnValue(Object row, int col) {
        Object ret = null;
        // A row that is not a JobDefinition throws ClassCastException here; a null row returns
        // null for every column.
        JobDefinition jd = (JobDefinition) row;
        if (jd != null) {
            if (col == 0) {
                ret = jd._name;
            } else if (col == 1) {
                // Only an interval equal to "1" counts as enabled; null or any other string shows
                // as no, because equals is called on the literal.
                ret = "1".equals(jd.interval) ? SchemaStrings.yes : SchemaStrings.no;
            } else if (col == 2) {
                // If the value cannot be turned into a BigDecimal, the exception is swallowed and
                // the cell stays null, so a value like "abc" shows an empty cell rather than an
                // error.
                try {
                    ret = new BigDecimal(jd.priority);
                } catch (Exception e) {
                }
            } else if (col == 3) {
                try {
                    ret = new BigDecimal(jd.schedule.code);
                } catch (Exception e) {
                }
            } else if (col == 4) {
                // Padded with two spaces on each side; the default text is shown when formatDateTime
                // falls back to it.
                ret = "  " + jd.inputKeys.formatDateTime(Messages.get("AlertModel.NeverOccured", "(Never Occurred)")) + "  ";
            } else if (col == 5) {
                // Yes as soon as any one action reports an email target; a row with no actions
                // shows no.
                ret = hasEmailTarget(jd) ? SchemaStrings.yes : SchemaStrings.no;
            } else if (col == 6) {
                ret = hasPagerTarget(jd) ? SchemaStrings.yes : SchemaStrings.no;
            } else if (col == 7) {
                ret = hasNetSendTarget(jd) ? SchemaStrings.yes : SchemaStrings.no;
            } else if (col == 8) {
                try {
                    ret = new BigDecimal(jd.delaySeconds);
                } catch (Exception e) {
                }
            }
        }

        return ret;
    }

    private boolean hasEmailTarget(JobDefinition jd) {
        // Each element of getActions is cast to AlertOperator, so any other element type throws
        // ClassCastException; the loop returns on the first match.
        Iterator it = jd.getActions().iterator();
        while (it.hasNext()) {
            if (((AlertOperator) it.next()).hasEmail()) {
                return true;
            }
        }

        return false;
    }

    private boolean hasPagerTarget(JobDefinition jd) {
        Iterator it = jd.getActions().iterator();
        while (it.hasNext()) {
            if (((AlertOperator) it.next()).hasPager()) {
                return true;
            }
        }

        return false;
    }

    private boolean hasNetSendTarget(JobDefinition jd) {
        Iterator it = jd.getActions().iterator();
        while (it.hasNext()) {
            if (((AlertOperator) it.next()).hasNetSend()) {
                return true;
            }
        }

        return false;
    }

    public void setRow(int row, JobDefinition jd) {
        // An out-of-range row leaves the list unchanged, but the update event below is still fired
        // for that index.
        if ((row >= 0) && (row < _list.size())) {
            _list.set(row, jd);
        }
        this.fireTableRowsUpdated(row, row);
    }

    public void addRow(JobDefinition jd) 
    {
        // Appends without firing a table event, unlike setRow and removeRow.
        _list.add(jd);
    }

    public void removeRow(int row) 
    {
        // A bad index throws IndexOutOfBoundsException from the list before any delete event
        // fires.
        _list.remove(row);
        this.fireTableRowsDeleted(row, row);
    }
}
