/*
 * Shows a full-screen mailbox popup on its own scene2d Stage, with four tabs that each hold a
 * scrolling list of mail fetched from the server, and lets the player claim attachments one at a
 * time or all at once. The constructor registers skins and fonts, then builds the layout, which
 * pushes the stage, hides the other stages and requests the first page for tab 0. Every list
 * response fills the single shared mailList and the paging fields lastMailSn and hasMore, and then
 * refreshList rebuilds the grid of whichever tab is selected at that moment. Each row is given a
 * reference to this screen, as is HeroChoicePopup, which can call receiveMail with a chosen
 * character code. closeMailBox restores the other stages, destroys this stage by name and unloads
 * the atlases that loadResources registered.
 */
package com.talsano.mysticheroes.google.mail;

import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.shop.HeroChoicePopup;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.network.request.mail.MailListRequest;
import com.talsano.mysticheroes.google.network.request.mail.ReceiveAllMailRequest;
import com.talsano.mysticheroes.google.network.request.mail.ReceiveMailRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.mail.ResMailList;
import com.talsano.mysticheroes.google.network.response.mail.ResMailReceiveAllItem;
import com.talsano.mysticheroes.google.network.response.mail.ResMailReceiveItem;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.DialogPanel;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.List;

/*
 * [우편] 팝업
 * 팝업명 : MMailBox
 */

public class MailBoxScreen
{
	public static int TAB_ITEM = 29;
	public static int TAB_CHARACTER = 30;
	public static int TAB_SYSTEM = 31;

	private UiContainer mainContainer;		// 팝업이 붙는 최상위 container
	private UiContainer[] listContainers;	// 수신함을 담을 리스트 container
	
	Stage stage;		// 팝업 Stage
	
	private UiContainer spareContainer;

	/**
	 * Serial number of the last mail in mailList, taken after each successful list response and
	 * sent as the cursor when the "more" row asks for the next page. It keeps its previous value
	 * when a response leaves the list empty.
	 */
	long lastMailSn = -1;
	/**
	 * Copied from the HasMore field of each list response; only the value 1 adds the "more" row at
	 * the bottom of the grid.
	 */
	int hasMore = 0;

	private List<MailDto> mailList = new ArrayList<MailDto>();		// 목록 리스트
	/**
	 * Index of the open tab, used both as an index into listContainers and mailLists and as the
	 * category sent with MailListRequest. It starts at 0, matching the tab drawn as selected and
	 * the list container made visible during layout.
	 */
	private int selectedTab = 0;
	/**
	 * One grid per tab, parallel to listContainers, created in buildLayout; refreshList only ever
	 * rebuilds the entry at selectedTab.
	 */
	ScrollGrid mailLists[] = null;
	
	
	/*
	 * 생성자.
	 */
	public MailBoxScreen() {
		// Resources have to be registered before the layout is built, because the SkinImages
		// created there look up skins by name, e.g. "Atlas_bg_guide_tutorial" for the background
		// image.
		init();
	}
	
	/*
	 * 초기화 작업.
	 */
	private void init() {
		loadResources();
		buildLayout();
	}
	
