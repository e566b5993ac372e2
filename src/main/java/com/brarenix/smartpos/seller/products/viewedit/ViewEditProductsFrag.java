/*
 * Lists the seller's products for viewing and editing. When ModeChecker reports mode 1, the list
 * comes from the local ProductDb and is shown with a ProductAdapter. Any other mode reads the
 * seller's document in the Firestore "products" collection and, once the read succeeds, shows its
 * products with a ProductListAdapter. Only one of products and onlineProducts is filled per view
 * creation, and the back key returns to the dashboard.
 */
package com.brarenix.smartpos.seller.products.viewedit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.product.ProductModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.ProductDb;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.seller.product.adapter.ProductAdapter;
import products.adapter.ProductListAdapter;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

public class ViewEditProductsFrag extends Fragment {



	@BindView(R.id.inventoryLv)
	public ListView inventoryLv;

	public View rootView;
	/**
	 * Null until a Firestore read succeeds; left null in mode 1.
	 */
	public ArrayList<OnlineProductModel> onlineProducts = null;
	/**
	 * Filled only in mode 1, from ProductDb.
	 */
	public ArrayList<ProductModel> products = null;

	public ViewEditProductsFrag() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the fragment arguments; the values are not kept.
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	                         Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_products_view_edit, container, false);
		ButterKnife.bind(this, rootView);
		AppUtils.setupToolbarHome(rootView, getContext());
		AppUtils.resetMainLayout();

		AppUtils.hideToolbar();

		AppUtils.hideToolbar();
		AppUtils.resetMainLayout();

		AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

		if (ModeChecker.getMode(getContext()) == 1) {


			// The first entry from ProductDb is removed before display, so at least one product
			// must be returned; remove(0) on an empty ArrayList throws IndexOutOfBoundsException.
			products = ProductDb.getProducts(getContext());
			products.remove(0);
			ProductAdapter productAdapter = new ProductAdapter(getContext(), R.layout.sample_inventory_layout, products);
			inventoryLv.setAdapter(productAdapter);

		} else {

			FirebaseFirestore
					.getInstance().collection("products").document(SessionPrefs.getSellerId(getContext())).get().addOnSuccessListener(
					TaskExecutors.MAIN_THREAD, product -> {


						// A missing seller document leaves the list without an adapter.
						if (product.exists()) {
							onlineProducts = new ArrayList<OnlineProductModel>();


							// Replaces the empty list just created; requireNonNull throws if the
							// document does not map to CloudGetModel, and a null products field
							// skips the adapter.
							onlineProducts = Objects.requireNonNull(product.toObject(CloudGetModel.class)).getProducts();


							if (onlineProducts != null) {

								ProductListAdapter productAdapter = new ProductListAdapter(getContext(), R.layout.sample_product_view_edit_layout, onlineProducts);
								inventoryLv.setAdapter(productAdapter);
							}
						}
					});


		}


		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The back key returns to the dashboard.
		if (getView() == null)
			return;
		// Focus is needed for the root view to receive the back key in the listener.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Acts on key release only, so one press navigates once; other keys return false
				// and pass on.
				if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
					return true;
				}
				return false;
			}
		});

	}

}
