/*
 * Connects a MessageHandler to a named channel: incoming bytes are decoded, handed to the handler,
 * and its return value is encoded as the reply.
 */
package unnamed;

/**
 * One named channel on the host's messenger; messages and replies pass through the codec.
 */
public final class PigeonChannel {
    public final ChannelMessenger messenger;
    public final String name;
    public final ChannelCodec codec;

    public PigeonChannel(ChannelMessenger messenger, String name, ChannelCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * A null handler clears the channel's name.
     */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            this.messenger.setMessageHandler(this.name, null);
        } else {
            // Decode and encode failures, and anything the handler throws, propagate out of the
            // messenger's callback uncaught.
            this.messenger.setMessageHandler(this.name, message -> this.codec.encodeMessage(handler.onMessage(this.codec.decodeMessage(message))));
        }
    }

    public interface MessageHandler {
        Object onMessage(Object message);
    }
}
