/*
 * Tree node for a tablespace datafile, named from the wrapped ColumnInfo2: defaultValue on DB2
 * LUW, rawValue on Oracle. On any other database getName throws a RuntimeException.
 */
package app.ui;

public class DatafileNode extends DatabaseObject implements SqlDataSource
{

	private ColumnInfo2 info;

	public DatafileNode(TablespaceNode parent, ColumnInfo2 info)
	{
		// Shares the parent tablespace's context and passes null as the second argument.
		super(parent.getContext(), null);
		this.info = info;
	}

	@Override
	public String getName() {
		if(getDatabaseInfo().isDb2Luw()) {
			return info.defaultValue;
		} else if(getDatabaseInfo().isOracle()) {
			return info.rawValue;
		} else {
			throw new RuntimeException("what's this datafile name?");
		}
	}

	@Override
	public String getTypeName() {
		return Messages.get("DSDatafile.name","Datafile");
	}

    @Override
    public String getSchemaName2()
    {
        throw new NotImplementedYetException();
    }
    @Override
    public String getDatabaseName2()
    {
        throw new NotImplementedYetException();
    }

}
