/*
 * Supplies the display labels and short descriptions for the general options settings, as a
 * ListResourceBundle table. Each setting has two rows: its property key mapped to a label, and the
 * same key with a ".shortDescription" suffix mapped to a longer explanation. Every value comes
 * from Messages.get, called with a "GeneralBeanRB."-prefixed message key and an English string.
 * Four of the separator texts are public static constants, resolved once when the class
 * initializes. The rest are resolved each time getContents runs. ListResourceBundle calls
 * getContents on the first lookup and keeps the resulting map for later lookups on the same bundle
 * instance.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Lookups on this bundle match keys as exact, case-sensitive strings against the table from
 * getContents. A key absent from this table and from any parent bundle makes getString or
 * getObject throw MissingResourceException. Both a label key and its ".shortDescription" key must
 * therefore be present for every setting that is looked up. ListResourceBundle rejects a null key
 * or null value with NullPointerException when it builds its map. If Messages.get ever returned
 * null here, the failure would surface on the first lookup of any key, not only that entry.
 */
public class GeneralBeanRB extends ListResourceBundle {
	/**
	 * The label for the scripting statement separator setting. Because it is a static final field,
	 * Messages.get runs once, when the class initializes. The text stays fixed for the life of the
	 * loaded class, unlike the entries built inside getContents. It is public so other code can
	 * show the same text, and getContents reuses it as the value of "scriptingStatementSeparator".
	 * Renaming or removing it changes that table row as well.
	 */
	public static final String STATEMENT_SEPARATOR = Messages
			.get("GeneralBeanRB.categoryScriptingStatementSeparator", "Statement Separator");

	/**
	 * The explanation paired with STATEMENT_SEPARATOR. It is stored under
	 * "scriptingStatementSeparator.shortDescription" in the table. Like the label, it is resolved
	 * once at class initialization. The message key ends in "Descr", following the same pattern
	 * most description keys in this class use.
	 */
	public static final String STATEMENT_SEPARATOR_DESCRIPTION = Messages
			.get("GeneralBeanRB.categoryScriptingStatementSeparatorDescr",
					"Statement separator to use when generating DDL scripts");

	/**
	 * The label for the ';' separator setting, reused in getContents as the value for
	 * "semiColonSeparator". The table key uses a capital C ("semiColonSeparator"). A caller using
	 * any other casing will not find it, because bundle keys are case-sensitive.
	 */
	public static final String SEMICOLON_SEPARATOR = Messages
			.get("GeneralBeanRB.categorySemiColonSeparator", "';' Statement separator");

	/**
	 * The explanation for the ';' separator setting, stored under
	 * "semiColonSeparator.shortDescription". The three literal pieces are joined at compile time
	 * into a single English argument. The caution about PL/SQL, Transact-SQL and procedure DDL is
	 * part of the displayed text itself. For example, looking up
	 * "semiColonSeparator.shortDescription" returns this same String object, since getContents
	 * places the field itself in the row.
	 */
	public static final String SEMICOLON_SEPARATOR_DESCRIPTION = Messages
			.get("GeneralBeanRB.categorySemiColonSeparatorDescr",
					"In SQL Scripts, interpret ';' at end of line as "
							+ "statement separator. NOTE: Enabling this feature may cause issues with PL/SQL, "
							+ "Transact-SQL and Procedure DDL statements");

