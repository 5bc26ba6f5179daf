/*
 * Feeds in-memory XML to ResourceInfoParser.parseResourceInfo and checks the ResourceInfo it
 * returns. The DefaultInfo attributes become serverUrl, cdnUrl and buildType. Each VersionInfo
 * element becomes one versionList entry, which findVersion looks up by version string. Both tests
 * also require the parser to close the stream it was given.
 */
package com.talsano.mysticheroes.google.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ResourceInfoParserTest {

	/**
	 * A byte stream that records whether close was called, so a test can tell whether the parser
	 * closed it.
	 */
	private static class TrackedStream extends ByteArrayInputStream {
		boolean closed;
		TrackedStream(String s) { super(s.getBytes(StandardCharsets.UTF_8)); }
		@Override public void close() throws IOException { closed = true; super.close(); }
	}

	@Test
	public void versionXmlGivesDefaultsAndOneEntryPerVersionElement() throws IOException {
		String xml = "<ResourceInfo>"
				+ "<DefaultInfo serverURL=\"http://game.example/\" cdnURL=\"http://cdn.example/\" buildType=\"live\"/>"
				+ "<VersionInfoList>\n"
				+ "  <VersionInfo version=\"1.0.1\" serverURL=\"http://s1.example/\" cdnURL=\"http://c1.example/\" buildType=\"live\"/>\n"
				+ "  <VersionInfo version=\"1.0.2\" serverURL=\"http://s2.example/\" buildType=\"review\"/>\n"
				+ "</VersionInfoList></ResourceInfo>";
		TrackedStream in = new TrackedStream(xml);

		ResourceInfoParser.ResourceInfo info = new ResourceInfoParser().parseResourceInfo(in);

		assertEquals("http://game.example/", info.serverUrl);
		assertEquals("http://cdn.example/", info.cdnUrl);
		assertEquals("live", info.buildType);
		assertEquals(2, info.versionList.size());
		ResourceInfoParser.VersionInfo v2 = info.findVersion("1.0.2");
		assertEquals("http://s2.example/", v2.serverUrl);
		// Version 1.0.2 has no cdnURL attribute, so its cdnUrl comes back as an empty string, not
		// null.
		assertEquals("", v2.cdnUrl);
		assertEquals("review", v2.buildType);
		// An unknown version gives null rather than throwing.
		assertNull(info.findVersion("9.9.9"));
		assertTrue(in.closed);
	}

	@Test
	public void brokenXmlGivesWhatWasReadAndStillClosesTheStream() throws IOException {
		String xml = "<ResourceInfo><DefaultInfo serverURL=\"http://game.example/\"/></ResourceInfo>";
		TrackedStream in = new TrackedStream(xml);

		// This document has a DefaultInfo but no VersionInfoList. The parser still returns an
		// object holding the default server URL and an empty version list.
		ResourceInfoParser.ResourceInfo info = new ResourceInfoParser().parseResourceInfo(in);

		assertNotNull(info);
		assertEquals("http://game.example/", info.serverUrl);
		assertEquals(0, info.versionList.size());
		assertTrue(in.closed);
	}
}
