/*
 * Renders products as list rows with alternating backgrounds and edit and delete icons, and
 * deletes products from the signed-in user's cloud products document. The edit icon stores the
 * product in AppData and opens the add/edit fragment. The delete icon shows a confirmation dialog
 * whose Yes button, a DeleteConfirmListener, calls removeProductFromCloud. That method reads the
 * user's document, looks for a stored product with the same id and requests an arrayRemove. When
 * that write succeeds, ProductDeleteCallback removes the row locally.
 */
package products.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;

import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.Objects;

public class ProductListAdapter extends ArrayAdapter<OnlineProductModel> {
    /**
     * Used for inflating rows, reading colors and building dialogs; ProductDeleteCallback also
     * reads it to show its toast.
     */
    public Context context;
    /**
     * Layout inflated for every row; getView expects it to contain sample_prod_code,
     * sample_prod_name, ll_action, editIv and deleteIv.
     */
    public int layoutResId;

    public ProductListAdapter(Context context, int layoutResId, ArrayList<OnlineProductModel> onlineproductModels) {
        super(context, layoutResId, onlineproductModels);
        this.layoutResId = layoutResId;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // check if the view already exists
        // if so, no need to inflate it again
        if (convertView == null) {
            // Inflate the custom row layout from your XML.
            convertView = LayoutInflater.from(context).inflate(this.layoutResId, null);
        }

        // object item based on the position
        final OnlineProductModel modelValue = getItem(position);

        // A null item skips binding, so a recycled view keeps the text and listeners of whatever
        // product it showed before.
        if (modelValue != null) {
            TextView tvCode = (TextView) convertView.findViewById(R.id.sample_prod_code);
            TextView tvName = (TextView) convertView.findViewById(R.id.sample_prod_name);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_action);

            ImageView editIv = convertView.findViewById(R.id.editIv);
            ImageView deleteIv = convertView.findViewById(R.id.deleteIv);

            tvCode.setText(String.valueOf(modelValue.getProduct_code()));
            tvName.setText(modelValue.getProductName());

            // Even positions (0, 2, 4) get the event report color and odd ones white;
            // CustomerLedgerAdapter uses the opposite parity.
            if (position % 2 == 0) {
                tvCode.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvName.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                layout.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                tvCode.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            editIv.setOnClickListener(v -> {
                // The product to edit is put in a shared static field rather than passed to the
                // fragment, so it is set before the fragment is created.
                AppData.selectedOnlineProduct = modelValue;
                AppData.isScanning = true;
                AppUtils.replaceFragmentWithBackStack(getContext(), new OnlineAddEditProductFrag());
            });

            deleteIv.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure want to delete the product?");
                builder.setPositiveButton("Yes", new DeleteConfirmListener(this, modelValue));
                // Cancel has no listener, so pressing it only closes the dialog.
                builder.setNeutralButton("Cancel", null);
                AlertDialog alert = builder.create();
                alert.show();
            });
        }


        return convertView;
    }

    public final void removeProductFromCloud(OnlineProductModel product) {
        // The id is a double compared with ==, so a stored product matches only when its id is
        // exactly equal.
        double currentProductId = product.getProduct_id();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The user's document is keyed by the session user id; the read is asynchronous and
        // nothing else happens until the success listener below runs.
        Task<DocumentSnapshot> documentReference = db.collection("products")
                .document(SessionPrefs.getUserId(getContext())).get();
        //get existing product array from cloud
        OnSuccessListener<DocumentSnapshot> listener =
                (OnSuccessListener<DocumentSnapshot>) snapshot -> {
                    if (snapshot.exists()) {
                        CloudGetModel model = snapshot.toObject(CloudGetModel.class);
                        ArrayList<OnlineProductModel> productList = Objects.requireNonNull(model).getProducts();
                        if (productList != null) {
                            for (OnlineProductModel newModel : productList) {
                                // The loop only confirms that the id is present. The update
                                // removes the passed product object, so arrayRemove deletes only
                                // array elements equal to it field by field. Each matching entry
                                // sends its own update, so two entries with the same id send two
                                // updates and attach two callbacks.
                                if (newModel.getProduct_id() == currentProductId) {
                                    OnCompleteListener<Void> callback = new ProductDeleteCallback(this, product);
                                    //update the array in cloud
                                    db.collection("products")
                                            .document(SessionPrefs.getUserId(context))
                                            .update("products", FieldValue.arrayRemove(product))
                                            .addOnCompleteListener(callback);
                                }
                            }
                        }
                    }
                };
        // The read's listener runs on the main thread; if the read fails, no listener is called
        // and the product stays.
        documentReference.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, listener);
    }
}
