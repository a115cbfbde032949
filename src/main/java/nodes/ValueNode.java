package nodes;

/** Link of a description holding one value (the constructor's two ints select nothing here). */
public class ValueNode {
    public Object value;
    public ValueNode next;

    /**
     * The arguments are not stored; value and next start as null.
     */
    public ValueNode(int kind, int flags) {
    }
}
