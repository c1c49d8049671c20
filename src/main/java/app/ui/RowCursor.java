/*
 * Forward-only cursor over the first count rows of a ResultSetBuffer. fetchData returns each row
 * in turn and then null, fetchInfo returns null, and close does nothing.
 */
package app.ui;

class RowCursor
	implements ResultProvider
{

	@Override
	public DataRow fetchData()
	{
		if(row < count)
			return owner.getRow(row++);
		else
			return null;
	}

	@Override
	public void close()
	{
	}

	@Override
	public ResultSetBuffer fetchInfo()
	{
		return null;
	}

	int row;
	final int count;
	final ResultSetBuffer owner;

	RowCursor(ResultSetBuffer dataset, int i)
	{
		owner = dataset;
		count = i;
		row = 0;
	}
}
