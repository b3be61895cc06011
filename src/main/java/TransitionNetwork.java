/*
 * Describes a directed network whose nodes are the value quantile groups of a series and whose
 * links are transitions between the groups of consecutive instances. It keeps the quantile count
 * for its description.
 */
import java.util.List;

class TransitionNetwork extends Network {
    private int quantile;
    
    public TransitionNetwork(List<Node> nodes, List<Link> links, int quantile) {
        // This is the only network kind created as directed; the other three pass false.
        super(Type.TRANSITION, nodes, links, true);
        this.quantile = quantile;
    }

    @Override public String format() {
        return "tranet";
    }
    
    @Override public String description() {
        // The count appears twice, so 4 gives "Nodes are 4-quantiles ... between the 4-quantiles
        // of the consecutive instances".
        return new StringBuilder("Nodes are ").append(quantile).append("-quantiles of the time series and links are transitions between the ").append(quantile).append("-quantiles of the consecutive instances (pseudo directed graph).").toString();
    }

    @Override public String reference() {
        return "Campanharo et al., PLoS ONE 6(8), e23378 (2011).";
    }
    
    public int getQuantile() {
        return quantile;
    }
}
