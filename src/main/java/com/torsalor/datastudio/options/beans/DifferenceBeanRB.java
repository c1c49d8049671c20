/*
 * Supplies the display text for the DifferenceBean properties as a ListResourceBundle. Each
 * property name maps to a short label. The same name with the suffix .shortDescription maps to a
 * longer description. Both strings are fetched from Messages by their own key, with an English
 * default. The keys must match the property names in DifferenceBean's category map, so adding or
 * renaming a property there needs a matching pair of entries here.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

public class DifferenceBeanRB extends ListResourceBundle
{
    /**
     * ListResourceBundle calls getContents when its lookup table is first loaded, so the Messages
     * lookups run then and not when the class loads.
     */
    @Override
    protected Object[][] getContents() {
        // There are nine properties, each with a label entry and a description entry, giving
        // eighteen key/value pairs. For example, "addedColor" gives the label "Additions", and
        // "addedColor.shortDescription" gives its description.
        return new Object[][] { { "enableDiffDirDiffFileContents", Messages.get("DifferenceBeanRB.categoryEnableDiffDirDiffFileContents", "Compare File Contents during Dir Compare") }, { "enableDiffDirDiffFileContents.shortDescription", Messages.get("DifferenceBeanRB.categoryEnableDiffDirDiffFileContentsDescr", "Compare entire file contents when performing Directory Compare") }, { "enableDiffTrimLeftSpaces", Messages.get("DifferenceBeanRB.categoryEnableDiffTrimLeftSpaces", "Ignore Leading Spaces") }, { "enableDiffTrimLeftSpaces.shortDescription", Messages.get("DifferenceBeanRB.categoryEnableDiffTrimLeftSpacesDescr", "Enables the right trimming of lines before comparing.") }, { "enableDiffTrimRightSpaces", Messages.get("DifferenceBeanRB.categoryEnableDiffTrimRightSpaces", "Ignore Trailing Spaces") }, { "enableDiffTrimRightSpaces.shortDescription", Messages.get("DifferenceBeanRB.categoryEnableDiffTrimRightSpacesDescr", "Enables the left trimming of lines before comparing.") }, { "enableDiffTrimMiddleSpaces", Messages.get("DifferenceBeanRB.categoryEnableDiffTrimMiddleSpaces", "Ignore Embedded Spaces") }, { "enableDiffTrimMiddleSpaces.shortDescription", Messages.get("DifferenceBeanRB.enableDiffTrimMiddleSpacesDescr", "Enables removing of embedded spaces in lines before comparing.") }, { "enableDiffIgnoreCase", Messages.get("DifferenceBeanRB.categoryEnableDiffIgnoreCase", "Ignore Case") }, { "enableDiffIgnoreCase.shortDescription", Messages.get("DifferenceBeanRB.categoryEnableDiffIgnoreCaseDescr", "Enables ignoring the letter case before comparing.") }, { "enableDiffIgnoreBlankLines", Messages.get("DifferenceBeanRB.categoryEnableDiffIgnoreBlankLines", "Ignore Blank Lines") }, { "enableDiffIgnoreBlankLines.shortDescription", Messages.get("DifferenceBeanRB.categoryEnableDiffIgnoreBlankLinesDescr", "Enables ignoring blank lines.") }, { "addedColor", Messages.get("DifferenceBeanRB.categoryAddedColor", "Additions") }, { "addedColor.shortDescription", Messages.get("DifferenceBeanRB.categoryAddedColorDescr", "Sets highlight color for added text.") }, { "changedColor", Messages.get("DifferenceBeanRB.categoryChangedColor", "Changes") }, { "changedColor.shortDescription", Messages.get("DifferenceBeanRB.categoryChangedColorDescr", "Sets highlight color for changed text.") }, { "deletedColor", Messages.get("DifferenceBeanRB.categoryDeletedColor", "Deletions") }, { "deletedColor.shortDescription", Messages.get("DifferenceBeanRB.categoryDeletedColorDescr", "Sets highlight color for deleted text.") } };
    }
}
