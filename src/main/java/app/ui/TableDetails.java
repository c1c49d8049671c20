package app.ui;

/**
 * Plain holder of one table's or view's details. Every field, counts and dates included, is a
 * String and may be null.
 */
public class TableDetails {
	/** table/view name */
	public String tableName;
	/** owner name */
	public String ownerName;
	/** tablespace name */
	public String tablespaceName;
	/** date created */
	public String createdDate;
	/** last modified */
	public String lastModified;
	/** approximate row count */
	public String rowCount;
	/** comments */
	public String comments;
	/** index */
	public String indexName;
	/** primary key */
	public String primaryKey;
	/** storage type */
	public String storageType;
	/** status */
	public String status;
	/** partition type */
	public String partitionType;
	/** sql query text */
	public String sqlText;
}
