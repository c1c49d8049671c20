/*
 * Static helpers that read and write application settings as strings in the Properties object held
 * by SettingsStore, and turn them into typed values. The plain getters read from readProperties(),
 * while the getLock variants read from getDefaultProperties() instead. Each typed getter fetches
 * the raw string with a null default and returns the caller's default when the key is absent.
 * Otherwise it parses the string, and if parsing throws it keeps that default. encodeColor and set
 * write colors in the #rrggbb form that Color.decode reads back.
 */
package app.ui;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class AppProperties
{
	/**
	 * Setting keys that callers pass to the getters and setProperty below.
	 */
	public static final String APPEARANCE_LAF = "appearance2.LAF";
	public static final String APPEARANCE_DISPLAY_SPLASH = "appearance2.displaysplash";
	public static final String APPEARANCE_CTRL_TAB_DOCUMENT_CYCLING = "appearance2.ctrltabdocumentcycling";
	public static final String APPEARANCE_INTERFACE_LANGUAGE = "appearance.interface.language";
	
	public static String getProperty(String key)
	{
		Properties properties = SettingsStore.getInstance().readProperties();
		return properties.getProperty(key,  null);
	}
	
	/**
	 * Stores the value's string form; a null value is stored as an empty string, so the key reads
	 * back as present with empty text rather than absent.
	 */
	public static void setProperty(String key, Object value)
	{
		if (value instanceof String)
			SettingsStore.getInstance().readProperties().setProperty(key, (value == null) ? "" : (String) value);
		else
			SettingsStore.getInstance().readProperties().setProperty(key, (value == null) ? "" : value.toString());
	}
	
	public static String getProperty(String propertyName, String defaultValue)
	{
		String propVal;
		
		try 
		{
			Properties properties = SettingsStore.getInstance().readProperties();
			// A null default uses the one-argument lookup, so an absent key yields null; any
			// exception while reading the settings also yields the default.
			propVal = ((defaultValue == null) ? properties.getProperty(propertyName) : properties.getProperty(propertyName, defaultValue)); 
		}
		catch (Exception ex) 
		{
			propVal = defaultValue;		
		}
		
		return propVal;
	}
	
	/**
	 * Reads from the default properties, not the user's; unlike getProperty there is no try block,
	 * so exceptions from the store reach the caller.
	 */
	public static String getLockProperty(String propertyName, String defaultValue)
    {
        String propVal = null;
        Properties properties = SettingsStore.getInstance().getDefaultProperties();
        propVal = ((defaultValue == null) ? properties.getProperty(propertyName) : properties.getProperty(propertyName, defaultValue));
        return propVal;
    }
    
	public static int getPropertyInt(String propertyName, int defaultValue)
	{
		int result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			// The default is assigned before parsing, so text that Integer.parseInt rejects, such
			// as "12px", leaves the default in place.
			result = defaultValue;
			
			try 
			{
				result = Integer.parseInt(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static long getPropertyLong(String propertyName, long defaultValue)
	{
		long result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			// As in getPropertyInt: unparsable text such as "1e3" keeps the default.
			result = defaultValue;
			
			try 
			{
				result = Long.parseLong(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
    
	public static int getLockPropertyInt(String propertyName, int defaultValue)
	{
		int result;

		String propVal = getLockProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try 
			{
				result = Integer.parseInt(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static long getLockPropertyLong(String propertyName, long defaultValue)
	{
		long result;

		String propVal = getLockProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try 
			{
				result = Long.parseLong(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static boolean getPropertyBool(String propertyName, boolean defaultValue)
	{
		boolean result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			// Only "true" or "ON", in any letter case, give true; any other present value, such as
			// "yes" or "1", gives false rather than the default.
			result = defaultValue;
			
			try 
			{
				if (propVal.equalsIgnoreCase("true"))
				{
					result = true;
				}
				else if (propVal.equalsIgnoreCase("ON"))
					result = true;
				else
					result = false;
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
    
	public static boolean getLockPropertyBool(String propertyName, boolean defaultValue)
	{
		boolean result;

		String propVal = getLockProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try 
			{
				if (propVal.equalsIgnoreCase("true"))
				{
					result = true;
				}
				else if (propVal.equalsIgnoreCase("ON"))
					result = true;
				else
					result = false;
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}

	public static java.awt.Color getPropertyColor(String propertyName, java.awt.Color defaultValue)
	{
		java.awt.Color result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try
			{
				// Color.decode takes forms such as "#ff8800" or "0xff8800"; text it cannot read,
				// including the "null" written by encodeColor, keeps the default.
				result = Color.decode(propVal);
			}
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}

	public static java.awt.Color getLockPropertyColor(String propertyName, java.awt.Color defaultValue)
	{
		java.awt.Color result;

		String propVal = getLockProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try
			{
				result = Color.decode(propVal);
			}
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}

	public static java.io.File getPropertyFile(String propertyName, String defaultValue)
	{
		// The default string must not be null, because new File(null) throws even when the key is
		// present.
		return getPropertyFile(propertyName, new File(defaultValue));
	}

	public static java.io.File getPropertyFile(String propertyName, File defaultValue)
	{
		File result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try
			{
				// A present key, even an empty one, yields a File built from its text, because the
				// File constructor does not check the path.
				result = new File(propVal);
			}
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static String[] getPropertyList(String propertyName, String[] defaultValue)
	{
		String[] result = null;
		
		String propVal = getProperty(propertyName, null);

		// Values shorter than two characters fall back to the default, so a single entry such as
		// "a" is not returned as a list.
		if ((propVal == null) || (propVal.length() < 2))
			result = defaultValue;
		else
		{
			result = defaultValue;
			
			try
			{
				ArrayList values = new ArrayList();
				
				// StringTokenizer skips empty tokens and keeps spaces, so "a,,b" gives {"a","b"}
				// and "a, b" gives {"a"," b"}.
				StringTokenizer st = new StringTokenizer(propVal, ",");
			
				String key = "";
				while (st.hasMoreTokens()) 
				{
					key = st.nextToken();

					if (key != null)
						values.add(key);
				}

				result = (String[])values.toArray(new String[values.size()]);
			}
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static String[] getLockPropertyList(String propertyName, String[] defaultValue)
	{
		String[] result = null;

		String propVal = getLockProperty(propertyName, null);

		// Same splitting and two-character rule as getPropertyList, applied to the default
		// properties.
		if ((propVal == null) || (propVal.length() < 2))
			result = defaultValue;
		else
		{
			result = defaultValue;

			try
			{
				ArrayList values = new ArrayList();

				StringTokenizer st = new StringTokenizer(propVal, ",");

				String key = "";
				while (st.hasMoreTokens()) 
				{
					key = st.nextToken();

					if (key != null)
						values.add(key);
				}

				result = (String[])values.toArray(new String[values.size()]);
			}
			catch (Exception ex) 
			{ }
		}

		return result;
	}

	public static String encodeColor(Color color)
	{
		String colorstring;

		if (color == null)
		{
			// The literal "null" cannot be decoded, so the color getters return their default for
			// it.
			return "null";
		}

		String R = Integer.toString(color.getRed(), 16);
		String G = Integer.toString(color.getGreen(), 16);
		String B = Integer.toString(color.getBlue(), 16);

		// Pads each component to two hex digits: red 10 gives "a", padded to "0a", so
		// Color(10,255,0) encodes as "#0aff00"; alpha is dropped.
		if (R.length() == 1)
			R = "0" + R;

		if (G.length() == 1)
			G = "0" + G;

		if (B.length() == 1)
			B = "0" + B;

		// #ffffff
		colorstring = "#" + R + G + B;

		return colorstring;
	}

	/**
	 * Writes into the given Properties object, not into the SettingsStore.
	 */
	public static void set(Properties props, String ipath, Color color)
	{
		props.setProperty(ipath, AppProperties.encodeColor(color));
	}
	
	public static float getPropertyFloat(String propertyName, float defaultValue)
	{
		float result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try 
			{
				// Unparsable text keeps the default; "NaN" and "Infinity" parse as those float
				// values.
				result = Float.parseFloat(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
	
	public static double getPropertyDouble(String propertyName, double defaultValue)
	{
		double result;

		String propVal = getProperty(propertyName, null);
		
		if (propVal == null)
		{
			result = defaultValue;
		}
		else
		{
			result = defaultValue;
			
			try 
			{
				result = Double.parseDouble(propVal);
			} 
			catch (Exception ex) 
			{ }
		}
		
		return result;
	}
}
