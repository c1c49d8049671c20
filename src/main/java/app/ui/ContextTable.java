package app.ui;

import com.jidesoft.grid.ContextSensitiveTable;

import javax.swing.table.TableModel;

/**
 * Context sensitive table with the cell renderer and cell editor
 * managers disabled.
 */
public class ContextTable extends ContextSensitiveTable {
	public ContextTable() {
		super();
		// Both constructors must make these same two calls so tables behave alike.
		setCellRendererManagerEnabled( false );
		setCellEditorManagerEnabled( false );
	}
	
	public ContextTable( TableModel model ){
		super( model );
		setCellRendererManagerEnabled( false );
		setCellEditorManagerEnabled( false );
	}

}
