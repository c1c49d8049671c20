/*
 * Tree category node that lists the versions known to its server node. loadChildren reads the
 * server node's VersionStore. While the store is null, the node shows one LoadingNode placeholder
 * and queues itself for reload. Once the store exists, it makes one RepositoryVersions child per
 * version. afterUpdate queues the reload again and rebuilds the children.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class VersionsNode extends CategoryNode {

    public VersionsNode(CvsManager db) {
        super(
            db,
            IconLoader.loadElegantIcon("vc/repository_versions.png"),
            Messages.get("CvsCategoryNode.nodeVersions", "Versions"));
    }

    @Override
    public ArrayList loadChildren() {
        ArrayList children = new ArrayList();
        CvsRepositoryNode node = getServer();
        VersionStore store = node.getTags();
        if (store == null) {
            children.add(new LoadingNode());
            // The placeholder stays until the queued reload runs and this node is asked for its
            // children again.
            node.queueForReload(this);
        } else {
            // Each version entry is cast to String, so any other element type throws
            // ClassCastException.
            Iterator iter = store.getVersions().iterator();
            while (iter.hasNext()) {
                children.add(new RepositoryVersions(owner, (String)iter.next()));
            }
        }
        return children;
    }

    @Override
    public void afterUpdate() {
        getServer().queueForReload(this);
        reloadChildren();
    }
}
