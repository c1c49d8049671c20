/*
 * Builds Java source DDL text: the results are exactly CREATE JAVA SOURCE and DROP JAVA SOURCE,
 * each built in a StringBuilder.
 */
package app.ui;

public class JavaSourceScripts
{
	public static String createSourceScript(ConnectionProfile profile, JavaObjectNode node, String paramString1, String paramString2, String paramString3, boolean paramBoolean)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE JAVA SOURCE");

		return sql.toString();
	}

	public static String dropSourceScript(ConnectionProfile profile, JavaObjectNode node, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("DROP JAVA SOURCE");

		return sql.toString();
	}
}
