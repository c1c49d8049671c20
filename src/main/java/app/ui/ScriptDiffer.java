package app.ui;

/**
 * Centralized class for generating diff SQL script for synonyms.
 */
public final class ScriptDiffer {

    /**
     * Create output text.
     */
    public static String buildDiffScript(ConnectionProfile profile, SynonymInfo oldSyn, SynonymInfo newSyn, String destDatabase, String destSchema, String terminator, String destOwner) {
        // No profile information - must ignore request.
        if (profile == null)
            return null;

        // If no information passed, return null (no script available).
        if (oldSyn == null && newSyn == null)
            return null;

        // Prepare.
        String result = null;

        // Only a non-empty schema or owner is replaced by destOwner.
        boolean doTarget = (destOwner != null);
        String savSchem = null;
        String savOwner = null;

        // If the desired target owner is not null, save the original schema and owner, and replace it for the generation phase.
        if (doTarget && newSyn != null) {
            if (newSyn._schema != null && newSyn._schema.length() > 0) {
                savSchem = newSyn._schema;
                newSyn._schema = destOwner;
            }
            if (newSyn.owner2 != null && newSyn.owner2.length() > 0) {
                savOwner = newSyn.owner2;
                newSyn.owner2 = destOwner;
            }
        }

        try {
            // CREATE - only the new synonym exists.
            if (oldSyn == null) {
                result = SynonymSql.createStatement(profile, newSyn, destDatabase, destSchema, terminator, doTarget);
            }

            // DROP - only the old synonym exists.
            else if (newSyn == null) {
                result = SynonymSql.dropStatement(profile, oldSyn, destDatabase, destSchema, terminator, doTarget, false);
            }

            // Same name on both sides: drop and re-create.
            else if (oldSyn.getName().equalsIgnoreCase(newSyn.getName())) {
                final String nl = "\n";
                String part1 = SynonymSql.dropStatement(profile, oldSyn, destDatabase, destSchema, terminator, doTarget, false);
                String part2 = profile.getStatementSeparator() + nl;
                String part3 = SynonymSql.createStatement(profile, newSyn, destDatabase, destSchema, terminator, doTarget);
                // Produces the drop, a newline, then the separator and a newline, then the create
                // statement.
                result = part1 + nl + part2 + part3;
            }
        }
        finally {
            // If we saved the old schema and owner for the target generation, be sure to restore these values.
            if (savSchem != null) {
                newSyn._schema = savSchem;
            }
            if (savOwner != null) {
                newSyn.owner2 = savOwner;
            }
        }

        return result;
    }
}
