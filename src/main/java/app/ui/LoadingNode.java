package app.ui;

/**
 * Placeholder node shown on the tree while the real contents are being loaded.
 * 
 */

public class LoadingNode extends BaseTreeNode
  {
    // A leaf node used to indicate that we are loading this item
    public LoadingNode()
      {
        // The label comes from the message bundle, falling back to "Loading...".
        super(Messages.get("CvsCategoryNode.loading", "Loading..."));
      }
    
    /**
     * Label used to represent this node on the tree.
     */
    
    @Override
    public String toString()
      {
        // The node's key is the localized label, so the tree shows that text.
        return getKey().toString();
      }
  }
