package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.SchemaTree;
import com.torsalor.datastudio.schematree.SchemaTreeModel;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.tools.querybuilder.JoinLink;
import com.torsalor.datastudio.tools.querybuilder.QueryColumn;
import com.torsalor.datastudio.tools.querybuilder.EntityTable;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;
import com.torsalor.datastudio.tools.querybuilder.QueryTableFrame;
import com.torsalor.datastudio.tools.querybuilder.QueryTable;
import com.torsalor.datastudio.tools.querybuilder.QueryDesktopPane;
import com.torsalor.datastudio.tools.querybuilder.ToolItem;
import com.torsalor.datastudio.tools.querybuilder.JoinLine;

import java.awt.Rectangle;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import app.ui.ConnectionSelectDialog;
import app.ui.ConnectionProfile;
import app.ui.WorkspaceFrame;
import app.ui.ProductInfo;
import app.ui.DialogUtils;
import app.ui.ProductSettings;
import app.ui.BaseTreeNode;
import app.ui.Messages;
import app.ui.AuthenticateDialog;
import app.ui.TreeSelection;

/**
 * Binds the entire Query Builder (GraphEntity) design to a JAXB data model.
 * When the design is saved or opened again, the data model is used to reconstruct
 * the design.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "queryBuilder")
public class DataBinder
{
	/**
	 * The rectangle is written as one string element through RectangleAdapter, and the same
	 * adapter reads it back.
	 */
	@XmlElement(name = "bounds", type = String.class)
	@XmlJavaTypeAdapter(RectangleAdapter.class)
	protected Rectangle _bounds;

	@XmlAttribute(name = "productName")
	protected String _productName;
	
	@XmlAttribute(name = "productVersion")
	protected String _productVersion;

	@XmlAttribute(name = "fileVersion")
	protected String _fileVersion;
	
	@XmlElement(name = "connectionFilePath")
	protected String _connectionFilepath;

	@XmlElement(name = "rdbms")
	protected String _rdbms;

	@XmlElement(name = "database")
	protected String _database;
	
	@XmlElement(name = "dbProductVersion")
	protected String _dbProductVersion;
	
	@XmlElement(name = "dbProductMajorVersion")
	protected int _dbProductMajorVersion;
	
	@XmlElement(name = "dbProductMinorVersion")
	protected int _dbProductMinorVersion;
	
	/**
	 * The lists start empty, so a file with none of these elements restores to an empty design
	 * rather than to null lists.
	 */
	@XmlElement(name = "shortcut")
	protected List<ShortcutData> _shortcuts = new ArrayList<ShortcutData>();

	@XmlElement(name = "graphEntity", type = GraphEntityData.class)
	protected List<GraphEntityData> _graphEntities = new ArrayList<GraphEntityData>();

	@XmlElement(name = "graphLink", type = GraphLinkData.class)
	protected List<GraphLinkData> _graphLinks = new ArrayList<GraphLinkData>();

	@XmlElement(name = "gridRow", type = GridRowData.class)
	protected List<GridRowData> _gridRows = new ArrayList<GridRowData>();

	/**
	 * On restore, each pane height serves only as a visibility flag: a value greater than 0 shows
	 * the pane.
	 */
	@XmlElement(name = "graphPane")
	protected int _graphPaneHeight;

	@XmlElement(name = "gridPane")
	protected int _gridPaneHeight;
	
	@XmlElement(name = "sqlPane")
	protected int _sqlPaneHeight;

	@XmlElement(name = "resultPane")
	protected int _resultPaneHeight;
	
	// The list of available classes, which the JAXB context will use.
    static Class[] jaxbClasses = { DataBinder.class, ShortcutData.class, GraphEntityData.class, GraphEntityRowData.class, GraphLinkData.class, GridRowData.class };
	
	/**
	 * Default constructor.
	 */
	public DataBinder()
	{
		// JAXB builds the object through this constructor and then sets the fields. These stamps
		// therefore last only on binders being saved; a file being read replaces them with its own
		// attributes.
		_productName = ProductInfo.APP_NAME;
		_productVersion = ProductInfo.VERSION;
		_fileVersion = ProductInfo.API_VERSION;
	}
	
	/**
	 * Creates the in-memory data model bindings from the GraphEntity design.
	 * @param frame - The Query Builder frame.
	 * @param writer - The Writer that will write the bound model to file.
	 * @throws JAXBException
	 */
	public void marshal( QueryBuilderFrame frame, Writer writer ) throws JAXBException
	{
		// Marshal the connection info.
		ConnectionProfile connectionSettings = frame.getConnectionInfo();
		_connectionFilepath = connectionSettings.getFilePath();
		_rdbms = connectionSettings.getRdbms();
		_dbProductVersion = connectionSettings.getProductVersion();
		_dbProductMajorVersion = connectionSettings.getDatabaseMajorVersion();
		_dbProductMinorVersion = connectionSettings.getDatabaseMinorVersion();
		_database = frame.getCurrentDatabase();
		
		_bounds = frame.getBounds();
		
		_graphPaneHeight = frame.getDiagramHeight();
		_gridPaneHeight = frame.getColumnsHeight();
		_sqlPaneHeight = frame.getSqlHeight();
		_resultPaneHeight = frame.getResultsHeight();
		
		// The lists below are appended to and never cleared, so marshal should be called once per
		// binder. A second call would repeat every shortcut, entity, link and row.
		if( frame.getTableShortcutPanel().isQueryFilePersist() )
		{
			List<ToolItem> tools = frame.getTableShortcutPanel().getShortcuts();
			for( Iterator<ToolItem> iterTools = tools.iterator(); iterTools.hasNext(); )
			{
				ToolItem item = iterTools.next();
				_shortcuts.add( new ShortcutData( item ) );
			}
		}
		
		// Store all the entities on the design.
		QueryDesktopPane desktop = frame.getDiagramPane(); 
		// Every internal frame on the diagram pane must be a QueryTableFrame, or the cast below fails.
		JInternalFrame[] frames = desktop.getAllFrames();
		for( int i = 0; i < frames.length; i++ )
		{
			_graphEntities.add( new GraphEntityData( (QueryTableFrame)frames[i] ) );
		}
		
		// Store all the links between entities.
		Set<JoinLink> joins = frame.getDiagramPane().getJoins();
		// One graphLink element is written per JoinLine condition. A join with two conditions
		// yields two elements that share the same source and target tables.
		for( Iterator<JoinLink> iter = joins.iterator(); iter.hasNext(); )
		{
			JoinLink join = iter.next();
			List<JoinLine> conditions = join.getConditions();
			for( Iterator<JoinLine> iterConditions = conditions.iterator(); iterConditions.hasNext(); )
			{
				JoinLine condition = iterConditions.next();
				_graphLinks.add( new GraphLinkData( condition ) );
			}
		}

		// Store all the grid rows.
		List<QueryColumn> rows = frame.getCriteriaModel().getRows();
		for( Iterator<QueryColumn> iter = rows.iterator(); iter.hasNext(); )
		{
			QueryColumn row = iter.next();
			_gridRows.add( new GridRowData( row ) );
		}

		// This is the same class list used when reading. A new bound class that none of these
		// reach through their fields must be added to jaxbClasses.
		JAXBContext jaxbContext = JAXBContext.newInstance( jaxbClasses );
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

		jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
		jaxbMarshaller.marshal( this, writer );
	}
	
	/**
	 * Creates the GraphEntity design from its bound data model.
	 * @param desktop - The desktop, in case a Login dialog must be presented.
	 * @param queryBuilder - The Query Builder frame.
	 * @param reader - The Reader from which the in-memory model is read.
	 * @throws JAXBException
	 */
	public void unmarshal( WorkspaceFrame desktop, QueryBuilderFrame queryBuilder, Reader reader ) throws JAXBException
	{
		// The finally block clears the loading flag even when parsing fails, including failures
		// before setLoading(true) is reached.
		try
		{
			JAXBContext jaxbContext = JAXBContext.newInstance( jaxbClasses );
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			
			// Read through a parser that neither loads DTDs nor resolves external entities.
			XMLInputFactory inputFactory = XMLInputFactory.newFactory();
			inputFactory.setProperty( XMLInputFactory.SUPPORT_DTD, false );
			inputFactory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false );
			
			DataBinder bindings;
			try
			{
				// Stream errors are wrapped so that callers only have to handle JAXBException.
				bindings = (DataBinder)jaxbUnmarshaller.unmarshal( inputFactory.createXMLStreamReader( reader ) );
			}
			catch( XMLStreamException ex )
			{
				throw new JAXBException( ex );
			}
			
			queryBuilder.setLoading( true );
			bindings.applyToFrame( desktop, queryBuilder );
			queryBuilder.setVisible( true );
		}
		finally
		{
			queryBuilder.setLoading( false );
		}
	}

	/**
	 * Applies the binder to the frame.
	 * @param frame - The Query Builder frame where the GraphEntity design will be recreated.
	 */
	void applyToFrame( WorkspaceFrame desktop, QueryBuilderFrame frame )
	{
		// Order matters here: links and grid rows look up table frames by alias, so the entities
		// must be restored before them.
		restoreConnection( desktop, frame );
		restoreShortcuts( frame );
		restoreGraphEntities( frame );
		restoreGraphLinks( frame );
		restoreGridRows( frame );
	}
	
	/**
	 * Finds the database connection and makes it available to the Query Builder.
	 * @param desktop - The desktop, in case a Login dialog must be presented.
	 * @param frame - The Query Builder frame where the database connection is used.
	 */
	void restoreConnection( WorkspaceFrame desktop, QueryBuilderFrame frame )
	{
		ConnectionProfile connectionSettings = null;
		DirConnectionNode node = null;
		ConnectionProfile nodeSettings = null;
		Connection connection = null;
		String message = "";
		BaseTreeNode startNode = null;
		boolean connectionOpen = true;
		
		Object findNode = null;
		
		TreeSelection dockedFrame = (TreeSelection)desktop.getDockedFrame( 0 );
		SchemaTree schemaTree = (SchemaTree)dockedFrame.getTable();
		
		// For example, "<connectionsDir>Sales\Prod.conn" becomes "Root/<localDbServers>Sales\Prod"
		// after this line and the next, and "Root/<localDbServers>Sales/Prod" after the backslash
		// step.
		String nodePath = _connectionFilepath.replace( ProductSettings.getConnectionsDir(), "Root/" + SchemaTreeModel.localDbServers );
		// This removes every ".conn" in the path, not only a trailing one.
		nodePath = nodePath.replace( ".conn", "" );
		nodePath = nodePath.replace( '\\', '/' );
		
		findNode = schemaTree.findNodeByPath( nodePath );
			
		if( findNode != null )
		{
			if( findNode instanceof DirConnectionNode )
			{
				node = (DirConnectionNode)findNode;
			}
			else
			{
				// The found node is not a connection node, so climb its parents until the first
				// DirConnectionNode. If the root is reached first, node stays null and the user is
				// asked to choose a connection.
				startNode = (BaseTreeNode)findNode;
				boolean done = false;
				
				while( startNode != null && !done )
				{
					if( startNode instanceof InfDatabaseNode )
					{
						message = startNode.toString();
					}
					else if( startNode instanceof MyDatabaseNode )
					{
						message = startNode.toString();
					}
					else if( startNode instanceof MSDatabaseNode )
					{
						message = startNode.toString();
					}
					else if( startNode instanceof SybaseDatabaseNode )
					{
						message = startNode.toString();
					}
					else if( startNode instanceof SyAnyDatabaseNode )
					{
						message = startNode.toString();
					}
					else if( startNode instanceof GenCatalogNode )
					{
						message = startNode.toString();
					}
					
					startNode = (BaseTreeNode)startNode.getParent();
					
					if( startNode != null )
					{
						if( startNode instanceof DirConnectionNode )
						{
							node = (DirConnectionNode)startNode;
							done = true;
						}
					}
				}
			}
			
			// This is false when no connection node was found, which leaves connectionSettings
			// null.
			if( node instanceof DirConnectionNode )
			{
				nodeSettings = node.getProfile();
				node.getConnection();
				
				// The credentials below are set on the object returned by duplicate(), not on
				// nodeSettings.
				connectionSettings = (ConnectionProfile)nodeSettings.duplicate();
				
				String oraRole = null;
				
				if( connectionSettings.isOracle() )
				{
					oraRole = connectionSettings.getRole();
				}
				
				// Without a saved password, the credentials come from a login dialog. When the
				// node has a catalog name, they come instead from the node's catalog, schema and
				// owner names.
				if( !connectionSettings.isPasswordSaved() )
				{
					if( nodeSettings.getCatalogName() == null )
					{
						AuthenticateDialog loginDialog = new AuthenticateDialog( desktop, connectionSettings.getDecodedUsername(), false, oraRole );
						loginDialog.setVisible( true );
						
						if( loginDialog.isOk() )
						{
							connectionSettings.setPassword( loginDialog.getPassword() );
							connectionSettings.setUsername( loginDialog.getLoginName() );
							
							if( connectionSettings.isOracle() )
							{
								connectionSettings.setRole( loginDialog.getConnectAs() );
							}
						}
						else
						{
							// Cancelling falls back to an offline profile below, so initConnection
							// and the pane setup still run before the rest of the design is restored.
							connectionOpen = false;
						}
					}
					else
					{
						connectionSettings.setUsername( nodeSettings.getCatalogName() );
						connectionSettings.setPassword( nodeSettings.getSchemaName() );
						connectionSettings.setRole( nodeSettings.getOwnerName() );
					}
				}
			}
		}
		
		// Ask the user if they wish to open a connection to the database
		if( connectionSettings == null )
		{
			int result = DialogUtils.showOptionDialog( frame,
					Messages.get( "DataBinder.msgNoConnection", "The database connection cannot be found. Do you want to connect to a database?" ),
					Messages.get( "DataBinder.titleNoConnection", "No Connection" ),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE );
			
			if( result == JOptionPane.YES_OPTION )
			{
				ConnectionSelectDialog connectionDialog = new ConnectionSelectDialog( frame );
				connectionDialog.setVisible( true );
				
				if( connectionDialog.isOk() )
				{
					connectionSettings = connectionDialog.connectionSettings;
					connection = connectionDialog.connection;
				}
				else
				{
					// The dialog was a Cancel. Do not continue opening the connection.
					connectionOpen = false;
				}
			}
			else
			{
				// The user declined. Do not continue opening the connection.
				connectionOpen = false;
			}
		}
		
		// This branch is reached with a null connection when the settings came from the schema
		// tree; the connection dialog path has already supplied one.
		if( connection == null && connectionOpen )
		{
			try
			{
				connection = connectionSettings.getConnection();
			}
			catch( Exception ex )
			{
				DialogUtils.showConnectionError( frame, ex );
				// The connection failed, so fall back to an offline profile built from the saved
				// values; connection stays null.
				connectionSettings = createConnectionInfo();
			}
		}
		else if( !connectionOpen )		// The connection was not made.
		{
			// The user declined or cancelled, so the builder gets an offline profile with a null
			// connection.
			connectionSettings = createConnectionInfo();
		}

		// Failures here are only printed, and the restore continues with the remaining steps.
		try
		{
			// Initializes the Query Builder with the connection.
			frame.initConnection( connectionSettings, connection, _database );
			
			// A pane saved with a height of 0 or less is restored hidden.
			frame.getToolBar().setDiagramPaneSelected( _graphPaneHeight > 0 );
			frame.getToolBar().setColumnsPaneSelected( _gridPaneHeight > 0 );
			frame.getToolBar().setSqlPaneSelected( _sqlPaneHeight > 0 );
			frame.getToolBar().setResultsPaneSelected( _resultPaneHeight > 0 );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Restores the shortcut panel from the data binder.
	 * @param frame - The Query Builder frame where the shortcut panel is displayed.
	 */
	void restoreShortcuts( QueryBuilderFrame frame )
	{
		// Saved shortcuts are applied only when shortcuts persist with the query file. Otherwise the
		// panel is left as it is and _shortcuts is not used.
		if( frame.getTableShortcutPanel().isQueryFilePersist() )
		{
			frame.getTableShortcutPanel().clearAll();
    		for( Iterator<ShortcutData> iterShortcuts = _shortcuts.iterator(); iterShortcuts.hasNext(); )
    		{
    			ShortcutData shortcut = iterShortcuts.next();
    			frame.getTableShortcutPanel().addShortcutButton( shortcut.getShortcut(), false );
    		}
		}
	}
	
	/**
	 * Restores the entities in the design.
	 * @param frame - The Query Builder frame where the entities are placed.
	 */
	void restoreGraphEntities( QueryBuilderFrame frame )
	{
		// The diagram is cleared first, so the opened entities replace what was there rather than
		// adding to it.
		frame.getDiagramPane().removeAll();
        for( Iterator<GraphEntityData> iter = _graphEntities.iterator(); iter.hasNext(); )
        {
        	GraphEntityData data = iter.next();
        	QueryTable table = data.getModel();
        	
        	// Add the table frame to the desktop and set its position.
        	QueryTableFrame tableFrame = frame.getDiagramPane().addTableFrame( table );
        	// The saved bounds are applied after adding, which replaces whatever position
        	// addTableFrame gave the frame.
        	tableFrame.setBounds( data._bounds );
        }
	}
	
	/**
	 * Restores the links between entities in the design.
	 * @param frame - The Query Builder frame where the design is placed.
	 */
	void restoreGraphLinks( QueryBuilderFrame frame )
	{
		QueryTableFrame leftFrame;
        QueryTableFrame rightFrame;
        EntityTable leftTable;
        EntityTable rightTable;
        JoinLine join;
        QueryDesktopPane desktopPane = frame.getDiagramPane();

        for( Iterator<GraphLinkData> iter = _graphLinks.iterator(); iter.hasNext(); )
		{
			GraphLinkData data = iter.next();
			
			// Source and target are stored as entity names and looked up here as aliases. Each
			// must match a frame restored by restoreGraphEntities, because the result is used
			// without a null check.
			leftFrame = desktopPane.findFrameByAlias( data._srcTable );
			leftTable = leftFrame.getColumnTable();
			rightFrame = desktopPane.findFrameByAlias( data._dstTable );
			rightTable = rightFrame.getColumnTable();

			// Columns are saved by name and turned back into row indexes here through indexOfRow.
			join = desktopPane.createLink( leftTable,
					leftTable.getTableModel().indexOfRow( data._srcColumn ),
					rightTable,
					rightTable.getTableModel().indexOfRow( data._dstColumn ) );
			
			join.setOperator( data._operator );
			join.getJoin().setAllRowsFromSrc( data._allRowsFromSrc );
			join.getJoin().setAllRowsFromDst( data._allRowsFromDst );
		}
	}
	
	/**
	 * Restores the grid rows in the design.
	 * @param frame - The Query Builder frame where the design is placed.
	 */
	void restoreGridRows( QueryBuilderFrame frame )
	{
		// Collect the rows and add them all at once.
        List<QueryColumn> rows = new ArrayList<QueryColumn>();

        for( Iterator<GridRowData> iter = _gridRows.iterator(); iter.hasNext(); )
		{
			GridRowData data = iter.next();
			rows.add( data.getRow( frame ) );
		}
		
		frame.getCriteriaModel().addRows( rows );
	}
	
	/**
	 * Creates a connection profile for use in the Query Builder even though no connection was actually made.
	 * @return The connection profile.
	 */
	ConnectionProfile createConnectionInfo()
	{
		// Only the file path, the RDBMS and the database versions are carried over; every other
		// profile field is null, false or empty. This profile is used for a design opened without
		// a live connection.
		ConnectionProfile ci = new ConnectionProfile(
				_connectionFilepath,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				_rdbms,
				null,
				null,
				null,
				null,
				false,
				false,
				"",
				"",
				false,
				"",
				"" );
		ci.setProductVersion( _dbProductVersion );
		ci.setDatabaseMajorVersion( _dbProductMajorVersion );
		ci.setDatabaseMinorVersion( _dbProductMinorVersion );
		return ci;
	}
}
