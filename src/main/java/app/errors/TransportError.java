/*
 * Carries the transport connector passed in, plus either a message or a cause; with a cause it
 * reuses the cause's message and keeps the cause chained.
 */
package app.errors;

public class TransportError extends AppError {
  private final transport.TransportConnector context;

  public TransportError(transport.TransportConnector context, String msg) {
    super(msg);
    this.context = context;
  }

  public TransportError(transport.TransportConnector context, Throwable cause) {
    super(cause);
    this.context = context;
  }

  @Override
  public transport.TransportConnector getContext() {
    return context;
  }
}
