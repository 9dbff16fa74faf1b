# Stand-in data: a Falcon-type service processor (ASM type 3), not a real device's dump.
# Read by standin.sp.SPStandIn; the format is described at the top of stubs/src/main/java/standin/sp/SPState.java:
#   ID [SELECTOR] KIND = VALUE   KIND: (none) value, blob [echo], log, clears LOG, sets ID, op
#   VALUE: "asciiz" 'ascii' hex-bytes le16:N le32:N be16:N be32:N ip:a.b.c.d @offset   ("ID += VALUE" appends)
# One entry a line; add your section under a "## Jnn ..." heading.

login USERID PASSW0RD
slp (service-type=service:management-hardware.IBM:remote-supervisor-adapter),(machine-type=8674)

## session
2.5.1 = le16:4096
# vectored system summary: records [ID BE16][LEN][value]; IDs below 0x1000 are capability bits
1.2 = be16:0x1001 01 03
1.2 += be16:0x1000 21 "8A3B1C2D4E5F60718293A4B5C6D7E8F9"
1.2 += be16:0x1100 01 00  be16:0x1101 01 01  be16:0x1102 01 00
1.2 += be16:0x1200 01 01  be16:0x1201 04 ip:127.0.0.21  be16:0x1202 01 01
1.2 += be16:0x1203 07 '5550199'  be16:0x1204 04 ip:0.0.0.0  be16:0x1205 04 00000000
1.2 += be16:107 01 01  be16:108 01 01
4.3.10 = 8a3b1c2d4e5f60718293a4b5c6d7e8f9
# chassis VPD: machine type/model at 82, serial at 89
4.3.5.2.1 blob = @82 '867442X' '23A0001' @256
4.5.1 = "SN#23A0001"
4.1.6 = 00

## health. Fans 2.3.x: speed in percent of full speed (hex byte, 32 = 50%; ff = not installed)
2.3.1 = 32
2.3.2 = 32
2.3.3 = 37
# temperatures in hundredths of a degree C (LE16): planar 2.1.1.x (1 center card, 2 SP, 3 CPU area, 4 PCI area,
# 5 I/O area, 6 memory area), CPUs 2.1.2.x, power supply 2.1.3.x, DASD 2.1.4.x, ambient 2.1.5.1
2.1.1.1 = le16:3150
2.1.1.2 = le16:3300
2.1.1.3 = le16:3700
2.1.1.4 = le16:3450
2.1.1.5 = le16:3200
2.1.1.6 = le16:4000
2.1.2.1 = le16:4250
2.1.2.2 = le16:4400
2.1.3.1 = le16:3800
2.1.4.1 = le16:3600
2.1.5.1 = le16:2500
# temperature thresholds 4.3.2.1.<sensor>[.<n>].<1 hard, 2 soft, 3 warning, 4 warning reset>:
# sensor 1 center card, 5 CPU n, 6 DASD backplane n, 7 ambient, 10 PCI area, 11 memory area
4.3.2.1.1.1 = le16:7000
4.3.2.1.1.2 = le16:6500
4.3.2.1.1.3 = le16:6000
4.3.2.1.1.4 = le16:5500
4.3.2.1.5.1.1 = le16:9500
4.3.2.1.5.1.2 = le16:9000
4.3.2.1.5.1.3 = le16:8500
4.3.2.1.5.1.4 = le16:8000
4.3.2.1.5.2.1 = le16:9500
4.3.2.1.5.2.2 = le16:9000
4.3.2.1.5.2.3 = le16:8500
4.3.2.1.5.2.4 = le16:8000
4.3.2.1.6.1.1 = le16:6500
4.3.2.1.6.1.2 = le16:6000
4.3.2.1.6.1.3 = le16:5500
4.3.2.1.6.1.4 = le16:5000
4.3.2.1.7.1 = le16:4500
4.3.2.1.7.2 = le16:4000
4.3.2.1.7.3 = le16:3500
4.3.2.1.7.4 = le16:3000
4.3.2.1.10.1 = le16:5000
4.3.2.1.10.2 = le16:4500
4.3.2.1.10.3 = le16:3900
4.3.2.1.10.4 = le16:3500
4.3.2.1.11.1 = le16:6000
4.3.2.1.11.2 = le16:5500
4.3.2.1.11.3 = le16:5000
4.3.2.1.11.4 = le16:4500
# voltages in hundredths of a volt (signed LE16): planar 2.2.1.<n> (1 = 5V, 2 = 3.3V), VRM 2.2.3.1,
# power supply 2.2.4.<ps>.<1 = 5V, 3 = 12V>; thresholds 4.3.2.2.<n>.<1..4 high hard, soft, warning, reset; 5..8 low>
2.2.1.1 = le16:502
2.2.1.2 = le16:330
2.2.3.1 = le16:150
2.2.4.1.1 = le16:505
2.2.4.1.3 = le16:1202
4.3.2.2.1.1 = le16:550
4.3.2.2.1.2 = le16:540
4.3.2.2.1.3 = le16:525
4.3.2.2.1.4 = le16:520
4.3.2.2.1.5 = le16:450
4.3.2.2.1.6 = le16:460
4.3.2.2.1.7 = le16:475
4.3.2.2.1.8 = le16:480
4.3.2.2.2.1 = le16:363
4.3.2.2.2.2 = le16:356
4.3.2.2.2.3 = le16:346
4.3.2.2.2.4 = le16:343
4.3.2.2.2.5 = le16:297
4.3.2.2.2.6 = le16:304
4.3.2.2.2.7 = le16:314
4.3.2.2.2.8 = le16:317

