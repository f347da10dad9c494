/*
 * Gives access to a ChannelCodec; each ProxyApi keeps the registrar it was built with.
 */
package unnamed;

public interface ApiRegistrar {
    ChannelCodec getCodec();
}
