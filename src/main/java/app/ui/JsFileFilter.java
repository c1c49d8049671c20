/*
 * Extension filter for js with a localized description; it stores the ActiveScriptingOptions that
 * created it.
 */
package app.ui;

/**
 * The file choice offered for a JScript job step: folders and .js files.
 */
class JsFileFilter extends ExtensionFileFilter {
   final ActiveScriptingOptions owner;

   JsFileFilter(ActiveScriptingOptions owner) {
      super("js", Messages.get("JobStepDialog.filterJScript", "JScript Files"));
      this.owner = owner;
   }
}
