package http.DataUtil.base64;

/**
 * Byte-array form of Decoder; a failed decode throws DecoderException.
 */
public abstract interface BinaryDecoder extends Decoder
{
  public abstract byte[] decode(byte[] source)
    throws DecoderException;
}
