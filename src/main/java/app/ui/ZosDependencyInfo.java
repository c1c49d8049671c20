/*
 * Plain holder with two public fields that are read and written directly, with no accessors.
 */
package app.ui;

/**
 * One row of ZosDependenciesTableModel: the name and owner of a DB2 z/OS dependent object.
 */
public class ZosDependencyInfo
{
	public String _name;
	public String _schema;
}
