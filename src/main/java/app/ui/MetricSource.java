/*
 * Contract for a refreshable source that reports lower and upper double bounds.
 */
package app.ui;

public interface MetricSource {
  void update();

  double getLowerBound();

  double getUpperBound();
}
