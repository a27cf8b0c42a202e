package payment;

public final class PaymentServiceNames {
  // Display name of a payment service id.
  public static String serviceName(int serviceIdentifier) {
    if (serviceIdentifier == 1) {
      return "Google";
    }
    else {
      // Any id other than 1 or 2 yields the text "null", not a null reference.
      return serviceIdentifier == 2 ? "Stripe" : "null";
    }
  }
}
