/*
 * Builds the three groupings from a list of instances. It ranks values into quantile groups, then
 * restores time order to cut cycles at strict local extremes and to form overlapping windows of
 * fixed length. It sets each instance's back references along the way, so each network builder can
 * read the groups from the series or from the instances.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Series extends ArrayList<Instance> {
    private static final long serialVersionUID = 1L;
    private boolean maximum;
    private List<Cycle> cycles;
    private List<Segment> segments;
    private List<Quantile> quantiles;
    private double correlation;
    
    public Series(List<Instance> instances, boolean maximum, int segment, int quantile, double correlation) {
        super(instances);
        this.maximum = maximum;
        this.correlation = correlation;
        
        // Both counts are clamped to the range 1 to size-1, and to 1 for series of one or no
        // instances; for 10 instances a segment of 20 becomes 9, which leaves 2 windows.
        segment = Math.max(1, Math.min(segment, size() - 1));
        quantile = Math.max(1, Math.min(quantile, size() - 1));
        
        // Sorts by value, and for equal values falls back to time order, so tied values are ranked
        // in a fixed order before groups are assigned.
        Collections.sort(this, new Comparator<Instance>() {
            public int compare(Instance fst, Instance snd) {
                if (fst.getValue() == snd.getValue()) {
                    return fst.compareTo(snd);
                }
                return Double.compare(fst.getValue(), snd.getValue());
            }
        });
        
        quantiles = new ArrayList<Quantile>();
        
        for (int i = 0; i < quantile; i++) {
            quantiles.add(new Quantile(i));
        }
        
        // Rank i goes to group floor(i*q/n), which is always below q; with n=10 and q=3, ranks 0–3
        // go to group 0, ranks 4–6 to group 1 and ranks 7–9 to group 2.
        for (int i = 0; i < size(); i++) {
            get(i).setQuantile(quantiles.get((int) (1. * i / size() * quantile)));
            get(i).getQuantile().include(get(i));
        }
        
        // Restores chronological order; everything below depends on neighbours in time.
        Collections.sort(this);
        
        cycles = new ArrayList<Cycle>();
        
        cycles.add(new Cycle(0));
        
        for (int i = 0; i < size(); i++) {
            cycles.get(cycles.size() - 1).include(get(i));
            get(i).setCycle(cycles.get(cycles.size() - 1));
            
            // Only inner instances with a strictly higher (or lower) value than both neighbours
            // count, so plateaus never split a cycle; the extreme stays in the cycle it closes.
            // For example, the values 1,3,2,4 with maximum give the cycles {1,3} and {2,4}.
            if (i > 0 && i < size() - 1 && (maximum && get(i).getValue() > Math.max(get(i - 1).getValue(), get(i + 1).getValue()) || !maximum && get(i).getValue() < Math.min(get(i - 1).getValue(), get(i + 1).getValue()))) {
                cycles.add(new Cycle(cycles.size()));
            }
        }

        segments = new ArrayList<Segment>();
        
        // Creates one window per start position, n-segment+1 in total; an empty series gets none.
        for (int i = 0; i < size() - segment + 1; i++) {
            segments.add(new Segment(i));
        }
        
        // Window i holds instances i to i+segment-1. Only its first instance points back to it, so
        // the last segment-1 instances keep a null segment.
        for (int i = 0; i < segments.size(); i++) {
            get(i).setSegment(segments.get(i));
            
            for (int j = 0; j < segment; j++) {
                get(i).getSegment().include(get(i + j));
            }
        }
    }
    
    public boolean isMaximum() {
        return maximum;
    }
    
    public List<Cycle> getCycles() {
        return cycles;
    }

    public List<Segment> getSegments() {
        return segments;
    }
    
    public List<Quantile> getQuantiles() {
        return quantiles;
    }
    
    public double getCorrelation() {
        return correlation;
    }
}
