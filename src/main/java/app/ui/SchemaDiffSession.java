package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.util.ArrayList;
import java.util.Collection;

public class SchemaDiffSession {
   private SchemaDiffDialog owner;

   public ConnectionHolder sourceConnection = new ConnectionHolder();
   public ConnectionHolder targetConnection = new ConnectionHolder();

   private SchemaDiffer sourceDiff;
   private SchemaDiffer targetDiff;
   public SchemaDiffTableModel diffResult;

   public SchemaDiffSession(SchemaDiffDialog parent) {
      super();
      this.owner = parent;
   }

   /**
    * Closes any open connections and dereferences all non-primitive
    * member data for garbage collection
    */
   public void destroy() {
      // Connections are closed before their holders are nulled. After destroy, any method that
      // touches a connection throws NullPointerException.
      sourceConnection.closeConnection();
      targetConnection.closeConnection();
      clear();

      owner = null;
      sourceConnection = null;
      targetConnection = null;
      sourceDiff = null;
      targetDiff = null;
   }

   /**
    * Frees all objects used for comparison - does not affect the database connections
    */
   public void clear() {
      if (diffResult != null) {
         diffResult.clear();
         diffResult = null;
      }
      // The differs are destroyed but their references stay until destroy or the next prepareDiff
      // replaces them.
      if (sourceDiff != null) {
         sourceDiff.destroy();
      }
      if (targetDiff != null) {
         targetDiff.destroy();
      }
   }

   /**
    * Connect to the selected databases
    * @return true if both connections succeeded.
    */
   public boolean connectBoth() {
      // Both connections are attempted even if the first one fails.
      sourceConnection.markConnected();
      targetConnection.markConnected();
      return bothConnected();
   }

   /**
    * @return true if connections successful for both source and target
    */
   public boolean bothConnected() {
      return (sourceConnection.isConnected() && targetConnection.isConnected());
   }

   /**
    * Both the source and target connections are connected and have
    * consistent auto-selected schema values
    * @return true if both connections are alive and internal schema is same
    */
   public boolean sameDefaultSchema() {
      // disallow comparison when both connections are not alive
      if (!bothConnected()){
         return false;
      }

      String sourceSchema = sourceConnection.getSchema();
      String targetSchema = targetConnection.getSchema();

      // convert null names and names equal to the all-schemas label to null
      sourceSchema = (sourceSchema == null || sourceSchema.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL)) ? null : sourceSchema;
      targetSchema = (targetSchema == null || targetSchema.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL)) ? null : targetSchema;

      // Only checks that both sides name a schema or both lack one. "A" and "B" give true, while
      // "A" and the all-schemas label give false.
      return (sourceSchema == null) == (targetSchema == null);
   }

    /**
    * Prepare the object extraction for both databases
    * @param objectSelections currently selected objects to extract definitions for
    * @param monitor progress monitor to refer to for updates and cancellation
    * @return the combined size of the source and target extraction
    */
   public int prepareDiff(Collection<DbObjectInfo2> objectSelections, ProgressTask monitor) {
      // Read once per prepare, so both differs compare with the same case rule.
      boolean ignoreCase = OptionSettings.getPropertyBool("diff.ignorecase.enabled", false);

      sourceDiff = new SchemaDiffer(sourceConnection, objectSelections, monitor, !ignoreCase);
      targetDiff = new SchemaDiffer(targetConnection, objectSelections, monitor, !ignoreCase);
      return sourceDiff.size() + targetDiff.size();
   }


   /**
    * Load object definitions from the underlying databases and produce the diff
    * @param objectSelections currently selected objects to extract definitions for
    * @param monitor progress monitor to refer to for updates and cancellation
    * @return true if the diff is produced successfully
    */
   public boolean runDiff(Collection<DbObjectInfo2> objectSelections, ProgressTask monitor,
         boolean indexes, boolean permissions, boolean comments, boolean triggers) {
      monitor.setStatus(Messages.get("SchemaDiffData.Msg-Extracting", "Extracting objects and generating DDL"));
      // Created before extraction, so a run that stops early leaves an empty model rather than
      // null.
      diffResult = new SchemaDiffTableModel(objectSelections);
      sourceDiff.setMonitor(monitor);
      // A stopped source extraction returns before the target is extracted.
      if (!sourceDiff.generateScripts(sourceConnection, monitor, indexes, permissions, comments, triggers)) {
         return false; // diff was stopped
      }
      targetDiff.setMonitor(monitor);
      if (!targetDiff.generateScripts(targetConnection, monitor, indexes, permissions, comments, triggers)) {
         return false; // diff was stopped
      }
      sourceDiff.compareWith(targetDiff, diffResult);
      // If the monitor reports done here, the result is false even though compareWith has run.
      return !monitor.isDone();
   }

   public ObjectSelectionTableModel getCommonObjects() {
      ArrayList<DbObjectInfo2> sourceObjects = DbObjectInfo2.listAll(sourceConnection.getConnectionInfo());
      ArrayList<DbObjectInfo2> targetObjects = DbObjectInfo2.listAll(targetConnection.getConnectionInfo());
      ArrayList<DbObjectInfo2> common = new ArrayList<DbObjectInfo2>();

      // Names are compared exactly and case-sensitively. A source object is added once for each
      // target with the same name, so duplicate target names give duplicate rows.
      for (DbObjectInfo2 sourceObject : sourceObjects) {
         String fqn = sourceObject.getName();
         for (DbObjectInfo2 targetObject : targetObjects) {
            if (targetObject.getName().equals(fqn)) {
               common.add(sourceObject); // Don't add from both sources!
            }
         }
      }

      ObjectSelectionTableModel oMod = new ObjectSelectionTableModel(common);
      // Every common object starts selected.
      oMod.setAllSelected(true);
      return oMod;
   }
}
