/*
 * Explorer node for one rule. Its children are the rule's permissions, getSchemaName2 returns a
 * generated create script and getDatabaseName2 a drop script, both built from the rule with the
 * node's line separator and quoting options.
 */
package app.ui;

/**
 *
 * Explorer node for a rule
 *
 */
public class RulesNode extends DatabaseObjectNode implements NodeContainer {

  private RuleObject source;

  public RulesNode(ServerConnection connection, String l, String s, RuleObject t) {
    super(connection, l, s, t.getName());
    source = t;
  }

  @Override
  public String getTypeName() {
    return RuleObject.TYPE_NAME;
  }

  @Override
  public TextProvider[] getChildren() {
    // Looks up permissions under the "Rules" category, keyed by the rule's schema and name.
    return findPermissions(getDatabaseName(), "Rules", source._schema, source.name, null);
  }
  
  @Override
  public String getSchemaName2() {
    ScriptOptions options = getOptions();
    return RuleSqlScripts.createRuleScript(getDatabaseInfo(), source,
      options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
  }

  @Override
  public String getDatabaseName2() {
    ScriptOptions options = getOptions();
    return RuleSqlScripts.dropRuleScript(getDatabaseInfo(), source,
      options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
  }
  
}
