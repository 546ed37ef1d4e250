/*
 * Generic decoder that turns one object into another, failing with DecoderException.
 */
package http.DataUtil.base64;

public interface Decoder
{
  public Object decode(Object source)
    throws DecoderException;
}
