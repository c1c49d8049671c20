/*
 * Holds one partition's name, owner and table together with many public layout and statistics
 * fields that callers fill in directly. The constructor sets only name, owner and table name;
 * every other field keeps the Java default of null or zero. As a schema object it reports the
 * shared type label as its display name, an empty qualifier and its own name.
 */
package app.ui;

import java.sql.Timestamp;

public class Partition extends SchemaObject4 implements Cloneable{

	public static final String TYPE_NAME = Messages.get("type.Partition", "Partition");
		
	public String _name;
	public String owner;	
	public String _tableName;
	public String fileGroup;

    public String partitionFunction;
    public int partitionNumber;
    public int rangeType;
    public Timestamp createdDate;
	public int rows;
    public String boundaryValue;
    public int fillFactor;
    public int pages;
    public int sizeKb;
	public int objectId;
    public int indexId;
    public int lockLevel;
	public int dataSpace;
	public int reservedPages;
	public int usedPages;
	public int rowsCompressed;
	public int leafPages;
	public String compressionType;
 
	public int parentId;
	
	public int depth;
		
	public int flags;
	
    public int status;
    public int ordinal;
    public int offset;
    
 
	public int length;
	public String comment;
	public String filter;
	public String extra;
	
	public Partition(String name, String owner, String tableName)
	{
		
		this._name = name;
		this.owner = owner;
		this._tableName = tableName;
		
	}
	
	/**
	 * Every partition returns the same display name, the type label.
	 */
	@Override
	public String getDisplayName()
	{
		return TYPE_NAME;
	}

	@Override
	public String getQualifier()
	{
		return "";
	}

	@Override
	public String getName()
	{
		return _name;
	}
}
