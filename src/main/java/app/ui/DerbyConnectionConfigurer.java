/*
 * Fills a server registration dialog for Derby with fixed credentials and the list panel's
 * selected host, port and database path.
 */
package app.ui;

class DerbyConnectionConfigurer implements ResultHandler2
{
	final ListPanel source;
	
	DerbyConnectionConfigurer(ListPanel li)
	{
		this.source = li;
	}
	
	@Override
	public void handleResult(ServerRegistrationDialog rd)
	{
		rd.selectDriver("Apache Derby");
		rd.setLoginName("app");
		rd.setPassword("app");
		rd.setHost(source.selectedService.getHost());
		rd.setPort(String.valueOf(source.selectedService.getPort()));
		rd.setDatabase(source.selectedDatabase.getPath());		
	}
}
