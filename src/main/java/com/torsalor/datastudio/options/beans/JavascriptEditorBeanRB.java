package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * This is the resource bundle (RB) for the JavaScript editor settings bean.
 * JavascriptEditorBean.
 */
public class JavascriptEditorBeanRB extends ListResourceBundle {

	/**
	 * Return the contents of this resource bundle.
	 */
	@Override
	protected Object[][] getContents() {
		// Each property gets two rows: the bare key holds its display name and the key plus
		// ".shortDescription" holds its description. For example, "tabSize" maps to "Tab Size" and
		// "tabSize.shortDescription" to "The display size in characters of a TAB". The bare keys
		// are the property names in JavascriptEditorBean's category map, so adding a property there
		// means adding both rows here. ListResourceBundle builds its lookup table from this array
		// once, on first lookup, so the Messages calls run then and the text stays fixed
		// afterward. It indexes rows by key, so their order here has no effect on lookup. A
		// duplicate key silently keeps the later row, and a null key or value makes loading throw
		// NullPointerException. The first argument of each Messages call is a key of its own,
		// separate from the bundle key, and need not follow its spelling, as the searchMatchColor
		// and inlineDiff rows show. The trailing comma after the last row is legal in a Java array
		// initializer.
		return new Object[][] {            {"highlightMatchBrace",                 Messages.get("JavascriptEditorBeanRB.categoryHighlightMatchBrace",                "Highlight Matching Bracket")},
		{"highlightMatchBrace.shortDescription", Messages.get("JavascriptEditorBeanRB.categoryHighlightMatchBraceDescr",            "Highlight bracket that matches the bracket before the insertion point")},
		{"highlightCaretRow",                    Messages.get("JavascriptEditorBeanRB.categoryHighlightCaretRow",                  "Highlight Caret Row")},
		{"highlightCaretRow.shortDescription",   Messages.get("JavascriptEditorBeanRB.categoryHighlightCaretRowDescr",             "Highlight row where the insertion point is")},
		{"highlightCaretRowColor",               Messages.get("JavascriptEditorBeanRB.categoryHighlightCaretRowColor",             "Highlight Caret Row Color")},
		{"highlightCaretRowColor.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryHighlightCaretRowColorDescr",       "Highlight caret row color")},
		{"statusBarVisible",                     Messages.get("JavascriptEditorBeanRB.categoryStatusBarVisible",                   "Status Bar Visible")},
		{"statusBarVisible.shortDescription",    Messages.get("JavascriptEditorBeanRB.categoryStatusBarVisibleDescr",              "Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.")},
		{"displayTextLimitLine",                 Messages.get("JavascriptEditorBeanRB.categoryDisplayTextLimitLine",               "Display Text Limit Line")},
		{"displayTextLimitLine.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryDisplayTextLimitLineDescr",          "Determines if the text limit line is displayed")},
		{"textLimitCharacterCount",              Messages.get("JavascriptEditorBeanRB.categoryTextLimitCharacterCount",            "Text Limit Character Count")},
		{"textLimitCharacterCount.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryTextLimitCharacterCountDescr",     "Determines the character count after which the text limit line is displayed.")},
		{"lineNumbers",                          Messages.get("JavascriptEditorBeanRB.categoryLineNumbers",                        "Line Numbers")},
		{"lineNumbers.shortDescription",         Messages.get("JavascriptEditorBeanRB.categoryLineNumbersDescr",                   "Determines if the line numbers in the document are displayed along the left side of the window.")},
		{"editorForegroundColor",                Messages.get("JavascriptEditorBeanRB.categoryEditorForegroundColor",              "Editor Foreground Color")},
		{"editorForegroundColor.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryEditorForegroundColorDescr",         "The foreground color for the JavaScript Editor and results")},
		{"editorBackgroundColor",                Messages.get("JavascriptEditorBeanRB.categoryEditorBackgroundColor",              "Editor Background Color")},
		{"editorBackgroundColor.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryEditorBackgroundColorDescr",        "The background color for the JavaScript Editor and results")},
		{"highlightTextForeground",              Messages.get("JavascriptEditorBeanRB.categoryHighlightTextForeground",            "Highlighted Text Foreground")},
		{"highlightTextForeground.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryHighlightTextForegroundDescr",     "Highlighted text foreground")},
		{"highlightTextBackground",              Messages.get("JavascriptEditorBeanRB.categoryHighlightTextBackground",            "Highlighted Text Background")},
		{"highlightTextBackground.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryHighlightTextBackgroundDescr",    "Highlighted text background")},
		{"insertionPointBlinkRate",              Messages.get("JavascriptEditorBeanRB.categoryInsertionPointBlinkRate",            "Insertion Point Blink Rate")},
		{"insertionPointBlinkRate.shortDescription",Messages.get("JavascriptEditorBeanRB.categoryInsertionPointBlinkRateDescr",     "How fast the insertion point or overwrite caret blinks")},
		{"insertionPoint",                       Messages.get("JavascriptEditorBeanRB.categoryInsertionPoint",                     "Insertion Point")},
		{"insertionPoint.shortDescription",      Messages.get("JavascriptEditorBeanRB.categoryInsertionPointDescr",                "Insertion Point Style")},
		{"overwriteCaret",                       Messages.get("JavascriptEditorBeanRB.categoryOverwriteCaret",                     "Overwrite Caret")},
		{"overwriteCaret.shortDescription",      Messages.get("JavascriptEditorBeanRB.categoryOverwriteCaretDescr",                "Style of caret when in overwrite mode")},
		{"caretInsertColor",                  	 Messages.get("JavascriptEditorBeanRB.categoryCaretInsertColor",               	  "Caret Color in Insert Mode")},
		{"caretInsertColor.shortDescription",    Messages.get("JavascriptEditorBeanRB.categoryCaretInsertColorDescr",              "The color of editor caret in insert mode")},
		{"caretOverwriteColor",                  Messages.get("JavascriptEditorBeanRB.categoryCaretOverwriteColor",                "Caret Color in Overwrite Mode")},
		{"caretOverwriteColor.shortDescription", Messages.get("JavascriptEditorBeanRB.categoryCaretOverwriteColorDescr",           "The color of editor caret in overwrite mode")},
		{"searchMatchColor",                     Messages.get("JavascriptEditorBeanRB.category.searchMatchColor",                  "Search Match Text Background")},
		{"searchMatchColor.shortDescription",    Messages.get("JavascriptEditorBeanRB.category.searchMatchColor.Descr",            "Highlighted search match background")},
		{"inlineDiff",               			 Messages.get("JavascriptEditorBeanRB.inlineDiff",                  			     "Inline Diff Sidebar")},
		{"inlineDiff.shortDescription",      	 Messages.get("JavascriptEditorBeanRB.inlineDiff.Descr",               			      "Determines whether versioning inline difference sidebar is enabled")},
		{"expandTabs",                           Messages.get("JavascriptEditorBeanRB.categoryExpandTabs",                         "Expand Tabs")},
		{"expandTabs.shortDescription",          Messages.get("JavascriptEditorBeanRB.categoryExpandTabsDescr",                    "Determines whether a TAB is expanded to spaces or whether a real TAB is used")},
		{"numberOfSpacePerTab",                  Messages.get("JavascriptEditorBeanRB.categoryNumberOfSpacePerTab",                "Number of Spaces Per Tab")},
		{"numberOfSpacePerTab.shortDescription", Messages.get("JavascriptEditorBeanRB.categoryNumberOfSpacePerTabDescr",           "Number of spaces to expand in a TAB if Expand Tab is enabled")},
		{"tabSize",                              Messages.get("JavascriptEditorBeanRB.categoryTabSize",                            "Tab Size")},
		{"tabSize.shortDescription",             Messages.get("JavascriptEditorBeanRB.categoryTabSizeDescr",                       "The display size in characters of a TAB")},
		{"forceWriteEOL",              			 Messages.get("JavascriptEditorBeanRB.categoryForceWriteEOL",                  	  "Force Write EOL")},
		{"forceWriteEOL.shortDescription",       Messages.get("JavascriptEditorBeanRB.categoryForceWriteEOLDescr",               	  "Forces editor to write the EOL in a specific format")},

		};
	}

}
