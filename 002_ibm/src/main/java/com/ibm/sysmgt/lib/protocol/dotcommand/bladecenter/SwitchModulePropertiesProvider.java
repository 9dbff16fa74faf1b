/*
 * Loads switch-module definitions from .SMDef property files in a relative extensions directory
 * into a static map keyed by sys_object_id, and answers lookups against that map. The constructor
 * starts a one-time load in three layers: Default.SMDef supplies fallback values, base files (no
 * created_by, or the accepted created_by value) form the entries, and files from other creators
 * are then merged on top with a fixed set of identity keys protected from overwrite. Lookups by ID
 * return the file's strings, parsed hex type codes, capability booleans and sets of management
 * interfaces. A synthetic "unknown" entry holding only a sys_object_id stands for hardware that
 * matches no file. All instances share the map, and the first construction decides its contents;
 * later constructions reuse it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.SwitchModuleMgmtInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModulePropertiesInterface;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SwitchModulePropertiesProvider implements SwitchModulePropertiesInterface
{
    /**
     * Maps each sys_object_id string to that switch's Properties. It is static and null until the
     * first constructor runs, after which every instance reads the same map.
     */
    private static Map propertiesFiles = null;
    /**
     * Keys that a second-pass file may add but never replace once a base file has set them. It is
     * filled by readWriteProtectedKeys during the single load.
     */
    private static HashSet writeProtectedKeys = new HashSet();

    public SwitchModulePropertiesProvider()
	{
        // Every public lookup dereferences the static map, so this call must finish before any of
        // them runs. It returns at once when an earlier instance has already loaded.
        readPropertiesFiles();
	}
	
    public int getNumberOfKnownSwitches() 
	{
        // The count includes the synthetic "unknown" entry, so a directory with three valid switch
        // files normally gives 4.
        return(propertiesFiles.size());
	}
    public Set getAllSysObjectIDs() 
	{
        // The IDs are copied into a TreeSet, so callers get them in natural string order with
        // "unknown" included. Changes to the returned set don't touch the shared map.
        Set allids = new TreeSet(propertiesFiles.keySet());
        return(allids);
	}
    public Set getSysObjectIDsOfType(byte type) 
	{
        Set ids = new TreeSet();
        Iterator it = propertiesFiles.keySet().iterator();
        while(it.hasNext()) 
		{
            String key = (String)it.next();
            Properties p = (Properties)propertiesFiles.get(key);
            String typeCode =(String)p.get("type_code");
            // entries without a type code (e.g. "unknown") never match
            if(typeCode != null && type == Byte.parseByte(typeCode.substring(0,typeCode.indexOf('h')),16)) 
			{
                ids.add(key);
			}
		}
        return(ids);
	}
    public String getSysObjectID(int vpdid, int posid) 
	{
        // Both IDs become lowercase hex plus 'h', left-padded with zeros to five characters. For
        // example, vpdid 26 gives "1a", then "1ah", then "001ah". Longer values are left unpadded.
        String vpdidst = Integer.toHexString(vpdid) + "h";
        String posidst = Integer.toHexString(posid) + "h";
        while(vpdidst.length() < 5) 
		{
            vpdidst = "0" + vpdidst;
		}
        while(posidst.length() < 5) 
		{
            posidst = "0" + posidst;
		}
        ASMLog.info.println("SwitchModulePropertiesProvider.getSysObectID() Trying to find switch with vpdid, posid " + vpdidst + "," + posidst);
        Iterator it = propertiesFiles.keySet().iterator();
        while(it.hasNext()) 
		{
            String key = (String)it.next();
            Properties p = (Properties)propertiesFiles.get(key);
            ASMLog.info.println("SwitchModulePropertiesProvider.getSysObectID() checking " + (String)p.get("vpd_id") + "," + (String)p.get("pos_id"));
            // The comparison ignores case, so "001AH" in a file matches "001ah". get() reads only
            // the file's own keys, so a vpd_id present only in Default.SMDef never matches. When
            // several entries match, the first in HashMap iteration order wins, and that order is
            // unspecified.
            if(vpdidst.equalsIgnoreCase((String)p.get("vpd_id")) && posidst.equalsIgnoreCase((String)p.get("pos_id"))) 
			{
                return((String)p.get("sys_object_id"));
			}
		}
        ASMLog.info.println("SwitchModulePropertiesProvider.getSysObjectID() returning unknwon");
        // The fallback string is itself a key of the map, so callers can pass the result straight
        // to the other getters.
        return("unknown");
	}
	
    public Object getHardwareInterfaceInstance(String sysObjectID) 
	{
        return(null);
	}
    public Object getWizardInterfaceInstance(String sysObjectID) 
	{
        return(null);
	}
    public String getManufacturer(String sysObjectID) 
	{
        // This getter and the string getters below use get(), so a value present only in
        // Default.SMDef yields null. An ID not in the map also yields null, and "unknown" yields
        // null for every field except sys_object_id.
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getManufacturer() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("manufacturer"));
	}
	
    public String getSwitchName(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getSwitchName() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("switch_name"));            
	}
    public byte getSwitchType(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getSwitchType() switch not found \"" + sysObjectID + "\" returning 0");
            // A zero here can't be told apart from a switch whose type_code parses to 0, and the
            // same holds for the missing type_code case below.
            return((byte)0);
		}
        String typeCode = (String)thisSwitch.get("type_code");
        ASMLog.info.println(this.getUniqueName(sysObjectID));
        ASMLog.info.println("b: " + typeCode);
        if(typeCode == null) 
		{
            return((byte)0);
		}
        // type codes are hex values with a trailing 'h'
        return(Byte.parseByte(typeCode.substring(0,typeCode.indexOf('h')),16));
	}
    public String getUniqueName(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getUniqueName() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("unique_name"));
	}
    public String getMfgID(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getMfgID() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("mfg_id"));
	}
    public String getVPDID(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getVPDID() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("vpd_id"));
	}
	
    public String getPOSID(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getPOSID() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        return((String)thisSwitch.get("pos_id"));
	}
	
	
	
    /**
     * Each level from 1 to 6 maps to its own vpd_firmware_code_level_N key, read through
     * getBoolValue, so an unknown ID or an absent key gives false. Any other level throws
     * DataInvalidException before anything is logged.
     */
    public boolean hasFirmwareCodeLevel(String sysObjectID, int level) throws SPException 
	{
        boolean boolValue = false;
        switch(level) 
		{
            case 1:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_1");
                break;								
            case 2:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_2");
                break;								
            case 3:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_3");
                break;								
            case 4:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_4");
                break;								
            case 5:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_5");
                break;								
            case 6:
                boolValue = getBoolValue(sysObjectID,"vpd_firmware_code_level_6");
                break;								
            default:
                throw new DataInvalidException("codelevel must " + level + " not >=1 and <=6");
		}
        ASMLog.info.println("SwitchModulePropertiesProvider.hasfirmwareCodeLevel(" + sysObjectID + "," + level + ")=" + boolValue);
        return(boolValue);
	}
	
    public boolean canControlPower(String sysObjectID) 
	{
        // As with the other can* methods, each of these gives false: an ID missing from the map, a
        // key absent from both the file and Default.SMDef, or any value other than "true" in any
        // case.
        boolean retval = getBoolValue(sysObjectID,"control_power");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlPower(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlReboot(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_reboot");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlReboot(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlRebootExtDiags(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_reboot_ext_diags");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlRebootExtDiags(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlRebootFullDiags(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_reboot_full_diags");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlRebootFullDiags(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlResetConfig(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_reset_config");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlResetConfig(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlEnableMemDiags(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_enable_mem_diags");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlEnableMemDiags(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlEnableMMOnly(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_enable_mm_only");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlEnableMMOnly(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlEnableExtPorts(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"control_enable_ext_ports");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlEnableExtPorts(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canControlIPResetConfig(String sysObjectID) 
	{
        // Property keys are case-sensitive, so the file must spell this key with the capital C
        // exactly as written here. The same holds for the capital P in diags_Post_results below.
        boolean retval = getBoolValue(sysObjectID,"control_ip_reset_Config");
        ASMLog.info.println("SwitchModulePropertiesProvider.canControlIPResetConfig(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canDiagsPostResults(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"diags_Post_results");
        ASMLog.info.println("SwitchModulePropertiesProvider.canDiagsPostResults(" + sysObjectID + ")=" +retval );
        return(retval);
	}
	
    public boolean canDiagsPing(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"diags_ping");
        ASMLog.info.println("SwitchModulePropertiesProvider.canDiagsPing(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canConfigStaticIP(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"config_static_ip");
        ASMLog.info.println("SwitchModulePropertiesProvider.canConfigStaticIP(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canConfigDHCPState(String sysObjectID) 
	{
        boolean retval = getBoolValue(sysObjectID,"config_dhcp_state");
        ASMLog.info.println("SwitchModulePropertiesProvider.canConfigDHCPState(" + sysObjectID + ")=" +retval );
        return(retval);
	}
    public boolean canAdvConfig(String sysObjectID) 
	{
        // The test is inverted: support is assumed unless the key reads "true". An ID missing from
        // the map therefore makes this return true, unlike the other can* methods.
        boolean retval = !getBoolValue(sysObjectID,"no_adv_config_support");
        ASMLog.info.println("SwitchModulePropertiesProvider.canAdvConfig(" + sysObjectID + ")=" +retval );
        return(retval);
	}
	
    public Set getMgmtApps(String sysObjectID) 
	{
        Set appset = new HashSet();
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        // An ID not in the map gives null rather than an empty set, so callers must handle both
        // results.
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getMgmtApps() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        // The pre-increment in the condition starts numbering at 1 and stops at the first gap. For
        // example, with mgmt_app.1.type and mgmt_app.2.type present and mgmt_app.3.type missing,
        // any mgmt_app.4 entry is never read. containsKey sees only the file's own keys.
        for(int x = 0;
            thisSwitch.containsKey("mgmt_app." + (++x) + "." + "type");
		) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getMgmtApps() getting mgmt app #" + x);

            // get() returns the raw stored value, which is non-null here because containsKey has
            // just found the key.
            String app =            (String)thisSwitch.get("mgmt_app." + x + "." + "type");
            if(app.equalsIgnoreCase("WEB")) 
			{
                appset.add(new SwitchModuleMgmtInterface(2));
			}
            else if(app.equalsIgnoreCase("TELNET")) 
			{
                appset.add(new SwitchModuleMgmtInterface(1));
			}
            else if(app.equalsIgnoreCase("TASK")) 
			{
                // getProperty also falls back to Default.SMDef, so task IDs can come from there. A
                // TASK entry lacking either ID is logged and dropped, as is an entry of an
                // unrecognised type.
                String taskid =    thisSwitch.getProperty("mgmt_app." + x + "." + "task_id");
                String subtaskid = thisSwitch.getProperty("mgmt_app." + x + "." + "subtask_id");
                if(subtaskid != null && taskid != null) 
				{
                    appset.add(new SwitchModuleMgmtInterface(6,taskid, subtaskid));
				}
                else 
				{
                    ASMLog.error.println("SwitchModulePropertiesProvider.getMgmtApps() taskid and/or subtaskid not specified, not adding task");
				}
			}
            else 
			{
                ASMLog.error.println("SwitchModulePropertiesProvider.getMgmtApps(" + sysObjectID + "): unknown app type " + app);
			}
		}
        return(appset);
	}
	
    public Map getSwitchMap(String sysObjectID) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getManufacturer() switch not found \"" + sysObjectID + "\" returning null");
            return(null);
		}
        // The stored Properties object itself is returned, so a caller that modifies it changes
        // what every instance sees. get() on it sees only the switch's own keys, while getProperty
        // also consults the fallback layer.
        return(thisSwitch);
	}
	
    private void readPropertiesFiles()
	{
        // The map is assigned before the directory checks below. If those checks fail, the map
        // stays empty and non-null, so later instances don't retry.
        if(propertiesFiles != null) 
		{
            return;
		}
        // The protected keys must be in place before the second pass calls
        // copyOverwritableStrings.
        readWriteProtectedKeys();
        ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() properties files not read yet... reading...");
        propertiesFiles = new HashMap();
		
        // read in dir 
		String SMDefDir = "../classes/extensions";
		
        if(SMDefDir == null)
		{
            ASMLog.error.println("SwitchModuleProperties.readPropertiesFiles() Extensions Dir Missing");
            return;
		}
        // The relative path is resolved against the process's working directory, so the load
        // depends on where the JVM was started.
        File fn = new File(SMDefDir);
        if(!fn.isDirectory()) 
		{
            ASMLog.error.println("SwitchModuleProperties.readPropertiesFiles() Extensions not Directory");
            return;
		}
		
        //set up defaults
        //create properties object with defaults.
        File df = new File(SMDefDir,"Default.SMDef");
        Properties defaults = null;
        try 
		{
            // If Default.SMDef can't be read, an empty Properties takes its place. Keys missing
            // from a file then read as null, and booleans as false.
            FileInputStream fis = new FileInputStream(df);
            defaults = new Properties();
            defaults.load(fis);
            fis.close();
		}
        catch(IOException iox) 
		{
            ASMLog.error.println("SwitchModuleProperties.readPropertiesFiles() load failed on " + df.getName());
            defaults = new Properties();
		}
		
        // add an object for "unknown" which is a constant
        Properties unknown = new Properties();
        unknown.put("sys_object_id","unknown");
        propertiesFiles.put("unknown", unknown);
		
        // readInFiles replaces propertiesFiles with a fresh map that holds only "unknown", and it
        // is that map the two passes below fill.
        TreeMap files = readInFiles();
		
        // first pass...add all IBM (or unmarked) files
        ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() adding files " + files.keySet());
        // Files arrive in TreeMap order of their names. So when two base files declare the same
        // sys_object_id, the file whose name sorts later replaces the earlier one.
        Iterator fileIt = files.keySet().iterator();
        while(fileIt.hasNext()) 
		{
            String key = (String)fileIt.next();
            Properties prop = (Properties)files.get(key);
            // created_by is compared trimmed and ignoring case, so padded or differently cased
            // spellings of the accepted value also count as base files.
            if(prop != null && (prop.getProperty("created_by") == null || prop.getProperty("created_by").trim().equalsIgnoreCase("IBM"))) 
			{
                ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() reading file " + key);
                if(prop.containsKey("sys_object_id")) 
				{
                    // The map key is this value as loaded, not the trimmed copy stored inside the
                    // entry.
                    String sysobj = prop.getProperty("sys_object_id");
                    ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() adding switch with sysObjectID of " + sysobj);
                    // The trimmed Default.SMDef values become the fallback layer under this file's
                    // own trimmed values. Only getProperty consults that layer; the capability
                    // getters read through it, the string getters use get() and see just the
                    // file's own keys.
                    propertiesFiles.put(sysobj, trimAllValues(prop, trimAllValues(defaults, new Properties())));
				}
                else 
				{
                    ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() " + key + " does not have a sysObjectID specified and will not be used.");
				}
			}
		}
		
        // second pass...iterate again and read in all non-IBM stuff 
        fileIt = files.keySet().iterator();
        while(fileIt.hasNext()) 
		{
            String key = (String)fileIt.next();
            Properties prop = (Properties)files.get(key);
            // This test is the exact complement of the first pass's test, so each parsed file that
            // has a sys_object_id is handled in only one pass.
            if(prop != null && prop.getProperty("created_by") != null && !prop.getProperty("created_by").trim().equalsIgnoreCase("IBM")) 
			{
                ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() reading non IBM SMDef file " + key);
                if(prop.containsKey("sys_object_id")) 
				{
                    String sysobj = prop.getProperty("sys_object_id");
                    ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() adding attributes to switch with sysObjectID of " + sysobj);
                    // When no base file declared this ID, the existing entry is null and every key
                    // of this file is taken. Several such files for one ID merge in name order,
                    // each onto the previous result, so a protected key set by an earlier one is
                    // kept.
                    propertiesFiles.put(sysobj, copyOverwritableStrings(prop,(Properties)(propertiesFiles.get(sysobj)),defaults));
                    ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() final map for switch=" + getSwitchMap(sysobj));
				}
                else 
				{
                    ASMLog.info.println("SwitchModuleProperties.readPropertiesFiles() " + key + " does not have a sysObjectID specified and will not be used.");
				}
			}
		}
        return;
	}
	
	
    /**
     * Only the text "true", in any case, counts as true. A key the file leaves out is read from
     * Default.SMDef. An unknown switch, a key missing from both or any other text all give false.
     */
    private boolean getBoolValue(String sysObjectID, String key) 
	{
        Properties thisSwitch = (Properties)propertiesFiles.get(sysObjectID);
        if(thisSwitch == null) 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getManufacturer() switch not found \"" + sysObjectID + "\" returning false");
            return(false);
		}
        String value = thisSwitch.getProperty(key);
        if(value != null) 
		{
            if(value.equalsIgnoreCase("true")) 
			{
                return(true);
			}
            else 
			{
                return(false);
			}
		}
        else 
		{
            ASMLog.info.println("SwitchModulePropertiesProvider.getBoolValue() - value is null for sysobj " + sysObjectID + " returning false");
            return(false);
		}
	}
	
    /**
     * Copies each of oldMap's own keys, with its value trimmed, into a new Properties backed by
     * the given defaults. oldMap's own fallback layer is not carried over, so only the layer
     * passed in remains behind the result.
     */
    private Properties trimAllValues(Properties oldMap, Properties defaults) 
	{
        Properties retval = new Properties(defaults);
        // trim the values off the props, create new Properties and return
        Set keyset = oldMap.keySet();
        Iterator it = keyset.iterator();
        while(it.hasNext()) 
		{
            String key = (String)it.next();
            String value = oldMap.getProperty(key);
            retval.setProperty(key,value.trim());
            ASMLog.info.println("SwitchModuleProperties.trimAllValues() added " + key + ":" + value.trim());
		}
        return(retval);
	}
	
    /**
     * Builds a new Properties rather than editing existingMap. For example, with an existing
     * vpd_id=0001h and this file giving vpd_id=0002h and control_power=true, vpd_id stays 0001h
     * with an error logged, while control_power becomes true.
     */
    private Properties copyOverwritableStrings(Properties nonIBMMap, Properties existingMap, Properties defaults) 
	{  
        // merge a non-IBM Properties object with an exising Properties object
        // if key in "writeProtectedKeys", then if it exists in existingMap, it is ignored
        //   if it does not exist, it is added
        // all other keys are overwriteable
		
        Properties retval = new Properties(defaults); 
        if(existingMap == null) 
		{
            existingMap = new Properties();
		}
        // putAll copies only existingMap's own entries. The trimmed fallback layer from the first
        // pass is replaced here by the defaults passed in, which the caller supplies as
        // Default.SMDef loaded without trimming.
        retval.putAll(existingMap); 
        Set keyset = nonIBMMap.keySet();
        Iterator it = keyset.iterator();
        while(it.hasNext()) 
		{
            String key = (String)it.next();
            // Only existingMap's own keys count as existing, so a protected key that is set only
            // in Default.SMDef can still be supplied by this file.
            if(writeProtectedKeys.contains(key) && existingMap.keySet().contains(key)) 
			{
                ASMLog.error.println("SwitchModuleProperties.copyOverwritableStrings() attempt to overwrite key " + key + " for " + nonIBMMap.getProperty("sys_object_id") + " ignored");
			}
            else 
			{
                // copy it
                String value = nonIBMMap.getProperty(key);
                retval.setProperty(key,value.trim());
                ASMLog.info.println("SwitchModuleProperties.copyOverwritableStrings() added " + key + ":" + value.trim());                
			}
		}
        return(retval);
	}
	
    /**
     * Parses every file whose name ends in .SMDEF in any case, except the exact name
     * Default.SMDef, and returns them keyed by file name. Unreadable files are logged and left
     * out. It also resets the shared map to hold only "unknown", and returns null when the
     * directory is missing.
     */
    private TreeMap readInFiles() 
	{
        TreeMap retval = new TreeMap();
        //first step, create a list of all SMDEF files and attempt to parse as Properties files
        ASMLog.info.println("SwitchModuleProperties.readInFiles() properties files not read yet... reading...");
        propertiesFiles = new HashMap();
		
		String SMDefDir = "../classes/extensions";
        if(SMDefDir == null) 
		{
            ASMLog.error.println("SwitchModuleProperties.readInFiles() Extensions Dir Missing");
            return(null);
		}
        File fn = new File(SMDefDir);
		
        if(!fn.isDirectory()) 
		{
            ASMLog.error.println("SwitchModuleProperties.readInFiles() Extensions not Directory");
            return(null);
		}
		
        // add an object for "unknown" which is a constant
        Properties unknown = new Properties();
        unknown.put("sys_object_id","unknown");
        propertiesFiles.put("unknown", unknown);
        // File.list returns null on an I/O error, and the loop condition turns that into an empty
        // result.
        String[] dirlist = fn.list();
        for(int i=0; dirlist != null && i<dirlist.length; i++) 
		{
            // The exclusion compares case-sensitively, so a file named default.smdef is read as an
            // ordinary switch definition.
            if(dirlist[i].toUpperCase().endsWith(".SMDEF") && !dirlist[i].equals("Default.SMDef")) 
			{
                File f =  new File(SMDefDir,dirlist[i]);
                Properties prop = null;
                try 
				{
                    FileInputStream fis = new FileInputStream(f);
                    prop = new Properties();
                    prop.load(fis);
                    fis.close();
				}
                catch(IOException iox) 
				{
                    ASMLog.error.println("SwitchModuleProperties.readInFiles() load failed on " + f.getName());
                    prop = null;
				}
                if(prop != null) 
				{
                    retval.put(f.getName(), prop);
				}
			}
		}
        return(retval);
	}
	
    /**
     * The set ignores repeats, so a second call would leave the same six keys.
     */
    private void readWriteProtectedKeys() 
	{
        // only read once, initialze list of keys that are not allowed to be overwritten
        writeProtectedKeys.add("vpd_id");
        writeProtectedKeys.add("pos_id");
        writeProtectedKeys.add("manufacturer");
        writeProtectedKeys.add("switch_name");
        writeProtectedKeys.add("mfg_id");
        writeProtectedKeys.add("type_code");
	}
}
