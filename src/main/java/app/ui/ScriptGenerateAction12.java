package app.ui;

/**
 * The replace script of the selected table: its drop statement followed by its create statement.
 */
public class ScriptGenerateAction12 extends ScriptGenerationAction7 {

	public ScriptGenerateAction12(String actionKey) {
		super(actionKey);
	}

	@Override
	protected boolean dropFirst() {
		return true;
	}
}
