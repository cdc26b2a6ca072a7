/*
 * Combines an ad-response provider and an item sink with a non-null list of content items.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ContentSource extends AdResponseProvider, ItemSink {
    @NotNull
    List<ContentItem> getItems();
}
