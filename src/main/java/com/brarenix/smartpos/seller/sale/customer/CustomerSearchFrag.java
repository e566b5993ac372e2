/*
 * Contact picker that shows the phone's contacts once READ_CONTACTS is granted. The contacts load
 * in a background task, and the search field filters them through the adapter. Subclasses change
 * the screen by overriding layoutId, backTarget, addForm and rowTag, which onCreateView and the
 * loader call. The action bar is hidden while the screen is resumed and shown again on pause.
 */
package com.brarenix.smartpos.seller.sale.customer;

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
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import app.contacts.ContactAdapter;
import app.contacts.ContactRepository;
import app.customer.search.ContactsPermissionListener;
import app.nav.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Shows phone contacts for picking a new customer ("add_buyer") and asks for READ_CONTACTS when
 * it is missing; the new-customer card opens the add form empty. Other contact searches override
 * the layout, back target, add form and row tag.
 */
public class CustomerSearchFrag extends Fragment {

    public ContactRepository contactsManager;
    /**
     * Null until contacts load and are non-empty. The search watcher checks it before filtering.
     */
    public ContactAdapter contactsAdapter;
    public EditText searchEt;
    public RecyclerView contactsList;
    public CardView newCustomerCv;

    public CustomerSearchFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The hooks are called from onCreateView, so an override takes effect for the layout, the
        // back arrow and the add form.
        View rootView = inflater.inflate(layoutId(), container, false);

        AppUtils.setupToolbarBack(rootView, getContext(), backTarget());

        contactsManager = new ContactRepository(getContext());
        contactsList = rootView.findViewById(R.id.contacts_list);

        // One of three paths runs: load at once, explain in a dialog, or ask the system directly.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Contacts access needed");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setMessage("please confirm Contacts access");
            // Runs when the dialog closes by any means. What follows is left to
            // ContactsPermissionListener.
            builder.setOnDismissListener(new ContactsPermissionListener(this));
            builder.show();
        } else {
            // 101 is the request code that onRequestPermissionsResult checks. Calling the
            // fragment's own requestPermissions sends the result back to this fragment.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
        }

        searchEt = rootView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the contacts arrive is not filtered, and it is not applied
                // again once they load.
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
            // Empty name and phone with from "custom_add" open the add form blank, not filled from
            // a contact.
            map.put("contact_name", "");
            map.put("contact_phone", "");
            map.put("from", "custom_add");
            AppUtils.replaceFragmentWithArgs(getContext(), addForm(), map);
        });

        return rootView;
    }

    /** The screen's layout; it holds contacts_list, searchEt and newCustomerCv. */
    protected int layoutId() {
        return R.layout.fragment_customer_search;
    }

    /** Where the toolbar's back arrow goes. */
    protected Fragment backTarget() {
        return new SellerHomeFrag();
    }

    /** The add form that a contact row or the new-customer card opens. */
    protected Fragment addForm() {
        return new CustomerAddFrag();
    }

    /** What a contact row opens, as ContactAddClickListener routes it. */
    protected String rowTag() {
        return "add_buyer";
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
        // A new task is created on each call, because an AsyncTask can be executed only once.
        new LoadContactsTask().execute();
    }

    /**
     * Loads the phone contacts in the background.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, List> {
        @Override
        protected List doInBackground(Void... voids) {
            // Runs off the main thread and uses contactsManager, which onCreateView creates before
            // any load can start.
            return contactsManager.loadContacts();
        }

        @Override
        protected void onPostExecute(List contacts) {
            // With no contacts, the adapter stays null, so the list is left empty and search does
            // nothing.
            if (!contacts.isEmpty()) {
                // rowTag is passed to the adapter so each subclass's contact rows open its own
                // form.
                contactsAdapter = new ContactAdapter(getContext(), contacts, rowTag());
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactsAdapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // grantResults can be empty when the request is interrupted, and that case is treated
            // as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
