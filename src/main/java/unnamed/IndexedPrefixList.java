/*
 * Holds a fixed sequence of item segments, each with a left size and a right size, and answers
 * position queries over them. The constructor walks the items once, filling parallel arrays of
 * segments, uids and running left and right offsets, plus a uid-to-row map. Every accessor then
 * reads these arrays by row, and the index lookups binary-search the offset arrays to map a
 * position back to a row.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class IndexedPrefixList extends IndexedCollectionBase {
    private final int[] leftOffsets;
    private final int[] rightOffsets;
    private final ItemSegment[] items;
    private final Object[] uids;
    private final HashMap<Object, Integer> indexByUid;
    private final int leftTotal;
    private final int rightTotal;

    public IndexedPrefixList(Collection<? extends IndexedItem> pairs, ListOptions options) {
        super(false, options);
        this.indexByUid = new HashMap<>();
        int leftOffset = 0;
        int rightOffset = 0;
        int count = pairs.size();
        this.leftOffsets = new int[count];
        this.rightOffsets = new int[count];
        this.items = new ItemSegment[count];
        this.uids = new Object[count];
        int index = 0;
        for (IndexedItem pair : pairs) {
            this.items[index] = pair.getSegment();
            // Offsets are stored before this item's sizes are added, so each holds the sum of the
            // sizes of earlier items. Left sizes 3, 0 and 2 give left offsets 0, 3 and 3, and a
            // leftTotal of 5.
            this.rightOffsets[index] = rightOffset;
            this.leftOffsets[index] = leftOffset;
            leftOffset += this.items[index].leftSize();
            rightOffset += this.items[index].rightSize();
            this.uids[index] = pair.getUid();
            // A repeated uid keeps the last index, so indexOfUid returns the later row.
            this.indexByUid.put(this.uids[index], Integer.valueOf(index));
            index++;
        }
        this.leftTotal = leftOffset;
        this.rightTotal = rightOffset;
    }

    @Override
    public int leftSize() {
        return this.leftTotal;
    }

    @Override
    public int rightSize() {
        return this.rightTotal;
    }

    @Override
    public Object uidAt(int row) {
        return this.uids[row];
    }

    @Override
    public int indexOfUid(Object uid) {
        Integer idx = this.indexByUid.get(uid);
        return idx == null ? -1 : idx.intValue();
    }

    @Override
    public ItemSegment itemAt(int row) {
        return this.items[row];
    }

    public List<ItemSegment> itemList() {
        // Arrays.asList gives a fixed-size list backed by items, so set on it replaces entries
        // inside this object, and add throws.
        return Arrays.asList(this.items);
    }

    @Override
    public int leftOffsetAt(int row) {
        return this.leftOffsets[row];
    }

    @Override
    public int rightOffsetAt(int row) {
        return this.rightOffsets[row];
    }

    @Override
    public int leftIndexOf(int offset) {
        // Searches the prefix array for offset+1. Zero-size items repeat an offset, as in 0, 3, 3
        // above.
        return AudioMath.binarySearch(this.leftOffsets, offset + 1, false, false);
    }

    @Override
    public int rightIndexOf(int offset) {
        return AudioMath.binarySearch(this.rightOffsets, offset + 1, false, false);
    }
}
