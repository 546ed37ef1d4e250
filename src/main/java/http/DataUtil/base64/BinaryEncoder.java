/*
 * Encodes a byte array into bytes, failing with EncoderException.
 */
package http.DataUtil.base64;

public interface BinaryEncoder extends Encoder
{
  public byte[] encode(byte[] source)
    throws EncoderException;
}
