/*
 * Registers the trigger enable command by passing true as the second argument to the shared
 * trigger action.
 */
package app.ui;

/**
 * Action of generating the trigger enable statement; it works as SchemaTriggerDisableAction does.
 */
public class SchemaTriggerEnableAction extends SchemaTriggerDisableAction
{
	public SchemaTriggerEnableAction()
	{
		super("SCHEMA_TRIGGER_ENABLE", true);
	}
}