	/**
	 * Called by ListResourceBundle when it first needs its lookup map, rather than by callers that
	 * want a single value. Those callers use getString or getObject with a key instead. Because
	 * the result is cached per bundle instance, later changes to what Messages.get returns are not
	 * seen by an already-loaded instance.
	 */
	@Override
	protected Object[][] getContents() {
		// Each inner array is a {key, value} pair. Element 0 must be a String key and element 1 is
		// the text returned for it. Row order and the section banner comments have no effect on
		// lookup, since the rows become entries in a map. When adding a setting, add both the
		// plain key and its ".shortDescription" row, spelled exactly as the property is named.
		// Mixed casing already appears, as in "SQLServerSetQuotedIdentifier" versus
		// "sybaseSetQuotedIdentifier". Only the four separator rows reuse the static constants;
		// every other value is fetched fresh from Messages.get on each call.
		return new Object[][] {

				// Query Window **************************************

				{ "multiTabQueryWindow",
						Messages
								.get("GeneralBeanRB.categoryMultiTabQueryWindow", "MultiTab Query Window") },

				{ "multiTabQueryWindow.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryMultiTabQueryWindowDescr",
										"Determines whether the Query Window "
												+ "arranges the editor and results in a split pane or multitab pane") },

				{ "scriptFilters",
						Messages.get("GeneralBeanRB.categoryScriptFilters",
								"Script File Extensions") },

				{ "scriptFilters.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryScriptFiltersDescr",
										"File extensions which identify scripts "
												+ "to be displayed in the schema browser, script browser and file dialogs") },

				{ "displayServerType",
						Messages
								.get("GeneralBeanRB.categoryDisplayServerType", "Display Server Type") },

