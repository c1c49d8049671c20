/*
 * Builds a map of database objects for one connection, keyed by an optional schema prefix, the
 * type and the name, then generates a DDL script for each and compares two such maps into rows of
 * a summary model. The calls must follow an order: the constructor loads the objects,
 * generateScripts fills each holder's details, setMonitor supplies the monitor that compareWith
 * polls, and compareWith then pairs entries by key. Objects found on only one side get a diff
 * count of 1, and objects on both sides get the number of differences between their scripts.
 * compareWith empties this differ's map when it completes.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;

import java.io.StringReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;

import org.netbeans.api.diff.Difference;

/**
 * Util class for comparing schemas of two connections and generating the diff script.
 * 
 */
class SchemaDiffer
{
	/**
	 * Maps each object key to its holder; a later object with an equal key replaces the earlier
	 * one.
	 */
	private HashMap<NamedItemKey,NodeHolder> entries;
	/**
	 * Only setMonitor assigns this field, and compareWith polls it for cancellation.
	 */
	private ProgressTask monitor;
	private boolean caseSensitive;

	SchemaDiffer(final ConnectionHolder connection, final Collection<DbObjectInfo2> selectedNodes, final ProgressTask monitor, final boolean caseSensitive)
	{
		this.entries = new HashMap<NamedItemKey,NodeHolder>();

		final String database = connection.getDatabaseName();
		final String schema = connection.getSchema();
		this.caseSensitive = caseSensitive;

		// A missing schema or the all-schemas label means objects are loaded from every schema,
		// and their keys get a schema prefix.
		final boolean allSchemas = (schema == null || schema.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL));
		final ConnectionProfile connectionProps = connection.getConnectionInfo();
		final Connection con = connection.getConnection();

