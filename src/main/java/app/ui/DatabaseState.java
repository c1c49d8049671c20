/*
 * Each constant carries its display text, looked up once through Messages.get when the enum is
 * initialized. toString returns that text, so the constants appear localized wherever they are
 * shown as strings.
 */
package app.ui;

/**
 * The state a server reports for a database. toString gives the text the properties show.
 */
public enum DatabaseState {
    Online(Messages.get("DatabaseState.Online", "Online")),
    OnlineStandby(Messages.get("DatabaseState.OnlineStandby", "Online (Standby)")),
    Offline(Messages.get("DatabaseState.Offline", "Offline")),
    OfflineUntilRecovery(Messages.get("DatabaseState.OfflineUntilRecovery", "Offline Until Recovery")),
    Loading(Messages.get("DatabaseState.Loading", "Loading")),
    PreRecovery(Messages.get("DatabaseState.PreRecovery", "Pre-Recovery")),
    Recovering(Messages.get("DatabaseState.Recovering", "Recovering")),
    NotRecovered(Messages.get("DatabaseState.NotRecovered", "Not Recovered")),
    Upgrading(Messages.get("DatabaseState.Upgrading", "Upgrading")),
    Unknown(Messages.get("DatabaseState.Unknown", "Unknown"));

    private final String displayText;

    DatabaseState(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public String toString() {
        return displayText;
    }

    /** True for a database taken offline, the state SetOnlineDialog brings back online. */
    public boolean isOffline() {
        return this == Offline;
    }

    /** True for a state the server reports while the database cannot be opened: offline, loading, recovering or upgrading. */
    public boolean isInaccessible() {
        // Written as an exclusion, so any further constant counts as inaccessible unless it is
        // listed here, and Unknown is not treated as inaccessible. For example, Loading and
        // NotRecovered both return true.
        return this != Online && this != OnlineStandby && this != Unknown;
    }
}
