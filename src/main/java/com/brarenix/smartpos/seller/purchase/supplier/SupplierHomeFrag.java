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

import h.j.a.b.m.f_2;
import h.j.a.b.m.g0;
import h.j.a.b.m.k_2;
import h.j.c.w.g_2;

import app.adapter.SupplierSpinnerAdapter;
import app.db.dao.PermissionDao;
import app.db.dao.SupplierDao;
import app.nav.AppData;
import app.nav.AppUtils;
import app.pos.core.shared.prefs.ModeChecker;
import app.pos.core.shared.prefs.SessionPrefs;
import app.purchase.supplierhome.SupplierHomeSearchWatcher;

import j.a.a.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierHomeFrag extends Fragment {

    @BindView(R.id.customerLv)
    public ListView supplierLv;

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

    public View root_view;

    public final void loadSuppliers() {
        // mode 1 reads the suppliers locally, any other mode from Firestore
        if (ModeChecker.getMode(i()) == 1) {
            suppliers = SupplierDao.getSuppliers(i());
            if (suppliers != null) {
                SupplierSpinnerAdapter supplierAdapter = new SupplierSpinnerAdapter(i(), R.layout.sample_customer_layout, suppliers);
                supplierLv.setAdapter(supplierAdapter);
            }
        } else {
            ((g0<g_2>) FirebaseFirestore.b().a("suppliers")
                    .e(SessionPrefs.getSellerId(i())).c())
                    .h(k_2.a, (f_2<g_2>) task -> {
                        if (task.a()) {
                            CloudGetModel cloudGetModel = Objects.requireNonNull(task.i(CloudGetModel.class));
                            suppliers = cloudGetModel.getSuppliers();
                            if (suppliers != null) {
                                SupplierSpinnerAdapter supplierAdapter = new SupplierSpinnerAdapter(i(), R.layout.sample_customer_layout, suppliers);
                                supplierLv.setAdapter(supplierAdapter);
                            }
                        }
                    });
        }

        supplierLv.setOnItemClickListener(this::onSupplierItemClick);
    }


    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        if (h_3 != null) {
            String mParam1 = h_3.getString("param1");
            String mParam2 = h_3.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        MainActivity.frag_name = "home";
        root_view = inflater.inflate(R.layout.fragment_supplier_home, container, false);
        ButterKnife.b(this, root_view);
        FloatingActionMenu fab = root_view.findViewById(R.id.fab_menu);
        FloatingActionButton addSupplierFab = root_view.findViewById(R.id.addSupplierFab);
        FloatingActionButton voucherFab = root_view.findViewById(R.id.voucherFab);

        addSupplierFab.setOnClickListener(view -> AppUtils.replaceFragmentWithBackStack(i(), new SupplierSearchFrag()));
        voucherFab.setOnClickListener(view -> {
            AppData.isEditMode = true;
            AppUtils.replaceFragmentWithBackStack(i(), new PurchaseTransactionFrag());
        });
        MainActivity.params.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);

        loadSuppliers();

        loadSuppliers();

        searchEt.addTextChangedListener(new SupplierHomeSearchWatcher(this));

        return root_view;
    }


    // opens a purchase for the clicked supplier when the user may create purchases
    public void onSupplierItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppData.isEditMode = false;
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

        boolean isPermitted = false;

        if (PermissionDao.getPermissions(r0()) != null && PermissionDao.getPermissions(r0()).size() != 0) {
            ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(r0());
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermission_name().equals("Purchase")
                        && permissions.get(i).isCreate().equals("true")) {
                    AppUtils.replaceFragmentWithArgs(i(), new PurchaseTransactionFrag(), info);
                    isPermitted = true;
                }

                if (i == permissions.size() - 1 && !isPermitted) {
                    e_2.b(Objects.requireNonNull(i()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AppUtils.replaceFragmentWithArgs(i(), new PurchaseTransactionFrag(), info);
        }

    }
}
