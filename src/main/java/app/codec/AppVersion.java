/*
 * Static version constants: two prefix arrays, version-code and feature-level arrays, and two
 * labels built in the static block.
 */
package app.codec;

public abstract class AppVersion {

    public static final String[] PREFIXES = new String[]{"TNLG2V", "TNLG3V"};

    public static final String[] PREFIXES_ALT = new String[]{"TNLG2V", "TNLG3V"};

    public static final int[] VERSION_CODES;

    public static final int[] VERSION_CODES_ALT;

    public static final int[] FEATURE_LEVELS;

    public static final String VERSION_LABEL;

    public static final String VERSION_LABEL_ALT;

    static {
        // The label parts are joined with dots, so {3, 0, 0} gives 3.0.0, and both VERSION_LABEL
        // and VERSION_LABEL_ALT become TNLG2V3.0.0.
        int[] labelVersion = {3, 0, 0};
        int[] altLabelVersion = {3, 0, 0};
        VERSION_CODES = new int[]{1, 2, 0};
        VERSION_CODES_ALT = new int[]{1, 2, 0};
        FEATURE_LEVELS = new int[]{1, 2, 4};
        String labelNumber = labelVersion[0] + "." + labelVersion[1] + "." + labelVersion[2];
        String altLabelNumber = altLabelVersion[0] + "." + altLabelVersion[1] + "." + altLabelVersion[2];
        VERSION_LABEL = "TNLG2V" + labelNumber;
        VERSION_LABEL_ALT = "TNLG2V" + altLabelNumber;
    }
}
