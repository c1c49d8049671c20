/*
 * Builds and drives a Swing dialog that creates an index, renames one or shows one read-only. It
 * always has a General tab and adds a Storage tab only when the connection is Oracle. Both
 * constructors build the name panel and a working IndexDefinition before initComponents lays out
 * the tabs, because the layout code reads them. The columns grid edits the working definition's
 * columns. populateFromIndex copies a stored definition into the option controls, and collectIndex
 * copies the controls back into a fresh definition using the same field pairing. getChangeScript
 * validates that definition and returns either a message with a component to focus or the SQL
 * built by IndexSqlWriter.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public final
    class IndexDialog
          extends CommonSchemaDialog
{
   /**
    * Placeholder name that the create-path constructor puts in the name panel. Its default text
    * contains angle brackets, which getChangeScript rejects, so that text cannot be submitted
    * unchanged.
    */
   private static final String NEW = Messages.get("IndexDialog.NEW_INDEX_NAME",
                                                  "<NEW_INDEX_NAME>");
   /**
    * First entry of the tablespace combo, meaning no explicit tablespace. populateFromIndex
    * selects it when the stored tablespace is null, and collectIndex turns it back into null, so
    * the text never reaches the definition.
    */
   private static final String DEFAULT_TABLESPACE = Messages.get(
         "IndexDialog.ComboBox-TablespaceDefault", "<DEFAULT>");

   public static final String TITLE = Messages.get("IndexDialog.DialogTitle", "Index");

   private static final String TAB_GENERAL = Messages.get("IndexDialog.TabTitle-General",
                                                          "General");
   private static final String TAB_STORAGE = Messages.get("IndexDialog.TabTitle-Storage",
                                                          "Storage");
   /**
    * Tab title sets chosen by storageSupported. Index 0 of each is the General tab that
    * buildTabPanels fills. Index 1 of the storage set is the tab buildStorageTab fills.
    */
   private static final String[] titles = {TAB_GENERAL};
   private static final String[] storageTabTitles =
         {TAB_GENERAL, TAB_STORAGE};

   private static final String ENABLED_VALUE = "ENABLED";
   private static final String DISABLED_VALUE = "DISABLED";
   private static final String KEEP_VALUE = "KEEP";
   private static final String RECYCLE_VALUE = "RECYCLE";

   /**
    * Name under which buildStorageTab adds the storage panel to its CardLayout. It is the only
    * card added there, so that card is always the one shown.
    */
   private static final String EXPLICIT_VALUE = "Explicit";

   /**
    * Created in buildTabPanels with one slot per tab title, so their lengths equal getTabCount.
    * getTabPanel and getTabIcon index straight into them with no bounds check.
    */
   private JPanel[] tabPanels;
   private Icon[] tabIcons;

   /**
    * Loader that fills schemaCombo and tableCombo for the database chosen in namePanel. loadTables
    * drives it in a fixed order.
    */
   ServerObjectModel schemaTableLoader;
   StrictComboBox schemaCombo;
   StrictComboBox tableCombo;
   private JTextField statusField;

   /**
    * Columns grid. columnModel is bound to workingDefinition and tableInfo in setTableInfo, column
    * 2 holds the sequence button editor, and column 3 holds the sort direction combo.
    */
   DataTablePanel columnsScroll;
   JTable columnTable;
   IndexColumnTableModel columnModel;


   /**
    * Option controls shared by all platform layouts. Only the ones a branch of buildTabPanels
    * places are visible, but collectIndex reads every one. Controls that are not placed therefore
    * contribute their default unselected state, unless populateFromIndex ticked them.
    */
   JCheckBox uniqueCheck = new JCheckBox();
   private JCheckBox allowDuplicateNullsCheck = new JCheckBox();
   private JCheckBox encodedVectorCheck = new JCheckBox();
   private JCheckBox clusteredCheck = new JCheckBox();
   private JCheckBox ignoreDuplicateKeysCheck = new JCheckBox();
   private JTextField indexTypeField = new JTextField();

   /**
    * Non-unique clustered choices for Sybase ASE, placed in one ButtonGroup. collectIndex maps
    * None to compressed, Ignore Duplicate Rows to partitioned, and Allow Duplicate Rows to neither
    * flag.
    */
   private JRadioButton noneRadio = new JRadioButton(Messages.get(
         "IndexDialog.Radio-None", "None"));
   private JRadioButton ignoreDuplicateRowsRadio = new JRadioButton(Messages.get(
         "IndexDialog.Radio-IgnoreDuplicateRows", "Ignore Duplicate Rows"));
   private JRadioButton allowDuplicateRowsRadio = new JRadioButton(Messages
         .get("IndexDialog.Radio-AllowDuplicateRows",
              "Allow Duplicate Rows"));

   JCheckBox bitmapCheck = new JCheckBox();

   /**
    * Fill factor is 0 to 100, where 0 means not set. collectIndex stores 0 as parallelDegree -1,
    * and populateFromIndex shows -1 as 0. The change listener is attached in buildTabPanels, which
    * also starts padIndexCheck disabled.
    */
   JSpinner fillFactorSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
   JCheckBox padIndexCheck = new JCheckBox();

   /**
    * Db2 LUW minimum percent used, 0 to 99, starting at 10. It round-trips through the
    * definition's maxTrans field in both populateFromIndex and collectIndex.
    */
   private JSpinner minPctUsedSpinner = new JSpinner(new SpinnerNumberModel(
         10, 0, 99, 1));
   private JCheckBox allowReverseScanCheck = new JCheckBox();


   private JCheckBox extraOptionCheck = new JCheckBox();


   /**
    * Range 0 to 1000. A value of 0 is stored as maxExtents -1 by collectIndex and shown back as 0
    * by populateFromIndex.
    */
   private JSpinner pctIncreaseSpinner = new JSpinner(new SpinnerNumberModel(
         0, 0, 1000, 1));


   /**
    * Left null here and created in initComponents, because its upper bound depends on the
    * platform: 99 for Db2 LUW, 100 otherwise.
    */
   private JSpinner pctFreeSpinner = null;
   /**
    * initTransSpinner round-trips through the definition's initialTrans and maxTransSpinner
    * through pctUsed. Both accept 0 up to Integer.MAX_VALUE, with starting values 2 and 255.
    */
   private JSpinner initTransSpinner = new JSpinner(new SpinnerNumberModel(
         2, 0, Integer.MAX_VALUE, 1));
   private JSpinner maxTransSpinner = new JSpinner(new SpinnerNumberModel(255,
                                                                          0,
                                                                          Integer.MAX_VALUE, 1));
   /**
    * Oracle storage controls. Most are filled with the TableOptions strings as they stand and read
    * back as text; only the two extents pass through SizeTextField.
    */
   private StrictComboBox tablespaceCombo = new StrictComboBox();
   private JTextField pctFreeUpdatesField = new JTextField(5);
   private JTextField initTransField = new JTextField(5);
   private JTextField maxTransField = new JTextField(5);
   private JTextField initialExtentField = new JTextField(9);
   /**
    * Each extent is a text field paired with a unit combo inside a SizeTextField whose default
    * unit is kilobytes. collectIndex stores getBytes(), a byte count, which is why
    * populateFromIndex resets both units to bytes before showing stored values.
    */
   private StrictComboBox initialExtentUnitCombo = new StrictComboBox
         (new Object[]{SizeUnit.SIZE_BYTES, SizeUnit.SIZE_KBYTES,
                       SizeUnit.SIZE_MBYTES});
   private SizeTextField initialExtentSizeField =
         new SizeTextField(initialExtentField, initialExtentUnitCombo,
                           SizeUnit.SIZE_KBYTES);
   private JTextField nextExtentField = new JTextField(9);
   private StrictComboBox nextExtentUnitCombo = new StrictComboBox
         (new Object[]{SizeUnit.SIZE_BYTES, SizeUnit.SIZE_KBYTES,
                       SizeUnit.SIZE_MBYTES});
   private SizeTextField nextExtentSizeField = new SizeTextField(nextExtentField,
         nextExtentUnitCombo, SizeUnit.SIZE_KBYTES);
   private JTextField minExtentsField = new JTextField(10);
   private JTextField maxExtentsField = new JTextField(10);
   private JTextField pctIncreaseField = new JTextField(9);
   private JTextField freeListsField = new JTextField(9);
   private JTextField freeGroupsField = new JTextField(9);
   /**
    * Oracle option combos. Each has a DEFAULT entry, which populateFromIndex selects when the
    * matching TableOptions value is null.
    */
   private StrictComboBox parallelCombo = new StrictComboBox(
         new String[]{"DEFAULT"}, false);
   private StrictComboBox loggingCombo = new StrictComboBox(new String[]{
         "DEFAULT", "YES", "NO"}, true);
   private StrictComboBox bufferPoolCombo = new StrictComboBox(new String[]{
         "DEFAULT", "KEEP", "RECYCLE"}, true);
   private StrictComboBox keyCompressionCombo = new StrictComboBox(
         new String[]{"DEFAULT", "ENABLED", "DISABLED"},
         true);


   /**
    * Name, database and schema panel. It must exist before initComponents runs, because
    * buildTabPanels reads its database, registers a database listener on it and places it at the
    * top of the General tab.
    */
   DatabaseSchemaPanel namePanel;


   /**
    * tableInfo is the table whose columns the grid shows and is changed only through setTableInfo.
    * indexDefinition is the definition the dialog started from, which alter mode compares names
    * against. workingDefinition is the object returned by copyWithColumns; the grid is bound to it
    * and the sequence methods edit its columns.
    */
   private TableInfo2 tableInfo = null;
   private IndexDefinition indexDefinition = null;
   IndexDefinition workingDefinition = null;

   /**
    * True only for Oracle. It decides whether the Storage tab, the status row, the tablespace list
    * and TableOptions collection exist.
    */
   private boolean storageSupported = false;

   public
   IndexDialog(final Frame owner,
               final ConnectionProfile profile,
               final Connection conn,
               final String dbName,
               final String schemaName,
               final String tableName,
               final int mode)
   {
      // Create path: starts from an empty definition for the given database and shows the NEW
      // placeholder name. After layout it preselects a schema and table and reads that table's
      // columns.
      super(owner, IndexDialog.TITLE, 620, 590, profile, conn, mode);

      this.indexDefinition = new IndexDefinition(dbName, "", "",
                                                 true, 1, 1);

      this.workingDefinition = this.indexDefinition.copyWithColumns();

      this.namePanel = new DatabaseSchemaPanel(this.schemaObject, this._conn, dbName, true);
      this.namePanel.setName(IndexDialog.NEW);

      this.initComponents();

      // When no schema is passed, the first name from getSchemaNames is used. If that list is null
      // or its first entry is null, schemaToSelect stays as passed; a null then leaves the schema
      // combo as loadTables filled it.
      String schemaToSelect = schemaName;
      if(schemaName == null || schemaName.length() == 0)
      {
         String[] schemaNames = this.schemaObject.getSchemaNames(this._conn);
         if(schemaNames != null && schemaNames[0] != null)
         {
            schemaToSelect = schemaNames[0];
         }
      }

      // The schema is selected before the table. Each selection that changes a combo fires the
      // item listeners registered in buildTabPanels.
      this.selectSchemaAndTable(schemaToSelect, tableName);

      // Runs after the selection so the column grid is read for the table now shown in tableCombo.
      this.loadIndexInfo();
   }


   public
   IndexDialog(final Frame owner,
               final ConnectionProfile profile,
               final Connection conn,
               final String dbName,
               final IndexDefinition indexDefinition,
               final TableInfo2 tableInfo,
               final int mode)
   {
      // Existing-index path: the given definition and table info seed every control, and
      // properties mode then disables them all.
      super(owner, IndexDialog.TITLE, 620, 590, profile, conn, mode);

      this.indexDefinition = indexDefinition;
      this.workingDefinition = this.indexDefinition.copyWithColumns();

      this.namePanel = new DatabaseSchemaPanel(this.schemaObject,
                                               this._conn,
                                               this.workingDefinition._database, true);

      // Schema and name are set on the panel before initComponents, because buildTabPanels calls
      // loadTables with the panel's database during layout.
      this.namePanel.selectSchema(this.workingDefinition._schema);

      this.namePanel.setName(this.workingDefinition.name);
      this.initComponents();

      // populateFromIndex needs the controls that initComponents builds, so it runs after it. It
      // also binds the grid to the given table through setTableInfo.
      this.populateFromIndex(this.workingDefinition, tableInfo);
      // Alter mode is already disabled inside initComponents, so only properties mode needs this
      // pass.
      if(this.mode == MODE_PROPERTIES)
      {
         this.disableAllFields();
      }
   }




   @Override
   public
   void initComponents()
   {
      // Set first because buildTabPanels and the storage steps below branch on it.
      this.storageSupported = schemaObject.isOracle();

      // The spinner is created before buildTabPanels places it in the Db2 LUW grid and before
      // disableAllFields calls setEnabled on it.
      if(schemaObject.isDb2Luw())
      {
         this.pctFreeSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 99, 1));
      }
      else
      {
         this.pctFreeSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
      }

      this.buildTabPanels();
      if(storageSupported)
      {
         this.buildStorageTab();
      }

      // The base initialization runs only after the tab panel and icon arrays exist, since
      // getTabPanel and getTabIcon index into them directly.
      super.initComponents();

      // Alter mode locks every control, then reopens only the name field, and only on platforms
      // where isUniqueOptionSupported holds. A rename is the only change getChangeScript emits in
      // alter mode.
      if(mode == MODE_ALTER)
      {
         this.disableAllFields();
         this.namePanel.setNameEditable(this.isUniqueOptionSupported());
      }

      this.addWindowCloseHandler(this.namePanel.nameField);

      if(storageSupported)
      {
         // The combo is rebuilt with DEFAULT_TABLESPACE first, so entry 0 always stands for no
         // explicit tablespace, followed by the names from DbMetadata.
         ArrayList tablespaces = DbMetadata.getTablespaces(schemaObject, _conn);
         this.tablespaceCombo.removeAllItems();
         this.tablespaceCombo.addItem(DEFAULT_TABLESPACE);
         this.tablespaceCombo.addItemList(tablespaces);
      }
   }


   /**
    Get the schema name that is selected.
    **/
   private
   String getSchema()
   {
      // An empty string, never null, is returned when nothing is selected, so loadIndexInfo can
      // pass the result straight to the column reader.
      String result;
      final Object item;
      item = this.schemaCombo.getSelectedItem();

      if(item != null)
      {
         result = (String) item;
      }
      else
         result = "";
      return result;
   }


   private
   String getTable()
   {
      // Follows the same rule as getSchema: no selection gives an empty string. The cast runs
      // before the null check, which is valid for null.
      String result;
      final String item;
      item = (String) this.tableCombo.getSelectedItem();

      if(item != null)
      {
         result = item;
      }
      else
         result = "";
      return result;
   }


   /**
    Clears the sequence of the given row and closes the gap in the sequences after it.
    **/
   final
   void removeColumnSequence(final int row)
   {
      // Here sortDirection holds the column's position in the index, and -1 means the column is
      // not included. The target's value is captured first because the loop overwrites it with -1
      // when it reaches that row. Example: sequences 0, -1, 1, 2 with row 2 removed. The 1 becomes
      // -1 and the 2 becomes 1, giving 0, -1, -1, 1, so positions stay contiguous.
      IndexColumn indexColumn =
            workingDefinition.columns.get(row);
      int sortDirection = indexColumn.sortDirection;

      for(int ii = 0;
          ii < workingDefinition.columns.size();
          ii++)
      {
         indexColumn = workingDefinition.columns.get(
               ii);
         if(indexColumn.sortDirection == sortDirection)
         {
            indexColumn.sortDirection = -1;
         }
         else if(indexColumn.sortDirection > sortDirection)
         {
            indexColumn.sortDirection = indexColumn.sortDirection - 1;
         }
      }
   }


   /**
    Gives the given row the next sequence after the highest one in use.
    **/
   final
   int appendColumnSequence(final int row)
   {
      // result starts at -1, so when no row is sequenced the new sequence is 0. The scan includes
      // the row's own value, so the row always ends up above every current sequence. Example:
      // sequences 0, -1, 1 with row 1 appended. The highest is 1, so row 1 gets 2 and the
      // sequences read 0, 2, 1.
      int result = -1;
      IndexColumn indexColumn;

      for(int ii = 0;
          ii < workingDefinition.columns.size();
          ii++)
      {
         indexColumn = workingDefinition.columns.get(
               ii);
         if(indexColumn.sortDirection > result)
         {
            result = indexColumn.sortDirection;
         }
      }

      result = result + 1;
      indexColumn = workingDefinition.columns.
            get(row);
      indexColumn.sortDirection = result;

      return result;
   }


   /**
    * Refills both combos for a database. The table combo is cleared first and the loader is
    * pointed at the database. Schemas are filled, then the loader's schema is taken from the
    * schema combo's selection before tables are filled, so the table list belongs to the selected
    * schema.
    */
   final
   void loadTables(final String dbName)
   {
      this.tableCombo.removeAllItems();
      this.schemaTableLoader.setDatabase(dbName);
      this.schemaTableLoader.fillSchemaCombo(schemaCombo);
      this.schemaTableLoader.setSchema((String) schemaCombo.getSelectedItem());
      this.schemaTableLoader.fillTableCombo(tableCombo);
   }


   /**
    * A null name leaves the matching combo as it is. The order matters because the schema combo's
    * listener may refill tables before the table name is looked up.
    */
   private
   void selectSchemaAndTable(final String schemaName, final String tableName)
   {
      if(schemaName != null)
      {
         this.schemaCombo.setSelectedItem(schemaName);
      }

      if(tableName != null)
      {
         this.tableCombo.setSelectedItem(tableName);
      }
   }


   public
   void buildTabPanels()
   {
      // Oracle gets two panels and icons, General then Storage; every other platform gets only
      // General. Both arrays are sized from the matching title set, so they match getTabCount.
      if(storageSupported)
      {
         this.tabPanels = new JPanel[IndexDialog.storageTabTitles.length];
         this.tabPanels[0] = new JPanel();
         this.tabPanels[1] = new JPanel();

         this.tabIcons = new Icon[IndexDialog.storageTabTitles.length];
         this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
         this.tabIcons[1] = EditorResources.getIcon("TREE_CONN_STORAGE");
      }
      else
      {
         this.tabPanels = new JPanel[IndexDialog.titles.length];
         this.tabPanels[0] = new JPanel();

         this.tabIcons = new Icon[IndexDialog.titles.length];
         this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
      }

      // The loader and combos are created here, and loadTables fills them before any item listener
      // is attached. The initial fill therefore does not call back into the dialog.
      this.schemaTableLoader = new ServerObjectModel(
            this.schemaObject, this._conn);
      this.schemaCombo = new StrictComboBox();
      this.tableCombo = new StrictComboBox();
      this.statusField = new JTextField();

      loadTables(this.namePanel.getDatabase());

      // From here on, changing the database, schema or table selection calls back into this dialog
      // through these listener objects.
      this.namePanel.addDatabaseListener(new DatabaseSelectionListener(this));
      this.schemaCombo.addItemListener(new IndexDialogSchemaComboListener(this));
      this.tableCombo.addItemListener(new TogglePanelListener(this));

      JPanel containPanel;
      FormPanel tableNamePanel;
      JPanel optionsPanel;
      SizedGridPanel grid;
      FormPanel optionForm;

      JLabel lbl;
      JComponent[] captions;
      JComponent[] components;
      JComponent[][] rows;

      containPanel = new JPanel(new BorderLayout());
      containPanel.setBorder(
            new CompoundBorder(
                  new EmptyBorder(5, 10, 10, 10),
                  new TitledPaddedBorder(
                        new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get(
                              "IndexDialog.BorderTitle-IndexOnTable",
                              " Index on Table "))));

      //-------------- Table name form -----------------------------------------
      boolean wantStatus = false;
      // The read-only Status row appears only for Oracle in properties or alter mode, showing the
      // starting definition's status. rowCount grows from 2 to 3 so captions and components keep
      // equal lengths for FormPanel.
      if(((this.mode == MODE_PROPERTIES) || (this.mode == MODE_ALTER)) && this.storageSupported)
      {
         wantStatus = true;
      }

      int rowCount = 2;
      if(wantStatus)
      {
         rowCount++;
      }
      captions = new JLabel[rowCount];
      components = new JComponent[rowCount];

      lbl = new JLabel(
            Messages.get("IndexDialog.Label-Schema", "Schema:"));
      captions[0] = lbl;
      components[0] = this.schemaCombo;
      lbl = new JLabel(Messages.get("IndexDialog.Label-Table",
                                    "Table:"));
      captions[1] = lbl;
      components[1] = this.tableCombo;

      if(wantStatus)
      {
         this.statusField.setText(this.indexDefinition.status);
         this.statusField.setEnabled(false);
         lbl = new JLabel(Messages.get(
               "IndexDialog.Label-Status", "Status:"));
         captions[2] = lbl;
         components[2] = this.statusField;
      }
      tableNamePanel = new FormPanel(captions, components, null, null);

      //-------------- Columns table -----------------------------------------
      JPanel columnsPanel = new JPanel(new BorderLayout());
      columnsPanel.setBorder(
            new CompoundBorder(
                  new EmptyBorder(5, 10, 10, 10),
                  new TitledPaddedBorder(
                        new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get(
                              "IndexDialog.BorderTitle-IndexedColumns",
                              " Indexed Columns "))));
      // The model is built for the dialog's mode and backs the scrolling table panel. columnTable
      // is the table inside it, which the column editors below and prepareChanges use.
      this.columnModel = new IndexColumnTableModel(this.mode);
      this.columnsScroll = DataTablePanel.create(this.columnModel, true, this.columnModel.getColumnModel());
      this.columnTable = this.columnsScroll.getMainTable();

      // Column sequence cell editor
      ButtonCellEditor2 cellEditor = new ButtonCellEditor2(true);
      // Column 2 is both rendered and edited as a button. Its action handler is a RowNumberEditor
      // built with this dialog and the editor.
      cellEditor.addActionListener2(new RowNumberEditor(this, cellEditor));

      TableColumnModel cmod = this.columnTable.getColumnModel();
      cmod.getColumn(2)
            .setCellRenderer(new TableButtonRenderer(true));
      cmod.getColumn(2)
            .setCellEditor(cellEditor);

      // Sort Direction cell editor
      StrictComboBox comboBox = new StrictComboBox();
      comboBox.setStrict(true);
      comboBox.addItem("ASCENDING");
      // DESCENDING is offered only when PrivilegeFlags reports support for descending indexes. On
      // other platforms the sort direction combo has ASCENDING as its only item.
      if(PrivilegeFlags.supportsDescendingIndexes(this.schemaObject))
      {
         comboBox.addItem("DESCENDING");
      }
      cmod.getColumn(3).setCellEditor(new
            CellEditorHandler(this.columnTable, comboBox));

      // The viewport is painted white so the area below the last row matches the rows.
      this.columnsScroll.getViewport().setBackground(Color.white);
      columnsPanel.add(this.columnsScroll);

      //-------------- Options panel ---------------------------------------
      this.namePanel.setOtherComponent(this.schemaCombo);


      // These listeners are attached before the platform branch, so they are present whatever
      // layout follows, even where bitmapCheck is never placed.
      this.fillFactorSpinner.addChangeListener(new FillFactorChangeListener(this));

      this.padIndexCheck.setEnabled(false);

      this.bitmapCheck.addActionListener(new MutualExclusionListener(this));
      this.uniqueCheck.addActionListener(new DelegatingActionListener4(this));

      optionsPanel = new JPanel(new BorderLayout());
      optionsPanel.setBorder(
            new CompoundBorder(
                  new EmptyBorder(5, 10, 10, 10),
                  new TitledPaddedBorder(
                        new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get(
                              "IndexDialog.BorderTitle-Options",
                              " Options "))));

      // Exactly one branch builds the Options panel, tested in this order. Oracle is detected
      // through storageSupported, and a platform matching none of the tests falls to a lone Unique
      // box.
      if(this.storageSupported)
      {
         // Oracle layout: one caption row over one control row, four columns wide, with the last
         // two cells left empty by nulls.
         captions = new JComponent[]{
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-OracleUnique", "Unique")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-OracleBitmap", "Bitmap")),
               null,
               null
         };

         components = new JComponent[]{
               this.uniqueCheck,
               this.bitmapCheck,
               null,
               null
         };

         //-------------- Assemble

         rows = new JComponent[][]{captions, components};

         // The widths array gives one size per grid column, so its length matches the row length
         // above.
         Dimension[] widths = new Dimension[]{
               new Dimension(60, 20),
               new Dimension(40, 20),
               new Dimension(80, 20),
               new Dimension(50, 20)
         };
         grid = new SizedGridPanel(rows, widths);
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(grid, BorderLayout.WEST);
      }
      else if(this.schemaObject.isDb2Luw())
      {
         // Db2 LUW layout: two caption-over-control pairs. Unique, Clustered and Allow Reverse
         // Scan sit above PCT Free and Min PCT Used, and a null third cell keeps both pairs three
         // columns wide.
         captions = new JComponent[]{
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2Unique", "Unique")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2Clustered",
                           "Clustered")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2AllowReverseScan",
                           "Allow Reverse Scan"))
         };
         components = new JComponent[]{
               this.uniqueCheck,
               this.clusteredCheck,
               this.allowReverseScanCheck
         };

         final JComponent[] captions2 = new JComponent[]{
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2PCTFree", "PCT Free")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2MinPCTUsed",
                           "Min PCT Used")),
               null};
         final JComponent[] components2 = new JComponent[]{
               this.pctFreeSpinner,
               this.minPctUsedSpinner,
               null};

         //--- Assmble
         rows = new JComponent[][]{captions, components, captions2, components2};
         Dimension[] widths = new Dimension[]{
               new Dimension(100, 20),
               new Dimension(40, 20),
               new Dimension(80, 20),
               new Dimension(80, 20)
         };

         grid = new SizedGridPanel(rows, widths);

         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(grid, BorderLayout.WEST);
      }
      else if(this.schemaObject.isDb2iSeries())
      {
         // Db2 on iSeries layout: Unique, Allow Duplicate Nulls and Encoded Vector in one caption
         // row over one control row.
         captions = new JComponent[]{
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2IUnique", "Unique")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2IAllowDuplicateNulls",
                           "Allow Duplicate Nulls")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-DB2IEncodedVector",
                           "Encoded Vector"))
         };
         components = new JComponent[]{
               this.uniqueCheck,
               this.allowDuplicateNullsCheck,
               this.encodedVectorCheck
         };

         //-------------- Assemble
         rows = new JComponent[][]{captions, components};
         Dimension[] widths = new Dimension[]{
               new Dimension(100, 20),
               new Dimension(40, 20)
         };

         grid = new SizedGridPanel(rows, widths);
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(grid, BorderLayout.WEST);

         // The two sync calls apply the enable rules once for the initial state. The listeners
         // added after them repeat those rules on each click of Unique or Encoded Vector.
         this.syncDb2UniqueOptions();
         this.syncDb2EncodedOptions();

         this.uniqueCheck.addActionListener(new IndexDialogDb2UniqueListener(this));
         this.encodedVectorCheck.addActionListener(new
               EncodedVectorCheckListener(this));

      }
      else if(this.schemaObject.isSqlServer())
      {
         // SQL Server layout: Unique and Clustered in the first pair, Fill Factor and Pad Index in
         // the second.
         captions = new JComponent[]{
               new JLabel(
                     Messages
                     .get("IndexDialog.Label-MSUnique",
                          "Unique")),
               new JLabel(
                     Messages.get("IndexDialog.Label-MSClustered",
                                  "Clustered"))
         };

         components = new JComponent[]{
               this.uniqueCheck,
               this.clusteredCheck
         };

         final JComponent[] captions2 = new JComponent[]{
               new JLabel(
                     Messages.get("IndexDialog.Label-MSFillFactor",
                                  "Fill Factor (%)")),
               new JLabel(
                     Messages.get(
                           "IndexDialog.Label-MSPadIndex", "Pad Index"))
         };
         final JComponent[] components2 = new JComponent[]{
               this.fillFactorSpinner,
               this.padIndexCheck
         };

         //-------------- Assemble
         rows = new JComponent[][]{captions, components, captions2, components2};
         Dimension[] widths = new Dimension[]{
               new Dimension(80, 20),
               new Dimension(40, 20),
               new Dimension(80, 20),
               new Dimension(80, 20)
         };

         grid = new SizedGridPanel(rows, widths);
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(grid, BorderLayout.WEST);
      }
      else if(this.schemaObject.isInformix())
      {
         captions = new JLabel[2];
         components = new JComponent[2];
         captions[0] = new JLabel(Messages.get(
               "IndexDialog.Label-IfxUnique", "Unique:"));
         captions[1] = new JLabel(Messages.get(
               "IndexDialog.Label-IfxClustered", "Clustered:"));
         components[0] = this.uniqueCheck;
         components[1] = this.clusteredCheck;
         // Informix layout: two rows, Unique and Clustered, placed in the center of the options
         // panel.
         optionForm = new FormPanel(components, captions, null, null);
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(optionForm, BorderLayout.CENTER);
      }
      else if(this.schemaObject.isSybaseAse())
      {
         captions = new JLabel[3];
         components = new JComponent[3];
         captions[0] = new JLabel(
               Messages.get("IndexDialog.Label-ASEUnique", "Unique"));
         captions[1] = new JLabel(Messages.get(
               "IndexDialog.Label-ASEClustered", "Clustered"));
         captions[2] = new JLabel(Messages.get(
               "IndexDialog.Label-ASEIgnoreDuplicateKeys",
               "Ignore Duplicate Keys"));
         components[0] = this.uniqueCheck;
         components[1] = this.clusteredCheck;
         components[2] = this.ignoreDuplicateKeysCheck;
         optionForm = new FormPanel(components, captions, null, null);
         optionForm.setBorder(new EtchedTitledBorder(Messages.get(
               "IndexDialog.BorderTitle-General", "General")));

         // The three radios share one ButtonGroup, so at most one is selected, and None starts
         // selected. updateNonUniqueOptions runs now and on every click of Unique or Clustered,
         // enabling the radios only for a clustered non-unique index.
         JPanel duplicatedKeysPanel = new JPanel(new GridLayout(3, 1, 4, 4));
         ButtonGroup duplicateKeyOptionsGroup = new ButtonGroup();
         duplicateKeyOptionsGroup.add(this.noneRadio);
         duplicateKeyOptionsGroup.add(this.ignoreDuplicateRowsRadio);
         duplicateKeyOptionsGroup.add(this.allowDuplicateRowsRadio);
         noneRadio.setSelected(true);
         duplicatedKeysPanel.setBorder(new EtchedTitledBorder(
               Messages.get(
                     "IndexDialog.BorderTitle-NonUniqueClusteredOptions",
                     "Non-Unique Clustered Options")));
         duplicatedKeysPanel.add(this.noneRadio);
         duplicatedKeysPanel.add(this.ignoreDuplicateRowsRadio);
         duplicatedKeysPanel.add(this.allowDuplicateRowsRadio);

         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(optionForm, BorderLayout.WEST);
         optionsPanel.add(duplicatedKeysPanel, BorderLayout.CENTER);
         this.updateNonUniqueOptions();

         this.uniqueCheck.addActionListener(
               new IndexDialogNonUniqueOptionsListener(this));

         this.clusteredCheck.addActionListener(new IndexDialogNonUniqueOptionsListener(this));
      }
      else if(this.schemaObject.isSybaseAnywhere())
      {
         captions = new JLabel[2];
         components = new JComponent[2];
         captions[0] = new JLabel(Messages.get(
               "IndexDialog.Label-AnyUnique", "Unique"));
         captions[1] = new JLabel(Messages.get(
               "IndexDialog.Label-AnyClustered", "Clustered"));

         components[0] = this.uniqueCheck;
         components[1] = this.clusteredCheck;

         optionForm = new FormPanel(components, captions, null, null);
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(optionForm, BorderLayout.CENTER);
      }
      else if(this.schemaObject.isSybaseIq())
      {
         captions = new JLabel[2];
         components = new JComponent[2];
         captions[0] = new JLabel(Messages.get(
               "IndexDialog.Label-IQUnique", "Unique:"));
         components[0] = this.uniqueCheck;
         captions[1] = new JLabel(Messages.get(
               "IndexDialog.Label-IQIndexType", "Index Type:"));
         components[1] = this.indexTypeField;

         optionForm = new FormPanel(captions, components, null, null);
         // The Index Type row is hidden outside properties mode. In properties mode it shows the
         // functionText that populateFromIndex copies in.
         if(this.mode != MODE_PROPERTIES)
         {
            captions[1].setVisible(false);
            components[1].setVisible(false);
         }

         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(optionForm, BorderLayout.CENTER);
      }
      else
      {
         captions = new JLabel[1];
         components = new JComponent[1];
         captions[0] = new JLabel(Messages.get(
               "IndexDialog.Label-OtherUnique", "Unique:"));
         components[0] = this.uniqueCheck;
         optionForm = new FormPanel(captions, components, null, null);
         // NCluster keeps the Unique box but disables it. collectIndex checks isEnabled, so the
         // index is never marked unique there.
         if(this.schemaObject.isNCluster())
         {
            this.uniqueCheck.setEnabled(false);
         }
         optionsPanel.setLayout(new BorderLayout());
         optionsPanel.add(optionForm, BorderLayout.CENTER);
      }

      // The General tab puts the name panel above a container holding, top to bottom, the schema
      // and table form, the columns grid and the options panel.
      containPanel.add(tableNamePanel, BorderLayout.NORTH);
      containPanel.add(columnsPanel, BorderLayout.CENTER);
      containPanel.add(optionsPanel, BorderLayout.SOUTH);

      this.tabPanels[0].setLayout(new BorderLayout());
      this.tabPanels[0].add(this.namePanel, BorderLayout.NORTH);
      this.tabPanels[0].add(containPanel, BorderLayout.CENTER);
   }


   /**
    * Example: Clustered on and Unique off enables all three radios; turning Unique on, or
    * Clustered off, disables them. Disabling does not clear the selection, and collectIndex reads
    * the radios whether enabled or not.
    */
   public
   void updateNonUniqueOptions()
   {
      boolean enable = this.clusteredCheck.isSelected() && !this.uniqueCheck.isSelected();

      this.noneRadio.setEnabled(enable);
      this.ignoreDuplicateRowsRadio.setEnabled(enable);
      this.allowDuplicateRowsRadio.setEnabled(enable);
   }


   /**
    * Unique on enables Allow Duplicate Nulls and disables Encoded Vector; Unique off does the
    * reverse. Selections are left as they are, and collectIndex honors Allow Duplicate Nulls and
    * Encoded Vector only while they are enabled.
    */
   public
   void syncDb2UniqueOptions()
   {
      this.allowDuplicateNullsCheck.setEnabled(this.uniqueCheck.isSelected());
      this.encodedVectorCheck.setEnabled(!this.uniqueCheck.isSelected());
   }


   /**
    * Encoded Vector on disables both Unique and Allow Duplicate Nulls. With it off, Unique is
    * enabled and Allow Duplicate Nulls follows Unique's state. A Unique box that stays ticked
    * while disabled is ignored by collectIndex, which checks isEnabled first.
    */
   public
   void syncDb2EncodedOptions()
   {
      this.uniqueCheck.setEnabled(!this.encodedVectorCheck.isSelected());
      this.allowDuplicateNullsCheck.setEnabled(!this.encodedVectorCheck.isSelected()
            &&
            this.uniqueCheck.isSelected());
   }


   /**
    * Called only when storageSupported is true. It nests ComponentPanels into a tablespace row
    * above titled General, Extents, Free Lists and Options groups, which are stacked in one card
    * of a CardLayout.
    */
   public
   void buildStorageTab()
   {
      // Sizes handed to ComponentPanel with each label and field group; a group with a longer
      // label gets a wider entry.
      final Dimension smallSize[] = new Dimension[]{new Dimension(65, 20)};
      final Dimension mediumSize[] = new Dimension[]{new Dimension(85, 20)};
      final Dimension wideSize[] = new Dimension[]{new Dimension(130, 20)};

      final Dimension spareSize[] = new Dimension[]{
            new Dimension(85, 20),
            new Dimension(85, 20)
      };

      final Dimension pairWideSize[] = new Dimension[]{
            new Dimension(85, 20),
            new Dimension(105, 20)
      };

      //-- Tablespace panel ----------------------------------------------------
      ComponentPanel tablespacePanel = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageTablespace",
                                    "Tablespace:")),
            this.tablespaceCombo
      },mediumSize);


      //-- General panel -------------------------------------------------------

      ComponentPanel pctFreeUpdatesPanel1 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StoragePercentFreeForUpdates",
                                    "Percent Free for Updates:")),
            this.pctFreeUpdatesField
      }, wideSize);

      ComponentPanel initialTransPanel11 = new ComponentPanel(
            new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageInitialTrans",
                                    "Initial Trans:")),
            this.initTransField
      }, smallSize);

      ComponentPanel maxTransPanel12 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageMaxTrans",
                                    "Max Trans:")),
            this.maxTransField
      }, smallSize);

      JComponent[] components = new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageInitialExtent",
                                    "Initial Extent:")),
            this.initialExtentField,
            this.initialExtentUnitCombo
         };

      ComponentPanel initialExtentPanel31 = new ComponentPanel(components,
                                                                   smallSize);

      ComponentPanel nextExtentPanel32 = new ComponentPanel(
            new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageNextExtent",
                                    "Next Extent:")),
            this.nextExtentField,
            this.nextExtentUnitCombo
      }, smallSize);

      ComponentPanel minExtentsPanel = new ComponentPanel(
            new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageMinExtents",
                                    "Min Extents:")),
            this.minExtentsField
      }, pairWideSize);

      ComponentPanel maxExtentsPanel = new ComponentPanel(
            new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageMaxExtents",
                                    "Max Extents:")),
            this.maxExtentsField
      }, pairWideSize);

      ComponentPanel pctIncreasePanel = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StoragePctIncrease",
                                    "Pct Increase:")),
            this.pctIncreaseField
      }, smallSize);

      ComponentPanel freeListsPanel1 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageFreeLists",
                                    "Free Lists:")),
            this.freeListsField
      }, smallSize);

      ComponentPanel freeGroupsPanel2 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageFreeGroups",
                                    "Free Groups:")),
            this.freeGroupsField
      }, smallSize);

      ComponentPanel parallelPanel1 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageParallel",
                                    "Parallel:")),
            this.parallelCombo
      }, smallSize);

      ComponentPanel loggingPanel2 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageLogging",
                                    "Logging:")),
            this.loggingCombo
      }, smallSize);

      ComponentPanel keyCompressionPanel32 = new ComponentPanel(
            new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageKeyCompression",
                                    "Key Compression:")),
            this.keyCompressionCombo
      }, new Dimension[]{new Dimension(100, 20)});

      ComponentPanel bufferPoolPanel31 = new ComponentPanel(new JComponent[]{
            new JLabel(Messages.get("IndexDialog.Label-StorageBufferPool",
                                    "Buffer Pool:")),
            this.bufferPoolCombo
      }, smallSize);

      JComponent[] components2 = new JComponent[]{
            initialTransPanel11,
            maxTransPanel12
         };

      // Inner rows use the boolean-first ComponentPanel form. The titled groups below use the
      // components-with-5-and-0 form and then get an EtchedTitledBorder.
      final ComponentPanel transPanel =
            new ComponentPanel(true, components2);

      JComponent[] components3 = new JComponent[]{
            pctFreeUpdatesPanel1
      };

      final ComponentPanel pctFreePanel = new ComponentPanel(true, components3);

      // General group: the transaction pair (initial and max trans) above the percent-free row.
      final ComponentPanel generalPanel = new ComponentPanel( new JComponent[]{
            transPanel,
            pctFreePanel
         }, 5, 0);

      generalPanel.setBorder(new EtchedTitledBorder(
            Messages.get("IndexDialog.BorderTitle-StorageGeneral",
                         "General"), new Insets(0, 0, 5, 0), new Insets(0,0,5,0)));


      //-- Extents panel -------------------------------------------------------

      components2 = new JComponent[]{
         initialExtentPanel31,
         nextExtentPanel32,
         pctIncreasePanel};

      final ComponentPanel sizePanel =
            new ComponentPanel(true, components2);
      sizePanel.setBorder(EtchedTitledBorder.getEmptyBorder());

      components3 = new JComponent[]{
            minExtentsPanel,
            maxExtentsPanel};

      final ComponentPanel extentsPanel = new ComponentPanel(true, components3);

      extentsPanel.setBorder(EtchedTitledBorder.getEmptyBorder());

      components2 = new JComponent[]{
            sizePanel,
            extentsPanel
      };


      // Extents group: the size row (initial extent, next extent, pct increase) above the min and
      // max extents row.
      final ComponentPanel extentsPanel2 = new ComponentPanel(components2, 5, 0);

      extentsPanel2.setBorder(new EtchedTitledBorder(
            Messages.get("IndexDialog.BorderTitle-StorageExtents",
                         "Extents"), new Insets(0, 0, 5, 0), new Insets(0,0,5,0)));


      //-- Options panel -------------------------------------------------------
      bufferPoolPanel31.setBorder(new EmptyBorder(0, 0, 0, 5));
      keyCompressionPanel32.setBorder(new EmptyBorder(0, 0, 0, 5));

      components2 = new JComponent[]{
            parallelPanel1,
            loggingPanel2 };

      final ComponentPanel optionsPanel1 = new ComponentPanel(true, components2);

      components2 = new JComponent[]{
            bufferPoolPanel31,
            keyCompressionPanel32};

      final ComponentPanel optionsPanel2 = new ComponentPanel(true, components2);

      components2 = new JComponent[]{
            optionsPanel1,
            optionsPanel2
         };

      final ComponentPanel optionsPanel3 = new ComponentPanel(components2, 5, 0);

      optionsPanel3.setBorder(new EtchedTitledBorder(Messages.get(
            "IndexDialog.BorderTitle-StorageOptions", "Options"), new Insets(0, 0, 5, 0), new Insets(0,0,5,0)));

      final ComponentPanel tablespaceGroupPanel = new ComponentPanel(new JComponent[]{
            tablespacePanel
      });

      //-- Free lists panel ----------------------------------------------------
      final ComponentPanel freeListsPanel = new ComponentPanel(new JComponent[]{
            freeListsPanel1,
            freeGroupsPanel2
      }, 5, 0);

      freeListsPanel.setBorder(new EtchedTitledBorder(
            Messages.get("IndexDialog.BorderTitle-StorageFreeLists",
                         "Free Lists"), new Insets(0, 0, 5, 0), new Insets(0,0,5,0)));

      components2 = new JComponent[]{
            generalPanel,
            extentsPanel2,
            freeListsPanel,
            optionsPanel3
         };

      final ComponentPanel storagePanel2 = new ComponentPanel(true, components2);

      // The card panel holds the single EXPLICIT_VALUE card, so it always shows the stacked
      // storage groups.
      CardLayout cards = new CardLayout();
      final JPanel layoutPanel = new JPanel(cards);
      layoutPanel.setBorder(new EtchedTitledBorder("", new Insets(0,10,10,10), new Insets(0,0,0,0)));

      layoutPanel.add(storagePanel2, EXPLICIT_VALUE);

      // Storage tab: the tablespace row on top, with the bordered card panel filling the rest.
      this.tabPanels[1].setLayout(new BorderLayout());
      this.tabPanels[1].add(tablespaceGroupPanel, BorderLayout.NORTH);
      this.tabPanels[1].add(layoutPanel, BorderLayout.CENTER);
   }


   /**
    * Used for properties mode and alter mode. Swing controls are disabled directly, the grid is
    * locked through its model, and Oracle storage fields go through setReadOnly. Because
    * uniqueCheck ends up disabled, collectIndex does not set the UNIQUE object id afterwards.
    */
   private
   void disableAllFields()
   {
      this.namePanel.setEnabled(false);
      this.schemaCombo.setEnabled(false);
      this.tableCombo.setEnabled(false);
      this.statusField.setEnabled(false);

      this.columnModel.disableEditing();

      this.uniqueCheck.setEnabled(false);
      this.clusteredCheck.setEnabled(false);
      this.ignoreDuplicateKeysCheck.setEnabled(false);
      this.bitmapCheck.setEnabled(false);
      this.indexTypeField.setEnabled(false);

      this.allowDuplicateNullsCheck.setEnabled(false);
      this.encodedVectorCheck.setEnabled(false);
      this.fillFactorSpinner.setEnabled(false);
      this.padIndexCheck.setEnabled(false);
      this.minPctUsedSpinner.setEnabled(false);
      this.allowReverseScanCheck.setEnabled(false);

      this.extraOptionCheck.setEnabled(false);

      this.pctIncreaseSpinner.setEnabled(false);
      this.pctFreeSpinner.setEnabled(false);
      this.initTransSpinner.setEnabled(false);
      this.maxTransSpinner.setEnabled(false);

      // Storage fields exist on screen only for Oracle, so setReadOnly is applied to them only
      // then.
      if(this.storageSupported)
      {
         this.setReadOnly(
               new JComponent[]{
               this.tablespaceCombo,
               this.pctFreeUpdatesField,
               this.initTransField,
               this.maxTransField,
               this.initialExtentField,
               this.initialExtentUnitCombo,
               this.nextExtentField,
               this.nextExtentUnitCombo,
               this.minExtentsField,
               this.maxExtentsField,
               this.pctIncreaseField,
               this.freeListsField,
               this.freeGroupsField,
               this.parallelCombo,
               this.loggingCombo,
               this.bufferPoolCombo,
               this.keyCompressionCombo
            }
         );
      }

   }


   final
   void loadIndexInfo()
   {
      // Reads the selected table's columns with ColumnReader, using the name panel's database and
      // the combos' schema and table. The result goes to setTableInfo, which ignores a null result
      // and keeps the current grid.
      String tableName = this.getTable();
      if(this.tableInfo != null && tableName == this.tableInfo._name)
      {
      }
      else
      {
         final TableInfo2 tableInfo2 = ColumnReader.readColumnsChecked(
               this.schemaObject, this._conn,
               this.namePanel.getDatabase(),
               getSchema(),
               tableName,
               false,
               true,
               true);

         this.setTableInfo(tableInfo2);
      }
   }


   /**
    * A null argument leaves tableInfo and the grid untouched.
    */
   private
   void setTableInfo(final TableInfo2 tiWithColumns)
   {
      if(tiWithColumns == null)
      {
         return;
      }

      // For a table other than the one held, tableInfo is replaced and the column model is rebound
      // to workingDefinition and that table. fireTableDataChanged then makes the grid redraw every
      // row.
      if(this.tableInfo == null || tiWithColumns._name !=
            this.tableInfo._name)
      {
         // New table, load table column info into working table info
         this.tableInfo = tiWithColumns;

         this.columnModel.setData(this.workingDefinition, this.tableInfo);
         this.columnModel.fireTableDataChanged();
      }
   }


   /**
    * Returns the database chosen in the name panel, not SQL text.
    */
   @Override
   public
   String getExtraSql()
   {
      return this.namePanel.getDatabase();
   }


   /**
    * Copies a stored definition into the controls; a null definition leaves them all untouched.
    * The control-to-field pairing used here, such as ignoreDuplicateKeysCheck with bitmap,
    * allowReverseScanCheck with clustered and padIndexCheck with valid, is mirrored in
    * collectIndex, so a change to one pairing must be made in both methods.
    */
   private
   void populateFromIndex(final IndexDefinition indexDefinition, final TableInfo2 tableInfo)
   {
      if(indexDefinition == null)
      {
         return;
      }

      // The grid is bound to the table before the combos are set, so the columns shown come from
      // the given table info and not from a new read.
      this.setTableInfo(tableInfo);

      this.selectSchemaAndTable(tableInfo._schema, tableInfo._name);

      // An objectId of UNIQUE ticks Unique and, when nullable, Allow Duplicate Nulls. Otherwise a
      // fillFactor of 5 ticks Encoded Vector.
      if(indexDefinition.objectId == IndexDefinition.UNIQUE)
      {
         this.uniqueCheck.setSelected(true);
         if(indexDefinition.nullable)
         {
            this.allowDuplicateNullsCheck.setSelected(true);
         }
      }
      else if(indexDefinition.fillFactor == 5)
      {
         this.encodedVectorCheck.setSelected(true);
      }
      // Position 6 is the value that marks a clustered index, matching what collectIndex writes
      // for a ticked Clustered box.
      if(indexDefinition.position == 6)
      {
         this.clusteredCheck.setSelected(true);
      }
      if(indexDefinition.bitmap)
      {
         this.ignoreDuplicateKeysCheck.setSelected(true);
      }
      // None is chosen when the index is unique, not clustered (position other than 6) or
      // compressed. Otherwise partitioned picks Ignore Duplicate Rows and not partitioned picks
      // Allow Duplicate Rows. Example: position 6, not unique, compressed false and partitioned
      // true give Ignore Duplicate Rows.
      if(indexDefinition.objectId == IndexDefinition.UNIQUE || indexDefinition.position != 6 || indexDefinition.compressed)
      {
         this.noneRadio.setSelected(true);
      }
      else if(indexDefinition.partitioned)
      {
         this.ignoreDuplicateRowsRadio.setSelected(true);
      }
      else if(!indexDefinition.partitioned)
      {
         this.allowDuplicateRowsRadio.setSelected(true);
      }
      // Used by Sybase IQ's Index Type field, which is visible only in properties mode.
      this.indexTypeField.setText(indexDefinition.functionText);
      if(indexDefinition.clustered)
      {
         this.allowReverseScanCheck.setSelected(true);
      }
      // A BITMAP object id ticks Bitmap; collectIndex writes BITMAP back whenever that box is
      // ticked.
      if(indexDefinition.objectId == IndexDefinition.BITMAP)
      {
         this.bitmapCheck.setSelected(true);
      }
      if(indexDefinition.valid)
      {
         this.padIndexCheck.setSelected(true);
      }

      // -1 means not set for maxExtents and parallelDegree, and it is shown as 0, the spinners'
      // minimum; collectIndex turns 0 back into -1. Example: a parallelDegree of -1 shows a fill
      // factor of 0, while a stored 80 shows and collects as 80.
      if(indexDefinition.maxExtents == -1)
      {
         this.pctIncreaseSpinner.setValue(0);
      }
      else
      {
         this.pctIncreaseSpinner.setValue(
               indexDefinition.maxExtents);
      }
      // initialTrans goes to initTransSpinner, pctUsed to maxTransSpinner, pctFree to
      // pctFreeSpinner and maxTrans to minPctUsedSpinner. collectIndex reads the same four pairs
      // back.
      this.initTransSpinner.setValue(indexDefinition.initialTrans);
      this.maxTransSpinner.setValue(indexDefinition.pctUsed);
      if(indexDefinition.parallelDegree == -1)
      {
         this.fillFactorSpinner.setValue(0);
      }
      else
      {
         this.fillFactorSpinner.setValue(indexDefinition.parallelDegree);
      }

      this.pctFreeSpinner.setValue(indexDefinition.pctFree);

      this.minPctUsedSpinner.setValue(indexDefinition.maxTrans);

      // Storage values are copied only for Oracle, and only when the definition carries
      // TableOptions.
      if(this.storageSupported && indexDefinition.table != null)
      {
         TableOptions tableOptions = indexDefinition.table;

         //-- General populate
         if(tableOptions.tablespace == null)
         {
            this.tablespaceCombo.selectText(DEFAULT_TABLESPACE);
         }
         else
         {
            this.tablespaceCombo.selectText(tableOptions.tablespace);
         }

         this.pctFreeUpdatesField.setText(tableOptions.pctFree);
         this.initTransField.setText(tableOptions.initTrans);
         this.maxTransField.setText(tableOptions.maxTrans);

         //-- Extents populate
         this.initialExtentField.setText(tableOptions.initialExtent);
         // Units are set to bytes because collectIndex stores extents as byte counts from
         // getBytes(), so the number shown is the stored one.
         this.initialExtentUnitCombo.setSelectedItem(SizeUnit.SIZE_BYTES);
         this.nextExtentField.setText(tableOptions.nextExtent);
         this.nextExtentUnitCombo.setSelectedItem(SizeUnit.SIZE_BYTES);
         this.minExtentsField.setText(tableOptions.minExtents);
         this.maxExtentsField.setText(tableOptions.maxExtents);
         this.pctIncreaseField.setText(tableOptions.pctIncrease);

         //-- Free lists populate
         this.freeListsField.setText(tableOptions.freeLists);
         // After the free list fields, each option combo falls back to its DEFAULT entry when the
         // stored option is null.
         this.freeGroupsField.setText(tableOptions.freeListGroups);

         //-- Options populate
         if(tableOptions.parallel == null)
         {
            this.parallelCombo.setSelectedItem("DEFAULT");
         }
         else
         {
            this.parallelCombo.setSelectedItem(tableOptions.parallel);
         }
         if(tableOptions.logging == null)
         {
            this.loggingCombo.setSelectedItem("DEFAULT");
         }
         else
         {
            this.loggingCombo.setSelectedItem(tableOptions.logging);
         }
         if(tableOptions.bufferPool == null)
         {
            this.bufferPoolCombo.setSelectedItem("DEFAULT");
         }
         else
         {
            this.bufferPoolCombo.setSelectedItem(tableOptions.bufferPool);
         }
         if(tableOptions.keyCompression == null)
         {
            this.keyCompressionCombo.setSelectedItem("DEFAULT");
         }
         else
         {
            this.keyCompressionCombo.setSelectedItem(tableOptions.keyCompression);
         }
      }

      if(this.mode == MODE_ALTER)
      {
      }
   }


   /**
    * Fills indexDefn from the controls. getChangeScript passes a fresh definition, so any field
    * not written here keeps that object's initial value; a null argument is ignored.
    */
   private
   void collectIndex(final IndexDefinition indexDefn)
   {
      if(indexDefn == null)
      {
         return;
      }

      indexDefn.name = this.namePanel.getName();
      indexDefn._database = this.namePanel.getDatabase();
      indexDefn._schema = this.namePanel.getSchema();
      // Columns come from the model's getSortedColumns rather than from workingDefinition
      // directly.
      indexDefn.columns = this.columnModel.getSortedColumns();

      // unique is always written as true; the Unique box is recorded in objectId instead, as
      // populateFromIndex expects.
      indexDefn.unique = true;


      // Unique and Allow Duplicate Nulls count only while enabled. A box greyed out by the Db2
      // sync rules, the NCluster branch or disableAllFields is ignored even if ticked.
      if(this.uniqueCheck.isEnabled() && this.uniqueCheck.isSelected())
      {
         indexDefn.objectId = IndexDefinition.UNIQUE;
         if(this.allowDuplicateNullsCheck.isEnabled() && this.allowDuplicateNullsCheck.isSelected())
         {
            indexDefn.nullable = true;
         }
      }

      // Encoded Vector follows the same enabled-and-ticked rule and is recorded as fillFactor 5.
      if(this.encodedVectorCheck.isEnabled() && this.encodedVectorCheck.isSelected())
      {
         indexDefn.fillFactor = 5;
      }

      // Clustered is read without an enabled check. When it is unticked, position keeps the fresh
      // definition's value.
      if(this.clusteredCheck.isSelected())
      {
         indexDefn.position = 6;
      }

      if(this.ignoreDuplicateKeysCheck.isSelected())
      {
         indexDefn.bitmap = true;
      }
      else
      {
         indexDefn.bitmap = false;
      }

      // If no radio is selected, compressed and partitioned both keep their prior values.
      if(this.noneRadio.isSelected())
      {
         indexDefn.compressed = true;
      }
      else if(this.ignoreDuplicateRowsRadio.isSelected())
      {
         indexDefn.compressed = false;
         indexDefn.partitioned = true;
      }
      else if(this.allowDuplicateRowsRadio.isSelected())
      {
         indexDefn.compressed = false;
         indexDefn.partitioned = false;
      }

      // Checked after Unique, so a ticked Bitmap box overwrites an objectId of UNIQUE with BITMAP.
      if(this.bitmapCheck.isSelected())
      {
         indexDefn.objectId = IndexDefinition.BITMAP;
      }

      indexDefn.sorted = false;

      if(this.allowReverseScanCheck.isSelected())
      {
         indexDefn.clustered = true;
      }
      else
      {
         indexDefn.clustered = false;
      }

      if(this.padIndexCheck.isSelected())
      {
         indexDefn.valid = true;
      }
      else
      {
         indexDefn.valid = false;
      }

      // Each spinner value is cast to Integer inside its own try block. A failure leaves that
      // field unchanged and the following reads still run.
      try
      {
         indexDefn.initialTrans = (Integer) this.initTransSpinner.getValue();
      }
      catch(Exception ex)
      {
      }

      try
      {
         indexDefn.pctUsed = (Integer) this.maxTransSpinner.getValue();
      }
      catch(Exception ex)
      {
      }


      try
      {
         indexDefn.maxExtents = (Integer) this.pctIncreaseSpinner.getValue();
      }
      catch(Exception ex)
      {
      }

      // 0 is turned into -1, meaning not set; populateFromIndex does the reverse.
      if(indexDefn.maxExtents == 0)
      {
         indexDefn.maxExtents = -1;
      }

      try
      {
         indexDefn.parallelDegree = (Integer) this.fillFactorSpinner.getValue();
      }
      catch(Exception ex)
      {
      }

      // Same 0-to-minus-1 rule for the fill factor, stored in parallelDegree.
      if(indexDefn.parallelDegree == 0)
      {
         indexDefn.parallelDegree = -1;
      }

      try
      {
         indexDefn.maxTrans = (Integer) this.minPctUsedSpinner.getValue();
      }
      catch(Exception ex)
      {
      }


      try
      {
         indexDefn.pctFree = (Integer) this.pctFreeSpinner.getValue();
      }
      catch(Exception ex)
      {
      }


      // TableOptions is present only when getChangeScript created it, which it does for Oracle
      // alone.
      if(this.storageSupported && indexDefn.table != null)
      {
         TableOptions tableOptions = indexDefn.table;

         //-- General collect
         tableOptions.tablespace = (String) this.tablespaceCombo.getSelectedItem();
         // No selection, or the DEFAULT_TABLESPACE entry, becomes null, the value
         // populateFromIndex maps back to that entry.
         if(tableOptions.tablespace == null || tableOptions.tablespace.equals(DEFAULT_TABLESPACE))
         {
            tableOptions.tablespace = null;
         }

         tableOptions.pctFree = this.pctFreeUpdatesField.getText();
         tableOptions.initTrans = this.initTransField.getText();
         tableOptions.maxTrans = this.maxTransField.getText();

         //-- Extents collect
         try
         {
            // getBytes() combines the number and the chosen unit into bytes. Any exception stores
            // null for that extent instead of aborting the rest of the collection.
            tableOptions.initialExtent = this.initialExtentSizeField.getBytes().toString();
         }
         catch(Exception ex)
         {
            tableOptions.initialExtent = null;
         }

         try
         {
            tableOptions.nextExtent = this.nextExtentSizeField.getBytes().toString();
         }
         catch(Exception ex)
         {
            tableOptions.nextExtent = null;
         }

         tableOptions.minExtents = this.minExtentsField.getText();
         tableOptions.maxExtents = this.maxExtentsField.getText();
         tableOptions.pctIncrease = this.pctIncreaseField.getText();

         //-- Free lists collect
         tableOptions.freeLists = this.freeListsField.getText();
         tableOptions.freeListGroups = this.freeGroupsField.getText();

         //-- Options collect
         tableOptions.parallel = this.parallelCombo.getSelectedString();
         tableOptions.logging = this.loggingCombo.getSelectedString();
         tableOptions.bufferPool = this.bufferPoolCombo.getSelectedString();
         tableOptions.keyCompression = this.keyCompressionCombo.getSelectedString();
      }
   }

   /**
    * Ends any edit still open in the columns grid, so its value reaches the model before
    * getChangeScript collects the columns.
    */
   @Override
   public
   void prepareChanges()
   {
      TableCellEditor tableCE = this.columnTable.getCellEditor();
      if(tableCE != null)
      {
         tableCE.stopCellEditing();
      }
   }


   /**
    * Collects the controls into a new definition and validates it. A failed check returns sequence
    * 2, with a message in objectName, a comment line in ownerName and the component to focus. An
    * unchanged alter returns sequence 0. Otherwise it returns sequence 1 with the SQL in
    * ownerName.
    */
   @Override
   public
   ScriptInfo getChangeScript()
   {
      final IndexDefinition indexDefinition = new IndexDefinition("", "", "",
                                                                  true, 0, 0);
      // TableOptions is attached only for Oracle, which is what lets collectIndex copy storage
      // fields.
      if(this.storageSupported)
      {
         indexDefinition.table = new TableOptions();
      }

      this.collectIndex(indexDefinition);

      final ScriptInfo scriptInfo = new ScriptInfo();

      // Checks run in order and the first failure returns: an empty name first, then a name with
      // angle brackets such as the default placeholder, then, only when creating, an empty column
      // list.
      if(indexDefinition.name.length() == 0)
      {
         scriptInfo.sequence = 2;
         scriptInfo.objectName =
               Messages.get(
                     "IndexDialog.Msg-IndexNameRequired",
                     "You must specify an index name.");
         scriptInfo.ownerName =
               Messages.get(
                     "IndexDialog.Msg-RequiredIndexName",
                     "/* Required: Index name */");
         scriptInfo.index = 0;
         // The name field is returned as the component to focus so the user lands on the value to
         // fix.
         scriptInfo.component = this.namePanel.nameField;

         return scriptInfo;
      }
      else if(InputValidator.containsAngleBrackets(indexDefinition.name))
      {
         scriptInfo.sequence = 2;
         scriptInfo.objectName =
               Messages.get(
                     "IndexDialog.IndexNameInvalidChar",
                     "Index name has invalid characters.");
         scriptInfo.ownerName =
               Messages.get(
                     "IndexDialog.InvalidCharIndexName",
                     "/* Invalid: Index name has invalid characters */");
         scriptInfo.index = 0;
         scriptInfo.component = this.namePanel.nameField;
         return scriptInfo;
      }
      else if(this.mode == MODE_CREATE
            &&
            indexDefinition.columns.size() == 0)
      {
         scriptInfo.sequence = 2;
         scriptInfo.objectName =
               Messages.get(
                     "IndexDialog.Msg-ColumnsRequired",
                     "You must select at least one column for the index by clicking on the sequence cell of the row.");
         scriptInfo.ownerName =
               Messages.get(
                     "IndexDialog.Msg-RequiredColumns",
                     "/* Required: Index column selection */");
         scriptInfo.index = 0;
         // For the column check, the grid is returned as the focus component, since sequences are
         // set by clicking its cells.
         scriptInfo.component = this.columnTable;
         return scriptInfo;
      }

      // sameName stays true outside alter mode and is read only in the alter branch below.
      boolean sameName = true;
      if(this.mode == MODE_ALTER)
      {
         // Names are compared after trimming, so "IX_A " against "IX_A" counts as unchanged and
         // gives the no-changes result.
         sameName = indexDefinition.getName().trim().equals(this.indexDefinition.getName().trim());

         // Only a rename can be applied to an existing index
         if(sameName)
         {
            scriptInfo.sequence = 0;
            scriptInfo.objectName =
                  Messages.get(
                        "IndexDialog.Msg-NoChangesMade",
                        "No changes have been made.");
            scriptInfo.ownerName =
                  Messages.get(
                        "IndexDialog.Msg-MadeNoChanges",
                        "/* No changes have been made */");
            scriptInfo.index = 0;
            scriptInfo.component = this.namePanel.nameField;
            return scriptInfo;
         }
      }

      String script = "";
      final String endOfStmt = "\n";
      // Create mode asks IndexSqlWriter for the full statement, passing the collected definition,
      // the grid's table info and a newline-plus-tab string.
      if(this.mode == MODE_CREATE)
      {
         script = IndexSqlWriter.createIndexSql(this.schemaObject,
                                                indexDefinition, this.tableInfo, "\n\t",
                                                ownerName, tableName, true);
      }
      else if(this.mode == MODE_ALTER)
      {
         script = "";

         // Alter mode emits only a rename from the original definition to the collected one,
         // followed by the batch separator on its own line. A null result from renameIndexSql
         // leaves the script empty.
         if(!sameName)
         {
            final String alterScript =
                  IndexSqlWriter.renameIndexSql(this.schemaObject,
                                                this.indexDefinition,
                                                indexDefinition,
                                                this.tableInfo, ownerName,
                                                tableName, true);
            if(alterScript != null)
            {
               script += alterScript;
               script += endOfStmt + batchSeparator + endOfStmt;
            }
         }

         script += "";
      }

      // Properties mode matches neither branch above, so it also arrives here with sequence 1 and
      // an empty script.
      scriptInfo.sequence = 1;
      scriptInfo.ownerName = script;
      return scriptInfo;
   }


   /**
    * 2 for Oracle and 1 otherwise, matching the arrays built in buildTabPanels.
    */
   @Override
   public
   int getTabCount()
   {
      return this.storageSupported ? IndexDialog.storageTabTitles.length : IndexDialog.titles.length;
   }


   /**
    * tabIndex must be below getTabCount; a larger index throws ArrayIndexOutOfBoundsException from
    * the title array.
    */
   @Override
   public
   String getTabTitle(final int tabIndex)
   {
      return this.storageSupported ? IndexDialog.storageTabTitles[tabIndex] :
            IndexDialog.titles[tabIndex];
   }


   /**
    * Same bound as getTabTitle: tabPanels has exactly getTabCount entries.
    */
   @Override
   public
   JPanel getTabPanel(final int tabIndex)
   {
      return this.tabPanels[tabIndex];
   }


   @Override
   public Icon getTabIcon(int tabIndex)
   {
      return this.tabIcons[tabIndex];
   }


   /**
    * Public view of isUniqueOptionSupported.
    */
   public
   boolean isIndexOptionsEnabled()
   {
      return this.isUniqueOptionSupported();
   }


   /**
    * True for Db2 LUW 8.1 or later, Informix, SQL Server, Oracle, PostgreSQL, NCluster, Sybase
    * Anywhere and Sybase IQ, and for Derby only when isSpecialIndex holds. initComponents uses it
    * in alter mode to decide whether the name stays editable.
    */
   private
   boolean isUniqueOptionSupported()
   {
      boolean result = false;

      if(
            (this.schemaObject.isDerby() && this.isSpecialIndex())
                  ||
                  this.schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)
                  ||
                  this.schemaObject.isInformix()
                  ||
                  this.schemaObject.isSqlServer()
                  ||
                  this.schemaObject.isOracle()
                  ||
                  this.schemaObject.isPostgres()
                  ||
                  this.schemaObject.isNCluster()
                  ||
                  this.schemaObject.isSybaseAnywhere()
                  ||
                  this.schemaObject.isSybaseIq()
            )
      {
         result = true;
      }
      return result;
   }


   /**
    * Asks NameMatcher about the starting definition for this schema object. In the code shown,
    * only the Derby case of isUniqueOptionSupported calls it.
    */
   private
   boolean isSpecialIndex()
   {
      return NameMatcher.namesMatch(this.indexDefinition, this.schemaObject);
   }
} // IndexDialog
