/*
 * Declares the lookups through which UI code obtains provider objects of many kinds. Many kinds
 * come as a pair: a method returning an array and a method returning one object that takes the
 * same String arguments plus one more, such as getSchemaObjects(name, name2) and
 * getSchemaObject(name, name2, name3). The interface holds no state and sets no call order; what
 * the keys mean and what a lookup returns when nothing matches are left to implementations.
 */
package app.ui;

/**
 * Registry of the available providers.
 *
 */
public interface ProviderRegistry {

    /**
     * The selectable item array takes one name and the single lookup takes that name plus a
     * second; the SchemaObjects pair below follows the same pattern with two and three names.
     */
    public SelectableItem2[] getSelectableItems(String name);
    
    public SelectableItem2 getSelectableItem(String name, String name2);
    
     public SchemaObjects[] getSchemaObjects(String name, String name2);
    
    public SchemaObjects getSchemaObject(String name, String name2, String name3);

     /**
      * Selectable2 and SelectableNode arrays take no arguments, and their single lookups take one
      * String.
      */
     public Selectable2[] getSelectables();
    
    public Selectable2 getSelectable(String s);
    
     public SelectableNode[] getSelectableNodes();
    
    public SelectableNode getSelectableNode(String s);

    /**
     * From here to getSchemaObjectLink, each kind pairs a no-argument array method with a single
     * lookup by one String key; getScriptableActions and getNodeChildrenProviders have only the
     * array form.
     */
    public DataSourceMarker[] getDataSourceMarkers();
    
    public DataSourceMarker getDataSourceMarker(String markerKey);
    
    public Marker3[] getMarkers3();
    
    public Marker3 getMarker3(String markerKey);
    
    public Marker2[] getMarkers2();
    
    public Marker2 getMarker2(String markerKey);
    
    public ColumnProvider[] getColumnProviders();
    
    public ColumnProvider getColumnProvider(String name);
    
    public ScriptableAction[] getScriptableActions();
    
    public MenuHandler[] getMenuHandlers();
    
    public MenuHandler getMenuHandler(String id);
    
    public ScriptObjectListener[] getScriptObjectListeners();
    
    public ScriptObjectListener getScriptObjectListener(String name);
    
    public NodeChildrenProvider[] getNodeChildrenProviders();
    
    public SchemaItem[] getSchemaItems();
    
    public SchemaItem getSchemaItem(String kind);
    
    public ObjectMarker[] getObjectMarkers();
    
    public ObjectMarker getObjectMarker(String markerKey);
    
    public ColumnArrayProvider[] getColumnArrayProviders();
    
    public ColumnArrayProvider getColumnArrayProvider(String name);
    
    public IndexOptionsSource[] getIndexOptionsSources();
    
    public IndexOptionsSource getIndexOptionsSource(String name);
    
    public ChartSource[] getChartSources();
    
    public ChartSource getChartSource(String name);
    
    public IndexOptionsSupport[] getIndexOptionsSupports();
    
    public IndexOptionsSupport getIndexOptionsSupport(String name);
    
    public SchemaObjectLink[] getSchemaObjectLinks();
    
    public SchemaObjectLink getSchemaObjectLink(String type);
    
    /**
     * Connection markers are filtered by a type for the array, and the single lookup puts its
     * extra name before that type rather than after it.
     */
    public ConnectionMarker[] getConnectionMarkers(String type);
    
    public ConnectionMarker getConnectionMarker(String name, String type);
    
    /**
     * The methods from getNodeSources to getMarkers have no single-object counterpart of their
     * own; getExportableObject takes no argument and returns one object, and getSqlSourceMarkers
     * is the only lookup in the interface with an int parameter.
     */
    public NodeSource[] getNodeSources(String nodeType);
    
    public ExportableObject getExportableObject();

    public SqlSourceMarker[] getSqlSourceMarkers(String name, int type);
    
    public Tagged[] getTagged(String name);
    
    public ResultTableSource[] getResultTableSources(String resultViewName);
    
    /**
     * This one-argument overload sits beside the two-argument getSchemaModelMarkers below, so Java
     * picks between them by argument count.
     */
    public SchemaModelMarker[] getSchemaModelMarkers(String argument);
    
    public FileOpenHandler[] getFileOpenHandlers(String arg);
    
    public SettingsProvider[] getSettingsProviders(String arg);
    
    public Marker[] getMarkers(String arg);
    
    /**
     * From here on, array methods take two Strings, usually a target first, and their single
     * lookups take three; the single form's middle argument is not always the array's second, as
     * with getResultProviders(target, k) and getResultProvider(target, type, k).
     */
    public ItemSource2[] getItemSources2(String target, String name);
    
