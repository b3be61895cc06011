/**
 * An edge between two nodes, with a first and a second end; ordering compares the first node and
 * then the second node.
 */
class Link implements Comparable<Link> {
    private Node first;
    private Node second;
    
    public Link(Node first, Node second) {
        this.first = first;
        this.second = second;
    }
    
    public Node getFirst() {
        return first;
    }
    
    public Node getSecond() {
        return second;
    }
    
    public int compareTo(Link link) {
        if (first.equals(link.getFirst())) {
            return second.compareTo(link.getSecond());
        }
        
        return first.compareTo(link.getFirst());
    }
    
    public String toString() {
        // Node ids are shifted by one, so nodes 0 and 4 print as "1 5", giving one-based numbering
        // in the output.
        return String.format("%d %d", first.getId() + 1, second.getId() + 1);
    }       
}
