/*
 * Extension properties and functions that place a set of layout coordinates within its root and
 * the window. Root lookup climbs parentCoordinates to the top and, when that top is a
 * NodeCoordinator, follows wrappedBy out to the outermost coordinator. Clipped and visible bounds
 * both start from that root through boundsInInvalidatedBranch, and visible bounds then clamp to
 * the root size and convert to window space. Positions map the local origin through localToRoot or
 * localToWindow.
 */
package app.layout

import app.geometry.Offset
import app.geometry.Rect
import app.node.NodeCoordinator

val LayoutCoordinates.boundsInRoot: Rect
    get() {
        val parent = parentCoordinates
        if (parent != null) {
            // Asks the direct parent first; a null answer, or having no parent, falls through to a
            // rectangle at the origin sized like this node.
            val csnObserver = parent.boundsInInvalidatedBranch(this)
            if (csnObserver != null) return csnObserver
        }
        return Rect(0f, 0f, size.width.toFloat(),
            size.height.toFloat())
    }

val LayoutCoordinates.clippedBoundsInRoot: Rect
    get() {
        return rootCoordinates().boundsInInvalidatedBranch(this)
    }

val LayoutCoordinates.visibleBoundsInRoot: Rect
    get() {
        val rootCoordinates = rootCoordinates()
        val bounds = clippedBoundsInRoot
        val rootWidth = rootCoordinates.size.width.toFloat()
        val rootHeight = rootCoordinates.size.height.toFloat()
        // Each edge is clamped into the root's extent, so bounds (-10, 20, 50, 300) inside a 100
        // by 200 root become (0, 20, 50, 200).
        val left = bounds.left.coerceIn(minimumValue = 0f, maximumValue = rootWidth)
        val top = bounds.top.coerceIn(minimumValue = 0f, maximumValue = rootHeight)
        val right = bounds.right.coerceIn(minimumValue = 0f, maximumValue = rootWidth)
        val bottom = bounds.bottom.coerceIn(minimumValue = 0f, maximumValue = rootHeight)
        // After clamping, zero width or height means nothing is visible, so the window mapping is
        // skipped.
        if (left == right || top == bottom) {
            return Rect.Zero
        }
        val topLeft = rootCoordinates.localToWindow(Offset(left, top))
        val topRight = rootCoordinates.localToWindow(Offset(right, top))
        val bottomRight = rootCoordinates.localToWindow(Offset(right, bottom))
        val bottomLeft = rootCoordinates.localToWindow(Offset(left, bottom))
        // All four corners are mapped and reduced with min and max, so the result is an
        // axis-aligned box with left <= right and top <= bottom whatever the window mapping does
        // to the corner order.
        val minX = minOf(topLeft.x, topRight.x, bottomRight.x, bottomLeft.x)
        val minY = minOf(topLeft.y, topRight.y, bottomRight.y, bottomLeft.y)
        val maxX = maxOf(topLeft.x, topRight.x, bottomRight.x, bottomLeft.x)
        val maxY = maxOf(topLeft.y, topRight.y, bottomRight.y, bottomLeft.y)
        return Rect(minX, minY, maxX, maxY)
    }

/**
 * Walks up to the outermost coordinates and, for node coordinators, on to the outermost
 * wrapping coordinator.
 */
fun LayoutCoordinates.rootCoordinates(): LayoutCoordinates {
    var root = this
    var parent = root.parentCoordinates
    while (parent != null) {
        root = parent
        parent = root.parentCoordinates
    }
    if (root !is NodeCoordinator) return root
    var nodeRoot: NodeCoordinator = root
    var next: NodeCoordinator? = nodeRoot.wrappedBy
    while (next != null) {
        nodeRoot = next
        next = nodeRoot.wrappedBy
    }
    return nodeRoot
}

val LayoutCoordinates.positionInRoot: Offset
    get() = localToRoot(Offset.Zero)

/**
 * Maps the origin of these coordinates into window coordinates.
 */
fun LayoutCoordinates.positionInWindow(): Offset {
    return localToWindow(Offset.Zero)
}
