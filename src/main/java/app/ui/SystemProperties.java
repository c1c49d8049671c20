package app.ui;

/**
 * Keys of standard JVM system properties, for use with getProperty.
 */
public class SystemProperties {

	public static String OS_NAME = "os.name";
	public static String USER_LANGUAGE = "user.language";
	public static String JAVA_VERSION = "java.version";
	public static String JAVA_VM_VERSION = "java.vm.version";
	public static String USER_COUNTRY = "user.country";
	public static String USER_HOME = "user.home";

	public SystemProperties() {
	}

	/** Returns the system property for the key, or defValue if it is not set. */
	public static String getProperty(String key, String defValue) {
		return System.getProperty(key, defValue);
	}
}
