package com.brarenix.smartpos.seller.products.categories;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;

import app.adapter.CoaListAdapter;
import app.nav.AppUtils;
import app.pos.base.common.prefs.SessionPrefs;

import h.j.a.b.m.k_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the seller's categories, read from the seller's document in the "products" collection, in
 * a list view.
 */
public class ViewEditCategoryFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    public FirebaseFirestore firestore;
    public ArrayList<GetIdModel> categoryList = new ArrayList<>();
    public View rootView;

    public ViewEditCategoryFrag() {
        new ArrayList<>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_edit_category, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayout();
        AppUtils.hideToolbar();

        firestore = FirebaseFirestore.getInstance();

        firestore.a("products").e(SessionPrefs.getSellerId(i())).c().h(
                k_2.a, product -> {


                    // The callback runs after the fetch; when the document does not exist the list
                    // keeps whatever adapter it had.
                    if (product.a()) {


                        // Categories come from the same document as the products, so a missing or
                        // null model throws here rather than leaving the list empty.
                        categoryList = Objects.requireNonNull(product.i(CloudGetModel.class)).getCategories();


                        // A document with no categories leaves the list without an adapter instead
                        // of showing an empty one.
                        if (categoryList != null) {

                            ArrayAdapter<GetIdModel> inComeAdapter = new CoaListAdapter(i(), R.layout.sample_coa_list, categoryList, "categories");
                            incomeCoaLv.setAdapter(inComeAdapter);
                            inComeAdapter.notifyDataSetChanged();
                        }
                    }
                });

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        // Toolbar back goes to the category list, matching the back key handling in b0.
        AppUtils.setupToolbarBack(rootView, i(), new CategoryFrag());

        return rootView;
    }

    @Override
    public void b0() {
        super.b0();
        // The back key returns to the category list.
        if (I == null)
            return;
        // The root view must hold focus to receive key events, so focus is taken before the
        // listener is set.
        I.setFocusableInTouchMode(true);
        I.requestFocus();
        I.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key release is handled, so one press replaces the fragment once rather
                // than on both down and up.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.replaceFragmentWithBackStack(i(), new CategoryFrag());
                    return true;
                }
                return false;
            }
        });

    }
}
