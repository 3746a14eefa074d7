standard library package StandardViewDefinitions {
    doc /* The view kinds the diagram server offers. */
    private import Views::View;
    view def GeneralView :> View;
    view def InterconnectionView :> View;
    view def ActionFlowView :> View;
    view def StateTransitionView :> View;
    view def SequenceView :> View;
    view def GeometryView :> View;
    view def GridView :> View;
    view def BrowserView :> View;
}
