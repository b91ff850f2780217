/*
 * Holds constant arrays of integer attribute ids, each built once in the static initializer when
 * the class loads. Every array lists its ids in ascending order, and many ids recur across arrays,
 * so each array is its own selection rather than a slice of a shared list. Each field gets a new
 * array, even where two hold the same ids. Positions carry meaning: inserting or removing an id
 * shifts every later position in that array.
 */
package unnamed;

// Styleable attribute id arrays.
public final class StyleableAttrs {
    public static final int[] attrsTheme;
    public static final int[] attrsMenuItem;
    public static final int[] attrsSpinner;
    public static final int[] attrsToolbar;
    public static final int[] attrsTabLayout;
    public static final int[] attrsSearchView;
    public static final int[] attrsNavigation;
    public static final int[] attrsProgressBar;
    public static final int[] attrsChipGroup;
    public static final int[] attrsRadio;
    public static final int[] attrsSlider;
    public static final int[] attrsSwitch;
    public static final int[] attrsRating;
    public static final int[] attrsTextView;
    public static final int[] attrsDrawer;
    public static final int[] attrsFab;
    public static final int[] attrsMarquee;
    public static final int[] attrsCheckable;
    public static final int[] attrsKeyboard;
    public static final int[] attrsBanner;
    public static final int[] attrsStyle;
    public static final int[] attrsPanel;
    public static final int[] attrsFlag;
    public static final int[] attrsHint;
    public static final int[] attrsImage;
    public static final int[] attrsGrid;
    public static final int[] attrsLayout;
    public static final int[] attrsCollapsing;
    public static final int[] attrsScroll;
    public static final int[] attrsDivider;
    public static final int[] attrsBorder;
    public static final int[] attrsBadge;
    public static final int[] attrsList;
    public static final int[] attrsPopup;
    public static final int[] attrsPreference;
    public static final int[] attrsBottomSheet;
    public static final int[] attrsCustomTab;
    public static final int[] attrsTabItem;
    public static final int[] attrsDebug;
    public static final int[] attrsStripe;
    public static final int[] attrsColumn;
    public static final int[] attrsMaterial;
    public static final int[] attrsCalendar;
    public static final int[] attrsBottomAppBar;
    public static final int[] attrsSnackbar;
    public static final int[] attrsTimeline;
    public static final int[] attrsPicker;
    public static final int[] attrsMenuCompat;
    public static final int[] attrsRadialMenu;
    public static final int[] attrsTextAppearance;
    public static final int[] attrsUnderline;
    public static final int[] attrsAppBar;
    public static final int[] attrsFormat;
    public static final int[] attrsBorderSet;

