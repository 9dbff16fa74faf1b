package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.UUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Title:  CEC
 *
 * Description: The CEC class contains all the relevant information needed to identify a CEC (Central 
 *              Electronics Complex).
 *
 * The link fields (rioLinks and scalabilityLinks) are filled in when CEC.link() is called.
 */
class CEC extends Component implements PDHeader {

	// variables to identify a CEC
	private byte cecType;
	private int resourceCount; // number of resources associated with this CEC. 

	// RIO and scalability ports of this CEC
	private Link[] rioLinks;
	private Link[] scalabilityLinks;


	public CEC(UUID chassisUUID, byte cecType, byte cecComponentID, int rioPortCount,
		   int scalabilityPortCount, int resourceCount) {

		super(cecComponentID, chassisUUID);

		// set CEC type
		this.cecType = cecType;

		// keep track of the number of resources
		this.resourceCount = resourceCount;

		// set all the RIO links to be empty
		this.rioLinks = new Link[rioPortCount];
		for(int i = 0; i < rioPortCount; i++) {
			// Each port starts out as an empty RIO link, numbered by its index; the index is cast
			// to byte, so ports past 127 wrap to negative numbers.
			rioLinks[i] = new Link((byte)-96, (byte)i);
		}

		// set all the Scalability links to be empty
		this.scalabilityLinks = new Link[scalabilityPortCount];
		for(int i = 0; i < scalabilityPortCount; i++) {
			// Scalability ports start as type -95; link() may later relabel a port as -94, but the
			// array and its port numbering stay fixed.
			scalabilityLinks[i] = new Link((byte)-95, (byte)i);
		}
	}

	/**
	 * This method creates a symmetric link between two components.
	 */
	public boolean link(Complex ownerComplex, byte linkType, byte originPort, Component destinationComponent, byte destinationComponentPort) {

		Link thisLink;

		// The port is checked before the far end is asked to link, so an out-of-range origin port
		// never leaves a half-made link on the far component.
		switch(linkType) {

		// RIO link
		case -96:
			if(originPort >= this.rioLinks.length) {
				// bad port
				return ownerComplex.setLastError(15);
			}

			// other component must establish a link as well
			if(destinationComponent.link(ownerComplex, linkType, destinationComponentPort, this.getID(), originPort)) {

				// set THIS origin CEC links with corresponding destination CEC port
				rioLinks[originPort].connect(destinationComponent.getID(), destinationComponentPort);
			} else {
				return false;
			}

			break;

		// scalability link
		case -95:
			// Both scalability cases share the same port array, so a port holds either a -95 or a
			// -94 link, whichever was set last.
			if(originPort >= this.scalabilityLinks.length) {
				return ownerComplex.setLastError(15);
			}

			// other component must establish a link as well
			if(destinationComponent.link(ownerComplex, linkType, destinationComponentPort, this.getID(), originPort)) {

				// set the link type since valid connection has been made
				thisLink = scalabilityLinks[originPort];
				// The type is rewritten on each successful link, because a scalability port may
				// have been created as -95 but joined as -94.
				thisLink.setLinkType((byte)-95);

				// set link(origin_port, destination_port)
				thisLink.connect(destinationComponent.getID(), destinationComponentPort);

			} else {
				return false;
			}

			break;

		// scalability link, other type
		case -94:
			if(originPort >= this.scalabilityLinks.length) {
				return ownerComplex.setLastError(15);
			}

			// other component must establish a link as well
			if(destinationComponent.link(ownerComplex, linkType, destinationComponentPort, this.getID(), originPort)) {

				// set the link type since valid connection has been made
				thisLink = scalabilityLinks[originPort];
				thisLink.setLinkType((byte)-94);

				// set link(origin_port, destination_port)
				thisLink.connect(destinationComponent.getID(), destinationComponentPort);

			} else {
				return false;
			}

			break;

		// Error 14 marks an unsupported link type, and error 15 marks a port beyond this CEC's
		// port count.
		default:
			// unsupported link type
			return ownerComplex.setLastError(14);
		}

		return true;
	}

	/**
	 * This method creates a link on this component only.  (It does not propagate the link)
	 */
	public boolean link(Complex ownerComplex, byte linkType, byte originPort, byte destinationComID, byte destinationPort) {
		Link thisLink;

		switch(linkType) {

		// RIO link
		case -96:
			// A negative port byte passes this check and makes the array index throw, so callers
			// must pass ports in the range 0 to 127.
			if(originPort < this.rioLinks.length) {
				// set THIS origin CEC links with corresponding destination CEC port
				rioLinks[originPort].connect(destinationComID, destinationPort);
			} else {
				return ownerComplex.setLastError(15);
			}
			break;

		// scalability link
		case -95:
			if(originPort < this.scalabilityLinks.length) {
				// set the link type since valid connection has been made
				thisLink = scalabilityLinks[originPort];
				thisLink.setLinkType((byte)-95);
					
				// set link(origin_port, destination_port)
				thisLink.connect(destinationComID, destinationPort);
			} else {
				return ownerComplex.setLastError(15);
			}
			break;

		// scalability link, other type
		case -94:
			if(originPort < this.scalabilityLinks.length) {
				// set the link type since valid connection has been made
				thisLink = scalabilityLinks[originPort];
				thisLink.setLinkType((byte)-94);
				
				// set link(origin_port, destination_port)
				thisLink.connect(destinationComID, destinationPort);
			} else {
				return ownerComplex.setLastError(15);
			}
			break;

		default:
			return ownerComplex.setLastError(14);
		}
		
		return true;
	}
	public byte getCECType() {
		return cecType;
	}
	
	private int getPhysicalRioPortCount() {
		return this.rioLinks.length;
	}
	
	/**
	 * A port counts as connected whenever its link is not isolated, whatever its link type.
	 */
	private int getConnectedRioPortCount() {
		int count = 0;
		for( int i = 0; i < this.rioLinks.length; i++ ) {
			if( !rioLinks[i].isIsolated() ) {
				count++;
			}
		}
		return count;
	}
	
	private int getPhysicalScalabilityPortCount() {
		return this.scalabilityLinks.length;
	}
	
	
	private int getConnectedScalabilityPortCount() {
		int count = 0;
		for( int i = 0; i < this.scalabilityLinks.length; i++ ) {
			if( !scalabilityLinks[i].isIsolated() ) {
				count++;
			}
		}
		return count;
	}
	

	/**
	 * The port-count arguments come from the caller and are not taken from this CEC's arrays. A
	 * null return means the built descriptor failed isValid(), for example because of an unknown
	 * CEC type.
	 */
	public byte[] getDescriptor(byte logicalComponentID, byte scalabilityLinks, byte riogLinks) {
		
		CECDescriptor descriptor = new CECDescriptor(getUUID(), getID(), logicalComponentID, cecType, scalabilityLinks, riogLinks, resourceCount);

		if(descriptor.isValid()) {
			return descriptor.toArray();
		} else {
			return null;
		}
	}

	/**
	 * Returns the RIO links followed by the scalability links of this component, unmodifiable.
	 */
	public List getLinks() {
		List links = new ArrayList(rioLinks.length + scalabilityLinks.length);
		for(int i = 0; i < rioLinks.length; i++) {
			links.add(rioLinks[i]);
		}
		for(int i = 0; i < scalabilityLinks.length; i++) {
			links.add(scalabilityLinks[i]);
		}
		return Collections.unmodifiableList(links);
	}
}
