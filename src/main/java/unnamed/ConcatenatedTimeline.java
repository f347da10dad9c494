package unnamed;

public final class ConcatenatedTimeline {
    public static final int DEFAULT_INDEX = -1;

    private ConcatenatedTimeline() {
    }
}
