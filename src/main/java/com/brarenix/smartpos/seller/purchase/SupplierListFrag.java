/*
 * Shows the seller's suppliers and sends a tapped supplier to either a payment screen or a
 * purchase screen. The "from" entry of the "hashmap" argument sets fromPayment, which
 * onSupplierClick reads to pick the destination. In mode 1, suppliers come from SupplierDao; in
 * any other mode they come from the seller's Firestore "suppliers" document, handed to
 * SupplierLoadCallback. The static AppData.isEditMode is set to true by the voucher button and to
 * false by a supplier tap, each time before PurchaseTransactionFrag is opened.
 */
package com.brarenix.smartpos.seller.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierSearchFrag;
import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;

import app.adapter.SupplierSpinnerAdapter;
import app.db.dao.SupplierDao;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.supplier.purchase.SupplierLoadCallback;
import app.supplier.purchase.SupplierSearchWatcher;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.HashMap;

public class SupplierListFrag extends Fragment {

    /**
     * True unless the caller passed "from" = "purchase"; stays false when no hashmap argument is
     * given.
     */
    public boolean fromPayment = false;

    @BindView(R.id.supplierLv)
    public ListView supplierLv;

    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchLv)
    public ListView searchLv;

    public View rootView;

    public ArrayList<SupplierModel> suppliers = new ArrayList<>();

    /**
     * Map passed in under "hashmap"; stays null when there is none.
     */
    public HashMap<String, String> extras;


    public SupplierListFrag() {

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

        rootView = inflater.inflate(R.layout.fragment_supplier_list, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayoutMargins();


        // The fragment must be created with arguments, since args is used without a null check.
        Bundle args = getArguments();

        if (args.getSerializable("hashmap") != null) {
            extras = (HashMap<String, String>) args.getSerializable("hashmap");

            String previous = extras.get("from");

            // Any "from" other than "purchase" means payment. With "purchase", fromPayment is
            // false and a supplier tap opens PurchaseTransactionFrag; with, say, "payment", it is
            // true and a tap opens PaymentFrag. A map without "from" leaves previous null, and
            // equals then throws.
            fromPayment = !previous.equals("purchase");

        }
        if (ModeChecker.getMode(getContext()) == 1) {

            suppliers = SupplierDao.getSuppliers(getContext());

            SupplierSpinnerAdapter supplierSpinnerAdapter = new SupplierSpinnerAdapter(getContext(), R.layout.sample_customer_layout, suppliers);
            supplierLv.setAdapter(supplierSpinnerAdapter);

        } else {

            // The result goes to SupplierLoadCallback, which receives this fragment.
            FirebaseFirestore.getInstance().collection("suppliers").document(SessionPrefs.getSellerId(getContext())).get().addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD, new SupplierLoadCallback(this));

        }

        supplierLv.setOnItemClickListener(this::onSupplierClick);

        searchEt.addTextChangedListener(new SupplierSearchWatcher(SupplierListFrag.this));


        FloatingActionMenu menu = rootView.findViewById(R.id.fab_menu);
        FloatingActionButton addSupplierFab = rootView.findViewById(R.id.addSupplierFab);
        FloatingActionButton voucherFab = rootView.findViewById(R.id.voucherFab);

        addSupplierFab.setOnClickListener(view -> {

            AppUtils.replaceFragmentWithBackStack(getContext(), new SupplierSearchFrag());
        });

        voucherFab.setOnClickListener(view -> {
            // The flag is set before the switch so it is in place when PurchaseTransactionFrag is
            // created; a supplier tap sets it false instead.
            AppData.isEditMode = true;
            AppUtils.replaceFragmentWithBackStack(getContext(), new PurchaseTransactionFrag());

        });


        return rootView;
    }

    /**
     * Passes the tapped supplier to the next screen as string extras; numeric fields are turned
     * into text with String.valueOf.
     */
    public void onSupplierClick(AdapterView<?> adapterView, View view, int pos, long l) {

        // This local map shadows the extras field, so the incoming arguments are left as they
        // were.
        HashMap<String, String> extras = new HashMap<>();

        SupplierModel supplierModel = (SupplierModel) adapterView.getItemAtPosition(pos);

        extras.put("name", supplierModel.getSupplier_name());
        extras.put("due", String.valueOf(supplierModel.getSupplier_prev_due()));
        extras.put("id", String.valueOf(supplierModel.getSupplier_id()));
        extras.put("mob", String.valueOf(supplierModel.getSupplier_mob_nb()));
        extras.put("opening_due", String.valueOf(supplierModel.getSupplier_opening_due()));
        extras.put("supplier_address", supplierModel.getSupplier_address());
        // fromPayment was fixed in onCreateView from the "from" argument.
        if (fromPayment)
            AppUtils.replaceFragmentWithArgs(getContext(), new PaymentFrag(), extras);
        else {
            AppData.isEditMode = false;
            AppUtils.replaceFragmentWithArgs(getContext(), new PurchaseTransactionFrag(), extras);
        }
    }

}
