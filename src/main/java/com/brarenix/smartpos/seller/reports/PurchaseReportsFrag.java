/*
 * Shows the shop's purchase report rows and lets them be re-assigned to another supplier or
 * deleted. onCreateView loads rows from the local purchase_reports table or from the
 * purchase_report array of the Firestore "reports" document, then fills purchaseLv. Tapping a row
 * opens showEditDialog, subject to permissions. There, the supplier-change dialog fills the
 * suppliers list and records the spinner choice in selectedPosition through onItemSelected; submit
 * then calls adjustSupplierDues and updateReportSupplier. Delete calls deleteReport, which updates
 * reports, product stock, cash flow and supplier dues. Each Firestore array entry is edited by an
 * arrayRemove of the old object followed by an arrayUnion of the new one, sent as separate
 * requests.
 */
package com.brarenix.smartpos.seller.reports;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.common.model.PurchaseReportModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.adapter.PurchaseReportAdapter;
import app.db.dao.PermissionDao;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.payment.CashFlowRepository;
import common.helper.SqlHelper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class PurchaseReportsFrag extends Fragment implements AdapterView.OnItemSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Index into suppliers, set by onItemSelected; it defaults to 0 and keeps its value from one
     * dialog to the next.
     */
    public int selectedPosition;
    /**
     * Hold the entries matched by the last adjustSupplierDues run.
     */
    public SupplierModel oldSupplier, newSupplier;

    /**
     * firestore and shopId are set in onCreateView, so deleteReport and updateReportSupplier need
     * the view to have been created first.
     */
    public FirebaseFirestore firestore;
    public String shopId;

    /**
     * Moves a purchase amount from the old supplier's previous due to the new one's. Example: old
     * due 500, new due 200, amount 150 gives old 350 and new 350. Equal ids return at once, before
     * the toast.
     */
    public final void adjustSupplierDues(int oldSupId, int newSupId, double amount) {
        Log.d("old_supplier_id", String.valueOf(oldSupId));
        Log.d("new_supplier_id", String.valueOf(newSupId));
        if (oldSupId == newSupId) {
            return;
        }
        FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
        firestoreDb.collection("suppliers").document(SessionPrefs.getShopId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, it -> {

                    // A missing document or supplier list makes this throw a NullPointerException
                    // inside the listener, and no due is changed.
                    ArrayList<SupplierModel> supplierModels = Objects.requireNonNull(it.toObject(CloudGetModel.class).getSuppliers());
                    for (int i = 0; i < supplierModels.size(); i++) {
                        if (supplierModels.get(i).getSupplier_id() == oldSupId) {

                            oldSupplier = supplierModels.get(i);

                            Log.d("oldSupModelData", oldSupplier.getSupplier_name());


                            // arrayRemove matches the whole stored object, so only an entry equal
                            // to the fetched one is removed; the remove and the following union
                            // are not awaited against each other.
                            firestore.collection("suppliers").document(SessionPrefs.getShopId(getContext())).update("suppliers", FieldValue.arrayRemove(oldSupplier));
                            // The replacement copies every field except previous due, which drops
                            // by amount.
                            SupplierModel oldSupplierNewData = new SupplierModel(oldSupplier.getSupplier_id(),
                                    oldSupplier.getSupplier_name(), oldSupplier.getSupplier_mob_nb(),
                                    oldSupplier.getSupplier_prev_due() - amount, oldSupplier.getSupplier_opening_due(),
                                    oldSupplier.getSupplier_address());

                            firestore.collection("suppliers").document(SessionPrefs.getShopId(getContext())).update("suppliers", FieldValue.arrayUnion(oldSupplierNewData));
                        }
                        // Old and new ids differ here, so each branch handles a different supplier.
                        if (supplierModels.get(i).getSupplier_id() == newSupId) {
                            newSupplier = supplierModels.get(i);
                            firestore.collection("suppliers").document(SessionPrefs.getShopId(getContext())).update("suppliers", FieldValue.arrayRemove(newSupplier));
                            // Mirror of the old-supplier branch: previous due rises by amount.
                            SupplierModel supplierModel = new SupplierModel(newSupplier.getSupplier_id(),
                                    newSupplier.getSupplier_name(), newSupplier.getSupplier_mob_nb(),
                                    newSupplier.getSupplier_prev_due() + amount, newSupplier.getSupplier_opening_due(),
                                    newSupplier.getSupplier_address());

                            firestore.collection("suppliers").document(SessionPrefs.getShopId(getContext())).update("suppliers", FieldValue.arrayUnion(supplierModel));
                        }


                    }

                });

        // Shown as soon as the fetch is started, before the listener has run or any update has
        // finished.
        Toasty.success(getContext(), "Supplier Changed Successfully !!", Toast.LENGTH_SHORT, true).show();
    }

    @BindView(R.id.salesLv)
    public ListView purchaseLv;
    /**
     * Stays null until one of the load branches assigns it; showEditDialog and
     * updateReportSupplier index into it by list position.
     */
    public ArrayList<PurchaseReportModel> purchaseReports = null;
    /**
     * Filled by showChangeSupplierDialog in the same order as the spinner entries, so
     * selectedPosition indexes it directly.
     */
    public ArrayList<SupplierModel> suppliers;
    /**
     * Products snapshot fetched by deleteReport.
     */
    public ArrayList<OnlineProductModel> onlineProducts;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.resetMainLayout();
        rootView = (View) inflater.inflate(
                R.layout.fragment_purchase_reports, container, false);
        ButterKnife.bind(this, rootView);
        MainActivity.frag_name = "purchase_report";

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new ReportsMainFrag());
        // Cached for the delete path's Firestore document ids.
        shopId = SessionPrefs.getShopId(getContext());
        firestore = FirebaseFirestore.getInstance();
        Log.d("pack_type", String.valueOf(ModeChecker.getPackType(getContext())));
        // pack types 2 and 3 read the reports from Firestore, the others from the local database
        if (ModeChecker.getPackType(getContext()) != 2 && ModeChecker.getPackType(getContext()) != 3) {
            Context mContext = getContext();
            DatabaseHelper mDbHelper = new DatabaseHelper(mContext);
            SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
            String mSelectTable = "SELECT * FROM purchase_reports";
            Cursor cursor = mDb.rawQuery(mSelectTable, null);
            // The list is rebuilt on each view creation, so earlier rows are dropped.
            purchaseReports = null;
            if (cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                purchaseReports = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Log.d("product_cursor: ", "product cursor is moving");
                    // Local rows use the four-argument model constructor, so supplier id, products
                    // and transaction number are not read from the table.
                    String str_date = cursor.getString(cursor.getColumnIndex("purchase_date"));
                    String str_name = cursor.getString(cursor.getColumnIndex("purchase_customer_name"));
                    String str_desc = cursor.getString(cursor.getColumnIndex("purchase_desc"));
                    double amount = cursor.getDouble(cursor.getColumnIndex("purchase_amount"));

                    purchaseReports.add(new PurchaseReportModel(str_date, str_name, str_desc, amount));
                }
                cursor.close();
            }
            mDbHelper.close();
            PurchaseReportAdapter ads = new PurchaseReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, purchaseReports);
            purchaseLv.setAdapter(ads);
        } else {
            FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
            firestoreDb.collection("reports").document(SessionPrefs.getShopId(getContext()))
                    .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
                // A missing document leaves purchaseReports and the list view as they were.
                if (task.exists()) {
                    purchaseReports = new ArrayList<>();
                    // Null when the document has no purchase_report field, in which case no
                    // adapter is set.
                    purchaseReports = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getPurchase_report();
                    if (purchaseReports != null) {
                        PurchaseReportAdapter adapter = new PurchaseReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, purchaseReports);
                        purchaseLv.setAdapter(adapter);
                    }
                }
            });


        }


        // An empty or missing permission list means no restriction, so the edit dialog opens
        // directly.
        // The edits are kept in Firestore, so the Free package (local database) does not offer them.
        purchaseLv.setOnItemClickListener((parent, view, position, id) -> {
            // Each permission is checked in turn: a "Reports" entry whose update flag is the
            // string "true" opens the dialog. The error toast appears only at the last entry if
            // none matched. Example: [Sales, Reports(update "false")] reaches i = 1 with flag
            // false and shows the toast.
            if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {
                ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(requireContext());

                boolean flag = false;
                for (int i = 0; i < permissionModels.size(); i++) {
                    if (permissionModels.get(i).getPermission_name().equals("Reports") && permissionModels.get(i).isUpdate().equals("true")) {
                        showEditDialog(position);
                        flag = true;

                    }

                    if (i == permissionModels.size() - 1 && !flag) {
                        Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (ModeChecker.getPackType(getContext()) != 1) showEditDialog(position);

        });
        return rootView;
    }

    /**
     * Builds the supplier picker. The spinner is filled only after the Firestore fetch succeeds,
     * and supName is the edit dialog's supplier label.
     */
    public final void showChangeSupplierDialog(int supplier_id, TextView supName) {
        final ArrayList<String> spinnerList = new ArrayList();


        final Dialog sales_edit_dlt_dialog = new Dialog(getContext());
        sales_edit_dlt_dialog.setContentView(R.layout.dialog_change_customer);
        final Spinner chnageCusDrop = (Spinner) SqlHelper.findView(0, sales_edit_dlt_dialog.getWindow(), sales_edit_dlt_dialog, R.id.changeCustomerDrop);
        final Button btnDelete = (Button) sales_edit_dlt_dialog.findViewById(R.id.btnDelete);


        FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
        firestoreDb.collection("suppliers").document(SessionPrefs.getShopId(getContext()))
                .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
            // The getActivity check skips filling when the fragment has been detached before the
            // fetch returned.
            if (task.exists() && getActivity() != null) {
                suppliers = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getSuppliers();

                // Stays -1 when no supplier matches, leaving the spinner on its default first
                // item. If ids repeat, the last match wins.
                int preselect = -1;
                for (int i = 0; i < suppliers.size(); i++) {

                    spinnerList.add(suppliers.get(i).getSupplier_name());


                    if (suppliers.get(i).getSupplier_id() == supplier_id) {

                        Log.wtf("supplier_id_check", String.valueOf(suppliers.get(i).getSupplier_id()));
                        Log.wtf("supplier_id_check", String.valueOf(supplier_id));
                        Log.wtf("supplier_id_check", String.valueOf(i));

                        preselect = i;
                    }
                }
                // The adapter is set once, as setting it again resets the selection.
                ArrayAdapter dataAdapter;
                dataAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, spinnerList);
                chnageCusDrop.setAdapter(dataAdapter);
                if (preselect != -1) {
                    chnageCusDrop.setSelection(preselect);
                }

            }

        });


        // The fragment is the listener, so every spinner choice writes selectedPosition.
        chnageCusDrop.setOnItemSelectedListener(this);

        // This button only relabels the edit dialog's supplier text and closes; the data changes
        // happen on the edit dialog's submit.
        btnDelete.setOnClickListener(view -> {
            supName.setText("Changed");
            sales_edit_dlt_dialog.dismiss();
        });
        TextView changeCuCloseTv = (TextView) sales_edit_dlt_dialog.findViewById(R.id.closeTv);
        changeCuCloseTv.setOnClickListener(view -> sales_edit_dlt_dialog.dismiss());


        sales_edit_dlt_dialog.show();
    }

    /**
     * Opens the edit/delete dialog for the row at position. The views named cash, bank and mobile
     * wallet show the row's date, supplier name and description.
     */
    public final void showEditDialog(int position) {
        final Dialog sales_edit_dlt_dialog = new Dialog(getContext());
        sales_edit_dlt_dialog.setContentView(R.layout.dialog_sales_edit_dlt);
        final TextView tv_bank_name = (TextView) SqlHelper.findView(0, sales_edit_dlt_dialog.getWindow(), sales_edit_dlt_dialog, R.id.bankTv);
        tv_bank_name.setText(getString(R.string.supplier));
        final TextView cashValueTv = (TextView) sales_edit_dlt_dialog.findViewById(R.id.cashValueTV);
        final TextView bankValueTv = (TextView) sales_edit_dlt_dialog.findViewById(R.id.bankValueTV);
        final TextView mbLBankValue = (TextView) sales_edit_dlt_dialog.findViewById(R.id.mobileWalletValueTV);
        final TextView amountTv = (TextView) sales_edit_dlt_dialog.findViewById(R.id.amountTv);
        final TextView btnSubmit = (TextView) sales_edit_dlt_dialog.findViewById(R.id.btnSubmit);
        final TextView btnDelete = (TextView) sales_edit_dlt_dialog.findViewById(R.id.btnDelete);
        final ImageView cusImgEdit = (ImageView) sales_edit_dlt_dialog.findViewById(R.id.cusEditIv);
        TextView closeTv = (TextView) sales_edit_dlt_dialog.findViewById(R.id.closeTv);
        closeTv.setOnClickListener(v -> sales_edit_dlt_dialog.dismiss());


        PurchaseReportModel purchaseReportModel = purchaseReports.get(position);

        String str_cash_value = purchaseReports.get(position).getDate();
        String str_bank_value = purchaseReports.get(position).getName();
        String str_mbl_bnk_value = purchaseReports.get(position).getDesc();
        String str_amount = String.valueOf(purchaseReports.get(position).getAmount());
        String str_transaction_no = String.valueOf(purchaseReports.get(position).getTransaction_no());

        cashValueTv.setText(str_cash_value);
        bankValueTv.setText(str_bank_value);
        mbLBankValue.setText(str_mbl_bnk_value);
        amountTv.setText(str_amount);
        // Shows delete if any "Reports" permission has delete "true", and hides it at the last
        // entry otherwise. With no permission list, the layout's default visibility stands.
        if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {
            ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(requireContext());

            boolean flag = false;

            for (int i = 0; i < permissionModels.size(); i++) {
                if (permissionModels.get(i).getPermission_name().equals("Reports") && permissionModels.get(i).isDelete().equals("true")) {
                    btnDelete.setVisibility(View.VISIBLE);
                    flag = true;
                }

                if (i == permissionModels.size() - 1 && !flag) {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        }

        btnDelete.setOnClickListener(v -> {
            deleteReport(purchaseReportModel);
        });

        btnSubmit.setOnClickListener(v -> {
            // Acts only once suppliers has been loaded by the change dialog. Dues are adjusted
            // before the report entry is rewritten, and the dialog closes either way.
            if (selectedPosition!=-1 && suppliers != null) {
                adjustSupplierDues(purchaseReports.get(position).getSupplier_id(), suppliers.get(selectedPosition).getSupplier_id(), purchaseReports.get(position).getAmount());
                updateReportSupplier(position, suppliers.get(selectedPosition).getSupplier_id(), suppliers.get(selectedPosition).getSupplier_name());
            }
            sales_edit_dlt_dialog.dismiss();
        });
        // Passes the supplier label so the change dialog can mark it.
        cusImgEdit.setOnClickListener(v -> showChangeSupplierDialog(purchaseReports.get(position).getSupplier_id(), bankValueTv));

        sales_edit_dlt_dialog.show();
    }

    /**
     * Rows with a non-empty transaction number are refused. Otherwise four independent Firestore
     * changes are started: remove the report, reduce stock, add a cash-flow entry and reduce the
     * supplier's due.
     */
    public final void deleteReport(PurchaseReportModel purchaseReportModel) {
        if (purchaseReportModel.getTransaction_no() != null && !purchaseReportModel.getTransaction_no().equals("")) {
            Toasty.error(getContext(), "It cannot be deleted", Toast.LENGTH_SHORT).show();
        } else {
            // Removes only an entry equal to this in-memory model.
            firestore.collection("reports").document(shopId).update("purchase_report", FieldValue.arrayRemove(purchaseReportModel))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Toasty.success(getContext(), "Deleted From Purchase Report!!", Toast.LENGTH_SHORT).show();
                        }
                    });
            ArrayList<IdQntyModel> deletedProducts = purchaseReportModel.getProducts();

            FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
            firestoreDb.collection("products").document(SessionPrefs.getShopId(getContext()))
                    .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> {
                if (snapshot.exists()) {
                    Log.d("prod_update", "doc_exist");
                    onlineProducts = new ArrayList<>();
                    onlineProducts = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getProducts();

                    // Takes the deleted purchase's quantities back off each product's stock.
                    // Example: stock 50, purchased 10 gives 40.
                    for (int i = 0; i < deletedProducts.size(); i++) {
                        Log.d("prod_update", "deletedProducts_exist");
                        IdQntyModel map = deletedProducts.get(i);
                        for (int j = 0; j < onlineProducts.size(); j++) {
                            Log.d("prod_update_1", String.valueOf(onlineProducts.get(j).getProduct_id()));
                            Log.d("prod_update_2", String.valueOf(map.getId()));
                            // The break stops at the first product with a matching id, so each
                            // deleted item changes at most one product.
                            if (onlineProducts.get(j).getProduct_id() == map.getId()) {
                                // This local shadows the onlineProducts field, which the following
                                // lines reach through this.
                                OnlineProductModel onlineProducts;


                                onlineProducts = this.onlineProducts.get(j);
                                // The remove is issued before setStock changes the same object;
                                // the updated object is then added back.
                                firestoreDb.collection("products").document(shopId).update("products", FieldValue.arrayRemove(onlineProducts));
                                onlineProducts = this.onlineProducts.get(j);
                                onlineProducts.setStock(onlineProducts.getStock() - map.getQuantity());
                                firestoreDb.collection("products").document(shopId).update("products", FieldValue.arrayUnion(onlineProducts)).addOnCompleteListener(task -> {

                                    if (task.isSuccessful()) {

                                        Toasty.success(getContext(), "Inventory Updated Successfully!!", Toast.LENGTH_SHORT).show();

                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            });
            String str_datetime = AppUtils.getCurrentDate();
            int supplier_id = purchaseReportModel.getSupplier_id();
            double amount = purchaseReportModel.getAmount();
            // The stored balance is a string, and a non-numeric value makes parseDouble throw.
            // Example: balance 1000 with amount 250 records 1250.
            double d_balance = Double.parseDouble(SessionPrefs.getBalance(getContext()));
            double balance = d_balance + purchaseReportModel.getAmount();
            String str_desc = "Deleted";
            String transaction_no = purchaseReportModel.getTransaction_no();

            CashFlowModel cashFlowModel = new CashFlowModel(str_datetime, str_desc, 1, 2, supplier_id, amount, 0.0, balance, transaction_no);
            firestore.collection("reports").document(shopId).update("cash_flow",
                    FieldValue.arrayUnion(cashFlowModel)).addOnCompleteListener(task -> {
                Toasty.success(getContext(), "Deleted Status Added Successfully On CashFlow", Toast.LENGTH_SHORT).show();
            });


            // Reloads the cash totals and balance from the repository after the cash-flow entry is
            // requested, without waiting for it to complete.
            CashFlowRepository.loadCashTotals(getContext());
            CashFlowRepository.loadTotalBalance(getContext());

            Context context = getContext();
            // MainActivity is started right away, while the Firestore requests above may still be
            // pending.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("from", "purchase_report");
            context.startActivity(intent);

            firestore.collection("suppliers").document(shopId)
                    .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {

                ArrayList<SupplierModel> supplierModels = Objects.requireNonNull(task.toObject(CloudGetModel.class).getSuppliers());
                for (int i = 0; i < supplierModels.size(); i++) {
                    if (supplierModels.get(i).getSupplier_id() == purchaseReportModel.getSupplier_id()) {
                        SupplierModel oldSupplierModel = supplierModels.get(i);


                        firestore.collection("suppliers").document(shopId).update("suppliers",
                                FieldValue.arrayRemove(oldSupplierModel));

                        // This is the same object as oldSupplierModel, changed after its remove
                        // was issued. Example: due 800, amount 300 gives 500.
                        SupplierModel newSupplierDta = supplierModels.get(i);
                        newSupplierDta.setSupplier_prev_due(oldSupplierModel.getSupplier_prev_due() - purchaseReportModel.getAmount());

                        firestore.collection("suppliers").document(shopId)
                                .update("suppliers", FieldValue.arrayUnion(newSupplierDta)).addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                Toasty.success(getContext(), "Supplier Balance Updated Successfully!!", Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                }
            });
        }
    }

    /**
     * Replaces the report entry at rItem with a copy that carries the new supplier id and name;
     * every other field is copied from the old entry.
     */
    public final void updateReportSupplier(int rItem, int new_sup_id, String new_sup_name) {
        PurchaseReportModel oldData = purchaseReports.get(rItem);
        firestore.collection("reports").document(SessionPrefs.getShopId(getContext()))
                .update("purchase_report", FieldValue.arrayRemove(oldData));

        PurchaseReportModel sReportModel = new PurchaseReportModel(
                oldData.getPurchase_id(),
                new_sup_id, oldData.getDate(), new_sup_name,
                oldData.getDesc(), oldData.getAmount(), oldData.getProducts(),
                oldData.getTransaction_no());

        firestore.collection("reports").document(SessionPrefs.getShopId(getContext()))
                .update("purchase_report", FieldValue.arrayUnion(sReportModel));
        // the row shows the new supplier, and a later edit or delete acts on the stored entry
        purchaseReports.set(rItem, sReportModel);
        ((PurchaseReportAdapter) purchaseLv.getAdapter()).notifyDataSetChanged();

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both spinnerList and suppliers, since both are built in the same loop.
        selectedPosition = position;
        String text = parent.getItemAtPosition(position).toString();

    }

    /**
     * Leaves selectedPosition unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
