package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for creating, modifying or showing a Table Type.
 */
public class TableTypeDialog extends CommonSchemaDialog
{
   // Constants ---------------------------------------------------------------

   private static final String NEW = Messages.get("TableTypeDialog.NEW_TABLE_TYPE_NAME", "<NEW_TABLE_TYPE_NAME>");

   /**
    * First entry of the schema combo and means "no schema". readFields turns it into a null
    * schema.
    */
   private static final String noneItem =
      Messages.get("TableTypeDialog.ComboBox-None", "<None>");

   // Name that appears on tabs: general table properties
   private static final String[] titles = {
         Messages.get("TableTypeDialog.TabTitle-General", "General") };

   // Instance variables ------------------------------------------------------

   // Arrays of visual tab components
   // Tab icons are loaded from resources
   private JPanel[] tabPanels = null;
   private Icon[] tabIcons = null;

   // Components on "General" tab
   private DatabaseSchemaPanel editor;
   private JLabel schemaLabel = new JLabel(Messages.get("TableTypeDialog.Label-Schema", "Schema:"));
   private StrictComboBox schemaCombo = new StrictComboBox();
   private JLabel typeLabel = new JLabel(Messages.get("TableTypeDialog.Label-Type", "Type:"));
   private StrictComboBox typeCombo = new StrictComboBox();
   private JLabel lengthLabel = new JLabel(Messages.get("TableTypeDialog.Label-Length", "Length:"));
   private JTextField lengthField = new JTextField();
   private JLabel precisionLabel = new JLabel(Messages.get("TableTypeDialog.Label-Precision", "Precision:"));
   private JTextField precisionField = new JTextField();
   private JLabel scaleLabel = new JLabel(Messages.get("TableTypeDialog.Label-Scale", "Scale:"));
   private JTextField scaleField = new JTextField();
   private JCheckBox refCheckBox = new JCheckBox(Messages.get("TableTypeDialog.CheckBox-UserDefinedObject", "User defined object will be a reference (REF)"));

   // Lists of data types
   private ArrayList systemTypes = null;
   private ArrayList userTypes = null;

   // Data type on initial entry to constructor
   private UserDefinedType originalInfo = null;

   // Copy of the original, used to populate the fields
   private UserDefinedType originalCopy = null;

   /** Dialog title. */
   public static final String TITLE =
      Messages.get("TableTypeDialog.DialogTitle", "Table Type");

   // Constructors ------------------------------------------------------------

   /** 
    * Build new Table Type dialog box.
    */
   public TableTypeDialog(Frame parent,
      ConnectionProfile prof, Connection conn, String database, int mode)
   {
      super(parent, TITLE, 525, 420, prof, conn, mode);

      editor = new DatabaseSchemaPanel(schemaObject, _conn, database, true);
      // With its default text the placeholder contains angle brackets, so getChangeScript rejects
      // it until the user types a real name.
      editor.setName(NEW);

      initComponents();
   }

   /**
    * Build Table Type dialog from a parsed Table Type structure.
    * @param info Holds information about a table type.
    */
   public TableTypeDialog(Frame parent,
      ConnectionProfile prof, Connection conn, UserDefinedType info, int mode)
   {
      super(parent, TITLE, 525, 420, prof, conn, mode);

      // Make a copy
      originalInfo = info;
      // The dialog edits and shows the copy, so the UserDefinedType passed in is not written to.
      originalCopy = originalInfo.copy();

      editor = new DatabaseSchemaPanel(schemaObject, _conn,
         originalInfo._database, originalInfo._schema,
         originalInfo._name, false);

      initComponents();

      populateFields(originalCopy);
   }

   // Implementation of CommonSchemaDialog --------------------------------------

