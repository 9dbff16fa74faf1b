# Stand-in data: a Wiseman-type service processor (ASM type 1) on the RS485 bus of falcon.sp, not a real device's dump.
# Read by standin.sp.RS485Bus when a client selects the bus member "wiseman"; the format is described at the top of
# stubs/src/main/java/standin/sp/SPState.java. The login is the remote login over the bus (11.5.1, 11.5.2).

login USERID PASSW0RD

## session and identity
2.5.1 = le16:2048
1.2 = be16:0x1001 01 01
1.2 += be16:0x1000 21 "5A1B2C3D4E5F60718293A4B5C6D7E8F9"
4.3.10 = 5a1b2c3d4e5f60718293a4b5c6d7e8f9
4.5.1 = "WISEMAN-1"
