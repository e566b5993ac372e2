/*
 * Static helpers the screens share for text fields, dialog views, report rows, ContentValues and
 * row inserts. Several methods are plain aliases that pass their arguments on unchanged. In many
 * of them a value comes before its key, so callers must match each signature's order exactly.
 */
package common.helper;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.common.model.AllReportsRvModel;

import app.db.dao.helper.DatabaseHelper;

import java.util.ArrayList;

/**
 * Small shared steps of the screens: reading a text field, looking up a dialog view, filling
 * ContentValues and inserting a row. Arguments keep the order the callers pass them in.
 */
public class SqlHelper {

    /**
     * Reads the field's current text as a String. getInputText and getText return the same result.
     */
    public static String getTextValue(TextInputLayout inputLayout) {
        return inputLayout.getEditText().getText().toString();
    }

    public static String getInputText(TextInputLayout inputLayout) {
        return getTextValue(inputLayout);
    }

    public static String getText(TextInputLayout inputLayout) {
        return getTextValue(inputLayout);
    }

    /**
     * Only dialog and id are used; the first int and the window are ignored.
     */
    public static View findDialogView(int unused, Window window, Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    public static View findView(int unused, Window window, Dialog dialog, int id) {
        return findDialogView(unused, window, dialog, id);
    }

    /**
     * The builder keeps what was appended before. Calling with "a" and then "b" shows "ab".
     */
    public static void setBuilderText(StringBuilder builder, String text, TextView textView) {
        builder.append(text);
        textView.setText(builder.toString());
    }

    public static void setTextFrom(StringBuilder builder, String text, TextView textView) {
        setBuilderText(builder, text, textView);
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView textView) {
        setBuilderText(builder, text, textView);
    }

    public static void addReport(int image, String name, ArrayList<AllReportsRvModel> reports) {
        reports.add(new AllReportsRvModel(image, name));
    }

    /**
     * Each call builds a fresh set of two string entries. If both keys are equal, the second value
     * wins.
     */
    public static ContentValues valuesOf(String key1, String value1, String key2, String value2) {
        ContentValues values = new ContentValues();
        values.put(key1, value1);
        values.put(key2, value2);
        return values;
    }

    public static ContentValues newValues(String key1, String value1, String key2, String value2) {
        return valuesOf(key1, value1, key2, value2);
    }

    /**
     * Each value comes before its key. For example, (2, v, "type", 5, "in", 10.0, "bal") stores
     * type=2, in=5 and bal=10.0.
     */
    public static void putTypeAndIn(int value1, ContentValues values, String key1, int value2, String key2, double value3, String key3) {
        values.put(key1, value1);
        values.put(key2, value2);
        values.put(key3, value3);
    }

    public static void putTwoIntsAndDouble(int value1, ContentValues values, String key1, int value2, String key2, double value3, String key3) {
        putTypeAndIn(value1, values, key1, value2, key2, value3, key3);
    }

    /**
     * The order is value then key for both pairs: (3.5, v, "out", 1.0, "bal") stores out=3.5 and
     * bal=1.0.
     */
    public static void putOutAndBalance(double value1, ContentValues values, String key1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    public static void putTwoDoubles(double value1, ContentValues values, String key1, double value2, String key2) {
        putOutAndBalance(value1, values, key1, value2, key2);
    }

    /**
     * Unlike its neighbours, the first pair is key then value, and the second is value then key.
     */
    public static void putStringAndDouble(ContentValues values, String key1, String value1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    /**
     * insert returns the new row id, or -1 on failure. The helper is closed right after, so the
     * caller must not reuse db.
     */
    public static Long insertRow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values, DatabaseHelper helper) {
        Long id = db.insert(table, nullColumnHack, values);
        helper.close();
        return id;
    }

    public static Long insertReturningId(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values, DatabaseHelper helper) {
        return insertRow(db, table, nullColumnHack, values, helper);
    }
}
