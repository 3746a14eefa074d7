package cn.com.norromex.artstudio.charon.glsp.server.types

import java.util.Optional

/**
 * A failure of a server operation whose message may be shown to the user.
 */
open class GLSPServerException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    companion object {
        private const val serialVersionUID = 1L

        /**
         * The value of the optional, or a GLSPServerException with the given message when it is empty.
         */
        @JvmStatic
        fun <T> getOrThrow(optional: Optional<T>, exceptionMessage: String): T =
            optional.orElseThrow { GLSPServerException(exceptionMessage) }
    }
}
