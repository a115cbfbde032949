/*
 * toString walks from the node after head to the end of the chain, with ", " between values. An
 * empty chain gives "Name{}".
 */
package format;

import nodes.ValueNode;

/** Builds "Name{value1, value2}" from a chain of nodes appended at tail. */
public class DescriptionBuilder {
    public final String className;
    /**
     * Sentinel whose own value is never printed. tail starts here, so the first appended node
     * links right after it.
     */
    public final ValueNode head = new ValueNode(0, 0);
    public ValueNode tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String sep = "";
        for (ValueNode n = head.next; n != null; n = n.next) {
            sb.append(sep);
            sep = ", ";
            sb.append(n.value);
        }
        return sb.append('}').toString();
    }
}
