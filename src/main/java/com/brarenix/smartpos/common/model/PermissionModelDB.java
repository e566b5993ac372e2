/*
 * Holds one permission entry for a user, identified by user_name and user_phone, with a permission
 * name and four access values for create, update, delete and view. All seven fields are Strings,
 * including the four access values, so their meaning rests on whatever text callers store; nothing
 * here maps them to booleans.
 */
package com.brarenix.smartpos.common.model;

public class PermissionModelDB {
    public String user_name, user_phone,permission_name;
    public String create, update, delete, view;

    public PermissionModelDB() {
    }

    public PermissionModelDB(String user_name, String user_phone, String permission_name,
            String create, String update, String delete, String view) {
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.permission_name = permission_name;
        this.create = create;
        this.update = update;
        this.delete = delete;
        this.view = view;
    }

    public String getPermission_name() {
        return permission_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    /**
     * Despite the is prefix, these getters return the stored String, not a boolean. A test like if
     * (m.isCreate()) won't compile, so callers must compare the text instead.
     */
    public String isCreate() {
        return create;
    }

    public String isDelete() {
        return delete;
    }

    public String isUpdate() {
        return update;
    }

    public String isView() {
        return view;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public void setPermission_name(String permission_name) {
        this.permission_name = permission_name;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setView(String view) {
        this.view = view;
    }
}
