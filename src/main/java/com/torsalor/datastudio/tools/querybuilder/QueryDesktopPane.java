/*
 * Holds one internal frame per query table, keeps the joins between them, draws those joins and
 * keeps the owning QueryBuilderFrame's SQL in step. Tables enter through addTables, which loads
 * each table's columns, indexes and constraints, and then through addTableFrame, which makes this
 * pane a listener on the table model, places the frame and, with auto-join on, creates joins from
 * constraints that point at other tables. Joins are JoinLink objects in _joins, each holding
 * JoinLine conditions; createLink and removeLink keep _joins and both table models' join lists in
 * step. Most changes end with regenerateSql and refreshAll.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import app.ui.ActionCheckBoxMenuItem;
import app.ui.AcceleratedMenuItem;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.ConstraintLoader;
import app.ui.DbObjectInfo2;
import app.ui.EditorResources;
import app.ui.GuiUtils;
import app.ui.IndexLoader;
import app.ui.ManagedDesktopPane;
import app.ui.MetadataLoader;
import app.ui.Messages;
import app.ui.PlatformUtils;
import app.ui.ResourceStrings;
import app.ui.TableInfo2;
import app.ui.WrappingPopupMenu;

/**
 * Desktop pane holding one QueryTableFrame per query table and drawing the join lines between them.
 * Every frame added must be a QueryTableFrame, because getAllFrames results are cast without a check.
 */
public class QueryDesktopPane extends ManagedDesktopPane implements ActionListener, MouseListener, TableModelListener
{
  final static String ACTION_ADD_TABLE = "QB_QUERY_ADD_TABLE";
  final static String ACTION_REMOVE_TABLE = "REMOVE_TABLE";
  final static String ACTION_REMOVE_LINK = "REMOVE_LINK";
  final static String ACTION_ALLROWS_FROM_SRC = "ALLROWS_FROM_SRC";
  final static String ACTION_ALLROWS_FROM_DST = "ALLROWS_FROM_DST";
  final static String ACTION_JOIN_PROPERTIES = "JOIN_PROPERTIES";
  
  private QueryBuilderFrame _queryFrame;
  
  /**
   * Re-entry guard for tableChanged: events arriving while one is being handled return at once, so
   * the updates it makes to other models cannot recurse into it.
   */
  private boolean updating = false;
  private RowTransferHandler transferHandler;
  private Set<JoinLink> _joins;
  /**
   * Conditions created by addLinksFor; removeLinks removes exactly these and then empties the set.
   */
  private Set<JoinLine> _joinDetails;
    
  public QueryDesktopPane(QueryBuilderFrame aFrame)
  {
    _queryFrame = aFrame;
    
    setDesktopManager(new QueryDesktopManager(this));
    setBackground(SystemColor.menu);
    _joins = new HashSet<JoinLink>();
    _joinDetails = new HashSet<JoinLine>();
    
    transferHandler = new RowTransferHandler(this);
    
    addMouseListener(this); 
  }
  
  public QueryBuilderFrame getQueryFrame() { return _queryFrame; }

