/*
 * Contract for writing a source object through an Encoder, with its SerialDescriptor.
 */
package binding;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface Binder2
{
    SerialDescriptor source();

    void bind(Encoder name, Object source);
}
