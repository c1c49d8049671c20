package app.ui;

/**
 * owner is fixed at construction; node can be reassigned, and details starts null.
 */
class NodeHolder {
	NodeHolder( SchemaDiffer differ, SchemaObjectNode4 nodeObject)
	{
		owner = differ;
		node = nodeObject;
	}
	final SchemaDiffer owner;
	SchemaObjectNode4 node;
	DatabaseObjectScript details;
}
