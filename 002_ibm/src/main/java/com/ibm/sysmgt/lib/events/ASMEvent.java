/*
 * Holds one event as a type, category, source, optional sensor key and condition, together with
 * the raw bytes it came from and a growing list of detail objects. Static lookups turn the byte
 * and int codes defined here into display text, and printEventOn uses them for a readable dump.
 * detailData cuts the payload out of the raw bytes using one of two layouts, chosen by the event
 * source: the LAN alert header offsets or the shorter driver header offsets. UUIDs, the origin
 * string, the sender address and a firmware code are attached after construction through setters.
 * The origin and address getters refuse every source except LAN.
 */
package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

public class ASMEvent {

  /**
   * Type codes are single bytes compared only by value in getDisplayStringForEvtType. The groups
   * in the names are not numeric ranges: inventory 0x30 and partition config 0x34, for instance,
   * come after the info and expansion-device codes.
   */
  public final static byte EVT_TYPE_UNKNOWN = 0x00;

  public final static byte EVT_TYPE_CRITICAL_ALL           = 0x01;
  public final static byte EVT_TYPE_CRITICAL_TEMPERATURE   = 0x02;
  public final static byte EVT_TYPE_CRITICAL_VOLTAGE       = 0x03;
  public final static byte EVT_TYPE_CRITICAL_TAMPER        = 0x04;
  public final static byte EVT_TYPE_CRITICAL_MULTIPLE_FAN  = 0x05;
  public final static byte EVT_TYPE_CRITICAL_POWER_FAILURE = 0x06;
  public final static byte EVT_TYPE_CRITICAL_HARD_DRIVE    = 0x07;
  public final static byte EVT_TYPE_CRITICAL_VRM_FAILURE   = 0x08;

  public final static byte EVT_TYPE_NONCRITICAL_ALL             = 0x09;
  public final static byte EVT_TYPE_NONCRITICAL_RPS             = 0x0A;
  public final static byte EVT_TYPE_NONCRITICAL_SINGLE_FAN      = 0x0B;
  public final static byte EVT_TYPE_NONCRITICAL_TEMPERATURE     = 0x0C;
  public final static byte EVT_TYPE_NONCRITICAL_VOLTAGE         = 0x0D;
  public final static byte EVT_TYPE_NONCRITICAL_ERROR_LOG_FULL  = 0x0E;
  public final static byte EVT_TYPE_NONCRITICAL_ERROR_LOG_75FULL= 0x0F;

  public final static byte EVT_TYPE_SYSTEM_WATCHDOG_POST      = 0x10;
  public final static byte EVT_TYPE_SYSTEM_WATCHDOG_OS        = 0x11;
  public final static byte EVT_TYPE_SYSTEM_WATCHDOG_LOADER    = 0x12;
  public final static byte EVT_TYPE_SYSTEM_APPLICATION        = 0x13;
  public final static byte EVT_TYPE_SYSTEM_POWER_OFF          = 0x14;
  public final static byte EVT_TYPE_SYSTEM_POWER_ON           = 0x15;
  public final static byte EVT_TYPE_SYSTEM_BOOT_FAILURE       = 0x16;
  public final static byte EVT_TYPE_SYSTEM_PFA_ALERT          = 0x17;
  public final static byte EVT_TYPE_SYSTEM_INVENTORY          = 0x30;
  public final static byte EVT_TYPE_SYSTEM_NETWORK_STACK      = 0x32;
  public final static byte EVT_TYPE_SYSTEM_PARTITION_CONFIG   = 0x34;

  public final static byte EVT_TYPE_COMPLEX_DISCOVERY_PING    = 0x33;


  public final static byte EVT_TYPE_INFO_REMOTE_LOGIN         = 0x18;
  public final static byte EVT_TYPE_INFO_CHIPKILL             = 0x19;
  public final static byte EVT_TYPE_INFO_FUELGAUGE         = 0x1a;

  /**
   * The _ALL codes have no case in getDisplayStringForEvtType, so they get its numeric fallback
   * text.
   */
  public final static byte EVT_TYPE_SYSTEM_ALL = 0x1b;
  public final static byte EVT_TYPE_ALL        = 0x1c;


