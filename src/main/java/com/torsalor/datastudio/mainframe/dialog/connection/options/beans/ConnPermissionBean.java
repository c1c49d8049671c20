/*
 * Holds sixteen per-connection on/off switches for the Query Analyzer, visual object editing and
 * the Table Data Editor, each as a private boolean read and written through a get/set pair.
 * Alongside the values it keeps class-wide metadata: one localized category name and a map from
 * every property name to that category, which categoriesHash and categories hand out so callers
 * can group the switches. The same property names appear as keys in ConnPermissionBeanRB, so the
 * two files must agree on spelling. A new instance holds false in every switch until its setters
 * run.
 */
package com.torsalor.datastudio.mainframe.dialog.connection.options.beans;

import java.util.HashMap;

import app.ui.Messages;

/**
 * Bean to hold permission parameters for a connection
 */
public class ConnPermissionBean {

    /**
     * Java gives each boolean field false by default, so a freshly built bean reports all sixteen
     * switches off until a setter turns one on; the queryAnalyzer group covers kinds of statement
     * run in the Query Analyzer window.
     */
    private boolean queryAnalyzerAllowSELECT;
    private boolean queryAnalyzerAllowINSERT;
    private boolean queryAnalyzerAllowUPDATE;
    private boolean queryAnalyzerAllowDELETE;
    private boolean queryAnalyzerAllowTRUNCATE;
    private boolean queryAnalyzerAllowDDL;
    private boolean queryAnalyzerAllowAllOtherSQL;
    /**
     * The visualEditing switches cover creating, altering, dropping and viewing properties of
     * objects, while TRUNCATE and DDL statements belong to the Query Analyzer group above.
     */
    private boolean visualEditingAllowCREATE;
    private boolean visualEditingAllowALTER;
    private boolean visualEditingAllowDROP;
    private boolean visualEditingAllowPROPS;
    /**
     * The tableDataEditor switches cover opening its window, then row INSERT, UPDATE and DELETE,
     * and primary key definition changes.
     */
    private boolean tableDataEditorAllowOPENWINDOW;
    private boolean tableDataEditorAllowINSERT;
    private boolean tableDataEditorAllowUPDATE;
    private boolean tableDataEditorAllowDELETE;
    private boolean tableDataEditorAllowPKDefinitionChanges;

    /**
     * Resolved once when the class is initialized, and declared before categoryNames because
     * static fields are set in text order; since this value is not a compile-time constant, an
     * array built earlier would capture null.
     */
    public static final String PERMISSIONS = Messages.get("ConnPermissionBean.stringPermissions", "Permissions");

    /**
     * Single-element array because all sixteen properties fall in one category; being static, it
     * is shared by every instance.
     */
    private static String categoryNames[] = { PERMISSIONS };
    /**
     * Maps each property name to its category name; one static map serves all beans and is filled
     * once by the static block below.
     */
    private static HashMap<String, String> permissionCategories = new HashMap<String, String>();

