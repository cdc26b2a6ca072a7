/*
 * Five integer slot settings, shared by implementing or referencing this interface.
 */
package unnamed;

public interface AdConstants {
    int SLOT_TYPE = 0x9A;
    int SLOT_TIMEOUT = 0x43;
    int SLOT_WIDTH = 0x9C;
    int SLOT_HEIGHT = 0x4B;
    int SLOT_RETRY = 0xCA;
}
