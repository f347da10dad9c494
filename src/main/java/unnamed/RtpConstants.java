package unnamed;

public final class RtpConstants {
    public static final String DEFAULT_NAME = "rtp";

    private RtpConstants() {
    }
}
