/**
 * Accumulates the value range and the member count of one quantile group as Series feeds instances
 * into it. Ordering is by id, then by minimum, then by maximum.
 */
class Quantile implements Comparable<Quantile> {
    private int id;
    private double minimum;
    private double maximum;
    private int count;
    
    public Quantile(int id) {
        this.id = id;
        // The bounds start at opposite extremes so that the first included value sets both; a
        // group that receives nothing keeps a minimum above its maximum.
        this.minimum = Double.MAX_VALUE;
        this.maximum = -Double.MAX_VALUE;
        this.count = 0;
    }
    
    /**
     * Each call counts the instance even if its value is NaN, because NaN fails both comparisons
     * and leaves the bounds unchanged.
     */
    public void include(Instance instance) {
        if (instance.getValue() < minimum) {
            minimum = instance.getValue();
        }
        
        if (instance.getValue() > maximum) {
            maximum = instance.getValue();
        }
        
        count++;
    }
    
    public int getId() {
        return id;
    }
    
    public double getMinimum() {
        return minimum;
    }
    
    public double getMaximum() {
        return maximum;
    }
    
    public int getCount() {
        return count;
    }
    
    /**
     * Double.compare is used so that NaN and signed zeros get a consistent order instead of
     * relying on ==.
     */
    public int compareTo(Quantile quantile) {
        if (id == quantile.getId()) {
            if (minimum == quantile.getMinimum()) {
                return Double.compare(maximum, quantile.getMaximum());
            }
            
            return Double.compare(minimum, quantile.getMinimum());
        }
        
        return Integer.compare(id, quantile.getId());
    }
    
    public String toString() {
        return String.format("{id:%d,count:%d,values:%f-%f,span:%f}", id, count, minimum, maximum, maximum - minimum);
    }
}
