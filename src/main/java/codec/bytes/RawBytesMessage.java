/*
 * Final BinaryPayload subclass that passes its encoded array to the superclass constructor.
 */
package codec.bytes;

public final class RawBytesMessage extends BinaryPayload {

    public RawBytesMessage(byte[] encoded) {
        super(encoded);
    }

    @Override
    public final byte[] getBytes() {
        // The result depends only on ByteStrings.decode of a constant argument.
        return ByteStrings.decode("");
    }
}
