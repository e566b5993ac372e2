/*
 * Shows the sales report list and lets a user with the right permissions move a sale to another
 * customer or delete it. For pack types 2 and 3 the list is the sales_report array of the user's
 * Firestore reports document. For other pack types it comes from the local sales_reports table.
 * Tapping a row opens an edit dialog. Picking a customer in a second dialog sets selectedPosition,
 * which saveCustomerChange combines with customerList to move the sale amount between customers'
 * prev_due and to rewrite the report entry. Firestore array elements are changed by removing the
 * old element and adding a rebuilt one.
 */
package com.brarenix.smartpos.seller.reports;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.adapter.SalesReportAdapter;
import app.db.dao.PermissionDao;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.reports.SalesReportDialogClick;
import app.reports.StockUpdateCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Acts as the OnItemSelectedListener of the customer spinner in showChangeCustomerDialog, so a
 * spinner choice lands in the shared selectedPosition field.
 */
public class SalesReportFrag extends Fragment implements AdapterView.OnItemSelectedListener {


   public View rootView;

   @BindView(R.id.salesLv) public ListView salesLv;

   /**
    * Both fields are set in onCreateView. deleteSalesReport, reduceCustomerDue,
    * handleSaleCustomerDue, updateCashFlowDue and updateProductStock use customerDocId as it was
    * read then. Other writes look the id up again from SessionPrefs.
    */
   public FirebaseFirestore firestore;
   public String customerDocId;

   /**
    * Rows are kept in adapter order, so a clicked row position is used directly as an index into
    * this list.
    */
   public ArrayList<SalesReportModel> salesReportList = null;
   /**
    * Filled when the change-customer dialog loads. Index p here is spinner position p, because
    * names are added to the spinner in this list's order.
    */
   public ArrayList<CustomerModel> customerList;

   public ArrayList<OnlineProductModel> productList;

   /**
    * Holds the customer most recently matched as the receiving side in adjustCustomerBalances.
    */
   public CustomerModel tempCustomer = new CustomerModel();

