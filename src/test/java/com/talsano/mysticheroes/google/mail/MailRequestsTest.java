/*
 * Checks the mail list and send-mail requests' URLs and JSON bodies, and that the mail list
 * reply's short JSON keys fill MailDto's long-named fields. Each test starts from the test base
 * URL with request codes rebuilt.
 */
package com.talsano.mysticheroes.google.mail;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.mail.MailListRequest;
import com.talsano.mysticheroes.google.network.request.mail.SendMailRequest;
import com.talsano.mysticheroes.google.network.response.mail.ResMailList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class MailRequestsTest {

	@Before
	public void setUp() {
		GameConfig.backupServerUrl = "http://game.test/";
		RequestCode.initialize();
	}

	/**
	 * Round-trips makeJsonString through Gson so fields are compared by key regardless of order;
	 * each call serializes the request again.
	 */
	private static JsonObject json(BaseRequest request) {
		return new Gson().fromJson(request.makeJsonString(), JsonObject.class);
	}

	@Test
	public void mailboxPageAsksForATabFromAMailOnAndReadsTheShortKeys() {
		// The two arguments come out as MailType 3 and MailSN -1, the latter read back as a long.
		MailListRequest list = new MailListRequest(3, -1);
		assertEquals("http://game.test/" + RequestCode.MAIL_LIST, list.getRequestUrl());
		assertEquals(3, json(list).get("MailType").getAsInt());
		assertEquals(-1, json(list).get("MailSN").getAsLong());

		// Pairs checked in this reply: MSN 7 to MailSN, SNN to SenderNickName, AMD 9 to
		// AttachmentMode and MM to MailMessage; MT, MTT and DD are parsed but not asserted.
		ResMailList reply = new Gson().fromJson("{\"Status\":\"COM:0\",\"HasMore\":1,\"MailList\":[{\"MSN\":7,\"SNN\":\"Cyra\","
				+ "\"MT\":31,\"MTT\":\"Hi\",\"MM\":\"Hello\",\"AMD\":9,\"DD\":\"2026-12-24 04:00:00\"}]}", ResMailList.class);
		MailDto mail = reply.MailList.get(0);
		assertEquals(1, reply.HasMore);
		assertEquals(7, mail.MailSN);
		assertEquals("Cyra", mail.SenderNickName);
		assertEquals(9, mail.AttachmentMode);
		assertEquals("Hello", mail.MailMessage);
	}

	@Test
	public void aLetterGoesToTheNicknameWithItsMailTypeTitleAndMessage() {
		// TAB_SYSTEM is expected to serialize as MailType 31, the same value the list reply's MT
		// carried above; ReceiverSN -1 is sent unchanged beside the nickname.
		JsonObject body = json(new SendMailRequest(-1, MailBoxScreen.TAB_SYSTEM, "Cyra", "Thanks", "See you"));
		assertEquals("Cyra", body.get("NickName").getAsString());
		assertEquals(31, body.get("MailType").getAsInt());
		assertEquals(-1, body.get("ReceiverSN").getAsInt());
		assertEquals("Thanks", body.get("MailTitle").getAsString());
		assertEquals("See you", body.get("MailMessage").getAsString());
	}
}
