/*
 * Shows a drawer-style menu as its own screen. It builds a vertical list of four fixed entries
 * from string resources, hands them to DrawerAdapter, and adds a close control that ends the
 * activity.
 */
package com.brarenix.smartpos.buyer.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.DrawerModel;

import app.radio.ui.DrawerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class DrawerAct extends AppCompatActivity {

    public DrawerAdapter adapter;
    public ArrayList<DrawerModel> items;
    public TextView closeButton;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawerv2);
        items = new ArrayList<>();
        closeButton = findViewById(R.id.drawer_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, returning to whichever screen launched it.
                finish();
            }
        });

        recyclerView = findViewById(R.id.drawer_recyclerview);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the list in normal,
        // unreversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The order of these adds is the order the entries appear in the list.
        items.add(new DrawerModel(getString(R.string.home)));
        items.add(new DrawerModel(getString(R.string.rate_us)));
        items.add(new DrawerModel(getString(R.string.more_app)));
        items.add(new DrawerModel(getString(R.string.log_out)));
        adapter = new DrawerAdapter(getApplicationContext(), items);
        recyclerView.setAdapter(adapter);
    }
}
