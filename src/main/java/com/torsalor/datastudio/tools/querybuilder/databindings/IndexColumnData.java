package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.QueryTableSpec;
import com.torsalor.datastudio.tools.querybuilder.QueryColumn2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds an index column item in a table GraphEntity. This is individual column
 * that is part of an index.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indexColumn")
public class IndexColumnData 
{
	@XmlElement(name = "name")
	String _name;
	
	/**
	 * Sequence and order are written as attributes, and absent attributes read back as 0.
	 */
	@XmlAttribute(name = "sequence")
	int sequence = 0;
	
	@XmlAttribute(name = "order")
	int order = 0;
	
	/**
	 * Default constructor.
	 */
	public IndexColumnData()
	{
	}
	
	/**
	 * Constructs the data from the column item.
	 * @param toolColumn - The column item.
	 */
	public IndexColumnData( QueryColumn2 toolColumn )
	{
		// Copies name, order and sequence. getIndexColumn restores the same three and takes the
		// table from the owning spec instead.
		_name = toolColumn.getName();
		order = toolColumn.getOrder();
		sequence = toolColumn.getSequence();
	}
	
	/**
	 * Get the name of the index column.
	 * @return The name of the index column.
	 */
	public String getName()
	{
		return _name;
	}
	
	/**
	 * Set the name of the index column.
	 * @param name - The name of the index column.
	 */
	public void setName( String name )
	{
		_name = name;
	}
	
	/**
	 * Get the sequence of the index column.
	 * @return The sequence of the index column.
	 */
	public int getSequence()
	{
		return sequence;
	}
	
	/**
	 * Set the sequence of the index column.
	 * @param sequence - The sequence of the index column.
	 */
	public void setSequence( int sequence )
	{
		this.sequence = sequence;
	}
	
	/**
	 * Get the sort order of the index column.
	 * @return The sort order of the index column.
	 */
	public int getOrder()
	{
		return order;
	}
	
	/**
	 * Set the sort order of the index column.
	 * @param order - The sort order of the index column.
	 */
	public void setOrder( int order )
	{
		this.order = order;
	}
	
	/**
	 * Create an index column item from the data in the binder.
	 * @param toolTableSpec - The index in which to place the index column item.
	 * @return The index column item.
	 */
	public QueryColumn2 getIndexColumn( QueryTableSpec toolTableSpec )
	{
		QueryColumn2 toolColumn = new QueryColumn2();
		
		toolColumn.setName( _name );
		// The column takes its table from the spec, so the spec's table must be set before this
		// call, as IndexData.getIndex does.
		toolColumn.setTable( toolTableSpec.getTable() );
		toolColumn.setOrder( order );
		toolColumn.setSequence( sequence );
		
		return toolColumn;
	}
}
