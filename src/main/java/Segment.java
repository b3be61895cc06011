/*
 * A list of instances tagged with an id, used both as a sliding window and, through Cycle, as a
 * cycle. Series fills it in time order with include(), so the first element is the earliest and
 * the last element is the latest.
 */
import java.util.ArrayList;

class Segment extends ArrayList<Instance> implements Comparable<Segment> {
    private static final long serialVersionUID = 1L;
    private int id;
    
    public Segment(int id) {
        super();
        this.id = id;
    }
    
    public void include(Instance instance) {
        add(instance);
    }
    
    public int getId() {
        return id;
    }
    
    /**
     * Segments are compared by content only when the ids match and both are non-empty; otherwise
     * the id alone decides.
     */
    public int compareTo(Segment segment) {
        if (id == segment.getId() && size() > 0 && segment.size() > 0) {
            // Instance does not override equals, so this checks for the same object; if the starts
            // match, the last elements decide the order.
            if (get(0).equals(segment.get(0))) {
                return get(size() - 1).compareTo(segment.get(segment.size() - 1));
            }
            
            return get(0).compareTo(segment.get(0));
        }
        
        return Integer.compare(id, segment.getId());
    }
    
    public String toString() {
        // An empty segment prints 0 for both stamps and for the span instead of failing on get(0).
        return String.format("{id:%d,count:%d,stamps:%d-%d,span:%d}", id, size(), size() > 0 ? get(0).getTimestamp().getTime() : 0, size() > 0 ? get(size() - 1).getTimestamp().getTime() : 0, size() > 0 ? get(size() - 1).getTimestamp().getTime() - get(0).getTimestamp().getTime() : 0);
    }
}
