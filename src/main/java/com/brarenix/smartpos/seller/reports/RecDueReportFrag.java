/*
 * Shows the receive-due report as a list, reading it from local storage or Firestore depending on
 * the pack type. When ModeChecker reports pack type 1, every row of the local r_due_reports table
 * becomes a SalesReportModel and the list goes to a SalesReportAdapter using the sample_r_due row
 * layout. For any other pack type, the user's document in the Firestore customers collection is
 * read, and the result is handed to RecDueReportCallback on the main thread. Either way the
 * toolbar is hidden, back navigation leads to ReportsMainFrag, and MainActivity.frag_name is set
 * to "receive_due".
 */
package com.brarenix.smartpos.seller.reports;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.adapter.SalesReportAdapter;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.reports.RecDueReportCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

public class RecDueReportFrag extends Fragment {

    public ArrayList<CustomerModel> customerList = null;
    public ArrayList<SalesReportModel> salesReportList = null;

    public View rootView;

    @BindView(R.id.salesLv)
    public ListView salesLv;

    public RecDueReportFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
             this.getArguments().getString("param1");

            this.getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rec_due_report, container, false);

        // Binding must follow the inflate and come before salesLv is used below, because salesLv
        // is only filled here through RecDueReportFrag_ViewBinding.
        ButterKnife.bind(this, rootView);

        MainActivity.toolbar.setVisibility(View.GONE);

        AppUtils.setupToolbarBack(rootView,getContext(),new ReportsMainFrag());

        // Only pack type 1 reads the local table; every other value takes the Firestore branch.
        if (ModeChecker.getPackType(getContext()) == 1) {
            salesReportList = new ArrayList<>();
            DatabaseHelper helper = new DatabaseHelper(getContext());
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM r_due_reports", null);
            if (cursor != null) {
                salesReportList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String desc = cursor.getString(cursor.getColumnIndex("_desc"));
                    String date = cursor.getString(cursor.getColumnIndex("_date"));
                    String name = cursor.getString(cursor.getColumnIndex("_customer_name"));
                    double amount = cursor.getDouble(cursor.getColumnIndex("_amount"));

                    // The constructor takes date, name, desc, amount in that order, which differs
                    // from the order the columns are read above.
                    SalesReportModel salesReportModel = new SalesReportModel(date,name,desc,amount,"0");
                    salesReportList.add(salesReportModel);
                }
                cursor.close();
            } else {
                // In this branch the adapter below is built with a null list.
                salesReportList = null;
            }
            // The helper can be closed here because the cursor has already been fully copied into
            // salesReportList and closed.
            helper.close();
            SalesReportAdapter adapter = new SalesReportAdapter(getContext(), R.layout.sample_r_due,
                    salesReportList);
            salesLv.setAdapter(adapter);
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Task<DocumentSnapshot> docRef = firestore.collection("customers")
                    .document(SessionPrefs.getCustomerDocId(getContext()))
                    .get();

            // The listener runs on the main thread, so the callback can touch the fragment's
            // views. Only success is handled, so a failed read leaves the list without an adapter.
            docRef.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new RecDueReportCallback(this));
        }

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new ReportsMainFrag());


        // A static field, so it names the current screen for any code that reads
        // MainActivity.frag_name after this view is created.
        MainActivity.frag_name = "receive_due";

        return rootView;
    }


}