		for (DbObjectInfo2 objNode : selectedNodes)
		{
			if (!objNode.isSelected())
			{
				continue;
			}

			ArrayList<DbObjectInfo2> objNodes = null;

			final String type = objNode.getType();
			final String keyPrefix = type + "|";

			objNodes = DbObjectInfo2.loadObjects(true, type, database, allSchemas ? null : schema, connectionProps, con, allSchemas);
			monitor.cancelTask();

			if (objNodes == null)
			{
				continue;
			}

			for (DbObjectInfo2 next : objNodes)
			{
				// For example, type TABLE and name EMP give TABLE|EMP for a single schema, or
				// HR|TABLE|EMP when all schemas are loaded, so objects with the same name in
				// different schemas stay apart.
				final String key = (allSchemas ? (next.getSchema() + "|") : "") + keyPrefix + next.getName();
				this.entries.put(new NamedItemKey(this, key, this.caseSensitive), new NodeHolder(this, next));
			}
		}
	}

	public void setMonitor(final ProgressTask monitor)
	{
		this.monitor = monitor;
	}

	public int size()
	{
		return this.entries.size();
	}

	public void destroy()
	{
		this.entries.clear();
	}

	boolean generateScripts(final ConnectionHolder connectionInfo, final ProgressTask monitor, final boolean skipExtendedProperties,
		final boolean skipStatistics, final boolean useFullName, final boolean includeDependencies)
	{
		final Connection con = connectionInfo.getConnection();
		final ConnectionProfile connProffile = connectionInfo.getConnectionInfo();
		final String defaultSchema = connectionInfo.getSchema();
		final String mimeType = SQLStdKit.getMimeType(connProffile.getRdbms());
		final boolean allSchemas = defaultSchema == null || defaultSchema.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL);

		boolean cancelled = false;
		NodeHolder holder = null;
		SchemaTextBuilder tb = null;
		DbObjectInfo2 node = null;
		SchemaObject4 schemaObject = null;

		// The label lets a cancellation leave both the loop and the try block at once, so the
		// method returns false.
		m: try
		{
			
			for (Iterator<NodeHolder> itor = this.entries.values().iterator(); itor.hasNext();)
			{
				holder = itor.next();
				node = holder.node;
				tb = node.createScript(true, false, true, connProffile, con, "\n", "GO", "\n\t", "", "", allSchemas, true, false, skipExtendedProperties, useFullName, includeDependencies, false, false, false, true);
				schemaObject = node.getTypedObject();
				// The generated script is stored in the holder, where compareWith later reads it;
				// a generation error is reported to the monitor, and the loop still continues with
				// the next object.
				holder.details = DatabaseObjectScript.create(schemaObject, mimeType, tb);
				if( holder.details.isError() ) {
					monitor.setMessage( Messages.getFormatted("SDiffDatabase.Msg-DDLGenFailed", "Could not generate DDL for the {0} {1}.{2}", schemaObject.getDisplayName(), holder.node.getSchema(), holder.node.getName() ));
				}
				monitor.pauseTask();

				if (monitor.isDone())
				{
					cancelled = true;
					break m;
				}
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			// Any exception stops the remaining objects and reports failure; holders processed
			// before it keep their details.
			return false;
		}

		return !cancelled;
	}

	void compareWith(final SchemaDiffer other, final SchemaDiffTableModel summaryModel)
	{
		final SchemaDiffer differ = other;

		// A copy of the other differ's keys; each key matched below is removed from it, so the
		// keys left afterwards belong to objects found only in the other schema.
		final Set<NamedItemKey> keys = new HashSet<NamedItemKey>(differ.entries.keySet());

		NodeHolder node1 = null;
		NodeHolder tmpNode = null;
		DatabaseObjectScript def1 = null;
		String name = null;
		String schema = null;
		String type1 = null;
		String type2 = null;
		Icon icon = null;
		boolean isError = false;
		SchemaDiffRow row = null;

		for (NamedItemKey key : this.entries.keySet())
		{
			//If an object exists in this DB but doesn't exist in the remote db,
			//then leave the contents of the remote db part of the script empty.
			node1 = this.entries.get(key);
			tmpNode = differ.entries.get(key);
			// Requires generateScripts to have run on both differs so that every holder has its
			// details.
			def1 = node1.details;

			name = def1.getName();
			schema = def1.getSchema();
			type1 = node1.node.getType();
			type2 = def1.getType();
			icon = node1.node.getTypeIcon();
			// The row is flagged as an error when the script on either side failed.
			isError = def1.isError() || tmpNode != null && tmpNode.details.isError();

			row = new SchemaDiffRow(node1.node, name, schema, type1, type2, icon, isError);
			row.setSourceDef(def1);

			if (tmpNode != null)
			{
				//Else, this object exists in both schemas,
				//so put it the remote db's script in the row.
				row.setTargetDef(tmpNode.details);

				//Figure out how different the 2 scripts are
				row.setDiffCount(this.countLineDiffs(row.getSourceDef(), row.getTargetDef()));
				keys.remove(key);
			}
			else
			{
				// An object present only on this side counts as one difference.
				row.setDiffCount(1);
			}

			summaryModel.addRow(row);

			// Returning here also skips the objects found only in the other differ and leaves this
			// map uncleared.
			if (this.monitor.isDone())
			{
				return;
			}
		}

		// Check for objects that exist in the second DB but does not exist in the first
		for (NamedItemKey key : keys)
		{
			node1 = differ.entries.get(key);
			def1 = node1.details;

			name = def1.getName();
			schema = def1.getSchema();
			type1 = node1.node.getType();
			type2 = def1.getType();
			icon = node1.node.getTypeIcon();
			row = new SchemaDiffRow(node1.node, name, schema, type1, type2, icon, def1.isError());
			row.setTargetDef(def1);
			row.setDiffCount(1);
			summaryModel.addRow(row);
		}

		//Cleanup stuff
		this.entries.clear();
	}

	private int countLineDiffs(final DatabaseObjectScript def1, final DatabaseObjectScript def2)
	{
		try
		{
			// A missing script is compared as empty text.
			final String text1 = def1 == null ? "" : def1.toString();
			final String text2 = def2 == null ? "" : def2.toString();

			OptionedDiffProvider differ = new OptionedDiffProvider();
		
			
			final Difference[] diffs = differ.computeDiff(new StringReader(text1), new StringReader(text2));
			// This counts the difference blocks the provider reports, not changed lines; identical
			// scripts give 0, and any failure gives -1.
			return diffs.length;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return -1;
	}

}
