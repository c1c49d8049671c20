package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/**
 * A Sybase ASE server role looked up by its name, as the security manager's change panel adds an
 * application role. No Sybase server is here: a PostgreSQL database named master, on 127.0.0.1,
 * holds the catalog tables that the lookup reads, and is dropped after.
 */
class SybaseServerRoleLookupTest {

    @Test
    void aServerRoleIsFoundByItsName() throws Exception {
        ConnectionProfile ase = new ConnectionProfile("", "ase", "", "", "", "", "", "", "", ConnectionProfile.SYBASEASE125, "", "", null, null,
                false, true, "", "", true, "", "");
        try (Connection admin = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement a = admin.createStatement()) {
            a.execute("drop database if exists master with (force)");
            a.execute("create database master");
            try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/master", "datastudio", "datastudio");
                 Statement s = conn.createStatement()) {
                s.execute("create schema dbo");
                s.execute("create table dbo.syssrvroles (srid int, name varchar(30))");
                s.execute("create table dbo.sysroles (id int, lrid int)");
                s.execute("create table sysusers (uid int, gid int, name varchar(30), environ varchar(30))");
                s.execute("insert into dbo.syssrvroles values (1, 'sa_role'), (2, 'sso_role')");
                s.execute("insert into dbo.sysroles values (1, 16390), (2, 16391)");
                assertEquals("sso_role", PrincipalQuery.findPrincipalFiltered(ase, conn, null, null, "sso_role", false).name);
            } finally {
                a.execute("drop database master with (force)");
            }
        }
    }
}
