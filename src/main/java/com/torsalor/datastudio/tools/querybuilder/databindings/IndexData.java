package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.QueryTable;
import com.torsalor.datastudio.tools.querybuilder.QueryTableSpec;
import com.torsalor.datastudio.tools.querybuilder.QueryColumn2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds an index in a table GraphEntity.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "index")
public class IndexData
{
	@XmlElement(name = "name")
	String _name;
	
	@XmlElement(name = "unique")
	boolean unique;
	
	@XmlElement(name = "clustered")
	boolean clustered;

	@XmlElement(name = "indexColumn", type = IndexColumnData.class)
	List<IndexColumnData> _columns = new ArrayList<IndexColumnData>();

	/**
	 * Default constructor.
	 */
	public IndexData()
	{
	}
	
	/**
	 * Constructs the data from the table index.
	 * @param index - The table index.
	 */
	public IndexData( QueryTableSpec index )
	{
		this();
		
		_name = index.getName();
		// unique is read from isSelectAll and written back with setSelectAll, and clustered pairs
		// with isSelectDistinct and setSelectDistinct. These pairs must stay matched, or the flags
		// swap on reload.
		unique = index.isSelectAll();
		clustered = index.isSelectDistinct();
		
		Iterator<QueryColumn2> iter = index.getColumns().iterator();
		while( iter.hasNext() )
		{
			QueryColumn2 toolColumn = iter.next();
			_columns.add( new IndexColumnData( toolColumn ) );
		}
	}
	
	/**
	 * Creates the index item from the data in the binder.
	 * @param table - The table to which the index belongs.
	 * @return The index item.
	 */
	public QueryTableSpec getIndex( QueryTable table )
	{
		QueryTableSpec index = new QueryTableSpec();

		index.setName( _name );
		// The table name is not stored with the index. It comes from the owning QueryTable, which
		// must be named before this call.
		index.setTable( table.getName() );
		index.setSelectAll( unique );
		index.setSelectDistinct( clustered );
		
		Iterator<IndexColumnData> iterColumns = _columns.iterator();
		while( iterColumns.hasNext() )
		{
			IndexColumnData column = iterColumns.next();
			// Passes this spec so that each column takes the table set above.
			index.getColumns().add( column.getIndexColumn( index ) );
		}
		
		return index;
	}
}
