package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 * This is the Simplified Chinese version of IPMIResources.
 * 
 */
public class IPMIResources_zh_CN
    extends ListResourceBundle
{
    /**
     * Get the contents of the resources.
     */
    public Object[][] getContents()
    {
        // The bundle machinery calls this once, on first lookup, and copies every pair into its
        // own key-to-value map, so the order of rows in the table has no effect on lookup. Every
        // key needs a non-null string value, or loading the bundle fails with a
        // NullPointerException. If a key appears twice, the row that comes later overwrites the
        // earlier one. Keys must match those in the base IPMIResources bundle exactly: a key
        // missing here falls back to the parent bundle's text, and a misspelled key is just an
        // extra entry nobody asks for. Values holding {0} or {1} are filled in by the caller, so
        // keep those markers and their numbers when editing, although their position in the
        // sentence may change. Several keys share the same text, such as "未知" and "保留"; each is
        // looked up separately, so editing one leaves the others unchanged. The NON-NLS markers
        // tell the tooling that both strings in a row are intentionally left as literals.
        return contents;
    }

    /** The resources. */
    private static final Object[][] contents =
        {
            { "EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_INSERTED_OR_PRESENT", "设备已插入／设备存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_ACTIVE", "转换为活动" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_IDLE", "转换为空闲" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_UPPER_NON_RECOVERABLE", "超过不可恢复的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_UNAVAILABLE", "管理控制器不可用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_OFF", "电源关闭 " }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PCI_RESOURCE_CONFIG", "PCI 资源配置" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_POST_MEMORY_RESIZE", "POST 内存大小调整" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN", "未知" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_MEMORY", "内存" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_IO_CHANNEL_CHECK_NMI", "I/O 通道检查 NMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_HI", "低于不可恢复的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_EISA_FAIL_SAFE_TIMEOUT", "EISA 故障安全超时" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_DUTY", "转换为停止工作" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_ALERT_LAN_ALERT", "平台生成了 LAN 报警" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SECONDARY_PROC_INIT", "辅助处理器初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR", "配置错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_DRIVE_BAY_INTRUSION", "驱动器托架侵入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_FAN_AREA_INTRUSION", "风扇区域侵入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_PXE_BOOT_COMPLETED", "PXE 引导已完成" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_FULL", "SEL 满了" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_NOMINAL", "正常" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_UNKNOWN", "未知" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_REQUESTED", "已请求 FRU 取消激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_SHUTDOWN", "OS 看守程序关闭" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_LAN_HEARTBEAT", "LAN 脉动信号" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_HI", "超过不可恢复的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE_SUCCESSFUL", "固件／软件更改成功" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_UPPER_CRITICAL", "超过紧急的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_MONITOR_ASIC_OR_IC", "监视器 ASIC/IC" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_SECURE_MODE_VIOLATION_ATTEMPT", "安全方式（前面板关闭）违例尝试" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM2", "OEM 2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_SPEED", "CPU 速度匹配故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM1", "OEM 1" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_READING_TYPE_CODE_GENERIC", "一般" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HARD_DISK", "不可恢复的硬盘／ATAPI／IDE 设备故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_SMI", "SMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE", "检测到硬件更改" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_READING_TYPE_CODE_UNSPECIFIED", "未指定" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_CONTROLLER_INIT", "键盘控制器初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D3", "D3 电源状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D2", "D2 电源状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D1", "D1 电源状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D0", "D0 电源状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SMBUS_INIT", "SM 总线初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_IN_PROGRESS", "FRU 激活正在进行中" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_OFF", "转换为电源关闭" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_CRITICAL_ARRAY", "在关键阵列中" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4", "S4“非易失性休眠／暂挂至磁盘”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S3", "S3“正在休眠，处理器和硬件环境丢失，保留内存的内容”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_SAVE", "转换为省电" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S2", "S2“正在休眠，处理器环境已丢失”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S1", "S1“正在休眠，保持系统硬件和处理器环境”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_IO_CARD_AREA_INTRUSION", "I/O 卡区域侵入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_HI", "低于非紧急的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_SPEED", "CPU 具有不同的核心速度、高速缓存大小或者核心数量" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_G2", "S5/G2“软关机”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_CORRECTABLE_MEMORY_ERROR_LOGGING_DISABLED", "可改正的内存错误记录已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_SERR", "PCI SERR" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_INSUFFICIENT", "非冗余：有足够来自不足资源的资源" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_A_BOOT_COMPLETED", "A: 引导已完成" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BUTTON_FRU_SERVICE_REQUEST", "FRU 服务请求" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SYSTEM_ACPI_POWER_STATE", "系统 ACPI 电源状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_CHASSIS", "机架" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_PROCESSOR_AREA_INTRUSION", "处理器区域侵入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_REMOVED_OR_ABSENT", "设备已除去／设备不存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_REMOV_BOOT_MEDIA", "找不到可移动的引导介质" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_AUTOMATIC_BOOT_TO_DIAG", "自动引导至诊断" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_MONITOR", "监视器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_BUTTON", "按钮" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_FULLY_REDUNDANT", "完全冗余" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION", "PEF 操作：{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_UPPER_NON_CRITICAL", "超过非紧急的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_BIOS_WATCHDOG_RESET", "复位 BIOS 看守程序" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_ON_LINE", "转换为联机" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_DISKETTE", "不可恢复的软盘子系统故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_CABLE_OR_INTERCONNECT", "电缆／互连" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_ENTITY_PRESENCE", "实体存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_ABSENT", "实体不存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_PARITY", "奇偶性校验" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_CYCLE", "电源周期" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_FAILED_ARRAY", "在发生故障的阵列中" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INDENTIFY_STATUS_ASSERTED", "类型 {0}，编号 {1}：已声明标识状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE_FROM_LESS_SEVERE", "从不太严重转换为不可恢复" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_INTERLOCK_POWER_DOWN", "互锁断电" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_PCI", "PCI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_VTT_ENABLE_CHECK", "不支持的 CPU" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_DISABLED", "实体已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_CDROM_BOOT_COMPLETED", "已完成 CD-ROM 引导" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_UNAUTHORIZED_DOCK_UNDOCK", "未授权的连接／脱离" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_COOLING_DEVICE", "冷却设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_MGMT_SUBSYS_HEALTH", "管理子系统运行状况" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_INFORMATIONAL", "参考" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_FRB2", "BIOS FRB2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_FRU_STATE", "FRU 状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_EXPIRED", "OS 看守程序到期，仅显示状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR", "可改正的 ECC／其它可改正的内存错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OTHER_PRE_BOOT_PASSWORD_VIOLATION", "其它预引导密码违例" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_FW_BIOS", "检测到固件（BIOS）ROM 毁坏" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PARITY_CHECK", "奇偶校验" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OS_BOOT", "OS 引导" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_OEM_ACTION", "OEM 操作" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_TIMEOUT", "总线超时" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BATTERY_DETECTED", "检测到电池" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S0_G0_WORKING", "S0/G0“正在工作”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BOOT_ERROR_PXE_SERVER_NOT_FOUND", "找不到 PXE 服务器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_PARITY_FOR_DIMM", "DIMM {0}：奇偶性校验" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CALLING_OS_WAKEUP", "正在调用操作系统唤醒向量" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_MODULE_OR_BOARD", "模块／底板" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED", "内存清理失败（stuck 位）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HD_CONTROLLER", "不可恢复的硬盘控制器故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_CHIP_SET", "芯片组" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_USABLE_MEM", "没有可用的系统内存，所有已安装的内存遇到了不可恢复的故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_DEGRADED", "转换为降级" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_BUSY", "转换为忙碌" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_BASEBOARD_INIT", "母板或主板初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_PLATFORM_ALERT", "平台报警" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE_SUCCESSFUL", "硬件更改成功" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_INCOMPAT", "检测到固件／软件不兼容" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_DRIVE_SLOT", "驱动器插槽" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_ACTIVATED", "会话已激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_SLOT_WITH_ENTITY", "与实体关联的插槽" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_UNSPECIFIED", "未指定" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_EXT_PERIPHERAL_CONN", "外部外围连接器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_LOST_OR_OUT_OF_RANGE", "电源输入丢失或超出范围" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_POWER_CYCLE", "电源周期" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED_FOR_DIMM", "DIMM {0}：已达到可改正的 ECC／其它可改正的内存错误记录限制" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG", "条目已添加至辅助日志，日志条目操作：{0}，日志类型：{1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_EXPIRED", "计时器已到期，仅显示状态（无操作，无中断）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR_FOR_DIMM", "DIMM {0}：不可改正的 ECC／其它不可改正的内存错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_CYCLE", "OS 看守程序电源周期" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_POINTING_DEV_TEST", "定位设备测试" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BOOT_ERROR_NON_BOOTABLE_DISK_IN_DRIVE", "驱动器中有不可引导的磁盘" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_WATCHDOG2", "看守程序 2" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_WATCHDOG1", "看守程序 1" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_VERSION_CHANGE", "版本更改" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_ENABLED", "已启用设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_CLEARED", "日志已清除" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_LO", "超过紧急的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G1_SLEEPING", "G1 正在休眠（不能确定 S1-S4 状态）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_POST_ERROR", "系统固件错误（POST 错误）：{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_REQUESTED", "已请求 FRU 激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_SYSTEM_RECONFIGURED", "重新配置系统" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_DURING_OS_LOAD", "在 OS 装入／初始化期间停止" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_SMBIOS_UNCORRECTABLE_CPU_COMPLEX_ERROR", "SM BIOS“不可更正的 CPU 复杂错误”" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NMI", "NMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED", "已达到可改正的 ECC／其它可改正的内存错误记录限制" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVE", "FRU 激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_OUT_OF_RANGE_BUT_PRESENT", "电源输入超出范围，但存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_240VA_POWER_DOWN", "240VA 断电" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED", "保留" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NON_NMI", "OS 看守程序预超时中断，非 NMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_TERMINATOR_PRESENCE_DETECTED", "检测到端接器存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_FOR_DIMM", "DIMM {0}：可改正的 ECC／其它可改正的内存错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_IERR", "IERR" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_NETWORK_BOOT_PASSWORD_VIOLATION", "预引导密码违例 － 网络引导密码" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NOT_PRESENT", "不存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_DISCRETE_STATE_ASSERTED", "已声明状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_UNKNOWN", "未知" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_CONFIG_ERROR", "配置错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INTERLOCK_ASSERTED", "类型 {0}，编号 {1}：已声明互锁" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_DISABLED", "日志已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR_FOR_DIMM", "DIMM {0}：配置错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_FLOPPY_INIT", "软盘初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NMI", "OS 看守程序 NMI／诊断中断" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_SYS_BOARD", "不可恢复的系统板故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_TEMPERATURE", "温度" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_LO", "低于紧急的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MEM_INIT", "内存初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_SLEEPING_IN_S1_S2_S3", "正在休眠，处于 S1、S2 或 S3 状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_LIMIT_EXCEEDED", "超过限制" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OS_LOAD", "OS 装入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_NO_STD_IPMI", "条目已添加，因为事件未映射至标准 IPMI 事件" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED", "条目已添加" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_LAN", "LAN" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PFA_DEASSERTED", "已取消声明预测故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SYS_FW_PROGRESS", "系统固件进度" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_WARM_RESET", "通过热复位启动" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OTHER_UNITS_BASE_SENSOR", "基于传感器的其它部件" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_TIMESTAMP_CLOCK_SYNCH", "时间戳记时钟同步" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_PREDICTIVE_FAILURE", "预测性故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_PU_FAILURE_DETECTED", "检测到电源部件故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_POWER_CYCLE", "电源周期：中断类型 － {0}，到期时使用计时器 － {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_RESERVED", "保留" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_PRESENCE_DETECTED", "检测到处理器存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED", "检测到存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DOCKING", "入坞" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDANCY_LOST", "冗余丢失" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PERFORMANCE_MET", "性能满足" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_POWER_OFF", "类型 {0}，编号 {1}：插槽电源已关闭" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_PRESENT", "实体存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED_FOR_DIMM", "DIMM {0}：内存设备已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_VIDEO", "未检测到视频设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_ON", "旧的“打开”状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_UNKNOWN", "未知" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4_S5", "S4/S5 软关机，不能确定特定的 S4/S5 状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_VIDEO_INIT", "视频初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_PS2_USB", "不可恢复的 PS/2 或 USB 键盘故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_LOWER_NON_CRITICAL", "低于非紧急的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_PLATFORM_SECURITY", "平台安全性" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_SPARE", "备用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_ENABLED", "日志已启用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_MCA_LOG", "MCA 日志" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PRESENT", "存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OEM", "OEM" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED", "内存设备已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI", "超过紧急的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BUTTON_POWER_PRESSED", "已按电源按钮" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_NON_RECOVERABLE", "从不可恢复转换为紧急" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_ALERT_GENERATED_PAGE", "平台生成了页面" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_USER_PASSWORD_VIOLATION", "预引导密码违例 － 用户密码" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PFA_ASSERTED", "已声明预测性故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_NORMAL", "正常" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR", "配置错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR", "不可改正的 ECC／其它不可改正的内存错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_RESET", "复位" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_UNSPECIFIED", "未指定" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_EJECTION", "扩展坞弹出；" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_FULLY_REDUNDANT", "冗余已从完全冗余降级" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PREDICTED_FAULT", "预测故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PERFORMANCE_LAGS", "性能滞后" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SYSTEM_BOOT_INITIATED", "已初始化系统引导" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_REBUILDING", "设备重新构建" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_SENSOR_ACCESS_DEGRADED", "传感器访问已降级或不可用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDAND_INSUFFICIENT_RESOURCES", "非冗余：资源不足" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_BATTERY", "电池" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SESSION_AUDIT", "会话审计" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DRIVE_ARRAY", "驱动器阵列" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_RESERVED", "保留" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_OK", "转换为正常" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_HI", "低于紧急的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_FAULT_STATUS_ASSERTED", "类型 {0}，编号 {1}：已声明故障状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_CONTROLLER_ACCESS_DEGRADED", "控制器访问已降级或不可用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_MORE_SEVERE", "从较严重转换为非紧急" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_ATTACHMENT", "扩展坞连接" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_INTERRUPT", "计时器中断：中断类型 － {0}，到期时使用计时器 － {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_RESET", "复位 OS 看守程序" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_SMS_OS", "SMS/OS" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_AC_LOST", "电源输入丢失" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_CORRECTABLE_ERROR", "总线可更正错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_MISMATCH", "无效的 CPU 组合" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G3", "G3／机械关机" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_SOFTWARE_NMI", "软件 NMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP", "热断路装置" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_CURRENT", "电流" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_AUTH", "用户认证" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_LINE", "转换为脱机" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_NO_L3_VOLT_SUPPORT", "带 L3 高速缓存的 Xeon MP 在不支持的 CPU 平板中" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_RESERVED", "保留" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_ALL_EVENT_LOGGING_DISABLED", "所有事件记录已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CACHE_VID_MISMATCH", "CPU L3 高速缓存电压标识不匹配" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_PRESENCE_DETECTED", "检测到存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_CRITICAL_INTERRUPT", "紧急中断" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BATTERY_FAILED", "电池发生故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FRONT_PANEL_NMI", "前面板 NMI／诊断中断" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_HARDWARE_VERSION", "无效或不支持的硬件版本" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_REMOVAL", "类型 {0}，编号 {1}：插槽／连接器已就绪，可以删除设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_C_BOOT_COMPLETED", "C: 引导已完成" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BOOT_ERROR_INVALID_BOOT_SECTOR", "无效的引导扇区" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS", "系统固件进展：{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SYSTEM_EVENT", "系统事件" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_FIRMWARE_HANG", "系统固件挂起：{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_OFFLINE", "管理控制器已脱机" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_GENERAL_CHASSIS_INTRUSION", "一般底盘侵入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_FRB1_BIST_FAILURE", "FRB1/BIST 故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_FRB3_PROCESSOR_INIT_FAILURE", "FRB3／处理器启动／初始化故障（CPU 未启动）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_POWER_UP", "通过加电启动" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED_FOR_DIMM", "DIMM {0}：内存清理失败（stuck 位）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_PERR", "PCI PERR" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_INCOMPAT", "检测到硬件不兼容" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_READING_TYPE_CODE_OEM", "OEM" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_POWER_UNIT", "电源设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_REDUNDNANT", "非冗余：有足够来自冗余的资源" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_VOLTAGE", "CPU 电压不匹配（共享同一电源的处理器具有不匹配的电压需求）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_LESS_SEVERE", "从不太严重转换为紧急" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_EVENT_LOGGING_DISABLED", "禁用事件日志" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_MEMORY", "DIMM／内存设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_LIMIT_NOT_EXCEEDED", "未超过限制" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_UNDETERMINED_SYSTEM_HW_FAILURE", "未确定的系统硬件故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_ALMOST_FULL", "SEL 几乎满了" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_HD_INIT", "硬盘初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS", "驱动器插槽状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_OEM_SYSTEM_BOOT_EVENT", "OEM 系统引导事件" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MGMT_CONTROLLER_INIT", "嵌入的控制器／管理控制器初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_LOG_AREA_RESET", "已复位／清除日志区域" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_BOOT_ERROR", "引导错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_VIDEO_CONTR", "不可恢复的视频控制器故障 " }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OEM_CPU_MISMATCH", "CPU 不匹配" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_SPARE_FOR_DIMM", "DIMM {0}：备用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_SLOT_OR_CONNECTOR", "插槽／连接器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_SOFT_POWER_CONTROL_FAILURE", "软电源控制故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_COMM_LOST", "FRU 通信丢失" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_NO_ERROR", "无错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_ADVANCED_TCA", "高级 TCA" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_UNSPECIFIED", "未指定" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_RUN_TIME_STOP", "运行时停止" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_FW_SW_VERSION", "无效或不支持的固件／软件版本" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BATTERY_LOW", "电池低电量（预测故障）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_DISABLED", "已禁用处理器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_HARD_RESET", "硬复位：中断类型 － {0}，到期时使用计时器 － {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_ALONG_WITH_SEL", "条目及一个或多个相应 SEL 条目已添加" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_OK", "从正常转换为非紧急" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_UNCONFIGURED_DRIVE", "不可配置的驱动器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_RUNNING", "转换为正在运行" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_PHYSICAL_SECURITY", "物理安全性" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_FAILURE_DETECTED", "检测到电源故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_DISABLED", "已禁用设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_ALERT_PET", "已生成平台事件陷阱，按每个 IPMI PET 规范进行格式化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_NUMBER", "传感器编号 {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_IN_TEST", "转换为正在测试" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BOOT_ERROR_NO_BOOTABLE_MEDIA", "无可引导介质" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PRIMARY_PROC_INIT", "主处理器初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USB_RESOURCE_CONFIG", "USB 资源配置" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_HOLDS_SPARE", "插槽挂起备用设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_INSTALLED_ATTACHED", "类型 {0}，编号 {1}：已安装／已连接插槽／连接器设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_FRB2_HANG_IN_POST_FAILURE", "FRB2／“在 POST 中挂起”故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PROCESSOR_AUTOMATICALLY_THROTTLED", "处理器自动调速" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_NMI", "诊断中断（NMI）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FATAL_NMI", "致命的 NMI" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_EVENT_TYPE_LOGGING_DISABLED", "已对事件／读取类型“{0}”禁用事件“类型”记录" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DISABLE_DOCK_ST", "正在禁用扩展坞" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_UNCORRECTABLE_ERROR", "总线发生不可改正的错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BUTTON_RESET_PRESSED", "已按复位按钮" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BOOT_ERROR_TIMEOUT_WAITING_FOR_USER", "等待用户选择引导源时超时" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_LO", "超过非紧急的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_AVAIL_STATUS_INSTALL_ERROR", "安装错误" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CACHE_INIT", "高速缓存初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_INACTIVE", "FRU 未激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OTHER_FRU", "其它 FRU" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_TERMINATOR", "端接器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_NOT_INSTALLED", "FRU 未安装" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_FAN", "风扇" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_NON_REDUNDANT", "冗余已从非冗余降级" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_UNSPECIFIED", "未指定" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED_FOR_DIMM", "DIMM {0}：检测到存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OEM", "OEM" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_POST", "BIOS/POST" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_DEACTIVATED", "会话已取消激活" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_ALERT", "报警" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BUTTON_FRU_LATCH_OPEN", "FRU 锁存器打开" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_CHIP_SET_SOFT_POWER_CTRL_FAILURE", "软电源控制故障，请求的：{0}，实际的：{1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_ALERT_SNMP", "平台生成了 SNMP 陷阱，格式为 OEM" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_READING_TYPE_CODE_SENSOR_SPECIFIC", "特定于传感器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE", "检测到固件／软件更改" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_SYS_MEM", "在系统中未实际安装系统内存。" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_LAN_HEARTBEAT_LOST", "已丢失 LAN 脉动信号" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_REMOVAL_REQUEST", "类型 {0}，编号 {1}：请求删除插槽／连接器设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_TEST", "键盘测试" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_MESSAGING", "消息传递中断" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_OLD_VRM", "CPU 需要一个更新的 VRM" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_DISCRETE_STATE_DEASSERTED", "已取消声明状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_LO", "低于不可恢复的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DISABLED", "类型 {0}，编号 {1}：插槽已禁用" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_POWER_OFF_POWER_DOWN", "断电／加电" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_SETUP_PASSWORD_VIOLATION_ATTEMPT", "预引导密码违例 － 设置密码" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_BUTTON_SLEEP_PRESSED", "已按休眠按钮" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_USER_REQUESTED_PXE_BOOT", "用户请求的 PXE 引导" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_OPTION_ROM_INIT", "选件 ROM 初始化" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_IN_PROGRESS", "FRU 取消激活正在进行中" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_LOWER_CRITICAL", "低于紧急的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OEM_SEL_FULNESS", "SEL 满" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_READING_TYPE_CODE_THRESHOLD", "阈值" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_BY_OVERRIDE", "S5 由覆盖输入" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_ADDIN_CARD", "加载卡" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_LO", "超过不可恢复的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_FAULTY", "设备有故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_INIT_SETUP", "用户启动的系统设置" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_LAN_LEASH_LOST", "LAN 约束丢失（系统与 LAN 断开连接）" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDNACY_DEGRADED", "冗余降级" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NONE", "无" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_DIAGNOSTIC_BOOT_COMPLETED", "诊断引导已完成" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_ENABLE_DOCK_ST", "正在启用扩展坞" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_VOLTAGE", "电压" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_OTHER_STD_INT_EXP_SLOT", "其它标准内部扩展槽" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_UNIT_AC_LOST", "AC 丢失" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_UNSPECIFIED_BOOT_COMPLETED", "已完成引导 － 未指定引导设备" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_FAN", "风扇" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OEM_LED_PRESENT", "LED 存在" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_LO", "低于非紧急的，正在下降" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_OS_CRITICAL_STOP", "OS 紧急停止" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_STARTING_OS_BOOT", "正在启动操作系统引导处理" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_HI", "超过非紧急的，正在升高" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_OFF", "旧的“关闭”状态" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG2_POWER_DOWN", "断电：中断类型 － {0}，到期时使用计时器 － {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OOB_ACCESS_PASSWORD_VIOLATION", "频带外访问密码违例" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_OS_BOOT_ROM_BOOT_COMPLETED", "ROM 引导已完成" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_MICROCONTROLLER_COPROCESSOR", "微控制器／协处理器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_HARD_RESET", "通过硬复位启动" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_PROCESSOR", "处理器" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE", "转换为不可恢复" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "STATE_LOWER_NON_RECOVERABLE", "低于不可恢复的" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_POWER_SUPPLY_PREDICTIVE_FAILURE", "预测性故障" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_DOWN", "OS 看守程序断电" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SENSOR_TYPE_POWER_SUPPLY", "电源" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_INSTALLATION", "类型 {0}，编号 {1}：插槽／连接器已就绪，可以安装设备" }, //$NON-NLS-1$ //$NON-NLS-2$
        };
}
