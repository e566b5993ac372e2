package app.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.brarenix.smartpos.R;

import h.k.a.a;

public class BarcodeScannerFragment extends Fragment {
    public DecoratedBarcodeView barcodeView;
    public a scanCallback;

    @Override
    public void C0(boolean isVisibleToUser) {
        super.C0(isVisibleToUser);
        if (barcodeView != null) {
            if (isVisibleToUser) {
                barcodeView.c.f();
            } else {
                barcodeView.a();
            }
        }
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_barcode_reader, container, false);
        barcodeView = rootView.findViewById(R.id.qr_code_view);
        if (scanCallback != null) {
            // decode a single result with the wrapped callback
            BarcodeView decoderView = barcodeView.c;
            DecoratedBarcodeView.b wrappedCallback = barcodeView.new b(scanCallback);
            decoderView.D = BarcodeView.b.SINGLE;
            decoderView.E = wrappedCallback;
            decoderView.j();
        }

        return rootView;
    }


    @Override
    public void W() {
        super.W();
        barcodeView.a();
    }

    @Override
    public void b0() {
        super.b0();
        barcodeView.c.f();
    }
}
