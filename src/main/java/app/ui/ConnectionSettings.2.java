package app.ui;

public class ConnectionSettings
{
        public String name;
        public String url;
        public String user;
        public String password;
}
