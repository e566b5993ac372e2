/*
 * Shows a grid of one seller's products, read from Firestore, in a screen that hides the activity
 * toolbar and uses its own. onCreateView inflates the layout, binds the cart button and title,
 * takes the seller's mobile number from a "hashmap" argument, shows the CartPrefs cart count, and
 * then calls loadProducts(0). loadProducts fetches the "products" document whose id is that number
 * and, on success, puts a new OnlineProductAdapter over its product list in a three-column grid. A
 * tap on the category list clears productList and reloads with position + 1.
 */
package com.brarenix.smartpos.common.product;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.buyer.home.BuyerHomeTab;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetProductModel;
import com.brarenix.smartpos.common.model.GetIdModel;

import app.adapter.OnlineProductAdapter;
import app.prefs.CartPrefs;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class OnlineProductViewFrag extends Fragment {

    @BindView(R.id.cartRelativeLayout)
    public RelativeLayout cartRelativeLayout;
    @BindView(R.id.toolbar_center_title)
    public TextView toolbarCenterTitle;

    public View rootView;
    public TextView notifyText;

    public RecyclerView productRv;
    public RecyclerView categoryNameRv;

    /**
     * Seller's mobile number, used as the Firestore document id. It stays null without a "hashmap"
     * argument and becomes "" when the map lacks "owner_mob_nb".
     */
    public String ownerMobNb;
    public ArrayList<ProductModel> productList;
    /**
     * Indexed from 0, while loadProducts' id is shifted by one so that id 0 can mean all products.
     */
    public ArrayList<GetIdModel> categories= new ArrayList<>();

    public OnlineProductAdapter productAdapter;

    /**
     * Id 0 sets the "all products" title. Any other id n shows the name at categories index n - 1,
     * so a tap at list position 2 calls loadProducts(3), which shows categories.get(2). The id
     * changes only the title, because the query always fetches the seller's whole product
     * document.
     */
    public final void loadProducts(int id){

        if(id!=0){
            toolbarCenterTitle.setText(categories.get(id-1).getName());
        }
        else{
            toolbarCenterTitle.setText(R.string.all_products);
        }

        Log.d("mb_aa","number:   "+ownerMobNb);

        // With no seller number, no query runs and the grid keeps whatever it showed before.
        if(ownerMobNb!=null && !ownerMobNb.equals("")){
            // The fetch is asynchronous, so this method returns before the listener runs. The
            // listener acts only when the document exists.
            FirebaseFirestore.getInstance().collection("products").document(ownerMobNb).get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot.exists()) {
                    productList = new ArrayList<>();
                    CloudGetProductModel data = documentSnapshot.toObject(CloudGetProductModel.class);
                    productList = Objects.requireNonNull(data).getProducts();

                    // A new adapter and layout manager are installed on each successful load,
                    // replacing the previous list rather than updating it.
                    productAdapter = new OnlineProductAdapter(getContext(), productList,rootView,getActivity());
                    productRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    productRv.setAdapter(productAdapter);
                }
            });
        }
    }

    public OnlineProductViewFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String param1 = bundle.getString("param1");
            String param2 = bundle.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_online_product_view, container, false);

        ButterKnife.bind(this, rootView);
        AppUtils.resetMainLayout();

        // The shared activity toolbar is hidden because this layout has its own title and back
        // control.
        MainActivity.toolbar.setVisibility(View.GONE);

        AppUtils.setupToolbarBack(rootView,getContext(),new BuyerHomeTab());

        Bundle bundle = getArguments();
        // The seller number arrives inside a serialized HashMap. A missing "owner_mob_nb" entry is
        // stored as an empty string, which loadProducts treats as having no seller.
        if (bundle.getSerializable("hashmap") != null) {
            HashMap<String , Object> hashMap = (HashMap<String, Object>) bundle.getSerializable("hashmap");
            this.ownerMobNb = (hashMap.get("owner_mob_nb") != null ? (String)hashMap.get("owner_mob_nb") : "");
        }

        notifyText = rootView.findViewById(R.id.textNotify);
        int totalCartProducts = CartPrefs.getCartCount(getContext());
        notifyText.setText(String.valueOf(totalCartProducts));

        categoryNameRv = rootView.findViewById(R.id.cat_name_rv_id_recent);
        productRv = rootView.findViewById(R.id.cat_rv_id_recent);

        // These calls only obtain the default instances, and their results are not kept.
        FirebaseDatabase.getInstance().getReference();
        FirebaseFirestore.getInstance();

        Log.d("owner_number",this.ownerMobNb);

        loadProducts(0);

        categoryNameRv.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("pos",String.valueOf(position));
                // Empties the shown list, then reloads with the tapped position shifted past the
                // "all products" slot at id 0.
                productList.clear();
                loadProducts(position+1);
            }
        }));

        return rootView;
    }
}
