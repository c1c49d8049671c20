/*
 * Sets each cell's text color from the version status of the item behind its row. If the table's
 * model is a SortedFilteredTableModel, the view row is first turned into a model row and the
 * wrapped model is unwrapped. If that gives a CommitTableModel with a non-null item list, the
 * row's status chooses the foreground. The superclass then builds the component from the value and
 * selection state.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

class ChangeStatusCellRenderer extends DefaultTableCellRenderer {
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
            TableModel model = table.getModel();

            //table has sorter, so need to map view row to model row
            if(model instanceof SortedFilteredTableModel){
                
                // The row must be mapped before the model is unwrapped, because getActualRowAt
                // belongs to the wrapper's sort model. From here on, row is the model index,
                // including in the super call below.
                row = ((SortedFilteredTableModel) model).getSortModel().getActualRowAt(row);
                model = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) model);
            }

            if(model instanceof CommitTableModel && ((CommitTableModel) model).getItems() != null){
                
                VersionStatus status = (((CommitTableModel) model).getItems().get(row)).getStatus(); 

                // A status outside these four cases leaves the current foreground as it is.
                switch(status){
                
                case ADDED: 
                    setForeground(new Color(108,0,135));
                    break;
                    
                case DELETED:
                    setForeground(new Color(165,0,0));
                    break;
                    
                case MODIFIED:
                    setForeground(new Color(95,108,212));
                    break;
                    
                case UNVERSIONED:
                   setForeground(Color.BLACK);
                   break;
                }
            }

            return super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column);
        }
		
}
