/*
 * Checks two pieces that need no Android runtime: that GetVersionCode prints its version on
 * standard output, and that StringCode writes each field as a three-digit length followed by the
 * text and reads such strings back.
 */
package com.gs.mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.tencent.tmgp.lhlm.GetVersionCode;

import com.gs.mobilegame.util.StringCode;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

public class AppStartTest {
	@Test
	public void versionCodePrintsTheVersion() {
		// Standard output is swapped for a buffer so the printed text can be compared, and the
		// finally block puts the old stream back even if main throws, so later tests print
		// normally again.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("0.0.19", printed.toString().trim());
	}

	@Test
	public void stringCodeEncodesLengthPrefixedFields() {
		// Each field gets a three-digit length, so "ab" becomes 002ab and "c" becomes 001c, joined
		// with no separator.
		assertEquals("002ab001c", StringCode.encode("ab", "c"));
		assertEquals("x002ab", StringCode.encodeSingle("x", "ab"));
		// The leading 002 is the number of strings, then each field follows with its length, so
		// the empty string becomes 000.
		assertEquals("002002ab000", StringCode.encodeWithStrNum("ab", ""));
		// Three encoded fields decode to a two-item list here, so the third field, x, is dropped;
		// one field gives one item, and input shorter than a length prefix gives an empty list.
		assertEquals(Arrays.asList("0.0.20", "http://h/a.apk"), StringCode.decode(StringCode.encode("0.0.20", "http://h/a.apk", "x")));
		assertEquals(Arrays.asList("0.0.20"), StringCode.decode(StringCode.encode("0.0.20")));
		assertTrue(StringCode.decode("00").isEmpty());
	}
}
