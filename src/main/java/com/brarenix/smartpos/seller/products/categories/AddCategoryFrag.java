/*
 * Adds a category for the signed-in seller to the Firestore document products/{sellerId}, which
 * holds a categories array and a last_cat_id counter. onCreateView loads the existing names in the
 * background. The submit handler in AddCategoryFrag_ViewBinding reads the name, fetches the
 * document again and calls onCategoriesLoaded. That method rejects an exact-match duplicate,
 * creates the document with id 1 when it does not exist, and otherwise adds the category with the
 * next id. After the writes are issued, MainActivity is started again with the extra from=add_cat.
 */
package com.brarenix.smartpos.seller.products.categories;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;

import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddCategoryFrag extends Fragment {

    /**
     * Filled by the load in onCreateView and read by onCategoriesLoaded; categoryNames receives
     * the matching names in the same order.
     */
    public ArrayList<GetIdModel> categories = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Set by the submit handler before onCategoriesLoaded runs, and used as the new category's
     * name by both write methods.
     */
    public String categoryName;

    /**
     * Assigned in onCreateView, so the submit handler and both write methods depend on the view
     * having been created.
     */
    public FirebaseFirestore firestore;
    @BindView(R.id.coaNameTil)
    public TextInputLayout coaNameTil;

    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public AddCategoryFrag() {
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
        rootView = inflater.inflate(R.layout.fragment_add_category, container, false);
        ButterKnife.bind(this, rootView);

        firestore = FirebaseFirestore.getInstance();
        // The load is asynchronous, so categories and categoryNames stay empty until it completes,
        // and a submit made before then sees no existing names.
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()) {
                CloudGetModel categoryModel = documentSnapshot.toObject(CloudGetModel.class);
                // getCategories can return null when the document has no categories array, and in
                // that case no names are added.
                categories = Objects.requireNonNull(categoryModel).getCategories();
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        categoryNames.add(categories.get(i).getName());
                    }
                }
            }
        });

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(rootView, getContext(), new CategoryFrag());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view == null) {
            return;
        }

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the UP event of the back key, the screen returns to CategoryFrag, the same
                // target as the toolbar back control.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // handle back button's click listener
                    AppUtils.replaceFragmentWithBackStack(getContext(), new CategoryFrag());

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * snapshot is the document fetched on submit. Example: last_cat_id is 3 and no category is
     * named "Drinks", so addCategory(3) writes last_cat_id 4 and a category with id 4. Names are
     * compared with equals, so "drinks" would not match "Drinks".
     */
    public void onCategoriesLoaded(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            int lastCategoryId = 0;
            // Firestore returns stored numbers as Long, so String.valueOf followed by parseInt
            // turns 3L into 3. A missing counter leaves 0, which makes the next id 1.
            if (snapshot.get("last_cat_id") != null) {
                lastCategoryId = Integer.parseInt(String.valueOf(snapshot.get("last_cat_id")));
            }
            boolean isExist = false;
            // The duplicate check loops over the lists loaded in onCreateView, not over the
            // snapshot passed in.
            for (int i = 0; i < categoryNames.size(); i++) {
                Log.d("coaNameStr_loop", categoryName);
                Log.d("coaNameStr_al_loop", categories.get(i).getName());
                if (categoryName.equals(categories.get(i).getName())) {
                    isExist = true;
                    // On a duplicate nothing is written and the screen stays open.
                    Toasty.error(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            if (!isExist) {
                addCategory(lastCategoryId);
            }
        } else {
            saveFirstCategory();
        }

    }

    /**
     * Used when the seller's document does not exist yet. set creates it holding only last_cat_id
     * = 1, and the following update adds the first category with id 1. Firestore's update needs an
     * existing document, which is why set is issued first.
     */
    public final void saveFirstCategory() {

        Map<String, Object> map = new HashMap<>();
        map.put("last_cat_id", 1);

        GetIdModel categoryModel = new GetIdModel(1, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).set(map);
        // arrayUnion appends the category only if no equal element is already in the array.
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update("categories", FieldValue.arrayUnion(categoryModel));

        Toasty.success(getContext(), "Added your first category !", Toast.LENGTH_SHORT).show();
        // Neither write is awaited; MainActivity is started as soon as both are issued.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "add_cat");
        startActivity(intent);
    }

    /**
     * lastCategoryId is the counter read from the snapshot, and both the stored counter and the
     * new category's id become lastCategoryId + 1. The counter and the array are changed by two
     * separate update calls.
     */
    public final void addCategory(int lastCategoryId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("last_cat_id", lastCategoryId + 1);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update(map);

        GetIdModel categoryModel = new GetIdModel(lastCategoryId + 1, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update("categories",
                FieldValue.arrayUnion(categoryModel));

        Toasty.success(getContext(), "Added new category !", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "add_cat");
        startActivity(intent);

    }
}
