/*
 * Inflates fragment_order_placed and binds its goBackBtn through ButterKnife. The button's click
 * handler, which returns to MainActivity, is attached in OrderPlacedFrag_ViewBinding.
 */
package com.brarenix.smartpos.buyer.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;

public class OrderPlacedFrag extends Fragment {

    @BindView(R.id.goBackBtn) public Button goBackBtn;

    public View rootView;

    /**
     * The framework recreates fragments through this no-argument constructor, so any data must
     * come through arguments, not constructor parameters.
     */
    public OrderPlacedFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template arguments are read but not used
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_placed, container, false);
        // Binding runs the OrderPlacedFrag_ViewBinding constructor, which assigns goBackBtn and
        // also attaches its click handler.
        ButterKnife.bind(OrderPlacedFrag.this, rootView);

        return rootView;
    }
}
