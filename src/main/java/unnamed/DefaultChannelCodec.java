/*
 * Serializes any message with Java object streams into a byte buffer and reads it back, turning
 * every stream failure into an IllegalArgumentException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/**
 * Encodes messages with java.io object streams; null stays null.
 */
public final class DefaultChannelCodec implements ChannelCodec {
    public DefaultChannelCodec(int unused) {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A message that is not Serializable makes writeObject throw, which surfaces as the
            // IllegalArgumentException below.
            out.writeObject(message);
        } catch (IOException e) {
            throw new IllegalArgumentException("Message cannot be encoded", e);
        }
        // toByteArray runs after the stream is closed, so all buffered data has been flushed into
        // the bytes.
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reading the remaining bytes moves the buffer's position to its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message cannot be decoded", e);
        }
    }
}
