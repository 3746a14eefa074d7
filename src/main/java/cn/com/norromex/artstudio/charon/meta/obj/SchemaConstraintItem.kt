/*
 * Schema constraint member whose owner, unlike on Item, must be non-null.
 */
package cn.com.norromex.artstudio.charon.meta.obj

class SchemaConstraintItem(
	id: String,
	name: String,
	qualifiedName: String,
	metaclass: String,
	comment: String?,
	owner: String,
) : SchemaInterfaceItem(id, name, qualifiedName, metaclass, comment, owner)
