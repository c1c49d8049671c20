/*
 * Supplies the display name and short description for each SQL editor option as a Java resource
 * bundle. Entries come in pairs: a property key such as highlightCaretRow maps to its label, and
 * the same key with the suffix .shortDescription maps to its help text. Each value is produced by
 * Messages.get from a message key plus an English text. The pairs are built only when
 * ListResourceBundle asks for its contents, not when the class loads.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * As a ListResourceBundle subclass, the class only has to supply the key and value table. Lookup
 * by key, key enumeration and fallback to a parent bundle all come from the base class. A key
 * found neither here nor in a parent makes getString or getObject throw MissingResourceException,
 * so a label that is looked up but has no row here fails at that lookup rather than showing blank
 * text.
 */
public class SQLEditorBeanRB extends ListResourceBundle {
        /**
         * ListResourceBundle calls this when it first needs its lookup table and keeps the result,
         * so every Messages.get call below runs at that moment for all rows at once, not on each
         * lookup. A later change in what Messages.get would return is not reflected in a bundle
         * instance that is already loaded. Each row must hold a String key at index 0 and a value
         * at index 1, and ListResourceBundle throws NullPointerException if either one is null.
         */
        protected Object[][] getContents() {
            // The left-hand keys are matched verbatim, including case, so they must spell the
            // option property names exactly. The message keys passed to Messages.get are separate
            // identifiers and do not follow one pattern: most use a categoryX form, while
            // searchMatchColor and inlineDiff use dotted keys such as
            // SQLEditorBeanRB.category.searchMatchColor. Adding an option means adding both rows,
            // the name and its .shortDescription, to keep the pairing the rest of the table
            // follows. Row order does not affect lookups.
            return new Object[][]{
                    {"highlightMatchBrace", Messages.get("SQLEditorBeanRB.categoryHighlightMatchBrace", "Highlight Matching Brace")},
                    {"highlightMatchBrace.shortDescription", Messages.get("SQLEditorBeanRB.categoryHighlightMatchBraceDescr", "Determines whether matching brace is auto-highlighted")},
                    {"highlightCaretRow", Messages.get("SQLEditorBeanRB.categoryHighlightCaretRow", "Highlight Caret Row")},
                    {"highlightCaretRow.shortDescription", Messages.get("SQLEditorBeanRB.categoryHighlightCaretRowDescr", "Highlight row where the insertion point is")},
                    {"highlightCaretRowColor", Messages.get("SQLEditorBeanRB.categoryhHighlightCaretRowColor", "Highlight Caret Row Color")},
                    {"highlightCaretRowColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryHighlightCaretRowColorDescr", "Highlight caret row color")},
                    {"statusBarVisible", Messages.get("SQLEditorBeanRB.categoryStatusBarVisible", "Status Bar Visible")},
                    {"statusBarVisible.shortDescription", Messages.get("SQLEditorBeanRB.categoryStatusBarVisibleDescr", "Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.")},
                    {"displayTextLimitLine", Messages.get("SQLEditorBeanRB.categoryDisplayTextLimitLine", "Display Text Limit Line")},
                    {"displayTextLimitLine.shortDescription", Messages.get("SQLEditorBeanRB.categoryDisplayTextLimitLineDescr", "Determines if the text limit line is displayed")},
                    {"textLimitCharacterCount", Messages.get("SQLEditorBeanRB.categoryTextLimitCharacterCount", "Text Limit Character Count")},
                    {"textLimitCharacterCount.shortDescription", Messages.get("SQLEditorBeanRB.categoryTextLimitCharacterCountDescr", "Determines the character count after which the text limit line is displayed.")},
                    {"lineNumbers", Messages.get("SQLEditorBeanRB.categoryLineNumbers", "Line Numbers")},
                    {"lineNumbers.shortDescription", Messages.get("SQLEditorBeanRB.categoryLineNumbersDescr", "Determines if the line numbers in the document are displayed along the left side of the window.")},
                    {"editorForegroundColor", Messages.get("SQLEditorBeanRB.categoryEditorForegroundColor", "Editor Foreground Color")},
                    {"editorForegroundColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryEditorForegroundColorDescr", "The foreground color for the Query Editor and results")},
                    {"editorBackgroundColor", Messages.get("SQLEditorBeanRB.categoryEditorBackgroundColor", "Editor Background Color")},
                    {"editorBackgroundColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryEditorBackgroundColorDescr", "The background color for the Query Editor and results")},
                    {"highlightTextForeground", Messages.get("SQLEditorBeanRB.categoryHighlightTextForeground", "Highlighted Text Foreground")},
                    {"highlightTextForeground.shortDescription", Messages.get("SQLEditorBeanRB.categoryHighlightTextForegroundDescr", "Highlighted text foreground")},
                    {"highlightTextBackground", Messages.get("SQLEditorBeanRB.categoryHighlightTextBackground", "Highlighted Text Background")},
                    {"highlightTextBackground.shortDescription", Messages.get("SQLEditorBeanRB.categoryHighlightTextBackgroundDescr", "Highlighted text background")},
                    {"insertionPointBlinkRate", Messages.get("SQLEditorBeanRB.categoryInsertionPointBlinkRate", "Insertion Point Blink Rate")},
                    {"insertionPointBlinkRate.shortDescription", Messages.get("SQLEditorBeanRB.categoryInsertionPointBlinkRateDescr", "How fast the insertion point or overwrite caret blinks")},
                    {"insertionPoint", Messages.get("SQLEditorBeanRB.categoryInsertionPoint", "Insertion Point")},
                    {"insertionPoint.shortDescription", Messages.get("SQLEditorBeanRB.categoryInsertionPointDescr", "Insertion Point Style")},
                    {"overwriteCaret", Messages.get("SQLEditorBeanRB.categoryOverwriteCaret", "Overwrite Caret")},
                    {"overwriteCaret.shortDescription", Messages.get("SQLEditorBeanRB.categoryOverwriteCaretDescr", "Style of caret when in overwrite mode")},
                    {"caretInsertColor", Messages.get("SQLEditorBeanRB.categoryCaretInsertColor", "Caret Color in Insert Mode")},
                    {"caretInsertColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryCaretInsertColorDescr", "The color of editor caret in insert mode")},
                    {"caretOverwriteColor", Messages.get("SQLEditorBeanRB.categoryCaretOverwriteColor", "Caret Color in Overwrite Mode")},
                    {"caretOverwriteColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryCaretOverwriteColorDescr", "The color of editor caret in overwrite mode")},
                    {"searchMatchColor", Messages.get("SQLEditorBeanRB.category.searchMatchColor", "Search Match Text Background")},
                    {"searchMatchColor.shortDescription", Messages.get("SQLEditorBeanRB.category.searchMatchColor.Descr", "Highlighted search match background")},
                    {"inlineDiff", Messages.get("SQLEditorBeanRB.inlineDiff", "Inline Diff Sidebar")},
                    {"inlineDiff.shortDescription", Messages.get("SQLEditorBeanRB.inlineDiff.Descr", "Determines whether versioning inline difference sidebar is enabled")},
                    {"expandTabs", Messages.get("SQLEditorBeanRB.categoryExpandTabs", "Expand Tabs")},
                    {"expandTabs.shortDescription", Messages.get("SQLEditorBeanRB.categoryExpandTabsDescr", "Determines whether a TAB is expanded to spaces or whether a real TAB is used")},
                    {"numberOfSpacePerTab", Messages.get("SQLEditorBeanRB.categoryNumberOfSpacePerTab", "Number of Spaces Per Tab")},
                    {"numberOfSpacePerTab.shortDescription", Messages.get("SQLEditorBeanRB.categoryNumberOfSpacePerTabDescr", "Number of spaces to expand in a TAB if Expand Tab is enabled")},
                    {"tabSize", Messages.get("SQLEditorBeanRB.categoryTabSize", "Tab Size")},
                    {"tabSize.shortDescription", Messages.get("SQLEditorBeanRB.categoryTabSizeDescr", "The display size in characters of a TAB")},
                    {"syntaxColorEnabled", Messages.get("SQLEditorBeanRB.categorySyntaxColorEnabled", "Enabled")},
                    {"syntaxColorEnabled.shortDescription", Messages.get("SQLEditorBeanRB.categorySyntaxColorEnabledDescr", "Determines whether Syntax Coloring is enabled")},
                    {"syntaxColorEnableBold", Messages.get("SQLEditorBeanRB.categorySyntaxColorEnableBold", "Enable Bold")},
                    {"syntaxColorEnableBold.shortDescription", Messages.get("SQLEditorBeanRB.categorySyntaxColorEnableBoldDescr", "Enables bold font for keywords")},
                    {"keywordsColor", Messages.get("SQLEditorBeanRB.categoryKeywordsColor", "SQL 92/99 Keywords")},
                    {"keywordsColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryKeywordsColorDescr", "The color used for standard SQL 92 and 99 keywords")},
                    {"keywordsVendorColor", Messages.get("SQLEditorBeanRB.categoryKeywordsVendorColor", "Vendor Keywords")},
                    {"keywordsVendorColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryKeywordsVendorColorDescr", "The color used for vendor specific keywords")},
                    {"numericColor", Messages.get("SQLEditorBeanRB.categoryNumericColor", "Numerics")},
                    {"numericColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryNumericColorDescr", "The color used for numbers")},
                    {"dataTypesColor", Messages.get("SQLEditorBeanRB.categoryDataTypesColor", "Data Types")},
                    {"dataTypesColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryDataTypesColorDescr", "The color used for database specific data types")},
                    {"functionsColor", Messages.get("SQLEditorBeanRB.categoryFunctionsColor", "System Functions")},
                    {"functionsColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryFunctionsColorDescr", "The color used for database specific system functions")},
                    {"systemTablesColor", Messages.get("SQLEditorBeanRB.categorySystemTablesColor", "System Tables")},
                    {"systemTablesColor.shortDescription", Messages.get("SQLEditorBeanRB.categorySystemTablesColorDescr", "The color used for database system tables")},
                    {"quotedStringsColor", Messages.get("SQLEditorBeanRB.categoryQuotedStringsColor", "Quoted Strings")},
                    {"quotedStringsColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryQuotedStringsColorDescr", "The color used for single quoted strings")},
                    {"commentsColor", Messages.get("SQLEditorBeanRB.categoryCommentsColor", "Comments")},
                    {"commentsColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryCommentsColorDescr", "The color used for commented text")},
                    {"commandColor", Messages.get("SQLEditorBeanRB.categoryCommandColor", "Aqua Commands")},
                    {"commandColor.shortDescription", Messages.get("SQLEditorBeanRB.categoryCommandColorDescr", "The color used for aqua commands")},
                    {"completionAutoPopup", Messages.get("SQLEditorBeanRB.categoryCompletionAutoPopup", "Auto Popup")},
                    {"completionAutoPopup.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionAutoPopupDescr", "Code completion window automatically appears when appropriate.")},
                    {"completionAutoPopupDelay", Messages.get("SQLEditorBeanRB.categoryCompletionAutoPopupDelay", "Auto Popup Delay")},
                    {"completionAutoPopupDelay.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionAutoPopupDelayDescr", "How long to wait (in milliseconds) before automatically popping up the completion window.")},
                    {"completionInstantSubstitution", Messages.get("SQLEditorBeanRB.categoryCompletionInstantSubstitution", "Instant Substitution")},
                    {"completionInstantSubstitution.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionInstantSubstitutionDescr", "Code completion performs instant substitution, if the search result contains only one item.")},
                    {"completionPaneMaxSize", Messages.get("SQLEditorBeanRB.categoryCompletionPaneMaxSize", "Pane Maximum Size")},
                    {"completionPaneMaxSize.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionPaneMaxSizeDescr", "The maximum size of the completion pane window.")},
                    {"completionPaneMinSize", Messages.get("SQLEditorBeanRB.categoryCompletionPaneMinSize", "Pane Minimum Size")},
                    {"completionPaneMinSize.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionPaneMinSizeDescr", "The minimum size of the completion pane window.")},
                    {"completionGlobalCache", Messages.get("SQLEditorBeanRB.categoryCompletionGlobalCache", "Global Cache")},
                    {"completionGlobalCache.shortDescription", Messages.get("SQLEditorBeanRB.categoryCompletionGlobalCacheDescr", "Enables caching of completion information globally")},
                    {"forceWriteEOL", Messages.get("SQLEditorBeanRB.categoryForceWriteEOL", "Force Write EOL")},
                    {"forceWriteEOL.shortDescription", Messages.get("SQLEditorBeanRB.categoryForceWriteEOLDescr", "Forces editor to write the EOL in a specific format")},};
        }
    }
