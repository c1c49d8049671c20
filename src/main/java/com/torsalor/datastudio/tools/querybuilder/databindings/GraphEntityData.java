package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.QueryTableFrame;
import com.torsalor.datastudio.tools.querybuilder.QueryTable;
import com.torsalor.datastudio.tools.querybuilder.QueryTableSpec;
import com.torsalor.datastudio.tools.querybuilder.ColumnInfo;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binds the data of a GraphEntity (table or view) added to the diagram.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "graphEntity")
public class GraphEntityData
{
	/**
	 * This is set only when the binder is built from a QueryTableFrame. Entities nested in shortcuts
	 * are built from a QueryTable and have no bounds.
	 */
	@XmlElement(name = "bounds", type = String.class)
	@XmlJavaTypeAdapter(RectangleAdapter.class)
	protected Rectangle _bounds;
	
	@XmlElement(name = "name")
	protected String _name;
	
	@XmlElement(name = "alias")
	protected String _alias;
	
	@XmlElement(name = "schema")
	protected String _schema;
	
	@XmlElement(name = "database")
	protected String _database;
	
	@XmlElement(name = "type")
	protected String _type;

	@XmlElement(name = "index", type = IndexData.class)
	protected List<IndexData> _indexes = new ArrayList<IndexData>();

	@XmlElement(name = "graphEntityRow", type = GraphEntityRowData.class)
	protected List<GraphEntityRowData> _rows = new ArrayList<GraphEntityRowData>();
	
	/**
	 * Default constructor.
	 */
	public GraphEntityData()
	{
	}
	
	/**
	 * Constructs the binder from its table frame.
	 * @param tableFrame - The table frame.
	 */
	public GraphEntityData( QueryTableFrame tableFrame )
	{
		// Delegates to the QueryTable constructor, then adds the frame's position.
		this( tableFrame.getTableModel() );
		
		_bounds = tableFrame.getBounds();
	}
	
	/**
	 * Constructs the binder from a table model.
	 * @param table - The table model.
	 */
	public GraphEntityData( QueryTable table )
	{
		this();
		
		_name = table.getName();
		_alias = table.getAlias();
		_schema = table.getSchema();
		_database = table.getDatabase();
		_type = table.getType();

		Iterator<QueryTableSpec> iterIndexes = table.getIndexes().iterator();
		while( iterIndexes.hasNext() )
		{
			QueryTableSpec toolTableSpec = iterIndexes.next();
			_indexes.add( new IndexData( toolTableSpec ) );
		}
		
		Iterator<ColumnInfo> iterRows = table.getRows().iterator();
		while( iterRows.hasNext() )
		{
			ColumnInfo column = iterRows.next();
			_rows.add( new GraphEntityRowData( column ) );
		}
	}

	/**
	 * Get the table model from the binder.
	 * @return The table model.
	 */
	public QueryTable getModel()
	{
		// Each call builds a new QueryTable along with new index and column objects.
		QueryTable table = new QueryTable();
		
		table.setAlias( _alias );
		// The name must be set before the index loop, because getIndex copies table.getName() into
		// each index.
		table.setName( _name );
		table.setType( _type );
		table.setDatabase( _database );
		table.setSchema( _schema );
		
		Iterator<IndexData> iterIndexes = _indexes.iterator();
		while( iterIndexes.hasNext() )
		{
			IndexData index = iterIndexes.next();
			table.getIndexes().add( index.getIndex( table ) );
		}
		
		Iterator<GraphEntityRowData> iterRows = _rows.iterator();
		while( iterRows.hasNext() )
		{
			GraphEntityRowData row = iterRows.next();
			table.getRows().add( row.getRow() );
		}

		return table;
	}
}
