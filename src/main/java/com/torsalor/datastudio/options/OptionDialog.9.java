package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.PermissionBean;
import com.torsalor.datastudio.options.beans.PermissionBeanRB;
import com.torsalor.datastudio.options.beans.RegistrationDefaultsBean;
import com.torsalor.datastudio.options.beans.RegistrationDefaultsBeanRB;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import javax.swing.JPanel;
import javax.swing.JTable;
import com.jidesoft.dialog.MultiplePageDialog;
import ui.PropertyEditorBase;

/**
 * Options dialog whose pages each show one settings bean in a property pane. Values are read from
 * OptionSettings into the beans, and any edit still open in a cell has to be committed through
 * stopAllEditing before the dialog is disposed.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {
    private PermissionBeanRB permissionBeanRb = new PermissionBeanRB();
    private RegistrationDefaultsBeanRB registrationBundle = new RegistrationDefaultsBeanRB();
    /**
     * The beans are created once with the dialog. The load methods overwrite their values, and
     * these same instances are passed to createPropertyTable.
     */
    private PermissionBean permissionBean = new PermissionBean();
    private RegistrationDefaultsBean registrationDefaultsBean = new RegistrationDefaultsBean();

    private PropertyPane generalPane;
    private PropertyPane differencePropertyPane;
    private PropertyPane optionPane3;
    private PropertyPane optionPane4;
    private PropertyPane optionPane5;
    private PropertyPane javaPropertyPane;
    private PropertyPane javaEditorPropertyPane;
    private PropertyPane javascriptEditorPropertyPane;
    private PropertyPane htmlPropertyPane;
    private PropertyPane htmlEditorPropertyPane;
    private PropertyPane optionPane11;
    private PropertyPane optionPane12;
    private PropertyPane optionPane13;
    private PropertyPane optionPane14;
    private PropertyPane explainPropertyPane;
    private PropertyPane formatterPropertyPane;
    private PropertyPane differencePane;
    private PropertyPane registrationDefaultsPropertyPane;

    /**
     * Holders for the permission and registration-default pages. The init methods add their panes
     * at CENTER.
     */
    private JPanel permissionPanel = new JPanel(new BorderLayout());
    private JPanel keyMappingPanel = new JPanel(new BorderLayout());

    /**
     * Copies 48 permission flags from OptionSettings into permissionBean: the same 16 flags for
     * each of prod, dev and test, under keys of the form permission.<env>.<flag>. Every read
     * passes true as its default. Each key must stay paired with the setter for the same
     * environment, because a key pasted into the wrong block changes another environment's flag
     * without any error.
     */
    private void loadPermissionSettings() {
        boolean prodQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.prod.queryanalyzerselect", true);
        permissionBean.setProdQueryAnalyzerAllowSELECT(prodQueryAnalyzerAllowSELECT);

        boolean prodQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.prod.queryanalyzerinsert", true);
        permissionBean.setProdQueryAnalyzerAllowINSERT(prodQueryAnalyzerAllowINSERT);

        boolean prodQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.prod.queryanalyzerupdate", true);
        permissionBean.setProdQueryAnalyzerAllowUPDATE(prodQueryAnalyzerAllowUPDATE);

        boolean prodQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.prod.queryanalyzerdelete", true);
        permissionBean.setProdQueryAnalyzerAllowDELETE(prodQueryAnalyzerAllowDELETE);

        boolean prodQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.prod.queryanalyzertruncate", true);
        permissionBean.setProdQueryAnalyzerAllowTRUNCATE(prodQueryAnalyzerAllowTRUNCATE);

        boolean prodQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.prod.queryanalyzerddl", true);
        permissionBean.setProdQueryAnalyzerAllowDDL(prodQueryAnalyzerAllowDDL);

        boolean prodQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.prod.queryanalyzerallothersql", true);
        permissionBean.setProdQueryAnalyzerAllowAllOtherSQL(prodQueryAnalyzerAllowAllOtherSQL);

        boolean prodVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.prod.visualeditingcreate", true);
        permissionBean.setProdVisualEditingAllowCREATE(prodVisualEditingAllowCREATE);

        boolean prodVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.prod.visualeditingalter", true);
        permissionBean.setProdVisualEditingAllowALTER(prodVisualEditingAllowALTER);

        boolean prodVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.prod.visualeditingdrop", true);
        permissionBean.setProdVisualEditingAllowDROP(prodVisualEditingAllowDROP);

        boolean prodVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.prod.visualeditingprops", true);
        permissionBean.setProdVisualEditingAllowPROPS(prodVisualEditingAllowPROPS);

        boolean prodTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.prod.tabledataeditorwindow", true);
        permissionBean.setProdTableDataEditorAllowOPENWINDOW(prodTableDataEditorAllowOPENWINDOW);

        boolean prodTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.prod.tabledataeditorinsert", true);
        permissionBean.setProdTableDataEditorAllowINSERT(prodTableDataEditorAllowINSERT);

        boolean prodTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.prod.tabledataeditorupdate", true);
        permissionBean.setProdTableDataEditorAllowUPDATE(prodTableDataEditorAllowUPDATE);

        boolean prodTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.prod.tabledataeditordelete", true);
        permissionBean.setProdTableDataEditorAllowDELETE(prodTableDataEditorAllowDELETE);

        // The key is shorter than the setter name: allowpkmod feeds the primary-key definition
        // flag for the table data editor.
        boolean prodAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.prod.allowpkmod", true);
        permissionBean.setProdAllowPKDefinitionChangesOnTableDataEditor(prodAllowPKDefinitionChangesOnTableDataEditor);

        boolean devQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.dev.queryanalyzerselect", true);
        permissionBean.setDevQueryAnalyzerAllowSELECT(devQueryAnalyzerAllowSELECT);

        boolean devQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.dev.queryanalyzerinsert", true);
        permissionBean.setDevQueryAnalyzerAllowINSERT(devQueryAnalyzerAllowINSERT);

        boolean devQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.dev.queryanalyzerupdate", true);
        permissionBean.setDevQueryAnalyzerAllowUPDATE(devQueryAnalyzerAllowUPDATE);

        boolean devQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.dev.queryanalyzerdelete", true);
        permissionBean.setDevQueryAnalyzerAllowDELETE(devQueryAnalyzerAllowDELETE);

        boolean devQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.dev.queryanalyzertruncate", true);
        permissionBean.setDevQueryAnalyzerAllowTRUNCATE(devQueryAnalyzerAllowTRUNCATE);

        boolean devQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.dev.queryanalyzerddl", true);
        permissionBean.setDevQueryAnalyzerAllowDDL(devQueryAnalyzerAllowDDL);

        boolean devQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.dev.queryanalyzerallothersql", true);
        permissionBean.setDevQueryAnalyzerAllowAllOtherSQL(devQueryAnalyzerAllowAllOtherSQL);

        boolean devVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.dev.visualeditingcreate", true);
        permissionBean.setDevVisualEditingAllowCREATE(devVisualEditingAllowCREATE);

        boolean devVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.dev.visualeditingalter", true);
        permissionBean.setDevVisualEditingAllowALTER(devVisualEditingAllowALTER);

        boolean devVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.dev.visualeditingdrop", true);
        permissionBean.setDevVisualEditingAllowDROP(devVisualEditingAllowDROP);

        boolean devVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.dev.visualeditingprops", true);
        permissionBean.setDevVisualEditingAllowPROPS(devVisualEditingAllowPROPS);

        boolean devTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.dev.tabledataeditorwindow", true);
        permissionBean.setDevTableDataEditorAllowOPENWINDOW(devTableDataEditorAllowOPENWINDOW);

        boolean devTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.dev.tabledataeditorinsert", true);
        permissionBean.setDevTableDataEditorAllowINSERT(devTableDataEditorAllowINSERT);

        boolean devTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.dev.tabledataeditorupdate", true);
        permissionBean.setDevTableDataEditorAllowUPDATE(devTableDataEditorAllowUPDATE);

        boolean devTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.dev.tabledataeditordelete", true);
        permissionBean.setDevTableDataEditorAllowDELETE(devTableDataEditorAllowDELETE);

        boolean devAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.dev.allowpkmod", true);
        permissionBean.setDevAllowPKDefinitionChangesOnTableDataEditor(devAllowPKDefinitionChangesOnTableDataEditor);

        boolean testQueryAnalyzerAllowSELECT = OptionSettings.getPropertyBool("permission.test.queryanalyzerselect", true);
        permissionBean.setTestQueryAnalyzerAllowSELECT(testQueryAnalyzerAllowSELECT);

        boolean testQueryAnalyzerAllowINSERT = OptionSettings.getPropertyBool("permission.test.queryanalyzerinsert", true);
        permissionBean.setTestQueryAnalyzerAllowINSERT(testQueryAnalyzerAllowINSERT);

        boolean testQueryAnalyzerAllowUPDATE = OptionSettings.getPropertyBool("permission.test.queryanalyzerupdate", true);
        permissionBean.setTestQueryAnalyzerAllowUPDATE(testQueryAnalyzerAllowUPDATE);

        boolean testQueryAnalyzerAllowDELETE = OptionSettings.getPropertyBool("permission.test.queryanalyzerdelete", true);
        permissionBean.setTestQueryAnalyzerAllowDELETE(testQueryAnalyzerAllowDELETE);

        boolean testQueryAnalyzerAllowTRUNCATE = OptionSettings.getPropertyBool("permission.test.queryanalyzertruncate", true);
        permissionBean.setTestQueryAnalyzerAllowTRUNCATE(testQueryAnalyzerAllowTRUNCATE);

        boolean testQueryAnalyzerAllowDDL = OptionSettings.getPropertyBool("permission.test.queryanalyzerddl", true);
        permissionBean.setTestQueryAnalyzerAllowDDL(testQueryAnalyzerAllowDDL);

        boolean testQueryAnalyzerAllowAllOtherSQL = OptionSettings.getPropertyBool("permission.test.queryanalyzerallothersql", true);
        permissionBean.setTestQueryAnalyzerAllowAllOtherSQL(testQueryAnalyzerAllowAllOtherSQL);

        boolean testVisualEditingAllowCREATE = OptionSettings.getPropertyBool("permission.test.visualeditingcreate", true);
        permissionBean.setTestVisualEditingAllowCREATE(testVisualEditingAllowCREATE);

        boolean testVisualEditingAllowALTER = OptionSettings.getPropertyBool("permission.test.visualeditingalter", true);
        permissionBean.setTestVisualEditingAllowALTER(testVisualEditingAllowALTER);

        boolean testVisualEditingAllowDROP = OptionSettings.getPropertyBool("permission.test.visualeditingdrop", true);
        permissionBean.setTestVisualEditingAllowDROP(testVisualEditingAllowDROP);

        boolean testVisualEditingAllowPROPS = OptionSettings.getPropertyBool("permission.test.visualeditingprops", true);
        permissionBean.setTestVisualEditingAllowPROPS(testVisualEditingAllowPROPS);

        boolean testTableDataEditorAllowOPENWINDOW = OptionSettings.getPropertyBool("permission.test.tabledataeditorwindow", true);
        permissionBean.setTestTableDataEditorAllowOPENWINDOW(testTableDataEditorAllowOPENWINDOW);

        boolean testTableDataEditorAllowINSERT = OptionSettings.getPropertyBool("permission.test.tabledataeditorinsert", true);
        permissionBean.setTestTableDataEditorAllowINSERT(testTableDataEditorAllowINSERT);

        boolean testTableDataEditorAllowUPDATE = OptionSettings.getPropertyBool("permission.test.tabledataeditorupdate", true);
        permissionBean.setTestTableDataEditorAllowUPDATE(testTableDataEditorAllowUPDATE);

        boolean testTableDataEditorAllowDELETE = OptionSettings.getPropertyBool("permission.test.tabledataeditordelete", true);
        permissionBean.setTestTableDataEditorAllowDELETE(testTableDataEditorAllowDELETE);

        boolean testAllowPKDefinitionChangesOnTableDataEditor = OptionSettings.getPropertyBool("permission.test.allowpkmod", true);
        permissionBean.setTestAllowPKDefinitionChangesOnTableDataEditor(testAllowPKDefinitionChangesOnTableDataEditor);
    }

    /**
     * Builds the permission page. Its pane is kept in formatterPropertyPane, and that is the field
     * stopAllEditing uses to commit edits made on this page.
     */
    private void initPermissionPane() {
        PropertyTable reportPropTable = createPropertyTable(PermissionBean.class, permissionBean, permissionBeanRb, permissionBean.categories(), permissionBean.categoriesHash());

        formatterPropertyPane = new PropertyEditorBase(reportPropTable);
        permissionPanel.add(formatterPropertyPane, BorderLayout.CENTER);

    }

    /**
     * Reads each driver parameter with an empty string as its default. Keys follow
     * <prefix>.driverParameter, and some prefixes differ from the setter names: sybase12_5 feeds
     * SybaseASE, ids93 feeds IFX and sql2000 feeds SQL2k.
     */
    private void loadDriverParameters() {
        registrationDefaultsBean.setOracle9i10g_DriverParameter(OptionSettings.getProperty("oracle9i.driverParameter", ""));
        registrationDefaultsBean.setOracle8i_DriverParameter(OptionSettings.getProperty("oracle8i.driverParameter", ""));

        registrationDefaultsBean.setDB2i_DriverParameter(OptionSettings.getProperty("db2_iseries.driverParameter", ""));
        registrationDefaultsBean.setDB2_7_DriverParameter(OptionSettings.getProperty("db2_72.driverParameter", ""));
        registrationDefaultsBean.setDB2_8_DriverParameter(OptionSettings.getProperty("db2_81.driverParameter", ""));
        registrationDefaultsBean.setSQL2k_DriverParameter(OptionSettings.getProperty("sql2000.driverParameter", ""));
        registrationDefaultsBean.setSQL7_DriverParameter(OptionSettings.getProperty("sql7.driverParameter", ""));
        registrationDefaultsBean.setSybaseASE_DriverParameter(OptionSettings.getProperty("sybase12_5.driverParameter", ""));
        registrationDefaultsBean.setSybaseAny_DriverParameter(OptionSettings.getProperty("sybaseanywhere8.driverParameter", ""));
        registrationDefaultsBean.setSybaseIQ_DriverParameter(OptionSettings.getProperty("sybaseiq.driverParameter", ""));
        registrationDefaultsBean.setIFX_DriverParameter(OptionSettings.getProperty("ids93.driverParameter", ""));
        registrationDefaultsBean.setPG_DriverParameter(OptionSettings.getProperty("postgres.driverParameter", ""));
        registrationDefaultsBean.setMySQL_DriverParameter(OptionSettings.getProperty("mysql.driverParameter", ""));
        registrationDefaultsBean.setDerby_DriverParameter(OptionSettings.getProperty("derby.driverParameter", ""));
        registrationDefaultsBean.setGeneric_DriverParameter(OptionSettings.getProperty("genericjdbc.driverParameter", ""));
    }

    /**
     * Builds the registration-defaults page inside keyMappingPanel. stopAllEditing reaches its
     * table through registrationDefaultsPropertyPane.
     */
    private void initRegistrationPane() {
        PropertyTable reportPropTable = createPropertyTable(RegistrationDefaultsBean.class, registrationDefaultsBean,
                registrationBundle, registrationDefaultsBean.categories(), registrationDefaultsBean.categoriesHash());

        registrationDefaultsPropertyPane = new PropertyEditorBase(reportPropTable);
        keyMappingPanel.add(registrationDefaultsPropertyPane, BorderLayout.CENTER);
    }

    // Commits a cell edit still in progress so the typed value is kept
    private void stopEditing(JTable oTable) {
        // getCellEditor returns null when no cell is being edited. stopCellEditing can return
        // false and leave the editor open if it can't accept the value, and that result is ignored
        // here.
        if (oTable.getCellEditor() != null) {
            oTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Every pane field must be assigned before this runs. A pane that was never built throws
     * NullPointerException at its line, and the tables listed after it are then not committed.
     */
    private void stopAllEditing() {
        stopEditing(generalPane.getPropertyTable());
        stopEditing(differencePropertyPane.getPropertyTable());
        stopEditing(optionPane3.getPropertyTable());
        stopEditing(optionPane4.getPropertyTable());
        stopEditing(optionPane5.getPropertyTable());
        stopEditing(htmlPropertyPane.getPropertyTable());
        stopEditing(htmlEditorPropertyPane.getPropertyTable());
        stopEditing(javaPropertyPane.getPropertyTable());
        stopEditing(javaEditorPropertyPane.getPropertyTable());
        stopEditing(javascriptEditorPropertyPane.getPropertyTable());
        stopEditing(optionPane11.getPropertyTable());
        stopEditing(optionPane12.getPropertyTable());
        stopEditing(optionPane13.getPropertyTable());
        stopEditing(optionPane14.getPropertyTable());
        stopEditing(explainPropertyPane.getPropertyTable());
        stopEditing(formatterPropertyPane.getPropertyTable());
        stopEditing(differencePane.getPropertyTable());
        stopEditing(registrationDefaultsPropertyPane.getPropertyTable());
    }

    /**
     * Only a dialog result of 0 counts as OK.
     */
    public boolean isOk() {
        return getDialogResult() == 0;
    }

    /**
     * Commits any open cell edits before disposing, so a value that was typed but not yet
     * confirmed is kept rather than lost with the window.
     */
    final void acceptAndClose() {
        stopAllEditing();
        setDialogResult(-1);
        dispose();
    }

    /**
     * Returns the literal "true" or "false", the same text Boolean.toString gives; for example,
     * false gives "false".
     */
    public static String BooleanString(boolean b) {
        return b ? "true" : "false";
    }

    /**
     * A null file gives null instead of throwing. A relative file is resolved against the current
     * working directory, so new File("a.txt") gives the working directory followed by a.txt.
     */
    public static String absolutePath(File f) {
        if (f == null) {
            return null;
        }
        return f.getAbsolutePath();
    }

}
