/*
 * Shows one customer's due and records a collection payment against it. onCreateView reads the
 * serialized "hashmap" argument (customer_id, opening_due, name, mob, customer_address, due),
 * fills the views, colours the due by its sign and creates three local database helpers. On
 * submit, the new balance is the entered due minus the received amount. In mode 1 that balance
 * goes to the local helpers along with an optional cash-flow row. In any other mode the seller's
 * Firestore customers and reports documents are read, and their results are handed to
 * CustomerDueSyncListener and ReportSaveListener, each of which receives this fragment.
 */
package com.brarenix.smartpos.seller.sale.collection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;

import dmax.dialog.SpotsDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import app.db.dao.BalanceHelper;
import app.db.dao.CustomerBalanceUpdater;
import app.db.dao.CustomerDueHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.payment.CashFlowRepository;
import app.collection.submit.BackClickListener;
import app.collection.submit.CustomerDueSyncListener;
import app.collection.submit.ReportSaveListener;

import java.util.HashMap;

public class CollectionFrag extends Fragment {
  /**
   * Parsed from "opening_due" in the argument map; stays 0 when no map is passed.
   */
  public double openingDue = 0;

  public View rootView;

  /**
   * Used as the Firestore document id for both the customers and reports collections.
   */
  public String sellerId;

  @BindView(R.id.transactionsQnty)
  public TextView transactionsQnty;

  @BindView(R.id.current_date)
  public TextView currentDate;

  @BindView(R.id.mobNbTv)
  public TextView customerMobTv;

  @BindView(R.id.bankValueTV)
  public TextView nameTv;

  @BindView(R.id.transactionsType)
  public TextView transactionsType;

  @BindView(R.id.dueTil)
  public TextInputLayout dueTil;

  @BindView(R.id.receivedTil)
  public TextInputLayout receivedTil;

  /**
   * Every value is a string, so the numeric entries are parsed in onCreateView.
   */
  public HashMap<String, String> customerMap;

  /**
   * Stays 0 until the argument map is parsed, and that value is what gets written on submit if no
   * map was given.
   */
  public int customerId = 0;

  public String customerAddress, mobNb;

  //Initialize Database
  public CustomerDueHelper dueHelper;
  public CustomerBalanceUpdater customerDueDb;

  public BalanceHelper reportDb;

  /**
   * Set on each submit with a non-empty received field, where balance = dueAmount -
   * receivedAmount; for example, due 500 and received 200 give 300.
   */
  public double dueAmount, receivedAmount, balance = 0;

  public CollectionFrag() {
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
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_collection, container, false);
    ButterKnife.bind(this, rootView);

    sellerId = SessionPrefs.getSellerId(getContext());
    CashFlowRepository.loadTotalBalance(getContext());

    AppUtils.hideToolbar();
    AppUtils.resetMainLayout();

    //Initialize Toolbar
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
    // The listener is given this fragment so it can act on it when the toolbar's back icon is
    // pressed.
    toolbar.setNavigationOnClickListener(new BackClickListener(this));

    Bundle bundle = getArguments();
    // The bundle is dereferenced without a null check, so the fragment must be created with
    // arguments.
    if (bundle.getSerializable("hashmap") != null) {
      customerMap = (HashMap<String, String>) bundle.getSerializable("hashmap");

      // customer_id must be an integer string and opening_due a number string, otherwise parsing
      // throws before the views are filled.
      customerId = Integer.parseInt(customerMap.get("customer_id"));
      openingDue = Double.parseDouble(customerMap.get("opening_due"));
      nameTv.setText(customerMap.get("name"));
      mobNb = customerMap.get("mob");
      customerAddress = customerMap.get("customer_address");

      customerMobTv.setText(mobNb);

      // The raw due string is both displayed and prefilled into the editable due field, so the
      // value submitted is whatever the user leaves there.
      transactionsQnty.setText(customerMap.get("due") + "");
      dueTil.getEditText().setText(customerMap.get("due") + "");

      double due = Double.parseDouble(customerMap.get("due"));

      // A due of zero or more shows the pabo text in red, and a negative due shows the give text
      // in green; for example, "-50" parses to -50.0 and takes the green branch.
      if (due >= 0) {
        transactionsType.setText(R.string.pabo);
        transactionsType.setTextColor(getResources().getColor(R.color.red));
        transactionsQnty.setTextColor(getResources().getColor(R.color.red));
      } else {
        transactionsType.setText(R.string.give);
        transactionsType.setTextColor(getResources().getColor(R.color.green));
        transactionsQnty.setTextColor(getResources().getColor(R.color.green));
      }
    }

