/*
 * Builds a one-tab dialog that defines or edits an array type whose element is either a built-in
 * type or a user type from a chosen schema, and turns its inputs into a create or
 * create-or-replace script. Each constructor builds the name panel and then calls initComponents.
 * The edit constructor then fills the controls from a copy of the given info. reloadTypeOptions
 * rebuilds the type list from the selected schema, and updateEnabledFields turns on only the
 * detail controls that fit the selected type. getChangeScript copies the controls into a fresh
 * info, checks them in a fixed order, and returns either the first error or the generated SQL.
 */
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

public final class ArrayTypeDialog extends CommonSchemaDialog {

  //Tab titles
  private static final String[] titles = {
      Messages.get("ArrayTypeDialog.TabTitle-General", "General")
      };

  /**
   * Stays null until initComponents fills it, so the tab accessors only work after that call.
   */
  private JPanel[] tabPanels = null;

  private Icon[] tabIcons = null;

  /**
   * Holds the type's own name, database and schema; each constructor creates it before
   * initComponents, which reads its schema loader and name field.
   */
  private DatabaseSchemaPanel namePanel = null;


  private JLabel sizeLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Size", "Size:"));
  private JTextField sizeField = new JTextField();

  // Owner, Type and Details
  private JLabel schemaLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Schema", "Schema:"));
  private StrictComboBox schemaCombo = new StrictComboBox();

  private JLabel typeLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Type", "Type:"));
  private StrictComboBox typeCombo = new StrictComboBox();
  private JLabel lengthLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Length",  "Length:"));
  private JTextField lengthField = new JTextField();
  private JLabel precisionLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Precision", "Precision:"));
  private JTextField precisionField = new JTextField();
  private JLabel scaleLabel = new JLabel(
      Messages.get("ArrayTypeDialog.Label-Scale", "Scale:"));
  private JTextField scaleField = new JTextField();
  private JCheckBox userDefinedCheckBox = new JCheckBox(
      Messages.get("ArrayTypeDialog.CheckBox-UserDefinedObject", "User defined object will be a reference (REF)"));

  /**
   * Loaded once in initComponents; membership in this list is what marks a type as built-in, both
   * for field enabling and for dropping the element schema in copyFieldsTo.
   */
  private ArrayList builtinTypeNames = null;
  /**
   * Replaced with a new list on every reloadTypeOptions call and filled only when a real schema is
   * selected.
   */
  private ArrayList userTypeNames = null;

  /**
   * Null for a new type; set only by the edit constructor.
   */
  private ArrayTypeInfo sourceType = null;
  /**
   * Result of copy() on the source info; this is what populateFields reads from.
   */
  private ArrayTypeInfo sourceDetails = null;

  /**
   * Placeholder name shown for a new type; its default text contains angle brackets, so leaving it
   * unchanged fails the invalid-characters check in getChangeScript.
   */
  private static final String NEW = Messages.get("ArrayTypeDialog.NEW_ARRAY_TYPE_NAME",  "<NEW_ARRAY_TYPE_NAME>");
  /**
   * First schema choice, meaning no element schema: reloadTypeOptions then adds no user types, and
   * copyFieldsTo stores a null schema.
   */
  private static final String NONE_OPTION = Messages.get("ArrayTypeDialog.ComboBox-None", "<None>") ;

  /** Opens the dialog for a new, empty array type. */
  public ArrayTypeDialog(Frame owner,
                 ConnectionProfile profile,
                 Connection connection,
                 String database, int mode) {
    super(owner, "", 525, 445, profile, connection, mode);

    namePanel = new DatabaseSchemaPanel(schemaObject, _conn,
                                        database, true);
    namePanel.setName(NEW);
    // A new type starts with size 1, which already passes both size checks in getChangeScript.
    sizeField.setText("1");

    initComponents();
    }

  public ArrayTypeDialog(Frame owner,
                         ConnectionProfile profile,
                         Connection connection,
                         ArrayTypeInfo info,
                         int mode) {
    super(owner, "", 525, 445, profile, connection, mode);

    sourceType = info;
    sourceDetails = sourceType.copy();

    namePanel = new DatabaseSchemaPanel(schemaObject, _conn,
                                        sourceType._database,
                                        sourceType._schema,
                                        sourceType._name, false);
    initComponents();
    // Runs after initComponents because it selects entries in combos that initComponents fills.
    populateFields(sourceDetails);
    }

