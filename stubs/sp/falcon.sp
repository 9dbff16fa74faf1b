# Stand-in data: a Falcon-type service processor (ASM type 3), not a real device's dump.
# Read by standin.sp.SPStandIn; the format is described at the top of stubs/src/main/java/standin/sp/SPState.java:
#   ID [SELECTOR] KIND = VALUE   KIND: (none) value, blob [echo], log, clears LOG, sets ID, op
#   VALUE: "asciiz" 'ascii' hex-bytes le16:N le32:N be16:N be32:N ip:a.b.c.d @offset   ("ID += VALUE" appends)
# One entry a line; add your section under a "## Jnn ..." heading.

login USERID PASSW0RD
slp (service-type=service:management-hardware.IBM:remote-supervisor-adapter),(machine-type=8674)

## J11: session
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

## J19: fans (percent of full speed)
2.3.1 = 32
2.3.2 = 32
2.3.3 = 37

## J21: system event log, newest last: [length LE16] source @2, severity @11, clock @12, text @19
3.4.2 log = le16:35 "SERVPROC" @11 04 @19 "System power on"
3.4.2 log = le16:40 "SERVPROC" @11 02 @19 "Remote login: USERID"
3.4.3 clears 3.4.2

## J22: power (6.1 power state, 01 = on)
6.1 = 01
6.3.1 sets 6.1 = 00
6.3.2 sets 6.1 = 00
6.4.1 sets 6.1 = 01
6.4.2 sets 6.1 = 01
7.1 sets 6.1 = 01
7.2 sets 6.1 = 01
