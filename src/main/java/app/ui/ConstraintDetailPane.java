/*
 * Builds a property-grid editor for one database constraint, where the fields offered depend on
 * the constraint's numeric type and on the connected database product and version. The constructor
 * creates every property once and attaches a single change listener to all of them. setNode then
 * binds a ConstraintInfo, chooses the visible subset, copies the constraint's values into it and
 * sets editability. itemChanged writes every visible property back into the same ConstraintInfo
 * object. The visibleItems list is the state shared by all readers and writers: only properties in
 * it are ever read or set, so the visible subset must be rebuilt before values are copied in for a
 * newly bound constraint.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.util.ArrayList;

/**
 * This implements the edit pane for constraint information.
 */
public class ConstraintDetailPane extends CompactPropertyPane
{
	/**
	 * These strings are both the choices shown in option properties and the values compared when
	 * reading them back, so populateItems and applyChanges must use the same constants.
	 */
	private static final String YES = "YES";
	private static final String NO = "NO";

	private static final String ENABLE = "ENABLE";
	private static final String DISABLE = "DISABLE";

	private static final String ENABLED = "ENABLED";
	private static final String DISABLED = "DISABLED";

	private static final String ON = "ON";
	private static final String OFF = "OFF";

	private static final String ASC = "ASC";
	private static final String DESC = "DESC";

	private static final String SIMPLE = "SIMPLE";
	private static final String PARTIAL = "PARTIAL";
	private static final String FULL = "FULL";

	private static final String ALPHABETICAL = "ALPHABETICAL";
	private static final String POSITION = "POSITION";

	/**
	 * NONE is the first Oracle choice for Initially; applyChanges treats it as leaving
	 * constraint.initially unchanged rather than storing it.
	 */
	private static final String NONE = "NONE";
	private static final String IMMEDIATE = "IMMEDIATE";
	private static final String DEFERRED = "DEFERRED";

	/**
	 * These two statuses are offered only for Informix, by enabledOptions.
	 */
	private static final String FILTERING_WITH_ERROR = "FILTERING WITH ERROR";
	private static final String FILTERING_WITHOUT_ERROR = "FILTERING WITHOUT ERROR";

	/**
	 * Positions in this array are the numeric action codes held in onDeleteAction and
	 * onUpdateAction, e.g. code 1 displays CASCADE and choosing "set null" stores 3. The int lists
	 * passed to actionOptionsFor are also positions here, so reordering this array changes both
	 * the stored codes and every database's option list.
	 */
	private static final String[] ACTIONS =
		{ "NO ACTION", "CASCADE", "RESTRICT", "SET NULL", "SET DEFAULT" };

	/**
	 * Placeholder shown instead of an empty tablespace on Postgres 8.0_D or later when variant is
	 * not 1; applyChanges turns it back into an empty string, so it must not match a real
	 * tablespace choice.
	 */
	private static final String DEFAULT_TABLESPACE =
			Messages.get("ConstraintDetailPane.default", "<DEFAULT>");
	private static final String CATEGORY_BEHAVIOR =
			Messages.get("ConstraintDetailPane.categoryBehavior", "Behavior");
	private static final String CLUSTERED_LABEL =
			Messages.get("ConstraintDetailPane.clustering.label", "Clustered");
	private static final String PAD_INDEX_LABEL =
			Messages.get("ConstraintDetailPane.padIndex.label", "Pad Index");
	private static final String IGNORE_DUP_KEYS_LABEL =
			Messages.get("ConstraintDetailPane.ignoreDupKeys.label", "Ignore Dup Keys");
	private static final String NORECOMPUTE_STATS_LABEL =
			Messages.get("ConstraintDetailPane.norecomputeStats.label", "No Recompute Stats");
	private static final String ALLOW_ROW_LOCKS_LABEL =
			Messages.get("ConstraintDetailPane.allowRowLocks.label", "Allow Row Locks");
	private static final String ALLOW_PAGE_LOCKS_LABEL =
			Messages.get("ConstraintDetailPane.allowPageLocks.label", "Allow Page Locks");
	private static final String TABLESPACE_LABEL =
			Messages.get("ConstraintDetailPane.tablespace.label", "Tablespace");
	private static final String STATUS_LABEL =
			Messages.get("ConstraintDetailPane.status.label", "Status");
	private static final String FILTERING_LABEL =
			Messages.get("ConstraintDetailPane.filtering.label", "Filtering");
	private static final String FILL_FACTOR_LABEL =
			Messages.get("ConstraintDetailPane.fillefactor.label", "Fill Factor");
	private static final String MAX_ROWS_LABEL =
			Messages.get("ConstraintDetailPane.maxRows.label", "Max Rows Per Page");
	private static final String PAGE_GAP_LABEL =
			Messages.get("ConstraintDetailPane.pageGap.label", "Reserve Page Gap");
	private static final String COMMENT_LABEL =
			Messages.get("ConstraintDetailPane.comment.label", "Comment");
	private static final String VALIDATE_LABEL =
			Messages.get("ConstraintDetailPane.validate.label", "Validate");
	private static final String RELY_LABEL =
			Messages.get("ConstraintDetailPane.rely.label", "Rely");
	private static final String NO_REPLICATION_LABEL =
			Messages.get("ConstraintDetailPane.noreplication.label", "Not For Replication");
	private static final String ON_DELETE_LABEL =
			Messages.get("ConstraintDetailPane.onDelete.label", "On Delete");
	private static final String ON_UPDATE_LABEL =
			Messages.get("ConstraintDetailPane.onUpdate.label", "On Update");
	private static final String UNIQUE_LABEL =
			Messages.get("ConstraintDetailPane.unique.label", "Unique");
	private static final String MATCH_LABEL =
			Messages.get("ConstraintDetailPane.match.label", "Match");
	private static final String MATCH_FULL_LABEL =
			Messages.get("ConstraintDetailPane.matchFull.label", "Match Full");
	private static final String DEFERRABLE_LABEL =
			Messages.get("ConstraintDetailPane.deferrable.label", "Deferrable");
	private static final String DEFERRED_LABEL =
			Messages.get("ConstraintDetailPane.deferred.label", "Deferred");
	private static final String INITIALLY_LABEL =
			Messages.get("ConstraintDetailPane.initially.label", "Initially");
	private static final String AUTO_FK_INDEX_LABEL =
			Messages.get("ConstraintDetailPane.autoFKIndex.label", "Auto FK Index");
	private static final String COVERING_INDEX_LABEL =
			Messages.get("ConstraintDetailPane.coveringIndex.label", "Covering Index");
	private static final String CHECK_ON_COMMIT_LABEL =
			Messages.get("ConstraintDetailPane.checkOnCommit.label", "Check On Commit");
	private static final String FOR_OLAP_LABEL =
			Messages.get("ConstraintDetailPane.forOLAP.label", "For OLAP Work Load");
	private static final String QUERY_OPTIMIZATION_LABEL =
			Messages.get("ConstraintDetailPane.queryOptimization.label", "Query Optimization");
	private static final String ENFORCE_CONSTRAINT_LABEL =
			Messages.get("ConstraintDetailPane.enforceConstraint.label", "Enforce Constraint");

