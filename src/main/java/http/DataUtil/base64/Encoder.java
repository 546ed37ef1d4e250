package http.DataUtil.base64;

/**
 * Generic encoding contract; a failure raises the checked EncoderException.
 */
public abstract interface Encoder
{
  public abstract Object encode(Object source)
    throws EncoderException;
}
