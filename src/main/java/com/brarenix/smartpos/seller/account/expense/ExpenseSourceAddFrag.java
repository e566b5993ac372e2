/*
 * Shows a form for adding an expense source with a name, a mobile number and a previous due
 * amount. When opened with a "hashmap" argument whose "from" value is "contact_add", the name and
 * phone are filled in from the contact. Submit checks all three fields, parses the due amount, and
 * then writes to the local database when the storage mode is 1; otherwise it writes to the user's
 * document in the Firestore "parties" collection. After a successful write it moves to
 * ExpenseSourceListFrag. The action bar is hidden while the fragment is resumed and shown again
 * when it stops.
 */
package com.brarenix.smartpos.seller.account.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.Collections;
import java.util.HashMap;

public class ExpenseSourceAddFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;
    @BindView(R.id.submit_btn)
    public Button submitBtn;

    /**
     * Argument map taken from the bundle; only "from", "contact_name" and "contact_phone" are read
     * from it.
     */
    public HashMap<String,String> args;

    public String customerName, mobNb,prevDueText;
    /**
     * Parsed from prevDueText only after all three fields have passed validation.
     */
    public double prevDue;
    public String userId;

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
        View rootView = inflater.inflate(R.layout.fragment_income_source_add, container, false);
        ButterKnife.bind(this, rootView);
        userId = SessionPrefs.getUserId(getContext());
        AppUtils.setupToolbarBack(rootView, getActivity(), new DashboardFrag());
        Bundle args = getArguments();
        // Assumes an arguments bundle was supplied; when the map is present it must contain
        // "from", because equals is called on that value.
        if (args.getSerializable("hashmap") != null) {
            this.args = (HashMap<String,String>) args.getSerializable("hashmap");
            String from = this.args.get("from");
            if (from.equals("contact_add")){
                customerNameTil.getEditText().setText(this.args.get("contact_name"));
                mobNbTil.getEditText().setText(this.args.get("contact_phone"));
            }
        }

        return rootView;
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        customerName = customerNameTil.getEditText().getText().toString();
        mobNb = mobNbTil.getEditText().getText().toString();
        prevDueText = prevDueTil.getEditText().getText().toString();
        // The && chain stops at the first invalid field, so only that field is flagged on a given
        // tap.
        if (AppUtils.isValidInput(getContext(), customerName, customerNameTil)
                && AppUtils.isValidInput(getContext(), mobNb, mobNbTil)
                && AppUtils.isValidInput(getContext(), prevDueText, prevDueTil)) {
            try {
                // isValidInput does not make the text numeric, so a non-number is caught here and
                // the field is flagged.
                prevDue = Double.parseDouble(prevDueText);
            } catch (NumberFormatException e) {
                prevDueTil.setError("Invalid amount");
                return;
            }
            if (ModeChecker.getStorageMode(getContext()) == 1) {
                DatabaseHelper db = new DatabaseHelper(getContext());
                // Any positive result counts as success; zero or less shows the failure toast and
                // stays on the form.
                if (db.addExpenseSource(customerName, mobNb, prevDue) > 0) {
                    Toast.makeText(getContext(), R.string.expense_source_added, Toast.LENGTH_SHORT).show();
                    AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseSourceListFrag());
                } else {
                    Toast.makeText(getContext(), R.string.failed_to_add, Toast.LENGTH_SHORT).show();
                }
            } else {
                // One "parties" document per user holds that user's expense sources in its
                // expense_list array.
                DocumentReference sourceRef = FirebaseFirestore.getInstance().collection("parties").document(userId);
                sourceRef.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                    HashMap<String, Object> source = new HashMap<>();
                    source.put("name", customerName);
                    source.put("mob_nb", mobNb);
                    source.put("prev_due", prevDue);
                    // If the document exists, arrayUnion appends the source but skips an entry
                    // equal to one already in the list; otherwise set() creates the document with
                    // a one-item list. A failed read writes nothing and reports the failure.
                    if (!task.isSuccessful()) {
                        Toast.makeText(getContext(), R.string.failed_to_add, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (task.getResult().exists()) {
                        sourceRef.update("expense_list", FieldValue.arrayUnion(source));
                    } else {
                        // Creates the document with expense_list as its only field.
                        sourceRef.set(Collections.singletonMap("expense_list", Collections.singletonList(source)));
                    }
                    // Shown as soon as the write is issued, without waiting for Firestore to
                    // confirm it.
                    Toast.makeText(getContext(), R.string.expense_source_added, Toast.LENGTH_SHORT).show();
                    AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseSourceListFrag());
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        // Shows the bar again on stop, which undoes the hide from onResume.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