  public final static byte EVT_TYPE_NONCRITICAL_SECONDARY = 0x1d;

  public final static byte EVT_TYPE_NORMAL_SINGLE_FAN = 0x1e;
  public final static byte EVT_TYPE_NORMAL_VOLTAGE = 0x1f;
  public final static byte EVT_TYPE_NORMAL_TEMPERATURE = 0x20;
  public final static byte EVT_TYPE_NORMAL_PS_RECOVERY = 0x21;

  public final static byte EVT_TYPE_INFO_COMPONENT_ACTIVITY = 0x22;

  public final static byte EVT_TYPE_EXPDEV_CRIT_TEMP = 0x23;
  public final static byte EVT_TYPE_EXPDEV_NONCRIT_TEMP = 0x24;
  public final static byte EVT_TYPE_EXPDEV_CRIT_VOLTAGE = 0x25;
  public final static byte EVT_TYPE_EXPDEV_NONCRIT_VOLTAGE = 0x26;
  public final static byte EVT_TYPE_EXPDEV_FAN_FAILURE = 0x27;
  public final static byte EVT_TYPE_EXPDEV_PFA_ALERT = 0x28;
  public final static byte EVT_TYPE_EXPDEV_POWER_FAILURE = 0x29;
  public final static byte EVT_TYPE_EXPDEV_CRIT_VOLTFAULT = 0x2a;
  public final static byte EVT_TYPE_EXPDEV_FUELGAUGE = 0x2b;

  public final static byte EVT_TYPE_BLADECENTER_MULTIPLE_SWITCH = 0x2c;
  public final static byte EVT_TYPE_BLADECENTER_INCOMPATIBLE_CONFIG = 0x2d;


  /**
   * Both names share 0x2e and are interchangeable. A switch may carry only one of them as a case
   * label, which is why getDisplayStringForEvtType lists just the management-module name.
   */
  public final static byte EVT_TYPE_REDUNDANT_MANAGEMENT_MODULE = 0x2e;
  public final static byte EVT_TYPE_REDUNDANT_MODULE = 0x2e;
  public final static byte EVT_TYPE_KVM_USB_SWITCHING_FAILURE = 0x2f;

  public final static byte EVT_TYPE_FW_CODE = 0x31;


  /**
   * Category codes end up in evtCategory. Only the four-argument constructor sets one; the other
   * constructors leave EVT_CATEGORY_UNKNOWN.
   */
  public final static byte EVT_CATEGORY_UNKNOWN = 0x00;
  public final static byte EVT_CATEGORY_CRITICAL = 0x01;
  public final static byte EVT_CATEGORY_NONCRITICAL = 0x02;
  public final static byte EVT_CATEGORY_SYSTEM = 0x03;
  public final static byte EVT_CATEGORY_INFORMATION = 0x04;
  public final static byte EVT_CATEGORY_NORMAL = 0x05;
  public final static byte EVT_CATEGORY_INFO = 0x06;
  public final static byte EVT_CATEGORY_EXPDEV = 0x07;

  /**
   * The source picks the raw layout that detailData reads, and whether getOriginString and
   * getSenderAddress answer. Only EVT_SOURCE_LAN takes the alert-header path.
   */
  public final static byte EVT_SOURCE_UNKNOWN = 0x00;
  public final static byte EVT_SOURCE_LAN = 0x01;
  public final static byte EVT_SOURCE_DRIVER = 0x02;
  public final static byte EVT_SOURCE_SERIAL = 0x03;
  public final static byte EVT_SOURCE_POLLING = 0x04;

  public final static byte EVT_THRESH_CUTOFF_HI = 0;
  public final static byte EVT_THRESH_CUTOFF_LO = 1;
  public final static byte EVT_THRESH_PFA_HI = 2;
  public final static byte EVT_THRESH_PFA_LO = 3;

  public final static byte EVT_DEVICE_REMOVED = 0;
  public final static byte EVT_DEVICE_FAILED = 1;
  public final static byte EVT_DEVICE_EPOW = 2;

