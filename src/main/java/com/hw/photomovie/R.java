package com.hw.photomovie;

public final class R {
    private R() {

    }
    public static final class string {
        public static final int app_name = 0x7f12001e;
        public static final int action_settings = 0x7f12001b;
        public static final int hello_world = 0x7f120073;
        private string() {

        }
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004e;
        public static final int activity_vertical_margin = 0x7f07004f;
        private dimen() {

        }

    }
}
