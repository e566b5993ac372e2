/*
 * Six shared string constants naming stored data: auth, products, categories and the
 * chart-of-account lists, so every reader and writer uses the same spelling.
 */
package app.nav;

/**
 * Firestore collection and field names.
 */
public class CacheKeys {
    public static final String authKey = "auth";
    public static final String chartOfAccountsKey = "chart_of_ac";
    public static final String incomeCoaListKey = "income_coa_list";
    public static final String expenseCoaListKey = "expense_coa_list";
    public static final String productsKey = "products";
    public static final String categoriesKey = "categories";
}
