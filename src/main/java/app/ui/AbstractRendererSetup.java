package app.ui;

import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Base panel with helpers for applying cell renderers to table columns.
 */
public abstract class AbstractRendererSetup extends ConnectionToolPanel {
	public AbstractRendererSetup(boolean inDoubleBuffered, boolean inManageMode) {
		super(inDoubleBuffered, inManageMode);
	}
	public abstract Icon getIcon();
	public abstract void refresh();
	public abstract void setProperties(Properties props);
	
	/**
	 * Applies the specified renderer to columns of the specified table.
	 *
	 */
	public static void applyRenderer(JTable table, int[] inColumnCodes, DefaultTableCellRenderer renderer) {
		if(table == null || inColumnCodes == null || renderer == null) return;
		// Any failure, such as an index outside the column model, is swallowed; columns set before
		// it keep the renderer, later ones are skipped.
		try {

				TableColumn tc = null;
				// Indexes are view positions in the column model, not model indexes.
				for(int i : inColumnCodes){
					tc = table.getColumnModel().getColumn(i);
					tc.setCellRenderer(renderer);
				}
			
			
		} catch(Exception e){
			
		}
	}
	
	/**
	 * Applies the specified renderer to columns of the specified result pane.
	 */
	public static void applyRenderer(ResultScrollPane inScrollPane, int[] inColumnCodes, DefaultTableCellRenderer renderer) {
		if(inScrollPane == null || inColumnCodes == null || renderer == null) return;
		// A failure on one index is swallowed and stops the remaining indexes.
		try {

				for (int i : inColumnCodes) {
					inScrollPane.setColumnRenderer(i, renderer);
				}
		} catch(Exception e){
			
		}
	}
}
