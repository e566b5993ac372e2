/*
 * Shows the signed-in seller's product categories in a list. onCreateView binds the views, then
 * reads the seller's document in the Firestore "products" collection. When the read succeeds, the
 * result arrives on the main thread and fills incomeCoaLv through a CoaListAdapter built from that
 * document's categories. categoryList stays empty until the read succeeds. The toolbar setup and
 * the back key in onResume both lead to CategoryFrag.
 */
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
import app.prefs.SessionPrefs;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

public class ViewEditCategoryFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    public FirebaseFirestore firestore;
    /**
     * Starts empty and is replaced by the document's categories list, which may be null.
     */
    public ArrayList<GetIdModel> categoryList = new ArrayList<>();
    public View rootView;

    public ViewEditCategoryFrag() {
        new ArrayList<>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_edit_category, container, false);
        // Binding must run before toolbar or incomeCoaLv are used, since both stay null until
        // then.
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayout();
        AppUtils.hideToolbar();

        firestore = FirebaseFirestore.getInstance();

        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).get().addOnSuccessListener(
                TaskExecutors.MAIN_THREAD, product -> {
                    // The read can finish after the fragment is detached; with no context the
                    // adapter cannot be built, so the result is dropped.
                    if (getContext() == null) return;


                    if (product.exists()) {


                        // requireNonNull throws a NullPointerException if the document cannot be
                        // mapped to CloudGetModel; a null categories field is allowed and handled
                        // below.
                        categoryList = Objects.requireNonNull(product.toObject(CloudGetModel.class)).getCategories();


                        if (categoryList != null) {

                            ArrayAdapter<GetIdModel> inComeAdapter = new CoaListAdapter(getContext(), R.layout.sample_coa_list, categoryList, "categories");
                            incomeCoaLv.setAdapter(inComeAdapter);
                            inComeAdapter.notifyDataSetChanged();
                        }
                    }
                });

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        // Gives the toolbar back setup a new CategoryFrag, the same screen the back key opens in
        // onResume.
        AppUtils.setupToolbarBack(rootView, getContext(), new CategoryFrag());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back key returns to the category list.
        if (getView() == null)
            return;
        // The root view must be focusable and focused to receive key events, otherwise the
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the release of the back key is handled, so one press navigates once;
                // returning true consumes it, and false lets other keys pass on.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.replaceFragmentWithBackStack(getContext(), new CategoryFrag());
                    return true;
                }
                return false;
            }
        });

    }
}
