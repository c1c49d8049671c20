/*
 * A JTree for schema nodes that shows per-node popup menus and can expand and select a node given
 * as slash-separated text. The constructor installs the shared static renderer, an Alt+Down popup
 * binding, mouse, popup, will-expand and selection handlers, and type-ahead search, then selects
 * the root. The current selection is read through activeSelection, which starts as the empty
 * nodeSelection. showPopup asks a single selected node for its menu and falls back to defaultMenu.
 * Other helpers turn the selection into text of the form "a / b / c".
 */
package app.ui;

import com.jidesoft.swing.SearchableUtils;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SchemaTree2
    extends JTree
{
    /**
     * Created once in the static block and shared by every tree.
     */
    private static final TreeCellRenderer2 renderer;
    private WrappingPopupMenu defaultMenu;
    JFrame frame;
    ObjectSelection activeSelection;
    /**
     * Fixed at construction to an empty selection, and activeSelection starts out pointing at it.
     */
    final ObjectSelection nodeSelection;
    private FrameActionListener context;

    public SchemaTree2(WrappingPopupMenu defaultMenu, FrameActionListener context, TreeModel model)
    {
        // The one-argument constructor runs first, so defaultMenu and context are still null while
        // it installs its handlers.
        this(model);
        this.defaultMenu = defaultMenu;
        this.context = context;
    }

    public SchemaTree2(TreeModel model)
    {
        setModel(model);
        setCellRenderer(renderer);
        setShowsRootHandles(true);
        putClientProperty("JTree.lineStyle", "Angled");
        // activeSelection is set from this so that getSelection and showPopup have a selection to
        // read right after construction.
        nodeSelection = new ObjectSelection(this, new BaseTreeNode[0]);
        activeSelection = nodeSelection;
        PositionPopupAction popupAction = new PositionPopupAction(this);
        // Alt+Down is bound to PositionPopupAction.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK), popupAction);
        // The action object itself is the action-map key, which matches the value stored in the
        // input map.
        getActionMap().put(popupAction, popupAction);
        addMouseListener(new TreeMouseHandler(this));
        // The handler object is not kept here.
        new PopupMenuHandler(this, this);
        addTreeWillExpandListener(new LazyTreeExpandListener(this));
        addTreeSelectionListener(new TreeSelectionHandler(this));
        SearchableUtils.installSearchable(this);
        // If the root is null or the selection call throws, the exception is swallowed and the
        // tree starts with no selection.
        try
        {
            setSelectionPath(new TreePath(model.getRoot()));
        }
        catch (Exception e) {}
    }

    public void onSelectionChanged(ObjectSelection selection) {}

    public ObjectSelection getSelection()
    {
        return activeSelection;
    }

    /**
     * With a single node selected, its own menu is shown, or defaultMenu when that is null; any
     * other selection shows a menu with one disabled "select a single item" entry. Nothing appears
     * if the chosen menu is null, for example defaultMenu on a tree built with the one-argument
     * constructor.
     */
    protected void showPopup(int x, int y)
    {
        JPopupMenu menu;
        if (activeSelection.isSingle())
        {
            menu = activeSelection.getItem(0).getPopupMenu(this);
            if (menu == null)
            {
                menu = defaultMenu;
            }
        }
        else
        {
            menu = buildErrorMenu(new WrappingPopupMenu());
        }
        if (menu != null)
        {
            menu.show(this, x, y);
        }
    }

    public JPopupMenu buildErrorMenu(WrappingPopupMenu menu)
    {
        JMenuItem item = new AcceleratedMenuItem(Messages.get("CTree.itemSelectSingleItem", "Please Select a Single Item"));
        item.setEnabled(false);
        menu.add(item);
        return menu;
    }

    /**
     * Needs a selected node. It sends a synthetic key press so the tree's own key handling acts:
     * 37 (VK_LEFT) collapses an expanded node, and 39 (VK_RIGHT) expands a collapsed one.
     */
    public void toggleSelectedNode()
    {
        TreePath path = new TreePath(getSelectedNode().getPath());
        int keyCode;
        if (isExpanded(path))
        {
            keyCode = 37;
        }
        else
        {
            keyCode = 39;
        }
        dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, (new Date()).getTime(), 0, keyCode, '\uFFFF'));
    }

    public BaseTreeNode getSelectedNode()
    {
        TreePath selectionPath = getSelectionPath();
        if (selectionPath == null)
        {
            return null;
        }
        // Assumes the selected node is a BaseTreeNode; any other type makes the cast throw.
        return (BaseTreeNode)selectionPath.getLastPathComponent();
    }

    /**
     * Walks down from the root by slash-separated names. For example, "Root / Tables / EMP" gives
     * the trimmed tokens "Root", "Tables" and "EMP", and the first token must equal the root's
     * text or nothing happens. Each matched child is rebuilt if it is a TreeNodeContainer and its
     * path is expanded; the full matched path is then expanded and selected.
     */
    public void expandToPath(String pathText)
    {
        TreeNode node = (TreeNode)getModel().getRoot();
        ArrayList nodes = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(pathText, "/", false);
        if (tokenizer.hasMoreTokens())
        {
            String rootName = tokenizer.nextToken().trim();
            if (node.toString() != null && node.toString().equals(rootName))
            {
                nodes.add(node);
                while (tokenizer.hasMoreTokens())
                {
                    String childName = tokenizer.nextToken().trim();
                    // An unmatched name sets node to null, and findChild on a null parent returns
                    // null, so every later name is skipped and the selection stops at the last
                    // match.
                    node = findChild(node, childName);
                    if (node != null)
                    {
                        if (node instanceof TreeNodeContainer)
                        {
                            ((TreeNodeContainer)node).rebuild();
                        }
                        nodes.add(node);
                        expandPath(new TreePath(nodes.toArray(new Object[nodes.size()])));
                    }
                }
                TreePath path = new TreePath(nodes.toArray(new Object[nodes.size()]));
                expandPath(path);
                setSelectionPath(path);
            }
        }
    }

    protected TreeNode findChild(TreeNode parent, String name)
    {
        if (parent != null)
        {
            Enumeration children = parent.children();
            while (children.hasMoreElements())
            {
                TreeNode child = (TreeNode)children.nextElement();
                // strips a bracketed suffix such as " [abc]" before comparing
                String pattern = " \\[\\w*\\]";
                // Both sides are stripped, so a name "EMP [T]" matches a child shown as "EMP", and
                // the reverse also holds; the first equal child wins.
                String wanted = name.replaceAll(pattern, "");
                String childName = child.toString().replaceAll(pattern, "");
                if (childName != null && childName.equals(wanted))
                {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Needs a selection. It joins node texts with " / ": for the path DB, S, T it gives "DB / S /
     * T", or "S / T" when skipRoot is true, and a root-only path with skipRoot gives "".
     */
    public String getSelectedPathText(boolean skipRoot)
    {
        TreePath selectionPath = getSelectionPath();
        Object[] path = selectionPath.getPath();
        StringBuilder builder = new StringBuilder();
        if (path != null && path.length > 0)
        {
            for (int i = 0; i < path.length; ++i)
            {
                String text = path[i].toString();
                if (!skipRoot || i != 0)
                {
                    builder.append(text);
                    if (i < path.length - 1)
                    {
                        builder.append(" / ");
                    }
                }
            }
        }
        return builder.toString();
    }

    public JPopupMenu createPopupMenu()
    {
        return null;
    }

    /**
     * Compares with equals against each item of activeSelection, not nodeSelection.
     */
    protected boolean containsNode(BaseTreeNode node)
    {
        BaseTreeNode[] items = activeSelection.getItems();
        for (int i = 0; i < items.length; ++i)
        {
            BaseTreeNode item = items[i];
            if (item.equals(node))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no path exists at that row, because the exception from the null path is
     * caught, and also when the node is not a BaseTreeNode.
     */
    public BaseTreeNode getNodeAtRow(int row)
    {
        try
        {
            return (BaseTreeNode)getPathForRow(row).getLastPathComponent();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public FrameActionListener getContext()
    {
        return context;
    }

    public void onNodeAction(BaseTreeNode node) {}

    public void setFrame(JFrame frame)
    {
        this.frame = frame;
    }

    public JFrame getFrame()
    {
        return frame;
    }

    static 
    {
        renderer = new TreeCellRenderer2();
    }
}
