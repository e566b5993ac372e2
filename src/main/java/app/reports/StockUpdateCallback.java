/*
 * Runs when a write with no result value finishes, and on success stores a product again with its
 * quantity added back to its stock. It takes the product at the given position in the fragment's
 * product list and sets its stock to the passed product's stock plus the quantity. It then adds
 * that product to the products array of the document keyed by the fragment's customerDocId. A
 * success toast follows only if that second write succeeds; a failure of either write produces no
 * message.
 */
package app.reports;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import es.dmoral.toasty.Toasty;

public class StockUpdateCallback implements OnCompleteListener<Void> {
    public final SalesReportFrag fragment;
    public final int position;
    public final OnlineProductModel product;
    public final IdQntyModel quantityModel;
    public final FirebaseFirestore firestore;

    public StockUpdateCallback(SalesReportFrag fragment, int position, OnlineProductModel product,
                               IdQntyModel quantityModel, FirebaseFirestore firestore) {
        this.fragment = fragment;
        this.position = position;
        this.product = product;
        this.quantityModel = quantityModel;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            OnlineProductModel temp = fragment.productList.get(position);
            double stock = product.getStock();
            // Example: a product stock of 5 and a quantity of 3 give a stored stock of 8. The sum
            // uses the passed product's stock, read into a local before temp is changed.
            temp.setStock(quantityModel.getQuantity() + stock);
            Log.d("sales_bug", String.valueOf(product.getStock() + "  " + String.valueOf(quantityModel.getQuantity())));
            Log.d("sales_bug_T", String.valueOf(temp.getStock()));
            firestore.collection("products").document(fragment.customerDocId)
                    .update("products", FieldValue.arrayUnion(temp))
                    .addOnCompleteListener(result1 -> {
                        if (result1.isSuccessful()) {
                            Log.d("sales_bug_S", String.valueOf(temp.getStock()));
                            Toasty.success(fragment.getContext(), "Inventory Updated Successfully!!", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
