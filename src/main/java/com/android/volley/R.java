package com.android.volley;

public final class R {


    public static final class dimen {

        public static final int photo_crop_stroke_width = 2131230836;

        public static final int photo_crop_width = 2131230837;

        public static final int photo_preview_size = 2131230838;
    }

    public static final class color {
        public static final int photo_crop_dim_color = 2131427387;
        public static final int photo_crop_highlight_color = 2131427388;

        public static final int solid_black = 2131427405;
    }

    public static final class string {

        public static final int auth_failed = 2131165252;

        public static final int generic_error = 2131165265;

        public static final int generic_server_down = 2131165266;

        public static final int generic_server_timeout = 2131165267;

        public static final int no_internet = 2131165278;

        public static final int no_network_connection = 2131165279;

        public static final int parsing_failed = 2131165281;
    }
}
