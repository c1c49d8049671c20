/*
 * Draws a query-builder table box as a graph vertex: a bold centered table name, a rule beneath it
 * and, in detailed mode, one line per column, with a key icon on primary-key columns.
 * getRendererComponent must run before paint, since it loads the columns, key names, focus and
 * selection state, display mode and colors into fields that paint reads. installAttributes fills
 * the border and colors from the cell's attributes, and computeHeight gives the box height a table
 * needs in a mode.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import app.ui.ConnectionProfile;
import app.ui.ConstraintColumn;
import app.ui.ViewEntry;
import app.ui.EditorResources;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

public class TableVertexRenderer extends VertexRenderer {

	/** Default foreground and background colors */
	public static final Color DEFAULT_FOREGROUND = Color.black;
	public static final Color DEFAULT_BACKGROUND = new Color( 255, 255, 205 );
	public static final Color VIEW_BACKGROUND = new Color( 240, 240, 255 );

	/** Default layout values */
	public static final ImageIcon PRIMARY_KEY_ICON = EditorResources.getIcon("GENERAL_PRIMARYKEY");
	public static final int TEXT_PADDING = 3;
	public static final int LINE_PADDING = 1;
	public static final int CELL_PADDING = 2;
	/**
	 * Column text starts right of the key-icon column, leaving CELL_PADDING on each side of the
	 * icon.
	 */
	public static final int COLUMN_TEXT_X = 
		PRIMARY_KEY_ICON.getIconWidth() + CELL_PADDING + CELL_PADDING;
	public static final int BORDER_PADDING = 3;
	public static final int ARROW_MARGIN = 4;
	public static final int ARROW_WIDTH = 8;
	public static final int ARROW_HEIGHT = 8;

	/** Remember the graph in getRendererComponent */
	protected transient org.jgraph.JGraph graph; // Holds the graph


	/** Whether the cell has the focus
		 */
	protected transient boolean _hasFocus;
	/** Whether the cell is currently selected
		 */
	protected transient boolean _selected;
	/** Whether the cell is rendered as a preview
		 */
	protected transient boolean highlighted;
	protected transient boolean editable;

	/** Foreground color used when the attributes define none
		 */
	protected transient Color foregroundColor = DEFAULT_FOREGROUND;

	/** Background color, chosen in getRendererComponent
		 */
	protected transient Color backgroundColor = DEFAULT_BACKGROUND;

	// Rendering properties
	protected transient Color borderColor;

	// Rendering properties
	protected transient int borderWidth;

	// Rendering properties
	protected transient ConnectionProfile context;

	/** Table shown by this renderer */
	protected transient TableInfo2 tableNode;
	
	protected transient java.util.ArrayList columns;
	protected transient java.util.ArrayList keyColumnNames;

	/**
	 * Taken from the graph's mode when the graph is a QueryGraph; otherwise the value from the
	 * previous call stays.
	 */
	protected transient int displayMode;

	private static final Color LIGHT_BLUE_BACKGROUND = new Color( 213, 233, 253 );

	public TableVertexRenderer() {
	}

	/**
	 * Configure the renderer for the give vertex.
	 */
	@Override
	public Component getRendererComponent( JGraph graph, CellView view, boolean sel, boolean focus, boolean preview ) {

		if ( view instanceof QueryVertexView ) {
			QueryVertexView qvv = (QueryVertexView) view;
			columns = tableNode.getColumns();
			// Primary-key column names are gathered here so paint can mark key columns by a name
			// lookup; a null key list leaves the name list empty.
			java.util.ArrayList keyrows = tableNode.getPrimaryKeyColumns();
			keyColumnNames = new ArrayList();
			if ( keyrows != null ) {
				for (int i=0; i<keyrows.size(); i++) {
					ConstraintColumn kr = (ConstraintColumn) keyrows.get( i );
					keyColumnNames.add( kr._name );
				}
			}

			// Remember Values
			this.graph = graph;
			_hasFocus = focus;
			_selected = sel;
			this.highlighted = preview;

			if ( this.graph instanceof QueryGraph ) {
				displayMode = ((QueryGraph)this.graph).getMode();
			}

			// Set Component Orientation
			setComponentOrientation( graph.getComponentOrientation() );
			// Set opaque flag and background
			if ( tableNode instanceof ViewEntry )
				backgroundColor = VIEW_BACKGROUND;
			else
				backgroundColor = DEFAULT_BACKGROUND;
			setBackground( backgroundColor );
			installAttributes( view );

			setOpaque( true );

			if ( !qvv.isLeaf() ) {
				// Clear the border for non-leaf cells
				setBorder( null );
				setOpaque( true );
			}

			// Return Renderer
			return this;
		}
		// Cell views of any other type get no component.
		return null;
	}

	@Override
	public void paint( Graphics g ) {
		super.paint( g );
		
		Graphics2D g2 = (Graphics2D)g;
		Dimension d = getSize();
		int w = d.width;
		int h = d.height;
		// Strings to display
		FontMetrics fm = g.getFontMetrics();
		Font f = g.getFont();
		Font fb = f.deriveFont( Font.BOLD );

		// Line Sizes
		int labelHeight = fm.getMaxAscent() - fm.getMaxDescent();
		int a0 = TEXT_PADDING + labelHeight;
		int a1 = a0 + TEXT_PADDING;
		int a2 = -(PRIMARY_KEY_ICON.getIconHeight() + fm.getMaxAscent() - fm.getMaxDescent()) / 2;

		String label = tableNode._name;
		int label_x = (w - fm.stringWidth( label )) / 2;

		BasicStroke bs = new BasicStroke( borderWidth );
		BasicStroke defaultStroke = new BasicStroke( 1 );
		g2.setStroke( defaultStroke );

		g.setColor( borderColor );
		g.setFont( fb );
		g.drawString( label, label_x, a1 );
		g2.setStroke( bs );

		// The rule sits below the label by the padding plus the border width, so a thick border
		// stroke stays clear of the text.
		int lineY = a1 + TEXT_PADDING + borderWidth;
		g.drawLine( 0, lineY, w, lineY );
		g.setColor( getForeground() );
		g2.setStroke( defaultStroke );
		g.setFont( f );
		
		// mode 1 lists the columns
		if ( this.displayMode == QueryGraph.MODE_DETAILED ) {
			for ( int i = 0; i < columns.size(); i++ ) {
				StringBuilder sb = new StringBuilder( 40 );
				TableColumn2 column = (TableColumn2) columns.get( i );
				sb.append( column._name );
				sb.append( " : " );
				sb.append( column.dataType );
				sb.append( column.typeSpec( context ) );
	
				lineY += TEXT_PADDING + a0;
				if ( this.keyColumnNames.contains( column._name ) ) {
					PRIMARY_KEY_ICON.paintIcon( this, g, CELL_PADDING, lineY + a2 );
				}
				g.drawString( sb.toString(), COLUMN_TEXT_X, lineY );
				// Once a row's baseline passes the box bottom, a small downward triangle is filled
				// 4 pixels in from the bottom-right corner and no further columns are drawn.
				if ( lineY > h ) {
					int endX = w - ARROW_MARGIN;
					int startX = endX - ARROW_WIDTH;
					int midX = endX - ARROW_WIDTH / 2;
					int startY = h - ARROW_MARGIN;
					int endY = startY - ARROW_HEIGHT;
					g.fillPolygon( new int[] { midX, startX, endX }, new int[] { startY, endY, endY }, 3 );
					break;
				}
			}
		}

		// The outline uses a 1-pixel stroke when the cell is neither selected nor focused and the
		// selection stroke otherwise; focus takes the grid color over the highlight color.
		if ( !_selected && !_hasFocus ) {
			bs = new BasicStroke( 1 );
			((Graphics2D) g).setStroke( bs );
			if ( _hasFocus )
				g.setColor( graph.getGridColor() );
			else if ( _selected )
				g.setColor( graph.getHighlightColor() );
			d = this.getSize();
			g.drawRect( 0, 0, d.width - 1, d.height - 1 );
		}
		else {
			((Graphics2D) g).setStroke( GraphConstants.SELECTION_STROKE );
			if ( _hasFocus )
				g.setColor( graph.getGridColor() );
			else if ( _selected )
				g.setColor( graph.getHighlightColor() );
			d = this.getSize();
			g.drawRect( 0, 0, d.width - 1, d.height - 1 );
		}
	}

	public static int computeHeight( TableInfo2 table, int mode ) {
		int height = 0;
		// Mode 0 uses a fixed 59 pixels; other modes allow 14 pixels per column plus two header
		// rows and 3 of padding, capped at 200, e.g. 5 columns give 101 while 15 columns give 241,
		// cut to 200.
		if ( mode == 0 ) {
			height = 59;
		}
		else {
			int numRows = table.columns.size();
			int labelHeight = 14;
			height = labelHeight * (numRows + 2) + TEXT_PADDING;
		}
		if ( height > 200 )
			height = 200;
		return height;
	}


	/**
	 * Load the configuration from the attributes of the given view into this
	 * renderer.
	 * @param view the cell view whose attributes are used
	 */
	@Override
	protected void installAttributes( CellView view ) {
		AttributeMap map = view.getAttributes();
		setOpaque( GraphConstants.isOpaque( map ) );
		setBorder( GraphConstants.getBorder( map ) );
		borderColor = GraphConstants.getBorderColor( map );
		// The width is rounded and raised to at least 1, so a width below 0.5 still yields a
		// visible border.
		borderWidth = Math.max( 1, Math.round( GraphConstants.getLineWidth( map ) ) );
		// A line border is built from the color only when the attributes supply no border of their
		// own.
		if ( getBorder() == null && borderColor != null ) {
			setBorder( BorderFactory.createLineBorder( borderColor, borderWidth ) );
		}
		Color fg = GraphConstants.getForeground( map );
		// Attribute colors win; otherwise the renderer's own colors apply, including the view or
		// table background chosen in getRendererComponent.
		setForeground( (fg != null) ? fg : foregroundColor );
		Color bg = GraphConstants.getBackground( map );
		setBackground( (bg != null) ? bg : backgroundColor );
		setFont( GraphConstants.getFont( map ) );
	}

}
