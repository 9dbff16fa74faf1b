# Stand-in data: a BladeCenter management module (ASM type 5, SP type 6) with a redundant MM, not a real device's dump.
# Read by standin.sp.SPStandIn; the format is described at the top of stubs/src/main/java/standin/sp/SPState.java:
#   ID [SELECTOR] KIND = VALUE   KIND: (none) value, blob [echo], log, clears LOG, sets ID, op
#   VALUE: "asciiz" 'ascii' hex-bytes le16:N le32:N be16:N be32:N ip:a.b.c.d @offset   ("ID += VALUE" appends)
# The redundant MM answers the commands sent with the 16 02 prefix: its entries are those under 22.2.
# One entry a line; add your section under a "## Jnn ..." heading.

login USERID PASSW0RD
slp (service-type=service:management-hardware.IBM:management-module),(machine-type=8677)

## session
2.5.1 = le16:4096
1.2 = be16:0x1001 01 05
1.2 += be16:0x1000 21 "11223344556677889900AABBCCDDEEFF"
1.2 += be16:0x1101 01 01  be16:0x1200 01 01  be16:0x1201 04 ip:127.0.0.22
4.3.10 = 11223344556677889900aabbccddeeff
# midplane VPD: machine type/model at 14, serial at 21
4.3.5.2.4.1 blob = @14 '86771XX' 'KQ12345' @256
4.5.1 = "MM00096B9E1234"
4.1.6 = 00
# redundant MM: slot, failover control, and its own commands under 22.2
22.2.1 = 02
22.2.3 = 00
22.2.1.2 = be16:0x1001 01 05  be16:0x1101 01 01
22.2.4.5.1 = "MM00096B9E5678"

## power; 6.1 [slot] is the power state of the blade in that slot (01 = on)
6.1 = 01
6.1 [01] = 01
6.1 [02] = 00
6.3.2 sets 6.1 = 00
6.4.2 sets 6.1 = 01
7.2 sets 6.1 = 01

## MM event log (3.4.6), newest last: [length BE16] @4 source mask BE32 (80000000 = SERVPROC), severity/nature
# mask BE32 (1 info 2 warning 4 error | 0x800 state), seconds since 1990-01-01 BE32, serial (12) @16, name @28, UUID @44, text @60
3.4.6 log = be16:99 @4 be32:0x80000000 be32:0x801 be32:487670400 'YK118465A0CZ' "MM00096B9E1234" @44 11223344556677889900aabbccddeeff "Management Module in bay 1 is primary."
3.4.6 log = be16:81 @4 be32:0x80000000 be32:0x802 be32:487676716 'YK118465A0CZ' "MM00096B9E1234" @44 11223344556677889900aabbccddeeff "Blade 2 powered off."
3.4.3 clears 3.4.6
# component log: record BE16, next BE16, last event BE16, 2 reserved, slot, type, sister BE16, FRU (12) @12, serial (12) @24
# with the manufacturer read from its last 4 bytes (@32), machine type (7) @36, hardware revision @43; the activity log's
# event @48: track BE16, next BE16, action, slot, sister BE16, seconds since 1990-01-01 BE32
4.3.5.21 log = be16:1 be16:0 be16:1 0000 02 01 be16:0 '13N0382     ' 'ZJ1WK4A0IBM ' '884321X' 05 @48
4.3.5.22 log = be16:1 be16:0 be16:1 0000 02 01 be16:0 '13N0382     ' 'ZJ1WK4A0IBM ' '884321X' 05 @48 be16:1 be16:0 01 02 be16:0 be32:487676716

## network, laid out as in falcon.sp: interface 1 (external, 4.9.1.1.x) and 2 (internal, 4.9.1.2.x); SNMP contact;
# SLP attributes; SSL (4.9.5.2.1.x): 1 certificate type, 3 the self-signed certificate (DER), 5 make a new one
4.9.1.1.2 = 01
4.9.1.1.3 = "mm-ext"
4.9.1.1.4 = ip:192.0.2.62
4.9.1.1.5 = 05
4.9.1.1.6 = 03
4.9.1.1.7 = 00096b9e1234
4.9.1.1.8 = 00
4.9.1.1.9 = ip:192.0.2.1
4.9.1.1.10 = 00096b9e1234
4.9.1.1.13 = le32:1500
4.9.1.1.14 = ip:255.255.255.0
4.9.1.2.2 = 01
4.9.1.2.3 = "mm-int"
4.9.1.2.4 = ip:10.10.10.125
4.9.1.2.8 = 00
4.9.1.2.9 = ip:0.0.0.0
4.9.1.2.14 = ip:255.255.255.0
4.9.3.1.1 = "Chassis admin"
4.5.10 = "(service-type=service:management-hardware.IBM:management-module),(machine-type=8677)"
4.9.5.2.1.1 = 01
4.9.5.2.1.3 = 3082016d3082011302145d84f466e1967cc6dc06bf95c7305af90105176f300a06082a8648ce3d0403023039310b300906035504061302555331143012060355
4.9.5.2.1.3 += 040a0c0b4578616d706c65436f72703114301206035504030c0b4578616d706c65436f7270301e170d3236313231323133333835385a170d3336313230393133
4.9.5.2.1.3 += 333835385a3039310b300906035504061302555331143012060355040a0c0b4578616d706c65436f72703114301206035504030c0b4578616d706c65436f7270
4.9.5.2.1.3 += 3059301306072a8648ce3d020106082a8648ce3d03010703420004d878ed44d609e16164d260b5ada0e508f347f960cc44ef44fe664f38a64424b7c7efefd829
4.9.5.2.1.3 += 94e291ded95e6cd9f7f6b59017cce6e1fa7ca8980d1445ce17d6f8300a06082a8648ce3d0403020348003045022100d09a180c53eda6533c69141d3976985f76
4.9.5.2.1.3 += a0610b5eb78af487b1e762c686f30d02206f990d7f01227ce62a6c579556eb45474137f8d6f4c571f968829136254b6235
4.9.5.2.1.5 op