  public final static byte EVT_UNIT_FAN = 0;
  public final static byte EVT_UNIT_PS = 1;

  /**
   * Conditions are ints rather than bytes so that the unknown value can be -1, which is also the
   * default of evtCondition.
   */
  public final static int EVT_CONDITION_UNKNOWN = -1;
  public final static int EVT_CONDITION_RECOVERED = 0;
  public final static int EVT_CONDITION_FAILED = 1;
  public final static int EVT_CONDITION_ASYNCH = 2;

  /**
   * Driver-layout offsets, used by detailData for every source other than LAN. The byte at 1 gives
   * the command length and the two bytes at 2 give the data length. Variable data starts at 6,
   * with the command bytes first and the detail data right after them.
   */
  protected static final int Offset_Type          = 0x00; /* Alert Notification type*/
  protected static final int Offset_CommandLength = 0x01; /* Command Length */
  protected static final int Offset_DataLength    = 0x02; /* Data Length */
  protected static final int Offset_Status        = 0x04; /* Alert Notification status*/
  protected static final int Offset_DriverStatus   = 0x05; /* Driver status*/
  protected static final int Offset_VariableDataStart = 0x06;

  /**
   * Header lengths for the alert layout revisions. 42 equals the unique-id offset 34 plus its 8
   * bytes.
   */
  protected static final short ALERT_FMT_HEADER_PRE_V300     = 30; /* header with all but sys_unique_id,flags */
  protected static final short ALERT_FMT_HEADER_V300         = 32; /* header with all but sys_unique_id */
  protected static final short ALERT_FMT_HEADER_V300_AFTER_BETA = 34;
  protected static final short ALERT_FMT_HEADER_V410         = 42; /* header through string offsets */

  /**
   * Byte offsets into a LAN alert entry. Of these, detailData reads only ALERT_OFF_off_app_data
   * and ALERT_OFF_len_app_data, whose stored values give the start and the length of the
   * application data inside the same entry.
   */
  protected static final short ALERT_OFF_overall_len         = 0;  /* 2 bytes, total length of alert entry */
  protected static final short ALERT_OFF_header_len          = 2;  /* 2 bytes, header length */
  protected static final short ALERT_OFF_time                = 4;  /* 4 bytes UINT32 system time at alert */

  protected static final short ALERT_OFF_std_alert_type      = 8;     /* 2 bytes BCD: device ID */
  protected static final short ALERT_OFF_app_alert_type      = 10;    /* 2 bytes application defined (if port )*/
  protected static final short ALERT_OFF_app_id              = 12;    /* 8 bytes: if port use ASCII port name, if DMI, byte 0-1:group ids, byte 2-4 "DMI"*/
  protected static final short ALERT_OFF_alert_priority      = 20;    /* 2 bytes app defined */
  protected static final short ALERT_OFF_alert_flags         = 22;    /* 2 bytes */

  protected static final short ALERT_OFF_off_text            = 24;    /* 2 bytes: variable message text */
  protected static final short ALERT_OFF_off_app_data        = 26;    /* 2 bytes: app defined data */
  protected static final short ALERT_OFF_len_app_data        = 28;    /* 2 bytes: length in bytes app defined data */
  protected static final short ALERT_OFF_off_sys_name        = 30;    /* 2 bytes: system name */
  protected static final short ALERT_OFF_off_parm_list       = 32;    /* 2 bytes: Parameter Index list (if port )*/

  protected static final short ALERT_OFF_unique_id           = 34;    /* 8 bytes: system Unique ID */

  /**
   * The raw event data.
   */
  protected byte[] rawEventData;

  /**
   * The event category.
   */
  protected byte evtCategory = EVT_CATEGORY_UNKNOWN;

  /**
   * The event type.
   */
  protected byte evtType;

  /**
   * The sensor name.
   */
  protected String evtKey = null;

  /**
   * The event source
   */
  protected byte evtSource;

