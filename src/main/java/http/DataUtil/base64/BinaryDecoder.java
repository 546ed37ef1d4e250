/*
 * Decodes a byte array into bytes, failing with DecoderException.
 */
package http.DataUtil.base64;

public interface BinaryDecoder extends Decoder
{
  public byte[] decode(byte[] source)
    throws DecoderException;
}
