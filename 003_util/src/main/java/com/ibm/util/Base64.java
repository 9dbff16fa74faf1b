/*
 * Converts between bytes and standard Base64 text using the A-Z, a-z, 0-9, '+', '/' alphabet with
 * '=' padding. The encoder packs input bytes into a bit accumulator and emits one character per 6
 * bits. The decoder checks the length, strips padding, maps each character to its 6-bit value and
 * takes out a byte once enough bits have built up.
 */
package com.ibm.util;

public class Base64
{
	public static String toString(byte[] t)
	{
		return toString(t, 0, t.length);
	}
	
	public static String toString(byte[] t, int index, int len)
	{
		int a;
		int state = 0;
		int bits = 0;
        // Every 3 input bytes become 4 characters, rounded up: len 1 gives capacity 4.
        StringBuffer sb = new StringBuffer(((len + 2) / 3) * 4);
		for (int i = index, end = index + len; i < end; i++) 
		{
            // Older bits shift upward and may overflow, which does no harm, since only the low
            // `bits` bits are still unread.
            state = (state << 8) + (t[i] & 0xFF);
            bits += 8;
            while (bits >= 6) 
            {
                bits -= 6;
                // Example with the single byte 0x4D: state is 0x4D and bits drops to 2, so (0x4D
                // >>> 2) & 0x3F is 19, which is 'T'.
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((state >>> bits) & 0x3F));
            }
        }
        // After the loop, bits is 0, 2 or 4, since each byte adds 8 and each character takes 6.
        switch( bits )
        {
			case 2:
				// The leftover bits are shifted to the top of a 6-bit group: for 0x4D, state & 3
				// is 1, and shifted left by 4 it is 16, which is 'Q', so the output is "TQ==".
				a = state & 3;
				a <<= 4;
	            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(a));
	            sb.append("==");
	            break;
	            
			case 4:
				a = state & 15;
				a <<= 2;
	            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(a));
	            sb.append('=');
	            break;

		}

        return sb.toString();
	}
	
	public static byte[] toByteArray(String s)
	{
		return toByteArray(s, 0, s.length());
	}
	
	public static byte[] toByteArray(String s, int index, int len)
	{
		int state = 0;
		int charCount = 0;
		int pos = 0;
		byte[] buf;
		
		// Padded input is required, so text without its '=' padding is rejected.
		if ( len % 4 != 0 )
			throw new IllegalArgumentException("Illegal length of Base64 encoding: " + len + " (not n*4)");
		
		// Must return before the '=' checks, which would otherwise read before index.
		if ( len == 0 )
			return new byte[ 0 ];
		
		int bufLength = ( len / 4 ) * 3;
		
		// Each trailing '=' (at most two) shortens both the characters to decode and the output by
		// one. Any other '=' falls into the default case and throws.
		if ( s.charAt( index + len - 1 ) == '=' )
		{
			len--;
			bufLength--;
		}
		
		if ( s.charAt( index + len - 1 ) == '=' )
		{
			len--;
			bufLength--;
		}
		
		buf = new byte[ bufLength ];
		
		for (int i = index, end = index + len; i < end; i++) 
		{
			int val;
			switch( s.charAt(i) )
			{
				case 'A':
					val = 0;
					break;
				case 'B':
					val = 1;
					break;
				case 'C':
					val = 2;
					break;
				case 'D':
					val = 3;
					break;
				case 'E':
					val = 4;
					break;
				case 'F':
					val = 5;
					break;
				case 'G':
					val = 6;
					break;
				case 'H':
					val = 7;
					break;
				case 'I':
					val = 8;
					break;
				case 'J':
					val = 9;
					break;
				case 'K':
					val = 10;
					break;
				case 'L':
					val = 11;
					break;
				case 'M':
					val = 12;
					break;
				case 'N':
					val = 13;
					break;
				case 'O':
					val = 14;
					break;
				case 'P':
					val = 15;
					break;
				case 'Q':
					val = 16;
					break;
				case 'R':
					val = 17;
					break;
				case 'S':
					val = 18;
					break;
				case 'T':
					val = 19;
					break;
				case 'U':
					val = 20;
					break;
				case 'V':
					val = 21;
					break;
				case 'W':
					val = 22;
					break;
				case 'X':
					val = 23;
					break;
				case 'Y':
					val = 24;
					break;
				case 'Z':
					val = 25;
					break;
				case 'a':
					val = 26;
					break;
				case 'b':
					val = 27;
					break;
				case 'c':
					val = 28;
					break;
				case 'd':
					val = 29;
					break;
				case 'e':
					val = 30;
					break;
				case 'f':
					val = 31;
					break;
				case 'g':
					val = 32;
					break;
				case 'h':
					val = 33;
					break;
				case 'i':
					val = 34;
					break;
				case 'j':
					val = 35;
					break;
				case 'k':
					val = 36;
					break;
				case 'l':
					val = 37;
					break;
				case 'm':
					val = 38;
					break;
				case 'n':
					val = 39;
					break;
				case 'o':
					val = 40;
					break;
				case 'p':
					val = 41;
					break;
				case 'q':
					val = 42;
					break;
				case 'r':
					val = 43;
					break;
				case 's':
					val = 44;
					break;
				case 't':
					val = 45;
					break;
				case 'u':
					val = 46;
					break;
				case 'v':
					val = 47;
					break;
				case 'w':
					val = 48;
					break;
				case 'x':
					val = 49;
					break;
				case 'y':
					val = 50;
					break;
				case 'z':
					val = 51;
					break;
				case '0':
					val = 52;
					break;
				case '1':
					val = 53;
					break;
				case '2':
					val = 54;
					break;
				case '3':
					val = 55;
					break;
				case '4':
					val = 56;
					break;
				case '5':
					val = 57;
					break;
				case '6':
					val = 58;
					break;
				case '7':
					val = 59;
					break;
				case '8':
					val = 60;
					break;
				case '9':
					val = 61;
					break;
				case '+':
					val = 62;
					break;
				case '/':
					val = 63;
					break;
				default:
					throw new IllegalArgumentException("Illegal character in Base64 encoding: " + s.charAt(i));
			}
			
			// Two characters give 12 bits, three give 18 and four give 24, and the mask for each
			// step picks the next 8 bits below those already taken.
			state = (state << 6) + val;
			switch( charCount % 4 )
			{
				case 0:
					break;
				case 1:
					// For "TQ": 19 * 64 + 16 = 0x4D0, and (0x4D0 & 0x0FF0) >>> 4 = 0x4D.
					buf[ pos++ ] = (byte)((state & 0x0FF0) >>> 4);
					break;
				case 2:
					buf[ pos++ ] = (byte)((state & 0x03FC) >>> 2);
					break;
				case 3:
					// The fourth character completes a 24-bit group, so the low 8 bits are the
					// last byte.
					buf[ pos++ ] = (byte)(state & 0x00FF);
					break;
			}
			charCount++;
        }
        return buf;
    }
}
