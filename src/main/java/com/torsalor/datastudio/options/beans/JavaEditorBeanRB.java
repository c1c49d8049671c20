/*
 * Supplies the localized labels and descriptions for the Java editor options as a
 * ListResourceBundle. getContents returns a table of pairs, and each pair holds a bundle key and a
 * string. Each string comes from Messages.get, which is given a message key and an English
 * default. ListResourceBundle reads this array once, on the first lookup, and keeps the result, so
 * Messages is consulted then and not on every lookup. The message keys are separate from the
 * bundle keys and need not follow their spelling: the "searchMatchColor" row uses
 * "JavaEditorBeanRB.category.searchMatchColor", while most rows use a "category" prefix.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Display text for JavaEditorBean properties. Each property has two entries: its label under the
 * bare property name, and its description under the name plus ".shortDescription". The bare names
 * must match the keys in JavaEditorBean.categoryByProperty, or a property shows no text from here.
 */
public class JavaEditorBeanRB extends ListResourceBundle {

	/**
	* Overrides ListResourceBundle.
	* @return the strings.
	*/
	protected Object[][] getContents() {
		// ListResourceBundle indexes these rows by key, so their order has no effect on lookup.
		// For example, getString("tabSize.shortDescription") returns whatever Messages gave for
		// "JavaEditorBeanRB.categoryTabSizeDescr", with "The display size in characters of a TAB"
		// as the default. If two rows share a key, only the later one is kept. A null key or value
		// makes loading throw NullPointerException. A new property therefore needs both of its
		// rows here, under unique keys and with non-null text. The comma after the last row is
		// legal in a Java array initializer.
		return new Object[][] {
			{ "highlightMatchBrace", Messages.get("JavaEditorBeanRB.categoryHighlightMatchBrace", "Highlight Matching Bracket") },
			{ "highlightMatchBrace.shortDescription", Messages.get("JavaEditorBeanRB.categoryHighlightMatchBraceDescr", "Highlight bracket that matches the bracket before the insertion point") },
			{ "highlightCaretRow", Messages.get("JavaEditorBeanRB.categoryHighlightCaretRow", "Highlight Caret Row") },
			{ "highlightCaretRow.shortDescription", Messages.get("JavaEditorBeanRB.categoryHighlightCaretRowDescr", "Highlight row where the insertion point is") },
			{ "highlightCaretRowColor", Messages.get("JavaEditorBeanRB.categoryHighlightCaretRowColor", "Highlight Caret Row Color") },
			{ "highlightCaretRowColor.shortDescription", Messages.get("JavaEditorBeanRB.categoryHighlightCaretRowColorDescr", "Highlight caret row color") },
			{ "statusBarVisible", Messages.get("JavaEditorBeanRB.categoryStatusBarVisible", "Status Bar Visible") },
			{ "statusBarVisible.shortDescription", Messages.get("JavaEditorBeanRB.categoryStatusBarVisibleDescr", "Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.") },
			{ "displayTextLimitLine", Messages.get("JavaEditorBeanRB.categoryDisplayTextLimitLine", "Display Text Limit Line") },
			{ "displayTextLimitLine.shortDescription", Messages.get("JavaEditorBeanRB.categoryDisplayTextLimitLineDescr", "Determines if the text limit line is displayed") },
			{ "textLimitCharacterCount", Messages.get("JavaEditorBeanRB.categoryTextLimitCharacterCount", "Text Limit Character Count") },
			{ "textLimitCharacterCount.shortDescription", Messages.get("JavaEditorBeanRB.categoryTextLimitCharacterCountDescr", "Determines the character count after which the text limit line is displayed.") },
			{ "lineNumbers", Messages.get("JavaEditorBeanRB.categoryLineNumbers", "Line Numbers") },
			{ "lineNumbers.shortDescription", Messages.get("JavaEditorBeanRB.categoryLineNumbersDescr", "Determines if the line numbers in the document are displayed along the left side of the window.") },		
			{ "editorForegroundColor", Messages.get("JavaEditorBeanRB.categoryEditorForegroundColor", "Editor Foreground Color") },
			{ "editorForegroundColor.shortDescription", Messages.get("JavaEditorBeanRB.categoryEditorForegroundColorDescr", "The foreground color for the Java Editor and results") }, 
			{ "editorBackgroundColor", Messages.get("JavaEditorBeanRB.categoryEditorBackgroundColor", "Editor Background Color") }, 
			{ "editorBackgroundColor.shortDescription", Messages.get("JavaEditorBeanRB.categoryEditorBackgroundColorDescr", "The background color for the Java Editor and results") },
			{ "highlightTextForeground", Messages.get("JavaEditorBeanRB.categoryHighlightTextForeground", "Highlighted Text Foreground") },
			{ "highlightTextForeground.shortDescription", Messages.get("JavaEditorBeanRB.categoryHighlightTextForegroundDescr", "Highlighted text foreground") },
			{ "highlightTextBackground", Messages.get("JavaEditorBeanRB.categoryHighlightTextBackground", "Highlighted Text Background") },
			{ "highlightTextBackground.shortDescription", Messages.get("JavaEditorBeanRB.categoryHighlightTextBackgroundDescr", "Highlighted text background") },
			{ "insertionPointBlinkRate", Messages.get("JavaEditorBeanRB.categoryInsertionPointBlinkRate", "Insertion Point Blink Rate") },
			{ "insertionPointBlinkRate.shortDescription", Messages.get("JavaEditorBeanRB.categoryInsertionPointBlinkRateDescr", "How fast the insertion point or overwrite caret blinks") },
			{ "insertionPoint", Messages.get("JavaEditorBeanRB.categoryInsertionPoint", "Insertion Point") },
			{ "insertionPoint.shortDescription", Messages.get("JavaEditorBeanRB.categoryInsertionPointDescr", "Insertion Point Style") },
			{ "overwriteCaret", Messages.get("JavaEditorBeanRB.categoryOverwriteCaret", "Overwrite Caret") },
			{ "overwriteCaret.shortDescription", Messages.get("JavaEditorBeanRB.categoryOverwriteCaretDescr", "Style of caret when in overwrite mode") },
			{ "caretInsertColor", Messages.get("JavaEditorBeanRB.categoryCaretInsertColor", "Caret Color in Insert Mode") },
			{ "caretInsertColor.shortDescription", Messages.get("JavaEditorBeanRB.categoryCaretInsertColorDescr", "The color of editor caret in insert mode") },			
			{ "caretOverwriteColor", Messages.get("JavaEditorBeanRB.categoryCaretOverwriteColor", "Caret Color in Overwrite Mode") },
			{ "caretOverwriteColor.shortDescription", Messages.get("JavaEditorBeanRB.categoryCaretOverwriteColorDescr", "The color of editor caret in overwrite mode") },						
			{ "searchMatchColor", Messages.get("JavaEditorBeanRB.category.searchMatchColor", "Search Match Text Background") },
			{ "searchMatchColor.shortDescription", Messages.get("JavaEditorBeanRB.category.searchMatchColor.Descr", "Highlighted search match background") },
			
			{ "inlineDiff", Messages.get("JavaEditorBeanRB.inlineDiff", "Inline Diff Sidebar") },
			{ "inlineDiff.shortDescription", Messages.get("JavaEditorBeanRB.inlineDiff.Descr", "Determines whether versioning inline difference sidebar is enabled") },
			
			{ "expandTabs", Messages.get("JavaEditorBeanRB.categoryExpandTabs", "Expand Tabs") },
			{ "expandTabs.shortDescription", Messages.get("JavaEditorBeanRB.categoryExpandTabsDescr", "Determines whether a TAB is expanded to spaces or whether a real TAB is used") },
			{ "numberOfSpacePerTab", Messages.get("JavaEditorBeanRB.categoryNumberOfSpacePerTab", "Number of Spaces Per Tab") },
			{ "numberOfSpacePerTab.shortDescription", Messages.get("JavaEditorBeanRB.categoryNumberOfSpacePerTabDescr", "Number of spaces to expand in a TAB if Expand Tab is enabled") },
			{ "tabSize", Messages.get("JavaEditorBeanRB.categoryTabSize", "Tab Size") },
			{ "tabSize.shortDescription", Messages.get("JavaEditorBeanRB.categoryTabSizeDescr", "The display size in characters of a TAB") },
			{ "forceWriteEOL", Messages.get("JavaEditorBeanRB.categoryForceWriteEOL", "Force Write EOL") },
			{ "forceWriteEOL.shortDescription", Messages.get("JavaEditorBeanRB.categoryForceWriteEOLDescr", "Forces editor to write the EOL in a specific format") },
		};
	}
}
