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
import app.pos.base.common.prefs.ModeChecker;
import app.pos.base.common.prefs.SessionPrefs;
import app.seller.product.adapter.ProductAdapter;
import products.adapter.ProductListAdapter;

import h.j.a.b.m.k_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the seller's products, from the local database in mode 1 and from the seller's cloud
 * document otherwise.
 */
public class ViewEditProductsFrag extends Fragment {



	@BindView(R.id.inventoryLv)
	public ListView inventoryLv;

	public View rootView;
	public ArrayList<OnlineProductModel> onlineProducts = null;
	public ArrayList<ProductModel> products = null;

	public ViewEditProductsFrag() {
		// Required empty public constructor
	}

	@Override
	public void H(Bundle savedInstanceState) {
		super.H(savedInstanceState);
		// Reads the fragment arguments; the values are not kept.
		if (h_3 != null) {
			h_3.getString("param1");
			h_3.getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	                         Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_products_view_edit, container, false);
		ButterKnife.bind(this, rootView);
		AppUtils.setupToolbarHome(rootView, i());
		AppUtils.resetMainLayout();

		AppUtils.hideToolbar();

		AppUtils.hideToolbar();
		AppUtils.resetMainLayout();

		AppUtils.setupToolbarBack(rootView, i(), new DashboardFrag());

		// Mode 1 reads the local store; any other mode value falls through to the cloud fetch.
		if (ModeChecker.getMode(i()) == 1) {


			products = ProductDb.getProducts(i());
			// The first local row is dropped before display; an empty result makes this throw.
			products.remove(0);
			ProductAdapter productAdapter = new ProductAdapter(i(), R.layout.sample_inventory_layout, products);
			inventoryLv.setAdapter(productAdapter);

		} else {

			FirebaseFirestore
					.getInstance().a("products").e(SessionPrefs.getSellerId(i())).c().h(
					k_2.a, product -> {


						if (product.a()) {
							// This list is replaced on the next line, so only the fetched value is
							// kept.
							onlineProducts = new ArrayList<OnlineProductModel>();


							// A missing document model throws here; a model with no products
							// leaves the list unset.
							onlineProducts = Objects.requireNonNull(product.i(CloudGetModel.class)).getProducts();


							if (onlineProducts != null) {

								ProductListAdapter productAdapter = new ProductListAdapter(i(), R.layout.sample_product_view_edit_layout, onlineProducts);
								inventoryLv.setAdapter(productAdapter);
							}
						}
					});


		}


		return rootView;
	}

	@Override
	public void b0() {
		super.b0();
		// The back key returns to the dashboard.
		if (I == null)
			return;
		I.setFocusableInTouchMode(true);
		I.requestFocus();
		I.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					// Back returns to the dashboard, the same target as the toolbar back button.
					AppUtils.replaceFragmentWithBackStack(i(), new DashboardFrag());
					return true;
				}
				return false;
			}
		});

	}

}
