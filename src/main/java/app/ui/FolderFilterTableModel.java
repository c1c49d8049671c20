/*
 * Table model that shows folder filter rows in three columns: Folder, Primary and Secondary. Each
 * row is an ArrayList whose element at position N fills column N.
 */
package app.ui;

import java.util.ArrayList;

public class FolderFilterTableModel extends ListTableModel
{

	public FolderFilterTableModel(ArrayList data)
	{
		super();
		addColumn(new DataColumn(Messages.get("FolderFilterModel.column-Folder", "Folder"), 100, String.class)); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(new DataColumn(Messages.get("FolderFilterModel.column-Primary", "Primary"), 75, String.class)); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(new DataColumn(Messages.get("FolderFilterModel.column-Secondary", "Secondary"), 220, String.class)); //$NON-NLS-1$ //$NON-NLS-2$
		// add data to table model
		setList(data);
	}

	@Override
	public Object getColumnValue(Object obj, int col)
	{
		ArrayList row = (ArrayList) obj;
		// A null row gives an empty cell.
		if ( row != null ) try
		{
			// Columns 0 to 2 return the element at the same index; any other column is empty.
			switch (col)
			{
				case 0:
					return row.get(col);
				case 1:
					return row.get(col);
				case 2:
					return row.get(col);
				default:
					return null;
			}
		}
		catch (Exception e)
		{
			// A row with fewer than three elements reaches here through an index error, so its
			// missing cells show empty.
			return null;
		}
		else return null;
	}
}
