package com.brarenix.smartpos.seller.account.expense;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.contacts.ContactAdapter;
import app.contacts.ContactRepository;
import app.nav.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Shows phone contacts for picking a new expense source ("add_expense_source") and asks for
 * READ_CONTACTS when it is missing; the new-source card opens the add form empty. Uses the income
 * source search layout.
 */
public class ExpenseSourceSearchFrag extends Fragment {

    public ContactRepository contactsManager;
    public ContactAdapter contactsAdapter;
    public EditText searchEt;
    public RecyclerView contactsList;
    public CardView newCustomerCv;

    public ExpenseSourceSearchFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_income_source_search, container, false);

        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        contactsManager = new ContactRepository(getContext());
        contactsList = rootView.findViewById(R.id.contacts_list);

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Contacts access needed");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setMessage("please confirm Contacts access");
            builder.setOnDismissListener(dialog -> requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101));
            builder.show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
        }

        searchEt = rootView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactsAdapter != null) {
                    contactsAdapter.filterContacts(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newCustomerCv = rootView.findViewById(R.id.newCustomerCv);
        newCustomerCv.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("contact_name", "");
            map.put("contact_phone", "");
            map.put("from", "custom_add");
            AppUtils.replaceFragmentWithArgs(getContext(), new ExpenseSourceAddFrag(), map);
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    public final void loadContacts() {
        new LoadContactsTask().execute();
    }

    /**
     * Loads the phone contacts in the background.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, List> {
        @Override
        protected List doInBackground(Void... voids) {
            return contactsManager.loadContacts();
        }

        @Override
        protected void onPostExecute(List contacts) {
            if (!contacts.isEmpty()) {
                contactsAdapter = new ContactAdapter(getContext(), contacts, "add_expense_source");
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactsAdapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
