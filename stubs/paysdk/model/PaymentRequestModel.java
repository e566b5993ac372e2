// Stand-in for the shurjoPay SDK's payment request: the Serializable "data" extra that starts PaymentActivity.
package paysdk.model;

import java.io.Serializable;

public class PaymentRequestModel implements Serializable {
}
