/*
 * Supplies the display text for the sixteen ConnPermissionBean switches as a ListResourceBundle
 * whose keys come in pairs: the bare property name maps to a short label, and the same name with
 * ".shortDescription" appended maps to a longer sentence. Every text comes from Messages.get,
 * given a message key made of "ConnPermissionBeanRB.category" plus the property name with its
 * first letter capitalized, with "Descr" added for descriptions, together with an English wording.
 * Keys here must match the property names in ConnPermissionBean's category map, so adding or
 * renaming a switch means editing both files.
 */
package com.torsalor.datastudio.mainframe.dialog.connection.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Resource bundle for ConnPermissionBean
 */
public class ConnPermissionBeanRB extends ListResourceBundle {

    /**
     * Returns the resources
     */
    @Override
    protected Object[][] getContents() {
        // Builds a fresh 32-row array, two rows per switch, and calls Messages.get for each value
        // at that moment; ListResourceBundle reads these rows into its own lookup table when first
        // asked for a key. Each row must be a two-element array with the String key first, as
        // ListResourceBundle requires. For example, the pair for queryAnalyzerAllowSELECT is that
        // key with the label "Query Analyzer: Allows SELECT Statements", then
        // queryAnalyzerAllowSELECT.shortDescription with its sentence. Row order does not affect
        // lookup; it only keeps each label next to its description.
        return new Object[][] {

                {
                        "queryAnalyzerAllowSELECT",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowSELECT",
                                "Query Analyzer: Allows SELECT Statements") },
                {
                        "queryAnalyzerAllowSELECT.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowSELECTDescr",
                                        "Determines whether SELECT statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowINSERT",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowINSERT",
                                "Query Analyzer: Allows INSERT Statements") },
                {
                        "queryAnalyzerAllowINSERT.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowINSERTDescr",
                                        "Determines whether INSERT statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowUPDATE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowUPDATE",
                                "Query Analyzer: Allows UPDATE Statements") },
                {
                        "queryAnalyzerAllowUPDATE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowUPDATEDescr",
                                        "Determines whether UPDATE statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowDELETE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowDELETE",
                                "Query Analyzer: Allows DELETE Statements") },
                {
                        "queryAnalyzerAllowDELETE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowDELETEDescr",
                                        "Determines whether DELETE statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowTRUNCATE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowTRUNCATE",
                                "Query Analyzer: Allows TRUNCATE Statements") },
                {
                        "queryAnalyzerAllowTRUNCATE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowTRUNCATEDescr",
                                        "Determines whether TRUNCATE statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowDDL",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowDDL",
                                "Query Analyzer: Allows DDL Statements") },
                {
                        "queryAnalyzerAllowDDL.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowDDLDescr",
                                        "Determines whether DDL (CREATE/ALTER/DROP) statements may be executed in the Query Analyzer window for this server connection.") },
                {
                        "queryAnalyzerAllowAllOtherSQL",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryQueryAnalyzerAllowAllOtherSQL",
                                "Query Analyzer: Allows All Other SQL Statements") },
                {
                        "queryAnalyzerAllowAllOtherSQL.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryQueryAnalyzerAllowAllOtherSQLDescr",
                                        "Determines whether SQL statements other than SELECT, INSERT, UPDATE, DELETE, TRUNCATE, CREATE, ALTER or DROP may be executed in the Query Analyzer window for this server connection.") },
                {
                        "visualEditingAllowCREATE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryVisualEditingAllowCREATE",
                                "Visual Editing: Allows CREATEs") },
                {
                        "visualEditingAllowCREATE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryVisualEditingAllowCREATEDescr",
                                        "Determines whether CREATEs are allowed for objects for this server connection.") },
                {
                        "visualEditingAllowALTER",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryVisualEditingAllowALTER",
                                "Visual Editing: Allows ALTERs") },
                {
                        "visualEditingAllowALTER.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryVisualEditingAllowALTERDescr",
                                        "Determines whether ALTERs are allowed for objects for this server connection.") },
                {
                        "visualEditingAllowDROP",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryVisualEditingAllowDROP",
                                "Visual Editing: Allows DROPs") },
                {
                        "visualEditingAllowDROP.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryVisualEditingAllowDROPDescr",
                                        "Determines whether DROPs are allowed for objects for this server connection.") },
                {
                        "visualEditingAllowPROPS",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryVisualEditingAllowPROPS",
                                "Visual Editing: Allows View Properties") },
                {
                        "visualEditingAllowPROPS.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryVisualEditingAllowPROPSDescr",
                                        "Determines whether Viewing Properties for objects is allowed for this server connection.") },

                {
                        "tableDataEditorAllowOPENWINDOW",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowOPENWINDOW",
                                        "Table Data Editor: Allow Open Window") },
                {
                        "tableDataEditorAllowOPENWINDOW.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowOPENWINDOWDescr",
                                        "Determines whether opening Table Data Window is allowed for this server connection.") },
                {
                        "tableDataEditorAllowINSERT",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryTableDataEditorAllowINSERT",
                                "Table Data Editor: Allow INSERTs") },
                {
                        "tableDataEditorAllowINSERT.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowINSERTDescr",
                                        "Determines whether INSERTs are allowed for rows for this server connection.") },
                {
                        "tableDataEditorAllowUPDATE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryTableDataEditorAllowUPDATE",
                                "Table Data Editor: Allow UPDATEs") },
                {
                        "tableDataEditorAllowUPDATE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowUPDATEDescr",
                                        "Determines whether UPDATEs are allowed for data for this server connection.") },
                {
                        "tableDataEditorAllowDELETE",
                        Messages.get(
                                "ConnPermissionBeanRB.categoryTableDataEditorAllowDELETE",
                                "Table Data Editor: Allow DELETEs") },
                {
                        "tableDataEditorAllowDELETE.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowDELETEDescr",
                                        "Determines whether DELETEs are allowed for data for this server connection.") },
                {
                        "tableDataEditorAllowPKDefinitionChanges",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowPKDefinitionChanges",
                                        "Table Data Editor: Allow Primary Key definition changes") },
                {
                        "tableDataEditorAllowPKDefinitionChanges.shortDescription",
                        Messages
                                .get(
                                        "ConnPermissionBeanRB.categoryTableDataEditorAllowPKDefinitionChangesDescr",
                                        "Determines whether the Table Data Editor allows Primary Key definition changes.") }, };
    }

}
