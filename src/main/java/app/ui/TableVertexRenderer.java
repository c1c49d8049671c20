package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

//
// Custom renderer for tables.
//

public class TableVertexRenderer extends VertexRenderer
{
  /**
   * Default colours for nodes
   */
  public static final Color defaultForeground = Color.black;
  public static final Color defaultBackground = new Color(255, 255, 205);
  public static final Color selectedBackground = new Color(240, 240, 255);
  
  /**
   * Icons for columns
   */
  private static final ImageIcon primaryKeyIcon = EditorResources.getIcon("GENERAL_PRIMARYKEY");
  private static final ImageIcon primaryKeyIndexedIcon = EditorResources.getIcon("GENERAL_PRIMARYKEYINDEXED");
  private static final ImageIcon indexedIcon    = EditorResources.getIcon("GENERAL_INDEXED");
  // 4 possibilities: nothing, primary only, indexed only, primary & indexed
  private static Icon icons[] = new Icon[] { null, primaryKeyIcon, indexedIcon, primaryKeyIndexedIcon };

  public static final int ICON_NONE_FLAG = 3;
  /**
   * The flags are added to index icons: 0 for none, 1 for primary key, 2 for indexed, 3 for both.
   */
  public static final int ICON_PRIMARY_FLAG = 1;
  public static final int ICON_INDEXED_FLAG = 2;

  /**
   * how far to offset the text to allow room for the icons
   */
  public static final int textOffsetX = primaryKeyIcon.getIconWidth() + 2 /* icon x offset */ + 2 /* space for text */;
  /**
   * Default border width.
   */
  public final static int DEFAULT_BORDER_WIDTH = 3;
  /**
   * padding between header of table and stroke for header
   */
  public static final int HEADER_PADDING = 4;
  /**
   * line spacing between each row
   */
  public static final int ROW_SPACING = 8;
  /**
   * padding between the icons and text
   */
  public static final int ICON_PADDING = 8;

  protected transient JGraph graph;
  /** True if the graph is focus owner. */
  protected transient boolean _hasFocus;
  /** True if the cell is selected. */
  protected transient boolean _selected;
  /** True if the cell is highlighted. */
  protected transient boolean highlighted;
  /** True if the cell is reserved. */
  protected transient boolean reserved;
  /** Local cache of cell foreground color. */
  protected transient Color foreground = defaultForeground;

  /** Local cache of cell background color. */
  protected transient Color background = defaultBackground;

  /** Local cache of cell border color. */
  protected transient Color borderColor;

  /** Local cache of cell border stroke. */
  protected transient int borderWidth;

  /**
   * Local cache of connection info for this cell
   */
  protected transient ConnectionProfile connectionInfo;

  /**
   * Local cache of TableInfo for this cell
   */
  protected transient TableInfo2 table;

  /**
   * Convenience pointer to cached columns for this cell
   */
  protected transient java.util.ArrayList columns;
  /**
   * Convenience pointer to cached column names that are primary keys for this cell
   */
  protected transient ArrayList<String> keyColumnNames;
  /**
   * Convenience pointer to cached column names that have indexes for this cell
   */
  protected transient HashSet<String> indexedColumnNames;

  /**
   * View mode taken from DiagramGraph; in mode 1, paint lists the columns.
   */
  protected transient int displayMode;

  @Override
  public Component getRendererComponent(JGraph graph, CellView view,
      boolean sel, boolean focus, boolean preview)
  {
    // Only RenderedVertexView2 views are rendered, and any other view gets null. Each call
    // rebuilds the primary key and indexed column names from the cell's table so paint can look
    // them up by name.
    if (view instanceof RenderedVertexView2)
    {
      RenderedVertexView2 rvview = (RenderedVertexView2)view;
      connectionInfo = ((EntityCell2)rvview.getCell()).getConnectionInfo();
      table = ((EntityCell2)rvview.getCell()).getTableInfo();
      // keep a pointer to columns to save lookups
      columns = table.getColumns();
      // make a reference to the names of primary key columns - simplifies lookup later
      keyColumnNames = new ArrayList<String>();
      indexedColumnNames = new HashSet<String>();
      
      ArrayList primaryKeys = table.getPrimaryKeyColumns();
      if (primaryKeys != null)
      {
        for (int i = 0; i < primaryKeys.size(); i++)
        {
          ConstraintColumn col = (ConstraintColumn) primaryKeys.get(i);
          keyColumnNames.add(col._name);
        }
      }
      
      ArrayList indexes = table.getIndexes();
      if (indexes != null)
      {
        for (int i = 0; i < indexes.size(); i++)
        {
          IndexDefinition defn = (IndexDefinition) indexes.get(i);
          for (IndexColumn col : defn.columns)
          {
            indexedColumnNames.add(col._name);
          }
        }
      }

      this.graph = graph;
      this._hasFocus = focus;
      this._selected = sel;
      this.highlighted = preview;
      
      // For other graph types the previous display mode is kept.
      if (this.graph instanceof DiagramGraph)
        displayMode = ((DiagramGraph)this.graph).getViewMode();      
      
      setComponentOrientation(graph.getComponentOrientation());
      installAttributes(view);

      // views get a different background
      if (table instanceof ViewEntry)
        background = selectedBackground; 
      else
        background = defaultBackground;

      setBackground(background);

      setOpaque(true);

      if (!rvview.isLeaf())
      {
        setBorder(null);
        setOpaque(true);
      }

      return this;
    }

    return null;
  }

  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    Graphics2D g2d = (Graphics2D)g;
    // shortcuts
    Dimension size = getSize();
    int width = size.width;
    int height = size.height;
    FontMetrics fontMetrics = g.getFontMetrics();
    Font plainFont = g.getFont();
    Font boldFont = plainFont.deriveFont(Font.BOLD);
    // Line height is ascent minus descent plus 3, e.g. ascent 12 and descent 3 give 12.
    int fontHeight = fontMetrics.getMaxAscent() - fontMetrics.getMaxDescent() + 3;
    int topOffset = fontHeight + 3;
    // offset of the icon from the baseline
    int iconOffsetY = -(primaryKeyIcon.getIconHeight() + (fontMetrics.getMaxAscent() - fontMetrics.getMaxDescent())) / 2;
    String tableName = table._name;
    // center the table name
    int leftOffset = (width - fontMetrics.stringWidth(tableName)) / 2;
    
