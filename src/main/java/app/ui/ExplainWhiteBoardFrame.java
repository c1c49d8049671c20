/*
 * Keeps one shared window that stacks explain plans: each added plan becomes a SQL statement panel
 * above a plan tree grid, and after every change the whole stack is rebuilt into a fresh vertical
 * split pane. The statements list, the panels list and the blocksByIndex map are index-aligned, so
 * position i in both lists matches the popup listener whose rowIndex and map key are i; the move,
 * remove and reindex steps swap or shift all three together. Toolbar and popup commands arrive
 * through actionPerformed, which acts on the index and table stored earlier by setSelectedIndex
 * and setCurrentTable. Window bounds and pane heights are read from and written back to the
 * product settings under the window prefix.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ExplainWhiteBoardFrame extends JFrame implements ActionListener {
    public static final int INITIAL_X = 100;
    public static final int INITIAL_Y = 150;

    /**
     * Action command strings, compared with equals in actionPerformed and bound to menu items and
     * toolbar buttons by createContextMenu and createToolBar.
     */
    public static String CLOSE = "CLOSE";
    public static String CLEAR_ALL = "CLEAR_ALL";
    public static String REMOVE = "REMOVE";
    public static String MOVE_UP = "MOVE_UP";
    public static String MOVE_DOWN = "MOVE_DOWN";

    public static final String WINDOW_PREFIX = "explainwhiteboard";
    public static final String SPLIT_KEY = "split";

    /**
     * Created lazily by ensureInstance; it is static so that the static methods can reach the one
     * window without a reference.
     */
    static ExplainWhiteBoardFrame instance = null;
    
    /**
     * Holds the PlanTree of each added plan in display order; panels and blocksByIndex use the
     * same indexes.
     */
    private static ArrayList statements = new ArrayList();
    private static ArrayList<PanelController> panels = new ArrayList();
    /**
     * Maps an Integer position to the TableMouseAdapter on that plan's statement label, whose
     * rowIndex must equal its key.
     */
    private static HashMap blocksByIndex = new HashMap();
    private static JSplitPane splitPane = new JSplitPane();
    /**
     * Static and shared, so rebuildPanes empties it and refills it with the newest split pane on
     * each rebuild.
     */
    private static JPanel    contentPanel = new JPanel();
    
    private JTable currentTable = null;
    /**
     * A value of -1 means no plan is selected; moveUp, moveDown and removeSelected do nothing in
     * that case.
     */
    private int _index = -1;
    /**
     * One height per pane, two per plan, taken from the live splitter or parsed from settings;
     * parseHeights sets it to null on a bad value.
     */
    private int[] paneHeights = new int[0];
    /**
     * The splitter built by the latest rebuildPanes; it stays null until the first rebuild, so
     * saveHeights returns early before then.
     */
    private JideSplitPane paneSplitter;

    public ExplainWhiteBoardFrame() {
		setTitle(Messages.get("ExplainWhiteBoard.DialogTitle", "Explain WhiteBoard"));
        setBounds(10, 10, 600, 500);
        setIconImage(EditorResources.getIcon("MAIN_FRAME_EDIT").getImage());
        // Closing is left to HideOnCloseListener rather than the default frame behaviour.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new HideOnCloseListener(this));

        contentPanel.setLayout( new BorderLayout() );
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( createToolBar(), BorderLayout.NORTH );
        getContentPane().add( contentPanel, BorderLayout.CENTER );        
	}
        
    /**
     * Restores bounds and pane heights from the settings only when the frame is first created;
     * later calls reuse it unchanged.
     */
    static private void ensureInstance() {
        if( instance == null ) {
            instance = new ExplainWhiteBoardFrame();
            Properties p = ProductSettings.getInstance2().readProperties();
            instance.setProperties(p, WINDOW_PREFIX);
        }
    }

    static public void showWindow() {
        ensureInstance();
        instance.setVisible(true);
    }

    static public synchronized void closeWindow() {
        if( instance == null ) {
            return;
        }

        // Heights must be captured first, because saveProperties writes the serialized
        // paneHeights.
        instance.saveHeights();
        Properties p = ProductSettings.getInstance2().readProperties();
        instance.saveProperties(p, WINDOW_PREFIX);
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();

        instance.setVisible(false);
        instance.dispose();
    }
    
    static public void addExplainPane(ConnectionProfile profile, PlanTree planTree, 
    		Font font, boolean showOrdinality, boolean showPredicateInfo,
    		boolean showOperatorInfo, boolean showSchemaQualifier, boolean showObjectId, boolean showHint) {
        
    	ensureInstance();
    	// Adding the plan first makes statements.size()-1 the new plan's index, which both
    	// listeners and the map key below use.
    	statements.add(planTree);

        TreeGrid newTree = null;
        SingleRowTableModel model = new SingleRowTableModel(planTree);
        

        if (app.ui.PlatformUtils.isMacOs()) {
            newTree = new app.ui.ExplainPlanTreeTable(profile, planTree, model,false);
        }
        else {
            newTree = new app.ui.ExplainPlanTreeTable(profile, planTree, model,true);
        }
        
        newTree.setFont( font);
        DiagramOptionsMenu options = createOptions(instance, showOrdinality, showPredicateInfo, showOperatorInfo, showSchemaQualifier, showObjectId, showHint);
        MouseListener treeListener = new app.ui.TableMouseAdapter(instance, newTree, statements.size()-1, null, options, newTree);

        newTree.addMouseListener(treeListener);
        PopEditorDialog.installMouseListener(newTree);

        
        ResultScrollPane treePanel = new WrappedMultiTableModel(model, newTree);
        // Width -1 leaves the width to the layout; rebuildPanes replaces this height with the
        // value from paneSize.
        treePanel.setPreferredSize(new Dimension(-1, 160));
        
        SqlEditorPane2 statementPane = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType( profile.getRdbms()), true);
        statementPane.buildContextMenu();
        statementPane.setText( planTree.getLabel() );
        JComponent statementComponent = PaneFactory.getNBEditorWrapComponent( statementPane );
        // Only a JPanel wrapper gets the 80 px height hint.
        if( statementComponent instanceof JPanel) {
            ((JPanel)statementComponent).setPreferredSize( new Dimension( -1, 80 ) );
        }
        
        
        LabelPanel statementLabel = new LabelPanel( Messages.get("ExplainWhiteBoard.Label-SQLStatement", "SQL Statement") );


        WrappingPopupMenu popupMenu = createContextMenu(instance);
        TableMouseAdapter popupListener =  new app.ui.TableMouseAdapter(instance, newTree, statements.size()-1, null, popupMenu, statementLabel);

        statementLabel.addMouseListener(popupListener);

        // Registering the label's listener under its index lets moves and removals update its
        // rowIndex later.
        blocksByIndex.put( statements.size()-1, popupListener );
        

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(statementLabel, BorderLayout.NORTH);
        panel.add(statementComponent, BorderLayout.CENTER);


        // Pairs the statement panel with the grid panel; rebuildPanes adds them as two separate
        // panes, statement first.
        panels.add( new PanelController(panel, treePanel) );
        instance.rebuildPanes();
    }    
    
    /**
     * Swaps the selected plan with the one below it; the guard allows indexes 0 to size-2, so the
     * last plan or no selection does nothing.
     */
    private void moveDown() {
        int index = getSelectedIndex();
        if( index > -1 && index < statements.size()-1 ) {
            // Removing first shifts the neighbour into index, so adding at index+1 completes the
            // swap; for example with 3 plans and index 1, plans 1 and 2 trade places.
            Object left = statements.remove(index);
            PanelController right = panels.remove(index);
            statements.add( index+1, left );
            panels.add( index+1, right );

            // Both listeners leave the map before either is put back, so the second put cannot
            // overwrite the first under a shared key.
            TableMouseAdapter leftBlock = (TableMouseAdapter)blocksByIndex.remove( index );
            TableMouseAdapter rightBlock = (TableMouseAdapter)blocksByIndex.remove( index+1 );
            int temp = leftBlock.rowIndex;
            leftBlock.rowIndex = rightBlock.rowIndex;
            rightBlock.rowIndex = temp;
            blocksByIndex.put( leftBlock.rowIndex, leftBlock );
            blocksByIndex.put( rightBlock.rowIndex, rightBlock );

            rebuildPanes();
        }
    }

    /**
     * Mirror of moveDown: swaps the selected plan with the one above, and index 0 or -1 does
     * nothing.
     */
    private void moveUp() {
        int index = getSelectedIndex();
        if( index > 0 ) {
            Object left = statements.remove(index);
            PanelController right = panels.remove(index);
            statements.add( index-1, left );
            panels.add( index-1, right );

            TableMouseAdapter leftBlock = (TableMouseAdapter)blocksByIndex.remove( index );
            TableMouseAdapter rightBlock = (TableMouseAdapter)blocksByIndex.remove( index-1 );
            int temp = leftBlock.rowIndex;
            leftBlock.rowIndex = rightBlock.rowIndex;
            rightBlock.rowIndex = temp;
            blocksByIndex.put( leftBlock.rowIndex, leftBlock );
            blocksByIndex.put( rightBlock.rowIndex, rightBlock );

            rebuildPanes();
        }
    }

    /**
     * Drops the plan from both lists and the map, then shifts higher listener indexes down so keys
     * stay in line with list positions.
     */
    private void removeSelected() {
        int index = getSelectedIndex();
        if( index >= 0 ) {
            statements.remove(index);
            panels.remove(index);
            blocksByIndex.remove( index );
            decrementIndexesFrom(index);

            rebuildPanes();
        }
    }

    /**
     * Empties both lists and rebuilds, leaving an empty split pane on screen.
     */
    private void clearAll() {
        statements.clear();
        panels.clear();
        rebuildPanes();
    }

    /**
     * Builds a new map because keys change: each listener at or above start has its rowIndex
     * lowered by one and is re-keyed by it; for example after removing 1, rowIndexes 0 and 2
     * become 0 and 1.
     */
    private void decrementIndexesFrom(int start) {
        // keep the map keys in line with the shifted row indexes
        HashMap reindexed = new HashMap();
        Iterator i = blocksByIndex.values().iterator();
        while ( i.hasNext() ) {
            TableMouseAdapter block = (TableMouseAdapter) i.next();
            if( block.rowIndex >= start ) {
                block.rowIndex = block.rowIndex - 1;
            }
            reindexed.put( block.rowIndex, block );
        }
        blocksByIndex.clear();
        blocksByIndex.putAll( reindexed );
    }

    /**
     * Writes the bounds as decimal strings and the heights as a comma list under the given prefix,
     * and returns the same Properties object.
     */
    public Properties saveProperties(Properties q, String prefix) {
        q.setProperty( prefix + ".x", String.valueOf( this.getX() ) );
        q.setProperty( prefix + ".y", String.valueOf( this.getY() ) );
        q.setProperty( prefix + ".width", String.valueOf( this.getWidth() ) );
        q.setProperty( prefix + ".height", String.valueOf( this.getHeight() ) );        
        q.setProperty( prefix + SPLIT_KEY, serializeHeights() );        
        return q;
    }

    public void setProperties(Properties q, String prefix) {
        if(q == null) return;

        try {
            String x = q.getProperty(prefix + ".x");
            String y = q.getProperty(prefix + ".y");
            String width = q.getProperty(prefix + ".width");
            String height = q.getProperty(prefix + ".height");
            // Heights are parsed before the bounds, so they are restored even when a missing or
            // non-numeric bound makes parseInt throw and leaves the constructor's bounds.
            parseHeights( q.getProperty( prefix + SPLIT_KEY ) );

            setBounds(Integer.parseInt(x), Integer.parseInt(y), Integer.parseInt(width), Integer.parseInt(height));
        }
        catch(Exception e) { /*silent*/ }
    }

    public void setCurrentTable( JTable newTable ) {
        currentTable = newTable;
    }

    public JTable getCurrentTable() {
        return currentTable;
    }

    public void setSelectedIndex( int newIndex ) {
        _index = newIndex;
    }
    
    public int getSelectedIndex() {
        return _index;
    }
    
    /**
     * Captures the old splitter's heights, then builds a new splitter with two panes per plan in
     * list order and swaps it into the content panel.
     */
    private void rebuildPanes() {
        saveHeights();

        JideSplitPane explainPanes = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
        explainPanes.setContinuousLayout( true );
        
        int index = 0;

        Iterator i = panels.iterator();
        while ( i.hasNext() ) {
            PanelController panel = (PanelController) i.next();
            
            // Preferred heights come from paneSize, 100 px for a statement pane and 150 px for a
            // grid pane, so with 3 plans the splitter holds 6 panes.
            panel.panel.setPreferredSize( paneSize(index, true) );
            explainPanes.addPane( panel.panel );
            panel.controller.setPreferredSize( paneSize(index, false) );
            explainPanes.addPane( panel.controller );
            
            index++;
        }

        paneSplitter = explainPanes;

        JScrollPane contentPane = new JScrollPane( explainPanes );
        
        contentPanel.removeAll();
        contentPanel.add( contentPane, BorderLayout.CENTER );
        contentPanel.revalidate();
        contentPanel.repaint();

        Dimension d = explainPanes.getPreferredSize();
        // A 1 by 1 rectangle at the last row of the preferred height scrolls the bottom, where the
        // newest plan sits, into view.
        contentPane.scrollRectToVisible( new Rectangle(0, d.height-1, 1, 1) );
        instance.setVisible(true);
    }

    protected Dimension paneSize( int index, boolean top ) {
        return new Dimension(-1, top ? 100 : 150);
    }

    /**
     * Records each pane's current height; any exception is swallowed and leaves the previous array
     * in place.
     */
    protected void saveHeights() {
        try {
            if( paneSplitter == null ) {
                return;
            }

            int[] heights = new int[paneSplitter.getPaneCount()];
            for(int i=0; i<heights.length; i++) {
                heights[i] = paneSplitter.getPaneAt(i).getHeight();
            }

            paneHeights = heights;
        } catch( Exception e ) {
            // ignore
        }
    }

    /**
     * Joins heights with commas, for example {100,150} gives "100,150"; a null or empty array
     * gives an empty string.
     */
    public String serializeHeights() {
        StringBuilder buffer = new StringBuilder();
        if( paneHeights != null ) {
            for(int i=0; i<paneHeights.length; i++) {
                if( i != 0 ) {
                    buffer.append(',');
                }
                buffer.append(paneHeights[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * A blank value keeps the current array; any term that is not an integer sets the array to
     * null, for example "100,x".
     */
    public void parseHeights( String text ) {
        try {
            if( GuiUtils.isBlank(text) ) {
                return;
            }
            String[] terms = text.split(",");
            int[] heights = new int[terms.length];
            for(int i=0; i<terms.length; i++) {
                heights[i] = Integer.parseInt(terms[i]);
            }

            paneHeights = heights;
        }
        catch( Exception e ) {
            paneHeights = null;
        }
    }

	@Override
	public void actionPerformed(ActionEvent event)
	  {
		String actionCommand = event.getActionCommand();
		JTable table = getCurrentTable();

		// CLEAR_ALL is checked before the table test, so it works when no table has been set.
		if( actionCommand.equals(CLEAR_ALL) )
		{
			clearAll();
			return;
		}

		// Every command other than the toolbar's CLEAR_ALL is ignored until setCurrentTable has
		// supplied a table.
		if( table == null )
		{
			return;
		}
	
		
		ConnectionProfile profile = null;
		SingleRowTableModel model = null; 
		TableModel tablemodel = table.getModel();
		// The model is unwrapped from a TableModelWrapper or used directly; any other model type
		// leaves it null, which only the diagram command checks.
		if(tablemodel instanceof TableModelWrapper )
		{
			model = (SingleRowTableModel)((TableModelWrapper)table.getModel()).getActualModel(); 

		}
		else if(tablemodel instanceof SingleRowTableModel )
		{
			model = (SingleRowTableModel)tablemodel; 

		}
        if (actionCommand.equals(CLOSE))
          {
            onClose();
          }
        else if (actionCommand.equals(REMOVE))
          {
            removeSelected();
          }
        else if (actionCommand.equals(MOVE_UP))
          {
            moveUp();
          }
        else if (actionCommand.equals(MOVE_DOWN))
          {
            moveDown();
          }
        else if (actionCommand.equals("SAVE_GRID_RESULTS"))
        {
      	  // Stores the grid's column headers in view order as a quoted list with a trailing comma,
      	  // for example "'Operation','Cost',", under a key chosen by the connection's database
      	  // type.
      	  ExplainPlanTreeTable planTable;
      	  
      	  planTable = (ExplainPlanTreeTable) table; 
            
      	  	  
      	  profile = planTable.getConnection();
	      TableColumn column;
	      
	      TableColumnModel columnModel = planTable.getColumnModel();
	      StringBuilder columnOrder = new StringBuilder();
	      
          for(int j =0 ; j < columnModel.getColumnCount() ; j++)
	      {
	    	  column = columnModel.getColumn(j);
	    	  columnOrder.append("'");
	    	  columnOrder.append(column.getHeaderValue().toString());
	    	  columnOrder.append("',");
	      }
	      String newOrder = columnOrder.toString();
	      
	     
	      
	      Properties properities = ProductSettings.getInstance2().readProperties();
	      
	      
	      if(profile.isOracle())
	      {
	    	 properities.setProperty("explain.columnorder.oracle",newOrder);
	      }
	      else if(profile.isDb2Luw())
	      {
			properities.setProperty("explain.columnorder.db2",newOrder);
	      }
	      else if(profile.isSqlServer())
	      {
	    	  properities.setProperty("explain.columnorder.mssql",newOrder);
	      }
	      
	      // Settings are saved even when the database type matches none of the three keys above.
	      ProductSettings.getInstance2();
	      ProductSettings.saveSettings();

     
        }
		else if (actionCommand.equals("COLOR_CRITICAL_PATH"))
		{
            // Flips the flag read by ExplainCellRenderer; repaint makes the cells render again
            // with or without the highlight colours.
            ExplainPlanTreeTable  ptable = (ExplainPlanTreeTable)table;
            
            ptable.criticalPathOption = ! ptable.criticalPathOption;
            ptable.repaint();
		}
		else if (actionCommand.equals("COLOR_CRITICAL_NODE"))
		{
            ExplainPlanTreeTable  ptable = (ExplainPlanTreeTable)table;
            
            ptable.criticalNodeOption = ! ptable.criticalNodeOption;
            ptable.repaint();
		}
		else if (actionCommand.equals("COLOR_CRITICAL_OPER"))
		{
            ExplainPlanTreeTable  ptable = (ExplainPlanTreeTable)table;
            
            ptable.criticalOperOption = ! ptable.criticalOperOption;
            ptable.repaint();
		}
        else if (actionCommand.equals("DIAGRAM_EXPLAIN"))
		{
            if( table == null ) {
                return;
            }
            
            ExplainDiagramFrame diagramFrame = null;
            
            // A diagram frame is only created when a SingleRowTableModel was found above.
            if(model != null)
			{                
                profile = ((ExplainPlanTreeTable)table).getConnection();
                
                diagramFrame = new ExplainDiagramFrame(model.model, profile);
			}
            if( diagramFrame != null) {
                Point pt = this.getLocation();
                Dimension dim = this.getSize();
                // Places the diagram 75 px right of and below this frame and 150 px smaller in
                // each direction; for a 600 by 500 frame at (10,10) it opens at (85,85), 450 by
                // 350, with its divider at 112.
                diagramFrame.setLocation((int)(pt.getX() + INITIAL_X - 25), (int)(pt.getY() + INITIAL_Y - 75));
                diagramFrame.setSize((int)(dim.getWidth() - INITIAL_X - 50), (int)(dim.getHeight() - INITIAL_Y));

                // Set the divider at the 1/4 mark
                int size = diagramFrame.getWidth();
                diagramFrame.setDividerLocation(1 * size / 4);
                diagramFrame.setVisible(true);
            }

            return;
		}

	}
	
    private void onClose() {
    }

    /**
     * Static so addExplainPane can build the options menu for each new grid.
     */
    static public DiagramOptionsMenu createOptions(
    		ActionListener listener, 
    		boolean showOrdinality,
    		boolean showPredicateInfo,
    		boolean showOperatorInfo,
    		boolean showSchemaQualifier,
    		boolean showObjectId,
    		boolean showHint)
    {
    	
    	return new DiagramOptionsMenu( listener,
    					showOrdinality,
    					showPredicateInfo,
    					showOperatorInfo,
    					showSchemaQualifier,
    					showObjectId,
    					showHint);   }
    
    
    /**
     * Factory method for context menu.
     * 
     * @return context menu.
     */
    static public WrappingPopupMenu createContextMenu(ActionListener listener) {
        int menuShortcutKeyMask = PlatformUtils.getMenuShortcutKeyMask();
        
        WrappingPopupMenu popupMenu = new WrappingPopupMenu();
        // Each item sends its command string to the given listener, which is this frame when
        // called from addExplainPane.
        popupMenu.add(new AcceleratedMenuItem(Messages.get("ExplainWhiteBoard.MenuItem-Remove", "&Remove"), listener, ExplainWhiteBoardFrame.REMOVE));
        popupMenu.addSeparator();
        popupMenu.add(new AcceleratedMenuItem(Messages.get("ExplainWhiteBoard.MenuItem-MoveUp", "Move &Up"), listener, ExplainWhiteBoardFrame.MOVE_UP));
        popupMenu.add(new AcceleratedMenuItem(Messages.get("ExplainWhiteBoard.MenuItem-MoveDown", "Move &Down"), listener, ExplainWhiteBoardFrame.MOVE_DOWN));

        return popupMenu;
    }
    
    /**
     * The single button sends CLEAR_ALL to this frame.
     */
    private ButtonToolBar createToolBar() {
        ButtonToolBar toolbar = new ButtonToolBar();
        
        toolbar.add(new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLEARCHANGES"), ExplainWhiteBoardFrame.CLEAR_ALL, this,
        		ResourceStrings.toolbarClearChanges));
        
        return toolbar;
    }    
    
}
