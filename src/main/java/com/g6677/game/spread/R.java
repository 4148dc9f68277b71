package com.g6677.game.spread;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771978;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771979;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int layoutManager = 2130771974;
        public static final int reverseLayout = 2130771976;
        public static final int scopeUris = 2130771980;
        public static final int spanCount = 2130771975;
        public static final int stackFromEnd = 2130771977;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131296279;
        public static final int common_google_signin_btn_text_dark_default = 2131296260;
        public static final int common_google_signin_btn_text_dark_disabled = 2131296261;
        public static final int common_google_signin_btn_text_dark_focused = 2131296262;
        public static final int common_google_signin_btn_text_dark_pressed = 2131296263;
        public static final int common_google_signin_btn_text_light = 2131296280;
        public static final int common_google_signin_btn_text_light_default = 2131296264;
        public static final int common_google_signin_btn_text_light_disabled = 2131296265;
        public static final int common_google_signin_btn_text_light_focused = 2131296266;
        public static final int common_google_signin_btn_text_light_pressed = 2131296267;
        public static final int common_plus_signin_btn_text_dark = 2131296281;
        public static final int common_plus_signin_btn_text_dark_default = 2131296268;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131296269;
        public static final int common_plus_signin_btn_text_dark_focused = 2131296270;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131296271;
        public static final int common_plus_signin_btn_text_light = 2131296282;
        public static final int common_plus_signin_btn_text_light_default = 2131296272;
        public static final int common_plus_signin_btn_text_light_disabled = 2131296273;
        public static final int common_plus_signin_btn_text_light_focused = 2131296274;
        public static final int common_plus_signin_btn_text_light_pressed = 2131296275;
        public static final int mmadsdk_inline_video_controls_background = 2131296276;
        public static final int mmadsdk_lightbox_curtain_background = 2131296277;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230739;
        public static final int mmadsdk_ad_button_height = 2131230720;
        public static final int mmadsdk_ad_button_padding_left = 2131230721;
        public static final int mmadsdk_ad_button_width = 2131230722;
        public static final int mmadsdk_control_button_height = 2131230723;
        public static final int mmadsdk_control_button_max_width_height = 2131230740;
        public static final int mmadsdk_control_button_min_width_height = 2131230741;
        public static final int mmadsdk_control_button_width = 2131230724;
        public static final int mmadsdk_lightbox_bottom_margin = 2131230725;
        public static final int mmadsdk_lightbox_fullscreen_companion_top_margin = 2131230726;
        public static final int mmadsdk_lightbox_height = 2131230727;
        public static final int mmadsdk_lightbox_minimize_button_height = 2131230728;
        public static final int mmadsdk_lightbox_minimize_button_right_margin = 2131230729;
        public static final int mmadsdk_lightbox_minimize_button_top_margin = 2131230730;
        public static final int mmadsdk_lightbox_minimize_button_width = 2131230731;
        public static final int mmadsdk_lightbox_replay_button_height = 2131230732;
        public static final int mmadsdk_lightbox_replay_button_width = 2131230733;
        public static final int mmadsdk_lightbox_right_margin = 2131230734;
        public static final int mmadsdk_lightbox_top_margin = 2131230735;
        public static final int mmadsdk_lightbox_width = 2131230736;
        public static final int mmadsdk_mraid_resize_close_area_size = 2131230742;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_google_signin_btn_icon_dark = 2130837505;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837507;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837508;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837509;
        public static final int common_google_signin_btn_icon_light = 2130837510;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837511;
        public static final int common_google_signin_btn_icon_light_focused = 2130837512;
        public static final int common_google_signin_btn_icon_light_normal = 2130837513;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837514;
        public static final int common_google_signin_btn_text_dark = 2130837515;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837516;
        public static final int common_google_signin_btn_text_dark_focused = 2130837517;
        public static final int common_google_signin_btn_text_dark_normal = 2130837518;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837519;
        public static final int common_google_signin_btn_text_light = 2130837520;
        public static final int common_google_signin_btn_text_light_disabled = 2130837521;
        public static final int common_google_signin_btn_text_light_focused = 2130837522;
        public static final int common_google_signin_btn_text_light_normal = 2130837523;
        public static final int common_google_signin_btn_text_light_pressed = 2130837524;
        public static final int common_ic_googleplayservices = 2130837525;
        public static final int common_plus_signin_btn_icon_dark = 2130837526;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837527;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837528;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837529;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837530;
        public static final int common_plus_signin_btn_icon_light = 2130837531;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837532;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837533;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837534;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837535;
        public static final int common_plus_signin_btn_text_dark = 2130837536;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837537;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837538;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837539;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837540;
        public static final int common_plus_signin_btn_text_light = 2130837541;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837542;
        public static final int common_plus_signin_btn_text_light_focused = 2130837543;
        public static final int common_plus_signin_btn_text_light_normal = 2130837544;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837545;
        public static final int dt_bg = 2130837546;
        public static final int free_btn = 2130837547;
        public static final int ht_btn = 2130837548;
        public static final int ic_launcher = 2130837549;
        public static final int mmadsdk_close = 2130837553;
        public static final int mmadsdk_expand_collapse = 2130837554;
        public static final int mmadsdk_fullscreen = 2130837555;
        public static final int mmadsdk_inline_video_progress_bar = 2130837556;
        public static final int mmadsdk_lightbox_down = 2130837557;
        public static final int mmadsdk_lightbox_replay = 2130837558;
        public static final int mmadsdk_mute_unmute = 2130837559;
        public static final int mmadsdk_no_sound = 2130837560;
        public static final int mmadsdk_pause = 2130837561;
        public static final int mmadsdk_play = 2130837562;
        public static final int mmadsdk_play_pause = 2130837563;
        public static final int mmadsdk_sound = 2130837564;
        public static final int mmadsdk_unfullscreen = 2130837565;
        public static final int mmadsdk_vast_close = 2130837566;
        public static final int mmadsdk_vast_opacity = 2130837567;
        public static final int mmadsdk_vast_replay = 2130837568;
        public static final int mmadsdk_vast_skip = 2130837569;
        public static final int slt_bg = 2130837573;
        public static final int tw1_bg = 2130837575;
        public static final int tw2_bg = 2130837576;
        public static final int ui_icon = 2130837577;
    }

    public static final class id {
        public static final int adjust_height = 2131361797;
        public static final int adjust_width = 2131361798;
        public static final int app_name = 2131361833;
        public static final int auto = 2131361803;
        public static final int cell = 2131361831;
        public static final int close_button = 2131361828;
        public static final int content_listview = 2131361830;
        public static final int dark = 2131361804;
        public static final int free_button = 2131361834;
        public static final int icon = 2131361832;
        public static final int icon_only = 2131361800;
        public static final int item_touch_helper_previous_elevation = 2131361792;
        public static final int light = 2131361805;
        public static final int main_bg = 2131361826;
        public static final int mmadsdk_inline_video_mute_unmute_button = 2131361793;
        public static final int mmadsdk_inline_video_play_pause_button = 2131361794;
        public static final int mmadsdk_light_box_video_view = 2131361795;
        public static final int mmadsdk_vast_video_control_buttons = 2131361796;
        public static final int none = 2131361799;
        public static final int standard = 2131361801;
        public static final int title_textview = 2131361829;
        public static final int topbar = 2131361827;
        public static final int wide = 2131361802;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427328;
    }

    public static final class layout {
        public static final int main = 2130903042;
        public static final int spread_more_list_acitivity = 2130903048;
        public static final int spread_more_list_item = 2130903049;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }

    public static final class string {
        public static final int accept = 2131165184;
        public static final int common_google_play_services_api_unavailable_text = 2131165185;
        public static final int common_google_play_services_enable_button = 2131165186;
        public static final int common_google_play_services_enable_text = 2131165187;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165189;
        public static final int common_google_play_services_install_text_phone = 2131165190;
        public static final int common_google_play_services_install_text_tablet = 2131165191;
        public static final int common_google_play_services_install_title = 2131165192;
        public static final int common_google_play_services_invalid_account_text = 2131165193;
        public static final int common_google_play_services_invalid_account_title = 2131165194;
        public static final int common_google_play_services_network_error_text = 2131165195;
        public static final int common_google_play_services_network_error_title = 2131165196;
        public static final int common_google_play_services_notification_ticker = 2131165197;
        public static final int common_google_play_services_resolution_required_text = 2131165198;
        public static final int common_google_play_services_resolution_required_title = 2131165199;
        public static final int common_google_play_services_restricted_profile_text = 2131165200;
        public static final int common_google_play_services_restricted_profile_title = 2131165201;
        public static final int common_google_play_services_sign_in_failed_text = 2131165202;
        public static final int common_google_play_services_sign_in_failed_title = 2131165203;
        public static final int common_google_play_services_unknown_issue = 2131165204;
        public static final int common_google_play_services_unsupported_text = 2131165205;
        public static final int common_google_play_services_unsupported_title = 2131165206;
        public static final int common_google_play_services_update_button = 2131165207;
        public static final int common_google_play_services_update_text = 2131165208;
        public static final int common_google_play_services_update_title = 2131165209;
        public static final int common_google_play_services_updating_text = 2131165210;
        public static final int common_google_play_services_updating_title = 2131165211;
        public static final int common_google_play_services_wear_update_text = 2131165212;
        public static final int common_open_on_phone = 2131165213;
        public static final int common_signin_button_text = 2131165214;
        public static final int common_signin_button_text_long = 2131165215;
        public static final int create_calendar_message = 2131165216;
        public static final int create_calendar_title = 2131165217;
        public static final int decline = 2131165218;
        public static final int mmadsdk_app_name = 2131165237;
        public static final int store_picture_message = 2131165219;
        public static final int store_picture_title = 2131165220;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131492868;
        public static final int Theme_MMTransparent = 2131492869;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RecyclerView = new int[]{16842948, 2130771974, 2130771975, 2130771976, 2130771977};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] SignInButton = new int[]{2130771978, 2130771979, 2130771980};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
