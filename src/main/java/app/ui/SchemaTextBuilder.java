/*
 * Collects script text fragments in public string fields that all start empty, and keeps an
 * associated object in car. buildFilteredText joins a fixed subset of those fields and skips the
 * empty ones.
 */
package app.ui;

/**
 * The script texts built for one object: each create text beside its drop text (title and
 * altTitle, subtitle and altSubtitle, line3 to line8 and altLine3 to altLine8), line9 and the
 * permission script, and the object they were built from.
 */
public class SchemaTextBuilder
{
	public String title = "";
	public String altTitle = "";
	public String subtitle = "";
	public String altSubtitle = "";
	public String line3 = "";
	public String altLine3 = "";
	public String line4 = "";
	public String altLine4 = "";
	public String line5 = "";
	public String altLine5 = "";
	public String line6 = "";
	public String altLine6 = "";
	public String line7 = "";
	public String altLine7 = "";
	public String line8 = "";
	public String altLine8 = "";
	public String line9 = "";
	public String permissionScript = "";

	private Object car;

	/** The object the texts were built from. */
	public Object getCar()
	{
		return car;
	}

	public void setCar(Object car)
	{
		this.car = car;
	}

	/**
	 * The create text: the non-empty parts in the order the script generator writes them (title,
	 * subtitle, line3, line5, line6, line9, line8, line7), each followed by the separator on a line
	 * of its own.
	 */
	public String buildFilteredText(String separator, String newline)
	{
		StringBuilder sb = new StringBuilder();
		// altTitle, altSubtitle, the alternate lines, line4 and permissionScript never enter this
		// text.
		for (String part : new String[] { title, subtitle, line3, line5, line6, line9, line8, line7 })
		{
			// Example: with only title A and line3 B set, separator GO and a newline of one line
			// break, the result is A, line break, GO, line break, B, line break, GO, line break.
			if (part != null && part.length() > 0)
				sb.append(part).append(newline).append(separator).append(newline);
		}
		return sb.toString();
	}
}
