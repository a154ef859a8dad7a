/*
 * Node holding a reassignable layout id that replaces any incoming parent data with itself,
 * exposing it as LayoutIdParentData.
 */
package app.layout

import app.node.ServiceDataConverter
import app.unit.Density

class LayoutIdNode(override var layoutId: Any) : androidx.compose.ui.d_2.c_2(),
    ServiceDataConverter,
    LayoutIdParentData {

    override fun Density.modifyParentData(parentData: Any?): Any? {
        return this@LayoutIdNode
    }

}
