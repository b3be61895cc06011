/*
 * Describes an undirected network whose nodes are cycles of a time series, each cut at a local
 * maximum or minimum. The maximum flag and the correlation threshold are kept only to fill in the
 * description and for callers to read back.
 */
import java.util.List;

class CycleNetwork extends Network {
    private boolean maximum;
    private double correlation;
    
    public CycleNetwork(List<Node> nodes, List<Link> links, boolean maximum, double correlation) {
        super(Type.CYCLE, nodes, links, false);
        this.maximum = maximum;
        this.correlation = correlation;
    }

    @Override public String format() {
        return "cycnet";
    }

    @Override public String description() {
        // The maximum flag only picks the word "maximum" or "minimum"; the threshold is appended
        // as written.
        return new StringBuilder("Nodes are nonoverlapping cycles between local ").append(maximum ? "maximum" : "minimum").append(" instances of the time series and links are standard correlation coefficients between the cycles that >= ").append(correlation).append(" (simple undirected graph).").toString();
    }

    @Override public String reference() {
        return "Zhang & Small, Phys. Rev. Lett. 96(23), 238701 (2006).";
    }
    
    public boolean isMaximum() {
        return maximum;
    }
    
    public double getCorrelation() {
        return correlation;
    }
}
