package app.ui;

/**
 * Enumerated values that represent the different types of step requests
 * used when debugging code
 */
public enum DebugStepType {

    RUN,
    SYNCHRONIZE,
    STEPINTO,
    STEPOVER,
    STEPRETURN,
    CONTINUE,
    END;

    /**
     * Return a copy of all the values of this Enumeration
     * @return The values of this Enumeration
     */
    public static DebugStepType[] getValuesCopy() {
        // Returns a clone, so callers may modify the array without touching other callers' copies.
        return values().clone();
    }

    /**
     * Returns the Enumerated value with the specified name.
     * @param name The name of the value to retrieve.
     * @return   The enum constant with the specified name
     * @throws IllegalArgumentException if this enum type has
     *         no constant with the specified name
     * @throws NullPointerException if <tt>name</tt> is null
     */
    public static DebugStepType fromName(String name) {
        // The name must match a constant exactly, including case.
        return Enum.valueOf(DebugStepType.class, name);
    }
}
