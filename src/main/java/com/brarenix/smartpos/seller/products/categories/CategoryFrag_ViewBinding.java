/*
 * Looks up the three category tiles in the inflated layout and sends clicks on each to
 * CategoryFrag.onViewClicked, which tells them apart by view id. Only llAddChart is kept on the
 * fragment, so it is the only field that unbind clears.
 */
package com.brarenix.smartpos.seller.products.categories;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class CategoryFrag_ViewBinding implements Unbinder {
  private CategoryFrag target;

  public CategoryFrag_ViewBinding(CategoryFrag target, View source) {
    this.target = target;
    View view1;
    view1 = Utils.findRequiredView(source, R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
    target.llAddChart = Utils.castView(view1, R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
    // ButterKnife's DebouncingOnClickListener ignores a click that follows a handled one too
    // closely, so a quick double tap does not navigate twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2;
    view2 = Utils.findRequiredView(source, R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
    // llEditChart and llViewChart are cast only to check their type and are not stored.
    LinearLayout llEditChart = Utils.castView(view2, R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
    LinearLayout llViewChart = Utils.castView(view3, R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }


  /**
   * A second call throws because target is already null. The click listeners remain on the views
   * after unbind.
   */
  @Override
  public void unbind() {
    CategoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddChart = null;
  }
}
