/*
 * Defines twenty-nine fixed FieldSpec instances, built once when the class loads, and one getter
 * for each. Every spec gets a set, then a second set or null, then a true, false or null flag; the
 * non-empty sets hold either FirstSpec, which is both a ValidatedSpec and a
 * MandatoryForPurchaseSpec, or SecondSpec, which is only a ValidatedSpec.
 */
package app.spec;

import kotlin.collections.SetsKt;

public abstract class FieldSpecs {
    /**
     * First and second arguments both come from SetsKt.emptySet(), with the third argument true.
     */
    private static final FieldSpec spec1 = new FieldSpec(SetsKt.emptySet(), SetsKt.emptySet(),
            true);
    /**
     * Only the second argument carries FirstSpec here; the first comes from SetsKt.emptySet().
     */
    private static final FieldSpec spec2 = new FieldSpec(SetsKt.emptySet(),
            SetsKt.setOf(FirstSpec.INSTANCE), true);
    /**
     * Same arguments as spec5, spec17, spec19 and spec27, FirstSpec in both sets with a true flag,
     * yet each is its own object, so comparing any two with == gives false.
     */
    private static final FieldSpec spec3 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), SetsKt.setOf(FirstSpec.INSTANCE), true);
    /**
     * Built exactly like spec2 but still a separate instance.
     */
    private static final FieldSpec spec4 = new FieldSpec(SetsKt.emptySet(),
            SetsKt.setOf(FirstSpec.INSTANCE), true);
    private static final FieldSpec spec5 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), SetsKt.setOf(FirstSpec.INSTANCE), true);
    /**
     * Empty first set, null second set and null flag; spec7, spec8, spec10, spec14, spec15,
     * spec16, spec18, spec20 and spec21 repeat this shape.
     */
    private static final FieldSpec spec6 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec7 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec8 = new FieldSpec(SetsKt.emptySet(), null, null);
    /**
     * Together with spec12, the only specs whose set holds SecondSpec, so their members are
     * ValidatedSpec but not MandatoryForPurchaseSpec.
     */
    private static final FieldSpec spec9 = new FieldSpec(
            SetsKt.setOf(SecondSpec.INSTANCE), null, null);
    private static final FieldSpec spec10 = new FieldSpec(SetsKt.emptySet(), null, null);
    /**
     * Same empty-set, empty-set, true shape as spec1, shared also by spec13 and spec22.
     */
    private static final FieldSpec spec11 = new FieldSpec(SetsKt.emptySet(), SetsKt.emptySet(),
            true);
    private static final FieldSpec spec12 = new FieldSpec(
            SetsKt.setOf(SecondSpec.INSTANCE), null, null);
    private static final FieldSpec spec13 = new FieldSpec(SetsKt.emptySet(), SetsKt.emptySet(),
            true);
    private static final FieldSpec spec14 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec15 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec16 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec17 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), SetsKt.setOf(FirstSpec.INSTANCE), true);
    private static final FieldSpec spec18 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec19 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), SetsKt.setOf(FirstSpec.INSTANCE), true);
    private static final FieldSpec spec20 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec21 = new FieldSpec(SetsKt.emptySet(), null, null);
    private static final FieldSpec spec22 = new FieldSpec(SetsKt.emptySet(), SetsKt.emptySet(),
            true);
    /**
     * Empty set, null second set and a false flag, as in spec24, spec25 and spec29; the flag is
     * the only argument that sets this group apart from spec6 and its group.
     */
    private static final FieldSpec spec23 = new FieldSpec(SetsKt.emptySet(), null,
            false);
    private static final FieldSpec spec24 = new FieldSpec(SetsKt.emptySet(), null,
            false);
    private static final FieldSpec spec25 = new FieldSpec(SetsKt.emptySet(), null,
            false);
    /**
     * The only spec with FirstSpec in the first set, a null second set and a false flag; spec28
     * differs from it only in having a null flag.
     */
    private static final FieldSpec spec26 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), null, false);
    private static final FieldSpec spec27 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), SetsKt.setOf(FirstSpec.INSTANCE), true);
    private static final FieldSpec spec28 = new FieldSpec(
            SetsKt.setOf(FirstSpec.INSTANCE), null, null);
    private static final FieldSpec spec29 = new FieldSpec(SetsKt.emptySet(), null,
            false);

    /**
     * Each getter returns the same static instance on every call, so all callers share one object;
     * the getters are listed in no numeric order.
     */
    public static final FieldSpec getSpec19() { return spec19; }
    public static final FieldSpec getSpec20() { return spec20; }
    public static final FieldSpec getSpec18() { return spec18; }
    public static final FieldSpec getSpec12() { return spec12; }
    public static final FieldSpec getSpec9() { return spec9; }
    public static final FieldSpec getSpec25() { return spec25; }
    public static final FieldSpec getSpec15() { return spec15; }
    public static final FieldSpec getSpec14() { return spec14; }
    public static final FieldSpec getSpec17() { return spec17; }
    public static final FieldSpec getSpec2() { return spec2; }
    public static final FieldSpec getSpec21() { return spec21; }
    public static final FieldSpec getSpec27() { return spec27; }
    public static final FieldSpec getSpec1() { return spec1; }
    public static final FieldSpec getSpec22() { return spec22; }
    public static final FieldSpec getSpec6() { return spec6; }
    public static final FieldSpec getSpec24() { return spec24; }
    public static final FieldSpec getSpec8() { return spec8; }
    public static final FieldSpec getSpec23() { return spec23; }
    public static final FieldSpec getSpec4() { return spec4; }
    public static final FieldSpec getSpec10() { return spec10; }
    public static final FieldSpec getSpec28() { return spec28; }
    public static final FieldSpec getSpec16() { return spec16; }
    public static final FieldSpec getSpec26() { return spec26; }
    public static final FieldSpec getSpec7() { return spec7; }
    public static final FieldSpec getSpec11() { return spec11; }
    public static final FieldSpec getSpec13() { return spec13; }
    public static final FieldSpec getSpec5() { return spec5; }
    public static final FieldSpec getSpec3() { return spec3; }
    public static final FieldSpec getSpec29() { return spec29; }
}
