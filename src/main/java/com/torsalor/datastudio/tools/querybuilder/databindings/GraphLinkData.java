/*
 * Stores one join condition between two diagram entities so it can be saved to XML and recreated
 * later. The JoinLine constructor runs while saving. When loading, DataBinder.restoreGraphLinks
 * uses the table values to find each frame and its column table, and createLink joins the two
 * columns.
 */
package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.JoinLink;
import com.torsalor.datastudio.tools.querybuilder.JoinLine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the data of all individual conditions of links between entities on the design.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "graphLink")
public class GraphLinkData
{
	@XmlElement(name = "srcTable")
	protected String _srcTable;
	
	@XmlElement(name = "dstTable")
	protected String _dstTable;

	@XmlElement(name = "srcColumn")
	protected String _srcColumn;
	
	@XmlElement(name = "dstColumn")
	protected String _dstColumn;

	@XmlElement(name = "operator")
	protected String _operator;

	@XmlElement(name = "allRowsFromSrc")
	protected boolean _allRowsFromSrc;

	@XmlElement(name = "allRowsFromDst")
	protected boolean _allRowsFromDst;

	/**
	 * Default constructor.
	 */
	public GraphLinkData()
	{
	}
	
	/**
	 * Constructs the binder from the JoinLine between entities.
	 * @param line - The JoinLine.
	 */
	public GraphLinkData( JoinLine line )
	{
		JoinLink join = line.getJoin();
		
		_srcTable = join.getSourceTable().getEntityName();
		_dstTable = join.getTargetTable().getEntityName();

		// Columns are saved by name rather than by index, and restoring turns each name back into
		// a row index with indexOfRow.
		_srcColumn = join.getSourceTable().getTableModel().getRowName( line.getLeftColumnIndex() );
		_dstColumn = join.getTargetTable().getTableModel().getRowName( line.getRightColumnIndex() );
		
		_operator = line.getOperator();
		
		// These outer-join flags belong to the whole JoinLink, so every condition of the same link
		// saves the same values, and restoring sets them on that join again for each condition.
		_allRowsFromSrc = join.isAllRowsFromSrc();
		_allRowsFromDst = join.isAllRowsFromDst();
	}
}
