/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state, no
 * logic. Every field is public static final with a literal value, which makes each one a
 * compile-time constant: Java copies the number into any class that reads it when that class is
 * compiled, so editing a value here changes nothing for already-compiled readers until they are
 * rebuilt. The names run in character-code order, the order String.compareTo gives, so digits sort
 * before uppercase, uppercase before '_', and '_' before lowercase. The values rise strictly in
 * that same order, so no two names share a number, and some neighbouring values leave gaps.
 */
package app.resource;

/**
 * Declared abstract, so it cannot be created with new. No constructor is declared, so the implicit
 * default one still exists, and a subclass could extend this class and read the constants by their
 * simple names. Callers normally reach each constant as ViewIds.name without any instance, because
 * every field is static.
 */
public abstract class ViewIds {
    /**
     * The uppercase names open the table because 'A' to 'Z' sort before every lowercase letter.
     * BOTTOM_END holds the smallest value in the class, 2131296257, and every later line holds a
     * larger one.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * These four names share a prefix and hold four consecutive values, 2131296259 to 2131296262.
     * A new name sorting among them could not take a number between them without breaking the
     * strictly rising order.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * No constant here holds 2131296263, 2131296264 or 2131296265, so NO_DEBUG sits four above
     * BaseQuickAdapter_viewholder_support. Keeping the rising order, a name sorting between those
     * two lines could take one of those three numbers.
     */
    public static final int NO_DEBUG = 2131296266;
    public static final int SHOW_ALL = 2131296268;
    public static final int SHOW_PATH = 2131296269;
    public static final int SHOW_PROGRESS = 2131296270;
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    /**
     * The lowercase names start here and run to the end of the class. Their order still follows
     * character codes, not dictionary rules, which the numbered and mixed-case names below show.
     */
    public static final int accelerate = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296275;
    /**
     * The 32 names with suffixes 0 to 31 take the consecutive values 2131296276 to 2131296307, but
     * in text order, not numeric order. Adding a suffix number to the value of _0 does not give
     * that suffix's constant: _0 plus 2 is 2131296278, which is the value of _10, while _2 is
     * 2131296288.
     */
    public static final int accessibility_custom_action_0 = 2131296276;
    public static final int accessibility_custom_action_1 = 2131296277;
    public static final int accessibility_custom_action_10 = 2131296278;
    public static final int accessibility_custom_action_11 = 2131296279;
    public static final int accessibility_custom_action_12 = 2131296280;
    public static final int accessibility_custom_action_13 = 2131296281;
    public static final int accessibility_custom_action_14 = 2131296282;
    public static final int accessibility_custom_action_15 = 2131296283;
    public static final int accessibility_custom_action_16 = 2131296284;
    public static final int accessibility_custom_action_17 = 2131296285;
    public static final int accessibility_custom_action_18 = 2131296286;
    public static final int accessibility_custom_action_19 = 2131296287;
    /**
     * _2 sorts after _19 because strings compare the first differing character, and '2' is greater
     * than '1'. That is why _2 holds a larger value than every name from _10 to _19.
     */
    public static final int accessibility_custom_action_2 = 2131296288;
    public static final int accessibility_custom_action_20 = 2131296289;
    public static final int accessibility_custom_action_21 = 2131296290;
    public static final int accessibility_custom_action_22 = 2131296291;
    public static final int accessibility_custom_action_23 = 2131296292;
    public static final int accessibility_custom_action_24 = 2131296293;
    public static final int accessibility_custom_action_25 = 2131296294;
    public static final int accessibility_custom_action_26 = 2131296295;
    public static final int accessibility_custom_action_27 = 2131296296;
    public static final int accessibility_custom_action_28 = 2131296297;
    public static final int accessibility_custom_action_29 = 2131296298;
    public static final int accessibility_custom_action_3 = 2131296299;
    public static final int accessibility_custom_action_30 = 2131296300;
    /**
     * _31 is the last name starting with '3', so _4 to _9 follow it. Each holds a value above
     * every two-digit suffix that starts with a lower first digit.
     */
    public static final int accessibility_custom_action_31 = 2131296301;
    public static final int accessibility_custom_action_4 = 2131296302;
    public static final int accessibility_custom_action_5 = 2131296303;
    public static final int accessibility_custom_action_6 = 2131296304;
    public static final int accessibility_custom_action_7 = 2131296305;
    public static final int accessibility_custom_action_8 = 2131296306;
    public static final int accessibility_custom_action_9 = 2131296307;
    /**
     * These three camelCase names come before action_bar because every uppercase letter sorts
     * before '_'. That is why actionUp, at 2131296313, is smaller than action_bar, at 2131296314.
     * No constant holds 2131296308 to 2131296310.
     */
    public static final int actionDown = 2131296311;
    public static final int actionDownUp = 2131296312;
    public static final int actionUp = 2131296313;
    /**
     * The action_ names that follow stay in one consecutive run up to action_text at 2131296330.
     * The plain name actions comes only after all of them, because '_' sorts before 's'.
     */
    public static final int action_bar = 2131296314;
    public static final int action_bar_activity_content = 2131296315;
    public static final int action_bar_container = 2131296316;
    public static final int action_bar_root = 2131296317;
    public static final int action_bar_spinner = 2131296318;
    public static final int action_bar_subtitle = 2131296319;
    public static final int action_bar_title = 2131296320;
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_text = 2131296330;
    public static final int actions = 2131296331;
    public static final int activity_chooser_view_content = 2131296332;
    /**
     * Names that mix a single word with camelCase extensions, such as add and addBatteryBtn, keep
     * the shorter name first because a string sorts before any longer string it starts.
     */
    public static final int add = 2131296333;
    public static final int addBatteryBtn = 2131296334;
    public static final int addBatteryCl = 2131296335;
    public static final int addBatteryInfoLL = 2131296336;
    public static final int alertTitle = 2131296339;
    public static final int aligned = 2131296340;
    public static final int allStates = 2131296342;
    public static final int androidx_compose_ui_view_composition_context = 2131296344;
    public static final int animateToEnd = 2131296345;
    public static final int animateToStart = 2131296346;
    public static final int antiClockwise = 2131296347;
    public static final int anticipate = 2131296348;
    public static final int app_bar = 2131296349;
    public static final int arc = 2131296350;
    public static final int asConfigured = 2131296351;
    public static final int async = 2131296352;
    public static final int auto = 2131296353;
    public static final int autoComplete = 2131296354;
    public static final int autoCompleteToEnd = 2131296355;
    public static final int autoCompleteToStart = 2131296356;
    /**
     * From here the table has many short suffixes such as Cl, Iv, Tv, Ll, Pb and Btn. The code
     * gives them no meaning beyond being different identifiers with different values.
     */
    public static final int backCl = 2131296358;
    public static final int backIv = 2131296359;
    public static final int barrier = 2131296360;
    public static final int baseRootLayoutLl = 2131296361;
    public static final int baseline = 2131296362;
    /**
     * battbg sorts before the long run of battery names because its fifth letter 'b' is smaller
     * than the 'e' in battery.
     */
    public static final int battbg = 2131296363;
    public static final int batteryAddCl = 2131296364;
    public static final int batteryAddIv = 2131296365;
    public static final int batteryAddTv = 2131296366;
    public static final int batteryCCATv = 2131296367;
    public static final int batteryCCAValueTv = 2131296368;
    /**
     * No constant holds 2131296369, so batteryInfoTv is two above batteryCCAValueTv. Names here
     * keep rising order, but the numbers do not have to be adjacent.
     */
    public static final int batteryInfoTv = 2131296370;
    public static final int batteryIv = 2131296371;
    public static final int batteryModel = 2131296372;
    /**
     * batteryNameTV and batteryNameTv differ only in the case of the last letter. Java treats them
     * as two separate identifiers with the separate values 2131296373 and 2131296374, so a slip in
     * letter case picks the other constant without any compile error.
     */
    public static final int batteryNameTV = 2131296373;
    public static final int batteryNameTv = 2131296374;
    public static final int batteryNameValueTv = 2131296375;
    public static final int batteryNoCl = 2131296376;
    public static final int batteryNoTv = 2131296377;
    public static final int batteryNumDesc = 2131296378;
    public static final int batteryNumDesc2 = 2131296379;
    public static final int batteryNumTv = 2131296380;
    public static final int batteryOtherInfoTv = 2131296381;
    public static final int batteryStandard = 2131296382;
    public static final int batteryStandardTv = 2131296383;
    public static final int batteryStandardValue = 2131296384;
    public static final int batteryStandardValueTv = 2131296385;
    public static final int batteryStatus = 2131296386;
    public static final int batteryStatusTv = 2131296387;
    public static final int batteryType = 2131296389;
    public static final int batteryTypeTv = 2131296390;
    public static final int batteryTypeValue = 2131296391;
    public static final int batteryTypeValueTv = 2131296392;
    /**
     * No constant holds 2131296393 or 2131296394, so bestChoice is three above batteryTypeValueTv.
     */
    public static final int bestChoice = 2131296395;
    public static final int black_bg = 2131296396;
    public static final int blocking = 2131296397;
    public static final int bottom = 2131296400;
    public static final int bounce = 2131296401;
    public static final int btn = 2131296405;
    public static final int btnsCl = 2131296407;
    public static final int buttonPanel = 2131296408;
    public static final int callMeasure = 2131296411;
    public static final int cancel_button = 2131296413;
    public static final int capacityLableTv = 2131296414;
    public static final int capacityValueTv = 2131296415;
    public static final int carryVelocity = 2131296416;
    public static final int ccclll = 2131296420;
    public static final int center = 2131296421;
    public static final int chain = 2131296424;
    public static final int chain2 = 2131296425;
    public static final int checkbox = 2131296428;
    public static final int checked = 2131296429;
    /**
     * chip, chip1, chip2 and chip3 hold 2131296431 to 2131296434, so here the suffix does match
     * the offset from chip. chip_group follows at 2131296435 because '3' sorts before '_'.
     */
    public static final int chip = 2131296431;
    public static final int chip1 = 2131296432;
    public static final int chip2 = 2131296433;
    public static final int chip3 = 2131296434;
    public static final int chip_group = 2131296435;
    public static final int chronometer = 2131296436;
    public static final int circle_center = 2131296438;
    public static final int clear_text = 2131296443;
    public static final int cll = 2131296446;
    public static final int clockwise = 2131296447;
    public static final int closeIv = 2131296448;
    public static final int closest = 2131296449;
    public static final int compose_view_saveable_id_tag = 2131296452;
    public static final int compress = 2131296453;
    public static final int confirm_button = 2131296454;
    public static final int constraint = 2131296456;
    public static final int consume_window_insets_tag = 2131296458;
    public static final int container = 2131296459;
    public static final int content = 2131296460;
    public static final int contentPanel = 2131296462;
    public static final int contentTv = 2131296463;
    public static final int contiguous = 2131296464;
    public static final int continuousVelocity = 2131296465;
    public static final int coordinator = 2131296466;
    public static final int cos = 2131296467;
    public static final int counterclockwise = 2131296468;
    public static final int currentState = 2131296469;
    public static final int currentStateIv = 2131296470;
    public static final int currentStateTv = 2131296471;
    public static final int custom = 2131296472;
    public static final int customPanel = 2131296473;
    public static final int cut = 2131296474;
    public static final int dataBinding = 2131296476;
    public static final int date_picker_actions = 2131296477;
    public static final int dddddddd = 2131296478;
    public static final int decelerate = 2131296479;
    public static final int decelerateAndComplete = 2131296480;
    public static final int decor_content_parent = 2131296481;
    public static final int default_activity_button = 2131296482;
    /**
     * deleteBatteryRecordTimeTv comes before deleteBatteryRecordTv because after the shared prefix
     * 'T', 'i' is smaller than 'v'.
     */
    public static final int deleteBatteryRecordTimeTv = 2131296483;
    public static final int deleteBatteryRecordTv = 2131296484;
    public static final int deleteIv = 2131296485;
    public static final int deltaRelative = 2131296486;
    /**
     * descriptionCl sorts before descriptionContentTv because 'l' is smaller than 'o' in the
     * character after descriptionC.
     */
    public static final int descriptionCl = 2131296488;
    public static final int descriptionContentTv = 2131296489;
    public static final int descriptionTv = 2131296490;
    public static final int design_bottom_sheet = 2131296491;
    public static final int design_menu_item_action_area = 2131296492;
    public static final int design_menu_item_action_area_stub = 2131296493;
    public static final int design_menu_item_text = 2131296494;
    public static final int design_navigation_view = 2131296495;
    public static final int detectionCl = 2131296496;
    public static final int detectionTv = 2131296497;
    public static final int detectionValueTv = 2131296498;
    public static final int dialog_button = 2131296502;
    public static final int disjoint = 2131296510;
    /**
     * dottedLineView and the suffixes 1 to 6 take seven consecutive values, 2131296514 to
     * 2131296520. In this run, suffix n equals dottedLineView plus n, for example dottedLineView4
     * = 2131296514 + 4 = 2131296518.
     */
    public static final int dottedLineView = 2131296514;
    public static final int dottedLineView1 = 2131296515;
    public static final int dottedLineView2 = 2131296516;
    public static final int dottedLineView3 = 2131296517;
    public static final int dottedLineView4 = 2131296518;
    public static final int dottedLineView5 = 2131296519;
    public static final int dottedLineView6 = 2131296520;
    /**
     * The drag names and the ease names after them are plain consecutive runs. Their names
     * describe directions and curves, but in this class they are only distinct int values.
     */
    public static final int dragAnticlockwise = 2131296521;
    public static final int dragClockwise = 2131296522;
    public static final int dragDown = 2131296523;
    public static final int dragEnd = 2131296524;
    public static final int dragLeft = 2131296525;
    public static final int dragRight = 2131296526;
    public static final int dragStart = 2131296527;
    public static final int dragUp = 2131296528;
    public static final int dropdown_menu = 2131296529;
    public static final int easeIn = 2131296530;
    public static final int easeInOut = 2131296531;
    public static final int easeOut = 2131296532;
    public static final int east = 2131296533;
    public static final int edit_query = 2131296534;
    public static final int elastic = 2131296535;
    public static final int end = 2131296537;
    public static final int endToStart = 2131296539;
    public static final int exitCl = 2131296543;
    public static final int expand_activities_button = 2131296545;
    public static final int expanded_menu = 2131296546;
    public static final int fade = 2131296547;
    public static final int fill = 2131296548;
    public static final int filled = 2131296551;
    public static final int fixed = 2131296553;
    public static final int fl_dialog_mid = 2131296554;
    public static final int flip = 2131296555;
    public static final int floating = 2131296556;
    public static final int forever = 2131296557;
    public static final int fragment_container = 2131296558;
    public static final int fragment_container_view_tag = 2131296559;
    public static final int frost = 2131296560;
    public static final int funcBtn1 = 2131296561;
    public static final int funcBtn2 = 2131296562;
    /**
     * funcCL and funcCl are two different identifiers that differ only by letter case, with the
     * values 2131296563 and 2131296564. Code that uses one in place of the other compiles without
     * error and reads the wrong number.
     */
    public static final int funcCL = 2131296563;
    public static final int funcCl = 2131296564;
    public static final int funcIv = 2131296565;
    public static final int ghost_view = 2131296566;
    public static final int ghost_view_holder = 2131296567;
    public static final int gobluetoothIv = 2131296568;
    public static final int gone = 2131296569;
    public static final int group_divider = 2131296572;
    /**
     * guideline, guideline1, guideline2, guideline33 and guideline66 take five consecutive values,
     * 2131296575 to 2131296579. The suffix is not an offset: guideline33 equals guideline plus 3,
     * and guideline66 equals guideline plus 4.
     */
    public static final int guideline = 2131296575;
    public static final int guideline1 = 2131296576;
    public static final int guideline2 = 2131296577;
    public static final int guideline33 = 2131296578;
    public static final int guideline66 = 2131296579;
    public static final int header_title = 2131296581;
    public static final int healthStatusChart = 2131296582;
    public static final int hide_in_inspector_tag = 2131296583;
    public static final int home = 2131296585;
    /**
     * honorRequest sorts before hookIv1 because 'n' comes before 'o' in their third letter.
     */
    public static final int honorRequest = 2131296587;
    public static final int hookIv1 = 2131296588;
    public static final int hookIv2 = 2131296589;
    public static final int horizontal = 2131296590;
    public static final int horizontal_only = 2131296591;
    public static final int icon = 2131296592;
    public static final int icon_group = 2131296593;
    public static final int ignore = 2131296596;
    public static final int ignoreRequest = 2131296597;
    public static final int image = 2131296598;
    public static final int immediateStop = 2131296599;
    public static final int immersion_fits_layout_overlap = 2131296600;
    public static final int immersion_navigation_bar_view = 2131296601;
    public static final int immersion_status_bar_view = 2131296602;
    public static final int included = 2131296603;
    public static final int info = 2131296604;
    public static final int infoTv = 2131296605;
    public static final int inspection_slot_table_set = 2131296606;
    public static final int invisible = 2131296607;
    public static final int inward = 2131296608;
    public static final int italic = 2131296610;
    public static final int item_touch_helper_previous_elevation = 2131296611;
    public static final int jumpToEnd = 2131296614;
    public static final int jumpToStart = 2131296615;
    public static final int labeled = 2131296617;
    public static final int lable = 2131296618;
    public static final int last_click_time = 2131296619;
    /**
     * layout, layout10 and layout11 are consecutive at 2131296620 to 2131296622, so layout10 is
     * layout plus 1, not plus 10. layout_dialog_view follows them because digits sort before '_'.
     */
    public static final int layout = 2131296620;
    public static final int layout10 = 2131296621;
    public static final int layout11 = 2131296622;
    public static final int layout_dialog_view = 2131296623;
    public static final int layout_titlebar_comm = 2131296624;
    public static final int left = 2131296625;
    public static final int leftToRight = 2131296627;
    /**
     * line, line1 and line3 take 2131296630 to 2131296632 with no line2, so line3 is line plus 2.
     * lineBetween follows them because digits sort before uppercase letters.
     */
    public static final int line = 2131296630;
    public static final int line1 = 2131296631;
    public static final int line3 = 2131296632;
    public static final int lineBetween = 2131296633;
    public static final int lineBetween1 = 2131296634;
    public static final int linear = 2131296635;
    public static final int listMode = 2131296636;
    public static final int list_item = 2131296637;
    public static final int ll_dialog_bottom = 2131296638;
    public static final int llll = 2131296639;
    /**
     * loadOff names sort before loadOn names because 'f' is smaller than 'n'. The load_more names
     * come after both groups because the uppercase 'O' sorts before '_'.
     */
    public static final int loadOffVoltageLableTv = 2131296640;
    public static final int loadOffVoltagePb = 2131296641;
    public static final int loadOffVoltageValueTv = 2131296642;
    public static final int loadOnVoltageLableTv = 2131296643;
    public static final int loadOnVoltagePb = 2131296644;
    public static final int loadOnVoltageValueTv = 2131296645;
    public static final int load_more_load_complete_view = 2131296646;
    public static final int load_more_load_end_view = 2131296647;
    public static final int load_more_load_fail_view = 2131296648;
    public static final int load_more_loading_view = 2131296649;
    public static final int loading_progress = 2131296650;
    public static final int loading_text = 2131296651;
    public static final int masked = 2131296658;
    public static final int match_constraint = 2131296659;
    public static final int match_parent = 2131296660;
    /**
     * The material_ run goes from 2131296661 to 2131296679 with no gaps. Its order depends on the
     * whole suffix, so material_textinput_timepicker comes before
     * material_timepicker_cancel_button because 'e' sorts before 'i'.
     */
    public static final int material_clock_display = 2131296661;
    public static final int material_clock_face = 2131296662;
    public static final int material_clock_hand = 2131296663;
    public static final int material_clock_period_am_button = 2131296664;
    public static final int material_clock_period_pm_button = 2131296665;
    public static final int material_clock_period_toggle = 2131296666;
    public static final int material_hour_text_input = 2131296667;
    public static final int material_hour_tv = 2131296668;
    public static final int material_label = 2131296669;
    public static final int material_minute_text_input = 2131296670;
    public static final int material_minute_tv = 2131296671;
    public static final int material_textinput_timepicker = 2131296672;
    public static final int material_timepicker_cancel_button = 2131296673;
    public static final int material_timepicker_container = 2131296674;
    public static final int material_timepicker_edit_text = 2131296675;
    public static final int material_timepicker_mode_button = 2131296676;
    public static final int material_timepicker_ok_button = 2131296677;
    public static final int material_timepicker_view = 2131296678;
    public static final int material_value_index = 2131296679;
    public static final int message = 2131296681;
    /**
     * midContentTv and midContentTv1 are adjacent, 2131296682 and 2131296683. middle follows them
     * because the uppercase 'C' sorts before the lowercase 'd'.
     */
    public static final int midContentTv = 2131296682;
    public static final int midContentTv1 = 2131296683;
    public static final int middle = 2131296684;
    public static final int mini = 2131296685;
    public static final int month_grid = 2131296686;
    public static final int month_navigation_bar = 2131296687;
    public static final int month_navigation_fragment_toggle = 2131296688;
    public static final int month_navigation_next = 2131296689;
    public static final int month_navigation_previous = 2131296690;
    public static final int month_title = 2131296691;
    public static final int motion_base = 2131296692;
    /**
     * The mtrl_ names take one unbroken run from 2131296693 to 2131296715, in text order of their
     * suffixes.
     */
    public static final int mtrl_anchor_parent = 2131296693;
    public static final int mtrl_calendar_day_selector_frame = 2131296694;
    public static final int mtrl_calendar_days_of_week = 2131296695;
    public static final int mtrl_calendar_frame = 2131296696;
    public static final int mtrl_calendar_main_pane = 2131296697;
    public static final int mtrl_calendar_months = 2131296698;
    public static final int mtrl_calendar_selection_frame = 2131296699;
    public static final int mtrl_calendar_text_input_frame = 2131296700;
    public static final int mtrl_calendar_year_selector_frame = 2131296701;
    public static final int mtrl_card_checked_layer_id = 2131296702;
    public static final int mtrl_child_content_container = 2131296703;
    public static final int mtrl_internal_children_alpha_tag = 2131296704;
    public static final int mtrl_motion_snapshot_view = 2131296705;
    public static final int mtrl_picker_fullscreen = 2131296706;
    public static final int mtrl_picker_header = 2131296707;
    public static final int mtrl_picker_header_selection_text = 2131296708;
    public static final int mtrl_picker_header_title_and_selection = 2131296709;
    public static final int mtrl_picker_header_toggle = 2131296710;
    public static final int mtrl_picker_text_input_date = 2131296711;
    public static final int mtrl_picker_text_input_range_end = 2131296712;
    public static final int mtrl_picker_text_input_range_start = 2131296713;
    public static final int mtrl_picker_title_text = 2131296714;
    public static final int mtrl_view_tag_bottom_padding = 2131296715;
    public static final int multiply = 2131296716;
    public static final int nameLableTv = 2131296718;
    public static final int nameValueEv = 2131296719;
    public static final int nameValueTv = 2131296720;
    public static final int navigation_bar_item_active_indicator_view = 2131296721;
    public static final int navigation_bar_item_icon_container = 2131296722;
    public static final int navigation_bar_item_icon_view = 2131296723;
    public static final int navigation_bar_item_labels_group = 2131296724;
    public static final int navigation_bar_item_large_label_view = 2131296725;
    public static final int navigation_bar_item_small_label_view = 2131296726;
    public static final int navigation_header_container = 2131296727;
    public static final int neverCompleteToEnd = 2131296729;
    public static final int neverCompleteToStart = 2131296730;
    public static final int nextLine = 2131296731;
    public static final int noDataIv = 2131296733;
    public static final int noDataTv = 2131296734;
    /**
     * noState sorts before none because the uppercase 'S' is smaller than the lowercase 'n' in the
     * third character.
     */
    public static final int noState = 2131296737;
    public static final int none = 2131296738;
    public static final int normal = 2131296739;
    public static final int north = 2131296740;
    public static final int noticeEnter = 2131296741;
    public static final int noticeIv = 2131296742;
    public static final int notification_background = 2131296743;
    public static final int notification_main_column = 2131296744;
    public static final int notification_main_column_container = 2131296745;
    public static final int nsv = 2131296746;
    public static final int off = 2131296747;
    public static final int on = 2131296748;
    public static final int onAttachStateChangeListener = 2131296749;
    public static final int onDateChanged = 2131296750;
    public static final int outline = 2131296756;
    public static final int outward = 2131296757;
    public static final int overshoot = 2131296758;
    public static final int packed = 2131296759;
    public static final int pager = 2131296760;
    public static final int parallax = 2131296761;
    public static final int parent = 2131296762;
    public static final int parentPanel = 2131296763;
    public static final int parentRelative = 2131296764;
    public static final int parent_matrix = 2131296765;
    public static final int password_toggle = 2131296766;
    public static final int path = 2131296767;
    public static final int pathRelative = 2131296768;
    public static final int percent = 2131296770;
    public static final int picIv = 2131296774;
    public static final int pin = 2131296776;
    public static final int position = 2131296778;
    public static final int postLayout = 2131296779;
    public static final int prevLine = 2131296780;
    /**
     * progressBar1 comes before progress_bar because 'B' sorts before '_'. The two names hold the
     * distinct adjacent values 2131296787 and 2131296788.
     */
    public static final int progressBar1 = 2131296787;
    public static final int progress_bar = 2131296788;
    public static final int progress_circular = 2131296789;
    public static final int progress_horizontal = 2131296790;
    public static final int radio = 2131296791;
    public static final int ratedCapacity = 2131296793;
    public static final int ratedCapacityValue = 2131296794;
    public static final int rectangles = 2131296797;
    /**
     * recyclerView and recyclerview differ only in the case of one letter. They hold the distinct
     * values 2131296798 and 2131296799, so a wrong letter case silently selects the other
     * constant.
     */
    public static final int recyclerView = 2131296798;
    public static final int recyclerview = 2131296799;
    public static final int report_drawn = 2131296800;
    public static final int resistanceLableTv = 2131296801;
    public static final int resistanceValueTv = 2131296802;
    public static final int retestCl = 2131296804;
    public static final int reverseSawtooth = 2131296806;
    /**
     * The right names show the same rule as elsewhere: right comes first as the shortest, the
     * camelCase extensions follow, and right_icon and right_side come last because '_' sorts after
     * every uppercase letter.
     */
    public static final int right = 2131296807;
    public static final int rightBottom = 2131296808;
    public static final int rightCenter = 2131296809;
    public static final int rightToLeft = 2131296811;
    public static final int rightTop = 2131296812;
    public static final int right_icon = 2131296813;
    public static final int right_side = 2131296814;
    public static final int rippleWavePb = 2131296815;
    public static final int rippleWaveTv = 2131296816;
    public static final int rippleWaveValueTv = 2131296817;
    public static final int rootViewCl = 2131296819;
    public static final int root_layout = 2131296820;
    public static final int rounded = 2131296821;
    public static final int row_index_key = 2131296822;
    public static final int saveTimeTv = 2131296823;
    public static final int save_non_transition_alpha = 2131296824;
    public static final int save_overlay_view = 2131296825;
    public static final int sawtooth = 2131296826;
    public static final int scale = 2131296827;
    public static final int screen = 2131296830;
    public static final int scrollIndicatorDown = 2131296832;
    public static final int scrollIndicatorUp = 2131296833;
    /**
     * scrollView comes before scrollable because 'V' is smaller than 'a', even though a dictionary
     * would put scrollable first.
     */
    public static final int scrollView = 2131296834;
    public static final int scrollable = 2131296835;
    public static final int search_badge = 2131296837;
    public static final int search_bar = 2131296838;
    public static final int search_button = 2131296839;
    public static final int search_close_btn = 2131296840;
    public static final int search_edit_frame = 2131296841;
    public static final int search_go_btn = 2131296842;
    public static final int search_mag_icon = 2131296843;
    public static final int search_plate = 2131296844;
    public static final int search_src_text = 2131296845;
    public static final int search_voice_btn = 2131296846;
    public static final int selectLL = 2131296848;
    public static final int select_dialog_listview = 2131296849;
    public static final int selected = 2131296850;
    public static final int selection_type = 2131296851;
    public static final int setpDone = 2131296853;
    public static final int sharedValueSet = 2131296854;
    public static final int sharedValueUnset = 2131296855;
    public static final int shortcut = 2131296856;
    public static final int sin = 2131296860;
    public static final int skipped = 2131296862;
    public static final int slide = 2131296863;
    public static final int snackbar_action = 2131296864;
    public static final int snackbar_text = 2131296865;
    public static final int south = 2131296869;
    public static final int spacer = 2131296870;
    public static final int special_effects_controller_view_tag = 2131296871;
    /**
     * spilt1 and spilt2 sort before spline and split_action_bar because their third letter 'i' is
     * smaller than 'l'.
     */
    public static final int spilt1 = 2131296872;
    public static final int spilt2 = 2131296873;
    public static final int spline = 2131296874;
    public static final int split_action_bar = 2131296875;
    public static final int spread = 2131296876;
    public static final int spread_inside = 2131296877;
    public static final int spring = 2131296878;
    public static final int square = 2131296879;
    public static final int src_atop = 2131296880;
    public static final int src_in = 2131296881;
    public static final int src_over = 2131296882;
    public static final int standard = 2131296884;
    /**
     * start sorts first among the start names as the shortest. startingVoltageChart comes after
     * startVertical because the lowercase 'i' is greater than the uppercase 'V', and
     * stateChargeLableTv follows all of them because 't' is greater than 'r' in the fourth letter.
     */
    public static final int start = 2131296885;
    public static final int startBottomTitleTv = 2131296887;
    public static final int startHorizontal = 2131296888;
    public static final int startTimeLableTv = 2131296890;
    public static final int startTimeValueTv = 2131296891;
    public static final int startTitleLl = 2131296892;
    public static final int startToEnd = 2131296893;
    public static final int startTopTitleTv = 2131296894;
    public static final int startVertical = 2131296895;
    public static final int startingVoltageChart = 2131296896;
    public static final int stateChargeLableTv = 2131296897;
    public static final int stateChargeValueTv = 2131296898;
    public static final int staticLayout = 2131296899;
    public static final int staticPostLayout = 2131296900;
    public static final int stepNumCl = 2131296903;
    public static final int stepNumTv = 2131296904;
    public static final int stepTipTv = 2131296905;
    public static final int stop = 2131296906;
    public static final int stretch = 2131296907;
    public static final int submenuarrow = 2131296908;
    public static final int submit_area = 2131296909;
    public static final int tabMode = 2131296915;
    public static final int tagIv = 2131296917;
    public static final int tag_accessibility_actions = 2131296918;
    public static final int tag_accessibility_clickable_spans = 2131296919;
    public static final int tag_accessibility_heading = 2131296920;
    public static final int tag_accessibility_pane_title = 2131296921;
    public static final int tag_on_apply_window_listener = 2131296922;
    public static final int tag_on_receive_content_listener = 2131296923;
    public static final int tag_on_receive_content_mime_types = 2131296924;
    public static final int tag_screen_reader_focusable = 2131296925;
    public static final int tag_state_description = 2131296926;
    public static final int tag_transition_group = 2131296927;
    public static final int tag_unhandled_key_event_manager = 2131296928;
    public static final int tag_unhandled_key_listeners = 2131296929;
    public static final int tag_window_insets_animation_callback = 2131296930;
    /**
     * testCl0 to testCl5 hold 2131296932 to 2131296937. No constant holds 2131296938 or
     * 2131296939, so testResultCl begins at 2131296940.
     */
    public static final int testCl0 = 2131296932;
    public static final int testCl1 = 2131296933;
    public static final int testCl2 = 2131296934;
    public static final int testCl3 = 2131296935;
    public static final int testCl4 = 2131296936;
    public static final int testCl5 = 2131296937;
    public static final int testResultCl = 2131296940;
    public static final int testResultTv = 2131296941;
    public static final int testResultValueTv = 2131296942;
    /**
     * testTv0 to testTv5 hold 2131296943 to 2131296948, and testValueTv0 follows right after at
     * 2131296949. An offset of 6 from testTv0 therefore lands on testValueTv0, not on a seventh
     * testTv name.
     */
    public static final int testTv0 = 2131296943;
    public static final int testTv1 = 2131296944;
    public static final int testTv2 = 2131296945;
    public static final int testTv3 = 2131296946;
    public static final int testTv4 = 2131296947;
    public static final int testTv5 = 2131296948;
    public static final int testValueTv0 = 2131296949;
    public static final int testValueTv1 = 2131296950;
    public static final int testValueTv2 = 2131296951;
    public static final int testValueTv3 = 2131296952;
    public static final int testValueTv4 = 2131296953;
    public static final int testValueTv5 = 2131296954;
    /**
     * The test_ names come after every testX camelCase name because '_' sorts after all uppercase
     * letters.
     */
    public static final int test_checkbox_android_button_tint = 2131296955;
    public static final int test_checkbox_app_button_tint = 2131296956;
    public static final int test_radiobutton_android_button_tint = 2131296957;
    public static final int test_radiobutton_app_button_tint = 2131296958;
    /**
     * text and text2 are adjacent, 2131296959 and 2131296960. The textinput_ names come after the
     * text_input_ names because '_' sorts before 'i'.
     */
    public static final int text = 2131296959;
    public static final int text2 = 2131296960;
    public static final int textSpacerNoButtons = 2131296962;
    public static final int textSpacerNoTitle = 2131296963;
    public static final int textWatcher = 2131296966;
    public static final int text_input_end_icon = 2131296967;
    public static final int text_input_error_icon = 2131296968;
    public static final int text_input_start_icon = 2131296969;
    public static final int textinput_counter = 2131296970;
    public static final int textinput_error = 2131296971;
    public static final int textinput_helper_text = 2131296972;
    public static final int textinput_placeholder = 2131296973;
    public static final int textinput_prefix_text = 2131296974;
    public static final int textinput_suffix_text = 2131296975;
    public static final int time = 2131296976;
    public static final int tipsTv = 2131296978;
    public static final int title = 2131296979;
    public static final int titleDividerNoCustom = 2131296980;
    public static final int titleTv = 2131296981;
    public static final int title_template = 2131296983;
    public static final int toolbar = 2131296985;
    public static final int top = 2131296986;
    public static final int topPanel = 2131296987;
    public static final int touch_outside = 2131296988;
    public static final int transition_current_scene = 2131296991;
    public static final int transition_layout_save = 2131296992;
    public static final int transition_position = 2131296993;
    public static final int transition_scene_layoutid_cache = 2131296994;
    public static final int transition_transform = 2131296995;
    public static final int triangle = 2131296996;
    /**
     * tv and tv1 to tv4 hold 2131296997 to 2131297001. tvContent and tvRight follow them, then the
     * tv_ names, and tvvvv comes last of the group because 'v' sorts after '_'.
     */
    public static final int tv = 2131296997;
    public static final int tv1 = 2131296998;
    public static final int tv2 = 2131296999;
    public static final int tv3 = 2131297000;
    public static final int tv4 = 2131297001;
    public static final int tvContent = 2131297002;
    public static final int tvRight = 2131297003;
    public static final int tv_dialog_title = 2131297004;
    public static final int tv_prompt = 2131297005;
    public static final int tv_roll_newsetad = 2131297006;
    public static final int tvvvv = 2131297008;
    public static final int unchecked = 2131297009;
    public static final int uniform = 2131297010;
    public static final int unlabeled = 2131297011;
    public static final int up = 2131297012;
    /**
     * The four utv names take four consecutive values, 2131297017 to 2131297020, with no constant
     * holding 2131297013 to 2131297016 between up and this group.
     */
    public static final int utvBottomIconView = 2131297017;
    public static final int utvLeftIconView = 2131297018;
    public static final int utvRightIconView = 2131297019;
    public static final int utvTopIconView = 2131297020;
    public static final int vertical = 2131297021;
    public static final int vertical_only = 2131297022;
    public static final int viewFlipper = 2131297023;
    public static final int view_offset_helper = 2131297025;
    public static final int view_transition = 2131297026;
    public static final int view_tree_lifecycle_owner = 2131297027;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297028;
    public static final int view_tree_saved_state_registry_owner = 2131297029;
    public static final int view_tree_view_model_store_owner = 2131297030;
    public static final int visible = 2131297031;
    public static final int visible_removing_fragment_view_tag = 2131297032;
    /**
     * voltageChart, voltageChartRoot and voltageCl stay in prefix order, and voltageTv comes
     * before voltageValueTv because 'T' is smaller than 'V'.
     */
    public static final int voltageChart = 2131297033;
    public static final int voltageChartRoot = 2131297034;
    public static final int voltageCl = 2131297035;
    public static final int voltageLableTv = 2131297036;
    public static final int voltageTv = 2131297037;
    public static final int voltageValueTv = 2131297038;
    public static final int web_view = 2131297041;
    public static final int west = 2131297042;
    public static final int white_bg = 2131297043;
    public static final int withinBounds = 2131297046;
    /**
     * wrap_content sorts before wrapped_composition_tag because '_' sorts before 'p'.
     */
    public static final int wrap = 2131297047;
    public static final int wrap_content = 2131297048;
    public static final int wrap_content_constrained = 2131297049;
    public static final int wrapped_composition_tag = 2131297050;
    public static final int x_left = 2131297051;
    public static final int x_right = 2131297052;
    /**
     * zero_corner_chip holds the largest value, 2131297053, still far below Integer.MAX_VALUE
     * (2147483647), so no value here is negative. The class has 630 constants, while the range
     * from 2131296257 to 2131297053 spans 797 numbers, so 167 numbers in that range belong to no
     * name here.
     */
    public static final int zero_corner_chip = 2131297053;
}
