/*
 * Supplies the display text for the text-editor option properties as a ListResourceBundle of
 * key/value pairs. Each of the 22 property names appears twice: once as a plain key giving its
 * label, and once with the suffix .shortDescription giving a longer description, for 44 entries in
 * all. Every value is produced by a Messages.get call with a message key and a default text. The
 * property names are the same keys TextEditorBean puts in its category map, so adding or renaming
 * a property means changing both classes together.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * This is the resource bundle (RB) for the text editor settings bean.
 * TextEditorBean.
 */
public class TextEditorBeanRB extends ListResourceBundle {

	/**
	 * Return the contents of this resource bundle.
	 */
	@Override
	protected Object[][] getContents() {
		// ListResourceBundle calls getContents once, on first lookup, and caches the pairs, so all
		// these Messages.get calls run at that moment and later message changes do not reach this
		// bundle instance. Order inside the array does not affect lookup, a repeated key keeps its
		// last value, and a null key or value throws NullPointerException at that first load.
		// Example: asking for "tabSize.shortDescription" yields the result of
		// Messages.get("TextEditorBeanRB.categoryTabSizeDescr", "The display size in characters of
		// a TAB").
		return new Object[][] {            {"highlightMatchBrace",                 Messages.get("TextEditorBeanRB.categoryHighlightMatchBrace",                "Highlight Matching Bracket")},
		{"highlightMatchBrace.shortDescription", Messages.get("TextEditorBeanRB.categoryHighlightMatchBraceDescr",            "Highlight bracket that matches the bracket before the insertion point")},
		{"highlightCaretRow",                    Messages.get("TextEditorBeanRB.categoryHighlightCaretRow",                  "Highlight Caret Row")},
		{"highlightCaretRow.shortDescription",   Messages.get("TextEditorBeanRB.categoryHighlightCaretRowDescr",             "Highlight row where the insertion point is")},
		{"highlightCaretRowColor",               Messages.get("TextEditorBeanRB.categoryHighlightCaretRowColor",             "Highlight Caret Row Color")},
		{"highlightCaretRowColor.shortDescription",Messages.get("TextEditorBeanRB.categoryHighlightCaretRowColorDescr",       "Highlight caret row color")},
		{"statusBarVisible",                     Messages.get("TextEditorBeanRB.categoryStatusBarVisible",                   "Status Bar Visible")},
		{"statusBarVisible.shortDescription",    Messages.get("TextEditorBeanRB.categoryStatusBarVisibleDescr",              "Determines if the status bar (showing insert mode, line number, and so on) is displayed at the bottom of the window.")},
		{"displayTextLimitLine",                 Messages.get("TextEditorBeanRB.categoryDisplayTextLimitLine",               "Display Text Limit Line")},
		{"displayTextLimitLine.shortDescription",Messages.get("TextEditorBeanRB.categoryDisplayTextLimitLineDescr",          "Determines if the text limit line is displayed")},
		{"textLimitCharacterCount",              Messages.get("TextEditorBeanRB.categoryTextLimitCharacterCount",            "Text Limit Character Count")},
		{"textLimitCharacterCount.shortDescription",Messages.get("TextEditorBeanRB.categoryTextLimitCharacterCountDescr",     "Determines the character count after which the text limit line is displayed.")},
		{"lineNumbers",                          Messages.get("TextEditorBeanRB.categoryLineNumbers",                        "Line Numbers")},
		{"lineNumbers.shortDescription",         Messages.get("TextEditorBeanRB.categoryLineNumbersDescr",                   "Determines if the line numbers in the document are displayed along the left side of the window.")},
		{"editorForegroundColor",                Messages.get("TextEditorBeanRB.categoryEditorForegroundColor",              "Editor Foreground Color")},
		{"editorForegroundColor.shortDescription",Messages.get("TextEditorBeanRB.categoryEditorForegroundColorDescr",         "The foreground color for the Text Editor and results")},
		{"editorBackgroundColor",                Messages.get("TextEditorBeanRB.categoryEditorBackgroundColor",              "Editor Background Color")},
		{"editorBackgroundColor.shortDescription",Messages.get("TextEditorBeanRB.categoryEditorBackgroundColorDescr",        "The background color for the Text Editor and results")},
		{"highlightTextForeground",              Messages.get("TextEditorBeanRB.categoryHighlightTextForeground",            "Highlighted Text Foreground")},
		{"highlightTextForeground.shortDescription",Messages.get("TextEditorBeanRB.categoryHighlightTextForegroundDescr",     "Highlighted text foreground")},
		{"highlightTextBackground",              Messages.get("TextEditorBeanRB.categoryHighlightTextBackground",            "Highlighted Text Background")},
		{"highlightTextBackground.shortDescription",Messages.get("TextEditorBeanRB.categoryHighlightTextBackgroundDescr",    "Highlighted text background")},
		{"insertionPointBlinkRate",              Messages.get("TextEditorBeanRB.categoryInsertionPointBlinkRate",            "Insertion Point Blink Rate")},
		{"insertionPointBlinkRate.shortDescription",Messages.get("TextEditorBeanRB.categoryInsertionPointBlinkRateDescr",     "How fast the insertion point or overwrite caret blinks")},
		{"insertionPoint",                       Messages.get("TextEditorBeanRB.categoryInsertionPoint",                     "Insertion Point")},
		{"insertionPoint.shortDescription",      Messages.get("TextEditorBeanRB.categoryInsertionPointDescr",                "Insertion Point Style")},
		{"overwriteCaret",                       Messages.get("TextEditorBeanRB.categoryOverwriteCaret",                     "Overwrite Caret")},
		{"overwriteCaret.shortDescription",      Messages.get("TextEditorBeanRB.categoryOverwriteCaretDescr",                "Style of caret when in overwrite mode")},
		{"caretInsertColor",                  	 Messages.get("TextEditorBeanRB.categoryCaretInsertColor",               	  "Caret Color in Insert Mode")},
		{"caretInsertColor.shortDescription",    Messages.get("TextEditorBeanRB.categoryCaretInsertColorDescr",              "The color of editor caret in insert mode")},
		{"caretOverwriteColor",                  Messages.get("TextEditorBeanRB.categoryCaretOverwriteColor",                "Caret Color in Overwrite Mode")},
		{"caretOverwriteColor.shortDescription", Messages.get("TextEditorBeanRB.categoryCaretOverwriteColorDescr",           "The color of editor caret in overwrite mode")},
		{"searchMatchColor",                     Messages.get("TextEditorBeanRB.category.searchMatchColor",                  "Search Match Text Background")},
		{"searchMatchColor.shortDescription",    Messages.get("TextEditorBeanRB.category.searchMatchColor.Descr",            "Highlighted search match background")},
		{"inlineDiff",               			 Messages.get("TextEditorBeanRB.inlineDiff",                  			     "Inline Diff Sidebar")},
		{"inlineDiff.shortDescription",      	 Messages.get("TextEditorBeanRB.inlineDiff.Descr",               			      "Determines whether versioning inline difference sidebar is enabled")},
		{"expandTabs",                           Messages.get("TextEditorBeanRB.categoryExpandTabs",                         "Expand Tabs")},
		{"expandTabs.shortDescription",          Messages.get("TextEditorBeanRB.categoryExpandTabsDescr",                    "Determines whether a TAB is expanded to spaces or whether a real TAB is used")},
		{"numberOfSpacePerTab",                  Messages.get("TextEditorBeanRB.categoryNumberOfSpacePerTab",                "Number of Spaces Per Tab")},
		{"numberOfSpacePerTab.shortDescription", Messages.get("TextEditorBeanRB.categoryNumberOfSpacePerTabDescr",           "Number of spaces to expand in a TAB if Expand Tab is enabled")},
		{"tabSize",                              Messages.get("TextEditorBeanRB.categoryTabSize",                            "Tab Size")},
		{"tabSize.shortDescription",             Messages.get("TextEditorBeanRB.categoryTabSizeDescr",                       "The display size in characters of a TAB")},
		{"forceWriteEOL",              			 Messages.get("TextEditorBeanRB.categoryForceWriteEOL",                  	  "Force Write EOL")},
		{"forceWriteEOL.shortDescription",       Messages.get("TextEditorBeanRB.categoryForceWriteEOLDescr",               	  "Forces editor to write the EOL in a specific format")},

		};
	}

}
