/*
 * Orders cache files by the timestamp part of names shaped <eventName>---<timestamp>---<sequence>,
 * so a batch can be sorted before it is trimmed.
 */
package com.jalravia.sdk.cache;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    public int compareTimestamps(File f1, File f2) {
        String[] comp1 = f1.getName().split("---");
        String[] comp2 = f2.getName().split("---");

        // A name with no "---" part sorts first when it is the left argument.
        if (comp1.length < 2) {
            return -1;
        } else if (comp2.length < 2) {
            return 1;
        }

        // Timestamps are compared as text, ignoring case; for example "e---100---1" sorts before
        // "e---200---3".
        return comp1[1].compareToIgnoreCase(comp2[1]);
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareTimestamps((File)o1, (File)o2);
    }
}
