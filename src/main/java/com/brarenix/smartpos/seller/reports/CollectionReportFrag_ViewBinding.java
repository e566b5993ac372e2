/*
 * Binds CollectionReportFrag's toolbar and RecyclerView from the inflated layout and makes the
 * search_img image open CollectionReportSearchFragment with a back-stack entry; unbind clears the
 * two fields.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;

public class CollectionReportFrag_ViewBinding implements Unbinder {
  private CollectionReportFrag target;
  /**
   * The findRequired calls throw if an id is absent from the layout or has the wrong view type, so
   * the layout must contain toolbar, recyclerview_id and search_img.
   */
  public CollectionReportFrag_ViewBinding(final CollectionReportFrag target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_img, "field 'printer' and method 'onViewClicked'");
    ImageView printer = Utils.castView(view, R.id.search_img, "field 'printer'", ImageView.class);
    // DebouncingOnClickListener ignores clicks that come too close together, so one tap adds only
    // one back-stack entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.replaceFragmentWithBackStack(target.getContext(), new CollectionReportSearchFragment());
      }
    });
  }

  @Override
  public void unbind() {
    CollectionReportFrag target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerviewId = null;
  }
}