## system event log, newest last: [length LE16] source @2, severity @11 ('I' 'W' 'E'), clock @12 (as 4.4.1), text @19
# POST/BIOS entries carry a code, 4 more bytes, then the text
3.4.2 log = le16:50 "POSTBIOS" @11 'E' 05 06 0f 04 07 59 02 @19 "00019501" 00000000 "CPU 1 failed BIST"
3.4.2 log = le16:35 "SERVPROC" @11 'I' 05 06 0f 04 08 00 00 @19 "System power on"
3.4.2 log = le16:40 "SERVPROC" @11 'W' 05 06 0f 04 09 2d 10 @19 "Remote login: USERID"
3.4.3 clears 3.4.2
# a posted application alert (same layout) becomes the newest entry; 5.10 = 03 turns the log-full notice off
5.3 appends 3.4.2
5.10 = 00
# component log: FRU, serial (12 bytes each), manufacturer (4), slot<<3, 3 reserved; the activity log adds an event:
# BE32 [action<<30 | second], BE32 [hour<<27 | minute<<21 | month<<17 | day<<12 | year%100<<5 | slot]
4.3.5.17 log = '25R8889     ' 'YK10CP000001' 'INTC' 08 000000
4.3.5.17 log = '24P0960     ' 'YK10CP000006' 'IBM ' 10 000000
4.3.5.18 log = '24P0960     ' 'YK10CP000006' 'IBM ' 10 000000 be32:0x4000001e be32:0x400cf0a1

## power (6.1 power state, 01 = on)
6.1 = 01
6.3.1 sets 6.1 = 00
6.3.2 sets 6.1 = 00
6.4.1 sets 6.1 = 01
6.4.2 sets 6.1 = 01
7.1 sets 6.1 = 01
7.2 sets 6.1 = 01
# power-off delay (seconds LE16); scheduled power-on time (clock bytes as 4.4.1)
6.2.1 = le16:45
6.2.2 = 05 06 10 05 07 00 00
# PXE boot flag (4.3.11); watchdogs (5.1.1 POST and 5.1.3 loader in 30 s intervals, 5.1.2 OS in seconds); identify LED (13.7: 0 off, 1 on, 2 blinking)
4.3.11 = 00
5.1.1 = 0a
5.1.2 = 78
5.1.3 = 04
13.7 = 00

