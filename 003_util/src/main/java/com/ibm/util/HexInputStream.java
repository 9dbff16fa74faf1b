package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;

/**
 *  This class implements a InputStream that reads from a specified input
 *  stream and interprets Hex digits on that Stream.
 *  The stream must separate hex digits into groups of 2.  When offset is
 *  set, each line must begin with a label ended by a colon; the label is skipped.
 */

public class HexInputStream extends InputStream {

    protected InputStream instream;
    private int modValue = 0;
    private int hexValue = 0;
    /** offset, when TRUE means each input line starts with an "offset" label ended by a colon; when FALSE without */
    public boolean offset = false;

    public HexInputStream () { instream = System.in; }

    public HexInputStream (InputStream In) { instream = In; }

    @Override
    public int read() throws IOException {
    // Read from the Stream
	int cin;
	if (offset) {
	    if (modValue == 0) {
		readData();
	    }
	}
        while ((cin = instream.read()) >= 0) {
            hexValue <<= 4;
	    if (cin >= '0' && cin <= '9') {
		hexValue += cin-'0';
	    }
	    else if (cin >= 'A' && cin <= 'F') {
		hexValue += cin-'A'+10;
	    }
	    else if (cin >= 'a' && cin <= 'f') {
		hexValue += cin-'a'+10;
	    }
	    else {
		if ((modValue % 2) != 0) {
		    throw( new IOException("Expecting hex digits to appear in pairs") );
		}
		if (cin == '\n' && offset) { readData(); }
		continue;
	    }

	    if ( ( ++modValue ) % 2 == 0) {
		cin = hexValue; hexValue = 0;
		return( cin );
	    }
	}
	return(-1);
    }

    // Skips the offset label at the start of a line, up to and including the colon.
    protected void readData() throws IOException {
	int cin;
	while ((cin = instream.read()) >= 0 && cin != ':') {
	    if ((char)cin == '\n') {
		throw( new IOException("Bad input format - apparently no offset labels") );
	    }
	}
    }

}
