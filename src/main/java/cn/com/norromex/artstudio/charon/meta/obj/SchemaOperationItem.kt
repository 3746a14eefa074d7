/*
 * Declares an operation item that hands its six constructor values unchanged to
 * SchemaInterfaceItem.
 */
package cn.com.norromex.artstudio.charon.meta.obj

class SchemaOperationItem(
    id: String,
    name: String,
    qualifiedName: String,
    metaclass: String,
    comment: String?,
    owner: String
) : SchemaInterfaceItem(id, name, qualifiedName, metaclass, comment, owner) {
}
