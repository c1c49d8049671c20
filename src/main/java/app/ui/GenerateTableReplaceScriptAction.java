/*
 * Overrides dropFirst to return true, so the inherited create script always includes the drop,
 * whatever scripts.dropncreate says.
 */
package app.ui;

/**
 * The replace script of the selected table: its drop statement followed by its create statement.
 */
public class GenerateTableReplaceScriptAction extends GenerateTableCreateScriptAction {

	public GenerateTableReplaceScriptAction(String actionKey) {
		super(actionKey);
	}

	@Override
	protected boolean dropFirst() {
		return true;
	}
}
