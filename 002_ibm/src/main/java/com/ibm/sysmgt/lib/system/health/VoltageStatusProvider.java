/*
 * Turns the current system-board voltages into status entries appended to the caller's Vector.
 * addStatus first reads the supported flags, readings and thresholds from the board provider. For
 * each supported position that has an entry in a static code table, processVoltageStatus compares
 * the reading against the limits and appends one MonitoredEntityStatus carrying the chosen code
 * string as bytes. The table is built once when the class loads. An SPException from any of the
 * three reads happens before the loop, so it is logged and that call adds nothing.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * The class represents the status of Onboard voltages on monitored systems.
 * 
 */
public class VoltageStatusProvider implements StatusProvider {

/**
     * The interface to get the complete status
 */
    SPInterfaceFactory factory = null; 
    /**
     * This stays null if the factory returns no provider, and then addStatus leaves the vector
     * unchanged.
     */
    SystemBoardVoltageProviderInterface sbvProvider = null;
/**
    
     * Creates a new VoltageStatusProvider with given interface Factory.
     * 
     * @param spfactory The given interface factory.
 */
    public VoltageStatusProvider(SPInterfaceFactory spfactory) {
        factory = spfactory;
        sbvProvider = factory.getSystemBoardVoltageProvider(true);
        ASMLog.verbose.println("VoltageStatusProvider.VoltageStatusProvider(" + spfactory + ")");
    }

/**
     * Adds a <code>MonitoredEntityStatus</code> object for each supported
     * voltage that has a code mapping. 
     * 
     * @param status The vector holding the current status of the monitored entity.
	 */
    public void addStatus(Vector status) {
        if (sbvProvider == null)
            return;
        try{
        	boolean supported[] = sbvProvider.sbVoltageSupported();
        	double voltages[] = sbvProvider.sbCurrentVoltage();
        	VoltageThresholds[] thresholds = sbvProvider.sbVoltageThresholds();
        	// Positions above maxSupportedPos (39) are never examined, even when they are flagged
        	// supported.
        	for(int i = 0; i < supported.length && i <=  maxSupportedPos;i++){
        		if(supported[i]){
        			// Positions without a code entry are skipped, for example 13 through 22.
        			VoltageCodeMapping mapping = readingCodeMapping[i];
        			if(mapping != null)
        			processVoltageStatus(voltages[i],thresholds[i],mapping,status);
        		}
        	}
        }
        catch (com.ibm.sysmgt.lib.exception.SPException e) {
            ASMLog.error.println("VoltageStatusProvider.addStatus() " + e);
         }

    }

    /**
     * The limits are checked in a fixed order: high shutdown, high warning, low shutdown, low
     * warning. The first match wins, and the comparisons include the boundary value. A limit equal
     * to -99.99 is not compared. Example: with a high warning of 12.6, a high shutdown of 13.2 and
     * a reading of 12.8, the reading is not >= 13.2 but is >= 12.6, so the high-alert code is
     * added with severity 1. If no limit matches, the normal code is added with severity 0, but
     * only when the thresholds are not unknown; otherwise nothing is added.
     */
    void processVoltageStatus(double voltage,VoltageThresholds threshold, VoltageCodeMapping mapping,Vector status){

        if(threshold.highSoftShutdown() != -99.99
        		&& voltage >=  threshold.highSoftShutdown()){
        	byte[] code = StringHelper.toByteArray(mapping.highCutoff);
        	status.add(new MonitoredEntityStatus(1, code));
        }
        else if(threshold.highWarning() != -99.99
        		&& voltage >= threshold.highWarning()){
        	byte[] code = StringHelper.toByteArray(mapping.highAlert);        	
        	status.add(new MonitoredEntityStatus(1, code));        	
        }  
        else if (threshold.lowSoftShutdown() != -99.99
        		&& voltage <= threshold.lowSoftShutdown()){
        	byte[] code = StringHelper.toByteArray(mapping.lowCutoff);        	
        	status.add(new MonitoredEntityStatus(1, code));        	
        }
        else if(threshold.lowWarning() != -99.99
        		&& voltage <= threshold.lowWarning()){
        	byte[] code = StringHelper.toByteArray(mapping.lowAlert);
        	status.add(new MonitoredEntityStatus(1, code));  
        } 
        else if(!threshold.isUnknown()){
        	byte[] code = StringHelper.toByteArray(mapping.normal );         	
        	status.add(new MonitoredEntityStatus(0, code));
        }	
	}

    /**
     * Holds one code string for each outcome of processVoltageStatus. The strings are converted
     * with StringHelper.toByteArray when a status is added.
     */
    static class VoltageCodeMapping{
    	String highCutoff;
    	String highAlert;
    	String lowCutoff;
    	String lowAlert;    	
    	String normal;
    	public VoltageCodeMapping(String highCutoff,
    			 				  String highAlert,
    			 				  String lowCutoff,
    			 				  String lowAlert,
    			 				  String normal){
    		this.highCutoff = highCutoff;
    		this.highAlert = highAlert;
    		this.lowCutoff = lowCutoff;
    		this.lowAlert = lowAlert;
    		this.normal = normal;
    	}
    };

