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
}
