package org.zendevex.artplayer.x86;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0f0042;
        public static final int ijkplayer_dummy = 0x7f0f006b;

        private string() {
        }
    }
}
