standard library package Views {
    private import Parts::*;
    private import Requirements::RequirementCheck;
    abstract rendering def Rendering :> Part {
        abstract rendering subrenderings : Rendering[0..*] :> subparts;
    }
    abstract viewpoint def ViewpointCheck :> RequirementCheck;
    abstract view def View :> Part {
        abstract viewpoint viewpointSatisfactions : ViewpointCheck[0..*];
        abstract view subviews : View[0..*] :> subparts;
        rendering viewRendering : Rendering[0..1];
    }
    abstract rendering renderings : Rendering[0..*] nonunique :> parts;
    abstract viewpoint viewpointChecks : ViewpointCheck[0..*] nonunique;
    abstract view views : View[0..*] nonunique :> parts;
}
