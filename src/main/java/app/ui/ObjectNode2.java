/*
 * Interface combining ResultProvider and PermissionSet, adding no members of its own.
 */
package app.ui;

public interface ObjectNode2
	extends ResultProvider,
		PermissionSet {

}
