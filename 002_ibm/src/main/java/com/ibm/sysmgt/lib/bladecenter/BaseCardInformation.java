/*
 * A plain card node that reports a limit of eight daughter cards. Its child index is derived from
 * the child's start slot and this card's component function, replacing the base class's sorted
 * position.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.debug.ASMLog;

import java.util.Iterator;

public class BaseCardInformation extends AbstractCardInformation {
	protected static final String DBG_STR_CARD_TYPE        = "BaseCardInformaton";
	
	protected static final byte MAX_PORTS = 4; 
	/**
	 * Two per port, so 2 * 4 = 8, which getMaxChildren returns.
	 */
	protected static final byte MAX_DAUGHTER_CARDS = 2 * MAX_PORTS; 
	

	public BaseCardInformation( byte _startSlot, byte _endSlot ){
		this(_startSlot, _endSlot, true);
	}

	public BaseCardInformation( byte _startSlot, byte _endSlot, boolean _bAbsolute ){
		super( _startSlot, _endSlot, _bAbsolute );
	}

	
	public BaseCardInformation( byte _presentSlot, byte _startSlot, byte _endSlot ){
		this(_presentSlot, _startSlot, _endSlot, true);
	}

	public BaseCardInformation( byte _presentSlot, byte _startSlot, byte _endSlot, boolean _bAbsolute ){
		super( _presentSlot, _startSlot, _endSlot, _bAbsolute );
	}
	
	
	byte getMaxChildren(){
		return MAX_DAUGHTER_CARDS;
	}
	
	protected String getDebugLabel(){
		return DBG_STR_CARD_TYPE;
	}

	/**
	 * Membership is still tested with equals, but the index ignores sorted position. Start slot 2
	 * gives 0 and slot 3 gives 1, with the two swapped under component function 4; any other start
	 * slot gives 0. A child that is not found is logged and raises DataInvalidException, as in the
	 * base class.
	 */
	public byte getRelativeIndexForChild( AbstractCardInformation child ) throws DataInvalidException{
		Iterator iterator = children.iterator();
		
		Object tmp = null;
		while ( iterator.hasNext() ){
			tmp = iterator.next();
			if ( tmp.equals( child ) ){
				// index depends on the child's start slot; component function 4 swaps slots 2 and 3
				byte compFunc = this.getComponentFunction();
				switch ( child.getStartSlot() ){
					case 2:
						if ( compFunc == 4 )
							return 1;
						return 0;
					case 3:
						if ( compFunc == 4 )
								return 0;
						return 1;
					default:
						return 0;
				}
			}
		}
		if ( ASMLog.getWarningEnabled() ){
			StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
			sb.append( "BaseCardInformation.getRelativeIndexForChild() child not found." );
			ASMLog.warning.println( sb );
		}
		if ( ASMLog.getVerboseEnabled() ){
			child.printOn( ASMLog.verbose, "LIB - BC.TOP -- " + "BaseCardInformation.getRelativeIndexForChild() target child: " );
			printOn( ASMLog.verbose, "LIB - BC.TOP -- " + "BaseCardInformation.getRelativeIndexForChild() me: " );
		}
		throw( new DataInvalidException( "not my child" ));
	}
	
}
