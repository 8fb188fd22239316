package com.ralrarel.scaan.bindings;

/**
 * Row types for the generic lists bound through RecyclerSetList.
 */
public class RecyclerSetListSupport {

    /**
     * One row; cellType is the index into the layouts array that picks its layout.
     */
    public static class GenericCell {
        public int cellType;
    }
}
