package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the report and ledger tests (jobs 43-53), on a phone-sized screen that fits their lists. */
@Config(qualifiers = "w411dp-h891dp")
abstract class ReportsTestBase extends AppTestBase {
  static final String OWNER = "+88" + SELLER_MOBILE;

  /** Opens the reports menu from the drawer and taps the report at the given row. */
  void openReport(int row) {
    openDrawerItem(R.id.reports);
    tapRow(shown(ReportsMainFrag.class).allReportsRv, row);
  }

  /** Records that other jobs (sale, purchase, collection ...) leave in the shop's Firestore document. */
  static void stored(String collection, String field, Object... items) {
    FirebaseFirestore.getInstance().collection(collection).document(OWNER)
        .set(Collections.singletonMap(field, new ArrayList<>(Arrays.asList(items))), SetOptions.merge());
  }

  /** The entry of a stored list whose key has the value. */
  static Map<String, Object> entry(String collection, String field, String key, Object value) {
    for (Map<String, Object> item : list(collection, field)) {
      if (value.equals(item.get(key))) return item;
    }
    throw new AssertionError("no " + field + " entry with " + key + " " + value);
  }

  /** The texts of each row of a list, the row's text views joined by "|". */
  static List<String> rows(ViewGroup list) {
    idle();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(texts(list.getChildAt(i)));
    }
    return rows;
  }

  /** The texts of each row of a recycler list, scrolling it as a user does. */
  static List<String> rows(RecyclerView list) {
    idle();
    List<String> rows = new ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      idle();
      rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
    }
    return rows;
  }

  static String texts(View view) {
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder all = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        String text = texts(((ViewGroup) view).getChildAt(i));
        if (!text.isEmpty()) all.append(all.length() == 0 ? "" : "|").append(text);
      }
    }
    return all.toString();
  }

  /** Taps a date field and sets the date in the picker it opens (month from 1). */
  static void pickDate(View field, int year, int month, int day) {
    click(field);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month - 1, day);
    click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
  }

  static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("no dialog shown", dialog != null && dialog.isShowing());
    return dialog;
  }
}
