/*
 * Drops the cache behind the selected workspace node. It resolves the selection to a connection
 * and profile, loads that cache's settings, and asks the user to confirm. It then runs an unbind
 * script and, if that succeeds, removes the node from the tree. Any missing piece or a refusal
 * ends the action without a message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ManageCacheDropAction extends AppAction {
	public ManageCacheDropAction() {
		super("MANAGE_CACHE_DROP");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		ObjectIdentity2 info = CacheNodeInfoFactory.resolveSelection(cp);
		if (info == null) {
			return;
		}
		if (info.connection == null || info.profile == null) {
			return;
		}
		CacheSettings cache = SqlServerMetadataLoader.loadFirst(info.profile,info.connection,info.objectName);
		if (cache == null) {
			return;
		}
		
		//
		// Confirmation dlg
		//
		String msg = Messages.getFormatted("ManageCacheDrop.msgConfirmDropCache","Are you sure you want to DROP the cache {0}?",cache._name);
		String title = Messages.get("ManageCacheDrop.titleDRopCache","Drop Cache");
		
		int option = DialogUtils.showOptionDialog(cp,msg,title,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		if (option != JOptionPane.YES_OPTION) {
			return;
		}
		
		//
		// Create DROP CACHE script!
		//
		String[] aq = SqlStatementUtil.quoteMarkers(info.profile);
		String sq = aq[0];
		String eq = aq[1];
		String sb = aq[2];
		String eb = aq[3];
		
		String unbindBatch = CacheScriptBuilder.generateUnbindScript(info.profile,cache,"\n\t","GO",sq,eq,true,false);
		
	    // The node is removed only when the batch reports success, so a failed run leaves the tree
	    // as it was.
	    boolean executed = SqlBatchRunner.runStatements(cp,info.profile,info.connection,true,unbindBatch);
	    if (!executed) {
	    	return;
	    }
	    
		// Docked frame 0 must be a TreeSelection, or this cast throws.
		TreeSelection directives = (TreeSelection) cp.getDockedFrame(0);
		RefreshService.removeSelectedNode(directives);
	}
}