   @Override
   public void initComponents()
   {   
      // Set tab titles.
      tabPanels = new JPanel[titles.length];
      // Exactly one tab; getTabPanel and getTabIcon index these arrays with titles' indices.
      tabPanels[0] = new JPanel(new BorderLayout());

      // Set tab icons.
      tabIcons = new Icon[titles.length];
      tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

      // First tab: general properties
      tabPanels[0].setBorder(EtchedTitledBorder.createPaddedBorder());

      editor.clearBorder(); // no need to see it twice

      ServerObjectModel som = editor.getSchemaLoader();

      // Added before the schema list so index 0 is always "none". populateFields relies on this
      // when no schema is stored.
      schemaCombo.addItem(noneItem);
      schemaCombo.addItemList(som.getSchemaList());
      schemaCombo.addItemListener(new TableTypeDialogSelectedItemListener(this));
      // Must be loaded before refreshTypeList and updateFieldStates, which both read systemTypes.
      systemTypes = DbMetadata.getDataTypes(schemaObject, schemaObject.getRdbms() , false);
      refreshTypeList();
      typeCombo.addItemListener(new TableTypeDialogTypeComboListener(this));

      // Row 0 holds the labels and row 1 the inputs; items at the same index form one labelled
      // row.
      JComponent[][] pairs = {
         {
            schemaLabel,
            typeLabel,
            lengthLabel,
            precisionLabel,
            scaleLabel,
         },
         {
            schemaCombo,
            typeCombo,
            lengthField,
            precisionField,
            scaleField,
         },
      };

      Dimension[] dims = {
         new Dimension(65, 20),
         new Dimension(200, 20)
      };
      SizedGridPanel pairPanel = new SizedGridPanel(pairs, dims);

      JPanel typePanel = new JPanel(new BorderLayout());
      typePanel.setBorder(new EtchedTitledBorder(Messages.get("TableTypeDialog.BorderTitle-DataType", "Datatype")));
      typePanel.add(pairPanel, BorderLayout.NORTH);
      typePanel.add(refCheckBox, BorderLayout.SOUTH);

      ComponentGroup cg = new ComponentGroup(new JComponent[] {editor, typePanel});
      tabPanels[0].add(cg, BorderLayout.CENTER);


      refreshTypeList();
      updateFieldStates((String)typeCombo.getSelectedItem());

      // The tab arrays are filled first, because the getTab* methods index them without a null
      // check.
      super.initComponents();

      // Mode 1 creates, mode 2 replaces and mode 3 only shows, as populateFields and
      // getChangeScript treat them.
      if (mode == MODE_CREATE || mode == MODE_PROPERTIES)
         addWindowCloseHandler(editor.nameField);
      if (mode == MODE_ALTER)
         addWindowCloseHandler(schemaCombo);

      editor.setOtherComponent(schemaCombo);
   }

   // Visual Tab component methods --------------------------------------------

   /** 
    * Initialize dialog box fields with structure information.
    * @param info structure containing information needed to create statement.
    */
   private void populateFields(UserDefinedType info)
   {
      if (info == null)
         return;

      // Populate fields with table information.
      // Show <NEW_TABLE_TYPE_NAME> in name field
      if (mode == MODE_CREATE)
         editor.setName(NEW);
      else {
         editor.setName(info._name);
         editor.selectDatabase(info._database);
         editor.selectSchema(info._schema);
      }

      // The schema of the data type is held in sourceText
      if (info.sourceText != null && info.sourceText.length() > 0)
         schemaCombo.selectText(info.sourceText);
      else
         schemaCombo.setSelectedIndex(0);

      // Fields are reused: headerText holds the data type, ownerName the length, tablespaceName
      // the precision, storageClause the scale, and isSystem the REF flag.
      if (info.headerText != null && info.headerText.length() > 0)
         typeCombo.selectText(info.headerText);

      if (info.ownerName != null)
         lengthField.setText(info.ownerName);

      if (info.tablespaceName != null)
         precisionField.setText(info.tablespaceName);

      if (info.storageClause != null)
         scaleField.setText(info.storageClause);

      refCheckBox.setSelected(info.isSystem);

      // Rebuilds the type list for the schema selected above, then sets field states for the type
      // now selected.
      refreshTypeList();
      updateFieldStates((String)typeCombo.getSelectedItem());

      if (mode == MODE_PROPERTIES)
         disableEditing();
   }

   /** 
    * Copy component values back to internal data structure.
    * @param info structure containing information copied from views.
    */
   private void readFields(UserDefinedType info)
   {
      if (info == null)
         return;

      // Copy contents of dialog fields to table fields.
      info._name = editor.getName();
      info._database = editor.getDatabase();
      info._schema = editor.getSchema();

      info.headerText = (String)typeCombo.getSelectedItem();

      String owner = (String)schemaCombo.getSelectedItem();
      // The schema is dropped for "none" and for system types, so only user-defined types carry a
      // schema.
      if (owner.equals(noneItem) || systemTypes.contains(info.headerText))
         owner = null;
      info.sourceText = owner;

      // Text is copied even from disabled fields; only getChangeScript's checks look at isEnabled.
      info.ownerName = lengthField.getText();
      info.tablespaceName = precisionField.getText();
      info.storageClause = scaleField.getText();

      info.isSystem = refCheckBox.isSelected();
   }

