/*
 * Builds SQL text for rule objects, namely create, drop, drop-then-create and rename scripts, plus
 * grant and revoke text for lists of roles. Every method is static and returns a plain string, or
 * null from renameRuleScript, for the caller to use.
 */
package app.ui;

import java.util.ArrayList;

public final class RuleSqlScripts
{
    public static String createRuleScript(ConnectionProfile profile, RuleObject rule,
        String startDelim, String endDeim, String dbquote, boolean quote)
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append(rule.bodyText);

        // the rule body is the third of four parts
        String words[] = new String[]{"RULE"};
        // With exactly four parts from buildObjectSql, the result is CREATE RULE, the rule's toSql
        // text and parts[2]; any other part count returns the body text unchanged.
        String[] parts = SqlStatementUtil.buildObjectSql(
            0, words, buffer.toString());

        if(parts.length == 4)
        {
            buffer.setLength(0);
            buffer.append("CREATE RULE "); //$NON-NLS-1$
            buffer.append(rule.toSql(profile, quote, endDeim, dbquote));
            buffer.append(parts[2]);
        }
        return buffer.toString();
    }

    public static String dropRuleScript(ConnectionProfile profile, RuleObject rule,
        String startDelim, String endDeim, String dbquote, boolean quote, boolean dropFlag)
    {
        StringBuilder create = new StringBuilder();

        // Only Postgres profiles that pass isPostgresVersion(4, VERSION_7_3) get the ON clause,
        // for example DROP RULE r ON t when toSql gives r and tableName is t; all other profiles
        // get DROP RULE r alone.
        if(profile.isPostgres())
        {
        	if(profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
	        {
	            create.append("DROP RULE "); //$NON-NLS-1$
	            create.append(rule.toSql(profile, quote, endDeim, dbquote));
	            create.append(" ON "); //$NON-NLS-1$
	            create.append(rule.tableName);
	        }
	        else
	        {
	            create.append("DROP RULE "); //$NON-NLS-1$
	            create.append(rule.toSql(profile, quote, endDeim, dbquote));
	        }
        }
        else
        {
            create.append("DROP RULE "); //$NON-NLS-1$
            create.append(rule.toSql(profile, quote, endDeim, dbquote));
        }

        return create.toString();
    }

    public static String recreateRuleScript(ConnectionProfile profile, RuleObject rule,
        String startDelim, String endDeim, String dbquote, boolean quote, boolean dropFlag)
    {
        StringBuilder recreate = new StringBuilder();
        String comment = ""; //$NON-NLS-1$
        // The drop text comes first, and GO on its own line separates it from the create text.
        recreate.append(dropRuleScript(profile, rule, "\n\t", endDeim, dbquote, quote, dropFlag));
        recreate.append("\nGO\n"); //$NON-NLS-1$
        recreate.append(createRuleScript(profile, rule, "\n\t", endDeim, dbquote, quote));
        return recreate.toString();
    }

    /**
     * Concatenates the grant SQL for each element, and each element must be an DbRole or
     * the cast throws. An empty list gives "".
     */
    public static String createAllRules(ArrayList grants, ConnectionProfile profile,
        String comment, String startDelim, String dbquote, boolean quote)
    {
        String statements = ""; //$NON-NLS-1$
        for(int i = 0; i < grants.size(); i++)
        {
            statements += RoleSqlWriter.buildGrantSql(profile,
                    (DbRole)grants.get(i), 1,
                    comment, startDelim, dbquote, quote);
        }
        return statements;
    }

    /**
     * Concatenates revoke SQL for each element, casting each one to DbRole as createAllRules does;
     * an empty list gives an empty string.
     */
    public static String dropAllRules(ArrayList grants, ConnectionProfile profile,
        String comment, String startDelim, String dbquote, boolean quote)
    {
        String statements = ""; //$NON-NLS-1$
        for(int i = 0; i < grants.size(); i++)
        {
            DbRole oneGrant = (DbRole)grants.get(i);
            statements += RoleSqlWriter.buildRevokeSql(profile,
                    oneGrant, 1,
                    comment, startDelim, dbquote, quote);
        }
        return statements;
    }

    /**
     * Returns null when the trimmed names match, and also for any profile other than Sybase ASE;
     * for Sybase ASE, with toSql giving a and b, the result is sp_rename N'a', N'b'.
     */
    public static String renameRuleScript(ConnectionProfile profile, RuleObject oldRule, RuleObject newRule,
            String comment, String startDelim, boolean quote)
    {
        if(oldRule.getName().trim().equals(newRule.getName().trim()))
            return null;

        String statement = null;

        if(profile.isSybaseAse())
        {
            String formerName = oldRule.toSql(profile, false, comment, startDelim);
            String currentName = newRule.toSql(profile, false, comment, startDelim);

            statement = "sp_rename N'" + formerName + "', N'" +
                currentName + "'";
        }

        return statement;
    }
}
