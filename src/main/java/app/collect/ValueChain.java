/*
 * Wraps each appended value in a ValueLink, hands it to the inherited addLink, and returns the
 * link so the caller keeps a handle to it.
 */
package app.collect;

public class ValueChain extends ChainBase {
    public static class ValueLink extends ChainLink {
        private final Object value;

        ValueLink(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    public ValueLink append(Object value) {
        ValueLink link = new ValueLink(value);
        addLink(link);
        return link;
    }
}
