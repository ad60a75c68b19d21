package miriren.sdk.lock;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int barHeight = 2130968683;
        public static int barRadius = 2130968685;
        public static int progress = 2130969530;

        private attr() {
        }
    }

    public static final class color {
        public static int btn_bg_selector = 2131099693;
        public static int btn_text_color_selector = 2131099694;
        public static int btn_text_color_selector_location = 2131099695;
        public static int white = 2131100432;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_dialog_rounded = 2131230841;
        public static int shape_conner = 2131230951;

        private drawable() {
        }
    }

    public static final class id {
        public static int EnergyStatus = 2131296266;
        public static int NFCQView = 2131296276;
        public static int NFCStatus = 2131296277;
        public static int NFCTitle = 2131296278;
        public static int barEnergy = 2131296379;
        public static int btn_close = 2131296397;
        public static int btn_honor = 2131296398;
        public static int btn_huawei = 2131296399;
        public static int btn_oneplus = 2131296400;
        public static int btn_oppo = 2131296401;
        public static int btn_vivo = 2131296402;
        public static int btn_xiaomi = 2131296403;
        public static int csl_progress = 2131296439;
        public static int csl_title = 2131296440;
        public static int et_brand = 2131296488;
        public static int et_model = 2131296489;
        public static int gradient_progress_bar = 2131296519;
        public static int hsv_model = 2131296532;
        public static int imClose = 2131296539;
        public static int iv_close = 2131296549;
        public static int iv_close2 = 2131296550;
        public static int iv_image = 2131296551;
        public static int iv_lock = 2131296552;
        public static int ll_find = 2131296565;
        public static int ll_model = 2131296566;
        public static int ll_tip = 2131296567;
        public static int lock_view = 2131296569;
        public static int main = 2131296572;
        public static int nfc_location = 2131296642;
        public static int nfc_phone_view = 2131296643;
        public static int photo_view = 2131296683;
        public static int rl_input = 2131296703;
        public static int rv_images = 2131296707;
        public static int rv_nfc = 2131296708;
        public static int signal_label = 2131296740;
        public static int sp_brand = 2131296750;
        public static int sp_model = 2131296751;
        public static int tv_back = 2131296827;
        public static int tv_cancel = 2131296828;
        public static int tv_confirm = 2131296829;
        public static int tv_hint = 2131296830;
        public static int tv_msg = 2131296831;
        public static int tv_msg2 = 2131296832;
        public static int tv_signal_hint = 2131296833;
        public static int tv_title = 2131296834;
        public static int tv_without = 2131296835;
        public static int view_split = 2131296843;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_nfclocation = 2131492892;
        public static int dialog_choose_model = 2131492911;
        public static int dialog_image_preview = 2131492912;
        public static int dialog_unlock_two = 2131492913;
        public static int item_single_image = 2131492920;
        public static int item_title_images = 2131492921;
        public static int layout_dialog_unlocking = 2131492922;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int back = 2131623936;
        public static int close = 2131623937;
        public static int huawei1 = 2131623938;
        public static int huawei2 = 2131623939;
        public static int huawei3 = 2131623940;
        public static int ic_close_black = 2131623941;
        public static int lock = 2131623943;
        public static int oneplus1 = 2131623944;
        public static int oneplus2 = 2131623945;
        public static int oppo1 = 2131623946;
        public static int oppo2 = 2131623947;
        public static int rongyao1 = 2131623948;
        public static int rongyao2 = 2131623949;
        public static int rongyao3 = 2131623950;
        public static int rongyao4 = 2131623951;
        public static int vivo1 = 2131623952;
        public static int vivo2 = 2131623953;
        public static int vivo3 = 2131623954;
        public static int vivo4 = 2131623955;
        public static int xiaomi1 = 2131623956;
        public static int xiaomi2 = 2131623957;

        private mipmap() {
        }
    }

    public static final class string {
        public static int already_lock = 2131755035;
        public static int already_unlock = 2131755036;
        public static int app_confirm = 2131755038;
        public static int app_tip = 2131755040;
        public static int back = 2131755043;
        public static int charging_percent = 2131755060;
        public static int check_pwd = 2131755061;
        public static int clear_record = 2131755062;
        public static int config_lock = 2131755064;
        public static int del_user_pwd = 2131755069;
        public static int different_lock_id = 2131755070;
        public static int failed = 2131755077;
        public static int find_better_signal = 2131755081;
        public static int getState = 2131755092;
        public static int get_challenge_code = 2131755093;
        public static int get_fw_ver = 2131755094;
        public static int get_hw_ver = 2131755095;
        public static int get_lock_id = 2131755096;
        public static int get_uid_ver = 2131755097;
        public static int get_ver_failed = 2131755098;
        public static int good_signal = 2131755099;
        public static int hint = 2131755101;
        public static int honor = 2131755102;
        public static int huawei = 2131755103;
        public static int keep_door_in_door_frame = 2131755106;
        public static int location_hint = 2131755107;
        public static int lock = 2131755108;
        public static int lock_failed = 2131755109;
        public static int lock_finish = 2131755110;
        public static int medium_signal = 2131755149;
        public static int near_the_lock = 2131755212;
        public static int new_pwd_type_error = 2131755213;
        public static int nfc_location = 2131755214;
        public static int not_support = 2131755216;
        public static int not_support_close = 2131755217;
        public static int null_fixed_code = 2131755218;
        public static int old_pwd_check_failed = 2131755219;
        public static int oneplus = 2131755220;
        public static int oppo = 2131755221;
        public static int poor_signal = 2131755227;
        public static int pwd_cannot_modify = 2131755229;
        public static int pwd_check_failed = 2131755230;
        public static int pwd_check_success = 2131755231;
        public static int pwd_has_modified = 2131755232;
        public static int pwd_incorrect = 2131755233;
        public static int pwd_modify_failed = 2131755234;
        public static int pwd_modify_success = 2131755235;
        public static int pwd_reset_failed = 2131755236;
        public static int pwd_type_p_check_failed = 2131755237;
        public static int read_lock_config = 2131755238;
        public static int read_record = 2131755239;
        public static int read_record_state = 2131755240;
        public static int recover_failed = 2131755241;
        public static int reset_pwd = 2131755242;
        public static int response_error = 2131755243;
        public static int retry = 2131755244;
        public static int send_response = 2131755249;
        public static int signal_indicate = 2131755252;
        public static int signal_strength = 2131755253;
        public static int stay_still = 2131755255;
        public static int uid_error = 2131755257;
        public static int unbind = 2131755258;
        public static int unlock = 2131755259;
        public static int unlock_failed = 2131755260;
        public static int unlock_finish = 2131755261;
        public static int unlocking = 2131755262;
        public static int vivo = 2131755265;
        public static int wait = 2131755266;
        public static int write_record = 2131755267;
        public static int write_record_failed = 2131755268;
        public static int xiaomi = 2131755269;

        private string() {
        }
    }

    public static final class styleable {
        public static int SignalProgressBar_barHeight = 0;
        public static int SignalProgressBar_barRadius = 1;
        public static int SignalProgressBar_progress = 2;
        public static int[] SignalProgressBar = {2130968683, 2130968685, 2130969530};

        private styleable() {
        }
    }
}
