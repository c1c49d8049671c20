/*
 * A command registered under the name SAVELASTRESULT; it sets the inherited lastResultOnly flag
 * and then hands off to the general save-results logic.
 */
package app.ui;

/**
 * Saves only the last execution result.
 */
public class SaveLastResultAction extends SaveResultsCommand {
  public static final String NAME = "SAVELASTRESULT";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public void execute(PropertyStore context, ExecutionResult3 args, Object options[]) throws Exception {
    lastResultOnly = true;
    super.execute(context, args, options);
  }

}
