/*
 * Provides the base for file tree controllers. Subclasses supply the actions, popup menus, item
 * creation, file resolution and edit rules. This class keeps the selection and connection context
 * it was built with, and derives frames, files, titles and slash paths from the selected tree
 * nodes. Instances come from create, which finds the mount point for a selection, or from
 * createForContext, which asks that mount's getVersionControl loader to build one and falls back
 * to a ScriptTreeMenu.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.common.ui.tree.filesystem.FilesystemNode;

import java.io.File;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * Controller that aggregates different type of file/object operation
 */
public abstract class FileTreeController{
	
	/**
	 * Every derived lookup reads this field, and the constructor stores it unchecked, so getFrame,
	 * getFiles, getFile, getSingleNode and refreshView need it to be non-null.
	 */
	private ObjectSelection selection;
	// page or mount point
	private ConnectionConfig context;
	
	public abstract Action getCommitAction();
	public abstract Action getAddAction();
	public abstract Action getDeleteAction();
	public abstract Action getUpdateAction();
	public abstract Action getRevertAction();
	
	public abstract void populatePopupMenu(JPopupMenu menu);
	public abstract void populatePopupMenu(JPopupMenu menu, String path);
	public abstract ServerConfigPanel createItem(File parent, boolean folder, String path, Action menuAction);
	
	public abstract boolean isEditable(File file);
	public abstract void delete();
	public abstract void openFile(File file);
	public abstract File resolveFile(File parent, String displayName);

	public abstract File getTargetFile(File file);
	
	public final void onActivate(){		
	}

	public abstract String getFileLabel(File mount);
	public abstract boolean canRename(File file);
	
	protected FileTreeController(ObjectSelection selection, ConnectionConfig context){
		this.selection = selection;
		this.context = context;
	}
	
	public JFrame getFrame(){
		return selection.getFrame();
	}
	
	public ConnectionConfig getContext(){
		return context;
	}
	
	/**
	 * Returns null when getName throws and also when the context is null, because the resulting
	 * exception is caught too.
	 */
	public String getContextName(){
		// mount point
		try{
			return getContext().getName();
		}catch(Exception e){
			
		}
		return null;
	}
	
	public ObjectSelection getSelection(){
		return selection;
	}
	
	/**
	 * Builds the path from the root down: a mount, then folder src, then file a.txt gives
	 * /src/a.txt, because a mount node or a null parent adds nothing.
	 */
	public static String getPathString(BaseTreeNode node){
		StringBuilder sb = new StringBuilder();
		appendPath(node, sb);
		return sb.toString();
	}
	
	private static void appendPath(BaseTreeNode n, StringBuilder sb){
		
		if(n instanceof CTreeMountNode){
			return;
		}
		
		if(n==null){
			return;
		}
		
		String caption = null;
		if(n instanceof CTreeFolderNode){
			caption = ((CTreeFolderNode)n).getFile().getName();
		}else if(n instanceof CTreeFileNode){
			caption = ((CTreeFileNode)n).getFile().getName();
		}else{
			// Any node other than a mount, folder or file aborts the whole path with an unchecked
			// exception.
			throw new RuntimeException("type="+n.getClass());
		}
		
		// Recursing before appending puts the ancestor names ahead of this one.
		appendPath(n.getParentNode(), sb);
		sb.append("/");
		sb.append(caption);
	}
	
	public static String getTitle(String prefix, ObjectSelection selection){
		if(selection==null){
			return prefix;
		}
		
		// Only a single filesystem node shows its absolute path. An empty selection, several items
		// or a lone other node all get the count message, which for three items is passed the
		// number 3.
		if(selection.isSingle()){
			 BaseTreeNode node = selection.getFirstItem();
			 if(node instanceof FilesystemNode){
				 return prefix +" - "+ ((FilesystemNode)node).getFile().getAbsolutePath();
			 }
		}
		
		// one or more items
		return prefix +" - "+ Messages.getFormatted("VControlManager.titleItems", 
				"{0} Item(s) Selected", selection.size());
	}

    /**
     * Each item must be a FilesystemNode or the cast throws; an empty selection gives an empty
     * array.
     */
    public File[] getFiles(){
    	int size = selection.size();
    	File[] files = new File[size];
    	for(int i=0;i<size; i++){
    		files[i] = ((FilesystemNode)selection.getItem(i)).getFile();
    	}
    	return files;
    }
	
    public File getFile(){
    	BaseTreeNode item = selection.getFirstItem();
    	if(item instanceof FilesystemNode){
    		return ((FilesystemNode)item).getFile();
    	}
    	return null;
    }
    
    public MountPoint getFolderContext(){
    	if(context instanceof MountPoint){
    		return (MountPoint)context;
    	}
    	return null;
    }
    
    public BaseTreeNode getSingleNode(){
    	return selection.isSingle() ? selection.getFirstItem() : null;
    }
    
	protected void refreshView() {
		if(selection.getFrame() instanceof WorkspaceFrame){
			((WorkspaceFrame)selection.getFrame()).saveAll();
		}
	}
	
	public static FileTreeController create(ObjectSelection selection){
		MountPoint mount = MountPoint.findForSelection(selection);
		return createForContext(mount, selection);
	}
	
	/**
	 * Falls back to a ScriptTreeMenu with no context when mount is null, when it has no loader, or
	 * when its loader returns null.
	 */
	public static FileTreeController createForContext(MountPoint mount, ObjectSelection selection){
		FileTreeController tree = null;
		DocumentLoader control = mount==null ? null : mount.getVersionControl();
		
		// create manager
		if(control!=null){
			tree = control.createFrom(selection, mount);
		}
		if(tree!=null){
			return tree;
		}else{
			return new ScriptTreeMenu(selection, null);
		}
	}
}
