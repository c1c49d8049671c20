/*
 * Shows connection registrations, database objects and script files as a Swing tree with a hidden
 * root. Users can open scripts, find nodes by a '/'-separated path, drag objects out, and copy or
 * move registration files between folders by drag and drop. The constructor wires one
 * SchemaTreeModel, a drag gesture recognizer and a drop target to this same component, so
 * dragGestureRecognized starts drags and drop handles what lands on the tree. A drag packs the
 * selected node's name, its ancestor path from pathString and its selected path text into a
 * SchemaTreeDnD, which drop reads back to find the file to copy. Path lookups rebuild container
 * nodes as they descend so children are current before the next segment is matched.
 */
package com.torsalor.datastudio.schematree;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.db2.DB2ColumnNode;
import com.torsalor.datastudio.schematree.db2.DB2FunctionNode;
import com.torsalor.datastudio.schematree.db2.DB2IndexNode;
import com.torsalor.datastudio.schematree.db2.DB2ParameterNode;
import com.torsalor.datastudio.schematree.db2.DB2ProcedureNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.db2.DB2TableNode;
import com.torsalor.datastudio.schematree.db2.DB2ViewNode;
import com.torsalor.datastudio.schematree.generic.GenColumnNode;
import com.torsalor.datastudio.schematree.generic.GenSchemaNode;
import com.torsalor.datastudio.schematree.generic.GenTableNode;
import com.torsalor.datastudio.schematree.informix.InfColumnNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.informix.InfFunctionNode;
import com.torsalor.datastudio.schematree.informix.InfIndexNode;
import com.torsalor.datastudio.schematree.informix.InfProcedureNode;
import com.torsalor.datastudio.schematree.informix.InfTableNode;
import com.torsalor.datastudio.schematree.informix.InfViewNode;
import com.torsalor.datastudio.schematree.mysql.MyColumnNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyIndexNode;
import com.torsalor.datastudio.schematree.mysql.MyTableNode;
import com.torsalor.datastudio.schematree.oracle.OraColumnNode;
import com.torsalor.datastudio.schematree.oracle.OraFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraIndexNode;
import com.torsalor.datastudio.schematree.oracle.OraPackFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraPackProcedureNode;
import com.torsalor.datastudio.schematree.oracle.OraParameterNode;
import com.torsalor.datastudio.schematree.oracle.OraProcedureNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.oracle.OraTableNode;
import com.torsalor.datastudio.schematree.oracle.OraViewNode;
import com.torsalor.datastudio.schematree.postgresql.PGColumn73Node;
import com.torsalor.datastudio.schematree.postgresql.PGColumnNode;
import com.torsalor.datastudio.schematree.postgresql.PGDatabaseNode;
import com.torsalor.datastudio.schematree.postgresql.PGFunctionNode;
import com.torsalor.datastudio.schematree.postgresql.PGIndexNode;
import com.torsalor.datastudio.schematree.postgresql.PGTableNode;
import com.torsalor.datastudio.schematree.postgresql.PGView73Node;
import com.torsalor.datastudio.schematree.postgresql.PGViewNode;
import com.torsalor.datastudio.schematree.sqlserver.MSColumnNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSFunctionNode;
import com.torsalor.datastudio.schematree.sqlserver.MSIndexNode;
import com.torsalor.datastudio.schematree.sqlserver.MSParameterNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProcedureNode;
import com.torsalor.datastudio.schematree.sqlserver.MSTableNode;
import com.torsalor.datastudio.schematree.sqlserver.MSViewNode;
import com.torsalor.datastudio.schematree.sybase.SybaseColumnNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseIndexNode;
import com.torsalor.datastudio.schematree.sybase.SybaseParameterNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProcedureNode;
import com.torsalor.datastudio.schematree.sybase.SybaseTableNode;
import com.torsalor.datastudio.schematree.sybase.SybaseViewNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyColumnNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyIndexNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyParameterNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProcedureNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyTableNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyViewNode;
import com.common.ui.tree.filesystem.CompareSelectionAction;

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
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.ui.AcceleratedMenuItem;
import app.ui.ActionMenu;
import app.ui.BaseTreeNode;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.FileUtils2;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.SchemaTree2;
import app.ui.ServiceLogger;
import app.ui.TreeNodeContainer;
import app.ui.WrappingPopupMenu;

