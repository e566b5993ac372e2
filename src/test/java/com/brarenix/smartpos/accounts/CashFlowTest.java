package com.brarenix.smartpos.accounts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

/** Job 41: the cash-flow statement, from the bottom navigation's Cash tab. */
public class CashFlowTest extends AccountsTestBase {

  @Test
  public void cashTabShowsTheStatement() throws Exception {
    Map<String, Object> bill = ExpenseTest.opening(0);
    bill.put("date", "2024/01/02");
    bill.put("desc", "Electricity");
    bill.put("type", 4);
    bill.put("in", 0.0);
    bill.put("out", 120.0);
    bill.put("balance", 880.0);
    FirebaseFirestore.getInstance().collection("reports").document(OWNER)
        .set(Collections.singletonMap("cash_flow", Arrays.asList(ExpenseTest.opening(1000), bill)));
    sellerDashboard();
    click(withText(R.string.cash));

    ListView statement = shown(CashFlowFrag.class).salesLv;
    assertEquals(2, statement.getCount());
    View first = listRow(statement, 0);
    assertEquals("2024/01/01", text(first, R.id.sample_cash_flow_date));
    assertEquals("Opening", text(first, R.id.sample_cash_flow_desc));
    assertEquals("1000.0", text(first, R.id.sample_cash_flow_in));
    View second = listRow(statement, 1);
    assertEquals("Electricity", text(second, R.id.sample_cash_flow_desc));
    assertEquals("0.0", text(second, R.id.sample_cash_flow_in));
    assertEquals("120.0", text(second, R.id.sample_cash_flow_out));
    assertEquals("880.0", text(second, R.id.sample_cash_flow_balance));
  }
}
