/*
 * Checks RegExp wildcard patterns (*, ?, bracket sets with ranges and ^, backslash escapes,
 * matching within a range of a string), both directly and through its main method, and checks
 * FileName.match listing a directory's entries against a pattern.
 */
package com.ibm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileNameTest {

    @Test
    void regExpMainAndWildcardMatch(@TempDir Path dir) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // main writes to System.err, so its output is captured here and restored in finally even
        // if main throws.
        System.setErr(new PrintStream(buf, true));
        try {
            // main prints the pattern without its quotes, then each name marked + or -. c.tx fails
            // because after the dot the pattern needs three characters and "tx" has two.
            RegExp.main(new String[] { "\"*.[tl]?[^a]\"", "a.txt", "b.log", "c.tx" });
        } finally {
            System.setErr(err);
        }
        assertEquals(String.format("Expr *.[tl]?[^a]%n+ a.txt%n+ b.log%n- c.tx%n"), buf.toString());

        for (String name : new String[] { "a.txt", "b.log", "c.txt" }) {
            Files.createFile(dir.resolve(name));
        }
        // Only a.txt passes: b.log has the wrong suffix and c lies outside [a-b].
        String[] found = FileName.match(dir + File.separator, "[a-b]*.txt");
        assertEquals(Arrays.asList("a.txt"), Arrays.asList(found));
    }

    @Test
    void regExpEscapesStarsAndRanges() {
        assertTrue(new RegExp("a\\*b").match("a*b"));
        assertFalse(new RegExp("a\\*b").match("axb"));
        // * may match nothing, so x* matches x alone.
        assertTrue(new RegExp("x*").match("x"));
        assertTrue(new RegExp("*?").match("ab"));
        assertFalse(new RegExp("?").match(""));
        assertTrue(new RegExp("[^0-9x]").match("a"));
        assertFalse(new RegExp("[^0-9x]").match("x"));
        assertTrue(new RegExp("b*").match("abcd", 1, 3));
        assertFalse(new RegExp("*d").match("abcd", 0, 3));
    }
}