    public ItemSource2 getItemSource2(String target, String name, String format);

    public ColumnInfoProvider[] getColumnInfoProviders(String target, String name);
    
    public ColumnInfoProvider getColumnInfoProvider(String target, String name, String selection);
    
    public ItemsProvider[] getItemsProviders(String target, String name);
    
    public ItemsProvider getItemsProvider(String target, String name, String k);

    /**
     * Two-argument counterpart to the one-argument getSchemaModelMarkers above, with a
     * three-argument single lookup.
     */
    public SchemaModelMarker[] getSchemaModelMarkers(String target, String name);
    
    public SchemaModelMarker getSchemaModelMarker(String target, String name, String k);

    public ColumnSetProvider[] getColumnSetProviders(String target, String name);
    
    public ColumnSetProvider getColumnSetProvider(String target, String name, String k);

    public ObjectChildrenProvider[] getObjectChildrenProviders(String target, String type);
    
    public ObjectChildrenProvider getObjectChildrenProvider(String target, String type, String k);

    public ExtendedPanelListener[] getExtendedPanelListeners(String type,  String target);
    
    public ExtendedPanelListener getExtendedPanelListener(String target, String type, String k);
    
    public ObjectEditorSupport[] getObjectEditorSupports(String target, String type);
    
    public ObjectEditorSupport getObjectEditorSupport(String target, String type, String name);
    
    /**
     * Listing sources, like the displayable items, session items and language sources below, are
     * offered only as arrays.
     */
    public ListingSource[] getListingSources(String target, String k);
    
    public ResultProvider2[] getResultProviders(String target, String k);
    
    public ResultProvider2 getResultProvider(String target, String type, String k);
    
    /**
     * The PrintDialogView pair follows the same target, type and key pattern as the
     * ResultProvider2 pair above.
     */
    public PrintDialogView[] getPrintDialogViews(String target, String k);
    public PrintDialogView getPrintDialogView(String target, String type, String k);

    public SchemaObjectHolder[] getSchemaObjectHolders(String target, String k);
    
    public SchemaObjectHolder getSchemaObjectHolder(String target, String type, String name);
    
    public ItemSource[] getItemSources(String target, String k);
    
    public ItemSource getItemSource(String target, String type, String name);
    
    public ItemProvider[] getItemProviders(String target, String k);
    
    public ItemProvider getItemProvider(String target, String type, String name);
    
    public SelectionChildrenProvider[] getSelectionChildrenProviders(String target, String type);
    
    public SelectionChildrenProvider getSelectionChildrenProvider(String target, String type, String k);

    
    public DisplayableItem2[] getDisplayableItems(String target, String k);
    
    public ColumnsProvider[] getColumnsProviders(String target, String k);
    
    public ColumnsProvider getColumnsProvider(String target, String type, String k);
    
    public ItemArrayProvider[] getItemArrayProviders(String target, String k);
    
    public ItemArrayProvider getItemArrayProvider(String target, String type, String name);
    
    public SessionItem[] getSessionItems(String target, String type);
    
    public ScriptableTarget[] getScriptableTargets(String target, String k);
    
    public ScriptableTarget getScriptableTarget(String target, String type, String sym);
    
    public LanguageSource[] getLanguageSources(String target, String k);
    
    public ObjectListProvider[] getObjectListProviders(String target, String k);
    
    public ObjectListProvider getObjectListProvider(String target, String type, String k);

    
    public ManagedPanel[] getManagedPanels(String target, String k);
    
    public ManagedPanel getManagedPanel(String target, String type, String symbol);
    
    public NodeContainer[] getNodeContainers(String target, String k);
    
    public NodeContainer getNodeContainer(String target, String type, String k);

    public ObjectTreeItem[] getObjectTreeItems(String target, String k);
    
    public ObjectTreeItem getObjectTreeItem(String target, String type, String k);
    
    /**
     * Column holders are typed as HasColumns, so both lookups return that type rather than a
     * provider class.
     */
    public HasColumns[] getColumnHolders(String target, String k);
    
    public HasColumns getColumnHolder(String target, String type, String k);

    public ChildrenProvider[] getChildrenProviders(String target, String k);
    
    public ChildrenProvider getChildrenProvider(String target, String type, String k);
    
    public ColumnSource[] getColumnSources(String target, String k);
    
    public ColumnSource getColumnSource(String target, String type, String k);
    
    /**
     * ChildrenProvider2 is a distinct type from ChildrenProvider and has its own pair of lookups.
     */
    public ChildrenProvider2[] getChildrenProviders2(String target, String k);
    
    public ChildrenProvider2 getChildrenProvider2(String target, String type, String k);

}