    static {
        // Eight ids opening with 16842964, as attrsImage and attrsTabItem also do; 2130969102
        // recurs in seven other arrays.
        int[] values = new int[]{16842964, 16843919, 16844096, 2130969102, 2130969133, 2130969488, 2130969489, 2130970002};
        attrsTheme = values;
        // Two consecutive ids found in no other array.
        values = new int[]{2130969480, 2130969481};
        attrsMenuItem = values;
        // Seven ids, none shared with another array.
        values = new int[]{2130968682, 2130968693, 2130968695, 2130969310, 2130969572, 2130969669, 2130970259};
        attrsSpinner = values;
        // Nine ids; only 2130970221 also appears elsewhere, in attrsSnackbar.
        values = new int[]{16843065, 2130969293, 2130969345, 2130969607, 2130969918, 2130969920, 2130970221, 2130970224, 2130970226};
        attrsToolbar = values;
        // Eleven ids with a run from 2130969148 to 2130969152; its last three also begin
        // attrsPanel.
        values = new int[]{2130968691, 2130969102, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969296, 2130969700, 2130969702, 2130969703};
        attrsTabLayout = values;
        // A single id used nowhere else.
        values = new int[]{2130969366};
        attrsSearchView = values;
        // Eighteen ids; 2130969700, 2130969702, 2130969703 and 2130969706 together form all of
        // attrsPanel, and it ends with the 2130969911 and 2130969914 pair that eight other arrays
        // share.
        values = new int[]{16843039, 16843840, 2130968691, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968711, 2130968712, 2130968713, 2130969228, 2130969700, 2130969702, 2130969703, 2130969706, 2130969911, 2130969914};
        attrsNavigation = values;
        // Thirteen ids; its last five reappear in attrsBottomAppBar, which also fills their gaps
        // at 2130968976 and 2130968979.
        values = new int[]{16843071, 16843072, 2130968793, 2130968794, 2130968795, 2130968798, 2130968799, 2130968801, 2130968974, 2130968975, 2130968977, 2130968978, 2130968980};
        attrsProgressBar = values;
        // Forty-two ids, second only to attrsAppBar in length; its first id, 16842804, also opens
        // attrsPopup, attrsFormat and attrsBorderSet.
        values = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968871, 2130968872, 2130968875, 2130968876, 2130968878, 2130968879, 2130968880, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968893, 2130968894, 2130968895, 2130968897, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130969118, 2130969294, 2130969313, 2130969318, 2130969854, 2130969911, 2130969914, 2130969925, 2130970133, 2130970159};
        attrsChipGroup = values;
        // Seven ids; attrsGrid shares 2130969907 and 2130969947 but starts with 2130968869 instead
        // of 2130968870.
        values = new int[]{2130968870, 2130968889, 2130968890, 2130968891, 2130969907, 2130969945, 2130969947};
        attrsRadio = values;
        // Three ids, none recurring elsewhere.
        values = new int[]{2130969346, 2130969348, 2130969349};
        attrsSlider = values;
        // Two ids, unshared.
        values = new int[]{2130968910, 2130968913};
        attrsSwitch = values;
        // Three ids; 2130969564 alone also forms attrsDebug.
        values = new int[]{2130968911, 2130969564, 2130969908};
        attrsRating = values;
        // Eighteen ids including the run 2130969135 to 2130969141; none recurs in another array.
        values = new int[]{2130968926, 2130968927, 2130968983, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969576, 2130969870, 2130969872, 2130970003, 2130970191, 2130970194, 2130970195, 2130970208};
        attrsTextView = values;
        // Two consecutive ids, unshared.
        values = new int[]{2130969410, 2130969411};
        attrsDrawer = values;
        // Six ids; 2130969102, 2130969294 and 2130969925 also sit in attrsCheckable.
        values = new int[]{2130968925, 2130969102, 2130969142, 2130969294, 2130969925, 2130969939};
        attrsFab = values;
        // Two consecutive ids; the first alone makes up attrsKeyboard.
        values = new int[]{2130968703, 2130968704};
        attrsMarquee = values;
        // Seventeen ids opening with 16842766, as attrsSnackbar and attrsAppBar also do.
        values = new int[]{16842766, 2130968691, 2130968692, 2130968721, 2130969102, 2130969118, 2130969153, 2130969154, 2130969294, 2130969311, 2130969574, 2130969787, 2130969854, 2130969911, 2130969914, 2130969925, 2130970249};
        attrsCheckable = values;
        // One id, the first entry of attrsMarquee.
        values = new int[]{2130968703};
        attrsKeyboard = values;
        // Two ids, unshared.
        values = new int[]{2130969380, 2130969500};
        attrsBanner = values;
        // Three ids, unshared.
        values = new int[]{16843017, 16843264, 2130969217};
        attrsStyle = values;
        // Four ids matching a run inside attrsNavigation; attrsTabLayout holds the first three.
        values = new int[]{2130969700, 2130969702, 2130969703, 2130969706};
        attrsPanel = values;
        // Two ids, unshared.
        values = new int[]{2130969343, 2130969347};
        attrsFlag = values;
        // One id, unshared.
        values = new int[]{16843296};
        attrsHint = values;
        // Twenty-one ids; 16843191 to 16843194 recur as the first four of attrsCollapsing, and the
        // closing 2130970006 and 2130970007 also end attrsScroll and attrsBottomAppBar.
        values = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968691, 2130968692, 2130968994, 2130969102, 2130969312, 2130969314, 2130969315, 2130969316, 2130969319, 2130969321, 2130969854, 2130969911, 2130969914, 2130970006, 2130970007};
        attrsImage = values;
        // Three ids; only 2130968869 is missing from attrsRadio.
        values = new int[]{2130968869, 2130969907, 2130969947};
        attrsGrid = values;
        // Ten ids, with runs 2130969024 to 2130969027 and 2130970289 to 2130970291; none recurs
        // elsewhere.
        values = new int[]{16843277, 2130969024, 2130969025, 2130969026, 2130969027, 2130969663, 2130969817, 2130970289, 2130970290, 2130970291};
        attrsLayout = values;
        // Ten ids; after the four shared with attrsImage, 2130969373, 2130969374 and 2130969386
        // also appear in attrsTabItem.
        values = new int[]{16843191, 16843192, 16843193, 16843194, 2130969364, 2130969373, 2130969374, 2130969381, 2130969382, 2130969386};
        attrsCollapsing = values;
        // Twelve ids; 16843237 is shared with attrsChipGroup and attrsImage.
        values = new int[]{16843237, 2130968797, 2130968871, 2130968873, 2130968874, 2130968875, 2130969854, 2130969911, 2130969914, 2130969998, 2130970006, 2130970007};
        attrsScroll = values;
        // Two ids; attrsBorder has the same values but is a separate array, so changing one leaves
        // the other as it was.
        values = new int[]{2130968789, 2130970252};
        attrsDivider = values;
        // Same contents as attrsDivider; 2130970252 alone also forms attrsPicker.
        values = new int[]{2130968789, 2130970252};
        attrsBorder = values;
        // Just the 2130969911 and 2130969914 pair.
        values = new int[]{2130969911, 2130969914};
        attrsBadge = values;
        // Three ids; its last two also end attrsPopup.
        values = new int[]{16843958, 16844159, 2130969491};
        attrsList = values;
        // Three ids; only the first differs from attrsList.
        values = new int[]{16842804, 16844159, 2130969491};
        attrsPopup = values;
        // Three ids, unshared.
        values = new int[]{2130969656, 2130970011, 2130970193};
        attrsPreference = values;
        // Eleven ids; 2130969362, 2130969368, 2130969369, 2130969386 and 2130969600 also appear in
        // attrsTabItem.
        values = new int[]{2130968691, 2130969102, 2130969362, 2130969368, 2130969369, 2130969372, 2130969384, 2130969385, 2130969386, 2130969399, 2130969600};
        attrsBottomSheet = values;
        // Two ids; 2130969285 also appears in attrsTabItem.
        values = new int[]{2130969285, 2130969601};
        attrsCustomTab = values;
        // Twenty-three ids opening with 16842964 like attrsTheme and attrsImage, and ending with
        // the shared 2130969911 and 2130969914 pair.
        values = new int[]{16842964, 16842973, 16843039, 2130969102, 2130969285, 2130969362, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969383, 2130969386, 2130969600, 2130969911, 2130969914};
        attrsTabItem = values;
        // One id, also in attrsRating.
        values = new int[]{2130969564};
        attrsDebug = values;
        // Two ids, unshared.
        values = new int[]{2130969608, 2130970256};
        attrsStripe = values;
        // One id, unshared.
        values = new int[]{2130969356};
        attrsColumn = values;
        // One id, unshared.
        values = new int[]{2130968710};
        attrsMaterial = values;
        // Ten ids covering 2130968989 to 2130968999 except 2130968994, which attrsImage holds.
        values = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
        attrsCalendar = values;
        // Eleven ids: all of 2130968974 to 2130968980, then 2130969911 and 2130969914, then
        // 2130970006 and 2130970007.
        values = new int[]{2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969911, 2130969914, 2130970006, 2130970007};
        attrsBottomAppBar = values;
        // Twenty-two ids; besides the opening 16842766, only 2130970221, shared with attrsToolbar,
        // recurs elsewhere.
        values = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969282, 2130969283, 2130969395, 2130969398, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970180, 2130970181, 2130970182, 2130970186, 2130970221, 2130970222, 2130970223, 2130970225};
        attrsSnackbar = values;
        // Eight ids; 2130968691, 2130968692 and 2130969102 also appear in both attrsCheckable and
        // attrsImage.
        values = new int[]{16843039, 2130968619, 2130968658, 2130968687, 2130968691, 2130968692, 2130969102, 2130969570};
        attrsTimeline = values;
        // One id, the one attrsDivider and attrsBorder end with.
        values = new int[]{2130970252};
        attrsPicker = values;
        // Three ids; 16843087 also appears in attrsChipGroup and attrsBorderSet.
        values = new int[]{16842754, 16842994, 16843087};
        attrsMenuCompat = values;
        // Twenty-six ids from 2130970040 to 2130970068, skipping 2130970043, 2130970064 and
        // 2130970065; unshared.
        values = new int[]{2130970040, 2130970041, 2130970042, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970066, 2130970067, 2130970068};
        attrsRadialMenu = values;
        // Sixteen ids; 16842901 and 16842904 also appear in attrsChipGroup, and 16842906 in
        // attrsAppBar.
        values = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969203, 2130969214, 2130970075, 2130970143};
        attrsTextAppearance = values;
        // One id, unshared.
        values = new int[]{2130970140};
        attrsUnderline = values;
        // Sixty-five ids, the longest array here, mostly runs of consecutive ids such as
        // 2130968728 to 2130968738.
        values = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969129, 2130969130, 2130969134, 2130969289, 2130969290, 2130969291, 2130969292, 2130969300, 2130969301, 2130969302, 2130969303, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969728, 2130969729, 2130969730, 2130969783, 2130969784, 2130969785, 2130969911, 2130969914, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130970019, 2130970020, 2130970021};
        attrsAppBar = values;
        // Three ids; the last two are consecutive and unshared.
        values = new int[]{16842804, 2130969116, 2130969117};
        attrsFormat = values;
        // Seven ids ending with 2130968691, which six other arrays also hold.
        values = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968691};
        attrsBorderSet = values;
    }

    /** The details page's list: 0 divider colour, 1 divider size. */
    public static final int[] synopsis = yiuo.mobile.tv.R.styleable.SynopsisList;

    /** The season explorer: 0 centred text, 1 drawable size. */
    public static final int[] SeasonExplorerNode = yiuo.mobile.tv.R.styleable.SynopsisSeasonExplorer;

    /** The hero's description: 0 the image's maximum height, 1 its maximum width. */
    public static final int[] contentDescription = yiuo.mobile.tv.R.styleable.SynopsisContentDescription;

    /** The hero's chips: 0 horizontal, 1 vertical spacing. */
    public static final int[] chipsBox = yiuo.mobile.tv.R.styleable.SynopsisChipsBox;

    /** Related contents: 0 card ratio, 1 card height, 2 selected scale, 3 description, 4 list and 5 title margin. */
    public static final int[] RelatedContentsNode = yiuo.mobile.tv.R.styleable.SynopsisRelatedContents;

    /** A content list: 0 divider width, 1 bottom padding. */
    public static final int[] contentList = yiuo.mobile.tv.R.styleable.SynopsisContentList;
}
