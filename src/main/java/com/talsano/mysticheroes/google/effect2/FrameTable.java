/*
 * Gives each effect its own static frame table, and all nineteen tables hold the same two rows:
 * frame 0 drawn with no x or y offset, at 100 percent scale on both axes and 100 percent alpha,
 * then the -99 row that closes the table. Each table is a separate array object, so code that
 * picks a table by letter gets equal data from every one of them.
 */
package com.talsano.mysticheroes.google.effect2;

/**
 * Frame tables for effects, in the row form of GardenMode's tables: frame index, x offset,
 * y offset, x scale, y scale and alpha (percent); the last row has a negative frame index.
 * Each table holds a single full-size frame.
 */
public class FrameTable {

    /**
     * final fixes only the reference: the rows are plain int arrays, so any code can still
     * overwrite an entry, and such a write changes what every later reader of this table sees.
     */
    public final static int[][] frameTableA =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    /**
     * Equal in content to frameTableA but a separate array, so writing a row of one table leaves
     * the other unchanged.
     */
    public final static int[][] frameTableB =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableC =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableD =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableE =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableF =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableG =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableH =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableI =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableJ =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableK =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableL =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableM =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableN =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableO =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableP =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableQ =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    public final static int[][] frameTableR =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };

    /**
     * Its closing row repeats the neutral values 0, 0, 100, 100, 100 after the -99, the same as
     * every other table in this class.
     */
    public final static int[][] frameTableS =
            {
                    {0, 0, 0, 100, 100, 100},
                    {-99, 0, 0, 100, 100, 100}
            };
}
