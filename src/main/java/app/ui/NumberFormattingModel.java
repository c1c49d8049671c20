/*
 * Base table model that shows sizes in a selectable unit such as bytes. Numeric helpers turn
 * floats, doubles, longs, strings and boxed integers into BigDecimal and send them through the
 * current SizeUnit. Header helpers rewrite column titles to match that unit. refresh is the entry
 * point for a unit change: it stores the unit, reloads the cells, and then copies the header
 * titles onto the visible table.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;

import java.math.BigDecimal;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public abstract class NumberFormattingModel extends ListTableModel {
    /**
     * Starts as bytes until setSizeUnit or refresh replaces it.
     */
    private SizeUnit sizeUnit;
    
    public NumberFormattingModel() {
        this.sizeUnit = SizeUnit.SIZE_BYTES;
    }
    
    /**
     * new BigDecimal on a float widens it to double and keeps its exact binary value, so 0.1f
     * turns into a long decimal expansion before conversion.
     */
    public BigDecimal floatToDecimal(final float n) {
        return this.scaleDecimal(new BigDecimal(n));
    }
    
    public BigDecimal doubleToDecimal(final double n) {
        return this.scaleDecimal(new BigDecimal(n));
    }
    
    public BigDecimal longToDecimal(final long n) {
        return this.scaleDecimal(new BigDecimal(n));
    }
    
    /**
     * Every conversion helper ends here; a null passes through as null, otherwise the current unit
     * converts the value.
     */
    public BigDecimal scaleDecimal(BigDecimal c) {
        if (c == null) {
            return null;
        }
        return this.sizeUnit.convert(c);
    }
    
    /**
     * Returns null both for null input and for text that BigDecimal cannot parse, e.g. "12 KB".
     */
    public BigDecimal parseDecimal(final String s) {
        BigDecimal decimal = null;
        if (s != null) {
            try {
                decimal = this.scaleDecimal(new BigDecimal(s));
            }
            catch (Exception ex) {}
        }
        return decimal;
    }
    
    /**
     * A null Integer gives null; otherwise the value goes through roundDecimal, not straight to
     * scaleDecimal.
     */
    public BigDecimal integerToDecimal(final Integer n) {
        return this.roundDecimal((n == null) ? null : new BigDecimal(n.intValue()));
    }
    
    public BigDecimal longObjectToDecimal(final Long n) {
        return this.roundDecimal((n == null) ? null : new BigDecimal(n.longValue()));
    }
    
    /**
     * Multiplies first with TableRenderers.multiplyByKilobyte and then converts to the current
     * unit, unlike the direct helpers above.
     */
    public BigDecimal roundDecimal(final BigDecimal bigDecimal) {
        return this.scaleDecimal(TableRenderers.multiplyByKilobyte(bigDecimal));
    }
    
    public void setSizeUnit(final SizeUnit sizeUnit) {
        this.sizeUnit = sizeUnit;
    }
    
    /**
     * Rewrites the header from its current text through SizeUnit.formatHeader with the current
     * unit.
     */
    public void localizeColumnTitle(final int index) {
        final TableColumn column = this.getColumnModel().getColumn(index);
        if (column != null) {
            column.setHeaderValue(SizeUnit.formatHeader(column.getHeaderValue().toString(), this.sizeUnit));
        }
    }
    
    /**
     * The table's model is expected to be wrapped as SortedFilteredTableModel, then
     * SortableTableModel, then FilterableTableModel, then RowNumberTableModel. The part count is
     * read only when every layer matches, and otherwise stays 0.
     */
    public void syncColumnTitles(final JTable table) {
        TableModel model = null;
        if (table instanceof SortableTable) {
            model = ((SortableTable)table).getModel();
        }
        final TableColumnModel columnModel = table.getColumnModel();
        int n = 0;
        int partCount = 0;
        if (model instanceof SortedFilteredTableModel) {
            final TableModel actualModel = ((SortedFilteredTableModel)model).getActualModel();
            if (actualModel instanceof SortableTableModel) {
                final TableModel actualModel2 = ((SortableTableModel)actualModel).getActualModel();
                if (actualModel2 instanceof FilterableTableModel) {
                    final TableModel actualModel3 = ((FilterableTableModel)actualModel2).getActualModel();
                    if (actualModel3 instanceof RowNumberTableModel) {
                        partCount = ((RowNumberTableModel)actualModel3).getPartCount();
                    }
                }
            }
        }
        final Enumeration columns = columnModel.getColumns();
        while (columns.hasMoreElements()) {
            final TableColumn column = (TableColumn)columns.nextElement();
            // The view position n is mapped to a model index so that reordered columns still get
            // their own titles; e.g. with a part count of 1, model index 3 takes this model's
            // title at index 2.
            final int convertColumnIndexToModel = table.convertColumnIndexToModel(n);
            // model indexes are shifted by the leading columns of the wrapping model
            column.setHeaderValue(this.columnModel.getColumn(convertColumnIndexToModel - partCount).getHeaderValue());
            ++n;
        }
    }
    
    /**
     * A null unit or panel leaves everything unchanged. The unit is set before
     * fireTableDataChanged so the reloaded cells use it, and titles are synced last. With no rows,
     * the panel is repainted explicitly.
     */
    public void refresh(final SizeUnit sizeUnit, final DataTablePanel searchableTableScrollPane) {
        if (sizeUnit == null || searchableTableScrollPane == null) {
            return;
        }
        this.setSizeUnit(sizeUnit);
        this.fireTableDataChanged();
        this.syncColumnTitles(searchableTableScrollPane.getMainTable());
        if (this.getRowCount() <= 0) {
            searchableTableScrollPane.repaint();
        }
    }
}
