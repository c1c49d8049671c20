package app.ui;

/**
 * A provider of object listings that ProviderRegistry.getListingSources returns for a target.
 */
public interface ListingSource
{
}
