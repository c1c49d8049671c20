/*
 * Pairs a name with its localized form and sorts by the localized one.
 */
package app.ui;

public class NamedItem4 implements Comparable<NamedItem4>
{

	private String name;
	private String localizedName;
	
	public NamedItem4(String name, String localizedName)
	{
		super();
		this.name = name;
		this.localizedName = localizedName;
	}
	
	/**
	 * 
	 * @return the unlocalized name
	 */
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getLocalizedName()
	{
		return localizedName;
	}
	
	public void setLocalizedName(String localizedName)
	{
		this.localizedName = localizedName;
	}

	@Override
	public int compareTo(NamedItem4 pei)
	{
		// Items whose localized names are equal compare as 0 even when their names differ; a null
		// localized name on either side throws NullPointerException.
		return this.localizedName.compareTo(pei.getLocalizedName());	
	}
	
}
