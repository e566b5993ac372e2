// Stand-in for the shurjoPay SDK's view ids: its payment layout's views, merged into the app's resources.
package paysdk;

import com.brarenix.smartpos.R;

public final class SdkIds {
    public static final int webView = R.id.webView;
    public static final int progressBar = R.id.progressBar;
}
