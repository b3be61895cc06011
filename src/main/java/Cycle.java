/**
 * A Segment subtype with no state of its own, which Series uses to hold a run of consecutive
 * instances closed by a local extreme.
 */
class Cycle extends Segment {
    private static final long serialVersionUID = 1L;

    public Cycle(int id) {
        super(id);
    }
}
