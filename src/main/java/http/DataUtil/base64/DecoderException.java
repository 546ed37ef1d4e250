/*
 * Checked exception for decode failures, carrying only a message text.
 */
package http.DataUtil.base64;

public class DecoderException extends Exception
{
  private static final long serialVersionUID = 1L;

  public DecoderException(String pMessage)
  {
    super(pMessage);
  }
}
