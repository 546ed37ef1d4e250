package http.DataUtil.base64;

/**
 * Generic decoding contract; a failure raises the checked DecoderException.
 */
public abstract interface Decoder
{
  public abstract Object decode(Object source)
    throws DecoderException;
}
