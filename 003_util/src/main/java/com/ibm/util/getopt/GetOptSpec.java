package com.ibm.util.getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The top-level class of all argument specifications.
 */

public class GetOptSpec {
    public static final Boolean OK = new Boolean(true);

    private String name;                  // the name of the getopt function
    private String strDescription;        // the description of the getopt function

    /**
     * returns the usage text for array of ArgEater objects.
     * 
     * @param flag It is <code>true</code> the long version of the
     * usage text is returned. 
     * @param argEaterOfArrray the arrays of the ArgEater objects
     * @param margin the margin of the output
     * @param alignment of data of option with alignment
     */
    public static String usageFor(boolean flag,
	                          ArgEater[] argEaterOfArrray, int margin, 
                                  boolean alignment) {
        
        PrintContext printContext =
	    new PrintContext(0, margin, alignment);

	if (! flag) {
	    for (int i=0; i<argEaterOfArrray.length; i++) {
                ArgEater argEater = argEaterOfArrray[i];
                argEater.print(printContext);
            }
        } else {
            printContext.type = 1;
	    for (int i=0; i<argEaterOfArrray.length; i++) {
                ArgEater argEater = argEaterOfArrray[i];
                argEater.print(printContext);
            }
	}
	return printContext.buffer.toString();

}

    /**
     * returns the name of the GetOptSpec object.
     * @return The name of the <code>GetOptSpec</code> object. This
     * is usually the name of command which's argument is defined
     * by the <code>GetOptSpec</code> object.
     */
    public String getName() {return this.name; }

    /**
     * returns the description of the GetOptSpec object.
     * @return The description of the <code>GetOptSpec</code> object
     */

    public String getDescription() {return this.strDescription; }

    /**
     * returns the usage text for the <code>GetOptSpec</code>
     * object.
     * 
     * @param flag if it is <code>true</code> the long
     * version of the usage text is returned.
     * @return the usage text
     */
    public String usage(boolean flag) {
        PrintContext printContext = new PrintContext(0, margin, alignment);

        printContext.buffer.append(GetOpt.option.format(""));
        printContext.buffer.append(' ');
        printContext.buffer.append(name);
        printContext.buffer.append(' ');
	for (int i=0; i<argEaterOfArrray.length; i++) {
            ArgEater argEater = argEaterOfArrray[i];
            argEater.print(printContext);
        }
        printContext.buffer.append('\n');
        if (flag) {
            printContext.buffer.append('\n');
            printContext.buffer.append(GetOpt.option.format(""));
            printContext.buffer.append('\n');
            printContext.type = 1;
	    for (int i=0; i<argEaterOfArrray.length; i++) {
                ArgEater argEater = argEaterOfArrray[i];
                argEater.print(printContext);
            }
        } 
        if (strDescription != null) {
            printContext.buffer.append('\n');
            printContext.buffer.append(strDescription);
            printContext.buffer.append('\n');
        }

        return printContext.buffer.toString();
    }

    /**
     * is called for exit in the parse method by
     * error handling.
     * @param msg
     * @return Returns the value <code>OK</code>.
     *
     * The <code>exit</code> method first checks, wether
     * the <code>msg</code> ends with a line feed ('\n').
     * If not the line feed is appended to <code>msg</code>
     * befor printing it onto System.err.
     *
     * If <code>msg</code> is a usage or help message, it is printed
     * as it is and <code>System.exit(0)</code> is called.
     * Otherwise the <code>name</code> is prepended to the message
     * and <code>System.exit(1)</code> is called.
     * If this format is not intended the <code>exit</code> method
     * should be overwritten.
     */
    public Object exit(String msg) {
	int length = msg.length();
	String lf = "";
	if (length > 0 && msg.charAt(length-1) != '\n') {
	    lf = "\n";
	}
	if (msg.startsWith(GetOpt.option.format(""))) {
	    System.err.print(msg+lf);
	    System.exit(0);
	} else {
	    System.err.print(name+""+msg+lf);
	    System.exit(1);
	}
	return OK;
    }

    public static String[] checkCmdFile(String[] args, int minStartPos) 
	throws IOException {
        if (args.length>minStartPos && args[minStartPos].startsWith("")) {
             FileInputStream in = null;
	     try { 
                 File f = new File(args[minStartPos].substring(1));
                 byte[] data = new byte[(int)f.length()];
                 in = new FileInputStream(f);
                 in.read(data);
                 Vector argv = ArgEater.splitIntoArgv(new String(data));
                 String[] args2 = new String[minStartPos+argv.size()];
                 System.arraycopy(args, 0, args2, 0, minStartPos);
                 int cnt = argv.size();
                 for (int i=0; i<cnt; i++)
                     args2[minStartPos++] = (String)argv.elementAt(i);
                 return args2;
	     } finally {
                 try {
		     in.close(); 
		 } catch (Exception ex) {}
	     }
        }
        return args;
    }
    
    /**
     * writes command file to the stream <code>out</code>.
     * @param out The command file is written to <code>out</code>.
     */
    public void writeCmdFile(OutputStream out)
        throws IOException {

    }

    public synchronized
    Object parseWithCmdFile(String[] args, Option cmdOption)
	throws IOException {
        
        int minStartPos = 0;
        if (args.length >0 && option!=null) {
            boolean longopt = false;
            try {
                longopt = args.length > 0 ? 
                    option.matchLongOption(args[0])>=1  : false;
            } catch (GetOptException ex) {}
            if (longopt || args[0].equals(""+option.shortname))
                minStartPos = 1; 
	}
        Object r = parse(checkCmdFile(args, minStartPos));
        if (cmdOption.isSet() && cmdOption.getArgSpec() instanceof FileData)
	    writeCmdFile(((FileData)cmdOption.getArgSpec()).getOutputStream());
        return r; 
    }

