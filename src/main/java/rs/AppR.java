/*
 * Holds integer handles grouped by resource kind in nested final classes, so code refers to them
 * as AppR.kind.name. Nothing is computed and no state changes, since every field is static final.
 */
package rs;

public class AppR {
    /**
     * Each nested class is only a namespace of compile-time constants, so uses are inlined into
     * the caller's bytecode and a changed value needs its callers recompiled.
     */
    public static final class drawable {
        public static final int icon = 0x7f02002e;
        public static final int icon_6677g = 0x7f02002f;
    }
    public static final class id {
        public static final int adParentLayout = 0x7f0a0011;
        public static final int adContentLayout = 0x7f0a0012;
        public static final int glContentLayout = 0x7f0a000e;
        public static final int game_gl_surfaceview = 0x7f0a0010;
        public static final int game_demo = 0x7f030000;
        public static final int splash_container = 0x7f0a0021;
    }
    public static final class layout {
        public static final int splash = 0x7f030006;
        public static final int splash_layout = 0x7f030007;
    }
    public static final class string {
        public static final int app_name = 0x7f07002c;
        public static final int dlg_exit_title = 0x7f07002e;
        public static final int dlg_ok = 0x7f07002f;
        public static final int dlg_cancel = 0x7f07002d;
        public static final int shortcut_created = 0x7f070031;
        public static final int tip_saved = 0x7f070032;
        public static final int tip_savefailed = 0x7f070033;
        public static final int tip_waiting = 0x7f070034;
    }
}