  /**
   * The uuid.
   */
  protected byte[] sourceUUID = null;
  /**
   * senderUUID is kept apart from sourceUUID, which setUUID and getUUID alias. No constructor sets
   * either one.
   */
  protected byte[] senderUUID = null;
  /**
   * Readable only through getOriginString, and only while the source is LAN.
   */
  protected String origin = null;
  /**
   * -1 equals EVT_CONDITION_UNKNOWN; only the five-argument constructor replaces it.
   */
  protected int    evtCondition = -1;

  /**
   * The vector for parsed event detail.
   */
  protected Vector evtDetails = null;

  /**
   * The sender address
   */
  protected InetAddress senderAddress = null;

  /**
   * FW Event Subcode
   */
  protected byte[] fwEventCode = null;

  /**
   * Maps a category code to a fixed label. Any value without its own case falls to "Unknown
   * value".
   */
  public static String getDisplayStringForEvtCategory(byte category){
    switch( category ) {
      case EVT_CATEGORY_UNKNOWN:
        return("UNKNOWN");
      case EVT_CATEGORY_CRITICAL:
        return("CRITICAL");
      case EVT_CATEGORY_NONCRITICAL:
        return("NONCRITICAL");
      case EVT_CATEGORY_SYSTEM:
        return("SYSTEM");
      case EVT_CATEGORY_INFORMATION:
        return("INFORMATION");
      case EVT_CATEGORY_NORMAL:
          return("NORMAL");
      case EVT_CATEGORY_EXPDEV:
          return("EXPANSION DEVICE");
      default:
        return("Unknown value");
    }
  }

  /**
   * Takes an int so that EVT_CONDITION_UNKNOWN (-1) can match its case. Any other unlisted number
   * gives "Unknown value".
   */
  public static String getDisplayStringForEvtCondition(int condition){
    switch( condition ) {
      case EVT_CONDITION_UNKNOWN:
        return("UNKNOWN");
      case EVT_CONDITION_RECOVERED:
        return("RECOVERED");
      case EVT_CONDITION_FAILED:
        return("FAILED");
      case EVT_CONDITION_ASYNCH:
        return("ASYNCH");
      default:
        return("Unknown value");
    }
  }

