/*
 * Answers each MetadataReader lookup by calling one static query helper with the connection
 * profile and JDBC connection taken from ctx. Every returned record is wrapped in a node object
 * that also receives ctx, plus group and schema when the method takes them. List methods collect
 * nodes in an ArrayList and hand back a typed array, while most find methods query one record by
 * name and return null when the helper does. findSchema, findColumn and findSearchPath instead
 * rerun their list method and compare names with GuiUtils.equals. Several list methods query again
 * for each listed entry to reload it by name, and listEvents picks its loader and node type by
 * whether the session is PostgreSQL.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Only the constructor writes ctx, so one reader serves a single ServerConnection for its whole
 * life, and every node it returns is bound to that same ctx.
 */
public class JdbcMetadataReader implements MetadataReader {

	/**
	 * Shared with every node the reader builds, and the only source of the profile and connection,
	 * which are fetched from it on each call rather than cached here.
	 */
	private ServerConnection ctx;

	/**
	 * ctx is stored without a check; a null value fails only later, with a NullPointerException,
	 * when the first query calls getSession or getJdbcConnection.
	 */
	public JdbcMetadataReader(ServerConnection ctx) {
		this.ctx = ctx;
	}

	/**
	 * Each helper call below takes this profile as its first argument; because the method is
	 * protected, a subclass can override it to query with another profile while the nodes still
	 * get ctx.
	 */
	protected ConnectionProfile getSession() {
		return ctx.getInfo();
	}

	/**
	 * Nothing in this class closes or commits the returned connection, so it stays under ctx's
	 * control, and every query below runs on whatever connection ctx holds at that moment.
	 */
	protected Connection getJdbcConnection() {
		return ctx.getConnection();
	}

	@Override
	public SelectableItem2[] listSchemas(String root) {
		// Database names from DbMetadata.getDatabases become ServerNode objects, each carrying
		// root, in the order the helper returns them.
		ArrayList<String> schemas = DbMetadata.getDatabases(getSession(), getJdbcConnection());
		ArrayList<SelectableItem2> result = new ArrayList<SelectableItem2>();
		for (String schema : schemas) {
			result.add(new ServerNode(ctx, root, schema));
		}
		// toArray fills the presized array and returns it; if the helper found nothing, the caller
		// gets a zero-length array, not null. Every list method below ends the same way.
		return result.toArray(new SelectableItem2[result.size()]);
	}

