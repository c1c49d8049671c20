package app.ui;

/**
 * Plain holder for object properties. Every value, including counts, sizes and dates, is kept as
 * text as supplied.
 */
public class DbObjectInfo {
	public String schema;
	public String name;
	
	public String status;
	public String type;
	public String created;
	public String modified;
	public String comment;
	
	public String owner;
	public String tablespace;
	public String size;
	public String rowCount;
	
	public String lastAnalyzed;
	public String temporary;
	public String generated;
	public String secondary;
	public String partitioned;
	public String clusterName;
	
	public String extra;
	
	public DbObjectInfo() {

	}
	
	
}
