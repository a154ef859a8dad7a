package model.serializers

import ie.A_2
import ie.i_2
import ie.j_2

/**
 * Whatever element arrives is replaced by one built from its toString() text.
 */
object StringPrimitiveSerializer : A_2<String>(ee.a_2.z(String.Companion)) {

    override fun f(element: i_2): i_2 {
        return j_2.c(element.toString())
    }
}
