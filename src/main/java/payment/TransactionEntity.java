/*
 * Immutable record of a payment transaction whose four string fields are checked non-null in the
 * constructor, with value equality and hashing over all five fields.
 */
package payment;


import kotlin.jvm.internal.Intrinsics;

public final class TransactionEntity {
  public final String transactionId;
  public final String planId;
  public final String currency;
  public final double amount;
  public final String paymentService;

  public TransactionEntity(String transactionId, String planId, String currency, double amount, String paymentService) {
    Intrinsics.checkNotNullParameter(transactionId, "transactionId");
    Intrinsics.checkNotNullParameter(planId, "planId");
    Intrinsics.checkNotNullParameter(currency, "currency");
    Intrinsics.checkNotNullParameter(paymentService, "paymentService");
    this.transactionId = transactionId;
    this.planId = planId;
    this.currency = currency;
    this.amount = amount;
    this.paymentService = paymentService;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("TransactionEntity(transactionId=");
    // Output has the form TransactionEntity(transactionId=..., planId=..., currency=...,
    // amount=..., paymentService=...), in declaration order.
    sb.append(this.transactionId).append(", planId=").append(this.planId).append(", currency=").append(this.currency).append(", amount=").append(this.amount).append(", paymentService=");
    sb.append(this.paymentService).append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TransactionEntity)) {
      return false;
    } else {
      TransactionEntity that = (TransactionEntity)other;
      if (!Intrinsics.areEqual(this.transactionId, that.transactionId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.planId, that.planId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.currency, that.currency)) {
        return false;
      } else if (Double.compare(this.amount, that.amount) != 0) {
        return false;
      } else {
        // paymentService is compared as text here, unlike the integer id in PaymentPlanEntity.
        return Intrinsics.areEqual(this.paymentService, that.paymentService);
      }
    }
  }

  @Override
  public final int hashCode() {
    // The hash is built field by field, multiplying the running value by 31 before each addition;
    // amount contributes the XOR of the high and low halves of its bit pattern.
    int part = this.transactionId.hashCode();
    int hash = (part * 31 + this.planId.hashCode()) * 31;
    hash = (hash + this.currency.hashCode()) * 31;
    long bits = Double.doubleToLongBits(this.amount);
    part = (int)(bits ^ bits >>> 32);
    return this.paymentService.hashCode() + (hash + part) * 31;
  }
}
