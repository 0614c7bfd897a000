/**
 * Owner of an expression node.
 */
public class Operand {
}
