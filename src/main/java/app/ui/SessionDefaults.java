package app.ui;

/**
 * Display text for session rows.
 */
public final class SessionDefaults {
    /** Shown in place of a session's user name when the server reports none. */
    public static final String USER_PLACEHOLDER = Messages.get("ExtractServerSession.Label-AnyUnknownUser", "<unknown>");
}
