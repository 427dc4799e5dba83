/*
 * Turns each byte into two lowercase hex characters, high nibble first.
 */
package com.bralador.qxgl.base.encoders;

/**
 * 十六进制编码（小写）
 */
public class Hex {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static char[] encode(byte[] bytes) {
		char[] result = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The & 0xf drops the sign bits that >> copies in for negative bytes, so -1 gives
			// "ff".
			result[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
			result[2 * i + 1] = DIGITS[bytes[i] & 0xf];
		}
		return result;
	}
}
