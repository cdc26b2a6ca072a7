/*
 * Combines BaseTypeSystemContext and TypeSystemContext2 into one interface, adding no members.
 */
package unnamed

interface ExtendedTypeSystemContext : BaseTypeSystemContext, TypeSystemContext2
