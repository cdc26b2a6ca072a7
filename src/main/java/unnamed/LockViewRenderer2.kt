/*
 * Lets code refer to NormalCellRenderer as LockViewRenderer2; both names denote the same type.
 */
package unnamed

typealias LockViewRenderer2 = NormalCellRenderer
