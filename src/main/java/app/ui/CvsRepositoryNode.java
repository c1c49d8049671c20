/*
 * A tree node for the root of a CVS repository. initialize must be called with the owning tree
 * before use. It records the tree, adopts the tree's model when that is a ContainerTreeModel,
 * installs fixed head, branches and versions children, and loads any tags cached in the product
 * settings under the tag prefix plus the URL. Tags live in tags0. queueForReload clears them and
 * starts one background RepoTagsTask, and later callers are added to pendingTags while that list
 * is non-null. Static helpers walk up the parents to find the enclosing repository node.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

/**
 * Tree node pointing to a CVS repository.
 */
public class CvsRepositoryNode extends RepositoryFolder {

	public static final String TAG_PROPERTY_PREFIX = "cvs.repo.tags.";
	private SchemaTree2 owner;
	/**
	 * Each instance gets its own path in the temp directory. Only the path is built here; no file
	 * is created.
	 */
	private File tempFile = createTempFile();
	String url;

	public CvsRepositoryNode(CvsManager context, String ur1) {
		super(context, ur1, "TREE_FS_REPOSITORY", "TREE_FS_REPOSITORY");
		this.url = ur1;
	}

	public static String getRepositoryUrl(BaseTreeNode node) {
		CvsRepositoryNode root = findRepository(node);
		return root == null ? null : root.getUrl();
	}

	/**
	 * The search starts at the node itself and goes up through getParentNode. It returns null when
	 * no ancestor is a repository node.
	 */
	public static CvsRepositoryNode findRepository(BaseTreeNode node) {
		while (node != null) {
			if (node instanceof CvsRepositoryNode) {
				return (CvsRepositoryNode) node;
			}
			node = node.getParentNode();
		}
		return null;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * The URL must start with the display name. For example, display name "repo" and URL
	 * "repo/mod/a" give "/mod/a", and the leading slash is then dropped to leave "mod/a". A URL
	 * shorter than the name throws.
	 */
	public static String getRelativePath(RepositoryInfo info) {
		String prefix = info.getDisplayName();
		String url = info.getUrl();
		String rel = url.substring(prefix.length(), url.length());
		if (rel.startsWith("/")) {
			rel = rel.substring(1, rel.length());
		}

		return rel;
	}

	@Override
	public SchemaTree2 getRootContext() {
		return owner;
	}

	public void initialize(SchemaTree2 context) {
		owner = context;
		// If the tree's model is not a ContainerTreeModel, the node keeps its current model.
		if (context.getModel() instanceof ContainerTreeModel) {
			setModel((ContainerTreeModel) context.getModel());
		}
		ArrayList v = new ArrayList();
		v.add(new RepositoryHeadNode(repository));
		v.add(new BranchesNode(repository));
		v.add(new VersionsNode(repository));
		syncChildren(v);

		// When no cached tags are stored, tags0 keeps its previous value.
		String tags = ProductSettings.getProperties().getProperty(TAG_PROPERTY_PREFIX + url, null);
		if (tags != null) {
			tags0 = new VersionStore();
			tags0.load(tags);
		}
	}

	@Override
	public void rebuild() {
		// ignore
	}

	@Override
	public void loadChildren() {
	}

	public static File createTempFile() {
		File tempFile = new File(new File(System.getProperty("java.io.tmpdir")), "cvs_hack_" + UniqueIdGenerator.get());
		tempFile.deleteOnExit();
		return tempFile;
	}

	public File getTempFile() {
		return tempFile;
	}

	@Override
	public CvsRepositoryNode getServer() {
		return this;
	}

	public synchronized VersionStore getTags() {
		return tags0;
	}

	protected synchronized void setTags(VersionStore tags) {
		this.tags0 = tags;
	}

	/**
	 * Only the first request creates the list, clears the tags and starts the task. Repeat
	 * requests for a node already queued add nothing.
	 */
	public void queueForReload(BaseTreeNode node) {
		if (pendingTags == null) {
			pendingTags = new ArrayList<>();
			pendingTags.add(node);
			setTags((VersionStore) null);
			RepoTagsTask task = new RepoTagsTask(this, "cvs reload tags");
			task.start();
		} else if (!pendingTags.contains(node)) {
			pendingTags.add(node);
		}
	}

	/**
	 * volatile makes a value stored by one thread visible to readers on other threads.
	 */
	volatile VersionStore tags0;
	ArrayList<BaseTreeNode> pendingTags;

	static ServiceLogger log = ServiceLogger.getCallerLogger();
}
