/*
 * Plain holder for an argument's name, type and mode, tied to its owning command.
 */
package app.ui;

class ArgumentInfo {
	public String _name;
	public String _type;
	public int _mode;
	final CallableQueryCommand owner;

	ArgumentInfo(CallableQueryCommand owner) {
		this.owner = owner;
	}
	
}
