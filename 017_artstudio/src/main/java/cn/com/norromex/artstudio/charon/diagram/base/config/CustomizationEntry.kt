package cn.com.norromex.artstudio.charon.diagram.base.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property has a default, so an entry built without some values gets empty strings, empty
 * lists and false instead of nulls.
 */
data class CustomizationEntry(
    @JsonProperty("SchemaId")
    val SchemaId: String = "",
    
    @JsonProperty("Identify")
    val Identify: String = "",
    
    @JsonProperty("MetaName")
    val MetaName: String = "",
    
    @JsonProperty("Abbreviation")
    val Abbreviation: String = "",
    
    @JsonProperty("IsRelationship")
    val IsRelationship: Boolean = false,
    
    @JsonProperty("IsAbstract")
    val IsAbstract: Boolean = false,
    
    @JsonProperty("Category")
    val Category: String = "",
    
    @JsonProperty("AllowedSidebartypes")
    val AllowedSidebartypes: List<String> = emptyList(),
    
    @JsonProperty("AllowedCompartmenttypes")
    val AllowedCompartmenttypes: List<String> = emptyList(),
    
    @JsonProperty("AllowedMembers")
    val AllowedMembers: List<String> = emptyList(),
    
    @JsonProperty("AllowedViews")
    val AllowedViews: List<String> = emptyList(),
    
    @JsonProperty("AllowedRelationships")
    val AllowedRelationships: List<String> = emptyList(),
    
    @JsonProperty("SupportCompartments")
    val SupportCompartments: List<String> = emptyList(),
    
    @JsonProperty("ApplyToSource")
    val ApplyToSource: List<String> = emptyList(),
    
    @JsonProperty("ApplyToTarget")
    val ApplyToTarget: List<String> = emptyList(),
    
    @JsonProperty("PossibleOwners")
    val PossibleOwners: List<String> = emptyList()
) {
    /**
     * Only SchemaId and MetaName are checked. A value of only whitespace counts as blank, so " "
     * fails. Identify, Abbreviation and every list may still be empty on a valid entry.
     */
    val isValid: Boolean
        get() = !SchemaId.isBlank() && !MetaName.isBlank()
}
