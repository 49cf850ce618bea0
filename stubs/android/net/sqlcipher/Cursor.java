// Stand-in for SQLCipher's net.sqlcipher.Cursor: SQLCipher's native library cannot load on this JVM,
// so queries run on android.database.sqlite and their cursor is handed back through this wrapper.
package net.sqlcipher;

/**
 * This is a class here, while SQLCipher's Cursor is an interface.
 */
public class Cursor extends android.database.CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