  /**
   * Builds the label in str and returns it once after the switch. Only the listed codes get
   * readable text.
   */
  public static String getDisplayStringForEvtType(byte type){
    String str = null;
    switch( type ) {
      case EVT_TYPE_CRITICAL_TEMPERATURE:
        str = "Critical Temperature";
        break;
      case EVT_TYPE_CRITICAL_VOLTAGE:
        str = "Critical Voltage";
        break;
      case EVT_TYPE_CRITICAL_TAMPER:
        str = "Critical System Tamper";
        break;
      case EVT_TYPE_CRITICAL_MULTIPLE_FAN:
        str = "Critical Multiple Fan";
        break;
      case EVT_TYPE_CRITICAL_POWER_FAILURE:
        str = "Critical Power Failure";
        break;
      case EVT_TYPE_CRITICAL_HARD_DRIVE:
        str = "Critical Hard Drive";
        break;
      case EVT_TYPE_NONCRITICAL_RPS:
        str = "Noncritical Redundant Power";
        break;
      case EVT_TYPE_NONCRITICAL_SINGLE_FAN:
        str = "Noncritical Single Fan";
        break;
      case EVT_TYPE_NONCRITICAL_TEMPERATURE:
        str = "Non-critical temperature";
        break;
      case EVT_TYPE_NONCRITICAL_VOLTAGE:
        str = "Non-critical voltage";
        break;
      case EVT_TYPE_NONCRITICAL_ERROR_LOG_FULL:
        str = "Noncritical Error Log Full";
        break;
      case EVT_TYPE_NONCRITICAL_ERROR_LOG_75FULL:
        str = "Noncritical Error Log 75 Full";
        break;
      case EVT_TYPE_SYSTEM_POWER_OFF:
        str = "System Power Off";
        break;
      case EVT_TYPE_SYSTEM_POWER_ON:
        str = "System Power On";
        break;
      case EVT_TYPE_SYSTEM_BOOT_FAILURE:
        str = "System Boot Failure";
        break;
      case EVT_TYPE_SYSTEM_PFA_ALERT:
        str = "System PFA Alert";
        break;
      case EVT_TYPE_INFO_REMOTE_LOGIN:
        str = "Info Remote Login";
        break;
      case EVT_TYPE_INFO_CHIPKILL:
          str = "Info Chip Kill";
          break;
      case EVT_TYPE_INFO_FUELGAUGE:
          str = "Info Fuel Gauge";
          break;
      case EVT_TYPE_NORMAL_SINGLE_FAN:
          str = "Normal fan";
          break;
      case EVT_TYPE_NORMAL_VOLTAGE:
          str = "Normal voltage";
          break;
      case EVT_TYPE_NORMAL_TEMPERATURE:
          str = "Normal temperature";
          break;
      case EVT_TYPE_EXPDEV_CRIT_TEMP:
          str = "Critical Expansion Device Temperature";
          break;
      case EVT_TYPE_EXPDEV_NONCRIT_TEMP:
          str = "Noncritical Expansion Device Temperature";
          break;
      case EVT_TYPE_EXPDEV_CRIT_VOLTAGE:
          str = "Critical Expansion Device Voltage";
          break;
      case EVT_TYPE_EXPDEV_NONCRIT_VOLTAGE:
          str = "Noncritical Expansion Device Voltage";
          break;
      case EVT_TYPE_EXPDEV_FAN_FAILURE:
          str = "Expansion Device Fan Failure";
          break;
      case EVT_TYPE_EXPDEV_PFA_ALERT:
          str = "Expansion Device PFA Alert";
          break;
      case EVT_TYPE_EXPDEV_POWER_FAILURE:
          str = "Expansion Device Power Failure";
          break;
      case EVT_TYPE_EXPDEV_CRIT_VOLTFAULT:
          str = "Critical Expansion Device Voltage Fault";
          break;
      case EVT_TYPE_EXPDEV_FUELGAUGE:
          str = "Expansion Device Fuel Gauge";
          break;
      case EVT_TYPE_BLADECENTER_MULTIPLE_SWITCH:
          str = "BladeCenter multiple switch";
          break;
      case EVT_TYPE_BLADECENTER_INCOMPATIBLE_CONFIG:
          str = "BladeCenter incompatible config";
          break;
      case EVT_TYPE_REDUNDANT_MANAGEMENT_MODULE:
          str = "Redundant Module";
          break;
      case EVT_TYPE_KVM_USB_SWITCHING_FAILURE:
          str = "KVM/USB switching failure";
          break;
      case EVT_TYPE_SYSTEM_INVENTORY:
          str = "System inventory";
          break;
      case EVT_TYPE_FW_CODE:
          str = "Firmware code";
          break;
      case EVT_TYPE_SYSTEM_NETWORK_STACK:
          str = "Network Change Notification";
          break;
      case EVT_TYPE_COMPLEX_DISCOVERY_PING:
          str = "Complex Discovery Ping Response";
          break;
      case EVT_TYPE_SYSTEM_PARTITION_CONFIG:
          str = "Partition Configuration";
          break;

      // The byte is appended as a signed decimal. EVT_TYPE_ALL (0x1c) gives "Unknown event type:
      // 28", and a byte with its top bit set prints as a negative number, so (byte)0x80 gives
      // -128.
      default:
        str = "Unknown event type: " + type;
    }
    return str;
  }

  /**
   * EVT_SOURCE_UNKNOWN has no case, so it shares the default text with out-of-range values.
   */
  public static String getDisplayStringForEvtSource(byte source){
    String str = null;
    switch( source ) {
      case EVT_SOURCE_LAN:
        str = "Lan";
        break;
      case EVT_SOURCE_DRIVER:
        str = "Driver";
        break;
      case EVT_SOURCE_SERIAL:
        str = "Serial";
        break;
      case EVT_SOURCE_POLLING:
        str = "Polling";
        break;
      default:
        str = "Unknown event source type";
    }
    return str;
  }