## expansion devices. 21 = units present (BE16, bit i = unit i+1); 21.x = [type 1 side A/2 side B][bus addr][state][index][UUID x16][1 more]
# a unit answers its own commands, sent with its 21.x prefix, from the entries under 21.x
21 = 0001
21.1 = 01 22 01 01 a1b2c3d4e5f60718293a4b5c6d7e8f90 00
21.1.2.3.1 = 28
21.1.2.3.2 = 2d

## SP identity (4.5.1 text id above), clock, time zone, DST, statistics (UUID: 4.3.10 above)
4.5.2 = "4711"
4.5.3 = "ASSET-0815"
# clock: [year%100][month][day][day of week, 1 = Sunday][hour][minute][second]; time zone: hours*100+minutes, LE16 signed
4.4.1 = 05 06 0f 04 0a 1e 00
4.4.2 = le16:0
4.4.3 = 01
# system seconds (LE32), restarts (LE16), system state
4.3.3.1 = le32:7384
4.3.3.2 = le16:17
4.3.6 = 04

## VPD. POST/BIOS: build @13, serial @22, machine @40, valid @47, date MM/DD/YY @48, file @56, revision @68
4.3.5.1 = @13 'IBE125AUS' '23A0001' @40 '867442X' 01 '03/15/05' 'IBE125A.BIN' @68 19 @128
# SP firmware (main, boot ROM): build @0, file @10, valid @22, date MM/DD/YY @23, revision @31
4.3.5.6.1 = 'RSE135A' @10 'RSE135A.PKT' @22 01 '06/02/05' 17
4.3.5.6.2 = 'RSB120A' @10 'RSB120A.PKT' @22 01 '11/20/04' 0c
4.3.5.7 = 02
# planar: serial halves @16 and @22 (read second half first), manufacturer @28, part @36, FRU @100
4.3.5.2 blob = @16 '000001' 'J1RK9B' 'IBM ' @36 '23K4455' @100 '23K4456' @128
# EEPROM VPD blocks, read at offset 0 length 70: header [len LE16][0000][block len LE16][00], then the 63-byte
# sub-block: [63][block id LE16] @5 [posid LE16] @7 part, FRU, serial (second half, first half), maker, slot, 15 device bytes
4.3.5.15.1.1 blob = le16:70 le16:0 le16:63 00 3f le16:0xf0 @12 le16:1 '25R8889' @26 '25R8890' @38 '000001' 'YK10CP' 'INTC' 01 @70
4.3.5.15.1.2 blob = le16:70 le16:0 le16:63 00 3f le16:0xf0 @12 le16:1 '25R8889' @26 '25R8890' @38 '000002' 'YK10CP' 'INTC' 02 @70
4.3.5.2.5.1 blob = le16:70 le16:0 le16:63 00 3f le16:0x20 @12 le16:4 '38L4011' @26 '38L4012' @38 '000003' 'YK10MC' 'IBM ' 01 @70
4.3.5.12.1 blob = le16:70 le16:0 le16:63 00 3f le16:0x80 @12 le16:0 '49P2033' @26 '49P2034' @38 '000004' 'YK10PS' 'ACBE' 01 @70
4.3.5.14.1 blob = le16:70 le16:0 le16:63 00 3f le16:0x70 @12 le16:0 '26K5010' @26 '26K5011' @38 '000005' 'YK10BP' 'IBM ' 01 @70
# raw POST/BIOS data area (8 KB), read in 256-byte blocks that echo their offset/length
14.2 blob echo = @256 'IBE125AUS' @8192

