/*
 * Builds the one-line aggregate summary shown in a TableCellAggregator's label, as a Runnable
 * whose statistics are fixed at construction and written to the label only when run() executes.
 * Each statistic is appended only if the owner's matching enabled flag is set, in a fixed order:
 * count, numeric count, average, minimum, maximum, standard deviation, then sum. When no flag is
 * set, the label instead prompts the user to choose aggregate functions.
 */
package app.ui;

class AggregateLabelUpdater implements Runnable
{
    final int count;
    final int countNum;
    /**
     * avg, min, max and stdDev may be null; their captions are still shown when enabled, just with
     * no value after them.
     */
    final Double avg;
    final Double min;
    final Double max;
    final Double stdDev;
    final Double sum;
    final TableCellAggregator owner;

    AggregateLabelUpdater(TableCellAggregator owner, int count, int countNum, Double avg, Double min, Double max, Double stdDev, Double sum) {
        this.owner = owner;
        this.count = count;
        this.countNum = countNum;
        this.avg = avg;
        this.min = min;
        this.max = max;
        this.stdDev = stdDev;
        this.sum = sum;
    }

    @Override
    public void run() {
        String aggTxt = "";
        if (this.owner.countEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblCount", "Count: ") + NumberFormatUtil.formatDecimalTrimmed((double) this.count) + "  ";
        }
        if (this.owner.countNumEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblCountNum", "Count Num: ") + NumberFormatUtil.formatDecimalTrimmed((double) this.countNum) + "  ";
        }
        if (this.owner.averageEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblAvg", "Avg: ");
            if (this.avg != null) {
                aggTxt = String.valueOf(aggTxt) + NumberFormatUtil.formatDecimalTrimmed(this.avg.doubleValue());
            }
            aggTxt = String.valueOf(aggTxt) + "  ";
        }
        if (this.owner.minEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblMin", "Min: ");
            if (this.min != null) {
                aggTxt = String.valueOf(aggTxt) + NumberFormatUtil.formatDecimalTrimmed(this.min.doubleValue());
            }
            aggTxt = String.valueOf(aggTxt) + "  ";
        }
        if (this.owner.maxEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblMax", "Max: ");
            if (this.max != null) {
                aggTxt = String.valueOf(aggTxt) + NumberFormatUtil.formatDecimalTrimmed(this.max.doubleValue());
            }
            aggTxt = String.valueOf(aggTxt) + "  ";
        }
        if (this.owner.stdDevEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblStdDev", "Std Dev: ");
            if (this.stdDev != null) {
                aggTxt = String.valueOf(aggTxt) + NumberFormatUtil.formatDecimalTrimmed(this.stdDev.doubleValue());
            }
            aggTxt = String.valueOf(aggTxt) + "  ";
        }
        // sum must be non-null whenever sumEnabled is set, because it is unboxed here without the
        // null check the other Double statistics get.
        if (this.owner.sumEnabled) {
            aggTxt = String.valueOf(aggTxt) + Messages.get("CTableCellAggregator.lblSum", "Sum: ") + NumberFormatUtil.formatDecimalTrimmed(this.sum.doubleValue()) + "  ";
        }
        // Each enabled item ends with two spaces, so trimming removes the trailing pair; an empty
        // result after trimming means no flag was enabled.
        aggTxt = aggTxt.trim();
        if (aggTxt.equals("")) {
            this.owner.label.setText(Messages.get("CTableCellAggregator.lblSelectAggregateFunction", "Select Aggregate Function"));
            // The tooltip starts with <HTML> so Swing renders the <br> in the message as a line
            // break.
            this.owner.label.setToolTipText("<HTML>" + Messages.get("CTableCellAggregator.lblRightClickToSelect", "Right Click Here to Select<br>One or More Aggregate Functions"));
        }
        else {
            this.owner.label.setText(aggTxt);
            this.owner.label.setToolTipText(aggTxt);
        }
        // The border is reset on both paths, whether the label shows statistics or the prompt.
        this.owner.label.setBorder(this.owner.lineBorder);
    }
}
