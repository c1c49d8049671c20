/*
 * Callback that receives a pair of int values, a count and a series.
 */
package app.ui;

public interface IndexPairConsumer
{
    public abstract void accept(int count, int series);
}
