/*
 * Carries a message and the parse connector passed in, which getContext() returns unchanged.
 */
package app.errors;

public class ParseError extends AppError {
  private final parsing.ParseConnector context;

  public ParseError(parsing.ParseConnector context, String msg) {
    super(msg);
    this.context = context;
  }

  @Override
  public parsing.ParseConnector getContext() {
    return context;
  }
}
