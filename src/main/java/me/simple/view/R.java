package me.simple.view;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ngv_extra_strategy = 2130969650;
        public static final int ngv_four_strategy = 2130969651;
        public static final int ngv_itemGap = 2130969652;
        public static final int ngv_maxCount = 2130969653;
        public static final int ngv_single_strategy = 2130969654;
        public static final int ngv_spanCount = 2130969655;
        public static final int ngv_three_strategy = 2130969656;
        public static final int ngv_two_strategy = 2130969657;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ngv_sp_extra = 2131231098;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bili = 2131362003;
        public static final int custom = 2131362188;
        public static final int fill = 2131362383;
        public static final int hide = 2131362454;
        public static final int imageView = 2131362483;
        public static final int show = 2131363264;
        public static final int tvExtra = 2131363518;
        public static final int tvItem = 2131363535;
        public static final int usual = 2131363869;

        private id() {
        }
    }

    public static final class layout {
        public static final int ngv_item_extra = 2131558817;
        public static final int ngv_item_image = 2131558818;
        public static final int ngv_item_in_edit_mode = 2131558819;
        public static final int ngv_item_single = 2131558820;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int NineGridView_ngv_extra_strategy = 0;
        public static final int NineGridView_ngv_four_strategy = 1;
        public static final int NineGridView_ngv_itemGap = 2;
        public static final int NineGridView_ngv_maxCount = 3;
        public static final int NineGridView_ngv_single_strategy = 4;
        public static final int NineGridView_ngv_spanCount = 5;
        public static final int NineGridView_ngv_three_strategy = 6;
        public static final int NineGridView_ngv_two_strategy = 7;
        public static final int[] NineGridView = new int[]{2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};

        private styleable() {
        }
    }
}
