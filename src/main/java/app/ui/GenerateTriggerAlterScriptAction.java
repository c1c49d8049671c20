/*
 * Overrides only triggerScript, so the parent's flow picks the trigger and the settings, and this
 * class swaps in the text from TriggerSqlBuilder.buildAlter.
 */
package app.ui;

/** Action that creates the ALTER statement of a trigger, found as for its recreate script. */
public class GenerateTriggerAlterScriptAction extends TriggerCreateOrReplaceScriptAction {

	public GenerateTriggerAlterScriptAction(String id) {
		super(id);
	}

	@Override
	protected String triggerScript(ConnectionProfile profile, TriggerDef trigger, String indent, String start,
			String end, boolean qualify) {
		return TriggerSqlBuilder.buildAlter(profile, trigger, indent, start, end, qualify);
	}
}
