/*
 * Holds a flat table of named int constants and nothing else: no methods, no state and no logic
 * that connects the entries. Every field is public static final and set from a hex literal, so
 * each is a compile-time constant that the Java compiler copies into any class that reads it.
 * Changing a number here therefore does not reach callers that are already compiled until they are
 * rebuilt. All values share the upper sixteen bits 0x7f07 and rise from the top of the class to
 * the bottom, while the names run in character-code order. Runs of consecutive numbers are broken
 * by gaps, so a field's position in the class does not give its value.
 */
package app.res2;

/**
 * Declared final so it cannot be subclassed; it only groups the constants, and code reads them as
 * Dimen.name without ever needing an instance.
 */
public final class Dimen {
	/**
	 * First and lowest value in the table, 0x7f0702f8. The next seven fields count up by exactly
	 * one each, reaching 0x7f0702ff at abc_action_bar_overflow_padding_end_material.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0702f8;

	public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;

	public static final int abc_action_bar_default_height_material = 0x7f0702fa;

	public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;

	public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;

	public static final int abc_action_bar_elevation_material = 0x7f0702fd;

	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;

	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;

	/**
	 * The low byte wraps here and carries into the third byte: 0x7f0702ff plus one gives
	 * 0x7f070300. The value is still exactly one above the previous field, so the consecutive run
	 * that began at the top of the class is unbroken.
	 */
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;

	public static final int abc_action_bar_stacked_max_height = 0x7f070301;

	public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;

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

	public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;

	/**
	 * Mixed-case names such as this one still fit the ordering. "conf" sorts before "cont" by
	 * character code, so this entry at 0x7f07030f sits one below abc_control_corner_material at
	 * 0x7f070310.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f07030f;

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

	/**
	 * Despite the wording of its name, this field holds the int 0x7f07031f like every other entry,
	 * not a fractional amount. Nothing in this class turns it into any other kind of value, and
	 * the same holds for the other names below that mention alpha or spacing.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f07031f;

	public static final int abc_disabled_alpha_material_light = 0x7f070320;

	public static final int abc_dropdownitem_icon_width = 0x7f070321;

	public static final int abc_dropdownitem_text_padding_left = 0x7f070322;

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

	public static final int abc_search_view_preferred_height = 0x7f07032e;

	public static final int abc_search_view_preferred_width = 0x7f07032f;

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
	 * Ends the first unbroken run: 71 fields from 0x7f0702f8's successor block 0x7f070300 through
	 * 0x7f070346, each exactly one above the field before it, preceded by the eight values from
	 * 0x7f0702f8 to 0x7f0702ff, giving 79 consecutive values in all.
	 */
	public static final int action_bar_size = 0x7f070346;

	/**
	 * The numbering jumps here from 0x7f070346 to 0x7f07034b, a difference of five. The four
	 * numbers in between match no field of this class, so code that treats these constants as a
	 * dense range, or indexes an array by value minus the first value, would meet holes.
	 */
	public static final int appcompat_dialog_background_inset = 0x7f07034b;

	/**
	 * Another jump, from 0x7f07034b to 0x7f070379, a difference of 0x2e, which is 46, so 45
	 * numbers are skipped between these two neighbours.
	 */
	public static final int cardview_compat_inset_shadow = 0x7f070379;

	public static final int cardview_default_elevation = 0x7f07037a;

	public static final int cardview_default_radius = 0x7f07037b;

	/**
	 * Together with the three fields just above, this starts a block of ten consecutive values
	 * from 0x7f070379 to 0x7f070382 before the next gap.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f07037c;

	public static final int compat_button_inset_vertical_material = 0x7f07037d;

	public static final int compat_button_padding_horizontal_material = 0x7f07037e;

	public static final int compat_button_padding_vertical_material = 0x7f07037f;

	public static final int compat_control_corner_material = 0x7f070380;

	public static final int compat_notification_large_icon_max_height = 0x7f070381;

	public static final int compat_notification_large_icon_max_width = 0x7f070382;

	/**
	 * Stands alone between two gaps: 0x7f07038a is eight above 0x7f070382 and three below the
	 * 0x7f07038d that follows.
	 */
	public static final int default_dimension = 0x7f07038a;

