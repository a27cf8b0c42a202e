/*
 * Wraps one AccountApi reference in a final field set at construction.
 */
package app.errors;

import vpn.api.AccountApi;

public final class AuthRepoHolder {

  public final AccountApi authRepository;

  public AuthRepoHolder(AccountApi authRepository) {
    this.authRepository = authRepository;
  }
}