  public void initComponents() {
    setTitle(Messages.get("ArrayTypeDialog.DialogTitle", "Array Type"));
    // Both arrays are sized from titles, so index 0 is the only slot filled.
    tabPanels = new JPanel[titles.length];
    tabPanels[0] = new JPanel(new BorderLayout());

    // Set tab icons
    tabIcons = new Icon[titles.length];
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    // Set panel borders
    tabPanels[0].setBorder(EtchedTitledBorder.createPaddedBorder());

    //Size
    JComponent[][] JComponentBox3 = {
          {sizeLabel},
          {sizeField}
        };

        // Widths of the label column and the field column for the single Size row.
        Dimension[] BoxDimensions3 = {
          new Dimension(80, 20), new Dimension(200, 20)
        };


    SizedGridPanel sizePanel = new SizedGridPanel(JComponentBox3, BoxDimensions3);
    namePanel.clearBorder();
    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.add(namePanel, BorderLayout.NORTH);
    // The Size row sits directly under the name, database and schema controls.
    topPanel.add(sizePanel, BorderLayout.SOUTH);

    ServerObjectModel sloader = namePanel.getSchemaLoader();
    schemaCombo.addItem(NONE_OPTION);
    schemaCombo.addItemList(sloader.getSchemaList());
    schemaCombo.addItemListener(new ArrayTypeDialogSchemaComboListener(this));

    // Must be loaded before reloadTypeOptions, which puts these names at the top of the type
    // combo, and before updateEnabledFields, which tests membership in this list.
    this.builtinTypeNames = DbMetadata.getDataTypes(schemaObject, schemaObject.getRdbms(), false);
    reloadTypeOptions();
    typeCombo.setStrict(true);
    typeCombo.addItemListener(new ArrayTypeDialogTypeComboListener(this));


    JComponent[][] JComponentBox = {
      {schemaLabel, typeLabel, lengthLabel, precisionLabel, scaleLabel},
      {schemaCombo, typeCombo, lengthField, precisionField, scaleField}
    };

    Dimension[] BoxDimensions = {
      new Dimension(65, 20), new Dimension(200, 20)
    };


    SizedGridPanel GridPanel = new SizedGridPanel(JComponentBox, BoxDimensions);

    JPanel p1 = new JPanel(new BorderLayout());
    p1.setBorder(new EtchedTitledBorder(
        Messages.get("ArrayTypeDialog.BorderTitle-DataType", "Datatype")));
    p1.add(GridPanel, BorderLayout.NORTH);
    p1.add(userDefinedCheckBox, BorderLayout.SOUTH);

    ComponentGroup pl = new ComponentGroup(new JComponent[] {topPanel, p1});
    tabPanels[0].add(pl, BorderLayout.CENTER);

    reloadTypeOptions();
    // Sets the length, precision, scale and REF controls to match whatever type is selected at
    // startup.
    updateEnabledFields((String) typeCombo.getSelectedItem());

    if (mode == MODE_CREATE || mode == MODE_PROPERTIES) {
      addWindowCloseHandler(namePanel.nameField);
    }
    if (mode == MODE_ALTER) {
      addWindowCloseHandler(sizeField);
    }

    namePanel.setOtherComponent(sizeField);

    super.initComponents();
  }

  /**
   * Order matters here: the element schema is selected before reloadTypeOptions so the list holds
   * that schema's user types, and updateEnabledFields runs before the detail texts are set. Null
   * or empty element schema falls back to index 0, which is NONE_OPTION.
   */
  private void populateFields(ArrayTypeInfo details) {
    if (details == null)
      return;
    // In create mode the placeholder replaces any stored name, so a dialog started from existing
    // details still needs a new name.
    if (mode == MODE_CREATE) {
      namePanel.setName(NEW);
    } else {
      namePanel.setName(details._name);
      namePanel.selectDatabase(details._database);
      namePanel.selectSchema(details._schema);

    }
    sizeField.setText(details.arraySize);

    if (details.elementSchema != null && details.elementSchema.length() > 0) {
      schemaCombo.selectText(details.elementSchema);
    } else {
      schemaCombo.setSelectedIndex(0);
    }

    if (details.elementType != null && details.elementType.length() > 0) {
      typeCombo.selectText(details.elementType);
    }

    // reload dependent components
    reloadTypeOptions();

    //Check datatype options
    updateEnabledFields((String) typeCombo.getSelectedItem());


    // A null detail leaves the field's current text in place; an empty string clears it.
    if (details.dataLength != null) {
      lengthField.setText(details.dataLength);
    }
    if (details.dataPrecision != null) {
      precisionField.setText(details.dataPrecision);
    }
    if (details.dataScale != null) {
      scaleField.setText(details.dataScale);
    }

    // The info's nullable flag drives the REF checkbox in both directions, here and in
    // copyFieldsTo.
    userDefinedCheckBox.setSelected(details.nullable);

    // Properties mode shows the values but locks every type control.
    if (mode == MODE_PROPERTIES) {
      disableEditing();
    }
  }

