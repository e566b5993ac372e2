package com.brarenix.smartpos.seller.search;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.b;
import f.b.c;

import j.a.a.e_2;

/**
 * Binds the views and wires the print icon for the fragment.
 */
public class CollectionReportSearchFragment_ViewBinding implements Unbinder {
  public CollectionReportSearchFragment_ViewBinding(final CollectionReportSearchFragment target, View view) {
    target.selectUserTvId = c.c(view, R.id.select_user_tv_id, "field 'selectUserTvId'", TextView.class);
    target.startDateTvId = c.c(view, R.id.start_date_tv_id, "field 'startDateTvId'", TextView.class);
    target.endDateTvId = c.c(view, R.id.end_date_tv_id, "field 'endDateTvId'", TextView.class);
    target.recyclerviewId = c.c(view, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
    View view1 = c.b(view, R.id.print_img, "field 'printImg' and method 'onViewClicked'");
    ImageView printImg = c.a(view1, R.id.print_img, "field 'printImg'", ImageView.class);
    view1.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        // With no rows there is nothing to print, so a toast is shown and no PDF is made.
        if (target.reportList.size() == 0) {
          e_2.d(target.i(), "No data found to print", Toast.LENGTH_SHORT).show();
        } else {
          try {
            target.printReport();
          } catch (Exception e) {
            // Any failure while building, saving or printing the PDF is only logged; the user sees
            // no message.
            Log.d("pdf_error", "pdf generate error occured: " + e.getMessage());
          }
        }
      }
    });
  }
}
