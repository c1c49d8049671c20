/*
 * A Swing tree node that carries a key, open and closed icons, a property map and an optional tree
 * model. Equality and hash use only the key, while compareTo uses case-insensitive display text.
 * Subclasses override hooks such as toString, createPopupMenu, createTableModel and acceptsChild,
 * whose defaults return null or false. The model, root context and frame are found by walking up
 * the parent chain to the nearest node with a model, or to the root. createTablePanel wraps a
 * TableModel in a table view, and exportFile resolves a target file through the node's mount
 * point.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public abstract class BaseTreeNode extends DefaultMutableTreeNode implements Comparable
{
    /**
     * This node's own properties, such as its version control status.
     */
    private final HashMap<String, Object> properties = new HashMap<String,Object>();
    /**
     * Both renderers are static, so one instance of each is shared by every table that
     * createTablePanel builds.
     */
    private static final NumberCellRenderer numberRenderer = new NumberCellRenderer();
    private static final PaddedRightCellRenderer defaultRenderer = new PaddedRightCellRenderer();
    private Object key;
    private ImageIcon openIcon;
    private ImageIcon closedIcon;
    private static ServiceLogger formatter = ServiceLogger.getCallerLogger();
    private ContainerTreeModel model;

    public JPopupMenu createPopupMenu(FrameActionListener acl)
    {
        return null;
    }

    public abstract String toString();

    public BaseTreeNode(Object key, String openIcon, String closedIcon) {
        this(key, EditorResources.getIcon(openIcon), EditorResources.getIcon(closedIcon));
    }

    public BaseTreeNode(Object key, ImageIcon openIcon, ImageIcon closedIcon) {
        this.key = key;
        this.openIcon = openIcon;
        this.closedIcon = closedIcon;
    }

    public BaseTreeNode(Object key, ImageIcon icon) {
        this(key, icon, icon);
    }

    /**
     * Leaves both icons null until one of the icon setters is called.
     */
    public BaseTreeNode(Object key) {
        this.key = key;
    }

    public int compareTo(Object o) {
        // Nodes with different keys can compare as 0 when their texts differ only in case, so this
        // ordering is not the same as equals.
        return String.CASE_INSENSITIVE_ORDER.compare(toString(), o.toString());
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public final Object getKey() {
        return this.key;
    }

    public void setOpenIconPath(String resource) {
        this.openIcon = EditorResources.getIcon(resource);
    }

    public void setClosedIconPath(String resource) {
        this.closedIcon = EditorResources.getIcon(resource);
    }

    public void setOpenIcon(ImageIcon openIcon) {
        this.openIcon = openIcon;
    }

    public void setClosedIcon(ImageIcon closedIcon) {
        this.closedIcon = closedIcon;
    }

    public ImageIcon getOpenIcon() {
        return this.openIcon;
    }

    public ImageIcon getClosedIcon() {
        return this.closedIcon;
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if ((other instanceof BaseTreeNode)) {
            BaseTreeNode sample = (BaseTreeNode)other;
            // Only keys decide equality, so nodes with different text, icons or properties are
            // equal when their keys match. hashCode follows the same key.
            return GuiUtils.equals(getKey(), sample.getKey());
        }
        return false;
    }

    public int hashCode() {
        Object k = getKey();
        return k == null ? 0 : k.hashCode();
    }

    public void rebuild() {
    }

    public void afterUpdate() {
    }

    public void setModel(ContainerTreeModel model) {
        this.model = model;
    }

    public ContainerTreeModel getModel2() {
        // The nearest node whose model was set, starting with this one, supplies it. A chain with
        // no model set yields null.
        if (this.model != null)
            return this.model;
        BaseTreeNode parent = getParentNode();
        if (parent != null)
            return parent.getModel2();
        return null;
    }

    public JPopupMenu getPopupMenu(SchemaTree2 tree) {
        return createPopupMenu(tree.getContext());
    }

    public SchemaTree2 getRootContext() {
        // The root node supplies the context. A root that is not a BaseTreeNode gives null.
        TreeNode node = getRoot();
        if ((node instanceof BaseTreeNode))
            return ((BaseTreeNode)node).getRootContext();
        return null;
    }

    public boolean acceptsChild(BaseTreeNode node) {
        return false;
    }

    public File getFile2()
    {
        return null;
    }

    public BaseTreeNode getParentNode() {
        // The parent is cast unchecked, so a parent of another TreeNode type raises
        // ClassCastException.
        return (BaseTreeNode)getParent();
    }

    public CancellableTask createEditor() {
        return new TableModelLoadTask(this);
    }

    public TableModel createTableModel() {
        return null;
    }

    protected static Component createTablePanel(TableModel model)
    {
        JPanel panel = new JPanel(new BorderLayout());

        if (model != null) {
            TableColumnModel columnModel;
            // Only a RowListTableModel carries its own column model. For any other model, null is
            // passed to DataTablePanel.create.
            if ((model instanceof RowListTableModel)) {
                columnModel = ((RowListTableModel)model).getColumnModel();
            }
            else columnModel = null;

            DataTablePanel pane = DataTablePanel.create(model, true, columnModel, true);
            pane.initExtras();
            JTable table = pane.getMainTable();
            DateTimeCellRenderer.installRenderers(table);
            table.setDefaultRenderer(FileEntry2.class, defaultRenderer);
            table.setDefaultRenderer(NumericValue.class, numberRenderer);
            table.setDefaultRenderer(Long.class, numberRenderer);
            table.setDefaultRenderer(Integer.class, numberRenderer);
            table.setDefaultRenderer(BigDecimal.class, numberRenderer);

            // These per-column renderers take precedence in JTable over the type-based defaults
            // set above. Columns whose renderer is null keep the defaults.
            if ((model instanceof RowListTableModel)) {
                RowListTableModel rmodel = (RowListTableModel)model;
                for (int i = 0; i < rmodel.getColumnCount(); i++) {
                    TableCellRenderer renderer = rmodel.getCellRenderer(i);
                    if (renderer != null)
                        table.getColumnModel().getColumn(i).setCellRenderer(renderer);
                }
            }
            panel.add(pane, "Center");

            TableCellAggregator aggregator = new TableCellAggregator();
            aggregator.setTable(table);

            // The aggregator label is added before fill() and the pane's model bundle after it,
            // inside a 2/1/1/1 pixel border.
            ColumnPanel npanel = new ColumnPanel();
            npanel.add(aggregator.getLabel());
            npanel.fill();
            npanel.add(pane.getModelBundle());
            npanel.setBorder(new EmptyBorder(2, 1, 1, 1));
            panel.add(npanel, "North");
        }
        return panel;
    }

    public final JFrame getFrame2() {
        try {
            return getRootContext().getFrame();
        } catch (Exception e) { ; }
        return null;
    }

    public Object getObject()
    {
        return null;
    }

    public File exportFile() {
        try {
            // A node with no mount point has nothing to export. Any exception along the way also
            // yields null.
            MountPoint mountPoint = MountPoint.findForNode(this);
            if (mountPoint == null)
                return null;

            BaseTreeNode[] nodes = { this };
            // A one-node selection is built from this node and the root context. The mount point's
            // version control creates a controller from it, and the target file is derived from
            // the controller's own file.
            FileTreeController controller = mountPoint.getVersionControl().createFrom(new ObjectSelection(getRootContext(), nodes), mountPoint);
            File dir = controller.getFile();

            return controller.getTargetFile(dir);
        } catch (Exception e) {
            return null;
        }
    }

    public void notifyNodeChanged()
    {
        // Nothing is fired when no model is reachable on the parent chain.
        ContainerTreeModel model = getModel2();
        if (model != null)
            model.fireNodeChanged(this);
    }
}
