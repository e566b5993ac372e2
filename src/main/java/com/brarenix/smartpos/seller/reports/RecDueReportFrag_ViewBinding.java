/*
 * Fills RecDueReportFrag.salesLv from the inflated view by its R.id.salesLv. unbind does nothing,
 * so the field keeps its view after unbinding.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class RecDueReportFrag_ViewBinding implements Unbinder
{
    public RecDueReportFrag_ViewBinding(RecDueReportFrag target, View source)
    {
        target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    }

    @Override
    public void unbind()
    {
    }
}
