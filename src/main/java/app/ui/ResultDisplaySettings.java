/*
 * Base for actions tied to result display options, which are held as static flags shared across
 * the application. loadDisplayOptions reads the product properties. It sets each flag to true only
 * when that flag's property is exactly "true".
 */
package app.ui;

import java.util.Properties;

/**
 * Action selecting whether to show the dbms_output window,
 * results grid and text output.
 */

public abstract class ResultDisplaySettings extends AppAction {
    /**
     * Property key backing showText; FALSE_VALUE is the default used when the key is missing.
     */
    public static final String SHOW_TEXT_KEY = "show.text";
    public static final String FALSE_VALUE = "false";
    /**
     * @see #SHOW_TEXT_KEY
     */
    public static boolean showText;
    /**
     * These initial values hold until loadDisplayOptions replaces them.
     */
    public static boolean showTextHistory = false;
    public static boolean showDbmsOutput = true;
    public static boolean showGrid = true;
    public static boolean showPivotTable = false;
    public static boolean showExecPlan = false;
    public static boolean showSqlPlanFlag = false;
    public static boolean showClientStats = false;
    public static boolean showScriptDetails = false;

    public ResultDisplaySettings(String name) {
        super(name);
    }

    public void loadDisplayOptions() {
        ProductSettings ps = ProductSettings.getInstance2();
        Properties props = ps.readProperties();
        // The defaults decide the result when a key is absent: grid and dbms_output default to
        // shown, while pivot table, text and text history default to hidden.
        String gridPropValue = props.getProperty("show.grid", "true");
        String pivotTablePropValue = props.getProperty("show.pivotTable", "false");
        String textPropValue = props.getProperty(SHOW_TEXT_KEY, FALSE_VALUE);
        String textHistoryPropValue = props.getProperty("show.texthistory", FALSE_VALUE);
        String dbmsOutputPropValue = props.getProperty("show.dbms_output", "true");

        // These three default to an empty string, which never equals "true", so a missing key
        // hides the execution plan, client statistics and script details.
        String execPlanPropValue = props.getProperty("show.execplan", "");
        String clientStatsPropValue = props.getProperty("show.clientstats", "");
        String scriptDetailPropValue = props.getProperty("show.scriptdetails", "");

        // The comparison is case-sensitive and untrimmed, so "TRUE" or "true " leaves the flag
        // false.
        if (gridPropValue.equals("true")) {
            showGrid = true;
        } else {
            showGrid = false;
        }
        if (pivotTablePropValue.equals("true")) {
            showPivotTable = true;
        } else {
            showPivotTable = false;
        }
        if (textPropValue.equals("true")) {
            showText = true;
        } else {
            showText = false;
        }

        if (textHistoryPropValue.equals("true")) {
            showTextHistory = true;
        } else {
            showTextHistory = false;
        }

        if (dbmsOutputPropValue.equals("true")) {
            showDbmsOutput = true;
        } else {
            showDbmsOutput = false;
        }

        if (execPlanPropValue.equals("true")) {
            showExecPlan = true;
        } else {
            showExecPlan = false;
        }

        if (clientStatsPropValue.equals("true")) {
            showClientStats = true;
        } else {
            showClientStats = false;
        }

        if (scriptDetailPropValue.equals("true")) {
            showScriptDetails = true;
        } else {
            showScriptDetails = false;
        }
    }

}