## RS485 bus (standin.sp.RS485Bus). 27.1: [rev 3][header 5 bytes][12 fields a member][3 members][01 = no more],
# then per member: name, FRU, serial, UUID, SP type (hex: 1 Wiseman, 4 Hawk, 7 BMC), box id, slot, width, daughter
# type, (unused), type-model, system serial. A member NAME is answered from NAME.sp / NAME.hawk / NAME.ipmi beside this file.
27.1 = 03 05 0c 03 01
27.1 += "wiseman" "09N7800" "J1WM0001" "5A1B2C3D4E5F60718293A4B5C6D7E8F9" "1" "" "" "" "" "" "867621X" "23A0002"
27.1 += "hawk-avatar" "31P5221" "J1AV0001" "6B2C3D4E5F60718293A4B5C6D7E8F9A0" "4" "3" "" "" "" "" "867131X" "23A0003"
27.1 += "ipmi-bmc" "73P9111" "J1BM0001" "3A2B1C0D4E5F60718293A4B5C6D7E8F9" "7" "" "" "" "" "" "884111X" "23A0004"
27 = 03 "wiseman" "09N7800" "J1WM0001" "hawk-avatar" "31P5221" "J1AV0001" "ipmi-bmc" "73P9111" "J1BM0001"

## network. Interface 1 (4.9.1.1.x): 2 enabled, 3 host name, 4 IP, 5 data rate (3 10M, 4 100M, 5 auto), 6 duplex
# (1 full, 2 half, 3 auto), 7 MAC, 8 IP method (0 static, 1 DHCP, 2 DHCP then static), 9 gateway, 10 burned-in MAC,
# 13 MTU (LE32), 14 subnet mask; 16.1-16.9 what DHCP gave: host name, IP, gateway, mask, domain, server, DNS 1-3
4.9.1.1.2 = 01
4.9.1.1.3 = "falcon-sp"
4.9.1.1.4 = ip:192.0.2.61
4.9.1.1.5 = 05
4.9.1.1.6 = 03
4.9.1.1.7 = 00096b9e1201
4.9.1.1.8 = 02
4.9.1.1.9 = ip:192.0.2.1
4.9.1.1.10 = 00096b9e1200
4.9.1.1.13 = le32:1500
4.9.1.1.14 = ip:255.255.255.0
4.9.1.1.16.1 = "falcon-dhcp"
4.9.1.1.16.2 = ip:198.51.100.61
4.9.1.1.16.3 = ip:198.51.100.1
4.9.1.1.16.4 = ip:255.255.254.0
4.9.1.1.16.5 = "example.com"
4.9.1.1.16.6 = ip:198.51.100.2
4.9.1.1.16.7 = ip:198.51.100.3
4.9.1.1.16.8 = ip:198.51.100.4
4.9.1.1.16.9 = ip:0.0.0.0
# SNMP (4.9.3.1.x): 1 contact, 2 location, 3 traps disabled, 4.c community c (.1 name, .2-.4 trap hosts as text),
# 5 v1 agent, 6 v3 agent
4.9.3.1.1 = "Jane Admin"
4.9.3.1.2 = "Lab rack 4"
4.9.3.1.3 = 00
4.9.3.1.4.1.1 = "public"
4.9.3.1.4.1.2 = "192.0.2.10"
4.9.3.1.4.1.3 = "nms.example.com"
4.9.3.1.4.1.4 = ""
4.9.3.1.4.2.1 = "private"
4.9.3.1.4.2.2 = ""
4.9.3.1.4.2.3 = ""
4.9.3.1.4.2.4 = ""
4.9.3.1.4.3.1 = ""
4.9.3.1.5 = 01
4.9.3.1.6 = 00
# DNS (4.9.3.2.x): 1 enabled, 2-4 servers, 5.n host table entry n (.1 host name, .2 IP)
4.9.3.2.1 = 01
4.9.3.2.2 = ip:192.0.2.53
4.9.3.2.3 = ip:0.0.0.0
4.9.3.2.4 = ip:0.0.0.0
4.9.3.2.5.1.1 = "mail"
4.9.3.2.5.1.2 = ip:192.0.2.25
4.9.3.2.5.2.1 = ""
4.9.3.2.5.2.2 = ip:0.0.0.0
4.9.3.2.5.3.1 = ""
4.9.3.2.5.3.2 = ip:0.0.0.0
4.9.3.2.5.4.1 = ""
4.9.3.2.5.4.2 = ip:0.0.0.0
# LDAP (4.9.3.6.x): servers 1-3 (.1 host name, .2 port as text), 4 root DN, 5 user search base, 6 group attribute,
# bind 8.1 method, 8.2 DN, 8.3 password, 9 group filter, 10 user authentication (0 local, 1 LDAP, 2 local then LDAP,
# 3 LDAP then local), 11 UID attribute, 13 login permission attribute, 14 search domain source, 15 service, 16 domain
4.9.3.6.1.1 = "ldap.example.com"
4.9.3.6.1.2 = "389"
4.9.3.6.2.1 = ""
4.9.3.6.2.2 = ""
4.9.3.6.3.1 = ""
4.9.3.6.3.2 = ""
4.9.3.6.4 = "dc=example,dc=com"
4.9.3.6.5 = "ou=people,dc=example,dc=com"
4.9.3.6.6 = "memberOf"
4.9.3.6.8.1 = 01
4.9.3.6.8.2 = "cn=sp,dc=example,dc=com"
4.9.3.6.8.3 = ""
4.9.3.6.9 = "sp-admins"
4.9.3.6.10 = 02
4.9.3.6.11 = "uid"
4.9.3.6.13 = "spLoginPermission"
4.9.3.6.14 = 00
4.9.3.6.15 = "ldap"
4.9.3.6.16 = "example.com"
# SLP attribute list
4.5.10 = "(service-type=service:management-hardware.IBM:remote-supervisor-adapter),(machine-type=8674)"