	/**
	 * Opens a run of 48 consecutive values, 0x7f07038d through 0x7f0703bc, which also covers the
	 * two documented and undocumented tab text size fields further down.
	 */
	public static final int design_appbar_elevation = 0x7f07038d;

	/**
	 * Because every value in the class is distinct and each field is a compile-time constant, any
	 * subset of these fields can serve as case labels in one switch without a duplicate-label
	 * compile error. A new field that reused a number would break such a switch wherever both
	 * labels appear.
	 */
	public static final int design_bottom_navigation_active_item_max_width = 0x7f07038e;

	public static final int design_bottom_navigation_active_item_min_width = 0x7f07038f;

	public static final int design_bottom_navigation_active_text_size = 0x7f070390;

	public static final int design_bottom_navigation_elevation = 0x7f070391;

	public static final int design_bottom_navigation_height = 0x7f070392;

	public static final int design_bottom_navigation_icon_size = 0x7f070393;

	public static final int design_bottom_navigation_item_max_width = 0x7f070394;

	public static final int design_bottom_navigation_item_min_width = 0x7f070395;

	public static final int design_bottom_navigation_margin = 0x7f070396;

	public static final int design_bottom_navigation_shadow_height = 0x7f070397;

	public static final int design_bottom_navigation_text_size = 0x7f070398;

	public static final int design_bottom_sheet_elevation = 0x7f070399;

	public static final int design_bottom_sheet_modal_elevation = 0x7f07039a;

	public static final int design_bottom_sheet_peek_height_min = 0x7f07039b;

	public static final int design_fab_border_width = 0x7f07039c;

	public static final int design_fab_elevation = 0x7f07039d;

	public static final int design_fab_image_size = 0x7f07039e;

	public static final int design_fab_size_mini = 0x7f07039f;

	public static final int design_fab_size_normal = 0x7f0703a0;

	public static final int design_fab_translation_z_hovered_focused = 0x7f0703a1;

	public static final int design_fab_translation_z_pressed = 0x7f0703a2;

	public static final int design_navigation_elevation = 0x7f0703a3;

	public static final int design_navigation_icon_padding = 0x7f0703a4;

	public static final int design_navigation_icon_size = 0x7f0703a5;

	public static final int design_navigation_item_horizontal_padding = 0x7f0703a6;

	public static final int design_navigation_item_icon_padding = 0x7f0703a7;

	public static final int design_navigation_max_width = 0x7f0703a8;

	public static final int design_navigation_padding_bottom = 0x7f0703a9;

	public static final int design_navigation_separator_vertical_padding = 0x7f0703aa;

	public static final int design_snackbar_action_inline_max_width = 0x7f0703ab;

	public static final int design_snackbar_action_text_color_alpha = 0x7f0703ac;

	public static final int design_snackbar_background_corner_radius = 0x7f0703ad;

	public static final int design_snackbar_elevation = 0x7f0703ae;

	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0703af;

	public static final int design_snackbar_max_width = 0x7f0703b0;

	public static final int design_snackbar_min_width = 0x7f0703b1;

	public static final int design_snackbar_padding_horizontal = 0x7f0703b2;

	public static final int design_snackbar_padding_vertical = 0x7f0703b3;

	public static final int design_snackbar_padding_vertical_2lines = 0x7f0703b4;

	public static final int design_snackbar_text_size = 0x7f0703b5;

	public static final int design_tab_max_width = 0x7f0703b6;

	public static final int design_tab_scrollable_min_width = 0x7f0703b7;

	/**
	 * Default tab title text size.
	 */
	public static final int design_tab_text_size = 0x7f0703b8;

