/*
 * Contract for reading an object back from a Decoder, described by its SerialDescriptor.
 */
package binding;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface Dispatcher
{

    SerialDescriptor source();

    Object resolve(final Decoder name);

}
