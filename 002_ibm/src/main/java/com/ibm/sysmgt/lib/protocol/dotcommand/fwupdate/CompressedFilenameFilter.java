package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

/**
 * Matches compressed image names by extension and by a target key chosen from the update type.
 */
public class CompressedFilenameFilter extends FWUpdateFilenameFilter {
	
	/**
	 * The compressed file extension used by the .Command framework. 
	 */

	public static final String FILE_EXTENSION_COMPRESSED = "PKC";

	/**
	 * The filename target key used by the .Command framework to identify the
	 * 'Main ROM' target for a firmware update.
	 */

        public static final String FILENAME_TARGET_KEY_MAIN_ROM = "MN";

	/**
	 * The filename target key used by the .Command framework to identify the
	 * 'Boot ROM' target for a firmware update.
	 */

        public static final String FILENAME_TARGET_KEY_BOOT_ROM = "BR";

	/**
	 * Constructor
	 * 
	 * @param type
	 *            the type of the firmware update
	 * 
	 */

	public CompressedFilenameFilter(DCCommSession session, int type){
		super(session, type);
		fileExtension = FILE_EXTENSION_COMPRESSED;
		// Types 1 and 2 choose main and boot ROM; any other type keeps the key set by the
		// superclass.
		switch(this.type){
			case 1:
			{
				targetKey = FILENAME_TARGET_KEY_MAIN_ROM;
				break;
			}
			case 2:
			{
				targetKey = FILENAME_TARGET_KEY_BOOT_ROM;
				break;
			}
		}
	}

}
