/*
 * Caches database, schema and table names for one connection as a three-level drill-down. Setting
 * a database or a schema stores the name, with null turned into an empty string, and calls refresh
 * at that level. refresh clears the lists below that level and reloads from DbMetadata, and the
 * fill methods copy a list into a combo box. The database must be set before the schema, because
 * the table lookup uses the stored database name.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * A data model for viewing objects on a server.
 */
public class ServerObjectModel {    
        
        /**
         * refresh clears and reloads only the lists at or below the given level.
         */
        private static final int INIT = 0;
        private static final int DATABASE = 1;
        private static final int SCHEMA = 2;
        
        private ConnectionProfile serverInfo;   
        private Connection _conn;
        
        private ArrayList databases = new ArrayList();        
        private ArrayList schemas = new ArrayList();
        private ArrayList tables = new ArrayList();
        
        private String _database = "";
        private String _schema = "";
        
        /**
         * When false, a schema refresh still clears the table list but never loads it.
         */
        private boolean loadTables = true;
        
        public ServerObjectModel(ConnectionProfile serverInfo, Connection conn) {
                this.serverInfo = serverInfo;
                _conn = conn;
                // Loads the database list at construction time; schemas and tables start empty.
                refresh(INIT);
        }
        
        /**
         * Allows the caller to specify if tables should be loaded.
         * 
         * @param serverInfo
         * @param conn
         * @param loadTables
         */
        public ServerObjectModel(ConnectionProfile serverInfo, Connection conn, boolean loadTables) {
                this.serverInfo = serverInfo;
                _conn = conn;
                this.loadTables = loadTables;
                refresh(INIT);
        }
        
        public void setDatabase(String db) {
                if (db == null)
                        _database = "";
                else
                        _database = db;
                        
                refresh(DATABASE);
        }
        
        public void setSchema(String schema) {
                
                if (schema == null)
                        _schema = "";
                else
                        _schema = schema;
        
                refresh(SCHEMA);
        }
        
        public ArrayList getDatabaseList() {
                return databases;
        }
        
        public ArrayList getSchemaList() {
                return schemas;
        }
        
        public ArrayList getTableList() {
                return tables;
        }
        
        public String getDatabase() {
                return _database;
        }
        
        public String getSchema() {
                return _schema;
        }
        
        public String[] getDatabaseNames() {                
                // The elements must be Strings, otherwise toArray throws ArrayStoreException. An
                // empty list gives an empty array.
                String[] result = new String[databases.size()];
                return (String[])databases.toArray(result);
        }
        
        public String[] getSchemas() {
                String[] result = new String[schemas.size()];
                return (String[])schemas.toArray(result);
        }
        
        public String[] getTables() {
                String[] result = new String[tables.size()];
                return (String[])tables.toArray(result);
        }
                
        /**
         * The levels are tested independently, so an unknown value does nothing. INIT replaces the
         * database list and clears both lower lists. DATABASE clears schemas and tables and
         * reloads schemas only for a non-empty database. SCHEMA clears tables and reloads them
         * only when loadTables is on and the schema is non-empty.
         */
        public void refresh(int level) {                
                if (level == INIT) {
                        // clear empties the old list object before it is replaced, so a list
                        // returned earlier by getDatabaseList ends up empty. The same holds for
                        // the other lists cleared here.
                        databases.clear();
                        databases = DbMetadata.getDatabases(this.serverInfo, _conn);
                        tables.clear();
                        schemas.clear();                        
                }
                
                if (level == DATABASE) {
                        tables.clear();
                        schemas.clear();
                        if (!_database.equals(""))
                                schemas = DbMetadata.getSchemas(this.serverInfo, _conn, _database);
                }
                
                if (level == SCHEMA) {
                        tables.clear();
                        if (loadTables && !_schema.equals(""))
                                tables = DbMetadata.getObjectNames(this.serverInfo, _conn, _database, _schema);                        
                }
                
        }
        
        /**
         * Puts the internal list of databases in the passed in JComboBox
         *
         * @param box
         */
        public void fillDatabaseCombo(JComboBox box) { 
                // A null list empties the combo; otherwise fillCombo replaces all of its items.
                if (databases == null)
                        box.removeAllItems();
                else
                        fillCombo(box, databases);
        }
        
        public void fillSchemaCombo(JComboBox box) {                
                if (schemas == null)
                        box.removeAllItems();
                else
                        fillCombo(box, schemas);
        }
        
        public void fillTableCombo(JComboBox box) {
                if (tables == null)
                        box.removeAllItems();
                else
                        fillCombo(box, tables);
        }

        /**
         * Helper method to populate the given combobox.
         * @param combo
         * @return the currently selected object or null if the list is empty
         */
        private Object fillCombo(JComboBox combo, ArrayList list) {
                combo.removeAllItems();
                for (Object item : list) {
                        combo.addItem(item);
                }
                // Returns the combo's selected item after filling, or null when the list was
                // empty; the three fill methods ignore this value.
                return combo.getItemCount() > 0 ? combo.getSelectedItem() : null;
        }
}
