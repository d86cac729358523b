package com.huawei.android.hms.base;

/**
 * Class defining the various constant values associated with HMS.
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131034215;
        public static final int emui_color_gray_10 = 2131034216;
        public static final int emui_color_gray_7 = 2131034217;
        public static final int upsdk_blue_text_007dff = 2131034373;
        public static final int upsdk_category_button_select_pressed = 2131034374;
        public static final int upsdk_color_gray_1 = 2131034375;
        public static final int upsdk_color_gray_10 = 2131034376;
        public static final int upsdk_color_gray_7 = 2131034377;
        public static final int upsdk_white = 2131034378;

        private color() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131427356;
        public static final int hms_download_progress = 2131427414;
        public static final int upsdk_app_dl_progress_dialog = 2131427506;
        public static final int upsdk_ota_update_view = 2131427507;

        private layout() {
        }
    }

    /**
     * Defines the drawable constants that are used in HMS.
     */
    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131165509;
        public static final int upsdk_cancel_bg = 2131165510;
        public static final int upsdk_cancel_normal = 2131165511;
        public static final int upsdk_cancel_pressed_bg = 2131165512;
        public static final int upsdk_third_download_bg = 2131165513;
        public static final int upsdk_update_all_button = 2131165514;

        private drawable() {
        }
    }

    /**
     * Defines the string constants that are used in HMS.
     */
    public static final class string {
        public static final int app_name = 2131689499;
        public static final int hms_abort = 2131689878;
        public static final int hms_abort_message = 2131689879;
        public static final int hms_base_google = 2131689880;
        public static final int hms_base_vmall = 2131689881;
        public static final int hms_bindfaildlg_message = 2131689882;
        public static final int hms_bindfaildlg_title = 2131689883;
        public static final int hms_cancel = 2131689884;
        public static final int hms_check_failure = 2131689885;
        public static final int hms_check_no_update = 2131689886;
        public static final int hms_checking = 2131689887;
        public static final int hms_confirm = 2131689888;
        public static final int hms_download_failure = 2131689889;
        public static final int hms_download_no_space = 2131689890;
        public static final int hms_download_retry = 2131689891;
        public static final int hms_downloading = 2131689892;
        public static final int hms_downloading_loading = 2131689893;
        public static final int hms_downloading_new = 2131689894;
        public static final int hms_gamebox_name = 2131689895;
        public static final int hms_install = 2131689896;
        public static final int hms_install_message = 2131689897;
        public static final int hms_retry = 2131689901;
        public static final int hms_update = 2131689902;
        public static final int hms_update_continue = 2131689903;
        public static final int hms_update_message = 2131689904;
        public static final int hms_update_message_new = 2131689905;
        public static final int hms_update_nettype = 2131689906;
        public static final int hms_update_title = 2131689907;
        public static final int upsdk_app_dl_installing = 2131689980;
        public static final int upsdk_app_download_info_new = 2131689981;
        public static final int upsdk_app_size = 2131689982;
        public static final int upsdk_app_version = 2131689983;
        public static final int upsdk_cancel = 2131689984;
        public static final int upsdk_checking_update_prompt = 2131689985;
        public static final int upsdk_choice_update = 2131689986;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131689987;
        public static final int upsdk_detail = 2131689988;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131689989;
        public static final int upsdk_install = 2131689990;
        public static final int upsdk_no_available_network_prompt_toast = 2131689991;
        public static final int upsdk_ota_app_name = 2131689992;
        public static final int upsdk_ota_cancel = 2131689993;
        public static final int upsdk_ota_force_cancel_new = 2131689994;
        public static final int upsdk_ota_notify_updatebtn = 2131689995;
        public static final int upsdk_ota_title = 2131689996;
        public static final int upsdk_storage_utils = 2131689997;
        public static final int upsdk_store_url = 2131689998;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131689999;
        public static final int upsdk_third_app_dl_install_failed = 2131690000;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131690001;
        public static final int upsdk_update_check_no_new_version = 2131690002;
        public static final int upsdk_updating = 2131690003;

        private string() {
        }
    }

    /**
     * Defines the dimen constants that are used in HMS components layouts
     */
    public static final class dimen {
        public static final int upsdk_margin_l = 2131100096;
        public static final int upsdk_margin_m = 2131100097;
        public static final int upsdk_margin_xs = 2131100098;
        public static final int upsdk_master_body_2 = 2131100099;
        public static final int upsdk_master_subtitle = 2131100100;

        private dimen() {
        }
    }

    /**
     * Defines the style constants that are used in HMS components
     */
    public static final class style {
        public static final int upsdkDlDialog = 2131755764;

        private style() {
        }
    }

    /**
     * Defines the various Id constants that are used in HMS components
     */
    public static final class id {
        public static final int action = 2131230768;
        public static final int allsize_textview = 2131230803;
        public static final int appsize_textview = 2131230808;
        public static final int cancel_bg = 2131230842;
        public static final int cancel_imageview = 2131230844;
        public static final int content_layout = 2131230883;
        public static final int content_textview = 2131230884;
        public static final int divider = 2131230952;
        public static final int download_info_progress = 2131230954;
        public static final int enable_service_text = 2131230967;
        public static final int hms_message_text = 2131231025;
        public static final int hms_progress_bar = 2131231026;
        public static final int hms_progress_text = 2131231027;
        public static final int name_layout = 2131231152;
        public static final int name_textview = 2131231153;
        public static final int scroll_layout = 2131231246;
        public static final int size_layout = 2131231282;
        public static final int third_app_dl_progress_text = 2131231369;
        public static final int third_app_dl_progressbar = 2131231370;
        public static final int third_app_warn_text = 2131231371;
        public static final int version_layout = 2131231413;
        public static final int version_textview = 2131231414;

        private id() {
        }
    }
}
