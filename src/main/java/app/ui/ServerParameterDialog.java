/*
 * Dialog for changing a database parameter, linking its text areas and scope boxes to the SQL it
 * emits. Both constructors set up the fields in the same way, store the one parameter they
 * receive, and then call initComponents and loadValues. initComponents reads which parameter is
 * set to choose the layout. loadValues copies the current value into both text areas and decides
 * which scope boxes stay usable. getChangeScript compares the edited value with the current one
 * and returns either a no-change result or MySQL or Oracle statements. needsQuotes decides which
 * Oracle values get single quotes, and the tab methods expose a single General tab.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Edits one database parameter and builds the SQL that applies it. It is built either from a
 * ConfigRow (a server parameter, with Session and System scope boxes) or from a ParameterRow
 * (a session parameter, value only). After construction exactly one of serverParam and
 * sessionParam is non-null. Only MySQL and Oracle produce statements.
 */
public class ServerParameterDialog extends CommonSchemaDialog {
    /**
     * Index-aligned with titles and created in initComponents, so both arrays are null until that
     * runs.
     */
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    /**
     * Filled in the static block with one title, which fixes the tab count at one.
     */
    private static final String[] titles;
    /**
     * Holds the value as it was when loaded; getChangeScript compares it with newValueArea to
     * detect an edit.
     */
    private JTextArea currentValueArea;
    private JTextArea newValueArea;
    /**
     * Both boxes start checked. For a server parameter, loadValues unchecks and disables any box
     * the parameter does not allow. For a session parameter they stay checked but are never placed
     * in the layout.
     */
    private JCheckBox sessionCheck;
    private JCheckBox systemCheck;
    private ConfigRow serverParam;
    private ParameterRow sessionParam;
    private JFrame parentFrame;

    public ServerParameterDialog(final JFrame newParent, final ConnectionProfile cr,
                                 final Connection conn, final ConfigRow p) {
        // The parameter's _name becomes the dialog title, and 520 by 370 is the initial size.
        super(newParent, p._name, 520, 370, cr, conn, 5);
        tabPanels = null;
        tabIcons = null;
        currentValueArea = new JTextArea(2, 20);
        newValueArea = new JTextArea(2, 20);
        sessionCheck = new JCheckBox(Messages.get("ServerParameterDialog.chkSession", "Session"), true);
        systemCheck = new JCheckBox(Messages.get("ServerParameterDialog.chkSystem", "System"), true);
        serverParam = null;
        sessionParam = null;
        parentFrame = newParent;
        // serverParam is set before initComponents because that method reads it to decide whether
        // to add the scope panel.
        serverParam = p;
        initComponents();
        loadValues();
        addWindowCloseHandler(newValueArea);
    }

    public ServerParameterDialog(final JFrame newParent, final ConnectionProfile cr,
                                 final Connection conn, final ParameterRow p) {
        super(newParent, p._name, 520, 370, cr, conn, 5);
        tabPanels = null;
        tabIcons = null;
        currentValueArea = new JTextArea(2, 20);
        newValueArea = new JTextArea(2, 20);
        sessionCheck = new JCheckBox(Messages.get("ServerParameterDialog.chkSession", "Session"), true);
        systemCheck = new JCheckBox(Messages.get("ServerParameterDialog.chkSystem", "System"), true);
        serverParam = null;
        sessionParam = null;
        parentFrame = newParent;
        // With sessionParam set, initComponents leaves out the scope panel and shrinks the dialog
        // to 520 by 280.
        sessionParam = p;
        initComponents();
        loadValues();
        addWindowCloseHandler(newValueArea);
    }

