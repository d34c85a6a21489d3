/*
 * Groups four distinct public int constants under fixed names, which the compiler copies into
 * every caller.
 */
package app.resources;

public final class BoolIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034147;
    public static final int zsdk_isTablet = 2131034157;
}
