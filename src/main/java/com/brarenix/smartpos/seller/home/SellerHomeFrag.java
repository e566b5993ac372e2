/*
 * Builds the seller's home screen: it inflates and binds the layout, shows today's date and the
 * stored cash, due and total figures, and fills the customer list from the local database or from
 * a Firestore document, depending on the app mode. Tapping a customer or the add-customer button
 * first searches the stored permission list for a matching entry whose create value is "true"
 * before opening the sale or customer search screen. When no permissions are stored, both screens
 * open without a check. The voucher button sets the shared static flag AppData.isEditMode, while a
 * customer tap clears it, so the two paths into the sale screen differ in that flag. Search input
 * goes to CustomerSearchWatcher and the online load result goes to CustomerLoadCallback, and both
 * are handed this fragment.
 */
package com.brarenix.smartpos.seller.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.lang.AppLangSessionManager;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;
import com.brarenix.smartpos.seller.transactions.SellTransactionFrag;

import app.adapter.CustomerListAdapter;
import app.db.dao.CustomerBalanceUpdater;
import app.db.dao.PermissionDao;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.seller.home.callbacks.CustomerLoadCallback;
import app.seller.home.callbacks.CustomerSearchWatcher;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class SellerHomeFrag extends Fragment {
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.customerLv)
    public ListView customerLv;
    @BindView(R.id.searchEt)
    public EditText searchEt;

    @BindView(R.id.searchLv)
    public ListView searchLv;
    @BindView(R.id.current_date)
    public TextView currentDate;
    @BindView(R.id.cashTv)
    public TextView cashTv;

    @BindView(R.id.dueTv)
    public TextView dueTv;

    @BindView(R.id.totalTv)
    public TextView totalTv;

    /**
     * Set by onCreateView only in local mode; in online mode this method leaves it null.
     */
    public ArrayList<CustomerModel> customers = null;

    public View rootView;

    /**
     * Holds the last text produced by showCurrentDate and stays null until that method has run.
     */
    public String formattedDate;

    public SellerHomeFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        MainActivity.frag_name = "home";
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding must come after inflation because every @BindView field is looked up in
        // rootView, and the rest of this method uses those fields.
        ButterKnife.bind(this, rootView);

        MainActivity.toolbar.setVisibility(View.VISIBLE);

        //----------------- Add customer by floating action fab -----------------
        FloatingActionMenu menu = rootView.findViewById(R.id.fab_menu);
        com.github.clans.fab.FloatingActionButton addCustomerFab = rootView.findViewById(R.id.addCustomerFab);
        com.github.clans.fab.FloatingActionButton etdvoucherFab = rootView.findViewById(R.id.voucherFab);
        // Reads the permission list again on every tap. If the list is null or empty, customer
        // search opens without a check; otherwise the loop looks for an entry named "Customer"
        // whose create value is the string "true".
        addCustomerFab.setOnClickListener(v -> {
            //Here is the action
            if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() !=0){
                boolean flag = false;

                ArrayList<PermissionModelDB> permissionModels = new ArrayList<>();

                permissionModels = PermissionDao.getPermissions(requireContext());

                for (int i = 0; i < permissionModels.size(); i++){

                    if (permissionModels.get(i).getPermission_name().equals("Customer")){

                        if (permissionModels.get(i).isCreate().equals("true")){
                            flag = true;

                            AppUtils.replaceFragmentWithBackStack(getContext(), new CustomerSearchFrag());
                        }
                    }

                    //Warning
                    if (i == permissionModels.size()-1 && flag == false){
                        // Reached only on the last pass of the loop while no allowed match has
                        // been seen. Because the match test runs earlier in the same pass, a match
                        // on the final entry still counts. Example: entries Sale and Customer
                        // (create "true") set the flag at index 1 and show no toast; entries Sale
                        // and Product reach index 1 with the flag still false and show the error.
                        Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                    }

                }
            }else{
                AppUtils.replaceFragmentWithBackStack(getContext(), new CustomerSearchFrag());

            }
        });

        // Opens the sale screen with no customer arguments and the shared edit-mode flag set, the
        // opposite of the customer-tap path, which clears it.
        etdvoucherFab.setOnClickListener(view -> {
            AppData.isEditMode = true;
            AppUtils.replaceFragmentWithBackStack(getContext(), new SellTransactionFrag());
        });

        Log.d("user_phone", SessionPrefs.getUserPhone(getContext()));

        // showCurrentDate declares ParseException, so the call has to be wrapped here; if it
        // fails, only the stack trace is printed and the rest of the screen still loads.
        try {
            showCurrentDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPref = getContext().getSharedPreferences("CashStat", 0);
        // The cash and due figures are stored as strings in two preference files under the same
        // key from AppUtils.getStatKey(). A missing key falls back to "0", so the views show 0.0,
        // and a stored value that is not a number makes parseDouble throw.
        double cash = Double.parseDouble(sharedPref.getString(AppUtils.getStatKey(), "0"));

        SharedPreferences sharedPrefe = getContext().getSharedPreferences("DueStat", 0);
        double due = Double.parseDouble(sharedPrefe.getString(AppUtils.getStatKey(), "0"));

        cashTv.setText(String.valueOf(cash));
        dueTv.setText(String.valueOf(due));
        // The total is the sum of the two, e.g. cash 150.0 and due 50.0 show 200.0; String.valueOf
        // always prints a double with at least one decimal digit.
        totalTv.setText(String.valueOf(due + cash));

        //------------------ inflate customer menu in home page ----------------
        AppUtils.refreshState();

        // Mode 1 reads customers from the local database and sets the adapter at once. Any other
        // mode requests the document named by the user's phone in the "customers" collection, and
        // CustomerLoadCallback runs only if that read succeeds, so a failed read leaves the list
        // without an adapter.
        if (ModeChecker.getMode(getContext()) == 1){
            customers = CustomerBalanceUpdater.getCustomers(getContext());

            //inflate customer list in listview
            CustomerListAdapter adapter = new CustomerListAdapter(getContext(), R.layout.sample_customer_layout,
                    customers);
            customerLv.setAdapter(adapter);
        }else {
            Log.d("user_phone", "inflateOnline");

            Task<DocumentSnapshot> documentSnapshotTask = FirebaseFirestore.getInstance().collection("customers")
                    .document(SessionPrefs.getUserPhone(getContext()))
                    .get();

            documentSnapshotTask.addOnSuccessListener(new CustomerLoadCallback(this));
        }

        // Both listeners are attached in every mode, so they work on whatever data the list and
        // search field later hold.
        customerLv.setOnItemClickListener(this::onCustomerClick);
        searchEt.addTextChangedListener(new CustomerSearchWatcher(this));

        return rootView;
    }

    /**
     * Uses a Bengali (Bangladesh) locale when the stored app language is "bn" and English
     * otherwise. It shows the current day as a two-digit day, the full month name in that locale
     * and a four-digit year, joined by hyphens.
     */
    public final void showCurrentDate() throws ParseException {
        String currentDateText = "";
        SimpleDateFormat sdf;
        Date date;
        if (AppLangSessionManager.getLanguage(getContext()).equals("bn")){
            sdf = new SimpleDateFormat("dd-MMMM-yyyy",new Locale("bn", "BD"));
            date = new Date();
        }else {
            sdf = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
            date = new Date();
        }

        formattedDate = sdf.format(date);
        currentDateText = formattedDate;
        currentDate.setText(currentDateText);
    }

    /**
     * Copies the tapped customer's details into a string map that becomes the sale screen's
     * arguments; the customer id is stored under both "customer_id" and "id". The permission check
     * then mirrors the add-customer button but looks for an entry named "Sale".
     */
    public void onCustomerClick(AdapterView<?> l, View v, int position, long id) {
        CustomerModel val = (CustomerModel) l.getItemAtPosition(position);
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("customer_id", String.valueOf(val.getCustomer_id()));
        hashmap.put("name", val.getCustomer_name());
        hashmap.put("due", String.valueOf(val.getCustomer_prev_due()));
        hashmap.put("id", String.valueOf(val.getCustomer_id()));
        hashmap.put("mob", String.valueOf(val.getCustomer_mob_nb()));
        hashmap.put("opening_due", String.valueOf(val.getOpening_due()));
        hashmap.put("customer_address", val.getCustomer_address());

        if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() !=0){
            boolean flag = false;

            ArrayList<PermissionModelDB> permissionModels = new ArrayList<>();

            permissionModels = PermissionDao.getPermissions(requireContext());

            for (int i = 0; i < permissionModels.size(); i++){

                if (permissionModels.get(i).getPermission_name().equals("Sale")){

                    if (permissionModels.get(i).isCreate().equals("true")){

                        flag = true;
                        AppData.isEditMode = false;
                        AppUtils.replaceFragmentWithArgs(getContext(), new SellTransactionFrag(), hashmap);
                    }
                }

                // Uses the same last-pass test as the add-customer button: the warning is logged
                // and shown only when no "Sale" entry with create "true" came before or at the
                // final index.
                if (i == permissionModels.size()-1 && flag == false){
                    Log.d("seller_home_fragment", "warning: no permission");
                    Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                }

            }
        }else{
            // When no permissions are stored, the sale screen opens directly with edit mode off.
            AppData.isEditMode = false;
            AppUtils.replaceFragmentWithArgs(getContext(), new SellTransactionFrag(), hashmap);

        }
    }
}
