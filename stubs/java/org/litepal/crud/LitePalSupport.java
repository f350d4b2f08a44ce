// A replacement of LitePal's LitePalSupport for this build.
package org.litepal.crud;

/**
 * Base of the stored models: each non-static, non-transient field of a subclass is a column of
 * the table named after the class, and a field named id mirrors the row id.
 */
public class LitePalSupport {
    /** The row this object was saved to or read from; 0 before that. */
    transient long baseObjId;

    /** Inserts the object, or rewrites its row when it was saved or read before. */
    public boolean save() {
        try {
            LitePalStore.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Writes the fields that do not hold their type's default (null, 0, false) to the row with
     * the given id; returns the number of rows changed.
     */
    public int update(long id) {
        return LitePalStore.update(this, id);
    }
}