## event forwarding. Alert table entry n (standin.sp.AlertTable answers a read of 4.1.3.n from its fields):
# 4.1.3.n.1 status (0 invalid, 1 disabled, 2 enabled), .2 number or IP address, .3 name, .4 strategy (0/1 pager,
# 2 modem, 3 LAN, 4 SNMP, 5 e-mail, 8 director), .5 user id, .6 password, .7 pager PIN, .8 e-mail, .12 00 = critical only
4.1.3.1.1 = 02
4.1.3.1.2 = "192.0.2.100"
4.1.3.1.3 = "Director"
4.1.3.1.4 = 03
4.1.3.1.5 = ""
4.1.3.1.6 = ""
4.1.3.1.7 = ""
4.1.3.1.8 = ""
4.1.3.1.12 = 01
4.1.3.2.1 = 01
4.1.3.2.2 = ""
4.1.3.2.3 = "Admin mail"
4.1.3.2.4 = 05
4.1.3.2.5 = ""
4.1.3.2.6 = ""
4.1.3.2.7 = ""
4.1.3.2.8 = "admin@example.com"
4.1.3.2.12 = 00
# dial-out timing (one byte each): 4.1.1.3 table retry delay, 4.1.1.4 retries, 4.1.1.5 entry delay; 4.1.5 sending;
# SMTP server (4.9.3.3.1), e-mail content flags (4.9.3.3.2, bit 0 of byte 3 = attach the log), alert gateway (4.5.8)
4.1.1.3 = 1e
4.1.1.4 = 03
4.1.1.5 = 0a
4.1.5 = 01
4.9.3.3.1 = "mail.example.com"
4.9.3.3.2 = 00000001
4.5.8 = 00
# alert triggers, 01 = on: critical 4.2.1.x (1 temperature, 2 voltage, 5 power), non-critical 4.2.2.3 (temperature),
# system 4.2.3.x (3 application, 4 power off, 5 power on); the test alert is posted as 5.3 (see the event log above)
4.2.1.1 = 01
4.2.1.2 = 01
4.2.1.5 = 01
4.2.2.3 = 00
4.2.3.3 = 00
4.2.3.4 = 01
4.2.3.5 = 00

