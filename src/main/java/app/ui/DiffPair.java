package app.ui;

import org.netbeans.api.diff.Difference;

/**
 * Container which houses a link to 2 diff results.
 */
public class DiffPair
{

	/** Diff in left source. */
	public Difference leftDiff;

	/** Diff in right source. */
	public Difference rightDiff;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 */
	public DiffPair(Difference leftDiff, Difference rightDiff)
	{
		// Both references are stored as given. The fields are public and may be reassigned later.
		super();
		this.leftDiff = leftDiff;
		this.rightDiff = rightDiff;
	}

}