    /**
     * parses the <code>args</code> and stores the result in 
     * the <code>ArgEater</code> objects. 
     * @param args the array of arguments
     * @return parse returns <code>OK</code> if the parsing is OK.
     * Otherwise the return value depends on the <code>exit()</code> method.
     *
     * @see #parse(Vector)
     */
    public synchronized 
    Object parse(String[] args) {
	Vector v = new Vector();
	for (int i=0; i<args.length; i++)
	    v.addElement(args[i]);
	return parse(v);
    }

    /**
     * parses the <code>args</code> and stores the result in 
     * the <code>ArgEater</code> objects. 
     * @param args a <code>Vector</code> of <code>String</code> objects.
     * @return see <code>parse(java.lang.String[])</code>
     * @see #parse(String[])
     */
    public synchronized Object parse(Vector args) {

	for (int i=0; i<argEaterOfArrray.length; i++)
	    argEaterOfArrray[i].reset();

	try {
	    if (option==null || args.size()!=1 || option.parse(args, 0)!=1)
		;
	    else {
		String ex = checkConsistency();
		if (ex==null) ;
		else
		    return ex;
	    }
	} catch (GetOptException getOptException) {}

	int pos = 0;
	try {
	    for (int i=0; i<argEaterOfArrray.length; i++) {
		pos = argEaterOfArrray[i].parse(args, pos);
	    }
	    // arguments left over
	    if (pos < args.size())
		return exit(GetOpt.option.format("", args.elementAt(pos)));

	} catch (GetOptHelpException x) {
	    if (x.argEater == null)
		return exit(usage(x.flag));
	    else {
		PrintContext printContext = new PrintContext(0, margin, alignment);

		printContext.buffer.append(GetOpt.option.format(""));
		printContext.buffer.append(' ');
                printContext.buffer.append(name);
                printContext.buffer.append("");

                x.argEater.print(printContext);
		printContext.buffer.append('\n');

                if (x.flag) {
		    printContext.buffer.append('\n');
		    printContext.buffer.append(GetOpt.option.format(""));
		    printContext.buffer.append('\n');
                    printContext.type = 1;

                    x.argEater.print(printContext);
                }

		return exit(printContext.buffer.toString());
	    }
	} catch (GetOptException x) {
	    return exit(x.getMessage());
	}

	if (option != null && option.isSet()) {
	    Object ret = runDialog();
            System.err.println(name + " " + commandLine());
            return ret;
	} else {
	    String ex = checkConsistency();
	    if (ex==null) ;
	    else
		return ex;
            return OK;
	}
    }

    /**
     * is called by parse()
     */
    public Object runDialog() {
        return null;
    }

    /**
     * collects all supplied arguments to a <code>Vector</code> of <code>String</code>s.
     * The command name is not included in the list.  
     * @return a Vector of strings ready to pass to one of the <code>parse</code> methods
     */
    public synchronized Vector getArgv() {
	Vector vstr = new Vector();
	for (int i=0; i<argEaterOfArrray.length; i++) {
            argEaterOfArrray[i].addToArgv(vstr);
        }
	return vstr;
    }

    /**
     * @return the command line
     */
    public String commandLine() {
	Vector v = getArgv();
	return ArgEater.joinArgv(v);
    }

    /**
     * checks the consistency of the arguments; could be redefined by subclasses.
     * @return an error message, or null if the arguments are consistent.
     */
    public synchronized String checkConsistency() {
	return null;
    }

    /**
     * Initializes the specification. If an option but no dialog is
     * given, a <code>GetOptWindow</code> is used as dialog.
     */
    public void init(String name, String description,
			ArgEater[] argEaterOfArrray, 
			int margin, 
			boolean alignment,
		        Option option,
                	GetOptDialog getOptDialog) {
	this.name = name;
	this.strDescription = description;
	this.argEaterOfArrray = argEaterOfArrray;
	this.margin = margin;
	this.alignment = alignment;
	this.option = option;
	this.getOptDialog = getOptDialog;
	if (this.getOptDialog==null && option!=null)
	    this.getOptDialog = new GetOptWindow();
    }
 

    private Option option;
    private GetOptDialog getOptDialog;
    protected ArgEater[] argEaterOfArrray;
    protected int margin;                // the margin of the output
    protected boolean alignment;         // of the data of the option

    /**
     * constructor
     * @param name The name of the GetOpt structure.
     * @param description The description of the GetOpt structure.
     * @param argEaterOfArrray an array of ArgEater objects
     * @param margin The margin at the beginning of the line
     * @param alignment If the data should be aligned, this parameter must
     * be set <code>true</code>.
     */
    public 
    GetOptSpec(String name, String description,
	       ArgEater[] argEaterOfArrray, int margin, 
	       boolean alignment) {
        this(name, description,
             argEaterOfArrray, margin, 
	     alignment, null, null);
    }

    public GetOptSpec() {}

    public GetOptSpec(String name, String description,
		      ArgEater[] argEaterOfArrray, 
		      int margin, 
		      boolean alignment,
		      Option option,
		      GetOptDialog getOptDialog) {
	init(name, description,
	     argEaterOfArrray, 
	     margin, 
	     alignment,
	     option,
	     getOptDialog);
    }

}
