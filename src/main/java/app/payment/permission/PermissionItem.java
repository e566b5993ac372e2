package app.payment.permission;

/**
 * One module row of the user-permission editor with its four flags.
 */
public class PermissionItem {
    public String name;
    /**
     * PermissionAdapter writes these four flags to Firestore under the same names.
     */
    public boolean create,update,delete,view;

    public PermissionItem(String name, boolean create, boolean update, boolean delete, boolean view) {
        this.name = name;
        this.create = create;
        this.update = update;
        this.delete = delete;
        this.view = view;
    }
}
