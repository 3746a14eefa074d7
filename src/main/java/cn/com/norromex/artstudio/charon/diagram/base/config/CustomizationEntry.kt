/*
 * Holds one customization entry read from JSON, in which each property is bound by Jackson to a
 * PascalCase key. Every property has a default, so a key missing from the input leaves an empty
 * string, false or an empty list instead of null. The computed isValid flag then decides whether
 * the entry has the two fields it needs.
 */
package cn.com.norromex.artstudio.charon.diagram.base.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All sixteen constructor properties take part in equals, hashCode and copy. isValid is declared
 * in the body, so it is left out of them.
 */
data class CustomizationEntry(
    @JsonProperty("SchemaId")
    val schemaId: String = "",
    
    @JsonProperty("Identify")
    val identify: String = "",
    
    @JsonProperty("MetaName")
    val metaName: String = "",
    
    @JsonProperty("Abbreviation")
    val abbreviation: String = "",
    
    @JsonProperty("IsRelationship")
    val isRelationship: Boolean = false,
    
    @JsonProperty("IsAbstract")
    val isAbstract: Boolean = false,
    
    @JsonProperty("Category")
    val category: String = "",
    
    @JsonProperty("AllowedSidebartypes")
    val allowedSidebartypes: List<String> = emptyList(),
    
    @JsonProperty("AllowedCompartmenttypes")
    val allowedCompartmenttypes: List<String> = emptyList(),
    
    @JsonProperty("AllowedMembers")
    val allowedMembers: List<String> = emptyList(),
    
    @JsonProperty("AllowedViews")
    val allowedViews: List<String> = emptyList(),
    
    @JsonProperty("AllowedRelationships")
    val allowedRelationships: List<String> = emptyList(),
    
    @JsonProperty("SupportCompartments")
    val supportCompartments: List<String> = emptyList(),
    
    @JsonProperty("ApplyToSource")
    val applyToSource: List<String> = emptyList(),
    
    @JsonProperty("ApplyToTarget")
    val applyToTarget: List<String> = emptyList(),
    
    @JsonProperty("PossibleOwners")
    val possibleOwners: List<String> = emptyList()
) {
    /**
     * Only schemaId and metaName are checked. A value of only whitespace counts as blank, so " "
     * fails. identify, abbreviation and every list may still be empty on a valid entry.
     */
    val isValid: Boolean
        get() = !schemaId.isBlank() && !metaName.isBlank()
}
