/*
 * Describes the undirected visibility graph, in which each instance is a node; it carries no
 * parameters beyond the nodes and links given.
 */
import java.util.List;

class VisibilityNetwork extends Network {
    public VisibilityNetwork(List<Node> nodes, List<Link> links) {
        // The four-argument constructor is called with false, which matches the shorter Network
        // constructor's default.
        super(Type.VISIBILITY, nodes, links, false);
    }

    @Override public String format() {
        return "visnet";
    }

    @Override public String description() {
        return "Nodes are individual instances of the time series and links are lines between instances that do not intersect any intermediate instance height (simple undirected graph).";
    }

    @Override public String reference() {
        return "Lacasa et al., PNAS 105(13), 4972-4975 (2008).";
    }
}
