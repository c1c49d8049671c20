package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The security manager's database user card, as the panel builds and loads it for the selected
 * user. No SQL Server is here, so the PostgreSQL on 127.0.0.1 lists the server users.
 */
class DatabaseUserOwnerTest {

    @Test
    void theOwnerBoxShowsTheUsersLogin() throws Exception {
        MainWindowTree.prepare();
        ConnectionProfile postgres = new ConnectionProfile("", "pg", "datastudio", "datastudio", "127.0.0.1", "5432",
                "dstest", "", "", ConnectionProfile.POSTGRESQL, "", "", null, null, true, true, "", "", true, "", "");
        try (Connection conn = postgres.getConnection()) {
            Object owner = MainWindowTree.edt(() -> {
                ListOwner card = new ListOwner(null, postgres, conn);
                card.load(new UserObject("dstest", "public", "bob", "postgres", null));
                JFrame shown = new JFrame();
                shown.add(card);
                shown.pack();
                shown.setVisible(true);
                Object login = MainWindowTree.find(card, StrictComboBox.class).get(0).getSelectedItem();
                shown.dispose();
                return login;
            });
            assertEquals("postgres", owner);
        }
    }
}
