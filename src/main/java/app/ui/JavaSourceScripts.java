package app.ui;

/**
 * Builds CREATE and DROP statements for Java source objects.
 */
public class JavaSourceScripts
{
	public static String createSourceScript(ConnectionProfile paramConnectionProfile, JavaObjectNode paramJavaObjectNode, String paramString1, String paramString2, String paramString3, boolean paramBoolean)
	{
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("CREATE JAVA SOURCE");

		return localStringBuilder.toString();
	}

	public static String dropSourceScript(ConnectionProfile paramConnectionProfile, JavaObjectNode paramJavaObjectNode, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2)
	{
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("DROP JAVA SOURCE");

		return localStringBuilder.toString();
	}
}
