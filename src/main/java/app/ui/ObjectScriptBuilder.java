/*
 * Chooses and produces one view DDL script by comparing an old and a new view definition,
 * optionally replacing the new view's schema for the duration of the call.
 */
package app.ui;

public final class ObjectScriptBuilder {
   public static String generateScript(ConnectionProfile profile, ViewEntry oldView, ViewEntry newView, String schema, String prefix, String suffix, String targetSchema) {
      // A null profile, or both views null, returns null without any work.
      if (profile != null && (oldView != null || newView != null)) {
         String script = null;
         String separator = profile.getStatementSeparator();
         boolean renameSchema = targetSchema != null;
         String originalSchema = null;
         // temporarily swap in the target schema, restored below
         if (renameSchema && newView != null && newView._schema.length() > 0) {
            originalSchema = newView._schema;
            newView._schema = targetSchema;
         }

         try {
            // No old view means create and no new view means drop; names equal ignoring case give
            // ALTER when changes are pending, else CREATE OR REPLACE when unsaved changes exist.
            // Different names, or no changes, leave the script null.
            if (oldView == null) {
               script = ViewSqlBuilder.createViewSql(profile, newView, separator, schema, prefix, suffix, renameSchema);
            } else if (newView == null) {
               script = ViewSqlBuilder.dropViewSql(profile, oldView, schema, prefix, suffix, renameSchema, false);
            } else if (oldView.getName().equalsIgnoreCase(newView.getName())) {
               if (ScriptDiff.hasPendingChanges(profile)) {
                  script = ViewSqlBuilder.alterViewSql(profile, newView, schema, prefix, suffix, renameSchema);
               } else if (ScriptDiff.hasUnsavedChanges(profile)) {
                  script = ViewSqlBuilder.createOrReplaceViewSql(profile, newView, separator, schema, prefix, suffix, renameSchema);
               }
            }
         } finally {
            if (originalSchema != null) {
               newView._schema = originalSchema;
            }

         }

         return script;
      } else {
         return null;
      }
   }
}
