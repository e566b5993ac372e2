/*
 * Connects AddExpenseFrag to its inflated layout by looking up each view by id and storing the
 * ones the fragment uses in its fields. Clicks on the payment mode dropdown call onAcTypeClicked,
 * and clicks on the submit button call onViewClicked. Several views are looked up only into local
 * variables and are not kept. These lookups still make the fragment depend on those ids being in
 * the layout, because a required lookup throws when a view is missing. unbind does nothing, so the
 * fragment's fields keep their view references after unbinding.
 */
package com.brarenix.smartpos.seller.account.expense;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddExpenseFrag_ViewBinding implements Unbinder {
  /**
   * Must run with the fragment's inflated root view; each required lookup fails if its id is
   * missing or the view has a different type.
   */
  public AddExpenseFrag_ViewBinding(final AddExpenseFrag target, View source) {
    View view;
    target.sampleCustomerImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.bankValueTV, "field 'nameTv'", TextView.class);
    // These locals are not stored anywhere; they only check that the layout contains these views.
    TextView transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    TextView transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    ImageView imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    // The same view is stored as filledExposedDropdown and also gets the click listener, so it
    // needs a single lookup followed by a cast.
    view = Utils.findRequiredView(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = Utils.castView(view, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcTypeClicked();
      }
    });
    TextInputLayout accountTypeTil = Utils.findRequiredViewAsType(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    ConstraintLayout conId = Utils.findRequiredViewAsType(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    // The submit button is held only in a local; the fragment gets its clicks through
    // onViewClicked, not through a field.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    Button generatePdf = Utils.castView(view, R.id.submitBtn, "field 'GeneratePdf'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    ImageView notifIv = Utils.findRequiredViewAsType(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
    target.chartOfAcDrop = Utils.findRequiredViewAsType(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
    target.chartAcTil = Utils.findRequiredViewAsType(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
  }

  /**
   * Nothing is cleared here, so the fragment's view fields are not reset.
   */
  @Override
  public void unbind() {
  }
}