  /**
   * Constructs ASMEvent from the raw data, with unknown event type and source.
   *
   * @param _rawEventData the raw event data.
   */
  public ASMEvent(byte[] _rawEventData)
  {
    // Delegates with EVT_TYPE_UNKNOWN as the type. The category stays at its field default and the
    // condition at -1.
    this(_rawEventData, EVT_TYPE_UNKNOWN, EVT_SOURCE_UNKNOWN);
  }

/**
 * This is the only constructor that sets the category. Every constructor allocates evtDetails, so
 * eventDetails, addEventDetail and printEventOn can use it without a null check.
 */
public ASMEvent(byte[] _rawEventData, byte _evtCategory, byte _evtType, byte _evtSource) {
  this.rawEventData = _rawEventData;
  this.evtCategory = _evtCategory;
  this.evtType = _evtType;
  this.evtSource = _evtSource;
  this.evtDetails = new Vector(4);
}

/**
 * Leaves the category at EVT_CATEGORY_UNKNOWN, the key null and the condition -1.
 */
public ASMEvent(byte[] _rawEventData, byte _evtType, byte _evtSource)
{
    this.rawEventData = _rawEventData;
    this.evtType = _evtType;
    this.evtSource = _evtSource;
    this.evtDetails = new Vector(4);
}

  /**
   * Sets the key and the condition but not the category, which stays EVT_CATEGORY_UNKNOWN.
   */
  public ASMEvent(byte[] _rawEventData, byte _evtType, String _evtKey, int _evtCondition, byte _evtSource)
  {
    this.rawEventData = _rawEventData;
    this.evtType = _evtType;
    this.evtKey = _evtKey;
    this.evtCondition = _evtCondition;
    this.evtSource = _evtSource;
    this.evtDetails = new Vector(4);
  }


/**
 * Returns the stored array itself, so a caller's writes show up in this event. A null buffer
 * becomes a fresh empty array on every call, so callers need no null check.
 */
public byte[] rawEventData()
{
  if(null == this.rawEventData )
    return new byte[0];
  else
    return this.rawEventData;
}

/**
 * Copies the detail payload into a new array sized to the stored data length. The layout used to
 * find the start and the length depends on evtSource.
 */
public byte[] detailData()
{
  int dataLength, dataStartOffset;

  // LAN alerts carry the offset and the length of their application data in their own header. A
  // header giving offset 60 and length 16 copies bytes 60 through 75.
  if (this.evtSource == ASMEvent.EVT_SOURCE_LAN) {
    dataLength = IntelByteBuffer.ReadUSHORT(rawEventData,
      ASMEvent.ALERT_OFF_len_app_data);
    dataStartOffset = IntelByteBuffer.ReadUSHORT(rawEventData,
      ASMEvent.ALERT_OFF_off_app_data);
  } else {
    dataLength = IntelByteBuffer.ReadUSHORT(rawEventData,
      ASMEvent.Offset_DataLength);
    // The data follows the command bytes: a command length of 4 puts the data start at 4 + 6 = 10.
    dataStartOffset = rawEventData[ASMEvent.Offset_CommandLength] +
      ASMEvent.Offset_VariableDataStart;
  }
  // System.arraycopy throws IndexOutOfBoundsException if the range runs past the end of
  // rawEventData. This method reads the field directly, without the empty-array substitute that
  // rawEventData() provides.
  byte[] result = new byte[dataLength];
  System.arraycopy(rawEventData, dataStartOffset, result, 0, dataLength);

  return result;
}

  /**
   * Prints the event out.
   */
  public void printEventOn(PrintStream out)
  {
    // Category and UUIDs are not printed. Details are printed in insertion order through their
    // toString, and the raw data only as a byte count, which is skipped when the buffer is null.
    out.println("ASMEvent:");
    out.println("\tType = " + getDisplayStringForEvtType(evtType));
    out.println("\tKey = " + evtKey);
    out.println("\tCondition = " + getDisplayStringForEvtCondition(evtCondition));
    out.println("\tSource = " + getDisplayStringForEvtSource(evtSource));
    for( int i = 0 ; i < this.evtDetails.size(); i++ ){
      out.println("\t" + "Detail " + i + " = " + this.evtDetails.elementAt(i).toString() );
    }
    if( this.rawEventData != null ) {
      out.println("\tNumber of bytes of raw data = " + this.rawEventData.length);
    }
    out.println(":ASMEvent");
  }

