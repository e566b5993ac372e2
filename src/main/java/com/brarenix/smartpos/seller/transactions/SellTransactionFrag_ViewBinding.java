/*
 * Connects the sales screen's layout to a SellTransactionFrag, mirroring the purchase binding in
 * the same package: required lookups fill the fragment's fields, and four controls get click
 * listeners. Both save buttons call checkTotalAndShowDiscount and differ only in the
 * "without_invoice" or "with_invoice" argument. The date icon opens a picker that reports to the
 * fragment's dateSetListener, and the report button opens the sales report screen. Any id missing
 * from source, or bound to a view of another type, throws while the constructor runs, so it must
 * be given the inflated root view.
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
import com.brarenix.smartpos.seller.reports.SalesReportFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;

import java.util.Calendar;

/**
 * Kept by the fragment as its Unbinder; unbind has an empty body, so nothing set here is cleared.
 */
public class SellTransactionFrag_ViewBinding implements Unbinder {
    /**
     * Writes target's fields directly, so they cannot be private. Each cast matches the class
     * argument that findRequiredViewAsType already checks; that call throws IllegalStateException
     * on a missing id or a type mismatch.
     */
    public SellTransactionFrag_ViewBinding(final SellTransactionFrag target, View source) {
        // The sale total is bound to the dilamTil id, the same id the purchase screen uses for its
        // total, and recTil is bound to pelamTil. The ids, not the field names, tie these fields
        // to the layout.
        target.totalSellAmountTil = (TextInputLayout) Utils.findRequiredViewAsType(source, R.id.dilamTil, "field 'totalSellAmountTil'", TextInputLayout.class);
        target.nameTv = (TextView) Utils.findRequiredViewAsType(source, R.id.bankValueTV, "field 'nameTv'", TextView.class);
        target.transactionsType = (TextView) Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
        target.transactionsQnty = (TextView) Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
        target.currentDateTv = (TextView) Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDateTv'", TextView.class);
        // Views held only in locals are still looked up so a missing view fails early
        TextView descTv = (TextView) Utils.findRequiredViewAsType(source, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
        target.recTil = (TextInputLayout) Utils.findRequiredViewAsType(source, R.id.pelamTil, "field 'recTil'", TextInputLayout.class);
        // Looked up as a View so the listener attaches to the same reference; castView then
        // confirms it is a Button.
        View submitBtn = Utils.findRequiredView(source, R.id.submitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
        Button generatePdf = (Button) Utils.castView(submitBtn, R.id.submitBtn, "field 'GeneratePdf'", Button.class);
        // DebouncingOnClickListener ignores a further click that arrives before its re-enable runs
        // on the main thread, so a double tap cannot record the sale twice.
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // checkTotalAndShowDiscount receives the mode as a plain string. The
                // save-with-invoice listener further down passes "with_invoice" to the same
                // method, so the two literals must stay distinct.
                target.checkTotalAndShowDiscount("without_invoice");
            }
        });
        target.mobNbTv = (TextView) Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
        View dateEditView = Utils.findRequiredView(source, R.id.dateEditIv, "field 'dateEditIv' and method 'onDateEditClicked'");
        ImageView dateEditIv = (ImageView) Utils.castView(dateEditView, R.id.dateEditIv, "field 'dateEditIv'", ImageView.class);
        dateEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based to match
                // DatePickerDialog; for example, 1 December yields month 11, and the picker opens
                // on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                // The picked date goes only to target.dateSetListener, read when the icon is
                // tapped; currentDateTv is not touched here.
                DatePickerDialog dialog = new DatePickerDialog(target.getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, target.dateSetListener, year, month, day);
                // A transparent window background leaves only the Holo dialog theme's own frame
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        // sampleCustomerImg is bound to the sample_supplier_img id, the same id the purchase
        // screen uses for its supplier image.
        target.sampleCustomerImg = (CircleImageView) Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
        ImageView imageView2 = (ImageView) Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        LinearLayout linearLayout2 = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        LinearLayout linearLayout5 = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
        ImageView closeIv = (ImageView) Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
        LinearLayout headerLay = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.headerLay, "field 'headerLay'", LinearLayout.class);
        RecyclerView itemsRv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.itemsRv, "field 'itemsRv'", RecyclerView.class);
        LinearLayout rvLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.rvLayout, "field 'rvLayout'", LinearLayout.class);
        LinearLayout addItemIv = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.addItemIv, "field 'addItemIv'", LinearLayout.class);
        ConstraintLayout conId = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
        // Found as a View so the listener and the MaterialButton field share one reference.
        View reportView = Utils.findRequiredView(source, R.id.reportBtn, "field 'reportBtn' and method 'onSaleReportClicked'");
        target.reportBtn = (MaterialButton) Utils.castView(reportView, R.id.reportBtn, "field 'reportBtn'", MaterialButton.class);
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each tap creates a fresh SalesReportFrag and passes it, with the fragment's
                // context, to AppUtils.replaceFragmentWithBackStack.
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new SalesReportFrag());
            }
        });
        target.llVoucher = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);

        target.customerNameTil = (TextInputLayout) Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = (TextInputLayout) Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = (TextInputLayout) Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
        target.animationView = (LottieAnimationView) Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.mainLay = (NestedScrollView) Utils.findRequiredViewAsType(source, R.id.mainLay, "field 'mainLay'", NestedScrollView.class);
        // Follows the same pattern as submitBtn; only the "with_invoice" argument passed in its
        // listener differs.
        View saveWithInvoiceView = Utils.findRequiredView(source, R.id.saveWithInvoiceBtn, "field 'saveWithInvoiceBtn' and method 'onSaveWithInvoiceClicked'");
        Button saveWithInvoiceBtn = (Button) Utils.castView(saveWithInvoiceView, R.id.saveWithInvoiceBtn, "field 'saveWithInvoiceBtn'", Button.class);
        saveWithInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkTotalAndShowDiscount("with_invoice");
            }
        });
    }

    /**
     * The body is empty, so the bound fields and click listeners remain after unbind returns.
     */
    @Override
    public void unbind() {

    }
}
