/*
 * Accepts a file when its name starts with the given prefix; loadJsonByPrefix uses it to find one
 * stored JSON file.
 */
package com.jalravia.sdk.cache;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixFileFilter implements FilenameFilter {
    final String prefix;
    PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
