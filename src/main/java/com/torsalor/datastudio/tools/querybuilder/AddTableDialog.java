/*
 * Lets the user pick tables or views from the connection's catalog and hand them to a query
 * builder frame. The database and schema combos set the context, and four radio buttons choose
 * which columns come with each added table. Each list tab pairs a TableListModel, a DataTablePanel
 * and its JTable, and getTable, getScrollPane and getModel reach them by tab index. Search reads
 * the text in searchTextLabel, may move the combos to match a qualified name, and then selects and
 * scrolls to the matching row. Enter or a double click passes the dialog itself to the frame.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import app.ui.AutoSizeButton;
import app.ui.DataTablePanel;
import app.ui.DbMetadata;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.NameParser;
import app.ui.PaddedTabbedPane;
import app.ui.BaseDialog2;
import app.ui.SizedGridPanel;
import app.ui.StrictComboBox;
import app.ui.StyledRadioButton;
import app.ui.TitledPaddedBorder;

public class AddTableDialog extends BaseDialog2
{
    /**
     * Pseudo entry that refreshSchemas puts at index 0 of the schema combo. It is selected when
     * the connection is neither schema-locked nor limited to the user's own schema.
     */
    String 				allSchemasLabel = Messages.get ("AddTableDialog.ALL_SCHEMA", "<All Schemas>");
    public PaddedTabbedPane tabs = new PaddedTabbedPane(JTabbedPane.TOP);

    /**
     * Each list tab is built from three fields in a row: a model, a DataTablePanel over that
     * model, then the panel's main JTable. Java runs field initializers in order, so this order
     * must stay.
     */
    TableListModel tableModel = new TableListModel(this, "TABLE_ALL");
    private DataTablePanel tableScrollPane = DataTablePanel.create(tableModel, true, tableModel.getColumnModel());
    JTable 				tablesTable = tableScrollPane.getMainTable();

    TableListModel viewModel = new TableListModel(this, "VIEW_ALL");
    private DataTablePanel viewScrollPane = DataTablePanel.create(viewModel, true, viewModel.getColumnModel());
    JTable 				viewsTable = viewScrollPane.getMainTable();

    private TableListModel functionModel = new TableListModel(this, "FUNCTION");
    private DataTablePanel functionScrollPane = DataTablePanel.create(functionModel, true, functionModel.getColumnModel());
    private JTable 				functionTable = functionScrollPane.getMainTable();
    private JButton 			addButton = new AutoSizeButton (Messages.get ("AddTableDialog.Btn-Add", "&Add"));
    private JButton 			closeButton = new AutoSizeButton(Messages.get ("AddTableDialog.Btn-Close", "&Close"));
    private JButton 			addAndCloseButton = new AutoSizeButton(Messages.get ("AddTableDialog.Btn-AddAndClose", "Add and Clos&e"));
    private JLabel 				databaseLabel = new JLabel(Messages.get ("AddTableDialog.Label-Database", "Database:"));
    StrictComboBox 				databaseCombo = new StrictComboBox();
    private JLabel 				schemaLabel = new JLabel(Messages.get ("AddTableDialog.Label-Schema", "Schema:"));
    StrictComboBox 			     schemaCombo = new StrictComboBox();
    JLabel 				tableSearchLabel = new JLabel (Messages.get ("AddTableDialog.Label-TableSearchInit", "Table Search:"));
    /**
     * Holds the text that search uses as its prefix. clearSearchText and closeDialog reset it to
     * empty, and an empty text makes search do nothing.
     */
    JLabel searchTextLabel = new JLabel("");

    private JRadioButton        noneRadio =  new StyledRadioButton (Messages.get ("AddTableDialog.Radio-None", "&None"), true);
    private JRadioButton  	    allColumnsRadio = new StyledRadioButton (Messages.get ("AddTableDialog.Radio-AllColumns", "All C&olumns"), false);
    private JRadioButton 	    indexedColumnsRadio =  new StyledRadioButton (Messages.get ("AddTableDialog.Radio-IndexedColumns", "&Indexed Columns"), false);
    private JRadioButton  	    leadingIndexedColumnsRadio = new StyledRadioButton (Messages.get ("AddTableDialog.Radio-LeadingColumns", "&Leading Indexed Columns"), false);

    QueryBuilderFrame queryBuilderFrame;
    /**
     * Database the dialog currently shows, set by the constructor and by setDatabase. search
     * compares a typed database name against it to decide whether to switch the combo.
     */
    String _database;
    /**
     * Schema combo value captured at the start of each non-empty search, then compared with the
     * typed schema.
     */
    private String _schema;

    public AddTableDialog (QueryBuilderFrame frame, String database, ArrayList<String> databases)
    {
        super (frame, Messages.get ("AddTableDialog.DialogTitle-AddTable", "Add Table"), 475, 425, false);
        queryBuilderFrame = frame;

        _database = database;

        JPanel panel = new JPanel (new BorderLayout());
        JComponent labels [][] =  {{databaseLabel, schemaLabel}, 
			                       {databaseCombo, schemaCombo}};
        Dimension cdims[] = {  new Dimension (65, 20), new Dimension(150, 20) };
        SizedGridPanel sizedGridpanel = new SizedGridPanel (labels, cdims);

        JPanel contextPanel = new JPanel(new BorderLayout());
        contextPanel.add(sizedGridpanel, BorderLayout.CENTER);
        contextPanel.setBorder (new TitledPaddedBorder (Messages.get ("AddTableDialog.BorderTitle-Context", "Context")));

        JPanel tablesearchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tablesearchPanel.add (tableSearchLabel);
        tablesearchPanel.add (searchTextLabel);

        JPanel subPanel = new JPanel(new BorderLayout());

        subPanel.add (contextPanel, BorderLayout.NORTH);
        subPanel.add (tablesearchPanel, BorderLayout.SOUTH);

        // The button group keeps at most one radio selected, which getColumnSelection relies on to
        // return a single mode.
        ButtonGroup  buttonGroup = new ButtonGroup();
        buttonGroup.add (noneRadio);
        buttonGroup.add (allColumnsRadio);
        buttonGroup.add (indexedColumnsRadio);
        buttonGroup.add (leadingIndexedColumnsRadio);


        JPanel radioPanel = new JPanel(new GridLayout(4, 1));
        radioPanel.setBorder (new TitledPaddedBorder (Messages.get ("AddTableDialog.BorderTitle-ColumnSelection", "Column Selection")));
        radioPanel.add (noneRadio);
        radioPanel.add (allColumnsRadio);
        radioPanel.add (indexedColumnsRadio);
        radioPanel.add (leadingIndexedColumnsRadio);

        ColumnSelectionListener colSelListener = new ColumnSelectionListener(this);

        noneRadio.addActionListener (colSelListener);
        allColumnsRadio.addActionListener (colSelListener);
        indexedColumnsRadio.addActionListener (colSelListener);
        leadingIndexedColumnsRadio.addActionListener (colSelListener);

        // The stored setting is an ordinal into ColumnSelectionMode.values(), and 0 when unset
        // picks the first constant. A value outside the enum's range makes the array lookup throw
        // ArrayIndexOutOfBoundsException.
        setColumnSelection(ColumnSelectionMode.values ()[OptionSettings.getPropertyInt("querybuilder.columnselection", 0)]);

        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.setBorder (new EmptyBorder (5, 5, 5, 5));
        panel3.add (subPanel, BorderLayout.WEST);
        panel3.add (radioPanel, BorderLayout.EAST);

        schemaCombo.addItemListener (new SourceSelectionListener(this));
        // The database combo is filled before its change listener is attached, so selection events
        // raised while adding the list do not reach DatabaseChangeListener.
        databaseCombo.addItemList (databases);
        databaseCombo.addItemListener (new DatabaseChangeListener(this));


        // Key strokes for table/view lists
        QueryAction queryAction = new QueryAction(this, "Enter");

        tablesTable.getInputMap().put (KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        tablesTable.getActionMap().put ("Enter", queryAction);
        viewsTable.getInputMap().put (KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        viewsTable.getActionMap().put ("Enter", queryAction);

        tablesTable.addMouseListener (new DoubleClickHandler(this));


        RequestFocusAction requestFocusAction = new RequestFocusAction(this, "database-combo");
        FocusAction focusAction = new FocusAction(this, "schema-combo");

        // WHEN_IN_FOCUSED_WINDOW bindings make Alt+D and Alt+S work wherever focus is inside the
        // dialog. rootPane is the pane built by createRootPane, so it also carries the Escape
        // binding.
        InputMap vIMap = rootPane.getInputMap (JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap vAMap = rootPane.getActionMap();

        vIMap.put (KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.ALT_MASK), "database-combo");
        vAMap.put ("database-combo", requestFocusAction);
        vIMap.put (KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK), "schema-combo");
        vAMap.put ("schema-combo", focusAction);


        JPanel tablesPanel  = new JPanel(new BorderLayout());
        tablesPanel.add (tableScrollPane, BorderLayout.CENTER);

        JPanel viewsPanel = new JPanel(new BorderLayout());
        viewsPanel.add (viewScrollPane, BorderLayout.CENTER);

        JPanel functionsPanel = new JPanel(new BorderLayout());
        functionsPanel.add (functionScrollPane, BorderLayout.CENTER);

        tabs.setBorder (new EmptyBorder (5, 5, 5, 5));
        tabs.addTab (Messages.get ("AddTableDialog.TabTitle-Tables", "Tables"), 
                     EditorResources.getIcon("TAB_TABLES"), tablesPanel);

        // When the connection hides views, only the Tables tab exists, so the selected index is
        // never 1 and the view branches are not reached.
        if (!queryBuilderFrame.getConnectionInfo().isViewsHidden())
        {
            tabs.addTab (Messages.get ("AddTableDialog.TabTitle-Views", "Views"), 
                         EditorResources.getIcon("TAB_VIEWS"), viewsPanel);
        }

        tabs.addChangeListener(new TabSelectionSyncListener(this));

        SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(this);
        tablesTable.addKeyListener (searchKeyAdapter);
        viewsTable.addKeyListener (searchKeyAdapter);

        tabs.addChangeListener (new SearchTabListener(this));

        addButton.addActionListener(new ComboSelectionListener(this));
        addAndCloseButton.addActionListener(new ReloadActionListener(this));
        closeButton.addActionListener(new ForwardingActionListener(this));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
        buttonPanel.add (addAndCloseButton);
        buttonPanel.add (addButton);
        buttonPanel.add (closeButton);

        panel.setLayout (new BorderLayout());
        panel.add (panel3, BorderLayout.NORTH);
        panel.add (tabs, BorderLayout.CENTER);
        panel.add (buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(panel, BorderLayout.CENTER);
    }


    /**
     * Each time the dialog is shown, focus moves to the tables list and its current selection is
     * kept, because resetTable is false.
     */
    public void setVisible (boolean visible)
    {
        super.setVisible (visible);

        if (visible)
        {
            focusComponent (tablesTable, false);
        }
    }


    /**
     * Clears the search text before disposing, so the next search does not start from a stale
     * prefix.
     */
    final void closeDialog ()
    {
        clearSearchText();
        this.dispose();
    }

    /**
     * A double click uses the frame's accept-and-close path, while onEnter accepts and leaves the
     * dialog open for more picks.
     */
    protected void onDoubleClick()
    {
        queryBuilderFrame.acceptTableSelectionAndClose (this);
    }

    protected void onEnter()
    {
        queryBuilderFrame.acceptTableSelection(this);
    }

    /**
     * Clearing to index -1 first means the name becomes a new selection even if it was already
     * selected. Item listeners on the combo then see it when selectText selects it again.
     */
    public void setDatabase (String database)
    {
         _database = database;
         databaseCombo.setSelectedIndex(-1);
         databaseCombo.selectText (_database);
    }

    /**
     * Collects the selected rows of the current tab in selection order. Each view row is mapped
     * through getActualRowAt to the index used in the model's list; for example, view rows {0, 3}
     * yield two items. The selection is then cleared, so a second call returns an empty list. Any
     * tab index other than 0 or 1 also gives an empty list.
     */
    public List getSelectedItems()
    {
        ArrayList list = new ArrayList();

        if (tabs.getSelectedIndex() == 0)
        {
            int[] rows = tablesTable.getSelectedRows();

            for (int i = 0; i < rows.length; i++)
            {
                int row = tableScrollPane.getActualRowAt (rows[i]);
                list.add (tableModel.getList().get (row));
            }

            tablesTable.clearSelection();
        }
        else if (tabs.getSelectedIndex() == 1)
        {
            int [] rows = viewsTable.getSelectedRows();

            for (int i = 0; i < rows.length; i++)
            {
                int row = viewScrollPane.getActualRowAt (rows[i]);
                list.add (viewModel.getList().get (row));
            }

            viewsTable.clearSelection();
        }
        
        return list;
    }

    /**
     * Checks the radios in the order none, all, indexed, leading indexed. If none is selected, it
     * throws IllegalStateException.
     */
    ColumnSelectionMode getColumnSelection()
    {
        if (noneRadio.isSelected())
        {
            return ColumnSelectionMode.NONE;
        }
        else if (allColumnsRadio.isSelected())
        {
            return ColumnSelectionMode.ALL_COLUMNS;
        }
        else if (indexedColumnsRadio.isSelected())
        {
            return ColumnSelectionMode.INDEXED_COLUMNS;
        }
        else if (leadingIndexedColumnsRadio.isSelected())
        {
            return ColumnSelectionMode.LEADING_INDEXED_COLUMNS;
        }
        else
        {
            throw new IllegalStateException ("No column selection.");
        }
    }

    /**
     * Selecting a radio lets the button group turn the previous one off. A null or unmatched mode
     * leaves the selection unchanged.
     */
    void setColumnSelection (ColumnSelectionMode mode)
    {
        if (mode == ColumnSelectionMode.NONE)
        {
            noneRadio.setSelected(true);
        }
        else if (mode == ColumnSelectionMode.ALL_COLUMNS)
        {
            allColumnsRadio.setSelected (true);
        }
        else if (mode == ColumnSelectionMode.INDEXED_COLUMNS)
        {
            indexedColumnsRadio.setSelected (true);
        }
        else if (mode == ColumnSelectionMode.LEADING_INDEXED_COLUMNS)
        {
            leadingIndexedColumnsRadio.setSelected (true);
        }
    }

    private void toggleTab()
    {
        int index = tabs.getSelectedIndex();
        tabs.setSelectedIndex(index == 0 ? 1 : 0);
    }


    final void clearSearchText() 
    {
        searchTextLabel.setText("");
    }


    /**
     * Index 0 gives the tables list and every other index gives the views list. getScrollPane and
     * getModel use the same rule, so the three stay paired.
     */
    final JTable getTable (int index)
    {
        return index == 0 ? tablesTable : viewsTable;
    }


    private JScrollPane getScrollPane (int index)
    {
        return index == 0 ? tableScrollPane : viewScrollPane;
    }


    final TableListModel getModel (int index)
    {
        return index == 0 ? tableModel : viewModel;
    }

/**
 * With byPassDialog, the search continues after the current selection and wraps to the top.
 * Without it, the search always starts at row 0.
 */
final void search(boolean byPassDialog)
   
{
        String tablePrefix = searchTextLabel.getText();
     	

        if (tablePrefix.length() > 0)
        {
	     // The current schema is captured before the typed name is parsed, so the comparison below
	     // sees the combo as it was.
	     _schema = schemaCombo.getSelectedString();
		 
	     String database = databaseCombo.getSelectedString();
	     String schema   = schemaCombo.getSelectedString();
	     String table   = tablePrefix; 

		// splitQualifiedName fills these builders with the name's parts. Any part it leaves empty
		// keeps the value taken from the combos, or the raw text for the table.
		StringBuilder tbl = new StringBuilder();
             StringBuilder sch = new StringBuilder();
             StringBuilder dbs = new StringBuilder();
		 // find if database and/ or schema used did he fully qualify

             NameParser.splitQualifiedName(tablePrefix, tbl, sch, dbs); 
	    
		  if(tbl.length() > 0)
		   {
			table = tbl.toString();
		   }
		 
		 if(sch.length() > 0)
		 {
		 	schema = sch.toString();
		 }
		 
		 
	 if(dbs.length() > 0)
		 {
		 	database = dbs.toString(); 
			  
		 }
		 
		 
		 // A database that differs from the current one, ignoring case, is matched against the
		 // lower-cased combo entries: first by prefix, then by substring, taking the first hit in
		 // list order. For example, with entries Sales and SalesArchive, typing sal picks Sales in
		 // the prefix pass. If nothing matches, the database stays as it was.
		 if(! database.equalsIgnoreCase(_database))
		 {
		 		int found = 0; 
				// search in list 
						for(int i = 0;i < databaseCombo.getModel().getSize(); i++)
						{
							Object o = databaseCombo.getModel().getElementAt(i); 
							if(((String)o).toLowerCase().startsWith(database))
							{
								database = (String)o;
								setDatabase (database);
								found = 1;
								break;
							}
						}
						
						if(found == 0) // no match use contains
						{
							for(int i = 0;i < databaseCombo.getModel().getSize(); i++)
							{
								Object o = databaseCombo.getModel().getElementAt(i); 
								if(((String)o).toLowerCase().indexOf(database) > -1)
								{
									setDatabase ((String) o);
									break;
								}
							}
						}

		 }
		 
		 
		 // The schema is matched the same way, but only through selectText, so _schema changes
		 // only at the start of the next search.
		 if(!( schema.equalsIgnoreCase(_schema) ))
		 {
		 		int found = 0; 
				// search in list 
						for(int i = 0;i < schemaCombo.getModel().getSize(); i++)
						{
							Object o = schemaCombo.getModel().getElementAt(i); 
							if(((String)o).toLowerCase().startsWith(schema))
							{
								schema = (String)o;
								schemaCombo.selectText(schema);
								found = 1;
								break;
							}
						}
						
						if(found == 0) // no match use contains
						{
							for(int i = 0;i < schemaCombo.getModel().getSize(); i++)
							{
								Object o = schemaCombo.getModel().getElementAt(i); 
								if(((String)o).toLowerCase().indexOf(schema) > -1)
								{
									schema = (String) o;
									schemaCombo.selectText(schema);
									break;
								}
							}
						}

		 }				 
	
	     int selectedRow = -1;
        int tableIndex = tabs.getSelectedIndex();

        JTable table1 = getTable(tableIndex);
        JScrollPane scrollPane = getScrollPane(tableIndex);
        TableListModel tableListModel = getModel(tableIndex);

        // getSelectedRow returns -1 when nothing is selected, so the search then starts at row 0.
        // With row 3 selected it starts at row 4, and a miss retries from row 0 to wrap around.
        if (byPassDialog)
        {
            int startrow = table1.getSelectedRow();

            if (startrow < table1.getRowCount())
            {
                startrow++;
            }
            else
            {
                startrow = 0;
            }

            selectedRow = tableListModel.findRow(startrow, table);
            
            if (startrow > 0 && selectedRow == -1)
            {
                selectedRow = tableListModel.findRow(0, table);
            }
        }
        else
        {
            selectedRow = tableListModel.findRow(0, table);
        }

        // findRow's -1 means no match, which leaves the selection unchanged.
        if (selectedRow > -1)
        {
            table1.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);

            // getCellRect returns table coordinates, so the rectangle is converted into the
            // viewport's coordinate space before scrolling it into view.
            Rectangle cellRect = table1.getCellRect(selectedRow, 0, true);
            cellRect.setLocation(SwingUtilities.convertPoint (table1, cellRect.getLocation (), scrollPane.getViewport ()));

            scrollPane.getViewport ().scrollRectToVisible(cellRect);
        }
    }
}


    /**
     * For a table with resetTable set, the first row is selected after focus is requested.
     */
    final void focusComponent (JComponent component, boolean resetTable)
    {
        component.requestFocus();

        if (component instanceof JTable)
        {
            JTable table = (JTable)component;

            if (resetTable)
            {
                table.getSelectionModel().setSelectionInterval(0, 0);
            }
        }

        repaint();
    }


    /**
     * Binds Escape for any focused descendant to an ExecuteAction. JDialog calls createRootPane
     * during its own construction, before this class's field initializers run, so this method must
     * use only locals.
     */
    protected JRootPane createRootPane()
    {
        ExecuteAction escapeHandler = new ExecuteAction(this, "ESC_CANCEL");
        JRootPane rootPane = new JRootPane();
        rootPane.getInputMap (JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rootPane.getActionMap().put ("ESC_CANCEL", escapeHandler);
        return rootPane;
    }

    /**
     * The first name from getSchemaNames is taken as the user's schema, so that array must not be
     * empty. With the user-schema limit, only that schema is listed and selected. Otherwise
     * allSchemasLabel goes in front of the full list, and the user's schema is preselected when
     * the schema is locked or user-only.
     */
    void refreshSchemas()
    {
        String user = queryBuilderFrame.getConnectionInfo().getSchemaNames (
            queryBuilderFrame.getConnection()) [0];

        schemaCombo.removeAllItems();

        if (queryBuilderFrame.isLimitUserSchema())
        {
            schemaCombo.addItem (user);
            schemaCombo.setSelectedIndex(0);
        }
        else
        {
            ArrayList schemaList = DbMetadata.getSchemas (queryBuilderFrame.getConnectionInfo(),
                                                          queryBuilderFrame.getConnection(), _database);
            schemaList.add (0, allSchemasLabel);
            schemaCombo.addItemList (schemaList);

            if (queryBuilderFrame.getConnectionInfo().isSchemaLocked() ||
                queryBuilderFrame.getConnectionInfo().isUserSchemaOnly())
            {
                schemaCombo.selectText (user);
            }
            else
            {
                schemaCombo.selectText (allSchemasLabel);
            }
        }
    }
}