	/**
	 * Sorts directly after the documented field above because its name extends that name with a
	 * suffix, and its value 0x7f0703b9 is one above that field's 0x7f0703b8.
	 */
	public static final int design_tab_text_size_2line = 0x7f0703b9;

	public static final int design_textinput_caption_translate_y = 0x7f0703ba;

	public static final int disabled_alpha_material_dark = 0x7f0703bb;

	public static final int disabled_alpha_material_light = 0x7f0703bc;

	/**
	 * Gap of four: 0x7f0703bc to 0x7f0703c0 skips three numbers, then three fields follow one
	 * apart, ending at 0x7f0703c2.
	 */
	public static final int fastscroll_default_thickness = 0x7f0703c0;

	public static final int fastscroll_margin = 0x7f0703c1;

	public static final int fastscroll_minimum_range = 0x7f0703c2;

	/**
	 * Skips only 0x7f0703c3, then starts a run of seven values, 0x7f0703c4 through 0x7f0703ca,
	 * which ends at the last hint field.
	 */
	public static final int highlight_alpha_material_colored = 0x7f0703c4;

	public static final int highlight_alpha_material_dark = 0x7f0703c5;

	public static final int highlight_alpha_material_light = 0x7f0703c6;

	public static final int hint_alpha_material_dark = 0x7f0703c7;

	public static final int hint_alpha_material_light = 0x7f0703c8;

	public static final int hint_pressed_alpha_material_dark = 0x7f0703c9;

	public static final int hint_pressed_alpha_material_light = 0x7f0703ca;

	/**
	 * Jump of eight from 0x7f0703ca to 0x7f0703d2, skipping seven numbers; this field and the two
	 * after it take three consecutive values.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703d2;

	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703d3;

	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703d4;

	/**
	 * Skips three numbers after 0x7f0703d4; the five fields starting here run from 0x7f0703d8 to
	 * 0x7f0703dc.
	 */
	public static final int material_emphasis_disabled = 0x7f0703d8;

	public static final int material_emphasis_high_type = 0x7f0703d9;

	public static final int material_emphasis_medium = 0x7f0703da;

	public static final int material_text_view_test_line_height = 0x7f0703db;

	public static final int material_text_view_test_line_height_override = 0x7f0703dc;

	/**
	 * Skips eight numbers after 0x7f0703dc and then opens the longest run in the class: 163
	 * consecutive values from 0x7f0703e5 to 0x7f070487. That run passes through the documented
	 * dropdown elevation field further down without a break.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0703e5;

	public static final int mtrl_alert_dialog_background_inset_end = 0x7f0703e6;

	public static final int mtrl_alert_dialog_background_inset_start = 0x7f0703e7;

	public static final int mtrl_alert_dialog_background_inset_top = 0x7f0703e8;

	public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0703e9;

	public static final int mtrl_badge_horizontal_edge_offset = 0x7f0703ea;

	public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0703eb;

	public static final int mtrl_badge_radius = 0x7f0703ec;

	public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0703ed;

	public static final int mtrl_badge_text_size = 0x7f0703ee;

	public static final int mtrl_badge_with_text_radius = 0x7f0703ef;

	/**
	 * This name sorts before mtrl_bottomappbar_fab_bottom_margin because the capital O (character
	 * code 0x4F) comes before the underscore (0x5F). The values follow that same order, 0x7f0703f0
	 * then 0x7f0703f1.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703f0;

	public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0703f1;

	public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703f2;

	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703f3;

	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703f4;

	public static final int mtrl_bottomappbar_height = 0x7f0703f5;

	public static final int mtrl_btn_corner_radius = 0x7f0703f6;

	public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703f7;

	public static final int mtrl_btn_disabled_elevation = 0x7f0703f8;

	public static final int mtrl_btn_disabled_z = 0x7f0703f9;

	public static final int mtrl_btn_elevation = 0x7f0703fa;

	public static final int mtrl_btn_focused_z = 0x7f0703fb;

	public static final int mtrl_btn_hovered_z = 0x7f0703fc;

	public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703fd;

	public static final int mtrl_btn_icon_padding = 0x7f0703fe;

	public static final int mtrl_btn_inset = 0x7f0703ff;

	public static final int mtrl_btn_letter_spacing = 0x7f070400;

	public static final int mtrl_btn_padding_bottom = 0x7f070401;

	public static final int mtrl_btn_padding_left = 0x7f070402;

	public static final int mtrl_btn_padding_right = 0x7f070403;

	public static final int mtrl_btn_padding_top = 0x7f070404;

	public static final int mtrl_btn_pressed_z = 0x7f070405;

	public static final int mtrl_btn_stroke_size = 0x7f070406;

	public static final int mtrl_btn_text_btn_icon_padding = 0x7f070407;

	public static final int mtrl_btn_text_btn_padding_left = 0x7f070408;

	public static final int mtrl_btn_text_btn_padding_right = 0x7f070409;

	public static final int mtrl_btn_text_size = 0x7f07040a;

	public static final int mtrl_btn_z = 0x7f07040b;

	/**
	 * The calendar-prefixed fields form one contiguous block of 41 values, 0x7f07040c through
	 * 0x7f070434, because their shared prefix keeps them adjacent in name order.
	 */
	public static final int mtrl_calendar_action_height = 0x7f07040c;

