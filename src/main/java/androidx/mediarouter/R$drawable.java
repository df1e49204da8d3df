/*
 * Maps drawable resource names to fixed int identifiers, so code can refer to images, backgrounds,
 * animation frames and notification graphics by constant rather than by string. Every member is a
 * public static final int with a literal value. The class therefore has no state, no methods and
 * no required call order: a caller reads a field and passes the number to an Android resource API,
 * which returns the matching drawable. Names are sorted alphabetically and the values rise with
 * them, but with gaps, so each ID has to be taken from its own field.
 */
package androidx.mediarouter;

/**
 * The class is final and has only static members, so an instance or a subclass adds nothing. Each
 * field is a compile-time constant, which means Java copies its value into any class that reads
 * it. A class compiled against earlier values keeps those values until it is recompiled as well.
 */
public final class R$drawable {
    /**
     * Runs of related names currently get consecutive values. For example,
     * abc_ab_share_pack_mtrl_alpha is 2131230727 and abc_action_bar_item_background_material, next
     * in name order, is 2131230728. That adjacency is a property of these particular values, not a
     * rule that code reading them can rely on.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The step from abc_btn_check_material (2131230730) to this field (2131230732) skips
     * 2131230731. An ID plus one is therefore not always the next listed drawable, so look each
     * one up by name instead of computing it. The same skip recurs between abc_btn_radio_material
     * (2131230736) and abc_btn_radio_to_on_mtrl_000 (2131230738).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * Each of the check, radio and switch sequences names just two endpoints here: 000 and 015 for
     * check and radio, 00001 and 00012 for switch. Any frame between those endpoints has no
     * constant in this class.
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
    /**
     * The star drawables come in three sizes for both the full and half variants, six IDs in all.
     * They run contiguously from 2131230760 to 2131230765, with the three full sizes first because
     * 'star_black' sorts before 'star_half'.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    /**
     * The holo item and list drawables mostly come in dark and light pairs with adjacent values,
     * such as 2131230767 and 2131230768 here. Choosing by theme is a two-way choice between named
     * fields.
     */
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
    /**
     * Only frames 000 and 005 of this scrubber sequence have constants, at 2131230787 and
     * 2131230788, between the off and primary scrubber IDs.
     */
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
     * This field closes the run that starts at 2131230727. The next value, ic_audiotrack_dark at
     * 2131231238, is 426 higher, so the numbering is not one dense block across the class.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * The two audiotrack IDs sit side by side (2131231238, 2131231239). The values then jump to
     * 2131231242 for ic_dialog_close_dark, leaving 2131231240 and 2131231241 unnamed here.
     */
    public static final int ic_audiotrack_dark = 2131231238;
    public static final int ic_audiotrack_light = 2131231239;
    public static final int ic_dialog_close_dark = 2131231242;
    public static final int ic_dialog_close_light = 2131231243;
    /**
     * The collapse frames 00 through 15 occupy 2131231245 to 2131231260, sixteen consecutive IDs.
     * Frame n currently equals 2131231245 + n, so frame 07 is 2131231252. Given the gaps elsewhere
     * in the class, an animation is safer listing the sixteen fields by name than adding offsets
     * to frame 00.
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
     * The expand frames mirror the collapse frames, running sixteen values from 2131231261 to
     * 2131231276. The last collapse frame (2131231260) and the first expand frame (2131231261) are
     * adjacent. An off-by-one in offset arithmetic would therefore silently land in the other
     * animation rather than on an unassigned value.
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
     * Pause, play and stop each have a dark and a light image, spanning 2131231281 to 2131231286,
     * with every dark ID immediately followed by its light ID.
     */
    public static final int ic_media_pause_dark = 2131231281;
    public static final int ic_media_pause_light = 2131231282;
    public static final int ic_media_play_dark = 2131231283;
    public static final int ic_media_play_light = 2131231284;
    public static final int ic_media_stop_dark = 2131231285;
    public static final int ic_media_stop_light = 2131231286;
    /**
     * Frames 00 through 30 exist for both themes, so there are 31 frames times 2, or 62 IDs, from
     * 2131231289 to 2131231350, alternating dark then light. In this run, frame n dark is
     * 2131231289 + 2n. For example, frame 10 dark is 2131231309 and frame 10 light is one more,
     * 2131231310.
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
     * The connecting frames start at 2131231351, directly after connected_30_light at 2131231350,
     * and use another 62 IDs up to 2131231412. Frame 30 dark is 2131231351 + 60 = 2131231411.
     * Index arithmetic that overruns the connected run therefore lands in this one without any
     * error.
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
     * Disabled and disconnected are single images per theme rather than frame sequences, occupying
     * 2131231413 to 2131231416 in dark and light pairs.
     */
    public static final int ic_mr_button_disabled_dark = 2131231413;
    public static final int ic_mr_button_disabled_light = 2131231414;
    public static final int ic_mr_button_disconnected_dark = 2131231415;
    public static final int ic_mr_button_disconnected_light = 2131231416;
    /**
     * ic_mr_button_grey has no dark or light counterpart. It has a single ID whatever the theme,
     * and is followed by a gap up to 2131231425.
     */
    public static final int ic_mr_button_grey = 2131231417;
    /**
     * Here dark and light are not adjacent pairs. The values run speaker_dark 2131231425,
     * speaker_group_dark 2131231426, speaker_group_light 2131231427 and speaker_light 2131231428,
     * because 'speaker_group' sorts between 'speaker_dark' and 'speaker_light'. Adding one to
     * speaker_dark gives the group icon, not the light speaker.
     */
    public static final int ic_vol_type_speaker_dark = 2131231425;
    public static final int ic_vol_type_speaker_group_dark = 2131231426;
    public static final int ic_vol_type_speaker_group_light = 2131231427;
    public static final int ic_vol_type_speaker_light = 2131231428;
    /**
     * The tv pair returns to the adjacent pattern, 2131231429 dark and 2131231430 light.
     */
    public static final int ic_vol_type_tv_dark = 2131231429;
    public static final int ic_vol_type_tv_light = 2131231430;
    /**
     * The mr_ prefixed names form a separate block from 2131231453 to 2131231472 and keep the same
     * dark-then-light ordering. This first pair is 2131231453 and 2131231454.
     */
    public static final int mr_button_connected_dark = 2131231453;
    public static final int mr_button_connected_light = 2131231454;
    public static final int mr_button_connecting_dark = 2131231455;
    public static final int mr_button_connecting_light = 2131231456;
    /**
     * These base button IDs follow the connecting pair directly: mr_button_connecting_light is
     * 2131231456 and mr_button_dark is 2131231457, because 'mr_button_connecting' sorts before
     * 'mr_button_dark'.
     */
    public static final int mr_button_dark = 2131231457;
    public static final int mr_button_light = 2131231458;
    public static final int mr_dialog_close_dark = 2131231459;
    public static final int mr_dialog_close_light = 2131231460;
    public static final int mr_dialog_material_background_dark = 2131231461;
    public static final int mr_dialog_material_background_light = 2131231462;
    /**
     * mr_group_collapse and mr_group_expand have no theme suffix and one ID each, unlike the
     * sixteen-frame ic_group runs.
     */
    public static final int mr_group_collapse = 2131231463;
    public static final int mr_group_expand = 2131231464;
    public static final int mr_media_pause_dark = 2131231465;
    public static final int mr_media_pause_light = 2131231466;
    public static final int mr_media_play_dark = 2131231467;
    public static final int mr_media_play_light = 2131231468;
    public static final int mr_media_stop_dark = 2131231469;
    public static final int mr_media_stop_light = 2131231470;
    /**
     * The mr_ block ends at 2131231472. The next ID, notification_action_background, is
     * 2131231492.
     */
    public static final int mr_vol_type_audiotrack_dark = 2131231471;
    public static final int mr_vol_type_audiotrack_light = 2131231472;
    /**
     * The twelve notification drawables take the contiguous values 2131231492 to 2131231503, and
     * none of them has a dark or light variant.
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
     * The tooltip frame pair, 2131231554 and 2131231555, holds the highest values in the class.
     * The full span from 2131230727 to 2131231555 covers 829 values, yet the class declares 295
     * fields, which shows how sparse the numbering is overall.
     */
    public static final int tooltip_frame_dark = 2131231554;
    public static final int tooltip_frame_light = 2131231555;
}
