/*
 * A serializable view of one execution point: stack depth, line, location and database name.
 */
package app.ui;

import java.io.Serializable;

public interface ExecutionInfo extends Serializable {
	public int getStackDepth();

	public int getLineNumber();

	public LineNumbered getLocation();

	public String getDbName();
}
