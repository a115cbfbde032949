package nodes;

/** Link of a description: an optional name with its value. */
public class ValueNode {
    public final int kind;
    public final int flags;
    public String name;
    public Object value;
    public ValueNode next;

    public ValueNode(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
