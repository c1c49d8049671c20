/*
 * Shows script files and folders in a Swing tree backed by a CFSTreeModel, opens them through the
 * frame context on Enter or node action, and moves entries by drag and drop. A drag starts from a
 * file, category folder or mount node and carries only that node's File. A drop onto a category
 * folder or the file system root looks the File up with the recursive findNodeByFile search,
 * removes its node from the model and re-expands the target. Opening is requested from the context
 * as action commands rather than done here. The static popup builder takes any SchemaTree2, so it
 * is not tied to this class.
 */
package com.torsalor.datastudio.schematree;

import com.torsalor.datastudio.options.OptionSettings;
import com.common.ui.tree.filesystem.CFSTreeModel;
import com.common.ui.tree.filesystem.CTreeFSRootNode;
import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.common.ui.tree.filesystem.CategoryFolderNode;
import com.common.ui.tree.filesystem.CompareSelectionAction;
import com.common.ui.tree.filesystem.DeleteSelectionAction;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.ui.BaseTreeNode;
import app.ui.FrameActionListener;
import app.ui.DialogUtils;
import app.ui.Messages;
import app.ui.SchemaTree2;
import app.ui.TreeNodeContainer;
import app.ui.VersionControlMenu;
import app.ui.WrappingPopupMenu;

/**
 * Tree of script files and folders with drag and drop support.
 */
public class ScriptTree extends SchemaTree2 implements DragGestureListener, DragSourceListener, DropTargetListener {

