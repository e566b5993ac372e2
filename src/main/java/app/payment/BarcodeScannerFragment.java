/*
 * Shows a camera barcode scanner that decodes a single result and delivers it to scanCallback. The
 * caller must set scanCallback before the view is created, or no decoding starts. The camera is
 * paused and resumed both with the fragment lifecycle and with the user-visible hint, as when the
 * fragment sits in a pager.
 */
package app.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.brarenix.smartpos.R;

import com.journeyapps.barcodescanner.BarcodeCallback;

public class BarcodeScannerFragment extends Fragment {
    public DecoratedBarcodeView barcodeView;
    public BarcodeCallback scanCallback;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while barcodeView is still null.
        if (barcodeView != null) {
            if (isVisibleToUser) {
                barcodeView.resume();
            } else {
                barcodeView.pause();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_barcode_reader, container, false);
        barcodeView = rootView.findViewById(R.id.qr_code_view);
        if (scanCallback != null) {
            // decode a single result with the wrapped callback
            barcodeView.decodeSingle(scanCallback);
        }

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the fragment is not in the foreground.
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }
}
