package com.telterio.arenaofclash;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int app_banner = 2130837504;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int app_icon = 2130968576;
        public static int app_icon_round = 2130968577;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131034117;
    }
}
