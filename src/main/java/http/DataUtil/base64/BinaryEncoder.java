package http.DataUtil.base64;

/**
 * Byte-array form of Encoder; a failed encode throws EncoderException.
 */
public abstract interface BinaryEncoder extends Encoder
{
  public abstract byte[] encode(byte[] source)
    throws EncoderException;
}
