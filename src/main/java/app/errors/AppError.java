/*
 * Base for application exceptions that each expose a connector as context; subclasses narrow its
 * type.
 */
package app.errors;

public abstract class AppError extends exceptions.ClientException {
  AppError(String msg) {
    super(msg);
  }

  AppError(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public abstract connector.Connector getContext();
}
