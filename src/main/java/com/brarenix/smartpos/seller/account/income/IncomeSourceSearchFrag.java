/*
 * Lets the user pick a phone contact to add as an income source, or open a blank add form through
 * the card bound in IncomeSourceSearchFrag_ViewBinding. onCreateView checks the READ_CONTACTS
 * permission. If it is granted, contacts load on a background AsyncTask. If not, the fragment
 * either shows a rationale dialog, whose dismissal is handled by
 * ContactsPermissionDismissListener, or asks for the permission with request code 101, and
 * onRequestPermissionsResult handles the answer. contactsAdapter stays null until a load returns
 * at least one contact, and the search box filters only through that adapter. onResume hides the
 * activity's support action bar and onPause shows it again.
 */
package com.brarenix.smartpos.seller.account.income;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.contacts.ContactAdapter;
import app.contacts.ContactRepository;
import app.nav.AppUtils;
import app.income.ui.ContactsPermissionDismissListener;

import java.util.List;

public class IncomeSourceSearchFrag extends Fragment {

    /**
     * Created in onCreateView before any call to loadContacts, since the background task reads it.
     */
    public ContactRepository contactsManager;
    public ContactAdapter contactsAdapter;
    public EditText searchEt;
    public RecyclerView contactsList;

    @BindView(R.id.newCustomerCv)
    public CardView newCustomerCv;

    public IncomeSourceSearchFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_income_source_search, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());


        /* Fetching mobile phone contacts */

        contactsManager = new ContactRepository(getContext());
        contactsList = rootView.findViewById(R.id.contacts_list);

        // Before API 23 (M) permissions are granted at install time, so they count as granted;
        // from M onward the actual runtime state is checked.
        int rc = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PackageManager.PERMISSION_GRANTED :
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);

        if (rc == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // Returns true when the user has refused before without choosing not to be asked
            // again; it is false on the first request and after a permanent refusal, so those
            // cases go straight to the system request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Contacts access needed");
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setMessage("please confirm Contacts access");

                // The listener gets the fragment so it can act once the user closes the dialog,
                // whichever way it is closed.
                builder.setOnDismissListener(new ContactsPermissionDismissListener(this));
                builder.show();
            } else {
                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult, and code 101 must match the case handled there.
                requestPermissions(
                        new String[] {Manifest.permission.READ_CONTACTS},
                        101);
            }
        }


        searchEt = (EditText) rootView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // the adapter exists only once contacts were loaded
                if (contactsAdapter != null) {
                    // The whole current text is passed on every keystroke, so the adapter filters
                    // from scratch each time.
                    contactsAdapter.filterContacts(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is an AppCompatActivity; the bar stays hidden only while this screen is
        // resumed.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.hide();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // Restores the bar so the screens shown after this one have it again.
        actionBar.show();
    }

    /**
     * Load the contact data.
     */
    public final void loadContacts() {
        // A new task is built on each call because an AsyncTask instance can run only once; the
        // work runs on a worker thread and the result comes back on the main thread.
        new LoadContactsTask().execute();
    }

    /**
     * Loads the phone contacts in the background.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, List> {
        @Override
        protected List doInBackground(Void... voids) {
            // query the contacts and return the list
            return contactsManager.loadContacts();
        }

        @Override
        protected void onPostExecute(List contacts) {
            // here adapter is set to the recycler view

            if (!contacts.isEmpty()){
                // Runs on the main thread. When the list is empty, nothing is set up and
                // contactsAdapter stays null, so typing in the search box has no effect.
                // "add_source" is the mode string passed to the adapter.
                contactsAdapter = new ContactAdapter(getContext(), contacts, "add_source");
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactsAdapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // grantResults can be empty if the request was cancelled. Only the first entry is
                // checked because only one permission was requested. Any other request code is
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();
                }else {
                    Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
