package com.torsalor.datastudio.options;

import app.ui.CompactPropertyPane;
import app.ui.DbVendorSettings;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.ProductSettings;
import app.ui.StrictComboBox;
import com.torsalor.datastudio.options.beans.ScriptBean;
import com.torsalor.datastudio.options.beans.ScriptBeanRB;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Properties;
import javax.swing.JPanel;

/**
 * Options page for per-vendor script settings. It shows quote-identifier properties in a property
 * table backed by scriptBean, plus one null-label combo per vendor filled from product settings.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {

	private ScriptBeanRB resourceBundle = new ScriptBeanRB();

	private ScriptBean scriptBean = new ScriptBean();

	private PropertyPane optionPane13;

	/**
	 * One object shared by all vendors. loadFormatSettings copies every vendor's datatype entries
	 * into it, so keys from all prefixes end up side by side. Being final, the same instance stays
	 * for the life of the dialog.
	 */
	private final Properties settings = new Properties();

	private JPanel contentPanel = new JPanel(new BorderLayout());

	/**
	 * The numbered combos map to vendors by the keys read in loadFormatSettings: 1 oracle9i, 2
	 * oracle8i, 6 sql2000, 7 sql7, 8 sybase12_5, 9 sybaseanywhere8, 10 sybaseiq, 12 postgres. Each
	 * vendor has its own combo, so one vendor's selection does not change another's.
	 */
	private StrictComboBox nullLabelCombo1 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo2 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox db2V72NullFormat = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox db2iNullFormat = new StrictComboBox(nullLabels, false);

	private StrictComboBox db2V81NullFormat = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo6 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo7 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo8 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo9 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo10 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox ids93NullFormat = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox nullLabelCombo12 = new StrictComboBox(nullLabels,
			false);

	private StrictComboBox mySqlNulls=new StrictComboBox(nullLabels,false);

	private StrictComboBox apacheDerbyNulls=new StrictComboBox(nullLabels,false);

	private StrictComboBox genericJdbcNullFormat=new StrictComboBox(nullLabels,false);

	/**
	 * Builds the property table for scriptBean, attaches the three enum converters to the
	 * per-vendor quote-identifier properties, and places the pane in contentPanel. optionPane13 is
	 * null until this runs.
	 */
	private void buildPropertyPanel() {
		// Each converter is created once and reused for every vendor in its group. Its context and
		// name are passed together so the property and its editor stay paired.
		EnumConverter oracleQuoteConverter = createQuotedIdentifiersConverter();
		EnumConverter tableCompletionQuotedIdentifierConverter = createTableCompletionQuotedConverter();
		EnumConverter columnCompletionQuotedIdentifierConverter = createColumnCompletionQuotedConverter();

		
		PropertyTable propertyTable = createPropertyTable(ScriptBean.class,
				scriptBean, resourceBundle, scriptBean.categories(),
				scriptBean.categoriesHash());
		optionPane13 = new CompactPropertyPane(propertyTable);

		// The contexts below are attached to this model's properties, so these calls must come
		// after createPropertyTable has built the table.
		PropertyTableModel model = (PropertyTableModel) propertyTable
				.getModel();
		// Despite its variable name, this one converter serves the quote-identifier property of
		// every vendor, not only Oracle. Each call gets a fresh EditorContext built from the
		// converter's name, so the editor follows the converter. The string is looked up among the
		// model's properties and has to match the property name ScriptBean exposes.
		setPropertyContexts(model.getProperties(), "oracle9i10g_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		setPropertyContexts(model.getProperties(), "generic_QuoteIdentifier",
				oracleQuoteConverter.getContext(), new EditorContext(
						oracleQuoteConverter.getName()));	
		
		// Same pattern for table-name completion: one converter shared by all fifteen vendor
		// properties.
		setPropertyContexts(model.getProperties(), "oracle9i10g_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "generic_TableCompletionQuoteIdentifier",
				tableCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						tableCompletionQuotedIdentifierConverter.getName()));		
		
		// Same again for column-name completion, with one converter for all fifteen vendors.
		setPropertyContexts(model.getProperties(), "oracle9i10g_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "oracle8i_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2i_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_7_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "DB2_8_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "SQL2k_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "SQL7_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseASE_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseAny_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "sybaseIQ_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "IFX_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));
		setPropertyContexts(model.getProperties(), "PG_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));	
		setPropertyContexts(model.getProperties(), "mySQL_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "derby_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		setPropertyContexts(model.getProperties(), "generic_ColumnCompletionQuoteIdentifier",
				columnCompletionQuotedIdentifierConverter.getContext(), new EditorContext(
						columnCompletionQuotedIdentifierConverter.getName()));		
		
		
		
		// Placed in the center of the BorderLayout so the pane takes whatever space the other
		// regions leave.
		contentPanel.add(optionPane13, BorderLayout.CENTER);
	}

/**
 * Loads each vendor's NULL display text and datatype formats. The null label is read from
 * entryPointProps. The datatype entries are copied into settings by DbVendorSettings, which is not
 * given entryPointProps, so the two come from separate reads. A key missing from entryPointProps
 * selects "(null)": with no "mysql.format.null" entry, mySqlNulls is set to "(null)".
 */
private void loadFormatSettings() {
	Properties entryPointProps = ProductSettings.getInstance().readProperties();
    // Every vendor block follows one pattern. "<prefix>.format.null" gives the label,
    // "<prefix>.format.datatype" names the entries copied into settings, and the label is then
    // selected in that vendor's combo.
    String nullstring =
        entryPointProps.getProperty("oracle9i.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("oracle9i.format.datatype",
                                                settings);
    nullLabelCombo1.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("oracle8i.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("oracle8i.format.datatype",
                                                settings);
    nullLabelCombo2.setSelectedItem(nullstring);

    nullstring = entryPointProps.getProperty("db2i.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2i.format.datatype",
                                                settings);
    db2iNullFormat.setSelectedItem(nullstring);
    
    nullstring =
        entryPointProps.getProperty("db2_72.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2_72.format.datatype",
                                                settings);
    db2V72NullFormat.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("db2_81.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("db2_81.format.datatype",
                                                settings);
    db2V81NullFormat.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sql2000.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sql2000.format.datatype",
                                                settings);
    nullLabelCombo6.setSelectedItem(nullstring);

    nullstring = entryPointProps.getProperty("sql7.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sql7.format.datatype",
                                                settings);
    nullLabelCombo7.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybase12_5.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybase12_5.format.datatype",
                                                settings);
    nullLabelCombo8.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybaseanywhere8.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybaseanywhere8.format.datatype",
                                                settings);
    nullLabelCombo9.setSelectedItem(nullstring);

    nullstring =
        entryPointProps.getProperty("sybaseiq.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("sybaseiq.format.datatype",
                                                settings);
    nullLabelCombo10.setSelectedItem(nullstring);
    

    nullstring =
        entryPointProps.getProperty("ids93.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("ids93.format.datatype",
                                                settings);
    ids93NullFormat.setSelectedItem(nullstring);
    

    nullstring =
        entryPointProps.getProperty("postgres.format.null", "(null)");
    DbVendorSettings.copyPropertiesWithPrefix("postgres.format.datatype",
                                                settings);
    nullLabelCombo12.setSelectedItem(nullstring);

    nullstring =
    	entryPointProps.getProperty("mysql.format.null", "(null)");
