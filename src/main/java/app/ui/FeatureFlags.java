/*
 * Feature switches: some are fixed false, and the others are true only when the matching
 * torsalor.* system property equals exactly "true", read once at class initialization.
 */
package app.ui;

public class FeatureFlags
{
    /**
     * Any other value, such as "TRUE", or a missing property leaves the flag false, and changing
     * the property later has no effect.
     */
    public static final boolean aquaScriptEnabled = "true".equals(System.getProperty("torsalor.aquascript"));

    public static final boolean reportMenuEnabled = false;

    public static final boolean schedulerEnabled = "true".equals(System.getProperty("torsalor.scheduler"));

    public static final boolean wizardMenuEnabled = false;

    public static final boolean spvDatabaseEnabled = false;

    public static final boolean configurationMenuEnabled = false;

    public static final boolean db2ZosEnabled = "true".equals(System.getProperty("torsalor.db2zos"));

    public static final boolean nclusterEnabled = "true".equals(System.getProperty("torsalor.ncluster"));

    public static final boolean teradataEnabled = "true".equals(System.getProperty("torsalor.teradata"));
}
