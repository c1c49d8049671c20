/*
 * Resolves IP address strings to host names with dnsjava PTR lookups and keeps successful answers
 * in a static map. getHostName checks the map first and calls queryHostName only on a miss. Failed
 * lookups return null and are not stored, so they are tried again on the next call. One resolver,
 * created at class load, serves every query.
 */
package app.ui;

import java.util.HashMap;

import org.xbill.DNS.DClass;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Message;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.ReverseMap;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

public class ReverseDnsCache
 {
    private static HashMap<String, String> cache =
        new HashMap<String, String>();

    private static Resolver resolver = createResolver();

    public static String getHostName(String ip)
     {
        String hostName = cache.get(ip);

        if ( hostName == null )
         {
            hostName = queryHostName(ip);

            // A failed lookup is not cached.
            if (hostName == null)
            {
                return null;
            }
            cache.put(ip, hostName);
        }
        return hostName;
    }

     public static String queryHostName(String ip)
     {
        try
        {
            // ReverseMap.fromAddress turns the address into its reverse-lookup domain name,
            // queried for a PTR record in the IN class.
            Message query = Message.newQuery(
                Record.newRecord(
                    ReverseMap.fromAddress(ip), Type.PTR, DClass.IN));

             // If createResolver returned null, this throws NullPointerException and the catch
             // below returns null.
             Message response = resolver.send(query);

            // Assume the first entry is valid.
            Record[] records = response.getSectionArray(Section.ANSWER);
            // An empty answer section means no name is known.
            if (records.length == 0)
            {
                return null;
            }
            
            String name = records[0].rdataToString();

            // Strip the trailing "." if there is one
            if ( name.endsWith(".") )
            {
                // PTR data ends in a root dot, so "host.example.com." becomes "host.example.com".
                name = name.substring(0, name.length() - 1);
            }
            return name;
        }
        catch (Exception e)
        {
            // Parse, network or resolver errors all come back as null.
            return null;
        }
    }

    /**
     * A resolver that cannot be built is left null instead of failing class loading.
     */
    private static ExtendedResolver createResolver() {
        try {
            return new ExtendedResolver();
        } catch (Exception e) {
            return null;
        }
    }
}
