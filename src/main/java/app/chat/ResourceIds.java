package app.chat;

public abstract class ResourceIds {
    /**
     * A compile-time constant, so javac inlines the number into every class that reads it.
     */
    public static final int resourceId = 2131952740;
}
