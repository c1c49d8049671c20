package app.ui;

/**
 * Single-method callback that receives a LineRangeMarker.
 */
public interface ResultListener {
   void onResult(LineRangeMarker lineRangeMarker);
}
