/*
 * Builds a ResultScrollPane over the given MultiTableModel and ties it to a DbaSessionPanel, whose
 * tree supplies the row header.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class DbaSessionPanelResultPane extends ResultScrollPane
{
	final DbaSessionPanel owner;
	
	DbaSessionPanelResultPane(DbaSessionPanel owner, MultiTableModel tableModel)
	{
		super(tableModel);
		this.owner = owner;
	} 
	
	/**
	 * The row header is the owner's existing sessionTree, not a new table.
	 */
	@Override
  public TreeGrid createRowHeaderTable() 
	{
    return owner.sessionTree;
  }    
}
