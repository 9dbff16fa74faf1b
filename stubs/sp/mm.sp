# Stand-in data: a BladeCenter management module (ASM type 5, SP type 6) with a redundant MM, not a real device's dump.
# Read by standin.sp.SPStandIn; the format is described at the top of stubs/src/main/java/standin/sp/SPState.java:
#   ID [SELECTOR] KIND = VALUE   KIND: (none) value, blob [echo], log, clears LOG, sets ID, op
#   VALUE: "asciiz" 'ascii' hex-bytes le16:N le32:N be16:N be32:N ip:a.b.c.d @offset   ("ID += VALUE" appends)
# The redundant MM answers the commands sent with the 16 02 prefix: its entries are those under 22.2.
# One entry a line; add your section under a "## Jnn ..." heading.

login USERID PASSW0RD
slp (service-type=service:management-hardware.IBM:management-module),(machine-type=8677)

## J11: session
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

## J16/J22: power; 6.1 [slot] is the power state of the blade in that slot (01 = on)
6.1 = 01
6.1 [01] = 01
6.1 [02] = 00
6.3.2 sets 6.1 = 00
6.4.2 sets 6.1 = 01
7.2 sets 6.1 = 01
