/*
 * A dialog that lists database service entries parsed from an Oracle tnsnames.ora or a Sybase
 * sql.ini file, choosing the parser by the file's name regardless of case. The static
 * findConfigFile and getDialogTitle map a connection type to that file and to a caption.
 * loadConfig turns the parsed list of string maps into a MapListTableModel whose columns read
 * fixed keys, then lays out the table with Select and Cancel buttons. Both buttons only record the
 * ok flag and hide the dialog. Afterwards, isOk and getSelectedConfig report the user's choice.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import lombok.SneakyThrows;

public class LocationDialog extends BaseDialog2 implements ActionListener {

    private static final String SQL_INI_FILE="sql.ini";
    private static final String TNSNAMES_FILE="tnsnames.ora";
    /**
     * Starts false and changes only in actionPerformed.
     */
    private boolean ok;
    private MapListTableModel tableModel;
    private DataTablePanel tablePanel;
    private JTable _table;

    public LocationDialog(JDialog parent, File modelFile, String title) {
        super(parent, title, 500, 400);

        // Builds the whole content pane before the minimum size is applied.
        loadConfig(modelFile);

        setMinimumSize(400, 300);
    }

    /**
     * SneakyThrows lets DatabaseSQLException and other checked exceptions escape the constructor
     * without a throws clause.
     */
    @SneakyThrows
    private void loadConfig(File modelFile) {
        String serviceNameTitle = Messages.get("LocationDialog.TableColumn-ServiceName","Service Name");
        String serviceNameHost = Messages.get("LocationDialog.TableColumn-Host","Host");
        String serviceNamePort = Messages.get("LocationDialog.TableColumn-Port", "Port");
        String serviceNameSID = Messages.get("LocationDialog.TableColumn-SID", "SID");

        if (TNSNAMES_FILE.equalsIgnoreCase(modelFile.getName())) {
            TnsParser parser = new TnsParser();
            List<Map<String,String>> config = null;
            // tnsnames parse errors are printed and replaced by an empty list, so a file that
            // cannot be read shows an empty table instead of failing.
            try {
                config = parser.parse(modelFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (config == null) {
            	config = new ArrayList<Map<String,String>>();
            }
            if (config == null) {
                throw new DatabaseSQLException("Unable to parse config file: " + modelFile);
            }

            String[] columnNames = new String[] { serviceNameTitle, serviceNameHost, serviceNamePort, serviceNameSID };

            // These keys select values from each parsed map. Only the column captions are
            // localized.
            String[] columnKeys = new String[] {"SERVICE NAME", "HOST", "PORT", "SID"};
            tableModel = new MapListTableModel(columnNames, columnKeys, config);
        } else if (SQL_INI_FILE.equalsIgnoreCase(modelFile.getName())) {
            ServiceNameParser parser = new ServiceNameParser();
            // In the sql.ini branch, parse exceptions propagate, and a null result raises
            // DatabaseSQLException. There is no SID column here.
            List<Map<String,String>> config = parser.parse(modelFile.getAbsolutePath());

            if (config == null) {
                throw new DatabaseSQLException("Unable to parse config file: " + modelFile);
            }

             String[] columnNames = new String[] { serviceNameTitle, serviceNameHost, serviceNamePort };
             String[] columnKeys = new String[] {"SERVICE NAME", "HOST", "PORT"};
            tableModel = new MapListTableModel(columnNames, columnKeys, config);
        }
        // The file has to be named tnsnames.ora or sql.ini, because only those branches assign
        // tableModel.
        tablePanel = DataTablePanel.create(tableModel, true, tableModel.getColumnModel());

        _table = tablePanel.getMainTable();

        _table.setRowSelectionAllowed(true);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _table.getTableHeader().setReorderingAllowed(false);
        AutoSizeButton okBtn = new AutoSizeButton(Messages.get("LocationDialog.Btn-Select","&Select"));
        // The action commands route each button to its branch in actionPerformed.
        okBtn.setActionCommand("SELECT");
        okBtn.addActionListener(this);

        AutoSizeButton cancelBtn = new AutoSizeButton(ButtonStrings.CANCEL);
        cancelBtn.setActionCommand("CANCEL");
        cancelBtn.addActionListener(this);

        JLabel label = new JLabel(Messages.get("LocationDialog.Label-Configurations","Configurations:"));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(tablePanel, BorderLayout.CENTER);

        JPanel panel2 = new JPanel(new BorderLayout(0, 5));
        panel2.add(label, BorderLayout.NORTH);
        panel2.add(panel, BorderLayout.CENTER);
        panel2.add(new ButtonPanel(new EmptyBorder(10, 0, 0, 0), okBtn, cancelBtn),
                BorderLayout.SOUTH);
        panel2.setBorder(new EmptyBorder(10, 10, 10, 10));

        getContentPane().add(panel2);
    }

    /**
     * Any command other than SELECT or CANCEL is ignored.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("SELECT")) {
            ok = true;
            this.setVisible(false);
        } else if (event.getActionCommand().equals("CANCEL")) {
            ok = false;
            this.setVisible(false);
        }
    }

    public boolean isOk() {
        return ok;
    }

    /**
     * Returns null when no row is selected. Otherwise it maps the table's row index through
     * getActualRowAt before reading that row's map from the model.
     */
    public Map<String,String> getSelectedConfig() {
        int selectedRow = _table.getSelectedRow();
        if (selectedRow < 0) {
            return null;
        }
        selectedRow = tablePanel.getActualRowAt(selectedRow);
        return tableModel.getRow2(selectedRow);
    }

    /**
     * Uses exact, case-sensitive matches. The four Oracle names get the TNSNAMES title, the two
     * Sybase names get the sql.ini title, and any other name returns null.
     */
    public static String getDialogTitle(String connectionType) {
        if (connectionType.equals("Oracle 8i") || connectionType.equals("Oracle 8i - OCI") ||
            connectionType.equals("Oracle 9i/10g/11g") || connectionType.equals("Oracle 9i/10g/11g - OCI")) {
            return Messages.get("LocationDialog.DialogTitle-TNSNAMES","TNSNAMES Sources");
        } else if (connectionType.equals("Sybase ASE 11/12/15 - TDS 4.5") ||
            connectionType.equals("Sybase ASE 11/12/15 - TDS 5.5")) {
            return Messages.get("LocationDialog.Dialogtitle-SQLINI","Sybase sql.ini Sources");
        } else {
            return null;
        }
    }

    /**
     * For Oracle types, it looks for tnsnames.ora in TNS_ADMIN if that is set, otherwise in the
     * working directory. It then falls back to ORACLE_HOME/network/admin and throws if ORACLE_HOME
     * is unset or the file is absent. For Sybase types, it needs SYBASE/ini/sql.ini to exist. Any
     * other type returns null without throwing.
     */
    public static File findConfigFile(String connectionType) throws DatabaseSQLException {
        File modelFile=null;
        if (connectionType.equals("Oracle 8i") || connectionType.equals("Oracle 8i - OCI") ||
            connectionType.equals("Oracle 9i/10g/11g") || connectionType.equals("Oracle 9i/10g/11g - OCI")) {
            String tnsAdmin = System.getenv("TNS_ADMIN");
            if (tnsAdmin == null) {
                modelFile = new File(LocationDialog.TNSNAMES_FILE);
            } else {
                modelFile = new File(tnsAdmin, LocationDialog.TNSNAMES_FILE);
            }
            if (!modelFile.exists()) {
                // try the Oracle home directory
                String oracleHome = System.getenv("ORACLE_HOME");
                if (oracleHome == null) {
                    throw new DatabaseSQLException(Messages.getFormatted("LocationDialog.Msg-ErrorOracleHome", "Could not find environment variable: {0}","ORACLE_HOME"));
                }

                modelFile = new File(oracleHome, "network/admin/" + LocationDialog.TNSNAMES_FILE);
                if (!modelFile.exists()) {
                    throw new DatabaseSQLException(Messages.getFormatted("LocationDialog.Msg-ErrorOracleFile","Could not find the configuration file: {0}", modelFile.getAbsolutePath()));
                }
            }
        } else if (connectionType.equals("Sybase ASE 11/12/15 - TDS 4.5") ||
            connectionType.equals("Sybase ASE 11/12/15 - TDS 5.5")) {
            String sybase = System.getenv("SYBASE");
            if (sybase == null) {
                throw new DatabaseSQLException(Messages.getFormatted("LocationDialog.Msg-ErrorSybaseHome", "Could not find environment variable: {0}","SYBASE"));
            }

            modelFile = new File(sybase, "ini/" + LocationDialog.SQL_INI_FILE);

            if (!modelFile.exists()) {
                throw new DatabaseSQLException(Messages.getFormatted("LocationDialog.Msg-ErrorSybaseFile","Could not find the configuration file: {0}", modelFile.getAbsolutePath()));
            }
        }
        return modelFile;
    }
}