    /**
     * Both areas get the same value, so a dialog closed without editing makes getChangeScript
     * report no changes.
     */
    private void loadValues() {
        if (serverParam != null) {
            currentValueArea.setText(serverParam._value);
            newValueArea.setText(serverParam._value);
            // maxValue controls the System box and minValue the Session box. When
            // SqlValueUtils.parseBoolean returns true for the field, the box stays checked;
            // otherwise it is unchecked and disabled, so that scope can't be chosen.
            if (SqlValueUtils.parseBoolean(serverParam.maxValue)) {
                systemCheck.setSelected(true);
            } else {
                systemCheck.setSelected(false);
                systemCheck.setEnabled(false);
            }
            if (SqlValueUtils.parseBoolean(serverParam.minValue)) {
                sessionCheck.setSelected(true);
            } else {
                sessionCheck.setSelected(false);
                sessionCheck.setEnabled(false);
            }
        } else if (sessionParam != null) {
            // A session parameter has no scope flags, so the boxes keep the checked state they
            // were created with.
            currentValueArea.setText(sessionParam._value);
            newValueArea.setText(sessionParam._value);
        }
    }

    @Override
    public void initComponents() {
        // Both arrays are sized from titles, but only index 0 is filled here; another title would
        // need its own panel and icon built in this method.
        tabPanels = new JPanel[ServerParameterDialog.titles.length];
        tabIcons = new Icon[ServerParameterDialog.titles.length];
        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        // The current value can't be edited, and giving it the viewport's background makes it look
        // like read-only text rather than an input field.
        currentValueArea.setEditable(false);
        currentValueArea.setWrapStyleWord(true);
        currentValueArea.setLineWrap(true);
        newValueArea.setWrapStyleWord(true);
        newValueArea.setLineWrap(true);
        final JScrollPane currentScroll = new JScrollPane(currentValueArea);
        final JScrollPane newScroll = new JScrollPane(newValueArea);
        currentValueArea.setBackground(currentScroll.getViewport()
                .getBackground());
        currentScroll.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
        // Two sizes, 85 by 20 and 325 by 40, passed with each two-component row; both rows share
        // the same array.
        final Dimension[] sizes = {
                new Dimension(85, 20), new Dimension(325, 40) };
        // Two stacked rows in a GridLayout(2, 1): the current value above the new value, inside a
        // titled etched border.
        final JPanel valuePanel = new JPanel(new GridLayout(2, 1));
        valuePanel.setBorder(new EtchedTitledBorder(Messages.get("ServerParameterDialog.borderValue",
                "Value")));
        valuePanel.add(new ComponentPanel(new JComponent[] {
                new JLabel(Messages.get("ServerParameterDialog.lblCurrSettings",
                        "Current Setting:")), currentScroll }, sizes));
        valuePanel.add(new ComponentPanel(new JComponent[] {
                new JLabel(Messages.get("ServerParameterDialog.lblNewSetting",
                        "New Setting:")), newScroll }, sizes));
        final JPanel scopePanel = new JPanel(new BorderLayout());
        scopePanel.setBorder(new EtchedTitledBorder(Messages.get("ServerParameterDialog.borderScope",
                "Scope")));

        // On MySQL the System box is relabelled Global, matching the set global statement that
        // getChangeScript writes for it.
        if (schemaObject.isMySql()) {
            systemCheck.setText(Messages.get("ServerParameterDialog.lblGlobal",
                    "Global"));
        }
        scopePanel.add(new ComponentPanel(new JComponent[] {
                sessionCheck, systemCheck }));
        ComponentPanel newComp;
        if (serverParam != null) {
            // Only a server parameter gets the scope panel; a session parameter shows just the
            // value panel.
            newComp = new ComponentPanel(true, new JComponent[] { valuePanel, scopePanel });
        } else {
            newComp = new ComponentPanel(true, new JComponent[] { valuePanel });
            // The smaller height makes up for the missing scope panel.
            reSize(parentFrame, 520, 280);
        }
        tabPanels[0].add(newComp, "Center");
        super.initComponents();
    }

