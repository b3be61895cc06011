/*
 * Holds one observation of a time series: its position id, timestamp, value, trade count and
 * volume. Series later fills in three back references to the cycle, the window and the quantile
 * group it was placed in. Natural order is chronological, with the id breaking ties.
 */
import java.util.Date;

class Instance implements Comparable<Instance> {
    private int id;
    private Date timestamp;
    private double value;
    private int trades;
    private double volume;
    /**
     * These stay null until Series assigns them; segment is set only on the instance that starts a
     * window.
     */
    private Cycle cycle;
    private Segment segment;
    private Quantile quantile;
    
    public Instance(int id, Date timestamp, double value, int trades, double volume) {
        this.id = id;
        this.timestamp = timestamp;
        this.value = value;
        this.trades = trades;
        this.volume = volume;
        this.cycle = null;
        this.segment = null;
        this.quantile = null;
    }
    
    public int getId() {
        return id;
    }
    
    public Date getTimestamp() {
        return timestamp;
    }
    
    public double getValue() {
        return value;
    }
    
    public int getTrades() {
        return trades;
    }
    
    public double getVolume() {
        return volume;
    }
    
    public Cycle getCycle() {
        return cycle;
    }
    
    public void setCycle(Cycle cycle) {
        this.cycle = cycle;
    }
    
    public Segment getSegment() {
        return segment;
    }
    
    public void setSegment(Segment segment) {
        this.segment = segment;
    }
    
    public Quantile getQuantile() {
        return quantile;
    }
    
    public void setQuantile(Quantile quantile) {
        this.quantile = quantile;
    }
    
    /**
     * Equal timestamps fall back to the id, so two instances taken at the same moment still get a
     * fixed order; unequal timestamps compare by Date order.
     */
    public int compareTo(Instance instance) {
        if (timestamp.equals(instance.getTimestamp())) {
            return Integer.compare(id, instance.getId());
        }
        return timestamp.compareTo(instance.getTimestamp());
    }
    
    public String toString() {
        // The timestamp is printed as epoch milliseconds from Date.getTime rather than as a
        // formatted date.
        return String.format("{id:%d,stamp:%d,value:%f,trades:%d,volume:%f}", id, timestamp.getTime(), value, trades, volume);
    }
}