// Same three steps for mysql, with the label going to mySqlNulls.
DbVendorSettings.copyPropertiesWithPrefix("mysql.format.datatype",settings);
mySqlNulls.setSelectedItem(nullstring);

    nullstring =
    	entryPointProps.getProperty("derby.format.null", "(null)");
DbVendorSettings.copyPropertiesWithPrefix("derby.format.datatype",settings);
apacheDerbyNulls.setSelectedItem(nullstring);

    // The generic JDBC entries use the prefix "genericjdbc", not "generic" as in the
    // quote-identifier property names.
    nullstring =
    	entryPointProps.getProperty("genericjdbc.format.null", "(null)");
DbVendorSettings.copyPropertiesWithPrefix("genericjdbc.format.datatype",settings);
genericJdbcNullFormat.setSelectedItem(nullstring);

    

    // These run only after every vendor's datatype prefix has been copied into settings, so each
    // call happens with all vendors' entries present.
    updatedDataType("DATATYPE_ORACLE9I");
    updatedDataType("DATATYPE_ORACLE8I");
    updatedDataType("DATATYPE_DB2i");    
    updatedDataType("DATATYPE_DB2_72");
    updatedDataType("DATATYPE_DB2_81");
    updatedDataType("DATATYPE_SQLSERVER2000");
    updatedDataType("DATATYPE_SQLSERVER7");
    updatedDataType("DATATYPE_SYBASE12_5");
    updatedDataType("DATATYPE_SYANY");
    updatedDataType("DATATYPE_SYIQ");
    updatedDataType("DATATYPE_IDS93");
    updatedDataType("DATATYPE_POSTGRESQL");
    updatedDataType("DATATYPE_MYSQL");
    updatedDataType("DATATYPE_GENERIC");
}
}
