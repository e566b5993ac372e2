/*
 * Connects the purchase screen's layout to a PurchaseTransactionFrag. The constructor looks up
 * each view by resource id, stores most of them in the fragment's fields, and attaches click
 * listeners to four controls. Two save buttons both call the fragment's checkAndShowDiscount,
 * passing "without_invoice" or "with_invoice", so one code path serves both saves. The date icon
 * opens a picker that reports back through the fragment's dateSetListener, and the report button
 * moves to the purchase reports screen. The constructor must run on the already inflated root
 * view, because every lookup is required and a missing or mistyped view throws at once.
 */
package com.brarenix.smartpos.seller.transactions;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.reports.PurchaseReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;

import java.io.IOException;
import java.util.Calendar;

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this binding as an Unbinder.
 */
public class PurchaseTransactionFrag_ViewBinding implements Unbinder {

    /**
     * Assigns straight into target's fields, so those fields must be visible within this package
     * rather than private. findRequiredViewAsType throws IllegalStateException, naming the field
     * in its message, when the id is absent from view or the view found has another type.
     */
    public PurchaseTransactionFrag_ViewBinding(final PurchaseTransactionFrag target, View view) {
        // Resource ids and field names differ here (dilamTil feeds totalBuyAmountTil, bankValueTV
        // feeds nameTv), so a layout change must keep the id in step, not the field name.
        target.totalBuyAmountTil = Utils.findRequiredViewAsType(view, R.id.dilamTil, "field 'totalBuyAmountTil'", TextInputLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(view, R.id.bankValueTV, "field 'nameTv'", TextView.class);
        target.transactionsType = Utils.findRequiredViewAsType(view, R.id.transactionsType, "field 'transactionsType'", TextView.class);
        target.transactionsQnty = Utils.findRequiredViewAsType(view, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
        target.currentDateTv = Utils.findRequiredViewAsType(view, R.id.current_date, "field 'currentDateTv'", TextView.class);
        // Views held only in locals are still looked up so a missing view fails early
        TextView descTv = Utils.findRequiredViewAsType(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
        target.paymentTil = Utils.findRequiredViewAsType(view, R.id.paymentTil, "field 'paymentTil'", TextInputLayout.class);
        // Found as a plain View first so the same reference can take the listener; castView then
        // checks that it really is a Button and throws if it is not.
        View submitBtn = Utils.findRequiredView(view, R.id.submitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
        Button generatePdf = Utils.castView(submitBtn,
                R.id.submitBtn, "field 'GeneratePdf'", Button.class);

        // DebouncingOnClickListener drops a further click that arrives before its re-enable runs
        // on the main thread, so a quick double tap does not submit the purchase twice.
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The mode string is all that tells checkAndShowDiscount which button was pressed;
                // the save-with-invoice listener below passes "with_invoice" to the same method.
                target.checkAndShowDiscount("without_invoice");
            }
        });

        target.mobNbTv = Utils.findRequiredViewAsType(view, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);

        View dateEditView = Utils.findRequiredView(view, R.id.dateEditIv, "field 'dateEditIv' and method 'onDateEditClicked'");
        ImageView dateEditIv = Utils.castView(dateEditView,
                R.id.dateEditIv, "field 'dateEditIv'", ImageView.class);

        dateEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today. MONTH is zero-based, which is what DatePickerDialog expects; for
                // example, 15 March gives 2 for month.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                // The chosen date is reported only to target.dateSetListener, read at tap time;
                // this code never writes currentDateTv itself.
                DatePickerDialog dialog = new DatePickerDialog(target.getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, target.dateSetListener, year, month, day);
                // Sets a transparent window background, so the window draws no background of its
                // own behind the Holo dialog theme.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        target.llVoucher = Utils.findRequiredViewAsType(view, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
        target.sampleSupplierImg = Utils.findRequiredViewAsType(view, R.id.sample_supplier_img, "field 'sampleSupplierImg'", CircleImageView.class);
        View purchaseReportView = Utils.findRequiredView(view, R.id.purchaseReportBtn, "field 'purchaseReportBtn' and method 'onPurchaseReportClicked'");
        target.purchaseReportBtn = Utils.castView(purchaseReportView,
                R.id.purchaseReportBtn, "field 'purchaseReportBtn'", MaterialButton.class);

        purchaseReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each tap builds a new PurchaseReportsFrag and hands it, with the fragment's
                // context, to AppUtils.replaceFragmentWithBackStack.
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new PurchaseReportsFrag());
            }
        });

        target.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.customerNameTil = Utils.findRequiredViewAsType(view, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = Utils.findRequiredViewAsType(view, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = Utils.findRequiredViewAsType(view, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
        ImageView imageView2 = Utils.findRequiredViewAsType(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
        LinearLayout linearLayout2 = Utils.findRequiredViewAsType(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        LinearLayout linearLayout5 = Utils.findRequiredViewAsType(view, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
        ImageView closeIv = Utils.findRequiredViewAsType(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
        LinearLayout headerLay = Utils.findRequiredViewAsType(view, R.id.headerLay, "field 'headerLay'", LinearLayout.class);
        RecyclerView itemsRv = Utils.findRequiredViewAsType(view, R.id.itemsRv, "field 'itemsRv'", RecyclerView.class);
        LinearLayout rvLayout = Utils.findRequiredViewAsType(view, R.id.rvLayout, "field 'rvLayout'", LinearLayout.class);
        LinearLayout addItemIv = Utils.findRequiredViewAsType(view, R.id.addItemIv, "field 'addItemIv'", LinearLayout.class);
        ConstraintLayout conId = Utils.findRequiredViewAsType(view, R.id.conId, "field 'conId'", ConstraintLayout.class);
        target.mainLay = Utils.findRequiredViewAsType(view, R.id.mainLay, "field 'mainLay'", NestedScrollView.class);
        // Same lookup-then-cast pattern as submitBtn; only the mode string passed in the listener
        // differs.
        View saveWithInvoiceView = Utils.findRequiredView(view, R.id.saveWithInvoiceBtn, "field 'saveWithInvoiceBtn' and method 'onSaveWithInvoiceClicked'");
        Button saveWithInvoiceBtn = Utils.castView(saveWithInvoiceView,
                R.id.saveWithInvoiceBtn, "field 'saveWithInvoiceBtn'", Button.class);

        saveWithInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The invoice is made by the discount dialog, once the purchase is submitted.
                target.checkAndShowDiscount("with_invoice");
            }
        });
    }

    /**
     * The body is empty, so the fields and listeners set in the constructor stay in place after
     * unbind is called.
     */
    @Override
    public void unbind() {

    }
}
