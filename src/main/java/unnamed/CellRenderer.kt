/*
 * Lets CellRenderer and CellTextRenderer name the same interface.
 */
package unnamed

typealias CellRenderer = CellTextRenderer
