/*
 * Sets up the purchase item list once the cloud products document loads. It stores the product
 * catalog on the fragment and builds the adapter over it. It hooks the total refresh to adapter
 * data changes and starts the list with one blank item row.
 */
package app.transaction.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarenix.smartpos.common.product.ProductModel;
import com.brarenix.smartpos.common.model.CloudGetProductModel;
import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;

import app.adapter.SaleProductAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

/**
 * after all products is loaded from cloud
 */
public class ProductsLoadListener implements OnSuccessListener<DocumentSnapshot> {
    public final PurchaseTransactionFrag purchaseFrag;

    public ProductsLoadListener(PurchaseTransactionFrag purchaseFrag) {
        this.purchaseFrag = purchaseFrag;
    }


    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot.exists()) {
            // Throws if the existing snapshot cannot be mapped to the product model.
            purchaseFrag.productList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetProductModel.class)).getProducts();

            if (purchaseFrag.productList != null) {
                purchaseFrag.productAdapter = new SaleProductAdapter(purchaseFrag.productList, purchaseFrag.getContext());
                // After this, any data change the adapter reports recomputes the fragment's
                // purchase total.
                purchaseFrag.productAdapter.changeListener = new PurchaseNestedRefreshListener(this);
                SaleProductAdapter productAdapter = purchaseFrag.productAdapter;
                // The visible rows start as a single empty ProductModel. Clearing items first
                // means it holds exactly that one row, whatever it held before.
                ArrayList<ProductModel> initialList = new ArrayList<>();
                initialList.add(new ProductModel());
                productAdapter.items.clear();
                productAdapter.items.addAll(initialList);
                productAdapter.notifyDataSetChanged();
                purchaseFrag.itemsRv.setLayoutManager(new LinearLayoutManager(purchaseFrag.getContext()));
                purchaseFrag.itemsRv.setAdapter(purchaseFrag.productAdapter);
                // Keeps up to 20 off-screen row views alive before they are recycled, so nearby
                // rows need not be rebound while scrolling.
                purchaseFrag.itemsRv.setItemViewCacheSize(20);
            }
        }
    }
}
