package injection;

public abstract class LayoutIds {
    /**
     * Fixed layout resource ids, each valid only for the matching resource table.
     */
    public static final int firstLayoutId = 2131493024;

    public static final int secondLayoutId = 2131493025;

    public static final int thirdLayoutId = 2131493339;

    public static final int fourthLayoutId = 2131493340;
}
