package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import java.util.UUID

/**
 * **Identification**: Represents KerML identification declarations:
 * - `«elementId»`
 * - `regularName`
 * - `«elementId» regularName` 
 * - `regularName «elementId»`
 */
class AstIdentification(
  val name: AstName?,
  val shortName: AstName?,
  val elementId: AstName
): AbstractAstNode() {

  /** Creates an identification with a random UUID as element ID */
  constructor() : this(null, null, AstSimpleName(UUID.randomUUID().toString()))

  /** Creates an identification with the given names and a random UUID as element ID */
  constructor(name: AstName?, shortName: AstName? = null) :
    this(name, shortName, AstSimpleName(UUID.randomUUID().toString()))

  /** Get the declaration AstName */
  fun getDeclarationName(): AstName? = name
  
  /** Get the name text (simple name string) */
  fun getNameText(): String? = name?.qualifiedName
  
  /** Get the declaration name text as string */
  fun getDeclarationNameText(): String? = getNameText()
  
  /** Get the short name text as string */ 
  fun getShortNameText(): String? = shortName?.qualifiedName
  
  /** Get the element ID text as string */
  fun getElementIdText(): String = elementId.qualifiedName
  
  /** Convert to AstDeclaration */
  fun toDeclaration(): AstDeclaration = AstDeclaration(
    identification = this,
  )
  
  /**
   * copyTo is called on the class: AstIdentification.copyTo(identification, name, shortName, id).
   */
  companion object {
    // Unlike the secondary constructors, no UUID is generated here: the element ID is used exactly
    // as given. A null name or short name stays null. An empty string still becomes a name.
    fun fromString(
      name: String?,
      shortName: String?,
      elementId: String
    ): AstIdentification = AstIdentification(
      name = name?.let { AstSimpleName(it) },
      shortName = shortName?.let { AstSimpleName(it) },
      elementId = AstSimpleName(elementId)
    )

    /** Copy the identification, keeping its name and short name where none is given */
    fun copyTo(
      identification: AstIdentification,
      name: AstName?,
      shortName: AstName?,
      elementId: AstName
    ): AstIdentification = AstIdentification(
      name = name ?: identification.name,
      shortName = shortName ?: identification.shortName,
      elementId = elementId
    )
  }

  // AstVisitor pattern
  override fun <T> accept(visitor: AstVisitor<T>) = visitor.visitAstIdentification(this)
}
