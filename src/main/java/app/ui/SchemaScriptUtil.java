package app.ui;

public final class SchemaScriptUtil
{

    /**
     * Generates the ALTER script for rule.
     */
    public static String generateAlterScript(ConnectionProfile profile, RuleObject ruleOrigin,
        RuleObject ruleInfo, String ruleTable, String ruleName, String ruleOwner,
        String targetSchema)
    {
        String ruleScript = null;
        // Returns null when there is no profile or when neither rule is given.
        if (profile == null || (ruleOrigin == null && ruleInfo == null))
            return ruleScript;

        // Passed to all three script builders, including the drop case where ruleInfo is null.
        boolean renameSchema = targetSchema != null;
        // If a target schema is given, set it on the rule before scripting
        // it. The original schema is restored after the script is generated.
        String tempSchema = null;
        // The schema is swapped only when the rule already has a non-empty one.
        if (renameSchema && ruleInfo != null && ruleInfo._schema.length() > 0)
        {
            tempSchema = ruleInfo._schema;
            ruleInfo._schema = targetSchema;
        }

        /**
         * Scenario
         * 1. added new rule
         * 2. deleted existing rule
         * 3. changed existing rule with the same name
         */
        try
        {
            if (ruleOrigin == null)
                ruleScript = RuleSqlScripts.createRuleScript(profile,
                    ruleInfo, ruleTable, ruleName, ruleOwner, renameSchema);
            else if (ruleInfo == null)
            {
                ruleScript = RuleSqlScripts.dropRuleScript(profile,
                    ruleOrigin, ruleTable, ruleName, ruleOwner,
                    renameSchema, false);
            }
            else
            {
                // A changed rule whose name differs ignoring case produces no script and returns
                // null.
                if (ruleOrigin.getName().equalsIgnoreCase(ruleInfo.getName()))
                    ruleScript = RuleSqlScripts.recreateRuleScript(profile,
                        ruleInfo, ruleTable, ruleName, ruleOwner,
                        renameSchema, false);
            }
        } finally
        {
            // set the schema back to its temp value
            if (tempSchema != null)
                ruleInfo._schema = tempSchema;
        }
        return ruleScript;
    }
}
