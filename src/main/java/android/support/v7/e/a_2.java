/*
 * Holds resource constants with no behaviour. Nested class b pairs static int arrays of attribute
 * ids with int constants that index into them, and a_3 holds plain int dimension resource ids.
 * Every member is a static final field or a nested class, so the only work done here is the static
 * initialisation of the arrays.
 */
package android.support.v7.e;

/**
 * The class is final and contains only static nested classes, so it groups the constants and
 * cannot be extended.
 */
public final class a_2 {
    /**
     * Styleable attribute arrays and the indices of their entries.
     */
    public static final class b {
        /**
         * Each CoordinatorLayout_ index below is a position in this two-entry array. The two
         * constants must stay 0 and 1 for as long as the array keeps its entries in this order.
         */
        public static final int[] CoordinatorLayout = {
                0x7f010111, 0x7f010112
        };

        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Seven entries, matched by the indices 0 to 6 below. For example,
         * CoordinatorLayout_Layout_layout_anchor is 2, which selects the third id in this array.
         * Reordering the array without renumbering the constants would make each index name the
         * wrong attribute.
         */
        public static final int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f010113, 0x7f010114, 0x7f010115, 0x7f010116, 0x7f010117,
                0x7f010118
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        /**
         * Six entries, indexed 0 to 5 by the FontFamily_ constants that follow;
         * fontProviderFetchTimeout at 5 is the last entry.
         */
        public static final int[] FontFamily = {
                0x7f01012b, 0x7f01012c, 0x7f01012d, 0x7f01012e, 0x7f01012f, 0x7f010130
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        /**
         * These indices are declared ahead of the FontFamilyFont array they refer to. They are
         * plain static final ints, so they need nothing from that array. Index 3
         * (FontFamilyFont_fontStyle) points at the first entry on the array's second row.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f,
                0x7f010131, 0x7f010132, 0x7f010133
        };
        /**
         * Indices for the RecyclerView array below, running 0 to 10 across its eleven entries. The
         * four fastScroll drawable indices, 7 to 10, select the last four ids.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f010151, 0x7f010152,
                0x7f010153, 0x7f010154, 0x7f010155, 0x7f010156, 0x7f010157, 0x7f010158,
                0x7f010159
        };
    }

    /**
     * Dimension resource ids.
     */
    public static final class a_3 {
        /**
         * These ids index no array and are used only as opaque identifiers. Their values do not
         * follow name order; for example, notification_content_margin_start is lower than
         * notification_action_icon_size.
         */
        public static final int compat_button_inset_horizontal_material = 2131296348;
        public static final int compat_button_inset_vertical_material = 2131296349;
        public static final int compat_button_padding_horizontal_material = 2131296350;
        public static final int compat_button_padding_vertical_material = 2131296351;
        public static final int compat_control_corner_material = 2131296352;
        public static final int fastscroll_default_thickness = 2131296386;
        public static final int fastscroll_margin = 2131296387;
        public static final int fastscroll_minimum_range = 2131296388;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296396;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296397;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296398;
        public static final int notification_action_icon_size = 2131296401;
        public static final int notification_action_text_size = 2131296402;
        public static final int notification_big_circle_margin = 2131296403;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_large_icon_height = 2131296404;
        public static final int notification_large_icon_width = 2131296405;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_icon_size = 2131296406;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_small_icon_background_padding = 2131296407;
        public static final int notification_small_icon_size_as_large = 2131296408;
        public static final int notification_subtext_size = 2131296409;
        public static final int notification_top_pad = 2131296410;
        public static final int notification_top_pad_large_text = 2131296411;
    }
}
