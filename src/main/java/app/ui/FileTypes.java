package app.ui;

import java.io.File;

/**
 * Classifies files by name suffix, ignoring case. The extension arrays drive the checks that go
 * through hasExtension.
 */
public class FileTypes
{
	
	public static final String XED_EXTENSION = ".xed";

	public static String HTML_EXTENSIONS[] =
	{
		".html", ".htm"
	};
	public static String XML_EXTENSIONS[] =
	{
		".xml", ".xsd"
	};
	public static String JAVA_EXTENSIONS[] =
	{
		".java"
	};
	public static String JS_EXTENSIONS[] =
	{
		".js"
	};
	/**
	 * All extensions must be lowercase with a leading dot, because names are lowercased before
	 * matching.
	 */
	public static String SQL_EXTENSIONS[] =
	{
		".sql", ".proc", ".tql", ".plsql", ".pks", ".pkb"
	};
	public static String IMAGE_EXTENSIONS[] =
	{
		".jpg", ".jpeg", ".gif", ".png"
	};

	/**
	 * Check if the file type corresponds to one of tje extensions in the
	 * extensions array.
	 * 
	 * @param extensions
	 *            Array with extensions that should be checked.
	 * @param file
	 *            The file that is being checked.
	 * @return True if file type is included in extension-array.
	 */
	private static boolean hasExtension(String extensions[], File file)
	{
		// Directories never match, even when their names end in a listed extension.
		if (file.isDirectory())
		{
			return false;
		}

		// Matching ignores case, so "Report.SQL" counts as SQL. A name like "a.sql.bak" does not
		// match, because only the final suffix is checked.
		String fileName = file.getName().toLowerCase();
		String as[] = extensions;
		int i = as.length;
		for (int j = 0; j < i; j++)
		{
			String extension = as[j];
			if (fileName.endsWith(extension))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Return true, if the file has a sql-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has sql-extension.
	 */
	public static boolean isSqlFile(File file)
	{
		return hasExtension(SQL_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a xqb-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has xqb-extension.
	 */
	public static boolean isXqbFile(File file)
	{
		// Unlike hasExtension, this check does not exclude directories.
		return file.getName().toLowerCase().endsWith(".xqb");
	}

	/**
	 * Return true, if the file has a html-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has html-extension.
	 */
	public static boolean isHtmlFile(File file)
	{
		return hasExtension(HTML_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a image-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has image-extension.
	 */
	public static boolean isImageFile(File file)
	{
		return hasExtension(IMAGE_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a xml-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has xml-extension.
	 */
	public static boolean isXmlFile(File file)
	{
		return hasExtension(XML_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a js-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has js-extension.
	 */
	public static boolean isJsFile(File file)
	{
		return hasExtension(JS_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a java-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has java-extension.
	 */
	public static boolean isJavaFile(File file)
	{
		return hasExtension(JAVA_EXTENSIONS, file);
	}

	/**
	 * Return true, if the file has a xed-extension, otherwise false.
	 * 
	 * @param file
	 *            File object to check.
	 * @return True, if file has xed-extension.
	 */
	public static boolean isXedFile(File file)
	{
		// This repeats the value of XED_EXTENSION as a literal, so changing one does not change
		// the other. Directories are not excluded here either.
		return file.getName().toLowerCase().endsWith(".xed");
	}

}
