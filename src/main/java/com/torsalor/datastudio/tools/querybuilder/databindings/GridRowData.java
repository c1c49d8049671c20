package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.QueryColumn;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds a column item in the Grid pane of the design.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gridRow")
public class GridRowData
{
	@XmlElement(name = "column")
	protected String _column;
	
	@XmlElement(name = "alias")
	protected String _alias;
	
	/**
	 * Holds the alias of the row's table, or null for a row with no table. On restore the alias is
	 * looked up among the diagram frames.
	 */
	@XmlElement(name = "table")
	protected String _table;

	@XmlElement(name = "output")
	protected boolean _output;
	
	/**
	 * Stored in the form returned by getSortTypeValue and read back by setSortTypeFromValue, so
	 * the two must agree.
	 */
	@XmlElement(name = "sortType")
	protected String _sortType;
	
	@XmlElement(name = "sortOrder")
	protected int _sortOrder;

	@XmlElement(name = "groupBy")
	protected String _groupBy;
	
	@XmlElement(name = "criteria")
	protected String _criteria;

	/**
	 * The binding constructor replaces this array with the one returned by getOrCriteria().
	 */
	@XmlElement(name = "or")
	protected String[] _or = new String[3];

	@XmlElement(name = "operator")
	protected String _operator;
	
	/**
	 * Default constructor.
	 */
	public GridRowData()
	{
	}
	
	/**
	 * Constructs the binder from the column item.
	 * @param column - The column item.
	 */
	public GridRowData( QueryColumn column )
	{
		_column = column.getColumn();
		_alias = column.getAlias();
		_table = column.getTable() == null ? null : column.getTable().getAlias();
		_output = column.isOutput();
		_sortType = column.getSortTypeValue();
		_sortOrder = column.getSortOrder();
		_groupBy = column.getGroupBy();
		_criteria = column.getCriteria();
		_or = column.getOrCriteria();
		_operator = column.getOperator();
	}
	
	/**
	 * Get the column item from the binder.
	 * @param frame - The Query Builder frame where the column item will be placed.
	 * @return The column item.
	 */
	public QueryColumn getRow( QueryBuilderFrame frame )
	{
		QueryColumn column = new QueryColumn();

		column.setColumn( _column );
		column.setAlias( _alias );
		// A non-null alias must match a frame already on the diagram, because the lookup result is
		// used without a null check.
		column.setTable( _table == null ? null : frame.getDiagramPane().findFrameByAlias( _table ).getTableModel() );
		column.setOutput( _output );
		column.setSortTypeFromValue( _sortType );
		column.setSortOrder( _sortOrder );
		column.setGroupBy( _groupBy );
		column.setCriteria( _criteria );
		column.setOrCriteria( _or );
		column.setOperator( _operator );
		
		return column;
	}
}
