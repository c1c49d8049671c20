package app.ui;

/**
 * Base of the table layout settings that are saved under an id of their own, such as a result
 * table's column tracker.
 */
public abstract class IdentifiedSettings {
	private final String id;

	protected IdentifiedSettings(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
