/*
 * Supplies the display names and short descriptions for the formatter settings that FormatterBean
 * exposes as bean properties, through the standard ListResourceBundle lookup. Each setting gets
 * two keys: the bare property name, which maps to its label, and the same name with the suffix
 * ".shortDescription", which maps to its explanatory text. The property names match the keys in
 * FormatterBean's propertyCategories map, so the same name links a setting's category, label and
 * description. Each value comes from Messages.get, called with a message key and English text.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * A resource bundle for externalized strings of the FormatterBean class.
 */
public class FormatterBeanRB extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when the bundle is first looked up and keeps the resulting
	 * table for later lookups. The Messages.get results are therefore taken at that point and stay
	 * fixed for the life of the bundle instance. If a property is renamed in FormatterBean, both
	 * of its keys here must be renamed too, or the lookup will not find the label or description
	 * for that property.
	 */
	@Override
	protected Object[][] getContents() {
        // Each row is a key and value pair, and the rows are grouped two per setting: the label
        // first, then the description. For example, "lineLength" resolves to the text from
        // FormatterBeanRB.categoryLineLength, given as "Line Wrap Column", and
        // "lineLength.shortDescription" resolves to FormatterBeanRB.categoryLineLengthDescr, given
        // as "The maximum column before line wraps". The ".shortDescription" suffix must be
        // spelled exactly as the bundle's callers request it, since lookup is by exact string
        // match. The row order is not significant to ListResourceBundle.
        return new Object[][] {
        		//showOptionsDialog
            {"showOptionsDialog", Messages.get("FormatterBeanRB.categoryShowOptionsDialog", "Show Options Dialog")},
            {"showOptionsDialog.shortDescription", Messages.get("FormatterBeanRB.categoryShowOptionsDialogDescr", "Whether the Options Dialog will be shown before formatting")},
            
            //breakBeforeComma
            {"breakBeforeComma", Messages.get("FormatterBeanRB.categoryBreakBeforeComma", "Before Comma")},
            {"breakBeforeComma.shortDescription", Messages.get("FormatterBeanRB.categoryBreakBeforeCommaDescr", "Adds a line break before the comma")},
            
            //breakAfterComma
            {"breakAfterComma", Messages.get("FormatterBeanRB.categoryBreakAfterComma", "After Comma")},
            {"breakAfterComma.shortDescription", Messages.get("FormatterBeanRB.categoryBreakAfterCommaDescr", "Adds a line break after the comma")},
            
            //breakBeforeLogical
            {"breakBeforeLogical", Messages.get("FormatterBeanRB.categoryBreakBeforeLogical", "Before Logical Operators")},
            {"breakBeforeLogical.shortDescription", Messages.get("FormatterBeanRB.categoryBreakBeforeLogicalDescr", "Adds a line break before logical operators (e.g. AND, OR)")},
            
            //breakAfterLogical
            {"breakAfterLogical", Messages.get("FormatterBeanRB.categoryBreakAfterLogical", "After Logical Operators")},
            {"breakAfterLogical.shortDescription", Messages.get("FormatterBeanRB.categoryBreakAfterLogicalDescr", "Adds a line break after logical operators (e.g. AND, OR)")},
            
            //breakAfterKeywords
            {"breakAfterKeywords", Messages.get("FormatterBeanRB.categoryBreakAfterKeywords", "After SQL Keywords")},
            {"breakAfterKeywords.shortDescription", Messages.get("FormatterBeanRB.categoryBreakAfterKeywordsDescr", "Adds a line break after SQL keywords (e.g. SELECT, FROM, WHERE)")},
            
            //breakForCaseKeywords
            {"breakForCaseKeywords", Messages.get("FormatterBeanRB.categoryBreakForCaseKeywords", "Break for CASE Keywords")},
            {"breakForCaseKeywords.shortDescription", Messages.get("FormatterBeanRB.categoryBreakForCaseKeywordsDescr", "Adds line breaks for CASE keywords (i.e. CASE, WHEN, THEN, ELSE, END)")},
            
            //breakForBrackets
            {"breakForBrackets", Messages.get("FormatterBeanRB.categoryBreakForBrackets", "Break for Brackets")},
            {"breakForBrackets.shortDescription", Messages.get("FormatterBeanRB.categoryBreakForBracketsDescr", "Adds line breaks for brackets in AND, OR and WHEN")},
            
            //wrapLine
            {"wrapLine", Messages.get("FormatterBeanRB.categoryWrapLine", "Wrap Line")},
            {"wrapLine.shortDescription", Messages.get("FormatterBeanRB.categoryWrapLineDescr", "Wraps line automatically")},
            
            //lineLength
            {"lineLength", Messages.get("FormatterBeanRB.categoryLineLength", "Line Wrap Column")},
            {"lineLength.shortDescription", Messages.get("FormatterBeanRB.categoryLineLengthDescr", "The maximum column before line wraps")},
            
            //upperCaseKeywords
            {"upperCaseKeywords", Messages.get("FormatterBeanRB.categoryUpperCaseKeywords", "SQL Keywords")},
            {"upperCaseKeywords.shortDescription", Messages.get("FormatterBeanRB.categoryUpperCaseKeywordsDescr", "Turns SQL keywords uppercase")},
            
            //upperCaseAll
            {"upperCaseAll", Messages.get("FormatterBeanRB.categoryUpperCaseAll", "Full SQL")},
            {"upperCaseAll.shortDescription", Messages.get("FormatterBeanRB.categoryUpperCaseAllDescr", "Turns the full SQL statement uppercase")},
            
            //useTabIdent
            {"useTabIdent", Messages.get("FormatterBeanRB.categoryUseTabIdent", "Use Tabs for Indentation")},
            {"useTabIdent.shortDescription", Messages.get("FormatterBeanRB.categoryUseTabIdentDescr", "Determines whether a real TAB is used or whether a TAB is expanded to spaces")},
            
            //indentSpaces
            {"indentSpaces", Messages.get("FormatterBeanRB.categoryIndentSpaces", "Number of spaces per Tab")},
            {"indentSpaces.shortDescription", Messages.get("FormatterBeanRB.categoryIndentSpacesDescr", "Number of spaces to expand in a TAB if Tabs are used for indentation")},
            
            //alignmentOnOperator
            {"alignmentOnOperator", Messages.get("FormatterBeanRB.categoryAlignmentOnOperator", "Alignment on Operators")},
            {"alignmentOnOperator.shortDescription", Messages.get("FormatterBeanRB.categoryAlignmentOnOperatorDescr", "Alignment on =, <, > and AS")},
            
            //alignmentOnJoin
            {"alignmentOnJoin", Messages.get("FormatterBeanRB.categoryAlignmentOnJoin", "Alignment on JOIN")},
            {"alignmentOnJoin.shortDescription", Messages.get("FormatterBeanRB.categoryAlignmentOnJoinDescr", "Alignment on table joins")},

        };
    }
}
