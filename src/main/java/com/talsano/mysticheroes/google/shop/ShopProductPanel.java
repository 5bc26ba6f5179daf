/*
 * Builds a purchase card for one shop entry, either from the item shop table or from the cash shop
 * table. The constructor registers two fonts and lays out a fixed set of backgrounds, labels, a
 * price-type image, a detail layer and a buy button. showItemShop or showCashShop then fills the
 * card from a table record and its TextStore text. The buy button's listener reads the record,
 * text and remainingBuyCount those methods set, so a show method must run before the button is
 * pressed. The isCashShop flag must match the show method used, since the listener dereferences
 * only that mode's record. refreshBuyCountText and startCountdown update the period label
 * afterwards.
 */
package com.talsano.mysticheroes.google.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.ShopPurchaseCallback;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.text.DecimalFormat;

public class ShopProductPanel extends ItemOptionGroup {

	private UiContainer mainContainer;
	private ITEM_SHOP_INFO.ItemShopInfo itemShopInfo;
	private CASH_SHOP_INFO.CashShopInfo cashShopInfo;
	UiContainer viewContainer;
	SkinImage periodBackground;
	SkinImage iconImage;
	TextData itemShopText;
	TextData cashShopText;
	int contentWidth = 0;
	/**
	 * While true, the countdown action leaves the label alone. It turns false once the remaining
	 * time is positive and true again when the countdown reaches zero.
	 */
	private boolean countdownIdle = true;
	/**
	 * Starts at 100, so only a cash entry with PeriodMode 0 can drop it below 1 and block the buy
	 * button.
	 */
	int remainingBuyCount = 100;
	PropertyShop callback = null;
	private SkinImage priceTypeImage;
	private LabelActor nameLabel;
	private LabelActor descriptionLabel;
	private LabelActor periodLabel;
	private LabelActor countLabel;
	private ShopPurchaseCallback buyListener;
	/**
	 * Transparent layer over the card's content. When showDetail is set it opens the reward detail
	 * popup on click.
	 */
	private UiContainer detailLayer;
	private TextButtonWidget requestButton;

	public ShopProductPanel(final boolean isCashShop, UiEntity parent, String name, float containerWidth, float containerHeight) {
		super(parent, name, containerWidth, containerHeight);
		SkinManager skinManager=SkinManager.getInstance();
		skinManager.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
		this.mainContainer =new UiContainer( this.owner, "mainContainer");
		this.mainContainer.setBounds(0,0,containerWidth,containerHeight);
		addActor(mainContainer.getActor());
		
		// The row background starts at y=55, leaving a strip below for the buy button centred at
		// y=31.
		SkinImage image = new SkinImage("mainRow", this.mainContainer, "Atlas_Common", "style1_row2",2, 55, containerWidth-4, containerHeight-41);
		image.setTouchable(Touchable.enabled);
		this.mainContainer.addActor(image);
		this.viewContainer =new UiContainer(this.mainContainer, "viewContainer");
		this.viewContainer.setBounds(4,59,containerWidth-8,containerHeight-46);
		this.mainContainer.addActor(this.viewContainer);
		// bg 
		contentWidth =(int)containerWidth-6;
		image = new SkinImage("background", this.mainContainer, "Atlas_Common", "style1_bg_label5", contentWidth/2, 361, Align.center);
		image.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(image);
		image = new SkinImage("background", this.mainContainer, "Atlas_Shop", "style1_bg_component_item_property", contentWidth/2, 236, Align.center);
		image.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(image);

		image = new SkinImage("background", this.mainContainer, "Atlas_Common", "style1_bg_label7", contentWidth/2, 114, Align.center);
		image.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(image);

		this.periodBackground = new SkinImage("background", this.mainContainer, "Atlas_Common", "style1_bg_label6", contentWidth/2, 18, Align.center);
		this.periodBackground.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.periodBackground);
		// Hidden until showCashShop meets PeriodMode 0 or 2.
		this.periodBackground.setVisible(false);
		
