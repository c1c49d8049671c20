/*
 * Collects candidate proxy settings and represents each one as a type label, a host and a port
 * string. detectProxies calls the system selector, Windows registry, Firefox, macOS and
 * environment sources in that order, all appending to one shared list. Each source catches its own
 * errors, so a failure only means fewer entries. testProxies then asks a ProxyFilter whether it
 * can close or accepts one of the candidates.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProxySetting
{

	public ProxySetting(String type, String server, String port)
	{

		this.type = type;
		this.server = server;
		this.port = port;
	}




	/**
	 * Returns false for a null filter and true when canClose is true. Otherwise it returns true at
	 * the first setting that accepts approves. An exception from either call counts as a no, and
	 * the loop moves on to the next setting.
	 */
	public static boolean testProxies(ProxyFilter client2, ArrayList<ProxySetting> proxiesToTest)
	{

		if (client2 == null) {
			return false;
		}

		boolean r = false;
		try {
			r = client2.canClose();
		} catch (Exception e) {}

		if (!r) {
			try {
				for (ProxySetting setting : proxiesToTest) {
					try {
						if (client2.accepts(setting))
							return true;
					} catch (Exception ignore) {
					}
				}
			} catch (Exception ignore) {
			}
		}
		return r;
	}

	public static ArrayList<ProxySetting> detectProxies()
	{

		ArrayList<ProxySetting> proxies = new ArrayList<ProxySetting>();
		addSystemProxies(proxies);
		addIeProxies(proxies);
		addFirefoxProxies(proxies);
		addMacProxies(proxies);
		addEnvProxies(proxies);
		return proxies;
	}

	public static void addSystemProxies(ArrayList<ProxySetting> proxies)
	{
		try {
			// Asks the default selector to take the operating system's proxy configuration into
			// account.
			System.setProperty("java.net.useSystemProxies", "true");
			URL url = new URL("http://www.google.com");
			List<Proxy> lst = ProxySelector.getDefault().select(new URI(("socket://" + url.getHost() + ":" + url.getPort())));
			Iterator<Proxy> i = lst.iterator();
			while (i.hasNext()) {
				Proxy px = i.next();
				InetSocketAddress addr = (InetSocketAddress)px.address();
				// Proxies with no address, such as a direct connection, are skipped; the others
				// are recorded with the IE label.
				if (addr == null)
					continue;
				proxies.add(new ProxySetting("IE", addr.getHostName(), "" + addr.getPort()));
			}
		} catch (Exception ignore) {
		}
	}

	public static void addIeProxies(ArrayList<ProxySetting> proxies)
	{
		try {
			if (PlatformUtils.isWindows())
			{
				String httpProxy = RegistryUtil.readUserRegistryValue("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyServer");
				if (httpProxy != null) {
					String proxyHost = null;
					String proxyPort = null;

					// Splits at the first colon, and a value with no colon gets an empty port; for
					// example proxy.local:8080 gives host proxy.local and port 8080.
					int idx2 = httpProxy.indexOf(":");
					if (idx2 == -1) {
						proxyHost = httpProxy;
						proxyPort = "";
					} else {
						proxyHost = httpProxy.substring(0, idx2);
						proxyPort = httpProxy.substring(idx2 + 1);
					}
					proxies.add(new ProxySetting("IE", proxyHost, proxyPort));
				}
			}
		} catch (Exception ignore) {
		}
	}

	public static void addMacProxies(ArrayList<ProxySetting> proxies)
	{
		try {
			if (PlatformUtils.isMacOs()) {
				File pListFile = new File("/Library/Preferences/SystemConfiguration/preferences.plist");
				ProxySetting setting = parseMacPlist(proxies, pListFile);
				if (setting != null) {
					proxies.add(setting);
				}
			}
		} catch (Exception ignore) {
		}
	}

	public static void addFirefoxProxies(ArrayList<ProxySetting> proxies)
	{
		try {
			File homeDir = new File(System.getProperty("user.home"));
			File profileIni = null;

			// Looks for profiles.ini in the Firefox location for the current platform under the
			// home directory; if that file is missing, nothing is added.
			if (PlatformUtils.isWindows()) {
				profileIni = new File(homeDir, "Application Data\\Mozilla\\Firefox\\profiles.ini"); } else {
				if (PlatformUtils.isMacOs()) {
					profileIni = new File(homeDir, "Library/Application Support/Firefox/profiles.ini");
				} else {
					profileIni = new File(homeDir, ".mozilla/firefox/profiles.ini");
				}

			}

			if (!profileIni.exists()) {
				return;
			}
			File[] prefFiles = findFirefoxPrefFiles(profileIni);
			// Reads each listed profile's prefs.js on its own; a failure in one is passed to
			// logError and the others are still read.
			for (File file : prefFiles) {
				if (file.exists()) {
					try {
						ProxySetting setting = readFirefoxPrefs(file);
						if (setting != null) {
							proxies.add(setting);
						}
					} catch (Exception e) {
						logError(e);
					}
				}
			}
		} catch (Exception e) {
			logError(e);
		}
	}



	/**
	 * Each Path= line in profiles.ini yields a prefs.js inside that directory, resolved against
	 * the ini file's folder; a read error returns whatever was collected so far. Example:
	 * Path=Profiles/ab.default gives <ini folder>/Profiles/ab.default/prefs.js.
	 */
	public static File[] findFirefoxPrefFiles(File profileIni)
	{

		ArrayList<File> prefFilesVec = new ArrayList<File>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(profileIni), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String value = readIniValue(line, "Path");
					if (value != null)
						prefFilesVec.add(new File(new File(profileIni.getParent(), value), "prefs.js"));
				}
			}
			finally
			{
				GuiUtils.closeQuietly(reader);
			}
		}
		catch (Exception ignore)
		{
		}
		File[] prefFiles = prefFilesVec.toArray(new File[prefFilesVec.size()]);
		return prefFiles;
	}


	public static void addEnvProxies(ArrayList<ProxySetting> proxies)
	{
	}

	public static void addAllTo(ArrayList list, Object[] arr) {
		for (Object element : arr)
			list.add(element);
	}

	/**
	 * The handler gets the shared list, and this method always returns null, so addMacProxies adds
	 * nothing on its own.
	 */
	private static ProxySetting parseMacPlist(ArrayList<ProxySetting> proxies, File file) {
		try {
			BufferedInputStream iStream = new BufferedInputStream(new FileInputStream(file));
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// external entities in the plist are not resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser parser = factory.newSAXParser();
				ProxiesParser handler = new ProxiesParser(proxies);
				parser.parse(file, handler);
				handler.saveProxy();
			} finally {
				GuiUtils.closeQuietly(iStream);
			}
		} catch (Exception e) {
			logError(e);
		}
		return null;
	}

	private static ProxySetting readProxyConfig(File pListFile)
	{
		return null;
	}

	public static void logError(Throwable e) {
	}

	/**
	 * Takes the token after network.proxy.http as the host and the token after
	 * network.proxy.http_port as the port, and a later match overwrites an earlier one. No host,
	 * or any exception, gives null; a missing port becomes an empty string.
	 */
	public static ProxySetting readFirefoxPrefs(File prefFile)
	{
		try
		{
			String httpProxy = null;
			String httpPort = null;
			ScriptTokenizer st = new ScriptTokenizer(prefFile);
			String key;
			while ((key = st.nextToken()) != null) {
				String tok = key;

				if ("network.proxy.http".equals(tok)) { httpProxy = st.nextToken(); } else {
					if ("network.proxy.http_port".equals(tok)) { httpPort = st.nextToken(); }
				}
			}
			st.close();
			if (httpProxy == null) {
				return null;
			}
			return new ProxySetting("Firefox", httpProxy, httpPort != null ? httpPort : "");
		} catch (Exception ignore) {
		}
		return null;
	}

	/**
	 * Returns the trimmed text after the first '=' when the trimmed text before it equals key
	 * exactly. A line with no '=', or one that starts with '=', gives null. Example: " Path = x "
	 * with key Path gives "x".
	 */
	public static String readIniValue(String entry, String key)
	{
		int idx = entry.indexOf('=');
		if ((idx <= 0) || (!key.equals(entry.substring(0, idx).trim()))) {
			return null;
		}
		return entry.substring(idx + 1, entry.length()).trim();
	}

	public final String type;
	public final String server;
	public final String port;
	/**
	 * Credentials are mutable and the constructor leaves them unset.
	 */
	public String username;
	public String password;
}
