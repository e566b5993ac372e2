/*
 * Lists notifications in two tabs, general and order, switching which list view is visible and
 * which tab label is highlighted. Showing a tab attaches a Realtime Database value listener:
 * NotificationLoader on the database root, or OrderNotificationLoader on the current user's
 * orders. That listener stays attached until the same tab is shown again or the activity is
 * destroyed. The launch intent chooses the first tab: a "from" extra opens the order tab,
 * otherwise the general tab.
 */
package com.brarenix.smartpos.common.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.brarenix.smartpos.R;

import app.nav.NetworkChecker;
import app.notification.NotificationLoader;
import app.notification.OrderNotificationLoader;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.genNotifBtn)
    public TextView genNotifBtn;
    @BindView(R.id.orderNotifBtn)
    public TextView orderNotifBtn;
    @BindView(R.id.listView_order)
    public ListView listViewOrder;
    /**
     * Not bound by annotation; looked up in onCreate and shown only while the general tab is
     * active.
     */
    public ListView listView;
    /**
     * Replaced with a new empty list each time the general tab is shown.
     */
    public ArrayList<NotificationPojo> notificationList;
    /**
     * Replaced with a new empty list each time the order tab is shown.
     */
    public ArrayList<OrderNotifyModel> orderNotifyList;
    public ArrayList<NotificationPojo> pendingNotifs = new ArrayList<>();
    public DatabaseReference databaseRef;
    /**
     * The listener currently attached to databaseRef, kept so it can be removed before a new one
     * is added and in onDestroy.
     */
    private NotificationLoader genNotifListener;
    /**
     * The query is stored with its listener because the listener must be removed from the same
     * query it was added to.
     */
    private Query orderNotifQuery;
    private OrderNotificationLoader orderNotifListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Fills the annotated fields and wires both tab labels to onViewClicked, so it must come
        // after setContentView.
        ButterKnife.bind(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();

        //Network Check
        NetworkChecker networkChecker = new NetworkChecker(this);
        networkChecker.showNoInternetDialog();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listView = (ListView) findViewById(R.id.listView);
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.empty_notification);



        // Only the presence of "from" matters here; OrderNotifDetailsAct sends it when returning
        // to this screen.
        if (!getIntent().hasExtra("from")) {
            showGenNotifs();
        } else {
            showOrderNotifs();
        }


    }

    /**
     * Shows a toast and changes no stored data.
     */
    public void markAsRead(View view) {
        Toast.makeText(this, "This is mark as read", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResume() {
        super.onResume();

        //NetworkChecker
        NetworkChecker networkChecker = new NetworkChecker(this);
        // Repeats the check from onCreate, so it also runs each time the screen comes back to the
        // foreground.
        networkChecker.showNoInternetDialog();
    }

    @Override
    protected void onDestroy() {
        // Value listeners keep receiving updates and hold a reference to this activity, so both
        // are detached before the activity goes away.
        if (genNotifListener != null) {
            databaseRef.removeEventListener(genNotifListener);
            genNotifListener = null;
        }
        if (orderNotifQuery != null && orderNotifListener != null) {
            orderNotifQuery.removeEventListener(orderNotifListener);
        }
        // Cleared even when only one of the pair was set, so no half pair is left behind.
        orderNotifQuery = null;
        orderNotifListener = null;
        super.onDestroy();
    }

    public final void showGenNotifs() {
        notificationList = new ArrayList<>();
        NotificationLoader notificationLoader = new NotificationLoader(NotificationActivity.this);
        // The listener is attached to the database root. Each call first removes the listener from
        // an earlier call, and the last one is removed when the activity is destroyed.
        if (genNotifListener != null) {
            databaseRef.removeEventListener(genNotifListener);
        }
        genNotifListener = notificationLoader;
        // addValueEventListener delivers the current data and then every later change under the
        // root, so the loader keeps running until removed.
        databaseRef.addValueEventListener(notificationLoader);

        if (!pendingNotifs.isEmpty()) {
        }

        // Highlighting the active label and greying the other keeps the labels matched to the
        // visible list.
        genNotifBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        orderNotifBtn.setTextColor(getResources().getColor(R.color.grey_light));

        listViewOrder.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }

    public final void showOrderNotifs() {
        orderNotifyList = new ArrayList<>();
        OrderNotificationLoader orderNotificationLoader = new OrderNotificationLoader(NotificationActivity.this);

        // The query is scoped to the current user's node under "order". Like the general list, the
        // listener from an earlier call is replaced on every call.
        Query lastVisible = databaseRef.child("order").child(SessionPrefs.getUserId(NotificationActivity.this)).orderByKey();
        if (orderNotifQuery != null && orderNotifListener != null) {
            orderNotifQuery.removeEventListener(orderNotifListener);
        }
        orderNotifQuery = lastVisible;
        orderNotifListener = orderNotificationLoader;
        // Delivers the user's orders sorted by key, and again on every change below that node.
        lastVisible.addValueEventListener(orderNotificationLoader);

        orderNotifBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        genNotifBtn.setTextColor(getResources().getColor(R.color.grey_light));

        listViewOrder.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

    }

    @OnClick({R.id.genNotifBtn, R.id.orderNotifBtn})
    public void onViewClicked(View view) {
        // Each label re-shows its tab, which swaps in a fresh listener even when that tab is
        // already active.
        switch (view.getId()) {
            case R.id.genNotifBtn:
                showGenNotifs();

                break;
            case R.id.orderNotifBtn:
                showOrderNotifs();

                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, closing this screen instead of navigating to a parent
        // activity.
        onBackPressed();
        return true;
    }
}
