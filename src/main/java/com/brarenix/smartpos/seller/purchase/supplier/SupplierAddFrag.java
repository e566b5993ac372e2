/*
 * A form for adding a supplier, either to local SQLite or to the user's Firestore "suppliers"
 * document. The submit logic lives in the button listener set up by SupplierAddFrag_ViewBinding.
 * That listener copies the inputs into this fragment's public fields. In cloud mode it then calls
 * onSupplierFetched with the fetched document, which appends the supplier and navigates home. An
 * optional "hashmap" argument pre-fills name and phone. While the fragment is resumed, the action
 * bar is hidden and the back key returns to SupplierSearchFrag.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierAddFrag extends Fragment {
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;
    @BindView(R.id.submit_btn)
    public Button submitBtn;
    @BindView(R.id.supplier_address_til)
    public TextInputLayout supplierAddressTil;

    /**
     * The session user id; it names the Firestore document that holds all of this user's
     * suppliers.
     */
    public String supplierId;
    /**
     * The fields from here to prevDue are written by the submit listener just before any save.
     * onSupplierFetched reads them when the Firestore read completes.
     */
    public String prevDueText;
    public String supplierMobile;
    public String supplierAddress;
    public String supplierName;
    public double prevDue =0.00;

    /**
     * Only contact_name and contact_phone are read from it; it stays null without the argument.
     */
    public HashMap<String, String> supplierData;

    public SupplierAddFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_add, container, false);
        ButterKnife.bind(this, view);
        supplierId = SessionPrefs.getUserId(getContext());
        AppUtils.setupToolbarBack(view, getContext(), new SupplierSearchFrag());

        Bundle bundle = getArguments();
        // Only name and phone are pre-filled; due and address start empty.
        if(bundle.getSerializable("hashmap")!=null){
            supplierData = (HashMap<String, String>) bundle.getSerializable("hashmap");
            customerNameTil.getEditText().setText(supplierData.get("contact_name"));
            mobNbTil.getEditText().setText(supplierData.get("contact_phone"));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hide the action bar while this screen is shown
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View v = getView();
        // getView is null if no view has been created yet. In that case no key listener is
        // installed.
        if (v == null) {
            return;
        }
        // The root view must be focusable and focused to receive the back key through its
        // OnKeyListener.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // back key returns to the supplier search
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event navigates, so one press replaces the fragment once. The
                // matching key-down returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.replaceFragmentWithBackStack(getContext(), new SupplierSearchFrag());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // show the action bar again
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Completion handler for the Firestore read of the user's suppliers document. An existing
     * document gets the supplier appended and its count raised. A missing document is created with
     * this as supplier 1. A failed read is only logged, with no toast or navigation.
     */
    public void onSupplierFetched(FirebaseFirestore db, Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // A missing supplier_count field becomes the text "null", and parseInt throws.
                // Example: a count of 4 gives the new supplier id 5 and stores 5 as the new count.
                int count = Integer.parseInt(String.valueOf(document.get("supplier_count")));
                int newCount = count+1;
                // The parsed opening due fills both due arguments of the model.
                SupplierModel sample = new SupplierModel(
                        newCount,
                        supplierName,
                        supplierMobile,
                        prevDue,
                        prevDue,
                        supplierAddress
                );
                // The whole supplier list is read into memory, extended, and written back with
                // set, which replaces the document with just these two fields. requireNonNull
                // throws if the snapshot converts to null.
                ArrayList<SupplierModel> label =
                        Objects.requireNonNull(document.toObject(CloudGetModel.class)).getSuppliers();
                label.add(sample);

                HashMap<String, Object> docData = new HashMap<>();
                docData.put("supplier_count", newCount);
                docData.put("suppliers", label);
                db.collection("suppliers").document(supplierId).set(docData);
                // The set call is not awaited, so the toast and navigation happen before the write
                // is confirmed.
                Toast.makeText(getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());

            } else {
                Log.d("check", "No such document");
                // The document is created with the count first. Firestore update fails on a
                // document that does not exist, and the arrayUnion update needs the document to be
                // there.
                HashMap<String, Object> docData = new HashMap<>();
                docData.put("supplier_count", 1);
                SupplierModel customerModel = new SupplierModel(
                        1,
                        supplierName,
                        supplierMobile,
                        prevDue,
                        prevDue,
                        supplierAddress
                );
                db.collection("suppliers").document(supplierId).set(docData);
                db.collection("suppliers").document(supplierId).update("suppliers", FieldValue.arrayUnion(customerModel));

                Toast.makeText(getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
            }
        } else {
            // On failure the form stays open with its inputs intact.
            Log.d("check", "get failed with ", task.getException());
        }
    }


}
