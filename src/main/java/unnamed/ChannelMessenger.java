package unnamed;

import java.nio.ByteBuffer;
import java.util.function.Function;

/**
 * The host's side of the message channels: it keeps one handler a channel name, calls it with an
 * encoded message and takes what it returns as the encoded reply.
 */
public interface ChannelMessenger {
    /**
     * A null handler clears the channel.
     */
    void setMessageHandler(String channel, Function<ByteBuffer, ByteBuffer> handler);
}
