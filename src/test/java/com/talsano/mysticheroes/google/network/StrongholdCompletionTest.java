/*
 * Sends two changed items through InventoryManager.addItemList to the local server and applies the
 * reply in the callback, as completeMining does. It then checks both the body that was sent and
 * the user resources afterwards. The server's reply carries a dataSet of two rows whose last
 * values are 140 and 10040.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aw.item.ChangedItem;
import com.aw.item.InventoryManager;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;
import com.talsano.mysticheroes.google.resource.UserResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The stronghold's completion (MineCanvas.completeMining): its produced items go out as changed items and the answer is applied. */
public class StrongholdCompletionTest {

	private LocalHttpServer server;
	private String savedGameUrl;

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		// The instance is not kept; building it is enough for the refresh that applying the reply
		// triggers.
		new MainGame(new DesktopPlatform()); // the user data bar's refresh
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"dataSet\":[[1009,0,0,140],[1006,0,0,10040]]}");
		GameConfig.backupServerUrl = server.url();
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
	}

	@Test
	public void theProducedFoodAndGoldAreSentAndTheAnswerIsWhatTheBarShows() throws Exception {
		ArrayList<ChangedItem> items = new ArrayList<ChangedItem>();
		for (int type : new int[] {1009, 1006}) { // food and gold, as completeMining lists them
			ChangedItem item = new ChangedItem();
			item.type_ = type;
			item.itemCount = 40;
			items.add(item);
		}
		final CountDownLatch done = new CountDownLatch(1);
		// addItemList posts the list, and the callback then applies the ResChangedItemList reply,
		// so the latch opens only after the totals are set.
		InventoryManager.addItemList(items, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) { // completeMining's callback: then the popup, and the indicator goes
				InventoryManager.setChangedItemList((ResChangedItemList) response);
				done.countDown();
			}
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("/changedItemList.do", server.lastPath);
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		// Each item is sent with its type and count under the keys type and itemCount.
		assertTrue(sent, sent.contains("\"type\":1006") && sent.contains("\"itemCount\":40"));
		// Gold and user data 3 take the values the reply sent, 10040 and 140, rather than being
		// worked out from the 40 that was sent.
		assertEquals(10040, UserResources.getGold());
		assertEquals(140, UserResources.getUserData(3));
	}
}