  /**
   * Adds a frame for each DbObjectInfo2 in aTables whose metadata loads, and returns those frames.
   * Failures are printed and skipped, so the result can be shorter than the input. An empty list
   * returns at once without regenerating SQL.
   */
  public List<QueryTableFrame> addTables(List aTables)
  {
    List<QueryTableFrame> frames = new ArrayList<QueryTableFrame>();
    if( aTables.size() <= 0 )
      return frames;
    
    Connection conn = _queryFrame.getConnection();
    ConnectionProfile info = _queryFrame.getConnectionInfo();

    for(int i = 0; i < aTables.size(); i++) 
    {
      DbObjectInfo2 tableType = (DbObjectInfo2) aTables.get(i);
      TableInfo2 tableInfo = (TableInfo2) tableType.getObject();

      try
      {
        // Metadata is read against the table's own database; the finally block switches back to the
        // frame's current one.
        info.useDatabase(conn, tableInfo._database); 
        
        // Tables get their full columns and views their definition; any other type keeps the
        // TableInfo2 already in the entry.
        if (tableType.isTableAll())
          tableInfo = ColumnReader.readColumns(info, conn, tableInfo._database, tableType.getSchema(), tableType.getName(), false);
        else if (tableType.isViewAll())
          tableInfo = MetadataLoader.getViewDefinition(info, conn, tableInfo._database, tableType.getSchema(), tableType.getName()); 

        // Indexes and constraints are loaded only for a non-null result, and those constraints
        // later drive auto-join.
        if( tableInfo != null )
        {
          IndexLoader.loadTableIndexes(info, conn, tableInfo);
          ConstraintLoader.resolveWithDba(info, conn, tableInfo);
        }
      } 
      catch(Exception e) 
      {
        e.printStackTrace();
      }
      finally
      {
        try
        {
          // Runs even after a failure, and a failure here is only printed.
          info.useDatabase(conn, _queryFrame.getCurrentDatabase());
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      }
      
      if( tableInfo != null )
      {
        // The alias is made unique, so a second EMP table becomes EMP_1.
        QueryTableFrame tFrame = addTableFrame( new QueryTable(info, tableInfo, uniqueAlias(tableInfo._name)) );
        frames.add(tFrame);
      }
      
    }
    

    _queryFrame.regenerateSql( false );
    refreshAll();

    return frames;
  }
  
  /**
   * Makes this pane a listener on aTable, builds and places its frame, and adds the table to the
   * criteria model and index pane. SQL is not regenerated here; the caller addTables does that
   * once for the batch.
   */
  public QueryTableFrame addTableFrame(QueryTable aTable)
  {
    aTable.addTableModelListener( this );
    QueryTableFrame tFrame = new QueryTableFrame(aTable.getAlias(), aTable);
    
    try { tFrame.setSelected(true); } catch(Exception ex) {}
    tFrame.setVisible(true);

    tFrame.getColumnTable().setTransferHandler(transferHandler);
    
    // placeFrame adds the frame to the pane, so the auto-join below already finds it in
    // getTableFrames and skips it as the same object.
    placeFrame(tFrame);

    // Auto-join links in both directions against every other frame and refreshes once rather than
    // once per condition.
    if( _queryFrame.getToolBar().isAutoJoinSelected() )
    {
      EntityTable columnTable = tFrame.getColumnTable();
  
      if( columnTable != null )
      {
        addLinksFor( aTable, columnTable, true, false );
        refreshAll();
      }
    }
    
    _queryFrame.getCriteriaModel().addTable( aTable );
    _queryFrame.getIndexPane().setTable( aTable );
  
    return tFrame;
  }
  
  /**
   * Links every frame in one direction only; because each frame is checked against all others,
   * constraints held on either side of a pair are still covered.
   */
  public void refreshJoins()
  {
    for(QueryTableFrame aTableFrame : getTableFrames())
      addLinksFor(aTableFrame.getTableModel(), aTableFrame.getColumnTable(), false, false);
    
    _queryFrame.regenerateSql(false);
    refreshAll();
  }
  
  protected static boolean isSameObject(TableInfo2 info1, TableInfo2 info2)
  {
    if (info1 == null || info2 == null)
      return false;

    return (equals(info1._database, info2._database) && 
            equals(info1._schema, info2._schema) && 
            equals(info1._name, info2._name));
  }
  
  /**
   * Two values match when GuiUtils.isBlank holds for both, or when String.equals holds, which is
   * case-sensitive.
   */
  protected static boolean equals(String string, String other)
  {
    if (GuiUtils.isBlank(string)) 
      return GuiUtils.isBlank(other);
    
    return string.equals(other);
  }

  /**
   * For each other frame, every constraint on aTableModel's source whose storage is that frame's
   * table yields one condition per column pair, columnNames[k] to refColumnNames[k], with
   * aTableModel on the source side. Frames showing the same database object are skipped. With
   * allTables set, constraints on the other table that point back here are added as well, with the
   * other table on the source side. Every condition made is recorded in _joinDetails.
   */
  protected void addLinksFor(QueryTable aTableModel, EntityTable aTableFrame, boolean allTables, boolean refreshWhenDone)
  {
    TableInfo2 checkTable = aTableModel.getSource();
    if (checkTable == null)
      return;

    for (QueryTableFrame element : getTableFrames()) 
    {
      
      EntityTable aTableC = element.getColumnTable();
      QueryTable aTable = element.getTableModel();

      TableInfo2 targetTable = aTable.getSource();
      if( checkTable == null || targetTable == null )
        continue;
      if( isSameObject(checkTable, targetTable))
        continue;

      for(ConstraintInfo info : checkTable.getCheckKeys())
      {
        if (isSameObject(info.storage, targetTable))
        {
          ArrayList columns = info.columnNames, 
                    refColumns = info.refColumnNames;
        
          for(int k = 0, kCount = columns.size(); k < kCount; ++k)
          {
            // Example: columns [A, B] with ref columns [X, Y] give the conditions A to X and B to
            // Y. createLink adds the second one to an existing equal JoinLink rather than creating
            // a new one.
            JoinLine line = createLink(aTableFrame, aTableModel.indexOfRow((String)columns.get(k)), aTableC, aTable.indexOfRow((String)refColumns.get(k)), refreshWhenDone);
            if (!_joinDetails.contains(line))
              _joinDetails.add(line);
          }
        }
      }
      
      if (allTables)
      {
        for (ConstraintInfo info : targetTable.getCheckKeys())
        {
          if (isSameObject(info.storage, checkTable)) 
          {
            ArrayList columns = info.columnNames, 
                      refColumns = info.refColumnNames;
          
            for(int k = 0, kCount = columns.size(); k < kCount; ++k)
            {
              JoinLine line = createLink(aTableC, aTable.indexOfRow((String)columns.get(k)), aTableFrame, aTableModel.indexOfRow((String)refColumns.get(k)), refreshWhenDone);
              if (!_joinDetails.contains(line))
                _joinDetails.add(line);
            }
          }
        }
      }
    }
  }

  /**
   * Lines are collected before any removal because removeLink can take a JoinLink out of _joins,
   * which would break the loop over it. Joins left with no conditions are dropped, then the record
   * is cleared and SQL is regenerated.
   */
  public void removeLinks()
  {
    List<JoinLine> linesToRemove = new ArrayList<JoinLine>();
    
    for (JoinLink join : _joins)
    {
      for (JoinLine line : join.conditions)
      {
        if (_joinDetails.contains(line))
          linesToRemove.add(line);
      }
    }

    for (JoinLine line : linesToRemove)
      removeLink(line, false);

    _joinDetails.clear();
    _queryFrame.regenerateSql( false );
    refreshAll();
  }

  public boolean aliasExists( String aName )
  {
    JInternalFrame[] aJFrames = getAllFrames();
    for( int i = 0; i < aJFrames.length; ++i )
    {
      QueryTableFrame aTable = (QueryTableFrame) aJFrames[i];
      if( aTable.getTableModel().getAlias().equalsIgnoreCase( aName ) )
        return true;
    }
    return false;
  }
  
  /**
   * Suffixes are always added to the original name, not stacked: with EMP and EMP_1 taken, i = 1
   * hits EMP_1, and i = 2 tries EMP_2 and returns it.
   */
  public String uniqueAlias( String aName )
  {
    String uniqueName = aName;
    
    for( int i = 1; aliasExists( uniqueName ); ++i )
      uniqueName = aName + "_" + i;

    return uniqueName;
  }
  
  public QueryTableFrame findFrameByAlias( String aName )
  {
    JInternalFrame[] aJFrames = getAllFrames();
    for( int i = 0; i < aJFrames.length; ++i )
    {
      QueryTableFrame aTable = (QueryTableFrame) aJFrames[i];
      if( aTable.getTableModel().getAlias().equalsIgnoreCase( aName ) )
        return aTable;
    }
    return null;
  }

  public void actionPerformed(ActionEvent e)
  {
    final String cmd = e.getActionCommand();
    
    if( cmd.equals(ACTION_ADD_TABLE) )
    {
      _queryFrame.actionPerformed(new ActionEvent(this, e.getID(), "QB_QUERY_ADD_TABLE"));
    }
    else if (cmd.equals(ACTION_REMOVE_TABLE))
    {
      getDesktopManager().closeFrame(getSelectedFrame());
    }
    else if (cmd.equals(ACTION_REMOVE_LINK))
    {
      removeLink(getSelectedLink());
      repaint();
    }
    else if (cmd.equals(ACTION_ALLROWS_FROM_SRC))
    {
      JoinLink link = getSelectedJoin();
      link.setAllRowsFromSrc(!link.isAllRowsFromSrc());
      
      onJoinChanged(link);
    }
    else if (cmd.equals(ACTION_ALLROWS_FROM_DST))
    {
      JoinLink link = getSelectedJoin();
      link.setAllRowsFromDst(!link.isAllRowsFromDst());
      
      onJoinChanged(link);
    }
    else if (cmd.equals(ACTION_JOIN_PROPERTIES))
    {
      showJoinProperties(getSelectedJoin());
    }
  }
    
  /**
   * aComp must be a QueryTableFrame. Its joins leave _joins and are detached from the table model,
   * and the table is dropped from the criteria, shortcut toggles and index pane, with SQL
   * regenerated after the component is gone.
   */
  public void remove(Component aComp)
  {
    QueryTable aTableModel = ((QueryTableFrame)aComp).getTableModel();
    for (JoinLink join : aTableModel.getJoins())
      _joins.remove(join);

    aTableModel.detachJoins();
    _queryFrame.getCriteriaModel().removeTable(aTableModel);
    _queryFrame.getTableShortcutPanel().deselectToggles(aTableModel);

    super.remove( aComp );
    
    _queryFrame.regenerateSql( false );
    _queryFrame.getIndexPane().clearTable(aTableModel);
  }
  
  /**
   * Goes through the overridden remove one frame at a time, so each frame gets the full cleanup.
   * Index 0 is taken each time because the count shrinks.
   */
  public void removeAll()
  {
    while (getComponentCount() > 0)
    {
      remove(getComponent(0));
    }
  }
  
  /**
   * Execute appears whenever a frame exists. With no join selected, the menu offers Add Table,
   * plus Remove when a frame is selected. With a join selected, it offers Remove, the two all-rows
   * toggles showing their current state, and Properties.
   */
  public WrappingPopupMenu buildContextMenu()
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    
    if( getAllFrames().length > 0 )
    {
      menu.add( new AcceleratedMenuItem(ResourceStrings.qbMenuQueryExecute, EditorResources.getIcon("MENU_EXECUTE"), _queryFrame, "QB_QUERY_EXECUTE"));
      menu.addSeparator();
    }
    
    JoinLink link = getSelectedJoin();
    if (link == null)
    {
      menu.add( new AcceleratedMenuItem(Messages.get("GraphPane.itemAddTable", "Add Table..."), EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"), this, ACTION_ADD_TABLE));
    
      if( getSelectedFrame() != null )
      {
        menu.addSeparator();
        menu.add( new AcceleratedMenuItem(Messages.get("GraphPane.itemRemoveTable", "Remove"), EditorResources.getIcon("MENU_DELETE_GENERAL"), this, ACTION_REMOVE_TABLE));
      }
    }
    else
    {
      QueryTable srcTable = link.sourceTable.getTableModel();
      QueryTable dstTable = link.targetTable.getTableModel();
      menu.add( new AcceleratedMenuItem(Messages.get("GraphPane.itemRemoveJoin", "Remove"), EditorResources.getIcon("MENU_DELETE_GENERAL"), this, ACTION_REMOVE_LINK));
      menu.addSeparator();

      JoinLink selJoin = getSelectedJoin();
      JCheckBoxMenuItem allSrcItem = new ActionCheckBoxMenuItem(Messages.getFormatted("GraphPane.chkSelectAllRowsFromSrc", "Select All Rows from {0}", srcTable.getAlias()), selJoin.isAllRowsFromSrc());
      allSrcItem.addActionListener(this);
      allSrcItem.setActionCommand(ACTION_ALLROWS_FROM_SRC);
      menu.add(allSrcItem);
      
      JCheckBoxMenuItem allDstItem = new ActionCheckBoxMenuItem(Messages.getFormatted("GraphPane.chkSelectAllRowsFromDest", "Select All Rows from {0}", dstTable.getAlias()), selJoin.isAllRowsFromDst());
      allDstItem.addActionListener(this);
      allDstItem.setActionCommand(ACTION_ALLROWS_FROM_DST);
      menu.add(allDstItem);
      
      // Selecting all rows from the destination needs the join options to support both outer joins
      // and right outer joins.
      if (selJoin.getJoinOptions().supportsOuterJoins() && selJoin.getJoinOptions().supportsRightOuterJoin())
        allDstItem.setEnabled(true);
      else
        allDstItem.setEnabled(false);
      
      menu.addSeparator();

      menu.add(new AcceleratedMenuItem(Messages.get("GraphPane.itemProperties", "Properties..."), EditorResources.getIcon("MENU_PROPERTIES"), this, ACTION_JOIN_PROPERTIES)); 
    }

    return menu;
  }

  /**
   * Lines are drawn in paintComponent, so the frames, which are painted afterwards as children,
   * cover them where they cross.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    
    for(Iterator itrLink = _joins.iterator(); itrLink.hasNext();)
      ((JoinLink)itrLink.next()).paint(g);
  }

	/**
	 * A QueryTable UPDATE refreshes that table's criteria rows, and an event from a QueryGridModel
	 * pushes output settings to every table model. Either way the frame repaints and SQL is
	 * regenerated, with regenerateSql's flag set only for a TableRowEvent insert.
	 */
	public void tableChanged( TableModelEvent anE ) 
	{
	  if( updating )
	    return;
	  
	  updating = true;
	  
    boolean refreshSql = false;
    if (anE instanceof TableRowEvent)
      refreshSql = ((TableRowEvent)anE).insert;

    if( anE.getSource() instanceof QueryTable )
    {
      if( anE.getType() == TableModelEvent.UPDATE )
      {
        ColumnInfo updatedRow = null;
        QueryTable sourceTable = (QueryTable)anE.getSource();
        
        // Only an event for one valid row passes that row: rows 3 to 3 pass row 3, while a range
        // or HEADER_ROW (-1) passes null.
        if (anE.getFirstRow() == anE.getLastRow())
        {
          int modelRow = anE.getFirstRow();
          if (modelRow >= 0 && modelRow < sourceTable.getRowCount())
            updatedRow = sourceTable.getRow(modelRow);
        }
        
        _queryFrame.getCriteriaModel().refreshTableRows((QueryTable)anE.getSource(), updatedRow);
      }
    }
    else if( anE.getSource() instanceof QueryGridModel )
    {
      JInternalFrame[] tables = getAllFrames();
      for( int i = 0; i < tables.length; ++i )
        ((QueryTableFrame)tables[i]).getTableModel().updateOutputs((QueryGridModel)anE.getSource());
    }

    _queryFrame.repaint();
    _queryFrame.regenerateSql( refreshSql );
    
    updating = false;
	}
  
  public Set<QueryTable> getTableModels()
  {
    Set<QueryTable> tables = new HashSet<QueryTable>();
    
    for (JInternalFrame frame : getAllFrames())
      tables.add(((QueryTableFrame)frame).getTableModel());
    
    return tables;
  }
  
  public Set<QueryTableFrame> getTableFrames()
  {
    Set<QueryTableFrame> frames = new HashSet<QueryTableFrame>();
    
    for (JInternalFrame frame : getAllFrames())
      frames.add((QueryTableFrame)frame);
    
    return frames;
  }
  
  /**
   * The test rectangle is the frame size plus 20 by 10, keeping a margin, and the frame lands 10
   * right and 5 down from the free spot. For example, a 300 by 150 frame is tested as 320 by 160
   * in steps of 100 and 50, and a free spot at (100, 50) puts it at (110, 55). The scan width is
   * the parent's width and the height is this pane's. If no spot is free, the frame is added where
   * it is.
   */
  void placeFrame(QueryTableFrame aTable)
  {
    final int LEFT = 20;
    final int TOP  = 10;
    
    Dimension pane = new Dimension(getParent().getWidth(), getHeight());
    int nx = aTable.getWidth() / 3;
    int ny = aTable.getHeight() / 3;
    
    Rectangle aRect = new Rectangle(0, 0, aTable.getWidth() + LEFT, aTable.getHeight() + TOP);
    Rectangle bRect = new Rectangle();
    
    // scan the pane in steps of a third of the frame size for the first free spot
    for(int i = 0; i < pane.height; i += ny)
      for(int j = 0; j < pane.width; j += nx)
      {
        aRect.setLocation(j, i);
        boolean overlap  = false;
        
        JInternalFrame[] aJFrames = getAllFrames();
        for(int k = 0; k < aJFrames.length; k++) 
        {
          aJFrames[k].getBounds(bRect);
          if( aRect.intersects(bRect) )
          {
            overlap = true;
            break;
          }
        }
        
        if( !overlap )
        {
          aTable.setLocation(j + LEFT / 2, i + TOP / 2);
          add( aTable );
          aTable.moveToFront();
          repaint();
          return;
        }
      }
    
    add( aTable );
    aTable.moveToFront();
    repaint();
  }
  
  public JoinLine createLink(EntityTable sourceFrame, int sourceColumn, EntityTable targetFrame, int targetColumn)
  {
    return createLink(sourceFrame, sourceColumn, targetFrame, targetColumn, true);
  }

  /**
   * Returns null and changes nothing when either row index is 0. Otherwise an equal JoinLink
   * already in _joins is reused, or the new one is registered with both table models, and a
   * JoinLine is added to it. The refresh flag controls the SQL rebuild and repaint.
   */
  public JoinLine createLink(EntityTable sourceFrame, int sourceColumn, EntityTable targetFrame, int targetColumn, boolean refresh)
  {
    if (sourceColumn == 0 || targetColumn == 0)
      return null;

    JoinLink join = new JoinLink(sourceFrame, targetFrame, _queryFrame.getIdentifierQuoter());
    
    boolean reversed = false, addJoin = true;
    for(Iterator<JoinLink> joinItr = _joins.iterator(); joinItr.hasNext();)
    {
      JoinLink j = joinItr.next();
      if (j.equals(join))
      {
        join = j;
        addJoin = false;
        if (sourceFrame == j.targetTable)
          reversed = true;
      }
    }
    if (addJoin)
    {
      _joins.add(join);
      sourceFrame.getTableModel().addJoin(join);
      targetFrame.getTableModel().addJoin(join);
    }
    
    // When the reused join runs the other way, the indexes are swapped: with a join B to A, a call
    // for A row 2 and B row 5 gives a condition with 5 then 2.
    JoinLine detail = new JoinLine(join, reversed ? targetColumn : sourceColumn , reversed ? sourceColumn : targetColumn);
    join.addCondition(detail, reversed);
    
    if (refresh)
    {
      _queryFrame.regenerateSql(false);
      refreshAll();
    }
    
    return detail;
  }
  
  void removeLink(JoinLine detail)
  {
    removeLink(detail, true);
  }
  
  /**
   * Drops the condition and, when its join has none left, removes the join from _joins and from
   * both table models. No repaint happens here, so callers repaint or refresh.
   */
  void removeLink(JoinLine detail, boolean refresh) 
  {
    JoinLink join = detail.getJoin();
    join.removeCondition(detail);
    
    if (join.getConditionCount() <= 0)
    {
      _joins.remove(join);
      join.sourceTable.getTableModel().removeJoin(join);
      join.targetTable.getTableModel().removeJoin(join);
    }
    
    if (refresh)
      _queryFrame.regenerateSql(false);
  }
  
  void clearSelection()
  {
    for(Iterator<JoinLink> joinsItr = _joins.iterator(); joinsItr.hasNext();)
      joinsItr.next().clearSelection();
  }
   
  public Set<JoinLink> getJoins() 
  {
    return _joins;
  }
 
  /**
   * Returns the first selected condition in HashSet order, or null; with several selected, which
   * one comes back follows that order.
   */
  JoinLine getSelectedLink()
  {
    for(Iterator<JoinLink> itr = _joins.iterator(); itr.hasNext();)
    {
      JoinLink j = itr.next();
      
      JoinLine result;
      if ((result = j.getSelectedCondition()) != null)
        return result;
    }
    
    return null;
  }
  
  JoinLink getSelectedJoin()
  {
    JoinLine line = getSelectedLink();
    return (line == null) ? null : line.getJoin();
  }
      
  JoinLine findLinkAt(Point point)
  {
    for(Iterator<JoinLink> itr = _joins.iterator(); itr.hasNext();)
    {
      JoinLink j = itr.next();
      
      JoinLine result;
      if ((result = j.findConditionAt(point)) != null)
        return result;
    }

    return null;
  }
  
  void onJoinChanged(JoinLink join)
  {
    _queryFrame.regenerateSql( false );
    repaint();
  }
  
  void refreshAll()
  {
    _queryFrame.markModified();
    
    updateJoins();
    repaint();
  }
  
  void showJoinProperties(JoinLink join)
  {
    new JoinPropertiesDialog(this, join).setVisible(true);
  }
      
  protected void updateJoins()
  {
    for(Iterator<JoinLink> itr = _joins.iterator(); itr.hasNext();)
      itr.next().layoutConditions(this);
  }
  
  
  boolean hasJoinWarning()
  {
    for(Iterator<JoinLink> itr = _joins.iterator(); itr.hasNext();)
      if (itr.next().isFullOuterEmulated())
        return true;

    return false;
  }
  
  /**
   * Each click clears every selection first, so a click on empty space deselects. A double-click
   * on a condition also opens its join's properties.
   */
  public void mouseClicked(MouseEvent e)
  {
    clearSelection();
    JoinLine detail;
    if ((detail = findLinkAt(e.getPoint())) != null)
    {
      detail.setSelected(true);
      if (e.getClickCount() == 2)
      {
        showJoinProperties(detail.getJoin());
      }
    }
    repaint();
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
  }

  /**
   * The popup opens on release when the platform treats the event as a popup trigger, and does not
   * open at all when the menu is empty.
   */
  public void mouseReleased(MouseEvent e)
  {
    if (PlatformUtils.isPopupTrigger(e))
    {
      WrappingPopupMenu popup = buildContextMenu();
      if (popup.getComponentCount() > 0)
        popup.show(this, e.getX(), e.getY());
    }
  }

}
