package com.galtatia.carouselrecyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardCornerRadius = 2130968764;
        public static final int cardElevation = 2130968765;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int banner_bg = 2131231014;

        private drawable() {
        }
    }

    public static final class id {
        public static final int imgHolder = 2131362718;
        public static final int recycler_view = 2131363341;

        private id() {
        }
    }

    public static final class layout {
        public static final int banner_layout = 2131558472;
        public static final int banner_recycler_layout = 2131558473;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017235;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CarouselRecyclerView_cardCornerRadius = 0;
        public static final int CarouselRecyclerView_cardElevation = 1;
        public static final int[] CarouselRecyclerView = {2130968764, 2130968765};

        private styleable() {
        }
    }
}
