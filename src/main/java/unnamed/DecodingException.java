/*
 * An IOException subtype for decode failures; it adds no members.
 */
package unnamed;

import java.io.IOException;

public class DecodingException extends IOException {
}
