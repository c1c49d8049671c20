/*
 * An empty subclass that inherits all of SizeUnitOption's behavior unchanged.
 */
package app.ui;

public class SybaseStorageRoot extends SizeUnitOption {
}
