/*
 * Declares serializer lookup: registration with a keep-alive config, contextual lookup by class,
 * and polymorphic lookup by class name or by value.
 */
package serialization

import binding.Binder2
import binding.BindingDispatcher
import binding.Dispatcher
import kotlin.reflect.KClass

/**
 * With a private constructor, only code inside this class body can subclass it.
 */
abstract class SerializerRegistry private constructor() {

    abstract fun registerSerializer(keepAliveConfig: KeepAliveConfig)

    abstract fun <T : Any> getContextual(
        context: KClass<T>,
        fromDataSources: List<*> = listOf<Any>()
    ): BindingDispatcher?

    abstract fun <T : Any> findPolymorphicSerializer(baseContext: KClass<T>, className: String): Dispatcher?

    abstract fun <T : Any> getPolymorphicSerializer(baseContext: KClass<T>, value: T): Binder2?
}
