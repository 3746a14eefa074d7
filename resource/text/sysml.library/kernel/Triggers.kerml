standard library package Triggers {
    private import Performances::Evaluation;
    abstract function TriggerWhen specializes Evaluation;
    abstract function TriggerAt specializes Evaluation;
    abstract function TriggerAfter specializes Evaluation;
    abstract function TriggerInvocation specializes Evaluation;
}
