package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.ColumnInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds a column item in the GraphEntity design.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "graphEntityRow")
public class GraphEntityRowData
{
	/**
	 * These fields map one to one to ColumnInfo. The constructor and getRow must list the same
	 * properties, or a value is lost on save or reload.
	 */
	@XmlElement(name = "name")
	protected String _name;
	
	@XmlElement(name = "output")
	protected boolean _output;

	@XmlElement(name = "isKey")
	protected boolean _isKey;

	@XmlElement(name = "isIndexed")
	protected boolean _isIndexed;

	@XmlElement(name = "isLeadingIndexed")
	protected boolean _isLeadingIndexed;
	
	@XmlElement(name = "datatype")
	protected String _datatype;
	
	/**
	 * Missing elements read back as false for the flags and as 0 for this field.
	 */
	@XmlElement(name = "datatypeInfo")
	protected int _datatypeInfo;
	
	/**
	 * Default constructor.
	 */
	public GraphEntityRowData()
	{
	}
	
	/**
	 * Constructs the binder from the column info.
	 * @param column - The column info.
	 */
	public GraphEntityRowData( ColumnInfo column )
	{
		_name = column.getName();
		_output = column.isOutput();
		_isKey = column.isKey();
		_isIndexed = column.isIndexed();
		_isLeadingIndexed = column.isLeadingIndexed();
		_datatype = column.getDatatype();
		_datatypeInfo = column.getDatatypeInfo();
	}
	
	/**
	 * Get the column info from the binder.
	 * @return The column info.
	 */
	public ColumnInfo getRow()
	{
		ColumnInfo column = new ColumnInfo();

		column.setName( _name );
		column.setOutput( _output );
		column.setKey( _isKey );
		column.setIndexed( _isIndexed );
		column.setLeadingIndexed( _isLeadingIndexed );
		column.setDatatype( _datatype );
		column.setDatatypeInfo( _datatypeInfo );

		return column;
	}
}
