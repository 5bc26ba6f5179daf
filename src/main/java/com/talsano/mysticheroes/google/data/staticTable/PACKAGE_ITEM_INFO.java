/*
 * Describes what a package item yields (extraction mode, type, class, count and a grade range) and
 * finds a package by ItemCode.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class PACKAGE_ITEM_INFO {
    public class PackageItemInfo {
        public int ItemType;
        public int ItemCode;
        public int ExtractionMode;
        public int ExtractedType;
        public int ExtractedClass;
        public int ExtractedCount;
        public int ExtractedMinGradeLevel;
        public int ExtractedMaxGradeLevel;
    }

    List<PackageItemInfo> rows = new ArrayList<>();

    /**
     * Matches on ItemCode alone, ignoring ItemType, and returns the first such row or null.
     */
    public PackageItemInfo get(int itemCode) {
        for (PackageItemInfo info : rows) {
            if (info.ItemCode == itemCode) {
                return info;
            }
        }
        return null;
    }
}
