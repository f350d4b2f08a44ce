// A replacement of LitePal's FluentQuery for this build.
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.Arrays;
import java.util.List;

/**
 * A query being built: the where clause with its ? arguments, and an order.
 */
public class FluentQuery {
    private final String where;
    private final String[] args;
    private String order;

    FluentQuery(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** The ORDER BY part, e.g. "isTop desc, createTime desc". */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, where, args, order);
    }
}