## serial and users. 105 in the VSS: the dial-in accounts carry authority levels (4.1.4.n.9)
1.2 += be16:105 01 01
# COM port 1, 4.1.2.1.N: 1 baud index (2400 * (index + 1)), 2 parity (0 none), 3 stop bits (0 one), 4 null modem,
# 5 init, 6 port enabled, 7 caller id, 8 factory settings, 9 escape guard time, 10 escape, 11 dial prefix,
# 12 dial postfix, 13 auto answer, 14 auto answer stop, 15 query, 16 hang up; a read of 4.1.2.1 answers them all
4.1.2.1 group
4.1.2.1.1 = 03
4.1.2.1.2 = 00
4.1.2.1.3 = 00
4.1.2.1.4 = 00
4.1.2.1.5 = "ATE0V1X4&C1&D2"
4.1.2.1.6 = 01
4.1.2.1.7 = "AT#CID=1"
4.1.2.1.8 = "AT&F0"
4.1.2.1.9 = 64
4.1.2.1.10 = "+++"
4.1.2.1.11 = "ATDT"
4.1.2.1.12 = ""
4.1.2.1.13 = "ATS0=1"
4.1.2.1.14 = "ATS0=0"
4.1.2.1.15 = "AT"
4.1.2.1.16 = "ATH0"
# modem software: 4.1.1.1 dial-in enabled, 4.1.1.2 SP owns the COM port at boot, 4.1.1.2.1 port 1 session on,
# 4.1.1.6 dial-in tamper delay. The library refuses these on an SP whose VSS lists 35 (PPP).
4.1.1.1 = 01
4.1.1.2 = 01
4.1.1.2.1 = 00
4.1.1.6 = 1e
# PPP (interface 2, 4.9.1.2.x), answered once the VSS lists 35: 2 enabled, 4 SP address, 12 client address,
# 14 subnet mask, 17 authentication (3 CHAP then PAP)
4.9.1.2.2 = 01
4.9.1.2.4 = ip:192.0.2.161
4.9.1.2.12 = ip:192.0.2.162
4.9.1.2.14 = ip:255.255.255.252
4.9.1.2.17 = 03
# dial-in accounts 4.1.4.n.x: 1 user id, 2 password, 3 last login [yy mm dd weekday hh mm ss], 4 flags (1 read only,
# 2 dial back), 5 dial-back number, 9 authority levels (32 bits BE: 1 supervisor, 2 read only, 7 + 9 operator)
4.1.4.1.1 = "USERID"
4.1.4.1.2 = "PASSW0RD"
4.1.4.1.3 = 18 03 0f 06 09 1e 00
4.1.4.1.4 = 00
4.1.4.1.5 = ""
4.1.4.1.9 = 00 00 00 02
4.1.4.2.1 = "OPERATOR"
4.1.4.2.2 = "0p3rat0r"
4.1.4.2.3 = 18 06 0f 07 0c 05 2a
4.1.4.2.4 = 02
4.1.4.2.5 = "5550142"
4.1.4.2.9 = 00 00 02 80
4.1.4.3.1 = ""
4.1.4.3.2 = ""
4.1.4.3.3 = 00 01 01 07 00 00 00
4.1.4.3.4 = 00
4.1.4.3.5 = ""
4.1.4.3.9 = 00 00 00 00

## SP control. 7.4 restarts the SP; 2.5.3 resets the configuration to factory defaults (here: the modem init string)
7.4 op
2.5.3 sets 4.1.2.1.5 = "ATZ"

