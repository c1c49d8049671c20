package app.ui;

import com.jidesoft.grid.MultiTableModel;

class TableModelAdapter2 extends ResultScrollPane
{
	final DbaSessionPanel owner;
	
	TableModelAdapter2(DbaSessionPanel owner, MultiTableModel tableModel)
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
