/*
 * Holds a specification body and its language as an item whose name and qualified name are empty
 * strings and whose comment is null.
 */
package cn.com.norromex.artstudio.charon.meta.obj

class Specification(
    id: String,
    metaclass: String,
    owner: String,
    val language: String,
    val body: String
) : AbstractItem(id, "", "", metaclass, null, owner) {

    companion object {
        /**
         * Forwards every argument by name to the constructor.
         */
        fun create(id: String, metaclass: String, owner: String, language: String, body: String): Specification {
            return Specification(
                id = id,
                metaclass = metaclass,
                owner = owner,
                language = language,
                body = body
            )
        }
    }
}
