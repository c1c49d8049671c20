/*
 * Copies a JTable selection into a transferable that carries both tab-separated text and an HTML
 * table. createTransferable picks the row and column indices, reads each cell through the result
 * pane rather than the table, and builds both formats in one pass. Only COPY is offered as a
 * source action.
 */
package app.ui;

import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;

/**
 * Makes copied data available via data flavors for plain text and HTML format.
 */
class TableCopyTransferHandler extends TransferHandler implements UIResource {

	final ResultScrollPane resultPane;
	
	TableCopyTransferHandler(ResultScrollPane rsp) {
		super();
		this.resultPane = rsp;
	}
	
	@Override
	protected Transferable createTransferable(JComponent comp) {
		if(comp instanceof JTable) {
			JTable table = (JTable)comp;
			// If neither row nor column selection is allowed, there is no selection to copy, so
			// nothing is exported.
			if(!(table.getRowSelectionAllowed() || table.getColumnSelectionAllowed())) {
				return null;
			}
			int[] rowIndices = null;
			// When row selection is off, every row is copied; for example, 3 rows give indices 0,
			// 1, 2.
			if(!table.getRowSelectionAllowed()) {
				rowIndices = new int[table.getRowCount()];
				for(int i=0; i<rowIndices.length; i++) {
					rowIndices[i] = i;
				}
			} else {
				rowIndices = table.getSelectedRows();
			}
			
			
			int[] colIndices = null;
			if (!table.getColumnSelectionAllowed()) {
				// The column count comes from the pane's table model, not from the table's view.
				colIndices = new int[resultPane.getTableModel().getColumnCount()];
				for (int i = 0; i < colIndices.length; i++) {
					colIndices[i] = i;
				}
			} else {
				colIndices = table.getSelectedColumns();
			}
			// Empty selections return null here, which also keeps the later deleteCharAt calls
			// from running on an empty buffer.
			if(rowIndices==null 
					|| colIndices==null 
					|| rowIndices.length==0
					|| colIndices.length==0
					) {
				return null;
			}
			
			StringBuffer txt = new StringBuffer();
			StringBuffer html = new StringBuffer();
			html.append("<html>\n<body>\n<table>\n");
		
			for(int row = 0; row < rowIndices.length; row++) {
				html.append("<tr>\n");
				for(int col = 0; col < colIndices.length; col++) {
					Object v = resultPane.getCellValue(rowIndices[row], colIndices[col]);
					String data = v==null ? "" : v.toString();
					txt.append(data + "\t");
					html.append("  <td>" + data + "</td>\n");
				}
				// we want a newline at the end of each line and not a tab
				txt.deleteCharAt(txt.length() - 1).append("\n");
				html.append("</tr>\n");
			}

			// strip the trailing newline
			txt.deleteCharAt(txt.length() - 1);
			html.append("</table>\n</body>\n</html>");

			return new BasicTransferable(txt.toString(), html.toString());
		} 
		return null;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

}
