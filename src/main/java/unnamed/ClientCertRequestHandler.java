/*
 * Hands one decoded channel message to the matching ProxyApi request method, chosen by the
 * operation fixed at construction, and always replies null.
 */
package unnamed;

import java.util.List;

/**
 * Operation 0 is cancel, 1 ignore, 2 proceed. The message is the list of arguments, the request
 * first.
 */
public final class ClientCertRequestHandler implements PigeonChannel.MessageHandler {
    public final ProxyApi api;
    public final int operation;

    public ClientCertRequestHandler(ProxyApi api, int operation) {
        this.api = api;
        this.operation = operation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object onMessage(Object message) {
        List<Object> args = (List<Object>) message;
        switch (this.operation) {
            case 0:
                this.api.cancel(args.get(0));
                break;
            case 1:
                this.api.ignore(args.get(0));
                break;
            // Every operation other than 0 and 1 lands here and needs three arguments, the third a
            // List, or the casts and get calls throw.
            default:
                this.api.proceed(args.get(0), args.get(1), (List<Object>) args.get(2));
                break;
        }
        return null;
    }
}