	/** The node whose constraint is being edited. */
	private RowEntry node;
	/**
	 * The object that applyChanges edits in place; it stays null until setNode, and getItemCount
	 * reports zero while it is null.
	 */
	private ConstraintInfo constraint;
	/**
	 * Product and version checks on this profile decide which choices each property offers, which
	 * properties are shown, and how values are mapped in both directions.
	 */
	private ConnectionProfile databaseInfo;
	private Connection connection;

	/**
	 * Each property here is created once in initItems and lives as long as the pane; setNode only
	 * changes which of them are visible and what they hold.
	 */
	private StringOption clusteredItem;
	private StringOption padIndexItem;
	private StringOption ignoreDupKeysItem;
	private StringOption noRecomputeStatsItem;
	private StringOption allowRowLocksItem;
	private StringOption allowPageLocksItem;
	private StringOption tablespaceItem;
	private StringOption statusItem;
	private StringOption validateItem;
	private StringOption relyItem;
	private StringOption notForReplicationItem;
	/**
	 * Stays null on SQL Server older than 8.0_B, because initItems creates no delete or update
	 * action property there.
	 */
	private StringOption onDeleteItem;
	private StringOption onUpdateItem;
	private StringOption uniqueItem;
	private StringOption matchItem;
	private StringOption deferrableItem;
	private StringOption initiallyItem;
	private StringOption autoFkIndexItem;
	private StringOption coveringIndexItem;
	private StringOption checkOnCommitItem;
	private StringOption forOlapItem;
	private StringOption queryOptimizationItem;
	private StringOption enforceConstraintItem;
	/**
	 * Free-text fields; fill factor, max rows and page gap are parsed as integers by applyChanges,
	 * while the comment is stored as typed.
	 */
	private StringField fillFactorItem;
	private StringField maxRowsItem;
	private StringField pageGapItem;
	private StringField commentItem;

	/**
	 * Every property that initItems created, in creation order; initListeners walks this list to
	 * attach the listener.
	 */
	private ArrayList<TypedProperty2> items;
	private PropertyGrid propertyPanel;
	/**
	 * The properties for the current constraint type and database, in the order they are handed to
	 * the grid; setItemValue, getItemValue and isItemChanged ignore anything not in this list.
	 */
	private ArrayList<TypedProperty2> visibleItems;
	private PropertyChangeListener changeListener;

	/**
	 * A value of 1 turns on the For OLAP mapping and turns off both the Postgres Initially mapping
	 * and the default-tablespace placeholder.
	 */
	private int variant;

	public ConstraintDetailPane(TableColumn2 column, ConnectionProfile databaseInfo,
			Connection connection, PropertyGrid panel, int variant)
	{
		// The grid is given to the superclass and also kept in propertyPanel. initItems must run
		// before initListeners, since listeners are attached by walking the list it fills.
		// initItems also queries the connection for tablespace or name choices.
		super(panel);

		this.propertyPanel = panel;
		visibleItems = new ArrayList<TypedProperty2>();
		this.databaseInfo = databaseInfo;
		this.connection = connection;

		this.variant = variant;

		initItems();
		initListeners();

		setShowDescription(false);
	}

