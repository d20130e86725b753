package padding;

/**
 * Stand-in: a view's relative padding, copied before insets are applied.
 */
public class InsetsState {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsState(InsetsState other) {
        this.start = other.start;
        this.top = other.top;
        this.end = other.end;
        this.bottom = other.bottom;
    }
}
