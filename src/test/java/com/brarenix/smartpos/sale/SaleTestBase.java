package com.brarenix.smartpos.sale;

import com.brarenix.smartpos.AppTestBase;
import org.robolectric.annotation.Config;

/** The sale and customer jobs, on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
public abstract class SaleTestBase extends AppTestBase {
  public static final String UID = "+88" + SELLER_MOBILE;
}