	/**
	 * Initialize the items for editing information.
	 */
	private void initItems()
	{
		items = new ArrayList<TypedProperty2>();

		// Raw list because the DbMetadata results are only copied in and then turned into a String
		// array for the option choices.
		ArrayList list = new ArrayList();
		// Oracle offers tablespace names from the connection, and every other database offers
		// qualified names from DbMetadata, so the same property serves both cases.
		if (databaseInfo.isOracle())
		{
			list.addAll(DbMetadata.getTablespaces(databaseInfo, connection));
		}
		else
		{
			list.addAll(DbMetadata.getQualifiedNames(databaseInfo, connection));
		}

		items.add(tablespaceItem = new StringOption(StorageStrings.GENERAL, TABLESPACE_LABEL, "",
			(String[])list.toArray(new String[list.size()])));

		items.add(clusteredItem = new StringOption(CATEGORY_BEHAVIOR, CLUSTERED_LABEL, "", yesNoOptions()));
		items.add(padIndexItem = new StringOption(CATEGORY_BEHAVIOR, PAD_INDEX_LABEL, "", onOffOptions()));
		items.add(ignoreDupKeysItem = new StringOption(CATEGORY_BEHAVIOR, IGNORE_DUP_KEYS_LABEL, "", onOffOptions()));
		items.add(noRecomputeStatsItem = new StringOption(CATEGORY_BEHAVIOR, NORECOMPUTE_STATS_LABEL, "", onOffOptions()));
		items.add(allowRowLocksItem = new StringOption(CATEGORY_BEHAVIOR, ALLOW_ROW_LOCKS_LABEL, "", onOffOptions()));
		items.add(allowPageLocksItem = new StringOption(CATEGORY_BEHAVIOR, ALLOW_PAGE_LOCKS_LABEL, "", onOffOptions()));
		items.add(statusItem =
				new StringOption(CATEGORY_BEHAVIOR, STATUS_LABEL, "", enabledOptions(databaseInfo)));
		items.add(validateItem = new StringOption(CATEGORY_BEHAVIOR, VALIDATE_LABEL, "", yesNoOptions()));
		items.add(relyItem = new StringOption(CATEGORY_BEHAVIOR, RELY_LABEL, "", yesNoOptions()));
		items.add(notForReplicationItem = new StringOption(CATEGORY_BEHAVIOR, NO_REPLICATION_LABEL, "", yesNoOptions()));
		items.add(uniqueItem = new StringOption(CATEGORY_BEHAVIOR, UNIQUE_LABEL, "", yesNoOptions()));

		// matchItem has two shapes: a Match choice of SIMPLE or FULL for Sybase Anywhere and
		// Postgres, and a Match Full yes/no flag elsewhere. populateItems and applyChanges branch
		// on the same database tests to read and write it.
		if (databaseInfo.isSybaseAnywhere() || databaseInfo.isPostgres())
		{
			items.add(matchItem = new StringOption(CATEGORY_BEHAVIOR, MATCH_LABEL, "", matchOptions(databaseInfo)));
		}
		else
		{
			items.add(matchItem = new StringOption(CATEGORY_BEHAVIOR, MATCH_FULL_LABEL, "", yesNoOptions()));
		}

		items.add(deferrableItem = new StringOption(CATEGORY_BEHAVIOR, DEFERRABLE_LABEL, "", yesNoOptions()));
		items.add(initiallyItem =
			new StringOption(CATEGORY_BEHAVIOR, INITIALLY_LABEL, "", deferrabilityOptions(databaseInfo)));
		items.add(autoFkIndexItem = new StringOption(CATEGORY_BEHAVIOR, AUTO_FK_INDEX_LABEL, "", yesNoOptions()));
		items.add(coveringIndexItem = new StringOption(CATEGORY_BEHAVIOR, COVERING_INDEX_LABEL, "", yesNoOptions()));
		items.add(checkOnCommitItem = new StringOption(CATEGORY_BEHAVIOR, CHECK_ON_COMMIT_LABEL, "", yesNoOptions()));
		items.add(forOlapItem = new StringOption(CATEGORY_BEHAVIOR, FOR_OLAP_LABEL, "", yesNoOptions()));
		items.add(queryOptimizationItem =
			new StringOption(CATEGORY_BEHAVIOR, QUERY_OPTIMIZATION_LABEL, "", enableDisableOptions()));
		items.add(enforceConstraintItem = new StringOption(CATEGORY_BEHAVIOR, ENFORCE_CONSTRAINT_LABEL, "", yesNoOptions()));

		// These fields start empty; populateItems fills the numeric ones only when the stored
		// value is zero or more.
		items.add(fillFactorItem = new StringField(CATEGORY_BEHAVIOR, FILL_FACTOR_LABEL, ""));
		items.add(maxRowsItem = new StringField(CATEGORY_BEHAVIOR, MAX_ROWS_LABEL, ""));
		items.add(pageGapItem = new StringField(CATEGORY_BEHAVIOR, PAGE_GAP_LABEL, ""));
		items.add(commentItem = new StringField(CATEGORY_BEHAVIOR, COMMENT_LABEL, ""));

		// Each database gets its own delete and update action lists, built from ACTIONS positions.
		// For example, {0, 2, 1, 3, 4} yields NO ACTION, RESTRICT, CASCADE, SET NULL, SET DEFAULT,
		// which also fixes the order the choices appear in.
		if (databaseInfo.isSqlServer())
		{
			// The newer version is tested first, so 9.0_C and later get four actions and only
			// versions from 8.0_B up to that get the shorter NO ACTION and CASCADE pair.
			if (databaseInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
			{
				items.add(onDeleteItem =
					new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 1, 3, 4 })));
				items.add(onUpdateItem =
					new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 1, 3, 4 })));
			}
			else if (databaseInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B))
			{
				items.add(onDeleteItem =
					new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 1 })));
				items.add(onUpdateItem =
					new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 1 })));
			}
		}
		else if (databaseInfo.isPostgres())
		{
			// Postgres lists all five actions, with RESTRICT placed before CASCADE.
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 2, 1, 3, 4 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 2, 1, 3, 4 })));
		}
		else if (databaseInfo.isInformix())
		{
			// Informix gets delete actions only; its update property has an empty option list and
			// is never made visible by addForeignKeyItems.
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 1 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { })));
		}
		else if (databaseInfo.isSybaseAnywhere())
		{
			// Sybase Anywhere lists all five actions, with RESTRICT last.
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 1, 3, 4, 2 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 1, 3, 4, 2 })));
		}
		else if (databaseInfo.isSybaseIq())
		{
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 2 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 2 })));
		}
		else if (databaseInfo.isMySql())
		{
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 2, 1, 3 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 2, 1, 3 })));
		}
		else if (databaseInfo.isOracle())
		{
			// Oracle offers NO ACTION, CASCADE and SET NULL for delete, and an empty list for
			// update, which addForeignKeyItems never shows for Oracle.
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 1, 3 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { })));
		}
		else if (databaseInfo.isDb2Luw())
		{
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { 0, 2, 1, 3 })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { 0, 2 })));
		}
		else
		{
			// Databases not matched above still get both properties, so the fields are non-null,
			// but with no choices.
			items.add(onDeleteItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_DELETE_LABEL, "", actionOptionsFor(new int[] { })));
			items.add(onUpdateItem =
				new StringOption(CATEGORY_BEHAVIOR, ON_UPDATE_LABEL, "", actionOptionsFor(new int[] { })));
		}
	}

	/**
	 * Connect the change listener to the items.
	 */
	private void initListeners()
	{
		// One listener, built around this pane, is shared by every property.
		changeListener = new OwnerPropertyListener(this);
		if (items != null)
		{
			for (TypedProperty2 item : items)
			{
				item.addPropertyChangeListener(changeListener);
			}
		}
	}

	/**
	 * Set the node.
	 */
	public void setNode(RowEntry node, boolean readOnly)
	{
		// The node's object is cast to ConstraintInfo, so a node holding anything else throws
		// ClassCastException here. The visible subset must be rebuilt before populateItems,
		// because setItemValue writes only to visible properties.
		this.node = node;
		this.constraint = (ConstraintInfo)node.getObject();

		updateVisibleItems();
		populateItems();

		// Editability is readOnly OR node.inserted, applied only to visible properties; hidden
		// ones keep whatever editability they had before.
		boolean editable = readOnly | node.inserted;
		for (TypedProperty2 item : visibleItems)
		{
			item.setEditable(editable);
		}
	}

	/**
	 * An item has changed.
	 */
	void itemChanged(TypedProperty2 item, String value)
	{
		// The item and value arguments are not used: every visible property is rewritten into the
		// constraint on each change, not only the one that changed.
		applyChanges();
	}

	public int getItemCount()
	{
		// Zero until setNode binds a constraint; afterwards it is the size of the visible subset,
		// which can also be zero, e.g. for Sybase IQ or an unrecognised type code.
		if (constraint == null)
		{
			return 0;
		}
		else
		{
			return visibleItems.size();
		}
	}

	/**
	 * Show the properties that apply to the constraint type and the database.
	 */
	public void updateVisibleItems()
	{
		// Starts empty each time, so properties from a previously bound constraint or database
		// never carry over.
		visibleItems.clear();

		// Type codes 0 to 3 pick the primary key, foreign key, unique and check sets. Any other
		// code leaves the list empty and shows nothing.
		int type = constraint._type;
		if (type == 0)
		{
			addPrimaryKeyItems();
		}
		else if (type == 1)
		{
			addForeignKeyItems();
		}
		else if (type == 2)
		{
			addUniqueItems();
		}
		else if (type == 3)
		{
			addCheckItems();
		}

		// The grid receives the same list object that later reads and writes consult, so
		// visibility and value handling stay in step.
		propertyPanel.setProperties(visibleItems);
	}

	private void addPrimaryKeyItems()
	{
		// SQL Server shows clustering and fill factor for every version, and adds the five index
		// option flags from 9.0_C on.
		if (databaseInfo.isSqlServer())
		{
			visibleItems.add(clusteredItem);
			visibleItems.add(fillFactorItem);
			if (databaseInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
			{
				visibleItems.add(padIndexItem);
				visibleItems.add(ignoreDupKeysItem);
				visibleItems.add(noRecomputeStatsItem);
				visibleItems.add(allowRowLocksItem);
				visibleItems.add(allowPageLocksItem);
			}
		}
		else if (databaseInfo.isSybaseAse())
		{
			// On Sybase ASE, clustering, fill factor and page gap require 12.0_B or later, while
			// max rows per page is shown for any version. The two checks keep max rows between
			// fill factor and page gap in display order.
			if (databaseInfo.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B))
			{
				visibleItems.add(clusteredItem);
				visibleItems.add(fillFactorItem);
			}
			visibleItems.add(maxRowsItem);
			if (databaseInfo.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B))
			{
				visibleItems.add(pageGapItem);
			}
		}
		else if (databaseInfo.isPostgres())
		{
			// Postgres shows the tablespace only from 8.0_D, matching the version test that
			// populateItems and applyChanges use for the placeholder.
			if (databaseInfo.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D))
			{
				visibleItems.add(tablespaceItem);
			}
		}
		else if (databaseInfo.isInformix())
		{
			visibleItems.add(statusItem);
		}
		else if (databaseInfo.isSybaseAnywhere())
		{
			visibleItems.add(clusteredItem);
		}
		else if (databaseInfo.isSybaseIq())
		{
		}
		else if (databaseInfo.isOracle())
		{
			// Oracle shows the same four deferrability and state properties for primary key,
			// unique and check constraints; foreign keys add On Delete.
			visibleItems.add(deferrableItem);
			visibleItems.add(initiallyItem);
			visibleItems.add(statusItem);
			visibleItems.add(validateItem);
		}
	}

	private void addForeignKeyItems()
	{
		if (databaseInfo.isSqlServer())
		{
			// This uses the same 8.0_B test that initItems used to create the action properties,
			// so the null fields for older SQL Server versions are never added here.
			if (databaseInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B))
			{
				visibleItems.add(onDeleteItem);
				visibleItems.add(onUpdateItem);
			}
			visibleItems.add(notForReplicationItem);
		}
		else if (databaseInfo.isSybaseAse())
		{
			// Sybase ASE shows matchItem in its Match Full yes/no shape.
			visibleItems.add(matchItem);
		}
		else if (databaseInfo.isPostgres())
		{
			visibleItems.add(onDeleteItem);
			visibleItems.add(onUpdateItem);
			visibleItems.add(deferrableItem);
			visibleItems.add(initiallyItem);
			visibleItems.add(matchItem);
		}
		else if (databaseInfo.isInformix())
		{
			visibleItems.add(onDeleteItem);
			visibleItems.add(statusItem);
		}
		else if (databaseInfo.isSybaseAnywhere())
		{
			// Sybase Anywhere shows clustered, check-on-commit and both actions for any version.
			// Match, unique and For OLAP follow only from 10.0_B.
			visibleItems.add(clusteredItem);
			visibleItems.add(onDeleteItem);
			visibleItems.add(onUpdateItem);
			visibleItems.add(checkOnCommitItem);
			if (databaseInfo.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B))
			{
				visibleItems.add(matchItem);
				visibleItems.add(uniqueItem);
				visibleItems.add(forOlapItem);
			}
		}
		else if (databaseInfo.isSybaseIq())
		{
		}
		else if (databaseInfo.isOracle())
		{
			visibleItems.add(deferrableItem);
			visibleItems.add(initiallyItem);
			visibleItems.add(statusItem);
			visibleItems.add(validateItem);
			visibleItems.add(onDeleteItem);
		}
		else if (databaseInfo.isMySql())
		{
			visibleItems.add(onDeleteItem);
			visibleItems.add(onUpdateItem);
		}
		else if (databaseInfo.isDb2Luw())
		{
			visibleItems.add(onDeleteItem);
			visibleItems.add(onUpdateItem);
			// DB2 LUW always shows both actions; the query optimization and enforcement flags
			// appear only from 8.1.
			if (databaseInfo.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1))
			{
				visibleItems.add(queryOptimizationItem);
				visibleItems.add(enforceConstraintItem);
			}
		}
	}

	private void addUniqueItems()
	{
		// Unique constraints get the same per-database rules as primary keys, except that no
		// Sybase Anywhere or Sybase IQ case exists, so those databases show nothing.
		if (databaseInfo.isSqlServer())
		{
			visibleItems.add(clusteredItem);
			visibleItems.add(fillFactorItem);
			if (databaseInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
			{
				visibleItems.add(padIndexItem);
				visibleItems.add(ignoreDupKeysItem);
				visibleItems.add(noRecomputeStatsItem);
				visibleItems.add(allowRowLocksItem);
				visibleItems.add(allowPageLocksItem);
			}
		}
		else if (databaseInfo.isInformix())
		{
			visibleItems.add(statusItem);
		}
		else if (databaseInfo.isSybaseAse())
		{
			if (databaseInfo.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B))
			{
				visibleItems.add(clusteredItem);
				visibleItems.add(fillFactorItem);
			}
			visibleItems.add(maxRowsItem);
			if (databaseInfo.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B))
			{
				visibleItems.add(pageGapItem);
			}
		}
		else if (databaseInfo.isPostgres())
		{
			if (databaseInfo.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D))
			{
				visibleItems.add(tablespaceItem);
			}
		}
		else if (databaseInfo.isOracle())
		{
			visibleItems.add(deferrableItem);
			visibleItems.add(initiallyItem);
			visibleItems.add(statusItem);
			visibleItems.add(validateItem);
		}
	}

	private void addCheckItems()
	{
		// Check constraints show only replication, status, or the Oracle deferrability set.
		// Postgres and every other database show nothing.
		if (databaseInfo.isSqlServer())
		{
			visibleItems.add(notForReplicationItem);
		}
		else if (databaseInfo.isPostgres())
		{
		}
		else if (databaseInfo.isInformix())
		{
			visibleItems.add(statusItem);
		}
		else if (databaseInfo.isOracle())
		{
			visibleItems.add(deferrableItem);
			visibleItems.add(initiallyItem);
			visibleItems.add(statusItem);
			visibleItems.add(validateItem);
		}
	}

	/**
	 * Populate the items with the current data.
	 */
	private void populateItems()
	{
		// The grid's editing is stopped before any value is replaced. Every setItemValue call
		// below is a no-op for hidden properties, so values are written unconditionally here and
		// filtered there.
		propertyPanel.stopEditing();

		if (constraint != null)
		{
			// Boolean fields are shown as YES/NO or ON/OFF, matching the option lists built in
			// initItems.
			if (constraint.clustered)
			{
				setItemValue(clusteredItem, YES);
			}
			else
			{
				setItemValue(clusteredItem, NO);
			}
			if (constraint.padIndex)
			{
				setItemValue(padIndexItem, ON);
			}
			else
			{
				setItemValue(padIndexItem, OFF);
			}
			if (constraint.ignoreDupKeys)
			{
				setItemValue(ignoreDupKeysItem, ON);
			}
			else
			{
				setItemValue(ignoreDupKeysItem, OFF);
			}
			if (constraint.noRecomputeStats)
			{
				setItemValue(noRecomputeStatsItem, ON);
			}
			else
			{
				setItemValue(noRecomputeStatsItem, OFF);
			}
			if (constraint.allowRowLocks)
			{
				setItemValue(allowRowLocksItem, ON);
			}
			else
			{
				setItemValue(allowRowLocksItem, OFF);
			}
			if (constraint.allowPageLocks)
			{
				setItemValue(allowPageLocksItem, ON);
			}
			else
			{
				setItemValue(allowPageLocksItem, OFF);
			}

			if (constraint.checkOnCommit)
			{
				setItemValue(checkOnCommitItem, YES);
			}
			else
			{
				setItemValue(checkOnCommitItem, NO);
			}

			if (constraint.notForReplication)
			{
				setItemValue(notForReplicationItem, YES);
			}
			else
			{
				setItemValue(notForReplicationItem, NO);
			}

			// For Sybase Anywhere and Postgres, an empty or null matchType leaves the match
			// property as it was instead of blanking it. Other databases show the matchFull flag
			// as YES or NO.
			if (databaseInfo.isSybaseAnywhere())
			{
				if (constraint.unique)
				{
					setItemValue(uniqueItem, YES);
				}
				else
				{
					setItemValue(uniqueItem, NO);
				}
				if (constraint.matchType != null && constraint.matchType.length() > 0)
				{
					setItemValue(matchItem, constraint.matchType);
				}
			}
			else if (databaseInfo.isPostgres())
			{
				if (constraint.matchType != null && constraint.matchType.length() > 0)
				{
					setItemValue(matchItem, constraint.matchType);
				}
			}
			else
			{
				if (constraint.matchFull)
				{
					setItemValue(matchItem, YES);
				}
				else
				{
					setItemValue(matchItem, NO);
				}
			}

			if (constraint.queryOptimization)
			{
				setItemValue(queryOptimizationItem, ENABLE);
			}
			else
			{
				setItemValue(queryOptimizationItem, DISABLE);
			}

			if (constraint.enforceConstraint)
			{
				setItemValue(enforceConstraintItem, YES);
			}
			else
			{
				setItemValue(enforceConstraintItem, NO);
			}

			// For OLAP is filled only when variant is 1; otherwise the property keeps its previous
			// value even if visible.
			if (variant == 1)
			{
				if (constraint.forOlap)
				{
					setItemValue(forOlapItem, YES);
				}
				else
				{
					setItemValue(forOlapItem, NO);
				}
			}

			if (databaseInfo.isPostgres())
			{
				if (constraint.deferrable)
				{
					setItemValue(deferrableItem, YES);
				}
				else
				{
					setItemValue(deferrableItem, NO);
				}

				// With variant 1, the Postgres Initially property keeps its previous value.
				if (variant != 1)
				{
					if (constraint.initiallyDeferred)
					{
						setItemValue(initiallyItem, DEFERRED);
					}
					else
					{
						setItemValue(initiallyItem, IMMEDIATE);
					}
				}
			}
			// Special Oracle handling.
			else if (databaseInfo.isOracle())
			{
				// Oracle stores a clause string, not a flag. "deferrable" in any case shows YES
				// and "not deferrable" shows NO, while any other text, including null, is shown as
				// stored.
				if ("DEFERRABLE".equalsIgnoreCase(constraint.deferrableClause))
				{
					setItemValue(deferrableItem, YES);
				}
				else if ("NOT DEFERRABLE".equalsIgnoreCase(constraint.deferrableClause))
				{
					setItemValue(deferrableItem, NO);
				}
				else
				{
					setItemValue(deferrableItem, constraint.deferrableClause);
				}
				// Oracle's initially text is shown as stored, so it should be NONE, DEFERRED or
				// IMMEDIATE to match a choice.
				setItemValue(initiallyItem, constraint.initially);
			}

			// Tablespace
			if (variant != 1
					&& databaseInfo.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)
					&& (constraint.tablespace == null || constraint.tablespace.length() == 0))
			{
				// An empty or null tablespace is displayed as the DEFAULT_TABLESPACE placeholder
				// under the same variant and version test that applyChanges reverses.
				setItemValue(tablespaceItem, DEFAULT_TABLESPACE);
			}
			else
			{
				setItemValue(tablespaceItem, constraint.tablespace);
			}
			// Status, validate and rely are copied as stored strings, so they show as choices only
			// when they equal an option exactly.
			setItemValue(statusItem, constraint.status);

			setItemValue(validateItem, constraint.validate);
			setItemValue(relyItem, constraint.rely);

			// On delete
			if (databaseInfo.isOracle() || databaseInfo.isMySql())
			{
				// Oracle and MySQL keep the delete action as text; other databases keep a code
				// into ACTIONS.
				setItemValue(onDeleteItem, constraint.onDeleteText);
			}
			else
			{
				// Only codes 0 to 4 are shown, e.g. code 2 shows RESTRICT. A negative or larger
				// code leaves the property holding its previous value.
				if (constraint.onDeleteAction >= 0 && constraint.onDeleteAction < ACTIONS.length)
				{
					setItemValue(onDeleteItem, ACTIONS[constraint.onDeleteAction]);
				}
			}

			// On Update
			if (databaseInfo.isMySql())
			{
				// Only MySQL keeps the update action as text; Oracle uses the numeric code here,
				// unlike for delete.
				setItemValue(onUpdateItem, constraint.onUpdateText);
			}
			else
			{
				if (constraint.onUpdateAction >= 0 && constraint.onUpdateAction < ACTIONS.length)
				{
					setItemValue(onUpdateItem, ACTIONS[constraint.onUpdateAction]);
				}
			}

			setItemValue(autoFkIndexItem, constraint.autoFkIndex);
			setItemValue(coveringIndexItem, constraint.coveringIndex);

			// Negative numbers mean unset and show as a blank field, e.g. fillFactor -1 shows ""
			// and 80 shows "80".
			if (constraint.fillFactor >= 0)
			{
				setItemValue(fillFactorItem, String.valueOf(constraint.fillFactor));
			}
			else
			{
				setItemValue(fillFactorItem, "");
			}
			if (constraint.maxRowsPerPage >= 0)
			{
				setItemValue(maxRowsItem, String.valueOf(constraint.maxRowsPerPage));
			}
			else
			{
				setItemValue(maxRowsItem, "");
			}
			if (constraint.reservePageGap >= 0)
			{
				setItemValue(pageGapItem, String.valueOf(constraint.reservePageGap));
			}
			else
			{
				setItemValue(pageGapItem, "");
			}

			setItemValue(commentItem, constraint.comment);
		}
	}

	private void setItemValue(TypedProperty2 item, String value)
	{
		// Hidden properties are skipped, so callers can pass any property without checking
		// visibility first.
		if (visibleItems.contains(item))
		{
			item.set(value);
		}
	}

	private boolean isItemChanged(TypedProperty2 item, String value)
	{
		// Hidden properties always report no change. Null and empty count as the same value, and
		// text is compared ignoring case, so "" versus null and "yes" versus "YES" both return
		// false, while "" versus "NO" returns true.
		if (visibleItems.contains(item))
		{
			String oldValue = (String)item.get();

			if ((value == null || value.length() == 0)
					&& (oldValue != null && oldValue.length() > 0))
			{
				return true;
			}
			else if ((oldValue == null || oldValue.length() == 0)
					&& (value != null && value.length() > 0))
			{
				return true;
			}
			else if (oldValue != null && value != null
					&& !oldValue.equalsIgnoreCase(value))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Apply the changes in the table information.
	 */
	private void applyChanges()
	{
		String value;

		// getItemValue never returns null, so each null check below always passes. A hidden
		// property reads as "", which matches no choice, so each boolean flag keeps its previous
		// value when hidden.
		value = getItemValue(clusteredItem);
		if (value != null)
		{
			if (value.equals(YES))
			{
				constraint.clustered = true;
			}
			else if (value.equals(NO))
			{
				constraint.clustered = false;
			}
		}

		// All values are read up front, before any field of the constraint is changed.
		String padIndexStr = getItemValue(padIndexItem);
		String ignoreDupKeysStr = getItemValue(ignoreDupKeysItem);
		String noRecomputeStatsStr = getItemValue(noRecomputeStatsItem);
		String allowRowLocksStr = getItemValue(allowRowLocksItem);
		String allowPageLocksStr = getItemValue(allowPageLocksItem);
		String notForReplicationStr = getItemValue(notForReplicationItem);
		String uniqueStr = getItemValue(uniqueItem);
		String matchStr = getItemValue(matchItem);
		String enforceConstraintStr = getItemValue(enforceConstraintItem);
		String queryOptimizationStr = getItemValue(queryOptimizationItem);
		String forOlapStr = getItemValue(forOlapItem);
		String deferrableStr = getItemValue(deferrableItem);
		String initiallyStr = getItemValue(initiallyItem);
		String relyStr = getItemValue(relyItem);
		String validateStr = getItemValue(validateItem);

		if (padIndexStr != null)
		{
			if (padIndexStr.equalsIgnoreCase(ON))
			{
				constraint.padIndex = true;
			}
			else if (padIndexStr.equalsIgnoreCase(OFF))
			{
				constraint.padIndex = false;
			}
		}
		if (ignoreDupKeysStr != null)
		{
			if (ignoreDupKeysStr.equalsIgnoreCase(ON))
			{
				constraint.ignoreDupKeys = true;
			}
			else if (ignoreDupKeysStr.equalsIgnoreCase(OFF))
			{
				constraint.ignoreDupKeys = false;
			}
		}
		if (noRecomputeStatsStr != null)
		{
			if (noRecomputeStatsStr.equalsIgnoreCase(ON))
			{
				constraint.noRecomputeStats = true;
			}
			else if (noRecomputeStatsStr.equalsIgnoreCase(OFF))
			{
				constraint.noRecomputeStats = false;
			}
		}
		if (allowRowLocksStr != null)
		{
			if (allowRowLocksStr.equalsIgnoreCase(ON))
			{
				constraint.allowRowLocks = true;
			}
			else if (allowRowLocksStr.equalsIgnoreCase(OFF))
			{
				constraint.allowRowLocks = false;
			}
		}
		if (allowPageLocksStr != null)
		{
			if (allowPageLocksStr.equalsIgnoreCase(ON))
			{
				constraint.allowPageLocks = true;
			}
			else if (allowPageLocksStr.equalsIgnoreCase(OFF))
			{
				constraint.allowPageLocks = false;
			}
		}

		if (notForReplicationStr != null)
		{
			if (notForReplicationStr.equalsIgnoreCase(YES))
			{
				constraint.notForReplication = true;
			}
			else if (notForReplicationStr.equalsIgnoreCase(NO))
			{
				constraint.notForReplication = false;
			}
		}

		if (databaseInfo.isSybaseAnywhere())
		{
			if (uniqueStr != null)
			{
				if (uniqueStr.equalsIgnoreCase(YES))
				{
					constraint.unique = true;
				}
				else if (uniqueStr.equalsIgnoreCase(NO))
				{
					constraint.unique = false;
				}
			}
			// Sybase Anywhere and Postgres store the match text directly, so an empty match
			// property clears matchType.
			constraint.matchType = matchStr;
		}
		else if (databaseInfo.isPostgres())
		{
			constraint.matchType = matchStr;
		}
		else
		{
			// Other databases map YES or NO onto the matchFull flag; anything else leaves it
			// unchanged.
			if (matchStr != null)
			{
				if (matchStr.equalsIgnoreCase(YES))
				{
					constraint.matchFull = true;
				}
				else if (matchStr.equalsIgnoreCase(NO))
				{
					constraint.matchFull = false;
				}
			}
		}

		if (enforceConstraintStr != null)
		{
			if (enforceConstraintStr.equalsIgnoreCase(YES))
			{
				constraint.enforceConstraint = true;
			}
			else if (enforceConstraintStr.equalsIgnoreCase(NO))
			{
				constraint.enforceConstraint = false;
			}
		}

		if (queryOptimizationStr != null)
		{
			if (queryOptimizationStr.equalsIgnoreCase(ENABLE))
			{
				constraint.queryOptimization = true;
			}
			else if (queryOptimizationStr.equalsIgnoreCase(DISABLE))
			{
				constraint.queryOptimization = false;
			}
		}

		if (forOlapStr != null)
		{
			if (forOlapStr.equalsIgnoreCase(YES))
			{
				constraint.forOlap = true;
			}
			else if (forOlapStr.equalsIgnoreCase(NO))
			{
				constraint.forOlap = false;
			}
		}

		// Postgres keeps deferrability as two booleans; any text other than the listed choices
		// leaves each one unchanged.
		if (databaseInfo.isPostgres())
		{
			if (deferrableStr != null)
			{
				if (deferrableStr.equalsIgnoreCase(YES))
				{
					constraint.deferrable = true;
				}
				else if (deferrableStr.equalsIgnoreCase(NO))
				{
					constraint.deferrable = false;
				}
			}
			if (initiallyStr != null)
			{
				if (initiallyStr.equalsIgnoreCase(DEFERRED))
				{
					constraint.initiallyDeferred = true;
				}
				else if (initiallyStr.equalsIgnoreCase(IMMEDIATE))
				{
					constraint.initiallyDeferred = false;
				}
			}
		}
		else if (databaseInfo.isOracle())
		{
			if (deferrableStr != null)
			{
				// Oracle maps YES to "DEFERRABLE" and NO to "NOT DEFERRABLE". Any other value,
				// including "" from a hidden property, clears the clause to an empty string.
				if (deferrableStr.equalsIgnoreCase(YES))
				{
					constraint.deferrableClause = "DEFERRABLE";
				}
				else if (deferrableStr.equalsIgnoreCase(NO))
				{
					constraint.deferrableClause = "NOT DEFERRABLE";
				}
				else
				{
					constraint.deferrableClause = "";
				}
			}
			// NONE keeps the stored initially value. Since getItemValue never gives null, an empty
			// string from a hidden property is stored.
			if (initiallyStr != null && !initiallyStr.equals(NONE))
			{
				constraint.initially = initiallyStr;
			}
		}

		// Rely and validate are stored as Oracle keywords, not booleans: YES gives RELY or
		// VALIDATED, and NO gives NORELY or NOT VALIDATED.
		if (relyStr != null)
		{
			if (relyStr.equalsIgnoreCase(YES))
			{
				constraint.rely = "RELY";
			}
			else if (relyStr.equalsIgnoreCase(NO))
			{
				constraint.rely = "NORELY";
			}
		}
		if (validateStr != null)
		{
			if (validateStr.equalsIgnoreCase(YES))
			{
				constraint.validate = "VALIDATED";
			}
			else if (validateStr.equals(NO))
			{
				constraint.validate = "NOT VALIDATED";
			}
		}

		// Tablespace
		value = getItemValue(tablespaceItem);
		// The placeholder is turned back into an empty string under the same test populateItems
		// used to show it. In every other case, including a hidden property, the value read is
		// stored, so a hidden tablespace becomes "".
		if (variant != 1 && databaseInfo.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)
				&& DEFAULT_TABLESPACE.equals(value))
		{
			value = "";
		}
		constraint.tablespace = value;

		// Status
		constraint.status = getItemValue(statusItem);

		// On Delete
		value = getItemValue(onDeleteItem);
		if (value != null)
		{
			// Delete text is stored as is for Oracle and MySQL. Elsewhere the name is matched
			// case-insensitively against ACTIONS, and an unknown name keeps the old code, e.g. ""
			// from a hidden property.
			if (databaseInfo.isOracle() || databaseInfo.isMySql())
			{
				constraint.onDeleteText = value;
			}
			else
			{
				int num = indexOfAction(value);
				if (num >= 0)
				{
					constraint.onDeleteAction = num;
				}
			}
		}

		// On Update
		value = getItemValue(onUpdateItem);
		if (value != null)
		{
			// Only MySQL stores update text directly; other databases store the ACTIONS position,
			// e.g. "SET DEFAULT" becomes 4.
			if (databaseInfo.isMySql())
			{
				constraint.onUpdateText = value;
			}
			else
			{
				int num = indexOfAction(value);
				if (num >= 0)
				{
					constraint.onUpdateAction = num;
				}
			}
		}

		// These strings, like status and comment, are assigned directly, so a hidden property sets
		// them to "".
		constraint.autoFkIndex = getItemValue(autoFkIndexItem);
		constraint.coveringIndex = getItemValue(coveringIndexItem);

		// Check on commit.
		value = getItemValue(checkOnCommitItem);
		if (value != null)
		{
			if (value.equalsIgnoreCase(YES))
			{
				constraint.checkOnCommit = true;
			}
			else if (value.equalsIgnoreCase(NO))
			{
				constraint.checkOnCommit = false;
			}
		}

		// A non-empty field marks the value as present even if it does not parse. For example,
		// "90" stores 90 with hasFillFactor true, "abc" stores -1 with hasFillFactor true, and ""
		// stores -1 with hasFillFactor false.
		int ival = -1;
		value = getItemValue(fillFactorItem);
		if (value != null && value.length() > 0)
		{
			constraint.hasFillFactor = true;
			try {
				ival = Integer.parseInt(value);
			} catch (Exception e) {};
		}
		else
		{
			constraint.hasFillFactor = false;
		}
		constraint.fillFactor = ival;

		// Max rows per page follows the same present, parse and -1 rule as fill factor.
		ival = -1;
		value = getItemValue(maxRowsItem);
		if (value != null && value.length() > 0)
		{
			constraint.hasMaxRowsPerPage = true;
			try {
				ival = Integer.parseInt(value);
			} catch (Exception e) {};
		}
		else
		{
			constraint.hasMaxRowsPerPage = false;
		}
		constraint.maxRowsPerPage = ival;

		// Reserve page gap uses the same rule.
		ival = -1;
		value = getItemValue(pageGapItem);
		if (value != null && value.length() > 0)
		{
			constraint.hasReservePageGap = true;
			try {
				ival = Integer.parseInt(value);
			} catch (Exception e) {};
		}
		else
		{
			constraint.hasReservePageGap = false;
		}
		constraint.reservePageGap = ival;

		constraint.comment = getItemValue(commentItem);
	}

	private String getItemValue(TypedProperty2 item)
	{
		// Returns the property's value as a string. A hidden property or a null value both yield
		// "", never null, and every caller in applyChanges depends on this.
		if (visibleItems.contains(item))
		{
			Object value = item.get();
			if (value != null)
			{
				return value.toString();
			}
		}

		return "";
	}

	private static String[] onOffOptions()
	{
		return new String[] { ON, OFF };
	}

	private static String[] yesNoOptions()
	{
		return new String[] { YES, NO };
	}

	private static String[] deferrabilityOptions(ConnectionProfile databaseInfo)
	{
		// Oracle adds NONE ahead of the two timing choices so that no initially clause can be
		// kept. Postgres gets only the two, and other databases get none.
		if (databaseInfo.isOracle())
		{
			return new String[] { NONE, DEFERRED, IMMEDIATE };
		}
		else if (databaseInfo.isPostgres())
		{
			return new String[] { DEFERRED, IMMEDIATE };
		}

		return new String[0];
	}

	private static String[] matchOptions(ConnectionProfile databaseInfo)
	{
		// Both supported databases get SIMPLE and FULL; any other database gets an empty list,
		// though initItems calls this only for those two.
		if (databaseInfo.isSybaseAnywhere())
		{
			return new String[] { SIMPLE, FULL };
		}
		else if (databaseInfo.isPostgres())
		{
			return new String[] { SIMPLE, FULL };
		}

		return new String[0];
	}

	private static String[] enableDisableOptions()
	{
		return new String[] { ENABLE, DISABLE };
	}

	private static String[] ascDescOptions()
	{
		return new String[] { ASC, DESC };
	}

	private static String[] sortOrderOptions()
	{
		return new String[] { ALPHABETICAL, POSITION };
	}

	private static String[] enabledOptions(ConnectionProfile databaseInfo)
	{
		// Oracle gets the two states and Informix adds the two filtering modes. Any other database
		// gets an empty list, which leaves the Status property with no choices.
		if (databaseInfo.isOracle())
		{
			return new String[] { DISABLED, ENABLED };
		}
		else if (databaseInfo.isInformix())
		{
			return new String[] { DISABLED, ENABLED, FILTERING_WITH_ERROR, FILTERING_WITHOUT_ERROR };
		}

		return new String[0];
	}

	private static String[] actionOptionsFor(int[] actionNums)
	{
		// Maps ACTIONS positions to their names in the given order, e.g. {0, 2} gives NO ACTION,
		// RESTRICT and an empty array gives no choices. A list longer than ACTIONS returns an
		// empty array.
		String[] actions = new String[0];
		if (actionNums.length <= ACTIONS.length)
		{
			actions = new String[actionNums.length];
			try {
				for (int i = 0; i < actionNums.length; i++)
				{
					actions[i] = ACTIONS[actionNums[i]];
				}
			} catch (Exception e) {};
		}

		return actions;
	}

	private static int indexOfAction(String action)
	{
		// Matching ignores case, so "cascade" returns 1. Null or an unknown name returns -1, which
		// applyChanges treats as leaving the stored code unchanged.
		if (action != null)
		{
			for (int i = 0; i < ACTIONS.length; i++)
			{
				if (action.equalsIgnoreCase(ACTIONS[i]))
				{
					return i;
				}
			}
		}

		return -1;
	}

}
