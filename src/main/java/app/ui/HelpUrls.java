/*
 * Builds the product's web and mail addresses from ProductLinks parts, and picks the language
 * folder used in the documentation page's address. The mail-style constants join a word, "@", and
 * the domain name. buildDocsUrl combines the scheme, the www prefix, the domain, an optional
 * language folder from getLanguageCode, and the page name with ".html".
 */
package app.ui;

import java.util.Locale;

public class HelpUrls {

	public static final String URL = ProductLinks.httpScheme.toString()
			+ ProductLinks.domainName.toString();
	public static final String SUPPORT_URL = ProductLinks.ordersWord.toString()
			+ "@" + ProductLinks.domainName.toString();
	public static final String DOCS_URL = ProductLinks.licenseWord.toString()
			+ "@" + ProductLinks.domainName.toString();
	public static final String FORUM_URL = ProductLinks.licenseWord.toString()
			+ "@" + ProductLinks.domainName.toString();

	public static String buildDocsUrl(Locale locale) {
		String le = getLanguageCode(locale);
		TextBuffer b = new TextBuffer();
		b.append(ProductLinks.httpScheme.toString());
		b.append(ProductLinks.wwwPrefix.toString());
		b.append(".");
		b.append(ProductLinks.domainName.toString());
		b.append("/");
		// When the locale has no mapped folder, the language segment is left out, so the page name
		// comes straight after the domain's slash.
		b.append(le == null ? "" : le + "/");
		b.append(ProductLinks.licensingWord.toString());
		b.append(".");
		b.append("h");
		b.append("t");
		b.append("m");
		b.append("l");
		return b.toString();
	}
	
	/**
	 * A null locale falls back to the JVM default. Most mapped languages use their own code, but
	 * ja gives "jp", ko gives "kr", and nn and no give "nb". Portuguese gives "br" only for
	 * country BR, and Chinese gives "cnt" for TW and "cns" otherwise. Any other language returns
	 * null.
	 */
	public static String getLanguageCode(Locale l) {
		if(l == null) l = Locale.getDefault();
		String lang = l.getLanguage();
		String country = l.getCountry();
		if("de".equalsIgnoreCase(lang))
			return "de";
		if("ru".equalsIgnoreCase(lang))
			return "ru";
		if("da".equalsIgnoreCase(lang))
			return "da";
		if("es".equalsIgnoreCase(lang))
			return "es";
		if("fr".equalsIgnoreCase(lang))
			return "fr";
		if("it".equalsIgnoreCase(lang))
			return "it";
		if("nl".equalsIgnoreCase(lang))
			return "nl";
		if("pl".equalsIgnoreCase(lang))
			return "pl";
		if("fi".equalsIgnoreCase(lang))
			return "fi";
		if("sv".equalsIgnoreCase(lang))
			return "sv";
		if("cs".equalsIgnoreCase(lang))
			return "cs";
		if("el".equalsIgnoreCase(lang))
			return "el";
		if("hi".equalsIgnoreCase(lang))
			return "hi";
		if("ja".equalsIgnoreCase(lang))
			return "jp";
		if("ko".equalsIgnoreCase(lang))
			return "kr";
		if("nb".equalsIgnoreCase(lang))
			return "nb";
		if("nn".equalsIgnoreCase(lang))
			return "nb";
		if("no".equalsIgnoreCase(lang))
			return "nb";
		if("pt".equalsIgnoreCase(lang))
			return "BR".equalsIgnoreCase(country) ? "br" : "pt";
		if("zh".equalsIgnoreCase(lang)) 
			return "TW".equalsIgnoreCase(country) ? "cnt" : "cns";
		return null;
	}
}
