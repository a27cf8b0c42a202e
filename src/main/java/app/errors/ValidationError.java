/*
 * Checked throwable whose only payload is an integer issue code, with no message.
 */
package app.errors;

public final class ValidationError extends Throwable {

  public final int issueCode;

  public ValidationError(int issueCode) {
    super();
    this.issueCode = issueCode;
  }
}
