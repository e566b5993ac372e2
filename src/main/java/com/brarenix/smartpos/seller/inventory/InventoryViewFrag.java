/*
 * Shows the seller's products in a list and sets where the back action leads. The arguments must
 * hold a serialized map under "hashmap" with a "from" key: the value "inventory_view" sends the
 * back action to the reports screen, and any other value sends it to the dashboard. In mode 1 the
 * products come from the local database and the first entry is dropped before display. In other
 * modes they are read asynchronously from the Firestore "products" document keyed by the user's
 * phone.
 */
package com.brarenix.smartpos.seller.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetProductModel;
import com.brarenix.smartpos.common.product.ProductModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.db.dao.ProductDb;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.seller.product.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class InventoryViewFrag extends Fragment {

    @BindView(R.id.inventoryLv)
    public ListView inventoryLv;

    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //data source
    public ArrayList<ProductModel> products = null;

    /**
     * Starts empty and is replaced by the map from the arguments when one is present; onCreateView
     * reads its "from" entry.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public InventoryViewFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_inventory, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.initView(rootView, getContext());
        AppUtils.updateLayout();
        AppUtils.updateMenu();

        MainActivity.frag_name = "inventory";
        //fill extras from bundle
        Bundle bundle = this.getArguments();
        // The argument bundle is used without a null check, so this fragment must be created with
        // arguments.
        if (bundle.getSerializable("hashmap") != null){
            extras = (HashMap<String, String>)bundle.getSerializable("hashmap");
        }


        if (ModeChecker.getMode(getContext()) == 1){
            products = ProductDb.getProducts(getContext());

            // Drops the first product that the database returns, so the result needs at least one
            // entry; e.g. three returned rows show as two.
            products.remove(0);

            ProductAdapter adapter = new ProductAdapter(getContext(), R.layout.sample_inventory_layout, products);
            inventoryLv.setAdapter(adapter);
        }else {
            Task<DocumentSnapshot> documentSnapshotTask = FirebaseFirestore.getInstance().collection("products")
                    .document(SessionPrefs.getUserPhone(getContext()))
                    .get();

            // Runs only when the read succeeds. A missing document leaves the list without an
            // adapter; an existing one is mapped to CloudGetProductModel, and its product list is
            // shown only when it is not null. Unlike local mode, no entry is removed.
            documentSnapshotTask.addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    if (documentSnapshot.exists()){
                        products = new ArrayList<ProductModel>();

                        CloudGetProductModel productModel = documentSnapshot.toObject(CloudGetProductModel.class);
                        products = Objects.requireNonNull(productModel).getProducts();

                        if (products != null){
                            ProductAdapter adapter = new ProductAdapter(getContext(), R.layout.sample_inventory_layout, products);
                            inventoryLv.setAdapter(adapter);
                        }
                    }
                }
            });
        }


        AppUtils.updateMenu();
        AppUtils.updateLayout();

        // The listener is posted to run later, so in online mode the back target is set before the
        // products appear.
        if (extras.get("from").equals("inventory_view")){
            AppUtils.setBackTarget(rootView, getContext(), new ReportsMainFrag());
        }else {
            AppUtils.setBackTarget(rootView, getContext(), new DashboardFrag());
        }

        return rootView;
    }
}
