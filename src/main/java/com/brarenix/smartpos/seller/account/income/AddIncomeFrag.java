/*
 * Records an income entry against a customer passed in the arguments. The screen shows the
 * customer's name and mobile number, loads the company's income chart-of-account names from
 * Firestore into a dropdown, and offers three payment modes. The submit handler in the binding
 * class copies the inputs into this fragment's public fields. onLastIdLoaded then works out the
 * account id, and may append a new account to the Firestore document. The entry is saved in one of
 * two ways: saveIncomeToDb writes a local SQLite row when storageMode is 1, and otherwise
 * submitIncomeReport passes a report model to IncomeExpenseReportWriter. Fields are public so the
 * binding and listener classes can read and set them.
 */
package com.brarenix.smartpos.seller.account.income;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;

import app.db.dao.BalanceHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.CashFlowRepository;
import app.income.ui.AddIncomeItemClickListener;
import app.income.ui.IncomeExpenseReportWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AddIncomeFrag extends Fragment {
    @BindView(R.id.sample_supplier_img)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.bankValueTV)
    public TextView nameTv;
    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;

    public String customerName;
    public String chartAcName;
    public double amountValue;
    public String amountInput;
    public ArrayList<GetIdModel> incomeCoaList = new ArrayList<>();
    public FirebaseFirestore firestore;
    public String companyId;
    /**
     * selectedChartAcPos of -1 means no dropdown position is recorded, and onLastIdLoaded then
     * looks up the typed name instead. selectedChartAcId holds the account id that onLastIdLoaded
     * resolves.
     */
    public int selectedChartAcPos = -1, selectedChartAcId;
    /**
     * Kept index-aligned with incomeCoaList: entry i is the name of incomeCoaList.get(i). Both the
     * adapter and onLastIdLoaded rely on that alignment.
     */
    public ArrayList<String> chartAcNames = new ArrayList<>();
    /**
     * Set once per view creation, so every submission made from the same view carries the same
     * voucher number.
     */
    public String voucherNo;
    public HashMap<String, String> customerData = new HashMap<>();
    public int customerId;
    public double currentBalance;
    /**
     * A value of 1 selects local SQLite storage; any other value sends the data to Firestore.
     */
    public int storageMode;

    public View rootView;


    public AddIncomeFrag() {
    }

    /**
     * Reads the fragment's fields at call time, so selectedChartAcId is whatever onLastIdLoaded
     * has set by then.
     */
    public static void submitIncomeReport(AddIncomeFrag frag) {

        //saving data to their respective collection
        if (frag.storageMode == 1) {
            frag.saveIncomeToDb();
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            HashMap<String, Object> modifiedDate = new HashMap<>();
            modifiedDate.put("created_date", AppUtils.getCurrentDate());

            Log.d("selectedChartAcPosF", String.valueOf(frag.selectedChartAcId));
            // Double.parseDouble throws NumberFormatException if amountInput is not numeric; the
            // submit handler has already parsed the same text before this point.
            IncomeExpenseReportModel model = new IncomeExpenseReportModel(AppUtils.getCurrentDate(), frag.customerName, frag.chartAcName, Double.parseDouble(frag.amountInput), frag.selectedChartAcId, frag.voucherNo);
            // Reports are kept in one document per company, keyed by companyId.
            DocumentReference supplierRef = firestore.collection("reports").document(frag.companyId);
            Task<DocumentSnapshot> reportTask = supplierRef.get();
            // The writer receives both the model and the created_date map, and its completion
            // callback runs on the main thread.
            IncomeExpenseReportWriter incomeExpenseReportWriter = new IncomeExpenseReportWriter(frag, firestore, model, modifiedDate);
            ((Task<DocumentSnapshot>) reportTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, incomeExpenseReportWriter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Inserts a single income_cash_flow row built from the current date, customer name, account
     * name and parsed amount.
     */
    public final void saveIncomeToDb() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        //getting the date time
        String date = AppUtils.getCurrentDate();
        double amount = Double.parseDouble(amountInput);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("income_cash_flow_date", date);
        values.put("income_cash_flow_name", customerName);
        values.put("income_cash_flow_desc", chartAcName);
        values.put("income_cash_flow_in", amount);
        // SQLiteDatabase.insert returns -1 on failure, which is why the check below is id > 0.
        long id = db.insert("income_cash_flow", null, values);
        // The helper is closed before the result is reported, so the database is released on both
        // the success and the failure path.
        databaseHelper.close();

        if (id > 0) {
            Toast.makeText(getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
            // On success the user is taken to the income reports list with a back-stack entry.
            AppUtils.replaceFragmentWithBackStack(getContext(), new IncomeReportsFrag());
        } else {
            Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_income_expense, container, false);
        // Views must be bound before any of the field accesses below.
        ButterKnife.bind(this, rootView);
        AppUtils.setupNotificationIcon(rootView);
        AppUtils.resetMainLayout();
        CashFlowRepository.loadTotalBalance(getContext());
        CashFlowRepository.loadCashTotals(getContext());
        firestore = FirebaseFirestore.getInstance();
        companyId = SessionPrefs.getCompanyId(getContext());
        storageMode = ModeChecker.getStorageMode(getContext());
        // Arguments are required: a fragment created without a Bundle throws a
        // NullPointerException here.
        Bundle bundle = getArguments();
        if (bundle.getSerializable("hashmap") != null) {
            customerData = (HashMap<String, String>) (bundle.getSerializable("hashmap"));
            // The "id" and "due" entries must be numeric strings, or parseInt and parseDouble
            // throw.
            customerId = Integer.parseInt(customerData.get("id"));
            customerName = customerData.get("name");
            double prevDue = Double.parseDouble(customerData.get("due"));
            int prevId = Integer.parseInt(customerData.get("id"));

            nameTv.setText(customerName);
            mobNbTv.setText(customerData.get("mob"));
        }
        // Local saves use this as the base for the running balance: for example, 500.0 + 120.0 =
        // 620.0.
        currentBalance = BalanceHelper.getCashBalance(getContext());

        String transactionPrefix = AppData.transactionPrefix;
        voucherNo = "SDTX_" + AppUtils.generateRandomDigits();

        // Chart-of-account data lives in one document per company, keyed by the company id.
        Task<DocumentSnapshot> getAllTypesTask = firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get();
        getAllTypesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // Returns early when the fragment is detached before Firestore answers, since the
                // adapter needs a Context.
                if (getContext() == null) return;
                if (documentSnapshot.exists()) {
                    CloudGetModel getModel = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                    // If the document lacks income_coa_list, the previous list is kept rather than
                    // replaced with null.
                    if (getModel.getIncome_coa_list() != null) incomeCoaList = getModel.getIncome_coa_list();
                    Log.d("coa", String.valueOf(incomeCoaList));
                    // Cleared first so that a repeated load does not append duplicate names.
                    chartAcNames.clear();
                    for (int i = 0; i < incomeCoaList.size(); i++) {
                        chartAcNames.add(incomeCoaList.get(i).getName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, chartAcNames);
                    chartOfAcDrop.setAdapter(adapter);

                    chartOfAcDrop.setOnItemClickListener(new AddIncomeItemClickListener(AddIncomeFrag.this));
                } else {
                    // With no document, the dropdown offers only "Others" and no item listener is
                    // attached, so selectedChartAcPos stays -1.
                    String[] COUNTRIES = new String[]{
                            "Others"
                    };
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, COUNTRIES);
                    chartOfAcDrop.setAdapter(adapter);
                }
            }
        });


        // The submit handler maps these labels to codes: "Cash" becomes 1, "Bank" becomes 2, and
        // any other text becomes 3.
        String[] modes = new String[]{
                "Cash",
                "Bank",
                "Mobile Wallet"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, modes);
        filledExposedDropdown.setAdapter(adapter);


        return rootView;
    }

    /**
     * Handles the first account for a company whose document does not exist. set creates the
     * document with the counter at 1, and then arrayUnion adds {1, chartAcName}. The update needs
     * an existing document, which is why set is issued first.
     */
    public final void createChartOfAc() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("last_income_coa_id", 1);

        GetIdModel newModel = new GetIdModel(1, chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).set(map);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("income_coa_list", FieldValue.arrayUnion(newModel));
    }

    /**
     * Advances the counter and appends the new account under the same id. For example, lastId 4
     * stores last_income_coa_id 5 and adds {5, chartAcName}.
     */
    public final void saveNewChartAc(int lastId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("last_income_coa_id", lastId + 1);
        firestore.collection("chart_of_ac").document(companyId).update(map);

        GetIdModel newModel = new GetIdModel(lastId + 1, chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("income_coa_list", FieldValue.arrayUnion(newModel));

    }


    /**
     * Resolves selectedChartAcId from the fetched chart-of-account document, and adds the account
     * when chartAcName is new.
     */
    public void onLastIdLoaded(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot.exists()) {
            int lastId = 0;
            if (documentSnapshot.get("last_income_coa_id") != null) {
                // The stored number may come back as a Long, so it is converted through its string
                // form. A missing field leaves lastId at 0.
                lastId = Integer.parseInt(String.valueOf(documentSnapshot.get("last_income_coa_id")));
                Log.d("last_id_1", String.valueOf(documentSnapshot.get("last_income_coa_id")));
            }

            // With no dropdown pick, the typed name is searched. A match reuses that account's id;
            // no match creates the account as lastId + 1.
            if (selectedChartAcPos == -1) {
                //for first create
                boolean found = false;
                for (int i = 0; i < incomeCoaList.size(); i++) {
                    if (chartAcName.equals(incomeCoaList.get(i).getName())) {
                        //the chart ac is not new
                        found = true;
                        selectedChartAcId = incomeCoaList.get(i).getId();
                        break;
                    }
                }
                if (!found) {
                    //            for all new creation
                    selectedChartAcId = lastId + 1;
                    Log.d("selectedChartAcPos1", String.valueOf(lastId + 1));
                    Log.d("last_id_2", String.valueOf(lastId + 1));
                    saveNewChartAc(lastId);
                }
            } else if (chartAcNames.get(selectedChartAcPos).equals(chartAcName)) {
                //for selected from dropdown
                selectedChartAcId = incomeCoaList.get(selectedChartAcPos).getId();
                Log.d("selectedChartAcPos13", String.valueOf(selectedChartAcId));
            } else {
                //            for all new creation
                selectedChartAcId = lastId + 1;
                Log.d("selectedChartAcPos2", String.valueOf(selectedChartAcId));
                saveNewChartAc(lastId);
            }

        } else {
            // No document exists yet, so this account becomes id 1 and createChartOfAc builds the
            // document.
            selectedChartAcId = 1;
            Log.d("selectedChartAcPos4", String.valueOf(1));
            createChartOfAc();
        }
    }
}
