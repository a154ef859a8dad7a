/*
 * Carries a message and the request connector passed in, which getContext() returns unchanged.
 */
package app.errors;

public class RequestError extends AppError {
  private final request.RequestConnector context;

  public RequestError(request.RequestConnector context, String msg) {
    super(msg);
    this.context = context;
  }

  @Override
  public request.RequestConnector getContext() {
    return context;
  }
}
