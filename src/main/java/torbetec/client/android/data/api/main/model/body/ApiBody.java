/*
 * Builds an API request body as a JSONObject whose contents are fixed once, at construction, from
 * a builder. The body holds page and row counts when they are nonzero, plus a columns object that
 * maps each key queued for removal to JSON null. Subclass builders add their own filter and
 * removal setters through a self-typed generic Builder, where self() keeps chained calls returning
 * the subclass type. build() then produces the finished body.
 */
package torbetec.client.android.data.api.main.model.body;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class ApiBody extends JSONObject {

    // Page

    protected static final String PAGE = "page";

    // Rows

    protected static final String ROWS = "rows";

    // Columns and filter conditions

    protected static final String COLUMNS = "columns";

    protected static final String FCOND = "fcond";

    // Other

    protected static final String MONGO_OR = "$or";

    protected static final char FILTER_KEY_SEPARATOR = '.';

    /**
     * Zero means unset, so setPage(0) or setRows(0) omits the key, while a negative value is still
     * written. A JSONException is printed and swallowed, which leaves the body only partly filled.
     */
    protected ApiBody(final Builder<?> builder) {
        try {

            if (builder.mPage != 0) {
                put(PAGE, builder.mPage);
            }

            if (builder.mRows != 0) {
                put(ROWS, builder.mRows);
            }

            // Columns marked for removal, each mapped to null

            final JSONObject columnsObject = new JSONObject();

            // The set drops duplicates, so queuing the same key twice yields one entry. columns is
            // always written, as an empty object when nothing was queued.
            for (final String key : builder.mRemoveSet) {
                columnsObject.put(key, NULL);
            }

            put(COLUMNS, columnsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Builder<?> builder() {

        return new DefaultBuilder();
    }

    public static abstract class Builder<T extends Builder<T>> {

        int mPage;

        int mRows;

        protected Set<String> mRemoveSet = new HashSet<>();

        public ApiBody build() {

            return new ApiBody(this);
        }

        /**
         * Appends each non-empty key followed by the separator, so ("a", null, "b") gives "a.b.",
         * and all-empty input gives "".
         */
        protected String createRemoveKey(final String... keys) {
            final StringBuilder builder = new StringBuilder();

            for (int i = 0; i < keys.length; i++) {

                final String key = keys[i];

                if (!TextUtils.isEmpty(key)) {
                    builder.append(key).append(FILTER_KEY_SEPARATOR);
                }
            }

            return builder.toString();
        }

        protected abstract T self();

        public T setPage(final int page) {

            mPage = page;

            return self();
        }

        public T setRows(final int rows) {

            mRows = rows;

            return self();
        }
    }

    private static class DefaultBuilder extends Builder<DefaultBuilder> {

        @Override
        protected DefaultBuilder self() {

            return this;
        }
    }
}
