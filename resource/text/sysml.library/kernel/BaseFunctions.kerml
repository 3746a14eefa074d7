standard library package BaseFunctions {
    doc /* Operators that apply to any type; operator expressions are typed by these functions. */
    abstract function '==';
    abstract function '!=';
    abstract function '===';
    abstract function '!==';
    abstract function ',';
    abstract function '#';
    abstract function '[';
    abstract function '@';
    abstract function '@@';
    abstract function 'as';
    abstract function 'all';
    abstract function 'meta';
    abstract function 'istype';
    abstract function 'hastype';
}