    @Override
    public ScriptInfo getChangeScript() {
        final ScriptInfo changeSql = new ScriptInfo();
        // Both values are trimmed before the comparison, so adding only leading or trailing spaces
        // counts as no change, and the trimmed new value is what goes into the SQL.
        final String oldValue = currentValueArea.getText().trim();
        final String newValue = newValueArea.getText().trim();
        // No statement is built when the value is unchanged or when both scope boxes are cleared.
        // The result is then marked by sequence 0, index -1 and a null component; objectName
        // carries the dialog message and ownerName a SQL comment saying the same.
        if (oldValue.equals(newValue)
                || (!sessionCheck.isSelected() && !systemCheck.isSelected())) {
            changeSql.sequence = 0;
            changeSql.objectName = Messages.get("ServerParameterDialog.msgDialogNoChanges",
                    "No changes have been made.");
            changeSql.ownerName = Messages.get("ServerParameterDialog.msgSQLNoChanges",
                    "/* No changes have been made */");
            changeSql.index = -1;
            changeSql.component = null;
            return changeSql;
        }
        final StringBuilder sql = new StringBuilder();
        // MySQL takes the name from serverParam and inserts the value as typed, without quotes.
        // With name wait_timeout, new value 600 and both boxes checked, the text is set session
        // wait_timeout=600, a newline, batchSeparator, a newline, then set global
        // wait_timeout=600.
        if (schemaObject.isMySql()) {
            if (sessionCheck.isSelected()) {
                sql.append("set session " + serverParam._name + "=" + newValue);
            }
            if (systemCheck.isSelected()) {
                // The separator goes in only when a statement is already in the builder, so a
                // System-only change produces a single set global line with no separator.
                if (sql.length() > 0) {
                    sql.append("\n");
                    sql.append(batchSeparator);
                    sql.append("\n");
                }
                sql.append("set global " + serverParam._name + "=" + newValue);
            }
        } else if (schemaObject.isOracle()) {
            // A session parameter yields one ALTER SESSION statement. Its boxes are not in the
            // layout and stay checked from construction, so they never block it.
            if (sessionParam != null) {
                sql.append("ALTER SESSION SET ");
                sql.append(sessionParam._name);
                sql.append(" = ");
                // needsQuotes is appended on both sides of the value, so the value is either
                // wrapped in single quotes or left bare. Example: nls_date_format with YYYY-MM-DD
                // gives ALTER SESSION SET nls_date_format = 'YYYY-MM-DD', while a name not in the
                // list leaves the value unquoted.
                sql.append(needsQuotes(sessionParam._name));
                sql.append(newValue);
                sql.append(needsQuotes(sessionParam._name));
            } else {
                // For a server parameter the Session box adds ALTER SESSION and the System box
                // ALTER SYSTEM, in that order, with the same separator layout as the MySQL branch.
                if (serverParam != null) {
                    if (sessionCheck.isSelected()) {
                        sql.append("ALTER SESSION SET ");
                        sql.append(serverParam._name);
                        sql.append(" = ");
                        sql.append(needsQuotes(serverParam._name));
                        sql.append(newValue);
                        sql.append(needsQuotes(serverParam._name));
                    }
                    if (systemCheck.isSelected()) {
                        if (sql.length() > 0) {
                            sql.append("\n");
                            sql.append(batchSeparator);
                            sql.append("\n");
                        }
                        // ALTER SYSTEM uses the same name and the same quoting rule as the ALTER
                        // SESSION form above.
                        sql.append("ALTER SYSTEM SET ");
                        sql.append(serverParam._name);
                        sql.append(" = ");
                        sql.append(needsQuotes(serverParam._name));
                        sql.append(newValue);
                        sql.append(needsQuotes(serverParam._name));
                    }
                }
            }
        }
        // Any edit that gets this far returns sequence 1 with the built text in ownerName. On a
        // database that is neither MySQL nor Oracle the builder stays empty, so ownerName is an
        // empty string.
        changeSql.sequence = 1;
        changeSql.ownerName = sql.toString();
        return changeSql;
    }

    @Override
    public int getTabCount() {
        return ServerParameterDialog.titles.length;
    }

    @Override
    public String getTabTitle(final int index) {
        // With one tab, 0 is the only valid index here and in the other tab getters; any other
        // index throws ArrayIndexOutOfBoundsException.
        return ServerParameterDialog.titles[index];
    }

