package app.ui;

import java.text.Collator;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/** Organizes database tables and objects by owner  */
public final class SchemaGroup 
	extends SchemaObject4 
	implements Cloneable 
{
	/** Name of database under which the schema group resides */
	public String _database;
	/** Name of the schema group */
	public String _name;
	/** Display name for the object type */
	public final static String schemaType = 
		Messages.get("type.Schema","Schema");
	/** Owner of the tables */
	public String owner;
	/** comments */
	public String remarks;
	
	/** Largest table name length */
	private int nameWidth = 10;
	/** Largest schema owner name length */
	private int schemaWidth = 10;
	/** Maps "name.schema" keys to tables */
	private TreeMap tablesByKey = null;
	
	/** Maps upper-cased "name.schema" keys to synonyms */
	private TreeMap objectsByKey = new TreeMap();
	
	/** Ctor, without tables */
	public SchemaGroup(String database,String name)
	{					
		_database = database;
		_name = name;	
				
		// create the table map in sorted order 
		Collator collator = Collator.getInstance();
		// Tertiary strength keeps case and accent differences distinct, so table keys that differ
		// only in case stay separate and findTable is case-sensitive.
		collator.setStrength(Collator.TERTIARY);	
		tablesByKey = new TreeMap(collator);			
	}
	
	/** Name of schema group */
	@Override
	public String getName()
	{
		return _name;
	}
	
	/** Name of owner */
	@Override
	public String getQualifier()
	{
		return owner;
	}
	
	/** Display name for type of object */
	@Override
	public String getDisplayName()
	{
		return schemaType;				
	}
	
	/** Add a table to the group */
	public void addTable(TableInfo2 table)
	{				
		// _name and _schema must be non-null. Both widths start at 10, the length of the
		// TABLE_NAME and OWNER_NAME headers, and only grow.
		if(table._name.length() > nameWidth)
			nameWidth = table._name.length();			
		if(table._schema.length() > schemaWidth)
			schemaWidth = table._schema.length();				
		// A table with the same name and schema replaces the earlier entry.
		tablesByKey.put(table._name + "." + table._schema,table);			
	}
	
	/** Add a object to the group */
	public void addObject(SynonymInfo synonym)
	{				
		// Upper-cased keys make synonym lookup case-insensitive; a duplicate key replaces the
		// earlier synonym.
		objectsByKey.put(
			synonym.name.toUpperCase() + "." + synonym._schema.toUpperCase(),
			synonym);			
	}
	
	/** Look up a table */
	public TableInfo2 findTable(String name)
	{
		// Uses this group's name as the schema, so only tables added with _schema equal to _name
		// are found.
		return (TableInfo2)tablesByKey.get(name + "." + _name);
	}
	
	/** Look up a synonym */
	public SynonymInfo findObject(String name)
	{
		return (SynonymInfo)objectsByKey.get(
			name.toUpperCase() + "." + _name.toUpperCase());
	}
	
	/** Get tables in the group */
	public Collection getTables()
	{
		// Live view of the map, so tables added later appear in it.
		return tablesByKey.values();
	}
	
	/** Get synonyms in the group */
	public Collection getObjects()
	{
		return objectsByKey.values();
	}

	/** Get description text */
	public String getText()
	{		
		String out = "";
		Iterator iterator = tablesByKey.values().iterator();
		TableInfo2 table;
		
		// table header
		out += " " + pad("TABLE_NAME"," ",nameWidth) + 
			"  " + pad("OWNER_NAME"," ",schemaWidth) + "\n";
		out += " " + pad("-","-",nameWidth) + "  " + pad("-","-",schemaWidth) 
			+ "\n";
				
		String padding = " ";
		while(iterator.hasNext())
		{
			table = (TableInfo2)iterator.next();
			out += " " + pad(table._name,padding,nameWidth) + 
				"  " + pad(table._schema,padding,schemaWidth) +
				"\n";			
		}
		return out;
	}
		
	/** Insert characters at the end to achieve a minimum length */
	private final static String pad(String s,String patch,int length)
	{
		if(s == null)
			s = "(null)";			
		String out = s;
		// Strings already at or past the length are returned unchanged, e.g. "ID" padded to 5 with
		// " " gives "ID   ".
		int missing = length - s.length();
		for(int i=0;i < missing;i++)				
			out += patch;			
		return out;		
	}
	
	public boolean isEmpty()
	{
		// Only the name counts; a group with no tables is not empty.
		boolean isEmpty = false;
		// missing name
		if (_name == null || _name.length() == 0)
		{
			isEmpty = true;
		}
		return isEmpty;
	}

	/** Return a shallow copy of the object */
	public SchemaGroup copy()
	{
		// The copy shares both maps with the original, so tables added to one show in the other.
		// Returns null only if clone throws.
		SchemaGroup copy = null;
		try
		{
			// shallow copy
			copy = (SchemaGroup)clone();
		}
		catch(Exception e)
		{
			// shouldn't happen
		}			
		return copy;
	}
}
