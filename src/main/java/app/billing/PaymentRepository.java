/*
 * Gives billing calls access to a PaymentApi on top of BaseRemoteDataSource, and rejects a null
 * api at construction.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import app.data.remote.BaseRemoteDataSource;

public final class PaymentRepository extends BaseRemoteDataSource {

  public final PaymentApi api;

  public PaymentRepository(PaymentApi api) {
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }
}
