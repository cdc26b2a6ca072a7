package unnamed;

/** An ad event source (marks listeners of ad events). */
public interface Ad {
}
