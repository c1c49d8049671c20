package app.ui;

/**
 * An ObjectDiffRow that builds the DROP, CREATE and ALTER scripts for its source and target objects.
 */
public class ScriptedDiffObject extends ObjectDiffRow {
	/**
	 * Creates a new ScriptedDiffObject.
	 */
	public ScriptedDiffObject(SchemaSyncScriptBuilder parent,
			SchemaDiffRow parentPath,
			int type,
			int keys) {
		super(parent, parentPath, type, keys);
	}

	/**
	 * Builds a CREATE statement for the target object.
	 */
	@Override
	public String getCreateScript() {
		// Each build returns null unless the row qualifies. Create applies to target-only rows,
		// drop to source-only rows, and alter to rows with differences.
		String result = null;

		if (this.isFrom2Only()) {
			result = buildScript(null, (TypeObject)this.targetSchemaObject());
		}

		return result;
	}

	/**
	 * Builds a DROP statement for the source object.
	 */
	@Override
	public String getDropScript() {
		String result = null;

		if (this.isFrom1Only()) {
			result = buildScript((TypeObject)this.sourceSchemaObject(), null);
		}

		return result;
	}

	/**
	 * Builds an ALTER statement for the object having differences.
	 */
	@Override
	public String getAlterScript() {
		String result = null;

		if (this.isBothDifferent()) {
			result = buildScript((TypeObject)this.sourceSchemaObject(),
					(TypeObject)this.targetSchemaObject());
		}

		return result;
	}

	/**
	 * Builds a DDL script for a SchemaObject.
	 */
	private String buildScript(TypeObject source, TypeObject target) {
		// The side that does not exist is passed as null.
		return DdlScriptBuilder2.buildScript(getSourceSchema(), source, target, getIndent(),
				getQuoteLeft(), getQuoteRight(), resolveSchemaName());
	}
}
