standard library package Connections {
    private import Links::Link;
    private import Parts::Part;
    abstract connection def Connection :> Link, Part;
    abstract connection def BinaryConnection :> Connection {
        end source;
        end target;
    }
    abstract connection connections : Connection[0..*] nonunique;
    abstract connection binaryConnections : BinaryConnection[0..*] nonunique :> connections;
}
