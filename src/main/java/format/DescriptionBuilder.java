package format;

import nodes.ValueNode;

/** Builds "Name{a=1, value}" from a chain of nodes appended at tail. */
public class DescriptionBuilder {
    public final String className;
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
            if (n.name != null) {
                sb.append(n.name).append('=');
            }
            sb.append(n.value);
        }
        return sb.append('}').toString();
    }
}