   /** 
    * Get SQL statement to create or change a Table Type.
    * Does not execute it.
    * @return ScriptInfo with the SQL, or with the message of a failed validation.
    */
   @Override
   public ScriptInfo getChangeScript()
   {
      // readFields overwrites the empty name, database and schema given here.
      UserDefinedType userInfo = new UserDefinedType("", "", "");
      readFields(userInfo);

      ScriptInfo script = new app.ui.ScriptInfo();

      // Checks run in order and the first failure returns. sequence 2 marks a failure, objectName
      // holds the message, ownerName a SQL comment, and component the field concerned.
      if (userInfo._name.length() == 0) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-TableTypeNameRequired", "You must specify a table type name.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredTableTypeName", "/* Required: Table Type name */");
         script.index = 0;
         script.component = editor.nameField;
         return script;
      }

      if (InputValidator.containsAngleBrackets(userInfo._name)) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-TableTypeInvalidChars", "Table Type name has invalid characters.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-InvalidCharsTableType", "/* Invalid: Table Type name has invalid characters */");
         script.index = 0;
         script.component = editor.nameField;
         return script;
      }

      // Only enabled fields are checked. An empty field fails here, before the numeric check
      // below.
      if (lengthField.isEnabled() && lengthField.getText().trim().length() == 0) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-DataTypeLengthRequired", "You must specify a data type length.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredDataTypeLength", "/* Required: data type length */");
         script.index = 0;
         script.component = lengthField;
         return script;
      }

      if (lengthField.isEnabled() && !InputValidator.isNumeric(lengthField.getText())) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-NumericValueLengthRequired", "You must specify a numeric value for length.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredNumericValueLength", "/* Required: Numeric length */");
         script.index = 0;
         script.component = lengthField;
         return script;
      }

      if (precisionField.isEnabled() && precisionField.getText().trim().length() == 0) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-DataTypePrecisionRequired", "You must specify a data type precision.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredDataTypePrecision", "/* Required: data type precision */");
         script.index = 0;
         script.component = precisionField;
         return script;
      }

      if (precisionField.isEnabled() && !InputValidator.isNumeric(precisionField.getText())) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-NumericValuePrecisionRequired", "You must specify a numeric value for the precision.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredNumericValuePrecision", "/* Required: Numeric precision */");
         script.index = 0;
         script.component = precisionField;
         return script;
      }

      if (scaleField.isEnabled() && scaleField.getText().trim().length() == 0) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-DataTypeScaleRequired", "You must specify a data type scale.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredDataTypeScale", "/* Required: data type scale */");
         script.index = 0;
         script.component = scaleField;
         return script;
      }

      if (scaleField.isEnabled() && !InputValidator.isNumeric(scaleField.getText())) {
         script.sequence = 2;
         script.objectName = Messages.get("TableTypeDialog.Msg-NumericValueScaleRequired", "You must specify a numeric value for scale.");
         script.ownerName = Messages.get("TableTypeDialog.Msg-RequiredNumericValueScale", "/* Required: Numeric scale */");
         script.index = 0;
         script.component = scaleField;
         return script;
      }

      StringBuilder buffer = new StringBuilder("");
      // Any other mode, such as 3, leaves the buffer empty and returns an empty script with
      // sequence 1.
      if (mode == MODE_CREATE)
         buffer.append(app.ui.SqlTypeScripts.createTypeSql(
            schemaObject, userInfo, "\n\t", ownerName, tableName, true));
      else if (mode == MODE_ALTER)
         buffer.append(app.ui.SqlTypeScripts.createOrReplaceTypeSql(
            schemaObject, userInfo, "\n\t", ownerName, tableName, true));

      // Wrap the result returned to caller.
      script.sequence = 1;
      script.ownerName = buffer.toString();

      return script;
   }

   // Implementation of dialog-specific methods ----------------------------------

   /** Update availability of data type fields. */
   final void updateFieldStates(String dataType)
   {
      // For a system type, whether length, scale and precision are enabled comes from the flags of
      // its DataTypeInfo. User-defined types disable all three and allow REF.
      if (systemTypes.contains(dataType)) {
         DataTypeInfo info = TableColumn2.findTypeInfo(schemaObject, dataType, null);

         lengthField.setEnabled(info.isAutoIncrement());
         scaleField.setEnabled(info.isCurrency());
         precisionField.setEnabled(info.isCaseSensitive());
         refCheckBox.setEnabled(false);
      } else {
         lengthField.setEnabled(false);
         scaleField.setEnabled(false);
         precisionField.setEnabled(false);
         refCheckBox.setEnabled(true);
      }
   }

   /** 
    * Rebuild the contents of the Type combo box from the system data types
    * and the user-defined types of the selected schema.
    */
   final void refreshTypeList()
   {
      // Build list of user-defined ARRAY Types.
      // Build list of user-defined OBJECT Types.
      // Build list of user-defined NESTED Table Types.
      userTypes = new ArrayList();
      // With "none" or no schema selected, only the system types are listed.
      String selectedSchema = (String)schemaCombo.getSelectedItem();
      if (selectedSchema != null && !selectedSchema.equals(noneItem)) {
         ArrayList arrayList = OracleArrayTypeQuery.findArrayTypes(schemaObject,
            _conn, editor.getDatabase(), selectedSchema);

         ArrayList objList = TypeCatalogQueries.listTypes(schemaObject,
            _conn, editor.getDatabase(), selectedSchema);

         ArrayList udtList = CollectionTypeQuery.listCollectionTypes(schemaObject,
            _conn, editor.getDatabase(), selectedSchema);

         // Each query result may be null, and that kind is then skipped.
         if (arrayList != null)
            for (Iterator itor = arrayList.iterator(); itor.hasNext(); )
               userTypes.add(((app.ui.ArrayTypeInfo)itor.next())._name);

         if (objList != null)
            for (Iterator itor = objList.iterator(); itor.hasNext(); )
               userTypes.add(((app.ui.SchemaObject6)itor.next())._name);

         if (udtList != null)
            for (Iterator itor = udtList.iterator(); itor.hasNext(); )
               userTypes.add(((app.ui.UserDefinedType)itor.next())._name);

         // Put userDefinedTypes in alpabetical order.
         Collections.sort(userTypes);
      }

      // The selection is saved before the combo is cleared and restored afterwards, so a rebuild
      // keeps the chosen type when it is still listed.
      String selectedType = (String)typeCombo.getSelectedItem();
      typeCombo.removeAllItems();
      // System types come first in their given order; only the user types are sorted.
      typeCombo.addItemList(systemTypes);
      typeCombo.addItemList(userTypes);
      typeCombo.selectText(selectedType);
   }

   /** Disable the editable fields. */
   public void disableEditing()
   {
      schemaCombo.setEnabled(false);

      typeCombo.setEnabled(false);
      lengthField.setEnabled(false);
      precisionField.setEnabled(false);
      scaleField.setEnabled(false);

      refCheckBox.setEnabled(false);
   }

   // Tabs: Implementation of CommonSchemaDialog methods

   /**
    * This method will be called by CommonSchemaDialog to get the number of tabs
    * it needs to display.
    * @return The number of tabs required.
    */
   @Override
   public int getTabCount()
   {
      return titles.length;  // All tabs
   }

   /**
    * This method will be called by CommonSchemaDialog to get the label to display
    * on a table tab.
    * @param index The number of the tab being requested.
    * @return The text label for the tab.
    */
   @Override
   public String getTabTitle(int index)
   {
      // index must be below titles.length, which is 1 here.
      return titles[index];
   }

   /**
    * This method will be called by CommonSchemaDialog to get the icon to display
    * on a table tab.
    * @param index The number of the tab being requested.
    * @return The icon for the tab.
    */
   @Override
   public Icon getTabIcon(int index)
   {
      return tabIcons[index];
   }

   /**
    * This method will be called by CommonSchemaDialog to get the panel to display
    * on a table tab.
    * @return The Panel object to use for the tab.
    */
   @Override
   public JPanel getTabPanel(int index)
   {
      return tabPanels[index];
   }
}