    public ScriptTree(WrappingPopupMenu rootPopupMenu, FrameActionListener context) {
        // getTreeModel casts getModel() to CFSTreeModel, so it depends on this model staying
        // installed; setOwner links the model back to this tree.
        super(rootPopupMenu, context, new CFSTreeModel());
        getTreeModel().setOwner(this);
        // drag source for the selected node
        DragSource dragSource = DragSource.getDefaultDragSource();
        // Gestures may start copy or move drags, but the drop target below accepts only moves, and
        // every drag-source callback in this class has an empty body.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        // drop target for moving files
        new DropTarget(this, DnDConstants.ACTION_MOVE, this);

        AbstractAction keyAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Enter does nothing without a selection; a file node is opened through the
                // context with TREE_SCRIPT_OPEN, and any other node is expanded or collapsed.
                if (getSelectedNode() != null) {
                    if(getSelectedNode() instanceof CTreeFileNode) {
                        ActionEvent evt = new ActionEvent(this,
                                                          0,
                                                          "TREE_SCRIPT_OPEN");
                        getContext().actionPerformed(evt);
                    } else {
                        toggleSelectedNode();
                    }
                }
            }
        };

        // Binding the action to the tree:
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), keyAction);
        // The action object itself is the key in both maps, so the Enter entry in the
        // focused-state input map resolves to this same action.
        getActionMap().put(keyAction, keyAction);
    }

    public CFSTreeModel getTreeModel() {
        return (CFSTreeModel)getModel();
    }

    @Override
    public void onNodeAction(BaseTreeNode selnode) {
        // The reuseeditor option, false when unset, selects TREE_SCRIPT_OPEN_IN_CURRENT instead of
        // TREE_SCRIPT_OPEN.
        boolean b = OptionSettings.getPropertyBool("querywindow.reuseeditor", false);
        
        getContext().actionPerformed(new ActionEvent(this,
                                                     0,
                                                     b ? "TREE_SCRIPT_OPEN_IN_CURRENT" :
                                                     "TREE_SCRIPT_OPEN"));
    }

    /**
     * Returns the selection path text excluding the last element
     * @return parent path
     */
    public String getParentPathText() {
        // Needs a selection, because getSelectionPath() is null otherwise. Every element but the
        // last is joined, e.g. a path Root, Scripts, a.sql gives "Root / Scripts"; a one-element
        // path gives an empty string.
        Object[] objs = getSelectionPath().getPath();
        StringBuilder buffer = new StringBuilder("");
        if(objs != null) {
            if(objs.length > 0) {
                for(int i = 0; i < objs.length - 1; i++) {
                    String temp = objs[i].toString();
                    buffer.append(temp);
                    // i < length - 2 stops the separator after the last kept element, which sits
                    // at index length - 2.
                    if(i < objs.length - 2) buffer.append(" / ");
                }
            }
        }
        return buffer.toString();
    }

    @Override
    public String getSelectedPathText(boolean bOmitRoot1stLevel) {
        // Same selection precondition as getParentPathText. With the flag set, index 0 is skipped
        // before its separator is added, so Root, Scripts, a.sql gives "Scripts / a.sql"; without
        // it, "Root / Scripts / a.sql".
        Object[] objs = getSelectionPath().getPath();
        StringBuilder buffer = new StringBuilder("");
        if(objs != null) {
            if(objs.length > 0) {
                for(int i = 0; i < objs.length; i++) {
                    String temp = objs[i].toString();
                    if(bOmitRoot1stLevel && i == 0) 
                        continue;
                    else
                        buffer.append(temp);
                    if(i < objs.length - 1) buffer.append(" / ");
                }
            }
        }
        return buffer.toString();
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent event) {
        BaseTreeNode selNode = getSelectedNode();
        // Tested first, so these nodes never start a drag whatever other types they also match; of
        // the rest only file, category folder and mount nodes start one, each with its backing
        // File.
        if(selNode instanceof DirScriptFileNode) return;

        if(selNode instanceof CTreeFileNode) {
            startFileDrag(event, selNode, ((CTreeFileNode)selNode).getFile());
        } else if(selNode instanceof CTreeFolderNode) {
            // folders are not dragged
        } else if(selNode instanceof CategoryFolderNode) {
            startFileDrag(event, selNode, ((CategoryFolderNode)selNode).getFile());
        } else if(selNode instanceof CTreeMountNode) {
            startFileDrag(event, selNode, ((CTreeMountNode)selNode).getMount().getFile());
        }
    }


    protected void startFileDrag(DragGestureEvent event, Object parentNode, File file) {
        InputEvent iev = event.getTriggerEvent();
        SchemaTreeDnD draggedData = new SchemaTreeDnD(null, getParentPathText(), getSelectedPathText(false), "");
        draggedData.setAltKey(iev.isAltDown());
        FileTransferable conSrcTransferable = new FileTransferable(file);
        
        // Only the File travels in the transferable; the drag uses the default move cursor and
        // reports to this tree's empty drag-source callbacks.
        event.startDrag(DragSource.DefaultMoveDrop, conSrcTransferable, this);
    }

    /*
     * Moves the dropped file into the folder under the drop location.
     */
    @Override
    public void drop(DropTargetDropEvent event) {
        try {
            Transferable t = null;
            String fileUri = null;
            t = event.getTransferable();
            // The data must be a List under the string flavor; its first element's text becomes
            // the file path, and an empty list, other data or an unsupported flavor leave fileUri
            // null and end the drop without accepting it.
            if(event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                Object data = t.getTransferData(DataFlavor.stringFlavor);
                if(data instanceof List) {
                    List dataList = (List)data;
                    if(dataList.size() > 0)
                        fileUri = dataList.get(0).toString();
                }
            }
            
            if(fileUri == null) return;
            Point loc = event.getLocation();
            
            // getPathForLocation returns null when the drop point is not on a row; the resulting
            // NullPointerException is caught below and the drop is ignored.
            TreePath selPath = getPathForLocation(loc.x, loc.y);
            BaseTreeNode selNode = (BaseTreeNode)selPath.getLastPathComponent();

            // Only a category folder or the file system root can receive the file; any other node
            // returns without accepting.
            if(selNode instanceof CategoryFolderNode) {
                moveNodeTo(fileUri, selNode);
            } else if(selNode instanceof CTreeFSRootNode) {
                moveNodeTo(fileUri, selNode);
            } else
                return;
            
            // Accepted after moveNodeTo returns, including when it only showed an error message.
            event.acceptDrop(DnDConstants.ACTION_MOVE);
            
        } catch(NullPointerException e) {
            return;
        } catch(Exception e) {
            // Other failures, such as UnsupportedFlavorException, IOException or a row object that
            // is not a BaseTreeNode, are printed and the drop is left unaccepted.
            e.printStackTrace();
        }
    }

    /**
     * All drag-source and drop-target callbacks from here down have empty bodies; drop is the only
     * one with behaviour.
     */
    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dsde) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /*
     * Moves the node of the given file to the destination node,
     * or shows an error message if that is not possible.
     */
    protected void moveNodeTo(String fileUri, BaseTreeNode destNode) {
        CFSTreeModel treeModel = getTreeModel();
        File f = new File(fileUri);
        // The dropped text is used directly as a file path and searched from the model's root
        // container.
        BaseTreeNode src = findNodeByFile(treeModel.getRootContainer(), f);
        // Fails when no node has that File or when src.acceptsChild(destNode) is false; the
        // message then formats src, which is null in the first case.
        if(src == null || !src.acceptsChild(destNode)) {
            String message = Messages.getFormatted("ScriptTree.Msg-MoveFailed" , "Unable to move <b>{0}</b>", src);
            DialogUtils.showErrorMessage(this, "<html>" + message + "</html>");
        } else {
            // The source node is removed from the model and the destination marked changed;
            // collapsing then expanding its path makes the tree show its children again.
            treeModel.removeNode(src);
            TreeNode[] path = destNode.getPath();
            treeModel.fireNodeChanged(destNode);
            TreePath tp = new TreePath(path);
            collapsePath(tp);
            expandPath(tp);
        }
    }

    /**
     * @param rootNode root node to search
     * @param parentFile parent file name
     * @return corresponding tree node in order to parent file name
     */
    private static BaseTreeNode findNodeByFile(BaseTreeNode rootNode, File parentFile) {

        // Depth-first search in child order. A category folder or mount node whose File equals the
        // target is returned before its children are searched, the file system root is only
        // descended into, and any other node type ends its branch with null. File.equals compares
        // abstract paths, so a relative and an absolute path to the same file do not match.
        if(rootNode instanceof CategoryFolderNode) {
            if(parentFile.equals(((CategoryFolderNode)rootNode).getFile()))
                return rootNode;
        }
        else if(rootNode instanceof CTreeMountNode) {
            File f = ((CTreeMountNode)rootNode).getMount().getFile();
            if(parentFile.equals(f)) {
                return rootNode;
            }
        } else if(!(rootNode instanceof CTreeFSRootNode))
            return null;

        // Every node reaching this line is cast to TreeNodeContainer; children that are not
        // BaseTreeNode are skipped.
        ArrayList<?> cList = ((TreeNodeContainer)rootNode).getChildren();
        if(cList != null) {
            int listSize = cList.size();
            for(int i = 0; i < listSize; i++) {
                Object tmp = cList.get(i);
                if(!(tmp instanceof BaseTreeNode))
                    continue;

                BaseTreeNode node = findNodeByFile((BaseTreeNode)tmp, parentFile);
                if(node != null)
                    return node;
            }
        }
        return null;
    }


    @Override
    public JPopupMenu buildErrorMenu(WrappingPopupMenu popupMenu) {
        // The error menu gets the same items as the shared popup menu.
        return buildPopupMenu(this, popupMenu);
    }

    /**
     * Appends to the given menu and returns that same object, in this order: compare, separator,
     * version-control items, delete, separator, refresh.
     */
    public static JPopupMenu buildPopupMenu(SchemaTree2 tree, WrappingPopupMenu popupMenu) {
        popupMenu.add(new CompareSelectionAction(tree));
        popupMenu.addSeparator(); 
        VersionControlMenu.addVersionItems(tree, popupMenu);
        popupMenu.add(new DeleteSelectionAction(tree));
        popupMenu.addSeparator(); 
        popupMenu.add(new RefreshMultipleAction(tree));
        return popupMenu;
    }

}
