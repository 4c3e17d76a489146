/*
 * Declares a flat table of named int identifiers as static final fields of one abstract class,
 * with no methods and no instance state. Most fields get their value in the declaration and so are
 * compile-time constants that other classes copy into their own code when compiled. A smaller set
 * is declared blank and assigned in the static initializer at the end of the class. Those are read
 * from this class at run time, and the first such read causes the class to be initialized. The two
 * kinds interleave into one numbering that mostly steps by one in declaration order: the blank
 * fields fill the missing slots, and a few runs of values are left out entirely.
 */
package app.res2;

/**
 * Abstract with no abstract methods and no instance members, so it cannot be instantiated directly
 * and holds no per-object state; every member is read statically as StringResources.name. Each
 * field is a plain int, so nothing ties it to one use: passing the wrong field where another is
 * expected compiles and yields a valid-looking number.
 */
public abstract class StringResources {
    /**
     * First and lowest value in the table, 2131755008. A field initialized like this is a constant
     * variable, so Java substitutes 2131755008 wherever another class reads it. Editing the number
     * here changes nothing in those classes until they are recompiled. The highest value declared,
     * 2131756597 on wx_gzh, still leaves 2147483647 − 2131756597 = 15727050 before int overflow.
     */
    public static final int Query_links = 2131755008;
    /**
     * Steps by one from the line above: 2131755008 + 1 = 2131755009. Only the hand-kept sequence
     * keeps each number distinct. Nothing in the class checks for two names sharing a value, and a
     * comparison of ids would then treat such names as equal.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    public static final int about_built_in = 2131755036;
    public static final int about_copyright = 2131755037;
    public static final int about_hardware_version = 2131755038;
    public static final int about_login_password = 2131755039;
    public static final int about_os_version = 2131755040;
    public static final int about_product_type = 2131755041;
    public static final int about_production_date = 2131755042;
    public static final int about_serial_number = 2131755043;
    public static final int about_software_version = 2131755044;
    public static final int activate_connections = 2131755045;
    public static final int activate_the_binding_device = 2131755046;
    public static final int activation_code = 2131755047;
    public static final int adas_binding = 2131755048;
    public static final int adas_calibration = 2131755049;
    public static final int adas_calibration_desc = 2131755050;
    public static final int add_a_vehicle = 2131755051;
    public static final int add_user = 2131755052;
    public static final int adding_a_car_model = 2131755053;
    public static final int adding_a_car_model_bind = 2131755054;
    public static final int after_charging = 2131755055;
    public static final int agree = 2131755056;
    public static final int agree_and_continue = 2131755057;
    public static final int androidx_startup = 2131755058;
    public static final int apk_package_downloading = 2131755059;
    public static final int apk_the_latest_version = 2131755060;
    public static final int app_disclaimer_content = 2131755061;
    public static final int app_disclaimer_title = 2131755062;
    public static final int app_is_not_install_or_disenable = 2131755063;
    public static final int app_name = 2131755064;
    /**
     * Declared blank, with no initializer. Its single assignment, 2131755065, is in the static
     * block and fills the slot between app_name (2131755064) and app_permission_denied_tip
     * (2131755066). A blank final is not a constant expression, so it cannot be a switch case
     * label or an annotation element value. Other classes read it at run time, which first runs
     * this class's static initializer.
     */
    public static final int app_name_bt60;
    public static final int app_permission_denied_tip = 2131755066;
    public static final int app_permission_desc = 2131755067;
    /**
     * Blank like app_name_bt60; the static block sets it to 2131755068, the one value skipped
     * between app_permission_desc (2131755067) and app_request_camera_permission (2131755069).
     * Definite assignment requires the static block to assign it exactly once. Removing that line,
     * or adding a second assignment, is a compile error rather than a silent zero.
     */
    public static final int app_permission_title;
    public static final int app_request_camera_permission = 2131755069;
    public static final int app_to_setting = 2131755070;
    public static final int appbar_scrolling_view_behavior = 2131755071;
    public static final int area_america = 2131755072;
    public static final int area_australia = 2131755073;
    public static final int area_china = 2131755074;
    public static final int area_europe = 2131755075;
    public static final int area_japan = 2131755076;
    public static final int area_southkorea = 2131755077;
    public static final int back__bt = 2131755078;
    public static final int back_with_save_edit = 2131755079;
    public static final int battary_test_step1 = 2131755080;
    public static final int battary_test_step2 = 2131755081;
    public static final int battary_test_step3 = 2131755082;
    /**
     * Starts a run of four blank fields, batter_type_agm through batter_type_regular, set to
     * 2131755083, 2131755084, 2131755085 and 2131755086 in the static block. These fill the gap
     * between battary_test_step3 (2131755082) and battery_add_bt (2131755087). None of the four is
     * a constant variable, so branching on them needs if/else comparisons rather than switch case
     * labels.
     */
    public static final int batter_type_agm;
    public static final int batter_type_efb;
    public static final int batter_type_gel;
    public static final int batter_type_regular;
    /**
     * Back to an inline constant: 2131755087 is one past the last static-block value of the run
     * above, 2131755086.
     */
    public static final int battery_add_bt = 2131755087;
    public static final int battery_health_status = 2131755088;
    public static final int battery_information = 2131755089;
    public static final int battery_manager = 2131755090;
    public static final int battery_manager_bt50 = 2131755091;
    public static final int battery_manager_tips = 2131755092;
    public static final int battery_model = 2131755093;
    public static final int battery_name = 2131755094;
    /**
     * Opens a run where blank and inline fields mix. Nine fields, battery_name_s through
     * battery_standard_mca, get 2131755095 to 2131755103 in the static block. battery_standard_s
     * keeps its inline 2131755104, and battery_standard_sae receives 2131755105 from the static
     * block. Within this family only battery_standard_s is a compile-time constant.
     */
    public static final int battery_name_s;
    public static final int battery_standard;
    public static final int battery_standard_ca;
    public static final int battery_standard_cca;
    public static final int battery_standard_din;
    public static final int battery_standard_en;
    public static final int battery_standard_iec;
    public static final int battery_standard_jis;
    public static final int battery_standard_mca;
    /**
     * The only battery_standard field with an inline value. Other classes get 2131755104 baked
     * into their code, while its siblings are fetched from this class at run time. Of the family,
     * only this one can label a switch case.
     */
    public static final int battery_standard_s = 2131755104;
    /**
     * Blank; the static block gives it 2131755105, between battery_standard_s (2131755104) and
     * battery_state_of_charge (2131755106).
     */
    public static final int battery_standard_sae;
    public static final int battery_state_of_charge = 2131755106;
    public static final int battery_status = 2131755107;
    public static final int battery_test_before_operation = 2131755108;
    public static final int battery_test_ing = 2131755109;
    public static final int battery_testing_warning_error_1 = 2131755110;
    public static final int battery_testing_warning_error_2 = 2131755111;
    public static final int battery_testing_warning_error_3 = 2131755112;
    public static final int battery_testing_warning_error_4 = 2131755113;
    public static final int battery_testing_warning_error_5 = 2131755114;
    public static final int battery_testing_warning_error_6 = 2131755115;
    public static final int battery_testing_warning_error_7 = 2131755116;
    public static final int battery_testing_warning_error_8 = 2131755117;
    public static final int battery_total = 2131755118;
    /**
     * Blank; assigned 2131755119 in the static block, the slot between battery_total (2131755118)
     * and battery_type_s (2131755120). battery_type_s two lines down is an inline constant, so the
     * two related names behave differently in switch labels and at recompilation.
     */
    public static final int battery_type;
    public static final int battery_type_s = 2131755120;
    public static final int before_charging = 2131755121;
    public static final int bluetooth_available = 2131755122;
    public static final int bluetooth_bonding = 2131755123;
    public static final int bluetooth_connect = 2131755124;
    public static final int bluetooth_connected = 2131755125;
    public static final int bluetooth_connecting = 2131755126;
    public static final int bluetooth_disconnect = 2131755127;
    public static final int bluetooth_doing = 2131755128;
    public static final int bluetooth_name = 2131755129;
    public static final int bluetooth_pair = 2131755130;
    public static final int bluetooth_paired = 2131755131;
    public static final int bottom_sheet_behavior = 2131755132;
    public static final int bottom_sheet_collapse_description = 2131755133;
    public static final int bottom_sheet_dismiss_description = 2131755134;
    public static final int bottom_sheet_drag_handle_description = 2131755135;
    public static final int bottom_sheet_expand_description = 2131755136;
    public static final int bottomsheet_action_expand_halfway = 2131755137;
    public static final int brvah_load_complete = 2131755138;
    public static final int brvah_load_complete_ = 2131755139;
    public static final int brvah_load_end = 2131755140;
    public static final int brvah_load_end_ = 2131755141;
    public static final int brvah_load_failed = 2131755142;
    public static final int brvah_load_failed_ = 2131755143;
    public static final int brvah_loading = 2131755144;
    public static final int bt50_dev_searching = 2131755145;
    public static final int bt50_dev_searching_nodata = 2131755146;
    public static final int bt50_no_retest = 2131755147;
    public static final int bt50_retest = 2131755148;
    public static final int bt50_version = 2131755149;
    public static final int bt60_to_bt60pto_tips = 2131755150;
    public static final int bt60pro_update_buy = 2131755151;
    public static final int btn_automatic_activation_device = 2131755152;
    public static final int btn_clear = 2131755153;
    public static final int btn_continue = 2131755154;
    public static final int btn_manual_activation_device = 2131755155;
    public static final int btn_obd_bind_start = 2131755156;
    public static final int btn_remote_help = 2131755157;
    public static final int btn_save_and_print = 2131755158;
    public static final int btn_wms_management = 2131755159;
    public static final int buy_buy = 2131755160;
    public static final int call_sales_failed = 2131755161;
    public static final int call_sales_failed_desc = 2131755162;
    public static final int can_line = 2131755163;
    public static final int can_not_changed_during_diag = 2131755164;
    public static final int can_not_clear_app_data_during_diag = 2131755165;
    public static final int can_not_find_vci_serial_num = 2131755166;
    public static final int can_not_find_vehicle_by_vin = 2131755167;
    public static final int can_not_find_vehicle_by_vin_ = 2131755168;
    public static final int cancel = 2131755169;
    public static final int cannot_recover_restart_app = 2131755170;
    public static final int cannot_set_bluetooth = 2131755171;
    public static final int cannot_uninstall_during_diag = 2131755172;
    public static final int car_start = 2131755173;
    public static final int change_to_bluetooth_communication = 2131755174;
    public static final int change_to_usb_communication = 2131755175;
    public static final int character_counter_content_description = 2131755176;
    public static final int character_counter_overflowed_content_description = 2131755177;
    public static final int character_counter_pattern = 2131755178;
    /**
     * First of seven blank fields, charge_test_battery_status_1 through _7, set to 2131755179
     * through 2131755185 in the static block. Their values are consecutive in suffix order, so
     * status_n equals 2131755178 + n; for example, status_4 = 2131755182. Arithmetic on these ids
     * holds only while no field is inserted into the run.
     */
    public static final int charge_test_battery_status_1;
    public static final int charge_test_battery_status_2;
    public static final int charge_test_battery_status_3;
    public static final int charge_test_battery_status_4;
    public static final int charge_test_battery_status_5;
    public static final int charge_test_battery_status_6;
    public static final int charge_test_battery_status_7;
    /**
     * Inline again at 2131755186, one past charge_test_battery_status_7 (2131755185) from the
     * static block.
     */
    public static final int charging_test_before_operation = 2131755186;
    public static final int charging_test_ing = 2131755187;
    public static final int charging_test_process_status_0c_01 = 2131755188;
    public static final int charging_test_process_status_0c_03 = 2131755189;
    public static final int charging_test_process_status_0c_04 = 2131755190;
    public static final int charging_test_process_status_0c_05 = 2131755191;
    public static final int charging_test_process_status_0c_06 = 2131755192;
    public static final int charging_test_process_status_0c_07 = 2131755193;
    public static final int charging_test_process_status_0c_08 = 2131755194;
    public static final int charging_test_process_status_0c_09 = 2131755195;
    public static final int charging_test_process_status_0c_0a = 2131755196;
    public static final int chat_now = 2131755197;
    public static final int check_for_update = 2131755198;
    public static final int checking_for_updates = 2131755199;
    public static final int checking_please_wait_a_moment = 2131755200;
    public static final int chip_text = 2131755201;
    public static final int choose_file = 2131755202;
    public static final int clear_app_data = 2131755203;
    public static final int clear_app_data_con = 2131755204;
    public static final int clear_app_data_success = 2131755205;
    public static final int clear_app_no_data = 2131755206;
    public static final int clear_text_end_icon_content_description = 2131755207;
    public static final int click_here_for_a_quick_guide = 2131755208;
    public static final int click_ok_to_connect = 2131755209;
    public static final int click_on_the_battery_test = 2131755210;
    public static final int click_to_charge_test = 2131755211;
    public static final int click_to_start_and_stop_test = 2131755212;
    public static final int click_too_fast = 2131755213;
    public static final int close_an_account = 2131755214;
    public static final int close_an_account_status_failed = 2131755215;
    public static final int close_an_account_status_success = 2131755216;
    public static final int close_an_account_tips = 2131755217;
    public static final int close_drawer = 2131755218;
    public static final int close_sheet = 2131755219;
    public static final int collapsed = 2131755220;
    public static final int college_common_problems = 2131755221;
    public static final int college_instruction_doc = 2131755222;
    public static final int college_instruction_manual = 2131755223;
    public static final int college_manual = 2131755224;
    public static final int college_video = 2131755225;
    public static final int commit = 2131755226;
    public static final int common_functions = 2131755227;
    /**
     * The numbering jumps here. common_functions above is 2131755227 and this field is 2131755244,
     * so the 16 values 2131755228 through 2131755243 belong to no field in this class. A field
     * added to the class with one of those values would not clash with anything declared here.
     */
    public static final int common_problem1_title = 2131755244;
    public static final int common_problem1_value = 2131755245;
    public static final int common_problem2_title = 2131755246;
    public static final int common_problem2_value = 2131755247;
    public static final int common_problem3_title = 2131755248;
    public static final int common_problem3_value = 2131755249;
    public static final int common_problem4_title = 2131755250;
    public static final int common_problem4_value = 2131755251;
    public static final int common_problem5_title = 2131755252;
    public static final int common_problem5_value = 2131755253;
    public static final int common_problem6_title = 2131755254;
    public static final int common_problem6_value = 2131755255;
    /**
     * Another gap: common_problem6_value is 2131755255 and this is 2131755258, leaving 2131755256
     * and 2131755257 unassigned in this class.
     */
    public static final int common_slash = 2131755258;
    public static final int common_unit_settings = 2131755259;
    public static final int company_name = 2131755260;
    public static final int company_sales_phone = 2131755261;
    public static final int company_website = 2131755262;
    public static final int comparative_reports = 2131755263;
    public static final int complaint_record = 2131755264;
    public static final int complete__bt = 2131755265;
    public static final int component_inspection_phone = 2131755266;
    public static final int confirm_delete_all_battery_data = 2131755267;
    public static final int confirm_delete_battery_data = 2131755268;
    public static final int confirm_delete_charging_data = 2131755269;
    public static final int confirm_delete_start_stop_data = 2131755270;
    public static final int confirm_disconnect_bluetooth = 2131755271;
    public static final int confirm_ignore_bluetooth = 2131755272;
    public static final int connect_obd_system = 2131755273;
    public static final int connecting_vci = 2131755274;
    public static final int contact_me_buy_adas = 2131755275;
    public static final int content_image = 2131755276;
    public static final int content_option = 2131755277;
    public static final int content_pdf = 2131755278;
    public static final int contract_us = 2131755279;
    public static final int coolant_temp = 2131755280;
    public static final int could_unbind_vci_in_diag = 2131755281;
    public static final int cranking_test_retest = 2131755282;
    public static final int create_new_battery = 2131755283;
    public static final int created_batter_info = 2131755284;
    public static final int current_battery = 2131755285;
    public static final int current_type_is_usb = 2131755286;
    public static final int custom_data_tag = 2131755287;
    public static final int custom_data_title = 2131755288;
    public static final int custom_data_value = 2131755289;
    public static final int data_manager_message_deletion = 2131755290;
    public static final int data_manager_message_deletion_pdf = 2131755291;
    public static final int data_manager_message_deletion_photo = 2131755292;
    public static final int data_stream_batch_top = 2131755293;
    public static final int data_stream_detail = 2131755294;
    public static final int data_stream_detail_show_mode = 2131755295;
    public static final int datastream_phone = 2131755296;
    public static final int date_input_headline = 2131755297;
    public static final int date_input_headline_description = 2131755298;
    public static final int date_input_invalid_for_pattern = 2131755299;
    public static final int date_input_invalid_not_allowed = 2131755300;
    public static final int date_input_invalid_year_range = 2131755301;
    public static final int date_input_label = 2131755302;
    public static final int date_input_no_input_description = 2131755303;
    public static final int date_input_title = 2131755304;
    public static final int date_of_first_scan = 2131755305;
    public static final int date_of_last_scan = 2131755306;
    public static final int date_picker_headline = 2131755307;
    public static final int date_picker_headline_description = 2131755308;
    public static final int date_picker_navigate_to_year_description = 2131755309;
    public static final int date_picker_no_selection_description = 2131755310;
    public static final int date_picker_scroll_to_earlier_years = 2131755311;
    public static final int date_picker_scroll_to_later_years = 2131755312;
    public static final int date_picker_switch_to_calendar_mode = 2131755313;
    public static final int date_picker_switch_to_day_selection = 2131755314;
    public static final int date_picker_switch_to_input_mode = 2131755315;
    public static final int date_picker_switch_to_next_month = 2131755316;
    public static final int date_picker_switch_to_previous_month = 2131755317;
    public static final int date_picker_switch_to_year_selection = 2131755318;
    public static final int date_picker_title = 2131755319;
    public static final int date_picker_today_description = 2131755320;
    public static final int date_picker_year_picker_pane_title = 2131755321;
    public static final int date_range_input_invalid_range_input = 2131755322;
    public static final int date_range_input_title = 2131755323;
    public static final int date_range_picker_day_in_range = 2131755324;
    public static final int date_range_picker_end_headline = 2131755325;
    public static final int date_range_picker_scroll_to_next_month = 2131755326;
    public static final int date_range_picker_scroll_to_previous_month = 2131755327;
    public static final int date_range_picker_start_headline = 2131755328;
    public static final int date_range_picker_title = 2131755329;
    public static final int default_error_message = 2131755330;
    public static final int default_popup_window_title = 2131755331;
    public static final int del_all_battery_test_data = 2131755332;
    public static final int del_battery_data = 2131755333;
    public static final int del_charging_test_data = 2131755334;
    public static final int del_start_stop_data = 2131755335;
    public static final int delete = 2131755336;
    /**
     * Blank; the static block sets 2131755337, between delete (2131755336) and delete_failed
     * (2131755338).
     */
    public static final int delete_battery_record;
    public static final int delete_failed = 2131755338;
    public static final int delete_soft_without_latest = 2131755339;
    public static final int delete_success = 2131755340;
    public static final int depth_detection_diag_desc = 2131755341;
    public static final int depth_detection_maintenance_desc = 2131755342;
    public static final int depth_detection_upgrade_desc = 2131755343;
    public static final int depth_history_diag_desc = 2131755344;
    public static final int desc_attach_three_files = 2131755345;
    public static final int desc_change_able_select = 2131755346;
    public static final int desc_feedback_save = 2131755347;
    public static final int desc_had_sent = 2131755348;
    public static final int desc_input_key_words = 2131755349;
    public static final int desc_none_select = 2131755350;
    public static final int desc_not_select = 2131755351;
    public static final int desc_not_sent = 2131755352;
    public static final int desc_workshop_pdf_bottom = 2131755353;
    public static final int description_no_less_than_10_chars = 2131755354;
    /**
     * Three consecutive blank fields follow: detection_time, detection_value and
     * detection_voltage. They are assigned 2131755355, 2131755356 and 2131755357, between
     * description_no_less_than_10_chars (2131755354) and device_lock_state (2131755358).
     */
    public static final int detection_time;
    public static final int detection_value;
    public static final int detection_voltage;
    public static final int device_lock_state = 2131755358;
    public static final int device_lock_state_locked = 2131755359;
    public static final int device_lock_state_unlock = 2131755360;
    public static final int device_mismatch = 2131755361;
    public static final int device_mismatch_serialnumber_product = 2131755362;
    public static final int device_must_bind = 2131755363;
    public static final int diag_auto_scan_failed = 2131755364;
    public static final int diag_input_error_format = 2131755365;
    public static final int diag_need_exit_last_soft = 2131755366;
    public static final int diag_scan_system_count = 2131755367;
    public static final int diag_select_item_first = 2131755368;
    public static final int diag_soft_special_function = 2131755369;
    public static final int diag_soft_vehicle = 2131755370;
    public static final int diagnostic_is_running = 2131755371;
    public static final int dialog = 2131755372;
    public static final int dialog_automatic_read = 2131755373;
    /**
     * dialog_btn_cancel and dialog_btn_ok on the next line are both blank and get 2131755374 and
     * 2131755375 from the static block. Code in another class that reads either of them causes
     * this class to be initialized if it has not been already. A read of an inline constant does
     * not, because that value is already in the reader's code.
     */
    public static final int dialog_btn_cancel;
    public static final int dialog_btn_ok;
    public static final int dialog_btn_unlock = 2131755376;
    public static final int dialog_have_not_help = 2131755377;
    public static final int dialog_manual_entry = 2131755378;
    public static final int dialog_need_select_one = 2131755379;
    public static final int dialog_scanning_recognition = 2131755380;
    public static final int dialog_show_exit = 2131755381;
    public static final int dialog_title_exit = 2131755382;
    public static final int disagree = 2131755383;
    public static final int donot_support_24v = 2131755384;
    public static final int donot_support_24v__ = 2131755385;
    public static final int double_click_exit_app = 2131755386;
    public static final int download_latest_soft_without_old = 2131755387;
    public static final int download_pause = 2131755388;
    public static final int download_start = 2131755389;
    public static final int download_status_download_failed = 2131755390;
    public static final int download_status_download_ok = 2131755391;
    public static final int download_status_downloading = 2131755392;
    public static final int download_status_install_failed = 2131755393;
    public static final int download_status_install_ok = 2131755394;
    public static final int download_status_installing = 2131755395;
    public static final int download_status_ready = 2131755396;
    public static final int download_step_done = 2131755397;
    public static final int download_step_failed = 2131755398;
    public static final int download_title = 2131755399;
    public static final int dropdown_menu = 2131755400;
    public static final int edit = 2131755401;
    public static final int edit_batter_info = 2131755402;
    public static final int engine_not_detected = 2131755403;
    public static final int engine_rpm = 2131755404;
    public static final int enter_the_serial_number_and_activation_code_terminal = 2131755405;
    public static final int entering_obd = 2131755406;
    public static final int erase = 2131755407;
    public static final int error_connect_bluetooth = 2131755408;
    public static final int error_diag_service_exception_exit = 2131755409;
    public static final int error_get_product_info = 2131755410;
    public static final int error_get_software_info = 2131755411;
    public static final int error_icon_content_description = 2131755412;
    public static final int error_no_product = 2131755413;
    public static final int error_no_space_left = 2131755414;
    public static final int error_not_support_language = 2131755415;
    public static final int error_request_captcha = 2131755416;
    public static final int error_server = 2131755417;
    public static final int error_usb = 2131755418;
    public static final int error_user_auditing = 2131755419;
    public static final int error_user_disable = 2131755420;
    public static final int error_user_not_exists = 2131755421;
    public static final int exit__bt = 2131755422;
    public static final int exit_app_remind = 2131755423;
    public static final int exit_current_diagnose = 2131755424;
    public static final int expanded = 2131755425;
    public static final int exposed_dropdown_menu_content_description = 2131755426;
    public static final int fab_transformation_scrim_behavior = 2131755427;
    public static final int fab_transformation_sheet_behavior = 2131755428;
    public static final int fault_detection_phone = 2131755429;
    public static final int faults_cleared = 2131755430;
    public static final int feedback_active_error = 2131755431;
    public static final int feedback_add_attach = 2131755432;
    public static final int feedback_app_anr = 2131755433;
    public static final int feedback_app_crash = 2131755434;
    public static final int feedback_bluetooth_connect_error = 2131755435;
    public static final int feedback_clear_code_error = 2131755436;
    public static final int feedback_data_stream_error = 2131755437;
    public static final int feedback_decode_vin_error = 2131755438;
    public static final int feedback_desc_cannot_null = 2131755439;
    public static final int feedback_had_upload = 2131755440;
    public static final int feedback_make_error = 2131755441;
    public static final int feedback_no_upload = 2131755442;
    public static final int feedback_other_error = 2131755443;
    public static final int feedback_read_errors = 2131755444;
    public static final int feedback_read_vin_error = 2131755445;
    public static final int feedback_select_one_item_problem = 2131755446;
    public static final int feedback_spec_error = 2131755447;
    public static final int feedback_spec_fun_error = 2131755448;
    public static final int feedback_suggestions = 2131755449;
    public static final int feedback_system_error = 2131755450;
    public static final int feedback_translation_error = 2131755451;
    public static final int feedback_ts_digital_error = 2131755452;
    public static final int feedback_ts_program_error = 2131755453;
    public static final int feedback_ts_study_error = 2131755454;
    public static final int feedback_ts_trigger_error = 2131755455;
    public static final int feedback_vehicle_cannot_recognized = 2131755456;
    public static final int file_name_can_not_be_empty = 2131755457;
    public static final int file_name_cannot_same_as_before = 2131755458;
    public static final int file_no_exist = 2131755459;
    public static final int file_open_failed = 2131755460;
    public static final int file_rename = 2131755461;
    public static final int file_with_the_same_name_already_exists = 2131755462;
    public static final int find_multi_vehicle_of_vin = 2131755463;
    public static final int find_old_serial_no_file = 2131755464;
    public static final int flameout_shut_down = 2131755465;
    public static final int forc_tips_tpms_upgrade_cancle = 2131755466;
    public static final int forc_tips_tpms_upgrade_go = 2131755467;
    public static final int forc_tips_tpms_upgrade_new_firmware = 2131755468;
    public static final int fox_vci_ultimate = 2131755469;
    public static final int freeze_frame = 2131755470;
    public static final int fuel_label = 2131755471;
    public static final int fuel_tank_capacity = 2131755472;
    public static final int function_clear_dtc = 2131755473;
    public static final int function_i_m = 2131755474;
    public static final int function_sonda_monitor = 2131755475;
    public static final int function_vehicle_monitor_test = 2131755476;
    public static final int function_vehicle_state = 2131755477;
    public static final int fx_app_name = 2131755478;
    public static final int generate_tv_id = 2131755479;
    public static final int generate_tv_id_desc = 2131755480;
    public static final int generate_tv_id_failed = 2131755481;
    public static final int generate_tv_id_failed_desc = 2131755482;
    public static final int generate_tv_id_success = 2131755483;
    public static final int generate_tv_id_success_desc = 2131755484;
    public static final int give_it_a_sweep = 2131755485;
    public static final int graphic_merge = 2131755486;
    public static final int graphic_multi = 2131755487;
    public static final int graphic_single = 2131755488;
    public static final int guide_to_keeping_a_car = 2131755489;
    public static final int guidelines_on_the_protection_of_personal_information = 2131755490;
    public static final int guidelines_on_the_protection_of_personal_information_detail = 2131755491;
    public static final int has_disconnet_vci = 2131755492;
    public static final int has_no_more_data = 2131755493;
    public static final int has_read_policy = 2131755494;
    public static final int has_send_captcha = 2131755495;
    public static final int help = 2131755496;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755497;
    public static final int hint_input_email = 2131755498;
    public static final int history = 2131755499;
    public static final int home_app_to_restart = 2131755500;
    public static final int home_ask_about_to_use_sdcard = 2131755501;
    public static final int home_auto_update_off = 2131755502;
    public static final int home_auto_update_on = 2131755503;
    public static final int home_copying_data_to_sdcard = 2131755504;
    public static final int home_copying_data_to_sdcard_failed = 2131755505;
    public static final int home_copying_data_to_sdcard_no_permissions = 2131755506;
    public static final int home_double_to_exit = 2131755507;
    public static final int home_no_sdcard_permissions = 2131755508;
    public static final int home_sdcard_mounted = 2131755509;
    public static final int home_sdcard_removed = 2131755510;
    public static final int hot_line = 2131755511;
    public static final int how_many_times = 2131755512;
    public static final int icon_content_description = 2131755513;
    public static final int ignore_update_list = 2131755514;
    public static final int ignore_update_list_tips = 2131755515;
    public static final int immobilizer = 2131755516;
    /**
     * Blank; set to 2131755517 in the static block, between immobilizer (2131755516) and
     * in_car_or_out_side_car (2131755518). out_side_car is also blank and is assigned 2131755841.
     */
    public static final int in_car;
    public static final int in_car_or_out_side_car = 2131755518;
    public static final int in_progress = 2131755519;
    public static final int indeterminate = 2131755520;
    public static final int input_format_error = 2131755521;
    public static final int input_lower_min = 2131755522;
    public static final int input_must_no_empty = 2131755523;
    public static final int input_upper_max = 2131755524;
    public static final int inspection_equipment = 2131755525;
    public static final int install_failed = 2131755526;
    public static final int install_failed_not_found_file = 2131755527;
    public static final int install_title = 2131755528;
    public static final int installed = 2131755529;
    public static final int insufficient_memory = 2131755530;
    /**
     * Blank; gets 2131755531, between insufficient_memory (2131755530) and
     * is_delete_battery_record (2131755532).
     */
    public static final int internal_resistance;
    public static final int is_delete_battery_record = 2131755532;
    public static final int item_view_role_description = 2131755533;
    /**
     * Blank; gets 2131755534 in the static block, while jis_model_s on the next line keeps its
     * inline 2131755535.
     */
    public static final int jis_model;
    public static final int jis_model_s = 2131755535;
    public static final int job_cards_id = 2131755536;
    public static final int just_exit_to_start_the_test = 2131755537;
    public static final int key_frequency_detection = 2131755538;
    public static final int keyboard_empty = 2131755539;
    public static final int label_fault = 2131755540;
    public static final int label_no_response = 2131755541;
    public static final int label_normal = 2131755542;
    public static final int lan_name_Chinese = 2131755543;
    public static final int lan_name_Chinese_traditional = 2131755544;
    public static final int lan_name_Croatian = 2131755545;
    public static final int lan_name_Czech = 2131755546;
    public static final int lan_name_Dutch = 2131755547;
    public static final int lan_name_English = 2131755548;
    public static final int lan_name_French = 2131755549;
    public static final int lan_name_German = 2131755550;
    public static final int lan_name_Greece = 2131755551;
    public static final int lan_name_Hungarian = 2131755552;
    public static final int lan_name_Indonesia = 2131755553;
    public static final int lan_name_Italian = 2131755554;
    public static final int lan_name_Japanese = 2131755555;
    public static final int lan_name_Korean = 2131755556;
    public static final int lan_name_Polish = 2131755557;
    public static final int lan_name_Portuguese = 2131755558;
    public static final int lan_name_Romania = 2131755559;
    public static final int lan_name_Russian = 2131755560;
    public static final int lan_name_Slovak = 2131755561;
    public static final int lan_name_Slovenian = 2131755562;
    public static final int lan_name_Spanish = 2131755563;
    public static final int lan_name_Swedish = 2131755564;
    public static final int lan_name_Thai = 2131755565;
    public static final int lan_name_Turkic = 2131755566;
    public static final int lan_name_Ukraine = 2131755567;
    public static final int lan_name_Vietnamese_language = 2131755568;
    public static final int lan_name_arabiyyah = 2131755569;
    public static final int lan_name_follow_system = 2131755570;
    public static final int layout_center = 2131755571;
    public static final int layout_center_top = 2131755572;
    public static final int layout_crop = 2131755573;
    public static final int layout_fit = 2131755574;
    public static final int layout_option = 2131755575;
    public static final int layout_top_left = 2131755576;
    public static final int layout_with_margin = 2131755577;
    public static final int layout_with_top_margin = 2131755578;
    public static final int layout_without_margin = 2131755579;
    public static final int learn_type = 2131755580;
    public static final int letter_r = 2131755581;
    public static final int library_android_database_sqlcipher_author = 2131755582;
    public static final int library_android_database_sqlcipher_authorWebsite = 2131755583;
    public static final int library_android_database_sqlcipher_isOpenSource = 2131755584;
    public static final int library_android_database_sqlcipher_libraryDescription = 2131755585;
    public static final int library_android_database_sqlcipher_libraryName = 2131755586;
    public static final int library_android_database_sqlcipher_libraryVersion = 2131755587;
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131755588;
    public static final int library_android_database_sqlcipher_licenseLink = 2131755589;
    public static final int library_android_database_sqlcipher_repositoryLink = 2131755590;
    public static final int line_gnd = 2131755591;
    public static final int load_config_check_config = 2131755592;
    public static final int load_config_check_file = 2131755593;
    public static final int load_config_end = 2131755594;
    public static final int load_config_init_data_base = 2131755595;
    public static final int load_off_voltage = 2131755596;
    /**
     * load_off_voltage_ and load_on_voltage_ are blank and get 2131755597 and 2131755599.
     * load_off_voltage and load_on_voltage keep inline 2131755596 and 2131755598. The four lines
     * therefore alternate inline, blank, inline, blank.
     */
    public static final int load_off_voltage_;
    public static final int load_on_voltage = 2131755598;
    /**
     * Blank; 2131755599 from the static block, right after load_on_voltage (2131755598) and before
     * loading_info (2131755600).
     */
    public static final int load_on_voltage_;
    public static final int loading_info = 2131755600;
    public static final int login_hello = 2131755601;
    public static final int login_register = 2131755602;
    public static final int login_registration = 2131755603;
    public static final int login_sign_in = 2131755604;
    public static final int login_title_forget_password = 2131755605;
    public static final int login_title_stay_signed_in = 2131755606;
    public static final int login_welcome = 2131755607;
    public static final int logout = 2131755608;
    public static final int low_power_warning = 2131755609;
    /**
     * Largest jump in the table: low_power_warning is 2131755609 and this field is 2131755635, so
     * the 25 values 2131755610 through 2131755634 are absent from this class.
     */
    public static final int m3c_bottom_sheet_pane_title = 2131755635;
    public static final int machine_translation = 2131755636;
    public static final int maintain_rotational_speed = 2131755637;
    public static final int maintenance_customer_info = 2131755638;
    public static final int maintenance_record = 2131755639;
    public static final int make_sure_ignition_switch_is_off = 2131755640;
    public static final int make_sure_to_turn_on_the_engine = 2131755641;
    public static final int make_sure_to_turn_on_the_engine_no = 2131755642;
    public static final int make_sure_to_turn_on_the_engine_yes = 2131755643;
    public static final int manual_input_bind_device = 2131755644;
    public static final int margin_option = 2131755645;
    public static final int material_clock_display_divider = 2131755646;
    public static final int material_clock_toggle_content_description = 2131755647;
    public static final int material_hour_selection = 2131755648;
    public static final int material_hour_suffix = 2131755649;
    public static final int material_minute_selection = 2131755650;
    public static final int material_minute_suffix = 2131755651;
    public static final int material_motion_easing_accelerated = 2131755652;
    public static final int material_motion_easing_decelerated = 2131755653;
    public static final int material_motion_easing_emphasized = 2131755654;
    public static final int material_motion_easing_linear = 2131755655;
    public static final int material_motion_easing_standard = 2131755656;
    public static final int material_slider_range_end = 2131755657;
    public static final int material_slider_range_start = 2131755658;
    public static final int material_timepicker_am = 2131755659;
    public static final int material_timepicker_clock_mode_description = 2131755660;
    public static final int material_timepicker_hour = 2131755661;
    public static final int material_timepicker_minute = 2131755662;
    public static final int material_timepicker_pm = 2131755663;
    public static final int material_timepicker_select_time = 2131755664;
    public static final int material_timepicker_text_input_mode_description = 2131755665;
    public static final int metrics_option = 2131755666;
    public static final int mfm_update_checking = 2131755667;
    public static final int mfm_update_current_app_version = 2131755668;
    public static final int mfm_update_current_os_version = 2131755669;
    public static final int mileage_km = 2131755670;
    public static final int mileage_miles = 2131755671;
    public static final int mine_account_get_user_info_error = 2131755672;
    public static final int mine_account_get_user_info_waiting = 2131755673;
    public static final int mine_account_input_name = 2131755674;
    public static final int mine_account_input_password = 2131755675;
    public static final int mine_account_input_password_title = 2131755676;
    public static final int mine_account_input_title = 2131755677;
    public static final int mine_account_modify = 2131755678;
    public static final int mine_account_modify_user_info_error = 2131755679;
    public static final int mine_account_modify_user_info_error_pwd = 2131755680;
    public static final int mine_account_modify_user_info_success = 2131755681;
    public static final int mine_account_modify_user_info_waiting = 2131755682;
    public static final int mine_account_refresh = 2131755683;
    public static final int mine_complaints_button_all = 2131755684;
    public static final int mine_complaints_button_cancel = 2131755685;
    public static final int mine_complaints_button_delete = 2131755686;
    public static final int mine_complaints_button_new = 2131755687;
    public static final int mine_complaints_button_reset = 2131755688;
    public static final int mine_complaints_button_save = 2131755689;
    public static final int mine_complaints_button_send = 2131755690;
    public static final int mine_new_complaint_cars = 2131755691;
    public static final int mine_new_complaint_company = 2131755692;
    public static final int mine_new_complaint_complainant = 2131755693;
    public static final int mine_new_complaint_content_error = 2131755694;
    public static final int mine_new_complaint_diag = 2131755695;
    public static final int mine_new_complaint_diagnostic_equipment_information = 2131755696;
    public static final int mine_new_complaint_email = 2131755697;
    public static final int mine_new_complaint_engine_type = 2131755698;
    public static final int mine_new_complaint_maintenance_record = 2131755699;
    public static final int mine_new_complaint_mj = 2131755700;
    public static final int mine_new_complaint_models = 2131755701;
    public static final int mine_new_complaint_note = 2131755702;
    public static final int mine_new_complaint_phone = 2131755703;
    public static final int mine_new_complaint_product_name = 2131755704;
    public static final int mine_new_complaint_send_error = 2131755705;
    public static final int mine_new_complaint_send_success = 2131755706;
    public static final int mine_new_complaint_sending = 2131755707;
    public static final int mine_new_complaint_serial_number = 2131755708;
    public static final int mine_new_complaint_software_name = 2131755709;
    public static final int mine_new_complaint_software_name_error = 2131755710;
    public static final int mine_new_complaint_software_version = 2131755711;
    public static final int mine_new_complaint_software_version_error = 2131755712;
    public static final int mine_new_complaint_test_diagnostic_head = 2131755713;
    public static final int mine_new_complaint_testing_path = 2131755714;
    public static final int mine_new_complaint_tip = 2131755715;
    public static final int mine_new_complaint_title = 2131755716;
    public static final int mine_new_complaint_title_content = 2131755717;
    public static final int mine_new_complaint_title_error = 2131755718;
    public static final int mine_new_complaint_vehicle_code = 2131755719;
    public static final int mine_new_complaint_vehicle_model = 2131755720;
    public static final int mine_new_complaint_vehicle_other = 2131755721;
    public static final int mine_new_complaint_vin = 2131755722;
    public static final int mine_new_complaint_vin_error = 2131755723;
    public static final int mine_new_complaint_whether_by_several = 2131755724;
    public static final int mine_product_get_registered_product_failed = 2131755725;
    public static final int mine_product_has_not_login = 2131755726;
    public static final int mine_product_no = 2131755727;
    public static final int mine_product_not_has_registered_product = 2131755728;
    public static final int mine_product_register_login_password = 2131755729;
    public static final int mine_product_register_password = 2131755730;
    public static final int mine_product_register_product_failed_0 = 2131755731;
    public static final int mine_product_register_product_failed_1 = 2131755732;
    public static final int mine_product_register_product_failed_2 = 2131755733;
    public static final int mine_product_register_product_failed_3 = 2131755734;
    public static final int mine_product_register_product_failed_4 = 2131755735;
    public static final int mine_product_register_product_ok = 2131755736;
    public static final int mine_product_register_submit = 2131755737;
    public static final int mine_product_registered_expired = 2131755738;
    public static final int mine_product_registered_item = 2131755739;
    public static final int mine_product_registered_part_number = 2131755740;
    public static final int mine_product_registered_serial_number = 2131755741;
    public static final int mine_product_yes = 2131755742;
    public static final int mode_acceleration = 2131755743;
    public static final int mode_compare = 2131755744;
    public static final int mode_deceleration = 2131755745;
    public static final int mode_heavy_load = 2131755746;
    public static final int mode_idle = 2131755747;
    public static final int mode_koeo = 2131755748;
    public static final int mode_learning = 2131755749;
    public static final int mode_none = 2131755750;
    public static final int mode_part_load = 2131755751;
    public static final int more_functions_phone = 2131755752;
    public static final int more_vehicle_data = 2131755753;
    public static final int mtrl_badge_numberless_content_description = 2131755754;
    public static final int mtrl_chip_close_icon_content_description = 2131755755;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755756;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755757;
    public static final int mtrl_picker_a11y_next_month = 2131755758;
    public static final int mtrl_picker_a11y_prev_month = 2131755759;
    public static final int mtrl_picker_announce_current_selection = 2131755760;
    public static final int mtrl_picker_cancel = 2131755761;
    public static final int mtrl_picker_confirm = 2131755762;
    public static final int mtrl_picker_date_header_selected = 2131755763;
    public static final int mtrl_picker_date_header_title = 2131755764;
    public static final int mtrl_picker_date_header_unselected = 2131755765;
    public static final int mtrl_picker_day_of_week_column_header = 2131755766;
    public static final int mtrl_picker_invalid_format = 2131755767;
    public static final int mtrl_picker_invalid_format_example = 2131755768;
    public static final int mtrl_picker_invalid_format_use = 2131755769;
    public static final int mtrl_picker_invalid_range = 2131755770;
    public static final int mtrl_picker_navigate_to_year_description = 2131755771;
    public static final int mtrl_picker_out_of_range = 2131755772;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755773;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755774;
    public static final int mtrl_picker_range_header_selected = 2131755775;
    public static final int mtrl_picker_range_header_title = 2131755776;
    public static final int mtrl_picker_range_header_unselected = 2131755777;
    public static final int mtrl_picker_save = 2131755778;
    public static final int mtrl_picker_text_input_date_hint = 2131755779;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755780;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755781;
    public static final int mtrl_picker_text_input_day_abbr = 2131755782;
    public static final int mtrl_picker_text_input_month_abbr = 2131755783;
    public static final int mtrl_picker_text_input_year_abbr = 2131755784;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755785;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755786;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755787;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755788;
    /**
     * Single-value gap: mtrl_picker_toggle_to_year_selection is 2131755788 and this is 2131755790,
     * so 2131755789 has no field here.
     */
    public static final int my_account_common_problem = 2131755790;
    public static final int my_account_service_hot_line = 2131755791;
    public static final int my_account_service_hot_line_content1 = 2131755792;
    public static final int my_account_warranty_policy = 2131755793;
    /**
     * Blank; assigned 2131755794 in the static block, between my_account_warranty_policy
     * (2131755793) and navigation_menu (2131755795).
     */
    public static final int nav_title_scan;
    public static final int navigation_menu = 2131755795;
    public static final int need_download_auto_vin = 2131755796;
    public static final int new_battery = 2131755797;
    public static final int new_faults = 2131755798;
    public static final int next = 2131755799;
    public static final int next_step = 2131755800;
    public static final int no_battery_data = 2131755801;
    public static final int no_battery_test_record_tips = 2131755802;
    public static final int no_charging_test_record_tips = 2131755803;
    public static final int no_connect_service = 2131755804;
    public static final int no_content = 2131755805;
    public static final int no_content_test = 2131755806;
    public static final int no_description = 2131755807;
    public static final int no_find_product = 2131755808;
    public static final int no_longer_prompt = 2131755809;
    public static final int no_report_yet = 2131755810;
    public static final int no_start_test_record_tips = 2131755811;
    public static final int no_upgrade = 2131755812;
    public static final int no_user_commit_text = 2131755813;
    public static final int no_vehicle_type_was_detected = 2131755814;
    public static final int noise_testing_info_1 = 2131755815;
    public static final int noise_testing_info_2 = 2131755816;
    public static final int noise_testing_info_3 = 2131755817;
    public static final int noise_testing_info_4 = 2131755818;
    public static final int noise_testing_info_5 = 2131755819;
    public static final int noise_testing_info_6 = 2131755820;
    public static final int noise_testing_info_7 = 2131755821;
    public static final int not_agree_and_quit = 2131755822;
    public static final int not_encrypted = 2131755823;
    public static final int not_selected = 2131755824;
    public static final int notice_save_all_data_stream = 2131755825;
    public static final int number_of_activated_tires = 2131755826;
    public static final int number_of_fault_codes = 2131755827;
    public static final int obd = 2131755828;
    public static final int obd_bind_vehicle_info = 2131755829;
    public static final int off = 2131755830;
    public static final int ok = 2131755831;
    public static final int old_battery = 2131755832;
    public static final int on = 2131755833;
    public static final int open_the_network = 2131755834;
    public static final int opening_linking_vci = 2131755835;
    public static final int opening_vci_failed = 2131755836;
    public static final int optional = 2131755837;
    public static final int or_bt = 2131755838;
    public static final int order_management_phone = 2131755839;
    public static final int other_line = 2131755840;
    /**
     * Blank; assigned 2131755841, between other_line (2131755840) and password_ok_0 (2131755842).
     */
    public static final int out_side_car;
    public static final int password_ok_0 = 2131755842;
    public static final int password_ok_1 = 2131755843;
    public static final int password_ok_2 = 2131755844;
    public static final int password_rules = 2131755845;
    public static final int password_toggle_content_description = 2131755846;
    public static final int path_password_eye = 2131755847;
    public static final int path_password_eye_mask_strike_through = 2131755848;
    public static final int path_password_eye_mask_visible = 2131755849;
    public static final int path_password_strike_through = 2131755850;
    public static final int pause = 2131755851;
    /**
     * Blank; assigned 2131755852, between pause (2131755851) and permission_request_location
     * (2131755853).
     */
    public static final int permission_request_blue;
    public static final int permission_request_location = 2131755853;
    public static final int pin_detection = 2131755854;
    public static final int pin_to_top = 2131755855;
    public static final int play = 2131755856;
    public static final int play_store_add_to_cart = 2131755857;
    public static final int play_store_additional_vehicle_software = 2131755858;
    public static final int play_store_buy = 2131755859;
    public static final int play_store_buy_time = 2131755860;
    public static final int play_store_car_package = 2131755861;
    public static final int play_store_cart_add_success = 2131755862;
    public static final int play_store_check_out = 2131755863;
    public static final int play_store_choose_free_vehicle = 2131755864;
    public static final int play_store_commodity_type = 2131755865;
    public static final int play_store_delete_from_cart = 2131755866;
    public static final int play_store_detail = 2131755867;
    public static final int play_store_discount_price_usd = 2131755868;
    public static final int play_store_display_buy_car = 2131755869;
    public static final int play_store_expire_state = 2131755870;
    public static final int play_store_free_time = 2131755871;
    public static final int play_store_get_car = 2131755872;
    public static final int play_store_include = 2131755873;
    public static final int play_store_month = 2131755874;
    public static final int play_store_my_cart = 2131755875;
    public static final int play_store_no = 2131755876;
    public static final int play_store_original_price_usd = 2131755877;
    public static final int play_store_pay = 2131755878;
    public static final int play_store_pay_failed = 2131755879;
    public static final int play_store_pay_success = 2131755880;
    public static final int play_store_price_usd = 2131755881;
    public static final int play_store_product_package = 2131755882;
    public static final int play_store_software_package = 2131755883;
    public static final int play_store_tip_choose_vehicle = 2131755884;
    public static final int play_store_tip_download = 2131755885;
    public static final int play_store_title_shop = 2131755886;
    public static final int play_store_transaction_history = 2131755887;
    public static final int play_store_vehicle = 2131755888;
    public static final int please_car_start = 2131755889;
    public static final int please_enter_the_serial_number = 2131755890;
    public static final int please_fill_in_the_battery_information_accurately = 2131755891;
    public static final int please_follow_these_steps = 2131755892;
    public static final int please_input = 2131755893;
    public static final int please_select = 2131755894;
    public static final int pls_add_vehicle_bind = 2131755895;
    public static final int pls_binding_hardware = 2131755896;
    public static final int pls_connect_vci = 2131755897;
    public static final int pls_enter_bt_car_in_outside = 2131755898;
    public static final int pls_enter_bt_cca = 2131755899;
    public static final int pls_enter_bt_cca_ = 2131755900;
    public static final int pls_enter_bt_location = 2131755901;
    public static final int pls_enter_bt_model = 2131755902;
    public static final int pls_enter_bt_name = 2131755903;
    public static final int pls_enter_bt_standard = 2131755904;
    public static final int pls_enter_bt_type = 2131755905;
    public static final int pls_input_adas_sn = 2131755906;
    public static final int pop_add_tow_files_dat = 2131755907;
    public static final int pop_photograph = 2131755908;
    public static final int pop_title_picture = 2131755909;
    public static final int pop_with_all_time = 2131755910;
    public static final int pop_within_half_year = 2131755911;
    public static final int pop_within_month = 2131755912;
    public static final int pop_within_week = 2131755913;
    public static final int press_any_button_of_the_key_fob = 2131755914;
    public static final int pressure = 2131755915;
    public static final int previous = 2131755916;
    public static final int previous_preparation = 2131755917;
    public static final int print = 2131755918;
    public static final int print_help = 2131755919;
    public static final int print_no_file_to_print = 2131755920;
    public static final int print_plugin = 2131755921;
    public static final int privacy_policy_content = 2131755922;
    public static final int product_bt60pto_support_function = 2131755923;
    public static final int product_name_bt60pto = 2131755924;
    public static final int prompt_setting = 2131755925;
    public static final int prompt_tip_disclaimer = 2131755926;
    public static final int prompt_tip_single_vehicle_select = 2131755927;
    public static final int prompt_tip_single_vehicle_select_restart = 2131755928;
    public static final int protocol_can11_250k = 2131755929;
    public static final int protocol_can11_500k = 2131755930;
    public static final int protocol_can29_250k = 2131755931;
    public static final int protocol_can29_500k = 2131755932;
    public static final int protocol_iso = 2131755933;
    public static final int protocol_kwp = 2131755934;
    public static final int protocol_pwm = 2131755935;
    public static final int protocol_tp20_500k = 2131755936;
    public static final int protocol_vpw = 2131755937;
    public static final int protocol_vpw_gm = 2131755938;
    public static final int quantity = 2131755939;
    public static final int range_end = 2131755940;
    public static final int range_start = 2131755941;
    public static final int rate = 2131755942;
    /**
     * Blank; assigned 2131755943, just below rated_capacity_cca (2131755944), which is inline.
     */
    public static final int rated_capacity_;
    public static final int rated_capacity_cca = 2131755944;
    public static final int rated_capacity_cca_s = 2131755945;
    public static final int rationale_ask = 2131755946;
    public static final int rationale_ask_again = 2131755947;
    public static final int read_text_all = 2131755948;
    public static final int reading_data_stream = 2131755949;
    public static final int reading_voltage_is_abnormal = 2131755950;
    public static final int reading_voltage_is_abnormal_vci = 2131755951;
    public static final int record = 2131755952;
    public static final int refusal_testing = 2131755953;
    public static final int register_user_button_login = 2131755954;
    public static final int register_user_button_request_verification_code = 2131755955;
    public static final int register_user_tip = 2131755956;
    public static final int release_the_throttle = 2131755957;
    public static final int remaining_faults = 2131755958;
    public static final int remaining_fuel = 2131755959;
    public static final int remote_control_error = 2131755960;
    public static final int remove_the_following_batteries = 2131755961;
    public static final int rename = 2131755962;
    public static final int rename_failure = 2131755963;
    public static final int rename_success = 2131755964;
    public static final int rename_tip = 2131755965;
    public static final int report = 2131755966;
    public static final int report_date = 2131755967;
    public static final int report_friendly_reminder = 2131755968;
    public static final int report_name = 2131755969;
    /**
     * Blank; assigned 2131755970, between report_name (2131755969) and report_title (2131755971).
     */
    public static final int report_sharing;
    public static final int report_title = 2131755971;
    public static final int report_title_car_info = 2131755972;
    public static final int report_title_compare = 2131755973;
    public static final int report_title_shop_info = 2131755974;
    public static final int request_unknown_app_sources = 2131755975;
    public static final int required = 2131755976;
    public static final int resistance = 2131755977;
    /**
     * Blank; assigned 2131755978, between resistance (2131755977) and restart_app (2131755979).
     */
    public static final int resistance_unit_m;
    public static final int restart_app = 2131755979;
    public static final int restart_app_later = 2131755980;
    public static final int restart_app_message = 2131755981;
    public static final int restart_app_right_now = 2131755982;
    public static final int restart_app_title = 2131755983;
    public static final int restart_msg_font_size = 2131755984;
    /**
     * Blank; assigned 2131755985, between restart_msg_font_size (2131755984) and sales_busy
     * (2131755986).
     */
    public static final int ripple_wave;
    public static final int sales_busy = 2131755986;
    public static final int sales_busy_desc = 2131755987;
    public static final int sales_connect_failed = 2131755988;
    public static final int sales_connect_failed_desc = 2131755989;
    public static final int save = 2131755990;
    public static final int save_and_email = 2131755991;
    public static final int save_failed = 2131755992;
    public static final int save_success = 2131755993;
    public static final int scan_qr_bind_device = 2131755994;
    public static final int scan_the_qr_code_on_the_back_smart_terminal = 2131755995;
    public static final int scanning_protocol = 2131755996;
    public static final int screenshot_capture_failed = 2131755997;
    public static final int screenshot_capture_ok = 2131755998;
    public static final int search_bar_search = 2131755999;
    public static final int search_complete = 2131756000;
    public static final int search_dev = 2131756001;
    public static final int search_hint = 2131756002;
    public static final int search_history = 2131756003;
    public static final int search_menu_title = 2131756004;
    public static final int search_report = 2131756005;
    public static final int searching_vci = 2131756006;
    public static final int see_more = 2131756007;
    public static final int select_a_file = 2131756008;
    public static final int select_a_vehicle = 2131756009;
    public static final int select_all = 2131756010;
    public static final int select_battery_type_tips = 2131756011;
    public static final int select_before_after_charging_tips = 2131756012;
    public static final int select_dev = 2131756013;
    public static final int select_feedback_type = 2131756014;
    public static final int select_none = 2131756015;
    public static final int select_one_item_pin_to_top = 2131756016;
    public static final int select_share_mode = 2131756017;
    public static final int select_temperature_tips = 2131756018;
    public static final int selected = 2131756019;
    public static final int send_email_by_client = 2131756020;
    public static final int send_email_to_WMS = 2131756021;
    public static final int send_email_via_server = 2131756022;
    public static final int sensor_id = 2131756023;
    public static final int sensor_information_query = 2131756024;
    public static final int serial_num_no_bind = 2131756025;
    public static final int service_and_policy = 2131756026;
    public static final int service_time = 2131756027;
    public static final int setting_imperial = 2131756028;
    public static final int setting_metric = 2131756029;
    public static final int setting_obd_get_power = 2131756030;
    public static final int setting_uninstall_models_select_nothing = 2131756031;
    public static final int setting_uninstall_models_tip = 2131756032;
    public static final int setting_uninstall_models_waiting = 2131756033;
    public static final int several_records = 2131756034;
    public static final int share_picture = 2131756035;
    public static final int share_picture_desc = 2131756036;
    public static final int share_text = 2131756037;
    public static final int share_text_desc = 2131756038;
    /**
     * Blank; assigned 2131756039 in the static block, between share_text_desc (2131756038) and
     * signal_315mhz (2131756040). top_column is blank too (2131756414), while
     * top_column_or_side_column is inline.
     */
    public static final int side_column;
    public static final int signal_315mhz = 2131756040;
    public static final int signal_433mhz = 2131756041;
    public static final int sn_management = 2131756042;
    public static final int sn_registration = 2131756043;
    public static final int snackbar_dismiss = 2131756044;
    /**
     * soc and soh are both blank and interleave with the inline software_version. soc gets
     * 2131756045, software_version is 2131756046, and soh gets 2131756047.
     */
    public static final int soc;
    public static final int software_version = 2131756046;
    public static final int soh;
    /**
     * Six blank fields, stand_test_battery_status_1 to _6, map to 2131756048 through 2131756053,
     * so status_n = 2131756047 + n. status_6 = 2131756053 sits just below start_detection
     * (2131756054).
     */
    public static final int stand_test_battery_status_1;
    public static final int stand_test_battery_status_2;
    public static final int stand_test_battery_status_3;
    public static final int stand_test_battery_status_4;
    public static final int stand_test_battery_status_5;
    public static final int stand_test_battery_status_6;
    public static final int start_detection = 2131756054;
    public static final int start_diag_service_failed = 2131756055;
    /**
     * Six blank fields, start_test_battery_status_1 to _6, map to 2131756056 through 2131756061,
     * so status_n = 2131756055 + n, one past start_diag_service_failed (2131756055). This run and
     * the stand_test run each have six entries, while the charge_test run has seven.
     */
    public static final int start_test_battery_status_1;
    public static final int start_test_battery_status_2;
    public static final int start_test_battery_status_3;
    public static final int start_test_battery_status_4;
    public static final int start_test_battery_status_5;
    public static final int start_test_battery_status_6;
    public static final int start_test_before_operation = 2131756062;
    public static final int start_testing = 2131756063;
    /**
     * starting_time and starting_voltage are blank, set to 2131756064 and 2131756065. They sit
     * between start_testing (2131756063) and status_bar_notification_info_overflow (2131756066).
     */
    public static final int starting_time;
    public static final int starting_voltage;
    public static final int status_bar_notification_info_overflow = 2131756066;
    public static final int stop = 2131756067;
    public static final int stop_recording_first = 2131756068;
    public static final int stopping_soft = 2131756069;
    public static final int string_tire_fl = 2131756070;
    public static final int string_tire_fr = 2131756071;
    public static final int string_tire_rl = 2131756072;
    public static final int string_tire_rlin = 2131756073;
    public static final int string_tire_rlout = 2131756074;
    public static final int string_tire_rr = 2131756075;
    public static final int string_tire_rrin = 2131756076;
    public static final int string_tire_rrout = 2131756077;
    public static final int string_tire_sp = 2131756078;
    public static final int string_tyre_fl = 2131756079;
    public static final int string_tyre_fr = 2131756080;
    public static final int string_tyre_rf = 2131756081;
    public static final int string_tyre_rl = 2131756082;
    public static final int string_tyre_spare = 2131756083;
    public static final int submit = 2131756084;
    public static final int successfully_created = 2131756085;
    public static final int successfully_edit = 2131756086;
    public static final int suggestions_available = 2131756087;
    public static final int support_email = 2131756088;
    public static final int switch_role = 2131756089;
    public static final int system_low_memory = 2131756090;
    public static final int tab = 2131756091;
    /**
     * table_title_battery_testing_bt, table_title_charging_test_bt and
     * table_title_start_and_stop_test_bt are blank (2131756092, 2131756093, 2131756098). The other
     * table_title fields in this run are inline, and only those are compile-time constants.
     */
    public static final int table_title_battery_testing_bt;
    public static final int table_title_charging_test_bt;
    public static final int table_title_depth_detection = 2131756094;
    public static final int table_title_fault_detection = 2131756095;
    public static final int table_title_market = 2131756096;
    public static final int table_title_mine = 2131756097;
    /**
     * Blank; assigned 2131756098, between table_title_mine (2131756097) and
     * table_title_system_settings_bt (2131756099).
     */
    public static final int table_title_start_and_stop_test_bt;
    public static final int table_title_system_settings_bt = 2131756099;
    public static final int table_title_test_home_page_bt = 2131756100;
    public static final int temperature_falls_below_0 = 2131756101;
    public static final int temperature_higher_than_0 = 2131756102;
    public static final int template_percent = 2131756103;
    public static final int test_failed_retry = 2131756104;
    public static final int test_rated_capacity = 2131756105;
    public static final int test_string_name = 2131756106;
    public static final int test_string_vaule = 2131756107;
    public static final int test_type_description = 2131756108;
    public static final int test_type_description_content = 2131756109;
    public static final int testing_bluetooth_no_connected = 2131756110;
    /**
     * Blank; assigned 2131756111, between testing_bluetooth_no_connected (2131756110) and
     * text_fold (2131756112).
     */
    public static final int testing_result;
    public static final int text_fold = 2131756112;
    public static final int thank_user_use = 2131756113;
    public static final int the_system_download_manager_disabled = 2131756114;
    public static final int there_are_already_diagnostic = 2131756115;
    public static final int there_is_no_test_record = 2131756116;
    public static final int time_picker_am = 2131756117;
    public static final int time_picker_hour = 2131756118;
    public static final int time_picker_hour_24h_suffix = 2131756119;
    public static final int time_picker_hour_selection = 2131756120;
    public static final int time_picker_hour_suffix = 2131756121;
    public static final int time_picker_hour_text_field = 2131756122;
    public static final int time_picker_minute = 2131756123;
    public static final int time_picker_minute_selection = 2131756124;
    public static final int time_picker_minute_suffix = 2131756125;
    public static final int time_picker_minute_text_field = 2131756126;
    public static final int time_picker_period_toggle_description = 2131756127;
    public static final int time_picker_pm = 2131756128;
    public static final int tip_about_device_found = 2131756129;
    public static final int tip_activate_obd = 2131756130;
    public static final int tip_complete_workshop_info = 2131756131;
    public static final int tip_config_obd_info = 2131756132;
    public static final int tip_connect_obd_system = 2131756133;
    public static final int tip_device_lock = 2131756134;
    public static final int tip_device_unlock = 2131756135;
    public static final int tip_feedback_failed = 2131756136;
    public static final int tip_feedback_success = 2131756137;
    public static final int tip_function_not_support_vehicle = 2131756138;
    public static final int tip_input_item = 2131756139;
    public static final int tip_login_check = 2131756140;
    public static final int tip_login_or_register = 2131756141;
    public static final int tip_login_register = 2131756142;
    public static final int tip_logout_msg = 2131756143;
    public static final int tip_lower_battery = 2131756144;
    public static final int tip_not_found_qr_or_bar = 2131756145;
    public static final int tip_obd_connect_desc = 2131756146;
    public static final int tip_obd_connect_vehicle = 2131756147;
    public static final int tip_obd_location = 2131756148;
    public static final int tip_one_stop_service = 2131756149;
    public static final int tip_pls_description_u_problem = 2131756150;
    public static final int tip_pls_input_u_email = 2131756151;
    public static final int tip_pls_input_u_phone = 2131756152;
    public static final int tip_read_and_agree_terms = 2131756153;
    public static final int tip_request_camera_failed = 2131756154;
    public static final int tip_request_storage_failed = 2131756155;
    public static final int tip_select_wms = 2131756156;
    public static final int tip_serial_number_empty = 2131756157;
    public static final int tip_start_download_app = 2131756158;
    public static final int tip_switch_vehicle = 2131756159;
    public static final int tip_take_away_vci = 2131756160;
    public static final int tip_the_vehicle_in_detection_state = 2131756161;
    public static final int tip_tpms_upgrade_error = 2131756162;
    public static final int tip_uninstall_link_vehicle_msg = 2131756163;
    public static final int tip_uploading = 2131756164;
    public static final int tip_usb_transfer = 2131756165;
    public static final int tip_user_can_not_find_ble = 2131756166;
    public static final int tip_user_open_bluetooth = 2131756167;
    public static final int tip_vci_activating = 2131756168;
    public static final int tip_vci_upgrade_error = 2131756169;
    public static final int tip_wait_obd_check = 2131756170;
    public static final int tip_wait_vehicle_download = 2131756171;
    public static final int tip_when_diagnose_complete = 2131756172;
    public static final int tip_when_save = 2131756173;
    public static final int title_about = 2131756174;
    public static final int title_activate = 2131756175;
    public static final int title_adas = 2131756176;
    public static final int title_address = 2131756177;
    public static final int title_all = 2131756178;
    public static final int title_all_data = 2131756179;
    public static final int title_america = 2131756180;
    public static final int title_anydesk = 2131756181;
    public static final int title_app_screenshot = 2131756182;
    public static final int title_area = 2131756183;
    public static final int title_asia = 2131756184;
    public static final int title_auto_data = 2131756185;
    public static final int title_auto_database = 2131756186;
    public static final int title_auto_info = 2131756187;
    public static final int title_auto_scan_result = 2131756188;
    public static final int title_bind_serialnumber = 2131756189;
    public static final int title_ble_not_found_help = 2131756190;
    public static final int title_bluetooth = 2131756191;
    public static final int title_brand = 2131756192;
    public static final int title_brush_hide = 2131756193;
    public static final int title_bt = 2131756194;
    public static final int title_capacity = 2131756195;
    public static final int title_captcha = 2131756196;
    public static final int title_car_color = 2131756197;
    public static final int title_car_owner = 2131756198;
    public static final int title_case_course = 2131756199;
    public static final int title_change_region_tpms = 2131756200;
    public static final int title_change_tire = 2131756201;
    public static final int title_china = 2131756202;
    public static final int title_city = 2131756203;
    public static final int title_clear_test_data = 2131756204;
    public static final int title_coding = 2131756205;
    public static final int title_college = 2131756206;
    public static final int title_commonly_used = 2131756207;
    public static final int title_company = 2131756208;
    public static final int title_compare_report = 2131756209;
    public static final int title_completed = 2131756210;
    public static final int title_confirm = 2131756211;
    public static final int title_confirm_password = 2131756212;
    public static final int title_contact_infor = 2131756213;
    public static final int title_country = 2131756214;
    public static final int title_customer = 2131756215;
    public static final int title_customer_management = 2131756216;
    public static final int title_data_image = 2131756217;
    public static final int title_data_manager = 2131756218;
    public static final int title_data_pdf = 2131756219;
    public static final int title_data_play_back = 2131756220;
    public static final int title_data_record = 2131756221;
    public static final int title_data_reports = 2131756222;
    public static final int title_date = 2131756223;
    public static final int title_desc = 2131756224;
    public static final int title_desc_and_remark = 2131756225;
    public static final int title_desc_feedback = 2131756226;
    public static final int title_desktop_module_sort = 2131756227;
    public static final int title_desktop_module_sort_dialog_tips = 2131756228;
    public static final int title_device_id = 2131756229;
    public static final int title_device_search_bind = 2131756230;
    public static final int title_diag = 2131756231;
    public static final int title_diag_complaint = 2131756232;
    public static final int title_doubt = 2131756233;
    public static final int title_download_date = 2131756234;
    public static final int title_eia_testing = 2131756235;
    public static final int title_email = 2131756236;
    public static final int title_engine = 2131756237;
    public static final int title_enter_system = 2131756238;
    public static final int title_error = 2131756239;
    public static final int title_europe = 2131756240;
    public static final int title_fault_code = 2131756241;
    public static final int title_fault_code_scan = 2131756242;
    public static final int title_fax = 2131756243;
    public static final int title_feedback_attachment = 2131756244;
    public static final int title_find_password = 2131756245;
    public static final int title_first_name = 2131756246;
    public static final int title_font_setting = 2131756247;
    public static final int title_forget_password = 2131756248;
    public static final int title_function = 2131756249;
    public static final int title_general = 2131756250;
    public static final int title_history = 2131756251;
    public static final int title_id = 2131756252;
    public static final int title_information = 2131756253;
    public static final int title_information_personal = 2131756254;
    public static final int title_invoice = 2131756255;
    public static final int title_label_month = 2131756256;
    public static final int title_label_year = 2131756257;
    public static final int title_last_name = 2131756258;
    public static final int title_maintenance = 2131756259;
    public static final int title_maintenance_station = 2131756260;
    public static final int title_make = 2131756261;
    public static final int title_manager_name = 2131756262;
    public static final int title_manager_title = 2131756263;
    public static final int title_manufacturer = 2131756264;
    public static final int title_mileage = 2131756265;
    public static final int title_mine = 2131756266;
    public static final int title_mine_account = 2131756267;
    public static final int title_mine_choose_email_app = 2131756268;
    public static final int title_mine_complaints = 2131756269;
    public static final int title_mine_email = 2131756270;
    public static final int title_mine_letter = 2131756271;
    public static final int title_mine_logout = 2131756272;
    public static final int title_mine_new_complaint = 2131756273;
    public static final int title_mine_product = 2131756274;
    public static final int title_model = 2131756275;
    public static final int title_model_sub = 2131756276;
    public static final int title_modify_password = 2131756277;
    public static final int title_module_auxiliary_tools = 2131756278;
    public static final int title_module_battery_pack = 2131756279;
    public static final int title_module_battery_saver = 2131756280;
    public static final int title_module_camera = 2131756281;
    public static final int title_module_file_browser = 2131756282;
    public static final int title_module_firmware_upgrade = 2131756283;
    public static final int title_module_software_shop = 2131756284;
    public static final int title_module_turn_off = 2131756285;
    public static final int title_more = 2131756286;
    public static final int title_motordata = 2131756287;
    public static final int title_name = 2131756288;
    public static final int title_nameplate = 2131756289;
    public static final int title_nickname = 2131756290;
    public static final int title_number_plate = 2131756291;
    public static final int title_oe = 2131756292;
    public static final int title_oil_query = 2131756293;
    public static final int title_one_stop_server = 2131756294;
    public static final int title_osc_scope = 2131756295;
    public static final int title_other_complaint = 2131756296;
    public static final int title_other_suggest = 2131756297;
    public static final int title_password = 2131756298;
    public static final int title_play_info_Time = 2131756299;
    public static final int title_play_info_frame = 2131756300;
    public static final int title_post_report = 2131756301;
    public static final int title_pre_report = 2131756302;
    public static final int title_pressure = 2131756303;
    public static final int title_privacy_policy = 2131756304;
    public static final int title_programming = 2131756305;
    public static final int title_quick_guide = 2131756306;
    public static final int title_quicksupport = 2131756307;
    public static final int title_read_version_info = 2131756308;
    public static final int title_ref_value = 2131756309;
    public static final int title_register = 2131756310;
    public static final int title_register_product = 2131756311;
    public static final int title_register_user = 2131756312;
    public static final int title_registered_email = 2131756313;
    public static final int title_registered_password = 2131756314;
    public static final int title_release_date = 2131756315;
    public static final int title_remarks = 2131756316;
    public static final int title_remote_control = 2131756317;
    public static final int title_repair_data = 2131756318;
    public static final int title_repair_station_information = 2131756319;
    public static final int title_replace = 2131756320;
    public static final int title_report_after_repairs = 2131756321;
    public static final int title_report_before_repairs = 2131756322;
    public static final int title_report_unknown = 2131756323;
    public static final int title_reset = 2131756324;
    public static final int title_scanning_vin = 2131756325;
    public static final int title_select_region_tpms = 2131756326;
    public static final int title_send_email = 2131756327;
    public static final int title_sensor = 2131756328;
    public static final int title_setting = 2131756329;
    public static final int title_setting_about_us = 2131756330;
    public static final int title_setting_language = 2131756331;
    public static final int title_setting_print = 2131756332;
    public static final int title_setting_push_message = 2131756333;
    public static final int title_setting_system = 2131756334;
    public static final int title_setting_theme = 2131756335;
    public static final int title_setting_uninstall_models = 2131756336;
    public static final int title_setting_uninstall_spec_models = 2131756337;
    public static final int title_setting_unit = 2131756338;
    public static final int title_setting_update = 2131756339;
    public static final int title_settings_dialog = 2131756340;
    public static final int title_shop_manager = 2131756341;
    public static final int title_shop_name = 2131756342;
    public static final int title_sidebar_graphical = 2131756343;
    public static final int title_sidebar_text = 2131756344;
    public static final int title_slogan = 2131756345;
    public static final int title_spec_tpms = 2131756346;
    public static final int title_special_function = 2131756347;
    public static final int title_state_or_province = 2131756348;
    public static final int title_station_info = 2131756349;
    public static final int title_status = 2131756350;
    public static final int title_status_count = 2131756351;
    public static final int title_support = 2131756352;
    public static final int title_system_name = 2131756353;
    public static final int title_system_screenshot = 2131756354;
    public static final int title_technician = 2131756355;
    public static final int title_telephone = 2131756356;
    public static final int title_test_back = 2131756357;
    public static final int title_test_model = 2131756358;
    public static final int title_testing_time = 2131756359;
    public static final int title_title = 2131756360;
    public static final int title_topology = 2131756361;
    public static final int title_topology_list = 2131756362;
    public static final int title_tpms = 2131756363;
    public static final int title_tpms_hardware_upgrade = 2131756364;
    public static final int title_tpms_report = 2131756365;
    public static final int title_tpms_search = 2131756366;
    public static final int title_ts_remote_help = 2131756367;
    public static final int title_unbind_serialnumber = 2131756368;
    public static final int title_unit = 2131756369;
    public static final int title_upgrade = 2131756370;
    public static final int title_uploading = 2131756371;
    public static final int title_url = 2131756372;
    public static final int title_user_agreement = 2131756373;
    public static final int title_user_id = 2131756374;
    public static final int title_user_id_telephone = 2131756375;
    public static final int title_user_name = 2131756376;
    public static final int title_value = 2131756377;
    public static final int title_vci = 2131756378;
    public static final int title_vci_bluetooth = 2131756379;
    public static final int title_vci_bluetoothle = 2131756380;
    public static final int title_vci_info = 2131756381;
    public static final int title_vci_manager = 2131756382;
    public static final int title_vci_upgrade = 2131756383;
    public static final int title_vehicle_energy = 2131756384;
    public static final int title_vehicle_history = 2131756385;
    public static final int title_vehicle_history_custom = 2131756386;
    public static final int title_vehicle_history_general = 2131756387;
    public static final int title_vehicle_info = 2131756388;
    public static final int title_vehicle_management = 2131756389;
    public static final int title_vehicle_remote_help = 2131756390;
    public static final int title_vehicle_sort = 2131756391;
    public static final int title_vehicle_vin = 2131756392;
    public static final int title_vehicle_year = 2131756393;
    public static final int title_verification_code = 2131756394;
    public static final int title_version_update = 2131756395;
    public static final int title_video_scope = 2131756396;
    public static final int title_vin_china = 2131756397;
    public static final int title_vin_code = 2131756398;
    public static final int title_warning = 2131756399;
    public static final int title_wms = 2131756400;
    public static final int title_workshop = 2131756401;
    public static final int title_workshop_data = 2131756402;
    public static final int title_workshop_data_au = 2131756403;
    public static final int title_workshop_id = 2131756404;
    public static final int title_workshop_management = 2131756405;
    public static final int title_workshop_secret_code = 2131756406;
    public static final int title_years = 2131756407;
    public static final int title_zip_code = 2131756408;
    public static final int to_back_home = 2131756409;
    public static final int to_scan_code = 2131756410;
    public static final int to_top = 2131756411;
    public static final int tooltip_long_press_label = 2131756412;
    public static final int tooltip_pane_description = 2131756413;
    /**
     * Blank; assigned 2131756414, between tooltip_pane_description (2131756413) and
     * top_column_or_side_column (2131756415).
     */
    public static final int top_column;
    public static final int top_column_or_side_column = 2131756415;
    public static final int top_left_corner_click_ok_to_connect = 2131756416;
    public static final int total = 2131756417;
    public static final int total_number_of_detections = 2131756418;
    public static final int tpms_bt_vol_low = 2131756419;
    public static final int tpms_bt_vol_normal = 2131756420;
    public static final int tpms_db_version = 2131756421;
    public static final int tpms_freq = 2131756422;
    public static final int tpms_hardware_version = 2131756423;
    public static final int tpms_init_tip = 2131756424;
    public static final int tpms_manager = 2131756425;
    public static final int tpms_oe_no = 2131756426;
    public static final int tpms_part = 2131756427;
    public static final int tpms_pic_db_version = 2131756428;
    public static final int tpms_supplier = 2131756429;
    public static final int tpms_torque = 2131756430;
    public static final int tpms_upgrade_failed = 2131756431;
    public static final int tpms_upgrade_new_firmware = 2131756432;
    public static final int tpms_upgrade_note = 2131756433;
    public static final int tpms_upgrade_success = 2131756434;
    public static final int tpms_upgrade_waiting = 2131756435;
    public static final int turn_off_appliances = 2131756436;
    public static final int turn_off_headlights_and_conditioning = 2131756437;
    public static final int turn_off_the_flashlight = 2131756438;
    public static final int turn_on_appliances = 2131756439;
    public static final int turn_on_the_flashlight = 2131756440;
    public static final int tyre = 2131756441;
    public static final int tyre_alert = 2131756442;
    public static final int tyre_disclaimer = 2131756443;
    public static final int tyre_dot = 2131756444;
    public static final int tyre_dot_age = 2131756445;
    public static final int tyre_inspection_date = 2131756446;
    public static final int tyre_inspection_report = 2131756447;
    public static final int tyre_notes = 2131756448;
    public static final int tyre_our_ref = 2131756449;
    public static final int tyre_pressure = 2131756450;
    public static final int tyre_remain_tread = 2131756451;
    public static final int tyre_sensor_bs = 2131756452;
    public static final int tyre_size = 2131756453;
    public static final int tyre_tpms_service = 2131756454;
    public static final int tyre_tread = 2131756455;
    public static final int tyre_w_o_tpms = 2131756456;
    public static final int tyre_w_tpms = 2131756457;
    public static final int under_detection = 2131756458;
    public static final int unique_device_id_per_app = 2131756459;
    public static final int unique_per_app = 2131756460;
    public static final int unique_per_vendor = 2131756461;
    public static final int unknow_vci_tips = 2131756462;
    public static final int unknown_error_code = 2131756463;
    public static final int unknown_vci = 2131756464;
    public static final int update_content = 2131756465;
    public static final int update_current_version = 2131756466;
    public static final int update_db_wait_long_time = 2131756467;
    public static final int update_downloaded = 2131756468;
    public static final int update_downloaded_ = 2131756469;
    public static final int update_error_network = 2131756470;
    public static final int update_laste_version = 2131756471;
    public static final int update_name = 2131756472;
    public static final int update_need_to_install = 2131756473;
    public static final int update_no_downloaded_exit = 2131756474;
    public static final int update_no_selection = 2131756475;
    public static final int update_size = 2131756476;
    public static final int update_sn_title = 2131756477;
    public static final int update_soft_statistics = 2131756478;
    public static final int update_software_expired = 2131756479;
    public static final int update_sort = 2131756480;
    public static final int update_sort_sent_time = 2131756481;
    public static final int update_sort_update_status = 2131756482;
    public static final int update_title = 2131756483;
    public static final int update_update_fail = 2131756484;
    public static final int update_update_success = 2131756485;
    public static final int update_update_wait_for_completion = 2131756486;
    public static final int update_update_waiting = 2131756487;
    public static final int update_upgrade = 2131756488;
    public static final int update_upgrade_all = 2131756489;
    public static final int update_version = 2131756490;
    public static final int update_versions = 2131756491;
    public static final int update_waiting = 2131756492;
    public static final int uploading_failed = 2131756493;
    public static final int uploading_success = 2131756494;
    public static final int usb_connect_table = 2131756495;
    public static final int user_agreement_content = 2131756496;
    public static final int user_does_not_have_permission_to_operate_the_serial_number = 2131756497;
    public static final int user_find_password_failed = 2131756498;
    public static final int user_find_password_success = 2131756499;
    public static final int user_find_password_waiting = 2131756500;
    public static final int user_login_captcha_error_null = 2131756501;
    public static final int user_login_email_error = 2131756502;
    public static final int user_login_failed = 2131756503;
    public static final int user_login_name_error = 2131756504;
    public static final int user_login_password_error = 2131756505;
    public static final int user_login_password_error_1 = 2131756506;
    public static final int user_login_register_error = 2131756507;
    public static final int user_login_success = 2131756508;
    public static final int user_login_token_error = 2131756509;
    public static final int user_login_token_overtime_error = 2131756510;
    public static final int user_login_waiting = 2131756511;
    public static final int user_name_failed = 2131756512;
    public static final int user_name_ok = 2131756513;
    public static final int user_phone_failed = 2131756514;
    public static final int user_phone_ok = 2131756515;
    public static final int user_register_captcha_failed = 2131756516;
    public static final int user_register_captcha_success = 2131756517;
    public static final int user_register_captcha_success_telephone = 2131756518;
    public static final int user_register_error_0 = 2131756519;
    public static final int user_register_error_1 = 2131756520;
    public static final int user_register_error_2 = 2131756521;
    public static final int user_register_failed = 2131756522;
    public static final int user_register_getting_country_list = 2131756523;
    public static final int user_register_param_error_0 = 2131756524;
    public static final int user_register_param_error_1 = 2131756525;
    public static final int user_register_param_error_2 = 2131756526;
    public static final int user_register_param_error_2_telephone = 2131756527;
    public static final int user_register_param_error_3 = 2131756528;
    public static final int user_register_param_error_3_telephone = 2131756529;
    public static final int user_register_param_error_4 = 2131756530;
    public static final int user_register_param_error_5 = 2131756531;
    public static final int user_register_param_error_6 = 2131756532;
    public static final int user_register_param_error_7 = 2131756533;
    public static final int user_register_sending_verification_code = 2131756534;
    public static final int user_register_success = 2131756535;
    public static final int user_register_waiting = 2131756536;
    public static final int vci_bind_failed = 2131756537;
    public static final int vci_conn_error_bt = 2131756538;
    public static final int vci_conn_error_usb = 2131756539;
    public static final int vci_connect_error = 2131756540;
    public static final int vci_connect_error_tip = 2131756541;
    public static final int vci_disconn_bt = 2131756542;
    public static final int vci_disconn_usb = 2131756543;
    public static final int vci_has_bind = 2131756544;
    public static final int vci_information_firmware_version = 2131756545;
    public static final int vci_information_name = 2131756546;
    public static final int vci_information_software_version = 2131756547;
    public static final int vci_manager = 2131756548;
    public static final int vci_tpms_update_db = 2131756549;
    public static final int vci_upgrade_back = 2131756550;
    public static final int vci_upgrade_bluetooth = 2131756551;
    public static final int vci_upgrade_failed = 2131756552;
    public static final int vci_upgrade_file_error = 2131756553;
    public static final int vci_upgrade_file_update_fail = 2131756554;
    public static final int vci_upgrade_file_update_success = 2131756555;
    public static final int vci_upgrade_new_firmware = 2131756556;
    public static final int vci_upgrade_note = 2131756557;
    public static final int vci_upgrade_note_bt = 2131756558;
    public static final int vci_upgrade_product_type_error = 2131756559;
    public static final int vci_upgrade_reconnect_usb = 2131756560;
    public static final int vci_upgrade_retry = 2131756561;
    public static final int vci_upgrade_success = 2131756562;
    public static final int vci_upgrade_tips = 2131756563;
    /**
     * Blank; assigned 2131756564, between vci_upgrade_tips (2131756563) and vci_upgrade_updating
     * (2131756565).
     */
    public static final int vci_upgrade_title;
    public static final int vci_upgrade_updating = 2131756565;
    public static final int vci_upgrade_usb = 2131756566;
    public static final int vci_upgrade_version_error = 2131756567;
    public static final int vci_upgrade_waiting = 2131756568;
    public static final int vehicle_soft_file_error = 2131756569;
    public static final int vehicle_soft_file_no_download = 2131756570;
    public static final int vehicle_software_damaged = 2131756571;
    public static final int vehicle_sort_count = 2131756572;
    public static final int vehicle_sort_letter = 2131756573;
    public static final int view_privacy_agreement = 2131756574;
    public static final int view_user_agreement = 2131756575;
    public static final int vin__ = 2131756576;
    public static final int voltage = 2131756577;
    public static final int voltage_def = 2131756578;
    public static final int voltage_reading = 2131756579;
    /**
     * voltage_unit_V, voltage_unit_mV and voltage_unit_s are blank (2131756580, 2131756581,
     * 2131756583), while voltage_unit_ms stays inline at 2131756582. Of the four unit fields, only
     * voltage_unit_ms can be a switch case label.
     */
    public static final int voltage_unit_V;
    public static final int voltage_unit_mV;
    public static final int voltage_unit_ms = 2131756582;
    public static final int voltage_unit_s;
    public static final int wait_worker = 2131756584;
    public static final int wait_worker_desc = 2131756585;
    public static final int waiting = 2131756586;
    public static final int waiting_install = 2131756587;
    public static final int warning_exit_diagnose = 2131756588;
    public static final int warning_unbind_vci = 2131756589;
    public static final int warranty_policy_content0 = 2131756590;
    public static final int warranty_policy_title1 = 2131756591;
    public static final int warranty_policy_title2 = 2131756592;
    public static final int welcome_obd_intelligent_terminal = 2131756593;
    public static final int welecom_tips = 2131756594;
    public static final int will_install_apk = 2131756595;
    public static final int will_install_os = 2131756596;
    /**
     * Last and highest value, 2131756597. From Query_links (2131755008) the range spans 2131756597
     * − 2131755008 + 1 = 1590 values. Removing the 16 + 2 + 25 + 1 = 44 skipped values noted above
     * leaves 1546, one per field declared from Query_links to here.
     */
    public static final int wx_gzh = 2131756597;

