/*
 * Holds one entry's kind, name and path as public fields that the constructor sets.
 */
package app.ui;

public class FileEntry5 {
	public String kind = "";
	public String _name = "";
	public String _path = "";

	public FileEntry5(String prefix, String name, String path) {
		this.kind = prefix;
		this._name = name;
		this._path = path;
	}
}
