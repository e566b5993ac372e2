/*
 * Records an expense against a party passed in the "hashmap" argument, writing it either to the
 * local database or to Firestore. When the view is created, the expense accounts in the user's
 * chart_of_ac document are read and used to fill the account dropdown, or a single "Others" entry
 * is shown when there are none. On submit the amount is checked, the payment mode is turned into a
 * cash flow type, and a cash flow entry is written. In parallel, chart_of_ac is read again to find
 * the account id; in cloud mode the expense report is then saved. Fields such as amount,
 * chartAcName, selectedChartAcPos and coaModelsList carry state from earlier steps into these
 * later callbacks.
 */
package com.brarenix.smartpos.seller.account.expense;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.db.dao.BalanceHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.CashFlowRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class AddExpenseFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Storage mode from ModeChecker: 1 takes the local database path on submit, and any other
     * value takes the Firestore path.
     */
    public int storageType;
    public FirebaseFirestore firestore;

    /**
     * voucherNo is generated once in onCreateView, so every submit from the same view uses the
     * same voucher number.
     */
    public String partyName, amount, voucherNo;
    /**
     * prevDue is the cash balance read when the view opens; the local submit path subtracts
     * paidAmount from it to get the new balance.
     */
    public double paidAmount, prevDue;
    public String userId;
    public View rootView;
    /**
     * Filled from the "hashmap" argument; onCreateView reads the keys name, due, id and mob.
     */
    public HashMap<String, String> partyData;
    @BindView(R.id.bankValueTV)
    public TextView nameTv;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.sample_supplier_img)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;

    /**
     * The lists are created here so the dropdown and lookup code never see null before Firestore
     * answers; -1 in selectedChartAcPos means no dropdown item has been picked yet.
     */
    public AddExpenseFrag() {
        partyData = new HashMap<>();
        coaModelsList = new ArrayList<>();
        chartAcNames = new ArrayList<>();
        selectedChartAcPos = -1;

    }

    /**
     * coaModelsList is replaced by the list from Firestore; chartAcNames holds the same entries'
     * names at the same indexes.
     */
    public ArrayList<GetIdModel> coaModelsList;
    public ArrayList<String> chartAcNames;
    public String chartAcName;
    /**
     * selectedChartAcPos is an index into chartAcNames set by a dropdown click; chartAcId is only
     * valid after onChartAcLoaded has run.
     */
    public int selectedChartAcPos,chartAcId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_income_expense, container, false);
        // Every @BindView field stays null until this bind, so it must come before the first use
        // of any view.
        ButterKnife.bind(this, rootView);
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new ExpenseSourceListFrag());
        toolbarTitle.setText("Add Expense");
        Bundle args = getArguments();
        // Assumes an arguments bundle was supplied; when the map is present, "due" and "id" must
        // parse as numbers or parseDouble/parseInt throw.
        if (args.getSerializable("hashmap") != null) {
            partyData = (HashMap<String, String>) args.getSerializable("hashmap");
            partyName = partyData.get("name");
            double due = Double.parseDouble(partyData.get("due"));
            int id = Integer.parseInt(partyData.get("id"));
            nameTv.setText(partyName);
            mobNbTv.setText(partyData.get("mob"));
        }
        CashFlowRepository.loadTotalBalance(getContext());
        CashFlowRepository.loadCashTotals(getContext());
        firestore = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getUserId(getContext());
        storageType = ModeChecker.getStorageMode(getContext());
        // Read once here, so the local balance is based on the value at open time, not at submit
        // time.
        prevDue = BalanceHelper.getCashBalance(getContext());
        String transactionPrefix = AppData.transactionPrefix;
        voucherNo = "SDTX_" + AppUtils.generateRandomDigits();
        // Reads the chart of accounts asynchronously; the listener runs on the main thread, so it
        // can touch views directly.
        firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener -> {
            // The fragment may have been detached before the read finished; without a context the
            // adapter cannot be built.
            if (getContext() == null) return;
            if (successListener.exists()) {
                CloudGetModel cloudGetModel = successListener.toObject(CloudGetModel.class);
                coaModelsList = Objects.requireNonNull(cloudGetModel).getExpense_coa_list();
                Log.d("coa", String.valueOf(coaModelsList));
                // A missing document or a missing expense_coa_list both fall through to the single
                // "Others" entry.
                if (coaModelsList != null) {
                    setupChartAcDropdown();
                    return;
                }
            }
            setOthersDropdown();
        });
        // Submit compares the chosen text with these exact labels: "Cash" becomes type 1, "Bank"
        // type 2, and anything else, including no choice, type 3.
        String[] modeList = {"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> psTypeAdapter =
                new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, modeList);
        filledExposedDropdown.setAdapter(psTypeAdapter);
        return rootView;
    }

    // Hides the soft keyboard when the account type dropdown is tapped
    @OnClick(R.id.filled_exposed_dropdown)
    public void onAcTypeClicked() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * The amount field must be non-empty and parse as a double, otherwise the field is flagged
     * and nothing is saved.
     */
    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // The account name is taken from the text field, so a name typed freely is used even if it
        // is not in the dropdown.
        amount = amountTil.getEditText().getText().toString();
        chartAcName = chartAcTil.getEditText().getText().toString();
        if (amount.isEmpty()) {
            amountTil.setError(getString(R.string.cant_be_empty));
            amountTil.requestFocus();
            return;
        }
        try {
            paidAmount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            amountTil.setError("Invalid amount");
            amountTil.requestFocus();
            return;
        }
        // This lookup runs asynchronously and separately from the writes below; its callback sets
        // chartAcId and, in cloud mode, saves the expense report, so it can finish after the toast
        // and navigation.
        Task<DocumentSnapshot> task = firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext())).get();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, given -> {
            onChartAcLoaded(given);
        });


        // Example: "Bank" gives 2, while "Mobile Wallet" or an empty field gives 3.
        int cashFlowType;
        if (filledExposedDropdown.getText().toString().equals("Cash")) cashFlowType = 1;
        else if (filledExposedDropdown.getText().toString().equals("Bank")) cashFlowType = 2;
        else cashFlowType = 3;

        if (storageType == 1) {
            DatabaseHelper db = new DatabaseHelper(getContext());
            // Example: prevDue 500 and paidAmount 120 store a balance of 380 with the cash flow
            // entry.
            double currentDue = prevDue - paidAmount;
            new BalanceHelper(getContext()).insertCashFlow(AppUtils.getCurrentDate(), chartAcName,
                    cashFlowType, 4, 0, paidAmount, currentDue);

            DatabaseHelper db2 = new DatabaseHelper(getContext());
            // amount was already checked above, so parsing it again here cannot throw.
            boolean result = db2.addExpenseCashFlow(AppUtils.getCurrentDate(), partyName,
                    chartAcName, Double.parseDouble(amount));
            if (result)
            {
                Toast.makeText(getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseReportsFrag());
            } else
                Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
        } else {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("created_date", AppUtils.getCurrentDate());
            // The cloud path bases the new balance on the balance string stored in the session,
            // not on prevDue; a missing or non-numeric value makes parseDouble throw.
            double currentDue = Double.parseDouble(SessionPrefs.getCashBalance(getContext())) - paidAmount;
            CashFlowModel cashFlowModel = new CashFlowModel(AppUtils.getCurrentDate(), chartAcName,
                    cashFlowType, 4, 0, 0, paidAmount, currentDue, voucherNo);
            // The read only decides whether updated_date is added; both merges below run whether
            // or not it succeeded.
            db.collection("reports")
                    .document(userId)
                    .get()
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, task1 -> {
                        // The entry is appended to cash_flow; set with merge also creates the
                        // reports document when it does not yet exist.
                        if (task1.isSuccessful()) {
                            map.put("updated_date", AppUtils.getCurrentDate());
                        }
                        // Two separate merge writes: the cash flow entry first, then the date
                        // fields. created_date is overwritten on every submit because merge
                        // replaces that field.
                        db.collection("reports").document(userId)
                                .set(Collections.singletonMap("cash_flow", FieldValue.arrayUnion(cashFlowModel)), SetOptions.merge());
                        db.collection("reports").document(userId)
                                .set(map, SetOptions.merge());
                    });
        }
        // Runs right after the writes are issued in both modes, without waiting for Firestore to
        // confirm them.
        Toast.makeText(getContext(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getContext(), MainActivity.class));
    }
    /**
     * Builds an expense report record and appends it to expense_report of the user's reports
     * document, creating the document if needed. Runs once chartAcId is resolved.
     */
    public final void saveExpenseToCloud() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("created_date", AppUtils.getCurrentDate());
        // amount is parsed again here; it was checked in onViewClicked before this path could be
        // reached.
        IncomeExpenseReportModel expenseModel = new IncomeExpenseReportModel(
                 AppUtils.getCurrentDate(),partyName, chartAcName,
                Double.parseDouble(amount), chartAcId,  voucherNo);

        // Same pattern as the cash flow write: created_date is always merged, while updated_date
        // is added only when the read of the reports document succeeded.
        db.collection("reports")
                .document(userId)
                .get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                    if (task.isSuccessful()) {
                        map.put("updated_date", AppUtils.getCurrentDate());
                    }
                    db.collection("reports").document(userId).set(Collections.singletonMap("expense_report", FieldValue.arrayUnion(expenseModel)), SetOptions.merge());
                    db.collection("reports").document(userId).set(map, SetOptions.merge());
                });
    }

    /**
     * Works out chartAcId from a fresh read of chart_of_ac. With no document, the id is 1 and the
     * document is created. A picked dropdown entry whose name still matches the typed text keeps
     * its id, as does a typed name found in the list. Any other name gets last_expense_coa_id + 1
     * and is registered. Example: last id 7 and a new name "Rent" give chartAcId 8, store 8 as the
     * last id, and append {8, Rent}.
     */
    public void onChartAcLoaded(DocumentSnapshot successListener) {
        if (successListener.exists()){
            // A missing counter counts as 0; the stored value is turned into a string first so any
            // numeric type parses.
            int lastChartAcId = successListener.get("last_expense_coa_id") == null ? 0 : Integer.parseInt(String.valueOf(successListener.get("last_expense_coa_id")));
            boolean b = false;
            // Nothing picked from the dropdown: the typed name is matched against the listed
            // names, and the first match supplies the id.
            if (selectedChartAcPos==-1){
                for ( int i =0; i< chartAcNames.size(); i++){
                    if (chartAcName.equals(coaModelsList.get(i).getName())){
                        b=true;
                        chartAcId = coaModelsList.get(i).getId();
                        break;
                    }
                }
                if (!b){
                    chartAcId = lastChartAcId+1;
                    Log.d("selectedChartAcPos1",String.valueOf(chartAcId));
                    addExpenseCoa(lastChartAcId);
                }
            }
            else {
                // If the text was edited after the pick, the names differ and the entry is treated
                // as a new account with a new id.
                String selectedAcName = chartAcNames.get(selectedChartAcPos);
                if (selectedAcName.equals(chartAcName)) {
                    chartAcId = coaModelsList.get(selectedChartAcPos).getId();

                    Log.d("selectedChartAcPos13", String.valueOf(chartAcId));
                }
                else {
                    chartAcId = lastChartAcId+1;
                    Log.d("selectedChartAcPos2",String.valueOf(chartAcId));
                    addExpenseCoa(lastChartAcId);
                }
            }

        }
        else {
            chartAcId = 1;
            Log.d("selectedChartAcPos4",String.valueOf(chartAcId));
            addFirstExpenseCoa();
        }
        // In local mode the id is still worked out, and a new account may be registered in
        // Firestore, but no report is written here.
        if (storageType != 1) {
            saveExpenseToCloud();
        }
    }

    /**
     * set replaces the whole document with only the counter, and the update then appends the first
     * entry; update needs an existing document, so the set is issued first.
     */
    public final void addFirstExpenseCoa() {
        HashMap<String, Object> lastIdMap = new HashMap<>();
        lastIdMap.put("last_expense_coa_id",1);
        GetIdModel getIdModel = new GetIdModel(1,chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext()))
                .set(lastIdMap);
        firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext()))
                .update("expense_coa_list",FieldValue.arrayUnion(getIdModel));
    }
    /**
     * Raises the stored counter to lastChartAcId + 1 and appends an entry with that same id and
     * the current account name.
     */
    public final void addExpenseCoa(int lastChartAcId) {
        HashMap<String, Object> lastIdAdded = new HashMap<>();
        lastIdAdded.put("last_expense_coa_id",lastChartAcId+1);
        firestore.collection("chart_of_ac").document(userId)
                .update(lastIdAdded);

        GetIdModel getIdModel = new GetIdModel(lastChartAcId+1,chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext()))
                .update("expense_coa_list",FieldValue.arrayUnion(getIdModel));
    }

    public final void setupChartAcDropdown() {
        // Names are rebuilt from coaModelsList on every call.
        chartAcNames.clear();
        // Index i in chartAcNames matches index i in coaModelsList, which onChartAcLoaded relies
        // on when it looks up an id by selectedChartAcPos.
        for (int i = 0; i < coaModelsList.size(); i++) {
            chartAcNames.add(coaModelsList.get(i).getName());
        }
        ArrayAdapter<String> psTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, chartAcNames);
        chartOfAcDrop.setAdapter(psTypeAdapter);
        chartOfAcDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is mapped back through indexOf, so if two entries share a name, the
                // first one's index is stored.
                selectedChartAcPos = chartAcNames.indexOf(String.valueOf(parent.getItemAtPosition(position)));
            }
        });
    }
    /**
     * The fallback list has no item listener, so selectedChartAcPos stays -1 and the typed name
     * decides the id.
     */
    public final void setOthersDropdown() {
        String[] modeList = {"Others"};
        ArrayAdapter<String> psTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, modeList);
        chartOfAcDrop.setAdapter(psTypeAdapter);
    }

    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;
}
