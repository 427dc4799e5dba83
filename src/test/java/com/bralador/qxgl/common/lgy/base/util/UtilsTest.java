/*
 * Tests the static helpers in Utils: reversible string encoding, byte compression and
 * decompression, marker-based splitting and replacing, date formatting, host address lookup, and
 * the output of main.
 */
package com.bralador.qxgl.common.lgy.base.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void passwordsRoundTrip() {
		String s = "Admin_123~z";
		String enc = Utils.getEncryptedString(s);
		// The encoded form is three characters per input character, so 11 characters give 33.
		assertEquals(s.length() * 3, enc.length());
		assertNotEquals(s, enc);
		assertEquals(s, Utils.getDecryptedString(enc));
	}

	@Test
	public void compressionRoundTrips() throws Exception {
		byte[] data = "权限管理权限管理权限管理权限管理权限管理".getBytes("UTF-8");
		byte[] packed = Utils.compressor(data);
		// The input repeats one phrase, so the compressed form must be shorter.
		assertTrue(packed.length < data.length);
		assertArrayEquals(data, Utils.decompressor(packed));
	}

	/**
	 * The timeout makes a hang fail the test. Truncated data and data that was never compressed
	 * must both throw IllegalArgumentException instead of looping.
	 */
	@Test(timeout = 10000)
	public void brokenCompressedDataAndAnEmptySearchEndTheCall() throws Exception {
		byte[] packed = Utils.compressor("权限管理权限管理权限管理".getBytes("UTF-8"));
		for (byte[] bad : new byte[][] { Arrays.copyOf(packed, packed.length / 2), "not compressed".getBytes() }) {
			try {
				Utils.decompressor(bad);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
		// An empty search string returns the input unchanged.
		assertEquals("abc", Utils.replace("abc", "", "x"));
	}

	@Test
	public void stringHelpers() throws Exception {
		assertEquals("2", Utils.split("a=1;b=2;c=3", "b=", ";"));
		// split returns the text between the start marker and the next end marker, or up to the
		// end of the string when no end marker follows. It returns null when the start marker is
		// absent.
		assertEquals("3", Utils.split("a=1;b=2;c=3", "c=", ";"));
		assertNull(Utils.split("a=1", "x=", ";"));
		assertEquals("a--b--c", Utils.replace("aXbXc", "X", "--"));
		assertEquals("abc", Utils.replace("aXbXc", "X", null));
		// FormatDate accepts 8 or 14 digits, drops the seconds, and returns null for any other
		// input.
		assertEquals("2024-01-02 00:00", new Utils().FormatDate("20240102"));
		assertEquals("2024-01-02 13:45", new Utils().FormatDate("20240102134501"));
		assertNull(new Utils().FormatDate("2024"));
		assertFalse(Utils.getHostIPs().isEmpty());
	}

	@Test
	public void mainPrintsTheDecryptedSamples() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			Utils.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Only the start of the printed output is checked.
		assertTrue(out.toString().startsWith("=======308317348336351=========admin"));
	}
}
