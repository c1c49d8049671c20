/*
 * Supplies text for XML editor options as a ListResourceBundle, pairing each option's property
 * name with a label and its "name.shortDescription" key with a longer sentence. Every value comes
 * from Messages.get, called with a message key and an English text. Callers reach the texts
 * through the standard ResourceBundle lookup methods and never through getContents directly.
 * Adding an option means adding both rows, because a lookup for a key that is absent here and in
 * any parent bundle throws MissingResourceException.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Holds 22 options, each contributing a label row and a ".shortDescription" row, which makes 44
 * rows. Keys are case-sensitive and must match the option's property name exactly, so a renamed
 * property needs both of its keys renamed here.
 */
public class XMLEditorBeanRB extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this the first time the bundle needs its contents and then caches
	 * the rows in a map. The Messages.get calls therefore run once per bundle instance, and later
	 * changes to the message source are not picked up by an instance that is already loaded.
	 */
	@Override
	protected Object[][] getContents() {
		// Each inner array is a key followed by its value. If any key or value is null, loading
		// the bundle throws NullPointerException, so Messages.get must not return null here. If a
		// key appears twice, the later row replaces the earlier one. The message keys passed to
		// Messages.get do not all follow one pattern: most use "XMLEditorBeanRB.category" plus a
		// name, searchMatchColor uses "category." with a dot, and inlineDiff has no "category"
		// part. Copy each key exactly as it stands.
		return new Object[][] {

		// Property: highlightMatchBrace

			{
				"highlightMatchBrace",
				Messages.get("XMLEditorBeanRB.categoryHighlightMatchBrace",
						"Highlight Matching Bracket") },
			{
					"highlightMatchBrace.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightMatchBraceDescr",
							"Highlight bracket that matches the bracket before the insertion point") },
			// Property: highlightCaretRow
			{
					"highlightCaretRow",
					Messages.get("XMLEditorBeanRB.categoryHighlightCaretRow",
							"Highlight Caret Row") },
			{
					"highlightCaretRow.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightCaretRowDescr",
							"Highlight row where the insertion point is") },
			// Property: highlightCaretRowColor
			{
					"highlightCaretRowColor",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightCaretRowColor",
							"Highlight Caret Row Color") },
			{
					"highlightCaretRowColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightCaretRowColorDescr",
							"Highlight caret row color") },
			// Property: statusBarVisible
			{
					"statusBarVisible",
					Messages.get("XMLEditorBeanRB.categoryStatusBarVisible",
							"Status Bar Visible") },
			{
					"statusBarVisible.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryStatusBarVisibleDescr",
							"Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.") },
			// Property: displayTextLimitLine
			{
					"displayTextLimitLine",
					Messages.get(
							"XMLEditorBeanRB.categoryDisplayTextLimitLine",
							"Display Text Limit Line") },
			{
					"displayTextLimitLine.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryDisplayTextLimitLineDescr",
							"Determines if the text limit line is displayed") },
			// Property: textLimitCharacterCount
			{
					"textLimitCharacterCount",
					Messages.get(
							"XMLEditorBeanRB.categoryTextLimitCharacterCount",
							"Text Limit Character Count") },
			{
					"textLimitCharacterCount.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryTextLimitCharacterCountDescr",
							"Determines the character count after which the text limit line is displayed.") },
			// Property: lineNumbers
			{
					"lineNumbers",
					Messages.get("XMLEditorBeanRB.categoryLineNumbers",
							"Line Numbers") },
			{
					"lineNumbers.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryLineNumbersDescr",
							"Determines if the line numbers in the document are displayed along the left side of the window.") },

			// Property: editorForegroundColor
			{
					"editorForegroundColor",
					Messages.get(
							"XMLEditorBeanRB.categoryEditorForegroundColor",
							"Editor Foreground Color") },
			{
					"editorForegroundColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryEditorForegroundColorDescr",
							"The foreground color for the XML Editor and results") },

			// Property: editorBackgroundColor
			{
					"editorBackgroundColor",
					Messages.get(
							"XMLEditorBeanRB.categoryEditorBackgroundColor",
							"Editor Background Color") },
			{
					"editorBackgroundColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryEditorBackgroundColorDescr",
							"The background color for the XML Editor and results") },

			// Property: highlightTextForeground
			{
					"highlightTextForeground",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightTextForeground",
							"Highlighted Text Foreground") },
			{
					"highlightTextForeground.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightTextForegroundDescr",
							"Highlighted text foreground") },

			// Property: highlightTextBackground
			{
					"highlightTextBackground",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightTextBackground",
							"Highlighted Text Background") },
			{
					"highlightTextBackground.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryHighlightTextBackgroundDescr",
							"Highlighted text background") },

			// Property: insertionPointBlinkRate
			{
					"insertionPointBlinkRate",
					Messages.get(
							"XMLEditorBeanRB.categoryInsertionPointBlinkRate",
							"Insertion Point Blink Rate") },
			{
					"insertionPointBlinkRate.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryInsertionPointBlinkRateDescr",
							"How fast the insertion point or overwrite caret blinks") },
			// Property: insertionPoint
			{
					"insertionPoint",
					Messages.get("XMLEditorBeanRB.categoryInsertionPoint",
							"Insertion Point") },
			{
					"insertionPoint.shortDescription",
					Messages.get("XMLEditorBeanRB.categoryInsertionPointDescr",
							"Insertion Point Style") },
			// Property: overwriteCaret
			{
					"overwriteCaret",
					Messages.get("XMLEditorBeanRB.categoryOverwriteCaret",
							"Overwrite Caret") },
			{
					"overwriteCaret.shortDescription",
					Messages.get("XMLEditorBeanRB.categoryOverwriteCaretDescr",
							"Style of caret when in overwrite mode") },
			// Property: caretInsertColor
			{
					"caretInsertColor",
					Messages.get(
							"XMLEditorBeanRB.categoryCaretInsertColor",
							"Caret Color in Insert Mode") },
			{
					"caretInsertColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryCaretInsertColorDescr",
							"The color of editor caret in insert mode") },
			// Property: caretOverwriteColor
			{
					"caretOverwriteColor",
					Messages.get(
							"XMLEditorBeanRB.categoryCaretOverwriteColor",
							"Caret Color in Overwrite Mode") },
			{
					"caretOverwriteColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryCaretOverwriteColorDescr",
							"The color of editor caret in overwrite mode") },

			// Property: searchMatchColor
			{
					"searchMatchColor",
					Messages.get("XMLEditorBeanRB.category.searchMatchColor",
							"Search Match Text Background") },
			{
					"searchMatchColor.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.category.searchMatchColor.Descr",
							"Highlighted search match background") },

			// Property: inlineDiff
			{
					"inlineDiff",
					Messages.get("XMLEditorBeanRB.inlineDiff",
							"Inline Diff Sidebar") },
			{
					"inlineDiff.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.inlineDiff.Descr",
							"Determines whether versioning inline difference sidebar is enabled") },

			// expandTabs
			{
					"expandTabs",
					Messages.get("XMLEditorBeanRB.categoryExpandTabs",
							"Expand Tabs") },
			{
					"expandTabs.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryExpandTabsDescr",
							"Determines whether a TAB is expanded to spaces or whether a real TAB is used") },

			// number of SP per tab
			{
					"numberOfSpacePerTab",
					Messages.get(
							"XMLEditorBeanRB.categoryNumberOfSpacePerTab",
							"Number of Spaces Per Tab") },
			{
					"numberOfSpacePerTab.shortDescription",
					Messages.get(
							"XMLEditorBeanRB.categoryNumberOfSpacePerTabDescr",
							"Number of spaces to expand in a TAB if Expand Tabs option is enabled") },

			// tab size
			{
					"tabSize",
					Messages.get("XMLEditorBeanRB.categoryTabSize", "Tab Size") },
			{
					"tabSize.shortDescription",
					Messages.get("XMLEditorBeanRB.categoryTabSizeDescr",
							"The display size in characters of a TAB") },

			// force write EOL
			{
					"forceWriteEOL",
					Messages.get("XMLEditorBeanRB.categoryForceWriteEOL",
							"Force Write EOL") },
			{
					"forceWriteEOL.shortDescription",
					Messages.get("XMLEditorBeanRB.categoryForceWriteEOLDescr",
							"Forces editor to write the EOL in a specific format") }

		};
	}
}