    static {
        // Runs once, when the class is initialized, and is the only place the blank finals receive
        // values. Initialization is triggered by the first read of any blank field from another
        // class, but not by reads of the inline constants, which are already copied into the
        // reader. Each assignment fills the slot its field's inline neighbours skip. For example,
        // app_name_bt60 = 2131755065 lies between app_name (2131755064) and
        // app_permission_denied_tip (2131755066).
        app_name_bt60 = 2131755065;
        app_permission_title = 2131755068;
        // The four batter_type values ascend in declaration order, 2131755083 to 2131755086, so
        // their relative order matches the order of the names above.
        batter_type_agm = 2131755083;
        batter_type_efb = 2131755084;
        batter_type_gel = 2131755085;
        batter_type_regular = 2131755086;
        // Nine consecutive assignments follow, 2131755095 to 2131755103. battery_standard_s is not
        // here because it has its inline 2131755104, and the run resumes with battery_standard_sae
        // at 2131755105.
        battery_name_s = 2131755095;
        battery_standard = 2131755096;
        battery_standard_ca = 2131755097;
        battery_standard_cca = 2131755098;
        battery_standard_din = 2131755099;
        battery_standard_en = 2131755100;
        battery_standard_iec = 2131755101;
        battery_standard_jis = 2131755102;
        battery_standard_mca = 2131755103;
        battery_standard_sae = 2131755105;
        // 2131755119 is the one slot between battery_total (2131755118) and the inline
        // battery_type_s (2131755120).
        battery_type = 2131755119;
        // charge_test_battery_status_n is assigned 2131755178 + n for n from 1 to 7, ending at
        // 2131755185, one below the inline charging_test_before_operation (2131755186).
        charge_test_battery_status_1 = 2131755179;
        charge_test_battery_status_2 = 2131755180;
        charge_test_battery_status_3 = 2131755181;
        charge_test_battery_status_4 = 2131755182;
        charge_test_battery_status_5 = 2131755183;
        charge_test_battery_status_6 = 2131755184;
        charge_test_battery_status_7 = 2131755185;
        delete_battery_record = 2131755337;
        // detection_time, detection_value and detection_voltage take 2131755355 to 2131755357 in
        // the same order as their declarations.
        detection_time = 2131755355;
        detection_value = 2131755356;
        detection_voltage = 2131755357;
        // The two dialog buttons take adjacent values, cancel 2131755374 and ok 2131755375,
        // between dialog_automatic_read (2131755373) and dialog_btn_unlock (2131755376).
        dialog_btn_cancel = 2131755374;
        dialog_btn_ok = 2131755375;
        in_car = 2131755517;
        internal_resistance = 2131755531;
        jis_model = 2131755534;
        // The two trailing-underscore voltage fields take the odd slots 2131755597 and 2131755599
        // around the inline load_on_voltage (2131755598).
        load_off_voltage_ = 2131755597;
        load_on_voltage_ = 2131755599;
        nav_title_scan = 2131755794;
        out_side_car = 2131755841;
        permission_request_blue = 2131755852;
        rated_capacity_ = 2131755943;
        report_sharing = 2131755970;
        resistance_unit_m = 2131755978;
        ripple_wave = 2131755985;
        side_column = 2131756039;
        // soc and soh take 2131756045 and 2131756047 and skip 2131756046, which software_version
        // holds inline.
        soc = 2131756045;
        soh = 2131756047;
        // stand_test_battery_status_1 to _6 receive 2131756048 to 2131756053 in suffix order.
        stand_test_battery_status_1 = 2131756048;
        stand_test_battery_status_2 = 2131756049;
        stand_test_battery_status_3 = 2131756050;
        stand_test_battery_status_4 = 2131756051;
        stand_test_battery_status_5 = 2131756052;
        stand_test_battery_status_6 = 2131756053;
        // start_test_battery_status_1 to _6 receive 2131756056 to 2131756061 in suffix order,
        // resuming after start_detection (2131756054) and start_diag_service_failed (2131756055),
        // both inline.
        start_test_battery_status_1 = 2131756056;
        start_test_battery_status_2 = 2131756057;
        start_test_battery_status_3 = 2131756058;
        start_test_battery_status_4 = 2131756059;
        start_test_battery_status_5 = 2131756060;
        start_test_battery_status_6 = 2131756061;
        starting_time = 2131756064;
        starting_voltage = 2131756065;
        // The two adjacent table titles get 2131756092 and 2131756093. The start-and-stop title
        // gets 2131756098, after the inline table_title_depth_detection through table_title_mine
        // (2131756094 to 2131756097).
        table_title_battery_testing_bt = 2131756092;
        table_title_charging_test_bt = 2131756093;
        table_title_start_and_stop_test_bt = 2131756098;
        testing_result = 2131756111;
        top_column = 2131756414;
        vci_upgrade_title = 2131756564;
        // voltage_unit_V and voltage_unit_mV take 2131756580 and 2131756581, and voltage_unit_s
        // takes 2131756583, skipping 2131756582, which voltage_unit_ms holds inline.
        voltage_unit_V = 2131756580;
        voltage_unit_mV = 2131756581;
        // Last assignment. Each blank field in the class has exactly one assignment in this block,
        // as definite assignment requires for a static blank final.
        voltage_unit_s = 2131756583;
    }
}
