/*
 * Mutable record of server connection settings whose display text is the text field. equals
 * compares the ints first and then the strings. copy and copyFrom duplicate an instance field by
 * field. description alone treats null and empty as equal; every other string matches only when
 * both are null or both are equal. copyFrom assigns the same 22 fields that equals compares, so
 * copy() equals its source, and a new field must be added to both methods.
 */
package app.ui;

public class ServerInfo
{
    public int serverId;
    /**
     * text starts empty, so a new instance reports isEmpty true and toString returns "" rather
     * than null.
     */
    public String text = "";
    public String name;
    public String description;
    public int _flags;
    public int port;
    public int authMode = 3;
    public int encryption;
    public int timeout = 2;
    public int retries;
    public String login;
    public String password;
    public String database;
    public int protocol;
    public int packetSize;
    public int trustLevel;
    public String hostName;
    public String instanceName;
    public String domain;
    public String appName;
    public String workstation;
    public String language;

    /**
     * name starts as an empty string, while the other string fields start null.
     */
    public ServerInfo()
    {
        name = "";
    }

    /**
     * Only text is checked; an instance with a host name but empty text still counts as empty.
     */
    public boolean isEmpty()
    {
        return text == null || text.length() == 0;
    }

    @Override
    public String toString()
    {
        return text;
    }

    @Override
    public boolean equals(Object other)
    {
        // The instanceof test lets subclass instances compare equal field by field.
        if (other != null && other instanceof ServerInfo)
        {
            ServerInfo info = (ServerInfo)other;
            if (serverId != info.serverId)
            {
                return false;
            }
            else if (_flags != info._flags)
            {
                return false;
            }
            else if (port != info.port)
            {
                return false;
            }
            else if (authMode != info.authMode)
            {
                return false;
            }
            else if (encryption != info.encryption)
            {
                return false;
            }
            else if (timeout != info.timeout)
            {
                return false;
            }
            else if (retries != info.retries)
            {
                return false;
            }
            else if (protocol != info.protocol)
            {
                return false;
            }
            else if (packetSize != info.packetSize)
            {
                return false;
            }
            else if (trustLevel != info.trustLevel)
            {
                return false;
            }
            else if (!equalsNullSafe(text, info.text))
            {
                return false;
            }
            else if (!equalsNullSafe(name, info.name))
            {
                return false;
            }
            else if (!equalsNullAsEmpty(description, info.description))
            {
                return false;
            }
            else if (!equalsNullSafe(login, info.login))
            {
                return false;
            }
            else if (!equalsNullSafe(password, info.password))
            {
                return false;
            }
            else if (!equalsNullSafe(database, info.database))
            {
                return false;
            }
            else if (!equalsNullSafe(hostName, info.hostName))
            {
                return false;
            }
            else if (!equalsNullSafe(instanceName, info.instanceName))
            {
                return false;
            }
            else if (!equalsNullSafe(domain, info.domain))
            {
                return false;
            }
            else if (!equalsNullSafe(appName, info.appName))
            {
                return false;
            }
            else if (!equalsNullSafe(workstation, info.workstation))
            {
                return false;
            }
            else
            {
                return equalsNullSafe(language, info.language);
            }
        }
        else
        {
            return false;
        }
    }

    public ServerInfo copy()
    {
        ServerInfo info = new ServerInfo();
        info.copyFrom(this);
        return info;
    }

    /**
     * Maps null to "" on both sides before comparing, so null, "" and each other are all treated
     * as the same value.
     */
    private boolean equalsNullAsEmpty(String first, String second)
    {
        if (first == null)
        {
            first = "";
        }

        if (second == null)
        {
            second = "";
        }

        return first.equals(second);
    }

    /**
     * Two nulls are equal; a null against any non-null string, empty ones included, is not.
     */
    private boolean equalsNullSafe(String first, String second)
    {
        if (first == null && second == null)
        {
            return true;
        }
        else
        {
            return first != null && first.equals(second);
        }
    }

    /**
     * Strings are copied by reference, and the password field is copied along with the rest.
     */
    public void copyFrom(ServerInfo source)
    {
        serverId = source.serverId;
        text = source.text;
        name = source.name;
        description = source.description;
        _flags = source._flags;
        port = source.port;
        authMode = source.authMode;
        encryption = source.encryption;
        timeout = source.timeout;
        retries = source.retries;
        login = source.login;
        password = source.password;
        database = source.database;
        protocol = source.protocol;
        packetSize = source.packetSize;
        trustLevel = source.trustLevel;
        hostName = source.hostName;
        instanceName = source.instanceName;
        domain = source.domain;
        appName = source.appName;
        workstation = source.workstation;
        language = source.language;
    }
}
