/*
 * Table column that shows each row's database object through toString, at a preferred width of
 * 150.
 */
package app.ui;

class ToStringColumn extends ColumnDescriptor3<DatabaseSelection>
{

	ToStringColumn(String name)
	{
		super(name);
	}

	public Object get(DatabaseSelection row)
	{
		return row.dbObject.toString();
	}

	public int getPreferredWidth()
	{
		return 150;
	}
}
