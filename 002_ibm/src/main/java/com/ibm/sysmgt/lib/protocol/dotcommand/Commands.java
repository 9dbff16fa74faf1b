/*
 * Holds the byte sequences that name commands in a layered command space. Each array is a path:
 * the first byte picks a category, and each later byte picks a subcommand one level deeper, so a
 * shorter array is the prefix of the longer ones beneath it. Most first bytes come from the
 * private SP_ constants, while later groups write them as literals. Values ending in _EXT carry
 * only the last step of a path, and several equal the final byte of a full array nearby, so a base
 * plus an _EXT value rebuilds that array. All members are static fields with no methods, so
 * nothing depends on call order; final pins each array reference but not its elements, which
 * callers can still overwrite for every reader.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

/**
 * Defines commands.
 */
public class Commands 

{

    // Various commands
    /***********************************************************************/
   
    public static final byte[] SPC_SUPPORTED_COMMANDS           = { 0x01,0x01 }; 
    /**
     * Written with a leading zero, 01 and 02 are octal literals in Java; below 8 they equal their
     * decimal values, so this array holds 1 then 2 and shares its first byte with the
     * supported-commands array above. Leading zeros recur through this file: 08 or 09 would not
     * compile and 010 would mean 8, which is why the eighth and later steps are written without
     * one.
     */
    public static final byte[] SPC_VECTORED_SYS_SUMMARY         = {01, 02};
    
    // ServicePoint Command Table Supported Commands
    /***********************************************************************/
    private static final byte SP_MONITOR                        = (byte)0x02;
    private static final byte SP_ERRLOG                         = (byte)0x03;
    private static final byte SP_CONFIG                         = (byte)0x04;
    private static final byte SP_SERVICES                       = (byte)0x05;
    private static final byte SP_POWER                          = (byte)0x06;
    private static final byte SP_BOOT                           = (byte)0x07;
    private static final byte SP_SW_UPDATE                      = (byte)0x08;
    private static final byte SP_FRONT_PANEL                    = (byte)0x09;
    private static final byte SP_SECURITY                       = (byte)0x0A;
    private static final byte SP_REMOTE                         = (byte)0x0B;
    private static final byte SP_SYS_INT                        = (byte)0x0C;
    private static final byte SP_DEV_ACCESS                     = (byte)0x0D;  
    private static final byte SP_STORAGE                        = (byte)0x0E; 
    private static final byte SP_BACKPLANE                      = (byte)0x0F; 
    
    /**
     * Second-level step under SP_MONITOR used only by the temperature paths; the other monitor
     * groups below write their second byte as a literal (02 for voltage, 03 for fans, up to 8 for
     * fan speed) instead of through a named constant.
     */
    private static final byte SP_TEMP             = (byte)1;
    /*
    ********************************************** 
    * Temperature Command IDs                     * 
    **********************************************
    */
    // SP_MONITOR-SP_TEMP Command ID's
    public static final byte[] SPC_TEMP_BASE        = {SP_MONITOR,   SP_TEMP }; // Get & all subcommands 
    /**
     * Temperature paths grow one byte per level: SPC_TEMP_BASE is two bytes, each sensor-group
     * base adds a third, and each single sensor adds a fourth, so every sensor array begins with
     * its group base.
     */
    public static final byte[] SPC_TEMP_PLANAR_BASE = {SP_MONITOR, SP_TEMP, 1}; // Get & all subcommands
    public static final byte[] SPC_TEMP_PLANAR_CENTER       = {SP_MONITOR, SP_TEMP, 1, 1};
    public static final byte[] SPC_TEMP_PLANAR_WISEMAN      = {SP_MONITOR, SP_TEMP, 1, 2};  
    public static final byte[] SPC_TEMP_PLANAR_CPU_AREA     = {SP_MONITOR, SP_TEMP, 1, 3};  
    public static final byte[] SPC_TEMP_PLANAR_PCI_AREA     = {SP_MONITOR, SP_TEMP, 1, 4};  
    public static final byte[] SPC_TEMP_PLANAR_IO_AREA      = {SP_MONITOR, SP_TEMP, 1, 5};  
    public static final byte[] SPC_TEMP_PLANAR_MEM_AREA     = {SP_MONITOR, SP_TEMP, 1, 6};
    /**
     * These bytes equal the last element of the planar sensor arrays above, one for one:
     * SPC_TEMP_PLANAR_BASE {2,1,1} followed by SPC_TEMP_PLANAR_CPU_AREA_EXT 3 gives {2,1,1,3}, the
     * same bytes as SPC_TEMP_PLANAR_CPU_AREA. Keep both lists in step if either is renumbered.
     */
    public static final byte SPC_TEMP_PLANAR_CENTER_EXT     = (byte)1;
    public static final byte SPC_TEMP_PLANAR_WISEMAN_EXT    = (byte)2;
    public static final byte SPC_TEMP_PLANAR_CPU_AREA_EXT   = (byte)3;
    public static final byte SPC_TEMP_PLANAR_PCI_AREA_EXT   = (byte)4;
    public static final byte SPC_TEMP_PLANAR_IO_AREA_EXT    = (byte)5;
    public static final byte SPC_TEMP_PLANAR_MEM_AREA_EXT   = (byte)6;
    /**
     * The CPU group sits at third byte 2 and numbers its sensors from 1 in the fourth byte, so
     * SPC_TEMP_CPU_3 is {2,1,2,3}; the power, DASD and ambient groups below use the same scheme
     * with third bytes 3, 4 and 5.
     */
    public static final byte[] SPC_TEMP_CPU_BASE    = {SP_MONITOR,SP_TEMP, 2}; // Get & all subcommands
    public static final byte[] SPC_TEMP_CPU_1       = {SP_MONITOR,SP_TEMP, 2, 1};    
    public static final byte[] SPC_TEMP_CPU_2       = {SP_MONITOR,SP_TEMP, 2, 2};
    public static final byte[] SPC_TEMP_CPU_3       = {SP_MONITOR,SP_TEMP, 2, 3};  
    public static final byte[] SPC_TEMP_CPU_4       = {SP_MONITOR,SP_TEMP, 2, 4}; 
    public static final byte[] SPC_TEMP_POWER_BASE    = {SP_MONITOR,SP_TEMP, 3}; // Get & all subcommands
    public static final byte[] SPC_TEMP_POWER_1       = {SP_MONITOR,SP_TEMP, 3, 1};    
    public static final byte[] SPC_TEMP_POWER_2       = {SP_MONITOR,SP_TEMP, 3, 2};
    public static final byte[] SPC_TEMP_DASD_BASE     = {SP_MONITOR,SP_TEMP, 4}; // Get & all subcommands
    public static final byte[] SPC_TEMP_DASD_1        = {SP_MONITOR,SP_TEMP, 4, 1};    
    public static final byte[] SPC_TEMP_DASD_2        = {SP_MONITOR,SP_TEMP, 4, 2};
    public static final byte[] SPC_TEMP_DASD_3        = {SP_MONITOR,SP_TEMP, 4, 3};
    public static final byte[] SPC_TEMP_AMBIENT_BASE  = {SP_MONITOR,SP_TEMP, 5}; // Get & all subcommands
    public static final byte[] SPC_TEMP_AMBIENT       = {SP_MONITOR,SP_TEMP, 5, 1};  
    /**
     * Like the planar _EXT bytes, this equals the last element of SPC_TEMP_AMBIENT, so
     * SPC_TEMP_AMBIENT_BASE plus this byte rebuilds {2,1,5,1}.
     */
    public static final byte SPC_TEMP_AMBIENT_SYSTEM_EXT = (byte)1;  
    /*
    ********************************************** 
    * Voltage Command IDs                         * 
    **********************************************
    */
    public static final byte[] SPC_VOLT_BASE                = {SP_MONITOR,02}; // Get & all subcommands
    /**
     * Voltage paths start from SP_MONITOR and second byte 02; the planar base adds 1, the VRM base
     * 3 and the power-supply base 4.
     */
    public static final byte[] SPC_VOLT_PLANAR_BASE         = {SP_MONITOR,02, 1}; // Get & all subcommands
    /**
     * Unlike the temperature _EXT values these are one-element arrays, so they join a base by
     * array copying. Each holds the final byte of the matching planar voltage array below:
     * SPC_VOLT_PLANAR_BASE {2,2,1} joined with SPC_VOLT_N12V_EXT {4} gives {2,2,1,4}, the bytes of
     * SPC_VOLT_N12V.
     */
    public static final byte[] SPC_VOLT_5V_EXT              = {(byte)1}; 
    public static final byte[] SPC_VOLT_3V_EXT              = {(byte)2};  
    public static final byte[] SPC_VOLT_12V_EXT             = {(byte)3};
    public static final byte[] SPC_VOLT_N12V_EXT            = {(byte)4}; 
    public static final byte[] SPC_VOLT_N5V_EXT             = {(byte)5};
    public static final byte[] SPC_VOLT_2V_EXT              = {(byte)6};
    public static final byte[] SPC_VOLT_1V_EXT              = {(byte)7};
    /**
     * The seven planar rails are numbered 1 to 7 in the fourth byte, in the same order as the _EXT
     * arrays above.
     */
    public static final byte[] SPC_VOLT_5V                  = {SP_MONITOR,02, 1, (byte)1}; 
    public static final byte[] SPC_VOLT_3V                  = {SP_MONITOR,02, 1, (byte)2};  
    public static final byte[] SPC_VOLT_12V                 = {SP_MONITOR,02, 1, (byte)3};
    public static final byte[] SPC_VOLT_N12V                = {SP_MONITOR,02, 1, (byte)4}; 
    public static final byte[] SPC_VOLT_N5V                 = {SP_MONITOR,02, 1, (byte)5};
    public static final byte[] SPC_VOLT_2V                  = {SP_MONITOR,02, 1, (byte)6};
    public static final byte[] SPC_VOLT_1V                  = {SP_MONITOR,02, 1, (byte)7};  
    /**
     * VRM paths number their regulators 1 to 4 in the fourth byte under third byte 3.
     */
    public static final byte[] SPC_VOLT_VRM_BASE            = {SP_MONITOR,02, 3}; // Get & all subcommands
    public static final byte[] SPC_VOLT_VRM1                = {SP_MONITOR,02, 3, (byte)1}; 
    public static final byte[] SPC_VOLT_VRM2                = {SP_MONITOR,02, 3, (byte)2};  
    public static final byte[] SPC_VOLT_VRM3                = {SP_MONITOR,02, 3, (byte)3};
    public static final byte[] SPC_VOLT_VRM4                = {SP_MONITOR,02, 3, (byte)4}; 
    public static final byte[] SPC_VOLT_PS_BASE             = {SP_MONITOR,02, 4}; // Get & all subcommands
    /**
     * Power-supply voltage paths are five bytes long: the fourth byte picks the supply, 1 or 2,
     * and the fifth picks the rail using the planar rail numbers 1 to 6. For example
     * SPC_VOLT_PS2_12V is {2,2,4,2,3}, sharing its last byte with SPC_VOLT_12V.
     */
    public static final byte[] SPC_VOLT_PS1_5V              = {SP_MONITOR,02, 4, (byte)1,(byte)1}; 
    public static final byte[] SPC_VOLT_PS1_3V              = {SP_MONITOR,02, 4, (byte)1,(byte)2};  
    public static final byte[] SPC_VOLT_PS1_12V             = {SP_MONITOR,02, 4, (byte)1,(byte)3};
    public static final byte[] SPC_VOLT_PS1_N12V            = {SP_MONITOR,02, 4, (byte)1,(byte)4}; 
    public static final byte[] SPC_VOLT_PS1_N5V             = {SP_MONITOR,02, 4, (byte)1,(byte)5};
    public static final byte[] SPC_VOLT_PS1_2V              = {SP_MONITOR,02, 4, (byte)1,(byte)6};  
    public static final byte[] SPC_VOLT_PS2_5V              = {SP_MONITOR,02, 4, (byte)2,(byte)1}; 
    public static final byte[] SPC_VOLT_PS2_3V              = {SP_MONITOR,02, 4, (byte)2,(byte)2};  
    public static final byte[] SPC_VOLT_PS2_12V             = {SP_MONITOR,02, 4, (byte)2,(byte)3};
    public static final byte[] SPC_VOLT_PS2_N12V            = {SP_MONITOR,02, 4, (byte)2,(byte)4}; 
    public static final byte[] SPC_VOLT_PS2_N5V             = {SP_MONITOR,02, 4, (byte)2,(byte)5};
    public static final byte[] SPC_VOLT_PS2_2V              = {SP_MONITOR,02, 4, (byte)2,(byte)6};   
    /*
    ********************************************** 
    * Fan Command IDs                             * 
    **********************************************
    */
    public static final byte[] SPC_FAN_BASE                = {SP_MONITOR,03}; // Get & all subcommands 
    /**
     * Fan paths need only three bytes, with the fan number in the third, so SPC_FAN2 is {2,3,2};
     * the fan-speed paths further down number fans the same way under second byte 8.
     */
    public static final byte[] SPC_FAN1                    = {SP_MONITOR,03, (byte)1};
    public static final byte[] SPC_FAN2                    = {SP_MONITOR,03,(byte)2};  
    public static final byte[] SPC_FAN3                    = {SP_MONITOR,03,(byte)3}; 
    /*
    ********************************************** 
    * Redundant Power Supply Command IDs          * 
    **********************************************
    */
    public static final byte[] SPC_REDUNDANT_PS_BASE       = {SP_MONITOR,04}; // Get and all subcommands 
    /**
     * The only leaf under the redundant power supply base, formed by adding 1 to it.
     */
    public static final byte[] SPC_RPS_ACTIVE              = {SP_MONITOR,04, (byte)1};
    /*
    ********************************************** 
    * System Monitor Command IDs                  * 
    **********************************************
    */
    public static final byte[] SPC_MAX_SLIM_PKG_SIZE    = {SP_MONITOR,05,01}; // Get Only
    public static final byte[] SPC_SYSEM_BASE           = {SP_MONITOR,05,02}; // all subcommands 
    /**
     * The four leaves under SPC_SYSEM_BASE add a fourth byte from 1 to 4.
     */
    public static final byte[] SPC_SP_BIST_RESULT       = {SP_MONITOR,05,02, (byte)1};
    public static final byte[] SPC_SP_DEVICES           = {SP_MONITOR,05,02, (byte)2};  
    public static final byte[] SPC_SP_CONFIG_COMA       = {SP_MONITOR,05,02, (byte)3};
    public static final byte[] SPC_SP_CONFIG_COMB       = {SP_MONITOR,05,02, (byte)4};
    public static final byte[] SPC_SP_RESET_CONFIG      = {SP_MONITOR,05,03};
    public static final byte[] SPC_CABLE_DETECT         = {SP_MONITOR,05,05};  
    /*
    ********************************************** 
    * Redundant Power Command IDs                 * 
    **********************************************
    */
    public static final byte[] SPC_REDUNADANT_POWER      = {SP_MONITOR,06}; // Get Only for all
    /**
     * Both leaves extend SPC_REDUNADANT_POWER by one byte, 1 and 2.
     */
    public static final byte[] SPC_R_POWER_MONITOR       = {SP_MONITOR,06, (byte)1};// Get Only
    public static final byte[] SPC_LOW_FUEL_THRESHOLD    = {SP_MONITOR,06, (byte)2};    
    /*
    ********************************************** 
    * System Health Command IDs                   * 
    **********************************************
    */
    public static final byte[] SPC_SYSTEM_HEALTH_BASE   = {SP_MONITOR,07}; // Get and all subcommands 
    /**
     * Health leaves extend SPC_SYSTEM_HEALTH_BASE with 1 for the full health data and 2 for the
     * summary.
     */
    public static final byte[] SPC_SYSTEM_HEALTH        = {SP_MONITOR,07, (byte)1};
    public static final byte[] SPC_SYSTEM_HEALTH_SUMMARY= {SP_MONITOR,07, (byte)2};    
    /*
    ********************************************** 
    * Fan Speed Command IDs                       * 
    **********************************************
    */
    public static final byte[] SPC_FAN_SPEED_BASE   = {SP_MONITOR,8}; // Get and all subcommands 
    /**
     * The second byte is decimal 8, not 010 or 08: a leading zero would make the literal octal,
     * and 08 does not compile.
     */
    public static final byte[] SPC_FAN_SPEED_1        = {SP_MONITOR,8, (byte)1};
    public static final byte[] SPC_FAN_SPEED_2        = {SP_MONITOR,8, (byte)2};
    public static final byte[] SPC_FAN_SPEED_3        = {SP_MONITOR,8, (byte)3};
    
