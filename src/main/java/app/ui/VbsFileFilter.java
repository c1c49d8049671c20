/*
 * Narrows file choices to the vbs extension through ExtensionFileFilter, under a localized
 * description, and keeps the ActiveScriptingOptions that built it.
 */
package app.ui;

/**
 * The file choice offered for a VBScript job step: folders and .vbs files.
 */
class VbsFileFilter extends ExtensionFileFilter {
   final ActiveScriptingOptions owner;

   VbsFileFilter(ActiveScriptingOptions owner) {
      super("vbs", Messages.get("JobStepDialog.filterVBScript", "VBScript Files"));
      this.owner = owner;
   }
}
