/*
 * Tree node for a rollback segment. It keeps the ObjectRecord it was built from, gives that
 * record's name to the base DatabaseObject, and builds create and drop SQL for it through
 * RollbackSegmentSql.
 */
package app.ui;

public class RollbackSegmentNode extends DatabaseObject implements IndexOptionsSource {
	/**
	 * The rollback segment definition that is associated with this node.
	 */
	private ObjectRecord rollbackSegment;
	
	@Override
	public String getTypeName() {
		return Messages.get("DSRollbackSegment.name", "Rollback Segment");
	}

	public RollbackSegmentNode(ServerConnection info, ObjectRecord record) {
		super(info, record.name);
		rollbackSegment = record;
	}
	
	@Override
	public String getSchemaName2() {
		// Both scripts read the options on each call, so a changed line separator or quote pair
		// shows up in the next script.
		ScriptOptions cs = getOptions();
		return RollbackSegmentSql.createRollbackSegmentSql(
		       getDatabaseInfo(), rollbackSegment, cs.getLineSeparator(), cs
						.getOpenQuote(), cs.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2() {
		ScriptOptions cs = getOptions();
		return RollbackSegmentSql.dropRollbackSegmentSql( 
		       getDatabaseInfo(), rollbackSegment, cs.getLineSeparator(), cs
						.getOpenQuote(), cs.getCloseQuote(),true, false);
	}

}