## alert table entry 1 (fields as in falcon.sp): e-mail over the LAN
4.1.3.1.1 = 02
4.1.3.1.2 = ""
4.1.3.1.3 = "Chassis mail"
4.1.3.1.4 = 05
4.1.3.1.5 = ""
4.1.3.1.6 = ""
4.1.3.1.7 = ""
4.1.3.1.8 = "mm-admin@example.com"

## capability 7 (management module): no modem, the library refuses the modem hardware calls
1.2 += be16:7 01 01

## the MM restarts without failing over to its redundant MM (7.4.1); it has no reset to defaults
7.4.1 op

## RS485 bus (standin.sp.RS485Bus). 27.1: [rev 3][header 5 bytes][12 fields a member][members][01 = no more],
# then per member: name, FRU, serial, UUID, SP type (hex, 4 = Hawk), box id (hex), slot (hex), width, daughter type,
# (unused), type-model, system serial. A member NAME is answered from NAME.hawk beside this file.
27.1 = 03 05 0c 01 01
27.1 += "hawk-blade1" "26K8001" "KQ1A001" "7C3D4E5F60718293A4B5C6D7E8F9A0B1" "4" "7" "1" "1" "" "" "884331X" "KQ1A001"
27 = 01 "hawk-blade1" "26K8001" "KQ1A001"

## BladeCenter chassis. Topology 4.5.9 (version 2): name @2; supported blades @18, switches, MMs, power modules,
# fan packs, media trays, blowers; installed masks: blades @25 (4 bytes, the last for slots 1-8), switches @29 (2 bytes,
# the last for 1-8), MMs @31, power @32, fan packs @33, media trays @34, blowers @35; active MM @36, KVM owner @37,
# media owner @38, chassis type @39, subtype @40
4.5.9 = 02 01 'BCHASSIS01' @18 0e 04 02 04 00 01 02 00000005 0001 03 0f 00 01 03 01 01 01 00 00
# blade assemblies (standin.sp.BladeTopology), records [type][present slot][start][end]: slot 3 spans an expansion card in 4
4.5.9.1 [01] = 01 01 01 01
4.5.9.1 [03] = 01 03 03 03 04 00 04 04
# blade control 22.1.x: media (1) and KVM (2) owner with the time assigned (as 4.4.1); boot sequence [slot] (3);
# policies [slot] (4.x): 1 local power, 2 local media, 3 local KVM, 4 wake on LAN
22.1.1 = 01 05 06 0f 04 08 00 00
22.1.2 = 01 05 06 0f 04 08 00 00
22.1.3 [01] = 01 02 03 00
22.1.4.1 [01] = 01
22.1.4.1 [03] = 01
22.1.4.4 [01] = 00
# switch module control 22.3.1.x [bay]: 1 power, 2 reboot, 6 external ports; switch VPD 4.3.5.19.x (fixed block:
# [length LE16] format BE16 @2, block id @6, VPD id @8 (130h Ethernet), POS id @12, part @60, FRU @72, serial @84, maker @96)
22.3.1.1 [01] = 01
22.3.1.2 op
22.3.1.6 [01] = 01
4.3.5.19.1 blob = le16:268 be16:1 @8 be16:0x130 be16:0 be16:1 @60 '32R1860     ' '32R1861     ' 'YK1SM1' 'ZJ1SW0' 'ESMA' @270
# MM VPD 4.3.5.3.1, the redundant MM's under 22.2.4.3.5.3.1 (same layout)
4.3.5.3.1 blob = le16:268 be16:1 @8 be16:0x120 be16:0 be16:0 @60 '13N0382     ' '13N0383     ' 'YK1MM1' 'ZJ1MM0' 'MMA ' @270
22.2.4.3.5.3.1 blob = le16:268 be16:1 @8 be16:0x120 be16:0 be16:0 @60 '13N0382     ' '13N0383     ' 'YK1MM2' 'ZJ1MM0' 'MMA ' @270
# serial over LAN 4.9.4.x: 1.1 enabled, 1.2 VLAN id (BE32), 2.1.1 [slot] blade enabled, 2.1.4 [slot] blade supports SOL
4.9.4.1.1 = 01
4.9.4.1.2 = be32:4095
4.9.4.2.1.1 [01] = 01
4.9.4.2.1.1 [03] = 00
4.9.4.2.1.4 [01] = 01
4.9.4.2.1.4 [03] = 01
# MM diagnostics: chassis status and self test 2.5.2.1.1: BIST bytes 0-2, blades installed @4-5, talking on RS485 @6-7,
# switch modules installed @12, communicating @14
2.5.2.1.1 = 00 00 00 00 05 00 05 00 00 00 00 00 01 00 01 00
