package app.ui;

/**
 * Selection modes: a whole row or its data.
 */
enum DataSelection {
    Row,
    Data;

    /**
     * Returns a separate array, so changing it affects no other caller.
     */
    public static DataSelection[] copyValues() { return values().clone(); }

    public static DataSelection fromName(String name) {
        // The name must match "Row" or "Data" exactly.
        return Enum.valueOf(DataSelection.class, name);
    }
}
