/*
 * Represents a selectable interface language as a locale plus a display name. DEFAULT, which has
 * neither, stands for the JVM's default locale and the localized Default label. parse and getSaved
 * turn a stored property into an instance and getProperty turns one back, mapping DEFAULT to an
 * empty string; getAll offers the choices sorted by display name.
 */
package app.ui;

import java.util.Arrays;
import java.util.Locale;

public class InterfaceLanguage implements Comparable<InterfaceLanguage> 
{
	public static final InterfaceLanguage ENGLISH_US;
	public static final InterfaceLanguage DEFAULT;
	
	static
	{
		ENGLISH_US = new InterfaceLanguage(Locale.US, "English (US)");
		DEFAULT = new InterfaceLanguage(null, null);
	}
	
	private Locale locale;
	private String name;
	
	public InterfaceLanguage(Locale locale, String name)
	{
		this.locale = locale;
		this.name = name;
	}
	
	public InterfaceLanguage(Locale locale)
	{
		this(locale, locale.toString());
	}
	
	public static InterfaceLanguage[] getAll()
	{
		// DEFAULT comes first because compareTo puts null names ahead. The rest follow String
		// order of their names, so Čeština lands after Svenska but before the Greek and other
		// non-Latin names.
		return sort
		(
			DEFAULT,
			ENGLISH_US,
			new InterfaceLanguage(new Locale("nb"), "Norsk"),
			new InterfaceLanguage(new Locale("cs"), "Če\u0161tina"),
			new InterfaceLanguage(new Locale("da"), "Dansk"),
			new InterfaceLanguage(Locale.GERMAN, "Deutsch"),
			new InterfaceLanguage(new Locale("es"), "Español"),
			new InterfaceLanguage(Locale.FRENCH, "Français"),
			new InterfaceLanguage(Locale.JAPANESE, "日本語"),
			new InterfaceLanguage(Locale.ITALIAN, "Italiano"),
			new InterfaceLanguage(new Locale("nl"), "Nederlands"),
			new InterfaceLanguage(new Locale("pl"), "Polski"),
			new InterfaceLanguage(new Locale("pt"), "Português"),
			new InterfaceLanguage(new Locale("pt", "BR"), "Português (Brasil)"),
			new InterfaceLanguage(new Locale("fi"), "Suomi"),
			new InterfaceLanguage(new Locale("sv"), "Svenska"),
			new InterfaceLanguage(new Locale("el"), "Ελληνικά"),
			new InterfaceLanguage(new Locale("ru"), "Русский"),
			new InterfaceLanguage(Locale.SIMPLIFIED_CHINESE, "简体中文"),
			new InterfaceLanguage(Locale.TRADITIONAL_CHINESE, "繁體中文"),
			new InterfaceLanguage(Locale.KOREAN, "한국어"),
			new InterfaceLanguage(new Locale("hi"), "हिन्दी")
		);
	}
	
	public boolean isDefault()
	{
		return DEFAULT.equals(this);
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Only the locale counts, so any instance with a null locale equals DEFAULT, whatever its
		// name.
		if(o instanceof InterfaceLanguage)
		{
			return GuiUtils.equals(locale, ((InterfaceLanguage)o).locale);	
		}
		else
		{
			return false;
		}
	}
	
	public Locale getLocale()
	{
		return locale == null ? Locale.getDefault() : locale;
	}
	
	public String getLanguageName()
	{
		return name == null ? Messages.get("InterfaceLanguageProperty.default", "Default") : name;
	}
	
	@Override
	public String toString()
	{
		return getLanguageName();
	}
	
	@Override
	public int compareTo(InterfaceLanguage o) 
	{
		if(name == null)
		{
			if(o.name == null)
			{
				return 0;
			}
			return -1;
		}
		if(o.name == null)
		{
			return 1;
		}
		return name.compareTo(o.name);
	}
	
	public static InterfaceLanguage getSaved()
	{
		return parse(AppProperties.getProperty("appearance.interface.language", null));
	}
	
	public static InterfaceLanguage parse(String value)
	{
		// A blank or absent saved value means DEFAULT.
		if(GuiUtils.isBlank(value)) 
		{
			return DEFAULT;
		}
		else 
		{
			try
			{
				// The display name becomes the locale's toString form, such as pt_BR, and not the
				// names listed in getAll.
				return new InterfaceLanguage(Messages.parseLocale(value));
			}
			catch(Exception ignored)
			{
				//If java can't parse correct locale, use default 
				return DEFAULT;
			}
		}
	}
	
	public String getProperty()
	{
		// Compares by identity, which works because parse returns DEFAULT itself for blank values.
		return this == DEFAULT ? "" : locale.toString();
	}
	
	public static InterfaceLanguage[] sort(InterfaceLanguage... languages)
	{
		// Sorts the given array in place and returns that same array.
		Arrays.sort(languages);
		return languages;
	}
}
