/*
 * Exception that carries an optional Retrofit Response along with its message or cause; the
 * message-only constructor leaves the response null.
 */
package datamanager.network_service.error_models;

import retrofit2.Response;

public class CallError
  extends Exception
{
  private Response response;
  
  public CallError(String message)
  {
    super(message);
    response = null;
  }
  
  public <T> CallError(Throwable cause, Response<T> response)
  {
    super(cause);
    this.response = response;
  }
  
  public final Response getResponse()
  {
    return response;
  }
}
