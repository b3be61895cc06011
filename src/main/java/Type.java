/**
 * Lists the four network kinds; toString maps each one to the readable label that Network.name
 * returns.
 */
enum Type {
    CYCLE, CORRELATION, VISIBILITY, TRANSITION;
    
    public String toString() {
        switch (this) {
            case CYCLE: return "cycle network";
            case CORRELATION: return "correlation network";
            case VISIBILITY: return "visibility graph";
            case TRANSITION: return "transition network";
        }
        
        return super.toString();
    }
}
