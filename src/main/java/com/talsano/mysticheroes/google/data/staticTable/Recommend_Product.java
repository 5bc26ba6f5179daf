/*
 * Converts the raw CR_Recommend_Product matrix into RecommendProduct rows and serves them by
 * position.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;

public class Recommend_Product {

    public class RecommendProduct {
        public int index;
        public int shopCodeOne;
        public int shopCodeGoogle;
        public int shopCodeApp;
    }

    public int[][] CR_Recommend_Product;

    public ArrayList<RecommendProduct> rows = new ArrayList<>();

    /**
     * Reads columns 0 to 3 of each inner array as index and the three shop codes. The matrix must
     * be set first and each row needs four entries. Every call appends, so a second call
     * duplicates all rows.
     */
    public void settingData() {
        for (int i = 0; i < CR_Recommend_Product.length; i++) {
            RecommendProduct product = new RecommendProduct();
            product.index = CR_Recommend_Product[i][0];
            product.shopCodeOne = CR_Recommend_Product[i][1];
            product.shopCodeGoogle = CR_Recommend_Product[i][2];
            product.shopCodeApp = CR_Recommend_Product[i][3];
            rows.add(product);
        }
    }

    /**
     * Looks up by list position, not by the index field; returns null only when rows is empty, and
     * otherwise an out-of-range position throws IndexOutOfBoundsException.
     */
    public RecommendProduct getProduct(int index) {
        if (rows.size() <= 0) return null;
        return rows.get(index);
    }

    public int getSize() {
        return rows.size();
    }
}
