/*
 * Lists the seller's customers, taken from the local database in mode 1 and otherwise from the
 * Firestore customers document, and passes a tapped customer on as a string map. The "from" value
 * in the "hashmap" argument selects the target: "sale" opens SellTransactionFrag, and any other
 * value opens CollectionFrag. Search text changes go to CustomerSearchWatcher with this fragment.
 * The floating menu opens either CustomerSearchFrag or SellTransactionFrag, the latter with
 * AppData.isEditMode set to true.
 */
package com.brarenix.smartpos.seller.sale.customer;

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

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.sale.collection.CollectionFrag;
import com.brarenix.smartpos.seller.transactions.SellTransactionFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import app.adapter.CustomerListAdapter;
import app.db.dao.CustomerBalanceUpdater;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;
import app.customer.search.CustomerSearchWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomerListFrag extends Fragment {
  public View rootView;

  public CustomerListFrag() {
    // Required empty public constructor
  }

  @BindView(R.id.customerLv)
  public ListView customerLv;

  @BindView(R.id.searchLv)
  public ListView searchLv;

  @BindView(R.id.searchEt)
  public EditText searchEt;

  @BindView(R.id.fab)
  public FloatingActionButton fab;

  /**
   * This starts empty and is replaced by the argument map when one is passed.
   */
  public HashMap<String, String> argsMap = new HashMap<>();
  /**
   * Replaced wholesale by either source; in Firestore mode the replacement happens later, in the
   * success callback.
   */
  public ArrayList<CustomerModel> customers = new ArrayList<>();

  /**
   * Stays false when no argument map is passed, so taps then lead to the sale screen.
   */
  public boolean isCollectionMode = false;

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
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_customer_list, container, false);
    ButterKnife.bind(this, rootView);

    // Top and bottom margins of the action bar height are applied to MainActivity's shared static
    // frame layout, so the change affects the whole host.
    MainActivity.params.setMargins(
        0,
        MainActivity.actionBarHeight,
        0,
        MainActivity.actionBarHeight
    );//left, top, right, bottom
    MainActivity.frameLayout.setLayoutParams(MainActivity.params);

    Bundle bundle = getArguments();
    if (bundle.getSerializable("hashmap") != null) {
      argsMap = (HashMap<String, String>) bundle.getSerializable("hashmap");

      // The map must contain "from"; any value other than "sale" turns on collection mode.
      if (argsMap.get("from").equals("sale")) {
        isCollectionMode = false;
      } else {
        isCollectionMode = true;
      }
    }

    if (ModeChecker.getMode(getContext()) == 1) {
      customers = CustomerBalanceUpdater.getCustomers(getContext());
      CustomerListAdapter adapter = new CustomerListAdapter(
          getContext(),
          R.layout.sample_customer_layout, customers
      );

      customerLv.setAdapter(adapter);
    } else {
      Task<DocumentSnapshot> customerTask = FirebaseFirestore.getInstance().collection("customers").document(SessionPrefs.getSellerId(getContext())).get();
      OnSuccessListener<DocumentSnapshot> listener = documentSnapshot -> {
        // The activity check skips building the adapter if the fragment has been detached before
        // the reply arrives.
        if (documentSnapshot.exists() && getActivity() != null) {
          // requireNonNull throws if the snapshot cannot be mapped to CloudGetModel.
          customers = (Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class))).getCustomers();
          CustomerListAdapter adapter = new CustomerListAdapter(
              getContext(),
              R.layout.sample_customer_layout, customers
          );

          customerLv.setAdapter(adapter);
        }
      };
      ((Task<DocumentSnapshot>) customerTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    customerLv.setOnItemClickListener(this::onCustomerClicked);

    searchEt.addTextChangedListener(new CustomerSearchWatcher(this));

    FloatingActionMenu menuYellow = (FloatingActionMenu) rootView.findViewById(R.id.fab_menu);
    com.github.clans.fab.FloatingActionButton addCustomerFab = (com.github.clans.fab.FloatingActionButton) rootView.findViewById(R.id.addCustomerFab);
    com.github.clans.fab.FloatingActionButton voucherFab = (com.github.clans.fab.FloatingActionButton) rootView.findViewById(R.id.voucherFab);
    addCustomerFab.setOnClickListener(view -> {
      AppUtils.replaceFragmentWithBackStack(getContext(), new CustomerSearchFrag());
    });

    voucherFab.setOnClickListener(view -> {
      AppData.isEditMode = true;
      AppUtils.replaceFragmentWithBackStack(getContext(), new SellTransactionFrag());
    });

    return rootView;
  }

  /**
   * The map keys match what CollectionFrag reads, and every value is stringified; for example, a
   * due of 250.0 becomes "250.0" and is parsed back there.
   */
  public void onCustomerClicked(AdapterView parent, View view, int position, long id) {
    HashMap<String, String> map = new HashMap<>();
    CustomerModel customer = (CustomerModel) parent.getItemAtPosition(position);
    map.put("customer_id", String.valueOf(customer.getCustomer_id()));
    map.put("name", customer.getCustomer_name());
    // The "due" entry carries the customer's previous due.
    map.put("due", String.valueOf(customer.getCustomer_prev_due()));
    map.put("mob", customer.getCustomer_mob_nb());
    map.put("opening_due", String.valueOf(customer.getOpening_due()));
    map.put("customer_address", customer.getCustomer_address());

    if (isCollectionMode) {
      AppUtils.replaceFragmentWithArgs(
          getContext(), new CollectionFrag(), map
      );
    } else {
      // Edit mode is cleared before opening a sale for the tapped customer, while the voucher
      // button sets it to true.
      AppData.isEditMode = false;
      AppUtils.replaceFragmentWithArgs(
          getContext(), new SellTransactionFrag(), map
      );
    }
  }
}