    @Override
    public JPanel getTabPanel(final int index) {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(final int index) {
        return tabIcons[index];
    }

    /**
     * Returns a single quote for any parameter name in the fixed list below, compared ignoring
     * case, and an empty string for every other name and for null. The caller appends the result
     * before and after the value, so it either quotes the value or adds nothing: NLS_DATE_FORMAT
     * gives a quote, processes gives an empty string.
     */
    private String needsQuotes(final String val) {
        String retVal = "";
        if (val != null) {
            // Each level of the chain tests one name and stops at the first match. Every matching
            // branch sets the same quote, so the order of the tests does not change the result.
            if (val.equalsIgnoreCase("background_dump_dest")) {
                retVal = "'";
            } else {
                if (val.equalsIgnoreCase("control_files")) {
                    retVal = "'";
                } else {
                    if (val.equalsIgnoreCase("core_dump_dest")) {
                        retVal = "'";
                    } else {
                        if (val.equalsIgnoreCase("db_create_file_dest")) {
                            retVal = "'";
                        } else {
                            // The online log destinations are listed one by one, numbered 1
                            // through 5.
                            if (val.equalsIgnoreCase("db_create_online_log_dest_1")) {
                                retVal = "'";
                            } else {
                                if (val.equalsIgnoreCase("db_create_online_log_dest_2")) {
                                    retVal = "'";
                                } else {
                                    if (val.equalsIgnoreCase("db_create_online_log_dest_3")) {
                                        retVal = "'";
                                    } else {
                                        if (val.equalsIgnoreCase("db_create_online_log_dest_4")) {
                                            retVal = "'";
                                        } else {
                                            if (val.equalsIgnoreCase("db_create_online_log_dest_5")) {
                                                retVal = "'";
                                            } else {
                                                if (val.equalsIgnoreCase("db_file_name_convert")) {
                                                    retVal = "'";
                                                } else {
                                                    if (val.equalsIgnoreCase("db_recovery_file_dest")) {
                                                        retVal = "'";
                                                    } else {
                                                        if (val.equalsIgnoreCase("dg_broker_config_file1")) {
                                                            retVal = "'";
                                                        } else {
                                                            if (val.equalsIgnoreCase("dg_broker_config_file2")) {
                                                                retVal = "'";
                                                            } else {
                                                                if (val.equalsIgnoreCase("dispatchers")) {
                                                                    retVal = "'";
                                                                } else {
                                                                    if (val.equalsIgnoreCase("fixed_date")) {
                                                                        retVal = "'";
                                                                    } else {
                                                                        if (val.equalsIgnoreCase("log_archive_dest")) {
                                                                            retVal = "'";
                                                                        } else {
                                                                            // log_archive_dest is listed bare and with suffixes
                                                                            // 1 through 10. Each test is an exact match, so 10
                                                                            // being tested right after 1 does not cause overlap.
                                                                            if (val.equalsIgnoreCase("log_archive_dest_1")) {
                                                                                retVal = "'";
                                                                            } else {
                                                                                if (val.equalsIgnoreCase("log_archive_dest_10")) {
                                                                                    retVal = "'";
                                                                                } else {
                                                                                    if (val.equalsIgnoreCase("log_archive_dest_2")) {
                                                                                        retVal = "'";
                                                                                    } else {
                                                                                        if (val.equalsIgnoreCase("log_archive_dest_3")) {
                                                                                            retVal = "'";
                                                                                        } else {
                                                                                            if (val.equalsIgnoreCase("log_archive_dest_4")) {
                                                                                                retVal = "'";
                                                                                            } else {
                                                                                                if (val.equalsIgnoreCase("log_archive_dest_5")) {
                                                                                                    retVal = "'";
                                                                                                } else {
                                                                                                    if (val.equalsIgnoreCase("log_archive_dest_6")) {
                                                                                                        retVal = "'";
                                                                                                    } else {
                                                                                                        if (val.equalsIgnoreCase("log_archive_dest_7")) {
                                                                                                            retVal = "'";
                                                                                                        } else {
                                                                                                            if (val.equalsIgnoreCase("log_archive_dest_8")) {
                                                                                                                retVal = "'";
                                                                                                            } else {
                                                                                                                if (val.equalsIgnoreCase("log_archive_dest_9")) {
                                                                                                                    retVal = "'";
                                                                                                                } else {
                                                                                                                    if (val.equalsIgnoreCase("log_archive_duplex_dest")) {
                                                                                                                        retVal = "'";
                                                                                                                    } else {
                                                                                                                        if (val.equalsIgnoreCase("log_archive_format")) {
                                                                                                                            retVal = "'";
                                                                                                                        } else {
                                                                                                                            if (val.equalsIgnoreCase("log_file_name_convert")) {
                                                                                                                                retVal = "'";
                                                                                                                            } else {
                                                                                                                                // The NLS names covered are the currency, dual
                                                                                                                                // currency and numeric character settings, plus the
                                                                                                                                // date, time and timestamp formats, both with and
                                                                                                                                // without time zone.
                                                                                                                                if (val.equalsIgnoreCase("nls_currency")) {
                                                                                                                                    retVal = "'";
                                                                                                                                } else {
                                                                                                                                    if (val.equalsIgnoreCase("nls_date_format")) {
                                                                                                                                        retVal = "'";
                                                                                                                                    } else {
                                                                                                                                        if (val.equalsIgnoreCase("nls_dual_currency")) {
                                                                                                                                            retVal = "'";
                                                                                                                                        } else {
                                                                                                                                            if (val.equalsIgnoreCase("nls_numeric_characters")) {
                                                                                                                                                retVal = "'";
                                                                                                                                            } else {
                                                                                                                                                if (val.equalsIgnoreCase("nls_time_format")) {
                                                                                                                                                    retVal = "'";
                                                                                                                                                } else {
                                                                                                                                                    if (val.equalsIgnoreCase("nls_time_tz_format")) {
                                                                                                                                                        retVal = "'";
                                                                                                                                                    } else {
                                                                                                                                                        if (val.equalsIgnoreCase("nls_timestamp_format")) {
                                                                                                                                                            retVal = "'";
                                                                                                                                                        } else {
                                                                                                                                                            if (val.equalsIgnoreCase("nls_timestamp_tz_format")) {
                                                                                                                                                                retVal = "'";
                                                                                                                                                            } else {
                                                                                                                                                                if (val.equalsIgnoreCase("plsql_native_library_dir")) {
                                                                                                                                                                    retVal = "'";
                                                                                                                                                                } else {
                                                                                                                                                                    if (val.equalsIgnoreCase("plsql_warnings")) {
                                                                                                                                                                        retVal = "'";
                                                                                                                                                                    } else {
                                                                                                                                                                        if (val.equalsIgnoreCase("smtp_out_server")) {
                                                                                                                                                                            retVal = "'";
                                                                                                                                                                        } else {
                                                                                                                                                                            if (val.equalsIgnoreCase("spfile")) {
                                                                                                                                                                                retVal = "'";
                                                                                                                                                                            } else {
                                                                                                                                                                                if (val.equalsIgnoreCase("standby_archive_dest")) {
                                                                                                                                                                                    retVal = "'";
                                                                                                                                                                                } else {
                                                                                                                                                                                    if (val.equalsIgnoreCase("user_dump_dest")) {
                                                                                                                                                                                        retVal = "'";
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // If this last name does not match either, retVal
                                                                                                                                                                                        // keeps its empty default.
                                                                                                                                                                                        if (val.equalsIgnoreCase("utl_file_dir")) {
                                                                                                                                                                                            retVal = "'";
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return retVal;
    }

    static {
        // Runs once when the class loads, so the tab title is fixed for every dialog created
        // afterwards.
        titles = new String[] { Messages.get("ServerParameterDialog.tabGeneral",
                "General") };
    }
}
