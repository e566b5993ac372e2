/*
 * Expense source picker. onCreateView fills the shared sources list either at once from SQLite or
 * later through onSourcesLoaded after a Firestore read. The search watcher filters that same list
 * into a second ListView. Taps on either list go to onSourceClicked, which opens the add-expense
 * form with the source's details. The fab leads to the contact search for a new source.
 */
package com.brarenix.smartpos.seller.account.expense;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PartyModel;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;

import app.adapter.PartyAdapter;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists expense sources from the local expense_table (mode 1) or from expense_list of the user's
 * Firestore "parties" document; a tapped source opens AddExpenseFrag. Uses the income source list
 * layout.
 */
public class ExpenseSourceListFrag extends Fragment {

    /**
     * Shared by both loaders and the search filter. The filter always reads the current contents,
     * so searching before the Firestore read finishes matches nothing.
     */
    public ArrayList<PartyModel> sources = new ArrayList<>();
    public ListView sourceLv;
    public ListView searchLv;
    public EditText searchEt;
    public View rootView;

    public ExpenseSourceListFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_income_source_list, container, false);
        sourceLv = rootView.findViewById(R.id.customerLv);
        searchLv = rootView.findViewById(R.id.searchLv);
        searchEt = rootView.findViewById(R.id.searchEt);
        AppUtils.setupToolbarBack(rootView, getContext(), new ExpenseReportsFrag());
        // The fragment instance and this field outlive its view on the back stack. Without
        // clearing, returning to the screen would list every source twice.
        sources.clear();

        // Mode 1 reads the local table. Any other mode reads Firestore.
        if (ModeChecker.getStorageMode(getContext()) == 1) {
            Cursor cursor = new DatabaseHelper(getContext()).getReadableDatabase()
                    .rawQuery("SELECT * FROM expense_table", null);
            // Each row maps _id, _name and _mob_nb to the PartyModel's id, name and mobile.
            while (cursor.moveToNext()) {
                sources.add(new PartyModel(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("_name")),
                        cursor.getString(cursor.getColumnIndex("_mob_nb"))));
            }
            cursor.close();
            sourceLv.setAdapter(new PartyAdapter(getContext(), R.layout.sample_income_source, sources));
        } else {
            // The read is asynchronous, so sourceLv stays empty until onSourcesLoaded runs. The
            // document id is the signed-in user's id.
            FirebaseFirestore.getInstance().collection("parties")
                    .document(SessionPrefs.getUserId(getContext())).get()
                    .addOnSuccessListener(this::onSourcesLoaded);
        }

        // Both lists share one handler. getItemAtPosition reads from whichever adapter was tapped,
        // so a position in the filtered list maps to the right source.
        sourceLv.setOnItemClickListener(this::onSourceClicked);
        searchLv.setOnItemClickListener(this::onSourceClicked);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the full list and hides the search results.
                if (s.length() == 0) {
                    sourceLv.setVisibility(View.VISIBLE);
                    searchLv.setVisibility(View.GONE);
                    return;
                }
                ArrayList<PartyModel> matches = new ArrayList<>();
                for (PartyModel model : sources) {
                    // The match is a case-insensitive substring check: "ren" matches "Rent" and
                    // "Warrens". Sources without a name never match.
                    if (model.getParty_name() != null
                            && model.getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        matches.add(model);
                    }
                }
                // A new adapter is built on every keystroke, using the customer row layout rather
                // than the source row layout.
                searchLv.setAdapter(new PartyAdapter(getContext(), R.layout.sample_customer_layout, matches));
                sourceLv.setVisibility(View.GONE);
                searchLv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rootView.findViewById(R.id.fab).setOnClickListener(view ->
                AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseSourceSearchFrag()));

        return rootView;
    }

    /**
     * expense_list entries are maps of name, mob_nb and prev_due; a source's id is its place in
     * the list, counted from 1.
     */
    public void onSourcesLoaded(DocumentSnapshot document) {
        // getActivity is checked because the read can finish after the fragment has left its
        // activity.
        if (document.exists() && getActivity() != null && document.get("expense_list") != null) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) document.get("expense_list");
            for (int i = 0; i < list.size(); i++) {
                // String.valueOf turns a missing name or mob_nb into the text "null" rather than a
                // null value.
                sources.add(new PartyModel(i + 1, String.valueOf(list.get(i).get("name")),
                        String.valueOf(list.get(i).get("mob_nb"))));
            }
            sourceLv.setAdapter(new PartyAdapter(getContext(), R.layout.sample_income_source, sources));
        }
    }

    public void onSourceClicked(AdapterView<?> parent, View view, int position, long id) {
        PartyModel selected = (PartyModel) parent.getItemAtPosition(position);
        // Every selected source is passed with due "0", and all values are strings, as the
        // argument map requires.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("name", selected.getParty_name());
        dataMap.put("due", "0");
        dataMap.put("id", String.valueOf(selected.getParty_id()));
        dataMap.put("mob", String.valueOf(selected.getParty_mob_nb()));
        AppUtils.replaceFragmentWithArgs(getContext(), new AddExpenseFrag(), dataMap);
    }
}
