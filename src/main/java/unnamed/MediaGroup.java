package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Defines a group of media items.
 */
public class MediaGroup
{

	/**
	 * The, optional, name of this group. Can be null.
	 */
	@Nullable
	public final String name;
	/**
	 * The duration of the group.
	 */
	public final long duration;
	/**
	 * An immutable list of the media items in this group.
	 */
	public final List<MediaItem> items;
	/**
	 * An immutable list of the media extras in this group.
	 */
	public final List<MediaExtra> extras;
	/**
	 * The, optional, footer for this group. Can be null.
	 */
	@Nullable
	public final CacheKey footer;

	/**
	 * Instantiates a new Group with empty media extras and null footer.
	 *
	 * @param name  the optional name
	 * @param duration the duration
	 * @param items    the list of media items
	 */
	public MediaGroup(@Nullable String name, long duration, List<MediaItem> items) {
		this(name, duration, items, Collections.emptyList(), null);
	}

	/**
	 * Instantiates a new Group with null footer.
	 *
	 * @param name  the optional name
	 * @param duration the duration
	 * @param items    the list of media items
	 * @param extras   the list of media extras
	 */
	public MediaGroup(@Nullable String name, long duration, List<MediaItem> items, List<MediaExtra> extras) {
		this(name, duration, items, extras, null);
	}

	/**
	 * Instantiates a new Group.
	 *
	 * @param name  the optional name
	 * @param duration the duration
	 * @param items    the list of media items
	 * @param extras   the list of media extras
	 * @param footer   the optional footer
	 */
	public MediaGroup(@Nullable String name, long duration, List<MediaItem> items, List<MediaExtra> extras, @Nullable CacheKey footer) {
		this.name = name;
		this.duration = duration;
		this.items = Collections.unmodifiableList(items);
		this.extras = Collections.unmodifiableList(extras);
		this.footer = footer;
	}

	/**
	 * Finds the index of the media with the given id
	 *
	 * @param mediaId of the Media to find
	 * @return the index of the media or -1 if none match
	 */
	public int indexOfItemId(int mediaId) {
		int index = 0;
		for(int l = items.size(); index < l; index++) {
			MediaItem media = items.get(index);
			if(media.itemId == mediaId) return index;
		}

		return -1;
	}

}
