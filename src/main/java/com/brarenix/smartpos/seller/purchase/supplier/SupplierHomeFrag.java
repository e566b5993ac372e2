/*
 * Shows the seller's suppliers in a list and sends a tapped supplier on to a purchase transaction
 * screen. onCreateView inflates and binds the layout, wires the two floating buttons and sets the
 * shared main frame margins. It then calls loadSuppliers, which fills supplierLv from the local
 * SupplierDao or, asynchronously, from the Firestore document keyed by the seller id, and attaches
 * onSupplierItemClick. Tapping a supplier packs its fields into a string map.
 * PurchaseTransactionFrag opens only when a stored Purchase permission grants create, or when no
 * permissions are stored at all.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import app.adapter.SupplierSpinnerAdapter;
import app.db.dao.PermissionDao;
import app.db.dao.SupplierDao;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.purchase.supplierhome.SupplierHomeSearchWatcher;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierHomeFrag extends Fragment {

    /**
     * Filled from the view with id customerLv by ButterKnife.bind in onCreateView, so it is null
     * before that call and after the binding's unbind.
     */
    @BindView(R.id.customerLv)
    public ListView supplierLv;

    /**
     * Holds the last loaded supplier list. Each loadSuppliers call resets it to an empty list,
     * then replaces it with the local or cloud result, which may be null.
     */
    public ArrayList<SupplierModel> suppliers;
    @BindView(R.id.profile_pic)
    public CircleImageView profilePic;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.searchLv)
    public ListView searchLv;


    public SupplierHomeFrag() {
        // Required empty public constructor
    }

    /**
     * Inflated layout root, kept after onCreateView returns it.
     */
    public View root_view;

    /**
     * Must run after ButterKnife.bind, since it uses supplierLv. In cloud mode the adapter is set
     * later on the main thread, so suppliers stays empty until the Firestore read succeeds. A
     * failed read or a missing document leaves the list view as it was.
     */
    public final void loadSuppliers() {
        suppliers = new ArrayList<>();
        // mode 1 reads the suppliers locally, any other mode from Firestore
        if (ModeChecker.getMode(getContext()) == 1) {
            suppliers = SupplierDao.getSuppliers(getContext());
            if (suppliers != null) {
                SupplierSpinnerAdapter supplierAdapter = new SupplierSpinnerAdapter(getContext(), R.layout.sample_customer_layout, suppliers);
                supplierLv.setAdapter(supplierAdapter);
            }
        } else {
            ((Task<DocumentSnapshot>) FirebaseFirestore.getInstance().collection("suppliers")
                    .document(SessionPrefs.getSellerId(getContext())).get())
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) task -> {
                        if (task.exists()) {
                            // requireNonNull throws if the snapshot maps to no CloudGetModel.
                            CloudGetModel cloudGetModel = Objects.requireNonNull(task.toObject(CloudGetModel.class));
                            suppliers = cloudGetModel.getSuppliers();
                            if (suppliers != null) {
                                SupplierSpinnerAdapter supplierAdapter = new SupplierSpinnerAdapter(getContext(), R.layout.sample_customer_layout, suppliers);
                                supplierLv.setAdapter(supplierAdapter);
                            }
                        }
                    });
        }

        // Attached at once in both modes, before any cloud result arrives. The click handler reads
        // items through the adapter, not from the suppliers field.
        supplierLv.setOnItemClickListener(this::onSupplierItemClick);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Records the current screen in MainActivity's static field, which other screens share.
        MainActivity.frag_name = "home";
        root_view = inflater.inflate(R.layout.fragment_supplier_home, container, false);
        // Binding must come before loadSuppliers and the search watcher, which use supplierLv and
        // searchEt.
        ButterKnife.bind(this, root_view);
        FloatingActionMenu fab = root_view.findViewById(R.id.fab_menu);
        FloatingActionButton addSupplierFab = root_view.findViewById(R.id.addSupplierFab);
        FloatingActionButton voucherFab = root_view.findViewById(R.id.voucherFab);

        addSupplierFab.setOnClickListener(view -> AppUtils.replaceFragmentWithBackStack(getContext(), new SupplierSearchFrag()));
        voucherFab.setOnClickListener(view -> {
            // A purchase opened from this button runs with isEditMode true, while a supplier tap
            // sets it to false.
            AppData.isEditMode = true;
            AppUtils.replaceFragmentWithBackStack(getContext(), new PurchaseTransactionFrag());
        });
        // Offsets the activity's shared frame by the action bar height at top and bottom. The fab
        // handler in SupplierHomeFrag_ViewBinding sets the top to 0 instead.
        MainActivity.params.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);

        loadSuppliers();

        loadSuppliers();

        // The watcher receives this fragment, whose list views and supplier list are public
        // fields.
        searchEt.addTextChangedListener(new SupplierHomeSearchWatcher(this));

        return root_view;
    }


    // opens a purchase for the clicked supplier when the user may create purchases
    public void onSupplierItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppData.isEditMode = false;
        // Every value is stored as a string. The keys name, due, id, mob, opening_due and
        // supplier_address become the arguments given to PurchaseTransactionFrag.
        HashMap<String, String> info = new HashMap<>();
        SupplierModel item = (SupplierModel) parent.getItemAtPosition(position);
        String name = item.getSupplier_name();
        String due = String.valueOf(item.getSupplier_prev_due());
        String id_sup = String.valueOf(item.getSupplier_id());
        String mob = String.valueOf(item.getSupplier_mob_nb());

        info.put("name", name);
        info.put("due", due);
        info.put("id", id_sup);
        info.put("mob", mob);
        info.put("opening_due", String.valueOf(item.getSupplier_opening_due()));
        info.put("supplier_address", item.getSupplier_address());

        // Becomes true once any Purchase entry granting create is found during the scan.
        boolean isPermitted = false;

        // A null or empty permission list lets the tap through unchecked; otherwise every entry is
        // scanned.
        if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {
            ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(requireContext());
            for (int i = 0; i < permissions.size(); i++) {
                // isCreate yields a string, compared with "true" exactly.
                if (permissions.get(i).getPermission_name().equals("Purchase")
                        && permissions.get(i).isCreate().equals("true")) {
                    AppUtils.replaceFragmentWithArgs(getContext(), new PurchaseTransactionFrag(), info);
                    isPermitted = true;
                }

                // The denial toast shows only when the scan reaches the last entry with no match
                // so far. For example, three entries with none matching show it once, at i == 2.
                if (i == permissions.size() - 1 && !isPermitted) {
                    Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AppUtils.replaceFragmentWithArgs(getContext(), new PurchaseTransactionFrag(), info);
        }

    }
}
