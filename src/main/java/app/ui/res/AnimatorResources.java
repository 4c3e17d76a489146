/*
 * Holds named integer identifiers as public static final int constants on an abstract class with
 * no instance members, so callers read them through the class name. Every value has the high half
 * 0x7f02 and a distinct low half, and the fields are declared in ascending value order.
 */
package app.ui.res;

/** Animator resource identifiers. */
public abstract class AnimatorResources {
    /**
     * Literal-initialised static final ints are compile-time constants that javac copies into each
     * referencing class, so callers see a changed value only after they are recompiled.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;

    public static final int design_fab_hide_motion_spec = 0x7f020001;

    public static final int design_fab_show_motion_spec = 0x7f020002;

    /**
     * Values jump here from 0x7f020002 to 0x7f020011, so no id is derived by offset from another.
     * From here to the end, 0x7f020011 through 0x7f020027 gives 23 consecutive ids.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f020011;

    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020012;

    public static final int linear_indeterminate_line2_head_interpolator = 0x7f020013;

    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020014;

    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f020015;

    public static final int m3_btn_state_list_anim = 0x7f020016;

    public static final int m3_card_elevated_state_list_anim = 0x7f020017;

    public static final int m3_card_state_list_anim = 0x7f020018;

    public static final int m3_chip_state_list_anim = 0x7f020019;

    public static final int m3_elevated_chip_state_list_anim = 0x7f02001a;

    public static final int mtrl_btn_state_list_anim = 0x7f02001b;

    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02001c;

    public static final int mtrl_card_state_list_anim = 0x7f02001d;

    public static final int mtrl_chip_state_list_anim = 0x7f02001e;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02001f;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020020;

    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020021;

    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020022;

    public static final int mtrl_extended_fab_state_list_animator = 0x7f020023;

    public static final int mtrl_fab_hide_motion_spec = 0x7f020024;

    public static final int mtrl_fab_show_motion_spec = 0x7f020025;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020026;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020027;
    
}
