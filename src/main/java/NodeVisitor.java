/**
* <p>This interface should be implemented by any
* object wishing to participate in a visit event.</p>
*/

public interface NodeVisitor {
	public void visit(ExprNode node);
}