    // the line separating the title from the remaining entries
    BasicStroke headerStroke = new BasicStroke(borderWidth), columnStroke = new BasicStroke(1.0f);
    g2d.setStroke(columnStroke);
    // draw the table name
    g.setColor(borderColor);
    g.setFont(boldFont);
    g.drawString(tableName, leftOffset, topOffset);
    // draw the line separating table name and column names
    g2d.setStroke(headerStroke);
    // Moves below the title by 3 px plus the header stroke width, then draws the separator across
    // the full width.
    topOffset += 3 + borderWidth;
    g.drawLine (0, topOffset, width, topOffset);

    g.setColor(getForeground());
    g2d.setStroke(columnStroke);
    g.setFont(plainFont); //reverts to default

    if (displayMode == DiagramGraph.MODE_DETAIL)
    {
      for (int c=0; c<columns.size(); c++)
      {
        StringBuilder sb = new StringBuilder(40);
        TableColumn2 thisCol = (TableColumn2) columns.get(c);
        sb.append(thisCol._name);
        sb.append(" : ");
        sb.append(thisCol.dataType);
        sb.append(thisCol.typeSpec(connectionInfo));

        topOffset += 3 + fontHeight; // move down a line

        int primaryKeyFlag = keyColumnNames.contains(thisCol._name) ? ICON_PRIMARY_FLAG : 0;
        int indexedFlag = indexedColumnNames.contains(thisCol._name) ? ICON_INDEXED_FLAG : 0;
        // The icon index is the sum of the flags, e.g. a primary key column that is also indexed
        // uses 1 + 2 = 3.
        Icon icon = icons[primaryKeyFlag + indexedFlag];
        if (icon != null) icon.paintIcon(this, g, 2, topOffset + iconOffsetY);

        g.drawString(sb.toString(), textOffsetX, topOffset);

        // Once a row lands below the bottom edge, a small triangle marks that more columns exist
        // and the remaining columns are skipped.
        if (topOffset > height)
        {
          // draw a marker showing that there are more columns
          int xPoints[] = new int[] { width-8, width-12, width-4 };
          int yPoints[] = new int[] { height-4, height-12, height-12 };
          g.fillPolygon(xPoints, yPoints, 3);
          break;
        }

      }
    }

    // A selected or focused cell gets the selection stroke, with focus taking the grid colour
    // before the highlight colour. Otherwise a 1 px box is drawn in the foreground colour.
    if ((_selected || _hasFocus))
    {
      ((Graphics2D)g).setStroke(GraphConstants.SELECTION_STROKE);
      if (_hasFocus)
        g.setColor(graph.getGridColor());
      else if (_selected)
        g.setColor(graph.getHighlightColor());
      Dimension d = getSize();
      g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
    else
    {
      // draw a box around the cell
      BasicStroke stroke = new BasicStroke(1.0f);
      ((Graphics2D)g).setStroke(stroke);
      if (_hasFocus)
        g.setColor(graph.getGridColor());
      else if (_selected)
        g.setColor(graph.getHighlightColor());

      Dimension d = getSize();
      g.drawRect(0, 0, d.width - 1, d.height - 1);
    }

  }

  /**
   * Mode 0 gives a fixed 59 px. Other modes allow 14 px per column plus two extra rows and 3 px,
   * e.g. 5 columns give 14 * 7 + 3 = 101. The result is capped at 200.
   */
  public static int computeHeight(TableInfo2 table, int mode)
  {
    int lines = 0;
    int height = 0;

    if (mode == DiagramGraph.MODE_PLAIN)
      height = 59;
    else
      height = 14 * (table.columns.size() + 2) /* border before first and after last */ + 3;

    if (height > 200)
      height = 200; // limit the height
    return height;
  }

  /**
   * Line width is rounded and kept at least 1, e.g. 0.4 gives 1. A line border is built from the
   * border colour only when no border is set. Missing colours fall back to the cached defaults.
   */
  @Override
  protected void installAttributes(CellView view)
  {
    AttributeMap map = view.getAttributes();

    setOpaque(GraphConstants.isOpaque(map));
    setBorder(GraphConstants.getBorder(map));
    borderColor = GraphConstants.getBorderColor(map);
    borderWidth = Math.max(1, Math.round(GraphConstants.getLineWidth(map)));

    if (getBorder() == null && borderColor != null)
    {
      setBorder(BorderFactory.createLineBorder(borderColor, borderWidth));
    }

    Color foreground = GraphConstants.getForeground(map);
    setForeground((foreground != null) ? foreground : this.foreground);

    Color background = GraphConstants.getBackground(map);
    setBackground((background != null) ? background : this.background);

    setFont(GraphConstants.getFont(map));
  }

  /**
   * Colour of the bar above the Entity entries, which contains the Entity name.
   */
  private final static Color headerColor = new Color(213, 233, 253);
}
