package ui.shape;

/**
 * Raw resource ids kept as int constants. They stay valid only while the generated resource table
 * keeps these values.
 */
public abstract class ShapeResIds extends Object {
    public static final int primaryBackgroundRes = 2131231492;
    public static final int selectedBackgroundRes = 2131231562;
}
