/*
 * Defines the byte layout of a partition descriptor: a 96-byte header followed by component
 * records whose size depends on their type byte. Every field is described by a POS offset and a
 * LEN size, and each POS is the previous field's POS plus its LEN, so resizing or inserting a
 * field shifts every later offset in that record. Mask constants split the header attributes word,
 * the boot flags and the link attribute byte into defined and reserved bits.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

/**
 * Declares no methods; its fields are implicitly public static final, and classes in this package
 * that implement it can use the constants unqualified.
 */
interface PDHeader {

	// partition descriptor header
	public static final byte[] PDHDR_SIGNATURE		= { (byte)0x50, (byte)0x41, (byte)0x52, (byte)0x44 };
	public static final byte   PDHDR_MAJVER			= (byte)0x01;
	/**
	 * Values for the version bytes at header offsets 8 and 9.
	 */
	public static final byte   PDHDR_MINVER			= (byte)0x10;

	/**
	 * Matches the end of the last header field: signature 0-3, length 4-7, versions 8-9, checksum
	 * 10, header length 11, counts and reserved bytes 12-19, attributes 20-23, boot flags 24-25,
	 * merge timeout 26-27, partition ID 28-31, UUIDs at 32 and 48, name at 64, so 64 + 32 = 96.
	 */
	public static final int PDHDR_LENGTH			= 96;

	public static final int PDHDR_POS_SIGNATURE		= 0;
	public static final int PDHDR_LEN_SIGNATURE		= 4;

	public static final int PDHDR_POS_LEN			= PDHDR_POS_SIGNATURE + PDHDR_LEN_SIGNATURE;
	public static final int PDHDR_LEN_LEN			= 4;
	public static final int PDHDR_POS_MAJVER		= PDHDR_POS_LEN + PDHDR_LEN_LEN;
	public static final int PDHDR_LEN_MAJVER		= 1;
	public static final int PDHDR_POS_MINVER		= PDHDR_POS_MAJVER + PDHDR_LEN_MAJVER;
	public static final int PDHDR_LEN_MINVER		= 1;
	public static final int PDHDR_POS_CHECKSUM		= PDHDR_POS_MINVER + PDHDR_LEN_MINVER;
	public static final int PDHDR_LEN_CHECKSUM		= 1;
	public static final int PDHDR_POS_HDRLEN		= PDHDR_POS_CHECKSUM + PDHDR_LEN_CHECKSUM;
	public static final int PDHDR_LEN_HDRLEN		= 1;
	public static final int PDHDR_POS_CCHASSISCNT	= PDHDR_POS_HDRLEN + PDHDR_LEN_HDRLEN;
	public static final int PDHDR_LEN_CCHASSISCNT	= 1;
	public static final int PDHDR_POS_CCECCNT		= PDHDR_POS_CCHASSISCNT + PDHDR_LEN_CCHASSISCNT;
	public static final int PDHDR_LEN_CCECCNT		= 1;
	/**
	 * The two reserved bytes after each pair of counts put the second counts at 16 and the
	 * attributes word at 20.
	 */
	public static final int PDHDR_POS_CRESERVED		= PDHDR_POS_CCECCNT + PDHDR_LEN_CCECCNT;
	public static final int PDHDR_LEN_CRESERVED		= 2;
	public static final int PDHDR_POS_PCHASSISCNT	= PDHDR_POS_CRESERVED + PDHDR_LEN_CRESERVED;
	public static final int PDHDR_LEN_PCHASSISCNT	= 1;
	public static final int PDHDR_POS_PCECCNT		= PDHDR_POS_PCHASSISCNT + PDHDR_LEN_PCHASSISCNT;
	public static final int PDHDR_LEN_PCECCNT		= 1;
	public static final int PDHDR_POS_PRESERVED		= PDHDR_POS_PCECCNT + PDHDR_LEN_PCECCNT;
	public static final int PDHDR_LEN_PRESERVED		= 2;
	public static final int PDHDR_POS_ATTRIBS		= PDHDR_POS_PRESERVED + PDHDR_LEN_PRESERVED;
	public static final int PDHDR_LEN_ATTRIBS		= 4;
	public static final int PDHDR_POS_BOOTFLAGS		= PDHDR_POS_ATTRIBS + PDHDR_LEN_ATTRIBS;
	public static final int PDHDR_LEN_BOOTFLAGS		= 2;
	public static final int PDHDR_POS_MERGETIMEOUT	= PDHDR_POS_BOOTFLAGS + PDHDR_LEN_BOOTFLAGS;
	public static final int PDHDR_LEN_MERGETIMEOUT	= 2;
	public static final int PDHDR_POS_PARTID		= PDHDR_POS_MERGETIMEOUT + PDHDR_LEN_MERGETIMEOUT;
	public static final int PDHDR_LEN_PARTID		= 4;
	public static final int PDHDR_POS_PUUID			= PDHDR_POS_PARTID + PDHDR_LEN_PARTID;
	public static final int PDHDR_LEN_PUUID			= 16;
	public static final int PDHDR_POS_CUUID			= PDHDR_POS_PUUID + PDHDR_LEN_PUUID;
	public static final int PDHDR_LEN_CUUID			= 16;
	public static final int PDHDR_POS_PNAME			= PDHDR_POS_CUUID + PDHDR_LEN_CUUID;
	public static final int PDHDR_LEN_PNAME			= 32;