    // event codes per system board voltage position; positions without codes stay null
    static VoltageCodeMapping[] readingCodeMapping = null;
    /**
     * The static block sets this to the highest case label, so addStatus never reads a table
     * position beyond it.
     */
    static int maxSupportedPos = 0;
    static {
        // The table is sized to the board provider's list of voltage strings. Any position without
        // a case keeps a null entry.
        readingCodeMapping = new VoltageCodeMapping[SystemBoardVoltageProviderInterface.VOLT_STR.length];
        VoltageCodeMapping mapping = null; 
    // mapping is reassigned on every pass, and the default case sets it to null, so no position
    // inherits the previous position's codes.
    for(int i = 0; i< SystemBoardVoltageProviderInterface.VOLT_STR.length;i++){    
    	 switch(i){
    	 	// In many rows the low-alert and normal strings are identical, so those two outcomes
    	 	// differ only in the severity (1 or 0). In rows 23 through 39 the cutoff and alert
    	 	// strings are also identical.
    	 	case 0: mapping = new VoltageCodeMapping("0x06034480", "0x06035500", "0x06034800", "0x06035800", "0x06035800"); break;
    	 	case 1: mapping = new VoltageCodeMapping("0x08032480", "0x08033480", "0x08032880", "0x08033880", "0x08033880");break;
    	 	case 2: mapping = new VoltageCodeMapping("0x06036480", "0x06037500", "0x06036800", "0x06037800", "0x06037800");break;
    	 	case 3: mapping = new VoltageCodeMapping("0x0803E480", "0x0803F500", "0x0803E800", "0x0803F800", "0x0803F800");break;
    	 	case 4: mapping = new VoltageCodeMapping("0x0803C480", "0x0803D500", "0x0803C800", "0x0803D800", "0x0803D800");break;
    	 	case 5: mapping = new VoltageCodeMapping("0x08030480", "0x08031480", "0x08030880", "0x08031880", "0x08031880");break;
    	 	case 6: mapping = new VoltageCodeMapping("0x08040480", "0x08041400", "0x08040880", "0x08041800", "0x08041800");break;
    	 	case 7: mapping = new VoltageCodeMapping("0x0807A480", "0x0807B400", "0x0807A880", "0x0807B800", "0x0807B800");break;
    	 	case 8: mapping = new VoltageCodeMapping("0x06434480", "0x06435500", "0x06434800", "0x06435800", "0x06435800");break;
    	 	case 9: mapping = new VoltageCodeMapping("0x00034480", "0x00035500", "0x00034880", "0x00034900", "0x00034900");break;
    	 	case 10: mapping = new VoltageCodeMapping("0x06432480", "0x06433500", "0x06432880", "0x06433900", "0x06433900");break;
    	 	case 11: mapping = new VoltageCodeMapping("0x0002C480", "0x0002D400", "0x0002C880", "0x0002D800", "0x0002D800");break;
    	 	case 12: mapping = new VoltageCodeMapping("0x08000480", "0x08001400", "0x08000880", "0x08001800", "0x08001800");break;
    	 	case 23: mapping = new VoltageCodeMapping("0x0E83C402", "0x0E83C402", "0x0E83C802", "0x0E83C802", "0x0E83C802"); break;
    	 	case 24: mapping = new VoltageCodeMapping("0x0E836402", "0x0E836402", "0x0E836802", "0x0E836802", "0x0E836802");break;
    	 	case 25: mapping = new VoltageCodeMapping("0x0E834402", "0x0E834402", "0x0E834802", "0x0E834802", "0x0E834802");break;
    	 	case 26: mapping = new VoltageCodeMapping("0x0E832402", "0x0E832402", "0x0E832802", "0x0E832802", "0x0E832802");break;
    	 	case 27: mapping = new VoltageCodeMapping("0x0E830402", "0x0E830402", "0x0E830802", "0x0E830802", "0x0E830802");break;
    	 	case 28: mapping = new VoltageCodeMapping("0x0E87A402", "0x0E87A402", "0x0E87A802", "0x0E87A802", "0x0E87A802");break;
    	 	case 29: mapping = new VoltageCodeMapping("0x08000481", "0x08001401", "0x08000881", "0x08001801", "0x08001801");break;
    	 	case 30: mapping = new VoltageCodeMapping("0x0A037C00", "0x0A037C00", "0x0A036C00", "0x0A036C00", "0x0A036C00");break;
    	 	case 31: mapping = new VoltageCodeMapping("0x0A035C00", "0x0A035C00", "0x0A034C00", "0x0A034C00", "0x0A034C00");break;
    	 	case 32: mapping = new VoltageCodeMapping("0x0A02DC00", "0x0A02DC00", "0x0A02CC00", "0x0A02CC00", "0x0A02CC00");break;
    	 	case 33: mapping = new VoltageCodeMapping("0x0A031C00", "0x0A031C00", "0x0A030C00", "0x0A030C00", "0x0A030C00");break;
    	 	case 34: mapping = new VoltageCodeMapping("0x0A07BC00", "0x0A07BC00", "0x0A07AC00", "0x0A07AC00", "0x0A07AC00");break;
    	 	case 35: mapping = new VoltageCodeMapping("0x0A041C00", "0x0A041C00", "0x0A040C00", "0x0A040C00", "0x0A040C00");break;
    	 	case 36: mapping = new VoltageCodeMapping("0x0A03DC00", "0x0A03DC00", "0x0A03CC00", "0x0A03CC00", "0x0A03CC00");break;
    	 	case 37: mapping = new VoltageCodeMapping("0x0A037C01", "0x0A037C01", "0x0A036C01", "0x0A036C01", "0x0A036C01");break;
    	 	case 38: mapping = new VoltageCodeMapping("0x0A02DC01", "0x0A02DC01", "0x0A02CC01", "0x0A02CC01", "0x0A02CC01");break;
    	 	case 39: mapping = new VoltageCodeMapping("0x0A031C01", "0x0A031C01", "0x0A030C01", "0x0A030C01", "0x0A030C01");break;
    	 	default: mapping = null; break;
    	 }
    	 readingCodeMapping[i] = mapping;
        }
    // This must equal the largest position that has codes. Adding a case above 39 has no effect
    // unless this value is raised as well.
    maxSupportedPos = 39;
    	 
   }
}
