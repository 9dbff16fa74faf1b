/*
 * Adapts the Hawk temperature sensor provider to Turquoise by supplying its own mapping from
 * threshold index to sensor index. Construction just hands the session to the superclass.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkTemperatureSensorProvider;

public class TurquoiseTemperatureSensorProvider extends HawkTemperatureSensorProvider{

	//********************************************************************************//
    //                  constructors                                                  //
    //********************************************************************************//

	public TurquoiseTemperatureSensorProvider( HawkCommSession session ) {

		super( session );
	}

	//********************************************************************************//
    //                  protected methods                                             //
    //********************************************************************************//

	/**
	 * Maps a threshold index to the temperature sensor index of this system;
	 * -1 means the index is not used.
	 */
	protected static int getTempSensorIndex(int index){

		// Index 0 maps to sensor 0 and index 6 maps to -2. Every other index, including negative
		// ones, gives -1. Because the method is static, it hides any static method of the same
		// name in the superclass rather than overriding it, so calls that name the superclass do
		// not reach it.
		switch( index ) {

			case( 0 ):
				return( 0 );
			case( 6 ):
				return( -2 );
			default:
				return( -1 );
		}
	}

}