/**
 * This is a graphic tree representation of the currently connected database,
 * showing all of the entities contained within it.
 */
@SuppressWarnings("serial")
public class SchemaTree extends SchemaTree2 implements DragGestureListener,
		DragSourceListener, DropTargetListener {

	/**
	 * Used only by drop, which logs any exception raised while handling a drop instead of letting
	 * it escape from the handler.
	 */
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * Constructor
	 */
	public SchemaTree(WrappingPopupMenu menu, FrameActionListener context,
			boolean expandRoots) {
		// The model is built from the context's frame inside the super call, so it has to be
		// fetched back through getModel before this tree can be handed to it.
		super(menu, context, new SchemaTreeModel(context.getFrame()));

		// Initialize
		SchemaTreeModel m = (SchemaTreeModel) this.getModel();
		// The cast holds because the model was created as a SchemaTreeModel in the super call
		// above.
		m.addNode(this);

		// DnD for Source, DnD for Target
		DragSource ds = DragSource.getDefaultDragSource();
		// Makes this tree a drag source: a drag gesture over it calls dragGestureRecognized, and
		// the listener passed last also receives the drag-source events, which this class leaves
		// empty.
		ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE,
				this);

		// The DropTarget attaches itself to this component with this tree as listener, so drops
		// arrive in drop and no field is needed to keep it.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

		// With the root hidden, its children are the outermost rows; expandRootNodes expands the
		// root so they show.
		this.setRootVisible(false);

		// Enter opens a selected script file, other nodes are toggled
		String actionEnter = "ACTION_ENTER";
		// Enter on a script file sends TREE_SCHEMA_OPEN to the context directly, without reading
		// the option that onNodeAction uses; any other selected node is toggled, and with no
		// selection nothing happens.
		AbstractAction enterAction = new AbstractAction(actionEnter) {
			public void actionPerformed(ActionEvent e) {
				if (getSelectedNode() != null) {
					// If a file is selected, execute the default action
					if (getSelectedNode() instanceof DirScriptFileNode) {
						ActionEvent openEvent = new ActionEvent(this, 0,
								"TREE_SCHEMA_OPEN");
						FrameActionListener context = getContext();
						context.actionPerformed(openEvent);						
					} else {
						toggleSelectedNode();
					}
				}
			}
		};

		// Done only when asked, so a caller can build the tree collapsed; expandRootNodes casts
		// the root and its children, so the model must already hold DirTopNode and DirRootNode
		// nodes.
		if (expandRoots) {
			expandRootNodes();
		}

		// Binding Enter in the focused input map replaces the tree's default Enter handling with
		// the action registered under actionEnter in the action map.
		getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				actionEnter);

		getActionMap().put(actionEnter, enterAction);

		InputMap im = this.getInputMap();
		// These keystrokes are mapped to "none", a name this class registers no action under, so
		// they do nothing in this tree and any default bindings for them are overridden.
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), "none");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK), "none");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK), "none");
	}

	/**
	 * Expands the root and then each direct child, one level only; every child of the root must be
	 * a DirRootNode or the cast throws ClassCastException.
	 */
	private void expandRootNodes() {
		DirTopNode root = (DirTopNode) this.getModel().getRoot();
		this.expandPath(new TreePath(root.getPath()));

		for (Enumeration e = root.children(); e.hasMoreElements();) {
			DirRootNode node = (DirRootNode) e.nextElement();
			this.expandPath(new TreePath(node.getPath()));
		}
	}
	
	/**
	 * Acts only on script file nodes: the option querywindow.reuseeditor, false when unset, picks
	 * TREE_SCHEMA_OPEN_IN_CURRENT when true and TREE_SCHEMA_OPEN otherwise. Other node types are
	 * ignored.
	 */
	@Override
	public void onNodeAction(BaseTreeNode node) {
		if (node instanceof DirScriptFileNode) {
			boolean inplace = OptionSettings.getPropertyBool("querywindow.reuseeditor", false);
			this.getContext().actionPerformed(new ActionEvent(this, 0, inplace?"TREE_SCHEMA_OPEN_IN_CURRENT":"TREE_SCHEMA_OPEN"));
		}
	}

	/**
	 * Returns the string without its first path segment.
	 */
	public static final String stripLeadingSegment(String path) {
		// Null and empty input come back unchanged, as does a string with no '/'. Example: "Conn /
		// Db / T" has its first '/' at index 5, so substring(6) gives " Db / T" and trim returns
		// "Db / T".
		if (path == null || path.length() == 0)
			return path;

		try {
			int pos = path.indexOf("/");
			if (pos < 0) {
				return path;
			}
			return path.substring(pos + 1).trim();
		} catch (Exception e) {
			return path;
		}
	}

	/**
	 * Joins the labels of the selected node's ancestors with " / ", leaving out the selected node
	 * itself. Example: a selection path Root, Conn, Db, T gives "Root / Conn / Db", and a one-node
	 * path gives an empty string. A selection must exist, since getSelectionPath returns null when
	 * nothing is selected.
	 */
	public String pathString() {
		TreePath path = this.getSelectionPath();
		Object[] pathObject = path.getPath();

		StringBuilder sb = new StringBuilder("");

		if (pathObject != null && pathObject.length > 0) {
			// The loop stops one short of the end to skip the selected node, and the separator is
			// added only between items, so none trails.
			for (int i = 0; i < pathObject.length - 1; i++) {
				Object ancestor = pathObject[i];
				sb.append(ancestor.toString());
				if (i < pathObject.length - 2) {
					sb.append(" / ");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Expands the tree along a '/'-separated path, rebuilding the container
	 * nodes on the way, and selects the nodes found.
	 */
	@Override
	public void expandToPath(String pathString) {
		// rootNode doubles as the cursor: after each segment it is set to the node just matched,
		// so the next findChild searches that node's children.
		TreeNode rootNode = (TreeNode) this.getModel().getRoot();

		ArrayList<TreeNode> expandList = new ArrayList<TreeNode>();
		// StringTokenizer drops empty segments, so "a//b" yields two tokens. Each token is
		// trimmed, so paths written in the " / " form that pathString builds still match node
		// labels.
		StringTokenizer toker = new StringTokenizer(pathString, "/", false);

		ArrayList<String> items = new ArrayList<String>();
		while (toker.hasMoreTokens()) {
			String token = toker.nextToken();
			items.add(token.trim());
		}
		if (items.size() <= 0) {
			return;
		}

		// Check that the root matches
		String entry = items.get(0);
		// The first segment must equal the root's label exactly; otherwise nothing is expanded or
		// selected.
		if (rootNode.toString() == null || !rootNode.toString().equals(entry)) {
			return;
		}

		expandList.add(rootNode);
		for (int i = 1; i < items.size(); i++) {
			TreeNode current = null;
			entry = items.get(i);

			current = findChild(rootNode, entry);
			rootNode = current;
			if (current != null) {
				// Each matched container except the one for the last segment is rebuilt before the
				// next segment is searched, so its children are current; the final node is neither
				// rebuilt nor expanded, only selected.
				if (current instanceof TreeNodeContainer && (i < items.size() - 1)) {
					TreeNodeContainer br = (TreeNodeContainer) current;
					br.rebuild();
				}

				expandList.add(current);
				// The path grows by one node per matched segment and is expanded for every segment
				// but the last. Example: "Root/Conn/Db/T" rebuilds and expands Conn and Db, then
				// selects Root, Conn, Db, T.
				TreePath path = new TreePath(expandList.toArray(new Object[expandList.size()]));
				if (i < items.size() - 1) {
					this.expandPath(path);
				}
			}
		}

		// The selection covers only the nodes that were matched, since a segment with no match
		// adds nothing to the list.
		TreePath dst = new TreePath(expandList.toArray(new Object[expandList.size()]));
		this.setSelectionPath(dst);
	}

	/**
	 * Walks from the root matching one '/' segment per level, like expandToPath, but tokens are
	 * not trimmed, so each segment must equal the node label exactly, spaces included. Every
	 * matched container, the last included, is rebuilt; nothing is expanded or selected. Returns
	 * the node for the last segment, or null when there are no segments, when the first segment
	 * differs from the root label, or when the path names only the root.
	 */
	public Object findNodeByPath(String pathString) {
		TreeNode rootNode = (TreeNode) this.getModel().getRoot();
		TreeNode fetchNode = null;
		StringTokenizer toker = new StringTokenizer(pathString, "/", false);

		if (toker.countTokens() <= 0) {
			return null;
		}

		String entry = toker.nextToken();
		if (rootNode.toString() == null || !rootNode.toString().equals(entry)) {
			return null;
		}
		while (toker.hasMoreTokens()) {
			fetchNode = findChild(rootNode, toker.nextToken());
			if (fetchNode != null && fetchNode instanceof TreeNodeContainer) {
				TreeNodeContainer br = (TreeNodeContainer) fetchNode;
				br.rebuild();
			}
			rootNode = fetchNode;
		}
		return fetchNode;
	}

	/**
	 * Called whenever user begins to drag the tree.
	 * 
	 * @see java.awt.dnd.DragGestureListener#dragGestureRecognized
	 */
	public void dragGestureRecognized(DragGestureEvent evt) {
		// Kept so the Alt key state at the start of the drag can be stored in the transfer data.
		InputEvent nativeEvt = evt.getTriggerEvent();

		BaseTreeNode selectDirTreeNode = this.getSelectedNode();
		// For the nodes that reach the end of this method serverId is still empty here, so the
		// identifier passed on ends up equal to objectId.
		String serverId = "";
		String objectId = null;
		// With no selection there is nothing to drag and no drag is started.
		if (selectDirTreeNode == null) {
			return;
		} else if (selectDirTreeNode instanceof DirConnectionNode) {	// Connection
			DirConnectionNode serverNode = (DirConnectionNode) selectDirTreeNode;
			serverId = serverNode.getFile().getAbsolutePath();
			
        	// A connection drag carries the connection name, the ancestor path, the selected path
        	// text and the registration file path, which drop reads back to locate the file to
        	// copy or move.
        	SchemaTreeDnD dnd = new SchemaTreeDnD(serverNode._name, pathString(), this.getSelectedPathText(false), serverNode.filePath);            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof MSDatabaseNode) {
			MSDatabaseNode dbNode = (MSDatabaseNode) selectDirTreeNode;
			
			// Database nodes of each supported kind send their label as the name and an empty
			// string in the place where the connection branch passes its file path.
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof InfDatabaseNode) {
			InfDatabaseNode dbNode = (InfDatabaseNode) selectDirTreeNode;
			
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof MyDatabaseNode) {
			MyDatabaseNode dbNode = (MyDatabaseNode) selectDirTreeNode;
			
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof PGDatabaseNode) {
			PGDatabaseNode dbNode = (PGDatabaseNode) selectDirTreeNode;
			
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof SybaseDatabaseNode) {
			SybaseDatabaseNode dbNode = (SybaseDatabaseNode) selectDirTreeNode;
			
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof SyAnyDatabaseNode) {
			SyAnyDatabaseNode dbNode = (SyAnyDatabaseNode) selectDirTreeNode;
			
			SchemaTreeDnD dnd = new SchemaTreeDnD(dbNode.toString(), pathString(), this.getSelectedPathText(false), "");            
            SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

            evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
            return;
		} else if (selectDirTreeNode instanceof DirScriptFileNode) {
			SchemaTreeDnD dnd = new SchemaTreeDnD(objectId, pathString(), this.getSelectedPathText(false), serverId);
			dnd.setAltKey(nativeEvt.isAltDown());
			
            DirScriptFileNode fileNode = (DirScriptFileNode) selectDirTreeNode;
            // A script file is dragged as a FileTransferable wrapping its file rather than as a
            // SchemaTreeDnDTransferable.
            FileTransferable ft = new FileTransferable(fileNode.getFile());

            evt.startDrag(DragSource.DefaultMoveDrop, ft, this);

			return;
		/* START OF COMPONENT NODES */ 			
		} else if (selectDirTreeNode instanceof DB2SchemaNode) {
			// Component nodes only set objectId and fall through to the shared code at the end.
			// The checks run in order, so a node matching more than one listed type takes the
			// first branch.
			DB2SchemaNode treeNode = (DB2SchemaNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof GenSchemaNode) {
			GenSchemaNode treeNode = (GenSchemaNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraSchemaNode) {
			OraSchemaNode treeNode = (OraSchemaNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2ColumnNode) {
			DB2ColumnNode treeNode = (DB2ColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof GenColumnNode) {
			GenColumnNode treeNode = (GenColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfColumnNode) {
			InfColumnNode treeNode = (InfColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MyColumnNode) {
			MyColumnNode treeNode = (MyColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraColumnNode) {
			OraColumnNode treeNode = (OraColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGColumnNode) {
			PGColumnNode treeNode = (PGColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGColumn73Node) {
			PGColumn73Node treeNode = (PGColumn73Node) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSColumnNode) {
			MSColumnNode treeNode = (MSColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseColumnNode) {
			SybaseColumnNode treeNode = (SybaseColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyColumnNode) {
			SyAnyColumnNode treeNode = (SyAnyColumnNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2TableNode) {
			DB2TableNode treeNode = (DB2TableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof GenTableNode) {
			GenTableNode treeNode = (GenTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfTableNode) {
			InfTableNode treeNode = (InfTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MyTableNode) {
			MyTableNode treeNode = (MyTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraTableNode) {
			OraTableNode treeNode = (OraTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGTableNode) {
			PGTableNode treeNode = (PGTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSTableNode) {
			MSTableNode treeNode = (MSTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseTableNode) {
			SybaseTableNode treeNode = (SybaseTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyTableNode) {
			SyAnyTableNode treeNode = (SyAnyTableNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2ViewNode) {
			DB2ViewNode treeNode = (DB2ViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfViewNode) {
			InfViewNode treeNode = (InfViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraViewNode) {
			OraViewNode treeNode = (OraViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGViewNode) {
			PGViewNode treeNode = (PGViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGView73Node) {
			PGView73Node treeNode = (PGView73Node) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSViewNode) {
			MSViewNode treeNode = (MSViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseViewNode) {
			SybaseViewNode treeNode = (SybaseViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyViewNode) {
			SyAnyViewNode treeNode = (SyAnyViewNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2ProcedureNode) {
			DB2ProcedureNode treeNode = (DB2ProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfProcedureNode) {
			InfProcedureNode treeNode = (InfProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraProcedureNode) {
			OraProcedureNode treeNode = (OraProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraPackProcedureNode) {
			OraPackProcedureNode treeNode = (OraPackProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSProcedureNode) {
			MSProcedureNode treeNode = (MSProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseProcedureNode) {
			SybaseProcedureNode treeNode = (SybaseProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyProcedureNode) {
			SyAnyProcedureNode treeNode = (SyAnyProcedureNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2FunctionNode) {
			DB2FunctionNode treeNode = (DB2FunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfFunctionNode) {
			InfFunctionNode treeNode = (InfFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraFunctionNode) {
			OraFunctionNode treeNode = (OraFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraPackFunctionNode) {
			OraPackFunctionNode treeNode = (OraPackFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGFunctionNode) {
			PGFunctionNode treeNode = (PGFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGFunctionNode) {
			PGFunctionNode treeNode = (PGFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSFunctionNode) {
			MSFunctionNode treeNode = (MSFunctionNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2ParameterNode) {
			DB2ParameterNode treeNode = (DB2ParameterNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraParameterNode) {
			OraParameterNode treeNode = (OraParameterNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSParameterNode) {
			MSParameterNode treeNode = (MSParameterNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseParameterNode) {
			SybaseParameterNode treeNode = (SybaseParameterNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyParameterNode) {
			SyAnyParameterNode treeNode = (SyAnyParameterNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof DB2IndexNode) {
			DB2IndexNode treeNode = (DB2IndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof OraIndexNode) {
			OraIndexNode treeNode = (OraIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MSIndexNode) {
			MSIndexNode treeNode = (MSIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SybaseIndexNode) {
			SybaseIndexNode treeNode = (SybaseIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof SyAnyIndexNode) {
			SyAnyIndexNode treeNode = (SyAnyIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof PGIndexNode) {
			PGIndexNode treeNode = (PGIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof MyIndexNode) {
			MyIndexNode treeNode = (MyIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		} else if (selectDirTreeNode instanceof InfIndexNode) {
			InfIndexNode treeNode = (InfIndexNode) selectDirTreeNode;
			objectId = treeNode.getObjectName();
		/* END OF COMPONENT NODES */ 			
		} else if (selectDirTreeNode instanceof BaseTreeNode) {
			// Any other node is identified by its label; since getSelectedNode returns a
			// BaseTreeNode, this branch catches every node type not matched above.
			objectId = selectDirTreeNode.toString();
		}

		// A node whose object name or label is null starts no drag.
		if (objectId != null) {
			serverId += objectId;
		} else {
			return;
		}

		// Shared payload for all nodes that fall through: object name, ancestor path, selected
		// path text and the identifier. The Alt flag is set before wrapping so it travels with the
		// data passed to startDrag.
		SchemaTreeDnD dnd = new SchemaTreeDnD(objectId, pathString(), this.getSelectedPathText(false), serverId);
		dnd.setAltKey(nativeEvt.isAltDown());
		
		SchemaTreeDnDTransferable fdt = new SchemaTreeDnDTransferable(dnd);

		// Transfer the object
		evt.startDrag(DragSource.DefaultMoveDrop, fdt, this);
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragEnter
	 */
	public void dragEnter(DragSourceDragEvent e) {}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragOver
	 */
	public void dragOver(DragSourceDragEvent e) {}

	/**
	 * @see java.awt.dnd.DragSourceListener#dropActionChanged
	 */
	public void dropActionChanged(DragSourceDragEvent e) {}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragExit
	 */
	public void dragExit(DragSourceEvent e) {}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragDropEnd
	 */
	public void dragDropEnd(DragSourceDropEvent e) {}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragEnter(DropTargetDragEvent)
	 */
	public void dragEnter(DropTargetDragEvent e) {}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragOver(DropTargetDragEvent)
	 */
	public void dragOver(DropTargetDragEvent e) {}

	/**
	 * @see java.awt.dnd.DropTargetListener#dropActionChanged(DropTargetDragEvent)
	 */
	public void dropActionChanged(DropTargetDragEvent e) {}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragExit(DropTargetEvent)
	 */
	public void dragExit(DropTargetEvent e) {}

	/**
	 * @see java.awt.dnd.DropTargetListener#drop
	 */
	public void drop(DropTargetDropEvent evt) {
		// Acts only when the current selection is a connection node and the pointer is over a
		// folder or root node. It copies the file named by the dropped data into that folder and
		// refreshes the folder. For a move it also disconnects and removes the source node and
		// deletes the source file.
		try {
			DataFlavor d = DataFlavor.stringFlavor;

			Transferable tr = evt.getTransferable();
			String filePath = "";
			// Flavors are tried in order: the local SchemaTreeDnD flavor, its non-local
			// counterpart, then plain text, where a String is used as is and for a List its first
			// element's text is used.
			if (evt.isDataFlavorSupported(SchemaTreeDnDTransferable.localFlavor)) {
				SchemaTreeDnD dnd = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.localFlavor);
				filePath = dnd.getFilePath();
			} else if (evt.isDataFlavorSupported(SchemaTreeDnDTransferable.nonLocalFlavor)) {
				SchemaTreeDnD dnd = (SchemaTreeDnD) tr.getTransferData(SchemaTreeDnDTransferable.nonLocalFlavor);				
				filePath= dnd.getFilePath();
			} else if (evt.isDataFlavorSupported(d)) {
				Object data = tr.getTransferData(d);
				if (data instanceof String) {
					filePath = (String) data;
				} else if (data instanceof List) {
					List list = (List) data;
					if (list != null && list.size() > 0) {
						filePath = list.get(0).toString();
					}
				}
			}
			// Without a path the method returns before acceptDrop or rejectDrop is called.
			if (filePath == null || filePath.length() == 0)
				return;

			// The drop is accepted for copy or move before source and target are checked; the
			// action the user chose then decides whether the source is removed afterwards and
			// which word the messages show.
			evt.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

			int action = evt.getDropAction();
			String actionText = "Copy";
			boolean isMove = false;
			if (action == DnDConstants.ACTION_MOVE) {
				actionText = "Move";
				isMove = true;
			}

			Point loc = evt.getLocation();
			// The target is the row under the pointer, while the source is whatever node is
			// selected in this tree when the drop happens.
			TreePath targetPath = this.getPathForLocation(loc.x, loc.y);
			TreePath sourcePath = this.getSelectionPath();

			File sourceFile = new File(filePath);

			if (sourceFile.exists() && targetPath != null && sourcePath != null) {
				Object sourceNode = sourcePath.getLastPathComponent();
				// Only a connection node as the selection is handled; anything else ends the
				// method here.
				if (sourceNode == null || !(sourceNode instanceof DirConnectionNode)) {
					return;
				}
				DirConnectionNode connectionNode = (DirConnectionNode) sourceNode;
				Object o = targetPath.getLastPathComponent();
				// Only DirFolderNode and DirRootNode targets go on; the cast below requires both
				// to be TreeNodeContainer so the target can be rebuilt.
				if (o == null || !((o instanceof DirFolderNode) || (o instanceof DirRootNode))) {
					// Each rejectDrop call is wrapped so an exception from it cannot escape; the
					// method returns either way.
					try {
						evt.rejectDrop();
					} catch (Exception e) {}
					return;
				}
				TreeNodeContainer container = (TreeNodeContainer) o;
				
				File targetDir = null;
				if (o instanceof DirFolderNode) {
					DirFolderNode dirNode = (DirFolderNode) o;
					targetDir = dirNode.getFile();
				} else if (o instanceof DirRootNode) {
					DirRootNode rootDirNode = (DirRootNode) o;
					targetDir = rootDirNode.getFile();
				} 

				// The destination keeps the source file's name. Example: a file named a dropped on
				// folder F gives F/a; if that already exists the user is told and the drop is
				// rejected without copying.
				File dstFile = new File(targetDir, sourceFile.getName());
				if (dstFile.exists()) {
					DialogUtils.showMessageWithTitle(this.getContext().getFrame(), 
							Messages.get("SchemaTree.Msg-ServerExists", "Server registration already exists."), actionText, JOptionPane.INFORMATION_MESSAGE);
					try {
						evt.rejectDrop();
					} catch (Exception e) {}
					return;					
				}
				try {
					// copyFile is given the target directory, not dstFile; if it fails the user
					// sees the exception message and the source is left untouched.
					FileUtils2.copyFile(sourceFile, targetDir);
				} catch (Exception e) {
					DialogUtils.showMessageWithTitle(this.getContext().getFrame(), Messages.getFormatted("SchemaTree.Msg-CommandFailed", "The '{0}' command failed: {1}", actionText, e.getMessage()), actionText, JOptionPane.ERROR_MESSAGE);
					try {
						evt.rejectDrop();
					} catch (Exception e2) {}
					return;
				}
					
				// After a successful copy the target is selected, rebuilt so the new file appears
				// among its children, and expanded.
				this.setSelectionPath(targetPath);

				container.rebuild();
				expandPath(targetPath);

				// A move runs only after the copy succeeded: the source connection is
				// disconnected, its node removed from its parent container, and the source file
				// deleted.
				if (isMove) {
					connectionNode.disconnect();
					((TreeNodeContainer) connectionNode.getParent()).removeElement(connectionNode);
					sourceFile.delete();
				}

				evt.dropComplete(true);
			} else {
				// Reached when the source file does not exist or there is no target row or
				// selection.
				try {
					evt.rejectDrop();
				} catch (Exception e) {}
			}
		} catch (Exception e) {
			logger.logError(e);
		}
	}	
	
	/**
	 * True when every selected node is, or lies under, a DirScriptMountNode; with an empty
	 * selection the loop does not run and the result is true.
	 */
	protected boolean allSelectedUnderScriptMount() {
		BaseTreeNode[] sel = this.getSelection().getItems();
		for (int i = 0; i < sel.length; ++i) {
			if (!hasScriptMountAncestor(sel[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks from the node itself up through getParentNode until a DirScriptMountNode is found or
	 * parents run out; a null argument returns false.
	 */
	protected static boolean hasScriptMountAncestor(BaseTreeNode sel) {
		BaseTreeNode anc = sel;
		while (anc != null) {
			if (anc instanceof DirScriptMountNode) {
				return true;
			}
			anc = anc.getParentNode();
		}
		return false;
	}

	@Override
	public JPopupMenu createPopupMenu() {
		// Builds a fresh WrappingPopupMenu on each call and fills it through buildErrorMenu, which
		// may return a different menu.
		return buildErrorMenu(new WrappingPopupMenu());
	}
	
	@Override
	public JPopupMenu buildErrorMenu(WrappingPopupMenu wrapping) {
		// When the whole selection is under script mounts, the script tree's popup, built on a new
		// menu, is returned instead of the one passed in.
		if (allSelectedUnderScriptMount()) {
			return ScriptTree.buildPopupMenu(this, new WrappingPopupMenu());
		}
		
		// Each of the three submenus, made by a Menus helper from the passed menu, gets CREATE and
		// DROP items that send their command string to the context when chosen; the three differ
		// only in their command strings.
		ActionMenu mnu1 = Menus.createScriptToWindowItem(wrapping);
		mnu1.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), this.getContext(), "SCRIPT_MULTIPLE_OBJECTS_CREATE"));
		mnu1.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), this.getContext(), "SCRIPT_MULTIPLE_OBJECTS_DROP"));

		ActionMenu mnu2 = Menus.createScriptToNewWindowItem(wrapping);
		mnu2.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), this.getContext(), "SCRIPT_MULTIPLE_OBJECTS_CREATE_NEWWIN"));
		mnu2.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), this.getContext(), "SCRIPT_MULTIPLE_OBJRCTS_DROP_NEWWIN"));

		ActionMenu mnu3 = Menus.createScriptToFileItem(wrapping);
		mnu3.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), this.getContext(), "SCRIPT_MULTIPLE_OBJECTS_CREATE_FILEAS"));
		mnu3.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), this.getContext(), "SCRIPT_MULTIPLE_OBJECTS_DROP_FILEAS"));

		wrapping.addSeparator();
		
		// Compare and delete follow in separate groups divided by separators; delete sends
		// DELETE_MULTIPLE_OBJECTS to the context.
		wrapping.add(new CompareSelectionAction(this));
		
		wrapping.addSeparator();

		wrapping.add(new AcceleratedMenuItem("DELETE", EditorResources.getIcon("MENU_DELETE"), this.getContext(), "DELETE_MULTIPLE_OBJECTS"));		
		
		return wrapping;
	}	
	
}
