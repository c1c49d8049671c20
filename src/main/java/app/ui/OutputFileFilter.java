/*
 * ExtensionFileFilter for the txt extension, captioned from the JobStepDialog.filterText message
 * and holding its TsqlOptionsPanel.
 */
package app.ui;

/**
 * The file choice offered for a TSQL job step's output file: folders and .txt files.
 */
class OutputFileFilter extends ExtensionFileFilter {
   final TsqlOptionsPanel owner;

   OutputFileFilter(TsqlOptionsPanel owner) {
      super("txt", Messages.get("JobStepDialog.filterText", "Text Files"));
      this.owner = owner;
   }
}
