/*
 * Compares a source and a target table definition and sorts the differences for columns, indexes,
 * constraints and triggers. Items are matched by name only: a name found only in the target counts
 * as added, and a name found only in the source counts as removed. Columns and triggers whose
 * definitions differ go into a map from the source item to the target item. Differing indexes and
 * keys are recorded as a removal of the source plus an addition of the target. Callers run
 * analyze, then read the getters.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableDiffer
{

	private static ServiceLogger	logger = ServiceLogger.getCallerLogger();

	private ConnectionProfile sourceProfile;
	private TableInfo2 sourceTable;
	private ConnectionProfile targetProfile;
	private TableInfo2 targetTable;
	/**
	 * Passed only to the column comparison; index, key and trigger checks do not use it.
	 */
	private boolean fullCompare;

	ArrayList<TableColumn2>	addedItems;
	ArrayList<TableColumn2>	removedItems;
	/**
	 * Holds only the columns present on both sides whose definitions differ, keyed by the source
	 * column.
	 */
	Map<TableColumn2, TableColumn2>		changedItems;

	/**
	 * Raw lists of IndexDefinition; an index that exists on both sides but differs appears in both
	 * lists.
	 */
	ArrayList	addedIndexes;
	ArrayList	removedIndexes;

	/**
	 * Raw lists of ConstraintInfo; a constraint that differs between sides appears in both lists.
	 */
	ArrayList	addedKeys;
	ArrayList	removedKeys;

	ArrayList	changedIndexes;
	List<TriggerDef>	addedTriggers;
	List<TriggerDef>	removedTriggers;
	Map<TriggerDef,TriggerDef>		changedTriggers;

	/**
	 * Builds empty result collections right away, so the getters return empty collections rather
	 * than null before analyze runs.
	 */
	public TableDiffer(ConnectionProfile sourceProfile, TableInfo2 sourceTable, 
			ConnectionProfile targetProfile, TableInfo2 targetTable, boolean fullCompare)
	{
		this.sourceProfile = sourceProfile;
		this.sourceTable = sourceTable;
		this.targetProfile = targetProfile;
		this.targetTable = targetTable;
		this.fullCompare = fullCompare;
		reset();
	}

	/**
	 * Each getter hands out the internal collection itself. A later analyze call replaces the
	 * collections, so a reference taken earlier keeps the previous run's results.
	 */
	public ArrayList<TableColumn2> getAddedItems()
	{
		return addedItems;
	}

	public ArrayList<TableColumn2> getRemovedItems()
	{
		return removedItems;
	}

	public Map<TableColumn2, TableColumn2> getChangedItems()
	{
		return changedItems;
	}

	public ArrayList getAddedIndexes()
	{
		return addedIndexes;
	}

	public ArrayList getRemovedIndexes()
	{
		return removedIndexes;
	}

	public ArrayList getAddedKeys()
	{
		return addedKeys;
	}

	public ArrayList getRemovedKeys()
	{
		return removedKeys;
	}

	public ArrayList getChangedIndexes()
	{
		return changedIndexes;
	}

	public List<TriggerDef> getAddedTriggers()
	{
		return addedTriggers;
	}

	public List<TriggerDef> getRemovedTriggers()
	{
		return removedTriggers;
	}

	public Map<TriggerDef,TriggerDef> getChangedTriggers()
	{
		return changedTriggers;
	}

	/**
	 * Starts from new empty collections, so results never pile up across runs, and an invalid
	 * configuration leaves everything empty. A Throwable from any stage is logged with the source
	 * table name and swallowed. Earlier stages keep their results, while the failing and later
	 * stages stay partly or wholly empty. For example, a failure inside compareKeys leaves columns
	 * and indexes filled, keys partial and triggers empty.
	 */
	public void analyze()
	{
		reset();
		if ( !isConfigValid() ) { return; }

		try
		{
			compareColumns();
			compareIndexes();
			compareKeys();
			compareTriggers();
		} catch (Throwable t) { logger.error( "Failed to analyze ["+sourceTable.getName()+"] table definition for schema synchronization - " + t.getMessage() ); }
	}
	
	
	/**
	 * Requires both profiles and both tables to be set; otherwise it logs a warning and analyze
	 * stops.
	 */
	private boolean isConfigValid()
	{
		boolean isValid = true;
		if ( sourceProfile == null || sourceTable == null || targetProfile == null || targetTable == null )
		{
			isValid = false;
			logger.warn( "Invalid configuration - table synchronization cannot be performed." );
		}
		return isValid;
	}

	/**
	 * Builds a name-keyed map for each side, then makes three passes over the original lists.
	 * Source names missing from the target are removed, target names missing from the source are
	 * added, and shared names whose definitions differ are mapped source to target. Example:
	 * source {id, name} and target {id, email} give removed [name] and added [email], and id goes
	 * to changedItems only if ScriptDiff reports a difference. With duplicate names, a map keeps
	 * the last column with that name.
	 */
	private void compareColumns()
	{
		List sourceColumns = sourceTable.columns;
		List targetColumns = targetTable.columns;
		Map<String,TableColumn2> sourceItems = new HashMap<>();
		Map<String,TableColumn2> targetItems = new HashMap<>();
		TableColumn2 column;
		// The column lists are raw, so each element is cast; a non-column element throws
		// ClassCastException, which analyze catches and logs.
		for (Object sourceColumn1 : sourceColumns) {
			column = (TableColumn2) sourceColumn1;
			sourceItems.put(column.getName(), column);
		}
		for (Object targetColumn1 : targetColumns) {
			column = (TableColumn2) targetColumn1;
			targetItems.put(column.getName(), column);
		}
		for (Object sourceColumn : sourceColumns) {
			column = (TableColumn2) sourceColumn;
			TableColumn2 targetItem = targetItems.get( column.getName() );
			if (targetItem == null) {
				removedItems.add(column);
			}
		}
		for (Object targetColumn : targetColumns) {
			column = (TableColumn2) targetColumn;
			TableColumn2 sourceItem = sourceItems.get( column.getName() );
			if (sourceItem == null) {
				addedItems.add(column);
			}
		}
		for (Object sourceColumn2 : sourceColumns) {
			TableColumn2 sourceItem = (TableColumn2) sourceColumn2;
			TableColumn2 targetItem = targetItems.get( sourceItem.getName() );
			if (targetItem != null && !isColumnEqual(sourceItem, targetItem)) {
				changedItems.put(sourceItem, targetItem);
			}
		}
	}
	
	/**
	 * Uses the same name matching as the column comparison. A shared index with a differing
	 * definition is added to removedIndexes (the source copy) and addedIndexes (the target copy)
	 * instead of to a changed map.
	 */
	private void compareIndexes()
	{
		ArrayList sourceIndexes = sourceTable.indexes;
		ArrayList targetIndexes = targetTable.indexes;
		Map<String,IndexDefinition> sourceItems = new HashMap<>();
		Map<String,IndexDefinition> targetItems = new HashMap<>();
		IndexDefinition index;
		for (Object sourceIndexe : sourceIndexes) {
			index = (IndexDefinition) sourceIndexe;
			sourceItems.put(index.getName(), index);
		}
		for (Object targetIndexe : targetIndexes) {
			index = (IndexDefinition) targetIndexe;
			targetItems.put(index.getName(), index);
		}
		for (Object sourceIndexe : sourceIndexes) {
			index = (IndexDefinition) sourceIndexe;
			IndexDefinition targetItem = targetItems.get(index.getName());
			if (targetItem == null) {
				removedIndexes.add(index);
			}
		}
		for (Object targetIndexe : targetIndexes) {
			index = (IndexDefinition) targetIndexe;
			IndexDefinition sourceItem = sourceItems.get(index.getName());
			if (sourceItem == null) {
				addedIndexes.add(index);
			}
		}
		for (Object sourceIndexe : sourceIndexes) {
			IndexDefinition sourceItem = (IndexDefinition) sourceIndexe;
			IndexDefinition targetItem = targetItems.get(sourceItem.getName());
			if (targetItem != null && !isIndexEqual(sourceItem, targetItem)) {
				removedIndexes.add(sourceItem);
				addedIndexes.add(targetItem);
			}
		}
	}	
	
	/**
	 * Matches the constraints from getConstraints by name. A shared constraint whose definition
	 * differs lands in both removedKeys and addedKeys, like a changed index.
	 */
	private void compareKeys()
	{
		ArrayList sourceConstraints = sourceTable.getConstraints(); 
		ArrayList targetConstraints = targetTable.getConstraints();

		Map<String,ConstraintInfo> sourceItems = new HashMap<>();
		Map<String,ConstraintInfo> targetItems = new HashMap<>();
		ConstraintInfo key;
		for (Object sourceConstraint : sourceConstraints) {
			key = (ConstraintInfo) sourceConstraint;
			sourceItems.put(key.getName(), key);
		}
		for (Object targetConstraint : targetConstraints) {
			key = (ConstraintInfo) targetConstraint;
			targetItems.put(key.getName(), key);
		}
		for (Object sourceConstraint : sourceConstraints) {
			key = (ConstraintInfo) sourceConstraint;
			ConstraintInfo targetItem = targetItems.get(key.getName());
			if (targetItem == null) {
				removedKeys.add(key);
			}
		}
		for (Object targetConstraint : targetConstraints) {
			key = (ConstraintInfo) targetConstraint;
			ConstraintInfo sourceItem = sourceItems.get(key.getName());
			if (sourceItem == null) {
				addedKeys.add(key);
			}
		}
		for (Object sourceConstraint : sourceConstraints) {
			ConstraintInfo sourceItem = (ConstraintInfo) sourceConstraint;
			ConstraintInfo targetItem = targetItems.get(sourceItem.getName());
			if (targetItem != null && !isKeyEqual(sourceItem, targetItem)) {
				removedKeys.add(sourceItem);
				addedKeys.add(targetItem);
			}
		}
	}
	
	/**
	 * Uses the same matching for triggers. A differing shared trigger is mapped source to target
	 * in changedTriggers, as changed columns are.
	 */
	private void compareTriggers()
	{
		List<TriggerDef> sourceTriggers = sourceTable.getTriggers();
		List<TriggerDef> targetTriggers = targetTable.getTriggers();
		Map<String,TriggerDef> sourceItems = new HashMap<>();
		Map<String,TriggerDef> targetItems = new HashMap<>();
		TriggerDef trigger;
		for (TriggerDef sourceTrigger : sourceTriggers) {
			trigger = sourceTrigger;
			sourceItems.put(trigger.getName(), trigger);
		}
		for (TriggerDef targetTrigger : targetTriggers) {
			trigger = targetTrigger;
			targetItems.put(trigger.getName(), trigger);
		}
		for (TriggerDef sourceTrigger : sourceTriggers) {
			trigger = sourceTrigger;
			TriggerDef targetItem = targetItems.get(trigger.getName());
			if (targetItem == null) {
				removedTriggers.add(trigger);
			}
		}
		for (TriggerDef targetTrigger : targetTriggers) {
			trigger = targetTrigger;
			TriggerDef sourceItem = sourceItems.get(trigger.getName());
			if (sourceItem == null) {
				addedTriggers.add(trigger);
			}
		}
		for (TriggerDef sourceTrigger : sourceTriggers) {
			TriggerDef sourceItem = sourceTrigger;
			TriggerDef targetItem = targetItems.get(sourceItem.getName());
			if (targetItem != null && !isTriggerEqual(sourceItem, targetItem)) {
				changedTriggers.put(sourceItem, targetItem);
			}
		}
	}

	/**
	 * The ScriptDiff result is read as equal, so true keeps the pair out of changedItems; this is
	 * the only check that receives fullCompare.
	 */
	private boolean isColumnEqual(TableColumn2 sourceItem, TableColumn2 targetItem)
	{
		return ScriptDiff.compareTableScripts(
								sourceProfile, sourceTable, sourceItem,
								targetProfile, targetTable, targetItem,
								fullCompare);
	}

	/**
	 * Index equality goes through compareObjectScripts, with both profiles and both owning tables.
	 */
	private boolean isIndexEqual(IndexDefinition sourceItem, IndexDefinition targetItem)
	{
		return ScriptDiff.compareObjectScripts(
									sourceProfile, sourceTable, sourceItem, 
									targetProfile, targetTable, targetItem);
	}

	/**
	 * Constraint equality goes through compareIndexScripts, again with both tables for context.
	 */
	private boolean isKeyEqual(ConstraintInfo sourceKey, ConstraintInfo targetKey)
	{
		return ScriptDiff.compareIndexScripts(
									sourceProfile, sourceTable, sourceKey, 
									targetProfile, targetTable, targetKey);
	}
	
	/**
	 * Trigger equality passes the profiles and the triggers but not the tables.
	 */
	private boolean isTriggerEqual(TriggerDef sourceItem, TriggerDef targetItem)
	{
		return ScriptDiff.compareSessionScripts(
									sourceProfile, sourceItem, targetProfile, targetItem);
	}
	
	/**
	 * Assigns new collections instead of clearing the old ones, so collections already handed out
	 * by the getters keep their contents.
	 */
	private void reset()
	{
		addedItems = new ArrayList();
		removedItems = new ArrayList();
		changedItems = new HashMap<>();
		addedIndexes = new ArrayList();
		removedIndexes = new ArrayList();
		addedKeys = new ArrayList();
		removedKeys = new ArrayList();
		changedIndexes = new ArrayList();
		addedTriggers = new ArrayList<>();
		removedTriggers = new ArrayList<>();
		changedTriggers = new HashMap<>();
	}
}
