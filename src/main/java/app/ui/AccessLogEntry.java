/*
 * Turns one tokenized access-log line into public fields: the request path, the raw client address
 * and its name from ReverseDnsCache, the user agent and the timestamp. When the user agent starts
 * with "ADS" and has at least five semicolon-separated parts, it supplies version, OS, locale,
 * country and job. Query parameters o, l, c, j and p then replace any of those they carry. Last,
 * the "ADS" prefix is stripped from the version, the user agent is cut at its first space and the
 * job at its first hyphen.
 */
package app.ui;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * A single parsed access log entry.
 */
public class AccessLogEntry {

    /**
     * One shared instance for every entry, in the default locale, so month abbreviations must
     * match that locale's short month names.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z");

    public String url;
    public String rawHost;
    public String host;
    public String userAgent;
    public String os;
    public String version;
    public String locale;
    public String country;
    public String job;

    public Date date;

    @SuppressWarnings("unchecked")
    public AccessLogEntry(ArrayList<String> tokens) {
        this.url = extractPath(tokens);
        this.rawHost = tokens.get(0);
        this.host = ReverseDnsCache.getHostName(tokens.get(0));
        this.userAgent = tokens.get(8);

        this.date = parseDate(tokens.get(3));

        this.os = null;
        this.version = null;
        this.locale = null;
        this.country = null;
        this.job = null;

        // Layout is version;os;locale;country;job, e.g. "ADS 2.1;Windows ;en;US;build-7" gives
        // version "ADS 2.1" and os "Windows", later reduced to "2.1" and job "build"; with fewer
        // than five parts all five stay null.
        if (userAgent.startsWith("ADS")) {
            String[] parts = userAgent.split(";");
            if (parts.length >= 5) {
                this.version = parts[0];
                this.os = parts[1].trim();
                this.locale = parts[2];
                this.country = parts[3];
                this.job = parts[4];
            }
        }

        // Runs after the user agent step, and orDefault prefers its second argument, so a query
        // value wins over one from the user agent.
        if (url.indexOf('?') >= 0) {
            HashMap<String, String> map = parseQuery(url);
            this.os = orDefault(this.os, map.get("o"));
            this.locale = orDefault(this.locale, map.get("l"));
            this.country = orDefault(this.country, map.get("c"));
            this.job = orDefault(this.job, map.get("j"));
            this.version = orDefault(this.version, map.get("p"));
        }

        // Applied after both sources so the cleanup holds whichever source set the value; each
        // step passes null through.
        this.version = stripPrefix(this.version, "ADS");
        this.userAgent = cutAtSpace(this.userAgent);
        this.job = cutAt(this.job, '-');
    }

    /**
     * Returns second unless it is null; note the order, the second argument takes precedence.
     */
    protected static String orDefault(String first, String second) { return (second == null) ? first : second; }

    /**
     * Example "GET /a?x=1 HTTP/1.1": dropping 4 characters removes "GET " and dropping 9 removes "
     * HTTP/1.1", leaving "/a?x=1"; other methods keep their verb.
     */
    public static String extractPath(ArrayList<String> tokens) {
        if (tokens.size() != 9) {
            return null;
        }

        String first = tokens.get(4);

        if (first.startsWith("GET")) {
            first = first.substring(4);
        }
        if (first.endsWith("HTTP/1.1")) {
            first = first.substring(0, first.length() - 9);
        }
        if (first.endsWith("HTTP/1.0")) {
            first = first.substring(0, first.length() - 9);
        }

        return first;
    }

    /**
     * Any parse failure yields null, so date may be null.
     */
    public static Date parseDate(String date) {
        try {
            return dateFormat.parse(date);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The query is URL-decoded before splitting on '&' and '=', so an encoded separator inside a
     * value also splits; parts without '=' are dropped and a repeated key keeps its last value.
     */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        int index = url.indexOf('?');
        if (index >= 0) {
            try {
                url = URLDecoder.decode(url.substring(index + 1, url.length()), "UTF-8");
            } catch (Exception e) { /* ignore and continue */ }

            String[] parts = url.split("&");
            for (String part : parts) {
                int pos = part.indexOf('=');
                if (pos >= 0) {
                    map.put(part.substring(0, pos), part.substring(pos + 1, part.length()));
                }
            }
        }
        return map;
    }

    /**
     * Removes the prefix and trims, e.g. "ADS 2.1" gives "2.1"; null or a string without the
     * prefix is returned unchanged.
     */
    public static String stripPrefix(String string, String prefix) {
        if (string != null && string.startsWith(prefix)) {
            return string.substring(prefix.length(), string.length()).trim();
        }
        return string;
    }

    public static String cutAtSpace(String string) { return cutAt(string, ' '); }

    /**
     * Returns the text before the first c, the whole string when c is absent, and null for null.
     */
    public static String cutAt(String string, char c) {
        if (string == null) {
            return string;
        }
        int index = string.indexOf(c);
        if (index >= 0) {
            return string.substring(0, index);
        }
        return string;
    }

    public static void print(Object object) {
        System.out.println(object);
    }

    public static void printError(Throwable e) {
        e.printStackTrace();
    }
}
