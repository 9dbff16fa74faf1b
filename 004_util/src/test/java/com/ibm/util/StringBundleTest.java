package com.ibm.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringBundleTest {

    /** A bundle as a program ships it: a class named for the bundle, holding its strings. */
    public static class Texts extends StringBundle {
        public Texts() {
            super(new String[] { "first {0}", "second {0} {1}" });
        }
    }

    @Test
    void getStringBundleFormats() {
        StringBundle sb = StringBundle.getStringBundle(Texts.class.getName());
        assertEquals("second a b", sb.format("XY\u0001\u0002default {0}", "a", "b"));
        assertEquals("Hello World", StringBundle.getStringBundle("no.such.Bundle").format("XY\u0001\u0001Hello {0}", "World"));
    }

    @Test
    void keyIndexIsBase127WithDefaultText() {
        StringBundle sb = new Texts();
        assertEquals("past the strings", sb.format("XY\u0002\u0001past the strings"));
        assertThrows(IllegalArgumentException.class, () -> sb.format("XY\u0001"));
    }
}
