/*
 * Declares one public static final int per string resource and nothing else. Each value is in the
 * 0x7F0F range, so subtracting 2131689472 (0x7F0F0000) yields its entry. As with the drawables,
 * the values rise with the sorted names, but whole runs of entries are absent.
 */
package app.ui.res;

/**
 * リソースコンパイラによって生成される文字列リソース ID の定数を集めたクラスです。
 */
public final class StringIds {

    /**
     * As in DrawableIds, the fields are inlined into readers at compile
     * time. Each ID packs type and entry: for example, 2131689484 is 0x7F0F000C, with type byte
     * 0x0F and entry 12.
     */
    public static final int abc_action_bar_home_description = 2131689484;

    /**
     * Entry 13, one after abc_action_bar_home_description. Entries 12 to 31 have no gap, through
     * abc_font_family_title_material.
     */
    public static final int abc_action_bar_up_description = 2131689485;

    public static final int abc_action_menu_overflow_description = 2131689486;

    public static final int abc_action_mode_done = 2131689487;

    public static final int abc_activity_chooser_view_see_all = 2131689488;

    public static final int abc_activitychooserview_choose_application = 2131689489;

    public static final int abc_capital_off = 2131689490;

    public static final int abc_capital_on = 2131689491;

    /**
     * The twelve abc_font_family_ constants hold entries 20 to 31 in name order.
     */
    public static final int abc_font_family_body_1_material = 2131689492;

    public static final int abc_font_family_body_2_material = 2131689493;

    public static final int abc_font_family_button_material = 2131689494;

    public static final int abc_font_family_caption_material = 2131689495;

    public static final int abc_font_family_display_1_material = 2131689496;

    public static final int abc_font_family_display_2_material = 2131689497;

    public static final int abc_font_family_display_3_material = 2131689498;

    public static final int abc_font_family_display_4_material = 2131689499;

    public static final int abc_font_family_headline_material = 2131689500;

    public static final int abc_font_family_menu_material = 2131689501;

    public static final int abc_font_family_subhead_material = 2131689502;

    public static final int abc_font_family_title_material = 2131689503;

    /**
     * Entry 42. Entries 32 to 41 have no field, so this value is eleven above
     * abc_font_family_title_material, not one.
     */
    public static final int abc_search_hint = 2131689514;

    public static final int abc_searchview_description_clear = 2131689515;

    public static final int abc_searchview_description_query = 2131689516;

    public static final int abc_searchview_description_search = 2131689517;

    public static final int abc_searchview_description_submit = 2131689518;

    public static final int abc_searchview_description_voice = 2131689519;

    public static final int abc_shareactionprovider_share_with = 2131689520;

    public static final int abc_shareactionprovider_share_with_application = 2131689521;

    public static final int abc_toolbar_collapse_description = 2131689522;

    /**
     * Entry 204. The step from abc_toolbar_collapse_description at entry 50 skips 51 to 203. The
     * mr_ strings then fill entries 204 to 223 with no gap.
     */
    public static final int mr_button_content_description = 2131689676;

    public static final int mr_cast_button_connected = 2131689677;

    public static final int mr_cast_button_connecting = 2131689678;

    public static final int mr_cast_button_disconnected = 2131689679;

    public static final int mr_chooser_searching = 2131689680;

    public static final int mr_chooser_title = 2131689681;

    public static final int mr_controller_album_art = 2131689682;

    public static final int mr_controller_casting_screen = 2131689683;

    public static final int mr_controller_close_description = 2131689684;

    public static final int mr_controller_collapse_group = 2131689685;

    public static final int mr_controller_disconnect = 2131689686;

    public static final int mr_controller_expand_group = 2131689687;

    public static final int mr_controller_no_info_available = 2131689688;

    public static final int mr_controller_no_media_selected = 2131689689;

    public static final int mr_controller_pause = 2131689690;

    public static final int mr_controller_play = 2131689691;

    public static final int mr_controller_stop = 2131689692;

    public static final int mr_controller_volume_slider = 2131689693;

    public static final int mr_system_route_name = 2131689694;

    public static final int mr_user_route_category_name = 2131689695;

    /**
     * Entry 252, which is 29 above mr_user_route_category_name at 223.
     */
    public static final int search_menu_title = 2131689724;

    /**
     * Entry 261, the highest string entry in this class and nine above search_menu_title.
     */
    public static final int status_bar_notification_info_overflow = 2131689733;

}
