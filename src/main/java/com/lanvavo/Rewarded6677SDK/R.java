package com.lanvavo.Rewarded6677SDK;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int imageAspectRatioAdjust = 0x7f010003;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int circleCrop = 0x7f010005;
        public static final int buttonSize = 0x7f01000a;
        public static final int colorScheme = 0x7f01000b;
        public static final int scopeUris = 0x7f01000c;
    }

    public static final class color {
        public static final int mmadsdk_inline_video_controls_background = 0x7f090014;
        public static final int mmadsdk_lightbox_curtain_background = 0x7f090015;
        public static final int transparent = 0x7f090016;
        public static final int common_google_signin_btn_text_dark = 0x7f090017;
        public static final int common_google_signin_btn_text_dark_default = 0x7f090004;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f090005;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f090006;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f090007;
        public static final int common_google_signin_btn_text_light = 0x7f090018;
        public static final int common_google_signin_btn_text_light_default = 0x7f090008;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f090009;
        public static final int common_google_signin_btn_text_light_focused = 0x7f09000a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f09000b;
        public static final int common_plus_signin_btn_text_dark = 0x7f090019;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f09000c;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f09000d;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f09000e;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f09000f;
        public static final int common_plus_signin_btn_text_light = 0x7f09001a;
        public static final int common_plus_signin_btn_text_light_default = 0x7f090010;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f090011;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f090012;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f090013;
        public static final int colorAccent = 0x7f090000;
        public static final int colorPrimary = 0x7f090001;
        public static final int colorPrimaryDark = 0x7f090002;
        public static final int colorYellowt = 0x7f090003;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f070002;
        public static final int common_google_play_services_enable_text = 0x7f070003;
        public static final int common_google_play_services_enable_title = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070005;
        public static final int common_google_play_services_install_text_phone = 0x7f070006;
        public static final int common_google_play_services_install_text_tablet = 0x7f070007;
        public static final int common_google_play_services_install_title = 0x7f070008;
        public static final int common_google_play_services_network_error_text = 0x7f07000b;
        public static final int common_google_play_services_network_error_title = 0x7f07000c;
        public static final int common_google_play_services_restricted_profile_text = 0x7f070010;
        public static final int common_google_play_services_restricted_profile_title = 0x7f070011;
        public static final int common_google_play_services_unsupported_text = 0x7f070015;
        public static final int common_google_play_services_unsupported_title = 0x7f070016;
        public static final int common_google_play_services_update_button = 0x7f070017;
        public static final int common_google_play_services_update_text = 0x7f070018;
        public static final int common_google_play_services_update_title = 0x7f070019;
        public static final int common_signin_button_text = 0x7f07001e;
        public static final int common_signin_button_text_long = 0x7f07001f;
        public static final int common_google_play_services_api_unavailable_text = 0x7f070001;
        public static final int common_google_play_services_invalid_account_text = 0x7f070009;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000a;
        public static final int common_google_play_services_resolution_required_text = 0x7f07000e;
        public static final int common_google_play_services_resolution_required_title = 0x7f07000f;
        public static final int common_google_play_services_updating_text = 0x7f07001a;
        public static final int common_google_play_services_updating_title = 0x7f07001b;
        public static final int common_google_play_services_wear_update_text = 0x7f07001c;
        public static final int common_open_on_phone = 0x7f07001d;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f070012;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f070013;
        public static final int common_google_play_services_unknown_issue = 0x7f070014;
        public static final int common_google_play_services_notification_ticker = 0x7f07000d;
        public static final int create_calendar_title = 0x7f070021;
        public static final int decline = 0x7f070022;
        public static final int mmadsdk_app_name = 0x7f070035;
        public static final int store_picture_message = 0x7f070023;
        public static final int store_picture_title = 0x7f070024;
        public static final int accept = 0x7f070000;
        public static final int create_calendar_message = 0x7f070020;
        public static final int qzonexinfenxiang = 0x7f070038;
        public static final int pengyouquanfenxiang = 0x7f070036;
        public static final int weixinfenxiang = 0x7f070039;
        public static final int qqfenxiang = 0x7f070037;
        public static final int RattingTitle = 0x7f070028;
        public static final int RattingMessage = 0x7f070027;
        public static final int Weixintext = 0x7f070029;
        public static final int Weixintext1 = 0x7f07002a;
        public static final int Weixintext2 = 0x7f07002b;
        public static final int Cancel = 0x7f070025;
        public static final int Rate = 0x7f070026;
        public static final int app_name = 0x7f07002c;
        public static final int goweixin = 0x7f070030;
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 0x7f0c0000;
        public static final int ActionSheetDialogStyle = 0x7f0c0001;
        public static final int NormalDialog = 0x7f0c0002;
        public static final int RattingBar = 0x7f0c0003;
        public static final int Theme_IAPTheme = 0x7f0c0004;
        public static final int Theme_MMTransparent = 0x7f0c0005;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
                0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#adSize}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:adSize
         */
        public static final int AdsAttrs_adSize = 0;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#adSizes}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:adSizes
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#adUnitId}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:adUnitId
         */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
                0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#imageAspectRatioAdjust}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:imageAspectRatioAdjust
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#imageAspectRatio}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:imageAspectRatio
         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#circleCrop}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:circleCrop
         */
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] SignInButton = {
                0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#buttonSize}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:buttonSize
         */
        public static final int SignInButton_buttonSize = 0;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#colorScheme}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:colorScheme
         */
        public static final int SignInButton_colorScheme = 1;
        /**
         * <p>This symbol is the offset where the {@link com.lanvavo.Rewarded6677SDK.R.attr#scopeUris}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.lanvavo.Rewarded6677SDK:scopeUris
         */
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class anim {
        public static final int actionsheet_dialog_in = 0x7f040000;
        public static final int actionsheet_dialog_out = 0x7f040001;
    }

    public static final class dimen {
        public static final int mmadsdk_ad_button_height = 0x7f080000;
        public static final int mmadsdk_ad_button_padding_left = 0x7f080001;
        public static final int mmadsdk_ad_button_width = 0x7f080002;
        public static final int mmadsdk_control_button_height = 0x7f080003;
        public static final int mmadsdk_control_button_width = 0x7f080004;
        public static final int mmadsdk_lightbox_bottom_margin = 0x7f080005;
        public static final int mmadsdk_lightbox_fullscreen_companion_top_margin = 0x7f080006;
        public static final int mmadsdk_lightbox_height = 0x7f080007;
        public static final int mmadsdk_lightbox_minimize_button_height = 0x7f080008;
        public static final int mmadsdk_lightbox_minimize_button_right_margin = 0x7f080009;
        public static final int mmadsdk_lightbox_minimize_button_top_margin = 0x7f08000a;
        public static final int mmadsdk_lightbox_minimize_button_width = 0x7f08000b;
        public static final int mmadsdk_lightbox_replay_button_height = 0x7f08000c;
        public static final int mmadsdk_lightbox_replay_button_width = 0x7f08000d;
        public static final int mmadsdk_lightbox_right_margin = 0x7f08000e;
        public static final int mmadsdk_lightbox_top_margin = 0x7f08000f;
        public static final int mmadsdk_lightbox_width = 0x7f080010;
        public static final int activity_vertical_margin = 0x7f080012;
        public static final int mmadsdk_mraid_resize_close_area_size = 0x7f080016;
        public static final int mmadsdk_control_button_min_width_height = 0x7f080015;
        public static final int mmadsdk_control_button_max_width_height = 0x7f080014;
        public static final int activity_horizontal_margin = 0x7f080011;
    }

    public static final class id {
        public static final int mmadsdk_inline_video_mute_unmute_button = 0x7f0a0001;
        public static final int mmadsdk_inline_video_play_pause_button = 0x7f0a0002;
        public static final int mmadsdk_light_box_video_view = 0x7f0a0003;
        public static final int mmadsdk_vast_video_control_buttons = 0x7f0a0004;
        public static final int adjust_height = 0x7f0a0005;
        public static final int adjust_width = 0x7f0a0006;
        public static final int auto = 0x7f0a000b;
        public static final int dark = 0x7f0a000c;
        public static final int icon_only = 0x7f0a0008;
        public static final int light = 0x7f0a000d;
        public static final int none = 0x7f0a0007;
        public static final int standard = 0x7f0a0009;
        public static final int wide = 0x7f0a000a;
        public static final int shre_img_item = 0x7f0a001b;
        public static final int shre_pro_item = 0x7f0a001c;
        public static final int shre_text_item = 0x7f0a001d;
        public static final int cancelBtn = 0x7f0a0019;
        public static final int ratingBar = 0x7f0a0018;
        public static final int submitBtn = 0x7f0a001a;
        public static final int likecancelBtn = 0x7f0a0016;
        public static final int textTitle = 0x7f0a0014;
        public static final int textMessage = 0x7f0a0015;
        public static final int facebooklikeBtn = 0x7f0a0017;
        public static final int ShareGraid = 0x7f0a001e;
        public static final int weixin = 0x7f0a002b;
        public static final int weixin_close = 0x7f0a002c;
        public static final int textexplain = 0x7f0a002d;
        public static final int textexplain1 = 0x7f0a002e;
        public static final int textexplain2 = 0x7f0a002f;
        public static final int goweixin = 0x7f0a0030;
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f060000;
    }

    public static final class layout {
        public static final int like_layout = 0x7f030001;
        public static final int ratting_layout = 0x7f030003;
        public static final int share_item = 0x7f030004;
        public static final int share_layout = 0x7f030005;
        public static final int weixin_layout = 0x7f03000a;
    }

    public static final class drawable {
        public static final int mmadsdk_pause = 0x7f020039;
        public static final int mmadsdk_play_pause = 0x7f02003b;
        public static final int mmadsdk_play = 0x7f02003a;
        public static final int mmadsdk_inline_video_progress_bar = 0x7f020034;
        public static final int mmadsdk_no_sound = 0x7f020038;
        public static final int mmadsdk_mute_unmute = 0x7f020037;
        public static final int mmadsdk_sound = 0x7f02003c;
        public static final int mmadsdk_fullscreen = 0x7f020033;
        public static final int mmadsdk_vast_opacity = 0x7f02003f;
        public static final int mmadsdk_vast_replay = 0x7f020040;
        public static final int mmadsdk_lightbox_down = 0x7f020035;
        public static final int mmadsdk_lightbox_replay = 0x7f020036;
        public static final int mmadsdk_expand_collapse = 0x7f020032;
        public static final int mmadsdk_close = 0x7f020031;
        public static final int mmadsdk_unfullscreen = 0x7f02003d;
        public static final int mmadsdk_vast_skip = 0x7f020041;
        public static final int mmadsdk_vast_close = 0x7f02003e;
        public static final int common_full_open_on_phone = 0x7f020000;
        public static final int common_google_signin_btn_icon_dark = 0x7f020001;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020002;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020003;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020005;
        public static final int common_google_signin_btn_icon_light = 0x7f020006;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020007;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020008;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020009;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000a;
        public static final int common_google_signin_btn_text_dark = 0x7f02000b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02000d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02000f;
        public static final int common_google_signin_btn_text_light = 0x7f020010;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020011;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020012;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020013;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020014;
        public static final int common_ic_googleplayservices = 0x7f020015;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020016;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020017;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020018;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020019;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02001a;
        public static final int common_plus_signin_btn_icon_light = 0x7f02001b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02001c;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02001d;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02001e;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02001f;
        public static final int common_plus_signin_btn_text_dark = 0x7f020020;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020021;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020022;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020023;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020024;
        public static final int common_plus_signin_btn_text_light = 0x7f020025;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020026;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020027;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020028;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020029;
        public static final int rate1 = 0x7f020042;
        public static final int rate2 = 0x7f020043;
        public static final int rattingstar = 0x7f020044;
        public static final int weixin = 0x7f02004a;
        public static final int weixin_x = 0x7f02004b;
    }

    public static final class xml {
        public static final int remote_config_defaults = 0x7f050000;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }
}
