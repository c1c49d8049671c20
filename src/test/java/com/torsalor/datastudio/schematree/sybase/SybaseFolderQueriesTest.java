/*
 * Builds each of the four folder nodes on a SYBASEASE125 profile and a recording connection, calls
 * fetchRows on each, and checks the exact statements that reach the connection, in order. sent is
 * cleared before each folder, so the count of 3 covers that folder's load only. Each listing is
 * known by a fragment of its query, not its full text. The first USE allows one non-word character
 * on each side of pubs2, so a bracketed or quoted name also passes.
 */
package com.torsalor.datastudio.schematree.sybase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.ResultsetTreeList;

/**
 * Sybase ASE's Tables, System Tables, Triggers and Segments folders load by switching to their
 * database, listing, and switching back to master. No Sybase server runs here, so the connection
 * records the statements that the folders' load sends and answers each with no result.
 */
class SybaseFolderQueriesTest {

    private final List<String> sent = new ArrayList<>();

    private final Connection recording = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
            (connection, method, args) -> {
                // Only createStatement is answered; its statement logs the SQL of every execute
                // call.
                if (method.getName().equals("createStatement"))
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Statement.class }, (statement, m, a) -> {
                        if (m.getName().equals("execute"))
                            sent.add((String) a[0]);
                        // execute returns false and getUpdateCount gives -1, which in JDBC means
                        // no result is left, so a loop over results ends at once.
                        return m.getName().equals("getUpdateCount") ? (Object) (-1) : m.getReturnType() == boolean.class ? (Object) false : null;
                    });
                return method.getReturnType() == boolean.class ? (Object) false : null;
            });

    @Test
    void eachFolderSwitchesToItsDatabaseListsAndSwitchesBack() throws Exception {
        // the icons the folders ask for, loaded as the start loads them
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        ConnectionProfile ase = new ConnectionProfile("", "ase", "", "", "", "", "", "", "", ConnectionProfile.SYBASEASE125, "", "", null, null,
                false, true, "", "", true, "", "");
        ResultsetTreeList[] folders = { new SybaseTablesNode(ase, recording, "pubs2"), new SybaseSystemTablesNode(ase, recording, "pubs2"),
                new SybaseTriggersNode(true, ase, recording, "pubs2", null, null), new SybaseSegmentsNode(ase, recording, "pubs2") };
        // One fragment per folder, in the order of folders: user tables, system tables, the
        // trigger listing and the segments.
        String[] listings = { "type = N'U'", "type = N'S'", "object_name(deltrig)", "dbo.syssegments" };
        for (int f = 0; f < folders.length; f++) {
            sent.clear();
            folders[f].fetchRows();
            assertEquals(3, sent.size(), sent.toString());
            // The middle statement may be any listing that holds the fragment; the USE master must
            // match exactly.
            assertTrue(sent.get(0).matches("USE \\W?pubs2\\W?") && sent.get(1).contains(listings[f]) && sent.get(2).equals("USE master"), sent.toString());
        }
    }
}
