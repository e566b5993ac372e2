package com.brarenix.smartpos.purchase;

import static org.junit.Assert.assertNotNull;

import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shop's records as the app stores them in Firestore (suppliers, products), and reading them back. */
public abstract class ShopTestBase extends AppTestBase {
  public static final String SHOP = "+88" + SELLER_MOBILE;

  /** A supplier as SupplierAddFrag stores it: next id, opening due = due. */
  public static void storedSupplier(int id, String name, String mobile, double due, String address) {
    Map<String, Object> fields = new HashMap<>();
    fields.put("supplier_count", id);
    fields.put("suppliers", FieldValue.arrayUnion(new SupplierModel(id, name, mobile, due, due, address)));
    FirebaseFirestore.getInstance().collection("suppliers").document(SHOP).set(fields, SetOptions.merge());
  }

  /** A product in category 1 "Grocery", as OnlineAddEditProductFrag stores it (stock = opening quantity). */
  public static OnlineProductModel storedProduct(int id, String name, double buy, double sell, double opening, double alert) {
    OnlineProductModel product = new OnlineProductModel(id, "", 10000 + id, name, "Kg", buy, sell, 1, opening, alert, 1, opening);
    Map<String, Object> fields = new HashMap<>();
    fields.put("last_product_id", id);
    fields.put("last_product_code", 10000 + id);
    fields.put("last_cat_id", 1);
    fields.put("categories", FieldValue.arrayUnion(new GetIdModel(1, "Grocery")));
    fields.put("products", FieldValue.arrayUnion(product));
    FirebaseFirestore.getInstance().collection("products").document(SHOP).set(fields, SetOptions.merge());
    return product;
  }

  /** The text of a view of a list row. */
  public static String text(android.view.View row, int id) {
    return ((android.widget.TextView) row.findViewById(id)).getText().toString();
  }

  /** The only row's first column of a query of the app's local database, as "rows:value". */
  public static String one(String sql) {
    try (android.database.Cursor cursor = new app.db.dao.helper.DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
      cursor.moveToFirst();
      return cursor.getCount() + ":" + (cursor.getType(0) == android.database.Cursor.FIELD_TYPE_FLOAT ? String.valueOf(cursor.getDouble(0)) : cursor.getString(0));
    }
  }
}
