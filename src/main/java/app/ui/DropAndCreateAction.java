/*
 * Keeps the flow of the event drop-script action but replaces its script builder.
 */
package app.ui;

/**
 * Builds the CREATE script of the selected event, as its drop script is built.
 */
public class DropAndCreateAction extends GenerateEventDropScriptAction {
	public DropAndCreateAction( String name) {
		super( name);
	}

	@Override
	protected String buildScript( ConnectionProfile profile, DatabaseObjectInfo info, String indent, String prefix,
			String postfix, boolean qualifyObject, boolean useCondDrop) {
		// Every argument except useCondDrop is passed on to EventSqlBuilder.buildCreateEvent.
		return EventSqlBuilder.buildCreateEvent( profile, info, indent, prefix, postfix, qualifyObject);
	}
}
