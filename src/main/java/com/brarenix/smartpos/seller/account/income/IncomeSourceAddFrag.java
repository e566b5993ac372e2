/*
 * Collects a new income source's name, mobile number and previous due. The submit handler in the
 * binding class reads and saves these. When the arguments carry a "hashmap" whose "from" entry is
 * "contact_add", the name and phone fields are pre-filled from its contact entries. The toolbar
 * back action leads to DashboardFrag. The action bar is shown while the fragment is resumed and
 * hidden when it pauses.
 */
package com.brarenix.smartpos.seller.account.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.HashMap;

public class IncomeSourceAddFrag extends Fragment {
    @BindView(R.id.submit_btn)
    public Button submitBtn;
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;

    /**
     * These fields are filled by the submit handler from the inputs; prevDueAmount holds the
     * parsed form of prevDue.
     */
    public String customerName;
    public String mobNumber;
    public String companyId;
    public String prevDue;
    public double prevDueAmount;
    public HashMap<String, String> customerArgs;

    public IncomeSourceAddFrag() {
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
        View inflate = inflater.inflate(R.layout.fragment_income_source_add, container, false);
        ButterKnife.bind(this, inflate);
        companyId = SessionPrefs.getCompanyId(getContext());
        AppUtils.setupToolbarBack(inflate, getActivity(), new DashboardFrag());

        // Arguments are required, or getSerializable throws a NullPointerException.
        Bundle bundle = getArguments();
        if (bundle.getSerializable("hashmap") != null) {
            customerArgs = (HashMap<String, String>) (bundle.getSerializable("hashmap"));
            // A map passed in must contain "from", since equals is called on it directly.
            String from = customerArgs.get("from");
            if (from.equals("contact_add")) {
                customerNameTil.getEditText().setText(customerArgs.get("contact_name"));
                mobNbTil.getEditText().setText(customerArgs.get("contact_phone"));
            }
        }
        return inflate;
    }

    @Override
    public void onPause() {
        // Hides the action bar when the fragment pauses.
        super.onPause();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onResume() {
        // Shows the action bar again when the fragment resumes.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
