/*
 * Database object wrapping a JobDefinition. Its type name is the definition's string form, and its
 * two name accessors return alert scripts built by AlertScriptGenerator using the quote characters
 * from the current script options.
 */
package app.ui;

public class JobDefinitionObject extends DatabaseObject
        implements Selectable2
{
  private JobDefinition typeRef;

  public JobDefinitionObject(ServerConnection connection, JobDefinition typeRef)
  {
    // The object is registered under typeRef._name.
    super(connection, typeRef._name);
    this.typeRef = typeRef;
  }

  @Override
  public String getTypeName()
  {
    return typeRef.toString();
  }

  @Override
  public String getSchemaName2()
  {
    ScriptOptions options = getOptions();
    // Returns the create-alert script text for typeRef, not a plain name.
    return AlertScriptGenerator.createAlertScript(getDatabaseInfo(), this.typeRef, options.getOpenQuote(), options.getCloseQuote(), true);
  }

  @Override
  public String getDatabaseName2()
  {
    ScriptOptions options = getOptions();
    // Returns the drop-alert script text for typeRef, built with the same quote characters as the
    // create script.
    return AlertScriptGenerator.dropAlertScript(getDatabaseInfo(), this.typeRef, options.getOpenQuote(), options.getCloseQuote(), true, false);
  }

}
