package app.ui;

import java.util.ArrayList;

/**
 * Category node for all branches.
 */
public class BranchesNode extends CategoryNode {
	
	/**
	 * Create a new category node representing the branches category.
	 * @param manager CvsManager The CVS manager for this node
	 */
	public BranchesNode( CvsManager manager ){
		super( manager, IconLoader.loadElegantIcon( "vc/repository_branches.png" ), Messages.get( "CvsCategoryNode.nodeBranches", "Branches" ) );
	}

	@Override
	public ArrayList loadChildren() {
		ArrayList newNodes = new ArrayList();
		CvsRepositoryNode repNode = getServer();
		VersionStore repository = repNode.getTags();
		// Tags are not loaded yet, so a LoadingNode placeholder is shown and this node is queued
		// to reload.
		if( repository == null ){
			newNodes.add( new LoadingNode() );
			repNode.queueForReload( this );
		} else {
			ArrayList<String> tags = repository.getBindings();
			for( String tagName : tags ){
				// One child per binding name, in the order getBindings returns them.
				newNodes.add( new RepositoryNode( owner, tagName ) );
			}
		}
		return newNodes;
	}

	@Override
	public void afterUpdate(){
		// The reload request is queued before the children are rebuilt.
		getServer().queueForReload( this );
		reloadChildren();
	}

}