	/*
	 * 리소스들을 로딩한다.
	 */
	private void loadResources() {
		SkinManager skinManager = SkinManager.getInstance();

		// closeMailBox removes these three skins and unloads the same atlas paths, so a new atlas
		// added here also needs a matching removal there.
		skinManager.addSkinWithAtlas("Atlas_bg_guide_tutorial", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_bg_guide_tutorial"));
		skinManager.addSkinWithAtlas("Atlas_Mail", AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_Mail.atlas"));
		skinManager.addSkinWithAtlas("seedIcon", AssetLoadManager.getTextureAtlas("uiImgIcon/seedIcon"));
		
		BitmapFont tempFont = null;
		// Each font is registered only when the loader returned one, so a missing font leaves the
		// key unregistered instead of storing null.
		tempFont = AssetLoadManager.getSizedBorderFont(22, "GodoB", 1, Color.BLACK);
		if (tempFont != null)
		{
			skinManager.addResource("skinFont", "font_22_border", tempFont);
		}
		// 폰트 추가
		tempFont = AssetLoadManager.getSizedFont(22, "GodoB");
		if (tempFont != null)
		{
			skinManager.addResource("skinFont", "font_22", tempFont);
		}
		// 폰트 추가
		tempFont = AssetLoadManager.getSizedFont(24, "GodoM");
		if (tempFont != null)
		{
			skinManager.addResource("skinFont", "font_24", tempFont);
		}
		// 폰트 추가
		tempFont = AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK);
		if(tempFont != null) {
			skinManager.addResource("skinFont", "font_22_border", tempFont);
		}

		// 폰트 추가
		tempFont = AssetLoadManager.getSizedBorderFont(22, "GodoM", 2, Color.BLACK);
		if(tempFont != null) {
			skinManager.addResource("skinFont", "font_22_border2", tempFont);
		}
		// 폰트 추가
		tempFont = AssetLoadManager.getSizedFont(22, "GodoM");
		if(tempFont != null) {
			skinManager.addResource("skinFont", "font_22", tempFont);
		}

		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
		skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 1, Color.BLACK));
	}
	
	/*
	 * 화면에 보여지는 UI 컴포넌트들을 초기화한다.
	 */
	private void buildLayout() {
		// The popup gets its own Stage on the game's viewport. It is pushed under the name
		// "MMailBox", which closeMailBox uses to destroy it, and the other stages are hidden until
		// closeMailBox shows them again.
		stage = new Stage(MainGame.getInstance().createViewport());

		StageManager.pushStage(stage, "MMailBox");
		StageManager.setStagesVisible(stage, false);


		{
			mainContainer = new UiContainer(stage, "mainContainer");
			// 1280x730 is the coordinate space that every child position below is laid out in.
			mainContainer.setBounds(0, 0, 1280, 730);

			{
				//black90
				SkinImage blackbg = new SkinImage("blackbg", mainContainer, "Atlas_Common", "black90", 0, 0);
				blackbg.setSafeSize(1280, 730);
				mainContainer.addActor(blackbg);
			}

			{
				SkinImage bg_guide_tutorial = new SkinImage("bg_guide_tutorial", mainContainer, "Atlas_bg_guide_tutorial", "bg_guide_tutorial", 0, 0, 1280, 730);
				mainContainer.addActor(bg_guide_tutorial);
			}
			
			{
				// 타이틀 바
				UiContainer title = ItemUiFactory.createTitledBackButton(mainContainer, TextStore.getWord(800), new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						closeMailBox();
					}			
				});

				mainContainer.addActor(title);
			}

			{
				UiContainer mailContainer = new UiContainer(mainContainer, "mailContainer");
				mailContainer.setBounds(396, 26, 866, 604);
				mainContainer.addActor(mailContainer);

				{
					mailContainer.addActor(new SkinImage("backgroundBlur", mailContainer, "Atlas_Common", "style1_bg1_a0"		, 0, 0, 866, 560));
					mailContainer.addActor(new SkinImage("backgroundBlur", mailContainer, "Atlas_Common", "style1_border"		, 0, 0, 866, 560));
					mailContainer.addActor(new SkinImage("backgroundBlur", mailContainer, "Atlas_Common", "style1_bg2_a80"		, 22, 65, 815, 476));

					// 수신함 탭
					final String tabSring[] = new String[] { 	TextStore.getWord(801)
																, TextStore.getWord(802)
																, TextStore.getWord(803)
																, TextStore.getWord(811) };

					final SkinImage tabImages[] = new SkinImage[tabSring.length];
					// Holds each tab's z-index as it was just after the tab was added; the touch
					// handler offsets tabs from these bases rather than from their current values,
					// so repeated taps do not drift.
					final int imagesZIndex[] = new int[tabSring.length];

					final TouchData touchData[] = new TouchData[tabSring.length];
					for(int t=0; t<touchData.length; t++) {
						// Each handler is built with its tab index, which getIndex returns when
						// the tab is released.
						touchData[t] = new TouchData(t) {
							@Override
							public boolean touchDown(InputEvent evt, float pointerX, float pointerY, int pointer, int button) {
								// Returning true claims the touch, which scene2d needs before it
								// will deliver the matching touchUp to this listener.
								return true;
							}

							@Override
							public void touchUp(InputEvent evt, float pointerX, float pointerY, int pointer, int button) {
								// A release with a negative local coordinate, left of or below the
								// tab image, is not treated as a tap.
								if( pointerX < 0 || pointerY < 0 ) return;

								selectedTab = getIndex();

								// Tapping the tab that is already open does nothing, so its list
								// is not requested again.
								if( listContainers[selectedTab].isVisible() ) {
									return;
								}

								// Shows only the selected tab's list and gives that tab the
								// selected skin. Tabs before the selection are lowered by (tab
								// count - selectedTab) and the rest are raised by selectedTab.
								// Example with selectedTab 2 of 4: tabs 0 and 1 move to base-2 and
								// tabs 2 and 3 to base+2.
								for(int i=0; i<touchData.length; i++) {
									if(i == selectedTab) {
										listContainers[i].setVisible(true);
										tabImages[i].setSkinDrawable("Atlas_Common", "style1_tab_w203_selected");
										tabImages[i].SetZIndex(imagesZIndex[i] + selectedTab);

									} else {
										if(i < selectedTab) {
											listContainers[i].setVisible(false);
											tabImages[i].setSkinDrawable("Atlas_Common", "style1_tab_w203");
											tabImages[i].SetZIndex(imagesZIndex[i] - (touchData.length - selectedTab));

										} else {
											listContainers[i].setVisible(false);
											tabImages[i].setSkinDrawable("Atlas_Common", "style1_tab_w203");
											tabImages[i].SetZIndex(imagesZIndex[i] + selectedTab);
										}
									}

								}

								// The one mailList is shared by all tabs, so it is emptied before
								// the new tab's mail arrives.
								mailList.clear();

								requestMailList(selectedTab);
							}
						};
					}

					// Tabs are created from last to first (k = 3, 2, 1, 0), so each lower-index
					// tab is added later and starts above the tab to its right. The x position is
					// 20 + k*205, which puts tab 2 at 430.
					for(int i=0; i<tabSring.length; i++) {
						final int k = tabSring.length-(i+1);

						tabImages[k] = new SkinImage("mTab"+k, mailContainer, "Atlas_Common", "style1_tab_w203", 20 + (k*205), 557, 203, 50, Align.bottomLeft);
						tabImages[k].addEventListener(touchData[k]);
						mailContainer.addActor(tabImages[k]);
						imagesZIndex[k] = tabImages[k].getZIndex();
					}

					// 4개 탭 중에 현재 선택한 값
					tabImages[0].setSkinDrawable("Atlas_Common", "style1_tab_w203_selected");

					// Labels are added after all tab images so that they draw on top. They are
					// centred on each tab and sit 21 px above its bottom edge, and they ignore
					// touches so that taps reach the tab image underneath.
					for(int i=imagesZIndex.length-1; i>=0; i--) {
						final LabelActor lable = new LabelActor("tabLabel"+i, mailContainer, tabSring[i], "skinFont", "font_20"
								, Color.WHITE
								, (int)(tabImages[i].getX()+(tabImages[i].getWidth()/2)), (int)(tabImages[i].getY()+21)
								, Align.center);
						lable.getActor().setTouchable(Touchable.disabled);
						mailContainer.addActor(lable);
					}

					// The grid area matches the 798x460 bounds of each list container; every cell
					// spans the full width and is 110 high.
					final int listWidth = 798;
					final int listHeight = 460;
					final int cellWidth = listWidth;
					final int cellHeight = 110;
					int cellCount = 5;


					listContainers = new UiContainer[tabSring.length];
					mailLists = new ScrollGrid[listContainers.length];

					for(int i=0; i<listContainers.length; i++) {
						listContainers[i] = new UiContainer(mailContainer, "ListContainer-"+i);
						listContainers[i].setBounds(30, 71, 798, 460);
						listContainers[i].setVisible(false);
						mailContainer.addActor(listContainers[i]);

						// Each grid lives in its own hidden container; only the container of the
						// selected tab is ever visible.
						mailLists[i] = new ScrollGrid("mailList", listContainers[i], 0, 1, 0, 0, listWidth, listHeight, cellWidth, cellHeight, 0, 1, 1, ScrollGrid.MODE_SINGLE);
						mailLists[i].setCellCount(cellCount);
						listContainers[i].addActor(mailLists[i]);

						// Tabs 0 and 1 get a claim-all button, tab 3 gets a compose button and tab
						// 2 gets neither.
						if( i==0 || i==1 ) { // 항목수령, 전체수령
							// Captured so that, after a successful claim-all, the callback reloads
							// the tab that owns the button.
							final int listIndex = i;

							TextButtonWidget btnReceiveAll = new TextButtonWidget("", "recieveButton", listContainers[i], "Atlas_Common", "skinFont", "style1_button12_c5"
									, "style1_button12_c5_click", "font_20_border"
									, Color.WHITE
									, 708, -50, new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {

									// The request is sent only when mailList holds at least one
									// mail whose AttachmentMode is neither 7 nor 9; otherwise the
									// click has no effect.
									if(mailList.size() >= 1) {
										boolean view = false;
										for(int k=0; k<mailList.size(); k++) {
											MailDto mail = mailList.get(k);
											if(mail.AttachmentMode != 7 && mail.AttachmentMode != 9) {
												view = true;
											}
										}
										
										if(view == true) {
											ReceiveAllMailRequest request = new ReceiveAllMailRequest();
											request.setOnNetworkResultListener(new ResponseCallback() {
												@Override
												public void onComplete(DtoResponse response) {
													if (NetworkQueue.isFailed(response)) {
														PopupManager.instance.showResponseDialog(response, null, 0, 0);
														return;
													}
													// Each reward amount is the response total minus the
													// current local total. For example, Gold 1500 in the
													// response against 1200 held locally gives a reward
													// of 300. This runs before res.setData().
													ResMailReceiveAllItem res = (ResMailReceiveAllItem)response;

													List<Reward> rewards = null;
													rewards = InventoryManager.createRewards(res.GoodsPointData.Food - UserResources.getFood(), res.GoodsPointData.Gold - UserResources.getGold(),
															res.GoodsPointData.Crystal - UserResources.getCrystal(), res.GoodsPointData.HeartPoint - UserResources.getHeartPoint(),
															res.GoodsPointData.HonorPoint - UserResources.getHonorPoint(), res.GoodsPointData.HeroPoint - UserResources.getHeroPoint());

												{
													// The claim-all result is always shown in a card
													// reveal, even when every difference is zero; the
													// reveal disposes itself when it is released.
													final CardRevealScreen cardScreen = new CardRevealScreen();
													cardScreen.setMode(1);
													cardScreen.revealRewards(rewards);
													cardScreen.setListener(new CardRevealScreen.CardRevealListener() {
														@Override
														public void touchUp() {
															cardScreen.dispose();
														}
													});
												}

													res.setData();

													// 새로운 값 처리
													requestMailList(listIndex);
		
												}
											});
		
											NetworkQueue.enqueue(request);
										}
									}
								}
							} );

							String label = "";
							if(i==0) { // 전체 수령
								label = TextStore.getWord(810);
							} else if(i==1) { // 항목 수령
								label = TextStore.getWord(804);
							}

							// Measures the label in the button's font so that the button can be
							// sized to fit it: text width plus 30, 45 high, right-aligned at x
							// 812.
							ItemUiFactory.getSharedInstance().setStyledText("font_20_border", label);

							btnReceiveAll.setText(label);
							btnReceiveAll.setBounds(812, -35, ItemUiFactory.getSharedInstance().getScaledWidth() + 30F, 45F, Align.right);
							listContainers[i].addActor(btnReceiveAll);

						} else if( i==3 ) {
							final String word = TextStore.getWord(814);
							final TextButtonWidget btnAddFriend = new TextButtonWidget(word, "reqFriend"	, mainContainer, "Atlas_Common", "skinFont"
									, "style1_button5", "style1_button5_click", "font_20_border"
									, ColorUtil.rgb(241, 236, 232)
									, 812, -35
									, new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									// Opens a separate compose popup; this screen stays open
									// underneath it.
									new MailComposeScreen().show();
								}
							});

							ItemUiFactory.getSharedInstance().setStyledText("font_20_border", word);

							// Uses the same text-measurement step as the claim-all button, so both
							// buttons line up at the right edge of the list.
							btnAddFriend.setBounds(812, -35, ItemUiFactory.getSharedInstance().getScaledWidth() + 30F, 45F, Align.right);
							listContainers[i].addActor(btnAddFriend);
						}
					}

					// The tab touch handler tells which tab is open from this visibility flag, so
					// exactly one container must start visible.
					listContainers[selectedTab].setVisible(true);

					{
						UnitWidget keeper = new UnitWidget("objectName", mainContainer, 366, 200, 0, 11, 1, false, true);
						mainContainer.addActor(keeper);
					}
				}
			}
		}


		// The first request is sent only after the grids exist, because its response calls
		// refreshList, which indexes into mailLists.
		requestMailList(selectedTab);

		// The device back key closes the popup the same way as the title bar's back button.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				closeMailBox();
			}
		});
	}

	/**
	 * Rebuilds the grid of the tab selected when this runs, from the full contents of mailList.
	 * Cell keys are row indexes as strings, matching the TouchData indexes, so toggleCell("2", 1)
	 * selects the third row.
	 */
	private void refreshList() {
		final ScrollGrid cells = mailLists[selectedTab];

		cells.clearSelection();
		cells.clearCells();
		
		ArrayList<Group> items = new ArrayList<>();
		for(int i=0; i<mailList.size(); ++i) {
			final MailDto mailItem = mailList.get(i);

			final TouchData touchData = new TouchData(i) {
				@Override
				public boolean touchDown(InputEvent evt, float pointerX, float pointerY, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent evt, float pointerX, float pointerY, int pointer, int button) {
					if( pointerX < 0 || pointerY < 0 ) return;

					// Selection goes through the grid, which is in single-selection mode, so
					// selecting one row clears any other.
					cells.toggleCell(String.valueOf(getIndex()), 1);
				}
			};

			Group cell;
			// Rows with AttachmentMode 9 use MailListRow and all others use MailRewardRow. Both
			// receive this screen and the same 793x105 selection highlight placed at (-1, -1).
			if( mailItem.AttachmentMode == 9 ) {
				final MailListRow mRow = new MailListRow(cells, String.valueOf(i), this);
				mRow.populate(cells, mailItem, touchData);
				mRow.setSelectedItemOptionOffset(1, "Atlas_Common", "style1_row_select", 793, 105);
				mRow.getSelectedOption().setPosition(-1, -1);
				cell = mRow;

			} else {
				final MailRewardRow mRewardRow = new MailRewardRow(cells, String.valueOf(i), 798, 110, touchData, mailItem, this);
				mRewardRow.setSelectedItemOptionOffset(1, "Atlas_Common", "style1_row_select", 793, 105);
				mRewardRow.getSelectedOption().setPosition(-1, -1);
				cell = mRewardRow;
			}

			items.add(cell);
		}

		// 더보기 버튼 설정
		if( hasMore == 1 ) {
			Group cell;
			{
				ItemOptionGroup choiceRow = new ItemOptionGroup(cells, "moreReadButtonRow", 798, 110);
				{
					TextButtonWidget btnMoreRead = new TextButtonWidget("", "recieveButton", cells, "Atlas_Common", "skinFont"
							, "style1_bg_row", "style1_bg_row_click", "style1_bg_row", "font_22"
							, ColorUtil.rgb(241, 236, 232), 0, 0
							, 798, 106, new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							requestMailPage(selectedTab, lastMailSn, true);
						}
					} );
					choiceRow.addActor(btnMoreRead.getActor());
				}

				{
					// 399 and 53 are the centre of the 798x106 button, so the decoration sits in
					// the middle of the row.
					SkinImage backgroundImage = new SkinImage("background", choiceRow.getStage(), "Atlas_Common", "style1_deco_row_w661", 399, 53, Align.center);
					backgroundImage.setTouchable(Touchable.disabled);
					choiceRow.addActor(backgroundImage.getActor());
				}

				{
					final LabelActor descriptionLabel = new LabelActor("tabLabel", cells, TextStore.getWord(808), "skinFont", "font_22"
							, ColorUtil.rgb(235, 234, 216)
							, 399, 70
							, Align.center);
					descriptionLabel.getActor().setTouchable(Touchable.disabled);
					choiceRow.addActor(descriptionLabel.getActor());
				}
				cell = choiceRow;
			}

			items.add(cell);
		}

		// After layout, the first row is selected, which is either the first mail or the "more"
		// row.
		cells.layoutCells(items);
		cells.toggleCell(String.valueOf(0), 1);
	}

	/**
	 * For index 3, the attachment is claimed only if the inventory has room for its item type. A
	 * character-select ticket first opens a hero choice, and a full inventory shows a description
	 * of the item type instead. Every other index goes straight to the request without a character
	 * code.
	 */
	public void receiveAttachment(MailDto mail, int index) {
		if( index == 3 ) {
			if(InventoryManager.IsEnableAddInventory(mail.AttachedItemType))
			{
				if(mail.AttachedItemType == ItemType.SELECT_CHARACTER_TICKET.getIndex())
				{
					openCharacterTicket(mail);
				}
				else
				{
					requestReceive(mail, -1);
				}
			}
			else
			{
				new MessageDialog3().show(ItemUiFactory.getItemTypeDescription(mail.AttachedItemType));
			}
		}
		else
		{
			requestReceive(mail, -1);
		}
	}

	private void openCharacterTicket(MailDto mail) {
		// The popup receives this screen so that it can send the chosen character back through
		// receiveMail.
		new HeroChoicePopup(mail, this);
	}

	/**
	 * charCode is forwarded unchanged; a negative value leaves the CharCode field out of the
	 * request.
	 */
	public void receiveMail(final MailDto mail, int charCode) {
		requestReceive(mail, charCode);
	}

	private void closeMailBox()
	{
		// Other stages are made visible again before this stage is destroyed by the name it was
		// pushed under.
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MMailBox");

		SkinManager skinManager = SkinManager.getInstance();

		// Each skin name and atlas path here mirrors a registration in loadResources.
		skinManager.removeSkin("Atlas_bg_guide_tutorial");
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_bg_guide_tutorial");

		skinManager.removeSkin("Atlas_Mail");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_Mail.atlas");

		skinManager.removeSkin("seedIcon");
		AssetLoadManager.unloadTextureAtlas("uiImgIcon/seedIcon");
	}

	/*
	 * 서버에서 받아온 메일 정보 리스트를 받아오는 패킷 전송 부분.
	 */
	private void requestMailList(int attachmentCategory)
	{
		// A cursor of -1 and append=false fetch the first page and replace the current list.
		requestMailPage(attachmentCategory, -1, false);
	}

	private void requestMailPage(int attachmentCategory, long lastMailSn, final boolean append)
	{
		// The loading indicator is dismissed on both the failure and the success branch.
		IndicatorManager2.instance.show();
		MailListRequest request = new MailListRequest(attachmentCategory, lastMailSn);
		request.setOnNetworkResultListener(new ResponseCallback()
		{
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(response, null, 0, 0);
				}
				else
				{
					IndicatorManager2.instance.dismiss();

					ResMailList res = (ResMailList) response;
					hasMore = res.HasMore;
					// A first page replaces the list and a further page is appended, so after
					// several "more" taps mailList holds all pages loaded so far.
					if(!append) {
						mailList.clear();
					}
					mailList.addAll(res.MailList);

					if( mailList.size() > 0 ) {
						// The cursor for the next page is the serial number of the last mail held,
						// whichever page it arrived on.
						MailDto item = mailList.get(mailList.size() - 1);
						MailBoxScreen.this.lastMailSn = item.MailSN;
					}

					refreshList();
				}
			}
		});

		NetworkQueue.enqueue(request);
	}

	/**
	 * Removes the mail only from the local list and redraws the grid; no request is sent.
	 */
	public void removeMail(MailDto item) {
		this.mailList.remove(item);
		refreshList();

	}

	private void requestReceive(final MailDto mail, int charCode)
	{
		// 메일 1개 수령
		IndicatorManager2.instance.show();

		ReceiveMailRequest request = new ReceiveMailRequest(mail.MailSN);
		// Callers pass -1 when no character was chosen, so only a chosen code of 0 or more is
		// added to the request.
		if(charCode >= 0) request.put("CharCode", charCode);
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response))
				{
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(response, null, 0, 0);
				}
				else
				{
					// A claimed mail is dropped from the local list instead of the page being
					// fetched again, so the grid shrinks by one row.
					mailList.remove(mail);

					ResMailReceiveItem res = (ResMailReceiveItem) response;

					// Items from the response are added to the inventory, and the same lists are
					// then passed to the reward builder along with the total differences.
					InventoryManager.addItems(res.AddedItemList);

					List<Reward> rewards = null;
					rewards = InventoryManager.createRewards(res.AddedCharList,
							res.GoodsPointData.Food - UserResources.getFood(), res.GoodsPointData.Gold - UserResources.getGold(),
							res.GoodsPointData.Crystal - UserResources.getCrystal(), res.GoodsPointData.HeartPoint - UserResources.getHeartPoint(),
							res.GoodsPointData.HonorPoint - UserResources.getHonorPoint(), res.GoodsPointData.HeroPoint - UserResources.getHeroPoint(),
							res.AddedItemList, res.ModifiedItemCountList);

					// Unlike claim-all, a single claim shows the card reveal only when at least
					// one reward was produced.
					if (rewards.size() > 0)
					{
						final CardRevealScreen cardScreen = new CardRevealScreen();
						cardScreen.setMode(1);
						cardScreen.revealRewards(rewards);
						cardScreen.setListener(new CardRevealScreen.CardRevealListener() {
							@Override
							public void touchUp() {
								cardScreen.dispose();
							}
						});
					}

					res.setData();

					refreshList();
					// The indicator stays up until the list has been redrawn.
					IndicatorManager2.instance.dismiss();
				}
			}
		});

		NetworkQueue.enqueue(request);
	}

	/**
	 * Shows a modal message inside mainContainer: a dark full-screen layer, a panel with the
	 * message in gold and an OK button. OK disposes the panel, the label, the dark layer and the
	 * container, so nothing from the dialog remains afterwards.
	 */
	public void showDialog(String message) {
		UiContainer lcontainer = new UiContainer(mainContainer, "dialogContainer");
		mainContainer.addActor(lcontainer);

		SkinImage stageBlack = new SkinImage("stageBlack", lcontainer, "Atlas_Common", "black90", 0, 0, 1280, 730);
		lcontainer.addActor(stageBlack);

		final DialogPanel dialog = new DialogPanel(lcontainer, "dialog", "Atlas_Common", "bg_Base", 540, 250, 50);

		final LabelActor lableScreen = new LabelActor("lableScreen2", lcontainer, message, "skinFont", "font_18_shadow"
				, Color.GOLD
				, 50, 420
				, Align.top);
		dialog.addLabel(lableScreen);

		final TextButtonWidget btnOk = new TextButtonWidget(TextStore.getWord(10018), "textBtnDialog1", lcontainer, "Atlas_Common", "skinFont", "button_Yellow_OutLine"
				, "button_Yellow_OutLine_Click", "button_Yellow_OutLine", "font_24"
				, 560, 50, 150, 100, false, Align.bottomLeft, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				dialog.dispose();
				lableScreen.dispose();
				stageBlack.dispose();
				lcontainer.dispose();
			}
		});

		dialog.addButton(btnOk);
		dialog.show(mainContainer.getStage());
	}
}