    /*
    ********************************************** 
    * Error Command IDs                           * 
    **********************************************
    */
    public static final byte[] SPC_ERROR_LOG_BASE      = {SP_ERRLOG};
    /**
     * The error log uses its second byte, 1 to 3, directly under SP_ERRLOG, while the POST log and
     * service-processor log each take a second byte of their own (04 and 05) and number their
     * operations from 1 in the third.
     */
    public static final byte[] SPC_ERROR_LOG_READ      = {SP_ERRLOG,(byte)1};
    public static final byte[] SPC_ERROR_LOG_READ_ENTRY= {SP_ERRLOG,(byte)2};
    public static final byte[] SPC_ERROR_LOG_CLEAR     = {SP_ERRLOG,(byte)3};    
    /**
     * POST log operations run 1 to 6 under {3,4}; the sixth carries an MM_ prefix yet sits in the
     * same subtree as the SPC_ ones.
     */
    public static final byte[] SPC_POST_LOG_BASE       = {SP_ERRLOG, 04};
    public static final byte[] SPC_POST_LOG_READ       = {SP_ERRLOG, 04, (byte)1};// Set is NOT supported
    public static final byte[] SPC_POST_LOG_LIFO_READ  = {SP_ERRLOG, 04, (byte)2}; 
    public static final byte[] SPC_POST_LOG_CLEAR      = {SP_ERRLOG, 04, (byte)3};
    public static final byte[] SPC_POST_LOG_WRITE      = {SP_ERRLOG, 04, (byte)4};// Set is NOT supported
    public static final byte[] SPC_POST_LOG_FIFO_READ     = {SP_ERRLOG, 04, (byte)5};
    public static final byte[] MM_POST_LOG_LIFO_READ      = {SP_ERRLOG, 04, (byte)6};
    /**
     * The service-processor log repeats the POST log numbering for operations 1 to 5 under second
     * byte 05, so the same operation name keeps the same third byte in both logs.
     */
    public static final byte[] SPC_SP_LOG_BASE         = {SP_ERRLOG, 05};
    public static final byte[] SPC_SP_LOG_READ         = {SP_ERRLOG, 05, (byte)1};// Set is NOT supported
    public static final byte[] SPC_SP_LOG_LIFO_READ    = {SP_ERRLOG, 05, (byte)2}; 
    public static final byte[] SPC_SP_LOG_CLEAR        = {SP_ERRLOG, 05, (byte)3};
    public static final byte[] SPC_SP_LOG_WRITE        = {SP_ERRLOG, 05, (byte)4};// Set is NOT supported
    public static final byte[] SPC_SP_LOG_FIFO_READ    = {SP_ERRLOG, 05, (byte)5};
    /*
    ********************************************** 
    * Config Command IDs                          * 
    **********************************************
    */
    public static final byte[] SPC_DIAL_CONFIG_BASE       = {SP_CONFIG,01,01}; // Get & all subcommands
    /**
     * Dial configuration leaves extend SPC_DIAL_CONFIG_BASE {4,1,1} with a fourth byte from 01 to
     * 06.
     */
    public static final byte[] SPC_DIAL_DIALIN_ENABLE     = {SP_CONFIG,01,01,01}; // Set & get
    public static final byte[] SPC_DIAL_SP_OWNS_COM       = {SP_CONFIG,01,01,02}; // Set & get
    /**
     * Five bytes long, this path extends SPC_DIAL_SP_OWNS_COM by one more byte, so it lies one
     * level below that leaf rather than beside it.
     */
    public static final byte[] SPC_DIAL_SP_COM_ENABLE     = {SP_CONFIG,01,01,02, 01};
    public static final byte[] SPC_DIAL_DIALTBL_DELAY     = {SP_CONFIG,01,01,03}; // Set & get
    public static final byte[] SPC_DIAL_DIALTBL_LIMIT     = {SP_CONFIG,01,01,04}; // Set & get
    public static final byte[] SPC_DIAL_DIALNUM_DELAY     = {SP_CONFIG,01,01,05}; // Set & get
    public static final byte[] SPC_DIAL_DIALSEC_DELAY     = {SP_CONFIG,01,01,06}; // Set & get
    public static final byte[] SPC_PORT_BASE              = {SP_CONFIG,01,02}; // Get & all subcommands
    /**
     * Port bases add the port number, 1 or 2, to SPC_PORT_BASE.
     */
    public static final byte[] SPC_PORT1_BASE             = {SP_CONFIG,01,02, 01};
    public static final byte[] SPC_PORT2_BASE             = {SP_CONFIG,01,02, 02};  
    /**
     * Although listed among the port entries, this path goes through second byte 05, the same
     * prefix as SPC_SP_ID_ALL further down; its third byte 8 is written in decimal.
     */
    public static final byte[] SPC_ISMP_GATEWAY    	      = {SP_CONFIG,05,8}; // Get & Set
    /**
     * One-element arrays numbered 1 to 16 for per-port settings; none of them equals a complete
     * path in this class, so each carries only a final step.
     */
    public static final byte[] SPC_PORT_BAUD_EXT            = {(byte)1}; 
    public static final byte[] SPC_PORT_PARITY_EXT          = {(byte)2}; 
    public static final byte[] SPC_PORT_STOPBITS_EXT        = {(byte)3};
    public static final byte[] SPC_PORT_NULLMODEM_EXT       = {(byte)4};
    public static final byte[] SPC_PORT_INIT_STRING_EXT     = {(byte)5};
    public static final byte[] SPC_PORT_PORT_EXT            = {(byte)6};
    public static final byte[] SPC_PORT_CALLER_ID_STR_EXT   = {(byte)7};
    public static final byte[] SPC_PORT_RETURN_DEFAULTS_STR_EXT  = {(byte)8};
    public static final byte[] SPC_PORT_GUARD_TIME_EXT      = {(byte)9};
    public static final byte[] SPC_PORT_ESCAPE_STR_EXT      = {(byte)10};
    public static final byte[] SPC_PORT_DIAL_PREFIX_STR_EXT = {(byte)11};
    public static final byte[] SPC_PORT_DIAL_POSTFIX_STR_EXT= {(byte)12};
    public static final byte[] SPC_PORT_AUTO_ANS_STR_EXT    = {(byte)13};
    public static final byte[] SPC_PORT_AUTO_ANS_STOP_STR_EXT  = {(byte)14};
    public static final byte[] SPC_PORT_QUERY_STR_EXT       = {(byte)15};
    public static final byte[] SPC_PORT_HANGUP_STR_EXT      = {(byte)16};
    /**
     * Dial-out paths start at {4,1,3}; the _EXT arrays that follow carry final steps 1 to 12 and,
     * like the port ones, are one-element arrays rather than single bytes.
     */
    public static final byte[] SPC_DIALOUT_BASE           = {SP_CONFIG,01,03}; // Get & all subcommands
    public static final byte[] SPC_DIALOUT_STATUS_EXT       = {(byte)1};
    public static final byte[] SPC_DIALOUT_NUMBER_EXT       = {(byte)2};
    public static final byte[] SPC_DIALOUT_NAME_EXT         = {(byte)3};
    public static final byte[] SPC_DIALOUT_TYPE_EXT         = {(byte)4};
    public static final byte[] SPC_DIALOUT_USERID_EXT       = {(byte)5};
    public static final byte[] SPC_DIALOUT_PASSWORD_EXT     = {(byte)6};
    public static final byte[] SPC_DIALOUT_PAGER_PIN_EXT    = {(byte)7};
    public static final byte[] SPC_DIALOUT_EMAIL_ADDR_EXT   = {(byte)8};
    public static final byte[] SPC_DIALOUT_PPP_ID_EXT       = {(byte)9};
    public static final byte[] SPC_DIALOUT_PPP_PASSWORD_EXT = {(byte)10};
    public static final byte[] SPC_DIALOUT_PPP_ENCODE_EXT   = {(byte)11};
    public static final byte[] SPC_DIALOUT_SELECTIVE_ALERT_EXT   = {(byte)12};
    public static final byte[] SPC_DIALIN_BASE            = {SP_CONFIG,01,04}; // Get & all subcommands
    /**
     * Dial-in leaves are five bytes, {4,1,4,1,n}: the fourth byte stays 01 and the fifth picks the
     * field. The authority-levels leaf jumps to 9, written in decimal because 09 would not compile
     * as an octal literal.
     */
    public static final byte[] SPC_DIALIN_USERID          = {SP_CONFIG,01,04,01,01};
    public static final byte[] SPC_DIALIN_PASSWORD        = {SP_CONFIG,01,04,01,02};  	
    public static final byte[] SPC_DIALIN_LAST_LOGIN      = {SP_CONFIG,01,04,01,03};
    public static final byte[] SPC_DIALIN_FLAGS           = {SP_CONFIG,01,04,01,04};
    public static final byte[] SPC_DIALIN_DIALBACK_NUM    = {SP_CONFIG,01,04,01,05};
    public static final byte[] SPC_DIALIN_AUTHORITY_LEVELS   = {SP_CONFIG,01,04,01,9};
    /**
     * Each single-byte _EXT here that has a like-named leaf equals that leaf's fifth byte:
     * SPC_DIALIN_USERID_EXT 1 matches SPC_DIALIN_USERID, and SPC_DIALIN_AUTHORITY_LEVELS_EXT 9
     * matches SPC_DIALIN_AUTHORITY_LEVELS.
     */
    public static final byte SPC_DIALIN_USERID_EXT        = (byte)1;
    public static final byte SPC_DIALIN_PASSWORD_EXT      = (byte)2;
    public static final byte SPC_DIALIN_LAST_LOGIN_EXT    = (byte)3;
    public static final byte SPC_DIALIN_FLAGS_EXT         = (byte)4;
    public static final byte SPC_DIALIN_DIALBACK_NUM_EXT  = (byte)5;
    public static final byte SPC_DIALIN_ENCODE_EXT        = (byte)6;
    public static final byte  SPC_DIALIN_AUTHORITY_LEVELS_EXT   = (byte)9;
    /**
     * The status, permission and end paths each pair a three-byte group under {4,1} with port
     * leaves 01 and 02, the same port numbering as SPC_PORT1_BASE and SPC_PORT2_BASE.
     */
    public static final byte[] SPC_DIALOUT_STATUS         = {SP_CONFIG,01,05};  	    
    public static final byte[] SPC_DIALOUT_STATUS_PORT1   = {SP_CONFIG,01,05,01};
    public static final byte[] SPC_DIALOUT_STATUS_PORT2   = {SP_CONFIG,01,05,02};
    public static final byte[] SPC_DIALIN_PERMISSION      = {SP_CONFIG,01,06};    
    public static final byte[] SPC_DIALIN_PERM_PORT1      = {SP_CONFIG,01,06,01};
    public static final byte[] SPC_DIALIN_PERM_PORT2      = {SP_CONFIG,01,06,02};
    public static final byte[] SPC_DIALIN_END             = {SP_CONFIG,01,07};    
    public static final byte[] SPC_DIALIN_END_PORT1       = {SP_CONFIG,01,07,01};
    public static final byte[] SPC_DIALIN_END_PORT2       = {SP_CONFIG,01,07,02};
    /**
     * All alert configuration paths begin with these two bytes; the third picks critical (1),
     * non-critical (2) or system (3) alerts and the fourth the single alert.
     */
    public static final byte[] SPC_ALERT_DIAL_BASE        = {SP_CONFIG,02};
    public static final byte[] SPC_ALERT_CRIT_BASE        = {SP_CONFIG,02,01}; // Get & all subcommands
    public static final byte[] SPC_ALERT_CRIT_TEMP        = {SP_CONFIG,02,01,01};
    public static final byte[] SPC_ALERT_CRIT_VOLT        = {SP_CONFIG,02,01,02};  
    public static final byte[] SPC_ALERT_CRIT_TAMPER      = {SP_CONFIG,02,01,03};
    public static final byte[] SPC_ALERT_CRIT_MULTI_FAN   = {SP_CONFIG,02,01,04};
    public static final byte[] SPC_ALERT_CRIT_POWER       = {SP_CONFIG,02,01,05};
    public static final byte[] SPC_ALERT_CRIT_HARDDRIVE   = {SP_CONFIG,02,01,06};
    public static final byte[] SPC_ALERT_CRIT_VRM         = {SP_CONFIG,02,01,07};
    /**
     * From the eighth alert on, the fourth byte is written in decimal (8, 9), since 08 and 09 are
     * not valid octal literals.
     */
    public static final byte[] SPC_ALERT_CRIT_MULTIPLE_SWITCH={SP_CONFIG,02,01,8};
    public static final byte[] SPC_ALERT_CRIT_INCOMPATIBLE_HW_CFG={SP_CONFIG,02,01,9};
    public static final byte[] SPC_ALERT_NONCRIT_BASE     = {SP_CONFIG,02,02}; // Get & all subcommands
    public static final byte[] SPC_ALERT_NONCRIT_RPS      = {SP_CONFIG,02,02,01};
    public static final byte[] SPC_ALERT_NONCRIT_FAN      = {SP_CONFIG,02,02,02};  
    public static final byte[] SPC_ALERT_NONCRIT_TEMP     = {SP_CONFIG,02,02,03};  
    public static final byte[] SPC_ALERT_NONCRIT_VOLT     = {SP_CONFIG,02,02,04};
    public static final byte[] SPC_ALERT_NONCRIT_SECONDARY= {SP_CONFIG,02,02,05};  
    public static final byte[] SPC_ALERT_NONCRIT_REDUNDANT_MM= {SP_CONFIG,02,02,06};
    /**
     * Holds the same four bytes as SPC_ALERT_NONCRIT_REDUNDANT_MM, so the two are equal by
     * Arrays.equals and any lookup by content treats them as one command.
     */
    public static final byte[] SPC_ALERT_NONCRIT_REDUNDANT_MODULE= {SP_CONFIG,02,02,06};
    public static final byte[] SPC_ALERT_NONCRIT_KVM_USB_SWITCHING= {SP_CONFIG,02,02,07};
    public static final byte[] SPC_ALERT_SYSTEM_BASE      = {SP_CONFIG,02,03};  	    
    /**
     * System alert leaves run from 1 to 12 in the fourth byte under SPC_ALERT_SYSTEM_BASE.
     */
    public static final byte[] SPC_ALERT_SYSTEM_WATCHDOG_POST = {SP_CONFIG,02,03,01};
    public static final byte[] SPC_ALERT_SYSTEM_WATCHDOG_OS   = {SP_CONFIG,02,03,02};
    public static final byte[] SPC_ALERT_SYSTEM_APP           = {SP_CONFIG,02,03,03};
    public static final byte[] SPC_ALERT_SYSTEM_POWER_OFF     = {SP_CONFIG,02,03,04};
    public static final byte[] SPC_ALERT_SYSTEM_POWER_ON      = {SP_CONFIG,02,03,05};
    public static final byte[] SPC_ALERT_SYSTEM_BOOT_FAILURE  = {SP_CONFIG,02,03,06};
    public static final byte[] SPC_ALERT_SYSTEM_WATCHDOG_LOADER={SP_CONFIG,02,03,07};
    public static final byte[] SPC_ALERT_SYSTEM_PFA={SP_CONFIG,02,03,8};
    public static final byte[] SPC_ALERT_SYSTEM_PARTITION_CONFIG={SP_CONFIG,02,03,9};
    public static final byte[] SPC_ALERT_SYSTEM_SYSTEM_INVENTORY={SP_CONFIG,02,03,10};
    public static final byte[] SPC_ALERT_SYSTEM_SYSTEM_LOG75={SP_CONFIG,02,03,11};
    public static final byte[] SPC_ALERT_SYSTEM_NETWORK_STACK={SP_CONFIG,02,03,12};
    /**
     * Static configuration paths start {4,3}; thresholds sit under third byte 2, system counters
     * under 3, disk under 4, VPD under 5, and single leaves or small groups follow from 6 to 11.
     */
    public static final byte[] SPC_STAT_BASE                  = {SP_CONFIG,(byte)3};  	    
    public static final byte[] SPC_STAT_THRSH_BASE            = {SP_CONFIG,(byte)3,(byte)2};  	    
    /**
     * Threshold count and zero-based offsets into each two-dimensional _THRES table below. Row i
     * of every table ends in i + 1, so BLK_SEND_TEMP_THRESH_OFFSET_WARNING 2 selects the row
     * ending in 3, which equals SPC_STAT_THRSH_TEMP_WARN_EXT. The count 4 matches the row count of
     * every table, so a loop from 0 below it visits each threshold once.
     */
    public static final int BLK_SEND_TEMP_THRESH_NUM_THRESHOLDS = 4;
    public static final int BLK_SEND_TEMP_THRESH_OFFSET_HARD    = 0;
    public static final int BLK_SEND_TEMP_THRESH_OFFSET_SOFT    = 1;
    public static final int BLK_SEND_TEMP_THRESH_OFFSET_WARNING = 2;
    public static final int BLK_SEND_TEMP_THRESH_OFFSET_WARNINGRESET    = 3;
    /**
     * Temperature threshold paths add a fifth byte for the sensor and a sixth for the threshold
     * kind.
     */
    public static final byte[] SPC_STAT_THRSH_TEMP_BASE       = {SP_CONFIG,(byte)3, (byte)2, (byte)1};  
    public static final byte[] SPC_STAT_THRSH_TEMP_CNTR = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)1}; // Center temperature 
    /**
     * Four rows, each the center sensor path SPC_STAT_THRSH_TEMP_CNTR followed by one more byte
     * from 1 to 4; every row is a separate new array, not a view of that path.
     */
    public static final byte[][] SPC_STAT_THRSH_TEMP_CNTR_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)1, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)1, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)1, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)1, (byte)4}        
    };
    public static final byte[] SPC_STAT_THRSH_TEMP_ASM = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)2}; // Wiseman temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_ASM_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)2, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)2, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)2, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)2, (byte)4}        
    };
    /**
     * Sensor byte 4 is used for the power-supply table; the CPU, DASD, ambient, IO area, CPU area,
     * PCI area and memory area paths continue with bytes 5 to 11.
     */
    public static final byte[] SPC_STAT_THRSH_TEMP_PS = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)4}; // Power supply temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_PS_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)4, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)4, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)4, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)4, (byte)4}        
    };        
    public static final byte[] SPC_STAT_THRSH_TEMP_CPU = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)5}; // CPU temperature 
    public static final byte[][] SPC_STAT_THRSH_TEMP_CPU_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)5, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)5, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)5, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)5, (byte)4}        
    };        
    /**
     * The DASD sensor has no _THRES table; its thresholds add an extra level, byte 1 after the
     * sensor byte, so each DASD threshold path is seven bytes long instead of six.
     */
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6}; // Dasd temperature
    
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD_BASE        = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6, (byte)1}; // Dasd temperature
    /**
     * The last byte of these four paths runs 1 to 4 in the same order as the _THRES rows, so
     * SPC_STAT_THRSH_TEMP_DASD_BASE_WARN ends in 3, like row 2 of the other tables.
     */
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD_BASE_HARD   = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6, (byte)1, (byte)1}; // Dasd temperature
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD_BASE_SOFT   = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6, (byte)1, (byte)2}; // Dasd temperature
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD_BASE_WARN   = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6, (byte)1, (byte)3}; // Dasd temperature
    public static final byte[] SPC_STAT_THRSH_TEMP_DASD_BASE_RESET  = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)6, (byte)1, (byte)4}; // Dasd temperature    
    public static final byte[] SPC_STAT_THRSH_TEMP_AMBIENT = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)7}; // Ambient temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_AMBIENT_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)7, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)7, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)7, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)7, (byte)4}        
    };     
    public static final byte[] SPC_STAT_THRSH_TEMP_IOAREA = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)8}; // IO Area temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_IOAREA_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)8, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)8, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)8, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)8, (byte)4}        
    };      
    public static final byte[] SPC_STAT_THRSH_TEMP_CPUAREA = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)9}; // CPU area temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_CPUAREA_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)9, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)9, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)9, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)9, (byte)4}        
    };    
    /**
     * Sensor bytes 10 and 11 are written in decimal with no leading zero.
     */
    public static final byte[] SPC_STAT_THRSH_TEMP_PCIAREA = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)10}; //PCI area temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_PCIAREA_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)10, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)10, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)10, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)10, (byte)4}        
    };    
    public static final byte[] SPC_STAT_THRSH_TEMP_MEMAREA = {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)11}; //Memory area temperature
    public static final byte[][] SPC_STAT_THRSH_TEMP_MEMAREA_THRES = new byte[][]{
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)11, (byte)1},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)11, (byte)2},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)11, (byte)3},
        new byte[] {SP_CONFIG,(byte)3, (byte)2, (byte)1, (byte)11, (byte)4}        
    };      
        
    /**
     * These bytes equal the last element of the matching _THRES rows, one higher than the
     * BLK_SEND_TEMP_THRESH_OFFSET_ index of the same threshold: SPC_STAT_THRSH_TEMP_HARD_EXT 1
     * ends row 0 and SPC_STAT_THRSH_TEMP_RESET_EXT 4 ends row 3.
     */
    public static final byte SPC_STAT_THRSH_TEMP_HARD_EXT = (byte)1;
    public static final byte SPC_STAT_THRSH_TEMP_SOFT_EXT = (byte)2;
    public static final byte SPC_STAT_THRSH_TEMP_WARN_EXT = (byte)3;
    public static final byte SPC_STAT_THRSH_TEMP_RESET_EXT = (byte)4;
    /**
     * Voltage threshold bases follow the planar voltage numbering: the fifth byte 1 to 7 is in the
     * same order as SPC_VOLT_5V through SPC_VOLT_1V, so SPC_STAT_THRSH_VOLT_N12_BASE ends in 4
     * like SPC_VOLT_N12V.
     */
    public static final byte[] SPC_STAT_THRSH_VOLT_BASE    = {SP_CONFIG,(byte)3, (byte)2, (byte)2};  	    
    public static final byte[] SPC_STAT_THRSH_VOLT_5_BASE  = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)1};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_3_BASE  = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)2};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_12_BASE = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)3};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_N12_BASE = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)4};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_N5_BASE = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)5};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_2_BASE = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)6};  	        
    public static final byte[] SPC_STAT_THRSH_VOLT_1_BASE = {SP_CONFIG,(byte)3, (byte)2, (byte)2, (byte)7};

    /**
     * Eight threshold kinds per rail: 1 to 4 repeat the temperature order (hard, soft, warning,
     * warning reset) for the high side, and 5 to 8 repeat it for the low side, so a low-side kind
     * is its high-side kind plus 4, as WARNLO_EXT 7 is WARNHI_EXT 3 plus 4.
     */
    public static final byte SPC_STAT_THRSH_VOLT_HARDSDHI_EXT = (byte)1;
    public static final byte SPC_STAT_THRSH_VOLT_SOFTSDHI_EXT = (byte)2;
    public static final byte SPC_STAT_THRSH_VOLT_WARNHI_EXT = (byte)3;
    public static final byte SPC_STAT_THRSH_VOLT_WARNRESETHI_EXT = (byte)4;
    public static final byte SPC_STAT_THRSH_VOLT_HARDSDLO_EXT = (byte)5;
    public static final byte SPC_STAT_THRSH_VOLT_SOFTSDLO_EXT = (byte)6;
    public static final byte SPC_STAT_THRSH_VOLT_WARNLO_EXT = (byte)7;
    public static final byte SPC_STAT_THRSH_VOLT_WARNRESETLO_EXT = (byte)8;

    /**
     * System statistics leaves extend {4,3,3} with 1 and 2.
     */
    public static final byte[] SPC_STAT_SYSTEM_BASE    = {SP_CONFIG,(byte)3, (byte)3};  	    
    public static final byte[] SPC_STAT_SYSTEM_SECONDS = {SP_CONFIG,(byte)3, (byte)3, (byte)1};  	
    public static final byte[] SPC_STAT_SYSTEM_REBOOTS = {SP_CONFIG,(byte)3, (byte)3, (byte)2};  	
    /**
     * Disk statistics leaves extend SPC_STAT_DISK_BASE with 1 to 3; the backplane entry at 3 is
     * itself named as a base for deeper paths.
     */
    public static final byte[] SPC_STAT_DISK_BASE          = {SP_CONFIG,(byte)3, (byte)4};
    public static final byte[] SPC_STAT_DISK_POWER         = {SP_CONFIG,(byte)3, (byte)4, (byte)1};
    public static final byte[] SPC_STAT_DISK_LED           = {SP_CONFIG,(byte)3, (byte)4, (byte)2};
    public static final byte[] SPC_STAT_DISK_BACKPLANE_BASE= {SP_CONFIG,(byte)3, (byte)4, (byte)3};
    
    /**
     * VPD paths start {4,3,5}; the fourth byte picks the VPD area, and some areas add one or two
     * more bytes for a device or an instance.
     */
    public static final byte[] SPC_STAT_VPD_BASE          = {SP_CONFIG,(byte)3, (byte)5}; 
    public final static byte[] SPC_STAT_VPD_POSTBIOS     = {SP_CONFIG,(byte)3, (byte)5, (byte)1};  
    /**
     * Five bytes long, so it lies one level below SPC_STAT_VPD_POSTBIOS, which is its prefix.
     */
    public final static byte[] SPC_STAT_VPD_DIAG         = {SP_CONFIG,(byte)3, (byte)5, (byte)1, (byte)1};  
    public static final byte[] SPC_STAT_VPD_PLANAR_BASE   = {SP_CONFIG,(byte)3, (byte)5, (byte)2};                                       
    /**
     * SPC_STAT_VPD_PLANAR and SPC_STAT_VPD_PLANAR_ONE hold identical bytes, so code comparing by
     * content gets the same answer for either.
     */
    public final static byte[] SPC_STAT_VPD_PLANAR        = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)1};     
    public final static byte[] SPC_STAT_VPD_PLANAR_ONE    = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)1};     
    /**
     * Under the planar base the fifth byte picks the board (front panel 2, IO card 3, midplane 4,
     * memory card 5, CPU 6, and 07 for the last group), and a sixth byte picks an instance from 1.
     */
    public static final byte[] SPC_STAT_VPD_FRONTPANEL_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)2};     
    public final static byte[] SPC_STAT_VPD_FRONTPANEL    = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)2, (byte)1};     
    public static final byte[] SPC_STAT_VPD_IOCARD_BASE  = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)3};     
    public final static byte[] SPC_STAT_VPD_IOCARD        = {SP_CONFIG,(byte)3, (byte)5, (byte)2, (byte)3, (byte) 1};     
    public static final byte[] SPC_STAT_VPD_MIDPLANE_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)2,04};                                       
    public final static byte[] SPC_STAT_VPD_MIDPLANE      = {SP_CONFIG,(byte)3, (byte)5, (byte)2,04, 01};             
    /**
     * SPC_STAT_VPD_DS1624_BASE and SPC_STAT_VPD_DS1624 have the same six bytes, and both sit
     * beside SPC_STAT_VPD_MIDPLANE under the midplane base rather than below it.
     */
    public final static byte[] SPC_STAT_VPD_DS1624_BASE      = {SP_CONFIG,(byte)3, (byte)5, (byte)2,04, 02};             
    public final static byte[] SPC_STAT_VPD_DS1624      = {SP_CONFIG,(byte)3, (byte)5, (byte)2,04, 02}; 
    
    
    public final static byte[] SPC_STAT_VPD_MEMCARD_BASE  = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 05};
    /**
     * The CPUMEZZ and CPUCARD bases are both {4,3,5,2,6}; SPC_STAT_VPD_CPUCARD adds instance 1 to
     * that shared prefix.
     */
    public final static byte[] SPC_STAT_VPD_CPUMEZZ_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 06};   
    public final static byte[] SPC_STAT_VPD_CPUCARD_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 06};   
    public final static byte[] SPC_STAT_VPD_CPUCARD      = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 06, 01}; 
    /**
     * Fifth byte 07 groups three six-byte leaves numbered 1 to 3.
     */
    public final static byte[] SPC_STAT_VPD_LIGHTPATH   = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 07, 01};
    public final static byte[] SPC_STAT_VPD_DMC   = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 07, 02};
    public final static byte[] SPC_STAT_VPD_PCI_PLANAR   = {SP_CONFIG,(byte)3, (byte)5, (byte)2, 07, 03};

    // System VPD                     
    public final static byte[] SPC_STAT_VPD_SYSSLOT_BASE  = {SP_CONFIG,(byte)3, (byte)5, 03}; 
    /**
     * System slot VPD adds instance 1 to SPC_STAT_VPD_SYSSLOT_BASE; cached data at fourth byte 05
     * is a four-byte leaf of its own.
     */
    public final static byte[] SPC_STAT_VPD_SYSSLOT_ONE   = {SP_CONFIG,(byte)3, (byte)5, 03, (byte) 1};                     
    public final static byte[] SPC_STAT_VPD_CACHED_DATA   = {SP_CONFIG,(byte)3, (byte)5, 05};
     
    //System ServicePoint VPD 
    public final static byte[] SPC_STAT_VPD_SPFIRM_BASE  = {SP_CONFIG,(byte)3, (byte)5, (byte)6};     
    /**
     * Firmware VPD leaves number the images 1 to 4 under fourth byte 6.
     */
    public final static byte[] SPC_STAT_VPD_SPFIRM_MAIN   = {SP_CONFIG,(byte)3, (byte)5, (byte)6, (byte)1};   
    public final static byte[] SPC_STAT_VPD_SPFIRM_BOOT   = {SP_CONFIG,(byte)3, (byte)5, (byte)6, 02}; 
    public final static byte[] SPC_STAT_VPD_SPFIRM_GRAPH   = {SP_CONFIG,(byte)3, (byte)5, (byte)6, 03};
    public final static byte[] SPC_STAT_VPD_SPFIRM_MAIN_BAK   = {SP_CONFIG,(byte)3, (byte)5, (byte)6, 04};
    
    /**
     * From here the fourth byte keeps rising, 07 and then 8 to 22, each a separate VPD area; areas
     * with instances take a fifth byte starting at 1, as SPC_STAT_VPD_PS_BASE_ONE does.
     */
    public final static byte[] SPC_STAT_VPD_SPHARD   = {SP_CONFIG,(byte)3, (byte)5,07};  
    public final static byte[] SPC_STAT_VPD_SP_FP= {SP_CONFIG,(byte)3, (byte)5,8};  
    public final static byte[] SPC_STAT_VPD_VRM_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)9}; 
    public final static byte[] SPC_STAT_VPD_DRIVER      = {SP_CONFIG,(byte)3, (byte)5, 10};
    public final static byte[] SPC_STAT_VPD_DIMM_BASE   = {SP_CONFIG,(byte)3, (byte)5, 11};
    public final static byte[] SPC_STAT_VPD_PS_BASE     = {SP_CONFIG,(byte)3, (byte)5, 12};    
    public final static byte[] SPC_STAT_VPD_PS_BASE_ONE = {SP_CONFIG,(byte)3, (byte)5, 12, (byte)1};  
    public final static byte[] SPC_STAT_VPD_POWER_BACKPLANE = {SP_CONFIG,(byte)3, (byte)5, 13};    
    public final static byte[] SPC_STAT_VPD_POWER_BACKPLANE_ONE = {SP_CONFIG,(byte)3, (byte)5, 13, (byte)1};  
    public final static byte[] SPC_STAT_VPD_DASD_BASE      = {SP_CONFIG,(byte)3, (byte)5, (byte)14};     
    public final static byte[] SPC_STAT_VPD_DASD_BACKPLANE = {SP_CONFIG,(byte)3, (byte)5, (byte)14,(byte)1};  
 
    /**
     * The CPU and CPU EEPROM paths both use fourth byte 15 and differ only in the fifth, 1 or 2,
     * even though both are named as bases.
     */
    public final static byte[] SPC_STAT_VPD_CPU_BASE    = {SP_CONFIG,(byte)3, (byte)5, (byte)15, (byte)1};     
    public final static byte[] SPC_STAT_VPD_CPUEEPROM_BASE = {SP_CONFIG,(byte)3, (byte)5, (byte)15, (byte)2}; 
    public final static byte[] SPC_STAT_VPD_CACHECOHER_BASE= {SP_CONFIG,(byte)3, (byte)5, (byte)16};
    
    public final static byte[] SPC_STAT_VPD_READ_LOG       = {SP_CONFIG,(byte)3, (byte)5, (byte)17};
    public final static byte[] SPC_STAT_VPD_READ_ACT_LOG   = {SP_CONFIG,(byte)3, (byte)5, (byte)18};
    
    /**
     * The SM_ pair uses the same {4,3,5} prefix, with fourth byte 19 and an instance byte 1 for
     * the leaf.
     */
    public final static byte[] SM_VPD_BASE   = {SP_CONFIG,(byte)3, (byte)5, (byte)19};          
    public final static byte[] SM_VPD   = {SP_CONFIG,(byte)3, (byte)5, (byte)19, (byte) 1};
    
    /**
     * Both EZUSB paths sit under fourth byte 20 and differ in the fifth byte; the extra
     * parentheses around the array creation change nothing.
     */
    public final static byte[] SPC_STAT_VPD_EZUSB_PS2_USB         = (new byte[]{SP_CONFIG,(byte)3, (byte)5, (byte)20, (byte)1});   //Read Ezusb Firmware vpd of a Local Keyboard/Keyboard dongle
    public final static byte[] SPC_STAT_VPD_EZUSB_PPC_USB         = (new byte[]{SP_CONFIG,(byte)3 , (byte)5, (byte)20, (byte)2});  //Read Ezusb Firmware vpd of a Remote Keyboard Dongle(Your PC (USB Dongle)) 	
    
    public final static byte[] MM_STAT_VPD_READ_LOG       = {SP_CONFIG,(byte)3, (byte)5, (byte)21}; //Not supported on the blade Subcommands cannot be sent 
    public final static byte[] MM_STAT_VPD_READ_ACT_LOG   = {SP_CONFIG,(byte)3, (byte)5, (byte)22};//Not supported on the blade Subcommands cannot be sent
    


    /**
     * Leaves at the end of the {4,3} subtree take third bytes 6, 7 and 9 to 11; the front panel
     * failure messages at 8 add a fourth byte 1 to 6.
     */
    public static final byte[] SPC_SYSTEM_STATE = {SP_CONFIG,(byte)3, (byte)6};        
    public static final byte[] SPC_POST_BIOS_CHKPT = {SP_CONFIG,(byte)3, (byte)7};        
    public static final byte[] SPC_FP_FAIL_MSG_BASE = {SP_CONFIG,(byte)3, (byte)8}; // Get & all subcommands
    public static final byte[] SPC_FP_FAIL_MSG_BIOS_FAIL = {SP_CONFIG,(byte)3, (byte)8, (byte)1};
    public static final byte[] SPC_FP_FAIL_MSG_BIOS_WARN = {SP_CONFIG,(byte)3, (byte)8, (byte)2};
    public static final byte[] SPC_FP_FAIL_MSG_APP_FAIL  = {SP_CONFIG,(byte)3, (byte)8, (byte)3};
    public static final byte[] SPC_FP_FAIL_MSG_APP_WARN  = {SP_CONFIG,(byte)3, (byte)8, (byte)4};
    public static final byte[] SPC_FP_FAIL_MSG_SMI_ERR   = {SP_CONFIG,(byte)3, (byte)8, (byte)5};
    public static final byte[] SPC_FP_FAIL_MSG_MEM_FAIL  = {SP_CONFIG,(byte)3, (byte)8, (byte)6};
    public static final byte[] SPC_PCI_CONFIG = {SP_CONFIG,(byte)3, (byte)9};        
    public static final byte[] SPC_HOST_UUID  = {SP_CONFIG,(byte)3, (byte)10};  
    public static final byte[] SPC_PXE_BOOT  = {SP_CONFIG,(byte)3, (byte)11}; 
    
    // Clock Commands
    public static final byte[] SPC_SP_CLOCK          = {SP_CONFIG,(byte)4, (byte)1};        
    /**
     * Clock, timezone and daylight settings are three-byte leaves under {4,4}, numbered 1 to 3.
     */
    public static final byte[] SPC_SP_TIMEZONE       = {SP_CONFIG,(byte)4, (byte)2};        
    public static final byte[] SPC_SP_DAYLIGHT_SAVINGS = {SP_CONFIG,(byte)4, (byte)3};    
    
    // System Identifier commands
    public static final byte[] SPC_SP_ID_ALL            = {SP_CONFIG,(byte)5};
    /**
     * System identifier leaves extend SPC_SP_ID_ALL {4,5} with 1 to 4; topology sits at 9, with a
     * blade variant one byte deeper, and SLP attributes at 10.
     */
    public static final byte[] SPC_SP_ID_TEXT           = {SP_CONFIG,(byte)5, (byte)1};
    public static final byte[] SPC_SP_ID_NUMERIC        = {SP_CONFIG,(byte)5, (byte)2};
    public static final byte[] SPC_SP_ID_ASSET_TAG      = {SP_CONFIG,(byte)5, (byte)3};
    public static final byte[] SPC_SP_ID_CPU_MEM        = {SP_CONFIG,(byte)5, (byte)4};
    public static final byte[] SPC_CHASSIS_TOPOLOGY     = {SP_CONFIG,(byte)5, (byte)9};
    public static final byte[] SPC_CHASSIS_BLADE_TOPOLOGY  = {SP_CONFIG,(byte)5, 9, (byte)1};
    public static final byte[] SPC_SLP_ATTRIBUTES       = {SP_CONFIG,(byte)5, 10};

 
    /**
     * Each of these fills a whole second-level slot under SP_CONFIG (6, 7 and 8) with no deeper
     * bytes.
     */
    public static final byte[] SPC_SYSTEM_ID            = {SP_CONFIG,(byte)6};
    // Local interrupt
    public static final byte[] SPC_LOCAL_INT_MODE = {SP_CONFIG,(byte)7};
    public static final byte[] SPC_SP_LED   = {SP_CONFIG,(byte)8};
    // NETWORK
    public static final byte[]SPC_NET_BASE =  {SP_CONFIG,(byte)9, (byte)1}; // Get & all subcommands for COM C
    /**
     * The network interface is SPC_NET_BASE plus 1 and the PPP interface further down is the same
     * base plus 2; the fields below add a fifth byte from 1 to 17, and the DHCP readings at 16 add
     * a sixth byte from 1 to 9.
     */
    public static final byte[]SPC_NET_INTERFACE =  {SP_CONFIG,(byte)9, (byte)1, (byte)1}; // Get & all subcommands for COM C
    /**
     * For fields 1 to 15 each fifth byte equals the single element of the like-named SPC_IP_ _EXT
     * array: SPC_NET_INTERFACE joined with SPC_IP_GATEWAY_EXT {9} gives the bytes of
     * SPC_NET_GATEWAY.
     */
    public static final byte[]SPC_NET_LINETYPE =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 1}; 
    public static final byte[]SPC_NET_ENABLED =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 2}; 
    public static final byte[]SPC_NET_HOSTNAME =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 3}; 
    public static final byte[]SPC_NET_IPADDR =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 4};
    public static final byte[]SPC_NET_DATARATE =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 5}; 
    public static final byte[]SPC_NET_DUPLEX =  {SP_CONFIG,(byte)9,  (byte)1, (byte)1, (byte) 6}; 
    public static final byte[]SPC_NET_MACADDR =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 7}; 
    public static final byte[]SPC_NET_DHCP =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 8};
    public static final byte[]SPC_NET_GATEWAY =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 9}; 
    public static final byte[]SPC_NET_BURN_MAC =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 10}; 
    public static final byte[]SPC_NET_PPP_COM_PORT =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 11}; 
    public static final byte[]SPC_NET_PPP_REMOTEIP =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 12}; 
    /**
     * The third element is a plain 1 instead of (byte)1; for a constant in the byte range the cast
     * makes no difference to the stored value.
     */
    public static final byte[]SPC_NET_NETWORK_MTU =   {SP_CONFIG,(byte)9, 1, (byte)1, (byte) 13}; 
    public static final byte[]SPC_NET_HOST_SUBNETMASK =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 14}; 
    public static final byte[]SPC_NET_ROUTING =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 15}; 
    public static final byte[]SPC_NET_DHCP_HOSTNAME =  {SP_CONFIG,(byte)9, 1, (byte)1, (byte) 16, (byte)1}; 
    public static final byte[]SPC_NET_DHCP_IP =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)2}; 
    public static final byte[]SPC_NET_DHCP_GATEWAY =  {SP_CONFIG,(byte)9, (byte)1, (byte)1,(byte)  16, (byte)3}; 
    public static final byte[]SPC_NET_DHCP_NET_MASK =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)4}; 
    public static final byte[]SPC_NET_DHCP_DOMAIN_NAME =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)5}; 
    public static final byte[]SPC_NET_DHCP_SERVER_IP =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)6}; 
    public static final byte[]SPC_NET_DHCP_PRIMARY_DNS =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)7};
    public static final byte[]SPC_NET_DHCP_SECONDARY_DNS =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)8};
    public static final byte[]SPC_NET_DHCP_TERTIARY_DNS =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 16, (byte)9}; 
    public static final byte[]SPC_NET_PPP_AUTH_PROTOCOL =  {SP_CONFIG,(byte)9, (byte)1, (byte)1, (byte) 17}; 
    
    // PPP
    public static final byte[]SPC_PPP_INTERFACE =  {SP_CONFIG,(byte)9, (byte)1, (byte)2}; // Get & all subcommands for COM C
    /**
     * PPP leaves reuse the network field numbers under fourth byte 2, so the same SPC_IP_ _EXT
     * value selects the same field on either interface: SPC_PPP_IPADDR is {4,9,1,2,4} where
     * SPC_NET_IPADDR is {4,9,1,1,4}.
     */
    public static final byte[]SPC_PPP_LINETYPE =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 1}; 
    public static final byte[]SPC_PPP_ENABLED =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 2}; 
    public static final byte[]SPC_PPP_HOSTNAME =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 3}; 
    public static final byte[]SPC_PPP_IPADDR =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 4};
    public static final byte[]SPC_PPP_DATARATE =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 5}; 
    public static final byte[]SPC_PPP_DUPLEX =  {SP_CONFIG,(byte)9,  (byte)1, (byte)2, (byte) 6}; 
    public static final byte[]SPC_PPP_MACADDR =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 7}; 
    public static final byte[]SPC_PPP_DHCP =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 8};
    public static final byte[]SPC_PPP_GATEWAY =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 9}; 
    public static final byte[]SPC_PPP_BURN_MAC =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 10}; 
    public static final byte[]SPC_PPP_PPP_COM_PORT =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 11}; 
    public static final byte[]SPC_PPP_PPP_REMOTEIP =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 12}; 
    public static final byte[]SPC_PPP_NETWORK_MTU =   {SP_CONFIG,(byte)9, 1, (byte)2, (byte) 13}; 
    public static final byte[]SPC_PPP_HOST_SUBNETMASK =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 14}; 
    public static final byte[]SPC_PPP_ROUTING =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 15}; 
    public static final byte[]SPC_PPP_PPP_AUTH_PROTOCOL =  {SP_CONFIG,(byte)9, (byte)1, (byte)2, (byte) 17};
    
    // IP UPDATE
    public static final byte[] SPC_IP_LINETYPE_EXT =  {1}; 
    public static final byte[] SPC_IP_ENABLED_EXT =  {2}; 
    public static final byte[] SPC_IP_HOSTNAME_EXT =  {3}; 
    public static final byte[] SPC_IP_IPADDR_EXT =  {4};
    public static final byte[] SPC_IP_DATARATE_EXT =  {5}; 
    public static final byte[] SPC_IP_DUPLEX_EXT =  {6}; 
    public static final byte[] SPC_IP_MACADDR_EXT =  {7}; 
    public static final byte[] SPC_IP_DHCP_EXT =  {8};
    public static final byte[] SPC_IP_GATEWAY_EXT =  {9}; 
    public static final byte[] SPC_IP_BURN_MAC_EXT =  {10}; 
    public static final byte[] SPC_IP_PPP_COM_PORT_EXT =  {(byte)11}; 
    public static final byte[] SPC_IP_PPP_REMOTEIP_EXT =  {(byte)12}; 
    public static final byte[] SPC_IP_NETWORK_MTU_EXT ={(byte)13}; 
    public static final byte[] SPC_IP_HOST_SUBNETMASK_EXT =  {(byte)14}; 
    public static final byte[] SPC_IP_ROUTING_EXT =  {(byte)15}; 

    // RS485 DEBUG
    public static final byte[]SPC_RS485_DEBUG_BASE =  {SP_CONFIG,(byte)9,(byte)2}; // Get & all subcommands for RS485 debug
    /**
     * RS485 debug leaves extend SPC_RS485_DEBUG_BASE with 1 and 2.
     */
    public static final byte[]SPC_RS485_DEBUG_BAUD_DIV =  {SP_CONFIG,(byte)9,(byte)2,(byte)1}; 
    public static final byte[]SPC_RS485_DEBUG_GUESS_ADDR =  {SP_CONFIG,(byte)9,(byte)2,(byte)2}; 
    
    public static final byte[]SPC_TCPIP_PROP_BASE =  {SP_CONFIG,(byte)9,(byte)3}; // Get & all subcommands for TCP/IP properties
    
    /**
     * SNMP paths grow from {4,9,3,1}: the fifth byte picks a setting, and the community tables at
     * 4 add a table number 1 to 3 and then a field 1 to 4.
     */
    public static final byte[]SPC_SNMP_AGENT =  {SP_CONFIG,(byte)9,(byte)3, (byte)1}; 
    public static final byte[]SPC_SNMP_SYSTEMCONTACT =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)1}; 
    public static final byte[]SPC_SNMP_SYSTEMLOCATION =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)2}; 
    public static final byte[]SPC_SNMP_TRAPSDISABLE =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)3}; // Is snmp traps disabled
    public static final byte[]SPC_SNMP_COMMUNITY =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4}; // Get & all subcommands for community tables 
    /**
     * In each community table the seventh byte equals the SPC_SNMP_CONFIG_ _EXT byte of the same
     * field, so SPC_SNMP_CONFIG_2 followed by SPC_SNMP_CONFIG_ADDR3_EXT 4 gives the bytes of
     * SPC_SNMP_CONFIG_2_ADDR3.
     */
    public static final byte[]SPC_SNMP_CONFIG_1 = {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 1}; // SNMP config table 1 
    public static final byte[]SPC_SNMP_CONFIG_1_NAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 1, 1}; //snmp community name 1 
    public static final byte[]SPC_SNMP_CONFIG_1_ADDR1 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 1, 2}; 
    public static final byte[]SPC_SNMP_CONFIG_1_ADDR2 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 1, 3}; 
    public static final byte[]SPC_SNMP_CONFIG_1_ADDR3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 1, 4}; 
    public static final byte[]SPC_SNMP_CONFIG_2 = {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 2}; // SNMP config table 2  
    public static final byte[]SPC_SNMP_CONFIG_2_NAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 2, 1}; //snmp community name 2 
    public static final byte[]SPC_SNMP_CONFIG_2_ADDR1 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 2, 2}; 
    public static final byte[]SPC_SNMP_CONFIG_2_ADDR2 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 2, 3}; 
    public static final byte[]SPC_SNMP_CONFIG_2_ADDR3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 2, 4}; 
    public static final byte[]SPC_SNMP_CONFIG_3 = {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 3}; // SNMP config table 3 
    public static final byte[]SPC_SNMP_CONFIG_3_NAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 3, 1}; //snmp community name 3 
    public static final byte[]SPC_SNMP_CONFIG_3_ADDR1 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 3, 2}; 
    public static final byte[]SPC_SNMP_CONFIG_3_ADDR2 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 3, 3}; 
    public static final byte[]SPC_SNMP_CONFIG_3_ADDR3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)4, 3, 4}; 
    public static final byte SPC_SNMP_CONFIG_NAME_EXT =  1; 
    public static final byte SPC_SNMP_CONFIG_ADDR1_EXT =  2; 
    public static final byte SPC_SNMP_CONFIG_ADDR2_EXT =  3; 
    public static final byte SPC_SNMP_CONFIG_ADDR3_EXT =  4; 
    /**
     * None of the named table leaves above ends in 5; they stop at the third address field.
     */
    public static final byte SPC_SNMP_CONFIG_VIEW_EXT =  5; 
    public static final byte[]SPC_SNMP_ENABLED =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)5}; // Is snmp enabled, get all subcommands for version flags 
    /**
     * SPC_SNMP_ENABLED and SPC_SNMPV1_ENABLED share the same five bytes, while the version 3 flag
     * uses fifth byte 6.
     */
    public static final byte[]SPC_SNMPV1_ENABLED =  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)5};
    public static final byte[]SPC_SNMPV3_ENABLED=  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)6}; // Is snmp enabled, get all subcommands for version flags 
    /**
     * Version 3 user settings sit under fifth byte 9; the _EXT values that follow are single bytes
     * rather than arrays, and the values used are 2, 3 and 5 to 8.
     */
    public static final byte[]SPC_SNMPV3_USER_CONFIG_BASE=  {SP_CONFIG,(byte)9,(byte)3, (byte)1, (byte)9};    
    public static final byte SPC_SNMPV3_USER_CONTEXT_EXT = (byte)2;
    public static final byte SPC_SNMPV3_USER_AUTH_PROT_EXT = (byte)3;
    public static final byte SPC_SNMPV3_USER_PRIV_PROT_EXT = (byte)5;
    public static final byte SPC_SNMPV3_USER_PRIV_PWD_EXT = (byte)6;
    public static final byte SPC_SNMPV3_USER_VIEW_EXT = (byte)7;
    public static final byte SPC_SNMPV3_USER_TRAP_ADDR_EXT = (byte)8;
    
    public static final byte[]SPC_DNS_BASE =  {SP_CONFIG,(byte)9,(byte)3, (byte)2}; // Get & all subcommands for DNS
    /**
     * DNS settings extend SPC_DNS_BASE with 1 to 4; host table entries under 5 take an entry
     * number 1 to 4 and then 1 for the hostname or 2 for the address.
     */
    public static final byte[]SPC_DNS_ENABLED =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 1};
    public static final byte[]SPC_DNS_IPADDR1 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 2};
    public static final byte[]SPC_DNS_IPADDR2 = {SP_CONFIG,(byte)9,(byte)3, (byte)2, 3};
    public static final byte[]SPC_DNS_IPADDR3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 4};
    public static final byte[]SPC_DNS_HOST_TABLE_BASE =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5}; // Get & per table subcommands 
    public static final byte[]SPC_DNS_HOSTNAME_1 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 1, 1};   
    public static final byte[]SPC_DNS_IPADDR_1= {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 1, 2};
    public static final byte[]SPC_DNS_HOSTNAME_2 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 2, 1};   
    public static final byte[]SPC_DNS_IPADDR_2=  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 2, 2};
    public static final byte[]SPC_DNS_HOSTNAME_3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 3, 1};   
    public static final byte[]SPC_DNS_IPADDR_3 =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 3, 2};
    public static final byte[]SPC_DNS_HOSTNAME_4  =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 4, 1};    
    public static final byte[]SPC_DNS_IPADDR_4  =  {SP_CONFIG,(byte)9,(byte)3, (byte)2, 5, 4, 2};    
    /**
     * Final byte for host table entries: SPC_DNS_HOST_TABLE_BASE, then entry 3, then
     * SPC_DNS_IPADDR_EXT 2 gives the bytes of SPC_DNS_IPADDR_3.
     */
    public static final byte SPC_DNS_HOSTNAME_EXT =  (byte)1;
    public static final byte SPC_DNS_IPADDR_EXT =  (byte)2;
    /**
     * SMTP leaves sit under fourth byte 3, and telnet and command-mode leaves under fourth byte 4,
     * interleaved by number: telnet uses 1 and 3, command mode 2 and 4.
     */
    public static final byte[]SPC_SMTP_SERVER =  {SP_CONFIG,(byte)9,(byte)3, (byte)3, 1};
    public static final byte[]SPC_SMTP_CUSTOMER_EMAIL =  {SP_CONFIG,(byte)9,(byte)3, (byte)3, 2}; 
    public static final byte[]SPC_SMTP_DEVELOPER_EMAIL =  {SP_CONFIG,(byte)9,(byte)3, (byte)3, 3}; 
    public static final byte[]SPC_TELNET_TIMEOUT =  {SP_CONFIG,(byte)9,(byte)3, (byte)4, 1}; 
    public static final byte[]SPC_TELNET_CONCURRENT_CONN =  {SP_CONFIG,(byte)9,(byte)3, (byte)4, 3};
    /**
     * Holds references to the two telnet arrays just above, not copies; static fields are set in
     * textual order, so those arrays must stay declared before this one for its entries to be
     * filled.
     */
    public static final byte[][] SPC_TELNET_STATUS=new byte[][]{SPC_TELNET_TIMEOUT,SPC_TELNET_CONCURRENT_CONN};
    
    public static final byte[]SPC_CMD_MODE_TIMEOUT=  {SP_CONFIG,(byte)9,(byte)3, (byte)4, 2}; 
    public static final byte[]SPC_CMD_MODE_ENABLE=  {SP_CONFIG,(byte)9,(byte)3, (byte)4, 4}; 
    /**
     * The two index constants below give the positions of the timeout and enable paths in this
     * array; reordering the entries without changing them would make callers read the wrong path.
     */
    public static final byte[][]SPC_CMD_MODE_STATUS=new byte[][]{SPC_CMD_MODE_TIMEOUT,SPC_CMD_MODE_ENABLE};
    public static final int SPC_CMD_MODE_STATUS_INDEX_TIMEOUT=0;
    public static final int SPC_CMD_MODE_STATUS_INDEX_ENABLE=1;
    /**
     * Ping settings use fourth byte 5 with leaves 1 to 3.
     */
    public static final byte[]SPC_PING_IPADDR=  {SP_CONFIG,(byte)9,(byte)3, (byte)5, 01};
    public static final byte[]SPC_PING_TIMEOUT=  {SP_CONFIG,(byte)9,(byte)3, (byte)5, 02}; 
    public static final byte[]SPC_PING_OP=  {SP_CONFIG,(byte)9,(byte)3, (byte)5, 03}; 
    /**
     * LDAP paths use fourth byte 6; the three servers take a fifth byte 1 to 3 and a sixth byte 1
     * for the hostname or 2 for the port, and the bind client settings share fifth byte 8 with a
     * sixth byte 1 to 3.
     */
    public static final byte[]SPC_LDAP_SERVER_1_HOSTNAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 1, 1};    	
    public static final byte[]SPC_LDAP_SERVER_1_PORT =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 1, 2};
    public static final byte[]SPC_LDAP_SERVER_2_HOSTNAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 2, 1};  	
    public static final byte[]SPC_LDAP_SERVER_2_PORT =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 2, 2};
    public static final byte[]SPC_LDAP_SERVER_3_HOSTNAME =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 3, 1};  	
    public static final byte[]SPC_LDAP_SERVER_3_PORT  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 3, 2};
    public static final byte[]SPC_LDAP_DN_ROOT =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 4};  	
    public static final byte[]SPC_LDAP_DN_BASE_USER  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 5};
    public static final byte[]SPC_LDAP_ATTR_USER_GROUP  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 6};
    public static final byte[]SPC_LDAP_BIND_CLIENT_METHOD  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 8, 1};
    public static final byte[]SPC_LDAP_BIND_CLIENT_USERID  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 8, 2};
    public static final byte[]SPC_LDAP_BIND_CLIENT_PASSWORD  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 8, 3}; 
    public static final byte[]SPC_LDAP_FILTER_GROUP  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 9};
    public static final byte[]SPC_LDAP_USER_AUTH_METHOD  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 10};
    public static final byte[]SPC_LDAP_ATTR_UID  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 11};
    public static final byte[]SPC_LDAP_ATTR_LOGIN_PERMISSIONS  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 13};
    public static final byte[]SPC_LDAP_SEARCHDOMAIN_SRC  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 14};
    public static final byte[]SPC_LDAP_SERVICENAME  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 15};
    public static final byte[]SPC_LDAP_SEARCHDOMAIN  =  {SP_CONFIG,(byte)9,(byte)3, (byte)6, 16};
    /**
     * Lists all 19 LDAP paths declared above in declaration order, as references rather than
     * copies, so anything that walks it handles them in that order; a new LDAP path is included
     * only if it is also added here, below its own declaration.
     */
    public static final byte[][] LDAP_ALL = new byte[][]
                                       { 
                                        SPC_LDAP_SERVER_1_HOSTNAME, SPC_LDAP_SERVER_1_PORT,SPC_LDAP_SERVER_2_HOSTNAME,SPC_LDAP_SERVER_2_PORT,SPC_LDAP_SERVER_3_HOSTNAME, 
                                        SPC_LDAP_SERVER_3_PORT,SPC_LDAP_DN_ROOT,SPC_LDAP_DN_BASE_USER,SPC_LDAP_ATTR_USER_GROUP,SPC_LDAP_BIND_CLIENT_METHOD, 
                                        SPC_LDAP_BIND_CLIENT_USERID, SPC_LDAP_BIND_CLIENT_PASSWORD, SPC_LDAP_FILTER_GROUP, SPC_LDAP_USER_AUTH_METHOD, 
                                        SPC_LDAP_ATTR_UID, SPC_LDAP_ATTR_LOGIN_PERMISSIONS, SPC_LDAP_SEARCHDOMAIN_SRC, SPC_LDAP_SERVICENAME, 
                                        SPC_LDAP_SEARCHDOMAIN
                                       };
    
    /**
     * Serial over LAN settings: the global ones are five bytes under {4,9,4,1} ending 1 to 8, and
     * the per-blade ones are six bytes under {4,9,4,2,1} ending 1 to 4.
     */
    public final static byte[] SOL_GLOBAL_ENABLE = {SP_CONFIG, 9, 4, 1, 1}; //GET OR SET
    public final static byte[] SOL_VLAN_ID       = {SP_CONFIG, 9, 4, 1, 2};    //GET OR SET    
    public final static byte[] SOL_ACCUMULATE_TIME_OUT = {SP_CONFIG, 9, 4, 1, 3};      //GET OR SET
    public final static byte[] SOL_SEND_THRESHOLD = {SP_CONFIG, 9, 4, 1, 4};  //GET OR SET  
    public final static byte[] SOL_RETRY_COUNT   = {SP_CONFIG, 9, 4, 1, 5};  //GET OR SET  
    public final static byte[] SOL_RETRY_INTERVAL= {SP_CONFIG, 9, 4, 1, 6};   //GET OR SET 
    public final static byte[] SOL_ESCAPE_SEQUENCE= {SP_CONFIG, 9, 4, 1, 7};   //GET OR SET
    public final static byte[] SOL_BLADE_RESET_SEQUENCE= {SP_CONFIG, 9, 4, 1, 8};   //GET OR SET
    public final static byte[] SOL_BLADE_ENABLE = {SP_CONFIG,9, (byte)4, 2, 1, 1}; //GET OR SET    
    public final static byte[] SOL_BLADE_IP_ADDRESS = {SP_CONFIG,9, (byte)4, 2, 1, 2};         //GET OR SET
    public final static byte[] SOL_BLADE_SESSION_STATUS = {SP_CONFIG,9, (byte)4, 2, 1, 3};       //GET OR SET               
    public final static byte[] SOL_BLADE_SOL_SUPPORTED = {SP_CONFIG,9, (byte)4, 2, 1, 4};
