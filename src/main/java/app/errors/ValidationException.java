/*
 * Same shape as ValidationError: a checked throwable carrying only an integer code.
 */
package app.errors;

public final class ValidationException extends Throwable {

  public final int issueCode;

  public ValidationException(int issue) {
    super();
    this.issueCode = issue;
  }
}
