/*
 * Models a card or assembly as a node in a slot tree. Each node holds an inclusive slot range from
 * startSlot to endSlot, a derived slotWidth, an expansion direction and a parent link. Its
 * children sit in a TreeSet whose comparator is picked from the expansion direction. Children are
 * found either by position in that sorted order (the relative index) or by matching their start
 * slot (the absolute slot). setExpDirection can change the direction only while it is
 * EXP_DIR_NONE, and doing so rebuilds the child set under the new order. printOn dumps a node and
 * its whole subtree, indented by tabs.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

public abstract class AbstractCardInformation implements SortableComponentInterface{
	
	
	public static final byte EXP_DIR_NONE        =  0;
	public static final byte EXP_DIR_INCREASING  =  1;
	public static final byte EXP_DIR_DECREASING  = 16;
	/**
	 * EXP_DIR_BOTH is 17, the sum of the increasing (1) and decreasing (16) values.
	 */
	public static final byte EXP_DIR_BOTH        = 17;
	
	/**
	 * Number of slots covered, kept equal to |startSlot - endSlot| + 1 by calculateWidth whenever
	 * the constructors or setters change a bound.
	 */
	protected byte slotWidth;
	protected byte presentSlot;
	protected byte startSlot;
	protected byte endSlot;
	protected byte expDir;
	
	protected AbstractCardInformation parent;
	/**
	 * Raw TreeSet of child cards; its comparator sets the iteration order that every relative
	 * index in this class counts along.
	 */
	protected TreeSet children;
			
	/**
	 * Stays -1 until setComponentFunction is called.
	 */
	protected byte componentFunction = -1;
	

	/**
	 * Leaves the slot fields at 0 for filling later. Only EXP_DIR_DECREASING selects the
	 * descending comparator; every other value, including EXP_DIR_NONE and EXP_DIR_BOTH, sorts
	 * ascending.
	 */
	protected AbstractCardInformation( byte _expDir ){
		expDir = _expDir;
		if ( EXP_DIR_DECREASING == expDir )
			children = new TreeSet( ComponentSorterDescending.instance );
		else
			children = new TreeSet( ComponentSorterAscending.instance );			
		debugLabel = DBG_STR_CARD_TYPE;
	}
	
	
	public AbstractCardInformation( byte _startSlot, byte _endSlot ){
		this(_startSlot, _endSlot, true);
	}

	
	public AbstractCardInformation( byte _startSlot, byte _endSlot, boolean _bAbsolute ){
		startSlot   = _startSlot;
		endSlot     = _endSlot;
		
		expDir      = EXP_DIR_INCREASING;
		debugLabel = DBG_STR_CARD_TYPE;
		children = new TreeSet( ComponentSorterAscending.instance ); 
		calculateWidth();
	}

	
	public AbstractCardInformation( byte _presentSlot, byte _startSlot, byte _endSlot ){
	    this(_presentSlot, _startSlot, _endSlot, true);
	}

	
	public AbstractCardInformation( byte _presentSlot, byte _startSlot, byte _endSlot, boolean _bAbsolute ){
		presentSlot = _presentSlot;
		startSlot   = _startSlot;
		endSlot     = _endSlot;
		
		expDir      = EXP_DIR_INCREASING;
		debugLabel = DBG_STR_CARD_TYPE;
		children    = new TreeSet( ComponentSorterAscending.instance );
		calculateWidth();
	}

	
	/**
	 * Takes effect only while the current direction is EXP_DIR_NONE; otherwise a warning is logged
	 * and neither the direction nor the child order changes.
	 */
	protected void setExpDirection( byte _expDir ){
		if ( EXP_DIR_NONE == expDir ){
			if ( ASMLog.getVerboseEnabled() ){
				StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
				sb.append( "AbstractCardInformation.setExpDir(" );
				sb.append( _expDir );
				sb.append( ") setting new value." );
				ASMLog.verbose.println( sb );
			}
			expDir = _expDir;
			// re-sort the existing children according to the new direction
			Iterator childIter = children.iterator();
			if ( EXP_DIR_DECREASING == expDir )
				children = new TreeSet( ComponentSorterDescending.instance );
			else
				children = new TreeSet( ComponentSorterAscending.instance );
			// The iterator still walks the old set, because the field now points at the new empty
			// one, so every child is copied across and ordered by the new comparator.
			while ( childIter.hasNext() )
				children.add( childIter.next() );
		}
		else {
			if ( ASMLog.getWarningEnabled() ){
				StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
				sb.append( "AbstractCardInformation.setExpDir(" );
				sb.append( _expDir );
				sb.append( ") already have value, not handling a change." );
				ASMLog.warning.println( sb );
			}
		}
	}

	
	
	abstract byte getMaxChildren();
	
	
	
	public AbstractCardInformation getParent(){
		return parent;
	}
	
	
	/**
	 * Returns a shallow copy, so callers can add or remove entries without touching this node's
	 * set, though the child objects themselves are shared.
	 */
	public Collection getChildren(){
		return (Collection)children.clone();
	}
	
	
	/**
	 * If the comparator ranks the new child equal to an existing one, TreeSet does not add it, yet
	 * its parent is still set to this node.
	 */
	public void addChild( AbstractCardInformation childInfo ){
		children.add( childInfo );
		childInfo.setParent( this );
	}

	
	/**
	 * Counts along the sorted order until equals matches, so the result is the zero-based
	 * position; the third child returns 2. A missing child is logged, both nodes are dumped when
	 * verbose logging is on, and DataInvalidException is thrown.
	 */
	public byte getRelativeIndexForChild( AbstractCardInformation child ) throws DataInvalidException{
		Iterator iterator = children.iterator();

		byte i = 0;
		Object tmp = null;
		while ( iterator.hasNext() ){
			tmp = iterator.next();
			if ( tmp.equals( child ) ) return i;
			++i;
		}
		if ( ASMLog.getWarningEnabled() ){
			StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
			sb.append( "AbstractCardInformation.getRelativeIndexForChild() child not found." );
			ASMLog.warning.println( sb );
		}
		if ( ASMLog.getVerboseEnabled() ){
			child.printOn( ASMLog.verbose, "LIB - BC.TOP -- " + "AbstractCardInformation.getRelativeIndexForChild() target child: " );
			printOn( ASMLog.verbose, "LIB - BC.TOP -- " + "AbstractCardInformation.getRelativeIndexForChild() me: " );
		}
		throw( new DataInvalidException( "not my child" ));
	}
	
	
	/**
	 * Returns the child at zero-based position slot: the loop advances slot + 1 times, so slot 0
	 * gives the first child. A slot at or past the child count throws DestinationInvalidException,
	 * and a negative slot skips the loop and returns null.
	 */
	public AbstractCardInformation getInfoRelative( int slot ) throws DestinationInvalidException {

		if ( children.size() <= slot )
			throw( new DestinationInvalidException( "invalid slot" ));

		Iterator iterator = children.iterator();
		int i = 0;
		Object tmp = null;
		while ( i <= slot && iterator.hasNext() ){
			tmp = iterator.next();
			++i;
		}
		return (AbstractCardInformation)tmp;
	}
	
	
	/**
	 * Returns the first child in sorted order whose startSlot equals slot; a child whose range
	 * only covers the slot is not matched.
	 */
	public AbstractCardInformation getInfoAbsolute( int slot ) throws DestinationInvalidException {

		Iterator iterator = children.iterator();
		AbstractCardInformation info = null;
		while ( iterator.hasNext() ){
			if ( ( info = (AbstractCardInformation) iterator.next() ).startSlot == slot )
				return info;
		}
		throw( new DestinationInvalidException( "nothing located in slot" ));
	}

	/**
	 * Uses the same start-slot match as getInfoAbsolute but returns the child's position in sorted
	 * order; if the children iterate with start slots 1, 3 and 5, slot 5 maps to 2.
	 */
	public byte mapAbsoluteSlotToRelativeIndex( byte slot ) throws DestinationInvalidException{

		Iterator iterator = children.iterator();
		AbstractCardInformation	info = null;
		byte i = 0;
		while ( iterator.hasNext() ){
			if ( ( info = (AbstractCardInformation)iterator.next() ).startSlot == slot )
				return i;
			++i;
		}
		throw( new DestinationInvalidException ( "nothing located in slot" ));
	}
	

	public void setParent( AbstractCardInformation _parent ){
		parent = _parent;
	}
	
	
	public final byte getComponentFunction(){
		return componentFunction;
	}


	public final void setComponentFunction( byte _componentFunction ){
		componentFunction = _componentFunction;
	}
	
	
	public final byte getSlotWidth(  ){
		return slotWidth;
	}	
	
	
	public final byte getPresentSlot(  ){
		return presentSlot;
	}


	public final byte getStartSlot(  ){
		return startSlot;
	}


	public final byte getEndSlot(  ){
		return endSlot;
	}


	public final byte getExpDir(  ){
		return expDir;
	}

	/**
	 * Inclusive at both ends: with start 2 and end 4, slots 2, 3 and 4 give true.
	 */
	public boolean spansSlot( int slot ){
		return ( ( startSlot <= slot ) && ( endSlot >= slot ) );
	}

	
	protected void setPresentSlot( byte _presentSlot ){
		presentSlot = _presentSlot;
	}

	protected void setStartSlot( byte _startSlot ){
		startSlot = _startSlot;
		calculateWidth();
	}

	
	protected void setEndSlot( byte _endSlot ){
		endSlot = _endSlot;
		calculateWidth();
	}

	
	/**
	 * Takes the absolute difference plus one, so the width is the same whichever bound is larger:
	 * start 3 and end 1 give 3.
	 */
	protected void calculateWidth(){	
		slotWidth = (byte)( Math.abs( startSlot - endSlot ) + 1 );
	}

	
	/**
	 * The header always goes to the verbose log, not to out, and each element must be an
	 * AbstractCardInformation or the cast fails.
	 */
	public static void printOn(Collection collection, PrintStream out){
		
		ASMLog.verbose.println("LIB - BC.TOP -- " + "AbstractCardInformation.printOn() some one has requested a dump:");
		for(Iterator i = collection.iterator(); i.hasNext(); ){
			((AbstractCardInformation)i.next()).printOn(out, "");
		}
	}

	public static void printOn( AbstractCardInformation targetCard, PrintStream out ){
		targetCard.printOn( out, "" );
	}
	
	
	/**
	 * Prints this node on one line, then recurses into every child with the prefix plus one tab,
	 * so each tree level is indented one tab further.
	 */
	protected void printOn( PrintStream out, String prefix ){
		StringBuffer sb = new StringBuffer( prefix );

		sb.append( getDebugLabel() );
		sb.append( ", comp func = ");
		sb.append( componentFunction );
		sb.append( ", exp dir = " );
		sb.append( getDbgStrForExpDir( expDir ));
		sb.append( ", present slot = ");
		sb.append( presentSlot );
		sb.append( ", start slot = ");
		sb.append( startSlot );
		sb.append( ", end slot = ");
		sb.append( endSlot );
		sb.append( ", width = ");
		sb.append( slotWidth );
		out.println( sb );

		Iterator i = children.iterator();
		sb = new StringBuffer( prefix );
		sb.append( "\t" );
		String str = sb.toString();
		while( i.hasNext() ){
			((AbstractCardInformation)i.next()).printOn( out, str );
		}
	}
	

	
	protected static final String DBG_STR_CARD_TYPE        = "AbstractCardInformaton";
	
	
	/**
	 * Subclasses override this to name their own type in printOn output.
	 */
	protected String getDebugLabel(){
		return DBG_STR_CARD_TYPE;
	}
	
	
	
	protected final String debugLabel;



	/**
	 * Any value other than the four constants yields UNKNOWN.
	 */
	protected static final String getDbgStrForExpDir( byte expDir ){
		String tmp = "UNKNOWN";
		switch ( expDir ){
			case EXP_DIR_NONE:
				tmp = "EXP_DIR_NONE";
				break;
			case EXP_DIR_INCREASING:
				tmp = "EXP_DIR_INCREASING";
				break;
			case EXP_DIR_DECREASING:
				tmp = "EXP_DIR_DECREASING";
				break;
			case EXP_DIR_BOTH:
				tmp = "EXP_DIR_BOTH";
				break;
		}
		return tmp;
	}
}
