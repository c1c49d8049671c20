/*
 * Shows a diagram model as a scrollable tree under a hidden root. setModel fills it with four
 * folder nodes for tables, views, relationships and notes, and moves the model listener to the new
 * model. updateNodes and refreshItems push a changed item to every node that accepts results, and
 * selectItems maps model items to visible tree rows.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeNode;

/**
 * ER diagram model exploring tree
 * 
 */
public class ERModelPanel extends JPanel {
    public ERModelPanel(DiagramEditor frame) {
        super(new BorderLayout());
        this.model = frame;
        treeModel = new ContainerTreeModel(null);

        tree = new DiagramTreeHandler(this, treeModel, frame);
        tree.setFrame(frame);
        tree.setBorder(new EmptyBorder(5,5,5,5));
        tree.setRootVisible(false);
        tree.setCellRenderer(new DisabledTreeCellRenderer(frame));
        // Only this root's children appear because the root is hidden; they are filled in by
        // setModel.
        rootNode = new WrappedIconItem(this, "\0root", null);
        treeModel.setRootNode(rootNode);
        scrollPane = new JScrollPane(tree);
        add(scrollPane, BorderLayout.CENTER);
    }

    public void setModel(DiagramModel newErModel) {
        // Detaching from the previous model first keeps a replaced model from still notifying this
        // panel.
        if (erModel != null) {
            erModel.removeListener(modelListener);
        }

        erModel = newErModel;

        // Create all subnodes
        ArrayList subnodes = new ArrayList();
        tablesNode = new TableListNode(newErModel,
            Messages.get("ERModelPanel.tables", "Tables"));
        subnodes.add(tablesNode);

        viewsNode = new ViewListModel(newErModel,
            Messages.get("ERModelPanel.views", "Views"));
        subnodes.add(viewsNode);

        relationshipsNode = new ErObjectTree(newErModel,
            Messages.get("ERModelPanel.relationships", "Relationships"));
        subnodes.add(relationshipsNode);

        notesNode = new NoteFolderNode(newErModel,
            Messages.get("ERModelPanel.notes", "Notes"));
        subnodes.add(notesNode);

        // Replace root's children in the model
        rootNode.setChildren(subnodes);
        // Runs after setChildren so the expansion applies to the new folders rather than the old
        // ones.
        GuiUtils.expandToLevel(tree, 2);

        // Listen to changes in the model
        erModel.addListener(modelListener = new EventForwarder(this));
        repaint();
    }

    public void updateNodes(Object object) {
        applyToNodes(rootNode, object);
    }

    /**
     * Walks the subtree depth-first, parent before children, handing the object to each node that
     * implements ResultCallback2; nodes of other types are only descended into.
     */
    protected void applyToNodes(TreeNode item, Object object) {
        if (item instanceof ResultCallback2) {
            ((ResultCallback2)item).onResult(object);
        }
        for (int i = 0; i < item.getChildCount(); i++) {
            applyToNodes(item.getChildAt(i), object);
        }
    }

    /**
     * Each change event triggers a full tree walk for its item, so n changes cost n walks.
     */
    public void refreshItems(ItemCollection<? extends NodeItem, NodeItem> items) {
        for (ItemChange<NodeItem> event : items) {
            NodeItem item = event.getItem();
            updateNodes(item);
        }
    }

    /**
     * The map serves as a membership set of the wanted items. Every visible row gets a slot in
     * rows; unmatched rows hold -1, matched rows their own index.
     */
    public void selectItems(NodeItem[] items) {
        HashMap hash = new HashMap();
        for (NodeItem item: items) {
            hash.put(item, item);
        }
        final int rowCount = tree.getRowCount();
        Rectangle scrollRect = null;
        int[] rows = new int [rowCount];
        for (int i = 0; i < rowCount; i++) {
            BaseTreeNode node = tree.getNodeAtRow(i);
            rows[i] = -1;
            if (node instanceof ModelProvider && hash.containsKey( ((ModelProvider)node).getModel())) {
                rows[i] = i;
                if (scrollRect ==  null) {
                    Rectangle rowRect = tree.getRowBounds(i);
                    // Only the first matched row sets the scroll target, a strip 10 pixels wide at
                    // that row's height, so the view scrolls to the topmost matched row.
                    scrollRect = new Rectangle(0, rowRect.y, 10, rowRect.height);
                }
            }
        }
        // The selection is replaced rather than extended; with no match, scrolling is skipped.
        tree.setSelectionRows(rows);
        if (scrollRect != null) {
            tree.scrollRectToVisible(scrollRect);
        }
    }

    private ResultCallback modelListener;
    private DiagramModel erModel;

    private ContainerTreeModel treeModel;
    SchemaTree2 tree;
    
    private JScrollPane scrollPane;

    private NoteFolderNode notesNode;

    private ErObjectTree relationshipsNode;

    private ViewListModel viewsNode;

    private TableListNode tablesNode;
    private KeyedIconItem rootNode;

    private DiagramEditor model;

}
