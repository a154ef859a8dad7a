package ui.privacy;

/**
 * These are assigned in a static block, so they are not compile-time constants, and callers read
 * them at run time.
 */
public abstract class ViewResIds {
    public static final int firstViewRes;
    public static final int secondViewRes;
    public static final int thirdViewRes;
    public static final int fourthViewRes;

    static {
        firstViewRes = 2131493044;
        secondViewRes = 2131493045;
        thirdViewRes = 2131493357;
        fourthViewRes = 2131493358;
    }

}
