/*
 * Supplies a display name and a short description for each HTMLEditorBean property as a Java
 * resource bundle. Each property name is used as a key, together with that name followed by
 * ".shortDescription". The property keys are the same strings used in HTMLEditorBean's
 * categoryByProperty map, including forceWriteEOL and inlineDiff. Every text comes from
 * Messages.get, called with a message key and an English fallback text. The JDK's
 * ListResourceBundle reads getContents to build its lookup table, so the texts are resolved when
 * that table is built, not on each lookup.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Extends ListResourceBundle, so the only thing this class has to provide is getContents. Lookups
 * go by key, which means the row order in the array does not matter. For example, forceWriteEOL
 * comes last here even though it sits among the GENERAL properties, and inlineDiff comes before
 * the tab rows. Each key is a bean property name, optionally followed by ".shortDescription".
 */
public class HTMLEditorBeanRB extends ListResourceBundle {

	/**
	* Overrides ListResourceBundle.
	* @return the strings.
	*/
	protected Object[][] getContents() {
		// A new array is built on each call, and each row is a key and its text. To keep the three
		// places matched, renaming a bean property means renaming both of its keys here and its
		// key in categoryByProperty. Most message keys follow the pattern
		// HTMLEditorBeanRB.category plus the capitalized property name, with Descr appended for
		// descriptions. The searchMatchColor and inlineDiff rows use dotted keys instead, so
		// translations must use those keys exactly as written.
		return new Object[][] {
			{ "highlightMatchBrace", Messages.get("HTMLEditorBeanRB.categoryHighlightMatchBrace", "Highlight Matching Bracket") },
			{ "highlightMatchBrace.shortDescription", Messages.get("HTMLEditorBeanRB.categoryHighlightMatchBraceDescr", "Highlight bracket that matches the bracket before the insertion point") },
			{ "highlightCaretRow", Messages.get("HTMLEditorBeanRB.categoryHighlightCaretRow", "Highlight Caret Row") },
			{ "highlightCaretRow.shortDescription", Messages.get("HTMLEditorBeanRB.categoryHighlightCaretRowDescr", "Highlight row where the insertion point is") },
			{ "highlightCaretRowColor", Messages.get("HTMLEditorBeanRB.categoryHighlightCaretRowColor", "Highlight Caret Row Color") },
			{ "highlightCaretRowColor.shortDescription", Messages.get("HTMLEditorBeanRB.categoryHighlightCaretRowColorDescr", "Highlight caret row color") },
			{ "statusBarVisible", Messages.get("HTMLEditorBeanRB.categoryStatusBarVisible", "Status Bar Visible") },
			{ "statusBarVisible.shortDescription", Messages.get("HTMLEditorBeanRB.categoryStatusBarVisibleDescr", "Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.") },
			{ "displayTextLimitLine", Messages.get("HTMLEditorBeanRB.categoryDisplayTextLimitLine", "Display Text Limit Line") },
			{ "displayTextLimitLine.shortDescription", Messages.get("HTMLEditorBeanRB.categoryDisplayTextLimitLineDescr", "Determines if the text limit line is displayed") },
			{ "textLimitCharacterCount", Messages.get("HTMLEditorBeanRB.categoryTextLimitCharacterCount", "Text Limit Character Count") },
			{ "textLimitCharacterCount.shortDescription", Messages.get("HTMLEditorBeanRB.categoryTextLimitCharacterCountDescr", "Determines the character count after which the text limit line is displayed.") },
			{ "lineNumbers", Messages.get("HTMLEditorBeanRB.categoryLineNumbers", "Line Numbers") },
			{ "lineNumbers.shortDescription", Messages.get("HTMLEditorBeanRB.categoryLineNumbersDescr", "Determines if the line numbers in the document are displayed along the left side of the window.") },		
			{ "editorForegroundColor", Messages.get("HTMLEditorBeanRB.categoryEditorForegroundColor", "Editor Foreground Color") },
			{ "editorForegroundColor.shortDescription", Messages.get("HTMLEditorBeanRB.categoryEditorForegroundColorDescr", "The foreground color for the HTML Editor and results") }, 
			{ "editorBackgroundColor", Messages.get("HTMLEditorBeanRB.categoryEditorBackgroundColor", "Editor Background Color") }, 
			{ "editorBackgroundColor.shortDescription", Messages.get("HTMLEditorBeanRB.categoryEditorBackgroundColorDescr", "The background color for the HTML Editor and results") },
			{ "highlightTextForeground", Messages.get("HTMLEditorBeanRB.categoryHighlightTextForeground", "Highlighted Text Foreground") },
			{ "highlightTextForeground.shortDescription", Messages.get("HTMLEditorBeanRB.categoryHighlightTextForegroundDescr", "Highlighted text foreground") },
			{ "highlightTextBackground", Messages.get("HTMLEditorBeanRB.categoryHighlightTextBackground", "Highlighted Text Background") },
			{ "highlightTextBackground.shortDescription", Messages.get("HTMLEditorBeanRB.categoryHighlightTextBackgroundDescr", "Highlighted text background") },
			{ "insertionPointBlinkRate", Messages.get("HTMLEditorBeanRB.categoryInsertionPointBlinkRate", "Insertion Point Blink Rate") },
			{ "insertionPointBlinkRate.shortDescription", Messages.get("HTMLEditorBeanRB.categoryInsertionPointBlinkRateDescr", "How fast the insertion point or overwrite caret blinks") },
			{ "insertionPoint", Messages.get("HTMLEditorBeanRB.categoryInsertionPoint", "Insertion Point") },
			{ "insertionPoint.shortDescription", Messages.get("HTMLEditorBeanRB.categoryInsertionPointDescr", "Insertion Point Style") },
			{ "overwriteCaret", Messages.get("HTMLEditorBeanRB.categoryOverwriteCaret", "Overwrite Caret") },
			{ "overwriteCaret.shortDescription", Messages.get("HTMLEditorBeanRB.categoryOverwriteCaretDescr", "Style of caret when in overwrite mode") },
			{ "caretInsertColor", Messages.get("HTMLEditorBeanRB.categoryCaretInsertColor", "Caret Color in Insert Mode") },
			{ "caretInsertColor.shortDescription", Messages.get("HTMLEditorBeanRB.categoryCaretInsertColorDescr", "The color of editor caret in insert mode") },			
			{ "caretOverwriteColor", Messages.get("HTMLEditorBeanRB.categoryCaretOverwriteColor", "Caret Color in Overwrite Mode") },
			{ "caretOverwriteColor.shortDescription", Messages.get("HTMLEditorBeanRB.categoryCaretOverwriteColorDescr", "The color of editor caret in overwrite mode") },						
			{ "searchMatchColor", Messages.get("HTMLEditorBeanRB.category.searchMatchColor", "Search Match Text Background") },
			{ "searchMatchColor.shortDescription", Messages.get("HTMLEditorBeanRB.category.searchMatchColor.Descr", "Highlighted search match background") },
			
			{ "inlineDiff", Messages.get("HTMLEditorBeanRB.inlineDiff", "Inline Diff Sidebar") },
			{ "inlineDiff.shortDescription", Messages.get("HTMLEditorBeanRB.inlineDiff.Descr", "Determines whether versioning inline difference sidebar is enabled") },
			
			{ "expandTabs", Messages.get("HTMLEditorBeanRB.categoryExpandTabs", "Expand Tabs") },
			{ "expandTabs.shortDescription", Messages.get("HTMLEditorBeanRB.categoryExpandTabsDescr", "Determines whether a TAB is expanded to spaces or whether a real TAB is used") },
			{ "numberOfSpacePerTab", Messages.get("HTMLEditorBeanRB.categoryNumberOfSpacePerTab", "Number of Spaces Per Tab") },
			{ "numberOfSpacePerTab.shortDescription", Messages.get("HTMLEditorBeanRB.categoryNumberOfSpacePerTabDescr", "Number of spaces to expand in a TAB if Expand Tab is enabled") },
			{ "tabSize", Messages.get("HTMLEditorBeanRB.categoryTabSize", "Tab Size") },
			{ "tabSize.shortDescription", Messages.get("HTMLEditorBeanRB.categoryTabSizeDescr", "The display size in characters of a TAB") },
			{ "forceWriteEOL", Messages.get("HTMLEditorBeanRB.categoryForceWriteEOL", "Force Write EOL") },
			{ "forceWriteEOL.shortDescription", Messages.get("HTMLEditorBeanRB.categoryForceWriteEOLDescr", "Forces editor to write the EOL in a specific format") },
		};
	}
}
