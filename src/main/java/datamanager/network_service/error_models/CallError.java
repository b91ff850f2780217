package datamanager.network_service.error_models;

import unnamed.esx;

/**
 * Checked exception for a failed call; carries the response when one was received, otherwise null.
 */
public class CallError
  extends Exception
{
  private esx response;
  
  public CallError(String message)
  {
    super(message);
    response = null;
  }
  
  public <T> CallError(Throwable cause, esx<T> response)
  {
    super(cause);
    this.response = response;
  }
  
  public final esx getResponse()
  {
    return response;
  }
}
