/*
 * Stands in for DASD temperature and status queries on Turquoise systems, and treats all of them
 * as unsupported. Each of its five methods, including both overloads of getDASDStatus and of
 * dasdTemperatureThresholds, throws CmdUnsupportedException without sending any command. Callers
 * must catch that exception rather than expect empty or default results.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDTemperatureProvider;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

public class TurquoiseDASDTemperatureProvider extends HawkDASDTemperatureProvider{


	//**************************************************************************//
	//               Constructor                                                //
	//**************************************************************************//


	public TurquoiseDASDTemperatureProvider(CommSession _session){

		super(_session);

	}

	//**************************************************************************//
	//               Public interface methods                                   //
	//**************************************************************************//


   public int getDASDStatus(int index) throws SPException{

		// Every index, valid or not, gets the same exception, and nothing is checked first.
		throw new CmdUnsupportedException();
	}



	public TemperatureThresholds dasdTemperatureThresholds() throws SPException{

		throw new CmdUnsupportedException();
	}



   public int[] getDASDStatus() throws SPException{

		throw new CmdUnsupportedException();
	}


    public TemperatureThresholds dasdTemperatureThresholds(int index) throws SPException{

		throw new CmdUnsupportedException();
	}


	
	/**
	 * A caller asking for all thresholds at once also gets the exception, not an empty array.
	 */
	public TemperatureThresholds[] getAllDASDTemperatureThresholds() throws SPException{

		throw new CmdUnsupportedException();
	}

}
