package app.ui;

/**
 * Holds the values for one row. Current values are the previous values plus the deltas, and the
 * origin values survive resetState().
 */
class RowMetrics
  {
  // origin values, kept by resetState()
  float originLow;
  float originMid;
  float originHigh;

  // current row values
  float currentLow;
  float currentHigh;
  float currentSpan;
  float currentMid;

  // previous row values
  float previousLow;
  float previousMid;
  float previousHigh;

  // deltas added to previous values
  float deltaLow;
  float deltaMid;
  float deltaHigh;

  final BarRenderer owner;

  RowMetrics(BarRenderer owner)
    {
    this.owner = owner;
    }

  /**
   * Clears all values.
   */
  void clearAll()
    {
    this.originLow = this.originHigh = this.originMid = 0f;
    this.currentHigh = this.currentLow = this.currentMid = this.currentSpan = 0f;
    this.previousMid = this.previousHigh = this.previousLow = 0f;
    this.deltaHigh = this.deltaMid = this.deltaLow = 0f;
    }

  /**
   * Computes current values from previous values and deltas.
   */
  void computeValues()
    {
    this.currentLow = this.previousLow + this.deltaLow;
    this.currentHigh = this.previousHigh + this.deltaHigh;
    // The midpoint is the average of low and high. For example, low 2 and high 6 give 4.
    // currentSpan and deltaMid are not used here.
    this.currentMid = (this.currentHigh + this.currentLow) / 2;
    }

  /**
   * Shifts current values to their previous locations.
   */
  void shiftPrevious()
    {
    // Call after computeValues so that the next row builds on this one.
    this.previousLow = this.currentLow;
    this.previousHigh = this.currentHigh;
    this.previousMid = this.currentMid;
    }

  /**
   * Clears all values except the origin values.
   */
  void resetState()
    {
    // Same as clearAll except that the origin values are kept.
    this.currentHigh = this.currentLow = this.currentMid = this.currentSpan = 0f;
    this.previousMid = this.previousHigh = this.previousLow = 0f;
    this.deltaHigh = this.deltaMid = this.deltaLow = 0f;
    }

  /**
   * Sets deltas.
   *
   * @param low a delta for the low value.
   * @param high a delta for the high value.
   */
  void setDeltas(float low, float high)
    {
    this.deltaLow = low;
    this.deltaHigh = high;
    }

  }
