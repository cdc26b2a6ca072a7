package unnamed;

public class AdNodeLinks {
    public PhysicsBody header;
    public NodeBody body;
    public AdNodeLinks prev;
    public AdNodeLinks next;

    public AdNodeLinks() {
        this.header = null;
        this.body = null;
        this.prev = null;
        this.next = null;
    }
}
