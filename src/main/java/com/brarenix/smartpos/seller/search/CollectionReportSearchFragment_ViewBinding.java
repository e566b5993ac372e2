/*
 * Binds the fragment's views after inflation and releases them on unbind. The constructor finds
 * each required view by id, casts it to its type, and wires the print icon to a debounced click
 * that prints only when reportList has rows. unbind nulls the same fields and refuses a second
 * call.
 */
package com.brarenix.smartpos.seller.search;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.dmoral.toasty.Toasty;

public class CollectionReportSearchFragment_ViewBinding implements Unbinder {
  private CollectionReportSearchFragment target;
  public CollectionReportSearchFragment_ViewBinding(final CollectionReportSearchFragment target, View view) {
    this.target = target;
    target.selectUserTvId = Utils.findRequiredViewAsType(view, R.id.select_user_tv_id, "field 'selectUserTvId'", TextView.class);
    target.startDateTvId = Utils.findRequiredViewAsType(view, R.id.start_date_tv_id, "field 'startDateTvId'", TextView.class);
    target.endDateTvId = Utils.findRequiredViewAsType(view, R.id.end_date_tv_id, "field 'endDateTvId'", TextView.class);
    target.recyclerviewId = Utils.findRequiredViewAsType(view, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
    // The print image must exist in the layout; findRequiredView throws otherwise, naming the
    // field in its message.
    View view1 = Utils.findRequiredView(view, R.id.print_img, "field 'printImg' and method 'onViewClicked'");
    ImageView printImg = Utils.castView(view1, R.id.print_img, "field 'printImg'", ImageView.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.reportList.size() == 0) {
          Toasty.error(target.getContext(), "No data found to print", Toast.LENGTH_SHORT).show();
        } else {
          try {
            target.printReport();
          } catch (Exception e) {
            Log.d("pdf_error", "pdf generate error occured: " + e.getMessage());
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    CollectionReportSearchFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectUserTvId = null;
    target.startDateTvId = null;
    target.endDateTvId = null;
    target.recyclerviewId = null;
  }
}
