/*
 * Reacts to a decoded barcode by showing its text in a toast, removing the owner's scanner
 * fragment and swapping the progress view for the success view. The owner's context must be a
 * FragmentActivity for the fragment manager lookup to work. Candidate result points are ignored.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public class FragmentSwapCallback implements BarcodeCallback {
    @Override
    public void possibleResultPoints(List<ResultPoint> list) {
    }

    @Override
    public void barcodeResult(BarcodeResult error) {
        Toast.makeText(owner.context, error.getText(), Toast.LENGTH_SHORT).show();
        // The removal goes through commit(), so the fragment manager applies it asynchronously,
        // while the two visibility changes below take effect at once.
        FragmentManager fragmentManager = (FragmentManager)((FragmentActivity)owner.context).getSupportFragmentManager();
        FragmentTransaction transaction = (fragmentManager.beginTransaction());
        transaction.remove(owner.scanner);
        transaction.commit();
        successLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public FragmentSwapCallback(ProductSaleAdapter owner, LinearLayout successLayout, FrameLayout progressLayout) {
        this.owner = owner;
        this.successLayout = successLayout;
        this.progressLayout = progressLayout;
    }
    public final ProductSaleAdapter owner;
    public final LinearLayout successLayout;
    public final FrameLayout progressLayout;
}
