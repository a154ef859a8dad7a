/*
 * Builds a composable lambda that, when invoked with a content object, pushes a modifier and the
 * current composite key hash onto the node being composed. The modifier goes through
 * androidx.compose.ui.c_2.c and is set through an Updater on content's composer, while the key
 * hash is read from the lambda's own composer argument. The whole update sits inside one
 * replaceable group, and the hash is written only when needed.
 */
package app.layout

import app.node.ComposeUiNode
import app.runtime.Composer
import app.runtime.EncoreActionsItemFactory
import app.runtime.Updater
import app.runtime.currentCompositeKeyHash
import app.runtime.internal.composableLambdaInstance
import app.runtime.isTraceInProgress
import app.runtime.traceEventEnd
import app.runtime.traceEventStart

fun materializerOf(
    modifier: androidx.compose.ui.d_2,
): (EncoreActionsItemFactory, Composer, Int) -> Unit {
    return composableLambdaInstance(-1586257396, true) { content: EncoreActionsItemFactory, m: Composer, changed: Int ->
        val composer = content.composer
        if (isTraceInProgress()) {
            traceEventStart(
                -1586257396,
                changed,
                -1,
                "androidx.compose.ui.layout.materializerOf.<anonymous> (Layout.kt:201)"
            )
        }
        val compositeKeyHash = currentCompositeKeyHash(m, 0)
        val materialized = androidx.compose.ui.c_2.c(m, modifier)
        // This start must stay paired with endReplaceableGroup below; an early return between them
        // would leave the group open.
        composer.startReplaceableGroup(509942095)
        val updater = Updater(composer)
        updater.set(materialized, ComposeUiNode.SetModifier)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Only re-apply the key hash when inserting or when it changed
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }

        composer.endReplaceableGroup()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
