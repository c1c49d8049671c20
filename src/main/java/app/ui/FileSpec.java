/*
 * Holds one database file definition: its type, names, location, filegroup, and growth and size
 * text, with a unit that changeUnit can rewrite. The constructors trim the name, location and size
 * strings they are given, and copy duplicates the object field by field.
 */
package app.ui;

public final class FileSpec implements Cloneable
{
	// fileType constants.
	public static final int TYPE_DATA = 0;
	public static final int TYPE_LOG = 1;
	public static final int TYPE_DATA_AND_LOG = 2;

	public int type;
	/**
	 * After construction name is never null, because a null fileName becomes an empty string; the
	 * other text fields stay null when given null.
	 */
	public String name = null;
	public String logicalName = null;
	public String physicalName = null;
	public String directory = null;
	public String fileGroup = null;
	public SizeUnit sizeUnit = SizeUnit.SIZE_BYTES;
	public String growthText = null;
	public String maxSizeText = null;

	public String growthPolicy = null;

	public double initialSize = 0.0;

	public double growthAmount = 0.0;

	public double maxSize;

	public int _status;

	/**
	 * The shorter constructor passes -1 when no byte limit is supplied.
	 */
	public long maxSizeBytes = -1;
	
	public static final String UNIT_KB = "KB";
	public static final String UNIT_PERCENT = "%";

	public FileSpec(int fileType, String fileName, String logicalName, String directory, String fileGroup,
	String growth, String maxSize, String growthPolicy, long maxSizeBytes)
	{
		type = fileType;
		if (fileName != null)
		{
			name = fileName.trim(); 
		}
		else
		{
			name = "";
		}
		
		if (logicalName != null)
		{
			this.logicalName = logicalName.trim();
		}

		if (directory != null)
		{
			this.directory = directory.trim();
		}
		
		if (fileGroup != null)
		{
			this.fileGroup = fileGroup.trim();
		}

		if (growth != null)
		{
			growthText = growth.trim();
		}

		if (maxSize != null)
		{
			maxSizeText = maxSize.trim();
		}

		// growthPolicy is stored exactly as given, without trimming.
		this.growthPolicy = growthPolicy;

		this.maxSizeBytes = maxSizeBytes;
	}

	public FileSpec(int fileType, String fileName, String logicalName, String directory, String fileGroup,
	String growth, String maxSize, String growthPolicy)
	{
		this(fileType, fileName, logicalName, directory, fileGroup, growth, maxSize, growthPolicy, -1L); 
	}

	public boolean isEmpty()
	{
		boolean isEmpty = false;
		// Emptiness depends only on logicalName. Because the constructor trims it, a logical name
		// made only of whitespace counts as empty.
		if (logicalName == null || logicalName.length() == 0)
		{
			isEmpty = true;
		}
		
		return isEmpty;
	}

	public FileSpec copy()
	{
		FileSpec copy;
		try 
		{
			// Object.clone makes a shallow copy, so the copy shares its string and SizeUnit
			// references. Since the class is Cloneable, this call does not reach the null
			// fallback.
			copy = (FileSpec)super.clone();
		}
		catch (Exception e)
		{
			copy = null;
		}		
		return copy;
	}

	public String getTypeName()
	{
		String typeName = "";
		// Any type value other than the three constants yields an empty name.
		if (type == TYPE_DATA)
		{
			typeName = "Data";
		}
		else if (type == TYPE_LOG)
		{
			typeName = "Log";
		}
		else if (type == TYPE_DATA_AND_LOG)
		{
			typeName = "Data & Log";
		}
		
		return typeName;
	}

	/**
	 * Change the sizeUnit of this object to newSizeUnit.
	 */
	public void changeUnit(SizeUnit newSizeUnit)
	{
		try
		{
			// sizeUnit is assigned only after both conversions return, so if either one throws,
			// the unit is left unchanged and the stack trace is printed.
			fileGroup = SizeUnit.convert(sizeUnit, fileGroup, newSizeUnit);
			growthText = SizeUnit.convert(sizeUnit, growthText, newSizeUnit);
			sizeUnit = newSizeUnit;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
