package com.ibm.util.getopt;

/* Marker object that stands for a "--" argument
 */
class FakeDashDash {
    public String toString() {
        return "--";
    }
}
