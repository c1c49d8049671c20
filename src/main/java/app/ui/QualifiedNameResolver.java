package app.ui;

/**
 * Util class for resolving object name
 */
public final class QualifiedNameResolver {
    /**
     * Changes owner on an object. Could mean creating an object with a new owner or
     * dropping the object with an initial owner.
     * @param profile Connection profile.
     * @param fromItem Original object.
     * @param toItem Modified object.
     * @param owner Qualified name.
     * @return SQL code for changing qualifies name of an object.
     */
    public static String resolveName(
            ConnectionProfile profile,
            ArrayTypeInfo fromItem, ArrayTypeInfo toItem,
            String owner, String sqlBatch, String useGo,
            String ine
    ) {
        // error checking
        if (profile == null)
            return null;
        if (fromItem == null && toItem == null)
            return null;

        String originalOwner = null;

        // A non-null ine replaces the target's schema while the SQL is built.
        boolean hasChangedName = ine != null;
        try {
            // An empty schema is left unchanged. A non-empty one is swapped, and the original is
            // kept for the restore below.
            if (hasChangedName && toItem != null &&
                    (toItem._schema.length() > 0)) {
                originalOwner = toItem._schema;
                toItem._schema = ine;
            }
            // no original object: create script
            if (fromItem == null) {
                return VarrayTypeSqlBuilder.createTypeSql(profile, toItem, owner,
                    sqlBatch, useGo, hasChangedName);
            }

            // no modified object: drop script
            if (toItem == null) {
                return VarrayTypeSqlBuilder.dropTypeSql(profile, fromItem, owner,
                    sqlBatch, useGo, hasChangedName, false);
            }

                // if same name return alter script
            if (fromItem.getName().equalsIgnoreCase(toItem.getName())) {
                return VarrayTypeSqlBuilder.createOrReplaceTypeSql(profile, toItem, owner,
                    sqlBatch, useGo, hasChangedName);
            }

            return null;
        } finally {
            if (originalOwner != null) {
                toItem._schema = originalOwner;
            }
        }
    }
}