   public SalesReportFrag() {
      // Required empty public constructor
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.getArguments().getString("param1");

         this.getArguments().getString("param2");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      rootView = inflater.inflate(R.layout.fragment_sales_report, container, false);

      ButterKnife.bind(this, rootView);

      MainActivity.toolbar.setVisibility(View.GONE);

      firestore = FirebaseFirestore.getInstance();

      customerDocId = SessionPrefs.getCustomerDocId(getContext());

      Log.d("pack_type", String.valueOf(ModeChecker.getPackType(getContext())));
      // Pack types 2 and 3 read from Firestore; any other value uses the local SQLite table.
      if (ModeChecker.getPackType(getContext()) == 2 || ModeChecker.getPackType(getContext()) == 3) {
         Task<DocumentSnapshot> docRef = firestore.collection("reports")
                 .document(SessionPrefs.getCustomerDocId(getContext()))
                 .get();

         docRef.addOnSuccessListener
                 (
                         TaskExecutors.MAIN_THREAD,
                         new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                               if (documentSnapshot.exists()) {
                                  salesReportList = new ArrayList<>();

                                  // toObject is only reached after exists() returned true, so
                                  // requireNonNull does not fail on a missing document. A null
                                  // sales_report array leaves salesReportList null and sets no
                                  // adapter.
                                  salesReportList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getSales_report();
                                  if (salesReportList != null) {

                                     SalesReportAdapter adapter = new SalesReportAdapter(getContext(),R.layout.sample_income_cash_flow_layout,salesReportList);
                                     // Until this callback runs, salesLv has no adapter and shows
                                     // no rows.
                                     salesLv.setAdapter(adapter);
                                  }
                               }
                            }
                         }
                 );
      }
      else {
         DatabaseHelper helper = new DatabaseHelper(getContext());
         SQLiteDatabase db = helper.getReadableDatabase();
         Cursor product_cursor = db.rawQuery("SELECT * FROM sales_reports", null);
         if (product_cursor != null) {
            Log.d("product_cursor: ", "product cursor is not null");
            salesReportList = new ArrayList<>();
            while (product_cursor.moveToNext()) {
               Log.d("product_cursor: ", "product cursor is moving");

               String sales_date_str = product_cursor.getString(product_cursor.getColumnIndex("sales_date"));
               String sales_name = product_cursor.getString(product_cursor.getColumnIndex("sales_customer_name"));
               String sales_desc = product_cursor.getString(product_cursor.getColumnIndex("sales_desc"));
               double sales_amount = product_cursor.getDouble(product_cursor.getColumnIndex("sales_amount"));

               // Only date, customer name, description and amount are read from each local row.
               SalesReportModel salesReportModel = new SalesReportModel(sales_date_str, sales_name, sales_desc,sales_amount,"0");
               salesReportList.add(salesReportModel);
            }
            product_cursor.close();
         } else {
            salesReportList = null;
         }
         helper.close();

         // If the cursor was null, the adapter is created with a null list.
         SalesReportAdapter adapter = new SalesReportAdapter(getContext(),R.layout.sample_income_cash_flow_layout,salesReportList);
         salesLv.setAdapter(adapter);
      }

      MainActivity.frag_name = "sales_report";

      AppUtils.hideToolbar();
      AppUtils.resetMainLayout();
      // AppData.isRefreshing decides where back leads: DashboardFrag when true, ReportsMainFrag
      // otherwise.
      if(AppData.isRefreshing){


         AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());
      }else {

         AppUtils.setupToolbarBack(rootView, getContext(), new ReportsMainFrag());
      }

      salesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

            // The edit dialog is built only when hasNotifications is true and a permission entry
            // named "Reports" has its update flag equal to the string "true". The check runs once
            // per entry of getReportPermissions.
            if (AppUtils.hasNotifications(getContext())) {
               ArrayList<PermissionModelDB> permissions = AppUtils.getReportPermissions(requireContext());
               for (int j = 0; j < permissions.size(); j++) {
                  if (permissions.get(j).getPermission_name().equals("Reports") && permissions.get(j).isUpdate().equals("true")) {

                     Dialog dialog = new Dialog(Objects.requireNonNull(getContext()));
                     dialog.setContentView(R.layout.dialog_sales_edit_dlt);

                     Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     TextView cashValueTV = dialog.findViewById(R.id.cashValueTV);
                     TextView bankValueTV = dialog.findViewById(R.id.bankValueTV);
                     TextView mobileWalletValueTV = dialog.findViewById(R.id.mobileWalletValueTV);
                     TextView amountTv = dialog.findViewById(R.id.amountTv);
                     TextView btnSubmit = dialog.findViewById(R.id.btnSubmit);
                     TextView btnDelete = dialog.findViewById(R.id.btnDelete);
                     ImageView cusEditIv = dialog.findViewById(R.id.cusEditIv);
                     TextView closeTv = dialog.findViewById(R.id.closeTv);

                     // has_delete collects matches over all entries, and the button is hidden only
                     // at the last index if none matched. With an empty list the loop body never
                     // runs and the button keeps its layout visibility. This check reads
                     // PermissionDao.getPermissions rather than getReportPermissions.
                     if (AppUtils.hasNotifications(requireContext())) {
                        ArrayList<PermissionModelDB> del_permissions = PermissionDao.
                                getPermissions(requireContext());
                        boolean has_delete = false;
                        for (int m = 0; m < del_permissions.size(); m++) {
                           if (del_permissions.get(m).getPermission_name().equals("Reports")
                                   && del_permissions.get(m).isDelete().equals("true")) {
                              has_delete = true;
                           }

                           if (m == del_permissions.size() - 1) {
                              if (!has_delete) {
                                 btnDelete.setVisibility(View.GONE);
                              }
                           }
                        }
                     }

                     closeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           dialog.dismiss();
                        }
                     });

                     // The report object is captured for the delete button. The text views show
                     // date, customer name, description and amount in cashValueTV, bankValueTV,
                     // mobileWalletValueTV and amountTv.
                     SalesReportModel salesReport = salesReportList.get(i);
                     // Clearing the choice each time the dialog opens means pressing submit
                     // without picking a customer in this dialog only dismisses it.
                     selectedPosition = -1;

                     String date = salesReportList.get(i).getDate();
                     String name = salesReportList.get(i).getName();
                     String desc = salesReportList.get(i).getDesc();
                     String amount = String.valueOf(salesReportList.get(i).getAmount());
                     String transaction_no = String.valueOf(salesReportList.get(i).getTransaction_no());

                     cashValueTV.setText(date);
                     bankValueTV.setText(name);
                     mobileWalletValueTV.setText(desc);
                     amountTv.setText(amount);

                     btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           confirmDelete(salesReport, v);
                        }
                     });

                     btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // The tapped row position i is passed on, so the save acts on the same
                           // entry of salesReportList that the dialog shows.
                           saveCustomerChange(i, dialog, v);
                        }
                     });

                     cusEditIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // bankValueTV is passed so the change-customer dialog can write into
                           // the edit dialog's customer field.
                           onEditCustomer(i, name, bankValueTV, v);
                        }
                     });
                     dialog.show();
                  }
               }
            }
         }

      });

      return rootView;
   }


   /**
    * Builds a spinner of the user's customers from the Firestore customers document and preselects
    * the one whose customer_id equals id. The spinner choice reaches selectedPosition through
    * onItemSelected.
    */
   public final void showChangeCustomerDialog(int id, TextView bankValueTV) {
      ArrayList<String> customer_name_list = new ArrayList<>();
      Dialog changeCustomerDialog = new Dialog(getContext());
      changeCustomerDialog.setContentView(R.layout.dialog_change_customer);

      changeCustomerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      Spinner cusSp = changeCustomerDialog.findViewById(R.id.changeCustomerDrop);
      Button btnDelete = changeCustomerDialog.findViewById(R.id.btnDelete);

      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      Task<DocumentSnapshot> docRef = firestore.collection("customers")
              .document(SessionPrefs.getCustomerDocId(getContext()))
              .get();

      docRef.addOnSuccessListener
              (
                      TaskExecutors.MAIN_THREAD,
                      new OnSuccessListener<DocumentSnapshot>() {
                         @Override
                         public void onSuccess(DocumentSnapshot documentSnapshot) {
                            // Skips filling the spinner when the fragment is no longer attached to
                            // an activity, where getContext() would return null.
                            if (documentSnapshot.exists() && getActivity() != null) {
                               customerList =
                                       Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getCustomers();

                               int preselect = -1;
                               for (int i = 0; i < customerList.size(); i++) {
                                  // Names are appended in customerList order; saveCustomerChange
                                  // relies on spinner position p meaning customerList.get(p).
                                  customer_name_list.add(customerList.get(i).getCustomer_name());

                                  // The adapter is set once after the loop. The
                                  // preselection matches on customer id, and a later match
                                  // overrides an earlier one.
                                  int temp_cus_id = customerList.get(i).getCustomer_id();
                                  if (temp_cus_id == id) {
                                     preselect = i;
                                  }

                               }
                               ArrayAdapter customer_name_adapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, customer_name_list);
                               cusSp.setAdapter(customer_name_adapter);
                               // Without a match the spinner keeps its default selection.
                               if (preselect != -1) {
                                  cusSp.setSelection(preselect);
                               }
                            }
                         }
                      }
              );

      // The listener is attached before the read finishes. Until then the spinner has no adapter,
      // so no position can be reported.
      cusSp.setOnItemSelectedListener(this);

      // This button writes nothing to Firestore. It only labels the edit dialog's customer field
      // "Changed" and closes, leaving selectedPosition set so the edit dialog's submit still
      // applies the chosen customer.
      btnDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            bankValueTV.setText("Changed");
            changeCustomerDialog.dismiss();
         }
      });

      TextView closeTv = changeCustomerDialog.findViewById(R.id.closeTv);

      // Closing does not reset selectedPosition, so a choice made before closing still counts when
      // submit is pressed.
      closeTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            changeCustomerDialog.dismiss();
         }
      });

      changeCustomerDialog.show();
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
      // Records the spinner position; saveCustomerChange reads it as an index into customerList.
      selectedPosition = i;
      String item = adapterView.getItemAtPosition(i).toString();
   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {

   }

   /**
    * -1 means no customer has been chosen since the edit dialog was last opened.
    */
   public int selectedPosition = -1;

   public static void dismissDialog(Dialog eDialog, View v) {
      eDialog.dismiss();
   }

   /**
    * Replaces the report at position with a copy carrying the new customer id and name, keeping
    * sales id, date, description, amount, products, transaction number and discount. arrayRemove
    * only drops stored elements equal to the old model as serialized. The removal and the union
    * are two separate writes that are not awaited.
    */
   public final void changeSalesReportCustomer(int position, int id, String name) {

      SalesReportModel salesReport = salesReportList.get(position);
      firestore.collection("reports").document(SessionPrefs.getCustomerDocId(getContext()))
              .update("sales_report", FieldValue.arrayRemove(salesReport));

      SalesReportModel salesReportModelNew = new SalesReportModel(salesReport.getSales_id(), id, salesReport.getDate(),
              name, salesReport.getDesc(), salesReport.getAmount(), salesReport.getProducts(),
              salesReport.getTransaction_no(), salesReport.getDiscount());

      firestore.collection("reports").document(SessionPrefs.getCustomerDocId(getContext()))
              .update("sales_report", FieldValue.arrayUnion(salesReportModelNew));
      // the row shows the new customer, and a later edit or delete acts on the stored entry
      salesReportList.set(position, salesReportModelNew);
      ((SalesReportAdapter) salesLv.getAdapter()).notifyDataSetChanged();

   }


   /**
    * Yes runs SalesReportDialogClick with this fragment and the report. Cancel has no listener and
    * only closes the alert; the edit dialog below it stays open.
    */
   public void confirmDelete(SalesReportModel salesReport, View v) {
      AlertDialog.Builder builder = new AlertDialog.
              Builder(getContext());
      builder.setMessage("Are you sure want to delete the sales report?");
      builder.setPositiveButton("Yes", new SalesReportDialogClick(this,salesReport));
      builder.setNeutralButton("Cancel", null);
      AlertDialog alert = builder.create();
      alert.show();
   }

   /**
    * Balances are adjusted before the report entry is replaced, because adjustCustomerBalances
    * needs the sale's old customer id from salesReportList. Once changeSalesReportCustomer
    * overwrites that entry, old and new ids would be equal and the adjustment would return early.
    * Example: moving a 500 sale from customer 3 to customer 7 lowers customer 3's prev_due by 500
    * and raises customer 7's by 500. customerList is loaded by the time selectedPosition is set,
    * since the spinner only has items after that load.
    */
   public void saveCustomerChange(int position, Dialog dialog, View v){


      if(selectedPosition!=-1){
         adjustCustomerBalances(salesReportList.get(position).getCustomer_id()
                 , customerList.get(selectedPosition).getCustomer_id(), salesReportList.get(position).getAmount());
         changeSalesReportCustomer(position, customerList.get(selectedPosition).getCustomer_id(), customerList.get(selectedPosition).getCustomer_name());
      }
      dialog.dismiss();
   }

   /**
    * Only the row's current customer id is used, for preselection in the spinner.
    */
   public void onEditCustomer(int position, String name, TextView bankValueTV, View v){
      showChangeCustomerDialog(salesReportList.get(position).getCustomer_id(), bankValueTV);
   }

   /**
    * Reads the customers document, then rewrites the old customer with prev_due minus the amount
    * and the new customer with prev_due plus the amount. Each customer is removed and re-added as
    * a rebuilt model.
    */
   public final void adjustCustomerBalances(int customer_id_old, int customer_id_new, double transaction_amount) {
      Log.d("old_customer_id", String.valueOf(customer_id_old));
      Log.d("new_customer_id", String.valueOf(customer_id_new));
      // Equal ids need no balance change, and the success toast below is skipped as well.
      if (customer_id_old == customer_id_new) {
         return;
      }
      Task<DocumentSnapshot> docRef = firestore.collection("customers")
              .document(SessionPrefs.getCustomerDocId(getContext()))
              .get();

      docRef.addOnSuccessListener
              (
                      TaskExecutors.MAIN_THREAD,
                      new OnSuccessListener<DocumentSnapshot>() {
                         @Override
                         public void onSuccess(DocumentSnapshot documentSnapshot) {
                            ArrayList<CustomerModel> customers =
                                    Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class).getCustomers());
                            // Each matching customer is removed and re-added as a new model with
                            // an adjusted prev_due. Old and new ids differ here, so each branch
                            // handles a different customer.
                            for (int i = 0; i < customers.size(); i++) {
                               if (customers.get(i).getCustomer_id() == customer_id_old) {
                                  selectedCustomer = customers.get(i);
                                  Log.d("oldCusModelData", selectedCustomer.getCustomer_name());
                                  firestore.collection("customers").document(SessionPrefs.getCustomerDocId(getContext()))
                                          .update("customers", FieldValue.arrayRemove(selectedCustomer));

                                  // Example: prev_due 1200 and transaction_amount 500 give 700 for
                                  // the old customer.
                                  CustomerModel customerModelNew = new CustomerModel(selectedCustomer.getCustomer_id(),
                                          selectedCustomer.getCustomer_name(), selectedCustomer.getCustomer_mob_nb(),
                                          selectedCustomer.getCustomer_prev_due() - transaction_amount,
                                          selectedCustomer.getOpening_due(), selectedCustomer.getCustomer_address());


                                  firestore.collection("customers").document(SessionPrefs.getCustomerDocId(getContext()))
                                          .update("customers", FieldValue.arrayUnion(customerModelNew));
                               }

                               if (customers.get(i).getCustomer_id() == customer_id_new) {
                                  tempCustomer = customers.get(i);
                                  firestore.collection("customers").document(SessionPrefs.getCustomerDocId(getContext()))
                                          .update("customers", FieldValue.arrayRemove(tempCustomer));

                                  // Example: prev_due 300 and transaction_amount 500 give 800 for
                                  // the new customer.
                                  CustomerModel customerModelNew = new CustomerModel(tempCustomer.getCustomer_id(),
                                          tempCustomer.getCustomer_name(), tempCustomer.getCustomer_mob_nb(),
                                          tempCustomer.getCustomer_prev_due() + transaction_amount,
                                          tempCustomer.getOpening_due(), tempCustomer.getCustomer_address());


                                  firestore.collection("customers").document(SessionPrefs.getCustomerDocId(getContext()))
                                          .update("customers", FieldValue.arrayUnion(customerModelNew));
                               }
                            }
                         }
                      }
              );

      // The toast appears as soon as the read has been started, before the listener has written
      // any balance, whatever the outcome of the writes.
      Toasty.
              success(getContext(),"Customer Changed Successfully !!",Toast.LENGTH_SHORT,true).show();

   }

   /**
    * Holds the customer most recently matched as the giving side in adjustCustomerBalances.
    */
   public CustomerModel selectedCustomer;
   HashMap<String, Object> map = new HashMap<>();

   /**
    * Lowers the prev_due of every customer whose id matches the report's customer id by the full
    * report amount, by removing that element and adding it back updated. Example: prev_due 1000
    * and amount 400 leave 600.
    */
   public void reduceCustomerDue(SalesReportModel selectedSalesReport, DocumentSnapshot documentSnapshot) {
      ArrayList<CustomerModel> customers =
              Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class).getCustomers());
      for (int m = 0; m < customers.size(); m++) {
         if (customers.get(m).getCustomer_id() == selectedSalesReport.getCustomer_id()) {
            CustomerModel oldCustomer = customers.get(m);

            firestore.collection("customers").document(customerDocId)
                    .update("customers", FieldValue.arrayRemove(oldCustomer));
            // Setting the new value in the field
            CustomerModel newCustomer = customers.get(m);
            newCustomer.setCustomer_prev_due(oldCustomer.getCustomer_prev_due() - selectedSalesReport.getAmount());
            // Committing the change
            firestore.collection("customers").document(customerDocId)
                    .update("customers", FieldValue.arrayUnion(newCustomer))
                    .addOnCompleteListener(task -> {
                       if (task.isSuccessful()) {
                          Toasty.success(getContext(), "Customer Due Balance Updated Successfully!!", Toast.LENGTH_SHORT).show();
                       }
                    });
         }
      }
   }

   /**
    * Only the report entry is removed here; customer balances and product stock are not touched.
    */
   public final void deleteSalesReport(SalesReportModel selectedSalesReport) {
      firestore.collection("reports").document(customerDocId)
              .update("sales_report", FieldValue.arrayRemove(selectedSalesReport))
              .addOnCompleteListener(task -> {
                 if (task.isSuccessful()) {
                    Toasty.success(getContext(), "Deleted From Sales Report!!", Toast.LENGTH_SHORT).show();
                 }
              });
   }

   /**
    * Removes each customer matching the report's customer id, then passes that same object as both
    * newCustomer and oldCustomer to updateCashFlowDue, which writes it back.
    */
   public void handleSaleCustomerDue(SalesReportModel selectedSalesReport, DocumentSnapshot documentSnapshot) {
      ArrayList<CustomerModel> customers =
              Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class).getCustomers());
      for (int m = 0; m < customers.size(); m++) {
         if (customers.get(m).getCustomer_id() == selectedSalesReport.getCustomer_id()) {
            CustomerModel oldCustomer = customers.get(m);

            firestore.collection("customers").document(customerDocId)
                    .update("customers", FieldValue.arrayRemove(oldCustomer));
            updateCashFlowDue(customers.get(m), oldCustomer, selectedSalesReport);

         }
      }
   }

   /**
    * Finds the cash flow entry with the report's transaction number. It then lowers the customer's
    * prev_due by the unpaid part of the sale, amount minus cash in. Once that write succeeds, it
    * removes the cash flow entry.
    */
   public final void updateCashFlowDue(CustomerModel newCustomer, CustomerModel oldCustomer, SalesReportModel selectedSalesReport) {
      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      Task<DocumentSnapshot> docRef = firestore.collection("reports")
              .document(SessionPrefs.getCustomerDocId(getContext()))
              .get();

      docRef.addOnSuccessListener
              (
                      TaskExecutors.MAIN_THREAD,
                      new OnSuccessListener<DocumentSnapshot>() {
                         @Override
                         public void onSuccess(DocumentSnapshot documentSnapshot) {
                            if (documentSnapshot.exists()) {
                               ArrayList<CashFlowModel> cashFlowList =
                                       Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getCash_flow();
                               if (cashFlowList != null && getActivity() != null) {
                                  boolean matched = false;

                                  for (int p = 0; p < cashFlowList.size(); p++) {
                                     CashFlowModel cashFlow = cashFlowList.get(p);
                                     // Entries with a null transaction number are skipped and can
                                     // never match.
                                     if (cashFlow.getTransaction_no() != null) {
                                        if (cashFlow.getTransaction_no().equals(selectedSalesReport.getTransaction_no())) {
                                           Log.d("due_bug_trx", cashFlow.getTransaction_no() + "   " + selectedSalesReport.getTransaction_no());
                                           firestore.collection("customers").document(customerDocId)
                                                   .update("customers", FieldValue.arrayRemove(oldCustomer));
                                           double cashIn = cashFlowList.get(p).getIn();
                                           Log.d("due_bug_R", String.valueOf(cashIn));
                                           CashFlowModel newCashFlow = cashFlowList.get(p);
                                           // Example: prev_due 1000, sale amount 700 and cash in
                                           // 200 give 1000 - (700 - 200) = 500.
                                           newCustomer.setCustomer_prev_due(oldCustomer.getCustomer_prev_due()
                                                   - (selectedSalesReport.getAmount() - cashIn));
                                           Log.d("due_bug_M", String.valueOf(oldCustomer.getCustomer_prev_due()) + "  " + String.valueOf(selectedSalesReport.getAmount())+ "   " + String.valueOf(cashIn));
                                           Log.d("due_bug_C", String.valueOf(newCustomer.getCustomer_prev_due()));
                                           Log.d("due_bug_n","\n\n");
                                           firestore.collection("customers").document(customerDocId)
                                                   .update("customers", FieldValue.arrayUnion(newCustomer))
                                                   .addOnCompleteListener(task -> {
                                                      if (task.isSuccessful()) {
                                                         // The cash flow entry is removed only after the
                                                         // customer write has succeeded.
                                                         firestore.collection("reports").document(SessionPrefs.getCustomerDocId(getContext()))
                                                                 .update("cash_flow",
                                                                         FieldValue.arrayRemove(newCashFlow));
                                                         Toasty.success(getContext(), "Customer Due Balance Updated Successfully!!", Toast.LENGTH_SHORT).show();
                                                      }
                                                   });
                                           matched = true;
                                           // Only the first cash flow entry with this transaction
                                           // number is used.
                                           break;
                                        }
                                     }
                                  }
                                  // Without a matching cash flow entry, the unchanged customer is
                                  // added back, restoring the element removed in
                                  // handleSaleCustomerDue.
                                  if (!matched) {
                                     firestore.collection("customers").document(customerDocId)
                                             .update("customers", FieldValue.arrayUnion(oldCustomer));
                                  }

                               }
                            }
                         }
                      }
              );
   }

   /**
    * For each sold product in the report, finds the first product in the Firestore products
    * document with the same id and removes it. Completion goes to StockUpdateCallback together
    * with the product's index, the removed product, the sold entry and the Firestore instance.
    */
   public final void updateProductStock(SalesReportModel salesReport_product_modal) {

      ArrayList<IdQntyModel> soldProductList = salesReport_product_modal.getProducts();
      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      Task<DocumentSnapshot> docRef = firestore.collection("products")
              .document(SessionPrefs.getCustomerDocId(getContext()))
              .get();

      docRef.addOnSuccessListener
              (
                      TaskExecutors.MAIN_THREAD,
                      new OnSuccessListener<DocumentSnapshot>() {
                         @Override
                         public void onSuccess(DocumentSnapshot documentSnapshot) {
                            if (documentSnapshot.exists()) {
                               Log.d("prod_update", "doc_exist");
                               productList = new ArrayList<>();
                               // productList is replaced by the document's products array on each
                               // call.
                               productList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getProducts();

                               for (int i = 0; i < soldProductList.size(); i++) {
                                  Log.d("prod_update", "deletedProducts_exist");
                                  IdQntyModel deletedProducts = soldProductList.get(i);
                                  for (int j = 0; j < productList.size(); j++){
                                     Log.d("prod_update_1", String.valueOf(productList.get(j).getProduct_id()));
                                     Log.d("prod_update_2", String.valueOf(deletedProducts.getId()));
                                     if (productList.get(j).getProduct_id() == deletedProducts.getId()){
                                        OnlineProductModel oldProduct = productList.get(j);
                                        firestore.collection("products").document(customerDocId)
                                                .update("products", FieldValue.arrayRemove(oldProduct))
                                                .addOnCompleteListener(new StockUpdateCallback(SalesReportFrag.this, j, oldProduct,
                                                        deletedProducts, firestore));
                                        // Stops after the first product with this id, so each sold
                                        // entry affects at most one product.
                                        break;
                                     }
                                  }
                               }
                            }
                         }
                      }
              );
   }

}
