/*
 * Supplies the display labels and short help texts for script options, keyed by a database prefix
 * and a property name. getContents builds a table of key/value rows. ListResourceBundle reads that
 * table the first time the bundle is looked up and copies the rows into its own map, which then
 * answers every later lookup. Each property has two rows: the bare key holds the label, and the
 * same key with ".shortDescription" holds the help text. Most values come from Messages.get,
 * called with a message key and an English text. The statement separator rows reuse values held in
 * GeneralBeanRB.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * There are 15 prefixes, and each has the same 10 properties, which makes 300 rows. For example, a
 * lookup of "PG_QuoteIdentifier" yields whatever
 * Messages.get("ScriptBeanRB.categoryPG_QuoteIdentifier", "Quote Identifier") returned when the
 * table was built. Keys must match exactly, including case, so "mySQL_QuoteIdentifier" is found
 * but "MySQL_QuoteIdentifier" is not. Through ResourceBundle.getObject or getString, a key that is
 * absent here and in any parent bundle causes a MissingResourceException.
 */
public class ScriptBeanRB extends ListResourceBundle
{

        /**
         * ListResourceBundle calls this lazily, once per bundle instance, while it loads its
         * lookup map. All Messages.get calls therefore run at that moment. The text they return
         * stays fixed for that instance, even if Messages would return other text later. Each row
         * must hold exactly two elements, with the String key first. A null key or a null value,
         * including one returned by Messages.get or taken from a GeneralBeanRB field, makes the
         * load throw NullPointerException. If a key appears twice, the later row quietly replaces
         * the earlier one in the map.
         */
        @Override
        protected Object[][] getContents()
        {
                // A new array is built on each call. Because rows end up in a map, their order
                // does not affect lookups; the grouping by prefix only helps readers. To add a
                // database, copy a whole block of 20 rows and change both the bean key prefix and
                // the message keys. Most message keys follow the pattern "ScriptBeanRB.category"
                // plus the prefix with its first letter capitalised, plus the property name, with
                // "Descr" appended for help texts. For example, "derby_SSC_Dash" uses
                // "ScriptBeanRB.categoryDerby_SSC_Dash", and its description uses
                // "ScriptBeanRB.categoryDerby_SSC_DashDescr".
                return new Object[][]
                {
                      /*************************************************/
                      /*********************ORACLE**********************/
                      /*************************************************/
                      { "oracle9i10g_SSC_Block", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_Block", "Server Side Comment: /* */") },
                      { "oracle9i10g_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "oracle9i10g_SSC_Slash", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_Slash", "Server Side Comment: //") },
                      { "oracle9i10g_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "oracle9i10g_SSC_Dash", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_Dash", "Server Side Comment: --") },
                      { "oracle9i10g_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "oracle9i10g_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryOracle9i10g_QuoteIdentifier", "Quote Identifier") },
                      { "oracle9i10g_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "oracle9i10g_QualifyObject", Messages.get("ScriptBeanRB.categoryOracle9i10g_QualifyObject", "Qualify Object w/ Schema") },
                      { "oracle9i10g_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "oracle9i10g_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryOracle9i10g_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "oracle9i10g_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryOracle9i10g_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "oracle9i10g_TableCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryOracle9i10g_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "oracle9i10g_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryOracle9i10g_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "oracle9i10g_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryOracle9i10g_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "oracle9i10g_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryOracle9i10g_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },


                      { "oracle9i10g_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "oracle9i10g_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "oracle9i10g_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "oracle9i10g_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      //
                      // 8i Set
                      //
                      { "oracle8i_SSC_Block", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_Block", "Server Side Comment: /* */") },
                      { "oracle8i_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "oracle8i_SSC_Slash", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_Slash", "Server Side Comment: //") },
                      { "oracle8i_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "oracle8i_SSC_Dash", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_Dash", "Server Side Comment: --") },
                      { "oracle8i_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "oracle8i_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryOracle8i_QuoteIdentifier", "Quote Identifier") },
                      { "oracle8i_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "oracle8i_QualifyObject", Messages.get("ScriptBeanRB.categoryOracle8i_QualifyObject", "Qualify Object w/ Schema") },
                      { "oracle8i_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "oracle8i_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryOracle8i_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "oracle8i_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryOracle8i_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "oracle8i_TableCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryOracle8i_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "oracle8i_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryOracle8i_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "oracle8i_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryOracle8i_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "oracle8i_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryOracle8i_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "oracle8i_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "oracle8i_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "oracle8i_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "oracle8i_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*********************DB2i************************/
                      /*************************************************/
                      { "DB2i_SSC_Block", Messages.get("ScriptBeanRB.categoryDB2i_SSC_Block", "Server Side Comment: /* */") },
                      { "DB2i_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "DB2i_SSC_Slash", Messages.get("ScriptBeanRB.categoryDB2i_SSC_Slash", "Server Side Comment: //") },
                      { "DB2i_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "DB2i_SSC_Dash", Messages.get("ScriptBeanRB.categoryDB2i_SSC_Dash", "Server Side Comment: --") },
                      { "DB2i_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "DB2i_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2i_QuoteIdentifier", "Quote Identifier") },
                      { "DB2i_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "DB2i_QualifyObject", Messages.get("ScriptBeanRB.categoryDB2i_QualifyObject", "Qualify Object w/ Schema") },
                      { "DB2i_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "DB2i_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2i_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "DB2i_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2i_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "DB2i_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2i_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "DB2i_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2i_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "DB2i_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryDB2i_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "DB2i_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2i_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "DB2i_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "DB2i_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "DB2i_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "DB2i_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /**********************DB2 V7*********************/
                      /*************************************************/
                      { "DB2_7_SSC_Block", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_Block", "Server Side Comment: /* */") },
                      { "DB2_7_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "DB2_7_SSC_Slash", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_Slash", "Server Side Comment: //") },
                      { "DB2_7_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "DB2_7_SSC_Dash", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_Dash", "Server Side Comment: --") },
                      { "DB2_7_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "DB2_7_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_7_QuoteIdentifier", "Quote Identifier") },
                      { "DB2_7_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "DB2_7_QualifyObject", Messages.get("ScriptBeanRB.categoryDB2_7_QualifyObject", "Qualify Object w/ Schema") },
                      { "DB2_7_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "DB2_7_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_7_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "DB2_7_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_7_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "DB2_7_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_7_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "DB2_7_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2_7_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "DB2_7_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryDB2_7_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "DB2_7_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2_7_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "DB2_7_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "DB2_7_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "DB2_7_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "DB2_7_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /**********************DB2 V8*********************/
                      /*************************************************/
                      { "DB2_8_SSC_Block", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_Block", "Server Side Comment: /* */") },
                      { "DB2_8_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "DB2_8_SSC_Slash", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_Slash", "Server Side Comment: //") },
                      { "DB2_8_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "DB2_8_SSC_Dash", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_Dash", "Server Side Comment: --") },
                      { "DB2_8_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "DB2_8_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_8_QuoteIdentifier", "Quote Identifier") },
                      { "DB2_8_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "DB2_8_QualifyObject", Messages.get("ScriptBeanRB.categoryDB2_8_QualifyObject", "Qualify Object w/ Schema") },
                      { "DB2_8_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "DB2_8_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_8_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "DB2_8_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDB2_8_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "DB2_8_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDB2_8_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "DB2_8_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2_8_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "DB2_8_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryDB2_8_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "DB2_8_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDB2_8_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "DB2_8_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "DB2_8_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "DB2_8_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "DB2_8_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /********************SQL Server*******************/
                      /*************************************************/
                      { "SQL2k_SSC_Block", Messages.get("ScriptBeanRB.categorySQL2k_SSC_Block", "Server Side Comment: /* */") },
                      { "SQL2k_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "SQL2k_SSC_Slash", Messages.get("ScriptBeanRB.categorySQL2k_SSC_Slash", "Server Side Comment: //") },
                      { "SQL2k_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "SQL2k_SSC_Dash", Messages.get("ScriptBeanRB.categorySQL2k_SSC_Dash", "Server Side Comment: --") },
                      { "SQL2k_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "SQL2k_QuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL2k_QuoteIdentifier", "Quote Identifier") },
                      { "SQL2k_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "SQL2k_QualifyObject", Messages.get("ScriptBeanRB.categorySQL2k_QualifyObject", "Qualify Object w/ Schema") },
                      { "SQL2k_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "SQL2k_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL2k_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "SQL2k_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySQL2k_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "SQL2k_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL2k_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "SQL2k_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySQL2k_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "SQL2k_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categorySQL2k_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "SQL2k_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySQL2k_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "SQL2k_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "SQL2k_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "SQL2k_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "SQL2k_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*****************SQL Server 7********************/
                      /*************************************************/
                      { "SQL7_SSC_Block", Messages.get("ScriptBeanRB.categorySQL7_SSC_Block", "Server Side Comment: /* */") },
                      { "SQL7_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "SQL7_SSC_Slash", Messages.get("ScriptBeanRB.categorySQL7_SSC_Slash", "Server Side Comment: //") },
                      { "SQL7_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "SQL7_SSC_Dash", Messages.get("ScriptBeanRB.categorySQL7_SSC_Dash", "Server Side Comment: --") },
                      { "SQL7_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "SQL7_QuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL7_QuoteIdentifier", "Quote Identifier") },
                      { "SQL7_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "SQL7_QualifyObject", Messages.get("ScriptBeanRB.categorySQL7_QualifyObject", "Qualify Object w/ Schema") },
                      { "SQL7_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "SQL7_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL7_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "SQL7_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySQL7_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "SQL7_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categorySQL7_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "SQL7_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySQL7_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "SQL7_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categorySQL7_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "SQL7_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySQL7_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "SQL7_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "SQL7_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "SQL7_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "SQL7_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*******************Sybase ASE********************/
                      /*************************************************/
                      { "sybaseASE_SSC_Block", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_Block", "Server Side Comment: /* */") },
                      { "sybaseASE_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "sybaseASE_SSC_Slash", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_Slash", "Server Side Comment: //") },
                      { "sybaseASE_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "sybaseASE_SSC_Dash", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_Dash", "Server Side Comment: --") },
                      { "sybaseASE_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "sybaseASE_QuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseASE_QuoteIdentifier", "Quote Identifier") },
                      { "sybaseASE_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "sybaseASE_QualifyObject", Messages.get("ScriptBeanRB.categorySybaseASE_QualifyObject", "Qualify Object w/ Schema") },
                      { "sybaseASE_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "sybaseASE_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseASE_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "sybaseASE_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseASE_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "sybaseASE_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseASE_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "sybaseASE_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseASE_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "sybaseASE_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categorySybaseASE_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "sybaseASE_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseASE_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "sybaseASE_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "sybaseASE_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "sybaseASE_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "sybaseASE_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*******************Sybase Any*******************/
                      /*************************************************/
                      { "sybaseAny_SSC_Block", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_Block", "Server Side Comment: /* */") },
                      { "sybaseAny_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "sybaseAny_SSC_Slash", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_Slash", "Server Side Comment: //") },
                      { "sybaseAny_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "sybaseAny_SSC_Dash", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_Dash", "Server Side Comment: --") },
                      { "sybaseAny_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "sybaseAny_QuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseAny_QuoteIdentifier", "Quote Identifier") },
                      { "sybaseAny_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "sybaseAny_QualifyObject", Messages.get("ScriptBeanRB.categorySybaseAny_QualifyObject", "Qualify Object w/ Schema") },
                      { "sybaseAny_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "sybaseAny_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseAny_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "sybaseAny_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseAny_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "sybaseAny_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseAny_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "sybaseAny_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseAny_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "sybaseAny_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categorySybaseAny_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "sybaseAny_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseAny_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "sybaseAny_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "sybaseAny_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "sybaseAny_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "sybaseAny_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*******************Sybase IQ*******************/
                      /*************************************************/
                      { "sybaseIQ_SSC_Block", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_Block", "Server Side Comment: /* */") },
                      { "sybaseIQ_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "sybaseIQ_SSC_Slash", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_Slash", "Server Side Comment: //") },
                      { "sybaseIQ_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "sybaseIQ_SSC_Dash", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_Dash", "Server Side Comment: --") },
                      { "sybaseIQ_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "sybaseIQ_QuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseIQ_QuoteIdentifier", "Quote Identifier") },
                      { "sybaseIQ_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "sybaseIQ_QualifyObject", Messages.get("ScriptBeanRB.categorySybaseIQ_QualifyObject", "Qualify Object w/ Schema") },
                      { "sybaseIQ_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "sybaseIQ_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseIQ_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "sybaseIQ_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categorySybaseIQ_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "sybaseIQ_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categorySybaseIQ_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "sybaseIQ_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseIQ_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "sybaseIQ_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categorySybaseIQ_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "sybaseIQ_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categorySybaseIQ_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "sybaseIQ_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "sybaseIQ_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "sybaseIQ_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "sybaseIQ_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /**********************Informix***************/
                      /*************************************************/
                      { "IFX_SSC_Block", Messages.get("ScriptBeanRB.categoryIFX_SSC_Block", "Server Side Comment: /* */") },
                      { "IFX_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "IFX_SSC_Slash", Messages.get("ScriptBeanRB.categoryIFX_SSC_Slash", "Server Side Comment: //") },
                      { "IFX_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "IFX_SSC_Dash", Messages.get("ScriptBeanRB.categoryIFX_SSC_Dash", "Server Side Comment: --") },
                      { "IFX_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "IFX_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryIFX_QuoteIdentifier", "Quote Identifier") },
                      { "IFX_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "IFX_QualifyObject", Messages.get("ScriptBeanRB.categoryIFX_QualifyObject", "Qualify Object w/ Schema") },
                      { "IFX_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "IFX_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryIFX_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "IFX_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryIFX_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "IFX_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryIFX_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "IFX_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryIFX_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "IFX_ColumnCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryIFX_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "IFX_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryIFX_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "IFX_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "IFX_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "IFX_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "IFX_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /**********************Postgres***************/
                      /*************************************************/
                      { "PG_SSC_Block", Messages.get("ScriptBeanRB.categoryPG_SSC_Block", "Server Side Comment: /* */") },
                      { "PG_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryPG_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "PG_SSC_Slash", Messages.get("ScriptBeanRB.categoryPG_SSC_Slash", "Server Side Comment: //") },
                      { "PG_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryPG_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "PG_SSC_Dash", Messages.get("ScriptBeanRB.categoryPG_SSC_Dash", "Server Side Comment: --") },
                      { "PG_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryPG_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "PG_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryPG_QuoteIdentifier", "Quote Identifier") },
                      { "PG_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryPG_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "PG_QualifyObject", Messages.get("ScriptBeanRB.categoryPG_QualifyObject", "Qualify Object w/ Schema") },
                      { "PG_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryPG_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "PG_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryPG_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "PG_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryPG_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "PG_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryPG_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "PG_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryPG_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "PG_ColumnCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryPG_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "PG_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryPG_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "PG_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "PG_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "PG_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "PG_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*********************mySQL***********************/
                      /*************************************************/
                      { "mySQL_SSC_Block", Messages.get("ScriptBeanRB.categoryMySQL_SSC_Block", "Server Side Comment: /* */") },
                      { "mySQL_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "mySQL_SSC_Slash", Messages.get("ScriptBeanRB.categoryMySQL_SSC_Slash", "Server Side Comment: //") },
                      { "mySQL_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "mySQL_SSC_Dash", Messages.get("ScriptBeanRB.categoryMySQL_SSC_Dash", "Server Side Comment: --") },
                      { "mySQL_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "mySQL_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryMySQL_QuoteIdentifier", "Quote Identifier") },
                      { "mySQL_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "mySQL_QualifyObject", Messages.get("ScriptBeanRB.categoryMySQL_QualifyObject", "Qualify Object w/ Schema") },
                      { "mySQL_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "mySQL_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryMySQL_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "mySQL_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryMySQL_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "mySQL_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryMySQL_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "mySQL_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryMySQL_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "mySQL_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryMySQL_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "mySQL_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryMySQL_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "mySQL_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "mySQL_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "mySQL_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "mySQL_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*********************derby***********************/
                      /*************************************************/
                      { "derby_SSC_Block", Messages.get("ScriptBeanRB.categoryDerby_SSC_Block", "Server Side Comment: /* */") },
                      { "derby_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "derby_SSC_Slash", Messages.get("ScriptBeanRB.categoryDerby_SSC_Slash", "Server Side Comment: //") },
                      { "derby_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "derby_SSC_Dash", Messages.get("ScriptBeanRB.categoryDerby_SSC_Dash", "Server Side Comment: --") },
                      { "derby_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "derby_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryDerby_QuoteIdentifier", "Quote Identifier") },
                      { "derby_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "derby_QualifyObject", Messages.get("ScriptBeanRB.categoryDerby_QualifyObject", "Qualify Object w/ Schema") },
                      { "derby_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "derby_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDerby_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "derby_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryDerby_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "derby_TableCompletionQuoteIdentifier", Messages.get("ScriptBeanRB.categoryDerby_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "derby_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDerby_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "derby_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryDerby_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "derby_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryDerby_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "derby_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "derby_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "derby_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "derby_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION },

                      /*************************************************/
                      /*******************Generic DB********************/
                      /*************************************************/
                      { "generic_SSC_Block", Messages.get("ScriptBeanRB.categoryGeneric_SSC_Block", "Server Side Comment: /* */") },
                      { "generic_SSC_Block.shortDescription", Messages.get("ScriptBeanRB.categoryDeneric_SSC_BlockDescr", "Enable Server Side Comments for block comments.") },
                      { "generic_SSC_Slash", Messages.get("ScriptBeanRB.categoryGeneric_SSC_Slash", "Server Side Comment: //") },
                      { "generic_SSC_Slash.shortDescription", Messages.get("ScriptBeanRB.categoryGeneric_SSC_SlashDescr", "Enable Server Side Comments for slash comments.") },
                      { "generic_SSC_Dash", Messages.get("ScriptBeanRB.categoryGeneric_SSC_Dash", "Server Side Comment: --") },
                      { "generic_SSC_Dash.shortDescription", Messages.get("ScriptBeanRB.categoryGeneric_SSC_DashDescr", "Enable Server Side Comments for dash comments") },

                      { "generic_QuoteIdentifier", Messages.get("ScriptBeanRB.categoryGeneric_QuoteIdentifier", "Quote Identifier") },
                      { "generic_QuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryGeneric_QuoteIdentifierDescr", "Specifies the quote identifier for objects.") },
                      { "generic_QualifyObject", Messages.get("ScriptBeanRB.categoryGeneric_QualifyObject", "Qualify Object w/ Schema") },
                      { "generic_QualifyObject.shortDescription", Messages.get("ScriptBeanRB.categoryGeneric_QualifyObjectDescr", "Enable the qualifying of object name with schema name.") },

                      { "generic_VSQuoteIdentifier", Messages.get("ScriptBeanRB.categoryGeneric_VSQuoteIdentifier", "Visual Editing Quote Identifier") },
                      { "generic_VSQuoteIdentifier.shortDescription", Messages.get("ScriptBeanRB.categoryGeneric_VSQuoteIdentifierDescr", "Enable the quote identifiers in Visual Editing.") },

                      { "generic_TableCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryGeneric_TableCompletionQuoteIdentifier", "Quote Identifier for Table Completion") },
                      { "generic_TableCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryGeneric_TableCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a table completion.") },

                      { "generic_ColumnCompletionQuoteIdentifier",
                              Messages.get("ScriptBeanRB.categoryGeneric_ColumnCompletionQuoteIdentifier", "Quote Identifier for Column Completion") },
                      { "generic_ColumnCompletionQuoteIdentifier.shortDescription",
                              Messages.get("ScriptBeanRB.categoryGeneric_ColumnCompletionQuoteIdentifierDescr", "Identifies the quote identifier to use when completing a column completion.") },

                      { "generic_statementSeparator", GeneralBeanRB.STATEMENT_SEPARATOR },
                      { "generic_statementSeparator.shortDescription", GeneralBeanRB.STATEMENT_SEPARATOR_DESCRIPTION },

                      { "generic_semiColonSep", GeneralBeanRB.SEMICOLON_SEPARATOR },
                      { "generic_semiColonSep.shortDescription", GeneralBeanRB.SEMICOLON_SEPARATOR_DESCRIPTION }

                };
        }
}
