package com.ibm.util.getopt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class defines a file name argument.
 */

public class FileData extends StringData {
    /**
     * If this flag is <code>true</code> (this is default) the
     * <code>toFileName</code> method converts file names
     * given with the Unix file separator '/' (slash) to the local file separator.
     */
    public static boolean UnixToWin = true;

    /**
     * Converts a Unix style file name to a local style file name.
     * If <code>UnixToWin</code> is <code>true</code> the
     * character '/' is replaced by java.io.File.separatorChar.
     * @param fileName file name
     * @return converted file name 
     */
    public static String toFileName(String fileName) {
	if (!UnixToWin || File.separatorChar == '/')
	    return fileName;
	return fileName.replace('/', File.separatorChar);
    }

    /**
     * This flag defines that the file must exist. 
     */
    public static final int  EXISTS = 0x1;

    /**
     * This flag defines that the file must not exist. 
     */
    public static final int EXISTSNOT = 0x2;

    /**
     * This flag defines that the file must be readable. 
     */
    public static final int READABLE = 0x4;

    /**
     * This flag defines that the file must be writable. 
     */
    public static final int WRITABLE = 0x8;

    /**
     * This flag defines that the file must be a plain file. 
     */
    public static final int PLAINFILE = 0x10;

    /**
     * This flag defines that the file must be a directory. 
     */
    public static final int DIRECTORY = 0x20;

    /**
     * The file properties passed with the constructor.
     */
    protected int fileProperty;

    protected boolean commandLineFlag;

    /**
     *
     * @return a <code>File</code> instance of the covered file name
     */
    public File getFile() {
	return new File(strValue1);
    }

    public byte[] getFileData() throws IOException {
	if (commandLineFlag && "".compareTo(strValue1)==0) {
	    int blockSize = 2048;
	    int off = 0;
	    int cnt = 0;
	    byte[] buf = new byte[blockSize];
	    byte[] buf2 = null;
	    while ((cnt = System.in.read(buf, off, buf.length - off)) >= 0) {
		off += cnt;
		if (off == buf.length) {
		    buf2 = new byte[buf.length + blockSize];
		    System.arraycopy(buf, 0, buf2, 0, buf.length);
		    buf = buf2;
		}
	    }
	    buf2 = new byte[off];
	    System.arraycopy(buf, 0, buf2, 0, off);
	    return buf2;

	} else {
	    File f = getFile();
	    FileInputStream in = new FileInputStream(f);
	    byte[] b = new byte[(int)f.length()];
	    in.read(b);
	    in.close();
	    return b;
	}
    }

    /**
     * Returns a byte stream.
     * @return If the command line flag is set and the value denotes the
     * standard input, <code>System.in</code> is returned. If there is no
     * value, an empty stream is returned. In all other cases a
     * <code>FileInputStream</code> instance is returned.
     * @exception FileNotFoundException the file could not be opened, for reading.
     */
    public InputStream getInputStream() throws FileNotFoundException {
	if (commandLineFlag) {
	     if ("".compareTo(strValue1)==0)
		 return System.in;
        }
	if (strValue1==null)
	    return new ByteArrayInputStream(new byte[0]);
         
        return new FileInputStream(strValue1);
    }


    /**
     * Returns a byte stream.
     * @return If the command line flag is set and the value denotes the
     * standard output, <code>System.out</code> is returned. In all other
     * cases a <code>FileOutputStream</code> instance is returned.
     * @exception IOException the file could not be opened, for writing.
     */
    public OutputStream getOutputStream() throws IOException {
	if (commandLineFlag && "".compareTo(strValue1)==0)
	    return System.out;
	if (strValue1==null)
	    throw new IOException("");
        return new FileOutputStream(strValue1);
    }


    public static String checkFileProps(File f,  int fileProperty) {
        String msg = null;
	msg = "";
	if (msg==null
	    || (fileProperty&EXISTS) == 0 || f.exists()) {
	    msg = "";
	    if (msg==null
		|| (fileProperty&EXISTSNOT)==0 || !f.exists()) {
		msg = "";
		if (msg==null
		    || (fileProperty&READABLE)==0 || f.canRead()) {
		    msg = "";
		    if (msg==null
			|| (fileProperty&WRITABLE)==0 || f.canWrite()) {
			msg = "";
			if (msg==null
			    || (fileProperty&PLAINFILE)==0 || !f.exists()
			    || f.isFile()) {
			    msg = "";
			    if (msg==null
				|| (fileProperty&DIRECTORY)==0 || !f.exists()
				|| f.isDirectory())
				return null;
			}
		    }
		}
	    }
	}
        
        return GetOpt.option.format(msg);
    }

    public int parse(Vector argv, int cur) throws GetOptException {
	super.parse(argv, cur);
	if (commandLineFlag && "".compareTo(strValue1)==0)
	    return cur+1;

	File f = new File(strValue1);
	String fileNotFound = checkFileProps(f, fileProperty);
        if (fileNotFound != null) {
	    throw new GetOptException(GetOpt.option.format("",
							   getMnemo(),
							   fileNotFound,
							   f.toString()));
        }
        return cur+1;
    }

    /**
     * Constructor of <code>FileData</code>.
     * @param fileName the default name of the file
     * @param mnemo the option name, or null
     * @param description A description of the option, or null
     * @param commandLineFlag if set, a special value denotes the standard streams
     * @param fileProperty Logical OR of file properties (<code>EXISTS</code>,
     * <code>EXISTSNOT</code>,
     * <code>READABLE</code> <code>WRITABLE</code>, <code>PLAINFILE</code>, <code>DIRECTORY</code>)
     */
    public FileData(String fileName, String mnemo, 
		    String description, 
		    boolean commandLineFlag, 
		    int fileProperty) {
	super(mnemo, description, (fileName==null? "" : fileName));
	this.commandLineFlag = commandLineFlag;
	this.fileProperty = fileProperty;
    }
}
