/*
 * Maps drawable names to fixed int identifiers, with one public static final int per name, so
 * other code can refer to a drawable by a named constant instead of a bare number. Nothing is
 * computed here. Most fields carry their value in the declaration, and a smaller set are blank
 * finals that the static block fills in when the class is first initialized. In the order listed,
 * the names run alphabetically and each value is larger than the one before. There are gaps where
 * a number has no name in this class.
 */
package com.hk01.videokit;

/**
 * Declared final and holding only static fields, so it acts purely as a namespace, and no subclass
 * can add or shadow identifiers. The $ is an ordinary identifier character in Java, so references
 * must spell the name exactly as R$drawable.
 */
public final class R$drawable {
    /**
     * This first run starts at 2131230727 and climbs by one per entry; for example, the next field
     * is 2131230727 + 1 = 2131230728. A field like this one is final, primitive and initialized
     * with a constant, so Java copies the number into any class that reads it when that class is
     * compiled. Editing the value here therefore has no effect on such callers until they are
     * recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The sequence skips a number here. abc_btn_check_material is 2131230730 and this field is
     * 2131230732, so 2131230731 belongs to no name in this class. A maintainer filling such a hole
     * must pick a number no other field uses, or two names would resolve to the same int.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    /**
     * Same pattern as the check entries above: abc_btn_radio_material at 2131230736 is followed by
     * 2131230738, leaving 2131230737 unnamed.
     */
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * These two switch entries have consecutive values, 2131230740 and 2131230741, even though
     * their suffixes jump from 00001 to 00012. Each value is a written-out literal, so nothing
     * derives a number from the suffix.
     */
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
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * This is the last entry of the first run, 2131230727 through 2131230812, apart from the two
     * holes noted above. The next field jumps to 2131231064, so the 251 numbers in between have no
     * name here.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * Blank final with no initializer; its value, 2131231064, is set in the static block. Reading
     * it from another class first triggers initialization of this class, so outside code sees
     * 2131231064 rather than the default 0.
     */
    public static final int btn_pause;
    /**
     * Also a blank final, set to 2131231065 in the static block, right after btn_pause. Because it
     * is not a compile-time constant, it cannot be used as a case label in a switch statement,
     * which requires constant expressions.
     */
    public static final int btn_play;
    /**
     * Start of a run from 2131231174 to 2131231201. The controls entries come first, then the
     * single edit-mode logo, then the icon and notification entries, each one higher than the
     * last.
     */
    public static final int exo_controls_fastforward = 2131231174;
    public static final int exo_controls_fullscreen_enter = 2131231175;
    public static final int exo_controls_fullscreen_exit = 2131231176;
    public static final int exo_controls_next = 2131231177;
    public static final int exo_controls_pause = 2131231178;
    /**
     * Left blank here and given 2131231179 in the static block. That is exactly the missing step
     * between exo_controls_pause (2131231178) and exo_controls_previous (2131231180), so the run
     * has no hole once initialization has finished.
     */
    public static final int exo_controls_play;
    public static final int exo_controls_previous = 2131231180;
    public static final int exo_controls_repeat_all = 2131231181;
    public static final int exo_controls_repeat_off = 2131231182;
    public static final int exo_controls_repeat_one = 2131231183;
    public static final int exo_controls_rewind = 2131231184;
    public static final int exo_controls_shuffle = 2131231185;
    public static final int exo_edit_mode_logo = 2131231186;
    /**
     * Seven icon entries take 2131231187 through 2131231193, directly after exo_edit_mode_logo at
     * 2131231186.
     */
    public static final int exo_icon_fastforward = 2131231187;
    public static final int exo_icon_next = 2131231188;
    public static final int exo_icon_pause = 2131231189;
    public static final int exo_icon_play = 2131231190;
    public static final int exo_icon_previous = 2131231191;
    public static final int exo_icon_rewind = 2131231192;
    public static final int exo_icon_stop = 2131231193;
    /**
     * Eight notification entries take 2131231194 through 2131231201. The last,
     * exo_notification_stop, is followed by a jump of 36 to gradient_black at 2131231237.
     */
    public static final int exo_notification_fastforward = 2131231194;
    public static final int exo_notification_next = 2131231195;
    public static final int exo_notification_pause = 2131231196;
    public static final int exo_notification_play = 2131231197;
    public static final int exo_notification_previous = 2131231198;
    public static final int exo_notification_rewind = 2131231199;
    public static final int exo_notification_small_icon = 2131231200;
    public static final int exo_notification_stop = 2131231201;
    /**
     * Starts a new run after a gap; 2131231202 through 2131231236 are not named in this class.
     */
    public static final int gradient_black = 2131231237;
    /**
     * Here the dark and light variants sit in adjacent slots, dark first, so the light value is
     * the dark value plus one: 2131231238 and 2131231239.
     */
    public static final int ic_audiotrack_dark = 2131231238;
    public static final int ic_audiotrack_light = 2131231239;
    public static final int ic_dialog_close_dark = 2131231242;
    public static final int ic_dialog_close_light = 2131231243;
    /**
     * Sixteen numbered collapse frames, 00 to 15, take 2131231245 through 2131231260 with no gaps.
     * Frame n therefore equals ic_group_collapse_00 + n; for example, frame 07 is 2131231245 + 7 =
     * 2131231252. Any code relying on that arithmetic depends on these staying contiguous.
     */
    public static final int ic_group_collapse_00 = 2131231245;
    public static final int ic_group_collapse_01 = 2131231246;
    public static final int ic_group_collapse_02 = 2131231247;
    public static final int ic_group_collapse_03 = 2131231248;
    public static final int ic_group_collapse_04 = 2131231249;
    public static final int ic_group_collapse_05 = 2131231250;
    public static final int ic_group_collapse_06 = 2131231251;
    public static final int ic_group_collapse_07 = 2131231252;
    public static final int ic_group_collapse_08 = 2131231253;
    public static final int ic_group_collapse_09 = 2131231254;
    public static final int ic_group_collapse_10 = 2131231255;
    public static final int ic_group_collapse_11 = 2131231256;
    public static final int ic_group_collapse_12 = 2131231257;
    public static final int ic_group_collapse_13 = 2131231258;
    public static final int ic_group_collapse_14 = 2131231259;
    public static final int ic_group_collapse_15 = 2131231260;
    /**
     * The expand frames follow directly at 2131231261 through 2131231276, so expand_00 is
     * collapse_15 plus one. The same +n relation holds here: expand_15 is 2131231261 + 15 =
     * 2131231276.
     */
    public static final int ic_group_expand_00 = 2131231261;
    public static final int ic_group_expand_01 = 2131231262;
    public static final int ic_group_expand_02 = 2131231263;
    public static final int ic_group_expand_03 = 2131231264;
    public static final int ic_group_expand_04 = 2131231265;
    public static final int ic_group_expand_05 = 2131231266;
    public static final int ic_group_expand_06 = 2131231267;
    public static final int ic_group_expand_07 = 2131231268;
    public static final int ic_group_expand_08 = 2131231269;
    public static final int ic_group_expand_09 = 2131231270;
    public static final int ic_group_expand_10 = 2131231271;
    public static final int ic_group_expand_11 = 2131231272;
    public static final int ic_group_expand_12 = 2131231273;
    public static final int ic_group_expand_13 = 2131231274;
    public static final int ic_group_expand_14 = 2131231275;
    public static final int ic_group_expand_15 = 2131231276;
    /**
     * Two launcher entries take 2131231279 and 2131231280; 2131231277 and 2131231278 are unnamed.
     */
    public static final int ic_launcher_background = 2131231279;
    public static final int ic_launcher_foreground = 2131231280;
    /**
     * Media entries for pause, play and stop take 2131231281 through 2131231286, with dark and
     * light adjacent in each pair.
     */
    public static final int ic_media_pause_dark = 2131231281;
    public static final int ic_media_pause_light = 2131231282;
    public static final int ic_media_play_dark = 2131231283;
    public static final int ic_media_play_light = 2131231284;
    public static final int ic_media_stop_dark = 2131231285;
    public static final int ic_media_stop_light = 2131231286;
    /**
     * Thirty-one numbered frames, 00 to 30, each have a dark and a light variant interleaved,
     * giving 62 values from 2131231289 to 2131231350. Frame n dark is 2131231289 + 2n, and its
     * light twin is one more. For frame 10, that gives 2131231289 + 20 = 2131231309 dark and
     * 2131231310 light, matching the fields.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231289;
    public static final int ic_mr_button_connected_00_light = 2131231290;
    public static final int ic_mr_button_connected_01_dark = 2131231291;
    public static final int ic_mr_button_connected_01_light = 2131231292;
    public static final int ic_mr_button_connected_02_dark = 2131231293;
    public static final int ic_mr_button_connected_02_light = 2131231294;
    public static final int ic_mr_button_connected_03_dark = 2131231295;
    public static final int ic_mr_button_connected_03_light = 2131231296;
    public static final int ic_mr_button_connected_04_dark = 2131231297;
    public static final int ic_mr_button_connected_04_light = 2131231298;
    public static final int ic_mr_button_connected_05_dark = 2131231299;
    public static final int ic_mr_button_connected_05_light = 2131231300;
    public static final int ic_mr_button_connected_06_dark = 2131231301;
    public static final int ic_mr_button_connected_06_light = 2131231302;
    public static final int ic_mr_button_connected_07_dark = 2131231303;
    public static final int ic_mr_button_connected_07_light = 2131231304;
    public static final int ic_mr_button_connected_08_dark = 2131231305;
    public static final int ic_mr_button_connected_08_light = 2131231306;
    public static final int ic_mr_button_connected_09_dark = 2131231307;
    public static final int ic_mr_button_connected_09_light = 2131231308;
    public static final int ic_mr_button_connected_10_dark = 2131231309;
    public static final int ic_mr_button_connected_10_light = 2131231310;
    public static final int ic_mr_button_connected_11_dark = 2131231311;
    public static final int ic_mr_button_connected_11_light = 2131231312;
    public static final int ic_mr_button_connected_12_dark = 2131231313;
    public static final int ic_mr_button_connected_12_light = 2131231314;
    public static final int ic_mr_button_connected_13_dark = 2131231315;
    public static final int ic_mr_button_connected_13_light = 2131231316;
    public static final int ic_mr_button_connected_14_dark = 2131231317;
    public static final int ic_mr_button_connected_14_light = 2131231318;
    public static final int ic_mr_button_connected_15_dark = 2131231319;
    public static final int ic_mr_button_connected_15_light = 2131231320;
    public static final int ic_mr_button_connected_16_dark = 2131231321;
    public static final int ic_mr_button_connected_16_light = 2131231322;
    public static final int ic_mr_button_connected_17_dark = 2131231323;
    public static final int ic_mr_button_connected_17_light = 2131231324;
    public static final int ic_mr_button_connected_18_dark = 2131231325;
    public static final int ic_mr_button_connected_18_light = 2131231326;
    public static final int ic_mr_button_connected_19_dark = 2131231327;
    public static final int ic_mr_button_connected_19_light = 2131231328;
    public static final int ic_mr_button_connected_20_dark = 2131231329;
    public static final int ic_mr_button_connected_20_light = 2131231330;
    public static final int ic_mr_button_connected_21_dark = 2131231331;
    public static final int ic_mr_button_connected_21_light = 2131231332;
    public static final int ic_mr_button_connected_22_dark = 2131231333;
    public static final int ic_mr_button_connected_22_light = 2131231334;
    public static final int ic_mr_button_connected_23_dark = 2131231335;
    public static final int ic_mr_button_connected_23_light = 2131231336;
    public static final int ic_mr_button_connected_24_dark = 2131231337;
    public static final int ic_mr_button_connected_24_light = 2131231338;
    public static final int ic_mr_button_connected_25_dark = 2131231339;
    public static final int ic_mr_button_connected_25_light = 2131231340;
    public static final int ic_mr_button_connected_26_dark = 2131231341;
    public static final int ic_mr_button_connected_26_light = 2131231342;
    public static final int ic_mr_button_connected_27_dark = 2131231343;
    public static final int ic_mr_button_connected_27_light = 2131231344;
    public static final int ic_mr_button_connected_28_dark = 2131231345;
    public static final int ic_mr_button_connected_28_light = 2131231346;
    public static final int ic_mr_button_connected_29_dark = 2131231347;
    public static final int ic_mr_button_connected_29_light = 2131231348;
    public static final int ic_mr_button_connected_30_dark = 2131231349;
    public static final int ic_mr_button_connected_30_light = 2131231350;
    /**
     * The connecting frames continue the same interleaving from where the connected ones end:
     * frame n dark is 2131231351 + 2n. So frame 30 dark is 2131231351 + 60 = 2131231411, and frame
     * 30 light is 2131231412.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231351;
    public static final int ic_mr_button_connecting_00_light = 2131231352;
    public static final int ic_mr_button_connecting_01_dark = 2131231353;
    public static final int ic_mr_button_connecting_01_light = 2131231354;
    public static final int ic_mr_button_connecting_02_dark = 2131231355;
    public static final int ic_mr_button_connecting_02_light = 2131231356;
    public static final int ic_mr_button_connecting_03_dark = 2131231357;
    public static final int ic_mr_button_connecting_03_light = 2131231358;
    public static final int ic_mr_button_connecting_04_dark = 2131231359;
    public static final int ic_mr_button_connecting_04_light = 2131231360;
    public static final int ic_mr_button_connecting_05_dark = 2131231361;
    public static final int ic_mr_button_connecting_05_light = 2131231362;
    public static final int ic_mr_button_connecting_06_dark = 2131231363;
    public static final int ic_mr_button_connecting_06_light = 2131231364;
    public static final int ic_mr_button_connecting_07_dark = 2131231365;
    public static final int ic_mr_button_connecting_07_light = 2131231366;
    public static final int ic_mr_button_connecting_08_dark = 2131231367;
    public static final int ic_mr_button_connecting_08_light = 2131231368;
    public static final int ic_mr_button_connecting_09_dark = 2131231369;
    public static final int ic_mr_button_connecting_09_light = 2131231370;
    public static final int ic_mr_button_connecting_10_dark = 2131231371;
    public static final int ic_mr_button_connecting_10_light = 2131231372;
    public static final int ic_mr_button_connecting_11_dark = 2131231373;
    public static final int ic_mr_button_connecting_11_light = 2131231374;
    public static final int ic_mr_button_connecting_12_dark = 2131231375;
    public static final int ic_mr_button_connecting_12_light = 2131231376;
    public static final int ic_mr_button_connecting_13_dark = 2131231377;
    public static final int ic_mr_button_connecting_13_light = 2131231378;
    public static final int ic_mr_button_connecting_14_dark = 2131231379;
    public static final int ic_mr_button_connecting_14_light = 2131231380;
    public static final int ic_mr_button_connecting_15_dark = 2131231381;
    public static final int ic_mr_button_connecting_15_light = 2131231382;
    public static final int ic_mr_button_connecting_16_dark = 2131231383;
    public static final int ic_mr_button_connecting_16_light = 2131231384;
    public static final int ic_mr_button_connecting_17_dark = 2131231385;
    public static final int ic_mr_button_connecting_17_light = 2131231386;
    public static final int ic_mr_button_connecting_18_dark = 2131231387;
    public static final int ic_mr_button_connecting_18_light = 2131231388;
    public static final int ic_mr_button_connecting_19_dark = 2131231389;
    public static final int ic_mr_button_connecting_19_light = 2131231390;
    public static final int ic_mr_button_connecting_20_dark = 2131231391;
    public static final int ic_mr_button_connecting_20_light = 2131231392;
    public static final int ic_mr_button_connecting_21_dark = 2131231393;
    public static final int ic_mr_button_connecting_21_light = 2131231394;
    public static final int ic_mr_button_connecting_22_dark = 2131231395;
    public static final int ic_mr_button_connecting_22_light = 2131231396;
    public static final int ic_mr_button_connecting_23_dark = 2131231397;
    public static final int ic_mr_button_connecting_23_light = 2131231398;
    public static final int ic_mr_button_connecting_24_dark = 2131231399;
    public static final int ic_mr_button_connecting_24_light = 2131231400;
    public static final int ic_mr_button_connecting_25_dark = 2131231401;
    public static final int ic_mr_button_connecting_25_light = 2131231402;
    public static final int ic_mr_button_connecting_26_dark = 2131231403;
    public static final int ic_mr_button_connecting_26_light = 2131231404;
    public static final int ic_mr_button_connecting_27_dark = 2131231405;
    public static final int ic_mr_button_connecting_27_light = 2131231406;
    public static final int ic_mr_button_connecting_28_dark = 2131231407;
    public static final int ic_mr_button_connecting_28_light = 2131231408;
    public static final int ic_mr_button_connecting_29_dark = 2131231409;
    public static final int ic_mr_button_connecting_29_light = 2131231410;
    public static final int ic_mr_button_connecting_30_dark = 2131231411;
    public static final int ic_mr_button_connecting_30_light = 2131231412;
    /**
     * The disabled and disconnected pairs and the single grey entry close this run at 2131231417.
     * The next field jumps to 2131231425.
     */
    public static final int ic_mr_button_disabled_dark = 2131231413;
    public static final int ic_mr_button_disabled_light = 2131231414;
    public static final int ic_mr_button_disconnected_dark = 2131231415;
    public static final int ic_mr_button_disconnected_light = 2131231416;
    public static final int ic_mr_button_grey = 2131231417;
    /**
     * Here dark and light are not adjacent. The speaker_group pair sorts between speaker_dark
     * (2131231425) and speaker_light (2131231428), so the dark-plus-one relation used above does
     * not hold for the speaker pair.
     */
    public static final int ic_vol_type_speaker_dark = 2131231425;
    public static final int ic_vol_type_speaker_group_dark = 2131231426;
    public static final int ic_vol_type_speaker_group_light = 2131231427;
    public static final int ic_vol_type_speaker_light = 2131231428;
    public static final int ic_vol_type_tv_dark = 2131231429;
    public static final int ic_vol_type_tv_light = 2131231430;
    /**
     * The ico_ entries span 2131231431 to 2131231438 without gaps. Four of them (fullscreen,
     * player_enlarge, volume_off and volume_on) are blank finals filled by the static block,
     * interleaved with constants on either side.
     */
    public static final int ico_back = 2131231431;
    public static final int ico_close = 2131231432;
    /**
     * Blank final, set to 2131231433 in the static block, the value between ico_close (2131231432)
     * and ico_live (2131231434).
     */
    public static final int ico_fullscreen;
    public static final int ico_live = 2131231434;
    /**
     * Blank final, set to 2131231435, the value between ico_live and ico_subtitle.
     */
    public static final int ico_player_enlarge;
    public static final int ico_subtitle = 2131231436;
    /**
     * Both volume entries are blank finals, set to 2131231437 and 2131231438. They are the last
     * ico_ values, and the next named value, 2131231453, leaves 14 numbers unnamed.
     */
    public static final int ico_volume_off;
    public static final int ico_volume_on;
    /**
     * Twenty entries take 2131231453 through 2131231472. Dark and light are adjacent in each pair,
     * while the collapse and expand entries have no dark or light variant.
     */
    public static final int mr_button_connected_dark = 2131231453;
    public static final int mr_button_connected_light = 2131231454;
    public static final int mr_button_connecting_dark = 2131231455;
    public static final int mr_button_connecting_light = 2131231456;
    public static final int mr_button_dark = 2131231457;
    public static final int mr_button_light = 2131231458;
    public static final int mr_dialog_close_dark = 2131231459;
    public static final int mr_dialog_close_light = 2131231460;
    public static final int mr_dialog_material_background_dark = 2131231461;
    public static final int mr_dialog_material_background_light = 2131231462;
    /**
     * The collapse and expand entries take 2131231463 and 2131231464, splitting the dialog entries
     * from the media entries.
     */
    public static final int mr_group_collapse = 2131231463;
    public static final int mr_group_expand = 2131231464;
    public static final int mr_media_pause_dark = 2131231465;
    public static final int mr_media_pause_light = 2131231466;
    public static final int mr_media_play_dark = 2131231467;
    public static final int mr_media_play_light = 2131231468;
    public static final int mr_media_stop_dark = 2131231469;
    public static final int mr_media_stop_light = 2131231470;
    public static final int mr_vol_type_audiotrack_dark = 2131231471;
    public static final int mr_vol_type_audiotrack_light = 2131231472;
    /**
     * Notification entries run from 2131231492 through 2131231503 without gaps. The low and normal
     * backgrounds each have their own pressed and unpressed slots.
     */
    public static final int notification_action_background = 2131231492;
    public static final int notification_bg = 2131231493;
    public static final int notification_bg_low = 2131231494;
    public static final int notification_bg_low_normal = 2131231495;
    public static final int notification_bg_low_pressed = 2131231496;
    public static final int notification_bg_normal = 2131231497;
    public static final int notification_bg_normal_pressed = 2131231498;
    public static final int notification_icon_background = 2131231499;
    public static final int notification_template_icon_bg = 2131231500;
    public static final int notification_template_icon_low_bg = 2131231501;
    public static final int notification_tile_bg = 2131231502;
    public static final int notify_panel_notification_icon_bg = 2131231503;
    /**
     * The tooltip pair takes 2131231554 and 2131231555, after a jump of 51 from the end of the
     * notification block.
     */
    public static final int tooltip_frame_dark = 2131231554;
    public static final int tooltip_frame_light = 2131231555;
    /**
     * Stands alone at 2131231568; video_player_tsuenwan_button_back_android takes the very next
     * number.
     */
    public static final int upper_gradient_black = 2131231568;
    /**
     * First of 27 consecutive values, 2131231569 through 2131231595, that the
     * video_player_tsuenwan entries fill without a gap. Sixteen of the twenty button entries are
     * blank finals, so this block mixes constants that callers copy at compile time with fields
     * read at run time.
     */
    public static final int video_player_tsuenwan_button_back_android = 2131231569;
    /**
     * Blank final, given 2131231570 by the static block. Its _v2 sibling on the next line takes
     * 2131231571, so each base and _v2 pair sits in adjacent slots.
     */
    public static final int video_player_tsuenwan_button_exit_screen;
    public static final int video_player_tsuenwan_button_exit_screen_v2;
    public static final int video_player_tsuenwan_button_full_screen;
    public static final int video_player_tsuenwan_button_full_screen_v2;
    /**
     * Constants at 2131231574 and 2131231575, between full_screen_v2 (2131231573) and
     * live_background (2131231576). Reordering these declarations changes no value, since each
     * number is written out explicitly.
     */
    public static final int video_player_tsuenwan_button_left_round_corner_off = 2131231574;
    public static final int video_player_tsuenwan_button_left_round_corner_on = 2131231575;
    /**
     * Blank final set to 2131231576, while the round-corner variant just below is a constant at
     * 2131231577.
     */
    public static final int video_player_tsuenwan_button_live_background;
    public static final int video_player_tsuenwan_button_live_background_round_corner = 2131231577;
    /**
     * Pause, play, ripple, the round-corner pair and the volume entries down to volume_on_v2 are
     * all blank finals. They take 2131231578 through 2131231588 in listing order.
     */
    public static final int video_player_tsuenwan_button_pause;
    public static final int video_player_tsuenwan_button_pause_v2;
    public static final int video_player_tsuenwan_button_play;
    public static final int video_player_tsuenwan_button_play_v2;
    public static final int video_player_tsuenwan_button_ripple;
    public static final int video_player_tsuenwan_button_round_corner_off;
    public static final int video_player_tsuenwan_button_round_corner_on;
    public static final int video_player_tsuenwan_button_volume_off;
    public static final int video_player_tsuenwan_button_volume_off_v2;
    public static final int video_player_tsuenwan_button_volume_on;
    public static final int video_player_tsuenwan_button_volume_on_v2;
    /**
     * The seekbar entries return to constants at 2131231589 and 2131231590, then have three blank
     * finals. After those, the tooltip pair takes 2131231594 and 2131231595, the highest value in
     * the class.
     */
    public static final int video_player_tsuenwan_seekbar_bottom_progress = 2131231589;
    public static final int video_player_tsuenwan_seekbar_progress = 2131231590;
    /**
     * Blank finals for the background, primary and secondary entries, set to 2131231591,
     * 2131231592 and 2131231593.
     */
    public static final int video_player_tsuenwan_seekbar_progress_bg;
    public static final int video_player_tsuenwan_seekbar_progress_primary;
    public static final int video_player_tsuenwan_seekbar_progress_secondary;
    public static final int video_player_tsuenwan_seekbar_tooltip = 2131231594;
    public static final int video_player_tsuenwan_seekbar_tooltip_triangle = 2131231595;

