/*
 * Chooses create, drop or create-or-replace SQL for a user-defined type by comparing an old
 * definition with a new one, and leaves the text itself to SqlTypeScripts. When a schema name is
 * given, it briefly puts that schema on the new type and passes a force flag, so the script uses
 * that schema.
 */
package app.ui;

public final class UserDefinedTypeScriptGenerator {
	/**
	 * Returns null with no profile or no types. Only newType creates, only oldType drops, and both
	 * with names equal ignoring case create-or-replace. Differing names return null.
	 */
	public static String generateScript(ConnectionProfile prof, UserDefinedType oldType, UserDefinedType newType,
		String setTerm, String delimiter, String comment, String schemaName) {
		if (prof == null || (oldType == null && newType == null)) {
			return null;
		}
		
		String sc = null;
		// A non-null schemaName, even an empty one, turns on the force flag for all three kinds of
		// script.
		boolean papForce = (schemaName != null);

		String oldschema = null;
      	   	
		// A non-empty newType schema is swapped for schemaName. The finally block restores it even
		// if script generation throws.
		if (papForce && (newType != null)) {
			// An empty schema is left as it is, so oldschema stays null and the finally block
			// restores nothing; oldType's schema is never changed.
			if (newType._schema.length() > 0) {
				oldschema = newType._schema;
				newType._schema = schemaName;
			}
		}
		
		try {
			if (oldType == null) {
				// create
				sc = SqlTypeScripts.createTypeSql(prof, newType, setTerm, delimiter, comment, papForce);
			} else if (newType == null) {
				// drop
				sc = SqlTypeScripts.dropTypeSql(prof, oldType, setTerm, delimiter, comment, papForce, false);
			} else {
				// same type name: create or replace
				if (oldType.getName().equalsIgnoreCase(newType.getName())) {
					sc = SqlTypeScripts.createOrReplaceTypeSql(prof, newType, setTerm, delimiter, comment, papForce);
				}
			}
		} finally {
			if (oldschema != null) {
				newType._schema = oldschema;
			}
		}

		return sc;
	}
}
