/*
 * Carries a message and the storage connector passed in, which getContext() returns unchanged.
 */
package app.errors;

public class StorageError extends AppError {
  private final persistence.StorageConnector context;

  public StorageError(persistence.StorageConnector context, String msg) {
    super(msg);
    this.context = context;
  }

  @Override
  public persistence.StorageConnector getContext() {
    return context;
  }
}
