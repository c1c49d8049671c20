/*
 * Pairs a fixed SchemaDiffer owner with an object node and its script details.
 */
package app.ui;

class NodeHolder {
	NodeHolder( SchemaDiffer differ, DbObjectInfo2 nodeObject)
	{
		owner = differ;
		node = nodeObject;
	}
	final SchemaDiffer owner;
	DbObjectInfo2 node;
	DatabaseObjectScript details;
}
