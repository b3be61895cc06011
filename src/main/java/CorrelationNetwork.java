/*
 * Describes an undirected network whose nodes are overlapping windows of a time series. It keeps
 * the window length and the correlation threshold so that the description can report them; the
 * nodes and links themselves are passed in already built.
 */
import java.util.List;

class CorrelationNetwork extends Network {
    private int segment;
    private double correlation;
    
    public CorrelationNetwork(List<Node> nodes, List<Link> links, int segment, double correlation) {
        super(Type.CORRELATION, nodes, links, false);
        this.segment = segment;
        this.correlation = correlation;
    }

    @Override public String format() {
        return "cornet";
    }

    @Override public String description() {
        // The sentence is assembled from the stored fields on each call, so a segment of 5 and a
        // threshold of 0.8 produce "segments of 5 instances" and "that >= 0.8".
        return new StringBuilder("Nodes are overlapping segments of ").append(segment).append(" instances of the time series and links are standard correlation coefficients between the segments that >= ").append(correlation).append(" (simple undirected graph).").toString();
    }

    @Override public String reference() {
        return "Yang & Yang, Physica A 387(5-6), 1381-1386 (2008).";
    }
    
    public int getSegment() {
        return segment;
    }
    
    public double getCorrelation() {
        return correlation;
    }
}
