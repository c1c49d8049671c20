/*
 * Registers an instance with ObjectRegistry when the class is initialized; its connections are
 * EmptyNodeProvider objects built from the given settings, and it offers no default URL.
 */
package app.ui;

public class OpenLdapDriverProvider implements DriverProvider
{
   static
   {
      ObjectRegistry.register(new OpenLdapDriverProvider());
   }//static


   public OpenLdapDriverProvider()
   {
   }//OpenLdapDriverProvider

   public String getDriverName()
   {
      return "Aqua OpenLDAP Lookup Service Driver"; // NOI18N
   }//getDriverName

   public ObjectNodeProvider createConnection(
      ConnectionSettings3 settings)
   {
      return new EmptyNodeProvider(settings);
   }//createConnection

   public String getDefaultDriverUrl()
   {
      return null;
   }//getDefaultDriverUrl

}//class OpenLdapDriverProvider