## components and power supplies
# CPU/memory info 4.5.4: installed CPUs and speed in MHz (BE16 each); 16.4.1 bit n = CPU n+1 installed;
# the VPD ids give the possible counts: CPUs 4.3.5.15.1.x and power supply 4.3.5.12.1 (VPD), DIMMs 4.3.5.11.x below
4.5.4 = be16:2 be16:3000 00000000
16.4.1 = 03
# DIMM VPD (SPD), read at offset 0 length 127: type @2, rows @5, density bits @31, maker @64, location @72, part @73,
# revision @91, serial @95
4.3.5.11.1 blob = 80 08 07 @5 02 @31 80 @64 ce @72 01 'M368L6423ETN-CCC' @91 00 01 @95 12345678 @128
4.3.5.11.2 blob = 80 08 07 @5 02 @31 40 @64 ce @72 01 'M368L3223ETN-CCC' @91 00 01 @95 9abcdef0 @128
# DASD backplanes 14.4: one LE16 SCSI-id bitmap each (8 backplanes)
14.4 = le16:0x0003 @16
# a second power supply VPD slot (laid out as 4.3.5.12.1), redundant supply active 2.4.1,
# redundancy monitoring 2.6.1 (00 = on), low fuel threshold 2.6.2
4.3.5.12.2 blob = le16:70 le16:0 le16:63 00 3f le16:0x80 @12 le16:0 '49P2033' @26 '49P2034' @38 '000006' 'YK10PS' 'ACBE' 02 @70
2.4.1 = 01
2.6.1 = 00
2.6.2 = 50
# fuel gauge 15.5.x: 1 status [installed bits][failed bits], 2 voltage fault, 3 maximum and 4 average current
# (hundredths of an amp each), 5 redundancy (bit 7), 6 capacity, 7 required, 8 maximum power (LE16), 9 low fuel, 10 over current
15.5.1 = 07 04
15.5.2 = 00
15.5.3 = 19 1e 14
15.5.4 = 0f 12 0a
15.5.5 = 80
15.5.6 = 04
15.5.7 = 02
15.5.8 = le16:1300
15.5.9 = 00
15.5.10 = 00

## multi-node partitions (20.1.x; the sub-headers are answered by standin.sp.Partitions, the selector is the buffer id)
# queries 20.1.3.3.x: primary, secondary, standalone, partition mode, partition state
20.1.3.3.1 = 01
20.1.3.3.2 = 00
20.1.3.3.3 = 00
20.1.3.3.4 = 01
20.1.3.3.5 = 02
# this node's CEC id; the routing descriptor: [status][buf][count][0] [CEC id][status] x3, then one 64-byte host name each
20.1.3.2 [00] = 01
20.1.3.1 [00] = 00 00 01 00 02 00 00 00 00 00 'node2.example' @74
# partition descriptor: [CRC16 LE (CRC-16/ARC of the descriptor)] then the descriptor: 'PARD', length, version 1.16,
# checksum (bytes sum to 0), header length 96, complex chassis/CECs, partition chassis/CECs, attributes, boot flags,
# merge timeout, partition id, partition UUID @32, complex UUID @48, name @64; then one 24-byte CEC descriptor
20.1.1 [00] = le16:0xd90d 'PARD' le32:120 01 10 6c 60 02 02 0000 01 01 0000 le32:2 le16:1 le16:60 le32:1 5a1e0000000000000000000000000001 c0de0000000000000000000000000001 'Partition 1' @98 80 18 01 00 01 03 02 04 8a3b1c2d4e5f60718293a4b5c6d7e8f9
20.1.1.1 op
20.1.3.1.1 op
20.1.3.7 op
# partition control: power off, shutdown and power off, power on and boot, activate, standalone on/off/until reset
20.1.4.1.1 sets 6.1 = 00
20.1.4.1 sets 6.1 = 00
20.1.4.2 sets 6.1 = 01
20.1.4.3 op
20.1.4.4 op
20.1.4.5 op
20.1.4.6 op
# OS crash dump: IP address + port (LE16) to send dumps to, crash preferences (dump type, auto reboot, 8 reserved)
33.1.3 = ip:0.0.0.0 le16:0
33.2.5 = 00 00 @10
# RIO ping over the DMC pass-through [bus][03 67][cable]: the node at the far end of cable 5 and the port it answers on
255.14.5 [01036705] = a1b2c3d4e5f60718293a4b5c6d7e8f91 02

## in-band events (through standin.sp.DriverPort). Event triggers 5.2.x, 01 = the SP raises the event with
# that id; 5.2.1 temperature, 5.2.2 voltage, 5.2.9 fan failure (off here; InbandEventFactory turns them on)
5.2.1 = 00
5.2.2 = 00
5.2.9 = 00
