/*
 * Renders history log cells through the date-time renderer, then makes the entry whose revision
 * equals the owner's minRevision bold and aligns the text to the leading edge. Both fonts are
 * taken from logTable at construction, so the owner's table must already exist.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

class RevisionCellRenderer extends DateTimeCellRenderer{
	private Font normalFont;
	private Font boldFont;
	
	final SvnHistoryPanel owner;
	
	RevisionCellRenderer(SvnHistoryPanel owner){
		super();
		this.owner = owner;
		normalFont = this.owner.logTable.getFont();
		boldFont = this.normalFont.deriveFont(Font.BOLD);

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The table row is mapped through logScroll before indexing logModel, because the two
		// indices may differ.
		int r = owner.logScroll.getActualRowAt(row);
		if(owner.logModel.getEntry(r).getRevision() == owner.minRevision){
			renderer.setFont(boldFont);
		}else{
			// Resetting the font is needed because Swing reuses the renderer component, so bold
			// would otherwise carry over to other rows.
			renderer.setFont(normalFont);
		}
		((JLabel)renderer).setHorizontalAlignment(SwingConstants.LEADING);
		return renderer;
	}
}
