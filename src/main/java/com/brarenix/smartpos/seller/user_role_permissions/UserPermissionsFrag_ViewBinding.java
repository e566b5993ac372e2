/*
 * Connects UserPermissionsFrag's three view fields to the inflated layout and releases them. The
 * constructor looks up each id and assigns the view to its field; unbind clears the fields and can
 * run only once.
 */
package com.brarenix.smartpos.seller.user_role_permissions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class UserPermissionsFrag_ViewBinding implements Unbinder {
    private UserPermissionsFrag target;
    /**
     * findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
     * names the field.
     */
    public UserPermissionsFrag_ViewBinding(UserPermissionsFrag userPermissionsFrag, View view) {
        this.target = userPermissionsFrag;
        userPermissionsFrag.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        userPermissionsFrag.permissionRecyclerviewId = Utils.findRequiredViewAsType(view, R.id.permission_recyclerview_id, "field 'permissionRecyclerviewId'", RecyclerView.class);
        userPermissionsFrag.toolbarTitleTvId = Utils.findRequiredViewAsType(view, R.id.toolbar_title_tv_id, "field 'toolbarTitleTvId'", TextView.class);
    }

    @Override
    public void unbind() {
        UserPermissionsFrag target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.permissionRecyclerviewId = null;
        target.toolbarTitleTvId = null;
    }
}
