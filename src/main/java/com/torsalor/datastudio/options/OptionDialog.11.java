package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.ExplainBean;
import com.torsalor.datastudio.options.beans.GeneralBean;
import app.ui.ColorTheme;
import app.ui.DialogUtils;
import app.ui.Messages;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.PropertyComboItem;
import app.ui.SqlHistory;
import app.ui.StrictComboBox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import javax.swing.JTextField;

/**
 * Options dialog that keeps a custom format per database and datatype in settings and validates
 * the typed values.
 */
public class OptionDialog extends MultiplePageDialog
   implements ActionListener
{
    // Categories
    public static final String PAGE_RESULTS = Messages.get("OptionsDialog.categoryResults", "Results");

    // Holds option values
    private GeneralBean generalBean = new GeneralBean();
    private ExplainBean explainBean = new ExplainBean();
    private final Properties settings = new Properties();   // key="prefix" + datatype.toLowerCase() and value holds the custom format string for the datatype

    private ColorTheme colorTheme;
    JTextField hostField = new JTextField();
    JTextField maxBlobBlocksField = new JTextField();
    JTextField databaseField = new JTextField();

    /**
     * Each datatype combo here pairs with one format combo below. The pairing and the key prefix
     * are set only in updatedDataType and updatedFormatString.
     */
    private StrictComboBox oracle9iDatatype = new StrictComboBox(oracle8iVersionList);
    private StrictComboBox oracle8iDatatype = new StrictComboBox(oracle8iVersionList);
    private StrictComboBox db2iDatatypeKey = new StrictComboBox(db2iSeriesList);
    private StrictComboBox db2Version72Combo = new StrictComboBox(db2Version72List);
    private StrictComboBox db2Version81Combo = new StrictComboBox(db2Version72List);
    private StrictComboBox sql2000DatatypeKey = new StrictComboBox(sqlServer2000List);
    private StrictComboBox sql7DatatypeKey = new StrictComboBox(sqlServer7List);
    private StrictComboBox sybase12_5DatatypeKey = new StrictComboBox(sybaseAseList);
    private StrictComboBox sybaseAnywhereCombo = new StrictComboBox(sybaseAnywhereList);
    private StrictComboBox sybaseIqCombo = new StrictComboBox(sybaseIqList);
    private StrictComboBox ids93DatatypeKey = new StrictComboBox(ids93List);
    private StrictComboBox postgreSqlDatatype = new StrictComboBox(postgresqlList);
    private StrictComboBox mySqlDatatype = new StrictComboBox(mysqlList);
    private StrictComboBox apacheDerbyDatatype = new StrictComboBox(derbyList);
    private StrictComboBox genericCombo = new StrictComboBox(genericList);

    private StrictComboBox formatCombo1 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo2 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2iFormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2_72FormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox db2_81FormatValue = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo6 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo7 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo8 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo9 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo10 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo11 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo12 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo13 = new StrictComboBox(defaultFormats, false);
    private StrictComboBox apacheDerbyFormat = new StrictComboBox(defaultFormats, false);
    private StrictComboBox formatCombo15 = new StrictComboBox(defaultFormats, false);

    protected void get(StrictComboBox combo, String prefix, StrictComboBox target)
    {
        String value = PropertyComboItem.getSelectedProperty(combo);
        // A datatype with no stored entry selects "[Default]". The key is the prefix plus the
        // lowercased selection, so "mysql.format.datatype." with "DATE" gives
        // "mysql.format.datatype.date".
        PropertyComboItem.selectValue(target, settings.getProperty(prefix + value.toLowerCase(), "[Default]"));
    }

    protected void set(StrictComboBox combo, String prefix, StrictComboBox target)
    {
        String value = PropertyComboItem.getSelectedProperty(combo);
        String targetValue = PropertyComboItem.getSelectedProperty(target);
        // Overwrites any earlier format under the same key, so each datatype keeps one format. The
        // lowercasing must match get, or a stored value is never read back.
        settings.setProperty(prefix + value.toLowerCase(), targetValue);
    }

    public void updatedDataType(String dataType)
    {
        // Runs when a datatype selection changes and loads that datatype's stored format into the
        // paired format combo. Each database's prefix must be spelled the same here and in
        // updatedFormatString. A command matching no branch does nothing.
        if (dataType.equals("DATATYPE_ORACLE9I"))
            get(oracle9iDatatype, "oracle9i.format.datatype.", formatCombo1);
        else if (dataType.equals("DATATYPE_ORACLE8I"))
            get(oracle8iDatatype, "oracle8i.format.datatype.", formatCombo2);
        else if (dataType.equals("DATATYPE_DB2_72"))
            get(db2Version72Combo, "db2_72.format.datatype.", db2_72FormatValue);
        else if (dataType.equals("DATATYPE_DB2_81"))
            get(db2Version81Combo, "db2_81.format.datatype.", db2_81FormatValue);
        else if (dataType.equals("DATATYPE_DB2i"))
            get(db2iDatatypeKey, "db2i.format.datatype.", db2iFormatValue);
        else if (dataType.equals("DATATYPE_SQLSERVER2000"))
            get(sql2000DatatypeKey, "sql2000.format.datatype.", formatCombo6);
        else if (dataType.equals("DATATYPE_SQLSERVER7"))
            get(sql7DatatypeKey, "sql7.format.datatype.", formatCombo7);
        else if (dataType.equals("DATATYPE_SYBASE12_5"))
            get(sybase12_5DatatypeKey, "sybase12_5.format.datatype.", formatCombo8);
        else if (dataType.equals("DATATYPE_SYANY"))
            get(sybaseAnywhereCombo, "sybaseanywhere8.format.datatype.", formatCombo9);
        else if (dataType.equals("DATATYPE_SYIQ"))
            get(sybaseIqCombo, "sybaseiq.format.datatype.", formatCombo10);
        else if (dataType.equals("DATATYPE_IDS93"))
            get(ids93DatatypeKey, "ids93.format.datatype.", formatCombo11);
        else if (dataType.equals("DATATYPE_POSTGRESQL"))
            get(postgreSqlDatatype, "postgres.format.datatype.", formatCombo12);
        else if (dataType.equals("DATATYPE_MYSQL"))
            get(mySqlDatatype, "mysql.format.datatype.", formatCombo13);
        else if (dataType.equals("DATATYPE_DERBY"))
            get(apacheDerbyDatatype, "derby.format.datatype.", apacheDerbyFormat);
        else if (dataType.equals("DATATYPE_GENERIC"))
            get(genericCombo, "genericjdbc.format.datatype.", formatCombo15);
    }

    public void updatedFormatString(String formatString)
    {
        // Runs when a format selection changes and stores it under the datatype currently chosen
        // in the same database's datatype combo.
        if (formatString.equals("VALUE_ORACLE9I"))
            set(oracle9iDatatype, "oracle9i.format.datatype.", formatCombo1);
        else if (formatString.equals("VALUE_ORACLE8I"))
            set(oracle8iDatatype, "oracle8i.format.datatype.", formatCombo2);
        else if (formatString.equals("VALUE_DB2_72"))
            set(db2Version72Combo, "db2_72.format.datatype.", db2_72FormatValue);
        else if (formatString.equals("VALUE_DB2_81"))
            set(db2Version81Combo, "db2_81.format.datatype.", db2_81FormatValue);
        else if (formatString.equals("VALUE_DB2i"))
            set(db2iDatatypeKey, "db2i.format.datatype.", db2iFormatValue);
        else if (formatString.equals("VALUE_SQLSERVER2000"))
            set(sql2000DatatypeKey, "sql2000.format.datatype.", formatCombo6);
        else if (formatString.equals("VALUE_SQLSERVER7"))
            set(sql7DatatypeKey, "sql7.format.datatype.", formatCombo7);
        else if (formatString.equals("VALUE_SYBASE12_5"))
            set(sybase12_5DatatypeKey, "sybase12_5.format.datatype.", formatCombo8);
        else if (formatString.equals("VALUE_SYANY"))
            set(sybaseAnywhereCombo, "sybaseanywhere8.format.datatype.", formatCombo9);
        else if (formatString.equals("VALUE_SYIQ"))
            set(sybaseIqCombo, "sybaseiq.format.datatype.", formatCombo10);
        else if (formatString.equals("VALUE_IDS93"))
            set(ids93DatatypeKey, "ids93.format.datatype.", formatCombo11);
        else if (formatString.equals("VALUE_POSTGRESQL"))
            set(postgreSqlDatatype, "postgres.format.datatype.", formatCombo12);
        else if (formatString.equals("VALUE_MYSQL"))
            set(mySqlDatatype, "mysql.format.datatype.", formatCombo13);
        else if (formatString.equals("VALUE_DERBY"))
            set(apacheDerbyDatatype, "derby.format.datatype.", apacheDerbyFormat);
        else if (formatString.equals("VALUE_GENERIC"))
            set(genericCombo, "genericjdbc.format.datatype.", formatCombo15);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one message and returns
     * false. True means every check passed.
     */
    private boolean validateInputs()
    {
        // basic validations for Explain Table
        if ((!explainBean.getOraDynamicExplainTable())
            &&
            explainBean.getOraExplainTable().length() < 1) {
            DialogUtils.showMessageWithTitle(getParent(),
                Messages.get("OptionDialog.Msg-ExplainTableRequired", "You must specify a name for the Oracle explain table"),
                Messages.get("OptionDialog.OptionPaneTitle-Explain", "Explain"),
                0);
            return false;
        }


        // Peek at what the user typed for some values
        String host = hostField.getText().trim();
        String maxBlobBlocks = maxBlobBlocksField.getText().trim();
        String maxClobLines = databaseField.getText().trim();
        // Read from the bean rather than a text field, unlike the three values above.
        String archiveDir = absolutePath(generalBean.getSQLHistoryArchiveDirectory());

        // Validate max value length
        boolean invalid = false;
        if (host.length() > 0) {
            try {
                // Blank skips the check. Anything parseInt rejects, including values beyond the
                // int range, fails it.
                Integer.parseInt(host);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxCellValeLengthPositive", "Maximum Cell Value Length must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    0);
                return false;
            }
        }

        // Validate max blob blocks
        if (maxBlobBlocks.length() > 0) {
            try {
                Integer.parseInt(maxBlobBlocks);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxBLOBBlocksPositive", "Maximum BLOB Blocks must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    0);
                return false;
            }
        }

        // Validate max clob value lines
        if (maxClobLines.length() > 0) {
            try {
                Integer.parseInt(maxClobLines);
            }
            catch (Exception e) { invalid = true; }
            if (invalid) {
                DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("OptionDialog.Msg-MaxCLOBLinesPositive", "Maximum CLOB Lines must be a positive numeric value or left blank."),
                    PAGE_RESULTS,
                    0);
                return false;
            }
        }

        // Make sure the SQL History directory is not the same as the archive directory
        if (archiveDir.equals(SqlHistory.getHistoryDirectory())) {
            DialogUtils.showMessageWithTitle(getParent(),
                Messages.get("OptionDialog.Msg-ArchiveHistoryDirDifferent", "Sorry, the path you specified for Archive directory is already reserved for History directory"),
                PAGE_RESULTS,
                0);
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // At most one branch runs, since no command starts with both prefixes. Other commands are
        // ignored. The action command must be non-null.
        if (e.getActionCommand().startsWith("VALUE"))
            updatedFormatString(e.getActionCommand());
        if (e.getActionCommand().startsWith("DATATYPE"))
            updatedDataType(e.getActionCommand());
    }

    protected static String onlyTrue(boolean what)
    {
        // False maps to an empty string, not "false".
        return what ? "true" : "";
    }

}