	// component descriptor types
	public static final byte PDHDR_TYPE_CEC			= (byte)0x80;
	/**
	 * Values for the one-byte type field at offset 0 of each component record.
	 */
	public static final byte PDHDR_TYPE_IOBOX 		= (byte)0x90;
	public static final byte PDHDR_TYPE_RLINK		= (byte)0xa0;
	public static final byte PDHDR_TYPE_SLINK		= (byte)0xa1;
	public static final byte PDHDR_TYPE_SIPCLINK	= (byte)0xa2;
	public static final byte PDHDR_TYPE_CECRSRC		= (byte)0xb0;

	// component descriptor lengths
	public static final int  CEC_LENGTH		   		= 24;
	/**
	 * Each record size equals the end of that record's last field below; for example a CEC record
	 * ends with its 16-byte UUID at offset 8, so 8 + 16 = 24.
	 */
	public static final int  IOBOX_LENGTH	   		= 24;
	public static final int  RLINK_LENGTH	   		= 8;
	public static final int  SLINK_LENGTH	   		= 8;
	public static final int  SIPCLINK_LENGTH   		= 16;
	public static final int  CECRSRC_LENGTH			= 56;

	public static final int PDHDR_ATTMASK_BIOSCREATE 	= 0x00000001;
	public static final int PDHDR_ATTMASK_SPMCREATE   	= 0x00000002;
	public static final int PDHDR_ATTMASK_MFGCREATE 	= 0x00000004;
	/**
	 * VALID is 0x7 and RESERVED is its complement 0xfffffff8, so every bit of the 32-bit
	 * attributes word is either defined or reserved.
	 */
	public static final int PDHDR_ATTMASK_VALID   		= PDHDR_ATTMASK_BIOSCREATE | PDHDR_ATTMASK_SPMCREATE | PDHDR_ATTMASK_MFGCREATE;
	public static final int PDHDR_ATTMASK_RESERVED   	= 0xfffffff8;

	public static final short PDHDR_BOOTFLAGS_ABORT 	 = 0x0001;
	public static final short PDHDR_BOOTFLAGS_FORCE 	 = (short)0x8000;
	/**
	 * VALID is 0x8001 and RESERVED 0x7ffe, covering all 16 bits between them; the short casts are
	 * needed because 0x8000 does not fit a short and becomes negative.
	 */
	public static final short PDHDR_BOOTFLAGS_VALID   	 = (short)(PDHDR_BOOTFLAGS_ABORT | PDHDR_BOOTFLAGS_FORCE);
	public static final short PDHDR_BOOTFLAGS_RESERVED 	 = (short)0x7ffe;