	public static final int mtrl_calendar_action_padding = 0x7f07040d;

	public static final int mtrl_calendar_bottom_padding = 0x7f07040e;

	public static final int mtrl_calendar_content_padding = 0x7f07040f;

	public static final int mtrl_calendar_day_corner = 0x7f070410;

	public static final int mtrl_calendar_day_height = 0x7f070411;

	public static final int mtrl_calendar_day_horizontal_padding = 0x7f070412;

	public static final int mtrl_calendar_day_today_stroke = 0x7f070413;

	public static final int mtrl_calendar_day_vertical_padding = 0x7f070414;

	public static final int mtrl_calendar_day_width = 0x7f070415;

	public static final int mtrl_calendar_days_of_week_height = 0x7f070416;

	public static final int mtrl_calendar_dialog_background_inset = 0x7f070417;

	public static final int mtrl_calendar_header_content_padding = 0x7f070418;

	public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070419;

	public static final int mtrl_calendar_header_divider_thickness = 0x7f07041a;

	public static final int mtrl_calendar_header_height = 0x7f07041b;

	public static final int mtrl_calendar_header_height_fullscreen = 0x7f07041c;

	public static final int mtrl_calendar_header_selection_line_height = 0x7f07041d;

	public static final int mtrl_calendar_header_text_padding = 0x7f07041e;

	public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07041f;

	public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070420;

	public static final int mtrl_calendar_landscape_header_width = 0x7f070421;

	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070422;

	public static final int mtrl_calendar_month_horizontal_padding = 0x7f070423;

	public static final int mtrl_calendar_month_vertical_padding = 0x7f070424;

	public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070425;

	public static final int mtrl_calendar_navigation_height = 0x7f070426;

	public static final int mtrl_calendar_navigation_top_padding = 0x7f070427;

	public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070428;

	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070429;

	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07042a;

	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07042b;

	public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07042c;

	public static final int mtrl_calendar_text_input_padding_top = 0x7f07042d;

	public static final int mtrl_calendar_title_baseline_to_top = 0x7f07042e;

	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07042f;

	public static final int mtrl_calendar_year_corner = 0x7f070430;

	public static final int mtrl_calendar_year_height = 0x7f070431;

	public static final int mtrl_calendar_year_horizontal_padding = 0x7f070432;

	public static final int mtrl_calendar_year_vertical_padding = 0x7f070433;

	public static final int mtrl_calendar_year_width = 0x7f070434;

