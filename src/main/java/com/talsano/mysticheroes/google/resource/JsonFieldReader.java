/*
 * Reads typed values out of Gson JsonObjects by key, turning an absent key into a default: 0 for
 * ints, an empty string for strings, and null for every array reader. The 2D and 3D readers also
 * drop one trailing JSON null at each nesting level before copying, so an inner [1,2,null] reads
 * as {1,2}.
 */
package com.talsano.mysticheroes.google.resource;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonFieldReader
{
    public static int getInt( JsonObject o, String key )
    {
        // JsonObject.get returns Java null only for an absent key; a key present with JSON null
        // yields a JsonNull element that goes on to getAsInt.
        JsonElement e = o.get( key );
        if (e != null)
            return e.getAsInt( );
        else
            return 0;
    }

    public static String getString( JsonObject o, String key )
    {
        JsonElement e = o.get( key );
        if (e != null)
            return e.getAsString( );
        else
            return "";
    }

    public static int[] getIntArray( JsonObject o, String key )
    {
        JsonElement e = o.get( key );
        // Both an absent key and an explicit JSON null return null here; any other non-array value
        // fails the cast with ClassCastException.
        JsonArray array = e == null || e.isJsonNull( ) ? null : ( JsonArray ) e;
        if (array == null)
            return null;
        int[] dst = new int[array.size( )];

        for (int idx = 0, size = array.size( ); idx < size; ++idx) {
            // Each element goes through getAsInt, so a numeric string such as "7" reads as 7.
            dst[idx] = array.get( idx ).getAsInt( );
        }

        return dst;
    }

    public static String[] getStringArray( JsonObject o, String key )
    {
        // Only an absent key returns null here; any present element is cast to JsonArray directly.
        JsonArray array = ( JsonArray ) o.get( key );
        if (array == null)
            return null;
        String[] dst = new String[array.size( )];

        for (int idx = 0, size = array.size( ); idx < size; ++idx) {
            dst[idx] = array.get( idx ).getAsString( );
        }

        return dst;
    }

    public static int[][] getInt2DArray( JsonObject o, String key )
    {
        JsonArray array = ( JsonArray ) o.get( key );
        if (array == null)
            return null;
        int[][] ret;
        int finiteSize = array.size( );
        // Only the last element is checked, and at most one null is dropped: [[1,2,null],[3],null]
        // gives finiteSize 2, the first inner array gives {1,2} and the second {3}.
        if (finiteSize > 0 && array.get( array.size( ) - 1 ).isJsonNull( ))
            finiteSize--;

        ret = new int[finiteSize][];
        // Every kept element must itself be a JsonArray; inner rows keep their own lengths, so the
        // result can be jagged.
        for (int i = 0; i < finiteSize; ++i) {
            JsonArray inner = ( JsonArray ) array.get( i );
            int finiteSubSize = inner.size( );
            if (finiteSubSize > 0 && inner.get( inner.size( ) - 1 ).isJsonNull( ))
                finiteSubSize--;

            ret[i] = new int[finiteSubSize];
            for (int j = 0; j < finiteSubSize; ++j) {
                ret[i][j] = inner.get( j ).getAsInt( );
            }
        }
        return ret;
    }

    public static int[][][] getInt3DArray( JsonObject o, String key )
    {
        JsonArray array = ( JsonArray ) o.get( key );
        if (array == null)
            return null;
        int[][][] ret;
        int finiteSize = array.size( );
        if (finiteSize > 0 && array.get( array.size( ) - 1 ).isJsonNull( ))
            finiteSize--;
        ret = new int[finiteSize][][];
        for (int i = 0; i < finiteSize; ++i) {
            JsonArray inner = ( JsonArray ) array.get( i );
            int finiteSubSize = inner.size( );
            if (finiteSubSize > 0 && inner.get( inner.size( ) - 1 ).isJsonNull( ))
                finiteSubSize--;
            ret[i] = new int[finiteSubSize][];
            for (int j = 0; j < finiteSubSize; ++j) {
                // The same single-trailing-null trim applies at the third level, so
                // [[[1,null]],null] reads as {{{1}}}.
                JsonArray inner2 = ( JsonArray ) inner.get( j );
                int finiteSubSize2 = inner2.size( );
                if (finiteSubSize2 > 0 && inner2.get( inner2.size( ) - 1 ).isJsonNull( ))
                    finiteSubSize2--;

                ret[i][j] = new int[finiteSubSize2];
                for (int k = 0; k < finiteSubSize2; ++k) {
                    ret[i][j][k] = inner2.get( k ).getAsInt( );
                }
            }
        }
        return ret;
    }
}
