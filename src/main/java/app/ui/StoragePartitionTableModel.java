package app.ui;

import java.util.ArrayList;

public class StoragePartitionTableModel extends NumberFormattingModel
{
    public StoragePartitionTableModel(ArrayList list)
    {
		// The order of addColumn calls sets the column indexes that getColumnValue switches on.
		addColumn(new DataColumn(Messages.get("StoragePartitionModel.columnOwner", "Owner"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("StoragePartitionModel.columnObject", "Object"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("StoragePartitionModel.columnPartition", "Partition"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("StoragePartitionModel.columnExtents", "Extents"), 100, String.class, false));
	    setList(list);
    }
	
	@Override
	public Object getColumnValue(Object objData, int column)
	{
		// Returns the value of the specified column for a row object
		String retval = null;
		// Each row object must be a ConnectionSettings. A null row, or a column past 3, gives null.
		ConnectionSettings impl = (ConnectionSettings)objData;
		if(impl != null)
		{
			if (column == 0)
				retval = impl.name;
			
			else if (column == 1)
				retval = impl.user;
			
			else if (column == 2)
				retval = impl.password;
			
			else if (column == 3)
				retval = impl.url;
		}
		return retval;
	}
}
