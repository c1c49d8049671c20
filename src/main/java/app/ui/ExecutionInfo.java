package app.ui;

import java.io.Serializable;

/**
 * Extends Serializable, so the fields of implementing classes must be serializable too.
 */
public interface ExecutionInfo extends Serializable {
	public int getStatus();

	public int getCount();

	public LineNumbered getLineNumbering();

	public String getDescription();
}
