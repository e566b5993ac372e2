// Stand-in for the shurjoPay SDK's layout ids: its payment layout, merged into the app's resources.
package paysdk;

import com.brarenix.smartpos.R;

public final class SdkLayouts {
    public static final int activity_payment = R.layout.activity_payment;
}