	@Override
	public SelectableItem2 findSchema(String root, String name) {
		// Each call reruns the whole listSchemas query and scans it linearly; with duplicate names
		// the first listed match wins, and no match yields null.
		for (SelectableItem2 item : listSchemas(root)) {
			if (GuiUtils.equals(item.getName(), name)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public SchemaObjects[] listIndexes(String group, String schema) {
		ArrayList<SchemaObjects> result = new ArrayList<SchemaObjects>();
		// The two boolean flags are passed through as given; each returned table record is wrapped
		// in a TableNode3 that keeps group and schema.
		SchemaGroup list = SchemaTableLister.listAllTables(getSession(), getJdbcConnection(), group, schema, true, false);
		// The cast to Collection<TableInfo2> is not checked at runtime; each element is checked
		// only when it is assigned to p, so a record of another type throws ClassCastException
		// mid-loop. The same holds for every cast loop below.
		for (TableInfo2 p : (Collection<TableInfo2>) list.getTables()) {
			result.add(new TableNode3(ctx, group, schema, p));
		}
		return result.toArray(new SchemaObjects[result.size()]);
	}

	@Override
	public SchemaObjects findIndex(String group, String schema, String name) {
		// Unlike the other find methods, there is no null check here: whatever findTableInfo
		// returns, null included, is wrapped, so this method itself never returns null.
		TableInfo2 info = TableNode3.findTableInfo(getSession(), getJdbcConnection(), group, schema, name);
		return new TableNode3(ctx, group, schema, info);
	}

	@Override
	public Selectable2[] listTables() {
		ArrayList<Selectable2> result = new ArrayList<Selectable2>();
		// Passes true as the loader's third argument; each JobDefinition becomes a
		// JobDefinitionObject bound to ctx alone, since these records are read without group or
		// schema.
		for (JobDefinition p : AlertLoader.getAlerts(getSession(), getJdbcConnection(), true)) {
			result.add(new JobDefinitionObject(ctx, p));
		}
		return result.toArray(new Selectable2[result.size()]);
	}

	@Override
	public Selectable2 findTable(String name) {
		JobDefinition p = AlertLoader.getAlert(getSession(), getJdbcConnection(), name);
		// A null from the loader means no match and is returned as null instead of being wrapped;
		// the remaining find methods follow this shape unless noted.
		if (p == null) {
			return null;
		}
		else {
			return new JobDefinitionObject(ctx, p);
		}
	}

	@Override
	public SelectableNode[] listViews() {
		ArrayList<SelectableNode> result = new ArrayList<SelectableNode>();
		// Server-wide listing: queryAll takes no name filter, and each ArchiveLogEntry becomes a
		// FunctionParameter node.
		for (ArchiveLogEntry p : (Collection<ArchiveLogEntry>) ArchivedLogQuery.queryAll(getSession(), getJdbcConnection())) {
			result.add(new FunctionParameter(ctx, p));
		}
		return result.toArray(new SelectableNode[result.size()]);
	}

	@Override
	public SelectableNode findView(String name) {
		// Looks up by name through queryFirstByName rather than scanning listViews, so one query
		// decides the result.
		ArchiveLogEntry p = ArchivedLogQuery.queryFirstByName(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new FunctionParameter(ctx, p);
		}
	}

	@Override
	public DataSourceMarker[] listSequences() {
		ArrayList<DataSourceMarker> result = new ArrayList<DataSourceMarker>();
		// Each PoolEntry from listBufferPools is wrapped in a ScriptableTreeNode; findSequence
		// below resolves one entry by name through findBufferPool.
		for (PoolEntry p : (Collection<PoolEntry>) BufferPoolQueries.listBufferPools(getSession(), getJdbcConnection())) {
			result.add(new ScriptableTreeNode(ctx, p));
		}
		return result.toArray(new DataSourceMarker[result.size()]);
	}

	@Override
	public DataSourceMarker findSequence(String name) {
		PoolEntry p = BufferPoolQueries.findBufferPool(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new ScriptableTreeNode(ctx, p);
		}
	}

	@Override
	public Marker3[] listProcedures() {
		ArrayList<Marker3> result = new ArrayList<Marker3>();
		// Each CacheSettings record from loadAll becomes a CacheSettingsNode; the single-item path
		// uses loadFirst with the same profile and connection.
		for (CacheSettings p : (Collection<CacheSettings>) SqlServerMetadataLoader.loadAll(getSession(), getJdbcConnection())) {
			result.add(new CacheSettingsNode(ctx, p));
		}
		return result.toArray(new Marker3[result.size()]);
	}

	@Override
	public Marker3 findProcedure(String name) {
		CacheSettings p = SqlServerMetadataLoader.loadFirst(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new CacheSettingsNode(ctx, p);
		}
	}

	@Override
	public Marker2[] listFunctions() {
		ArrayList<Marker2> result = new ArrayList<Marker2>();
		// Each ColumnDefinition3 from listDevices becomes a DatabaseDeviceNode; findFunction maps
		// a single name the same way through findDevice.
		for (ColumnDefinition3 p : (Collection<ColumnDefinition3>) SybaseDeviceQuery.listDevices(getSession(), getJdbcConnection())) {
			result.add(new DatabaseDeviceNode(ctx, p));
		}
		return result.toArray(new Marker2[result.size()]);
	}

	@Override
	public Marker2 findFunction(String name) {
		ColumnDefinition3 p = SybaseDeviceQuery.findDevice(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new DatabaseDeviceNode(ctx, p);
		}
	}

	@Override
	public ColumnProvider[] listTriggers() {
		ArrayList<ColumnProvider> result = new ArrayList<ColumnProvider>();
		// Each TablespaceInfo from listTablespaces is wrapped in a TablespaceNode bound to ctx
		// alone.
		for (TablespaceInfo p : (Collection<TablespaceInfo>) TablespaceQuery.listTablespaces(getSession(), getJdbcConnection())) {
			result.add(new TablespaceNode(ctx, p));
		}
		return result.toArray(new ColumnProvider[result.size()]);
	}

	@Override
	public ColumnProvider findTrigger(String name) {
		TablespaceInfo p = TablespaceQuery.getTablespace(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new TablespaceNode(ctx, p);
		}
	}

	@Override
	public ScriptableAction[] listConstraints() {
		ArrayList<ScriptableAction> result = new ArrayList<ScriptableAction>();
		// Each FileEntry5 from listDirectories becomes a DirectoryNode bound to ctx.
		for (FileEntry5 p : (Collection<FileEntry5>) DirectoryLister.listDirectories(getSession(), getJdbcConnection())) {
			result.add(new DirectoryNode(ctx, p));
		}
		return result.toArray(new ScriptableAction[result.size()]);
	}

	@Override
	public MenuHandler[] listUsers() {
		ArrayList<MenuHandler> result = new ArrayList<MenuHandler>();
		// listDumpDevices is iterated without a cast, so its declared element type already matches
		// DumpDevice; each becomes a DumpDeviceNode.
		for (DumpDevice p : DumpDeviceLoader.listDumpDevices(getSession(), getJdbcConnection())) {
			result.add(new DumpDeviceNode(ctx, p));
		}
		return result.toArray(new MenuHandler[result.size()]);
	}

	@Override
	public MenuHandler findUser(String name) {
		DumpDevice p = DumpDeviceLoader.findDumpDevice(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new DumpDeviceNode(ctx, p);
		}
	}

	@Override
	public ScriptObjectListener[] listRoles() {
		ArrayList<ScriptObjectListener> result = new ArrayList<ScriptObjectListener>();
		// Each ScheduledJob2 from listJobs is wrapped in a JobNode; findRole resolves one by name
		// with getJob.
		for (ScheduledJob2 p : DbaQueries.listJobs(getSession(), getJdbcConnection())) {
			result.add(new JobNode(ctx, p));
		}
		return result.toArray(new ScriptObjectListener[result.size()]);
	}

	@Override
	public ScriptObjectListener findRole(String name) {
		ScheduledJob2 p = DbaQueries.getJob(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new JobNode(ctx, p);
		}
	}

	@Override
	public NodeChildrenProvider[] listSynonyms() {
		ArrayList<NodeChildrenProvider> result = new ArrayList<NodeChildrenProvider>();
		// Each LabeledOption from listLanguages becomes a LanguageNode bound to ctx.
		for (LabeledOption p : (Collection<LabeledOption>) LanguageLister.listLanguages(getSession(), getJdbcConnection())) {
			result.add(new LanguageNode(ctx, p));
		}
		return result.toArray(new NodeChildrenProvider[result.size()]);
	}

	@Override
	public DomainNode[] listDomains() {
		ArrayList<DomainNode> result = new ArrayList<DomainNode>();
		// Each SessionLongOp from listAll becomes a ServerLongOperation; findDomain uses findFirst
		// for the single-name case.
		for (SessionLongOp p : (Collection<SessionLongOp>) LongOpsQuery.listAll(getSession(), getJdbcConnection())) {
			result.add(new ServerLongOperation(ctx, p));
		}
		return result.toArray(new DomainNode[result.size()]);
	}

	@Override
	public DomainNode findDomain(String name) {
		SessionLongOp p = LongOpsQuery.findFirst(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new ServerLongOperation(ctx, p);
		}
	}

	@Override
	public ObjectMarker[] listTypes() {
		ArrayList<ObjectMarker> result = new ArrayList<ObjectMarker>();
		// Each TableDef from queryAllOperators becomes an OperatorNode.
		for (TableDef p : OperatorQueries.queryAllOperators(getSession(), getJdbcConnection())) {
			result.add(new OperatorNode(ctx, p));
		}
		return result.toArray(new ObjectMarker[result.size()]);
	}

	@Override
	public ObjectMarker findType(String name) {
		// findOperator takes an SqlExecutor instead of profile and connection, so a new one is
		// built here on each call from the current pair; true is passed through as the helper's
		// flag.
		SqlExecutor se = new SqlExecutor(getSession(), getJdbcConnection());
		TableDef p = OperatorQueries.findOperator(se, name, true);
		if (p == null) {
			return null;
		}
		else {
			return new OperatorNode(ctx, p);
		}
	}

	@Override
	public ColumnArrayProvider[] listCollations() {
		ArrayList<ColumnArrayProvider> result = new ArrayList<ColumnArrayProvider>();
		// Each ObjectDefinition from getAllRedoLogs becomes a RedoLogGroupNode; findCollation
		// resolves one by name through getRedoLog.
		for (ObjectDefinition p : (Collection<ObjectDefinition>) RedoLogReader.getAllRedoLogs(getSession(), getJdbcConnection())) {
			result.add(new RedoLogGroupNode(ctx, p));
		}
		return result.toArray(new ColumnArrayProvider[result.size()]);
	}

	@Override
	public ColumnArrayProvider findCollation(String name) {
		ObjectDefinition p = RedoLogReader.getRedoLog(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new RedoLogGroupNode(ctx, p);
		}
	}

	@Override
	public IndexOptionsSource[] listCharsets() {
		ArrayList<IndexOptionsSource> result = new ArrayList<IndexOptionsSource>();
		// Each ObjectRecord from listAllRollbackSegments becomes a RollbackSegmentNode.
		for (ObjectRecord p : (Collection<ObjectRecord>) RollbackSegmentQuery.listAllRollbackSegments(getSession(), getJdbcConnection())) {
			result.add(new RollbackSegmentNode(ctx, p));
		}
		return result.toArray(new IndexOptionsSource[result.size()]);
	}

	@Override
	public IndexOptionsSource findCharset(String name) {
		ObjectRecord p = RollbackSegmentQuery.findRollbackSegment(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new RollbackSegmentNode(ctx, p);
		}
	}

	@Override
	public ChartSource[] listExtensions() {
		ArrayList<ChartSource> result = new ArrayList<ChartSource>();
		// listAllSessions is iterated without a cast; each RecordData becomes a ServerSessionNode,
		// and findExtension resolves one through findSession.
		for (RecordData p : SessionQuery.listAllSessions(getSession(), getJdbcConnection())) {
			result.add(new ServerSessionNode(ctx, p));
		}
		return result.toArray(new ChartSource[result.size()]);
	}

	@Override
	public ChartSource findExtension(String name) {
		RecordData p = SessionQuery.findSession(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new ServerSessionNode(ctx, p);
		}
	}

	@Override
	public IndexOptionsSupport[] listLanguages() {
		ArrayList<IndexOptionsSupport> result = new ArrayList<IndexOptionsSupport>();
		// Each ServerUser from listUsers becomes a ScriptableDbObjectNode; findLanguage maps a
		// single name through findUser.
		for (ServerUser p : (Collection<ServerUser>) UserListLoader.listUsers(getSession(), getJdbcConnection())) {
			result.add(new ScriptableDbObjectNode(ctx, p));
		}
		return result.toArray(new IndexOptionsSupport[result.size()]);
	}

	@Override
	public IndexOptionsSupport findLanguage(String name) {
		ServerUser p = UserListLoader.findUser(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new ScriptableDbObjectNode(ctx, p);
		}
	}

	@Override
	public SchemaObjectLink[] listTablespaces() {
		ArrayList<SchemaObjectLink> result = new ArrayList<SchemaObjectLink>();
		// Each ServerRole from listAllPrincipals becomes an SqlObjectNode; findTablespace resolves
		// one through findPrincipal.
		for (ServerRole p : (Collection<ServerRole>) DbPrincipalQuery.listAllPrincipals(getSession(), getJdbcConnection())) {
			result.add(new SqlObjectNode(ctx, p));
		}
		return result.toArray(new SchemaObjectLink[result.size()]);
	}

	@Override
	public SchemaObjectLink findTablespace(String name) {
		ServerRole p = DbPrincipalQuery.findPrincipal(getSession(), getJdbcConnection(), name);
		if (p == null) {
			return null;
		}
		else {
			return new SqlObjectNode(ctx, p);
		}
	}

	@Override
	public ItemSource2[] listColumns(String root, String schema) {
		ArrayList<ItemSource2> result = new ArrayList<ItemSource2>();
		// listViews fills a SchemaGroup for root and schema, passing the same two flags that
		// listIndexes passes to listAllTables; its getTables content is what gets wrapped.
		SchemaGroup list = SchemaTableLister.listViews(getSession(), getJdbcConnection(), root, schema, true, false);
		// Every element is cast to ViewEntry, so listViews must return only that type here;
		// anything else throws ClassCastException.
		for (Object p : list.getTables()) {
			result.add(new ViewNode(ctx, root, schema, (ViewEntry) p));
		}
		return result.toArray(new ItemSource2[result.size()]);
	}

	@Override
	public ItemSource2 findColumn(String root, String schema, String name) {
		// Reruns listColumns for the same root and schema and returns the first node whose name
		// matches, or null; so each lookup costs a full listing.
		for (ItemSource2 item : listColumns(root, schema)) {
			if (GuiUtils.equals(item.getName(), name)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public ColumnInfoProvider[] listPrimaryKeys(String group, String schema) {
		ArrayList<ColumnInfoProvider> result = new ArrayList<ColumnInfoProvider>();
		// group and schema go both to findArrayTypes and into each ArrayTypeNode; findPrimaryKey
		// uses findArrayType for one name.
		for (ArrayTypeInfo p : (Collection<ArrayTypeInfo>) OracleArrayTypeQuery.findArrayTypes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new ArrayTypeNode(ctx, group, schema, p));
		}
		return result.toArray(new ColumnInfoProvider[result.size()]);
	}

	@Override
	public ColumnInfoProvider findPrimaryKey(String group, String schema, String name) {
		ArrayTypeInfo p = OracleArrayTypeQuery.findArrayType(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new ArrayTypeNode(ctx, group, schema, p);
		}
	}

	@Override
	public ItemsProvider[] listForeignKeys(String group, String schema) {
		ArrayList<ItemsProvider> result = new ArrayList<ItemsProvider>();
		// Each ClusterInfo from loadClusters becomes a ClusterFolderNode carrying group and
		// schema.
		for (ClusterInfo p : (Collection<ClusterInfo>) OracleClusterReader.loadClusters(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new ClusterFolderNode(ctx, group, schema, p));
		}
		return result.toArray(new ItemsProvider[result.size()]);
	}

	@Override
	public ItemsProvider findForeignKey(String group, String schema, String name) {
		ClusterInfo p = OracleClusterReader.loadCluster(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new ClusterFolderNode(ctx, group, schema, p);
		}
	}

	@Override
	public SchemaModelMarker[] listUniqueKeys(String group, String schema) {
		ArrayList<SchemaModelMarker> result = new ArrayList<SchemaModelMarker>();
		// The profile's role is passed as an extra argument, so the result can depend on the
		// current session's role; getSession is called twice, each time reading ctx anew.
		for (ServerConnection2 p : (Collection<ServerConnection2>) DatabaseLinkLoader.loadServers(getSession(), getJdbcConnection(), group, schema, getSession().getRole())) {
			result.add(new DdlScriptNode(ctx, group, schema, p));
		}
		return result.toArray(new SchemaModelMarker[result.size()]);
	}

	@Override
	public SchemaModelMarker findUniqueKey(String group, String schema, String name) {
		// Uses the same role argument as listUniqueKeys, so a name seen in that list is looked up
		// under the same role.
		ServerConnection2 p = DatabaseLinkLoader.findServer(getSession(), getJdbcConnection(), group, schema, getSession().getRole(), name);
		if (p == null) {
			return null;
		}
		else {
			return new DdlScriptNode(ctx, group, schema, p);
		}
	}

	@Override
	public ColumnSetProvider[] listCheckConstraints(String group, String schema) {
		ArrayList<ColumnSetProvider> result = new ArrayList<ColumnSetProvider>();
		// Each SqlDataType from listTypes becomes a DataTypeNode carrying group and schema.
		for (SqlDataType p : (Collection<SqlDataType>) DataTypeQuery.listTypes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new DataTypeNode(ctx, group, schema, p));
		}
		return result.toArray(new ColumnSetProvider[result.size()]);
	}

	@Override
	public ColumnSetProvider findCheckConstraint(String group, String schema, String name) {
		SqlDataType p = DataTypeQuery.findType(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new DataTypeNode(ctx, group, schema, p);
		}
	}

	@Override
	public ObjectChildrenProvider[] listGrants(String group, String schema) {
		ArrayList<ObjectChildrenProvider> result = new ArrayList<ObjectChildrenProvider>();
		// Each DatabaseObject2 from listObjects becomes a DatabaseDefinitionNode; findGrant uses
		// findObject for a single name.
		for (DatabaseObject2 p : (Collection<DatabaseObject2>) SqlObjectLister.listObjects(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new DatabaseDefinitionNode(ctx, group, schema, p));
		}
		return result.toArray(new ObjectChildrenProvider[result.size()]);
	}

	@Override
	public ObjectChildrenProvider findGrant(String group, String schema, String name) {
		DatabaseObject2 p = SqlObjectLister.findObject(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new DatabaseDefinitionNode(ctx, group, schema, p);
		}
	}

	@Override
	public ExtendedPanelListener[] listTableTriggers(String group, String schema) {
		ArrayList<ExtendedPanelListener> result = new ArrayList<ExtendedPanelListener>();
		// Each DimensionItem from queryDimensions becomes a DimensionNode.
		for (DimensionItem p : (Collection<DimensionItem>) DimensionQuery.queryDimensions(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new DimensionNode(ctx, group, schema, p));
		}
		return result.toArray(new ExtendedPanelListener[result.size()]);
	}

	@Override
	public ExtendedPanelListener findTableTrigger(String group, String schema, String name) {
		DimensionItem p = DimensionQuery.queryDimension(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new DimensionNode(ctx, group, schema, p);
		}
	}

	@Override
	public ObjectEditorSupport[] listTableIndexes(String group, String schema) {
		ArrayList<ObjectEditorSupport> result = new ArrayList<ObjectEditorSupport>();
		// loadEvents gets null as its last argument, while findTableIndex asks loadFirst for one
		// name; each returned DatabaseObjectInfo becomes a ScriptObjectNode.
		for (DatabaseObjectInfo p : EventQuery.loadEvents(getSession(), getJdbcConnection(), group, schema, null)) {
			result.add(new ScriptObjectNode(ctx, group, schema, p));
		}
		return result.toArray(new ObjectEditorSupport[result.size()]);
	}

	@Override
	public ObjectEditorSupport findTableIndex(String group, String schema, String name) {
		DatabaseObjectInfo p = EventQuery.loadFirst(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new ScriptObjectNode(ctx, group, schema, p);
		}
	}

	@Override
	public LanguageSource[] listDependencies(String group, String schema) {
		ArrayList<LanguageSource> result = new ArrayList<LanguageSource>();
		// Two stages: one listing query, then one findFunctionByName query per listed function, so
		// five functions cost six queries in all.
		for (FunctionDefinition p1 : (Collection<FunctionDefinition>) RoutineFinder.listFunctions(getSession(), getJdbcConnection(), group, schema)) {
			// the full definition is looked up by the specific name that fits the server, as
			// listFunctions stores it
			String specificName = p1.specificName;
			// The reloaded definition is wrapped without a null check, so a reload that finds
			// nothing still adds a node holding null.
			FunctionDefinition p = RoutineFinder.findFunctionByName(getSession(), getJdbcConnection(), group, schema, p1._name, specificName);
			result.add(new FunctionNode2(ctx, group, schema, p));
		}
		return result.toArray(new LanguageSource[result.size()]);
	}

	@Override
	public ResultProvider2[] listDependents(String group, String schema) {
		ArrayList<ResultProvider2> result = new ArrayList<ResultProvider2>();
		// Each IndexDefinition from listIndexes becomes an IndexFolderNode3.
		for (IndexDefinition p : (Collection<IndexDefinition>) IndexLoader.listIndexes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new IndexFolderNode3(ctx, group, schema, p));
		}
		return result.toArray(new ResultProvider2[result.size()]);
	}

	@Override
	public ResultProvider2 findDependent(String group, String schema, String name) {
		// The single-name path goes through IndexLoader.newIndex rather than a find-style helper,
		// and returns null when that call yields null.
		IndexDefinition p = IndexLoader.newIndex(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new IndexFolderNode3(ctx, group, schema, p);
		}
	}

	@Override
	public PrintDialogView[] listPartitions(String group, String schema) {
		ArrayList<PrintDialogView> result = new ArrayList<PrintDialogView>();
		// Each JavaObjectNode record from listJavaResources is wrapped in a JavaObjectWrapperNode
		// together with group and schema.
		for (JavaObjectNode p : (Collection<JavaObjectNode>) JavaObjectQuery.listJavaResources(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new JavaObjectWrapperNode(ctx, group, schema, p));
		}
		return result.toArray(new PrintDialogView[result.size()]);
	}

	@Override
	public PrintDialogView findPartition(String group, String schema, String name) {
		JavaObjectNode p = JavaObjectQuery.findJavaResource(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new JavaObjectWrapperNode(ctx, group, schema, p);
		}
	}

	@Override
	public SchemaObjectHolder[] listSequencesOf(String group, String schema) {
		ArrayList<SchemaObjectHolder> result = new ArrayList<SchemaObjectHolder>();
		// Each JavaSourceObject from listJavaSources becomes a NamedObjectType; findOwnedObject
		// looks one up with findJavaSource.
		for (JavaSourceObject p : (Collection<JavaSourceObject>) JavaSourceQuery.listJavaSources(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new NamedObjectType(ctx, group, schema, p));
		}
		return result.toArray(new SchemaObjectHolder[result.size()]);
	}

	@Override
	public SchemaObjectHolder findOwnedObject(String group, String schema, String name) {
		JavaSourceObject p = JavaSourceQuery.findJavaSource(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new NamedObjectType(ctx, group, schema, p);
		}
	}

	@Override
	public ItemSource[] listMaterializedViews(String group, String schema) {
		ArrayList<ItemSource> result = new ArrayList<ItemSource>();
		// Each MaterializedView from listTableInfos becomes a MaterializedViewNode;
		// findMaterializedView resolves one through findTableInfo.
		for (MaterializedView p : (Collection<MaterializedView>) CatalogQuery.listTableInfos(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new MaterializedViewNode(ctx, group, schema, p));
		}
		return result.toArray(new ItemSource[result.size()]);
	}

	@Override
	public ItemSource findMaterializedView(String group, String schema, String name) {
		MaterializedView p = CatalogQuery.findTableInfo(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new MaterializedViewNode(ctx, group, schema, p);
		}
	}

	@Override
	public ItemProvider[] listSynonymsOf(String group, String schema) {
		ArrayList<ItemProvider> result = new ArrayList<ItemProvider>();
		// loadTables receives null as its first argument and true as its last; the group it
		// returns can hold several entry types, so the loop filters them.
		SchemaGroup list = TableCatalogQuery.loadTables(null, getSession(), getJdbcConnection(), group, schema, true);
		for (Object p1 : list.getTables()) {
			// Only NicknameType entries pass, and each is reloaded by its _name before wrapping.
			// Example: four entries of which one is a NicknameType give one node and one extra
			// query.
			if (p1 instanceof NicknameType) {
				NicknameType p = TableCatalogQuery.findRemoteTable(getSession(), getJdbcConnection(), group, schema, ((NicknameType) p1)._name);
				result.add(new NicknameNode(ctx, group, schema, p));
			}
		}
		return result.toArray(new ItemProvider[result.size()]);
	}

	@Override
	public ItemProvider findSynonymOf(String group, String schema, String name) {
		NicknameType p = TableCatalogQuery.findRemoteTable(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new NicknameNode(ctx, group, schema, p);
		}
	}

	@Override
	public SelectionChildrenProvider[] listMethods(String group, String schema) {
		ArrayList<SelectionChildrenProvider> result = new ArrayList<SelectionChildrenProvider>();
		// Each TypeObject from listTypes becomes an ObjectTypeNode.
		for (TypeObject p : (Collection<TypeObject>) TypeCatalogQueries.listTypes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new ObjectTypeNode(ctx, group, schema, p));
		}
		return result.toArray(new SelectionChildrenProvider[result.size()]);
	}

	@Override
	public SelectionChildrenProvider findMethod(String group, String schema, String name) {
		TypeObject p = TypeCatalogQueries.findType(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new ObjectTypeNode(ctx, group, schema, p);
		}
	}

	@Override
	public DisplayableItem2[] listOperators(String group, String schema) {
		ArrayList<DisplayableItem2> result = new ArrayList<DisplayableItem2>();
		// Filters by DbObjectKind.TABLE_ALL; each ObjectInfo from queryByKind becomes a
		// DatabaseObjectNode carrying group and schema.
		for (ObjectInfo p : TablespaceQueries.queryByKind(getSession(), getJdbcConnection(), group, schema, DbObjectKind.TABLE_ALL)) {
			result.add(new DatabaseObjectNode(ctx, group, schema, p));
		}
		return result.toArray(new DisplayableItem2[result.size()]);
	}

	@Override
	public ColumnsProvider[] listSubtypes(String group, String schema) {
		ArrayList<ColumnsProvider> result = new ArrayList<ColumnsProvider>();
		for (DbPackage p1 : (Collection<DbPackage>) PackageQueries.listPackages(getSession(), getJdbcConnection(), group, schema)) {
			// Each listed package is fetched again with findPackage by packageName and wrapped
			// without a null check, so n packages cost n + 1 queries.
			DbPackage p = PackageQueries.findPackage(getSession(), getJdbcConnection(), group, schema, p1.packageName);
			result.add(new PackageNode(ctx, group, schema, p));
		}
		return result.toArray(new ColumnsProvider[result.size()]);
	}

	@Override
	public ColumnsProvider findSubtype(String group, String schema, String name) {
		DbPackage p = PackageQueries.findPackage(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new PackageNode(ctx, group, schema, p);
		}
	}

	@Override
	public ItemArrayProvider[] listReferences(String group, String schema) {
		ArrayList<ItemArrayProvider> result = new ArrayList<ItemArrayProvider>();
		for (PackageBody p1 : (Collection<PackageBody>) PackageBodyQueries.listPackageBodies(getSession(), getJdbcConnection(), group, schema)) {
			// Each body is reloaded through getPackageBodySource by its name, one extra query
			// per body.
			PackageBody p = PackageBodyQueries.getPackageBodySource(getSession(), getJdbcConnection(), group, schema, p1.name);
			// As in listSubtypes, the reloaded body is wrapped even if getPackageBodySource
			// returns null; only findReference turns a null into a null result.
			result.add(new PackageBodyNode(ctx, group, schema, p));
		}
		return result.toArray(new ItemArrayProvider[result.size()]);
	}

	@Override
	public ItemArrayProvider findReference(String group, String schema, String name) {
		PackageBody p = PackageBodyQueries.getPackageBodySource(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new PackageBodyNode(ctx, group, schema, p);
		}
	}

	@Override
	public SessionItem[] listAggregates(String group, String schema) {
		ArrayList<SessionItem> result = new ArrayList<SessionItem>();
		// Passes true as the last flag of listPartitions; each Partition becomes a
		// TypedObjectNode.
		for (Partition p : (Collection<Partition>) PartitionLister.listPartitions(getSession(), getJdbcConnection(), group, schema, true)) {
			result.add(new TypedObjectNode(ctx, group, schema, p));
		}
		return result.toArray(new SessionItem[result.size()]);
	}

	@Override
	public ScriptableTarget[] listWindows(String group, String schema) {
		ArrayList<ScriptableTarget> result = new ArrayList<ScriptableTarget>();
		// Each QueueItem from queryQueueTables becomes a TypedDbObject; findWindow resolves one
		// through findQueueTable.
		for (QueueItem p : (Collection<QueueItem>) QueueTableQuery.queryQueueTables(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new TypedDbObject(ctx, group, schema, p));
		}
		return result.toArray(new ScriptableTarget[result.size()]);
	}

	@Override
	public ScriptableTarget findWindow(String group, String schema, String name) {
		QueueItem p = QueueTableQuery.findQueueTable(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new TypedDbObject(ctx, group, schema, p);
		}
	}

	@Override
	public LanguageSource[] listEvents(String group, String schema) {
		ArrayList<LanguageSource> result = new ArrayList<LanguageSource>();
		// Each listed procedure is reloaded individually. The loader and the node type both follow
		// isPostgres(): FunctionNode2 through RoutineFinder on PostgreSQL, ProcedureNode2 through
		// ProcedureQueries otherwise. The result can therefore hold either node type, depending on
		// the server.
		for (StoredProcedure p1 : (Collection<StoredProcedure>) ProcedureQueries.listProcedures(getSession(), getJdbcConnection(), group, schema)) {
			// PostgreSQL procedures are loaded as functions
			if (getSession().isPostgres()) {
				// PostgreSQL rows hold their argument types (proargtypes) in returnType, which
				// findFunctionByName matches.
				String specificName = p1.returnType;
				FunctionDefinition p = RoutineFinder.findFunctionByName(getSession(), getJdbcConnection(), group, schema, p1._name, specificName);
				result.add(new FunctionNode2(ctx, group, schema, p));
			}
			else {
				String specificName = p1.specificName;
				// PROC_KIND_ALL is passed as the kind filter, and as in the PostgreSQL branch the
				// reloaded routine is wrapped without a null check.
				StoredProcedure p = ProcedureQueries.findProcedureByKind(getSession(), getJdbcConnection(), group, schema, p1._name, specificName, ProcedureQueries.PROC_KIND_ALL);
				result.add(new ProcedureNode2(ctx, group, schema, p));
			}
		}
		return result.toArray(new LanguageSource[result.size()]);
	}

	@Override
	public ManagedPanel[] listRulesOn(String group, String schema) {
		ArrayList<ManagedPanel> result = new ArrayList<ManagedPanel>();
		// Each ObjectGroupNode record from listRefreshes is wrapped in a TypedNode.
		for (ObjectGroupNode p : (Collection<ObjectGroupNode>) RefreshGroups.listRefreshes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new TypedNode(ctx, group, schema, p));
		}
		return result.toArray(new ManagedPanel[result.size()]);
	}

	@Override
	public ManagedPanel findRule(String group, String schema, String name) {
		ObjectGroupNode p = RefreshGroups.findRefresh(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new TypedNode(ctx, group, schema, p);
		}
	}

	@Override
	public NodeContainer[] listRoutines(String group, String schema) {
		ArrayList<NodeContainer> result = new ArrayList<NodeContainer>();
		// Each RuleObject from listRules becomes a RulesNode; findRoutine resolves one through
		// findRule.
		for (RuleObject p : (Collection<RuleObject>) RuleFinder.listRules(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new RulesNode(ctx, group, schema, p));
		}
		return result.toArray(new NodeContainer[result.size()]);
	}

	@Override
	public NodeContainer findRoutine(String group, String schema, String name) {
		RuleObject p = RuleFinder.findRule(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new RulesNode(ctx, group, schema, p);
		}
	}

	@Override
	public ObjectTreeItem[] listKeys(String group, String schema) {
		ArrayList<ObjectTreeItem> result = new ArrayList<ObjectTreeItem>();
		// listSegments is filtered by group only: schema is not sent to the query but is still
		// stored in every node, so all nodes carry the caller's schema whatever segment they hold.
		for (SegmentItem p : (Collection<SegmentItem>) SegmentQueries.listSegments(getSession(), getJdbcConnection(), group)) {
			result.add(new ReadOnlyTypedObject(ctx, group, schema, p));
		}
		return result.toArray(new ObjectTreeItem[result.size()]);
	}

	@Override
	public ObjectTreeItem findKey(String group, String schema, String name) {
		// The lookup likewise sends only group and name, and schema goes just into the node.
		SegmentItem p = SegmentQueries.getSegment(getSession(), getJdbcConnection(), group, name);
		if (p == null) {
			return null;
		}
		else {
			return new ReadOnlyTypedObject(ctx, group, schema, p);
		}
	}

	@Override
	public HasColumns[] listStatistics(String group, String schema) {
		ArrayList<HasColumns> result = new ArrayList<HasColumns>();
		// Each SequenceObject from listSequences becomes a SequenceNode2.
		for (SequenceObject p : (Collection<SequenceObject>) SequenceQueries.listSequences(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new SequenceNode2(ctx, group, schema, p));
		}
		return result.toArray(new HasColumns[result.size()]);
	}

	@Override
	public HasColumns findStatistic(String group, String schema, String name) {
		SequenceObject p = SequenceQueries.findSequence(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new SequenceNode2(ctx, group, schema, p);
		}
	}

	@Override
	public SynonymItem[] listCasts(String group, String schema) {
		ArrayList<SynonymItem> result = new ArrayList<SynonymItem>();
		// addSynonyms fills a new SchemaGroup built from group and schema; each element is then
		// cast to SynonymInfo and reloaded by its _name, one query per synonym.
		SchemaGroup list = SynonymQueries.addSynonyms(new SchemaGroup(group, schema), getSession(), getJdbcConnection(), group, schema, true, false);
		for (Object p1 : list.getTables()) {
			SynonymInfo p = SynonymQueries.findSynonym(getSession(), getJdbcConnection(), group, schema, ((SynonymInfo) p1)._name);
			// The reloaded SynonymInfo is wrapped without a null check, unlike findCast.
			result.add(new SynonymNode(ctx, group, schema, p));
		}
		return result.toArray(new SynonymItem[result.size()]);
	}

	@Override
	public SynonymItem findCast(String group, String schema, String name) {
		SynonymInfo p = SynonymQueries.findSynonym(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new SynonymNode(ctx, group, schema, p);
		}
	}

	@Override
	public ChildrenProvider[] listDefaults(String group, String schema) {
		ArrayList<ChildrenProvider> result = new ArrayList<ChildrenProvider>();
		// listCollectionTypes is iterated without a cast; each UserDefinedType becomes a
		// TableTypeNode.
		for (UserDefinedType p : CollectionTypeQuery.listCollectionTypes(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new TableTypeNode(ctx, group, schema, p));
		}
		return result.toArray(new ChildrenProvider[result.size()]);
	}

	@Override
	public ChildrenProvider findDefault(String group, String schema, String name) {
		UserDefinedType p = CollectionTypeQuery.findCollectionType(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new TableTypeNode(ctx, group, schema, p);
		}
	}

	@Override
	public ColumnSource[] listPrincipalsOf(String group, String schema) {
		ArrayList<ColumnSource> result = new ArrayList<ColumnSource>();
		// Each UserObject from listUsers becomes a UserNode carrying group and schema.
		for (UserObject p : (Collection<UserObject>) DbUserLister.listUsers(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new UserNode(ctx, group, schema, p));
		}
		return result.toArray(new ColumnSource[result.size()]);
	}

	@Override
	public ColumnSource findPrincipalOf(String group, String schema, String name) {
		UserObject p = DbUserLister.findUser(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new UserNode(ctx, group, schema, p);
		}
	}

	@Override
	public ChildrenProvider2[] listPrincipals(String group, String schema) {
		ArrayList<ChildrenProvider2> result = new ArrayList<ChildrenProvider2>();
		// Each RoleItem from listPrincipals becomes a DatabaseSchemaNode.
		for (RoleItem p : (Collection<RoleItem>) PrincipalQuery.listPrincipals(getSession(), getJdbcConnection(), group, schema)) {
			result.add(new DatabaseSchemaNode(ctx, group, schema, p));
		}
		return result.toArray(new ChildrenProvider2[result.size()]);
	}

	@Override
	public ChildrenProvider2 findPrincipal(String group, String schema, String name) {
		RoleItem p = PrincipalQuery.findPrincipal(getSession(), getJdbcConnection(), group, schema, name);
		if (p == null) {
			return null;
		}
		else {
			return new DatabaseSchemaNode(ctx, group, schema, p);
		}
	}

	@Override
	public ExportableObject getCurrentSchema() {
		// readControlFiles gets null as its last argument, and its result is wrapped with no null
		// check, so this method itself never returns null.
		AuditRecord p = ControlFileLoader.readControlFiles(getSession(), getJdbcConnection(), null);
		return new ControlfileNode(ctx, p);
	}

	@Override
	public NodeSource[] listAssemblies(String name) {
		ArrayList<NodeSource> result = new ArrayList<NodeSource>();
		// The same name is both the query filter and the second argument stored in each
		// UnsupportedTypeNode.
		for (ObjectName p : (Collection<ObjectName>) AssemblyLister.listAssemblies(getSession(), getJdbcConnection(), name)) {
			result.add(new UnsupportedTypeNode(ctx, name, p));
		}
		return result.toArray(new NodeSource[result.size()]);
	}

	@Override
	public SqlSourceMarker[] listPage(String name, int limit) {
		ArrayList<SqlSourceMarker> result = new ArrayList<SqlSourceMarker>();
		// listBackupFiles receives name and 0; each FileSpec becomes a DatabaseFileNode bound to
		// ctx alone.
		for (FileSpec p : (Collection<FileSpec>) BackupFileLister.listBackupFiles(getSession(), getJdbcConnection(), name, 0)) {
			result.add(new DatabaseFileNode(ctx, p));
		}
		return result.toArray(new SqlSourceMarker[result.size()]);
	}

	@Override
	public Tagged[] listPartitionKeys(String group) {
		ArrayList<Tagged> result = new ArrayList<Tagged>();
		// Filtered by group only; each ObjectIdentifier from listCertificates becomes a
		// CertificateNode with no group context.
		for (ObjectIdentifier p : (Collection<ObjectIdentifier>) CertificateQuery.listCertificates(getSession(), getJdbcConnection(), group)) {
			result.add(new CertificateNode(ctx, p));
		}
		return result.toArray(new Tagged[result.size()]);
	}

	@Override
	public ResultTableSource[] listComments(String schema) {
		ArrayList<ResultTableSource> result = new ArrayList<ResultTableSource>();
		// getRestorePlan gets schema with null and false; each TypedColumnImpl receives schema and
		// an empty string as its second name.
		for (BackupSetInfo p : (Collection<BackupSetInfo>) BackupQueries.getRestorePlan(getSession(), getJdbcConnection(), schema, null, false)) {
			result.add(new TypedColumnImpl(ctx, schema, "", p));
		}
		return result.toArray(new ResultTableSource[result.size()]);
	}

	@Override
	public SchemaModelMarker[] listSubobjects(String schema) {
		ArrayList<SchemaModelMarker> result = new ArrayList<SchemaModelMarker>();
		// Same loader as listUniqueKeys, but schema sits in the group position and the schema
		// argument is empty, and the nodes use the two-argument DdlScriptNode constructor.
		for (ServerConnection2 p : (Collection<ServerConnection2>) DatabaseLinkLoader.loadServers(getSession(), getJdbcConnection(), schema, "", getSession().getRole())) {
			result.add(new DdlScriptNode(ctx, p));
		}
		return result.toArray(new SchemaModelMarker[result.size()]);
	}

	@Override
	public FileOpenHandler[] listPrivilegesOf(String schema) {
		ArrayList<FileOpenHandler> result = new ArrayList<FileOpenHandler>();
		// Each SymmetricKeyInfo from listSymmetricKeys becomes a SchemaObjectNode; listAttributes
		// below reads the asymmetric keys through the same KeyLister.
		for (SymmetricKeyInfo p : (Collection<SymmetricKeyInfo>) KeyLister.listSymmetricKeys(getSession(), getJdbcConnection(), schema)) {
			result.add(new SchemaObjectNode(ctx, p));
		}
		return result.toArray(new FileOpenHandler[result.size()]);
	}

	@Override
	public SettingsProvider[] listAttributes(String schema) {
		ArrayList<SettingsProvider> result = new ArrayList<SettingsProvider>();
		for (AsymmetricKeyObject p : (Collection<AsymmetricKeyObject>) KeyLister.listAsymmetricKeys(getSession(), getJdbcConnection(), schema)) {
			result.add(new WrappedObjectNode(ctx, p));
		}
		return result.toArray(new SettingsProvider[result.size()]);
	}

	@Override
	public Marker[] listRoutineParams(String schema) {
		ArrayList<Marker> result = new ArrayList<Marker>();
		// Each XmlSchemaCollection from listXmlSchemas becomes an ObjectNode bound to ctx alone.
		for (XmlSchemaCollection p : (Collection<XmlSchemaCollection>) BackupQueries2.listXmlSchemas(getSession(), getJdbcConnection(), schema)) {
			result.add(new ObjectNode(ctx, p));
		}
		return result.toArray(new Marker[result.size()]);
	}

	@Override
	public ConnectionMarker[] listSearchPaths(String root) {
		ArrayList<SchemaGroup> groups = SchemaTableLister.listSchemas(getSession(), getJdbcConnection(), root, true);
		// without any schema the root itself is shown as the only entry
		if (groups.isEmpty()) {
			groups.add(new SchemaGroup(root, ""));
		}
		// Example: a root with no schemas yields one ObjectScript over SchemaGroup(root, ""), and
		// a root with three schemas yields three, so the array is never empty.
		int count = groups.size();
		ConnectionMarker[] objects = new ConnectionMarker[count];
		for (int i = 0; i < count; i++) {
			// Each ObjectScript gets root, an empty string and its SchemaGroup; the array is
			// filled by index because its size is fixed once the fallback has been added.
			objects[i] = new ObjectScript(ctx, root, "", groups.get(i));
		}
		return objects;
	}

	@Override
	public ConnectionMarker findSearchPath(String root, String name) {
		// Rebuilds the list through listSearchPaths, so the fallback entry is a candidate too; the
		// first name match wins, otherwise null.
		for (ConnectionMarker marker : listSearchPaths(root)) {
			if (GuiUtils.equals(marker.getName(), name)) {
				return marker;
			}
		}
		return null;
	}
}
