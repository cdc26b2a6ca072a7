/*
 * Reads a fixed-layout header at fixed byte offsets in the byte order given by the caller. It then
 * serves as a factory for entry, chunk and block readers, which share its data source and byte
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeader extends BinaryFile.Header {
    private final DataSource reader;

    public FileHeader(boolean bigEndian, DataSource reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // A single 8-byte buffer in the header's byte order is reused for every read below.
        ByteBuffer header = ByteBuffer.allocate(8);
        header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.version = reader.readInt(header, 16L);
        this.indexOffset = reader.readLong(header, 32L);
        this.dataOffset = reader.readLong(header, 40L);
        // the fields from 54 on are two bytes wide: keep the first two bytes of each four read
        int halfShift = bigEndian ? 16 : 0;
        this.blockSize = (reader.readInt(header, 54L) >>> halfShift) & 0xFFFF;
        this.chunkSize = (reader.readInt(header, 56L) >>> halfShift) & 0xFFFF;
        this.flags = (reader.readInt(header, 58L) >>> halfShift) & 0xFFFF;
        this.alignment = (reader.readInt(header, 60L) >>> halfShift) & 0xFFFF;
        this.reserved = (reader.readInt(header, 62L) >>> halfShift) & 0xFFFF;
    }

    @Override
    public BinaryFile.Entry openEntry(long offset, int index) throws IOException {
        return new EntryRecord(this.reader, this, offset, index);
    }

    @Override
    public BinaryFile.Chunk openChunk(int offset) throws IOException {
        return new SectionReader(this.reader, this, offset);
    }

    @Override
    public BinaryFile.Block openBlock(long offset) throws IOException {
        return new BlockReader(this.reader, this, offset);
    }
}
