/*
 * Maps 1572 string resource names to int identifiers, one public static final int field per name,
 * with the resource name repeated in a trailing comment. There are no methods and no mutable
 * state, so the fields are only read. Most fields get their value inline as compile-time
 * constants. The rest are declared without a value and get one from the static initializer at the
 * end, which the JVM runs once when the class is initialized. The values follow the declaration
 * order, and the declaration order follows the names in character-code order.
 */
package app.drawable2;

/**
 * The class is abstract and declares only static members, so it cannot be instantiated and is only
 * used through the class name. A subclass would add nothing, because static fields are not
 * inherited as instance state.
 */
public abstract class StringRes {
    /**
     * The first and lowest value. Declaration order is plain character-code order, so this name,
     * starting with uppercase 'Q' (code 81), comes before every name starting with lowercase 'a'
     * (code 97). The next field gets the next integer, 2131755009.
     */
    public static final int Query_links = 2131755008; // string:Query_links
    public static final int abc_action_bar_home_description = 2131755009; // string:abc_action_bar_home_description
    public static final int abc_action_bar_up_description = 2131755010; // string:abc_action_bar_up_description
    public static final int abc_action_menu_overflow_description = 2131755011; // string:abc_action_menu_overflow_description
    public static final int abc_action_mode_done = 2131755012; // string:abc_action_mode_done
    public static final int abc_activity_chooser_view_see_all = 2131755013; // string:abc_activity_chooser_view_see_all
    public static final int abc_activitychooserview_choose_application = 2131755014; // string:abc_activitychooserview_choose_application
    public static final int abc_capital_off = 2131755015; // string:abc_capital_off
    public static final int abc_capital_on = 2131755016; // string:abc_capital_on
    public static final int abc_menu_alt_shortcut_label = 2131755017; // string:abc_menu_alt_shortcut_label
    public static final int abc_menu_ctrl_shortcut_label = 2131755018; // string:abc_menu_ctrl_shortcut_label
    public static final int abc_menu_delete_shortcut_label = 2131755019; // string:abc_menu_delete_shortcut_label
    public static final int abc_menu_enter_shortcut_label = 2131755020; // string:abc_menu_enter_shortcut_label
    public static final int abc_menu_function_shortcut_label = 2131755021; // string:abc_menu_function_shortcut_label
    public static final int abc_menu_meta_shortcut_label = 2131755022; // string:abc_menu_meta_shortcut_label
    public static final int abc_menu_shift_shortcut_label = 2131755023; // string:abc_menu_shift_shortcut_label
    public static final int abc_menu_space_shortcut_label = 2131755024; // string:abc_menu_space_shortcut_label
    public static final int abc_menu_sym_shortcut_label = 2131755025; // string:abc_menu_sym_shortcut_label
    public static final int abc_prepend_shortcut_label = 2131755026; // string:abc_prepend_shortcut_label
    public static final int abc_search_hint = 2131755027; // string:abc_search_hint
    public static final int abc_searchview_description_clear = 2131755028; // string:abc_searchview_description_clear
    public static final int abc_searchview_description_query = 2131755029; // string:abc_searchview_description_query
    public static final int abc_searchview_description_search = 2131755030; // string:abc_searchview_description_search
    public static final int abc_searchview_description_submit = 2131755031; // string:abc_searchview_description_submit
    public static final int abc_searchview_description_voice = 2131755032; // string:abc_searchview_description_voice
    public static final int abc_shareactionprovider_share_with = 2131755033; // string:abc_shareactionprovider_share_with
    public static final int abc_shareactionprovider_share_with_application = 2131755034; // string:abc_shareactionprovider_share_with_application
    public static final int abc_toolbar_collapse_description = 2131755035; // string:abc_toolbar_collapse_description
    public static final int about_built_in = 2131755036; // string:about_built_in
    public static final int about_copyright = 2131755037; // string:about_copyright
    public static final int about_hardware_version = 2131755038; // string:about_hardware_version
    public static final int about_login_password = 2131755039; // string:about_login_password
    public static final int about_os_version = 2131755040; // string:about_os_version
    public static final int about_product_type = 2131755041; // string:about_product_type
    public static final int about_production_date = 2131755042; // string:about_production_date
    public static final int about_serial_number = 2131755043; // string:about_serial_number
    public static final int about_software_version = 2131755044; // string:about_software_version
    public static final int activate_connections = 2131755045; // string:activate_connections
    public static final int activate_the_binding_device = 2131755046; // string:activate_the_binding_device
    public static final int activation_code = 2131755047; // string:activation_code
    public static final int adas_binding = 2131755048; // string:adas_binding
    public static final int adas_calibration = 2131755049; // string:adas_calibration
    public static final int adas_calibration_desc = 2131755050; // string:adas_calibration_desc
    public static final int add_a_vehicle = 2131755051; // string:add_a_vehicle
    public static final int add_user = 2131755052; // string:add_user
    public static final int adding_a_car_model = 2131755053; // string:adding_a_car_model
    public static final int adding_a_car_model_bind = 2131755054; // string:adding_a_car_model_bind
    /**
     * Declared without an initializer, so this blank final is not a compile-time constant. It gets
     * 2131755055 in the static block, which fills the slot between the 2131755054 above and the
     * 2131755056 below. Unlike inline-initialized fields, it cannot be used as a switch case
     * label. Other classes do not inline it at compile time; they read it at run time, which
     * triggers class initialization.
     */
    public static final int after_charging; // string:after_charging
    public static final int agree = 2131755056; // string:agree
    public static final int agree_and_continue = 2131755057; // string:agree_and_continue
    public static final int androidx_startup = 2131755058; // string:androidx_startup
    public static final int apk_package_downloading = 2131755059; // string:apk_package_downloading
    public static final int apk_the_latest_version = 2131755060; // string:apk_the_latest_version
    public static final int app_disclaimer_content = 2131755061; // string:app_disclaimer_content
    public static final int app_disclaimer_title = 2131755062; // string:app_disclaimer_title
    public static final int app_is_not_install_or_disenable = 2131755063; // string:app_is_not_install_or_disenable
    public static final int app_name = 2131755064; // string:app_name
    public static final int app_name_bt60 = 2131755065; // string:app_name_bt60
    public static final int app_permission_denied_tip = 2131755066; // string:app_permission_denied_tip
    public static final int app_permission_desc = 2131755067; // string:app_permission_desc
    public static final int app_permission_title = 2131755068; // string:app_permission_title
    public static final int app_request_camera_permission = 2131755069; // string:app_request_camera_permission
    public static final int app_to_setting = 2131755070; // string:app_to_setting
    public static final int appbar_scrolling_view_behavior = 2131755071; // string:appbar_scrolling_view_behavior
    public static final int area_america = 2131755072; // string:area_america
    public static final int area_australia = 2131755073; // string:area_australia
    public static final int area_china = 2131755074; // string:area_china
    public static final int area_europe = 2131755075; // string:area_europe
    public static final int area_japan = 2131755076; // string:area_japan
    public static final int area_southkorea = 2131755077; // string:area_southkorea
    public static final int back__bt = 2131755078; // string:back__bt
    public static final int back_with_save_edit = 2131755079; // string:back_with_save_edit
    public static final int battary_test_step1 = 2131755080; // string:battary_test_step1
    public static final int battary_test_step2 = 2131755081; // string:battary_test_step2
    public static final int battary_test_step3 = 2131755082; // string:battary_test_step3
    public static final int batter_type_agm = 2131755083; // string:batter_type_agm
    public static final int batter_type_efb = 2131755084; // string:batter_type_efb
    public static final int batter_type_gel = 2131755085; // string:batter_type_gel
    public static final int batter_type_regular = 2131755086; // string:batter_type_regular
    public static final int battery_add_bt = 2131755087; // string:battery_add_bt
    public static final int battery_health_status = 2131755088; // string:battery_health_status
    public static final int battery_information = 2131755089; // string:battery_information
    public static final int battery_manager = 2131755090; // string:battery_manager
    public static final int battery_manager_bt50 = 2131755091; // string:battery_manager_bt50
    public static final int battery_manager_tips = 2131755092; // string:battery_manager_tips
    public static final int battery_model = 2131755093; // string:battery_model
    public static final int battery_name = 2131755094; // string:battery_name
    public static final int battery_name_s = 2131755095; // string:battery_name_s
    public static final int battery_standard = 2131755096; // string:battery_standard
    public static final int battery_standard_ca = 2131755097; // string:battery_standard_ca
    public static final int battery_standard_cca = 2131755098; // string:battery_standard_cca
    public static final int battery_standard_din = 2131755099; // string:battery_standard_din
    public static final int battery_standard_en = 2131755100; // string:battery_standard_en
    public static final int battery_standard_iec = 2131755101; // string:battery_standard_iec
    public static final int battery_standard_jis = 2131755102; // string:battery_standard_jis
    public static final int battery_standard_mca = 2131755103; // string:battery_standard_mca
    public static final int battery_standard_s = 2131755104; // string:battery_standard_s
    public static final int battery_standard_sae = 2131755105; // string:battery_standard_sae
    public static final int battery_state_of_charge = 2131755106; // string:battery_state_of_charge
    public static final int battery_status = 2131755107; // string:battery_status
    public static final int battery_test_before_operation = 2131755108; // string:battery_test_before_operation
    public static final int battery_test_ing = 2131755109; // string:battery_test_ing
    /**
     * Eight blank finals, error_1 to error_8, are assigned 2131755110 through 2131755117 in the
     * static block. That fills the run between 2131755109 on the line above and 2131755118 on
     * battery_total. Changing one value there without the others breaks the step-by-one pattern
     * kept in this class.
     */
    public static final int battery_testing_warning_error_1; // string:battery_testing_warning_error_1
    public static final int battery_testing_warning_error_2; // string:battery_testing_warning_error_2
    public static final int battery_testing_warning_error_3; // string:battery_testing_warning_error_3
    public static final int battery_testing_warning_error_4; // string:battery_testing_warning_error_4
    public static final int battery_testing_warning_error_5; // string:battery_testing_warning_error_5
    public static final int battery_testing_warning_error_6; // string:battery_testing_warning_error_6
    public static final int battery_testing_warning_error_7; // string:battery_testing_warning_error_7
    public static final int battery_testing_warning_error_8; // string:battery_testing_warning_error_8
    public static final int battery_total = 2131755118; // string:battery_total
    public static final int battery_type = 2131755119; // string:battery_type
    public static final int battery_type_s = 2131755120; // string:battery_type_s
    /**
     * Blank final set to 2131755121 in the static block, between 2131755120 above and 2131755122
     * below.
     */
    public static final int before_charging; // string:before_charging
    public static final int bluetooth_available = 2131755122; // string:bluetooth_available
    public static final int bluetooth_bonding = 2131755123; // string:bluetooth_bonding
    public static final int bluetooth_connect = 2131755124; // string:bluetooth_connect
    public static final int bluetooth_connected = 2131755125; // string:bluetooth_connected
    public static final int bluetooth_connecting = 2131755126; // string:bluetooth_connecting
    public static final int bluetooth_disconnect = 2131755127; // string:bluetooth_disconnect
    public static final int bluetooth_doing = 2131755128; // string:bluetooth_doing
    public static final int bluetooth_name = 2131755129; // string:bluetooth_name
    public static final int bluetooth_pair = 2131755130; // string:bluetooth_pair
    public static final int bluetooth_paired = 2131755131; // string:bluetooth_paired
    public static final int bottom_sheet_behavior = 2131755132; // string:bottom_sheet_behavior
    public static final int bottom_sheet_collapse_description = 2131755133; // string:bottom_sheet_collapse_description
    public static final int bottom_sheet_dismiss_description = 2131755134; // string:bottom_sheet_dismiss_description
    public static final int bottom_sheet_drag_handle_description = 2131755135; // string:bottom_sheet_drag_handle_description
    public static final int bottom_sheet_expand_description = 2131755136; // string:bottom_sheet_expand_description
    public static final int bottomsheet_action_expand_halfway = 2131755137; // string:bottomsheet_action_expand_halfway
    public static final int brvah_load_complete = 2131755138; // string:brvah_load_complete
    /**
     * The trailing underscore is part of the name, so this field is separate from
     * brvah_load_complete. It sorts right after that name and gets the next value, 2131755139.
     */
    public static final int brvah_load_complete_ = 2131755139; // string:brvah_load_complete_
    public static final int brvah_load_end = 2131755140; // string:brvah_load_end
    public static final int brvah_load_end_ = 2131755141; // string:brvah_load_end_
    public static final int brvah_load_failed = 2131755142; // string:brvah_load_failed
    public static final int brvah_load_failed_ = 2131755143; // string:brvah_load_failed_
    public static final int brvah_loading = 2131755144; // string:brvah_loading
    public static final int bt50_dev_searching = 2131755145; // string:bt50_dev_searching
    public static final int bt50_dev_searching_nodata = 2131755146; // string:bt50_dev_searching_nodata
    public static final int bt50_no_retest = 2131755147; // string:bt50_no_retest
    public static final int bt50_retest = 2131755148; // string:bt50_retest
    public static final int bt50_version = 2131755149; // string:bt50_version
    public static final int bt60_to_bt60pto_tips = 2131755150; // string:bt60_to_bt60pto_tips
    public static final int bt60pro_update_buy = 2131755151; // string:bt60pro_update_buy
    public static final int btn_automatic_activation_device = 2131755152; // string:btn_automatic_activation_device
    public static final int btn_clear = 2131755153; // string:btn_clear
    public static final int btn_continue = 2131755154; // string:btn_continue
    public static final int btn_manual_activation_device = 2131755155; // string:btn_manual_activation_device
    public static final int btn_obd_bind_start = 2131755156; // string:btn_obd_bind_start
    public static final int btn_remote_help = 2131755157; // string:btn_remote_help
    public static final int btn_save_and_print = 2131755158; // string:btn_save_and_print
    public static final int btn_wms_management = 2131755159; // string:btn_wms_management
    public static final int buy_buy = 2131755160; // string:buy_buy
    public static final int call_sales_failed = 2131755161; // string:call_sales_failed
    public static final int call_sales_failed_desc = 2131755162; // string:call_sales_failed_desc
    public static final int can_line = 2131755163; // string:can_line
    public static final int can_not_changed_during_diag = 2131755164; // string:can_not_changed_during_diag
    public static final int can_not_clear_app_data_during_diag = 2131755165; // string:can_not_clear_app_data_during_diag
    public static final int can_not_find_vci_serial_num = 2131755166; // string:can_not_find_vci_serial_num
    public static final int can_not_find_vehicle_by_vin = 2131755167; // string:can_not_find_vehicle_by_vin
    public static final int can_not_find_vehicle_by_vin_ = 2131755168; // string:can_not_find_vehicle_by_vin_
    public static final int cancel = 2131755169; // string:cancel
    public static final int cannot_recover_restart_app = 2131755170; // string:cannot_recover_restart_app
    public static final int cannot_set_bluetooth = 2131755171; // string:cannot_set_bluetooth
    public static final int cannot_uninstall_during_diag = 2131755172; // string:cannot_uninstall_during_diag
    public static final int car_start = 2131755173; // string:car_start
    public static final int change_to_bluetooth_communication = 2131755174; // string:change_to_bluetooth_communication
    public static final int change_to_usb_communication = 2131755175; // string:change_to_usb_communication
    public static final int character_counter_content_description = 2131755176; // string:character_counter_content_description
    public static final int character_counter_overflowed_content_description = 2131755177; // string:character_counter_overflowed_content_description
    public static final int character_counter_pattern = 2131755178; // string:character_counter_pattern
    public static final int charge_test_battery_status_1 = 2131755179; // string:charge_test_battery_status_1
    public static final int charge_test_battery_status_2 = 2131755180; // string:charge_test_battery_status_2
    public static final int charge_test_battery_status_3 = 2131755181; // string:charge_test_battery_status_3
    public static final int charge_test_battery_status_4 = 2131755182; // string:charge_test_battery_status_4
    public static final int charge_test_battery_status_5 = 2131755183; // string:charge_test_battery_status_5
    public static final int charge_test_battery_status_6 = 2131755184; // string:charge_test_battery_status_6
    public static final int charge_test_battery_status_7 = 2131755185; // string:charge_test_battery_status_7
    public static final int charging_test_before_operation = 2131755186; // string:charging_test_before_operation
    public static final int charging_test_ing = 2131755187; // string:charging_test_ing
    public static final int charging_test_process_status_0c_01 = 2131755188; // string:charging_test_process_status_0c_01
    public static final int charging_test_process_status_0c_03 = 2131755189; // string:charging_test_process_status_0c_03
    public static final int charging_test_process_status_0c_04 = 2131755190; // string:charging_test_process_status_0c_04
    public static final int charging_test_process_status_0c_05 = 2131755191; // string:charging_test_process_status_0c_05
    public static final int charging_test_process_status_0c_06 = 2131755192; // string:charging_test_process_status_0c_06
    public static final int charging_test_process_status_0c_07 = 2131755193; // string:charging_test_process_status_0c_07
    public static final int charging_test_process_status_0c_08 = 2131755194; // string:charging_test_process_status_0c_08
    public static final int charging_test_process_status_0c_09 = 2131755195; // string:charging_test_process_status_0c_09
    public static final int charging_test_process_status_0c_0a = 2131755196; // string:charging_test_process_status_0c_0a
    public static final int chat_now = 2131755197; // string:chat_now
    public static final int check_for_update = 2131755198; // string:check_for_update
    public static final int checking_for_updates = 2131755199; // string:checking_for_updates
    public static final int checking_please_wait_a_moment = 2131755200; // string:checking_please_wait_a_moment
    public static final int chip_text = 2131755201; // string:chip_text
    public static final int choose_file = 2131755202; // string:choose_file
    public static final int clear_app_data = 2131755203; // string:clear_app_data
    public static final int clear_app_data_con = 2131755204; // string:clear_app_data_con
    public static final int clear_app_data_success = 2131755205; // string:clear_app_data_success
    public static final int clear_app_no_data = 2131755206; // string:clear_app_no_data
    public static final int clear_text_end_icon_content_description = 2131755207; // string:clear_text_end_icon_content_description
    public static final int click_here_for_a_quick_guide = 2131755208; // string:click_here_for_a_quick_guide
    public static final int click_ok_to_connect = 2131755209; // string:click_ok_to_connect
    public static final int click_on_the_battery_test = 2131755210; // string:click_on_the_battery_test
    public static final int click_to_charge_test = 2131755211; // string:click_to_charge_test
    public static final int click_to_start_and_stop_test = 2131755212; // string:click_to_start_and_stop_test
    public static final int click_too_fast = 2131755213; // string:click_too_fast
    public static final int close_an_account = 2131755214; // string:close_an_account
    public static final int close_an_account_status_failed = 2131755215; // string:close_an_account_status_failed
    public static final int close_an_account_status_success = 2131755216; // string:close_an_account_status_success
    public static final int close_an_account_tips = 2131755217; // string:close_an_account_tips
    public static final int close_drawer = 2131755218; // string:close_drawer
    public static final int close_sheet = 2131755219; // string:close_sheet
    public static final int collapsed = 2131755220; // string:collapsed
    public static final int college_common_problems = 2131755221; // string:college_common_problems
    public static final int college_instruction_doc = 2131755222; // string:college_instruction_doc
    public static final int college_instruction_manual = 2131755223; // string:college_instruction_manual
    public static final int college_manual = 2131755224; // string:college_manual
    public static final int college_video = 2131755225; // string:college_video
    public static final int commit = 2131755226; // string:commit
    /**
     * This value is 2131755227, and the next declared field jumps to 2131755244. So the 16
     * integers 2131755228 to 2131755243 belong to no field in this class. Code must never get one
     * field's id by adding an offset to another field's id.
     */
    public static final int common_functions = 2131755227; // string:common_functions
    /**
     * The numbered title/value pairs use consecutive ids, 2131755244 to 2131755255, title first
     * and then value, because "title" sorts before "value".
     */
    public static final int common_problem1_title = 2131755244; // string:common_problem1_title
    public static final int common_problem1_value = 2131755245; // string:common_problem1_value
    public static final int common_problem2_title = 2131755246; // string:common_problem2_title
    public static final int common_problem2_value = 2131755247; // string:common_problem2_value
    public static final int common_problem3_title = 2131755248; // string:common_problem3_title
    public static final int common_problem3_value = 2131755249; // string:common_problem3_value
    public static final int common_problem4_title = 2131755250; // string:common_problem4_title
    public static final int common_problem4_value = 2131755251; // string:common_problem4_value
    public static final int common_problem5_title = 2131755252; // string:common_problem5_title
    public static final int common_problem5_value = 2131755253; // string:common_problem5_value
    public static final int common_problem6_title = 2131755254; // string:common_problem6_title
    public static final int common_problem6_value = 2131755255; // string:common_problem6_value
    /**
     * A second gap: 2131755255 is followed by 2131755258, so 2131755256 and 2131755257 have no
     * field here. After this line the values step by one with no further gaps up to the last
     * field.
     */
    public static final int common_slash = 2131755258; // string:common_slash
    public static final int common_unit_settings = 2131755259; // string:common_unit_settings
    public static final int company_name = 2131755260; // string:company_name
    public static final int company_sales_phone = 2131755261; // string:company_sales_phone
    public static final int company_website = 2131755262; // string:company_website
    public static final int comparative_reports = 2131755263; // string:comparative_reports
    public static final int complaint_record = 2131755264; // string:complaint_record
    public static final int complete__bt = 2131755265; // string:complete__bt
    public static final int component_inspection_phone = 2131755266; // string:component_inspection_phone
    public static final int confirm_delete_all_battery_data = 2131755267; // string:confirm_delete_all_battery_data
    public static final int confirm_delete_battery_data = 2131755268; // string:confirm_delete_battery_data
    public static final int confirm_delete_charging_data = 2131755269; // string:confirm_delete_charging_data
    public static final int confirm_delete_start_stop_data = 2131755270; // string:confirm_delete_start_stop_data
    public static final int confirm_disconnect_bluetooth = 2131755271; // string:confirm_disconnect_bluetooth
    public static final int confirm_ignore_bluetooth = 2131755272; // string:confirm_ignore_bluetooth
    public static final int connect_obd_system = 2131755273; // string:connect_obd_system
    public static final int connecting_vci = 2131755274; // string:connecting_vci
    public static final int contact_me_buy_adas = 2131755275; // string:contact_me_buy_adas
    public static final int content_image = 2131755276; // string:content_image
    public static final int content_option = 2131755277; // string:content_option
    public static final int content_pdf = 2131755278; // string:content_pdf
    public static final int contract_us = 2131755279; // string:contract_us
    public static final int coolant_temp = 2131755280; // string:coolant_temp
    public static final int could_unbind_vci_in_diag = 2131755281; // string:could_unbind_vci_in_diag
    public static final int cranking_test_retest = 2131755282; // string:cranking_test_retest
    public static final int create_new_battery = 2131755283; // string:create_new_battery
    public static final int created_batter_info = 2131755284; // string:created_batter_info
    public static final int current_battery = 2131755285; // string:current_battery
    public static final int current_type_is_usb = 2131755286; // string:current_type_is_usb
    public static final int custom_data_tag = 2131755287; // string:custom_data_tag
    public static final int custom_data_title = 2131755288; // string:custom_data_title
    public static final int custom_data_value = 2131755289; // string:custom_data_value
    public static final int data_manager_message_deletion = 2131755290; // string:data_manager_message_deletion
    public static final int data_manager_message_deletion_pdf = 2131755291; // string:data_manager_message_deletion_pdf
    public static final int data_manager_message_deletion_photo = 2131755292; // string:data_manager_message_deletion_photo
    public static final int data_stream_batch_top = 2131755293; // string:data_stream_batch_top
    public static final int data_stream_detail = 2131755294; // string:data_stream_detail
    public static final int data_stream_detail_show_mode = 2131755295; // string:data_stream_detail_show_mode
    public static final int datastream_phone = 2131755296; // string:datastream_phone
    public static final int date_input_headline = 2131755297; // string:date_input_headline
    public static final int date_input_headline_description = 2131755298; // string:date_input_headline_description
    public static final int date_input_invalid_for_pattern = 2131755299; // string:date_input_invalid_for_pattern
    public static final int date_input_invalid_not_allowed = 2131755300; // string:date_input_invalid_not_allowed
    public static final int date_input_invalid_year_range = 2131755301; // string:date_input_invalid_year_range
    public static final int date_input_label = 2131755302; // string:date_input_label
    public static final int date_input_no_input_description = 2131755303; // string:date_input_no_input_description
    public static final int date_input_title = 2131755304; // string:date_input_title
    public static final int date_of_first_scan = 2131755305; // string:date_of_first_scan
    public static final int date_of_last_scan = 2131755306; // string:date_of_last_scan
    public static final int date_picker_headline = 2131755307; // string:date_picker_headline
    public static final int date_picker_headline_description = 2131755308; // string:date_picker_headline_description
    public static final int date_picker_navigate_to_year_description = 2131755309; // string:date_picker_navigate_to_year_description
    public static final int date_picker_no_selection_description = 2131755310; // string:date_picker_no_selection_description
    public static final int date_picker_scroll_to_earlier_years = 2131755311; // string:date_picker_scroll_to_earlier_years
    public static final int date_picker_scroll_to_later_years = 2131755312; // string:date_picker_scroll_to_later_years
    public static final int date_picker_switch_to_calendar_mode = 2131755313; // string:date_picker_switch_to_calendar_mode
    public static final int date_picker_switch_to_day_selection = 2131755314; // string:date_picker_switch_to_day_selection
    public static final int date_picker_switch_to_input_mode = 2131755315; // string:date_picker_switch_to_input_mode
    public static final int date_picker_switch_to_next_month = 2131755316; // string:date_picker_switch_to_next_month
    public static final int date_picker_switch_to_previous_month = 2131755317; // string:date_picker_switch_to_previous_month
    public static final int date_picker_switch_to_year_selection = 2131755318; // string:date_picker_switch_to_year_selection
    public static final int date_picker_title = 2131755319; // string:date_picker_title
    public static final int date_picker_today_description = 2131755320; // string:date_picker_today_description
    public static final int date_picker_year_picker_pane_title = 2131755321; // string:date_picker_year_picker_pane_title
    public static final int date_range_input_invalid_range_input = 2131755322; // string:date_range_input_invalid_range_input
    public static final int date_range_input_title = 2131755323; // string:date_range_input_title
    public static final int date_range_picker_day_in_range = 2131755324; // string:date_range_picker_day_in_range
    public static final int date_range_picker_end_headline = 2131755325; // string:date_range_picker_end_headline
    public static final int date_range_picker_scroll_to_next_month = 2131755326; // string:date_range_picker_scroll_to_next_month
    public static final int date_range_picker_scroll_to_previous_month = 2131755327; // string:date_range_picker_scroll_to_previous_month
    public static final int date_range_picker_start_headline = 2131755328; // string:date_range_picker_start_headline
    public static final int date_range_picker_title = 2131755329; // string:date_range_picker_title
    public static final int default_error_message = 2131755330; // string:default_error_message
    public static final int default_popup_window_title = 2131755331; // string:default_popup_window_title
    public static final int del_all_battery_test_data = 2131755332; // string:del_all_battery_test_data
    public static final int del_battery_data = 2131755333; // string:del_battery_data
    public static final int del_charging_test_data = 2131755334; // string:del_charging_test_data
    public static final int del_start_stop_data = 2131755335; // string:del_start_stop_data
    public static final int delete = 2131755336; // string:delete
    public static final int delete_battery_record = 2131755337; // string:delete_battery_record
    public static final int delete_failed = 2131755338; // string:delete_failed
    public static final int delete_soft_without_latest = 2131755339; // string:delete_soft_without_latest
    public static final int delete_success = 2131755340; // string:delete_success
    public static final int depth_detection_diag_desc = 2131755341; // string:depth_detection_diag_desc
    public static final int depth_detection_maintenance_desc = 2131755342; // string:depth_detection_maintenance_desc
    public static final int depth_detection_upgrade_desc = 2131755343; // string:depth_detection_upgrade_desc
    public static final int depth_history_diag_desc = 2131755344; // string:depth_history_diag_desc
    public static final int desc_attach_three_files = 2131755345; // string:desc_attach_three_files
    public static final int desc_change_able_select = 2131755346; // string:desc_change_able_select
    public static final int desc_feedback_save = 2131755347; // string:desc_feedback_save
    public static final int desc_had_sent = 2131755348; // string:desc_had_sent
    public static final int desc_input_key_words = 2131755349; // string:desc_input_key_words
    public static final int desc_none_select = 2131755350; // string:desc_none_select
    public static final int desc_not_select = 2131755351; // string:desc_not_select
    public static final int desc_not_sent = 2131755352; // string:desc_not_sent
    public static final int desc_workshop_pdf_bottom = 2131755353; // string:desc_workshop_pdf_bottom
    public static final int description_no_less_than_10_chars = 2131755354; // string:description_no_less_than_10_chars
    public static final int detection_time = 2131755355; // string:detection_time
    public static final int detection_value = 2131755356; // string:detection_value
    public static final int detection_voltage = 2131755357; // string:detection_voltage
    public static final int device_lock_state = 2131755358; // string:device_lock_state
    public static final int device_lock_state_locked = 2131755359; // string:device_lock_state_locked
    public static final int device_lock_state_unlock = 2131755360; // string:device_lock_state_unlock
    public static final int device_mismatch = 2131755361; // string:device_mismatch
    public static final int device_mismatch_serialnumber_product = 2131755362; // string:device_mismatch_serialnumber_product
    public static final int device_must_bind = 2131755363; // string:device_must_bind
    public static final int diag_auto_scan_failed = 2131755364; // string:diag_auto_scan_failed
    public static final int diag_input_error_format = 2131755365; // string:diag_input_error_format
    public static final int diag_need_exit_last_soft = 2131755366; // string:diag_need_exit_last_soft
    public static final int diag_scan_system_count = 2131755367; // string:diag_scan_system_count
    public static final int diag_select_item_first = 2131755368; // string:diag_select_item_first
    public static final int diag_soft_special_function = 2131755369; // string:diag_soft_special_function
    public static final int diag_soft_vehicle = 2131755370; // string:diag_soft_vehicle
    public static final int diagnostic_is_running = 2131755371; // string:diagnostic_is_running
    public static final int dialog = 2131755372; // string:dialog
    public static final int dialog_automatic_read = 2131755373; // string:dialog_automatic_read
    /**
     * Blank final assigned 2131755374 in the static block. dialog_btn_ok on the next line gets
     * 2131755375, keeping the cancel-before-ok order of the names.
     */
    public static final int dialog_btn_cancel; // string:dialog_btn_cancel
    public static final int dialog_btn_ok; // string:dialog_btn_ok
    public static final int dialog_btn_unlock = 2131755376; // string:dialog_btn_unlock
    public static final int dialog_have_not_help = 2131755377; // string:dialog_have_not_help
    public static final int dialog_manual_entry = 2131755378; // string:dialog_manual_entry
    public static final int dialog_need_select_one = 2131755379; // string:dialog_need_select_one
    public static final int dialog_scanning_recognition = 2131755380; // string:dialog_scanning_recognition
    public static final int dialog_show_exit = 2131755381; // string:dialog_show_exit
    public static final int dialog_title_exit = 2131755382; // string:dialog_title_exit
    public static final int disagree = 2131755383; // string:disagree
    public static final int donot_support_24v = 2131755384; // string:donot_support_24v
    /**
     * The doubled trailing underscore is part of the name. This field is separate from
     * donot_support_24v (2131755384) and gets 2131755385 in the static block.
     */
    public static final int donot_support_24v__; // string:donot_support_24v__
    public static final int double_click_exit_app = 2131755386; // string:double_click_exit_app
    public static final int download_latest_soft_without_old = 2131755387; // string:download_latest_soft_without_old
    public static final int download_pause = 2131755388; // string:download_pause
    public static final int download_start = 2131755389; // string:download_start
    public static final int download_status_download_failed = 2131755390; // string:download_status_download_failed
    public static final int download_status_download_ok = 2131755391; // string:download_status_download_ok
    public static final int download_status_downloading = 2131755392; // string:download_status_downloading
    public static final int download_status_install_failed = 2131755393; // string:download_status_install_failed
    public static final int download_status_install_ok = 2131755394; // string:download_status_install_ok
    public static final int download_status_installing = 2131755395; // string:download_status_installing
    public static final int download_status_ready = 2131755396; // string:download_status_ready
    public static final int download_step_done = 2131755397; // string:download_step_done
    public static final int download_step_failed = 2131755398; // string:download_step_failed
    public static final int download_title = 2131755399; // string:download_title
    public static final int dropdown_menu = 2131755400; // string:dropdown_menu
    public static final int edit = 2131755401; // string:edit
    public static final int edit_batter_info = 2131755402; // string:edit_batter_info
    public static final int engine_not_detected = 2131755403; // string:engine_not_detected
    public static final int engine_rpm = 2131755404; // string:engine_rpm
    public static final int enter_the_serial_number_and_activation_code_terminal = 2131755405; // string:enter_the_serial_number_and_activation_code_terminal
    public static final int entering_obd = 2131755406; // string:entering_obd
    public static final int erase = 2131755407; // string:erase
    public static final int error_connect_bluetooth = 2131755408; // string:error_connect_bluetooth
    public static final int error_diag_service_exception_exit = 2131755409; // string:error_diag_service_exception_exit
    public static final int error_get_product_info = 2131755410; // string:error_get_product_info
    public static final int error_get_software_info = 2131755411; // string:error_get_software_info
    public static final int error_icon_content_description = 2131755412; // string:error_icon_content_description
    public static final int error_no_product = 2131755413; // string:error_no_product
    public static final int error_no_space_left = 2131755414; // string:error_no_space_left
    public static final int error_not_support_language = 2131755415; // string:error_not_support_language
    public static final int error_request_captcha = 2131755416; // string:error_request_captcha
    public static final int error_server = 2131755417; // string:error_server
    public static final int error_usb = 2131755418; // string:error_usb
    public static final int error_user_auditing = 2131755419; // string:error_user_auditing
    public static final int error_user_disable = 2131755420; // string:error_user_disable
    public static final int error_user_not_exists = 2131755421; // string:error_user_not_exists
    /**
     * Blank final assigned 2131755422 in the static block, between exit_app_remind's neighbour
     * values 2131755421 and 2131755423.
     */
    public static final int exit__bt; // string:exit__bt
    public static final int exit_app_remind = 2131755423; // string:exit_app_remind
    public static final int exit_current_diagnose = 2131755424; // string:exit_current_diagnose
    public static final int expanded = 2131755425; // string:expanded
    public static final int exposed_dropdown_menu_content_description = 2131755426; // string:exposed_dropdown_menu_content_description
    public static final int fab_transformation_scrim_behavior = 2131755427; // string:fab_transformation_scrim_behavior
    public static final int fab_transformation_sheet_behavior = 2131755428; // string:fab_transformation_sheet_behavior
    public static final int fault_detection_phone = 2131755429; // string:fault_detection_phone
    public static final int faults_cleared = 2131755430; // string:faults_cleared
    public static final int feedback_active_error = 2131755431; // string:feedback_active_error
    public static final int feedback_add_attach = 2131755432; // string:feedback_add_attach
    public static final int feedback_app_anr = 2131755433; // string:feedback_app_anr
    public static final int feedback_app_crash = 2131755434; // string:feedback_app_crash
    public static final int feedback_bluetooth_connect_error = 2131755435; // string:feedback_bluetooth_connect_error
    public static final int feedback_clear_code_error = 2131755436; // string:feedback_clear_code_error
    public static final int feedback_data_stream_error = 2131755437; // string:feedback_data_stream_error
    public static final int feedback_decode_vin_error = 2131755438; // string:feedback_decode_vin_error
    public static final int feedback_desc_cannot_null = 2131755439; // string:feedback_desc_cannot_null
    public static final int feedback_had_upload = 2131755440; // string:feedback_had_upload
    public static final int feedback_make_error = 2131755441; // string:feedback_make_error
    public static final int feedback_no_upload = 2131755442; // string:feedback_no_upload
    public static final int feedback_other_error = 2131755443; // string:feedback_other_error
    public static final int feedback_read_errors = 2131755444; // string:feedback_read_errors
    public static final int feedback_read_vin_error = 2131755445; // string:feedback_read_vin_error
    public static final int feedback_select_one_item_problem = 2131755446; // string:feedback_select_one_item_problem
    public static final int feedback_spec_error = 2131755447; // string:feedback_spec_error
    public static final int feedback_spec_fun_error = 2131755448; // string:feedback_spec_fun_error
    public static final int feedback_suggestions = 2131755449; // string:feedback_suggestions
    public static final int feedback_system_error = 2131755450; // string:feedback_system_error
    public static final int feedback_translation_error = 2131755451; // string:feedback_translation_error
    public static final int feedback_ts_digital_error = 2131755452; // string:feedback_ts_digital_error
    public static final int feedback_ts_program_error = 2131755453; // string:feedback_ts_program_error
    public static final int feedback_ts_study_error = 2131755454; // string:feedback_ts_study_error
    public static final int feedback_ts_trigger_error = 2131755455; // string:feedback_ts_trigger_error
    public static final int feedback_vehicle_cannot_recognized = 2131755456; // string:feedback_vehicle_cannot_recognized
    public static final int file_name_can_not_be_empty = 2131755457; // string:file_name_can_not_be_empty
    public static final int file_name_cannot_same_as_before = 2131755458; // string:file_name_cannot_same_as_before
    public static final int file_no_exist = 2131755459; // string:file_no_exist
    public static final int file_open_failed = 2131755460; // string:file_open_failed
    public static final int file_rename = 2131755461; // string:file_rename
    public static final int file_with_the_same_name_already_exists = 2131755462; // string:file_with_the_same_name_already_exists
    public static final int find_multi_vehicle_of_vin = 2131755463; // string:find_multi_vehicle_of_vin
    public static final int find_old_serial_no_file = 2131755464; // string:find_old_serial_no_file
    public static final int flameout_shut_down = 2131755465; // string:flameout_shut_down
    public static final int forc_tips_tpms_upgrade_cancle = 2131755466; // string:forc_tips_tpms_upgrade_cancle
    public static final int forc_tips_tpms_upgrade_go = 2131755467; // string:forc_tips_tpms_upgrade_go
    public static final int forc_tips_tpms_upgrade_new_firmware = 2131755468; // string:forc_tips_tpms_upgrade_new_firmware
    public static final int fox_vci_ultimate = 2131755469; // string:fox_vci_ultimate
    public static final int freeze_frame = 2131755470; // string:freeze_frame
    public static final int fuel_label = 2131755471; // string:fuel_label
    public static final int fuel_tank_capacity = 2131755472; // string:fuel_tank_capacity
    public static final int function_clear_dtc = 2131755473; // string:function_clear_dtc
    public static final int function_i_m = 2131755474; // string:function_i_m
    public static final int function_sonda_monitor = 2131755475; // string:function_sonda_monitor
    public static final int function_vehicle_monitor_test = 2131755476; // string:function_vehicle_monitor_test
    public static final int function_vehicle_state = 2131755477; // string:function_vehicle_state
    public static final int fx_app_name = 2131755478; // string:fx_app_name
    public static final int generate_tv_id = 2131755479; // string:generate_tv_id
    public static final int generate_tv_id_desc = 2131755480; // string:generate_tv_id_desc
    public static final int generate_tv_id_failed = 2131755481; // string:generate_tv_id_failed
    public static final int generate_tv_id_failed_desc = 2131755482; // string:generate_tv_id_failed_desc
    public static final int generate_tv_id_success = 2131755483; // string:generate_tv_id_success
    public static final int generate_tv_id_success_desc = 2131755484; // string:generate_tv_id_success_desc
    public static final int give_it_a_sweep = 2131755485; // string:give_it_a_sweep
    public static final int graphic_merge = 2131755486; // string:graphic_merge
    public static final int graphic_multi = 2131755487; // string:graphic_multi
    public static final int graphic_single = 2131755488; // string:graphic_single
    public static final int guide_to_keeping_a_car = 2131755489; // string:guide_to_keeping_a_car
    public static final int guidelines_on_the_protection_of_personal_information = 2131755490; // string:guidelines_on_the_protection_of_personal_information
    public static final int guidelines_on_the_protection_of_personal_information_detail = 2131755491; // string:guidelines_on_the_protection_of_personal_information_detail
    public static final int has_disconnet_vci = 2131755492; // string:has_disconnet_vci
    public static final int has_no_more_data = 2131755493; // string:has_no_more_data
    public static final int has_read_policy = 2131755494; // string:has_read_policy
    public static final int has_send_captcha = 2131755495; // string:has_send_captcha
    public static final int help = 2131755496; // string:help
    public static final int hide_bottom_view_on_scroll_behavior = 2131755497; // string:hide_bottom_view_on_scroll_behavior
    public static final int hint_input_email = 2131755498; // string:hint_input_email
    public static final int history = 2131755499; // string:history
    public static final int home_app_to_restart = 2131755500; // string:home_app_to_restart
    public static final int home_ask_about_to_use_sdcard = 2131755501; // string:home_ask_about_to_use_sdcard
    public static final int home_auto_update_off = 2131755502; // string:home_auto_update_off
    public static final int home_auto_update_on = 2131755503; // string:home_auto_update_on
    public static final int home_copying_data_to_sdcard = 2131755504; // string:home_copying_data_to_sdcard
    public static final int home_copying_data_to_sdcard_failed = 2131755505; // string:home_copying_data_to_sdcard_failed
    public static final int home_copying_data_to_sdcard_no_permissions = 2131755506; // string:home_copying_data_to_sdcard_no_permissions
    public static final int home_double_to_exit = 2131755507; // string:home_double_to_exit
    public static final int home_no_sdcard_permissions = 2131755508; // string:home_no_sdcard_permissions
    public static final int home_sdcard_mounted = 2131755509; // string:home_sdcard_mounted
    public static final int home_sdcard_removed = 2131755510; // string:home_sdcard_removed
    public static final int hot_line = 2131755511; // string:hot_line
    /**
     * Blank final assigned 2131755512 in the static block, filling the slot between 2131755511 and
     * 2131755513.
     */
    public static final int how_many_times; // string:how_many_times
    public static final int icon_content_description = 2131755513; // string:icon_content_description
    public static final int ignore_update_list = 2131755514; // string:ignore_update_list
    public static final int ignore_update_list_tips = 2131755515; // string:ignore_update_list_tips
    public static final int immobilizer = 2131755516; // string:immobilizer
    public static final int in_car = 2131755517; // string:in_car
    public static final int in_car_or_out_side_car = 2131755518; // string:in_car_or_out_side_car
    public static final int in_progress = 2131755519; // string:in_progress
    public static final int indeterminate = 2131755520; // string:indeterminate
    public static final int input_format_error = 2131755521; // string:input_format_error
    public static final int input_lower_min = 2131755522; // string:input_lower_min
    public static final int input_must_no_empty = 2131755523; // string:input_must_no_empty
    public static final int input_upper_max = 2131755524; // string:input_upper_max
    public static final int inspection_equipment = 2131755525; // string:inspection_equipment
    public static final int install_failed = 2131755526; // string:install_failed
    public static final int install_failed_not_found_file = 2131755527; // string:install_failed_not_found_file
    public static final int install_title = 2131755528; // string:install_title
    public static final int installed = 2131755529; // string:installed
    public static final int insufficient_memory = 2131755530; // string:insufficient_memory
    public static final int internal_resistance = 2131755531; // string:internal_resistance
    public static final int is_delete_battery_record = 2131755532; // string:is_delete_battery_record
    public static final int item_view_role_description = 2131755533; // string:item_view_role_description
    public static final int jis_model = 2131755534; // string:jis_model
    public static final int jis_model_s = 2131755535; // string:jis_model_s
    public static final int job_cards_id = 2131755536; // string:job_cards_id
    public static final int just_exit_to_start_the_test = 2131755537; // string:just_exit_to_start_the_test
    public static final int key_frequency_detection = 2131755538; // string:key_frequency_detection
    public static final int keyboard_empty = 2131755539; // string:keyboard_empty
    public static final int label_fault = 2131755540; // string:label_fault
    public static final int label_no_response = 2131755541; // string:label_no_response
    public static final int label_normal = 2131755542; // string:label_normal
    /**
     * Names with an uppercase letter after the prefix come first, through
     * lan_name_Vietnamese_language (2131755568). Lowercase lan_name_arabiyyah (2131755569) and
     * lan_name_follow_system come after them, because uppercase letters have lower character
     * codes.
     */
    public static final int lan_name_Chinese = 2131755543; // string:lan_name_Chinese
    public static final int lan_name_Chinese_traditional = 2131755544; // string:lan_name_Chinese_traditional
    public static final int lan_name_Croatian = 2131755545; // string:lan_name_Croatian
    public static final int lan_name_Czech = 2131755546; // string:lan_name_Czech
    public static final int lan_name_Dutch = 2131755547; // string:lan_name_Dutch
    public static final int lan_name_English = 2131755548; // string:lan_name_English
    public static final int lan_name_French = 2131755549; // string:lan_name_French
    public static final int lan_name_German = 2131755550; // string:lan_name_German
    public static final int lan_name_Greece = 2131755551; // string:lan_name_Greece
    public static final int lan_name_Hungarian = 2131755552; // string:lan_name_Hungarian
    public static final int lan_name_Indonesia = 2131755553; // string:lan_name_Indonesia
    public static final int lan_name_Italian = 2131755554; // string:lan_name_Italian
    public static final int lan_name_Japanese = 2131755555; // string:lan_name_Japanese
    public static final int lan_name_Korean = 2131755556; // string:lan_name_Korean
    public static final int lan_name_Polish = 2131755557; // string:lan_name_Polish
    public static final int lan_name_Portuguese = 2131755558; // string:lan_name_Portuguese
    public static final int lan_name_Romania = 2131755559; // string:lan_name_Romania
    public static final int lan_name_Russian = 2131755560; // string:lan_name_Russian
    public static final int lan_name_Slovak = 2131755561; // string:lan_name_Slovak
    public static final int lan_name_Slovenian = 2131755562; // string:lan_name_Slovenian
    public static final int lan_name_Spanish = 2131755563; // string:lan_name_Spanish
    public static final int lan_name_Swedish = 2131755564; // string:lan_name_Swedish
    public static final int lan_name_Thai = 2131755565; // string:lan_name_Thai
    public static final int lan_name_Turkic = 2131755566; // string:lan_name_Turkic
    public static final int lan_name_Ukraine = 2131755567; // string:lan_name_Ukraine
    public static final int lan_name_Vietnamese_language = 2131755568; // string:lan_name_Vietnamese_language
    public static final int lan_name_arabiyyah = 2131755569; // string:lan_name_arabiyyah
    public static final int lan_name_follow_system = 2131755570; // string:lan_name_follow_system
    public static final int layout_center = 2131755571; // string:layout_center
    public static final int layout_center_top = 2131755572; // string:layout_center_top
    public static final int layout_crop = 2131755573; // string:layout_crop
    public static final int layout_fit = 2131755574; // string:layout_fit
    public static final int layout_option = 2131755575; // string:layout_option
    public static final int layout_top_left = 2131755576; // string:layout_top_left
    public static final int layout_with_margin = 2131755577; // string:layout_with_margin
    public static final int layout_with_top_margin = 2131755578; // string:layout_with_top_margin
    public static final int layout_without_margin = 2131755579; // string:layout_without_margin
    public static final int learn_type = 2131755580; // string:learn_type
    public static final int letter_r = 2131755581; // string:letter_r
    public static final int library_android_database_sqlcipher_author = 2131755582; // string:library_android_database_sqlcipher_author
    public static final int library_android_database_sqlcipher_authorWebsite = 2131755583; // string:library_android_database_sqlcipher_authorWebsite
    public static final int library_android_database_sqlcipher_isOpenSource = 2131755584; // string:library_android_database_sqlcipher_isOpenSource
    public static final int library_android_database_sqlcipher_libraryDescription = 2131755585; // string:library_android_database_sqlcipher_libraryDescription
    public static final int library_android_database_sqlcipher_libraryName = 2131755586; // string:library_android_database_sqlcipher_libraryName
    public static final int library_android_database_sqlcipher_libraryVersion = 2131755587; // string:library_android_database_sqlcipher_libraryVersion
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131755588; // string:library_android_database_sqlcipher_libraryWebsite
    public static final int library_android_database_sqlcipher_licenseLink = 2131755589; // string:library_android_database_sqlcipher_licenseLink
    public static final int library_android_database_sqlcipher_repositoryLink = 2131755590; // string:library_android_database_sqlcipher_repositoryLink
    public static final int line_gnd = 2131755591; // string:line_gnd
    public static final int load_config_check_config = 2131755592; // string:load_config_check_config
    public static final int load_config_check_file = 2131755593; // string:load_config_check_file
    public static final int load_config_end = 2131755594; // string:load_config_end
    public static final int load_config_init_data_base = 2131755595; // string:load_config_init_data_base
    public static final int load_off_voltage = 2131755596; // string:load_off_voltage
    public static final int load_off_voltage_ = 2131755597; // string:load_off_voltage_
    public static final int load_on_voltage = 2131755598; // string:load_on_voltage
    public static final int load_on_voltage_ = 2131755599; // string:load_on_voltage_
    public static final int loading_info = 2131755600; // string:loading_info
    public static final int login_hello = 2131755601; // string:login_hello
    public static final int login_register = 2131755602; // string:login_register
    public static final int login_registration = 2131755603; // string:login_registration
    public static final int login_sign_in = 2131755604; // string:login_sign_in
    public static final int login_title_forget_password = 2131755605; // string:login_title_forget_password
    public static final int login_title_stay_signed_in = 2131755606; // string:login_title_stay_signed_in
    public static final int login_welcome = 2131755607; // string:login_welcome
    public static final int logout = 2131755608; // string:logout
    public static final int low_power_warning = 2131755609; // string:low_power_warning
    public static final int m3_ref_typeface_brand_display_regular = 2131755610; // string:m3_ref_typeface_brand_display_regular
    public static final int m3_ref_typeface_brand_medium = 2131755611; // string:m3_ref_typeface_brand_medium
    public static final int m3_ref_typeface_brand_regular = 2131755612; // string:m3_ref_typeface_brand_regular
    public static final int m3_ref_typeface_plain_medium = 2131755613; // string:m3_ref_typeface_plain_medium
    public static final int m3_ref_typeface_plain_regular = 2131755614; // string:m3_ref_typeface_plain_regular
    public static final int m3_sys_motion_easing_accelerated = 2131755615; // string:m3_sys_motion_easing_accelerated
    public static final int m3_sys_motion_easing_decelerated = 2131755616; // string:m3_sys_motion_easing_decelerated
    public static final int m3_sys_motion_easing_emphasized = 2131755617; // string:m3_sys_motion_easing_emphasized
    public static final int m3_sys_motion_easing_linear = 2131755618; // string:m3_sys_motion_easing_linear
    public static final int m3_sys_motion_easing_standard = 2131755619; // string:m3_sys_motion_easing_standard
    public static final int m3_sys_typescale_body_large_font = 2131755620; // string:m3_sys_typescale_body_large_font
    public static final int m3_sys_typescale_body_medium_font = 2131755621; // string:m3_sys_typescale_body_medium_font
    public static final int m3_sys_typescale_body_small_font = 2131755622; // string:m3_sys_typescale_body_small_font
    public static final int m3_sys_typescale_display_large_font = 2131755623; // string:m3_sys_typescale_display_large_font
    public static final int m3_sys_typescale_display_medium_font = 2131755624; // string:m3_sys_typescale_display_medium_font
    public static final int m3_sys_typescale_display_small_font = 2131755625; // string:m3_sys_typescale_display_small_font
    public static final int m3_sys_typescale_headline_large_font = 2131755626; // string:m3_sys_typescale_headline_large_font
    public static final int m3_sys_typescale_headline_medium_font = 2131755627; // string:m3_sys_typescale_headline_medium_font
    public static final int m3_sys_typescale_headline_small_font = 2131755628; // string:m3_sys_typescale_headline_small_font
    public static final int m3_sys_typescale_label_large_font = 2131755629; // string:m3_sys_typescale_label_large_font
    public static final int m3_sys_typescale_label_medium_font = 2131755630; // string:m3_sys_typescale_label_medium_font
    public static final int m3_sys_typescale_label_small_font = 2131755631; // string:m3_sys_typescale_label_small_font
    public static final int m3_sys_typescale_title_large_font = 2131755632; // string:m3_sys_typescale_title_large_font
    public static final int m3_sys_typescale_title_medium_font = 2131755633; // string:m3_sys_typescale_title_medium_font
    public static final int m3_sys_typescale_title_small_font = 2131755634; // string:m3_sys_typescale_title_small_font
    public static final int m3c_bottom_sheet_pane_title = 2131755635; // string:m3c_bottom_sheet_pane_title
    public static final int machine_translation = 2131755636; // string:machine_translation
    public static final int maintain_rotational_speed = 2131755637; // string:maintain_rotational_speed
    public static final int maintenance_customer_info = 2131755638; // string:maintenance_customer_info
    public static final int maintenance_record = 2131755639; // string:maintenance_record
    public static final int make_sure_ignition_switch_is_off = 2131755640; // string:make_sure_ignition_switch_is_off
    public static final int make_sure_to_turn_on_the_engine = 2131755641; // string:make_sure_to_turn_on_the_engine
    public static final int make_sure_to_turn_on_the_engine_no = 2131755642; // string:make_sure_to_turn_on_the_engine_no
    public static final int make_sure_to_turn_on_the_engine_yes = 2131755643; // string:make_sure_to_turn_on_the_engine_yes
    public static final int manual_input_bind_device = 2131755644; // string:manual_input_bind_device
    public static final int margin_option = 2131755645; // string:margin_option
    public static final int material_clock_display_divider = 2131755646; // string:material_clock_display_divider
    public static final int material_clock_toggle_content_description = 2131755647; // string:material_clock_toggle_content_description
    public static final int material_hour_selection = 2131755648; // string:material_hour_selection
    public static final int material_hour_suffix = 2131755649; // string:material_hour_suffix
    public static final int material_minute_selection = 2131755650; // string:material_minute_selection
    public static final int material_minute_suffix = 2131755651; // string:material_minute_suffix
    public static final int material_motion_easing_accelerated = 2131755652; // string:material_motion_easing_accelerated
    public static final int material_motion_easing_decelerated = 2131755653; // string:material_motion_easing_decelerated
    public static final int material_motion_easing_emphasized = 2131755654; // string:material_motion_easing_emphasized
    public static final int material_motion_easing_linear = 2131755655; // string:material_motion_easing_linear
    public static final int material_motion_easing_standard = 2131755656; // string:material_motion_easing_standard
    public static final int material_slider_range_end = 2131755657; // string:material_slider_range_end
    public static final int material_slider_range_start = 2131755658; // string:material_slider_range_start
    public static final int material_timepicker_am = 2131755659; // string:material_timepicker_am
    public static final int material_timepicker_clock_mode_description = 2131755660; // string:material_timepicker_clock_mode_description
    public static final int material_timepicker_hour = 2131755661; // string:material_timepicker_hour
    public static final int material_timepicker_minute = 2131755662; // string:material_timepicker_minute
    public static final int material_timepicker_pm = 2131755663; // string:material_timepicker_pm
    public static final int material_timepicker_select_time = 2131755664; // string:material_timepicker_select_time
    public static final int material_timepicker_text_input_mode_description = 2131755665; // string:material_timepicker_text_input_mode_description
    public static final int metrics_option = 2131755666; // string:metrics_option
    public static final int mfm_update_checking = 2131755667; // string:mfm_update_checking
    public static final int mfm_update_current_app_version = 2131755668; // string:mfm_update_current_app_version
    public static final int mfm_update_current_os_version = 2131755669; // string:mfm_update_current_os_version
    public static final int mileage_km = 2131755670; // string:mileage_km
    public static final int mileage_miles = 2131755671; // string:mileage_miles
    public static final int mine_account_get_user_info_error = 2131755672; // string:mine_account_get_user_info_error
    public static final int mine_account_get_user_info_waiting = 2131755673; // string:mine_account_get_user_info_waiting
    public static final int mine_account_input_name = 2131755674; // string:mine_account_input_name
    public static final int mine_account_input_password = 2131755675; // string:mine_account_input_password
    public static final int mine_account_input_password_title = 2131755676; // string:mine_account_input_password_title
    public static final int mine_account_input_title = 2131755677; // string:mine_account_input_title
    public static final int mine_account_modify = 2131755678; // string:mine_account_modify
    public static final int mine_account_modify_user_info_error = 2131755679; // string:mine_account_modify_user_info_error
    public static final int mine_account_modify_user_info_error_pwd = 2131755680; // string:mine_account_modify_user_info_error_pwd
    public static final int mine_account_modify_user_info_success = 2131755681; // string:mine_account_modify_user_info_success
    public static final int mine_account_modify_user_info_waiting = 2131755682; // string:mine_account_modify_user_info_waiting
    public static final int mine_account_refresh = 2131755683; // string:mine_account_refresh
    public static final int mine_complaints_button_all = 2131755684; // string:mine_complaints_button_all
    public static final int mine_complaints_button_cancel = 2131755685; // string:mine_complaints_button_cancel
    public static final int mine_complaints_button_delete = 2131755686; // string:mine_complaints_button_delete
    public static final int mine_complaints_button_new = 2131755687; // string:mine_complaints_button_new
    public static final int mine_complaints_button_reset = 2131755688; // string:mine_complaints_button_reset
    public static final int mine_complaints_button_save = 2131755689; // string:mine_complaints_button_save
    public static final int mine_complaints_button_send = 2131755690; // string:mine_complaints_button_send
    public static final int mine_new_complaint_cars = 2131755691; // string:mine_new_complaint_cars
    public static final int mine_new_complaint_company = 2131755692; // string:mine_new_complaint_company
    public static final int mine_new_complaint_complainant = 2131755693; // string:mine_new_complaint_complainant
    public static final int mine_new_complaint_content_error = 2131755694; // string:mine_new_complaint_content_error
    public static final int mine_new_complaint_diag = 2131755695; // string:mine_new_complaint_diag
    public static final int mine_new_complaint_diagnostic_equipment_information = 2131755696; // string:mine_new_complaint_diagnostic_equipment_information
    public static final int mine_new_complaint_email = 2131755697; // string:mine_new_complaint_email
    public static final int mine_new_complaint_engine_type = 2131755698; // string:mine_new_complaint_engine_type
    public static final int mine_new_complaint_maintenance_record = 2131755699; // string:mine_new_complaint_maintenance_record
    public static final int mine_new_complaint_mj = 2131755700; // string:mine_new_complaint_mj
    public static final int mine_new_complaint_models = 2131755701; // string:mine_new_complaint_models
    public static final int mine_new_complaint_note = 2131755702; // string:mine_new_complaint_note
    public static final int mine_new_complaint_phone = 2131755703; // string:mine_new_complaint_phone
    public static final int mine_new_complaint_product_name = 2131755704; // string:mine_new_complaint_product_name
    public static final int mine_new_complaint_send_error = 2131755705; // string:mine_new_complaint_send_error
    public static final int mine_new_complaint_send_success = 2131755706; // string:mine_new_complaint_send_success
    public static final int mine_new_complaint_sending = 2131755707; // string:mine_new_complaint_sending
    public static final int mine_new_complaint_serial_number = 2131755708; // string:mine_new_complaint_serial_number
    public static final int mine_new_complaint_software_name = 2131755709; // string:mine_new_complaint_software_name
    public static final int mine_new_complaint_software_name_error = 2131755710; // string:mine_new_complaint_software_name_error
    public static final int mine_new_complaint_software_version = 2131755711; // string:mine_new_complaint_software_version
    public static final int mine_new_complaint_software_version_error = 2131755712; // string:mine_new_complaint_software_version_error
    public static final int mine_new_complaint_test_diagnostic_head = 2131755713; // string:mine_new_complaint_test_diagnostic_head
    public static final int mine_new_complaint_testing_path = 2131755714; // string:mine_new_complaint_testing_path
    public static final int mine_new_complaint_tip = 2131755715; // string:mine_new_complaint_tip
    public static final int mine_new_complaint_title = 2131755716; // string:mine_new_complaint_title
    public static final int mine_new_complaint_title_content = 2131755717; // string:mine_new_complaint_title_content
    public static final int mine_new_complaint_title_error = 2131755718; // string:mine_new_complaint_title_error
    public static final int mine_new_complaint_vehicle_code = 2131755719; // string:mine_new_complaint_vehicle_code
    public static final int mine_new_complaint_vehicle_model = 2131755720; // string:mine_new_complaint_vehicle_model
    public static final int mine_new_complaint_vehicle_other = 2131755721; // string:mine_new_complaint_vehicle_other
    public static final int mine_new_complaint_vin = 2131755722; // string:mine_new_complaint_vin
    public static final int mine_new_complaint_vin_error = 2131755723; // string:mine_new_complaint_vin_error
    public static final int mine_new_complaint_whether_by_several = 2131755724; // string:mine_new_complaint_whether_by_several
    public static final int mine_product_get_registered_product_failed = 2131755725; // string:mine_product_get_registered_product_failed
    public static final int mine_product_has_not_login = 2131755726; // string:mine_product_has_not_login
    public static final int mine_product_no = 2131755727; // string:mine_product_no
    public static final int mine_product_not_has_registered_product = 2131755728; // string:mine_product_not_has_registered_product
    public static final int mine_product_register_login_password = 2131755729; // string:mine_product_register_login_password
    public static final int mine_product_register_password = 2131755730; // string:mine_product_register_password
    public static final int mine_product_register_product_failed_0 = 2131755731; // string:mine_product_register_product_failed_0
    public static final int mine_product_register_product_failed_1 = 2131755732; // string:mine_product_register_product_failed_1
    public static final int mine_product_register_product_failed_2 = 2131755733; // string:mine_product_register_product_failed_2
    public static final int mine_product_register_product_failed_3 = 2131755734; // string:mine_product_register_product_failed_3
    public static final int mine_product_register_product_failed_4 = 2131755735; // string:mine_product_register_product_failed_4
    public static final int mine_product_register_product_ok = 2131755736; // string:mine_product_register_product_ok
    public static final int mine_product_register_submit = 2131755737; // string:mine_product_register_submit
    public static final int mine_product_registered_expired = 2131755738; // string:mine_product_registered_expired
    public static final int mine_product_registered_item = 2131755739; // string:mine_product_registered_item
    public static final int mine_product_registered_part_number = 2131755740; // string:mine_product_registered_part_number
    public static final int mine_product_registered_serial_number = 2131755741; // string:mine_product_registered_serial_number
    public static final int mine_product_yes = 2131755742; // string:mine_product_yes
    public static final int mode_acceleration = 2131755743; // string:mode_acceleration
    public static final int mode_compare = 2131755744; // string:mode_compare
    public static final int mode_deceleration = 2131755745; // string:mode_deceleration
    public static final int mode_heavy_load = 2131755746; // string:mode_heavy_load
    public static final int mode_idle = 2131755747; // string:mode_idle
    public static final int mode_koeo = 2131755748; // string:mode_koeo
    public static final int mode_learning = 2131755749; // string:mode_learning
    public static final int mode_none = 2131755750; // string:mode_none
    public static final int mode_part_load = 2131755751; // string:mode_part_load
    public static final int more_functions_phone = 2131755752; // string:more_functions_phone
    public static final int more_vehicle_data = 2131755753; // string:more_vehicle_data
    public static final int mtrl_badge_numberless_content_description = 2131755754; // string:mtrl_badge_numberless_content_description
    public static final int mtrl_chip_close_icon_content_description = 2131755755; // string:mtrl_chip_close_icon_content_description
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755756; // string:mtrl_exceed_max_badge_number_content_description
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755757; // string:mtrl_exceed_max_badge_number_suffix
    public static final int mtrl_picker_a11y_next_month = 2131755758; // string:mtrl_picker_a11y_next_month
    public static final int mtrl_picker_a11y_prev_month = 2131755759; // string:mtrl_picker_a11y_prev_month
    public static final int mtrl_picker_announce_current_selection = 2131755760; // string:mtrl_picker_announce_current_selection
    public static final int mtrl_picker_cancel = 2131755761; // string:mtrl_picker_cancel
    public static final int mtrl_picker_confirm = 2131755762; // string:mtrl_picker_confirm
    public static final int mtrl_picker_date_header_selected = 2131755763; // string:mtrl_picker_date_header_selected
    public static final int mtrl_picker_date_header_title = 2131755764; // string:mtrl_picker_date_header_title
    public static final int mtrl_picker_date_header_unselected = 2131755765; // string:mtrl_picker_date_header_unselected
    public static final int mtrl_picker_day_of_week_column_header = 2131755766; // string:mtrl_picker_day_of_week_column_header
    public static final int mtrl_picker_invalid_format = 2131755767; // string:mtrl_picker_invalid_format
    public static final int mtrl_picker_invalid_format_example = 2131755768; // string:mtrl_picker_invalid_format_example
    public static final int mtrl_picker_invalid_format_use = 2131755769; // string:mtrl_picker_invalid_format_use
    public static final int mtrl_picker_invalid_range = 2131755770; // string:mtrl_picker_invalid_range
    public static final int mtrl_picker_navigate_to_year_description = 2131755771; // string:mtrl_picker_navigate_to_year_description
    public static final int mtrl_picker_out_of_range = 2131755772; // string:mtrl_picker_out_of_range
    public static final int mtrl_picker_range_header_only_end_selected = 2131755773; // string:mtrl_picker_range_header_only_end_selected
    public static final int mtrl_picker_range_header_only_start_selected = 2131755774; // string:mtrl_picker_range_header_only_start_selected
    public static final int mtrl_picker_range_header_selected = 2131755775; // string:mtrl_picker_range_header_selected
    public static final int mtrl_picker_range_header_title = 2131755776; // string:mtrl_picker_range_header_title
    public static final int mtrl_picker_range_header_unselected = 2131755777; // string:mtrl_picker_range_header_unselected
    public static final int mtrl_picker_save = 2131755778; // string:mtrl_picker_save
    public static final int mtrl_picker_text_input_date_hint = 2131755779; // string:mtrl_picker_text_input_date_hint
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755780; // string:mtrl_picker_text_input_date_range_end_hint
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755781; // string:mtrl_picker_text_input_date_range_start_hint
    public static final int mtrl_picker_text_input_day_abbr = 2131755782; // string:mtrl_picker_text_input_day_abbr
    public static final int mtrl_picker_text_input_month_abbr = 2131755783; // string:mtrl_picker_text_input_month_abbr
    public static final int mtrl_picker_text_input_year_abbr = 2131755784; // string:mtrl_picker_text_input_year_abbr
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755785; // string:mtrl_picker_toggle_to_calendar_input_mode
    public static final int mtrl_picker_toggle_to_day_selection = 2131755786; // string:mtrl_picker_toggle_to_day_selection
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755787; // string:mtrl_picker_toggle_to_text_input_mode
    public static final int mtrl_picker_toggle_to_year_selection = 2131755788; // string:mtrl_picker_toggle_to_year_selection
    public static final int mtrl_timepicker_confirm = 2131755789; // string:mtrl_timepicker_confirm
    public static final int my_account_common_problem = 2131755790; // string:my_account_common_problem
    public static final int my_account_service_hot_line = 2131755791; // string:my_account_service_hot_line
    public static final int my_account_service_hot_line_content1 = 2131755792; // string:my_account_service_hot_line_content1
    public static final int my_account_warranty_policy = 2131755793; // string:my_account_warranty_policy
    /**
     * Blank final assigned 2131755794 in the static block, between navigation_menu's predecessor
     * 2131755793 and 2131755795.
     */
    public static final int nav_title_scan; // string:nav_title_scan
    public static final int navigation_menu = 2131755795; // string:navigation_menu
    public static final int need_download_auto_vin = 2131755796; // string:need_download_auto_vin
    /**
     * Blank final assigned 2131755797 in the static block, between 2131755796 and 2131755798.
     */
    public static final int new_battery; // string:new_battery
    public static final int new_faults = 2131755798; // string:new_faults
    public static final int next = 2131755799; // string:next
    public static final int next_step = 2131755800; // string:next_step
    public static final int no_battery_data = 2131755801; // string:no_battery_data
    /**
     * Blank final assigned 2131755802 in the static block. The neighbouring
     * no_charging_test_record_tips keeps its inline 2131755803.
     */
    public static final int no_battery_test_record_tips; // string:no_battery_test_record_tips
    public static final int no_charging_test_record_tips = 2131755803; // string:no_charging_test_record_tips
    public static final int no_connect_service = 2131755804; // string:no_connect_service
    public static final int no_content = 2131755805; // string:no_content
    public static final int no_content_test = 2131755806; // string:no_content_test
    public static final int no_description = 2131755807; // string:no_description
    /**
     * Blank final assigned 2131755808 in the static block, between 2131755807 and 2131755809.
     */
    public static final int no_find_product; // string:no_find_product
    public static final int no_longer_prompt = 2131755809; // string:no_longer_prompt
    public static final int no_report_yet = 2131755810; // string:no_report_yet
    public static final int no_start_test_record_tips = 2131755811; // string:no_start_test_record_tips
    public static final int no_upgrade = 2131755812; // string:no_upgrade
    public static final int no_user_commit_text = 2131755813; // string:no_user_commit_text
    public static final int no_vehicle_type_was_detected = 2131755814; // string:no_vehicle_type_was_detected
    /**
     * Seven blank finals, info_1 to info_7, are assigned 2131755815 through 2131755821 in the
     * static block. That matches the gap between 2131755814 above and 2131755822 on
     * not_agree_and_quit.
     */
    public static final int noise_testing_info_1; // string:noise_testing_info_1
    public static final int noise_testing_info_2; // string:noise_testing_info_2
    public static final int noise_testing_info_3; // string:noise_testing_info_3
    public static final int noise_testing_info_4; // string:noise_testing_info_4
    public static final int noise_testing_info_5; // string:noise_testing_info_5
    public static final int noise_testing_info_6; // string:noise_testing_info_6
    public static final int noise_testing_info_7; // string:noise_testing_info_7
    public static final int not_agree_and_quit = 2131755822; // string:not_agree_and_quit
    public static final int not_encrypted = 2131755823; // string:not_encrypted
    public static final int not_selected = 2131755824; // string:not_selected
    public static final int notice_save_all_data_stream = 2131755825; // string:notice_save_all_data_stream
    public static final int number_of_activated_tires = 2131755826; // string:number_of_activated_tires
    public static final int number_of_fault_codes = 2131755827; // string:number_of_fault_codes
    public static final int obd = 2131755828; // string:obd
    public static final int obd_bind_vehicle_info = 2131755829; // string:obd_bind_vehicle_info
    public static final int off = 2131755830; // string:off
    public static final int ok = 2131755831; // string:ok
    /**
     * Blank final assigned 2131755832 in the static block, between ok (2131755831) and on
     * (2131755833).
     */
    public static final int old_battery; // string:old_battery
    public static final int on = 2131755833; // string:on
    public static final int open_the_network = 2131755834; // string:open_the_network
    public static final int opening_linking_vci = 2131755835; // string:opening_linking_vci
    public static final int opening_vci_failed = 2131755836; // string:opening_vci_failed
    public static final int optional = 2131755837; // string:optional
    public static final int or_bt = 2131755838; // string:or_bt
    public static final int order_management_phone = 2131755839; // string:order_management_phone
    public static final int other_line = 2131755840; // string:other_line
    public static final int out_side_car = 2131755841; // string:out_side_car
    public static final int password_ok_0 = 2131755842; // string:password_ok_0
    public static final int password_ok_1 = 2131755843; // string:password_ok_1
    public static final int password_ok_2 = 2131755844; // string:password_ok_2
    public static final int password_rules = 2131755845; // string:password_rules
    public static final int password_toggle_content_description = 2131755846; // string:password_toggle_content_description
    public static final int path_password_eye = 2131755847; // string:path_password_eye
    public static final int path_password_eye_mask_strike_through = 2131755848; // string:path_password_eye_mask_strike_through
    public static final int path_password_eye_mask_visible = 2131755849; // string:path_password_eye_mask_visible
    public static final int path_password_strike_through = 2131755850; // string:path_password_strike_through
    public static final int pause = 2131755851; // string:pause
    public static final int permission_request_blue = 2131755852; // string:permission_request_blue
    public static final int permission_request_location = 2131755853; // string:permission_request_location
    public static final int pin_detection = 2131755854; // string:pin_detection
    public static final int pin_to_top = 2131755855; // string:pin_to_top
    public static final int play = 2131755856; // string:play
    public static final int play_store_add_to_cart = 2131755857; // string:play_store_add_to_cart
    public static final int play_store_additional_vehicle_software = 2131755858; // string:play_store_additional_vehicle_software
    public static final int play_store_buy = 2131755859; // string:play_store_buy
    public static final int play_store_buy_time = 2131755860; // string:play_store_buy_time
    public static final int play_store_car_package = 2131755861; // string:play_store_car_package
    public static final int play_store_cart_add_success = 2131755862; // string:play_store_cart_add_success
    public static final int play_store_check_out = 2131755863; // string:play_store_check_out
    public static final int play_store_choose_free_vehicle = 2131755864; // string:play_store_choose_free_vehicle
    public static final int play_store_commodity_type = 2131755865; // string:play_store_commodity_type
    public static final int play_store_delete_from_cart = 2131755866; // string:play_store_delete_from_cart
    public static final int play_store_detail = 2131755867; // string:play_store_detail
    public static final int play_store_discount_price_usd = 2131755868; // string:play_store_discount_price_usd
    public static final int play_store_display_buy_car = 2131755869; // string:play_store_display_buy_car
    public static final int play_store_expire_state = 2131755870; // string:play_store_expire_state
    public static final int play_store_free_time = 2131755871; // string:play_store_free_time
    public static final int play_store_get_car = 2131755872; // string:play_store_get_car
    public static final int play_store_include = 2131755873; // string:play_store_include
    public static final int play_store_month = 2131755874; // string:play_store_month
    public static final int play_store_my_cart = 2131755875; // string:play_store_my_cart
    public static final int play_store_no = 2131755876; // string:play_store_no
    public static final int play_store_original_price_usd = 2131755877; // string:play_store_original_price_usd
    public static final int play_store_pay = 2131755878; // string:play_store_pay
    public static final int play_store_pay_failed = 2131755879; // string:play_store_pay_failed
    public static final int play_store_pay_success = 2131755880; // string:play_store_pay_success
    public static final int play_store_price_usd = 2131755881; // string:play_store_price_usd
    public static final int play_store_product_package = 2131755882; // string:play_store_product_package
    public static final int play_store_software_package = 2131755883; // string:play_store_software_package
    public static final int play_store_tip_choose_vehicle = 2131755884; // string:play_store_tip_choose_vehicle
    public static final int play_store_tip_download = 2131755885; // string:play_store_tip_download
    public static final int play_store_title_shop = 2131755886; // string:play_store_title_shop
    public static final int play_store_transaction_history = 2131755887; // string:play_store_transaction_history
    public static final int play_store_vehicle = 2131755888; // string:play_store_vehicle
    public static final int please_car_start = 2131755889; // string:please_car_start
    public static final int please_enter_the_serial_number = 2131755890; // string:please_enter_the_serial_number
    public static final int please_fill_in_the_battery_information_accurately = 2131755891; // string:please_fill_in_the_battery_information_accurately
    public static final int please_follow_these_steps = 2131755892; // string:please_follow_these_steps
    public static final int please_input = 2131755893; // string:please_input
    public static final int please_select = 2131755894; // string:please_select
    public static final int pls_add_vehicle_bind = 2131755895; // string:pls_add_vehicle_bind
    public static final int pls_binding_hardware = 2131755896; // string:pls_binding_hardware
    public static final int pls_connect_vci = 2131755897; // string:pls_connect_vci
    public static final int pls_enter_bt_car_in_outside = 2131755898; // string:pls_enter_bt_car_in_outside
    public static final int pls_enter_bt_cca = 2131755899; // string:pls_enter_bt_cca
    public static final int pls_enter_bt_cca_ = 2131755900; // string:pls_enter_bt_cca_
    public static final int pls_enter_bt_location = 2131755901; // string:pls_enter_bt_location
    public static final int pls_enter_bt_model = 2131755902; // string:pls_enter_bt_model
    public static final int pls_enter_bt_name = 2131755903; // string:pls_enter_bt_name
    public static final int pls_enter_bt_standard = 2131755904; // string:pls_enter_bt_standard
    public static final int pls_enter_bt_type = 2131755905; // string:pls_enter_bt_type
    public static final int pls_input_adas_sn = 2131755906; // string:pls_input_adas_sn
    public static final int pop_add_tow_files_dat = 2131755907; // string:pop_add_tow_files_dat
    public static final int pop_photograph = 2131755908; // string:pop_photograph
    public static final int pop_title_picture = 2131755909; // string:pop_title_picture
    public static final int pop_with_all_time = 2131755910; // string:pop_with_all_time
    public static final int pop_within_half_year = 2131755911; // string:pop_within_half_year
    public static final int pop_within_month = 2131755912; // string:pop_within_month
    public static final int pop_within_week = 2131755913; // string:pop_within_week
    public static final int press_any_button_of_the_key_fob = 2131755914; // string:press_any_button_of_the_key_fob
    public static final int pressure = 2131755915; // string:pressure
    public static final int previous = 2131755916; // string:previous
    /**
     * Blank final assigned 2131755917 in the static block, between previous (2131755916) and print
     * (2131755918).
     */
    public static final int previous_preparation; // string:previous_preparation
    public static final int print = 2131755918; // string:print
    public static final int print_help = 2131755919; // string:print_help
    public static final int print_no_file_to_print = 2131755920; // string:print_no_file_to_print
    public static final int print_plugin = 2131755921; // string:print_plugin
    public static final int privacy_policy_content = 2131755922; // string:privacy_policy_content
    public static final int product_bt60pto_support_function = 2131755923; // string:product_bt60pto_support_function
    public static final int product_name_bt60pto = 2131755924; // string:product_name_bt60pto
    public static final int prompt_setting = 2131755925; // string:prompt_setting
    public static final int prompt_tip_disclaimer = 2131755926; // string:prompt_tip_disclaimer
    public static final int prompt_tip_single_vehicle_select = 2131755927; // string:prompt_tip_single_vehicle_select
    public static final int prompt_tip_single_vehicle_select_restart = 2131755928; // string:prompt_tip_single_vehicle_select_restart
    public static final int protocol_can11_250k = 2131755929; // string:protocol_can11_250k
    public static final int protocol_can11_500k = 2131755930; // string:protocol_can11_500k
    public static final int protocol_can29_250k = 2131755931; // string:protocol_can29_250k
    public static final int protocol_can29_500k = 2131755932; // string:protocol_can29_500k
    public static final int protocol_iso = 2131755933; // string:protocol_iso
    public static final int protocol_kwp = 2131755934; // string:protocol_kwp
    public static final int protocol_pwm = 2131755935; // string:protocol_pwm
    public static final int protocol_tp20_500k = 2131755936; // string:protocol_tp20_500k
    public static final int protocol_vpw = 2131755937; // string:protocol_vpw
    public static final int protocol_vpw_gm = 2131755938; // string:protocol_vpw_gm
    public static final int quantity = 2131755939; // string:quantity
    public static final int range_end = 2131755940; // string:range_end
    public static final int range_start = 2131755941; // string:range_start
    public static final int rate = 2131755942; // string:rate
    public static final int rated_capacity_ = 2131755943; // string:rated_capacity_
    public static final int rated_capacity_cca = 2131755944; // string:rated_capacity_cca
    public static final int rated_capacity_cca_s = 2131755945; // string:rated_capacity_cca_s
    public static final int rationale_ask = 2131755946; // string:rationale_ask
    public static final int rationale_ask_again = 2131755947; // string:rationale_ask_again
    public static final int read_text_all = 2131755948; // string:read_text_all
    public static final int reading_data_stream = 2131755949; // string:reading_data_stream
    public static final int reading_voltage_is_abnormal = 2131755950; // string:reading_voltage_is_abnormal
    public static final int reading_voltage_is_abnormal_vci = 2131755951; // string:reading_voltage_is_abnormal_vci
    public static final int record = 2131755952; // string:record
    /**
     * Blank final assigned 2131755953 in the static block, between record (2131755952) and
     * 2131755954.
     */
    public static final int refusal_testing; // string:refusal_testing
    public static final int register_user_button_login = 2131755954; // string:register_user_button_login
    public static final int register_user_button_request_verification_code = 2131755955; // string:register_user_button_request_verification_code
    public static final int register_user_tip = 2131755956; // string:register_user_tip
    public static final int release_the_throttle = 2131755957; // string:release_the_throttle
    public static final int remaining_faults = 2131755958; // string:remaining_faults
    public static final int remaining_fuel = 2131755959; // string:remaining_fuel
    public static final int remote_control_error = 2131755960; // string:remote_control_error
    public static final int remove_the_following_batteries = 2131755961; // string:remove_the_following_batteries
    public static final int rename = 2131755962; // string:rename
    public static final int rename_failure = 2131755963; // string:rename_failure
    public static final int rename_success = 2131755964; // string:rename_success
    public static final int rename_tip = 2131755965; // string:rename_tip
    public static final int report = 2131755966; // string:report
    public static final int report_date = 2131755967; // string:report_date
    public static final int report_friendly_reminder = 2131755968; // string:report_friendly_reminder
    public static final int report_name = 2131755969; // string:report_name
    public static final int report_sharing = 2131755970; // string:report_sharing
    public static final int report_title = 2131755971; // string:report_title
    public static final int report_title_car_info = 2131755972; // string:report_title_car_info
    public static final int report_title_compare = 2131755973; // string:report_title_compare
    public static final int report_title_shop_info = 2131755974; // string:report_title_shop_info
    public static final int request_unknown_app_sources = 2131755975; // string:request_unknown_app_sources
    public static final int required = 2131755976; // string:required
    public static final int resistance = 2131755977; // string:resistance
    /**
     * Blank final assigned 2131755978 in the static block, between resistance (2131755977) and
     * restart_app (2131755979).
     */
    public static final int resistance_unit_m; // string:resistance_unit_m
    public static final int restart_app = 2131755979; // string:restart_app
    public static final int restart_app_later = 2131755980; // string:restart_app_later
    public static final int restart_app_message = 2131755981; // string:restart_app_message
    public static final int restart_app_right_now = 2131755982; // string:restart_app_right_now
    public static final int restart_app_title = 2131755983; // string:restart_app_title
    public static final int restart_msg_font_size = 2131755984; // string:restart_msg_font_size
    public static final int ripple_wave = 2131755985; // string:ripple_wave
    public static final int sales_busy = 2131755986; // string:sales_busy
    public static final int sales_busy_desc = 2131755987; // string:sales_busy_desc
    public static final int sales_connect_failed = 2131755988; // string:sales_connect_failed
    public static final int sales_connect_failed_desc = 2131755989; // string:sales_connect_failed_desc
    public static final int save = 2131755990; // string:save
    public static final int save_and_email = 2131755991; // string:save_and_email
    public static final int save_failed = 2131755992; // string:save_failed
    public static final int save_success = 2131755993; // string:save_success
    public static final int scan_qr_bind_device = 2131755994; // string:scan_qr_bind_device
    public static final int scan_the_qr_code_on_the_back_smart_terminal = 2131755995; // string:scan_the_qr_code_on_the_back_smart_terminal
    public static final int scanning_protocol = 2131755996; // string:scanning_protocol
    public static final int screenshot_capture_failed = 2131755997; // string:screenshot_capture_failed
    public static final int screenshot_capture_ok = 2131755998; // string:screenshot_capture_ok
    public static final int search_bar_search = 2131755999; // string:search_bar_search
    /**
     * The values pass from 2131755999 on the line above to 2131756000 here by an ordinary decimal
     * increment. Nothing special happens at this boundary.
     */
    public static final int search_complete = 2131756000; // string:search_complete
    public static final int search_dev = 2131756001; // string:search_dev
    public static final int search_hint = 2131756002; // string:search_hint
    public static final int search_history = 2131756003; // string:search_history
    public static final int search_menu_title = 2131756004; // string:search_menu_title
    /**
     * Blank final assigned 2131756005 in the static block, between 2131756004 and 2131756006.
     */
    public static final int search_report; // string:search_report
    public static final int searching_vci = 2131756006; // string:searching_vci
    public static final int see_more = 2131756007; // string:see_more
    public static final int select_a_file = 2131756008; // string:select_a_file
    public static final int select_a_vehicle = 2131756009; // string:select_a_vehicle
    public static final int select_all = 2131756010; // string:select_all
    /**
     * This field and the next are blank finals, assigned 2131756011 and 2131756012 in the static
     * block, between select_all (2131756010) and select_dev (2131756013).
     */
    public static final int select_battery_type_tips; // string:select_battery_type_tips
    public static final int select_before_after_charging_tips; // string:select_before_after_charging_tips
    public static final int select_dev = 2131756013; // string:select_dev
    public static final int select_feedback_type = 2131756014; // string:select_feedback_type
    public static final int select_none = 2131756015; // string:select_none
    public static final int select_one_item_pin_to_top = 2131756016; // string:select_one_item_pin_to_top
    public static final int select_share_mode = 2131756017; // string:select_share_mode
    /**
     * Blank final assigned 2131756018 in the static block, between 2131756017 and selected
     * (2131756019).
     */
    public static final int select_temperature_tips; // string:select_temperature_tips
    public static final int selected = 2131756019; // string:selected
    public static final int send_email_by_client = 2131756020; // string:send_email_by_client
    public static final int send_email_to_WMS = 2131756021; // string:send_email_to_WMS
    public static final int send_email_via_server = 2131756022; // string:send_email_via_server
    public static final int sensor_id = 2131756023; // string:sensor_id
    public static final int sensor_information_query = 2131756024; // string:sensor_information_query
    public static final int serial_num_no_bind = 2131756025; // string:serial_num_no_bind
    public static final int service_and_policy = 2131756026; // string:service_and_policy
    public static final int service_time = 2131756027; // string:service_time
    public static final int setting_imperial = 2131756028; // string:setting_imperial
    public static final int setting_metric = 2131756029; // string:setting_metric
    public static final int setting_obd_get_power = 2131756030; // string:setting_obd_get_power
    public static final int setting_uninstall_models_select_nothing = 2131756031; // string:setting_uninstall_models_select_nothing
    public static final int setting_uninstall_models_tip = 2131756032; // string:setting_uninstall_models_tip
    public static final int setting_uninstall_models_waiting = 2131756033; // string:setting_uninstall_models_waiting
    public static final int several_records = 2131756034; // string:several_records
    public static final int share_picture = 2131756035; // string:share_picture
    public static final int share_picture_desc = 2131756036; // string:share_picture_desc
    public static final int share_text = 2131756037; // string:share_text
    public static final int share_text_desc = 2131756038; // string:share_text_desc
    public static final int side_column = 2131756039; // string:side_column
    public static final int signal_315mhz = 2131756040; // string:signal_315mhz
    public static final int signal_433mhz = 2131756041; // string:signal_433mhz
    public static final int sn_management = 2131756042; // string:sn_management
    public static final int sn_registration = 2131756043; // string:sn_registration
    public static final int snackbar_dismiss = 2131756044; // string:snackbar_dismiss
    public static final int soc = 2131756045; // string:soc
    public static final int software_version = 2131756046; // string:software_version
    public static final int soh = 2131756047; // string:soh
    public static final int stand_test_battery_status_1 = 2131756048; // string:stand_test_battery_status_1
    public static final int stand_test_battery_status_2 = 2131756049; // string:stand_test_battery_status_2
    public static final int stand_test_battery_status_3 = 2131756050; // string:stand_test_battery_status_3
    public static final int stand_test_battery_status_4 = 2131756051; // string:stand_test_battery_status_4
    public static final int stand_test_battery_status_5 = 2131756052; // string:stand_test_battery_status_5
    public static final int stand_test_battery_status_6 = 2131756053; // string:stand_test_battery_status_6
    public static final int start_detection = 2131756054; // string:start_detection
    public static final int start_diag_service_failed = 2131756055; // string:start_diag_service_failed
    public static final int start_test_battery_status_1 = 2131756056; // string:start_test_battery_status_1
    public static final int start_test_battery_status_2 = 2131756057; // string:start_test_battery_status_2
    public static final int start_test_battery_status_3 = 2131756058; // string:start_test_battery_status_3
    public static final int start_test_battery_status_4 = 2131756059; // string:start_test_battery_status_4
    public static final int start_test_battery_status_5 = 2131756060; // string:start_test_battery_status_5
    public static final int start_test_battery_status_6 = 2131756061; // string:start_test_battery_status_6
    public static final int start_test_before_operation = 2131756062; // string:start_test_before_operation
    /**
     * Blank final assigned 2131756063 in the static block, between 2131756062 and starting_time
     * (2131756064).
     */
    public static final int start_testing; // string:start_testing
    public static final int starting_time = 2131756064; // string:starting_time
    public static final int starting_voltage = 2131756065; // string:starting_voltage
    public static final int status_bar_notification_info_overflow = 2131756066; // string:status_bar_notification_info_overflow
    public static final int stop = 2131756067; // string:stop
    public static final int stop_recording_first = 2131756068; // string:stop_recording_first
    public static final int stopping_soft = 2131756069; // string:stopping_soft
    public static final int string_tire_fl = 2131756070; // string:string_tire_fl
    public static final int string_tire_fr = 2131756071; // string:string_tire_fr
    public static final int string_tire_rl = 2131756072; // string:string_tire_rl
    public static final int string_tire_rlin = 2131756073; // string:string_tire_rlin
    public static final int string_tire_rlout = 2131756074; // string:string_tire_rlout
    public static final int string_tire_rr = 2131756075; // string:string_tire_rr
    public static final int string_tire_rrin = 2131756076; // string:string_tire_rrin
    public static final int string_tire_rrout = 2131756077; // string:string_tire_rrout
    public static final int string_tire_sp = 2131756078; // string:string_tire_sp
    public static final int string_tyre_fl = 2131756079; // string:string_tyre_fl
    public static final int string_tyre_fr = 2131756080; // string:string_tyre_fr
    public static final int string_tyre_rf = 2131756081; // string:string_tyre_rf
    public static final int string_tyre_rl = 2131756082; // string:string_tyre_rl
    public static final int string_tyre_spare = 2131756083; // string:string_tyre_spare
    public static final int submit = 2131756084; // string:submit
    public static final int successfully_created = 2131756085; // string:successfully_created
    public static final int successfully_edit = 2131756086; // string:successfully_edit
    public static final int suggestions_available = 2131756087; // string:suggestions_available
    public static final int support_email = 2131756088; // string:support_email
    public static final int switch_role = 2131756089; // string:switch_role
    public static final int system_low_memory = 2131756090; // string:system_low_memory
    public static final int tab = 2131756091; // string:tab
    /**
     * Blank final assigned 2131756092 in the static block, between tab (2131756091) and
     * 2131756093.
     */
    public static final int table_title_battery_testing_bt; // string:table_title_battery_testing_bt
    public static final int table_title_charging_test_bt = 2131756093; // string:table_title_charging_test_bt
    public static final int table_title_depth_detection = 2131756094; // string:table_title_depth_detection
    public static final int table_title_fault_detection = 2131756095; // string:table_title_fault_detection
    public static final int table_title_market = 2131756096; // string:table_title_market
    public static final int table_title_mine = 2131756097; // string:table_title_mine
    /**
     * Blank final assigned 2131756098 in the static block, between 2131756097 and 2131756099.
     */
    public static final int table_title_start_and_stop_test_bt; // string:table_title_start_and_stop_test_bt
    public static final int table_title_system_settings_bt = 2131756099; // string:table_title_system_settings_bt
    public static final int table_title_test_home_page_bt = 2131756100; // string:table_title_test_home_page_bt
    /**
     * This field and the next are blank finals, assigned 2131756101 and 2131756102 in the static
     * block. "falls" sorts before "higher", which keeps that order.
     */
    public static final int temperature_falls_below_0; // string:temperature_falls_below_0
    public static final int temperature_higher_than_0; // string:temperature_higher_than_0
    public static final int template_percent = 2131756103; // string:template_percent
    /**
     * This field and test_rated_capacity are blank finals, assigned 2131756104 and 2131756105 in
     * the static block. They come just before test_string_name at 2131756106.
     */
    public static final int test_failed_retry; // string:test_failed_retry
    public static final int test_rated_capacity; // string:test_rated_capacity
    public static final int test_string_name = 2131756106; // string:test_string_name
    public static final int test_string_vaule = 2131756107; // string:test_string_vaule
    public static final int test_type_description = 2131756108; // string:test_type_description
    public static final int test_type_description_content = 2131756109; // string:test_type_description_content
    /**
     * This field and testing_result are blank finals, assigned 2131756110 and 2131756111 in the
     * static block, between 2131756109 and text_fold (2131756112).
     */
    public static final int testing_bluetooth_no_connected; // string:testing_bluetooth_no_connected
    public static final int testing_result; // string:testing_result
    public static final int text_fold = 2131756112; // string:text_fold
    public static final int thank_user_use = 2131756113; // string:thank_user_use
    public static final int the_system_download_manager_disabled = 2131756114; // string:the_system_download_manager_disabled
    public static final int there_are_already_diagnostic = 2131756115; // string:there_are_already_diagnostic
    public static final int there_is_no_test_record = 2131756116; // string:there_is_no_test_record
    public static final int time_picker_am = 2131756117; // string:time_picker_am
    public static final int time_picker_hour = 2131756118; // string:time_picker_hour
    public static final int time_picker_hour_24h_suffix = 2131756119; // string:time_picker_hour_24h_suffix
    public static final int time_picker_hour_selection = 2131756120; // string:time_picker_hour_selection
    public static final int time_picker_hour_suffix = 2131756121; // string:time_picker_hour_suffix
    public static final int time_picker_hour_text_field = 2131756122; // string:time_picker_hour_text_field
    public static final int time_picker_minute = 2131756123; // string:time_picker_minute
    public static final int time_picker_minute_selection = 2131756124; // string:time_picker_minute_selection
    public static final int time_picker_minute_suffix = 2131756125; // string:time_picker_minute_suffix
    public static final int time_picker_minute_text_field = 2131756126; // string:time_picker_minute_text_field
    public static final int time_picker_period_toggle_description = 2131756127; // string:time_picker_period_toggle_description
    public static final int time_picker_pm = 2131756128; // string:time_picker_pm
    public static final int tip_about_device_found = 2131756129; // string:tip_about_device_found
    public static final int tip_activate_obd = 2131756130; // string:tip_activate_obd
    public static final int tip_complete_workshop_info = 2131756131; // string:tip_complete_workshop_info
    public static final int tip_config_obd_info = 2131756132; // string:tip_config_obd_info
    public static final int tip_connect_obd_system = 2131756133; // string:tip_connect_obd_system
    public static final int tip_device_lock = 2131756134; // string:tip_device_lock
    public static final int tip_device_unlock = 2131756135; // string:tip_device_unlock
    public static final int tip_feedback_failed = 2131756136; // string:tip_feedback_failed
    public static final int tip_feedback_success = 2131756137; // string:tip_feedback_success
    public static final int tip_function_not_support_vehicle = 2131756138; // string:tip_function_not_support_vehicle
    public static final int tip_input_item = 2131756139; // string:tip_input_item
    public static final int tip_login_check = 2131756140; // string:tip_login_check
    public static final int tip_login_or_register = 2131756141; // string:tip_login_or_register
    public static final int tip_login_register = 2131756142; // string:tip_login_register
    public static final int tip_logout_msg = 2131756143; // string:tip_logout_msg
    public static final int tip_lower_battery = 2131756144; // string:tip_lower_battery
    public static final int tip_not_found_qr_or_bar = 2131756145; // string:tip_not_found_qr_or_bar
    public static final int tip_obd_connect_desc = 2131756146; // string:tip_obd_connect_desc
    public static final int tip_obd_connect_vehicle = 2131756147; // string:tip_obd_connect_vehicle
    public static final int tip_obd_location = 2131756148; // string:tip_obd_location
    public static final int tip_one_stop_service = 2131756149; // string:tip_one_stop_service
    public static final int tip_pls_description_u_problem = 2131756150; // string:tip_pls_description_u_problem
    public static final int tip_pls_input_u_email = 2131756151; // string:tip_pls_input_u_email
    public static final int tip_pls_input_u_phone = 2131756152; // string:tip_pls_input_u_phone
    public static final int tip_read_and_agree_terms = 2131756153; // string:tip_read_and_agree_terms
    public static final int tip_request_camera_failed = 2131756154; // string:tip_request_camera_failed
    public static final int tip_request_storage_failed = 2131756155; // string:tip_request_storage_failed
    public static final int tip_select_wms = 2131756156; // string:tip_select_wms
    public static final int tip_serial_number_empty = 2131756157; // string:tip_serial_number_empty
    public static final int tip_start_download_app = 2131756158; // string:tip_start_download_app
    public static final int tip_switch_vehicle = 2131756159; // string:tip_switch_vehicle
    public static final int tip_take_away_vci = 2131756160; // string:tip_take_away_vci
    public static final int tip_the_vehicle_in_detection_state = 2131756161; // string:tip_the_vehicle_in_detection_state
    public static final int tip_tpms_upgrade_error = 2131756162; // string:tip_tpms_upgrade_error
    public static final int tip_uninstall_link_vehicle_msg = 2131756163; // string:tip_uninstall_link_vehicle_msg
    public static final int tip_uploading = 2131756164; // string:tip_uploading
    public static final int tip_usb_transfer = 2131756165; // string:tip_usb_transfer
    public static final int tip_user_can_not_find_ble = 2131756166; // string:tip_user_can_not_find_ble
    public static final int tip_user_open_bluetooth = 2131756167; // string:tip_user_open_bluetooth
    public static final int tip_vci_activating = 2131756168; // string:tip_vci_activating
    public static final int tip_vci_upgrade_error = 2131756169; // string:tip_vci_upgrade_error
    public static final int tip_wait_obd_check = 2131756170; // string:tip_wait_obd_check
    public static final int tip_wait_vehicle_download = 2131756171; // string:tip_wait_vehicle_download
    public static final int tip_when_diagnose_complete = 2131756172; // string:tip_when_diagnose_complete
    public static final int tip_when_save = 2131756173; // string:tip_when_save
    public static final int title_about = 2131756174; // string:title_about
    public static final int title_activate = 2131756175; // string:title_activate
    public static final int title_adas = 2131756176; // string:title_adas
    public static final int title_address = 2131756177; // string:title_address
    public static final int title_all = 2131756178; // string:title_all
    public static final int title_all_data = 2131756179; // string:title_all_data
    public static final int title_america = 2131756180; // string:title_america
    public static final int title_anydesk = 2131756181; // string:title_anydesk
    public static final int title_app_screenshot = 2131756182; // string:title_app_screenshot
    public static final int title_area = 2131756183; // string:title_area
    public static final int title_asia = 2131756184; // string:title_asia
    public static final int title_auto_data = 2131756185; // string:title_auto_data
    public static final int title_auto_database = 2131756186; // string:title_auto_database
    public static final int title_auto_info = 2131756187; // string:title_auto_info
    public static final int title_auto_scan_result = 2131756188; // string:title_auto_scan_result
    public static final int title_bind_serialnumber = 2131756189; // string:title_bind_serialnumber
    public static final int title_ble_not_found_help = 2131756190; // string:title_ble_not_found_help
    public static final int title_bluetooth = 2131756191; // string:title_bluetooth
    public static final int title_brand = 2131756192; // string:title_brand
    public static final int title_brush_hide = 2131756193; // string:title_brush_hide
    public static final int title_bt = 2131756194; // string:title_bt
    public static final int title_capacity = 2131756195; // string:title_capacity
    public static final int title_captcha = 2131756196; // string:title_captcha
    public static final int title_car_color = 2131756197; // string:title_car_color
    public static final int title_car_owner = 2131756198; // string:title_car_owner
    public static final int title_case_course = 2131756199; // string:title_case_course
    public static final int title_change_region_tpms = 2131756200; // string:title_change_region_tpms
    public static final int title_change_tire = 2131756201; // string:title_change_tire
    public static final int title_china = 2131756202; // string:title_china
    public static final int title_city = 2131756203; // string:title_city
    public static final int title_clear_test_data = 2131756204; // string:title_clear_test_data
    public static final int title_coding = 2131756205; // string:title_coding
    public static final int title_college = 2131756206; // string:title_college
    public static final int title_commonly_used = 2131756207; // string:title_commonly_used
    public static final int title_company = 2131756208; // string:title_company
    public static final int title_compare_report = 2131756209; // string:title_compare_report
    public static final int title_completed = 2131756210; // string:title_completed
    public static final int title_confirm = 2131756211; // string:title_confirm
    public static final int title_confirm_password = 2131756212; // string:title_confirm_password
    public static final int title_contact_infor = 2131756213; // string:title_contact_infor
    public static final int title_country = 2131756214; // string:title_country
    public static final int title_customer = 2131756215; // string:title_customer
    public static final int title_customer_management = 2131756216; // string:title_customer_management
    public static final int title_data_image = 2131756217; // string:title_data_image
    public static final int title_data_manager = 2131756218; // string:title_data_manager
    public static final int title_data_pdf = 2131756219; // string:title_data_pdf
    public static final int title_data_play_back = 2131756220; // string:title_data_play_back
    public static final int title_data_record = 2131756221; // string:title_data_record
    public static final int title_data_reports = 2131756222; // string:title_data_reports
    public static final int title_date = 2131756223; // string:title_date
    public static final int title_desc = 2131756224; // string:title_desc
    public static final int title_desc_and_remark = 2131756225; // string:title_desc_and_remark
    public static final int title_desc_feedback = 2131756226; // string:title_desc_feedback
    public static final int title_desktop_module_sort = 2131756227; // string:title_desktop_module_sort
    public static final int title_desktop_module_sort_dialog_tips = 2131756228; // string:title_desktop_module_sort_dialog_tips
    public static final int title_device_id = 2131756229; // string:title_device_id
    public static final int title_device_search_bind = 2131756230; // string:title_device_search_bind
    public static final int title_diag = 2131756231; // string:title_diag
    public static final int title_diag_complaint = 2131756232; // string:title_diag_complaint
    public static final int title_doubt = 2131756233; // string:title_doubt
    public static final int title_download_date = 2131756234; // string:title_download_date
    public static final int title_eia_testing = 2131756235; // string:title_eia_testing
    public static final int title_email = 2131756236; // string:title_email
    public static final int title_engine = 2131756237; // string:title_engine
    public static final int title_enter_system = 2131756238; // string:title_enter_system
    public static final int title_error = 2131756239; // string:title_error
    public static final int title_europe = 2131756240; // string:title_europe
    public static final int title_fault_code = 2131756241; // string:title_fault_code
    public static final int title_fault_code_scan = 2131756242; // string:title_fault_code_scan
    public static final int title_fax = 2131756243; // string:title_fax
    public static final int title_feedback_attachment = 2131756244; // string:title_feedback_attachment
    public static final int title_find_password = 2131756245; // string:title_find_password
    public static final int title_first_name = 2131756246; // string:title_first_name
    public static final int title_font_setting = 2131756247; // string:title_font_setting
    public static final int title_forget_password = 2131756248; // string:title_forget_password
    public static final int title_function = 2131756249; // string:title_function
    public static final int title_general = 2131756250; // string:title_general
    public static final int title_history = 2131756251; // string:title_history
    public static final int title_id = 2131756252; // string:title_id
    public static final int title_information = 2131756253; // string:title_information
    public static final int title_information_personal = 2131756254; // string:title_information_personal
    public static final int title_invoice = 2131756255; // string:title_invoice
    public static final int title_label_month = 2131756256; // string:title_label_month
    public static final int title_label_year = 2131756257; // string:title_label_year
    public static final int title_last_name = 2131756258; // string:title_last_name
    public static final int title_maintenance = 2131756259; // string:title_maintenance
    public static final int title_maintenance_station = 2131756260; // string:title_maintenance_station
    public static final int title_make = 2131756261; // string:title_make
    public static final int title_manager_name = 2131756262; // string:title_manager_name
    public static final int title_manager_title = 2131756263; // string:title_manager_title
    public static final int title_manufacturer = 2131756264; // string:title_manufacturer
    public static final int title_mileage = 2131756265; // string:title_mileage
    public static final int title_mine = 2131756266; // string:title_mine
    public static final int title_mine_account = 2131756267; // string:title_mine_account
    public static final int title_mine_choose_email_app = 2131756268; // string:title_mine_choose_email_app
    public static final int title_mine_complaints = 2131756269; // string:title_mine_complaints
    public static final int title_mine_email = 2131756270; // string:title_mine_email
    public static final int title_mine_letter = 2131756271; // string:title_mine_letter
    public static final int title_mine_logout = 2131756272; // string:title_mine_logout
    public static final int title_mine_new_complaint = 2131756273; // string:title_mine_new_complaint
    public static final int title_mine_product = 2131756274; // string:title_mine_product
    public static final int title_model = 2131756275; // string:title_model
    public static final int title_model_sub = 2131756276; // string:title_model_sub
    public static final int title_modify_password = 2131756277; // string:title_modify_password
    public static final int title_module_auxiliary_tools = 2131756278; // string:title_module_auxiliary_tools
    public static final int title_module_battery_pack = 2131756279; // string:title_module_battery_pack
    public static final int title_module_battery_saver = 2131756280; // string:title_module_battery_saver
    public static final int title_module_camera = 2131756281; // string:title_module_camera
    public static final int title_module_file_browser = 2131756282; // string:title_module_file_browser
    public static final int title_module_firmware_upgrade = 2131756283; // string:title_module_firmware_upgrade
    public static final int title_module_software_shop = 2131756284; // string:title_module_software_shop
    public static final int title_module_turn_off = 2131756285; // string:title_module_turn_off
    public static final int title_more = 2131756286; // string:title_more
    public static final int title_motordata = 2131756287; // string:title_motordata
    public static final int title_name = 2131756288; // string:title_name
    public static final int title_nameplate = 2131756289; // string:title_nameplate
    public static final int title_nickname = 2131756290; // string:title_nickname
    public static final int title_number_plate = 2131756291; // string:title_number_plate
    public static final int title_oe = 2131756292; // string:title_oe
    public static final int title_oil_query = 2131756293; // string:title_oil_query
    public static final int title_one_stop_server = 2131756294; // string:title_one_stop_server
    public static final int title_osc_scope = 2131756295; // string:title_osc_scope
    public static final int title_other_complaint = 2131756296; // string:title_other_complaint
    public static final int title_other_suggest = 2131756297; // string:title_other_suggest
    public static final int title_password = 2131756298; // string:title_password
    public static final int title_play_info_Time = 2131756299; // string:title_play_info_Time
    public static final int title_play_info_frame = 2131756300; // string:title_play_info_frame
    public static final int title_post_report = 2131756301; // string:title_post_report
    public static final int title_pre_report = 2131756302; // string:title_pre_report
    public static final int title_pressure = 2131756303; // string:title_pressure
    public static final int title_privacy_policy = 2131756304; // string:title_privacy_policy
    public static final int title_programming = 2131756305; // string:title_programming
    public static final int title_quick_guide = 2131756306; // string:title_quick_guide
    public static final int title_quicksupport = 2131756307; // string:title_quicksupport
    public static final int title_read_version_info = 2131756308; // string:title_read_version_info
    public static final int title_ref_value = 2131756309; // string:title_ref_value
    public static final int title_register = 2131756310; // string:title_register
    public static final int title_register_product = 2131756311; // string:title_register_product
    public static final int title_register_user = 2131756312; // string:title_register_user
    public static final int title_registered_email = 2131756313; // string:title_registered_email
    public static final int title_registered_password = 2131756314; // string:title_registered_password
    public static final int title_release_date = 2131756315; // string:title_release_date
    public static final int title_remarks = 2131756316; // string:title_remarks
    public static final int title_remote_control = 2131756317; // string:title_remote_control
    public static final int title_repair_data = 2131756318; // string:title_repair_data
    public static final int title_repair_station_information = 2131756319; // string:title_repair_station_information
    public static final int title_replace = 2131756320; // string:title_replace
    public static final int title_report_after_repairs = 2131756321; // string:title_report_after_repairs
    public static final int title_report_before_repairs = 2131756322; // string:title_report_before_repairs
    public static final int title_report_unknown = 2131756323; // string:title_report_unknown
    public static final int title_reset = 2131756324; // string:title_reset
    public static final int title_scanning_vin = 2131756325; // string:title_scanning_vin
    public static final int title_select_region_tpms = 2131756326; // string:title_select_region_tpms
    public static final int title_send_email = 2131756327; // string:title_send_email
    public static final int title_sensor = 2131756328; // string:title_sensor
    public static final int title_setting = 2131756329; // string:title_setting
    public static final int title_setting_about_us = 2131756330; // string:title_setting_about_us
    public static final int title_setting_language = 2131756331; // string:title_setting_language
    public static final int title_setting_print = 2131756332; // string:title_setting_print
    public static final int title_setting_push_message = 2131756333; // string:title_setting_push_message
    public static final int title_setting_system = 2131756334; // string:title_setting_system
    public static final int title_setting_theme = 2131756335; // string:title_setting_theme
    public static final int title_setting_uninstall_models = 2131756336; // string:title_setting_uninstall_models
    public static final int title_setting_uninstall_spec_models = 2131756337; // string:title_setting_uninstall_spec_models
    public static final int title_setting_unit = 2131756338; // string:title_setting_unit
    public static final int title_setting_update = 2131756339; // string:title_setting_update
    public static final int title_settings_dialog = 2131756340; // string:title_settings_dialog
    public static final int title_shop_manager = 2131756341; // string:title_shop_manager
    public static final int title_shop_name = 2131756342; // string:title_shop_name
    public static final int title_sidebar_graphical = 2131756343; // string:title_sidebar_graphical
    public static final int title_sidebar_text = 2131756344; // string:title_sidebar_text
    public static final int title_slogan = 2131756345; // string:title_slogan
    public static final int title_spec_tpms = 2131756346; // string:title_spec_tpms
    public static final int title_special_function = 2131756347; // string:title_special_function
    public static final int title_state_or_province = 2131756348; // string:title_state_or_province
    public static final int title_station_info = 2131756349; // string:title_station_info
    public static final int title_status = 2131756350; // string:title_status
    public static final int title_status_count = 2131756351; // string:title_status_count
    public static final int title_support = 2131756352; // string:title_support
    public static final int title_system_name = 2131756353; // string:title_system_name
    public static final int title_system_screenshot = 2131756354; // string:title_system_screenshot
    public static final int title_technician = 2131756355; // string:title_technician
    public static final int title_telephone = 2131756356; // string:title_telephone
    public static final int title_test_back = 2131756357; // string:title_test_back
    public static final int title_test_model = 2131756358; // string:title_test_model
    public static final int title_testing_time = 2131756359; // string:title_testing_time
    public static final int title_title = 2131756360; // string:title_title
    public static final int title_topology = 2131756361; // string:title_topology
    public static final int title_topology_list = 2131756362; // string:title_topology_list
    public static final int title_tpms = 2131756363; // string:title_tpms
    public static final int title_tpms_hardware_upgrade = 2131756364; // string:title_tpms_hardware_upgrade
    public static final int title_tpms_report = 2131756365; // string:title_tpms_report
    public static final int title_tpms_search = 2131756366; // string:title_tpms_search
    public static final int title_ts_remote_help = 2131756367; // string:title_ts_remote_help
    public static final int title_unbind_serialnumber = 2131756368; // string:title_unbind_serialnumber
    public static final int title_unit = 2131756369; // string:title_unit
    public static final int title_upgrade = 2131756370; // string:title_upgrade
    public static final int title_uploading = 2131756371; // string:title_uploading
    public static final int title_url = 2131756372; // string:title_url
    public static final int title_user_agreement = 2131756373; // string:title_user_agreement
    public static final int title_user_id = 2131756374; // string:title_user_id
    public static final int title_user_id_telephone = 2131756375; // string:title_user_id_telephone
    public static final int title_user_name = 2131756376; // string:title_user_name
    public static final int title_value = 2131756377; // string:title_value
    public static final int title_vci = 2131756378; // string:title_vci
    public static final int title_vci_bluetooth = 2131756379; // string:title_vci_bluetooth
    public static final int title_vci_bluetoothle = 2131756380; // string:title_vci_bluetoothle
    public static final int title_vci_info = 2131756381; // string:title_vci_info
    public static final int title_vci_manager = 2131756382; // string:title_vci_manager
    public static final int title_vci_upgrade = 2131756383; // string:title_vci_upgrade
    public static final int title_vehicle_energy = 2131756384; // string:title_vehicle_energy
    public static final int title_vehicle_history = 2131756385; // string:title_vehicle_history
    public static final int title_vehicle_history_custom = 2131756386; // string:title_vehicle_history_custom
    public static final int title_vehicle_history_general = 2131756387; // string:title_vehicle_history_general
    public static final int title_vehicle_info = 2131756388; // string:title_vehicle_info
    public static final int title_vehicle_management = 2131756389; // string:title_vehicle_management
    public static final int title_vehicle_remote_help = 2131756390; // string:title_vehicle_remote_help
    public static final int title_vehicle_sort = 2131756391; // string:title_vehicle_sort
    public static final int title_vehicle_vin = 2131756392; // string:title_vehicle_vin
    public static final int title_vehicle_year = 2131756393; // string:title_vehicle_year
    public static final int title_verification_code = 2131756394; // string:title_verification_code
    public static final int title_version_update = 2131756395; // string:title_version_update
    public static final int title_video_scope = 2131756396; // string:title_video_scope
    public static final int title_vin_china = 2131756397; // string:title_vin_china
    public static final int title_vin_code = 2131756398; // string:title_vin_code
    public static final int title_warning = 2131756399; // string:title_warning
    public static final int title_wms = 2131756400; // string:title_wms
    public static final int title_workshop = 2131756401; // string:title_workshop
    public static final int title_workshop_data = 2131756402; // string:title_workshop_data
    public static final int title_workshop_data_au = 2131756403; // string:title_workshop_data_au
    public static final int title_workshop_id = 2131756404; // string:title_workshop_id
    public static final int title_workshop_management = 2131756405; // string:title_workshop_management
    public static final int title_workshop_secret_code = 2131756406; // string:title_workshop_secret_code
    public static final int title_years = 2131756407; // string:title_years
    public static final int title_zip_code = 2131756408; // string:title_zip_code
    public static final int to_back_home = 2131756409; // string:to_back_home
    public static final int to_scan_code = 2131756410; // string:to_scan_code
    public static final int to_top = 2131756411; // string:to_top
    public static final int tooltip_long_press_label = 2131756412; // string:tooltip_long_press_label
    public static final int tooltip_pane_description = 2131756413; // string:tooltip_pane_description
    public static final int top_column = 2131756414; // string:top_column
    public static final int top_column_or_side_column = 2131756415; // string:top_column_or_side_column
    public static final int top_left_corner_click_ok_to_connect = 2131756416; // string:top_left_corner_click_ok_to_connect
    public static final int total = 2131756417; // string:total
    public static final int total_number_of_detections = 2131756418; // string:total_number_of_detections
    public static final int tpms_bt_vol_low = 2131756419; // string:tpms_bt_vol_low
    public static final int tpms_bt_vol_normal = 2131756420; // string:tpms_bt_vol_normal
    public static final int tpms_db_version = 2131756421; // string:tpms_db_version
    public static final int tpms_freq = 2131756422; // string:tpms_freq
    public static final int tpms_hardware_version = 2131756423; // string:tpms_hardware_version
    public static final int tpms_init_tip = 2131756424; // string:tpms_init_tip
    public static final int tpms_manager = 2131756425; // string:tpms_manager
    public static final int tpms_oe_no = 2131756426; // string:tpms_oe_no
    public static final int tpms_part = 2131756427; // string:tpms_part
    public static final int tpms_pic_db_version = 2131756428; // string:tpms_pic_db_version
    public static final int tpms_supplier = 2131756429; // string:tpms_supplier
    public static final int tpms_torque = 2131756430; // string:tpms_torque
    public static final int tpms_upgrade_failed = 2131756431; // string:tpms_upgrade_failed
    public static final int tpms_upgrade_new_firmware = 2131756432; // string:tpms_upgrade_new_firmware
    public static final int tpms_upgrade_note = 2131756433; // string:tpms_upgrade_note
    public static final int tpms_upgrade_success = 2131756434; // string:tpms_upgrade_success
    public static final int tpms_upgrade_waiting = 2131756435; // string:tpms_upgrade_waiting
    public static final int turn_off_appliances = 2131756436; // string:turn_off_appliances
    public static final int turn_off_headlights_and_conditioning = 2131756437; // string:turn_off_headlights_and_conditioning
    public static final int turn_off_the_flashlight = 2131756438; // string:turn_off_the_flashlight
    public static final int turn_on_appliances = 2131756439; // string:turn_on_appliances
    public static final int turn_on_the_flashlight = 2131756440; // string:turn_on_the_flashlight
    public static final int tyre = 2131756441; // string:tyre
    public static final int tyre_alert = 2131756442; // string:tyre_alert
    public static final int tyre_disclaimer = 2131756443; // string:tyre_disclaimer
    public static final int tyre_dot = 2131756444; // string:tyre_dot
    public static final int tyre_dot_age = 2131756445; // string:tyre_dot_age
    public static final int tyre_inspection_date = 2131756446; // string:tyre_inspection_date
    public static final int tyre_inspection_report = 2131756447; // string:tyre_inspection_report
    public static final int tyre_notes = 2131756448; // string:tyre_notes
    public static final int tyre_our_ref = 2131756449; // string:tyre_our_ref
    public static final int tyre_pressure = 2131756450; // string:tyre_pressure
    public static final int tyre_remain_tread = 2131756451; // string:tyre_remain_tread
    public static final int tyre_sensor_bs = 2131756452; // string:tyre_sensor_bs
    public static final int tyre_size = 2131756453; // string:tyre_size
    public static final int tyre_tpms_service = 2131756454; // string:tyre_tpms_service
    public static final int tyre_tread = 2131756455; // string:tyre_tread
    public static final int tyre_w_o_tpms = 2131756456; // string:tyre_w_o_tpms
    public static final int tyre_w_tpms = 2131756457; // string:tyre_w_tpms
    /**
     * Blank final assigned 2131756458 in the static block, between 2131756457 and 2131756459.
     */
    public static final int under_detection; // string:under_detection
    public static final int unique_device_id_per_app = 2131756459; // string:unique_device_id_per_app
    public static final int unique_per_app = 2131756460; // string:unique_per_app
    public static final int unique_per_vendor = 2131756461; // string:unique_per_vendor
    public static final int unknow_vci_tips = 2131756462; // string:unknow_vci_tips
    public static final int unknown_error_code = 2131756463; // string:unknown_error_code
    public static final int unknown_vci = 2131756464; // string:unknown_vci
    public static final int update_content = 2131756465; // string:update_content
    public static final int update_current_version = 2131756466; // string:update_current_version
    public static final int update_db_wait_long_time = 2131756467; // string:update_db_wait_long_time
    public static final int update_downloaded = 2131756468; // string:update_downloaded
    public static final int update_downloaded_ = 2131756469; // string:update_downloaded_
    public static final int update_error_network = 2131756470; // string:update_error_network
    public static final int update_laste_version = 2131756471; // string:update_laste_version
    public static final int update_name = 2131756472; // string:update_name
    public static final int update_need_to_install = 2131756473; // string:update_need_to_install
    public static final int update_no_downloaded_exit = 2131756474; // string:update_no_downloaded_exit
    public static final int update_no_selection = 2131756475; // string:update_no_selection
    public static final int update_size = 2131756476; // string:update_size
    public static final int update_sn_title = 2131756477; // string:update_sn_title
    public static final int update_soft_statistics = 2131756478; // string:update_soft_statistics
    public static final int update_software_expired = 2131756479; // string:update_software_expired
    public static final int update_sort = 2131756480; // string:update_sort
    public static final int update_sort_sent_time = 2131756481; // string:update_sort_sent_time
    public static final int update_sort_update_status = 2131756482; // string:update_sort_update_status
    public static final int update_title = 2131756483; // string:update_title
    public static final int update_update_fail = 2131756484; // string:update_update_fail
    public static final int update_update_success = 2131756485; // string:update_update_success
    public static final int update_update_wait_for_completion = 2131756486; // string:update_update_wait_for_completion
    public static final int update_update_waiting = 2131756487; // string:update_update_waiting
    public static final int update_upgrade = 2131756488; // string:update_upgrade
    public static final int update_upgrade_all = 2131756489; // string:update_upgrade_all
    public static final int update_version = 2131756490; // string:update_version
    public static final int update_versions = 2131756491; // string:update_versions
    public static final int update_waiting = 2131756492; // string:update_waiting
    public static final int uploading_failed = 2131756493; // string:uploading_failed
    public static final int uploading_success = 2131756494; // string:uploading_success
    public static final int usb_connect_table = 2131756495; // string:usb_connect_table
    public static final int user_agreement_content = 2131756496; // string:user_agreement_content
    public static final int user_does_not_have_permission_to_operate_the_serial_number = 2131756497; // string:user_does_not_have_permission_to_operate_the_serial_number
    public static final int user_find_password_failed = 2131756498; // string:user_find_password_failed
    public static final int user_find_password_success = 2131756499; // string:user_find_password_success
    public static final int user_find_password_waiting = 2131756500; // string:user_find_password_waiting
    public static final int user_login_captcha_error_null = 2131756501; // string:user_login_captcha_error_null
    public static final int user_login_email_error = 2131756502; // string:user_login_email_error
    public static final int user_login_failed = 2131756503; // string:user_login_failed
    public static final int user_login_name_error = 2131756504; // string:user_login_name_error
    public static final int user_login_password_error = 2131756505; // string:user_login_password_error
    public static final int user_login_password_error_1 = 2131756506; // string:user_login_password_error_1
    public static final int user_login_register_error = 2131756507; // string:user_login_register_error
    public static final int user_login_success = 2131756508; // string:user_login_success
    public static final int user_login_token_error = 2131756509; // string:user_login_token_error
    public static final int user_login_token_overtime_error = 2131756510; // string:user_login_token_overtime_error
    public static final int user_login_waiting = 2131756511; // string:user_login_waiting
    public static final int user_name_failed = 2131756512; // string:user_name_failed
    public static final int user_name_ok = 2131756513; // string:user_name_ok
    public static final int user_phone_failed = 2131756514; // string:user_phone_failed
    public static final int user_phone_ok = 2131756515; // string:user_phone_ok
    public static final int user_register_captcha_failed = 2131756516; // string:user_register_captcha_failed
    public static final int user_register_captcha_success = 2131756517; // string:user_register_captcha_success
    public static final int user_register_captcha_success_telephone = 2131756518; // string:user_register_captcha_success_telephone
    public static final int user_register_error_0 = 2131756519; // string:user_register_error_0
    public static final int user_register_error_1 = 2131756520; // string:user_register_error_1
    public static final int user_register_error_2 = 2131756521; // string:user_register_error_2
    public static final int user_register_failed = 2131756522; // string:user_register_failed
    public static final int user_register_getting_country_list = 2131756523; // string:user_register_getting_country_list
    public static final int user_register_param_error_0 = 2131756524; // string:user_register_param_error_0
    public static final int user_register_param_error_1 = 2131756525; // string:user_register_param_error_1
    public static final int user_register_param_error_2 = 2131756526; // string:user_register_param_error_2
    public static final int user_register_param_error_2_telephone = 2131756527; // string:user_register_param_error_2_telephone
    public static final int user_register_param_error_3 = 2131756528; // string:user_register_param_error_3
    public static final int user_register_param_error_3_telephone = 2131756529; // string:user_register_param_error_3_telephone
    public static final int user_register_param_error_4 = 2131756530; // string:user_register_param_error_4
    public static final int user_register_param_error_5 = 2131756531; // string:user_register_param_error_5
    public static final int user_register_param_error_6 = 2131756532; // string:user_register_param_error_6
    public static final int user_register_param_error_7 = 2131756533; // string:user_register_param_error_7
    public static final int user_register_sending_verification_code = 2131756534; // string:user_register_sending_verification_code
    public static final int user_register_success = 2131756535; // string:user_register_success
    public static final int user_register_waiting = 2131756536; // string:user_register_waiting
    public static final int vci_bind_failed = 2131756537; // string:vci_bind_failed
    public static final int vci_conn_error_bt = 2131756538; // string:vci_conn_error_bt
    public static final int vci_conn_error_usb = 2131756539; // string:vci_conn_error_usb
    public static final int vci_connect_error = 2131756540; // string:vci_connect_error
    public static final int vci_connect_error_tip = 2131756541; // string:vci_connect_error_tip
    public static final int vci_disconn_bt = 2131756542; // string:vci_disconn_bt
    public static final int vci_disconn_usb = 2131756543; // string:vci_disconn_usb
    public static final int vci_has_bind = 2131756544; // string:vci_has_bind
    public static final int vci_information_firmware_version = 2131756545; // string:vci_information_firmware_version
    public static final int vci_information_name = 2131756546; // string:vci_information_name
    public static final int vci_information_software_version = 2131756547; // string:vci_information_software_version
    public static final int vci_manager = 2131756548; // string:vci_manager
    public static final int vci_tpms_update_db = 2131756549; // string:vci_tpms_update_db
    public static final int vci_upgrade_back = 2131756550; // string:vci_upgrade_back
    public static final int vci_upgrade_bluetooth = 2131756551; // string:vci_upgrade_bluetooth
    public static final int vci_upgrade_failed = 2131756552; // string:vci_upgrade_failed
    public static final int vci_upgrade_file_error = 2131756553; // string:vci_upgrade_file_error
    public static final int vci_upgrade_file_update_fail = 2131756554; // string:vci_upgrade_file_update_fail
    public static final int vci_upgrade_file_update_success = 2131756555; // string:vci_upgrade_file_update_success
    public static final int vci_upgrade_new_firmware = 2131756556; // string:vci_upgrade_new_firmware
    public static final int vci_upgrade_note = 2131756557; // string:vci_upgrade_note
    public static final int vci_upgrade_note_bt = 2131756558; // string:vci_upgrade_note_bt
    public static final int vci_upgrade_product_type_error = 2131756559; // string:vci_upgrade_product_type_error
    public static final int vci_upgrade_reconnect_usb = 2131756560; // string:vci_upgrade_reconnect_usb
    public static final int vci_upgrade_retry = 2131756561; // string:vci_upgrade_retry
    public static final int vci_upgrade_success = 2131756562; // string:vci_upgrade_success
    public static final int vci_upgrade_tips = 2131756563; // string:vci_upgrade_tips
    public static final int vci_upgrade_title = 2131756564; // string:vci_upgrade_title
    public static final int vci_upgrade_updating = 2131756565; // string:vci_upgrade_updating
    public static final int vci_upgrade_usb = 2131756566; // string:vci_upgrade_usb
    public static final int vci_upgrade_version_error = 2131756567; // string:vci_upgrade_version_error
    public static final int vci_upgrade_waiting = 2131756568; // string:vci_upgrade_waiting
    public static final int vehicle_soft_file_error = 2131756569; // string:vehicle_soft_file_error
    public static final int vehicle_soft_file_no_download = 2131756570; // string:vehicle_soft_file_no_download
    public static final int vehicle_software_damaged = 2131756571; // string:vehicle_software_damaged
    public static final int vehicle_sort_count = 2131756572; // string:vehicle_sort_count
    public static final int vehicle_sort_letter = 2131756573; // string:vehicle_sort_letter
    public static final int view_privacy_agreement = 2131756574; // string:view_privacy_agreement
    public static final int view_user_agreement = 2131756575; // string:view_user_agreement
    public static final int vin__ = 2131756576; // string:vin__
    public static final int voltage = 2131756577; // string:voltage
    public static final int voltage_def = 2131756578; // string:voltage_def
    public static final int voltage_reading = 2131756579; // string:voltage_reading
    /**
     * Blank final assigned 2131756580 in the static block. Uppercase 'V' sorts before lowercase
     * 'm', so this field precedes voltage_unit_mV (2131756581).
     */
    public static final int voltage_unit_V; // string:voltage_unit_V
    public static final int voltage_unit_mV = 2131756581; // string:voltage_unit_mV
    public static final int voltage_unit_ms = 2131756582; // string:voltage_unit_ms
    public static final int voltage_unit_s = 2131756583; // string:voltage_unit_s
    public static final int wait_worker = 2131756584; // string:wait_worker
    public static final int wait_worker_desc = 2131756585; // string:wait_worker_desc
    public static final int waiting = 2131756586; // string:waiting
    public static final int waiting_install = 2131756587; // string:waiting_install
    public static final int warning_exit_diagnose = 2131756588; // string:warning_exit_diagnose
    public static final int warning_unbind_vci = 2131756589; // string:warning_unbind_vci
    public static final int warranty_policy_content0 = 2131756590; // string:warranty_policy_content0
    public static final int warranty_policy_title1 = 2131756591; // string:warranty_policy_title1
    public static final int warranty_policy_title2 = 2131756592; // string:warranty_policy_title2
    public static final int welcome_obd_intelligent_terminal = 2131756593; // string:welcome_obd_intelligent_terminal
    public static final int welecom_tips = 2131756594; // string:welecom_tips
    public static final int will_install_apk = 2131756595; // string:will_install_apk
    public static final int will_install_os = 2131756596; // string:will_install_os
    /**
     * The last and highest value, 2131756597. The range from 2131755008 to here holds 1590
     * integers; 1572 of them are used and 18 fall in the two gaps. The value is well below
     * Integer.MAX_VALUE (2147483647), so it fits in an int.
     */
    public static final int wx_gzh = 2131756597; // string:wx_gzh

