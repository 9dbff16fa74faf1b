/*
 * Supplies Traditional Chinese display strings for IPMI sensor types, sensor states and event
 * reading codes, keyed by fixed English identifiers. The class is a java.util.ListResourceBundle,
 * so its only job is to hand back the key/value table from getContents. The table is static and
 * shared by every instance. ResourceBundle.getBundle picks this class for the zh_TW locale. Any
 * key absent here is looked up in the parent bundles for the same base name, ending at the base
 * bundle if there is one. Callers get each value back exactly as written, including trailing
 * spaces, apostrophes and unfilled {0}/{1} placeholders.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 * The _zh_TW suffix on the class name is what ResourceBundle.getBundle matches against a
 * Traditional Chinese (Taiwan) locale. Renaming the class or moving its package would stop the
 * lookup from finding it, and lookups would silently fall back to a less specific bundle. The base
 * name used for that lookup is this package plus IPMIResources.
 */
public class IPMIResources_zh_TW extends ListResourceBundle
{
	
    /**
     * ResourceBundle.getBundle creates the bundle by reflection through a public no-argument
     * constructor, so this constructor must stay public and parameterless. It does no work because
     * all state lives in the static table.
     */
    public IPMIResources_zh_TW() {}

    /**
     * Each inner array is one {key, value} pair; the trailing comma inside each pair is legal Java
     * and does not add a third element, so every row still has length two. ListResourceBundle
     * copies these pairs into a hash map on the first lookup, so row order has no effect on
     * lookups, and a repeated key would keep only its last value. A null key or value makes that
     * loading step throw NullPointerException. Values containing {0} or {1} are left unformatted
     * here, and the caller supplies the arguments. If a caller runs such a value through
     * java.text.MessageFormat, apostrophes in it act as quote characters. Escaped \" sequences
     * become literal double quotes in the text. The trailing $NON-NLS markers are ordinary
     * comments with no runtime effect.
     */
    private static final Object contents[][] = {
            {"EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_INSERTED_OR_PRESENT","已插入裝置/存在裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_ACTIVE","轉變成作用中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_IDLE","轉變成閒置",}, //$NON-NLS
            {"STATE_UPPER_NON_RECOVERABLE","不可回復偏高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_UNAVAILABLE","管理控制器無法使用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_OFF","關閉電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PCI_RESOURCE_CONFIG","PCI 資源配置",}, //$NON-NLS
            {"SENSOR_TYPE_POST_MEMORY_RESIZE","POST 記憶體調整大小",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN","不明",}, //$NON-NLS
            {"SENSOR_TYPE_MEMORY","記憶體",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_IO_CHANNEL_CHECK_NMI","I/O 通道檢查 NMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_HI","不可回復偏低變高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_EISA_FAIL_SAFE_TIMEOUT","EISA 故障安全防護逾時",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_DUTY","轉變成休息",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_LAN_ALERT","產生平台 LAN 警示",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SECONDARY_PROC_INIT","次要處理器起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR","配置錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_DRIVE_BAY_INTRUSION","磁碟機機槽開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_FAN_AREA_INTRUSION","FAN 區開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_PXE_BOOT_COMPLETED","已完成 PXE 開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_FULL","SEL 已滿",}, //$NON-NLS
            {"STATE_NOMINAL","正常",}, //$NON-NLS
            {"STATE_UNKNOWN","不明",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_REQUESTED","要求 FRU 取消啟動",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_SHUTDOWN","OS 監視程式關機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_LAN_HEARTBEAT","LAN 通訊檢查訊息",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_HI","不可回復偏高變高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE_SUCCESSFUL","韌體/軟體變更順利完成",}, //$NON-NLS
            {"STATE_UPPER_CRITICAL","嚴重偏高",}, //$NON-NLS
            {"SENSOR_TYPE_MONITOR_ASIC_OR_IC","監視 ASIC/IC",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_SECURE_MODE_VIOLATION_ATTEMPT","安全模式 (面板鎖定) 違規嘗試",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM2","OEM 2",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_SPEED","CPU 速度符合失敗",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM1","OEM 1",}, //$NON-NLS
            {"EVT_READING_TYPE_CODE_GENERIC","同屬 ",},  //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HARD_DISK","無法復原的硬碟/ATAPI/IDE 裝置故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_SMI","SMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE","偵測到硬體變更",}, //$NON-NLS
            {"EVT_READING_TYPE_CODE_UNSPECIFIED","未指定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_CONTROLLER_INIT","鍵盤控制器起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D3","D3 電源狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D2","D2 電源狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D1","D1 電源狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D0","D0 電源狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SMBUS_INIT","SM 匯流排起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_IN_PROGRESS","FRU 啟動進行中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_OFF","轉變成關閉電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_CRITICAL_ARRAY","在嚴重陣列中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4","S4 \"永久睡眠/暫停到磁碟\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S3","S3 \"睡眠中，處理器及硬體環境定義遺失，保持記憶體\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_SAVE","轉變成省電",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S2","S2 \"睡眠中，處理器環境定義遺失\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S1","S1 \"睡眠中，維護系統硬體及處理器環境定義\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_IO_CARD_AREA_INTRUSION","I/O 卡區開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_HI","非嚴重偏低變高 ",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_SPEED","CPU 具有不同的核心速度、快取記憶體大小或核心數量",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_G2","S5/G2 \"軟體關機\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_CORRECTABLE_MEMORY_ERROR_LOGGING_DISABLED","已停用可更正的記憶體錯誤記載",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_SERR","PCI SERR",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_INSUFFICIENT","非備援：從資源不足到資源充足",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_A_BOOT_COMPLETED","A：已完成開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BUTTON_FRU_SERVICE_REQUEST","FRU 服務程式要求",}, //$NON-NLS
            {"SENSOR_TYPE_SYSTEM_ACPI_POWER_STATE","系統 ACPI 電源狀態",}, //$NON-NLS
            {"SENSOR_TYPE_CHASSIS","機座",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_PROCESSOR_AREA_INTRUSION","處理器區開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_REMOVED_OR_ABSENT","已移除裝置/缺少裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_REMOV_BOOT_MEDIA","找不到抽取式開機媒體",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_AUTOMATIC_BOOT_TO_DIAG","自動開機到診斷",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_MONITOR","監視器",}, //$NON-NLS
            {"SENSOR_TYPE_BUTTON","按鈕",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_FULLY_REDUNDANT","完整備援",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION","PEF 動作：{0}",}, //$NON-NLS
            {"STATE_UPPER_NON_CRITICAL","非嚴重偏高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_BIOS_WATCHDOG_RESET","BIOS 監視程式重設",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_ON_LINE","轉變成上線",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_DISKETTE","無法復原的磁片子系統故障",}, //$NON-NLS
            {"SENSOR_TYPE_CABLE_OR_INTERCONNECT","接線/交互連接",}, //$NON-NLS
            {"SENSOR_TYPE_ENTITY_PRESENCE","實體存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_ABSENT","缺少實體",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_PARITY","同位",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_CYCLE","重新啟動",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_FAILED_ARRAY","在故障陣列中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INDENTIFY_STATUS_ASSERTED","類型 {0}，號碼 {1}：已宣告識別狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE_FROM_LESS_SEVERE","從不太嚴重轉變成不可回復",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_INTERLOCK_POWER_DOWN","互鎖關閉電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_PCI","PCI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_VTT_ENABLE_CHECK","不受支援的 CPU",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_DISABLED","實體已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_CDROM_BOOT_COMPLETED","已完成 CD-ROM 開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_UNAUTHORIZED_DOCK_UNDOCK","未被授權的停置/取消停置",}, //$NON-NLS
            {"SENSOR_TYPE_COOLING_DEVICE","冷卻裝置",}, //$NON-NLS
            {"SENSOR_TYPE_MGMT_SUBSYS_HEALTH","管理子系統健康狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_INFORMATIONAL","資訊",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_FRB2","BIOS FRB2",}, //$NON-NLS
            {"SENSOR_TYPE_FRU_STATE","FRU 狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_EXPIRED","OS 監視程式已到期，僅狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR","可更正的 ECC/其他可更正的記憶體錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OTHER_PRE_BOOT_PASSWORD_VIOLATION","其他預先開機密碼違規",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_FW_BIOS","已偵測到韌體 (BIOS) ROM 損毀",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PARITY_CHECK","同位元檢查",}, //$NON-NLS
            {"SENSOR_TYPE_OS_BOOT","OS 開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_OEM_ACTION","OEM 動作",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_TIMEOUT","匯流排逾時",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BATTERY_DETECTED","已偵測到電池",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S0_G0_WORKING","S0/G0 \"工作中\"",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BOOT_ERROR_PXE_SERVER_NOT_FOUND","找不到 PXE 伺服器",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_PARITY_FOR_DIMM","DIMM {0}：同位檢查",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CALLING_OS_WAKEUP","正在呼叫作業系統啟動向量",}, //$NON-NLS
            {"SENSOR_TYPE_MODULE_OR_BOARD","模組/機板",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED","記憶體清查失敗 (鎖定位元)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HD_CONTROLLER","無法復原的硬碟控制器故障",}, //$NON-NLS
            {"SENSOR_TYPE_CHIP_SET","晶片組",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_USABLE_MEM","無可用的系統記憶體，所有已安裝的記憶體都故障，無法復原",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_DEGRADED","轉變成效能降低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_BUSY","轉變成工作中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_BASEBOARD_INIT","基板或主機板起始設定",}, //$NON-NLS
            {"SENSOR_TYPE_PLATFORM_ALERT","平台警示",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE_SUCCESSFUL","硬體變更順利完成",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_INCOMPAT","偵測到韌體/軟體不相容",}, //$NON-NLS
            {"SENSOR_TYPE_DRIVE_SLOT","磁碟機插槽",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_ACTIVATED","已啟動階段作業",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_SLOT_WITH_ENTITY","與實體相關的插槽",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_UNSPECIFIED","未指定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_EXT_PERIPHERAL_CONN","外部週邊的接頭",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_LOST_OR_OUT_OF_RANGE","電源供應器輸入遺失或超出範圍",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_POWER_CYCLE","重新啟動",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED_FOR_DIMM","DIMM {0}：可更正的 ECC/其他可更正的記憶體錯誤記載限制已達到",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG","項目已新增到「輔助日誌」，日誌項目動作：{0}，日誌類型：{1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_EXPIRED","計時器已到期，僅狀態 (無動作，無岔斷)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR_FOR_DIMM","DIMM {0}：不可更正的 ECC/其他不可更正的記憶體錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_CYCLE","OS 監視程式重新啟動",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_POINTING_DEV_TEST","指標裝置測試",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BOOT_ERROR_NON_BOOTABLE_DISK_IN_DRIVE","磁碟機中有不可開機磁碟",}, //$NON-NLS
            {"SENSOR_TYPE_WATCHDOG2","監視程式 2",}, //$NON-NLS
            {"SENSOR_TYPE_WATCHDOG1","監視程式 1",}, //$NON-NLS
            {"SENSOR_TYPE_VERSION_CHANGE","版本變更",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_ENABLED","裝置已啟用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_CLEARED","日誌已清除",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_LO","嚴重偏高變低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G1_SLEEPING","G1 睡眠 (無法判定 S1-S4 狀態)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_POST_ERROR","系統韌體錯誤 (POST 錯誤)：{0}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_REQUESTED","要求 FRU 啟動",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_SYSTEM_RECONFIGURED","系統已重新配置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_DURING_OS_LOAD","在 OS 載入/起始設定期間停止",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_SMBIOS_UNCORRECTABLE_CPU_COMPLEX_ERROR","SM BIOS '不可更正的 CPU 複合錯誤'",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NMI","NMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED","可更正的 ECC/其他可更正的記憶體錯誤記載限制已達到",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVE","FRU 作用中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_OUT_OF_RANGE_BUT_PRESENT","電源供應器輸入超出範圍，但存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_240VA_POWER_DOWN","240VA 關閉電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED","保留",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NON_NMI","OS 監視程式前置逾時岔斷，非 NMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_TERMINATOR_PRESENCE_DETECTED","已偵測到終止器存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_FOR_DIMM","DIMM {0}：可更正的 ECC/其他可更正的記憶體錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_IERR","IERR",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_NETWORK_BOOT_PASSWORD_VIOLATION","預先開機密碼違規 - 網路開機密碼",}, //$NON-NLS
            {"NOT_PRESENT","不存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_DISCRETE_STATE_ASSERTED","已宣告狀態",}, //$NON-NLS
            {"SENSOR_TYPE_UNKNOWN","不明",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_CONFIG_ERROR","配置錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INTERLOCK_ASSERTED","類型 {0}，號碼 {1}：已宣告互鎖",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_DISABLED","日誌已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR_FOR_DIMM","DIMM {0}：配置錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_FLOPPY_INIT","軟碟起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NMI","OS 監視程式 NMI/診斷岔斷",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_SYS_BOARD","無法復原的系統主機板故障",}, //$NON-NLS
            {"SENSOR_TYPE_TEMPERATURE","溫度",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_LO","嚴重偏低變低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MEM_INIT","記憶體起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_SLEEPING_IN_S1_S2_S3","睡眠於 S1、S2 或 S3 狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_LIMIT_EXCEEDED","已超出限制",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OS_LOAD","OS 載入",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_NO_STD_IPMI","因為事件未對映到標準 IPMI 事件，所以已新增項目",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED","已新增項目",}, //$NON-NLS
            {"SENSOR_TYPE_LAN","LAN",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PFA_DEASSERTED","已取消宣告預測故障",}, //$NON-NLS
            {"SENSOR_TYPE_SYS_FW_PROGRESS","系統韌體進度",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_WARM_RESET","透過熱重設起始",}, //$NON-NLS
            {"SENSOR_TYPE_OTHER_UNITS_BASE_SENSOR","其他裝置型感應器",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_TIMESTAMP_CLOCK_SYNCH","時間戳記時鐘同步",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_PREDICTIVE_FAILURE","預測故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_PU_FAILURE_DETECTED","已偵測到電源裝置故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_POWER_CYCLE","重新啟動：岔斷類型 - {0}，期滿時使用計時器 - {1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_RESERVED","已保留",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_PRESENCE_DETECTED","已偵測到處理器存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED","已偵測到存在",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DOCKING","擴充機座",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDANCY_LOST","遺失備援",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PERFORMANCE_MET","符合效能",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_POWER_OFF","類型 {0}，號碼 {1}：已關閉插槽電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_PRESENT","存在實體",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED_FOR_DIMM","DIMM {0}：記憶體裝置已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_VIDEO","未偵測到影像裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_ON","舊版 ON 狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_UNKNOWN","不明",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4_S5","S4/S5 軟體關機，無法判定特定 S4/S5 狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_VIDEO_INIT","影像起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_PS2_USB","無法復原的 PS/2 或 USB 鍵盤故障",}, //$NON-NLS
            {"STATE_LOWER_NON_CRITICAL","非嚴重偏低",}, //$NON-NLS
            {"SENSOR_TYPE_PLATFORM_SECURITY","平台安全性",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_SPARE","備用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_ENABLED","日誌已啟用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_MCA_LOG","MCA 日誌",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PRESENT","存在",}, //$NON-NLS
            {"SENSOR_TYPE_OEM","OEM",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED","記憶體裝置已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI","嚴重偏高變高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BUTTON_POWER_PRESSED","已按電源按鈕",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_NON_RECOVERABLE","從不可回復轉變成嚴重",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_GENERATED_PAGE","產生平台頁面",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_USER_PASSWORD_VIOLATION","預先開機密碼違規 - 使用者密碼",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PFA_ASSERTED","已宣告預測故障",}, //$NON-NLS
            {"STATE_NORMAL","正常",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR","配置錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR","不可更正的 ECC/其他不可更正的記憶體錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_RESET","重設",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_UNSPECIFIED","未指定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_EJECTION","擴充機座退出；",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_FULLY_REDUNDANT","從完全備援到備援效能降低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PREDICTED_FAULT","預測錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PERFORMANCE_LAGS","效能延遲",}, //$NON-NLS
            {"SENSOR_TYPE_SYSTEM_BOOT_INITIATED","系統開機已起始",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_REBUILDING","裝置重新建置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_SENSOR_ACCESS_DEGRADED","感應器存取效能降低或無法可用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDAND_INSUFFICIENT_RESOURCES","非備援：資源不足",}, //$NON-NLS
            {"SENSOR_TYPE_BATTERY","電池",}, //$NON-NLS
            {"SENSOR_TYPE_SESSION_AUDIT","階段作業審核",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DRIVE_ARRAY","磁碟機陣列",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_RESERVED","已保留",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_OK","轉變成「正常」",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_HI","嚴重偏低變高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_FAULT_STATUS_ASSERTED","類型 {0}，號碼 {1}：已宣告錯誤狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_CONTROLLER_ACCESS_DEGRADED","控制器存取效能降低或無法可用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_MORE_SEVERE","從比較嚴重轉變成非嚴重",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_ATTACHMENT","擴充機座連接裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_INTERRUPT","計時器岔斷：岔斷類型 - {0}，期滿時使用計時器 - {1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_RESET","OS 監視程式重設",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_SMS_OS","SMS/OS",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_AC_LOST","電源供應器輸入遺失",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_CORRECTABLE_ERROR","匯流排可更正錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_MISMATCH","CPU 組合無效",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G3","G3/機械關機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_SOFTWARE_NMI","軟體 NMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP","熱斷路",}, //$NON-NLS
            {"SENSOR_TYPE_CURRENT","電流",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_AUTH","使用者鑑別",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_LINE","轉變成離線",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_NO_L3_VOLT_SUPPORT","不受支援的 CPU 平面中的 Xeon MP (配有 L3 快取記憶體)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_RESERVED","已保留",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_ALL_EVENT_LOGGING_DISABLED","所有事件記載都已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CACHE_VID_MISMATCH","CPU L3 快取記憶體電壓 ID 不符",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PRESENCE_DETECTED","已偵測到存在",}, //$NON-NLS
            {"SENSOR_TYPE_CRITICAL_INTERRUPT","嚴重岔斷",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BATTERY_FAILED","電池故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FRONT_PANEL_NMI","面板 NMI/診斷岔斷",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_HARDWARE_VERSION","硬體版本無效或不受支援",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_REMOVAL","類型 {0}，號碼 {1}：插槽/接頭已備妥，可移除裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_C_BOOT_COMPLETED","C：已完成開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BOOT_ERROR_INVALID_BOOT_SECTOR","開機磁區無效",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS","系統韌體進度：{0}",}, //$NON-NLS
            {"SENSOR_TYPE_SYSTEM_EVENT","系統事件",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_FIRMWARE_HANG","系統韌體停滯：{0}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_OFFLINE","管理控制器離線",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_GENERAL_CHASSIS_INTRUSION","一般機座開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_FRB1_BIST_FAILURE","FRB1/BIST 故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_FRB3_PROCESSOR_INIT_FAILURE","FRB3/處理器啟動/起始設定失敗 (CPU 未啟動)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_POWER_UP","透過開啟電源起始",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED_FOR_DIMM","DIMM {0}：記憶體清查失敗 (鎖定位元)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_PERR","PCI PERR",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_INCOMPAT","偵測到硬體不相容",}, //$NON-NLS
            {"EVT_READING_TYPE_CODE_OEM","OEM",}, //$NON-NLS
            {"SENSOR_TYPE_POWER_UNIT","電源裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_REDUNDNANT","非備援：從備援到資源充足",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_VOLTAGE","CPU 電壓不符 (共用相同電源供應器的處理器的電壓基本需求不符)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_LESS_SEVERE","從不太嚴重轉變成嚴重",}, //$NON-NLS
            {"SENSOR_TYPE_EVENT_LOGGING_DISABLED","事件記載已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_MEMORY","DIMM/記憶體裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_LIMIT_NOT_EXCEEDED","未超出限制",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_UNDETERMINED_SYSTEM_HW_FAILURE","未確定的系統硬體故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_ALMOST_FULL","SEL 快滿",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_HD_INIT","硬碟起始設定",}, //$NON-NLS
            {"SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS","磁碟機插槽狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_OEM_SYSTEM_BOOT_EVENT","OEM 系統開機事件",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MGMT_CONTROLLER_INIT","內含控制器/管理控制器起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_LOG_AREA_RESET","日誌區重設/已清除",}, //$NON-NLS
            {"SENSOR_TYPE_BOOT_ERROR","開機錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_VIDEO_CONTR","無法復原的影像控制器故障",}, //$NON-NLS
            {"SENSOR_TYPE_OEM_CPU_MISMATCH","CPU 不符",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_SPARE_FOR_DIMM","DIMM {0}：備用",}, //$NON-NLS
            {"SENSOR_TYPE_SLOT_OR_CONNECTOR","插槽/接頭",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_SOFT_POWER_CONTROL_FAILURE","軟體電源控制故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_COMM_LOST","FRU 通訊遺失",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_NO_ERROR","沒有錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_ADVANCED_TCA","進階 TCA",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_UNSPECIFIED","未指定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_RUN_TIME_STOP","執行時期停止",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_FW_SW_VERSION","韌體/軟體版本無效或不受支援",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BATTERY_LOW","電量低 (預測故障)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_DISABLED","處理器已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_HARD_RESET","強迫重設：岔斷類型 - {0}，期滿時使用計時器 - {1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_ALONG_WITH_SEL","已與一或多個對應的 SEL 項目一起新增項目",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_OK","從正常轉變成非嚴重",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_UNCONFIGURED_DRIVE","未配置的磁碟機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_RUNNING","轉變成執行中",}, //$NON-NLS
            {"SENSOR_TYPE_PHYSICAL_SECURITY","實體安全性",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_FAILURE_DETECTED","已偵測到電源供應器故障",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_DISABLED","裝置已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_PET","產生平台事件設陷，按每 IPMI PET 規格進行格式化",}, //$NON-NLS
            {"SENSOR_NUMBER","感應器號碼 {0}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_IN_TEST","轉變成測試中",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BOOT_ERROR_NO_BOOTABLE_MEDIA","無可開機媒體",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PRIMARY_PROC_INIT","主要處理器起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USB_RESOURCE_CONFIG","USB 資源配置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_HOLDS_SPARE","插槽保留備用裝置",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_INSTALLED_ATTACHED","類型 {0}，號碼 {1}：插槽/接頭裝置已安裝/已連接",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_FRB2_HANG_IN_POST_FAILURE","FRB2/POST 失敗時當機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PROCESSOR_AUTOMATICALLY_THROTTLED","處理器自動節流控制",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_NMI","診斷岔斷 (NMI)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FATAL_NMI","嚴重 NMI",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_EVENT_TYPE_LOGGING_DISABLED","事件/讀取類型 \"{0}\" 的事件「類型」記載已停用",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DISABLE_DOCK_ST","正在停用擴充機座",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_UNCORRECTABLE_ERROR","匯流排不可更正錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BUTTON_RESET_PRESSED","已按重設鈕",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BOOT_ERROR_TIMEOUT_WAITING_FOR_USER","等待使用者選取開機來源逾時",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_LO","非嚴重偏高變低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_AVAIL_STATUS_INSTALL_ERROR","安裝錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CACHE_INIT","快取起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_INACTIVE","FRU 不作用",}, //$NON-NLS
            {"SENSOR_TYPE_OTHER_FRU","其他 FRU",}, //$NON-NLS
            {"SENSOR_TYPE_TERMINATOR","終止器",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_NOT_INSTALLED","未安裝 FRU",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_FAN","風扇",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_NON_REDUNDANT","從非備援到備援效能降低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_UNSPECIFIED","未指定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED_FOR_DIMM","DIMM {0}：偵測到顯示狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OEM","OEM",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_POST","BIOS/POST",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_DEACTIVATED","取消啟動階段作業",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_ALERT","警示",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BUTTON_FRU_LATCH_OPEN","FRU 彈簧鎖開啟",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_CHIP_SET_SOFT_POWER_CTRL_FAILURE","軟體電源控制失敗，已要求：{0}，實際為：{1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_SNMP","產生平台 SNMP 設陷，OEM 格式",}, //$NON-NLS
            {"EVT_READING_TYPE_CODE_SENSOR_SPECIFIC","感應器特定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE","偵測到韌體/軟體變更",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_SYS_MEM","未在系統中實體安裝系統記憶體。",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_LAN_HEARTBEAT_LOST","LAN 通訊檢查訊息遺失",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_REMOVAL_REQUEST","類型 {0}，號碼 {1}：插槽/接頭移除要求",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_TEST","鍵盤測試",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_MESSAGING","傳訊岔斷",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_OLD_VRM","CPU 需要較新的 VRM",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_DISCRETE_STATE_DEASSERTED","已取消宣告狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_LO","不可回復偏低變低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DISABLED","類型 {0}，號碼 {1}：已停用插槽",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_POWER_OFF_POWER_DOWN","關閉電源",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_SETUP_PASSWORD_VIOLATION_ATTEMPT","預先開機密碼違規 - 設定密碼",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_BUTTON_SLEEP_PRESSED","已按睡眠按鈕",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_USER_REQUESTED_PXE_BOOT","使用者要求 PXE 開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_OPTION_ROM_INIT","選項 ROM 起始設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_IN_PROGRESS","FRU 取消啟動進行中",}, //$NON-NLS
            {"STATE_LOWER_CRITICAL","嚴重偏低",}, //$NON-NLS
            {"SENSOR_TYPE_OEM_SEL_FULNESS","SEL 已滿",}, //$NON-NLS
            {"EVT_READING_TYPE_CODE_THRESHOLD","臨界值",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_BY_OVERRIDE","透過置換，進入 S5",}, //$NON-NLS
            {"SENSOR_TYPE_ADDIN_CARD","增益卡",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_LO","不可回復偏高變低",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_FAULTY","裝置錯誤",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_INIT_SETUP","使用者起始的系統設定",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_LAN_LEASH_LOST","LAN 連線偵測遺失 (系統從 LAN 拔除)",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDNACY_DEGRADED","降級備援",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NONE","無",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_DIAGNOSTIC_BOOT_COMPLETED","已完成診斷開機",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_ENABLE_DOCK_ST","正在啟用擴充機座",}, //$NON-NLS
            {"SENSOR_TYPE_VOLTAGE","電壓",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_OTHER_STD_INT_EXP_SLOT","其他標準內部擴充槽",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_POWER_UNIT_AC_LOST","AC 遺失",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_OS_BOOT_UNSPECIFIED_BOOT_COMPLETED","已完成開機 - 未指定開機裝置",}, //$NON-NLS
            {"SENSOR_TYPE_FAN","風扇",}, //$NON-NLS
            {"SENSOR_TYPE_OEM_LED_PRESENT","呈現 LED",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_LO","非嚴重偏低變低",}, //$NON-NLS
            {"SENSOR_TYPE_OS_CRITICAL_STOP","OS 嚴重停止",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_STARTING_OS_BOOT","正在啟動作業系統開機程序",}, //$NON-NLS 
            {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_HI","非嚴重偏高變高",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_OFF","舊版 OFF 狀態",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_WATCHDOG2_POWER_DOWN","關閉電源：岔斷類型 - {0}，期滿時使用計時器 - {1}",}, //$NON-NLS
            {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OOB_ACCESS_PASSWORD_VIOLATION","頻外存取密碼違規",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_OS_BOOT_ROM_BOOT_COMPLETED","已完成 ROM 開機",}, //$NON-NLS
           {"SENSOR_TYPE_MICROCONTROLLER_COPROCESSOR","微控制器/協同處理器",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_HARD_RESET","透過強迫重設起始",}, //$NON-NLS
           {"SENSOR_TYPE_PROCESSOR","處理器",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE","轉變成不可回復",}, //$NON-NLS
           {"STATE_LOWER_NON_RECOVERABLE","不可回復偏低",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PREDICTIVE_FAILURE","預測故障",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_DOWN","OS 監視程式關閉電源",}, //$NON-NLS
           {"SENSOR_TYPE_POWER_SUPPLY","電源供應器",}, //$NON-NLS
           {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_INSTALLATION","類型 {0}，號碼 {1}：插槽/接頭已備妥，可安裝裝置",}, //$NON-NLS
    };

    /**
     * ListResourceBundle calls this method when it builds its lookup map, and it answers
     * handleGetObject and getKeys from that map. It does not keep calling this method on every
     * lookup.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // sees the same rows. Changes written into the returned array would reach all instances
        // that have not yet built their lookup map.
        return contents;
    }
}