	// component base record
	public static final int COM_POS_TYPE 			= 0;
	/**
	 * The CEC, IOBOX and link layouts all begin with these three bytes, so a record's type and
	 * length sit at offsets 0 and 1 whatever its kind.
	 */
	public static final int COM_LEN_TYPE			= 1;
	public static final int COM_POS_LEN 			= COM_POS_TYPE + COM_LEN_TYPE;
	public static final int COM_LEN_LEN				= 1;
	public static final int COM_POS_CID 			= COM_POS_LEN + COM_LEN_LEN;
	public static final int COM_LEN_CID				= 1;

	// CEC descriptor
	public static final int CEC_POS_TYPE 			= 0;
	public static final int CEC_LEN_TYPE 			= 1;
	public static final int CEC_POS_LEN 			= CEC_POS_TYPE + CEC_LEN_TYPE;
	public static final int CEC_LEN_LEN 			= 1;
	public static final int CEC_POS_CID 			= CEC_POS_LEN + CEC_LEN_LEN;
	public static final int CEC_LEN_CID 			= 1;
	/**
	 * After the shared bytes a CEC record has its LID at 3, its type at 4, three counts at 5-7 and
	 * the UUID at 8.
	 */
	public static final int CEC_POS_LID 			= CEC_POS_CID + CEC_LEN_CID;
	public static final int CEC_LEN_LID 			= 1;
	public static final int CEC_POS_CECTYPE			= CEC_POS_LID + CEC_LEN_LID;
	public static final int CEC_LEN_CECTYPE			= 1;
	public static final int CEC_POS_SCLPCNT			= CEC_POS_CECTYPE + CEC_LEN_CECTYPE;
	public static final int CEC_LEN_SCLPCNT			= 1;
	public static final int CEC_POS_RIOPCNT			= CEC_POS_SCLPCNT + CEC_LEN_SCLPCNT;
	public static final int CEC_LEN_RIOPCNT			= 1;
	public static final int CEC_POS_RESCNT			= CEC_POS_RIOPCNT + CEC_LEN_RIOPCNT;
	public static final int CEC_LEN_RESCNT			= 1;
	public static final int CEC_POS_UUID			= CEC_POS_RESCNT + CEC_LEN_RESCNT;
	public static final int CEC_LEN_UUID			= 16;
	// field values
	public static final byte CEC_TYPE_HERMES 		= 0x0;
	/**
	 * Values for the CEC type byte at offset 4 of a CEC record.
	 */
	public static final byte CEC_TYPE_VIGIL_LOWER 	= 0x1;
	public static final byte CEC_TYPE_VIGIL_UPPER 	= 0x2;
	public static final byte CEC_TYPE_MOW 			= 0x3;

	// IOBOX descriptor
	public static final int IOBOX_POS_TYPE			= 0;
	public static final int IOBOX_LEN_TYPE			= 1;
	public static final int IOBOX_POS_LEN 			= IOBOX_POS_TYPE + IOBOX_LEN_TYPE;
	public static final int IOBOX_LEN_LEN 			= 1;
	public static final int IOBOX_POS_CID 			= IOBOX_POS_LEN + IOBOX_LEN_LEN;
	public static final int IOBOX_LEN_CID 			= 1;
	public static final int IOBOX_POS_RIOPCNT 		= IOBOX_POS_CID + IOBOX_LEN_CID;
	public static final int IOBOX_LEN_RIOPCNT 		= 1;
	public static final int IOBOX_POS_DCNT			= IOBOX_POS_RIOPCNT + IOBOX_LEN_RIOPCNT;
	public static final int IOBOX_LEN_DCNT			= 1;
	public static final int IOBOX_POS_RESERVED		= IOBOX_POS_DCNT + IOBOX_LEN_DCNT;
	public static final int IOBOX_LEN_RESERVED		= 3;
	/**
	 * The three reserved bytes at 5-7 put the IOBOX UUID at offset 8, the same place as in a CEC
	 * record, so both records are 24 bytes.
	 */
	public static final int IOBOX_POS_UUID			= IOBOX_POS_RESERVED + IOBOX_LEN_RESERVED;
	public static final int IOBOX_LEN_UUID			= 16;

