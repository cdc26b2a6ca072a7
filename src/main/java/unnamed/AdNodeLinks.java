/*
 * Doubly linked list node that pairs a jbox2d Body with a Joint; all four references start null.
 */
package unnamed;

public class AdNodeLinks {
    public org.jbox2d.dynamics.Body header;
    public org.jbox2d.dynamics.joints.Joint body;
    public AdNodeLinks prev;
    public AdNodeLinks next;

    public AdNodeLinks() {
        this.header = null;
        this.body = null;
        this.prev = null;
        this.next = null;
    }
}