    // The helpers are recreated each time the view is created and are used only on the mode 1
    // submit path.
    customerDueDb = new CustomerBalanceUpdater(getContext());
    dueHelper = new CustomerDueHelper(getContext());
    reportDb = new BalanceHelper(getContext());

    return rootView;
  }

  /**
   * Both the wallet value view and the submit button route here, but only the submit button does
   * any work.
   */
  @OnClick({R.id.mobileWalletValueTV, R.id.submitDueBtn})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.submitDueBtn) {
      // The loader is not cancelable, so every path below must dismiss it.
      Dialog loader = new SpotsDialog.Builder()
          .setContext(getContext())
          .setMessage("Processing")
          .setCancelable(false)
          .build();
      loader.show();

      // The due text is reduced to its number before parsing.
      String due = AppUtils.cleanNumber(dueTil.getEditText().getText().toString());
      String received = receivedTil.getEditText().getText().toString();

      // An empty received field does nothing but close the loader shown above.
      if (!received.isEmpty()) {
        // Both strings must parse as numbers; only the due text is cleaned, and the received text
        // is parsed as typed.
        dueAmount = Double.parseDouble(due);
        receivedAmount = Double.parseDouble(received);

        balance = dueAmount - receivedAmount;

        Log.d("customer_id", String.valueOf(customerId));

        // Mode 1 takes the local database path, and every other mode value goes to Firestore.
        if (ModeChecker.getMode(getContext()) == 1) {
          // The same balance is written through two separate helpers, keyed by customerId.
          customerDueDb.updateCustomerDue(customerId, balance);
          dueHelper.updateDueAmount(customerId, balance);
          // A cash-flow row is added only for a non-zero receipt, and its running cash balance is
          // the current cash balance plus the receipt; for example, 1000 + 200 = 1200.
          if (receivedAmount != 0) {
            reportDb.insertCashFlow(AppUtils.getCurrentDate(), "Collection", 1, 6, receivedAmount,
                0, BalanceHelper.getCashBalance(getContext()) + receivedAmount);
          }
          loader.dismiss();
          Toast.makeText(getContext(), "Submitted....!!!", Toast.LENGTH_SHORT).show();
          // The local path dismisses the loader and navigates immediately, because all its writes
          // above are synchronous calls.
          startActivity(new Intent(getContext(), MainActivity.class));
        } else {
          // Initialize Firebase
          FirebaseFirestore db = FirebaseFirestore.getInstance();

          // The customers read completes on the main thread, and CustomerDueSyncListener gets this
          // fragment together with the Firestore instance.
          Task<DocumentSnapshot> customerTask = db.collection("customers").document(sellerId).get();
          ((Task<DocumentSnapshot>) customerTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CustomerDueSyncListener(this, db));

          // This local reportDb shadows the BalanceHelper field, so in this branch the name refers
          // to Firestore.
          FirebaseFirestore reportDb = FirebaseFirestore.getInstance();

          CashFlowModel model;
          HashMap<String, Object> map = new HashMap<>();
          map.put("created_date", AppUtils.getCurrentDate());

          // The cash balance here comes from the string kept in SessionPrefs, not from
          // BalanceHelper; for example, "1000" with a receipt of 200 stores 1200.0.
          model = new CashFlowModel(AppUtils.getCurrentDate(), "Collection", 1, 6,
              receivedAmount, 0, (Double.parseDouble(SessionPrefs.getCashBalance(getContext()))
              + receivedAmount), AppUtils.generateRandomDigits(), customerId);

          // The report read gets two listeners, ReportSaveListener with the model and created_date
          // map, and a second one that dismisses the loader.
          Task<DocumentSnapshot> reportTask = reportDb.collection("reports").document(sellerId).get();
          ((Task<DocumentSnapshot>) reportTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ReportSaveListener(this, reportDb, model, map));
          // This listener dismisses the loader once the reports read finishes, whether it
          // succeeded or failed, without waiting for the customers task.
          reportTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
              loader.dismiss();
            }
          });
        }
      } else {
        loader.dismiss();
      }
    }
  }
}
