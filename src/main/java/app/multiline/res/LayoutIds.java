/*
 * Three named int compile-time constants, which Java inlines into every class that reads them.
 */
package app.multiline.res;

public final class LayoutIds {
    public static final int radio_button = 2131558634;
    public static final int table_layout = 2131558670;
    public static final int table_row = 2131558671;
}
