package app.reflect

import O3.T_2
import O3.w0_2
import java.lang.reflect.Type

// Lazily computed value for a callable parameter; id selects which value is computed.
class ReceiverTypeProvider(val parameter: T_2, val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> w0_2.d(parameter.a())
        else -> run {
            val descriptor = parameter.a()
            val callable = parameter.a
            val type: Type?
            if (descriptor is X3.w_2 &&
                w0_2.g(callable.n()) == descriptor &&
                callable.n().X() == 2
            ) {
                // Inherited declarations resolve the receiver type separately. If that fails, this
                // throws instead of returning null.
                type = w0_2.j(callable.n().t_4() as U3.e_2)
                    ?: throw E3.a_2("Cannot determine receiver Java type of inherited declaration: $descriptor", 1)
            } else {
                // Otherwise the type is taken at position parameter.b and may be null.
                type = callable.e().v()[parameter.b] as Type?
            }
            type
        }
    }
}
