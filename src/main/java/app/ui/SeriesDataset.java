package app.ui;

import java.util.List;

/**
 * Access a collection of 2-dimensional data series.
 *
 */
public abstract class SeriesDataset 
{

    /**
     * Returns the list of series names for the dataset.
     */
    public abstract List<String> getSeriesNames();
   
    /**
     * Returns the category at the specified index.
     */
    public abstract Object getCategory(int index);
    

    /**
     * Returns the number of series in the dataset.
     */
    public abstract int getSeriesCount();
   

    /**
     * Returns the key of the series at the specified index.
     */
    public abstract Object getSeriesKey(int series);
    

    /**
     * Returns the number of items.
     */
    public abstract int getItemCount();
    

    /**
     * Row access by index; getRowValues returns the numbers of one row.
     */
    public abstract List<ChartSeries> getRows();
    public abstract ChartSeries getRow(int index);
    public abstract List<Number> getRowValues(int index);
   
    
    /**
     * Returns the value of an item within a series.
     */
    public abstract Number getValue(int series, int item);
    
    
    /**
     * Every row's values, one list per row.
     */
    public abstract List<List<Number>> getAllValues();
    
    //
    // Statistical Data - used for "normalized" data and data checking
    //
    
    /**
     * Returns the number of items in the largest series in the dataset.
     */
    public abstract int getMaxItemCount();

    
	/**
	 * Per-series statistics take a series index. The global variants below cover the whole
	 * dataset.
	 */
	public abstract double getMinimum(int series);
	public abstract double getMaximum(int series);
	public abstract double getAverage(int series);

	public abstract double getGlobalMinimum();
	public abstract double getGlobalMaximum();

	/**
	 * Setters let callers override computed bounds, per series or globally.
	 */
	public abstract void setMinimum(int series, double value);
	public abstract void setMaximum(int series, double value);

	public abstract void setGlobalMinimum(double value);
	public abstract void setGlobalMaximum(double value);

	//
    // Range data
	//


	public abstract void setRange(double min, double max);
	/**
	 * Sets the range for one series, while setRange applies to all.
	 */
	public abstract void setSeriesRange(int amount, double min, double max);
	
    public abstract double getDomainMinimum();
    public abstract double getDomainMaximum();
    
    public abstract double getRangeMaximum();
    public abstract double getRangeMinimum();
    public abstract double getRangeLength();
    
    public abstract double getSeriesMinimum(int series);
    public abstract double getSeriesMaximum(int series);
    public abstract double getSeriesTotal(int series);
    public abstract double getGrandTotal();
    public abstract double getMaxTotal();
    public abstract double getMeanValue();
    /**
     * Overloads: a float argument selects the float version and returns a float.
     */
    public abstract double scaleValue(int series, double value);
    public abstract float  scaleValue(int series, float value);
    
    public abstract double getLowerBound(int series);
    public abstract double getUpperBound(int series);
    
    //
    // Statisics
    //

    public abstract double getMedian();
    public abstract double getVariance();
    public abstract double getStandardDeviation();
    public abstract double getSkewness();
    public abstract double getKurtosis();
    public abstract double getEntropy();

    public abstract double getFirstQuartile(int series);
    public abstract double getSecondQuartile(int series);
    public abstract double getThirdQuartile(int series);
    

    /**
     * Scales, ranges and sums over the series and rows, as ChartTableModel computes them.
     */
    public abstract int getRowCount();
    public abstract double getMinInterval();
    public abstract float scaleValueFloat(int series, float value);
    public abstract List<List<Number>> getGroupedValues();
    public abstract Object getRowValue(int row);
    public abstract Object getSeriesName(int column);
    public abstract double getSeriesMax(int series);
    public abstract double getSeriesMin(int series);
    public abstract double getSeriesRange(int series);
    public abstract double getRange();
    public abstract double getTickCount();
    public abstract double getTickStep();
    public abstract double getMin();
    public abstract void setMin(double min);
    public abstract double getMax();
    public abstract void setMax(double max);
    public abstract double getPositiveSum();
    public abstract double getNegativeSum();
    public abstract double getStackedStep();
    public abstract double getStackedTickCount();
    public abstract double getStackedRange();
    public abstract void setSeriesMin(int series, double min);
    public abstract void setSeriesMax(int series, double max);
    public abstract double getSeriesTickCount(int series);
    public abstract double getSeriesFactor(int series);
    public abstract double getSeriesTickStep(int series);
    public abstract double getSeriesSum(int series);
    public abstract double getSeriesAbsSum(int series);
    public abstract double getDomainMin();
    public abstract double getDomainMax();

    /** The domain value that row ratios are placed from: the padded domain minimum. */
    public double getBaseRatio() {
        return getDomainMin();
    }
    public abstract double getDomainStep();
    public abstract double getDomainTickCount();
    public abstract double getDomainRange();
    public abstract int getGroupSize();
    public abstract double getRowSum(int row);
    public abstract double getRowPositiveSum(int row);
    public abstract double getRowNegativeSum(int row);

    /**
     * Builds what a dataset computes lazily before its rows are read. ChartTableModel builds its
     * rows and statistics when it loads, so it has nothing left to do here.
     */
    public void prepare() {
    }
}
