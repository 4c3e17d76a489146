/*
 * Declares a fixed table of named int identifiers, one public static final field per name, for
 * other code to pass around instead of raw numbers. Nothing here computes anything; the values are
 * set once when the class is loaded and never change. Most fields have literal initializers, while
 * the last two get their values in a static block. In declaration order the values rise strictly,
 * and no two fields share a value, so each number maps back to exactly one name.
 */
package app.drawable2;

/**
 * The class declares no constructor and has no abstract members, so it gets the implicit
 * constructor and cannot be instantiated directly. Every member is static, so callers read fields
 * as DrawableIds.name and never need an instance.
 */
public abstract class DrawableIds {
	
	/**
	 * Each field initialized with a literal like this one is a compile-time constant, so javac
	 * copies the number into every class that reads it. If a value here changes, classes compiled
	 * against the old value keep the old number until they are recompiled too. These constants can
	 * also be used as switch case labels.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	public static final int abc_btn_check_material_anim = 2131230731;
	/**
	 * From the first field down to cb_selected the values are consecutive. For example, 2131230727
	 * plus 94 gives 2131230821, and there are 95 fields in that run, so no value in it is skipped.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	public static final int abc_btn_radio_material_anim = 2131230737;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	public static final int abc_ic_voice_search_api_material = 2131230760;
	public static final int abc_item_background_holo_dark = 2131230761;
	public static final int abc_item_background_holo_light = 2131230762;
	public static final int abc_list_divider_material = 2131230763;
	public static final int abc_list_divider_mtrl_alpha = 2131230764;
	public static final int abc_list_focused_holo = 2131230765;
	public static final int abc_list_longpressed_holo = 2131230766;
	public static final int abc_list_pressed_holo_dark = 2131230767;
	public static final int abc_list_pressed_holo_light = 2131230768;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
	public static final int abc_list_selector_background_transition_holo_light = 2131230770;
	public static final int abc_list_selector_disabled_holo_dark = 2131230771;
	public static final int abc_list_selector_disabled_holo_light = 2131230772;
	public static final int abc_list_selector_holo_dark = 2131230773;
	public static final int abc_list_selector_holo_light = 2131230774;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
	public static final int abc_popup_background_mtrl_mult = 2131230776;
	public static final int abc_ratingbar_indicator_material = 2131230777;
	public static final int abc_ratingbar_material = 2131230778;
	public static final int abc_ratingbar_small_material = 2131230779;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
	public static final int abc_seekbar_thumb_material = 2131230785;
	public static final int abc_seekbar_tick_mark_material = 2131230786;
	public static final int abc_seekbar_track_material = 2131230787;
	public static final int abc_spinner_mtrl_am_alpha = 2131230788;
	public static final int abc_spinner_textfield_background_material = 2131230789;
	public static final int abc_star_black_48dp = 2131230790;
	public static final int abc_star_half_black_48dp = 2131230791;
	public static final int abc_switch_thumb_material = 2131230792;
	public static final int abc_switch_track_mtrl_alpha = 2131230793;
	public static final int abc_tab_indicator_material = 2131230794;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
	public static final int abc_text_cursor_material = 2131230796;
	public static final int abc_text_select_handle_left_mtrl = 2131230797;
	public static final int abc_text_select_handle_middle_mtrl = 2131230798;
	public static final int abc_text_select_handle_right_mtrl = 2131230799;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
	public static final int abc_textfield_default_mtrl_alpha = 2131230801;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
	public static final int abc_textfield_search_material = 2131230804;
	/**
	 * The name is kept as declared. Its value, 2131230805, follows abc_textfield_search_material
	 * (2131230804) by one, keeping the run unbroken.
	 */
	public static final int abc_vector_test = 2131230805;
	public static final int avd_hide_password = 2131230806;
	public static final int avd_show_password = 2131230807;
	public static final int bg_login_register_phone = 2131230808;
	public static final int bg_rod = 2131230809;
	public static final int bg_toast = 2131230810;
	public static final int bg_zs = 2131230811;
	public static final int btn_checkbox_checked_mtrl = 2131230812;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230813;
	public static final int btn_checkbox_unchecked_mtrl = 2131230814;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230815;
	public static final int btn_radio_off_mtrl = 2131230816;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230817;
	public static final int btn_radio_on_mtrl = 2131230818;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230819;
	public static final int cb_normal = 2131230820;
	/**
	 * cb_selected, 2131230821, is the last value of the first consecutive run. The next field
	 * jumps to 2131230845.
	 */
	public static final int cb_selected = 2131230821;
	/**
	 * Here the sequence skips 23 values: 2131230822 through 2131230844 belong to no field in this
	 * class. Any code that finds one identifier by adding an offset to another would get a number
	 * with no name here once it crosses such a step.
	 */
	public static final int design_fab_background = 2131230845;
	public static final int design_ic_visibility = 2131230846;
	public static final int design_ic_visibility_off = 2131230847;
	public static final int design_password_eye = 2131230848;
	public static final int design_snackbar_background = 2131230849;
	public static final int divider_horizontal_line = 2131230850;
	/**
	 * From this point the steps vary. For example, ic_battery_bg is 2131230857 and
	 * ic_battery_selected is 2131230859, so 2131230858 has no field. The values still only rise,
	 * which keeps every field distinct.
	 */
	public static final int ic_arrow_bt = 2131230856;
	public static final int ic_battery_bg = 2131230857;
	public static final int ic_battery_selected = 2131230859;
	public static final int ic_battery_unselect = 2131230860;
	public static final int ic_bluetooth_disconnected = 2131230863;
	public static final int ic_bullet_frame_hook = 2131230868;
	public static final int ic_car_keyhole_shut_off = 2131230870;
	public static final int ic_car_keyhole_turn_on = 2131230871;
	public static final int ic_check_circle_checked = 2131230872;
	public static final int ic_check_circle_normal = 2131230873;
	public static final int ic_check_square_checked = 2131230874;
	public static final int ic_check_square_normal = 2131230875;
	public static final int ic_clock_black_24dp = 2131230881;
	public static final int ic_close_dialog = 2131230882;
	public static final int ic_completed_small = 2131230883;
	public static final int ic_delete_history = 2131230887;
	public static final int ic_dialog_hook = 2131230888;
	public static final int ic_done_white_18dp = 2131230889;
	public static final int ic_down = 2131230890;
	public static final int ic_keyboard_black_24dp = 2131230899;
	public static final int ic_launcher_foreground = 2131230903;
	public static final int ic_loading = 2131230904;
	public static final int ic_login_email_phone = 2131230907;
	public static final int ic_login_phone_phone = 2131230908;
	public static final int ic_login_psd_phone = 2131230909;
	public static final int ic_m3_chip_check = 2131230910;
	public static final int ic_m3_chip_checked_circle = 2131230911;
	public static final int ic_m3_chip_close = 2131230912;
	public static final int ic_more_bt = 2131230914;
	public static final int ic_mtrl_checked_circle = 2131230915;
	public static final int ic_mtrl_chip_checked_black = 2131230916;
	public static final int ic_mtrl_chip_checked_circle = 2131230917;
	public static final int ic_mtrl_chip_close_circle = 2131230918;
	public static final int ic_password_hide = 2131230920;
	public static final int ic_password_show = 2131230921;
	public static final int ic_register_verification_code = 2131230923;
	public static final int ic_report_share = 2131230924;
	public static final int ic_report_small_marker = 2131230925;
	public static final int ic_share = 2131230927;
	public static final int ic_warning_small = 2131230935;
	public static final int icon_arrow_right = 2131230937;
	public static final int icon_back_phone = 2131230938;
	public static final int icon_battery_logo = 2131230939;
	/**
	 * icon_no_data jumps from 2131230939 to 2131230968, the largest single step among the literal
	 * fields: 29.
	 */
	public static final int icon_no_data = 2131230968;
	public static final int icon_scan_qr_phone = 2131230971;
	public static final int icon_titlebar_share = 2131230982;
	/**
	 * From loading_01 (2131230984) through sel_next_btn_bg (2131231031) the values run without a
	 * break again: 48 fields covering a span of 47.
	 */
	public static final int loading_01 = 2131230984;
	public static final int m3_appbar_background = 2131230985;
	public static final int m3_popupmenu_background_overlay = 2131230986;
	public static final int m3_radiobutton_ripple = 2131230987;
	public static final int m3_selection_control_ripple = 2131230988;
	public static final int m3_tabs_background = 2131230989;
	public static final int m3_tabs_line_indicator = 2131230990;
	public static final int m3_tabs_rounded_line_indicator = 2131230991;
	public static final int m3_tabs_transparent_background = 2131230992;
	public static final int material_cursor_drawable = 2131230993;
	public static final int material_ic_calendar_black_24dp = 2131230994;
	public static final int material_ic_clear_black_24dp = 2131230995;
	public static final int material_ic_edit_black_24dp = 2131230996;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230997;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230998;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230999;
	/**
	 * This is the first value in the class to reach 2131231000. Like every other value here, it
	 * stays well below Integer.MAX_VALUE (2147483647), so it fits in an int and is positive.
	 */
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231000;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231001;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231002;
	public static final int mtrl_dialog_background = 2131231003;
	public static final int mtrl_dropdown_arrow = 2131231004;
	public static final int mtrl_ic_arrow_drop_down = 2131231005;
	public static final int mtrl_ic_arrow_drop_up = 2131231006;
	public static final int mtrl_ic_cancel = 2131231007;
	public static final int mtrl_ic_error = 2131231008;
	public static final int mtrl_navigation_bar_item_background = 2131231009;
	public static final int mtrl_popupmenu_background = 2131231010;
	public static final int mtrl_popupmenu_background_overlay = 2131231011;
	public static final int mtrl_tabs_default_indicator = 2131231012;
	public static final int navigation_empty_icon = 2131231013;
	public static final int notification_action_background = 2131231014;
	public static final int notification_bg = 2131231015;
	public static final int notification_bg_low = 2131231016;
	public static final int notification_bg_low_normal = 2131231017;
	public static final int notification_bg_low_pressed = 2131231018;
	public static final int notification_bg_normal = 2131231019;
	public static final int notification_bg_normal_pressed = 2131231020;
	public static final int notification_icon_background = 2131231021;
	public static final int notification_template_icon_bg = 2131231022;
	public static final int notification_template_icon_low_bg = 2131231023;
	public static final int notification_tile_bg = 2131231024;
	public static final int notify_panel_notification_icon_bg = 2131231025;
	public static final int progress_bar = 2131231026;
	public static final int progress_blue = 2131231027;
	public static final int progress_dialog_blue = 2131231028;
	public static final int progressbar_circle = 2131231029;
	public static final int sel_checkbox = 2131231030;
	public static final int sel_next_btn_bg = 2131231031;
	/**
	 * The literals jump from 2131231031 to 2131231044 here. Two of the values in between,
	 * 2131231042 and 2131231043, are the ones given to shape_dialog_cancel and shape_dialog_ok in
	 * the static block. That places them just before this field, where their names would also fall
	 * in the sorted order.
	 */
	public static final int shape_e6e6e6_10 = 2131231044;
	public static final int shape_edittext_bg_bt = 2131231045;
	public static final int shape_marker_view_bg = 2131231047;
	public static final int shape_next_btn_bg_no_enable = 2131231048;
	public static final int shape_next_btn_bg_nomor = 2131231049;
	public static final int shape_notice_up_roll = 2131231050;
	public static final int shape_stepper_indicator_bg = 2131231051;
	public static final int shape_stepper_indicator_done_bg = 2131231052;
	public static final int shape_white_25 = 2131231053;
	public static final int shape_white_8 = 2131231054;
	/**
	 * The name is used as declared. Its value, 2131231055, sits in the final consecutive run,
	 * which goes from 2131231047 to 2131231062.
	 */
	public static final int t4x5 = 2131231055;
	public static final int t4x6 = 2131231056;
	public static final int t5x7 = 2131231057;
	public static final int test_custom_background = 2131231058;
	public static final int test_level_drawable = 2131231059;
	public static final int tooltip_frame_dark = 2131231060;
	public static final int tooltip_frame_light = 2131231061;
	/**
	 * utils_toast_bg holds 2131231062, the largest value in the class, counting both the literals
	 * and the static-block fields.
	 */
	public static final int utils_toast_bg = 2131231062;

	// Assigned in the static initializer, so these are not compile-time constants
	public static final int shape_dialog_cancel;

	/**
	 * This is a blank final, like shape_dialog_cancel above it. Java requires the static block to
	 * assign each of them exactly once. If an assignment is removed or repeated, the class fails
	 * to compile.
	 */
	public static final int shape_dialog_ok;

	static {
		// Because the value is set here rather than in a literal initializer, other classes read
		// it when the program runs instead of inlining it. The first such read triggers
		// initialization of DrawableIds. It also means the field cannot serve as a switch case
		// label or an annotation value. A new number assigned here takes effect without
		// recompiling callers.
		shape_dialog_cancel = 2131231042;
		// Neither assignment reads the other field, so swapping the two lines changes nothing.
		// Each value must still stay distinct from every literal above to keep the
		// one-name-per-number rule.
		shape_dialog_ok = 2131231043;
	}
}
