/*
 * Tree node for a connection file, holding a display name, a file path and a modified flag that
 * starts false. toString returns the name, so the tree shows it as the label.
 */
package app.ui;

public class TreeConnFileNode extends BaseTreeNode
{
    public String _name;
    public String filePath;
    public boolean modified;
    
    public TreeConnFileNode(final String name, final String filePath) {
        super(name, "TREE_CONN_FILE", "TREE_CONN_FILE");
        this._name = "";
        this.filePath = "";
        this.modified = false;
        this._name = name;
        this.filePath = filePath;
    }
    
    @Override
    public String toString() {
        return this._name;
    }
}
