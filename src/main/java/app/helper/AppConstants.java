/*
 * Currency code text, kept as a mutable static any code may reassign.
 */
package app.helper;

public class AppConstants {
    public static String currency = "BDT";
}
