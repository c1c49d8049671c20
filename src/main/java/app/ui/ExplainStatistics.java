/*
 * Plain holder for one explain-plan row's statistics. It has public mutable fields and no methods
 * or checks, so callers fill and read them directly. Numeric measures are BigDecimal and names or
 * labels are String.
 */
package app.ui;

import java.math.BigDecimal;

public class ExplainStatistics {

	public String owner;

	public String name;

	public BigDecimal ioCost;

	public BigDecimal cpuCost;

	public BigDecimal cardinality;

	public BigDecimal bytes;

	public BigDecimal position;

	public BigDecimal partitionStart;

	public String options;

	public BigDecimal partitionStop;

	public BigDecimal partitionId;

	public BigDecimal distribution;

	public BigDecimal tempSpace;

	public BigDecimal otherCost;

	public String objectType;

	public String optimizer;

	public BigDecimal remarks;

	public BigDecimal searchColumns;

	public BigDecimal otherTag;

	public String objectInstance;
}
