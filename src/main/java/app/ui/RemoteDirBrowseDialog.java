/*
 * Lets the user pick a directory, or with files enabled a file, on the database server by browsing
 * a tree filled from SQL queries over the given connection. Drive roots come from the
 * xp_availablemedia query, and each folder's entries are listed through SqlBatchRunner only when
 * that folder is first loaded, with the node's selected flag marking it as loaded. Selecting a
 * node copies its name into the file name field and its path into a label, which getFilePath
 * returns; isOk tells whether the dialog closed through OK.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

public class RemoteDirBrowseDialog extends BaseDialog2 {
   /**
    * Set only by onOk; isOk reads it after the dialog is hidden.
    */
   private boolean okPressed = false; 
   /**
    * When true, directory listings also add file nodes, subject to fileFilter if one is set.
    */
   private boolean includeFiles=false;
   /**
    * When true, selecting a folder puts its name into the file name field; otherwise the field is
    * cleared.
    */
   private boolean showFileName=false;
   SchemaTree2 tree;
   private ContainerTreeModel treeModel;
   private ConnectionProfile session;
   private Connection _conn;
   private JLabel      selectedLabel;
   JTextField fileNameField;
   private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
   private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
   private Action      escapeAction;
   private Action      enterAction;
	/**
	 * Detached from the field's document while updateFileName sets the text, and attached again
	 * afterwards.
	 */
	private DocumentListener fileNameListener;
	FileFilter fileFilter=null;
	
	private static final String LOCATE_FILE_TITLE = Messages.get("RemoteDirBrowseDialog.DialogTitle-LocateDatabaseFile", "Locate Database File");
	private static final String LOCATE_DIR_TITLE = Messages.get("RemoteDirBrowseDialog.DialogTitle-LocateDirectory", "Locate Directory");	

   /**
    * Delegates to the five-argument constructor with no start directory and no files, so it uses
    * the directory title.
    */
   public RemoteDirBrowseDialog(JDialog parent, ConnectionProfile session,Connection conn) { 
      this(parent,session,conn,null,false);
   }
   
   /**
    * Uses the file title but still lists folders only, and starts with nothing selected.
    */
   public RemoteDirBrowseDialog(JDialog parent, ConnectionProfile session,Connection conn,  boolean showFileName) { 
       super(parent, LOCATE_FILE_TITLE, 400,400,true);   
       this.session=session;
       this._conn=conn;
       this.showFileName=showFileName;
       this.includeFiles=false;

       initComponents();
       populateRoots(null);
   }
   
   public RemoteDirBrowseDialog(JDialog parent, ConnectionProfile session,Connection conn, String dir, boolean files,FileFilter filter) { 
       super(parent, LOCATE_DIR_TITLE, 400,400,true);   
       this.session=session;
       this._conn=conn;
       this.includeFiles=files;
       this.fileFilter=filter;

       // initComponents must run first, since populateRoots uses the tree model, tree and file
       // name field it creates.
       initComponents();
       populateRoots(dir);
   }
   public RemoteDirBrowseDialog(JDialog parent, ConnectionProfile session,Connection conn, String dir, boolean files) { 
       super(parent, LOCATE_DIR_TITLE, 400,400,true);   
       this.session=session;
       this._conn=conn;
       this.includeFiles=files;

       initComponents();
       populateRoots(dir);
   }

   /**
    * Each row of the media query becomes a root folder whose name and path are the same string,
    * and its children are loaded at once. If initPath is given, the first drive whose name is a
    * case-insensitive prefix of it is expanded down that path and selected.
    */
   private void populateRoots(String initPath) {
      String[] driveArray=DbSupport.queryStringList(_conn,"xp_availablemedia 2",1);
   	// A null result leaves only the top node in the tree.
   	if (driveArray==null) return;
   	
   	ArrayList drives = new ArrayList();
   	
   	// populate the roots
   	// (the down trees are added to the roots when the user expands them.) 
   	for (int i=0; i<driveArray.length;i++) {
   		String driveDesc = driveArray[i];
   		String driveId = driveDesc;
   		FolderNode driveNode = new FolderNode(driveDesc,driveId);
   		drives.add(driveNode);
   		
   		// initialize the children of the roots
   		loadIfNeeded(driveNode);
   	}
      FolderNode root = (FolderNode)this.treeModel.getRoot();
      root.syncChildren(drives);
      
   	if (initPath==null || initPath.equals("")) return;
   	// buildPath matches from the second part on, so the first part stands for the drive node
   	// itself.
   	ArrayList parts = DbSupport.splitPathParts(initPath);
   	
   	// find the drive containing the initial path and select it
   	Iterator it=drives.iterator();
   	while (it.hasNext()) {
   		FolderNode subroot = (FolderNode)it.next();
   		String path=subroot.toString().toLowerCase();
   		
   		if (initPath.toLowerCase().startsWith(path)) {
            TreePath treePath = buildPath(root,subroot,parts);
            
         	if (treePath!=null) {
         		tree.expandPath(treePath);
         		tree.setSelectionPath(treePath);
         		tree.scrollPathToVisible(treePath);
         		// The field receives the last part of initPath even when buildPath stopped at a
         		// shallower folder.
         		this.fileNameField.setText((String)parts.get(parts.size()-1));
         		return;
         	}
   		}   			
   	}
   	
   }
   
   /**
    * Walks parts from index 1, matching each against the current node's children by name and
    * loading every matched folder so the next lookup can see its children. It stops at the first
    * part with no match, so parts [drive, data, missing] give root, drive, data.
    */
   protected TreePath buildPath(FolderNode root,BaseTreeNode currentNode,ArrayList parts) {
   	ArrayList tmpArray = new ArrayList();
   	tmpArray.add(root);
   	tmpArray.add(currentNode);
   	BaseTreeNode node=currentNode;
   	for (int i=1; i<parts.size(); i++) {
   		node=this.findChild(node,(String)parts.get(i));
   		if (node==null) break;
   		this.loadIfNeeded(node);
   		tmpArray.add(node);
   	}
   	
   	TreePath tp = new TreePath(tmpArray.toArray());
   	return tp;
   }
   
   /**
    * Returns the first child whose display name equals path ignoring case; non-folder parents
    * yield null.
    */
   private BaseTreeNode findChild(BaseTreeNode parent,String path) {
   	if (!(parent instanceof FolderNode)) return null;
   	
      FolderNode node=(FolderNode)parent;
   	Object[] children=node.toArray();
   	for (int i=0; i<children.length; i++) {
   		BaseTreeNode tmpNode=(BaseTreeNode)children[i];
   		if (tmpNode.toString().equalsIgnoreCase(path)) return tmpNode;
   	}
   	
   	return null;
   }
   
   /**
    * The listing maps each entry name to a type: 0 makes a folder node, any other value a file
    * node, kept only when no filter is set or the filter accepts a File built from the full name.
    */
   private void loadChildren(FolderNode node) {
   	if (node==null) return;
   	
   	String pathSeparator = DbSupport.detectSeparator(node.path);
   	HashMap map = SqlBatchRunner.listDirectoryEntries(session,this._conn,node.path,includeFiles);
   	
   	for (Iterator it=map.keySet().iterator(); it.hasNext(); ) {
   		String folder=(String)it.next();
   		int type=((Integer)map.get(folder)).intValue(); 
   		
   		BaseTreeNode child=null;
   		// Every child path ends with the separator, files included; with a backslash separator,
   		// path C:\data\ and entry logs give C:\data\logs\.
   		String fullname=node.path+folder+pathSeparator;
			if (type==0) {
				child = new FolderNode(folder,fullname);
	   	} else if (fileFilter==null) {   			
				child = new TreeConnFileNode(folder,fullname);
	   	} else {
	   		// The File only carries the remote path string to the filter; it is not opened here.
	   		File f=new File(fullname);
	   		if (fileFilter.accept(f)) {
	      		child = new TreeConnFileNode(folder,fullname);	   			
	   		}
	   	}
   		
   		if (child!=null) {
	   		node.addChild(child);
   		}
   	}
   	// Marks the folder as loaded so loadIfNeeded and selectPath do not list it again.
   	node.selected=true;
   	
   	// The change is fired from the root, so the whole tree refreshes after each load.
   	treeModel.fireStructureChanged(new Object[]{treeModel.getRoot()});
   }

   /**
    * Loads only folder nodes that have not been loaded yet; other nodes are ignored.
    */
   private void loadIfNeeded(BaseTreeNode node) {
   	if (node instanceof FolderNode) {
   		FolderNode folderNode=(FolderNode)node;
   		
   		   if (folderNode!=null && !folderNode.selected) {
   		   	loadChildren(folderNode);
   		   }   		
   	}
  }

   void onPathSelected(TreePath tp) {
      updateFileName((BaseTreeNode)tp.getLastPathComponent());
   }
   
   /**
    * The last path component must be a FolderNode or the cast fails. A folder is listed and
    * expanded only on its first visit, but selected every time.
    */
   final void selectPath(TreePath path) {
   	FolderNode folderNode = (FolderNode)path.getLastPathComponent();
   	if (!folderNode.selected) {
   		this.loadChildren(folderNode);
   		this.tree.expandPath(path);
   	}
   	
   	tree.setSelectionPath(path);
   }
   
   /**
    * The listener is removed while the text is set here, so this method's own setText calls do not
    * reach it. Nodes that are neither file nor folder leave the field and label unchanged.
    */
   private void updateFileName(BaseTreeNode node) {
   	fileNameField.getDocument().removeDocumentListener(fileNameListener);
   	if (node instanceof TreeConnFileNode) {
   		TreeConnFileNode connFileNode=(TreeConnFileNode)node;
	   	fileNameField.setText(node.toString());
	   	setSelectedLabel(connFileNode.filePath);
   	} else if (node instanceof FolderNode) {
   		FolderNode subfolderNode=(FolderNode)node; 
   		if (showFileName) {
   			fileNameField.setText(node.toString());
   	   	} else fileNameField.setText("");

   		setSelectedLabel(subfolderNode.path);
   	}
	fileNameField.getDocument().addDocumentListener(fileNameListener);  	
   }

   private void initComponents() {     
       okButton.addActionListener(new RemoteDirBrowseDialogOkListener(this));
       cancelButton.addActionListener(new ActionForwarder(this));
       
       fileNameField  = new JTextField();
		fileNameListener=new DocumentUpdater(this);
       fileNameField.getDocument().addDocumentListener(fileNameListener);
       
       selectedLabel = new JLabel();
          
       // The top node has an empty path and receives the drive roots later through syncChildren in
       // populateRoots.
       FolderNode rootNode = new FolderNode(Messages.get("RemoteDirBrowseDialog.TreeNode-RemoteFilesystem", "Remote Filesystem"),"");
      
      this.treeModel = new ContainerTreeModel(rootNode);
      tree = new SchemaTree2(treeModel);
      tree.addTreeSelectionListener(new RemoteDirBrowseDialogTreeSelectionHandler(this));
      tree.addTreeExpansionListener(new TreeExpansionHandler(this));

      ScrollablePanel schemaTreePanel = new ScrollablePanel(new double[]{-2,-1},new double[]{-1,-2,-2});
       schemaTreePanel.setHorizontalGap(5);
       schemaTreePanel.setVerticalGap(10);
       
       schemaTreePanel.add("0,0,1,0", new JScrollPane(tree));
       schemaTreePanel.add("0,1", new JLabel(Messages.get("RemoteDirBrowseDialog.Label-Filename", "File name:")));
        schemaTreePanel.add("1,1",fileNameField);
        schemaTreePanel.add("0,2", new JLabel(Messages.get("RemoteDirBrowseDialog.Label-SelectedFile", "Selected file:")));
        schemaTreePanel.add("1,2", selectedLabel);        
        
        ButtonPanel buttonPanel=new ButtonPanel(okButton, cancelButton);
        buttonPanel.setBorder(new EmptyBorder(10,0,0,0));
        
        JPanel mainPanel=new JPanel(new BorderLayout());
        mainPanel.add(schemaTreePanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        
        mainPanel.setBorder(new EmptyBorder(10,10,10,10));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel);
    }
   
   /**
    * The flag is set before hiding so isOk reports true once the dialog is gone.
    */
   final void onOk() {
       okPressed = true;
       this.hide();
   }
   
   /**
    * Leaves okPressed false, so isOk reports a cancel.
    */
   final void onCancel() {
       this.hide();
   }
   
   
   /**
    * Binds Escape to cancel and Enter to OK in the when-ancestor-of-focused-component map, so the
    * keys work from any focused control inside the dialog.
    */
   protected JRootPane createRootPane() {
      escapeAction = new app.ui.RemoteDirBrowseDialogCancelAction(this, "ESC_CANCEL");
      enterAction = new app.ui.RemoteDirBrowseDialogOkAction(this, "ENTER_OK");
      JRootPane rootPane = new JRootPane();
       
      rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
      rootPane.getActionMap().put("ESC_CANCEL", escapeAction);

      rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
      rootPane.getActionMap().put("ENTER_OK", enterAction);
      return rootPane;
   }

   public boolean isOk() {
       return okPressed;
   }

   /** @return The file the user selected. */ 
   public String getFilePath() {
   	return selectedLabel.getText();
   }

   /**
    * Every path shown here goes through stripTrailingBackslash first, including the folder paths
    * built with a trailing separator in loadChildren.
    */
   protected void setSelectedLabel(String value) {
   	selectedLabel.setText(SqlValueUtils.stripTrailingBackslash(value));
   }
}
