/*
 * Final BinaryPayload subclass; the constructor forwards the encoded array unchanged to the
 * superclass.
 */
package codec.bytes;

public final class RawBytesPayload extends BinaryPayload {

    public RawBytesPayload(byte[] encoded) {
        super(encoded);
    }

    @Override
    public final byte[] getBytes() {
        // Returns ByteStrings.decode of a fixed empty string, whatever array was passed in.
        return ByteStrings.decode("");
    }
}