	public static final int mtrl_card_checked_icon_margin = 0x7f070435;

	public static final int mtrl_card_checked_icon_size = 0x7f070436;

	public static final int mtrl_card_corner_radius = 0x7f070437;

	public static final int mtrl_card_dragged_z = 0x7f070438;

	public static final int mtrl_card_elevation = 0x7f070439;

	public static final int mtrl_card_spacing = 0x7f07043a;

	public static final int mtrl_chip_pressed_translation_z = 0x7f07043b;

	public static final int mtrl_chip_text_size = 0x7f07043c;

	public static final int mtrl_edittext_rectangle_top_offset = 0x7f07043d;

	/**
	 * Elevation of the drop down menu.
	 */
	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07043e;

	/**
	 * Continues the run straight after the documented field above: that one holds 0x7f07043e and
	 * this one 0x7f07043f.
	 */
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07043f;

	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070440;

	public static final int mtrl_extended_fab_bottom_padding = 0x7f070441;

	public static final int mtrl_extended_fab_corner_radius = 0x7f070442;

	public static final int mtrl_extended_fab_disabled_elevation = 0x7f070443;

	public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070444;

	public static final int mtrl_extended_fab_elevation = 0x7f070445;

	public static final int mtrl_extended_fab_end_padding = 0x7f070446;

	public static final int mtrl_extended_fab_end_padding_icon = 0x7f070447;

	public static final int mtrl_extended_fab_icon_size = 0x7f070448;

	public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070449;

	public static final int mtrl_extended_fab_min_height = 0x7f07044a;

	public static final int mtrl_extended_fab_min_width = 0x7f07044b;

	public static final int mtrl_extended_fab_start_padding = 0x7f07044c;

	public static final int mtrl_extended_fab_start_padding_icon = 0x7f07044d;

	public static final int mtrl_extended_fab_top_padding = 0x7f07044e;

	public static final int mtrl_extended_fab_translation_z_base = 0x7f07044f;

	public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070450;

	public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070451;

	public static final int mtrl_fab_elevation = 0x7f070452;

	public static final int mtrl_fab_min_touch_target = 0x7f070453;

	public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070454;

	public static final int mtrl_fab_translation_z_pressed = 0x7f070455;

	/**
	 * The four high-ripple fields take 0x7f070456 to 0x7f070459 with suffixes in the order
	 * default, focused, hovered, pressed. The four low-ripple fields repeat that order at
	 * 0x7f07045b to 0x7f07045e.
	 */
	public static final int mtrl_high_ripple_default_alpha = 0x7f070456;

	public static final int mtrl_high_ripple_focused_alpha = 0x7f070457;

	public static final int mtrl_high_ripple_hovered_alpha = 0x7f070458;

	public static final int mtrl_high_ripple_pressed_alpha = 0x7f070459;

	/**
	 * Lands between the two ripple groups at 0x7f07045a because "mtrl_la" sorts before "mtrl_lo",
	 * which is why the low group starts one number later than a simple block of eight would
	 * suggest.
	 */
	public static final int mtrl_large_touch_target = 0x7f07045a;

	public static final int mtrl_low_ripple_default_alpha = 0x7f07045b;

	public static final int mtrl_low_ripple_focused_alpha = 0x7f07045c;

	public static final int mtrl_low_ripple_hovered_alpha = 0x7f07045d;

	public static final int mtrl_low_ripple_pressed_alpha = 0x7f07045e;

	public static final int mtrl_min_touch_target_size = 0x7f07045f;

	public static final int mtrl_navigation_elevation = 0x7f070460;

	public static final int mtrl_navigation_item_horizontal_padding = 0x7f070461;

	public static final int mtrl_navigation_item_icon_padding = 0x7f070462;

	public static final int mtrl_navigation_item_icon_size = 0x7f070463;

	public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070464;

	public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070465;

	public static final int mtrl_shape_corner_size_large_component = 0x7f070466;

