package me.dm7.barcodescanner.zbar;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int shouldScaleToFill = 0x7f04015e;
    }

    public static final class color {
        private color() {}

        public static final int viewfinder_border = 0x7f0600a0;
        public static final int viewfinder_laser = 0x7f0600a1;
        public static final int viewfinder_mask = 0x7f0600a2;
    }

    public static final class integer {
        private integer() {}

        public static final int viewfinder_border_length = 0x7f0a000f;
        public static final int viewfinder_border_width = 0x7f0a0010;
    }

    public static final class styleable {
        private styleable() {}

        public static final int BarcodeScannerView_shouldScaleToFill = 0;

        public static final int[] BarcodeScannerView = {
            0x7f04015e
        };
    }
}
