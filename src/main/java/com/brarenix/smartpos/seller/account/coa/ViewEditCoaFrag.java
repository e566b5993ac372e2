/*
 * Lists the company's income or expense accounts, one type at a time, with two tab-like buttons to
 * switch between them. Each switch calls showIncomeCoa or showExpenseCoa. These update the button
 * colors and list visibility at once, then fill that type's ListView when a fresh read of the
 * "chart_of_ac" document returns. The tab shown first depends on AppData.selectedItemIndex.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;

import app.adapter.CoaListAdapter;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ViewEditCoaFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.incomeBtn)
    public TextView incomeBtn;
    @BindView(R.id.expenseBtn)
    public TextView expenseBtn;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    @BindView(R.id.expenseCoaLv)
    public ListView expenseCoaLv;

    public View rootView;

    public FirebaseFirestore firestore;

    /**
     * Each list is replaced by the entry list read from Firestore, and may become null if the
     * document has no such field.
     */
    public ArrayList<GetIdModel> incomeCoaList = new ArrayList<>();
    public ArrayList<GetIdModel> expenseCoaList = new ArrayList<>();


    public ViewEditCoaFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_view_edit_coa, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayout();
        AppUtils.hideToolbar();

        firestore = FirebaseFirestore.getInstance();


        // A nonzero AppData.selectedItemIndex opens the income tab first; zero opens the expense
        // tab.
        if (AppData.selectedItemIndex != 0) {
            showIncomeCoa();
        } else {
            showExpenseCoa();
        }


        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new ChartOfAcFrag());


        return rootView;
    }

    /**
     * The Firestore read is asynchronous, so the tab colors and visibility below change right
     * away, while the list contents arrive later. Every call reads the document again, so each tab
     * switch shows current data.
     */
    public final void showExpenseCoa() {

        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                        // Stops if the fragment was detached before the read finished, since
                        // getContext() is needed to build the adapter.
                        if (getContext() == null) return;
                        if (documentSnapshot.exists()) {
                            CloudGetModel cloudUser = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                            // The expense list is only shown when the document exists and has a
                            // non-null expense list; otherwise the ListView keeps whatever adapter
                            // it had.
                            expenseCoaList = cloudUser.getExpense_coa_list();

                            Log.d("coa", String.valueOf(expenseCoaList));

                            if (expenseCoaList != null) {
                                // The "expense" argument tells CoaListAdapter which account type
                                // its rows belong to.
                                ArrayAdapter adapter = new CoaListAdapter(getContext(), R.layout.sample_coa_list, expenseCoaList, "expense");
                                expenseCoaLv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
        // The active tab gets colorPrimaryDark and the other gets grey_light. Only the active
        // type's ListView is visible, and the other is GONE so it takes no space.
        expenseBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        incomeBtn.setTextColor(getResources().getColor(R.color.grey_light));
        expenseCoaLv.setVisibility(View.VISIBLE);
        incomeCoaLv.setVisibility(View.GONE);
    }

    /**
     * Mirror of showExpenseCoa for income entries: it fills incomeCoaLv when the read returns and
     * makes the income tab active at once.
     */
    public final void showIncomeCoa() {
        firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(getContext())).get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(@NonNull DocumentSnapshot documentSnapshot) {
                        if (getContext() == null) return;
                        if (documentSnapshot.exists()) {
                            CloudGetModel cloudUser = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                            incomeCoaList = cloudUser.getIncome_coa_list();

                            if (incomeCoaList != null) {
                                // The "income" argument marks these rows as income accounts for
                                // CoaListAdapter.
                                ArrayAdapter adapter = new CoaListAdapter(getContext(), R.layout.sample_coa_list, incomeCoaList, "income");
                                incomeCoaLv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
        incomeBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        expenseBtn.setTextColor(getResources().getColor(R.color.grey_light));
        expenseCoaLv.setVisibility(View.GONE);
        incomeCoaLv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No key listener is installed if the view does not exist yet.
        final View view = getView();
        if (view == null) {

        } else {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On key release, back returns to ChartOfAcFrag and consumes the event; any
                    // other key is left unhandled.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        AppUtils.replaceFragmentWithBackStack(getContext(), new ChartOfAcFrag());
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    /**
     * Each tap reloads its type from Firestore instead of reusing the list fetched earlier.
     */
    @OnClick({R.id.expenseBtn, R.id.incomeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expenseBtn:
                showExpenseCoa();
                break;
            case R.id.incomeBtn:
                showIncomeCoa();
                break;
        }
    }
}