    static {
        // Java runs these assignments once, during class initialization and before any blank final
        // can be read. Each blank final must be assigned exactly once here. Removing a line, or
        // assigning a field twice, is a compile error. The compiler does not check that values are
        // distinct, so a duplicate value would compile silently.
        after_charging = 2131755055;
        battery_testing_warning_error_1 = 2131755110;
        battery_testing_warning_error_2 = 2131755111;
        battery_testing_warning_error_3 = 2131755112;
        battery_testing_warning_error_4 = 2131755113;
        battery_testing_warning_error_5 = 2131755114;
        battery_testing_warning_error_6 = 2131755115;
        battery_testing_warning_error_7 = 2131755116;
        battery_testing_warning_error_8 = 2131755117;
        // Assignments follow the declaration order of the blank fields. Reordering them changes
        // nothing, since no assignment reads another field.
        before_charging = 2131755121;
        dialog_btn_cancel = 2131755374;
        dialog_btn_ok = 2131755375;
        donot_support_24v__ = 2131755385;
        exit__bt = 2131755422;
        how_many_times = 2131755512;
        nav_title_scan = 2131755794;
        new_battery = 2131755797;
        no_battery_test_record_tips = 2131755802;
        no_find_product = 2131755808;
        // Seven consecutive values, 2131755815 to 2131755821, one per noise_testing_info field in
        // name order.
        noise_testing_info_1 = 2131755815;
        noise_testing_info_2 = 2131755816;
        noise_testing_info_3 = 2131755817;
        noise_testing_info_4 = 2131755818;
        noise_testing_info_5 = 2131755819;
        noise_testing_info_6 = 2131755820;
        noise_testing_info_7 = 2131755821;
        old_battery = 2131755832;
        previous_preparation = 2131755917;
        refusal_testing = 2131755953;
        resistance_unit_m = 2131755978;
        search_report = 2131756005;
        select_battery_type_tips = 2131756011;
        select_before_after_charging_tips = 2131756012;
        select_temperature_tips = 2131756018;
        start_testing = 2131756063;
        table_title_battery_testing_bt = 2131756092;
        table_title_start_and_stop_test_bt = 2131756098;
        // Three consecutive-value pairs follow: 2131756101 and 2131756102, 2131756104 and
        // 2131756105, then 2131756110 and 2131756111. Each pair lines up with a pair of adjacent
        // blank declarations above.
        temperature_falls_below_0 = 2131756101;
        temperature_higher_than_0 = 2131756102;
        test_failed_retry = 2131756104;
        test_rated_capacity = 2131756105;
        testing_bluetooth_no_connected = 2131756110;
        testing_result = 2131756111;
        under_detection = 2131756458;
        // The final assignment. After it, every blank final holds its value, and each one slots
        // between the inline neighbours around its declaration.
        voltage_unit_V = 2131756580;
    }
}
