/*
 * Lets the user add one named income or expense account to the company's chart of accounts, stored
 * as a single Firestore document in "chart_of_ac" whose ID is the company ID. onCreateView loads
 * that document twice, once for its income entry list and once for its expense list, and keeps
 * their names for the duplicate check. On submit, onViewClicked reads the name and type, fetches
 * the document again and then calls one of the four add methods. Each add method writes a counter
 * and a new GetIdModel entry. The coaName field carries the typed name from the click handler into
 * the asynchronous callbacks and the add methods.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;

import common.helper.SqlHelper;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddCoaFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.coaNameTil)
    public TextInputLayout coaNameTil;
    @BindView(R.id.coa_dropdown_auto_com)
    public MaterialAutoCompleteTextView coaDropdownAutoCom;
    /**
     * Set on each submit. The Firestore callbacks and add methods read these later, so they still
     * hold the values typed before the name field was cleared.
     */
    public String coaName;
    public String coaType;

    public View rootView;
    public FirebaseFirestore firestore;

    /**
     * Filled by the first fetch in onCreateView. The income branch of the duplicate check walks
     * incomeCoaNames by index but reads names from incomeCoaList, so the two must stay the same
     * length.
     */
    public ArrayList<GetIdModel> incomeCoaList = new ArrayList<>();
    public ArrayList<String> incomeCoaNames = new ArrayList<>();

    /**
     * Expense counterparts of the income lists, filled by the second fetch in onCreateView and
     * read by the expense branch of the duplicate check.
     */
    public ArrayList<GetIdModel> expenseCoaList = new ArrayList<>();
    public ArrayList<String> expenseCoaNames = new ArrayList<>();


    public AddCoaFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_coa, container, false);
        // Binding must come before any use of coaDropdownAutoCom or coaNameTil; it assigns them
        // and wires the click handlers through AddCoaFrag_ViewBinding.
        ButterKnife.bind(this, rootView);
        //initializing firestore
        firestore = FirebaseFirestore.getInstance();
        // Reads the company's chart document only to collect income entry names. If the document
        // does not exist, the lists keep their previous contents, which are empty on first
        // creation.
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                        if (documentSnapshot.exists()) {
                            // requireNonNull throws if toObject returns null. The exists() check
                            // above is what keeps that from happening here.
                            CloudGetModel cloudUser = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                            incomeCoaList = cloudUser.getIncome_coa_list();

                            Log.d("coa", String.valueOf(incomeCoaList));

                            // The names are cleared before refilling so they mirror the list just
                            // loaded. A null list leaves the names empty, and the duplicate loop
                            // then runs zero times.
                            incomeCoaNames.clear();
                            if (incomeCoaList != null) {
                                for (int i = 0; i < incomeCoaList.size(); i++) {
                                    incomeCoaNames.add(incomeCoaList.get(i).getName());
                                }
                            }

                        }
                    }
                });
        // A separate read of the same document fills the expense lists, so each callback touches
        // only its own pair of fields.
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                        if (documentSnapshot.exists()) {
                            CloudGetModel cloudUser = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                            expenseCoaList = cloudUser.getExpense_coa_list();

                            Log.d("coa", String.valueOf(expenseCoaList));
                            expenseCoaNames.clear();

                            if (expenseCoaList != null) {
                                for (int i = 0; i < expenseCoaList.size(); i++) {
                                    expenseCoaNames.add(expenseCoaList.get(i).getName());
                                }
                            }

                        }
                    }
                });


        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        // The toolbar back arrow returns to ChartOfAcFrag, which matches the hardware back key
        // handling in onResume.
        AppUtils.setupToolbarBack(rootView, getContext(), new ChartOfAcFrag());

        //for coa type dropdown
        String[] coaOptions = {"Income", "Expense"};
        // Only the two strings in coaOptions can be picked. Submit compares the chosen text with
        // R.string.income, not with these literals.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(), R.layout.dropdown_menu_popup_item, coaOptions);
        coaDropdownAutoCom.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is null if the view was never created; in that case no key listener is attached.
        final View view = getView();
        if (view == null) {

        } else {
            // A View's OnKeyListener only receives key events while the view has focus, so the
            // root is made focusable and focused first.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_UP means one press navigates once instead of on both
                    // down and up. Returning true consumes the event so the default back handling
                    // does not also run.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        AppUtils.replaceFragmentWithBackStack(getContext(), new ChartOfAcFrag());
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    @OnClick({R.id.coa_dropdown_auto_com, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coa_dropdown_auto_com:
                // Tapping the type dropdown hides the soft keyboard left open by the name field.
                AppUtils.hideKeyboard(getActivity());
                break;
            case R.id.submitBtn:
                coaType=coaDropdownAutoCom.getText().toString();
                coaName = SqlHelper.getText(coaNameTil);
                // Nothing is written unless AppUtils.validateNotEmpty accepts the name.
                if (AppUtils.validateNotEmpty(getContext(), coaName, coaNameTil)) {
                    Log.d("coaNameStr", coaName);
                    // Only text equal to the income string resource takes the income branch. Any
                    // other text, including no selection, goes to the expense branch.
                    if (coaType.equals(getString(R.string.income))) {
                        // The document is fetched again so the counter is read at submit time, not
                        // from the copy loaded in onCreateView.
                        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                                        // The fragment may have been detached before the result
                                        // arrived; without a context the toasts and preference
                                        // lookups below cannot run.
                                        if (getContext() == null) return;
                                        if (documentSnapshot.exists()) {
                                            // The counter defaults to 0 when the field is absent.
                                            // Going through String.valueOf lets parseInt accept
                                            // the numeric type Firestore returns. For example, a
                                            // stored 4 parses to 4, and addIncomeCoa then writes
                                            // entry 5.
                                            int lastIncomeCoaId = 0;
                                            if (documentSnapshot.get("last_income_coa_id") != null)
                                                lastIncomeCoaId = Integer.parseInt(String.valueOf(documentSnapshot.get("last_income_coa_id")));
                                            boolean isFound = false;
                                            // The match is exact and case-sensitive: "Sales" and
                                            // "sales" count as different names. The first match
                                            // shows the error and stops the loop.
                                            for (int i = 0; i < incomeCoaNames.size(); i++) {
                                                Log.d("coaNameStr_loop", coaName);
                                                Log.d("coaNameStr_al_loop", incomeCoaList.get(i).getName());
                                                if (coaName.equals(incomeCoaList.get(i).getName())) {
                                                    Toasty.error(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                                                    isFound = true;
                                                    break;
                                                }
                                            }
                                            if (!isFound){
                                                addIncomeCoa(lastIncomeCoaId);
                                            }
                                        } else {
                                            // When the document is missing, this is the company's
                                            // first account of any type, so the document is
                                            // created with the counter starting at 1.
                                            addFirstIncomeCoa();
                                        }
                                    }
                                });

                    } else {
                        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                                        // Same detach guard as the income branch.
                                        if (getContext() == null) return;
                                        if (documentSnapshot.exists()) {
                                            // Same counter rule as the income branch: a missing
                                            // last_expense_coa_id counts as 0, so the first new
                                            // entry gets ID 1.
                                            int lastExpenseCoaId = 0;
                                            if (documentSnapshot.get("last_expense_coa_id") != null)
                                                lastExpenseCoaId = Integer.parseInt(String.valueOf(documentSnapshot.get("last_expense_coa_id")));
                                            boolean isFound = false;
                                            // Same exact-match duplicate check, against the
                                            // expense names loaded in onCreateView.
                                            for (int i = 0; i < expenseCoaNames.size(); i++) {
                                                if (coaName.equals(expenseCoaList.get(i).getName())) {
                                                    Toasty.error(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
                                                    isFound = true;
                                                    break;
                                                }
                                            }
                                            if (!isFound){
                                                addExpenseCoa(lastExpenseCoaId);
                                            }
                                        } else {
                                            addFirstExpenseCoa();
                                        }
                                    }
                                });
                    }
                }
                // The name field is cleared on every submit, valid or not. The pending callbacks
                // still use the coaName field captured above.
                coaNameTil.getEditText().setText("");


                break;

        }
    }

    /**
     * set() replaces the whole document with only the counter, then update() adds the list. The
     * set must come first because update() fails on a document that does not exist. The new entry
     * always gets ID 1.
     */
    public final void addFirstExpenseCoa() {

        Map<String, Object> data = new HashMap<>();
        data.put("last_expense_coa_id", 1);

        GetIdModel expenseData = new GetIdModel(1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).set(data);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("expense_coa_list", FieldValue.arrayUnion(expenseData));

        Toasty.success(getContext(), "Added your first expense chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Income counterpart of addFirstExpenseCoa: it writes last_income_coa_id = 1 with set(), then
     * adds an entry with ID 1 to income_coa_list.
     */
    public final void addFirstIncomeCoa() {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", 1);

        GetIdModel incomeData = new GetIdModel(1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).set(data);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("income_coa_list", FieldValue.arrayUnion(incomeData));

        Toasty.success(getContext(), "Added your first income chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * With id = 4 it writes last_expense_coa_id = 5 and appends GetIdModel(5, coaName). update()
     * changes only the named fields, so the income data in the same document is kept. The counter
     * and list entry are two separate writes.
     */
    public final void addExpenseCoa(int id) {
        Map<String, Object> data = new HashMap<>();
        data.put("last_expense_coa_id", id + 1);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update(data);
        GetIdModel expenseData = new GetIdModel(id + 1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("expense_coa_list", FieldValue.arrayUnion(expenseData));
        Toasty.success(getContext(), "Added new expense chart of account !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Income counterpart of addExpenseCoa: id + 1 becomes both the new last_income_coa_id and the
     * new entry's ID. For example, id 0 gives ID 1.
     */
    public final void addIncomeCoa(int id) {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", id + 1);

        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update(data);
        GetIdModel incomeData = new GetIdModel(id + 1, coaName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).update("income_coa_list", FieldValue.arrayUnion(incomeData));
        Toasty.success(getContext(), "Added new income chart of account !", Toast.LENGTH_SHORT).show();
    }
}
