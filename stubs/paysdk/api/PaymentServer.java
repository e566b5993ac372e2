// Stand-in for the shurjoPay payment server, in process: every payment is answered as cancelled unless a test called approveNextPayment().
package paysdk.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentServer {
    private static final Pattern RETURN_URL = Pattern.compile("<returnURL>(.*?)</returnURL>");
    private static boolean approveNext;

    public static void approveNextPayment() {
        approveNext = true;
    }

    /**
     * Ignores the api argument and answers in process, so no request reaches a payment server.
     */
    public PaymentApi create(Class<PaymentApi> api) {
        return spData -> new PaymentApi.Call(answer(spData));
    }

    private static String answer(String spData) {
        boolean paid = approveNext;
        approveNext = false;
        String status = paid ? "Success" : "Cancelled";
        String spCode = paid ? "000" : "001";
        Matcher returnUrl = RETURN_URL.matcher(spData);
        String back = (returnUrl.find() ? returnUrl.group(1) : "") + "?spCode=" + spCode + "&status=" + status;
        return "<html><body><h3>shurjoPay</h3><p>Transaction " + status + "</p>"
                + "<a href=\"" + back + "\">Return to merchant</a></body></html>";
    }
}
