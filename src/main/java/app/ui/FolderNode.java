/*
 * Tree node for a folder that keeps a display name, an absolute path and a selection flag.
 */
package app.ui;

public class FolderNode extends TreeNodeContainer
{
	public String _name = "";
	public String path = "";
	public boolean selected = false;

	public FolderNode( String name, String absPath )
	{
		// The absolute path goes to the superclass along with the closed-folder and open-folder
		// icon keys.
		super( absPath, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER" );

		this._name = name;
		this.path = absPath;
	}

	@Override
	public String toString()
	{
		return this._name;
	}


}
