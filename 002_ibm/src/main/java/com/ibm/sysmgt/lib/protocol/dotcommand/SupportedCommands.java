package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.tree.AbstractTreeNode;
import com.ibm.util.tree.IsElementChecker;
import com.ibm.util.tree.NodeFinder;
import com.ibm.util.tree.NullTreeNode;
import com.ibm.util.tree.NumberChildrenCounter;
import com.ibm.util.tree.TreeNode;

import java.io.PrintStream;
import java.util.NoSuchElementException;

/**
 * Holds the supported-command table as a tree of byte sequences. Each raw entry is inserted from
 * its second byte on, so commands are looked up by their own bytes.
 */
public class SupportedCommands
{
	protected static byte NUM_ENTRIES_MASK = (byte)0x80;
	protected static byte SEQUENCE_LENGTH_MASK = (byte)0x7F;
	protected AbstractTreeNode root = null;
	
	public static SupportedCommands getSupportedCommands( SPCmdBase comm )
		throws SPException
	{
		SupportedCommands supported = null;
	    // validate throws when the reply fails, so null is not returned.
	    byte[] result = comm.sendCommand( CommandFormatter.format( Commands.SPC_SUPPORTED_COMMANDS ) );
		if( CommandFormatter.validate( result ) )
		{
  			supported = new SupportedCommands( CommandFormatter.getData( result ) );
		}
		return(supported);
	}

	public static SupportedCommands getSupportedCommandsSubset( SupportedCommands commands, byte[] cmd )  
	{
		// An empty subset results when cmd is not in the tree, because whatever node the finder
		// returns is wrapped as the new root.
		AbstractTreeNode node = commands.root.ask( new NodeFinder(cmd) );
		// Only a TreeNode has children to descend into; any other node becomes the subset's root
		// as is.
		if( node instanceof TreeNode )
			node = ((TreeNode)node).getChild();
		SupportedCommands subset = new SupportedCommands(node);
		return(subset);
	}

	public SupportedCommands()  
	{
		root = new NullTreeNode();
	}

	protected SupportedCommands( AbstractTreeNode node )  
	{
		root = node;
	}

	/**
	 * Builds the tree from the raw table. The iterator ends the loop by throwing
	 * NoSuchElementException, so the catch below is the normal exit, not an error path.
	 */
	public SupportedCommands( byte[] rawTable )  
	{
	PrintStream ps = null;
		root = new NullTreeNode();
		RawTableIterator iterator = new RawTableIterator(rawTable);
		byte[] temp = null;
	
		// the iterator signals the end of the table with NoSuchElementException
		try
		{
		while( true )
		{
			temp = iterator.getNextEntry();
			byte entryLength = temp[0];
			// The low seven bits give the entry length; the high bit flags an entry that expands
			// into many.
			entryLength &= 0x7F;

				// With the flag set, the last byte holds a count N, and the entry is inserted N
				// times with that byte set to 1..N. For example, a count of 3 inserts the same
				// prefix ending in 1, 2 and 3.
				if( NUM_ENTRIES_MASK == (temp[0] & NUM_ENTRIES_MASK) )
				{		
				// an entry for which there are many entries beyond the given
				int numEntries = (int)temp[entryLength];
				for( byte i=1; i<=numEntries; i++ )
					{
					// This overwrites the iterator's array in place, so temp must not be reused
					// after the loop.
					temp[entryLength] = i;  
					root = root.insertArray(temp,1);
					}
				}
				else
					root = root.insertArray(temp,1);	
			}
		}
			catch( NoSuchElementException nsee ) {}
	}

	public int getNumberChildEntries( byte[] cmd ) 
		throws CmdUnsupportedException
	{
	return( root.ask(new NumberChildrenCounter(cmd)) );
	}

	public boolean isSupportedCommand( byte[] cmd )  
	{
		return( root.ask( new NodeFinder(cmd) ).representsAnInsertedArray() );
	}
	
	/**
	 * @param cmd an SLIM command, whose length may allow for many subentries of this command element.  
	 *  this routine will increment all values in the subcommand position and check for supporting 
	 *  subcommands of this command
	 * @return boolean whether or not any supported sub commands were found. 
	 */
	public boolean isSupportedSubCommand( byte[] cmd )  
	{
		// Unlike isSupportedCommand, this asks whether any element under cmd exists, not whether
		// cmd itself was inserted.
		return( root.ask( new IsElementChecker(cmd) ) );
	}
}
