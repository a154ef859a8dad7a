/*
 * Decodes any JSON value into its JSON text by wrapping that text in a new primitive before the
 * string serializer reads it.
 */
package model.serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object StringPrimitiveSerializer : JsonTransformingSerializer<String>(String.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // For example, {"a":1} decodes to the text {"a":1}, and the string "x" keeps its quotes.
        return JsonPrimitive(element.toString())
    }
}
