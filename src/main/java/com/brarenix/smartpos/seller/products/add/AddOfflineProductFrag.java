/*
 * Shows a form for entering a new product, pre-filling its code from the next product code kept in
 * session preferences and offering a fixed list of unit types. The fields are bound and the submit
 * button is wired when onCreateView calls ButterKnife, which runs
 * AddOfflineProductFrag_ViewBinding. The save logic lives there and reads this fragment's public
 * fields at click time. The support action bar is hidden while the fragment is resumed and shown
 * again when it pauses.
 */
package com.brarenix.smartpos.seller.products.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.prefs.SessionPrefs;

import app.nav.AppUtils;


public class AddOfflineProductFrag extends Fragment {
   public View rootView;
    /**
     * Set by findViewById in onCreateView rather than by binding, so it is null until the view has
     * been created.
     */
    public AutoCompleteTextView unitTypeDropdown;

    @BindView(R.id.prodNameTil)
    public TextInputLayout prodNameTil;
    @BindView(R.id.barCodeTil)
    public TextInputLayout prodCodeTil;
    @BindView(R.id.openingQntyTil)
    public TextInputLayout openingQntyTil;
    @BindView(R.id.productBuyingPriceTil)
    public TextInputLayout productBuyingPriceTil;
    @BindView(R.id.productSellingPriceTil)
    public TextInputLayout productSellingPriceTil;
    public AddOfflineProductFrag() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_product, container, false);
        // Must run after inflation and before any annotated field is used below; it fills those
        // fields and attaches the submit listener.
        ButterKnife.bind(this, rootView);
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());
        // The stored next code is only a suggestion shown in the field; the user may overwrite it
        // before saving.
        prodCodeTil.getEditText().setText(String.valueOf(SessionPrefs.getNextProductCode(getContext())));


        // These three strings are the only choices offered, and the picked one is saved verbatim
        // as the unit type.
        String [] units = {"Kg", "Gram", "Piece"};

        ArrayAdapter<String> dropDownItems =
                    new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, units);
        unitTypeDropdown = rootView.findViewById(R.id.filled_exposed_dropdown);
        unitTypeDropdown.setAdapter(dropDownItems);
        return rootView;
    }



    @Override
    public void onResume() {
        // The cast assumes the host is an AppCompatActivity; the bar stays hidden only while this
        // fragment is in the foreground.
        super.onResume();
        ((AppCompatActivity)
                getActivity()).getSupportActionBar()
                .hide();
    }

    @Override
    public void onPause() {
        // Restores the bar that onResume hid, so other screens of the activity show it again.
        super.onPause();
        ((AppCompatActivity)
                getActivity()).getSupportActionBar()
                .show();
    }



}
