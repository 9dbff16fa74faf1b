package com.ibm.util;

/**
 *  Orders two objects: negative, zero or positive as the first sorts
 *  before, with or after the second.
 */
public abstract class Comparator {

    /**
     * Only the sign of the result counts. Swapping the arguments must flip the sign.
     */
    public abstract int compare(Object el1, Object el2);

}
