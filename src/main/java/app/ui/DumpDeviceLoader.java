/*
 * Queries the server's device catalog through a plain JDBC Statement and turns each row into a
 * DumpDevice, in name order. findDumpDevice reuses the full list and searches it by exact name, so
 * each lookup runs the query again.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Reads the dump devices of a Sybase ASE server from master..sysdevices, where they are the
 * devices of a control type other than 0. Other servers give an empty list.
 */
public class DumpDeviceLoader {

    private static final ServiceLogger log = ServiceLogger.getCallerLogger();

    public static ArrayList<DumpDevice> listDumpDevices(ConnectionProfile profile, Connection connection) {
        ArrayList<DumpDevice> devices = new ArrayList<DumpDevice>();
        if (!profile.isSybaseAse())
            return devices;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("select name, phyname, cntrltype from master..sysdevices where cntrltype <> 0 order by name");
            while (rs.next()) {
                DumpDevice device = new DumpDevice(rs.getString(1));
                device.physicalName = rs.getString(2);
                // The integer type code is stored as text so that isDisk can compare it with a
                // string.
                device.controlType = String.valueOf(rs.getInt(3));
                devices.add(device);
            }
        } catch (SQLException e) {
            // A query failure is only logged; the caller gets whatever rows were read before it,
            // possibly none.
            log.logError(e);
        } finally {
            GuiUtils.closeQuietly(rs);
            GuiUtils.closeQuietly(stmt);
        }
        return devices;
    }

    /** The dump device of that name, or null when the server has none. */
    public static DumpDevice findDumpDevice(ConnectionProfile profile, Connection connection, String name) {
        for (DumpDevice device : listDumpDevices(profile, connection)) {
            // The match is case-sensitive, and the first equal name wins.
            if (device.name.equals(name))
                return device;
        }
        return null;
    }
}
