package app.ui;

/**
 * Builds package DDL from an old and a new package definition. When only the new package is given
 * it builds a create script. When only the old one is given it builds a drop script. When both
 * share a name, compared without case, it builds a create-or-replace script. A non-null target
 * schema is swapped into the new package while the script is written, and the original schema is
 * restored afterwards.
 */
public final class ObjectScriptGenerator {

	public static String buildScript(ConnectionProfile connectionProfile,
			DbPackage oldPackage, DbPackage newPackage, String delimiter,
			String terminator, String sourceObjectSchema, String targetObjectSchema) {

		if (connectionProfile == null)
			return null;
		if (oldPackage == null && newPackage == null)
			return null;

		// Any non-null target schema counts as matched, including an empty string.
		boolean objectSchemasMatched = (targetObjectSchema != null);

		String tempObjectSchema = null;
		if (objectSchemasMatched) {
			// Only a non-empty schema is swapped, so a package with an empty schema keeps it and
			// nothing is restored later.
			if (newPackage != null)
				if (newPackage._schema.length() > 0) {
					tempObjectSchema = newPackage._schema;
					newPackage._schema = targetObjectSchema;
				}
		}
		try {
			if (oldPackage == null) {
				return PackageSqlWriter.createPackage(connectionProfile,
						newPackage, delimiter, terminator, sourceObjectSchema,
						objectSchemasMatched);
			} else if (newPackage == null) {
				return PackageSqlWriter.dropPackage(connectionProfile,
						oldPackage, delimiter, terminator, sourceObjectSchema,
						objectSchemasMatched, false);
			} else if (oldPackage.getName().equalsIgnoreCase(
					newPackage.getName())) {
				return PackageSqlWriter.createOrReplacePackage(
						connectionProfile, newPackage, delimiter, terminator,
						sourceObjectSchema, objectSchemasMatched);
			}
		} finally {

			// Runs even if the writer throws, so the caller's newPackage always gets its own
			// schema back.
			if (tempObjectSchema != null) {
				newPackage._schema = tempObjectSchema;
			}
		}

		return null;
	}
}