  /**
   * Returns the event type.
   */
  public byte eventType(){
    return this.evtType;
  }

  /**
   * Returns the evt name, or null if not provided.
   */
  public String eventKey(){
    return this.evtKey;
  }

  /**
   * Returns the event category.
   */
  public byte eventCategory(){
    return this.evtCategory;
  }

  /**
   * Returns the source of the event.
   */
  public byte eventSource(){
    return this.evtSource;
  }

  /**
   * Returns the condition of the event, or EVT_CONDITION_UNKNOWN if not provided.
   */
  public int eventCondition(){
    return this.evtCondition;
  }

  /**
   * Returns an Enumeration of the event details.
   * The elements in the Enumeration are EventDetails.
   */
  public Enumeration eventDetails(){
    // Elements come back in the order addEventDetail appended them.
    return this.evtDetails.elements();
  }

  /**
   * Adds an EventDetail.
   */
  public void addEventDetail(EventDetail detail){
    // Appends at the end of the Vector; adding the same detail twice lists it twice.
    this.evtDetails.add(detail);
  }

  /**
   * set the uuid
   * @param _uuid - uuid
   */
  public void setUUID(byte[] _uuid)
  {
    // Writes the source UUID, the same field that setSourceUUID sets and that getUUID reads back.
    setSourceUUID(_uuid);
  }

  /**
   * get the uuid
   * @return uuid
   */
  public byte[] getUUID()
  {
    return getSourceUUID();
  }

  /**
   * set the source uuid
   * @param _uuid - uuid
   */
  public void setSourceUUID(byte[] _uuid)
  {
    // Keeps the caller's array reference, so later changes to that array are visible here.
    sourceUUID = _uuid;
  }

  /**
   * get the uuid
   * @return uuid
   */
  public byte[] getSourceUUID()
  {
    return sourceUUID;
  }

  /**
   * set the uuid
   * @param _uuid - uuid
   */
  public void setSenderUUID(byte[] _uuid)
  {
    senderUUID = _uuid;
  }

  /**
   * get the uuid
   * @return uuid
   */
  public byte[] getSenderUUID()
  {
    return senderUUID;
  }

  /**
   * set the origin string
   * @param _origin
   */
  public void setOriginString(String _origin)
  {
    // Logs the new value at verbose level before storing it.
    ASMLog.verbose.println("ASMEvent.setOriginString(" + _origin + ")");
    origin = _origin;
  }


  /**
   * get the origin string
   * @return String IP and port of origin (only supported for IP events)
   */
  public String getOriginString()
    throws DataInvalidException
  {
    // A value stored by setOriginString on a non-LAN event can never be read back here. A LAN
    // event with no origin set returns null.
    if (evtSource != EVT_SOURCE_LAN)
    {
      throw new DataInvalidException(
      "ASMEvent.getOriginString() is only supported for IP events");
    }
    return origin;
  }

  /**
   * set the sender address
   * @param _senderAddress
   */
  public void setSenderAddress(InetAddress _senderAddress)
  {
    senderAddress = _senderAddress;
  }


  /**
   * get the sender address
   * @return InetAddress IP address of sender (only supported for IP events)
   */
  public InetAddress getSenderAddress()
    throws DataInvalidException
  {
    // As with the origin, the setter accepts any source, but only a LAN event returns the address;
    // it is null until setSenderAddress is called.
    if (evtSource != EVT_SOURCE_LAN)
    {
      throw new DataInvalidException(
      "ASMEvent.getSenderAddress() is only supported for IP events");
    }
    return senderAddress;
  }

    /**
     * Set the FW event code
     */
  public void setFWEventCode(byte []_fwEventCode)
  {
      // Stores the array reference as given, without copying.
      fwEventCode = _fwEventCode;
  }


    /**
     * get the FW event code
     */
  public byte[] getFWEventCode()
  {
    return fwEventCode;
  }
}
