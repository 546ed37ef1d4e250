/*
 * Generic encoder that turns one object into another, failing with EncoderException.
 */
package http.DataUtil.base64;

public interface Encoder
{
  public Object encode(Object source)
    throws EncoderException;
}
