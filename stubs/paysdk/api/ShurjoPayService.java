// Stand-in for the shurjoPay SDK's service holder: its retrofit is the in-process PaymentServer, no network.
package paysdk.api;

public class ShurjoPayService {
    public static ShurjoPayService instance;
    public final PaymentServer retrofit;

    public ShurjoPayService(String sdkType) {
        retrofit = new PaymentServer();
    }
}
