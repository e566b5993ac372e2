/*
 * Shows the payable-due report as a list. onCreateView inflates the layout, binds the toolbar and
 * list view, and sets the back navigation to ReportsMainFrag. It then fills salesLv in one of two
 * ways. In the first, it reads every row of the local p_due_reports table into SalesReportModel
 * objects and hands them to a SalesReportAdapter. In the second, it requests this shop's document
 * from the Firestore "suppliers" collection and passes the result to a PayableDueReportCallback
 * that receives this fragment. The fragment's public fields (rootView, salesLv, salesReports,
 * supplierList) are therefore reachable by that callback.
 */
package com.brarenix.smartpos.seller.reports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.adapter.SalesReportAdapter;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.reports.PayableDueReportCallback;

import java.util.ArrayList;

public class PayableDueReportFrag extends Fragment {


    public View rootView;
    /**
     * Starts salesReports as an empty list, so it is non-null before onCreateView runs; the
     * local-database branch replaces it.
     */
    public PayableDueReportFrag() {
        salesReports = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() !=null)
        {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }


    }
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public ArrayList<SupplierModel> supplierList;

    @BindView(R.id.salesLv)
    public ListView salesLv;
    public ArrayList<SalesReportModel> salesReports;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (View)inflater.inflate(
                R.layout.fragment_payable_due, container, false);
        // Must run before salesLv or toolbar is used, because the generated binding assigns both
        // from rootView.
        ButterKnife.bind(this,rootView);
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.setupToolbarBack(rootView,getContext(),new ReportsMainFrag());


        // pack type 1 reads the reports from the local database
        if(ModeChecker.getPackType(getContext())==1)
        {
            Context mContext = getContext();
            DatabaseHelper mDbHelper = new DatabaseHelper(mContext);
            SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
            String mSelectTable = "SELECT * FROM p_due_reports";
            Cursor cursor = mDb.rawQuery(mSelectTable, null);
            // The list is rebuilt on each view creation, so rows from an earlier visit are dropped
            // rather than duplicated.
            salesReports = null;
            if(cursor!=null)
            {
                salesReports = new ArrayList<>();
                while(cursor.moveToNext())
                {

                    // Columns are looked up by name on each row; the fifth constructor argument is
                    // the fixed string "0" for every local row.
                    String str_datetime = cursor.getString(cursor.getColumnIndex("_date"));
                    String  str_name = cursor.getString(cursor.getColumnIndex("_customer_name"));
                    String  str_desc= cursor.getString(cursor.getColumnIndex("_desc"));
                    double  d_amount=  cursor.getDouble(cursor.getColumnIndex("_amount"));

                    salesReports.add(  new SalesReportModel( str_datetime,str_name,str_desc,d_amount,"0"));
                }
                cursor.close();
            }
            // The helper can be closed here because the adapter works only from the in-memory
            // list, not the cursor.
            mDbHelper.close();
            SalesReportAdapter sads = new SalesReportAdapter( getContext(),R.layout.sample_r_due,salesReports);
            salesLv.setAdapter(sads);
        }
        else {
            FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
            // The document id is the shop id from session prefs, and the listener runs on the main
            // thread, so the callback may touch views; only success is handled, so on failure the
            // list stays empty.
            firestoreDb.collection("suppliers").document(SessionPrefs.getShopId(getContext()))
                    .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PayableDueReportCallback(PayableDueReportFrag.this));
        }
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(rootView,getContext(),new ReportsMainFrag());
        // Records this screen's name in a static field on MainActivity.
        MainActivity.frag_name = "payable_due";


        return rootView;
    }
}
