/*
 * Supplies display names and short descriptions for the results options as a ListResourceBundle.
 * The entries come in pairs. The bare key gives a label, and the same key with ".shortDescription"
 * appended gives that label's description. Each value is the result of Messages.get, called with a
 * message key and English text. Lookups go through the standard ResourceBundle methods. For
 * example, getString("stopOnError") returns the label text and
 * getString("stopOnError.shortDescription") returns its description, both taken from the array
 * that getContents builds.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * ListResourceBundle turns the two-column array from getContents into its key lookup, so each row
 * must hold a String key followed by its value. Adding an option means adding both rows: the label
 * row and its shortDescription row. If a key is missing, a lookup for it falls through to
 * ResourceBundle's usual missing-resource handling rather than yielding empty text.
 */
public class ResultsBeanRB extends ListResourceBundle {
  /**
   * Stays public and takes no arguments because ResourceBundle.getBundle instantiates class-based
   * bundles by name through such a constructor.
   */
  public ResultsBeanRB() {
  }
  /**
   * Overrides ListResourceBundle.getContents.
   *
   */
  @Override
  protected Object[][] getContents() {
    // Each call builds a new array and runs every Messages.get call at that moment.
    // ListResourceBundle caches the lookup it builds from this array, so text obtained after the
    // bundle is loaded does not pick up later message changes. Row order does not affect lookup;
    // it only keeps each label beside its description. For example, getString("maxColumnLength")
    // yields what Messages.get("ResultsBeanRB.categoryMaxColumnLength", "Maximum column length")
    // returned when the contents were read. resultsSyntaxColorEnabled and
    // resultsMessageColorEnabled both carry the English text "Enabled", so only their keys tell
    // them apart.
    return new Object[][] {
      {"stopOnError", Messages.get("ResultsBeanRB.categoryStopOnError", "Stop on error")},
      {"stopOnError.shortDescription", Messages.get("ResultsBeanRB.categoryStopOnErrorDescr", "Stop executing statements after a failed query.")},
      {"binaryToHex", Messages.get("ResultsBeanRB.categoryBinaryToHex", "Convert binary to hex")},
      {"binaryToHex.shortDescription", Messages.get("ResultsBeanRB.categoryBinaryToHexDescr", "Convert binary data results to hex.")},
      {"maxBLOBBlocks", Messages.get("ResultsBeanRB.categoryMaxBLOBBlocks", "Maximum BLOB Blocks")},
      {"maxBLOBBlocks.shortDescription", Messages.get("ResultsBeanRB.categoryMaxBLOBBlocksDescr", "Maximum number of 8k blocks to retrieve from BLOB values")},
      {"maxCLOBLines", Messages.get("ResultsBeanRB.categoryMaxCLOBLines", "Maximum CLOB Lines")},
      {"maxCLOBLines.shortDescription", Messages.get("ResultsBeanRB.categoryMaxCLOBLinesDescr", "Maximum number of lines to retrieve from CLOB values")},
      {"maxColumnLength", Messages.get("ResultsBeanRB.categoryMaxColumnLength", "Maximum column length")},
      {"maxColumnLength.shortDescription", Messages.get("ResultsBeanRB.categoryMaxColumnLengthDescr", "Maximum length of characters to display per column")},
      {"displaySQL", Messages.get("ResultsBeanRB.categoryDisplaySQL", "Display SQL Statement")},
      {"displaySQL.shortDescription", Messages.get("ResultsBeanRB.categoryDisplaySQLDescr", "Determines whether the SQL statements are displayed for each query.")},
      {"displayQueryStats", Messages.get("ResultsBeanRB.categoryDisplayQueryStats", "Display query statistics")},
      {"displayQueryStats.shortDescription", Messages.get("ResultsBeanRB.categoryDisplayQueryStatsDescr", "Determines whether the statistics are displayed for each query. (ALT-SHIFT-R)")},
      {"displayWarnings", Messages.get("ResultsBeanRB.categoryDisplayWarnings", "Display warnings")},
      {"displayWarnings.shortDescription", Messages.get("ResultsBeanRB.categoryDisplayWarningsDescr", "Determines whether the warning messages are displayed.")},
      {"displayWarningHeaders", Messages.get("ResultsBeanRB.categoryDisplayWarningHeaders", "Display warning headers")},
      {"displayWarningHeaders.shortDescription", Messages.get("ResultsBeanRB.categoryDisplayWarningHeadersDescr", "Determines whether the warning headers are displayed along with the warning messages.")},
      {"alwaysDisplayCommandSuccess", Messages.get("ResultsBeanRB.categoryAlwaysDisplayCommandSuccess", "Always display 'records affected' count")},
      {"alwaysDisplayCommandSuccess.shortDescription", Messages.get("ResultsBeanRB.categoryAlwaysDisplayCommandSuccessDescr", "The 'records affected' is always displayed on queries even if 'Display query statistics' are off.")},
      {"clearMsgOnExecute", Messages.get("ResultsBeanRB.categoryClearMsgOnExecute", "Clear message results before execute")},
      {"clearMsgOnExecute.shortDescription", Messages.get("ResultsBeanRB.categoryClearMsgOnExecuteDescr", "Determines whether to clear the message results tab before executing a statement or script.")},
      {"gridAlternateRowColors", Messages.get("ResultsBeanRB.categoryGridAlternateRowColors", "Alternate row colors")},
      {"gridAlternateRowColors.shortDescription", Messages.get("ResultsBeanRB.categoryGridAlternateRowColorsDescr", "Alternate the row colors of the grid results.")},
      {"alternateRowForeground", Messages.get("ResultsBeanRB.categoryAlternateRowForeground", "Alternate row foreground")},
      {"alternateRowForeground.shortDescription", Messages.get("ResultsBeanRB.categoryAlternateRowForegroundDescr", "Alternate row foreground color.")},
      {"alternateRowBackground", Messages.get("ResultsBeanRB.categoryAlternateRowBackground", "Alternate row background")},
      {"alternateRowBackground.shortDescription", Messages.get("ResultsBeanRB.categoryAlternateRowBackgroundDescr", "Alternate row background color.")},
      {"gridCopyAsDefault", Messages.get("ResultsBeanRB.categoryGridCopyAsDefault", "Clipboard Copy as default format")},
      {"gridCopyAsDefault.shortDescription",Messages.get("ResultsBeanRB.categoryGridCopyAsDefaultDescr", "Determines whether Copy to clipboard will copy numeric values as the full value in the default format.")},

      {"resultsSyntaxColorEnabled",Messages.get("ResultsBeanRB.categoryResultsSyntaxColorEnabled", "Enabled")},
      {"resultsSyntaxColorEnabled.shortDescription",Messages.get("ResultsBeanRB.categoryResultsSyntaxColorEnabledDescr", "Determines whether Syntax Coloring is enabled.")},
      {"resultsSQLStmtColor",Messages.get("ResultsBeanRB.categoryResultsSQLStmtColor", "SQL Statements")},
      {"resultsSQLStmtColor.shortDescription",Messages.get("ResultsBeanRB.categoryResultsSQLStmtColorDescr", "The color used for SQL Statements.")},
      {"resultsErrorColor",Messages.get("ResultsBeanRB.categoryResultsErrorColor", "SQL Errors")},
      {"resultsErrorColor.shortDescription",Messages.get("ResultsBeanRB.categoryResultsErrorColorDescr", "The color used for SQL error messages.")},
      {"resultsTruncateRight",Messages.get("ResultsBeanRB.categoryResultsTruncateRight", "Right trim spaces on 'char' and 'nchar' datatypes")},
      {"resultsTruncateRight.shortDescription",Messages.get("ResultsBeanRB.categoryResultsTruncateRightDescr", "Enables the trimming of spaces from the right on 'char' and 'nchar' datatypes.")},
      {"resultsMessageColorEnabled",Messages.get("ResultsBeanRB.categoryResultsMessageColorEnabled", "Enabled")},
      {"resultsMessageColorEnabled.shortDescription",Messages.get("ResultsBeanRB.categoryResultsMessageColorEnabledDescr", "Determines whether Message Panel Coloring is enabled.")},
      {"resultsMessageErrorBackground",Messages.get("ResultsBeanRB.categoryResultsMessageErrorBackground", "Status Panel Errors: Background")},
      {"resultsMessageErrorBackground.shortDescription",Messages.get("ResultsBeanRB.categoryResultsMessageErrorBackgroundDescr","The background color used for SQL error messages on the message panel.")},
      {"resultsMessageErrorForeground",Messages.get("ResultsBeanRB.categoryResultsMessageErrorForeground", "Status Panel Errors: Foreground")},
      {"resultsMessageErrorForeground.shortDescription",Messages.get("ResultsBeanRB.categoryResultsMessageErrorForegroundDescr", "The foreground color used for SQL error messages on the message panel.")},
      {"resultsMessageWarningBackground",Messages.get("ResultsBeanRB.categoryResultsMessageWarningBackground", "Status Panel Warnings: Background")},
      {"resultsMessageWarningBackground.shortDescription",Messages.get("ResultsBeanRB.categoryResultsMessageWarningBackgroundDescr", "The background color used for SQL warning messages on the message panel.")},
      {"resultsMessageWarningForeground",Messages.get("ResultsBeanRB.categoryResultsMessageWarningForeground", "Status Panel Warnings: Foreground")},
      {"resultsMessageWarningForeground.shortDescription",Messages.get("ResultsBeanRB.categoryResultsMessageWarningForegroundDescr", "The foreground color used for SQL warning messages on the message panel.")},
      {"displayColumnHeaders",Messages.get("ResultsBeanRB.categoryDisplayColumnHeaders", "Display column headers")},
      {"displayColumnHeaders.shortDescription", Messages.get("ResultsBeanRB.categoryDisplayColumnHeadersDescr", "Display Column Headers when outputing text results")},
      {"marginCharLength",Messages.get("ResultsBeanRB.categoryMarginCharLength", "Margin character length")},
      {"marginCharLength.shortDescription", Messages.get("ResultsBeanRB.categoryMarginCharLengthDescr", "Number of spaces to margin the results.")},
      {"excelMaxTextLength", Messages.get("ResultsBeanRB.category.excelMaxTextLength", "Maximum string length saved for Excel worksheet")},
      {"excelMaxTextLength.shortDescription", Messages.get("ResultsBeanRB.category.excelMaxTextLength.Descr", "The number of characters that can be stored and displayed in a cell formatted as Text.")},
    };
  }
}