		this.nameLabel = new LabelActor( this.mainContainer, "font_20", ColorUtil.rgb(27, 20, 17), contentWidth/2, 360, Align.center);
		this.nameLabel.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.nameLabel);
		
		this.periodLabel = new LabelActor( this.mainContainer, "font_20", Color.WHITE, contentWidth/2, 17, Align.center);
		this.periodLabel.setText("");
		this.periodLabel.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.periodLabel);
		
		this.countLabel = new LabelActor( this.viewContainer, "font_16", ColorUtil.rgb(56, 43, 37), contentWidth/2, 52, Align.center);
		this.countLabel.setTouchable(Touchable.disabled);
		// Bounds of containerWidth-20 by 60 with wrapping let a long description from L2 break
		// across lines instead of running past the card.
		this.countLabel.setBounds(contentWidth/2, 52, containerWidth-20,60,Align.center);
		this.countLabel.getLabel().setWrap(true);
		this.viewContainer.addActor(this.countLabel);


		// Placeholder region for goods index 1006. showItemShop swaps it for the record's consumed
		// type, and showCashShop hides it.
		String region=ItemUiFactory.getGoodsIconRegion(1006);
		this.priceTypeImage = new SkinImage("priceTypeImage", this.mainContainer, "Atlas_Common", region, 164, 139, Align.center);
		this.priceTypeImage.setOriginAlign(Align.center);
		this.priceTypeImage.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.priceTypeImage);
		// Added after the backgrounds, labels and price image, so in viewContainer's child order
		// it sits above them for hit testing.
		this.detailLayer=new UiContainer( this.mainContainer, "detailLayer");
		this.detailLayer.setBounds(2 ,0, containerWidth-8,containerHeight-41);
		this.viewContainer.addActor(this.detailLayer);
		this.requestButton = new TextButtonWidget(TextStore.getWord(10021), "reqFriend", this.mainContainer, "Atlas_Common", "skinFont", 
				"style1_button11", "style1_button11_click", "font_22_border", ColorUtil.rgb(241, 236, 232), 128, 8, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A count below 1, possible only after showCashShop or refreshBuyCountText with
				// PeriodMode 0, shows message 42002 instead of a confirmation.
				if (ShopProductPanel.this.remainingBuyCount < 1) {
					PopupManager.instance.showMessage(TextStore.getMessageInfo(42002));
					return;
				} else {
					PurchaseConfirmPopup purchaseConfirm = new PurchaseConfirmPopup(ShopProductPanel.this.buyListener);
					if (isCashShop) {
						// In cash mode an unsigned user (isSigned 0) gets message 42003. A user
						// with an active flat rate (ShopCode > 0) cannot buy a PeriodMode 2
						// product. Otherwise the confirmation shows the product's code, store ID,
						// L1/L2 text and cash price.
						if (UserData.isSigned == 0) {
							if (ShopProductPanel.this.callback != null) {
							}
							MessageDialog3 dialog = new MessageDialog3();
							dialog.show( TextStore.getMessageInfo(42003));
							return;
						} else {
							if (UserData.FlatRateData.ShopCode > 0 && ShopProductPanel.this.cashShopInfo.PeriodMode == 2) {
								MessageDialog3 dialog = new MessageDialog3();
								dialog.show(StaticTables.popupText.getString("cantBuyFlatrateItem1"));
							} else {
								purchaseConfirm.showCashShopConfirm(ShopProductPanel.this.stage,
										ShopProductPanel.this.cashShopInfo, ShopProductPanel.this.cashShopInfo.ShopCode,
										ShopProductPanel.this.cashShopInfo.ProductID, ShopProductPanel.this.cashShopText.L1,
										ShopProductPanel.this.cashShopText.L2, ShopProductPanel.this.cashShopInfo.ConsumedCash);
							}
						}
					} else {
						// Item mode never checks sign-in or flat rate. It passes the record's buy
						// type, code, consumed type, text, buy count and consumed count straight
						// to the confirmation.
						purchaseConfirm.showConfirm(ShopProductPanel.this.stage, -1, -1, ShopProductPanel.this.itemShopInfo.BuyType,
								ShopProductPanel.this.itemShopInfo.ShopCode, ShopProductPanel.this.itemShopInfo.ConsumedType,
								ShopProductPanel.this.itemShopText.L1, ShopProductPanel.this.itemShopText.L2, ShopProductPanel.this.itemShopInfo.BuyCount,
								ShopProductPanel.this.itemShopInfo.ConsumedCount);
					}
				}
			}
		});
		// The button is added to mainContainer, not viewContainer, so it sits in the strip below
		// the row background.
		this.requestButton.setPosition(contentWidth/2, 31, Align.center);
		this.mainContainer.addActor(this.requestButton);
	}

	public void setBuyListener(ShopPurchaseCallback buyListener) {
		this.buyListener = buyListener;
	}

	/**
	 * Each call adds a new icon and price label without removing earlier ones. A panel is
	 * therefore filled once per record.
	 */
	public void showItemShop(final ITEM_SHOP_INFO.ItemShopInfo shopInfo) {
		this.priceTypeImage.setVisible(true);
		this.itemShopInfo = shopInfo;
		this.itemShopText = TextStore.getItemShopInfo(shopInfo.ShopCode);
		this.nameLabel.setText(this.itemShopText.L1);
		TextStore.getItemShopInfo(shopInfo.ShopCode);
		// The icon region is the shop code as text, so code 12 looks up region "12" in Atlas_Shop.
		this.iconImage = new SkinImage("consumablesIcon", this.owner, "Atlas_Shop", shopInfo.ShopCode + "", 184, 236, Align.center);
		this.viewContainer.addActor(this.iconImage);
		String region=ItemUiFactory.getGoodsIconRegion(shopInfo.ConsumedType);
		this.priceTypeImage.setSkinDrawable("Atlas_Common" , region);
		// Shrinks the currency icon to 55% around the centre set in the constructor.
		this.priceTypeImage.setScale(0.55f);
		this.countLabel.setText(this.itemShopText.L2);
		Color goodsColor=ItemUiFactory.getGoodsColor(shopInfo.ConsumedType);
		this.descriptionLabel = new LabelActor("subDescription", this.owner, "", "skinFont", "font_20", goodsColor, 188, 104, Align.bottomLeft);
		this.descriptionLabel.getActor().setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.descriptionLabel);
		// The price is the raw consumed count, drawn in that currency's colour.
		this.descriptionLabel.setText(String.valueOf(shopInfo.ConsumedCount));
	}

	public CASH_SHOP_INFO.CashShopInfo getCashShopInfo() {
		return this.cashShopInfo;
	}

	/**
	 * Stores the record and callback, then fills name, icon, description and price. It sets the
	 * period label and remainingBuyCount from the record's PeriodMode and, when showDetail is set,
	 * wires up the detail popup.
	 */
	public void showCashShop(final CASH_SHOP_INFO.CashShopInfo cashShopInfo,
			PropertyShop callback, boolean showDetail) {
		
		this.callback = callback;
		this.priceTypeImage.setVisible(false);
		this.cashShopInfo = cashShopInfo;
		this.cashShopText = TextStore.getCashShopInfo(cashShopInfo.ShopCode);
		this.nameLabel.setText(this.cashShopText.L1);
		this.nameLabel.setTouchable(Touchable.disabled);
		this.iconImage = new SkinImage("consumablesIcon", this.owner, "Atlas_Shop", cashShopInfo.ShopCode + "", this.contentWidth / 2, 236, Align.center);
		this.iconImage.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.iconImage);
		// Products that allow a single purchase get a banner at the card's left edge with text
		// 42007.
		if (cashShopInfo.isEnableBuyOne()) {
			SkinImage label = new SkinImage("consumablesIcon", this.owner, "Atlas_Shop", "bg_label2", -3, 157, Align.left);
			label.setTouchable(Touchable.disabled);
			this.viewContainer.addActor(label);
			LabelActor labelName = new LabelActor("subDescription", this.owner, TextStore.getMessageInfo(42007), "skinFont", "font_18_border",
					Color.WHITE, 90, 159, Align.left);
			labelName.setTouchable(Touchable.disabled);
			this.viewContainer.addActor(labelName);
		}
		this.countLabel.setText(this.cashShopText.L2);
		this.descriptionLabel = new LabelActor("subDescription", this.owner, "",
				"skinFont", "font_20", ColorUtil.rgb(255, 234, 91),
				this.contentWidth / 2, 114, Align.center);
		this.descriptionLabel.setTouchable(Touchable.disabled);
		this.viewContainer.addActor(this.descriptionLabel);
		// On server index 1 the price is "KRW " plus ConsumedCash, so 3300 shows "KRW 3300".
		// Elsewhere it is the store's Price string, and stays empty when that is null. A test
		// server forces the KRW form in every case.
		if (GameConfig.serverIndex == 1) {
			this.descriptionLabel.setText("KRW " + String.valueOf(cashShopInfo.ConsumedCash));
		} else if (cashShopInfo.Price != null) {
			this.descriptionLabel.setText(cashShopInfo.Price);
		}
		if (GameConfig.isTestServer) {
			this.descriptionLabel.setText("KRW " + String.valueOf(cashShopInfo.ConsumedCash));
		}
		this.periodLabel.setTouchable(Touchable.disabled);
		if (cashShopInfo.PeriodMode == 0) {
			this.periodBackground.setVisible(true);

			// Remaining purchases are the period maximum minus the user's buys, for example 3 - 1
			// = 2. If buys exceed the maximum the count goes negative, which still blocks at the
			// button check. The count label moves up to y=65 to clear the period strip.
			int count = cashShopInfo.MaxBuyCountInPeriod
					- UserData.getShopCodeBuyStatus(cashShopInfo.ShopCode);
			this.remainingBuyCount = count;
			String subText = String.format(TextStore.getWord(506), new Object[] { Integer.valueOf(count) });
			this.periodLabel.setText(subText);
			this.countLabel.setPosition(contentWidth / 2, 65, Align.center);
		} else if (cashShopInfo.PeriodMode == 2) {
			this.periodBackground.setVisible(true);
			// Shows text 508 when the user already has a flat rate and 507 otherwise.
			// remainingBuyCount is left unchanged in this mode.
			if (UserData.FlatRateData.ShopCode > 0) {
				this.periodLabel.setText(TextStore.getWord(508));
			} else {
				this.periodLabel.setText(TextStore.getWord(507));
			}
			this.countLabel.setPosition(contentWidth / 2, 65, Align.center);
		}
		if (showDetail) {
			// The listener captures the shop code at this moment, so it keeps opening the popup
			// for this record.
			this.detailLayer.addEventListener(new ClickListener() {
				int shopCode = cashShopInfo.ShopCode;

				@Override
				public void clicked(InputEvent event, float x, float y) {
					new RewardDetailPopup(shopCode);
				}
			});
			// The magnifier sits left of the icon, half the icon's width left of centre plus 20.
			// It is touch-disabled so clicks on it pass through to the detail layer beneath.
			SoundButton button = new SoundButton(
					"detail",
					this.mainContainer,
					"Atlas_Common", "style1_search",
					"style1_search", "style1_search", 
					contentWidth / 2 - this.iconImage.getWidth() / 2 + 20, 315, true, null);
			button.setTouchable(Touchable.disabled);
			button.SetAlign(Align.center);
			this.viewContainer.addActor(button);
		}
	}

	/**
	 * Adds a per-frame action that counts down, on server time, to a fixed moment parsed from
	 * text. Returning false keeps the action running, and returning true removes it from the
	 * label.
	 */
	public void startCountdown() {
		this.periodLabel.addLabelAction(new Action() {
			@Override
			public boolean act(float delta) {
				long currentTime = TimeUtils2.getServerTimeMillis();
				long remainTime = TimeUtils2
						.parseDateTime("2017-06-14 16:24:0")
						- currentTime;
				if (remainTime > 0) {
					ShopProductPanel.this.countdownIdle = false;
				}
				// If the target has already passed when the action starts, the flag stays true and
				// the action keeps running without touching the label.
				if (ShopProductPanel.this.countdownIdle) {
					return false;
				}
				int[] times = TimeUtils2.splitMillisToDaysHms(remainTime);
				// The array holds days, hours, minutes and seconds. Once every field is zero or
				// less, the label shows text 507 and the action removes itself.
				if (times[0] <= 0 && times[1] <= 0 && times[2] <= 0
						&& times[3] <= 0) {
					ShopProductPanel.this.periodLabel.setText(TextStore.getWord(507));
					ShopProductPanel.this.countdownIdle = true;
					return true;
				}
				String dateText;
				// Under one day the text is zero-padded h:m:s, so 1 h 5 m 9 s shows "01:05:09".
				// Longer spans show text 805 followed by text 806 formatted with the day count.
				if (times[0] < 1) {
					DecimalFormat format = new DecimalFormat("00");
					dateText = String.format("%s:%s:%s",
							new Object[] { format.format(times[1]),
									format.format(times[2]),
									format.format(times[3]) });
				} else {
					dateText = TextStore.getWord(805)
							 + String.format(TextStore.getWord(806), times[0]);
				}
				ShopProductPanel.this.periodLabel.setText(dateText);
				return false;
			}
		});
	}

	/**
	 * Needs showCashShop to have set cashShopInfo. PeriodMode 0 recomputes the remaining count as
	 * in showCashShop. Unlike showCashShop, mode 2 always shows text 508, and every other mode
	 * shows 507 where showCashShop left the label unchanged.
	 */
	public void refreshBuyCountText() {
		if (this.cashShopInfo.PeriodMode == 0) {
			int count = this.cashShopInfo.MaxBuyCountInPeriod
					- UserData.getShopCodeBuyStatus(this.cashShopInfo.ShopCode);
			this.remainingBuyCount = count;
			String subText = String.format(TextStore.getWord(506), new Object[] { Integer.valueOf(count) });
			this.periodLabel.setText(subText);
		} else if (this.cashShopInfo.PeriodMode == 2) {
			this.periodLabel.setText(TextStore.getWord(508));
		} else {
			this.periodLabel.setText(TextStore.getWord(507));
		}
	}
}
