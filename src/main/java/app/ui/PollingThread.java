/*
 * Loops until LicenseGuard.verified is true, sleeping for the check interval before each pass.
 * When no feature is present, it marks the licence verified without checking the key. Exceptions
 * end the loop silently.
 */
package app.ui;

final class PollingThread extends NamedThread
{
	@Override
    public void run()
	{
		rename( ProductLinks.cipherSuiteOne.toString() );

		try
		{
			while ( ! LicenseGuard.verified )
			{
				try { sleep( LicenseGuard.getCheckIntervalMs() ); } catch (Exception e ) { }

				if ( LicenseGuard.hasAnyFeature() )
				{
					if ( ! LicenseGuard.verified )
					{
						LicenseGuard.verified = LicenseGuard.verifyLicenseKey();

						if ( LicenseGuard.verified )
						{

						}
					}

				}
				else
				{
					LicenseGuard.verified = true;
				}
			}
		}
		catch (Exception e)
		{

		}
	}
}