    // Assigned here rather than inline so these are not compile-time constants
    static {
        // Runs once, when the class is initialized, and assigns each blank final exactly once, as
        // Java requires. Removing one of these lines, or assigning the same field twice, is a
        // compile error.
        btn_pause = 2131231064;
        btn_play = 2131231065;
        // Fills 2131231179, the hole in the exo_controls run.
        exo_controls_play = 2131231179;
        // The four ico_ assignments fill 2131231433, 2131231435, 2131231437 and 2131231438,
        // between the constants declared around them.
        ico_fullscreen = 2131231433;
        ico_player_enlarge = 2131231435;
        ico_volume_off = 2131231437;
        ico_volume_on = 2131231438;
        // The sixteen button assignments run in declaration order from 2131231570 up to
        // 2131231588. They skip 2131231574, 2131231575 and 2131231577, which are constants
        // declared inline.
        video_player_tsuenwan_button_exit_screen = 2131231570;
        video_player_tsuenwan_button_exit_screen_v2 = 2131231571;
        video_player_tsuenwan_button_full_screen = 2131231572;
        video_player_tsuenwan_button_full_screen_v2 = 2131231573;
        video_player_tsuenwan_button_live_background = 2131231576;
        video_player_tsuenwan_button_pause = 2131231578;
        video_player_tsuenwan_button_pause_v2 = 2131231579;
        video_player_tsuenwan_button_play = 2131231580;
        video_player_tsuenwan_button_play_v2 = 2131231581;
        video_player_tsuenwan_button_ripple = 2131231582;
        video_player_tsuenwan_button_round_corner_off = 2131231583;
        video_player_tsuenwan_button_round_corner_on = 2131231584;
        video_player_tsuenwan_button_volume_off = 2131231585;
        video_player_tsuenwan_button_volume_off_v2 = 2131231586;
        video_player_tsuenwan_button_volume_on = 2131231587;
        video_player_tsuenwan_button_volume_on_v2 = 2131231588;
        // These three assignments fill 2131231591 through 2131231593, between seekbar_progress
        // (2131231590) and seekbar_tooltip (2131231594).
        video_player_tsuenwan_seekbar_progress_bg = 2131231591;
        video_player_tsuenwan_seekbar_progress_primary = 2131231592;
        video_player_tsuenwan_seekbar_progress_secondary = 2131231593;
    }

    /**
     * Public no-argument constructor with an empty body. An instance carries no fields of its own,
     * so creating one offers nothing beyond what the static fields already provide.
     */
    public R$drawable() {
    }
}
