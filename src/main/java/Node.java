/**
 * A vertex of a network: an id and the text of the cycle, segment, instance or quantile it stands
 * for. Nodes order by id.
 */
class Node implements Comparable<Node> {
    private int id;
    private String label;
    
    public Node(int id, String label) {
        this.id = id;
        this.label = label;
    }
    
    public int getId() {
        return id;
    }
    
    public int compareTo(Node node) {
        return Integer.compare(id, node.getId());
    }
    
    public String toString() {
        // A Pajek vertex line: the id one-based, as Link prints it, then the quoted label.
        return String.format("%d \"%s\"", id + 1, label);
    }
}