	// link descriptor
	public static final int LINK_POS_TYPE			= 0;
	public static final int LINK_LEN_TYPE			= 1;
	public static final int LINK_POS_LEN 			= LINK_POS_TYPE + LINK_LEN_TYPE;
	public static final int LINK_LEN_LEN 			= 1;
	public static final int LINK_POS_CID 			= LINK_POS_LEN + LINK_LEN_LEN;
	public static final int LINK_LEN_CID 			= 1;
	public static final int LINK_POS_PID 			= LINK_POS_CID + LINK_LEN_CID;
	public static final int LINK_LEN_PID 			= 1;
	public static final int LINK_POS_ATTRIB			= LINK_POS_PID + LINK_LEN_PID;
	public static final int LINK_LEN_ATTRIB			= 1;
	/**
	 * The common link part spans offsets 0-6; each link kind appends its own tail from offset 7.
	 */
	public static final int LINK_POS_DESTCID		= LINK_POS_ATTRIB + LINK_LEN_ATTRIB;
	public static final int LINK_LEN_DESTCID		= 1;
	public static final int LINK_POS_DESTPID		= LINK_POS_DESTCID + LINK_LEN_DESTCID;
	public static final int LINK_LEN_DESTPID		= 1;

	// -- for RLINK
	public static final int RLINK_POS_RESERVED		= LINK_POS_DESTPID + LINK_LEN_DESTPID;
	/**
	 * RLINK and SLINK each reserve one byte at offset 7, giving the 8 bytes of RLINK_LENGTH and
	 * SLINK_LENGTH.
	 */
	public static final int RLINK_LEN_RESERVED		= 1;

	// -- for SLINK
	public static final int SLINK_POS_RESERVED		= LINK_POS_DESTPID + LINK_LEN_DESTPID;
	public static final int SLINK_LEN_RESERVED		= 1;

	// -- for SIPCLINK
	public static final int SIPCLINK_POS_MAXRCECS   = LINK_POS_DESTPID + LINK_LEN_DESTPID;
	public static final int SIPCLINK_LEN_MAXRCECS   = 1;
	/**
	 * SIPCLINK tail: max count at 7, two-byte memory size at 8-9, six reserved bytes at 10-15,
	 * totalling SIPCLINK_LENGTH of 16.
	 */
	public static final int SIPCLINK_POS_MEMSIZE    = SIPCLINK_POS_MAXRCECS  + SIPCLINK_LEN_MAXRCECS;
	public static final int SIPCLINK_LEN_MEMSIZE    = 2;
	public static final int SIPCLINK_POS_RESERVED   = SIPCLINK_POS_MEMSIZE + SIPCLINK_LEN_MEMSIZE;
	public static final int SIPCLINK_LEN_RESERVED   = 6;

	// --- attributes
	public static final byte LINK_ATTMASK_RESERVED	  			= 0x3f;
	/**
	 * Masks for the link attribute byte at offset 4: the low six bits are reserved and 0x40 and
	 * 0x80 are the top two.
	 */
	public static final byte LINL_ATTMASK_REDUNDANT  			= 0x40;
	/**
	 * The cast is needed because 0x80 is 128, above the byte maximum of 127.
	 */
	public static final byte LINK_ATTMASK_ISOLATED  			= (byte)0x80;

}
