/*
 * Base class that holds every Item field and compares items by value over id, name, qualifiedName,
 * metaclass and owner. The comment is not compared, so two items that differ only in their comment
 * are equal.
 */
package cn.com.norromex.artstudio.charon.meta.obj

abstract class AbstractItem(
	override val id: String,

	override val name: String,

	override val qualifiedName: String,

	override val metaclass: String,

	override val comment: String? = null,

	override val owner: String? = null

) : Item {
	override fun toString(): String {
		return "${this::class.java.simpleName}(id=$id, name='$name', qualifiedName='$qualifiedName', metaclass='$metaclass')"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The runtime classes must match exactly, so a SchemaItem never equals a PackageItem with
		// identical fields.
		if (other?.javaClass != javaClass) return false

		other as AbstractItem

		return this.id == other.id &&
				this.name == other.name &&
				this.owner == other.owner &&
				this.metaclass == other.metaclass &&
				this.qualifiedName == other.qualifiedName
	}

	/**
	 * Hashes the same fields as equals, combining them with multiplier 31; a null owner adds 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + qualifiedName.hashCode()
		result = 31 * result + metaclass.hashCode()
		result = 31 * result + (owner?.hashCode() ?: 0)
		return result
	}
}
