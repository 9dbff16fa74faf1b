/*
 * Supplies the Korean display text for IPMI sensor types, event and reading type codes, event-data
 * values and sensor states, stored as one static table of key and text pairs.
 * ResourceBundle.getBundle picks this class by its _ko suffix for a Korean locale, and
 * ListResourceBundle gets the table through getContents. Keys are grouped by prefix, and the same
 * Korean text may appear under several keys, such as "지정되지 않음" for each unspecified case. Texts
 * containing {0} or {1} are patterns with parameters still to be filled in, such as a DIMM number
 * or a slot type and number.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 * For sensor types, keys start with SENSOR_TYPE_
 * For event/reading type codes, keys start with EVT_RD_TYPE_CODE_
 * For events, keys start with EVT_
 * For states, keys start with STATE_
 */
public class IPMIResources_ko extends ListResourceBundle
{

    /**
     * This is the required implementation
     * for getContents() from our superclass.
     * Defines the pairs in the resources file.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, not a copy. ListResourceBundle reads it
        // into its lookup map on the first lookup; if two rows share a key, the later row wins,
        // and a null key or value there throws NullPointerException. A key absent from the table
        // falls back to a parent bundle or ends in MissingResourceException. For example,
        // getString("SENSOR_NUMBER") gives "센서 번호 {0}", and MessageFormat.format with argument 7
        // turns that into "센서 번호 7". Slot texts take two arguments: type PCI and number 3 yield
        // "유형 PCI, 번호 3: 슬롯 사용 불가능".
        return contents;
    }


    /**
     * Defines the keys and their associated values (strings).
     */

