/*
 * Checked exception for encode failures, carrying only a message text.
 */
package http.DataUtil.base64;

public class EncoderException extends Exception
{
  private static final long serialVersionUID = 1L;

  public EncoderException(String pMessage)
  {
    super(pMessage);
  }
}
