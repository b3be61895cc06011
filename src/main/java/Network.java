/*
 * Base for the four network kinds: it holds the type, the node and link lists and a directed flag.
 * Subclasses supply the format tag, the description and the reference text, and name() takes its
 * label from Type.
 */
import java.util.Collections;
import java.util.List;

abstract class Network {
    private Type type;
    private List<Node> nodes;
    private List<Link> links;
    private boolean directed;
    
    public Network(Type type, List<Node> nodes, List<Link> links) {
        this(type, nodes, links, false);
    }
    
    public Network(Type type, List<Node> nodes, List<Link> links, boolean directed) {
        this.type = type;
        this.nodes = nodes;
        this.links = links;
        this.directed = directed;
        
        // Sorts the caller's list in place, so the list passed in is reordered and Node must be
        // Comparable; the links are left in the order given.
        Collections.sort(nodes);
    }

    public String name() {
        return type.toString();
    }

    public abstract String description();
    
    public abstract String reference();

    public abstract String format();
    
    public Type getType() {
        return type;
    }
    
    public List<Node> getNodes() {
        return nodes;
    }

    public List<Link> getLinks() {
        return links;
    }

    public boolean isDirected() {
        return directed;
    }
}
