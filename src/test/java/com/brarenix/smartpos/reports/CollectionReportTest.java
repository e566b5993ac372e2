package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.reports.CollectionReportFrag;
import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;
import com.brarenix.smartpos.print.ShadowPdfDocument;
import com.brarenix.smartpos.print.ShadowPrintManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class CollectionReportTest extends ReportsTestBase {
  static final String TODAY = app.nav.AppUtils.getCurrentDate();

  void customersAndCollections() {
    stored("customers", "customers",
        new CustomerModel(1, "Rahim", "01911000001", 300, 0, "Dhaka"),
        new CustomerModel(2, "Karim", "01911000002", 100, 0, "Khulna"));
    stored("reports", "cash_flow",
        new CashFlowModel(TODAY, "Collection", 1, 6, 200, 0, 200, "41", 1),
        new CashFlowModel(TODAY, "Sale", 1, 1, 90, 0, 290, "SDTX_3", 2),
        new CashFlowModel("2026/02/10", "Collection", 1, 6, 50, 0, 340, "42", 2),
        new CashFlowModel("2026/02/12", "Collection", 1, 6, 70, 0, 410, "43", 1));
  }

  @Test
  public void todaysCollectionsWithTheirCustomers() throws Exception {
    sellerDashboard();
    customersAndCollections();
    openReport(9);
    CollectionReportFrag report = shown(CollectionReportFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Rahim|Collection|200.0|1.0"), rows(report.recyclerviewId));
  }

  @Test
  @Config(shadows = {ShadowPdfDocument.class, ShadowPrintManager.class})
  public void searchCollectionsOfACustomerAndPrintThem() throws Exception {
    sellerDashboard();
    customersAndCollections();
    openReport(9);
    click(view(R.id.search_img));
    CollectionReportSearchFragment search = shown(CollectionReportSearchFragment.class);
    click(search.selectUserRl);
    tapRow((RecyclerView) inDialog(R.id.recyclerview_id), 0);
    assertEquals("Rahim", search.selectUserTvId.getText().toString());
    assertEquals(Arrays.asList(TODAY + "|Rahim|Collection|200.0|1.0", "2026/02/12|Rahim|Collection|70.0|1.0"), rows(search.recyclerviewId));
    pickDate(search.startDateRl, 2026, 2, 1);
    pickDate(search.endDateRl, 2026, 2, 28);
    assertEquals(Arrays.asList("2026/02/12|Rahim|Collection|70.0|1.0"), rows(search.recyclerviewId));

    click(view(R.id.print_img));
    File[] pdfs = new File(Environment.getExternalStorageDirectory(), "Smart Dokani").listFiles();
    assertEquals(1, pdfs.length);
    assertTrue(pdfs[0].getName(), pdfs[0].getName().matches("Smart Dokanicollection\\d+\\.pdf"));
    assertEquals("File Saved on " + pdfs[0].getPath(), toast());
    byte[] pdf = Files.readAllBytes(pdfs[0].toPath());
    String text = new String(pdf, StandardCharsets.ISO_8859_1);
    for (String shown : new String[] {"(Rahim Store)", "(Collection Report)", "(Rahim)", "(2026/02/12)", "(1.0)", "(Collection)", "(70.00)"}) {
      assertTrue(shown, text.contains(shown));
    }
    assertEquals(1, ShadowPrintManager.jobs.size());
    assertArrayEquals(pdf, ShadowPrintManager.jobs.get(0).spool(current.getCacheDir()));
  }

  @Test
  public void searchWithNothingFoundHasNothingToPrint() throws Exception {
    sellerDashboard();
    customersAndCollections();
    openReport(9);
    click(view(R.id.search_img));
    CollectionReportSearchFragment search = shown(CollectionReportSearchFragment.class);
    click(view(R.id.print_img));
    assertEquals("No data found to print", toast());
    pickDate(search.startDateRl, 2026, 3, 1);
    pickDate(search.endDateRl, 2026, 3, 31);
    click(search.selectUserRl);
    tapRow((RecyclerView) inDialog(R.id.recyclerview_id), 1);
    assertEquals("No data found", toast());
    assertEquals(0, rows(search.recyclerviewId).size());
  }
}