//SSL CERTIFICATE MANAGEMENT OPERATIONS
    public final static byte[] SPC_SSL_CERTIFICATE_TYPE = {(byte)SP_CONFIG, (byte)9, 05, (byte)2, 1, 1};
    public final static byte[] SPC_SSL_GET_CERTIFICATE = {(byte)SP_CONFIG, (byte)9, 05, (byte)2, 1, 3};
    public final static byte[] SPC_SSL_SS_CERTIFICATE_GEN = {SP_CONFIG, 9, 05, (byte)2, 1, 5};
    
    /**
     * A two-byte path at second byte 12 of SP_CONFIG.
     */
    public static final byte[] SPC_HOST_OS  = {SP_CONFIG,(byte)12};   
    // Watchdog Commands
    public static final byte[] SPC_WATCHDOG_BASE = {SP_SERVICES,(byte)1}; // Get & all subcommands
    /**
     * Watchdog leaves extend SPC_WATCHDOG_BASE with 1 to 3.
     */
    public static final byte[] SPC_WATCHDOG_POST = {SP_SERVICES,(byte)1, 1}; 
    public static final byte[] SPC_WATCHDOG_OS  = {SP_SERVICES,(byte)1, 2};
    public static final byte[] SPC_WATCHDOG_LOADER= {SP_SERVICES,(byte)1, 3};
    // Event Commands
    public static final byte[] SPC_EVENT_ALL = {SP_SERVICES, 2}; // Get & all subcommands
    /**
     * Event paths extend SPC_EVENT_ALL with third bytes 1 to 14 in declaration order.
     */
    public static final byte[] SPC_EVENT_TEMP = {SP_SERVICES, 2, 1};
    public static final byte[] SPC_EVENT_VOLT = {SP_SERVICES, 2, 2};
    public static final byte[] SPC_EVENT_REDUNDANT_PS = {SP_SERVICES, 2, 3};
    public static final byte[] SPC_EVENT_POWER_DOWN = {SP_SERVICES, 2, 4};
    public static final byte[] SPC_EVENT_WRITE_THROUGH = {SP_SERVICES, 2, 5};
    public static final byte[] SPC_EVENT_REMOTE_LOGIN = {SP_SERVICES, 2, 6};
    public static final byte[] SPC_EVENT_SYSTEM_TAMPER = {SP_SERVICES, 2, 7};
    public static final byte[] SPC_EVENT_ERRORLOG_FULL = {SP_SERVICES, 2, 8};
    public static final byte[] SPC_EVENT_FAN_FAILURE = {SP_SERVICES, 2, 9};
    public static final byte[] SPC_EVENT_PS_FAILURE = {SP_SERVICES, 2, 10};
    public static final byte[] SPC_EVENT_DASD_FAILURE = {SP_SERVICES, 2, 11};
    public static final byte[] SPC_EVENT_ERRORLOG_75FULL = {SP_SERVICES, 2, 12};
    public static final byte[] SPC_EVENT_PHA = {SP_SERVICES, 2, 13};
    public static final byte[] SPC_EVENT_SEC_DEVICE = {SP_SERVICES, 2, 14};
    /**
     * (byte)-128 is the lowest byte value, bit pattern 0x80; read unsigned it is 128, so code that
     * widens this byte to int without masking with 0xFF sees -128.
     */
    public static final byte[] SPC_EVENT_DIRECTOR_COMPREHENSIVE = {SP_SERVICES, 2, (byte)-128};
    
    /**
     * These services paths are two bytes each, with second bytes 3, 4 and 6 to 10; the last uses
     * 127, the highest positive byte value, which needs no cast.
     */
    public static final byte[] SPC_POST_APPLICATION_ALERT = {SP_SERVICES, 3};                                                  
    public static final byte[] SPC_WRITE_THROUGH = {SP_SERVICES, 4};   
    
    public static final byte[] SPC_ENABLE_I2C_ACCESS    = {SP_SERVICES,6};                                              
    public static final byte[] SPC_ENABLE_I2C_OVERRIDE  = {SP_SERVICES,7};
    public static final byte[] SPC_SELECT_BIOS_ROM_PAGE = {SP_SERVICES,8};
    public static final byte[] SPC_CHECK_FOR_EVENT_ON   = {SP_SERVICES,9};
    public static final byte[] SPC_DISABLE_LOG_FULL_NOTICE  = {SP_SERVICES,10};
    public static final byte[] SPC_TURN_EVENT_ON        = {SP_SERVICES,127};
    
    // Power/Reboot Commands
    public static final byte[] SPC_POWER_STATUS = {SP_POWER, 1};         
    /**
     * Power paths group by second byte: 1 for status, 2 for schedules, 3 for power off and 4 for
     * power on, with the third byte choosing the variant.
     */
    public static final byte[] SPC_POWER_SCHEDULE_BASE = {SP_POWER, 2}; 
    public static final byte[] SPC_POWER_OFF_DELAY = {SP_POWER, 2, 1};         
    public static final byte[] SPC_POWER_ON_TIME = {SP_POWER, 2, 2};         
    public static final byte[] SPC_POWER_OFF_GRACEFULL = {SP_POWER, 3, 1};         
    public static final byte[] SPC_POWER_OFF_NOW = {SP_POWER, 3, 2};         
    public static final byte[] SPC_POWER_ON_HOLD_CPU = {SP_POWER, 4, 1};         
    public static final byte[] SPC_POWER_ON_NOW  = {SP_POWER, 4, 2};         
    /**
     * Boot paths use SP_BOOT as their first byte; SPC_SP_RESTART_NO_FAILOVER extends
     * SPC_SP_RESTART by one byte, so the restart path is its prefix.
     */
    public static final byte[] SPC_REBOOT_GRACEFULL = {SP_BOOT, 1};         
    public static final byte[] SPC_REBOOT_NOW = {SP_BOOT, 2};         
    public static final byte[] SPC_ENABLE_REMOTE_CHECKPOINTS = {SP_BOOT, 3}; 
    public static final byte[] SPC_SP_RESTART = {SP_BOOT, 4}; 
    public static final byte[] SPC_SP_RESTART_NO_FAILOVER = {SP_BOOT, 4, 1}; 
    
    // ServicePoint Firmware Update Commands
    public static final byte[] SPC_SP_FLASH_ERASE = {SP_SW_UPDATE, 1, 1};         
    /**
     * Service processor flash steps run 1 to 9 under {8,1}; operating system flash steps below
     * reuse 1 to 5 for the same step names under {8,2} and continue with 6 to 8.
     */
    public static final byte[] SPC_SP_FLASH_WRITE = {SP_SW_UPDATE, 1, 2};         
    public static final byte[] SPC_SP_FLASH_CHECKSUM = {SP_SW_UPDATE, 1, 3};         
    public static final byte[] SPC_SP_FLASH_READ = {SP_SW_UPDATE, 1, 4};         
    public static final byte[] SPC_SP_FLASH_INITIATE = {SP_SW_UPDATE, 1, 5};
    public static final byte[] SPC_SP_CMP_FLASH_PREPARE = {SP_SW_UPDATE, 1, 6};
    public static final byte[] SPC_SP_CMP_FLASH_SEND = {SP_SW_UPDATE, 1, 7};
    public static final byte[] SPC_SP_CMP_FLASH_CHECKSUM = {SP_SW_UPDATE, 1, 8};
    public static final byte[] SPC_SP_CMP_FLASH_INITIATE = {SP_SW_UPDATE, 1, 9};	
    // OS Firmware Update Commands
    public static final byte[] SPC_SYSTEM_FLASH_ERASE = {SP_SW_UPDATE, 2, 1};         
    public static final byte[] SPC_SYSTEM_FLASH_WRITE = {SP_SW_UPDATE, 2, 2};         
    public static final byte[] SPC_SYSTEM_FLASH_CHECKSUM = {SP_SW_UPDATE, 2, 3};         
    public static final byte[] SPC_SYSTEM_FLASH_READ = {SP_SW_UPDATE, 2, 4};         
    public static final byte[] SPC_SYSTEM_FLASH_INITIATE = {SP_SW_UPDATE, 2, 5};         
    public static final byte[] SPC_SYSTEM_SP_CMD_TO_HOST = {SP_SW_UPDATE, 2, 6};
    public static final byte[] SPC_SYSTEM_HOST_CHECKSUM = {SP_SW_UPDATE, 2, 7};
    public static final byte[] SPC_SYSTEM_FLASH_DELAY = {SP_SW_UPDATE, 2, 8};
    // Front Panel Flash Update Commands
    public static final byte[] SPC_EAGLE_FLASH_REQUEST_PERMISSION = {SP_SW_UPDATE, 3, 1};          
    /**
     * Front panel flash steps run 1 to 5 under {8,3}, and host flash steps 1 to 3 under {8,4}.
     */
    public static final byte[] SPC_EAGLE_FLASH_ALLOCATE_RAM = {SP_SW_UPDATE, 3, 2};          
    public static final byte[] SPC_EAGLE_FLASH_WRITE_BYTE = {SP_SW_UPDATE, 3, 3};          
    public static final byte[] SPC_EAGLE_FLASH_BEGIN_FLASHING = {SP_SW_UPDATE, 3, 4};          
    public static final byte[] SPC_EAGLE_FLASH_FLASH_STATUS = {SP_SW_UPDATE, 3, 5}; 
    // Host Flash Update Commands
    public static final byte[] SPC_HOST_FLASH_REQUEST = {SP_SW_UPDATE, 4, 1};         
    public static final byte[] SPC_HOST_FLASH_UPDATE = {SP_SW_UPDATE, 4, 2};         
    public static final byte[] SPC_HOST_FLASH_RESULTS = {SP_SW_UPDATE, 4, 3};         
    
    // Front Panel Commands
    public static final byte[] SPC_FP_FLASH_REVISION = {SP_FRONT_PANEL, 1, 1};          
    /**
     * Front panel paths use SP_FRONT_PANEL; their flash steps 1 to 4 are in the same order as the
     * backplane flash steps further down.
     */
    public static final byte[] SPC_FP_FLASH_START = {SP_FRONT_PANEL, 1, 2};          
    public static final byte[] SPC_FP_FLASH_WRITE = {SP_FRONT_PANEL, 1, 3};          
    public static final byte[] SPC_FP_FLASH_END = {SP_FRONT_PANEL, 1, 4};          
    public static final byte[] SPC_SELF_TEST = {SP_FRONT_PANEL, 2, 1};          
    public static final byte[] SPC_CABLE_STATUS = {SP_FRONT_PANEL, 2, 2};          
    /**
     * Two bytes with no third, like SPC_BUTTON_LOCK and SPC_INTRUSION_RESET below.
     */
    public static final byte[] SPC_FP_STATUS = {SP_FRONT_PANEL, 3};          
    public static final byte[] SPC_LED_CONTROL = {SP_FRONT_PANEL, 4, 1};          
    public static final byte[] SPC_BLINK_RATE = {SP_FRONT_PANEL, 4, 2};          
    public static final byte[] SPC_DISPLAY_CONTROL = {SP_FRONT_PANEL, 5, 1};          
    public static final byte[] SPC_DISPLAY_BRIGHTNESS = {SP_FRONT_PANEL, 5, 2};          
    public static final byte[] SPC_DISPLAY_DATA  = {SP_FRONT_PANEL, 5, 3};          
    public static final byte[] SPC_DISPLAY_SHIFT = {SP_FRONT_PANEL, 5, 4};          
    public static final byte[] SPC_CUSTOM_CHARACTER = {SP_FRONT_PANEL, 5, 5}; 
    public static final byte[] SPC_BUTTON_LOCK = {SP_FRONT_PANEL, 6}; 
    public static final byte[] SPC_INTRUSION_RESET = {SP_FRONT_PANEL, 7}; 
    /**
     * On and off extend SPC_INTRUSION_RESET by 1 and 2, so it is a prefix of both.
     */
    public static final byte[] SPC_INTRUSION_ON = {SP_FRONT_PANEL, 7,1};
    public static final byte[] SPC_INTRUSION_OFF = {SP_FRONT_PANEL, 7,2};
    
    // Remote Video Commands
    public static final byte[] SPC_FP_WRITE_NO_CURSOR = {(byte) SP_REMOTE,1,1};          
    /**
     * The (byte) cast on SP_REMOTE changes nothing; remote paths group by second byte, with writes
     * at 1, LED and keyboard at 2, character and ANSI video at 3, video start and stop at 4 and
     * RS485 credentials at 05.
     */
    public static final byte[] SPC_FP_WRITE_SCROLLABLE = {(byte) SP_REMOTE,1,2};          
    public static final byte[] SPC_FP_WRITE_SM_EVENT = {(byte) SP_REMOTE,1,3};          
    public static final byte[] SPC_FP_WRITE_CHARACTER = {(byte) SP_REMOTE,1, 4};          
    public static final byte[] SPC_FP_LED_BASE = {(byte) SP_REMOTE,2};          
    public static final byte[] SPC_FP_LED_1 = {(byte) SP_REMOTE,2,1};          
    public static final byte[] SPC_REMOTE_KEYBOARD_WRITE = {(byte) SP_REMOTE,2,3};          
    /**
     * SPC_FP_PROGRAM_CHARACTER is the two-byte prefix of SPC_REMOTE_VIDEO_ANSI.
     */
    public static final byte[] SPC_FP_PROGRAM_CHARACTER = {(byte) SP_REMOTE, 3};          
    public static final byte[] SPC_REMOTE_VIDEO_ANSI = {(byte) SP_REMOTE, 3, 1};          
    public static final byte[] SPC_REMOTE_VIDEO_START = {(byte) SP_REMOTE, 4, 1};          
    public static final byte[] SPC_REMOTE_VIDEO_STOP  = {(byte) SP_REMOTE, 4, 2};          
    public static final byte[] SPC_RS485_USERID = {(byte) SP_REMOTE, 05,1};
    public static final byte[] SPC_RS485_PASSWORD = {(byte) SP_REMOTE, 05,2};
    
    // Remote Secure Commands
    public static final byte[] SPC_SECURE_VERIFY_PAP = {(byte) SP_SYS_INT,1};          
    /**
     * Secure paths are two bytes: SP_SYS_INT and a second byte 1 to 5.
     */
    public static final byte[] SPC_SECURE_WRITE_PAP = {(byte) SP_SYS_INT,2};          
    public static final byte[] SPC_SECURE_EEPROM_STATE = {(byte) SP_SYS_INT,3};          
    public static final byte[] SPC_SECURE_EEPROM_CRC = {(byte) SP_SYS_INT,4};          
    public static final byte[] SPC_SECURE_EEPROM_WRITE = {(byte) SP_SYS_INT,5};          
    
    /**
     * Device access paths start with 13 (0x0D); the RS485 ones share {13,8} and differ only in the
     * third byte, 1 to 3.
     */
    public static final byte[] SPC_RAWI2C_READ = {(byte) SP_DEV_ACCESS,1};
    public static final byte[] SPC_BLUELIGHT_CMD = {(byte) SP_DEV_ACCESS,07};
    public static final byte[] SPC_RS485_BY_UUID_CMD = {(byte) SP_DEV_ACCESS,8,1};
    public static final byte[] SPC_RS485_BY_BOXSN_CMD = {(byte) SP_DEV_ACCESS,8,2};
    public static final byte[] SPC_RS485_BY_SLOT_CMD = {(byte) SP_DEV_ACCESS,8,3};
    // Storage Commands base back plane         
    public static final byte[] SPC_POST_DATA = {(byte) SP_STORAGE,2};          
    /**
     * Four bytes long, so it sits two levels deeper than the other storage paths.
     */
    public static final byte[] SPC_DASD_EEPROM = {(byte) SP_STORAGE,3,1,1};          
    public static final byte[] SPC_DASDS_INSTALLED = {(byte) SP_STORAGE,4};          
    
    // Base backplane Service processor flash update
    public static final byte[] SPC_PB_FLASH_REVISION = {(byte) SP_BACKPLANE, 1,1};          
    /**
     * Backplane flash steps 1 to 4 under {15,1} follow the order of the front panel flash steps.
     */
    public static final byte[] SPC_PB_FLASH_START = {(byte) SP_BACKPLANE, 1, 2};          
    public static final byte[] SPC_PB_FLASH_WRITE = {(byte) SP_BACKPLANE, 1, 3};          
    public static final byte[] SPC_PB_FLASH_END   = {(byte) SP_BACKPLANE, 1, 4};    
    
    /**
     * Power status paths extend {15,5} with third bytes 1 to 10; SPC_POWER_STATUS_FG is their
     * common prefix.
     */
    public static final byte[] SPC_POWER_STATUS_FG= {SP_BACKPLANE, 5};    
    public static final byte[] SPC_POWER_SUPPLY_STATUS_FG= {SP_BACKPLANE, 5,1};    
    public static final byte[] SPC_VOLT_FAULT_STATUS_FG= {SP_BACKPLANE, 5,2};    
    public static final byte[] SPC_MAX_CURRENT_FG= {SP_BACKPLANE, 5,3};
    public static final byte[] SPC_AVG_CURRENT_FG= {SP_BACKPLANE, 5,4};
    public static final byte[] SPC_REDUNDANCY_STATUS_FG= {SP_BACKPLANE, 5,5};
    public static final byte[] SPC_SYSTEM_PS_CAPACITY= {SP_BACKPLANE, 5,6};
    public static final byte[] SPC_REQUIRED_PS_COUNT= {SP_BACKPLANE, 5,7};
    public static final byte[] SPC_MAX_AVAILABLE_POWER= {SP_BACKPLANE, 5,8};
    public static final byte[] SPC_LOW_FUEL_STATUS= {SP_BACKPLANE, 5,9};
    public static final byte[] SPC_OVERCURRENT_STATUS= {SP_BACKPLANE, 5,10};
                                           
    // SPI Flash update
    public static final byte[] SPC_SPI_FW_BASE = {16, 1};          
    /**
     * From here on the first byte is a literal rather than a private constant: 16, just past the
     * last SP_ value 0x0F, then 0x13 (19), 20, 21, 0x16 (22), 0x21 (33), 0x1B (27), 0x22 (34) and
     * 255. SPI firmware steps extend SPC_SPI_FW_BASE {16,1} with 1 to 4.
     */
    public static final byte[] SPC_SPI_FW_REV = {16, 1, 1};    
    public static final byte[] SPC_SPI_FW_FLASH_START = {16, 1, 2};    
    public static final byte[] SPC_SPI_FW_FLASH_WRITE = {16, 1, 3};    
    public static final byte[] SPC_SPI_FW_FLASH_RESET = {16, 1, 4};    
    // SPI Self test 
    public static final byte[] SPC_SPI_SELF_TEST  = {16, 2, 1};
    
    /**
     * Status is a bare two-byte path, while CPU install and reset share {16,4} and differ in the
     * third byte.
     */
    public static final byte[] SPC_SPI_STATUS = {16, 3};
    public static final byte[] SPC_SPI_CPUS_INSTALLED = {16, 4, 1}; // get
    public static final byte[] SPC_SPI_CPUS_RESET = {16, 4, 2}; // set  
    
    /**
     * First byte 0x13 is 19 in decimal.
     */
    public static final byte[] SPC_DMC_FLASH_REVISION = {(byte) 0x13, 1,1};          
    
    /**
     * These partition paths are declared without final, so the field itself, and not only its
     * elements, can be reassigned from any class, and a reassignment changes the path every later
     * reader uses. All of them start {20,1}.
     */
    public static  byte[] SPC_PART_PD = {20, 1, 1};                       //partition diagnostics command to read last post from PD area
	/**
	 * Extends SPC_PART_PD by a fourth byte 1, so SPC_PART_PD is its prefix.
	 */
	public static  byte[] SPC_PART_PD_DEL = {20, 1, 1,1};                       //partition diagnostics command to write last post from PD area
	public static  byte[] SPC_PART_RTABLE = {20, 1, 3,1};                       //partition recovery table
	/**
	 * SPC_PART_RTABLE_DEL likewise extends SPC_PART_RTABLE by one byte.
	 */
	public static  byte[] SPC_PART_RTABLE_DEL = {20, 1, 3,1,1};                       //partition recovery table
	public static  byte[] SPC_PART_GETID = {20, 1, 3,2};                       //partition GETID
	/**
	 * Query paths share {20,1,3,3} and number the queries 1 to 5 in the fifth byte.
	 */
	public static  byte[] SPC_PART_QUERYSP_PRIMARY = {20, 1, 3,3,1};                       //PrimarySP
	public static  byte[] SPC_PART_QUERYSP_SECONDARY= {20, 1, 3,3,2};        //SecondarySP
	public static  byte[] SPC_PART_QUERYSP_STANDALONE= {20, 1, 3,3,3};       //StandAlone SP
	public static  byte[] SPC_PART_QUERYSP_PARTITION_MODE= {20, 1, 3,3,4};  //SP Partition Mode  
	public static  byte[] SPC_PART_QUERYSP_PARTITION_STATE= {20, 1, 3,3,5};  //SP Partition State  
	public static  byte[] SPC_PART_GETUUID = {20, 1, 3,4};                   //partition getuuid 
	public static  byte[] SPC_PART_DEL_LOCAL_ACTIVE_CONFIG = {20, 1, 3,7};
	/**
	 * Five bytes, so it extends SPC_PART_SHUTDOWNPOWEROFF on the next line by a final 1 rather
	 * than standing beside it.
	 */
	public static  byte[] SPC_PART_POWEROFF = {20, 1, 4, 1,1};  
	public static  byte[] SPC_PART_SHUTDOWNPOWEROFF = {20, 1, 4,1};  
	/**
	 * The remaining power paths sit beside SPC_PART_SHUTDOWNPOWEROFF under {20,1,4} with fourth
	 * bytes 2 to 6.
	 */
	public static  byte[] SPC_PART_POWERONBOOT = {20, 1, 4,2};  	
	public static  byte[] SPC_PART_ACTIVATE = {20, 1, 4,3};                
	public static  byte[] SPC_PART_STANDALONE_ON = {20, 1, 4,4};               
	public static  byte[] SPC_PART_STANDALONE_OFF = {20, 1, 4,5};             
	public static  byte[] SPC_PART_STANDALONE_UNTILRESET = {20, 1, 4,6};        
	    
	//Dual MM Configuration
	public static byte[] SPC_DMC_ALERT_CABLES  =  {(byte)255,14,5}; // Send a command to the other MM
	 
	//Expansion Unit Commands
    public static final byte[] SPC_EXP_DEV_QUERY_BUS                 = {21};
    /**
     * SPC_EXP_DEV_QUERY_BUS is the single byte 21 and is the prefix of both paths that follow it.
     */
    public static final byte[] SPC_EXP_DEV_QUERY_UNIT_X              = {21, 1};
    public static final byte[] SPC_EXP_DEV_POWER_ALL_UNITS           = {21, 21, 6, 4, 2};
    //MM Commands
    public static final byte[] MM_USB_MEDIA_OWNER                  = {0x16, 01, 01};
    /**
     * MM paths start with 0x16, which is 22; under second byte 01 the third byte picks the owner,
     * boot, policy, health, COD and SOL range settings, and the policy leaves at 04 add a fourth
     * byte 1 to 4.
     */
    public static final byte[] MM_KVM_OWNER                        = {0x16, 01, 02};
    public static final byte[] MM_PB_BOOT_OPTIONS                  = {0x16, 01, 03};
    /**
     * Extends MM_PB_BOOT_OPTIONS by a fourth byte 1.
     */
    public static final byte[] MM_PB_BOOT_MODE                     = {0x16, 01, 03, 01};
    public static final byte[] MM_POLICY_PB_LOCAL_POWER           = {0x16, 01, 04, 01};
    public static final byte[] MM_POLICY_PB_LOCAL_USB             = {0x16, 01, 04,02};
    public static final byte[] MM_POLICY_PB_LOCAL_KVM             = {0x16, 01, 04,03};
    public static final byte[] MM_POLICY_PB_LOCAL_WOL             = {0x16, 01, 04,04};
    public static final byte[] MM_BLADE_HEALTH_SUMMARY            = {0x16, 01, 05, 01};
    public static final byte[] MM_POLICY_PB_LOCAL_COD_STATE       = {0x16, 01, 07};
    public static final byte[] BLADE_SOL_IP_RANGE                 = {0x16, 01, 8};
    /**
     * MM_REDUNDANT_TARGET_PREFIX {0x16,2} is the prefix of MM_DISABLE_FAILOVER and
     * MM_REDUNDANT_SLOT.
     */
    public static final byte[] MM_REDUNDANT_TARGET_PREFIX         = {0x16, 02};
    public static final byte[] MM_DISABLE_FAILOVER                = {0x16, 02, 03}; 
    public static final byte[] MM_REDUNDANT_SLOT                  = {0x16, 02, 01};
    // MM System Manager commands
    public static final byte[] SM_CONTROL_POWER                   = {0x16, 03, 01, 01};
    /**
     * System manager control paths share {0x16,3,1} and number operations 1 to 8 in the fourth
     * byte, with 8 written in decimal.
     */
    public static final byte[] SM_CONTROL_REBOOT                  = {0x16, 03, 01, 02};
    public static final byte[] SM_CONTROL_RESET_CONFIG            = {0x16, 03, 01, 03};
    public static final byte[] SM_CONTROL_ENABLE_MEM_DIAGS        = {0x16, 03, 01, 04};
    public static final byte[] SM_CONTROL_ENABLE_MM_ONLY          = {0x16, 03, 01, 05};
    public static final byte[] SM_CONTROL_ENABLE_EXT_PORTS          = {0x16, 03, 01, 06};
    public static final byte[] SM_DIAGS_POST_RESULTS              = {0x16, 03, 01, 07};
    public static final byte[] SM_DIAGS_PING                      = {0x16, 03, 01, 8};
    /**
     * Network settings sit under {0x16,3,2,1}: the fifth byte is 1 for current and 2 for pending
     * values, and the sixth names the field 1 to 4 in the same order in both, so
     * SM_CONFIG_NETW_PENDING_GATEWAY differs from SM_CONFIG_NETW_CURRENT_GATEWAY only in the fifth
     * byte. Only the pending set has a sixth byte 5.
     */
    public static final byte[] SM_CONFIG_NETW_CURRENT_IP          = {0x16, 03, 02, 01, 01, 01};
    public static final byte[] SM_CONFIG_NETW_CURRENT_SUBNETMASK  = {0x16, 03, 02, 01, 01, 02};
    public static final byte[] SM_CONFIG_NETW_CURRENT_GATEWAY     = {0x16, 03, 02, 01, 01, 03};
    public static final byte[] SM_CONFIG_NETW_CURRENT_METHOD      = {0x16, 03, 02, 01, 01, 04};
    public static final byte[] SM_CONFIG_NETW_PENDING_IP          = {0x16, 03, 02, 01, 02, 01};
    public static final byte[] SM_CONFIG_NETW_PENDING_SUBNETMASK  = {0x16, 03, 02, 01, 02, 02};
    public static final byte[] SM_CONFIG_NETW_PENDING_GATEWAY     = {0x16, 03, 02, 01, 02, 03};
    public static final byte[] SM_CONFIG_NETW_PENDING_METHOD      = {0x16, 03, 02, 01, 02, 04};
    public static final byte[] SM_CONFIG_NETW_PENDING_APPLY       = {0x16, 03, 02, 01, 02, 05};

    // SRIOV Commands
    public static final byte[] SM_XFER_PORT_IPADDRESS_INFO = {0x21, 01, 03};
    /**
     * First byte 0x21 is 33; the two paths differ in both their second and third bytes.
     */
    public static final byte[] SM_XFER_OS_CRASH_PREFERENCE_INFO = {0x21, 02, 05};
    
    /**
     * 0x1B is 27; the extended access path adds 1 and the vector path adds (byte)(-1), bit pattern
     * 0xFF, which reads as 255 when masked with 0xFF.
     */
    public static final byte[] SPC_RS485_PRIMARY_SP_ACCESS                  = {(byte)0x1B};
    public static final byte[] SPC_RS485_EXTENDED_SP_ACCESS                = {(byte)0x1B,(byte)1};
    public static final byte[] SPC_RS485_REMOTE_ASM_VECTOR                = {(byte)0x1B,(byte)(-1)};
    /**
     * 0x22 is 34, and this path is that single byte.
     */
    public static final byte[] SPC_RS485_PRIMARY_SP_DISCONNECT                  = {(byte)0x22};
    /**
     * (byte)255 stores -1, the same bit pattern as (byte)(-1) above; the cast is required because
     * 255 lies outside the byte range. This array holds the same three bytes as
     * SPC_DMC_ALERT_CABLES, so the two compare equal by content.
     */
    public static final byte[] SPC_RS485_TO_DMC                            = {(byte)255, (byte)14, (byte)5  };
}
