/*
 * Lists users belonging to the current admin. onCreateView binds the toolbar and list view, then
 * queries the Firestore "auth" collection for documents whose admin_phone matches the phone held
 * in the session. Results arrive on the main thread, where each document becomes an AddUserModel
 * in the users list and a UserListAdapter over that list is set on incomeCoaLv. The view is
 * returned before the query finishes, so the list starts empty.
 */
package com.brarenix.smartpos.seller.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.adapter.UserListAdapter;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.AddUserModel;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ViewEditUserFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar1;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    public View rootView;
    public FirebaseFirestore firestore;
    public ArrayList<AddUserModel> users = new ArrayList<>();

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ViewEditUserFrag() {
        // Required empty public constructor
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_view_edit_user, container, false);
        // Must come after inflation, since binding looks up ids inside rootView.
        ButterKnife.bind(this, rootView);

        AppUtils.prepareListScreen();
        AppUtils.prepareListState();


        firestore = FirebaseFirestore.getInstance();
        // get() is a one-time read, so later changes in Firestore are not pushed to this screen.
        firestore.collection("auth").whereEqualTo("admin_phone", SessionPrefs.getAdminPhone(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, querySnapshot -> {
                    // The users field lives as long as the fragment instance. If the view is
                    // created again, clearing stops the earlier load's entries from being
                    // repeated.
                    users.clear();
                    for (QueryDocumentSnapshot document : querySnapshot) {
                        // toObject fills AddUserModel from the document's fields, matched by
                        // property name.
                        AddUserModel subCoaModel = document.toObject(AddUserModel.class);
                        users.add(subCoaModel);

                        // Runs once per document, and each adapter wraps the list gathered so far:
                        // after the second document it holds two users. With no matching documents
                        // the loop never runs and no adapter is set.
                        ArrayAdapter sAdapter = new UserListAdapter(getContext(), R.layout.sample_view_edit_user, users, "categories");
                        incomeCoaLv.setAdapter(sAdapter);
                        sAdapter.notifyDataSetChanged();
                    }

                });
        return rootView;
    }
}
