standard library package Metadata {
    private import Items::*;
    private import Metaobjects::Metaobject;
    abstract metadata def MetadataItem :> Item, Metaobject;
    abstract item metadataItems : MetadataItem[0..*] nonunique :> items;
}
