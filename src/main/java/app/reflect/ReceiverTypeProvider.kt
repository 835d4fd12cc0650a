package app.reflect

import java.lang.reflect.Type
import reflect.DescriptorUtils
import reflect.KParameterImpl
import reflect.ReceiverParameterDescriptor
import reflect.ReflectionInternalError

// Lazily computed value for a callable parameter; id selects which value is computed.
class ReceiverTypeProvider(val parameter: KParameterImpl, val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> DescriptorUtils.getAnnotations(parameter.descriptor)
        else -> run {
            val descriptor = parameter.descriptor
            val callable = parameter.callable
            val type: Type?
            if (descriptor is ReceiverParameterDescriptor &&
                DescriptorUtils.getReceiver(callable.descriptor) == descriptor &&
                callable.descriptor.kind == 2
            ) {
                // Inherited declarations resolve the receiver type separately. If that fails, this
                // throws instead of returning null.
                type = DescriptorUtils.toJavaClass(callable.descriptor.containingDeclaration)
                    ?: throw ReflectionInternalError("Cannot determine receiver Java type of inherited declaration: $descriptor", 1)
            } else {
                // Otherwise the type is taken at position parameter.index and may be null.
                type = callable.caller.parameterTypes[parameter.index]
            }
            type
        }
    }
}
