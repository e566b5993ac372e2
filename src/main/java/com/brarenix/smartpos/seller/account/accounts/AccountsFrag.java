/*
 * Shows the seller's cash, bank and mobile-wallet totals plus a net balance, and lets the user
 * record an opening balance for each kind through a dialog. In mode 1 the figures come from the
 * local database through BalanceHelper, and a new entry is inserted into the cash_flow table. In
 * other modes the figures are read from the "Session" preferences, and the entry is handed to a
 * listener on a Firestore fetch. The dialog's add handler writes amount, source and description
 * into this fragment's fields, and the static saveCashFlow and updateBalanceViews then read them
 * from there. So those fields must be set before either method runs. Each plus button is shown or
 * hidden according to SessionPrefs.isFirstBalanceAdded for its kind.
 */
package com.brarenix.smartpos.seller.account.accounts;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.BalanceHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.pos.base.feature.account.listener.SaveCashFlowListener;
import lib.dialog.LibDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.text.ParseException;
import java.util.HashMap;

/**
 * Account kinds are coded as 1 for Cash, 2 for Bank and 3 for any other kind, which in practice is
 * Mobile Wallet; the same codes are stored in cash_flow_ac_type.
 */
public class AccountsFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView from SessionPrefs and used as the document id under the Firestore
     * "reports" collection.
     */
    public String companyId;
    /**
     * Hold the input of the last dialog submission; the static helpers read them through the
     * fragment reference instead of taking them as parameters.
     */
    public String amount, description, source;
    public View rootView;

    @BindView(R.id.plusButton)
    public ImageView plusButton;
    @BindView(R.id.plusBankBtn)
    public ImageView plusBankBtn;
    @BindView(R.id.plusWalletBtn)
    public ImageView plusWalletBtn;
    @BindView(R.id.cashValueTV)
    public TextView totalCashTv;
    @BindView(R.id.netBalanceTv)
    public TextView netBalanceTv;
    @BindView(R.id.bankValueTV)
    public TextView totalBankTv;
    @BindView(R.id.mobileWalletValueTV)
    public TextView totalWalletTv;
    /**
     * Assigned only in mode 1 from BalanceHelper.getCashBalance; in other modes the net balance
     * text comes straight from SessionPrefs and this keeps its default.
     */
    public double netBalance = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * headerTitle is "Cash", "Bank" or "Mobile Wallet", as passed by onViewClicked. It becomes
     * both the dialog title and the only entry of the dropdown.
     */
    public final void showOpeningCashDialog(String headerTitle) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_opening_cash, null);
        TextInputLayout cashTil = layout.findViewById(R.id.cashTil);
        TextInputLayout sourceTil = layout.findViewById(R.id.sourceTil);
        TextInputLayout descTil = layout.findViewById(R.id.descTil);
        final MaterialAutoCompleteTextView fromDropdown = layout.findViewById(R.id.from_exposed_dropdown);
        final TextInputLayout fromTil = layout.findViewById(R.id.fromTil);

        // The dropdown is prefilled and disabled, so the kind tested in the add handler always
        // matches the button that opened the dialog.
        fromDropdown.setText(headerTitle);
        fromTil.setEnabled(false);
        fromTil.setClickable(false);
        fromTil.setFocusable(false);
        String[] INTERESTS = new String[]{
                headerTitle
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(), // Context
                R.layout.dropdown_menu_popup_item, // Layout
                INTERESTS // Array
        );
        fromDropdown.setAdapter(adapter);


        Button addButton = layout.findViewById(R.id.openingCashAddBtn);

        LibDialog.Builder builder = new LibDialog.Builder(getContext());
        builder.title = "Add your opening " + headerTitle + " balance";
        builder.view = layout;
        builder.viewSpacingLeft = 0;
        builder.viewSpacingRight = 0;
        builder.viewSpacingTop = 0;
        builder.viewSpacingBottom = 0;
        // The shown dialog is kept so the add handler can dismiss it later through
        // dialog.builder.dialog.
        final LibDialog dialog = builder.show();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount = cashTil.getEditText().getText().toString();
                source = sourceTil.getEditText().getText().toString();
                description = "Opening";
                // An empty amount blocks the save; any other non-numeric text makes
                // Double.parseDouble in saveCashFlow throw NumberFormatException, which is shown
                // as a field error on the amount.
                if (amount.isEmpty()) {
                    cashTil.setError(getString(R.string.et_error));
                    cashTil.requestFocus();
                } else {
                    try {
                        // Maps the kind text to its code: "Cash" gives 1, "Bank" gives 2, and
                        // anything else, such as "Mobile Wallet", gives 3.
                        if (fromDropdown.getText().toString().equals("Cash")) {
                            saveCashFlow(AccountsFrag.this, 1);
                        } else if (fromDropdown.getText().toString().equals("Bank")) {
                            saveCashFlow(AccountsFrag.this, 2);
                        } else saveCashFlow(AccountsFrag.this, 3);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        cashTil.setError(getString(R.string.et_error));
                        cashTil.requestFocus();
                        // Returning here keeps the dialog open and skips the toast, the
                        // FirstBalance flag and the view update.
                        return;
                    }
                    Log.d("opening_cash", amount);
                    Toast.makeText(getContext(), "Added", Toast.LENGTH_SHORT).show();
                    Context context = getContext();
                    try {
                        // The flag is keyed by the kind name, for example "Bank", in the
                        // "FirstBalance" preferences.
                        SharedPreferences.Editor editor = context.getSharedPreferences("FirstBalance", Context.MODE_PRIVATE).edit();
                        editor.putBoolean(headerTitle, true);
                        editor.apply();
                    } catch (Exception e) {
                        // A failed preference write is ignored.
                    }
                    // Only mode 1 bumps the on-screen totals here; in other modes the text views
                    // are left unchanged by this handler.
                    if (ModeChecker.getMode(context) == 1) {
                        String kind = fromDropdown.getText().toString();
                        updateBalanceViews(AccountsFrag.this, kind.equals("Cash") ? 1 : kind.equals("Bank") ? 2 : 3);
                    }
                    // Each reference is null-checked, so if either one is missing the dialog is
                    // simply not dismissed.
                    LibDialog.Builder dialogBuilder = dialog.builder;
                    if (dialogBuilder != null) {
                        Dialog shownDialog = dialogBuilder.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * cashIn is the account kind code. Every entry is written with cash_flow_type 8, the parsed
     * amount as the inflow and 0.0 as the outflow. A non-numeric amount throws
     * NumberFormatException, which the dialog handler catches.
     */
    public static void saveCashFlow(AccountsFrag frag, int cashIn) throws ParseException {
        // Mode 1 stores the entry in the local database, otherwise it goes to Firestore.
        if (ModeChecker.getMode(frag.getContext()) == 1) {

            Context context = frag.getContext();
            DatabaseHelper helper = new DatabaseHelper(context);
            String entryDate = AppUtils.getCurrentDate();
            String entryDesc = frag.description;
            double cashFlowIn = Double.parseDouble(frag.amount);
            double cashFlowOut = 0.0;
            // The stored running balance is the current one plus this amount, e.g. a balance of
            // 500.0 and amount "200" give 700.0.
            double cashFlowAmount = (BalanceHelper.getCashBalance(context) + Double.parseDouble(frag.amount));
            int cashFlowType = 8;

            // The helper is closed right after the insert, so each call opens its own database
            // connection.
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cash_flow_date", entryDate);
            values.put("cash_flow_desc", entryDesc);
            values.put("cash_flow_ac_type", cashIn);
            values.put("cash_flow_type", cashFlowType);
            values.put("cash_flow_in", cashFlowIn);
            values.put("cash_flow_out", cashFlowOut);
            values.put("cash_flow_balance", cashFlowAmount);


            Long id_cashFlow = db.insert("cash_flow", null, values);
            helper.close();
            if (id_cashFlow != null) {
                id_cashFlow.longValue();
            }

        } else {
            final FirebaseFirestore db = FirebaseFirestore.getInstance();

            HashMap<String, Object> createDate = new HashMap<>();
            createDate.put("created_date", AppUtils.getCurrentDate());

            String cashFlowDate = AppUtils.getCurrentDate();
            String cashFlowDesc = frag.description;
            double cashFlowIn = Double.parseDouble(frag.amount);
            // This mode bases the running balance on the net balance string stored in
            // SessionPrefs, not on the local database. For example, a stored "1000.0" and an
            // amount of "250" give 1250.0. A non-numeric stored value throws
            // NumberFormatException.
            double netBalance = Double.parseDouble(SessionPrefs.getNetBalance(frag.getContext()));
            double cashFlowOut = 0.0;
            double cashFlowAmount = (netBalance + Double.parseDouble(frag.amount));
            int cashFlowType = 8;
            CashFlowModel cashFlow = new CashFlowModel(cashFlowDate, cashFlowDesc, cashIn, cashFlowType, cashFlowIn, cashFlowOut, cashFlowAmount);

            // The company's report document is fetched first. SaveCashFlowListener receives the
            // prepared model, the kind code and the created_date map, and runs on the main thread
            // once the fetch completes.
            final Task<DocumentSnapshot> reportTask = db.collection("reports").document(frag.companyId).get();

            reportTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SaveCashFlowListener(frag, db, cashFlow, cashIn, createDate));


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated and bound before any of the bound view fields below are
        // touched.
        rootView = inflater.inflate(R.layout.fragment_accounts, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.setupView(rootView);
        AppUtils.prepareScreen();
        AppUtils.setupBackButton(rootView,
                getContext(), new DashboardFrag());

        companyId = SessionPrefs.getCompanyId(getContext());

        // Each plus button stays visible until its kind is reported as having an opening balance,
        // so each kind is offered once.
        if (SessionPrefs.isFirstBalanceAdded(getContext(), "Cash")) {
            plusButton.setVisibility(View.GONE);
        } else plusButton.setVisibility(View.VISIBLE);

        if (SessionPrefs.isFirstBalanceAdded(getContext(), "Bank")) {
            plusBankBtn.setVisibility(View.GONE);
        } else plusBankBtn.setVisibility(View.VISIBLE);

        if (SessionPrefs.isFirstBalanceAdded(getContext(), "Mobile Wallet")) {
            plusWalletBtn.setVisibility(View.GONE);
        } else plusWalletBtn.setVisibility(View.VISIBLE);


        // The net figure shown is the same BalanceHelper.getCashBalance value that saveCashFlow
        // uses as the base for the next running balance.
        if (ModeChecker.getMode(getContext()) == 1) {
            netBalance = BalanceHelper.getCashBalance(getContext());
            netBalanceTv.setText(String.valueOf(netBalance));
            totalCashTv.setText(String.valueOf(BalanceHelper.getTypeOneBalance(getContext())));
            totalBankTv.setText(String.valueOf(BalanceHelper.getTypeTwoBalance(getContext())));
            totalWalletTv.setText(String.valueOf(BalanceHelper.getTypeThreeBalance(getContext())));

        } else {
            netBalanceTv.setText(SessionPrefs.getNetBalance(getContext()));
            // Each total falls back to "0.0" when its key is missing. This keeps the text numeric
            // for the parsing in updateBalanceViews.
            totalCashTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netCashBalance", "0.0"));
            totalBankTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netBankBalance", "0.0"));
            totalWalletTv.setText(getContext().getSharedPreferences("Session", Context.MODE_PRIVATE).getString("netWalletBalance", "0.0"));

        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a view there is nothing to attach the key listener to, so nothing is done.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one press loads the dashboard once. Returning
                // true consumes the key, while the ACTION_DOWN event falls through with false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.loadFragment(getContext(), new DashboardFrag());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick({R.id.plusButton, R.id.plusBankBtn, R.id.plusWalletBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The kind strings passed here must match the names tested in the add handler and in
            // the isFirstBalanceAdded checks.
            case R.id.plusButton:
                showOpeningCashDialog("Cash");
                break;
            case R.id.plusBankBtn:
                showOpeningCashDialog("Bank");
                break;
            case R.id.plusWalletBtn:
                showOpeningCashDialog("Mobile Wallet");
                break;
        }
    }

    /**
     * Adds the submitted amount to the current text of the matching total and of the net balance.
     * For example, a cash text of "300.0" and an amount of "50" show 350.0. The view texts must
     * therefore already be numeric.
     */
    public static void updateBalanceViews(AccountsFrag frag, int cashIn) {
        Double amount;
        if (cashIn == 1) {
            double cash = Double.parseDouble(frag.totalCashTv.getText().toString());
            amount = cash + Double.parseDouble(frag.amount);
            frag.totalCashTv.setText(String.valueOf(amount));
        } else if (cashIn == 2) {
            double bank = Double.parseDouble(frag.totalBankTv.getText().toString());
            amount = bank + Double.parseDouble(frag.amount);
            frag.totalBankTv.setText(String.valueOf(amount));
        } else {
            double wallet = Double.parseDouble(frag.totalWalletTv.getText().toString());
            amount = wallet + Double.parseDouble(frag.amount);
            frag.totalWalletTv.setText(String.valueOf(amount));
        }
        double net = Double.parseDouble(frag.netBalanceTv.getText().toString()) + Double.parseDouble(frag.amount);
        frag.netBalanceTv.setText(String.valueOf(net));

        // The button visibility is rechecked after the add handler has written its FirstBalance
        // flag.
        if (SessionPrefs.isFirstBalanceAdded(frag.getContext(), "Cash")) {
            frag.plusButton.setVisibility(View.GONE);
        } else frag.plusButton.setVisibility(View.VISIBLE);

        if (SessionPrefs.isFirstBalanceAdded(frag.getContext(), "Bank")) {
            frag.plusBankBtn.setVisibility(View.GONE);
        } else frag.plusBankBtn.setVisibility(View.VISIBLE);

        if (SessionPrefs.isFirstBalanceAdded(frag.getContext(), "Mobile Wallet")) {
            frag.plusWalletBtn.setVisibility(View.GONE);
        } else frag.plusWalletBtn.setVisibility(View.VISIBLE);
    }
}