  /**
   * Reverses populateFields. Detail texts are copied even from disabled fields, so they may hold
   * stale values.
   */
  private void copyFieldsTo(ArrayTypeInfo details) {
    if (details == null)
      return;

        details._name = namePanel.getName();
        details._database = namePanel.getDatabase();
        details._schema = namePanel.getSchema();

        details.arraySize =  sizeField.getText();

        details.elementType = (String) typeCombo.getSelectedItem();

        String td = (String) schemaCombo.getSelectedItem();
        // No element schema is kept when NONE_OPTION is chosen or the type is built-in. For
        // example, schema HR with a built-in type stores null, while HR with a type found only
        // under HR keeps "HR".
        if (td.equals(NONE_OPTION) || builtinTypeNames.contains(details.elementType)) {
          td = null;
        }
        details.elementSchema = td;

        details.dataLength = lengthField.getText();
        details.dataPrecision = precisionField.getText();
        details.dataScale = scaleField.getText();

        details.nullable = userDefinedCheckBox.isSelected();

  }

  /** Returns the statements to create the Array Type described by this dialog. */
  public ScriptInfo getChangeScript() {
    // identify errors
    ArrayTypeInfo details = new ArrayTypeInfo("", "", "");
    // Works on a fresh info, so validation and script building never touch sourceDetails.
    copyFieldsTo(details);

    ScriptInfo info = new ScriptInfo();

    // Checks run in this order, and the first failure returns: name present, name free of angle
    // brackets, size present, size numeric, then length, precision and scale, each only when its
    // field is enabled. Each failure sets sequence 2, a message in objectName, an SQL-comment text
    // in ownerName, and the component to focus. For example, size "abc" passes the empty test but
    // fails isNumeric and points at sizeField.
    if (details._name.length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-TypeNameRequired", "You must specify an array type name." );
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredTypeName",
                                    "/* Required: Array Type name */");
      info.index = 0;
      info.component = namePanel.nameField;
      return info;
    }


