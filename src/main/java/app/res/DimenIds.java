/*
 * Maps each dimension name to a fixed int identifier through a public static final field, so other
 * code can pass the name wherever a dimension id is wanted. Most fields get their values in their
 * own declarations and are compile-time constants. Twelve are declared without a value and
 * assigned in the static block at the end, which runs once when the class is first initialized.
 * Read in value order, the two groups interleave into runs of consecutive numbers: the static
 * block fills the gaps that the declared values leave, and larger jumps occur only between
 * families of names.
 */
package app.res;

/**
 * The class is final and holds only static fields, so nothing extends it and callers read every
 * value through the class name without creating an instance.
 */
public final class DimenIds {
    /**
     * From here to abc_text_size_title_material_toolbar the values cover 0x7f0702f8 through
     * 0x7f070345 with no gap once the static block is counted. This run stops at 0x7f070300, the
     * static block supplies 0x7f070301 and 0x7f070302, and the next declared value resumes at
     * 0x7f070303.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
    public static final int abc_action_bar_default_height_material = 0x7f0702fa;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
    public static final int abc_action_bar_elevation_material = 0x7f0702fd;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
    /**
     * Blank final: Java requires the static block to assign it exactly once before initialization
     * ends. Unlike the initialized fields it is not a constant expression, so javac does not
     * inline it into callers. It cannot serve as a switch case label or annotation value, and
     * reading it from another class triggers DimenIds initialization.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
    public static final int abc_action_button_min_height_material = 0x7f070305;
    public static final int abc_action_button_min_width_material = 0x7f070306;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
    public static final int abc_alert_dialog_button_dimen = 0x7f070309;
    public static final int abc_button_inset_horizontal_material = 0x7f07030a;
    public static final int abc_button_inset_vertical_material = 0x7f07030b;
    public static final int abc_button_padding_horizontal_material = 0x7f07030c;
    public static final int abc_button_padding_vertical_material = 0x7f07030d;
    /**
     * Another blank-final pair, assigned 0x7f07030e and 0x7f07030f in the static block, which
     * closes the gap between 0x7f07030d above and 0x7f070310 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f070310;
    public static final int abc_control_inset_material = 0x7f070311;
    public static final int abc_control_padding_material = 0x7f070312;
    public static final int abc_dialog_corner_radius_material = 0x7f070313;
    public static final int abc_dialog_fixed_height_major = 0x7f070314;
    public static final int abc_dialog_fixed_height_minor = 0x7f070315;
    public static final int abc_dialog_fixed_width_major = 0x7f070316;
    public static final int abc_dialog_fixed_width_minor = 0x7f070317;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
    public static final int abc_dialog_min_width_major = 0x7f07031a;
    public static final int abc_dialog_min_width_minor = 0x7f07031b;
    public static final int abc_dialog_padding_material = 0x7f07031c;
    public static final int abc_dialog_padding_top_material = 0x7f07031d;
    public static final int abc_dialog_title_divider_material = 0x7f07031e;
    public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
    public static final int abc_disabled_alpha_material_light = 0x7f070320;
    /**
     * These blank finals fill 0x7f070321 and 0x7f070322, between the alpha field ending at
     * 0x7f070320 and the padding field at 0x7f070323.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
    public static final int abc_edit_text_inset_top_material = 0x7f070326;
    public static final int abc_floating_window_z = 0x7f070327;
    public static final int abc_list_item_height_large_material = 0x7f070328;
    public static final int abc_list_item_height_material = 0x7f070329;
    public static final int abc_list_item_height_small_material = 0x7f07032a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
    public static final int abc_panel_menu_list_width = 0x7f07032c;
    public static final int abc_progress_bar_height_material = 0x7f07032d;
    /**
     * The static block gives these two 0x7f07032e and 0x7f07032f, and the seekbar field that
     * follows continues at 0x7f070330.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f070330;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
    public static final int abc_select_dialog_padding_start_material = 0x7f070332;
    public static final int abc_switch_padding = 0x7f070333;
    public static final int abc_text_size_body_1_material = 0x7f070334;
    public static final int abc_text_size_body_2_material = 0x7f070335;
    public static final int abc_text_size_button_material = 0x7f070336;
    public static final int abc_text_size_caption_material = 0x7f070337;
    public static final int abc_text_size_display_1_material = 0x7f070338;
    public static final int abc_text_size_display_2_material = 0x7f070339;
    public static final int abc_text_size_display_3_material = 0x7f07033a;
    public static final int abc_text_size_display_4_material = 0x7f07033b;
    public static final int abc_text_size_headline_material = 0x7f07033c;
    public static final int abc_text_size_large_material = 0x7f07033d;
    public static final int abc_text_size_medium_material = 0x7f07033e;
    public static final int abc_text_size_menu_header_material = 0x7f07033f;
    public static final int abc_text_size_menu_material = 0x7f070340;
    public static final int abc_text_size_small_material = 0x7f070341;
    public static final int abc_text_size_subhead_material = 0x7f070342;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
    public static final int abc_text_size_title_material = 0x7f070344;
    public static final int abc_text_size_title_material_toolbar = 0x7f070345;
    /**
     * Values jump here from 0x7f070345 to 0x7f07037c, leaving numbers unused in this class; the
     * seven compat_ fields then run consecutively to 0x7f070382.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07037c;
    public static final int compat_button_inset_vertical_material = 0x7f07037d;
    public static final int compat_button_padding_horizontal_material = 0x7f07037e;
    public static final int compat_button_padding_vertical_material = 0x7f07037f;
    public static final int compat_control_corner_material = 0x7f070380;
    public static final int compat_notification_large_icon_max_height = 0x7f070381;
    public static final int compat_notification_large_icon_max_width = 0x7f070382;
    /**
     * Another jump, to 0x7f0703bb and 0x7f0703bc, then on to 0x7f0703c4 for the seven highlight
     * and hint fields, which run consecutively to 0x7f0703ca.
     */
    public static final int disabled_alpha_material_dark = 0x7f0703bb;
    public static final int disabled_alpha_material_light = 0x7f0703bc;
    public static final int highlight_alpha_material_colored = 0x7f0703c4;
    public static final int highlight_alpha_material_dark = 0x7f0703c5;
    public static final int highlight_alpha_material_light = 0x7f0703c6;
    public static final int hint_alpha_material_dark = 0x7f0703c7;
    public static final int hint_alpha_material_light = 0x7f0703c8;
    public static final int hint_pressed_alpha_material_dark = 0x7f0703c9;
    public static final int hint_pressed_alpha_material_light = 0x7f0703ca;
    /**
     * The fifteen notification fields run consecutively from 0x7f070489 to 0x7f070497, and all of
     * them are set in their declarations.
     */
    public static final int notification_action_icon_size = 0x7f070489;
    public static final int notification_action_text_size = 0x7f07048a;
    public static final int notification_big_circle_margin = 0x7f07048b;
    public static final int notification_content_margin_start = 0x7f07048c;
    public static final int notification_large_icon_height = 0x7f07048d;
    public static final int notification_large_icon_width = 0x7f07048e;
    public static final int notification_main_column_padding_top = 0x7f07048f;
    public static final int notification_media_narrow_margin = 0x7f070490;
    public static final int notification_right_icon_size = 0x7f070491;
    public static final int notification_right_side_padding_top = 0x7f070492;
    public static final int notification_small_icon_background_padding = 0x7f070493;
    public static final int notification_small_icon_size_as_large = 0x7f070494;
    public static final int notification_subtext_size = 0x7f070495;
    public static final int notification_top_pad = 0x7f070496;
    public static final int notification_top_pad_large_text = 0x7f070497;
    /**
     * The tooltip family spans 0x7f0704b9 to 0x7f0704c0. The four initialized fields take
     * 0x7f0704b9, 0x7f0704ba, 0x7f0704bb and 0x7f0704be, and the four blank finals take the
     * remaining numbers from the static block.
     */
    public static final int tooltip_corner_radius = 0x7f0704b9;
    public static final int tooltip_horizontal_padding = 0x7f0704ba;
    public static final int tooltip_margin = 0x7f0704bb;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7f0704be;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, top to bottom, during class initialization, and each line assigns one of the
        // twelve blank finals declared above. Java rejects the class at compile time if any of
        // them is left unassigned or assigned twice. Because these values are not inlined, editing
        // one here reaches callers without recompiling them, whereas editing an initialized field
        // reaches callers only once they are rebuilt.
        abc_action_bar_stacked_max_height = 0x7f070301;
        abc_action_bar_stacked_tab_max_width = 0x7f070302;
        abc_cascading_menus_min_smallest_width = 0x7f07030e;
        abc_config_prefDialogWidth = 0x7f07030f;
        abc_dropdownitem_icon_width = 0x7f070321;
        abc_dropdownitem_text_padding_left = 0x7f070322;
        abc_search_view_preferred_height = 0x7f07032e;
        abc_search_view_preferred_width = 0x7f07032f;
        // Four tooltip values slot in around tooltip_vertical_padding at 0x7f0704be: 0x7f0704bc
        // and 0x7f0704bd before it, and 0x7f0704bf and 0x7f0704c0 after it.
        tooltip_precise_anchor_extra_offset = 0x7f0704bc;
        tooltip_precise_anchor_threshold = 0x7f0704bd;
        tooltip_y_offset_non_touch = 0x7f0704bf;
        tooltip_y_offset_touch = 0x7f0704c0;
    }
}
