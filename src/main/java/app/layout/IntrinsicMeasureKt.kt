/*
 * Top-level entry points for the four intrinsic measurements of a layout modifier, each passing
 * its arguments unchanged to the matching MeasuringIntrinsics function and returning that result.
 */
package app.layout

/**
 * Width queries take the available height as their constraint and height queries take the width,
 * for both the min and the max pair.
 */
fun minIntrinsicWidth(
    layoutModifier: LayoutModifier,
    scope: IntrinsicMeasureScope,
    measurable: BindingRegistry,
    height: Int
): Int {
    return MeasuringIntrinsics.minWidth(layoutModifier, scope, measurable,
        height
    )
}

fun minIntrinsicHeight(
    layoutModifier: LayoutModifier,
    scope: IntrinsicMeasureScope,
    measurable: BindingRegistry,
    width: Int
): Int {
    return MeasuringIntrinsics.minHeight(layoutModifier, scope, measurable,
        width
    )
}

fun maxIntrinsicWidth(
    layoutModifier: LayoutModifier,
    scope: IntrinsicMeasureScope,
    measurable: BindingRegistry,
    height: Int
): Int {
    return MeasuringIntrinsics.maxWidth(layoutModifier, scope, measurable,
        height
    )
}

fun maxIntrinsicHeight(
    layoutModifier: LayoutModifier,
    scope: IntrinsicMeasureScope,
    measurable: BindingRegistry,
    width: Int
): Int {
    return MeasuringIntrinsics.maxHeight(layoutModifier, scope, measurable,
        width
    )
}
