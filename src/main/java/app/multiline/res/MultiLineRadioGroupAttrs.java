/*
 * Pairs a three-element int array with index constants 0, 1 and 2, which name the positions in
 * that array in order.
 */
package app.multiline.res;

public final class MultiLineRadioGroupAttrs {
    public static final int multi_line_radio_group_default_button = 0;
    public static final int multi_line_radio_group_max_in_row = 1;
    public static final int multi_line_radio_group_radio_buttons = 2;
    /**
     * Each index constant above must match this element's position, so reordering or inserting
     * elements means renumbering those constants.
     */
    public static final int[] multi_line_radio_group = {2130968856, 2130969261, 2130969464};
}