	public static final int mtrl_shape_corner_size_medium_component = 0x7f070467;

	public static final int mtrl_shape_corner_size_small_component = 0x7f070468;

	public static final int mtrl_slider_halo_radius = 0x7f070469;

	public static final int mtrl_slider_label_padding = 0x7f07046a;

	public static final int mtrl_slider_label_radius = 0x7f07046b;

	public static final int mtrl_slider_label_square_side = 0x7f07046c;

	public static final int mtrl_slider_thumb_elevation = 0x7f07046d;

	public static final int mtrl_slider_thumb_radius = 0x7f07046e;

	public static final int mtrl_slider_track_height = 0x7f07046f;

	public static final int mtrl_slider_track_side_padding = 0x7f070470;

	public static final int mtrl_slider_track_top = 0x7f070471;

	public static final int mtrl_slider_widget_height = 0x7f070472;

	public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070473;

	public static final int mtrl_snackbar_background_corner_radius = 0x7f070474;

	public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070475;

	public static final int mtrl_snackbar_margin = 0x7f070476;

	public static final int mtrl_switch_thumb_elevation = 0x7f070477;

	public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070478;

	public static final int mtrl_textinput_box_corner_radius_small = 0x7f070479;

	public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07047a;

	public static final int mtrl_textinput_box_stroke_width_default = 0x7f07047b;

	public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07047c;

	public static final int mtrl_textinput_counter_margin_start = 0x7f07047d;

	public static final int mtrl_textinput_end_icon_margin_start = 0x7f07047e;

	public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07047f;

	public static final int mtrl_textinput_start_icon_margin_end = 0x7f070480;

	public static final int mtrl_toolbar_default_height = 0x7f070481;

	/**
	 * Camel-case suffixes such as arrowSize and cornerSize sort by character code like the rest.
	 * The five tooltip fields take 0x7f070482 to 0x7f070486 in the order written.
	 */
	public static final int mtrl_tooltip_arrowSize = 0x7f070482;

	public static final int mtrl_tooltip_cornerSize = 0x7f070483;

	public static final int mtrl_tooltip_minHeight = 0x7f070484;

	public static final int mtrl_tooltip_minWidth = 0x7f070485;

	public static final int mtrl_tooltip_padding = 0x7f070486;

	/**
	 * Last field of the 163-value run; its value 0x7f070487 is 0x7f0703e5 plus 162.
	 */
	public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070487;

	/**
	 * Skips only 0x7f070488, then begins a run of fifteen values from 0x7f070489 to 0x7f070497.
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
	 * Jump of 0x1a, which is 26, from 0x7f070497 to 0x7f0704b1, so 25 numbers are unused between
	 * these neighbours. This field sits alone between two gaps.
	 */
	public static final int test_mtrl_calendar_day_cornerSize = 0x7f0704b1;

	/**
	 * Skips seven numbers after 0x7f0704b1 and opens the final run of eight values, 0x7f0704b9
	 * through 0x7f0704c0.
	 */
	public static final int tooltip_corner_radius = 0x7f0704b9;

	public static final int tooltip_horizontal_padding = 0x7f0704ba;

	public static final int tooltip_margin = 0x7f0704bb;

	public static final int tooltip_precise_anchor_extra_offset = 0x7f0704bc;

	public static final int tooltip_precise_anchor_threshold = 0x7f0704bd;

	public static final int tooltip_vertical_padding = 0x7f0704be;

	public static final int tooltip_y_offset_non_touch = 0x7f0704bf;

	/**
	 * Last and highest value, 0x7f0704c0. From 0x7f0702f8 to here is a span of 0x1c9, which is 457
	 * numbers, yet the class declares 344 fields, so 113 numbers in that span belong to no field
	 * here. A lookup table sized by the span would need to allow for those holes.
	 */
	public static final int tooltip_y_offset_touch = 0x7f0704c0;
}