				{ "displayServerType.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDisplayServerTypeDescr",
										"Display server type [Production/Development/Test] on server node") },

				{ "semiColonSeparator", SEMICOLON_SEPARATOR },

				{ "semiColonSeparator.shortDescription", SEMICOLON_SEPARATOR_DESCRIPTION },

				{ "slashSeparator", Messages
						.get("GeneralBeanRB.categorySlashSeparator", "'/' at End of Line Terminates Statement") },

				{ "slashSeparator.shortDescription", Messages
						.get("GeneralBeanRB.categorySlashSeparatorDescr",
								"In SQL Scripts, interpret '/' at end of line as "
										+ "statement separator.") },

				// Connection **************************************
				{ "savePasswords",
						Messages.get("GeneralBeanRB.categorySavePasswords",
								"Save Passwords (Default)") },

				{ "savePasswords.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySavePasswordsDescr",
										"Save passwords when registering a server (Default)") },

				{ "disableSavePassword",
						Messages.get("GeneralBeanRB.disableSavePassword",
								"Disable Password Saving") },
				{ "disableSavePassword.shortDescription",
						Messages
								.get("GeneralBeanRB.description.disableSavePassword",
										"When enabled, this option prevents the user from saving the server password.") },

				// Query Analyzer tool **************************************

				{ "textHistoryLines",
						Messages.get("GeneralBeanRB.categoryTextHistoryLines",
								"Maximum Number of lines in Text History") },

				{ "textHistoryLines.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryTextHistoryLinesDescr",
										"Maximum number of lines in the Text History results") },

				{ "messageLines",
						Messages.get("GeneralBeanRB.categoryMessageLines",
								"Maximum Number of Message Lines") },

				{ "messageLines.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryMessageLinesDescr",
										"Maximum number of lines in the Messages results") },

				{ "appScopeMaxResults",
						Messages.get("GeneralBeanRB.categoryAppScopeMaxResults",
								"Application Scope Maximum Results") },

				{ "appScopeMaxResults.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryAppScopeMaxResultsDescr",
										"The maximum results returned by Query Analyzer, Table Data Editor and Query Builder regardless of the user specified settings. "
												+ "If the user specified maximum in the tool is greater than this option, then this option will be used. -1 indicates unlimited") },

				{ "sqlHistoryMaxEntries",
						Messages.get("GeneralBeanRB.categorySqlHistoryMaxEntries",
								"Maximum Number of Entries in SQL History") },

				{ "sqlHistoryMaxEntries.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySqlHistoryMaxEntriesDescr",
										"Maximum number of SQL statement executions stored in SQL History") },

				{ "sqlHistoryMaxStatementsPerEntry",
						Messages.get("GeneralBeanRB.categorySqlHistoryMaxStatementsPerEntry",
								"Maximum Number of Statements per Entry") },

				{ "sqlHistoryMaxStatementsPerEntry.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySqlHistoryMaxStatementsPerEntryDescr",
										"Maximum number of SQL statements per History Entry") },

				{ "SQLServerSetQuotedIdentifier",
						Messages
								.get("GeneralBeanRB.categorySQLServerSetQuotedIdentifier", "SQL Server Quoted Identifier (Default)") },

				{ "SQLServerSetQuotedIdentifier.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySQLServerSetQuotedIdentifierDescr",
										"The default value for quoted identifier when registering a SQL Server server") },

				{ "sybaseSetQuotedIdentifier",
						Messages
								.get("GeneralBeanRB.categorySybaseSetQuotedIdentifier", "Sybase Quoted Identifier (Default)") },

				{ "sybaseSetQuotedIdentifier.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySybaseSetQuotedIdentifierDescr",
										"The default value for quoted identifier when registering a Sybase server") },

				{ "disableDropInEditor",
						Messages.get("GeneralBeanRB.categoryDisableDropInEditor",
								"Disable Drag and Drop in Editor") },

				{ "disableDropInEditor.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDisableDropInEditorDescr",
										"Controls whether moving text inside the editor window is allowed via drag and drop gestures") },

				{ "dividerSize", Messages
						.get("GeneralBeanRB.categoryDividerSize", "Query Window Divider Size") },

				{ "dividerSize.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDividerSizeDescr",
										"Adjust the size of the Query Window divider to make it easier to grip") },

				{ "chartEnabled", Messages.get("GeneralBeanRB.chartEnabled", "Support Charts") },

				{ "chartEnabled.shortDescription",
						Messages
								.get("GeneralBeanRB.chartEnabledDesc", "Enables support for Charts in the Query Analyzer") },

				// Scripting **************************************
				{ "scriptingIndentation",
						Messages
								.get("GeneralBeanRB.categoryScriptingIndentation", "Indentation") },

				{ "scriptingIndentation.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryScriptingIndentationDescr",
										"Number of space indentations when generating DDL scripts") },

				{ "scriptingStatementSeparator", STATEMENT_SEPARATOR },

				{ "scriptingStatementSeparator.shortDescription", STATEMENT_SEPARATOR_DESCRIPTION },

				{ "scriptingDropnCreate",
						Messages
								.get("GeneralBeanRB.categoryScriptingDropnCreate", "Script DROP on CREATE") },

				{ "scriptingDropnCreate.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryScriptingDropnCreateDescr",
										"Determines whether script CREATE will also contain a DROP before the CREATE.") },

				{ "scriptingCreateIncludesPerms",
						Messages
								.get("GeneralBeanRB.categoryScriptingCreateIncludesPerms", "Script GRANT on CREATE") },

				{ "scriptingCreateIncludesPerms.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryScriptingCreateIncludesPermsDescr",
										"Determines whether script CREATE will include GRANT permissions after the CREATE.") },

				{ "scriptingScriptAutoFormat",
						Messages
								.get("GeneralBeanRB.categoryScriptingScriptAutoFormat", "Format SELECT script when scripting") },

				{ "scriptingScriptAutoFormat.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryScriptingScriptAutoFormatDescr",
										"Determines whether SELECT scripts are formatted with the SQL Formatter.") },

				// UI **************************************

				{ "lookAndFeel", Messages.get("GeneralBeanRB.categoryLookAndFeel", "Look and Feel") },

				{ "lookAndFeel.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryLookAndFeelDescr", "Look and Feel used by the application") },

				{ "SQLEditorFont",
						Messages.get("GeneralBeanRB.categorySQLEditorFont", "Editor Font") },

				{ "SQLEditorFont.shortDescription",
						Messages
								.get("GeneralBeanRB.categorySQLEditorFontDescr",
										"The font used by the Editors, including "
												+ "in the Query Analyzer") },

				{ "textResultsFont", Messages
						.get("GeneralBeanRB.categoryTextResultsFont", "Text Results Font") },

				{ "textResultsFont.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryTextResultsFontDescr",
										"The font used by the Text Results panel in the Query Analyzer") },

				{ "gridResultsFont", Messages
						.get("GeneralBeanRB.categoryGridResultsFont", "Grid Results Font") },

				{ "gridResultsFont.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryGridResultsFontDescr",
										"The font used by the Grid Results in the Query Analyzer") },

				{ "displaySplashScreen",
						Messages.get("GeneralBeanRB.categoryDisplaySplashScreen",
								"Display Splash Screen") },

				{ "displaySplashScreen.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDisplaySplashScreenDescr",
										"Determines whether the splash screen is displayed at startup") },

				{ "ctrlTabDocumentCycling",
						Messages.get("GeneralBeanRB.categoryCtrlTabDocumentCycling",
								"Enable Ctrl-TAB Document Cycling") },

				{ "ctrlTabDocumentCycling.shortDescription",
						Messages.get("GeneralBeanRB.categoryCtrlTabDocumentCyclingDescr",
								"Enable Ctrl-TAB Document Cycling") },

				{ "doNotPromptSaveForNewFile",
						Messages.get("GeneralBeanRB.categoryDoNotPromptSaveForNewFile",
								"Do not prompt to save for new scripts") },

				{ "doNotPromptSaveForNewFile.shortDescription",
						Messages.get("GeneralBeanRB.categoryDoNotPromptSaveForNewFileDescr",
								"Determines whether the application will prompt the user to save a modified query window when closing the window.") },

				{ "reuseEditor", Messages.get("GeneralBeanRB.categoryReuseEditor", "Reuse editor tab") },

				{ "reuseEditor.shortDescription",
						Messages.get("GeneralBeanRB.categoryReuseEditorDescr",
								"Double click on a tree to open file in the current editor tab.") },

				{ "promptForCommit",
						Messages.get("GeneralBeanRB.categoryPromptForCommit",
								"Prompt for commit when auto-commit is OFF") },

				{ "promptForCommit.shortDescription",
						Messages.get("GeneralBeanRB.categoryPromptForCommitDescr",
								"Determines whether the application will prompt the user "
										+ "to commit if rows are modified and auto-commit is not enabled.") },

				{ "oracleChangeableSchema",
						Messages.get("GeneralBeanRB.categoryOracleChangeableSchema",
								"Changeable Oracle Schema") },

				{ "oracleChangeableSchema.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryOracleChangeableSchemaDescr",
										"Determines whether the Query Window allows the user to change the "
												+ "schema context of the connection in the toolbar " + "for Oracle connections.") },

				{ "DB2ChangeableSchema", Messages.get(
						"GeneralBeanRB.categoryDB2ChangeableSchema", "Changeable DB2 Schema") },

				{ "DB2ChangeableSchema.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDB2ChangeableSchemaDescr",
										"Determines whether the Query Window allows the user to change "
												+ "the schema context of the connection in the toolbar " + "for DB2 connections.") },

				{ "DB2iChangeableSchema", Messages.get(
						"GeneralBeanRB.categoryDB2iChangeableSchema", "Changeable DB2 iSeries Schema") },

				{ "DB2iChangeableSchema.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDB2iChangeableSchemaDescr",
										"Determines whether the Query Window allows the user to change "
												+ "the schema context of the connection in the toolbar "
												+ "for DB2 iSeries connections.") },

				{ "transactionRequiredForTableDataEditor",
						Messages
								.get("GeneralBeanRB.categoryTransactionRequiredForTableDataEditor", "Transactions Required for Table Data Editor") },

				{ "transactionRequiredForTableDataEditor.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryTransactionRequiredForTableDataEditorDescr",
										"Determines whether the Table Data Editor requires transactions. NOTE: "
												+ "If this is set to false, the Table Data Editor "
												+ "can't guarantee single row modifications for row updates.") },

				// Query Builder **************************************
				{ "queryBuilderShowAddDialogAtStartup",
						Messages
								.get("GeneralBeanRB.categoryQueryBuilderShowAddDialogAtStartup", "Show Add Table Dialog at startup") },

				{ "queryBuilderShowAddDialogAtStartup.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQueryBuilderShowAddDialogAtStartupDescr",
										"Determines if the Add Dialog is displayed when "
												+ "a new Query Builder window is initially opened.") },

				{ "queryBuilderShortcutPersistMode",
						Messages
								.get("GeneralBeanRB.categoryQueryBuilderShortcutPersistMode", "Shortcut Persistence") },

				{ "queryBuilderShortcutPersistMode.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQueryBuilderShortcutPersistModeDescr",
										"This indicates when, where and how to save shortcuts. Application means "
												+ "the shortcuts are saved and restored for all Query Builder instances. Query File means "
												+ "the shortcuts are saved and restored in Query Files.  None means shortcuts are not "
												+ "saved and restored.") },

				// Describe **************************************

				{ "describeIncludesIndexes", Messages
						.get("GeneralBeanRB.categoryDescribeIncludesIndexes", "Include Indexes") },

				{ "describeIncludesIndexes.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDescribeIncludesIndexesDescr",
										"Includes indexes in the summary when describe is called.") },

				{ "describeIncludesPermissions", Messages
						.get("GeneralBeanRB.categoryDescribeIncludesPermissions", "Include Permissions") },

				{ "describeIncludesPermissions.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryDescribeIncludesPermissionsDescr",
										"Includes permissions in the summary when describe is called.") },

				// Query Performance Options **************************************

				{ "queryWarningTime", Messages.get("GeneralBeanRB.categoryQueryWarningTime",
						"Query Warning Time") },

				{ "queryWarningTime.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQueryWarningTimeDescr",
										"Sets the time duration at which the user is warned for a running query, in seconds") },

				{ "queryKillTime", Messages.get("GeneralBeanRB.categoryQueryKillTime",
						"Query Stop Time") },

				{ "queryKillTime.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQueryKillTimeDescr",
										"Sets the time duration at which the running query is automatically stopped, in seconds") },

				{ "querySnoozeTime", Messages.get("GeneralBeanRB.categoryQuerySnoozeTime",
						"Query Snooze Time") },

				{ "querySnoozeTime.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQuerySnoozeTimeDescr",
										"Sets the default time addition to snooze the stopping of a query, in seconds") },

				{ "queryMaxSnoozeTime", Messages.get(
						"GeneralBeanRB.categoryQueryMaxSnoozeTime", "Query Max Snooze Time") },

				{ "queryMaxSnoozeTime.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryQueryMaxSnoozeTimeDescr",
										"Sets the maximum amount of time a user can snooze a query, in seconds") },

				{ "customPermissionFailureMessage", Messages.get(
						"GeneralBeanRB.categoryCustomPermissionFailureMessage", "Permission Failure Message") },

				{ "customPermissionFailureMessage.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryCustomPermissionFailureMessageDescr",
										"This custom message is displayed if a query fails local permissions") },

				{ "enableExecMonitorForTableEditor", Messages.get(
						"GeneralBeanRB.categoryEnableExecMonitorForTableEditor", "Enable Execution Monitor for Table Data Editor") },

				{ "enableExecMonitorForTableEditor.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryEnableExecMonitorForTableEditorDescr",
										"Enables the Execution Monitor for Table Data Editor query execution") },

				{ "paramMacroDateTimeTag", Messages.get(
						"GeneralBeanRB.categoryParamMacroDateTimeTag", "DateTime Tag") },

				{ "paramMacroDateTimeTag.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryParamMacroDateTimeTagDescr",
										"Parameterized script macro tag for datetime") },

				{ "paramMacroDateTag", Messages.get("GeneralBeanRB.categoryParamMacroDateTag",
						"Date Tag") },

				{ "paramMacroDateTag.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryParamMacroDateTagDescr",
										"Parameterized script macro tag for date") },

				{ "paramMacroTimeTag", Messages.get("GeneralBeanRB.categoryParamMacroTimeTag",
						"Time Tag") },

				{ "paramMacroTimeTag.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryParamMacroTimeTagDescr",
										"Parameterized script macro tag for time") },

				{ "paramMacroDateTimeAtMidnightTag", Messages.get(
						"GeneralBeanRB.categoryParamMacroDateTimeAtMidnightTag", "DateTime at Midnight Tag") },

				{ "paramMacroDateTimeAtMidnightTag.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryParamMacroDateTimeAtMidnightTagDescr",
										"Parameterized script macro tag for datetime at midnight") },

				{ "paramPromptWhenAllDefaultSet", Messages.get(
						"GeneralBeanRB.categoryParamPromptWhenAllDefaultSet", "Prompt for parameter values") },

				{ "paramPromptWhenAllDefaultSet.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryParamPromptWhenAllDefaultSetDescr",
										"Prompt for parameter values even when all default values are set") },

				// Directory Mount **************************************

				{ "enableDirectoryMount", Messages.get(
						"GeneralBeanRB.categoryEnableDirectoryMount", "Enable Server Directory Mount") },

				{ "enableDirectoryMount.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryEnableDirectoryMountDescr",
										"This setting indicates whether the user can mount remote server connection directories") },

				{ "enableSQLHistoryArchive", Messages.get(
						"GeneralBeanRB.categoryEnableSQLHistoryArchive", "Enable SQL History Archiving") },

				{ "enableSQLHistoryArchive.shortDescription",
						Messages
								.get("GeneralBeanRB.categoryEnableSQLHistoryArchiveDescr",
										"Determines if SQL History is archived or deleted.") },

				{ "SQLHistoryDirectory", Messages.get(
						"GeneralBeanRB.categorySQLHistoryDirectory", "Specify History Directory") },

				{ "SQLHistoryDirectory.shortDescription",
						Messages.get("GeneralBeanRB.categorySQLHistoryDirectoryDescr",
								"Determines in what directory SQL History will be saved") },

				{ "SQLHistoryArchiveDirectory", Messages.get(
						"GeneralBeanRB.categorySQLHistoryArchiveDirectory", "Specify Archive Directory") },

				{ "SQLHistoryArchiveDirectory.shortDescription",
						Messages.get("GeneralBeanRB.categorySQLHistoryArchiveDirectoryDescr",
								"Determines in what directory archived SQL History will be saved") },

				{ "showFileName", Messages.get("GeneralBeanRB.categoryShowFileName",
						"Show File Name") },

				{ "showFileName.shortDescription", Messages
						.get("GeneralBeanRB.categoryShowFileNameDescr",
								"Determines whether to display the file name on the query window tab") },

				{ "interfaceLanguage", Messages.get("GeneralBeanRB.categoryInterfaceLanguage",
						"Interface Language") },

				{ "interfaceLanguage.shortDescription", Messages
						.get("GeneralBeanRB.categoryInterfaceLanguageDescr", "Select user interface language") },

				{ "hideResultsOnOpen", Messages.get("GeneralBeanRB.categoryHideResults",
						"Hide Results on Open") },

				{ "hideResultsOnOpen.shortDescription", Messages
						.get("GeneralBeanRB.categoryHideResultsDescr",
								"When enabled, new query window opens with the results pane initially hidden") },

				{ "antiAliasedText", Messages.get("GeneralBeanRB.categoryUseAA",
						"Use Anti-aliased Text in Editors") },

				{ "antiAliasedText.shortDescription", Messages
						.get("GeneralBeanRB.categoryUseAADescr", "Forces anti-aliased text rendering in editors") },

				{ "highlightProductionTab",
						Messages.get("GeneralBeanRB.highlightProductionTab",
								"Highlight Production Server Tab") },

				{ "highlightProductionTab.shortDescription",
						Messages.get("GeneralBeanRB.highlightProductionTab.descr",
								"Determines color used for border and document tab of query window for production server types") },

				{ "highlightDevelopmentTab",
						Messages.get("GeneralBeanRB.highlightDevelopmentTab",
								"Highlight Development Server Tab") },

				{ "highlightDevelopmentTab.shortDescription",
						Messages.get("GeneralBeanRB.highlightDevelopmentTab.descr",
								"Determines color used for border and document tab of query window for development server types") },

				{ "highlightTestTab",
						Messages.get("GeneralBeanRB.highlightTestTab",
								"Highlight Test Server Tab") },

				{ "highlightTestTab.shortDescription",
						Messages.get("GeneralBeanRB.highlightTestTab.descr",
								"Determines color used for border and document tab of query window for test server types") },

				{ "initialContextSchema",
						Messages.get("GeneralBeanRB.initialContextSchema",
								"Initial Context Schema Selection") },

				{ "initialContextSchema.shortDescription",
						Messages.get("GeneralBeanRB.initialContextSchema.descr",
								"Determines if the initial schema context of query window is based on the context of the schema browser") },

				{ "promptOnReconnect",
						Messages.get("GeneralBeanRB.promptOnReconnect", "Prompt on Reconnect") },

				{ "promptOnReconnect.shortDescription",
						Messages.get("GeneralBeanRB.promptOnReconnect.descr",
								"This option will affect Reconnect on Query Analyzer, Query Builder, Procedure Panel, "
										+ "Package Panel and Table Data Editor") },

				{ "scriptingUseConditionalDROP", Messages
						.get("GeneralBeanRB.scriptingUseConditionalDROP", "Use conditional DROP DDL for Tables") },

				{ "scriptingUseConditionalDROP.shortDescription",
						Messages
								.get("GeneralBeanRB.scriptingUseConditionalDROP.descr",
										"DROP DDL scripting will use condition statements when possible") },

				{ "expandTopFolder", Messages.get("GeneralBeanRB.expandTopFolder",
						"Initially expand top level folder") },

				{ "expandTopFolder.shortDescription", Messages
						.get("GeneralBeanRB.expandTopFolder.descr", "Expand top level folder in schema tree at application startup") },

				{ "quickSearchAutoHide",
						Messages.get("GeneralBeanRB.quickSearchAutoHide",
								"Close Quick Search Bar on Editor Focus") },

				{ "quickSearchAutoHide.shortDescription",
						Messages.get("GeneralBeanRB.quickSearchAutoHide.descr",
								"Close Quick Search bar when the editor gets input focus") },

				{ "tableDataEditorHistory",
						Messages.get("GeneralBeanRB.tableDataEditorHistory",
								"Enable Table Data Editor SQL History") },

				{ "tableDataEditorHistory.shortDescription",
						Messages.get("GeneralBeanRB.tableDataEditorHistory.descr",
								"Determines whether History of SQL statements for Table Data Editor is saved") },

				{ "visualEditingHistory",
						Messages.get("GeneralBeanRB.visualEditingHistory",
								"Enable Visual Editing SQL History") },

				{ "visualEditingHistory.shortDescription",
						Messages.get("GeneralBeanRB.visualEditingHistory.descr",
								"Determines whether History of SQL statements for Visual Editing is saved") },


				{ "sqlArchiveMaxSize",
						Messages.get("GeneralBeanRB.category.sqlArchiveMaxSize",
								"Maximum Number of Entries in SQL Archive") },

				{ "sqlArchiveMaxSize.shortDescription",
						Messages
								.get("GeneralBeanRB.category.sqlArchiveMaxSize.descr",
										"Maximum number of SQL statement executions stored in SQL Archive") },

				{ "sqlArchiveTrimPeriod",
						Messages.get("GeneralBeanRB.category.sqlArchiveTrimPeriod",
								"Archive Cleanup Period (minutes)") },

				{ "sqlArchiveTrimPeriod.shortDescription",
						Messages
								.get("GeneralBeanRB.category.sqlArchiveTrimPeriod.descr",
										"Time period in minutes between SQL Archive cleanup sweeps") }
		};
	}
}
