package com.dortero.cornedbeef;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int coach_mark_hide = 2130771993;
        public static final int coach_mark_overshoot_interpolator = 2130771994;
        public static final int coach_mark_show = 2130771995;

        private anim() {
        }
    }

    public static final class color {
        public static final int bell_teal = 2131099681;
        public static final int transluscent_background = 2131100620;

        private color() {
        }
    }

    public static final class dimen {
        public static final int coach_mark_border_radius;
        public static final int punchhole_coach_mark_gap;
        public static final int punchhole_coach_mark_horizontal_padding;
        public static final int punchhole_coach_mark_vertical_padding;

        static {
            coach_mark_border_radius = 2131165314;
            punchhole_coach_mark_gap = 2131166078;
            punchhole_coach_mark_horizontal_padding = 2131166079;
            punchhole_coach_mark_vertical_padding = 2131166080;
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bubble_coach_mark_bg = 2131230925;
        public static final int highlight_coach_mark_bg = 2131231059;
        public static final int ic_pointy_mark_down = 2131231097;
        public static final int ic_pointy_mark_up = 2131231098;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom_arrow;
        public static final int coach_mark_content;
        public static final int top_arrow;

        static {
            bottom_arrow = 2131296437;
            coach_mark_content = 2131296571;
            top_arrow = 2131297709;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int bubble_coach_mark;
        public static final int highlight_coach_mark;
        public static final int layered_coach_mark;
        public static final int punchhole_coach_mark;

        static {
            bubble_coach_mark = 2131492919;
            highlight_coach_mark = 2131493098;
            layered_coach_mark = 2131493103;
            punchhole_coach_mark = 2131493196;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886111;

        private string() {
        }
    }

    public static final class style {
        public static final int CoachMarkAnimation;

        static {
            CoachMarkAnimation = 2131951916;
        }

        private style() {
        }
    }
}
