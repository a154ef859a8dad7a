/*
 * Holds one set of button style values, built once in the static initializer. These are two g_2
 * styles for the unselected and selected states, the stripe sizes, a content style of font ids and
 * sizes, and a c_2 group of primary button shapes. getStyle picks one of the two g_2 styles by a
 * flag, and the other getters return the stored values. The primary button shapes are derived from
 * values built earlier in the block, so the order of its steps matters.
 */
package ui.shape;

import Cb.a_2;
import Cb.c_2;
import Cb.d_2;
import Cb.g_2;
import Cb.m_2;

import U0.C_2;

import Z.t_2;
import Z.u_2;

import u0.o0_2;
import u0.q0_2;

public final class ButtonStyles {
    /**
     * INSTANCE is declared before the static block, so it is already assigned when the block calls
     * INSTANCE.getStyle.
     */
    public static final ButtonStyles INSTANCE = new ButtonStyles();
    private static final g_2 unselectedStyle;
    private static final g_2 selectedStyle;
    private static final StripeShapes stripeShapes;
    private static final m_2 contentStyle;
    private static final c_2 primaryButtonShapes;

    private ButtonStyles() {
    }

    public final g_2 getStyle(boolean isSelected) {
        return isSelected ? getSelectedStyle() : getUnselectedStyle();
    }

    public final g_2 getSelectedStyle() {
        return selectedStyle;
    }

    public final g_2 getUnselectedStyle() {
        return unselectedStyle;
    }

    public final c_2 getPrimaryButtonShapes() {
        return primaryButtonShapes;
    }

    public final StripeShapes getStripeShapes() {
        return stripeShapes;
    }

    public final m_2 getContentStyle() {
        return contentStyle;
    }

    static {
        long unselectedContainer = o0_2.b.h();
        long unselectedContent = q0_2.b(863533184);
        long unselectedBorder = q0_2.b(863533184);
        long unselectedSelectedContainer = o0_2.b.a();
        long unselectedSelectedContent = q0_2.c(2566914048L);
        long unselectedPressedContainer = o0_2.b.a();
        long unselectedPressedContent = q0_2.c(2570861635L);
        long unselectedPressedBorder = q0_2.c(2566914048L);
        t_2 unselectedText = u_2.h(q0_2.c(4278221567L), 0L, 0L, 0L, 0L, o0_2.b.h(), o0_2.b.e(), 0L, 0L, 0L, o0_2.b.a(), 0L, 2974, null);
        unselectedStyle = new g_2(unselectedContainer, unselectedContent, unselectedBorder, unselectedSelectedContainer, unselectedSelectedContent, unselectedPressedContainer, unselectedPressedContent, unselectedPressedBorder, unselectedText, null);
        long selectedContainer = o0_2.b.c();
        long selectedContent = q0_2.c(4286085248L);
        long selectedBorder = q0_2.c(4286085248L);
        long selectedSelectedContainer = o0_2.b.h();
        long selectedSelectedContent = q0_2.c(2583691263L);
        long selectedPressedContainer = o0_2.b.h();
        long selectedPressedContent = q0_2.b(1644167167);
        long selectedPressedBorder = o0_2.b.h();
        t_2 selectedText = u_2.d(q0_2.c(4278219988L), 0L, 0L, 0L, 0L, q0_2.c(4281216558L), o0_2.b.e(), 0L, 0L, 0L, o0_2.b.h(), 0L, 2974, null);
        selectedStyle = new g_2(selectedContainer, selectedContent, selectedBorder, selectedSelectedContainer, selectedSelectedContent, selectedPressedContainer, selectedPressedContent, selectedPressedBorder, selectedText, null);
        // Corner radius 6, border width 1 and selected border width 2. The corner radius is reused
        // for the primary button shape below.
        stripeShapes = new StripeShapes(6.0F, 1.0F, 2.0F);
        int typofont = C_2.c.e().v();
        int selectedTypofont = C_2.c.d().v();
        int unselectedTypofont = C_2.c.b().v();
        // The six sizes 9, 12, 13, 14, 16 and 20 go to m_2 in ascending order, after the three
        // font ids and the 1.0 factor.
        long fontSize9 = b1.t_2.i(9);
        long fontSize12 = b1.t_2.i(12);
        long fontSize13 = b1.t_2.i(13);
        long fontSize14 = b1.t_2.i(14);
        long fontSize16 = b1.t_2.i(16);
        long fontSize20 = b1.t_2.i(20);
        contentStyle = new m_2(typofont, selectedTypofont, unselectedTypofont, 1.0F, fontSize9, fontSize12, fontSize13, fontSize14, fontSize16, fontSize20, null, null, null, null, null, null, null, null, 260096, null);
        // This depends on unselectedStyle and selectedStyle being assigned above. If those
        // assignments were moved below, getStyle would return null and g() would throw
        // NullPointerException.
        long unselectedContent_b1 = ButtonStyles.INSTANCE.getStyle(false).g().j();
        long unselectedContainer_b1 = o0_2.b.h();
        long unselectedBorder_b1 = o0_2.b.f();
        a_2 unselected = new a_2(unselectedContent_b1, unselectedContainer_b1, unselectedBorder_b1, null);
        long selectedContent_b1 = ButtonStyles.INSTANCE.getStyle(true).g().j();
        long selectedContainer_b1 = o0_2.b.h();
        long selectedBorder_b1 = o0_2.b.f();
        a_2 selected = new a_2(selectedContent_b1, selectedContainer_b1, selectedBorder_b1, null);
        float cornerRadius_b1 = stripeShapes.getCornerRadius();
        // The shape takes the stripe corner radius, 6.0, and a border stroke width of 0.
        PrimaryButtonShape shape = new PrimaryButtonShape(cornerRadius_b1, 0.0F);
        Integer contentColorId = contentStyle.f();
        long contentSizeSp = contentStyle.n();
        d_2 content = new d_2(contentColorId, contentSizeSp, null);
        // Built last because it combines the unselected, selected, shape and content values made
        // just before.
        primaryButtonShapes = new c_2(unselected, selected, shape, content);
    }
}
