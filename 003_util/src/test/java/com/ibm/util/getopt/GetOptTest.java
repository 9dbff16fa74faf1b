/*
 * Tests the getopt classes by building one specification from positional file arguments and an
 * option set, then parsing command lines, command files and sub-commands against it and checking
 * the usage text. JUnit creates a new instance for each test, so each test starts with fresh
 * holders. Within one test, the same holders are reused across parses. The anonymous exit override
 * returns the message instead of ending the run, so a failed parse hands its error text back to
 * the test.
 */
package com.ibm.util.getopt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetOptTest {

    StringData in = new StringData("in", "input", null);
    FileData out = new FileData("out.txt", "outfile", "output file", false, 0);
    /**
     * Only the first argument is needed. Parsing just "x" succeeds and leaves out at its default
     * out.txt.
     */
    ArgBlock files = new ArgBlock(new ArgEater[] {in, out}, "files", 1, true);
    Option verbose = new Option("--verbose", 'v', "talk", null);
    /**
     * The suffix K multiplies by 1024, so "2K" yields 2 * 1024 = 2048, which lies within 0 to 1 <<
     * 20.
     */
    IntegerData countData = new IntegerData("n", "count", 1, 0, 1 << 20, new String[] {"K"}, new long[] {1024});
    RealData ratioData = new RealData("r", "ratio", 0.5, 0, 1, null, null);
    /**
     * The keywords match a prefix without regard to case, as "SL" selects "slow" below.
     */
    KeywordData modeData = new KeywordData("mode", null, new String[] {"fast", "slow"}, true, true);
    PathData pathData = new PathData("dirs", "a directory", "/tmp:/usr", 0, null);
    AltOpts format = new AltOpts(new Option[] {new Option("--ascii", 'a', null, null),
                                               new Option("--binary", 'b', null, null)}, null, false, false);
    OptionSet opts = new OptionSet(new Option[] {verbose,
        new Option("--count", 'c', null, countData), new Option("--ratio", 'r', null, ratioData),
        new Option("--mode", 'm', null, modeData), new Option("--path", 'p', null, pathData), format}, "options");
    // positional arguments come first: an OptionSet rejects them for a withheld string
    GetOptSpec spec = new GetOptSpec("copy", "copies a file", new ArgEater[] {files, opts}, 20, true) {
        public Object exit(String msg) { return msg; }
    };

    @Test
    void parsesArgumentsOptionsAndCommandFiles(@TempDir Path dir) throws Exception {
        // "-vc2K" bundles -v with -c and its value 2K, and "--rat" is accepted as a prefix of
        // --ratio.
        assertSame(GetOptSpec.OK, spec.parse(new String[] {"a b", "-vc2K", "--rat=0.25", "--mode=SL", "-b", "--path=/x:/y"}));
        assertEquals("a b", in.getString());
        assertTrue(verbose.isSet());
        assertEquals(2048, countData.getInt());
        assertEquals(0.25, ratioData.getReal());
        assertEquals("slow", modeData.getString());
        assertEquals(1, format.getSelectedIndex());
        assertArrayEquals(new File[] {new File("/x"), new File("/y")}, pathData.getPath());
        // The rebuilt line quotes "a b" and uses long option names in the spec's order, not the
        // input's, so --binary comes last.
        assertEquals("\"a b\" --verbose --count 2K --ratio 0.25 --mode slow --path /x:/y --binary", spec.commandLine());

        Path cmds = dir.resolve("cmds");
        Files.writeString(cmds, "in.txt \"to file\"\n-c 0x10");
        // The arguments come from the file named after @. The quotes keep "to file" as one
        // argument, and 0x10 is read as hex 16.
        assertSame(GetOptSpec.OK, spec.parseWithCmdFile(new String[] {"@" + cmds}, verbose));
        assertEquals(new File("to file"), out.getFile());
        assertEquals(16, countData.getInt());
        // Each parse resets the holders. Verbose, set by the previous parse, is false again, and
        // the path is back at its default.
        assertFalse(verbose.isSet());
        assertEquals("/tmp:/usr", pathData.getPathString('\0'));

        KeywordData cmd = new KeywordData("cmd", null, new String[] {"add", "del"}, false, false);
        StringData name = new StringData("name", null, null);
        SubCmds sub = new SubCmds(cmd, new ArgEater[] {new ArgBlock(new ArgEater[] {new StringData("x", null, null)}, "a"),
                                                       new ArgBlock(new ArgEater[] {name}, "d")});
        // "del" is the second keyword, so the second block runs and its StringData takes "joe".
        assertSame(GetOptSpec.OK, new GetOptSpec("db", null, new ArgEater[] {sub}, 20, true).parse(new String[] {"del", "joe"}));
        assertEquals(1, sub.getSelectedCmdIndex());
        assertEquals("joe", name.getString());

        // The short form brackets each option and joins AltOpts choices with |.
        assertTrue(GetOptSpec.usageFor(false, new ArgEater[] {opts}, 20, true).contains(
            "[-v|--verbose] [-c|--count n] [-r|--ratio r] [-m|--mode mode] [-p|--path dirs] [-a|--ascii|-b|--binary]"));
        // The long form puts one option per line, with its description in an aligned column.
        assertTrue(GetOptSpec.usageFor(true, new ArgEater[] {opts}, 20, true).startsWith(
            "-v|--verbose          talk\n-c|--count n          count\n"));

        // a truncated block ends at its "--" marker, which the command line keeps before a non-option
        StringData a = new StringData("a", null, null), b = new StringData("b", null, null), c = new StringData("c", null, null);
        GetOptSpec blk = new GetOptSpec("blk", null, new ArgEater[] {new ArgBlock(new ArgEater[] {a, b}, "ab", 1, true), c}, 20, true) {
            public Object exit(String msg) { return msg; }
        };
        // The "--" ends the block after "x", so "z" goes to c. Reparsing the rebuilt line gives
        // the same result.
        assertSame(GetOptSpec.OK, blk.parse(new String[] {"x", "--", "z"}));
        assertEquals("x -- z", blk.commandLine());
        assertSame(GetOptSpec.OK, blk.parse(ArgEater.splitIntoArgv(blk.commandLine())));
        assertEquals("z", c.getString());
        // an AltOpts with nothing selected takes back its own value
        format.reset();
        assertDoesNotThrow(() -> format.setValue(format.getValue()));
    }

    @Test
    void badValuesAndCommandFilesAreReported(@TempDir Path dir) throws Exception {
        // The error text starts with the value's mnemo "n" and is returned by exit.
        assertTrue(((String)spec.parse(new String[] {"x", "-c", "lots"})).startsWith("n: java.lang.NumberFormatException"));
        Path cmds = dir.resolve("cmds");
        Files.writeString(cmds, "in.txt 'to file");
        // An unclosed quote in the command file throws, rather than going through exit.
        assertThrows(IllegalArgumentException.class, () -> spec.parseWithCmdFile(new String[] {"@" + cmds}, verbose));
    }

    @Test
    void fileDataTakesItsDefaultNameMnemoAndDescription() {
        assertSame(GetOptSpec.OK, spec.parse(new String[] {"x"}));
        assertEquals(new File("out.txt"), out.getFile());
        // The usage line shows the mnemo "outfile" and the description "output file".
        assertEquals("outfile               output file\n", GetOptSpec.usageFor(true, new ArgEater[] {out}, 20, true));
    }
}
