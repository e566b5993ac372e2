/*
 * Form for adding a customer with name, mobile, address and previous due, optionally prefilled
 * from a contact through the "hashmap" argument. On submit the name must pass validation and an
 * empty due counts as 0. Mode 1 inserts into the local customer_table and, only if that insert
 * succeeds, also adds an "Opening" row to r_due_reports. Other modes rewrite the seller's
 * Firestore customers document with an incremented count and the appended customer. onResume hides
 * the action bar and maps the back key to CustomerSearchFrag, and onStop shows the bar again.
 */
package com.brarenix.smartpos.seller.sale.customer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomerAddFrag extends Fragment {

  public View rootView;
  /**
   * Used as the id of the seller's document in the Firestore customers collection.
   */
  public String sellerId;

  /**
   * Set only when the arguments contain a "hashmap" entry.
   */
  public HashMap<String, String> argsMap;

  public CustomerAddFrag() {
    // Required empty public constructor
  }

  @BindView(R.id.customer_name_til)
  public TextInputLayout customerNameTil;

  @BindView(R.id.mob_nb_til)
  public TextInputLayout mobNbTil;

  @BindView(R.id.address_til)
  public TextInputLayout addressTil;

  @BindView(R.id.prev_due_til)
  public TextInputLayout prevDueTil;

  @BindView(R.id.submit_btn)
  public Button submitBtn;

  /**
   * These are captured from the inputs on each submit, and the Firestore callback reads the fields
   * when it runs, not when the button was pressed.
   */
  public String customerName, address, mobNb, prevDueText;
  public double prevDue;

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
    rootView = inflater.inflate(R.layout.fragment_customer_add, container, false);
    ButterKnife.bind(this, rootView);

    AppUtils.setupNotificationIcon(rootView);

    sellerId = SessionPrefs.getSellerId(getContext());

    AppUtils.setupToolbarBack(rootView, getActivity(), new DashboardFrag());

    Bundle bundle = getArguments();
    // The bundle is dereferenced without a null check, so the fragment must be created with
    // arguments.
    if (bundle.getSerializable("hashmap") != null) {
      argsMap = (HashMap<String, String>) bundle.getSerializable("hashmap");

      // The map must contain "from", and only the value contact_add prefills the name and phone
      // fields.
      if (argsMap.get("from").equals("contact_add")) {
        customerNameTil.getEditText().setText(argsMap.get("contact_name"));
        mobNbTil.getEditText().setText(argsMap.get("contact_phone"));
      }
    }

    AppUtils.hideToolbar();
    AppUtils.resetMainLayout();
    AppUtils.setupToolbarBack(rootView, getContext(), new CustomerSearchFrag());

    return rootView;
  }

  @OnClick({R.id.submit_btn})
  public void onViewClicked(View view) {
    customerName = customerNameTil.getEditText().getText().toString();
    mobNb = mobNbTil.getEditText().getText().toString();
    address = addressTil.getEditText().getText().toString();
    prevDueText = prevDueTil.getEditText().getText().toString();

    // Nothing is saved unless the name passes validateNotEmpty.
    if (AppUtils.validateNotEmpty(getContext(), customerName, customerNameTil)) {
      // An empty due becomes "0" so the parse below yields 0.0, while non-numeric text would make
      // it throw.
      if (prevDueText.isEmpty()) {
        prevDueText = "0";
      }

      prevDue = Double.parseDouble(prevDueText);

      if (ModeChecker.getMode(getContext()) == 1) {
        //success flag in case of successful data write to sqlite
        boolean successFlag = false;

        DatabaseHelper customerDb = new DatabaseHelper(getContext());
        SQLiteDatabase customerWriter = customerDb.getWritableDatabase();
        ContentValues customerValues = new ContentValues();
        customerValues.put("customer_name", customerName);
        customerValues.put("customer_mob_nb", mobNb);
        customerValues.put("customer_prev_due", prevDue);
        long customerRowId = customerWriter.insert("customer_table", null, customerValues);
        customerDb.close();
        if (customerRowId > 0) {
          successFlag = true;
        }

        if (successFlag) {
          //Save opening due to sqlite db
          DatabaseHelper reportDb = new DatabaseHelper(getContext());
          String currentDate = AppUtils.getCurrentDate();
          SQLiteDatabase reportWriter = reportDb.getWritableDatabase();
          ContentValues reportValues = new ContentValues();
          reportValues.put("_date", currentDate);
          reportValues.put("_customer_name", customerName);
          reportValues.put("_desc", "Opening");
          // The opening report amount equals the previous due, for example 0.0 when the due field
          // was left empty.
          reportValues.put("_amount", prevDue);
          reportWriter.insert("r_due_reports", null, reportValues);
          reportDb.close();

          Toast.makeText(getContext()
              , "Customer added successfully...", Toast.LENGTH_SHORT).show();

          AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
        } else {
          Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
        }
      } else {
        // Load the seller's customer document
        FirebaseFirestore cloudDb = FirebaseFirestore.getInstance();
        // The seller's customer document is read first because the new id depends on its stored
        // count.
        Task<DocumentSnapshot> customerTask = cloudDb.collection("customers").document(sellerId).get();

        ((Task<DocumentSnapshot>) customerTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
          if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document.exists()) {
              Log.d("check", "DocumentSnapshot data: " + document.getData());

              // The count is turned into a string and then parsed, so a stored number 4 becomes
              // "4" and then 4, while a missing field would make parseInt throw.
              int previousCount = Integer.parseInt(
                  String.valueOf(document.get("customer_count"))
              );

              // The pre-increment makes the new customer's id one above the stored count; for
              // example, count 4 gives id 5, and 5 is saved as the new count. prevDue fills two of
              // the constructor arguments.
              CustomerModel model = new CustomerModel(++previousCount, customerName, mobNb, prevDue, prevDue, address);
              // The whole customer array is read, appended to and written back, so the set below
              // replaces the document with just these two fields.
              ArrayList<CustomerModel> products = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCustomers();

              products.add(model);

              HashMap<String, Object> map = new HashMap<>();
              map.put("customer_count", previousCount);
              map.put("customers", products);

              // The write is not awaited, so the toast and navigation run right after it is
              // issued.
              cloudDb.collection("customers")
                  .document(sellerId)
                  .set(map);

              Toast.makeText(getContext(), "Customer added successfully...", Toast.LENGTH_SHORT).show();
              AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
            } else {
              Log.d("check", "No such document");

              // With no document yet, the count is written as 1 first, and a separate arrayUnion
              // update then adds the customer.
              HashMap<String, Object> map = new HashMap<>();
              map.put("customer_count", 1);

              CustomerModel model = new CustomerModel(1, customerName, mobNb, prevDue, prevDue, address);

              cloudDb.collection("customers")
                  .document(sellerId)
                  .set(map);

              cloudDb.collection("customers").document(sellerId)
                  .update("customers", FieldValue.arrayUnion(model));

              Toast.makeText(getContext(), "Customer added successfully...", Toast.LENGTH_SHORT).show();
              AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
            }
          } else {
            // On a failed read only a log entry is written, and the user sees no message.
            Log.d("check", "get failed with ", task.getException());
          }
        });
      }
    }
  }

  @Override
  public void onResume() {
    // This cast requires the host to be an AppCompatActivity that has a support action bar.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.getSupportActionBar().hide();

    super.onResume();
    View rootView = this.getView();

    if (rootView == null) {
      return;
    }

    // The root view must be focusable and focused to receive the back key through its key
    // listener.
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of back is handled, so one press navigates once, and returning true
        // consumes the event.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          AppUtils.replaceFragmentWithBackStack(getContext(), new CustomerSearchFrag());
          return true;
        }

        return false;
      }
    });
  }

  @Override
  public void onStop() {
    // This restores the action bar that onResume hid.
    super.onStop();
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.getSupportActionBar().show();
  }
}
