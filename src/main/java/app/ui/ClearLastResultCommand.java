/*
 * Command registered under CLEARLASTRESULT that turns on clearAll and then hands the work to the
 * parent clear-results command.
 */
package app.ui;

public class ClearLastResultCommand extends ClearResultsCommand {

    public static final String NAME = "CLEARLASTRESULT";

    public ClearLastResultCommand() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void execute(PropertyStore context, ExecutionResult3 args, Object[] options) {
        // The flag is set before delegating, so it is already in place when the parent's execute
        // runs.
        clearAll = true;
        super.execute(context, args, options);
    }

}
