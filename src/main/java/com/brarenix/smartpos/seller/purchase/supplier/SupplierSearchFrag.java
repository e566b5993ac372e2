/*
 * Shows the device contacts in a filterable list for adding a supplier, plus cards wired in
 * SupplierSearchFrag_ViewBinding. onCreateView binds views, resets the toolbar and main layout,
 * creates a ContactRepository and starts LoadContactsTask. That task loads contacts off the main
 * thread and, if any come back, builds the ContactAdapter in onPostExecute. The search field
 * filters through that adapter, so typing before loading ends has no effect. While the screen is
 * visible the support action bar is hidden and the back key leads to DashboardFrag; onStop shows
 * the bar again.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import androidx.appcompat.app.AppCompatActivity;

import app.contacts.ContactAdapter;
import app.contacts.ContactRepository;

import app.nav.AppUtils;

import java.util.List;

public class SupplierSearchFrag extends Fragment {


    /**
     * Found by id in onCreateView rather than bound by ButterKnife.
     */
    public EditText searchEt;
    public RecyclerView contactsList;

    /**
     * Created in onCreateView before LoadContactsTask starts, since doInBackground reads it.
     */
    public ContactRepository repository;
    /**
     * Null until LoadContactsTask finds at least one contact, which is why the search watcher
     * checks it.
     */
    public ContactAdapter adapter;

    public SupplierSearchFrag() {
        // Required empty public constructor
    }

    /**
     * Bound through ButterKnife; its click handler is set in SupplierSearchFrag_ViewBinding.
     */
    @BindView(R.id.newCustomerCv)
    public CardView newCustomerCv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_supplier_search, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        // The toolbar back control leads to a new DashboardFrag.
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        //init repository
        repository = new ContactRepository(getContext());

        contactsList = rootView.findViewById(R.id.contacts_list);

        // Loading runs in the background; onPostExecute delivers the result on the main thread.
        new LoadContactsTask().execute();


        searchEt = rootView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filters on every change, using the full current text.
                    adapter.filterContacts(s.toString());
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
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // The key listener needs the root view, which is absent if onCreateView produced none.
        if (getView() == null) return;

        // the back key returns to the dashboard
        getView().setFocusableInTouchMode(true);
        // The root must hold focus to receive key events.
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acts only on key release, so one back press causes one replacement. Other keys
            // return false and fall through unhandled.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
                return true;
            } else {
                return false;
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    public class LoadContactsTask extends AsyncTask<Void, Void, List> {
        @Override
        public List doInBackground(Void... voids) {
            // loads the contacts through the repository
            return repository.loadContacts();
        }

        @Override
        public void onPostExecute(List contacts) {
            // An empty result leaves the list without an adapter, so filtering stays a no-op.
            if (!contacts.isEmpty()) {
                adapter = new ContactAdapter(getContext(), contacts, "add_supplier");
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(adapter);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 101, a grant does nothing here, while a denial or an empty result shows
        // a toast.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
