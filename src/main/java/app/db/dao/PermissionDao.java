/*
 * Reads the per-user permission rows in user_permission_table and answers whether a named
 * permission is granted. getPermissions opens its own DatabaseHelper from the given Context, maps
 * every row to a PermissionModelDB and closes the helper. isAllowed builds on that list: an empty
 * table means full access, and otherwise the flags of the matching rows are OR-ed.
 */
package app.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.helper.DatabaseHelper;
import com.brarenix.smartpos.common.model.PermissionModelDB;

import java.util.ArrayList;

public class PermissionDao {
    public SQLiteDatabase db;
    public DatabaseHelper dbHelper;

    /**
     * The helper built here is kept on the instance, but the static methods below ignore it and
     * create their own from the Context they receive.
     */
    public PermissionDao(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }
    public static ArrayList<PermissionModelDB> getPermissions(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String selectAll = "SELECT * FROM user_permission_table";
        Cursor cursor = db.rawQuery(selectAll, null);
        // The list stays null only when rawQuery yields no cursor; an empty table gives an empty
        // list, which isAllowed treats the same as null.
        ArrayList<PermissionModelDB> permissionList=null;
        if (cursor != null ) {
            permissionList=new ArrayList<>();
            while (cursor.moveToNext()){
                String user_name = cursor.getString(cursor.getColumnIndex("_user_name"));
                String user_phone = cursor.getString(cursor.getColumnIndex("_user_phone"));
                String permission_name = cursor.getString(cursor.getColumnIndex("_permission_name"));
                String create_permission = cursor.getString(cursor.getColumnIndex("_create"));
                String update_permission = cursor.getString(cursor.getColumnIndex("_update"));
                String delete_permission = cursor.getString(cursor.getColumnIndex("_delete"));
                String view_permission = cursor.getString(cursor.getColumnIndex("_view"));
                permissionList.add(new PermissionModelDB(user_name,user_phone,permission_name,create_permission,update_permission,delete_permission,view_permission));
            }
            cursor.close();
        }
        helper.close();
        return permissionList;
    }

    // No rows (the owner) allows everything; else the named permission must grant create (or view).
    public static boolean isAllowed(Context context, String name, boolean create) {
        ArrayList<PermissionModelDB> list = getPermissions(context);
        if (list == null || list.isEmpty()) {
            return true;
        }
        boolean allowed = false;
        for (PermissionModelDB permission : list) {
            if (permission.getPermission_name().equals(name)) {
                // Flags are text, so only the exact string "true" grants. With several rows of the
                // same name, any one granting is enough: create flags "false" and "true" give
                // true.
                allowed |= (create ? permission.isCreate() : permission.isView()).equals("true");
            }
        }
        return allowed;
    }
}