    static {
        // Each key must spell exactly the property name a bean introspector derives from the
        // getter, e.g. getQueryAnalyzerAllowSELECT gives queryAnalyzerAllowSELECT, and must match
        // the key in ConnPermissionBeanRB; a misspelt key just adds an entry that no property name
        // matches.
        permissionCategories.put("queryAnalyzerAllowSELECT", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowINSERT", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowUPDATE", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowDELETE", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowTRUNCATE", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowDDL", PERMISSIONS);
        permissionCategories.put("queryAnalyzerAllowAllOtherSQL", PERMISSIONS);
        permissionCategories.put("visualEditingAllowCREATE", PERMISSIONS);
        permissionCategories.put("visualEditingAllowALTER", PERMISSIONS);
        permissionCategories.put("visualEditingAllowDROP", PERMISSIONS);
        permissionCategories.put("visualEditingAllowPROPS", PERMISSIONS);
        permissionCategories.put("tableDataEditorAllowOPENWINDOW", PERMISSIONS);
        permissionCategories.put("tableDataEditorAllowINSERT", PERMISSIONS);
        permissionCategories.put("tableDataEditorAllowUPDATE", PERMISSIONS);
        permissionCategories.put("tableDataEditorAllowDELETE", PERMISSIONS);
        permissionCategories.put("tableDataEditorAllowPKDefinitionChanges", PERMISSIONS);
    }

    /**
     * Returns the shared static map itself rather than a copy, so any change made through it is
     * seen by every ConnPermissionBean and every later caller.
     */
    public HashMap<String, String> categoriesHash() {
        return permissionCategories;
    }

    /**
     * Returns the static array itself; its length of one tells callers there is a single category,
     * PERMISSIONS.
     */
    public String[] categories() {
        return categoryNames;
    }

    /**
     * @return Returns the queryAnalyzerAllowSELECT.
     */
    public boolean getQueryAnalyzerAllowSELECT() {
        return this.queryAnalyzerAllowSELECT;
    }

    /**
     * @param queryAnalyzerAllowSELECT
     *            The queryAnalyzerAllowSELECT to set.
     */
    public void setQueryAnalyzerAllowSELECT(boolean queryAnalyzerAllowSELECT) {
        this.queryAnalyzerAllowSELECT = queryAnalyzerAllowSELECT;
    }

    /**
     * @return Returns the queryAnalyzerAllowINSERT.
     */
    public boolean getQueryAnalyzerAllowINSERT() {
        return this.queryAnalyzerAllowINSERT;
    }

    /**
     * @param queryAnalyzerAllowINSERT
     *            The queryAnalyzerAllowINSERT to set.
     */
    public void setQueryAnalyzerAllowINSERT(boolean queryAnalyzerAllowINSERT) {
        this.queryAnalyzerAllowINSERT = queryAnalyzerAllowINSERT;
    }

    /**
     * @return Returns the queryAnalyzerAllowUPDATE.
     */
    public boolean getQueryAnalyzerAllowUPDATE() {
        return this.queryAnalyzerAllowUPDATE;
    }

    /**
     * @param queryAnalyzerAllowUPDATE
     *            The queryAnalyzerAllowUPDATE to set.
     */
    public void setQueryAnalyzerAllowUPDATE(boolean queryAnalyzerAllowUPDATE) {
        this.queryAnalyzerAllowUPDATE = queryAnalyzerAllowUPDATE;
    }

    /**
     * @return Returns the queryAnalyzerAllowDELETE.
     */
    public boolean getQueryAnalyzerAllowDELETE() {
        return this.queryAnalyzerAllowDELETE;
    }

    /**
     * @param queryAnalyzerAllowDELETE
     *            The queryAnalyzerAllowDELETE to set.
     */
    public void setQueryAnalyzerAllowDELETE(boolean queryAnalyzerAllowDELETE) {
        this.queryAnalyzerAllowDELETE = queryAnalyzerAllowDELETE;
    }

    /**
     * @return Returns the queryAnalyzerAllowTRUNCATE.
     */
    public boolean getQueryAnalyzerAllowTRUNCATE() {
        return this.queryAnalyzerAllowTRUNCATE;
    }

    /**
     * @param queryAnalyzerAllowTRUNCATE
     *            The queryAnalyzerAllowTRUNCATE to set.
     */
    public void setQueryAnalyzerAllowTRUNCATE(boolean queryAnalyzerAllowTRUNCATE) {
        this.queryAnalyzerAllowTRUNCATE = queryAnalyzerAllowTRUNCATE;
    }

    /**
     * @return Returns the queryAnalyzerAllowDDL.
     */
    public boolean getQueryAnalyzerAllowDDL() {
        return this.queryAnalyzerAllowDDL;
    }

    /**
     * @param queryAnalyzerAllowDDL
     *            The queryAnalyzerAllowDDL to set.
     */
    public void setQueryAnalyzerAllowDDL(boolean queryAnalyzerAllowDDL) {
        // DDL here means CREATE, ALTER and DROP statements typed into the Query Analyzer, kept
        // apart from the visualEditing switches that cover the same verbs through object editing.
        this.queryAnalyzerAllowDDL = queryAnalyzerAllowDDL;
    }

    /**
     * @return Returns the queryAnalyzerAllowAllOtherSQL.
     */
    public boolean getQueryAnalyzerAllowAllOtherSQL() {
        return this.queryAnalyzerAllowAllOtherSQL;
    }

    /**
     * @param queryAnalyzerAllowAllOtherSQL
     *            The queryAnalyzerAllowAllOtherSQL to set.
     */
    public void setQueryAnalyzerAllowAllOtherSQL(boolean queryAnalyzerAllowAllOtherSQL) {
        // Per the bundle text, this switch covers every statement other than the SELECT, INSERT,
        // UPDATE, DELETE, TRUNCATE and DDL kinds held by the six switches above.
        this.queryAnalyzerAllowAllOtherSQL = queryAnalyzerAllowAllOtherSQL;
    }

    /**
     * @return Returns the visualEditingAllowCREATE.
     */
    public boolean getVisualEditingAllowCREATE() {
        return this.visualEditingAllowCREATE;
    }

    /**
     * @param visualEditingAllowCREATE
     *            The visualEditingAllowCREATE to set.
     */
    public void setVisualEditingAllowCREATE(boolean visualEditingAllowCREATE) {
        this.visualEditingAllowCREATE = visualEditingAllowCREATE;
    }

    /**
     * @return Returns the visualEditingAllowALTER.
     */
    public boolean getVisualEditingAllowALTER() {
        return this.visualEditingAllowALTER;
    }

    /**
     * @param visualEditingAllowALTER
     *            The visualEditingAllowALTER to set.
     */
    public void setVisualEditingAllowALTER(boolean visualEditingAllowALTER) {
        this.visualEditingAllowALTER = visualEditingAllowALTER;
    }

    /**
     * @return Returns the visualEditingAllowDROP.
     */
    public boolean getVisualEditingAllowDROP() {
        return this.visualEditingAllowDROP;
    }

    /**
     * @param visualEditingAllowDROP
     *            The visualEditingAllowDROP to set.
     */
    public void setVisualEditingAllowDROP(boolean visualEditingAllowDROP) {
        this.visualEditingAllowDROP = visualEditingAllowDROP;
    }

    /**
     * @return Returns the visualEditingAllowPROPS.
     */
    public boolean getVisualEditingAllowPROPS() {
        return this.visualEditingAllowPROPS;
    }

    /**
     * @param visualEditingAllowPROPS
     *            The visualEditingAllowPROPS to set.
     */
    public void setVisualEditingAllowPROPS(boolean visualEditingAllowPROPS) {
        this.visualEditingAllowPROPS = visualEditingAllowPROPS;
    }

    /**
     * @return Returns the tableDataEditorAllowOPENWINDOW.
     */
    public boolean getTableDataEditorAllowOPENWINDOW() {
        // Stored on its own: nothing in this bean ties the INSERT, UPDATE or DELETE switches below
        // to it, so any of them can be true while this one is false.
        return this.tableDataEditorAllowOPENWINDOW;
    }

    /**
     * @param tableDataEditorAllowOPENWINDOW
     *            The tableDataEditorAllowOPENWINDOW to set.
     */
    public void setTableDataEditorAllowOPENWINDOW(boolean tableDataEditorAllowOPENWINDOW) {
        this.tableDataEditorAllowOPENWINDOW = tableDataEditorAllowOPENWINDOW;
    }

    /**
     * @return Returns the tableDataEditorAllowINSERT.
     */
    public boolean getTableDataEditorAllowINSERT() {
        return this.tableDataEditorAllowINSERT;
    }

    /**
     * @param tableDataEditorAllowINSERT
     *            The tableDataEditorAllowINSERT to set.
     */
    public void setTableDataEditorAllowINSERT(boolean tableDataEditorAllowINSERT) {
        this.tableDataEditorAllowINSERT = tableDataEditorAllowINSERT;
    }

    /**
     * @return Returns the tableDataEditorAllowUPDATE.
     */
    public boolean getTableDataEditorAllowUPDATE() {
        return this.tableDataEditorAllowUPDATE;
    }

    /**
     * @param tableDataEditorAllowUPDATE
     *            The tableDataEditorAllowUPDATE to set.
     */
    public void setTableDataEditorAllowUPDATE(boolean tableDataEditorAllowUPDATE) {
        this.tableDataEditorAllowUPDATE = tableDataEditorAllowUPDATE;
    }

    /**
     * @return Returns the tableDataEditorAllowDELETE.
     */
    public boolean getTableDataEditorAllowDELETE() {
        return this.tableDataEditorAllowDELETE;
    }

    /**
     * @param tableDataEditorAllowDELETE
     *            The tableDataEditorAllowDELETE to set.
     */
    public void setTableDataEditorAllowDELETE(boolean tableDataEditorAllowDELETE) {
        this.tableDataEditorAllowDELETE = tableDataEditorAllowDELETE;
    }

    /**
     * @return Returns the tableDataEditorAllowPKDefinitionChanges.
     */
    public boolean getTableDataEditorAllowPKDefinitionChanges() {
        return this.tableDataEditorAllowPKDefinitionChanges;
    }

    /**
     * @param tableDataEditorAllowPKDefinitionChanges
     *            The tableDataEditorAllowPKDefinitionChanges to set.
     */
    public void setTableDataEditorAllowPKDefinitionChanges(
            boolean tableDataEditorAllowPKDefinitionChanges) {
        // Like the other fifteen setters it stores the value with no check and fires no change
        // event, so other code sees the new value only when it next calls the getter.
        this.tableDataEditorAllowPKDefinitionChanges = tableDataEditorAllowPKDefinitionChanges;
    }

}
