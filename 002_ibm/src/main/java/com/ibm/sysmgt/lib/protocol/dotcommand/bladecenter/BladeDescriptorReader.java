/*
 * Declares lookups of blade descriptor records by present slot, either for one slot or for several
 * at once.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;

interface BladeDescriptorReader
{

	public BladeDescriptorRecord[] getDescriptorForPresentSlot(int presentSlot)
		throws SPException;

	public Collection getDescriptorForPresentSlot(int[] presentSlot)
		throws SPException;

}