    private static final Object[][] contents = {

//        firmware progress event codes
        {"SENSOR_TYPE_OS_BOOT", "OS 부트"},
        {"SENSOR_TYPE_SYS_FW_PROGRESS", "시스템 펌웨어 진행"},
        {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS", "시스템 펌웨어 진행: {0}"},
        {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_POST_ERROR", "시스템 펌웨어 오류(POST 오류): {0}"},
        {"EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_FIRMWARE_HANG", "시스템 펌웨어 정지: {0}"},
         
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MEM_INIT", "메모리 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_HD_INIT", "하드 디스크 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SECONDARY_PROC_INIT", "2차 프로세서 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_AUTH", "사용자 인증"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_INIT_SETUP", "사용자 시작 시스템 설정"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USB_RESOURCE_CONFIG", "USB 자원 구성"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PCI_RESOURCE_CONFIG", "PCI 자원 구성"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_OPTION_ROM_INIT", "옵션 ROM 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_VIDEO_INIT", "비디오 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CACHE_INIT", "캐시 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SMBUS_INIT", "SM 버스 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_CONTROLLER_INIT", "키보드 제어기 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MGMT_CONTROLLER_INIT", "임베드된 제어기/관리 제어기 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_BASEBOARD_INIT", "베이스보드 또는 마더보드 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_FLOPPY_INIT", "플로피 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_TEST", "키보드 테스트"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_POINTING_DEV_TEST", "포인팅 장치 테스트"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PRIMARY_PROC_INIT", "1차 프로세서 초기화"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_STARTING_OS_BOOT", "운영 체제 부트 프로세스 시작"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CALLING_OS_WAKEUP", "운영 체제 웨이크업 벡터 호출"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_ATTACHMENT", "도킹 스테이션 접속"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_EJECTION", "도킹 스테이션 제거"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_ENABLE_DOCK_ST", "도킹 스테이션 사용 가능"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DISABLE_DOCK_ST", "도킹 스테이션 사용 불가능"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_UNSPECIFIED", "지정되지 않음"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_RESERVED", "예약됨"},

        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_UNSPECIFIED", "지정되지 않음"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_SYS_MEM", "시스템 메모리가 실제로 시스템에 설치되지 않았습니다."},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_USABLE_MEM", "사용 가능한 시스템 메모리가 없습니다. 설치된 모든 메모리에 복구 불가능한 실패가 발생했습니다."},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_VIDEO", "비디오 장치가 없음"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_VIDEO_CONTR", "복구 불가능한 비디오 제어기 실패 "},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_PS2_USB", "복구 불가능한 PS/2 또는 USB 키보드 장애"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_SYS_BOARD", "복구 불가능한 시스템 보드 실패"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_DISKETTE", "복구 불가능한 디스켓 서브시스템 실패"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HARD_DISK", "복구 불가능한 하드 디스크/ATAPI/IDE 장치 실패"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HD_CONTROLLER", "복구 불가능한 하드 디스크 제어기 실패"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_SPEED", "CPU 속도 일치 실패"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_VOLTAGE", "CPU 전압 불일치(동일한 전원 공급 장치를 공유하는 프로세서가 전압 요구사항과 일치하지 않음)"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_FW_BIOS", "펌웨어(BIOS) ROM 손상 발견"},
        {"EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_REMOV_BOOT_MEDIA", "제거 가능한 부트 매체가 없음"},


        //Watchdog 1
        {"SENSOR_TYPE_WATCHDOG1", "감시자 1"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_BIOS_WATCHDOG_RESET", "BIOS 감시자 다시 설정"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_RESET", "OS 감시자 재설정"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_DOWN", "OS 감시자 전원 끄기"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_CYCLE", "OS 감시자 전원 주기"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_EXPIRED", "OS 감시자 만기됨, 상태 전용"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NMI", "OS 감시자 NMI/진단 인터럽트"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NON_NMI", "OS 감시자 사전 시간종료 인터럽트, 비NMI"},
        {"EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_SHUTDOWN", "OS 감시자 시스템 종료"},




        //Sensor Type = platform security violation attempts
        {"SENSOR_TYPE_PLATFORM_SECURITY", "플랫폼 보안"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OTHER_PRE_BOOT_PASSWORD_VIOLATION", "기타 사전 부트 암호 위반"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_USER_PASSWORD_VIOLATION", "사전 부트 암호 위반 - 사용자 암호"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_SETUP_PASSWORD_VIOLATION_ATTEMPT", "사전 부트 암호 위반 - 설정 암호"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_NETWORK_BOOT_PASSWORD_VIOLATION", "사전 부트 암호 위반 - 네트워크 부트 암호"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OOB_ACCESS_PASSWORD_VIOLATION", "대역 초과 액세스 암호 위반"},
        {"EVT_RD_TYPE_CODE_PLATFORM_SECURITY_SECURE_MODE_VIOLATION_ATTEMPT", "안전 모드(프론트 패널 잠금) 위반 시도"},


        //Entity presence sensor type
        {"SENSOR_TYPE_ENTITY_PRESENCE", "엔티티 동작 감지"},
        {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_PRESENT", "엔티티 존재"},
        {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_ABSENT", "엔티티 없음"},
        {"EVT_RD_TYPE_CODE_ENTITY_PRESENCE_DISABLED", "엔티티 사용 불가능"},


        //Monitor sensor type
        {"SENSOR_TYPE_MONITOR_ASIC_OR_IC", "ASIC/IC 모니터"},

        //Battery sensor type
        {"SENSOR_TYPE_BATTERY", "배터리"},

        //Fan device sensor type
        {"SENSOR_TYPE_FAN", "팬"},


        //Power Supply sensor type
        {"SENSOR_TYPE_POWER_SUPPLY", "전원"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PRESENCE_DETECTED", "존재 감지"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_FAILURE_DETECTED", "전원 공급 장치 장애 발견"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PREDICTIVE_FAILURE", "예상된 오류"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_AC_LOST", "전원 공급 장치 입력이 유실됨"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR", "구성 오류"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_LOST_OR_OUT_OF_RANGE", "전원 공급 장치 입력이 유실되었거나 범위를 초과함"},
        {"EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_OUT_OF_RANGE_BUT_PRESENT", "전원 공급 장치 입력이 감지되었으나 범위를 벗어남"},

        //Power Unit sensor type
        {"SENSOR_TYPE_POWER_UNIT", "전원 유닛"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_POWER_OFF_POWER_DOWN", "전원 끄기"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_POWER_CYCLE", "전원 주기"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_240VA_POWER_DOWN", "240VA 전원 끄기"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_INTERLOCK_POWER_DOWN", "연동 장치 전원 끄기"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_PU_FAILURE_DETECTED", "전원 유닛 실패 발견"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_PREDICTIVE_FAILURE", "예상된 오류"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_SOFT_POWER_CONTROL_FAILURE", "소프트 전원 제어 실패"},
        {"EVT_RD_TYPE_CODE_POWER_UNIT_AC_LOST", "AC 유실"},



        //Cooling Device sensor type
        {"SENSOR_TYPE_COOLING_DEVICE", "냉각 장치"},


        //Other Unit sensor type
        {"SENSOR_TYPE_OTHER_UNITS_BASE_SENSOR", "기타 유닛 기반 센서"},


        //Processor sensor type
        {"SENSOR_TYPE_PROCESSOR", "프로세서"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_IERR", "IERR"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP", "열 이동"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_FRB1_BIST_FAILURE", "FRB1/BIST 실패"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_FRB2_HANG_IN_POST_FAILURE", "FRB2/POST에서 정지 실패"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_FRB3_PROCESSOR_INIT_FAILURE", "FRB3/프로세서 시작/초기화 실패(CPU가 시작되지 않았음)"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_CONFIG_ERROR", "구성 오류"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_SMBIOS_UNCORRECTABLE_CPU_COMPLEX_ERROR", "SM BIOS '정정할 수 없는 CPU-복합 오류'"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_PRESENCE_DETECTED", "프로세서 존재 감지"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_DISABLED", "프로세서 사용 불가능"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_TERMINATOR_PRESENCE_DETECTED", "터미네이터 존재 감지"},
        {"EVT_RD_TYPE_CODE_PROCESSOR_AUTOMATICALLY_THROTTLED", "프로세서가 자동으로 조정됨"},

        //POST Memory Resize sensor type
        {"SENSOR_TYPE_POST_MEMORY_RESIZE", "POST 메모리 크기 조정"},


        //Memory sensor type
        {"SENSOR_TYPE_MEMORY", "메모리"},
        {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR", "정정 가능한 ECC/기타 정정 가능한 메모리 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR", "정정 불가능한 ECC/기타 정정 불가능한 메모리 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_PARITY", "패리티"},
        {"EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED", "메모리 스크럽 실패(스턱 비트)"},
        {"EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED", "메모리 장치 사용 불가능"},
        {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED", "정정 가능한 ECC/기타 정정 가능한 메모리 오류 로깅 한계 도달"},
        {"EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED", "존재 감지"},
        {"EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR", "구성 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_SPARE", "예비"},

        //Memory events for a given DIMM
        {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED_FOR_DIMM", "DIMM {0}: 정정 가능한 ECC/기타 정정 가능한 메모리 오류 로깅 한계 도달"},
        {"EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR_FOR_DIMM", "DIMM {0}: 정정 불가능한 ECC/기타 정정 불가능한 메모리 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_FOR_DIMM", "DIMM {0}: 정정 가능한 ECC/기타 정정 가능한 메모리 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED_FOR_DIMM", "DIMM {0}: 메모리 스크럽 실패(스턱 비트)"},
        {"EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED_FOR_DIMM", "DIMM {0}: 메모리 장치 사용 불가능"},
        {"EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED_FOR_DIMM", "DIMM {0}: 있음"},
        {"EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR_FOR_DIMM", "DIMM {0}: 구성 오류"},
        {"EVT_RD_TYPE_CODE_MEMORY_SPARE_FOR_DIMM", "DIMM {0}: 스페어"},
        {"EVT_RD_TYPE_CODE_MEMORY_PARITY_FOR_DIMM", "DIMM {0}: 패리티"},


        //Drive Slot / Bay sensor type
        {"SENSOR_TYPE_DRIVE_SLOT", "드라이브 슬롯"},
        {"SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS", "드라이브 슬롯 상태"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_FAULTY", "장치 결함"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_NO_ERROR", "오류 없음"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PARITY_CHECK", "패리티 확인"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_REBUILDING", "장치 재작성"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_FAILED_ARRAY", "장애 발생 어레이"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_CRITICAL_ARRAY", "심각한 상태의 어레이"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PREDICTED_FAULT", "예상된 결함"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_UNCONFIGURED_DRIVE", "구성되지 않은 드라이브"},
        {"EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PRESENT", "감지"},


        //CPU mismatch sensor type
        {"SENSOR_TYPE_OEM_CPU_MISMATCH", "CPU 불일치"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_SPEED", "CPU에 다른 코어 속도, 캐시 크기 또는 코어 수량이 있음"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_VTT_ENABLE_CHECK", "지원되지 않는 CPU"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_MISMATCH", "올바르지 않은 CPU 조합"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_NO_L3_VOLT_SUPPORT", "지원되지 않는 CPU 면에서 L3 캐시를 지원하는 Xeon MP"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CACHE_VID_MISMATCH", "CPU L3 캐시 전압 ID가 일치하지 않음"},
        {"EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_OLD_VRM", "CPU에 새 VRM이 필요함"},


        //Slot/Connector sensor type
        {"SENSOR_TYPE_SLOT_OR_CONNECTOR", "슬롯/커넥터"},
        //{0} is the slot/connector type, {1} the slot/connector number
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_FAULT_STATUS_ASSERTED", "유형 {0}, 번호 {1}: 결함 상태 확정"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INDENTIFY_STATUS_ASSERTED", "유형 {0}, 번호 {1}: 식별 상태 확정"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_INSTALLED_ATTACHED", "유형 {0}, 번호 {1}: 슬롯/커넥터 장치 설치됨/장착됨"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_INSTALLATION", "유형 {0}, 번호 {1}: 슬롯/커넥터가 장치 설치 준비"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_REMOVAL", "유형 {0}, 번호 {1}: 슬롯/커넥터가 장치 제거 준비됨"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_POWER_OFF", "유형 {0}, 번호 {1}: 슬롯 전원이 꺼짐"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_REMOVAL_REQUEST", "유형 {0}, 번호 {1}: 슬롯/커넥터 장치 제거 요청"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INTERLOCK_ASSERTED", "유형 {0}, 번호 {1}: 연동 장치 확정"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DISABLED", "유형 {0}, 번호 {1}: 슬롯 사용 불가능"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_HOLDS_SPARE", "슬롯에 스페어 장치가 있음"},
        //Slot/connector types
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_PCI", "PCI"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_OTHER_STD_INT_EXP_SLOT", "기타 표준 내장형 확장 슬롯"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_SLOT_WITH_ENTITY", "엔티티와 관련된 슬롯"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_FAN", "FAN"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_RESERVED", "예약됨"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DOCKING", "도킹"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DRIVE_ARRAY", "드라이브 어레이"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_ADVANCED_TCA", "AdvancedTCA"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_MEMORY", "DIMM/메모리 장치"},
        {"EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_EXT_PERIPHERAL_CONN", "외장형 주변 장치 커넥터"},


        //Board Set sensor type
        {"SENSOR_TYPE_MODULE_OR_BOARD", "모듈/보드"},


        //Add In Card sensor type
        {"SENSOR_TYPE_ADDIN_CARD", "추가 기능 카드"},


        //Chassis sensor type
        {"SENSOR_TYPE_CHASSIS", "새시"},
        {"SENSOR_TYPE_PHYSICAL_SECURITY", "물리적 보안"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_GENERAL_CHASSIS_INTRUSION", "일반 새시 침입"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_DRIVE_BAY_INTRUSION", "드라이브 베이 침입"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_IO_CARD_AREA_INTRUSION", "I/O 카드 영역 침입"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_PROCESSOR_AREA_INTRUSION", "프로세서 영역 침입"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_LAN_LEASH_LOST", "LAN 전용 유실(시스템이 LAN에서 연결이 끊김)"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_UNAUTHORIZED_DOCK_UNDOCK", "권한이 부여되지 않은 독(dock)/언독(undock)"},
        {"EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_FAN_AREA_INTRUSION", "FAN 영역 침입"},



        //IPMI Watchdog sensor type
        {"SENSOR_TYPE_WATCHDOG2", "감시자 2"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_EXPIRED", "타이머가 만기됨, 상태 전용(조치 없음, 인터럽트 없음)"},
        //{0} is the interrupt type, {1} the timer use at expiration
        {"EVT_RD_TYPE_CODE_WATCHDOG2_HARD_RESET", "하드 재설정: 인터럽트 유형 - {0}, 만기에서 타이머 사용 - {1}"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_POWER_DOWN", "전원 끄기: 인터럽트 유형 - {0}, 만기에서 타이머 사용 - {1}"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_POWER_CYCLE", "전원 주기: 인터럽트 유형 - {0}, 만기에서 타이머 사용 - {1}"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_INTERRUPT", "타이머 인터럽트: 인터럽트 유형 - {0}, 만기에서 타이머 사용 - {1}"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED", "예약됨"},
        //Interrupt types
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NONE", "없음"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_SMI", "SMI"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NMI", "NMI"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_MESSAGING", "메시징 인터럽트"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_UNSPECIFIED", "지정되지 않음"},
        //Timer use at expiration
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_FRB2", "BIOS FRB2"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_POST", "BIOS/POST"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OS_LOAD", "OS 로드"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_SMS_OS", "SMS/OS"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OEM", "OEM"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_RESERVED", "예약됨"},
        {"EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_UNSPECIFIED", "지정되지 않음"},



        //System event sensor type
        {"SENSOR_TYPE_SYSTEM_EVENT", "시스템 이벤트"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_SYSTEM_RECONFIGURED", "시스템 재구성"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_OEM_SYSTEM_BOOT_EVENT", "OEM 시스템 부트 이벤트"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_UNDETERMINED_SYSTEM_HW_FAILURE", "판별되지 않은 시스템 하드웨어 장애"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION","PEF 조치: {0}"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_OFF", "전원 끄기 "},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_CYCLE", "전원 주기"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_RESET", "다시 설정"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_OEM_ACTION", "OEM 조치"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_NMI", "진단 인터럽트(NMI)"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_ALERT", "경고"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG", "보조 로그에 항목 추가. 로그 입력 조치: {0}, 로그 유형: {1}"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_TIMESTAMP_CLOCK_SYNCH", "시간 소인 클락 동기화"},



        //Platform Alert sensor type
        {"SENSOR_TYPE_PLATFORM_ALERT", "플랫폼 경보"},
        {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_GENERATED_PAGE", "플랫폼에서 페이지 생성"},
        {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_LAN_ALERT", "플랫폼에서 LAN 경보 생성"},
        {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_SNMP", "플랫폼이 SNMP 트랩을 OEM 형식으로 생성"},
        {"EVT_RD_TYPE_CODE_PLATFORM_ALERT_PET", "플랫폼 이벤트 트랩이 생성되고 IPMI PET 스펙에 따라 형식화됨"},



        //Critical Interrupt sensor type
        {"SENSOR_TYPE_CRITICAL_INTERRUPT", "심각한 인터럽트"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FRONT_PANEL_NMI", "전면 패널 NMI/진단 인터럽트"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_TIMEOUT", "버스 시간종료"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_IO_CHANNEL_CHECK_NMI", "I/O 채널 확인 NMI"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_SOFTWARE_NMI", "소프트웨어 NMI"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_PERR", "PCI PERR"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_SERR", "PCI SERR"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_EISA_FAIL_SAFE_TIMEOUT", "EISA 실패 방지 시간종료"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_CORRECTABLE_ERROR", "버스 정정 가능한 오류"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_UNCORRECTABLE_ERROR", "버스 정정 불가능한 오류"},
        {"EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FATAL_NMI", "치명적 NMI"},


        //IPMI States
        {"STATE_UNKNOWN", "알 수 없음"},
        {"STATE_NOMINAL", "정상"},
        {"STATE_NORMAL", "정상"},
        {"STATE_LOWER_NON_CRITICAL", "더 낮은 비심각 상태"},
        {"STATE_UPPER_NON_CRITICAL", "더 높은 비심각 상태"},
        {"STATE_LOWER_CRITICAL", "더 낮은 심각 상태"},
        {"STATE_UPPER_CRITICAL", "더 높은 심각 상태"},
        {"STATE_LOWER_NON_RECOVERABLE", "더 낮은 복구 불가능 상태"},
        {"STATE_UPPER_NON_RECOVERABLE", "더 높은 복구 불가능 상태"},
        {"NOT_PRESENT", "없음"},

        //Threshold crossings
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_LO", "더 낮은 비심각 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_HI", "더 낮은 비심각 상태에서 높은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_LO", "더 낮은 심각 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_HI", "더 낮은 심각 상태에서 높은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_LO", "더 낮은 복구 불가능 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_HI", "더 낮은 복구 불가능 상태에서 높은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_LO", "더 높은 비심각 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_HI", "더 높은 비심각 상태에서 높은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_LO", "더 높은 심각 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI", "더 높은 심각 상태에서 높은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_LO", "더 높은 복구 불가능 상태에서 낮은 상태로 이동"},
        {"EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_HI", "더 높은 복구 불가능 상태에서 높은 상태로 이동"},




        //Discrete Sensor Events
        {"EVT_RD_TYPE_CODE_DISCRETE_STATE_DEASSERTED", "상태가 확정되지 않음"},
        {"EVT_RD_TYPE_CODE_DISCRETE_STATE_ASSERTED", "상태 확정"},

        {"EVT_RD_TYPE_CODE_SEVERITY_MONITOR", "모니터"},
        {"EVT_RD_TYPE_CODE_SEVERITY_INFORMATIONAL", "정보용"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_OK", "정상으로 변환"},

        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_OK", "정상에서 비심각으로 전환"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_LESS_SEVERE", "낮은 심각에서 심각으로 전환"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE_FROM_LESS_SEVERE", "덜 심각한 상태 기준에서 복구 불가능으로 변환"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_MORE_SEVERE", "높은 심각에서 비심각으로 전환"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_NON_RECOVERABLE", "복구 불가능에서 심각한 상태로 변환"},
        {"EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE", "복구 불가능 상태로 변환"},

        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_FULLY_REDUNDANT", "완전 리던던트"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDANCY_LOST", "리던던시 유실"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_FULLY_REDUNDANT", "완전 리던던트 상태에서 리던던시 저하"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_NON_REDUNDANT", "비리던던트 상태에서 리던던시 저하"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_INSUFFICIENT", "비리던던트: 충분하지 않은 자원에서 충분한 자원으로"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_REDUNDNANT", "비리던던트: 리던던트 상태에서 충분한 자원으로"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDAND_INSUFFICIENT_RESOURCES", "비리던던트: 충분하지 않은 자원"},
        {"EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDNACY_DEGRADED", "리던던시 저하"},

        {"EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_INSERTED_OR_PRESENT", "장치 삽입됨/장치 감지"},
        {"EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_REMOVED_OR_ABSENT", "장치 제거됨/장치 없음"},
        {"EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_DISABLED", "장치 사용 불가능"},
        {"EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_ENABLED", "장치 사용 가능"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_RUNNING", "실행 중 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_IN_TEST", "테스트 중 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_OFF", "전원 꺼짐 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_ON_LINE", "온라인 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_LINE", "오프라인으로 전환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_DUTY", "비번 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_DEGRADED", "저하 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_SAVE", "절전 기능 상태로 변환"},
        {"EVT_RD_TYPE_CODE_AVAIL_STATUS_INSTALL_ERROR", "설치 오류"},

        {"EVT_RD_TYPE_CODE_PERFORMANCE_MET", "성능 만족"},
        {"EVT_RD_TYPE_CODE_PERFORMANCE_LAGS", "성능 부족"},
        {"EVT_RD_TYPE_CODE_LIMIT_NOT_EXCEEDED", "한계를 초과하지 않음"},

        {"EVT_RD_TYPE_CODE_LIMIT_EXCEEDED", "한계 초과"},

        {"EVT_RD_TYPE_CODE_UNKNOWN", "알 수 없음"},

        {"EVT_RD_TYPE_CODE_PFA_DEASSERTED", "예상된 오류 확정되지 않음"},
        {"EVT_RD_TYPE_CODE_PFA_ASSERTED", "예상된 오류 확정"},

        {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D0", "D0 전원 상태"},
        {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D1", "D1 전원 상태"},
        {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D2", "D2 전원 상태"},
        {"EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D3", "D3 전원 상태"},

        {"SENSOR_TYPE_SESSION_AUDIT", "세션 감사"},
        {"EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_ACTIVATED", "세션이 활성화됨"},
        {"EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_DEACTIVATED", "세션이 활성해제됨"},

        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE", "하드웨어 변경 발견"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE", "펌웨어/소프트웨어 변경 발견"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_HARDWARE_VERSION", "하드웨어 버전이 올바르지 않거나 지원되지 않음"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_INCOMPAT", "펌웨어/소프트웨어가 호환되지 않음"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE_SUCCESSFUL", "하드웨어 변경 성공"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE_SUCCESSFUL", "펌웨어/소프트웨어 변경 성공"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_INCOMPAT", "호환되지 않는 하드웨어 감지"},
        {"EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_FW_SW_VERSION", "펌웨어/소프트웨어 버전이 올바르지 않거나 지원되지 않음"},

        {"SENSOR_TYPE_FRU_STATE", "FRU 상태"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_NOT_INSTALLED", "FRU 설치안됨"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_INACTIVE", "FRU 비활성"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_REQUESTED", "FRU 활성화 요청"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_IN_PROGRESS", "FRU 활성화 진행 중"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_ACTIVE", "FRU 활성화"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_REQUESTED", "FRU 비활성화 요청됨"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_IN_PROGRESS", "FRU 활성해제 진행 중"},
        {"EVT_RD_TYPE_CODE_FRU_STATE_COMM_LOST", "FRU 통신이 끊어짐"},

        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_ALL_EVENT_LOGGING_DISABLED", "모든 이벤트 로깅 사용 불가능"},
        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_EVENT_TYPE_LOGGING_DISABLED", "이벤트/읽기 유형 \"{0}\"에대해 이벤트 '유형' 로깅이 사용 불가능함"},
        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_LOG_AREA_RESET", "로그 영역 다시 설정/지움"},
        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_FULL", "SEL 가득참"},
        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_ALMOST_FULL", "SEL이 거의 가득참"},
        {"EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_CORRECTABLE_MEMORY_ERROR_LOGGING_DISABLED", "정정 가능한 메모리 오류 로깅이 사용 불가능으로 됨"},

        {"SENSOR_TYPE_SYSTEM_ACPI_POWER_STATE", "시스템 ACPI 전원 상태"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S0_G0_WORKING", "S0/G0 \"작동 중\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S1", "S1 \"시스템 하드웨어 및 프로세서 컨텍스트 보존 상태로 정지 중\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S2", "S2 \"정지 중, 프로세서 컨텍스트 유실됨\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S3", "S3 \"정지 중, 프로세스 및 하드웨어 컨텍스트 유실됨, 메모리 유지됨\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4", "S4 \"비휘발성 정지/일시 정지 디스크\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_G2", "S5/G2 \"소프트-오프\""},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4_S5", "S4/S5 소프트 꺼짐, 특정 S4/S5 상태를 판별할 수 없음"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G3", "G3/시스템 종료"},


        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_SLEEPING_IN_S1_S2_S3", "S1, S2 또는 S3 상태로 정지"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G1_SLEEPING", "G1 정지 중(S1-S4 상태를 판별할 수 없음)"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_BY_OVERRIDE", "대체에 의해 S5 입력됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_ON", "레거시 온(ON) 상태"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_OFF", "레거시 오프(OFF) 상태"},
        {"EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN", "알 수 없음"},



        {"SENSOR_TYPE_SYSTEM_BOOT_INITIATED", "시스템 부트 시작"},
        {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_POWER_UP", "전원 켜기로 초기화됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_HARD_RESET", "하드 재설정으로 초기화됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_WARM_RESET", "웜 재설정으로 초기화됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_USER_REQUESTED_PXE_BOOT", "사용자 요청 PXE 부트"},
        {"EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_AUTOMATIC_BOOT_TO_DIAG", "진단을 위해 자동 부트"},

        {"EVT_RD_TYPE_CODE_OS_BOOT_A_BOOT_COMPLETED", "A: 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_C_BOOT_COMPLETED", "C: 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_PXE_BOOT_COMPLETED", "PXE 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_DIAGNOSTIC_BOOT_COMPLETED", "진단 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_CDROM_BOOT_COMPLETED", "CD-ROM 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_ROM_BOOT_COMPLETED", "ROM 부트 완료"},
        {"EVT_RD_TYPE_CODE_OS_BOOT_UNSPECIFIED_BOOT_COMPLETED", "부트 완료 - 부트 장치가 지정되지 않음"},


        {"SENSOR_TYPE_OS_CRITICAL_STOP", "OS 심각한 정지"},
        {"EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_DURING_OS_LOAD", "OS 로드/초기화 동안 정지"},
        {"EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_RUN_TIME_STOP", "런타임 정지"},

        {"SENSOR_TYPE_BOOT_ERROR", "부트 오류"},
        {"EVT_RD_TYPE_CODE_BOOT_ERROR_NO_BOOTABLE_MEDIA", "부트 가능한 매체 없음"},
        {"EVT_RD_TYPE_CODE_BOOT_ERROR_NON_BOOTABLE_DISK_IN_DRIVE", "부트 가능한 디스크가 드라이브에 남아 있지 않음"},
        {"EVT_RD_TYPE_CODE_BOOT_ERROR_PXE_SERVER_NOT_FOUND", "PXE 서버가 없음"},
        {"EVT_RD_TYPE_CODE_BOOT_ERROR_INVALID_BOOT_SECTOR", "올바르지 않은 부트 섹터"},
        {"EVT_RD_TYPE_CODE_BOOT_ERROR_TIMEOUT_WAITING_FOR_USER", "사용자의 부트 소스 선택을 대기하는 중에 시간종료"},



        {"SENSOR_TYPE_BUTTON", "단추"},
        {"EVT_RD_TYPE_CODE_BUTTON_RESET_PRESSED", "다시 설정 단추를 누름"},
        {"EVT_RD_TYPE_CODE_BUTTON_POWER_PRESSED", "전원 단추를 누름"},
        {"EVT_RD_TYPE_CODE_BUTTON_SLEEP_PRESSED", "정지 단추를 누름"},
        {"EVT_RD_TYPE_CODE_BUTTON_FRU_LATCH_OPEN", "FRU 래치 열기"},
        {"EVT_RD_TYPE_CODE_BUTTON_FRU_SERVICE_REQUEST", "FRU 서비스 요청"},

        {"SENSOR_TYPE_CHIP_SET", "칩 세트"},
        {"EVT_RD_TYPE_CODE_CHIP_SET_SOFT_POWER_CTRL_FAILURE", "소프트 전원 제어 장애, 요청: {0}, 실제: {1}"},


        {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_IDLE", "대기 상태로 변환"},
        {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_ACTIVE", "활성화 상태로 변환"},
        {"EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_BUSY", "사용 중 상태로 변환"},

        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_MCA_LOG", "MCA 로그"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM1", "OEM 1"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM2", "OEM 2"},

        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED", "항목 추가됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_ALONG_WITH_SEL", "하나 이상의 상응하는 SEL 항목과 함께 항목이 추가됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_NO_STD_IPMI", "이벤트가 표준 IPMI 이벤트로 맵핑되지 않았으므로 항목 추가됨"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_CLEARED", "로그 지움"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_DISABLED", "로그 사용 불가능"},
        {"EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_ENABLED", "로그 사용 가능"},

        {"SENSOR_TYPE_MGMT_SUBSYS_HEALTH", "관리 서브시스템 상태"},
        {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_SENSOR_ACCESS_DEGRADED", "센서 액세스 기능 저하 또는 사용 불가능"},
        {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_CONTROLLER_ACCESS_DEGRADED", "제어기 액세스 기능 저하 또는 사용 불가능"},
        {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_OFFLINE", "관리 제어기 오프라인"},
        {"EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_UNAVAILABLE", "관리 제어기 사용 불가능"},

        {"EVT_RD_TYPE_CODE_BATTERY_LOW", "배터리 부족(예상된 오류)"}, 
        {"EVT_RD_TYPE_CODE_BATTERY_FAILED", "배터리 장애"}, 
        {"EVT_RD_TYPE_CODE_BATTERY_DETECTED", "배터리 발견"},
        
        {"SENSOR_TYPE_LAN", "LAN"},
        {"EVT_RD_TYPE_CODE_LAN_HEARTBEAT", "LAN 작동 확인"},
        {"EVT_RD_TYPE_CODE_LAN_HEARTBEAT_LOST", "LAN 작동 확인 중지"},


        {"SENSOR_TYPE_EVENT_LOGGING_DISABLED", "이벤트 로깅 사용 불가능"},


        {"SENSOR_TYPE_TERMINATOR", "터미네이터"},


        {"SENSOR_TYPE_VERSION_CHANGE", "버전 변경"},

        {"SENSOR_TYPE_TEMPERATURE", "온도"},
        {"SENSOR_TYPE_VOLTAGE", "전압"},
        {"SENSOR_TYPE_CURRENT", "현재"},
        {"SENSOR_TYPE_CABLE_OR_INTERCONNECT", "케이블/상호 연결"},
        {"SENSOR_TYPE_MICROCONTROLLER_COPROCESSOR", "마이크로컨트롤러/보조프로세서"},
        {"SENSOR_TYPE_OTHER_FRU", "기타 FRU"},
        {"SENSOR_TYPE_OEM", "OEM"},
        {"SENSOR_TYPE_OEM_SEL_FULNESS", "SEL 가득참"},
        {"SENSOR_TYPE_OEM_LED_PRESENT", "LED 있음"},

 
        {"SENSOR_TYPE_UNKNOWN", "알 수 없음"},


        //sensor names
        {"SENSOR_NUMBER", "센서 번호 {0}"},
        {"EVT_READING_TYPE_CODE_UNSPECIFIED", "지정되지 않음"},
        {"EVT_READING_TYPE_CODE_GENERIC", "일반"},
        {"EVT_READING_TYPE_CODE_THRESHOLD", "임계값"},
        {"EVT_READING_TYPE_CODE_SENSOR_SPECIFIC", "특정 센서"},
        {"EVT_READING_TYPE_CODE_OEM", "OEM"},
    };
}