    if (InputValidator.containsAngleBrackets(details._name)) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-ArrayTypeInvalidChars", "Array Type name has invalid characters.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-InvalidCharsArrayType",
          "/* Invalid: Array Type name has invalid characters */");
      info.index = 0;
      info.component = namePanel.nameField;
      return info;
    }

    // Trimming means a size of only spaces counts as missing.
    if (sizeField.getText().trim().length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-ArraySizeRequired", "You must specify an array size.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredArraySize",
                                    "/* Required: Array Type size */");
      info.index = 0;
      info.component = sizeField;
      return info;
    }

    if (!InputValidator.isNumeric(sizeField.getText())) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-NumericValueRequired", "You must specify a numeric value for the array size.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredNumericValue",
                                    "/* Required: Numeric Array Type size */");
      info.index = 0;
      info.component = sizeField;
      return info;
    }

     if (lengthField.isEnabled() && lengthField.getText().trim().length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-DataTypeLenghRequired", "You must specify a data type length.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredDataTypeLength",
                                    "/* Required: data type length */");
      info.index = 0;
      info.component = lengthField;
      return info;
    }

    if (lengthField.isEnabled() && !InputValidator.isNumeric(lengthField.getText())) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-NumericLengthRequired", "You must specify a numeric value for length.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredNumericLength",
                                    "/* Required: Numeric length */");
      info.index = 0;
      info.component = lengthField;
      return info;
    }

    if (precisionField.isEnabled() && precisionField.getText().trim().length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-DataTypePrecisionRequired", "You must specify a data type precision.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredDataTypePrecision",
                                    "/* Required: data type precision */");
      info.index = 0;
      info.component = precisionField;
      return info;
    }

    if (precisionField.isEnabled() && !InputValidator.isNumeric(precisionField.getText())) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-NumericValuePrecisionRequired", "You must specify a numeric value for the precision.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredNumericValuePrecision",
                                    "/* Required: Numeric precision */");
      info.index = 0;
      info.component = precisionField;
      return info;
    }

    if (scaleField.isEnabled() && scaleField.getText().trim().length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-DataTypeScaleRequired", "You must specify a data type scale.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredDataTypeScale",
                                    "/* Required: data type scale */");
      info.index = 0;
      info.component = scaleField;
      return info;
    }

    if (scaleField.isEnabled() && !InputValidator.isNumeric(scaleField.getText())) {
      info.sequence = 2;
      info.objectName = Messages.get("ArrayTypeDialog.Msg-NumericValueScaleRequired", "You must specify a numeric value for scale.");
      info.ownerName  = Messages.get("ArrayTypeDialog.Msg-RequiredNumericValueScale",
                                    "/* Required: Numeric scale */");
      info.index = 0;
      info.component = scaleField;
      return info;
    }


    // Generate scripts
    StringBuilder scripts = new StringBuilder("");
    // Properties mode matches neither branch, so it falls through to success with an empty script.
    if (mode == MODE_CREATE) {
      String sql = VarrayTypeSqlBuilder.createTypeSql(schemaObject, details,
                                     "\n\t",
                                     super.ownerName, super.tableName,
                                     true);
      scripts.append(sql);
    }
    else if (mode == MODE_ALTER) {
      String sql = VarrayTypeSqlBuilder.createOrReplaceTypeSql(schemaObject,
          details,
          "\n\t",
          super.ownerName, super.tableName,
          true);
      scripts.append(sql);
    }


  //Output
    info.sequence = 1;
    info.ownerName = scripts.toString();

    return info;
  }

  /**
   * For a built-in type, three DataTypeInfo flags drive the fields as named: isAutoIncrement
   * enables length, isCurrency enables scale, and isCaseSensitive enables precision; the REF
   * checkbox stays off. Any other name, including null, disables all three and enables REF.
   */
  final void updateEnabledFields(String typeName) {
    if (builtinTypeNames.contains(typeName)) {
      DataTypeInfo typeInfo = TableColumn2.findTypeInfo(schemaObject, typeName, null);
      lengthField.setEnabled(typeInfo.isAutoIncrement());
      scaleField.setEnabled(typeInfo.isCurrency());
      precisionField.setEnabled(typeInfo.isCaseSensitive());
      userDefinedCheckBox.setEnabled(false);
    }
    else {
      lengthField.setEnabled(false);
      scaleField.setEnabled(false);
      precisionField.setEnabled(false);
      userDefinedCheckBox.setEnabled(true);
    }
  }

  /** Reloads datatypes options list based on schema selection. */
  final void reloadTypeOptions() {
    // Despite its name, this holds the selected schema name, which every query below receives.
    String typeName = null;
    userTypeNames = new ArrayList();
    typeName = (String) schemaCombo.getSelectedItem();
    // Names from the three lookups are merged, with null results skipped, then sorted together;
    // duplicates across lookups are kept.
    if (typeName != null && !typeName.equals(NONE_OPTION)) {
      //add standard user defined types
      ArrayList arraytypes = OracleArrayTypeQuery.findArrayTypes(schemaObject, _conn, namePanel.getDatabase(), typeName);

      ArrayList typesRS = TypeCatalogQueries.listTypes(schemaObject, _conn,
                                        namePanel.getDatabase(), typeName);

      ArrayList udtypes = CollectionTypeQuery.listCollectionTypes(schemaObject, _conn,
                                             namePanel.getDatabase(), typeName);

      if (arraytypes != null) {
        for (Iterator iter = arraytypes.iterator(); iter.hasNext(); ) {
          ArrayTypeInfo t = (ArrayTypeInfo) iter.next();
          userTypeNames.add(t._name);
        }
      }

      if (typesRS != null) {
        for (Iterator iter = typesRS.iterator(); iter.hasNext(); ) {
          SchemaObject6 t = (SchemaObject6) iter.next();
          userTypeNames.add(t._name);
        }
      }

      if (udtypes != null) {
        for (Iterator iter = udtypes.iterator(); iter.hasNext(); ) {
          UserDefinedType t = (UserDefinedType) iter.next();
          userTypeNames.add(t._name);
        }
      }

      Collections.sort(userTypeNames);
    }

    // Keeps the current choice and reselects it by text after the rebuild, so a type that still
    // exists survives a schema change. Built-in names always come before user names.
    String selectedTypeName = (String) typeCombo.getSelectedItem();
    typeCombo.removeAllItems();
    typeCombo.addItemList(builtinTypeNames);
    typeCombo.addItemList(userTypeNames);
    typeCombo.selectText(selectedTypeName);
  }

  /**
   * Leaves the name panel alone; only the size and type controls are locked.
   */
  public void disableEditing() {
    sizeField.setEnabled(false);
    schemaCombo.setEnabled(false);
    typeCombo.setEnabled(false);
    lengthField.setEnabled(false);
    precisionField.setEnabled(false);
    scaleField.setEnabled(false);
    userDefinedCheckBox.setEnabled(false);
  }

  //Tabbed dialog interface

  public int getTabCount() {
    return titles.length;
  }

  public String getTabTitle(int i) {
    return titles[i];
  }

  public JPanel getTabPanel(int i) {
    return tabPanels[i];
  }

  public Icon getTabIcon(int i) {
    return tabIcons[i];
  }
}
