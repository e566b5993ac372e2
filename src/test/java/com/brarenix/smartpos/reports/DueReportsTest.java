package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;

import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.reports.PayableDueReportFrag;
import com.brarenix.smartpos.seller.reports.RecDueReportFrag;
import java.util.Arrays;
import org.junit.Test;

public class DueReportsTest extends ReportsTestBase {

  @Test
  public void receivableDueReportListsWhatEachCustomerOwes() throws Exception {
    sellerDashboard();
    stored("customers", "customers",
        new CustomerModel(1, "Rahim", "01911000001", 500, 0, "Dhaka"),
        new CustomerModel(2, "Karim", "01911000002", -50, 0, "Khulna"));
    openReport(4);
    RecDueReportFrag report = shown(RecDueReportFrag.class);
    assertEquals(Arrays.asList("Rahim|500.0|0", "Karim|0|-50.0"), rows(report.salesLv));
  }

  @Test
  public void payableDueReportListsWhatIsOwedToEachSupplier() throws Exception {
    sellerDashboard();
    stored("suppliers", "suppliers",
        new SupplierModel(1, "Karim Traders", "01911000001", 1000, 0, "Dhaka"),
        new SupplierModel(2, "Nabil Traders", "01911000002", -200, 0, "Khulna"));
    openReport(5);
    PayableDueReportFrag report = shown(PayableDueReportFrag.class);
    assertEquals(Arrays.asList("Karim Traders|1000.0|0", "Nabil Traders|0|-200.0"), rows(report.salesLv));
  }
}
