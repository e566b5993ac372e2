/*
 * Runnable that applies a scanned barcode result to the add/edit fragment. It writes the scanned
 * text into the product code field, shows it in a toast, shows a snackbar, stops the scanner
 * preview and hides the given scanner layout.
 */
package products.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;

import com.google.zxing.Result;

public class ProductCodeUpdateTask implements Runnable {
    public final OnlineAddEditProductFrag fragment;
    public final Result message;
    public final RelativeLayout layout;

    public ProductCodeUpdateTask(OnlineAddEditProductFrag fragment, Result message, RelativeLayout layout) {
        this.fragment = fragment;
        this.message = message;
        this.layout = layout;
    }

    /**
     * This touches views, so it has to run on the main thread.
     */
    @Override
    public void run() {
        fragment.prodCodeTil.getEditText().setText(message.getText());
        Toast.makeText(fragment.getContext(), message.getText(), Toast.LENGTH_SHORT).show();
        Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), "Coming Soon", Snackbar.LENGTH_LONG).show();
        fragment.scannerHelper.stopPreview();

        layout.setVisibility(View.GONE);
    }
}
