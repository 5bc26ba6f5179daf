/*
 * showRewards stores the title, stops the close button and starts the background pop. Only when
 * the pop ends does it re-enable the button and build the reward list into a ScrollPanel2
 * container. The list has a title banner and one row per reward, each with an icon, a count and a
 * name. Closing disposes the container, fires the confirm listener and hides the dialog.
 */
package com.talsano.mysticheroes.google.dialog;

import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui.AnimatedSprite;
import com.talsano.mysticheroes.google.ui.AnimatedSprite3;
import com.talsano.mysticheroes.google.ui.AnimationListener;
import com.talsano.mysticheroes.google.ui.PopSprite;
import com.talsano.mysticheroes.google.ui.ScrollPanel;
import com.talsano.mysticheroes.google.ui.ScrollPanel2;
import com.talsano.mysticheroes.google.ui.TextLabel;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

import java.util.ArrayList;

public class RewardDialog extends DialogBase {
	
	/**
	 * Item-icon atlas, used by two of the three matched reward types.
	 */
	private AtlasRegions icon;
	/**
	 * The title is read only when the list is built, so a change made after the pop ends shows up
	 * only on the next showRewards.
	 */
	private String title = "Reward";

	public RewardDialog() {
		icon = AssetLoadManager.getAtlasWrapper("uiImgItem/consumablesIcon");
		initLayout();
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	private void initLayout() {
		layer = new WidgetGroup();

		// 투명한 검정색 배경
		AnimatedSprite3 dimBG = new AnimatedSprite3(msgBoxImage, 6, 0, 0, 1280, 730, 0);
		layer.addWidget("dimBG", dimBG);

		PopSprite bg = new PopSprite(msgBoxImage, 82, 640, 365, 34);
		layer.addWidget("bg", bg);

		AnimatedSprite closeButton = new AnimatedSprite(msgBoxImage, 80, 81, 956, 178, 34) {
			@Override
			public void onClick() {
				// The container exists only after buildRewardList has run, and that happens at the
				// end of the first pop.
				ScrollPanel2 container = (ScrollPanel2) layer.getWidget("rewardListContainer");
				container.dispose();
				
				if (confirmListener != null) {
					confirmListener.onConfirm();
				}
				hide();
			}
		};
		layer.addWidget("close", closeButton);
	}
	
	private void buildRewardList(ArrayList<Reward> rewards) {
		ScrollPanel2 container = (ScrollPanel2) layer.getWidget("rewardListContainer");
		// The container is created lazily on the first build and reused afterwards; dispose is
		// called on it before the same keys are added again.
		if (container == null) {
			container = new ScrollPanel2(0, 0, 1280, 730, true, 0);
			layer.addWidget("rewardListContainer", container);
		}
		container.dispose();
		
		container.addElement("titleBG", new AnimatedSprite3(msgBoxImage, 83, 640, 257, 34));
		TextLabel titleText = new TextLabel(title, "godo18_id", 655, 264, 34);
		titleText.setColor(0xf1c341ff);
		titleText.setShadow(true, 255);
		container.addElement("titleText", titleText);
		
		container.addElement("rewardsBG", new AnimatedSprite3(msgBoxImage, 84, 640, 434, 34));
		
		ScrollPanel rewardScroll = new ScrollPanel(431, 359, 429, 160);
		rewardScroll.setScrollDirection(ScrollPanel.SCROLL_VERTICAL);
		// Each row is 50 units tall, so three rewards give a content height of 150.
		rewardScroll.setContentSize(0, rewards.size() * 50);
		container.addElement("rewardScroll", rewardScroll);
		
		for (int i = 0; i < rewards.size(); i++) {
			Reward reward = rewards.get(i);
			
			// Rows start at y 389 and step by 50, so for i = 0, 1, 2 they sit at 389, 439 and 489.
			int startY = 50 * i;
			int startX = 519;
			int count = reward.count;
			
			String itemName = "";
			
			if (reward.type == 1028) {
				itemName = "Coin";
				AnimatedSprite3 rewardIcon = new AnimatedSprite3(msgBoxImage, 119, startX, 389 + startY, 34);
				rewardScroll.addChild("itemIcon_" + i, rewardIcon);
			} else if (reward.type == 1006) {
				itemName = "Gold";
				AnimatedSprite3 rewardIcon = new AnimatedSprite3(icon, 21, startX, 389 + startY, 34);
				rewardIcon.scale(.28f);
				rewardScroll.addChild("itemIcon_" + i, rewardIcon);
			} else if (reward.type == 1005) {
				itemName = TextStore.getWord(10001);
				AnimatedSprite3 rewardIcon = new AnimatedSprite3(icon, 28, startX, 389 + startY, 34);
				rewardIcon.scale(.28f);
				rewardScroll.addChild("itemIcon_" + i, rewardIcon);
			}
			// A type not matched above gets no icon and an empty name, but still gets its count
			// and name labels.
			TextLabel countText = new TextLabel("X " + count, "font_20", 573, 389 + startY, 32);
			rewardScroll.addChild("count_" + i, countText);
			
			TextLabel itemText = new TextLabel(itemName, "font_20", 692, 389 + startY, 32);
			rewardScroll.addChild("name_" + i, itemText);
		}
	}
	
	public void showRewards(String title, final ArrayList<Reward> rewards) {
		this.title = title;
		
		final AnimatedSprite closeButton = (AnimatedSprite) layer.getWidget("close");
		closeButton.setAnimating(false);
		
		PopSprite bg = (PopSprite) layer.getWidget("bg");
		bg.setListener(new AnimationListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onEnd() {
				closeButton.setAnimating(true);
				// rewards is read here, after the pop, so changes made to the list before the
				// animation ends appear in the dialog.
				buildRewardList(rewards);
			}
		});
		bg.startPop();
		
		show();
	}
	
	@Override
	public void show() {
		super.show();
	}
}
