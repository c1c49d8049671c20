/*
 * Colors each table cell by the change-tracking state of its row. When the model is a sorted and
 * filtered wrapper, the view row is first mapped to a model row and the wrapper is unwrapped. The
 * row's ActionType then picks the foreground and background from the static colors, and the
 * default renderer finishes the cell.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class StatusCellRenderer extends DefaultTableCellRenderer {

    /**
     * These colors are static and public, so changing one affects every instance of this renderer.
     */
    public static Color defaultColor = Color.gray;
    public static Color addedColor = new Color(0x3DB02E);
    public static Color deletedColor = new Color(0xCE2B2B);
    public static Color revertedColor = Color.black;
    public static Color conflictColor = Color.black;
    public static Color backgroundColor = Color.white;
    public static Color conflictBackground = Color.red;
    
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        TableModel tm = table.getModel();
        
        // Translation comes first because getActionAt takes a model row, and in a sorted table
        // view row 0 can be a different model row.
        if (tm instanceof SortedFilteredTableModel) {
            // translate the view row into the row of the underlying model
          SortableTableModel stm = ((SortedFilteredTableModel) tm).
                    getSortModel();

            // Without a sort model, the row is mapped only if the wrapped model is filterable;
            // otherwise the view row is used as it is.
            if (stm == null) {
                TableModel actualModel = ((SortedFilteredTableModel) tm).
                        getActualModel();
          
                if (actualModel instanceof FilterableTableModel) {
                    row = ((FilterableTableModel) actualModel).
                            getActualRowAt(row);
                }
            } else {
                row = stm.getActualRowAt(row);
            }
            
            tm = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) tm);
        }
        
        // Colors set here stay on the renderer, so when the model is not a ChangeTrackingModel the
        // cell keeps whatever colors the previous call left.
        if (tm instanceof ChangeTrackingModel) {
            ActionType actionType = ((ChangeTrackingModel) tm).getActionAt(row);
            
            switch (actionType) {
                case ADDING:
                case ADDED:
                    // DefaultTableCellRenderer stores these as its unselected colors, so selected
                    // cells still show the table's selection colors.
                    this.setForeground(addedColor);
                    this.setBackground(backgroundColor);
                    break;
                case REVERTED:
                    this.setForeground(revertedColor);
                    this.setBackground(backgroundColor);
                    break;
                case CONFLICTED:
                case FAILED_TO_LOCK:
                    this.setForeground(conflictColor);
                    this.setBackground(conflictBackground);
                    break;
                case REMOVED:
                case DELETED:
                case DELETING:
                    this.setForeground(deletedColor);
                    this.setBackground(backgroundColor);
                    break;
                default:
                    this.setForeground(defaultColor);
                    this.setBackground(backgroundColor);
                    break;
            }
        }
        
        // The translated row, not the view row, is passed on to the default renderer.
        return super.getTableCellRendererComponent(
            table,
            value,
            isSelected,
            hasFocus,
            row,
            column);
    }
}
