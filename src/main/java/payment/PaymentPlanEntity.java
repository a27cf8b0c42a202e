/*
 * Immutable payment plan that derives a month count, monthly price, discount percentage, full
 * price and savings from seven given values in its constructor. The months come from planDuration.
 * The discount comes from originalAmount when that is positive, or else from a fixed table keyed
 * by months. Full price and savings then follow from the discount. equals and hashCode use only
 * the seven given values, since the derived ones follow from them.
 */
package payment;


import kotlin.jvm.internal.Intrinsics;


import java.util.Objects;
import java.util.regex.Pattern;

public final class PaymentPlanEntity {
  public final String sku;
  public final String planType;
  public final String currencyCode;
  public final double amount;
  public final double originalAmount;
  public final String planDuration;
  public final int paymentService;
  public final int months;
  public final double monthlyAmount;
  public final double discountPercent;
  public final double fullPrice;
  public final double savings;

  public PaymentPlanEntity(String sku, String planType, String currencyCode, double amount, double originalAmount, String planDuration, int paymentService) {
    Intrinsics.checkNotNullParameter(sku, "sku");
    Intrinsics.checkNotNullParameter(planType, "planType");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
    Intrinsics.checkNotNullParameter(planDuration, "planDuration");
    // A paymentService of 0 throws NullPointerException, so every built plan holds a non-zero id.
    if (paymentService == 0) throw new NullPointerException("paymentService");
    this.sku = sku;
    this.planType = planType;
    this.currencyCode = currencyCode;
    this.amount = amount;
    this.originalAmount = originalAmount;
    this.planDuration = planDuration;
    this.paymentService = paymentService;
    int months = 0;

    // Strips the " month(s)" suffix; an unparsable duration leaves months at 0.
    try {
      Pattern nativePattern = Pattern.compile("\\s+month[s]?");
      Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
      // For example "12 months" becomes "12" and parses to 12, and "1 month" gives 1, while "1
      // year" fails to parse.
      String numberStr = nativePattern.matcher((CharSequence)planDuration).replaceAll("");
      Intrinsics.checkNotNullExpressionValue(numberStr, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
      months = Integer.parseInt(numberStr);
    } catch (Exception ignored) {
    }

    this.months = months;
    // With months at 0 this double division gives Infinity, or NaN when amount is also 0, instead
    // of throwing.
    this.monthlyAmount = this.amount / (double)this.months;
    double calculatedDiscountPercent;
    // A positive originalAmount gives the discount from the real prices: amount 30 and
    // originalAmount 100 give (1 - 0.3) * 100 = 70.
    if (this.originalAmount > (double)0.0F) {
      calculatedDiscountPercent = (double)1 - this.amount / this.originalAmount;
      calculatedDiscountPercent *= (double)100;
    } else if (this.months != 1) {
      if (this.months != 12) {
        if (this.months != 36) {
          calculatedDiscountPercent = (double)0.0F;
        } else {
          calculatedDiscountPercent = (double)70.0F;
        }
      } else {
        calculatedDiscountPercent = (double)30.0F;
      }
    } else {
      calculatedDiscountPercent = (double)20.0F;
    }

    this.discountPercent = calculatedDiscountPercent;
    double calculatedFullPrice;
    if (this.originalAmount > (double)0.0F) {
      calculatedFullPrice = this.originalAmount;
    } else {
      // Works back to the undiscounted price: amount 80 with the one-month discount of 20 gives 80
      // * 100 / 80 = 100, so savings is 20; with no discount the full price equals amount.
      calculatedFullPrice = this.amount * (double)100 / ((double)100 - this.discountPercent);
    }

    this.fullPrice = calculatedFullPrice;
    // Savings is fullPrice minus amount, e.g. 100 - 30 = 70.
    this.savings = this.fullPrice - this.amount;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("PaymentPlanEntity(sku=");
    // The service id is shown through PaymentServiceNames.serviceName, so 1 prints Google, 2
    // prints Stripe and any other id prints the text null.
    sb.append(this.sku).append(", planType=").append(this.planType).append(", currencyCode=").append(this.currencyCode).append(", amount=").append(this.amount).append(", originalAmount=").append(this.originalAmount).append(", planDuration=").append(this.planDuration).append(", paymentService=").append(PaymentServiceNames.serviceName(this.paymentService)).append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PaymentPlanEntity)) {
      return false;
    } else {
      PaymentPlanEntity that = (PaymentPlanEntity)other;
      if (!Intrinsics.areEqual(this.sku, that.sku)) {
        return false;
      } else if (!Intrinsics.areEqual(this.planType, that.planType)) {
        return false;
      } else if (!Intrinsics.areEqual(this.currencyCode, that.currencyCode)) {
        return false;
      } else if (Double.compare(this.amount, that.amount) != 0) {
        return false;
      } else if (Double.compare(this.originalAmount, that.originalAmount) != 0) {
        return false;
      } else if (!Intrinsics.areEqual(this.planDuration, that.planDuration)) {
        return false;
      } else {
        return this.paymentService == that.paymentService;
      }
    }
  }

  @Override
  public final int hashCode() {
    int part = this.sku.hashCode();
    int hash = (part * 31 + this.planType.hashCode()) * 31;
    hash = (hash + this.currencyCode.hashCode()) * 31;
    long bits = Double.doubleToLongBits(this.amount);
    // Each double is folded to an int by XOR of the high and low 32 bits of doubleToLongBits; each
    // step multiplies the running hash by 31 before adding the next field.
    part = (int)(bits ^ bits >>> 32);
    bits = Double.doubleToLongBits(this.originalAmount);
    hash = (((hash + part) * 31 + (int)(bits ^ bits >>> 32)) * 31 + this.planDuration.hashCode()) * 31;
    return this.paymentService + hash;
  }

  // Copies the plan, taking each field whose bit is set in mask from the source.
  public static PaymentPlanEntity copy(PaymentPlanEntity source, String sku, String planType, String currencyCode, double amount, double originalAmount, String planDuration, int paymentService, int mask) {
    String newSku;
    // Mask bits map to fields in order: 1 sku, 2 planType, 4 currencyCode, 8 amount, 16
    // originalAmount, 32 planDuration, 64 paymentService. Mask 9 takes sku and amount from the
    // source and the rest from the arguments.
    if ((mask & 1) != 0) {
      newSku = source.sku;
    } else {
      newSku = sku;
    }

    String newPlanType;
    if ((mask & 2) != 0) {
      newPlanType = source.planType;
    } else {
      newPlanType = planType;
    }

    String newCurrencyCode;
    if ((mask & 4) != 0) {
      newCurrencyCode = source.currencyCode;
    } else {
      newCurrencyCode = currencyCode;
    }

    double newAmount = (mask & 8) != 0 ? source.amount : amount;
    double newOriginalAmount = (mask & 16) != 0 ? source.originalAmount : originalAmount;
    String newPlanDuration;
    if ((mask & 32) != 0) {
      newPlanDuration = source.planDuration;
    } else {
      newPlanDuration = planDuration;
    }

    if ((mask & 64) != 0) {
      paymentService = source.paymentService;
    }

    Objects.requireNonNull(source);
    Intrinsics.checkNotNullParameter(newSku, "sku");
    Intrinsics.checkNotNullParameter(newPlanType, "planType");
    Intrinsics.checkNotNullParameter(newCurrencyCode, "currencyCode");
    Intrinsics.checkNotNullParameter(newPlanDuration, "planDuration");
    // Runs the constructor's checks on the chosen values before construction.
    if (paymentService == 0) throw new NullPointerException("paymentService");
    return new PaymentPlanEntity(newSku, newPlanType, newCurrencyCode, newAmount, newOriginalAmount, newPlanDuration, paymentService);
  }

  // Bit 16 of the mask selects the default originalAmount of 0.
  public PaymentPlanEntity(String sku, String planType, String currencyCode, double amount, double originalAmount, String planDuration, int paymentService, int identifier) {
    // For example identifier 16 with originalAmount 50 builds the plan with originalAmount 0, so
    // the discount then comes from the months table.
    this(sku, planType, currencyCode, amount, (identifier & 16) != 0 ? (double)0.0F : originalAmount, planDuration, paymentService);
  }
}
