/*
 * Builds a full-screen guild event window on its own Stage, with two tabs of 80-pixel rows: a
 * server-fed list of the guild's events with two counter labels, and a fixed list of every event
 * code in the static table. The constructor registers the window with GuildManager, then builds
 * the stage and then the panel, tabs and lists, because each step adds actors to containers made
 * by the one before. Opening selects tab 0, which asks GuildManager to load the event schedule;
 * setEvents fills the list tab from whatever list its caller passes. close reverses the setup: it
 * requests event info, tears down the actors, destroys the stage by name and unregisters the
 * window.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.guild.GuildEventInfoDto;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;

public class GuildEventWindow {
    /**
     * Pushed to StageManager as "MGuildEventWindow"; close destroys the stage by that same string,
     * so the two names must stay equal.
     */
    private Stage stage;
    /**
     * Root of every actor in the window; close sets it to null, so a second close skips the
     * dispose block.
     */
    private UiContainer mainContainer;
    private FrameContainer backContainer;

    private UiContainer eventTabContainer;
    private UiContainer listTabContainer;
    
    private MenuButtonBuilder tabBar;
    
    private ScrollGrid eventList;
    private ScrollGrid clearList;
    private ArrayList<GuildEventInfoDto> eventInfos;
    
    /**
     * The panel size drives every list width: both lists are 1200 - 40 = 1160 wide, and the
     * backgrounds 1200 - 30 = 1170.
     */
    private int windowWidth = 1200;
    private int windowHeight = 580;
    
    /**
     * Used only as the denominator of the clear counter label, e.g. "… : 2/5"; nothing here stops
     * clearCount from going past it.
     */
    private final int maxClearCount = 5;

    public GuildEventWindow() {
        GuildManager.getInstance().setEventView(this);
        initStage();
        initWindow();
    }

    /**
     * Returns the list built in setEvents, so it stays null until setEvents has run once.
     */
    public ArrayList<GuildEventInfoDto> getEventInfos() {
		return eventInfos;
	}

	public void initStage() {
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MGuildEventWindow");
        // The back key runs the same close as the panel's close button.
        StageManager.addBackKeyListener(stage, new NamedAction() {

            @Override
            public void execute() {
                close();
            }
        });
        mainContainer = new UiContainer(stage, "mainContainer");
        // 1280x730 is the full layout area; initWindow centres the panel at its midpoint (640,
        // 365).
        mainContainer.setBounds(0, 0, 1280, 730);
        
        SkinImage blackBg = new SkinImage("blackBG", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        mainContainer.addActor(blackBg);
    }
    
    public void initWindow() {
        backContainer = new FrameContainer(mainContainer, "backContainer");
        backContainer.buildPanel(windowWidth, windowHeight);
        backContainer.setPosition(640, 365, Align.center);
        backContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        mainContainer.addActor(backContainer);

        // The y value is the panel height plus 83, so the title follows the panel's top edge if
        // the panel height changes.
        SkinImage title = new SkinImage("title", mainContainer, "Atlas_GuildUI", "title_guild_event", 80, backContainer.getHeight() + 83, 300, 33, Align.left);
        mainContainer.addActor(title);
        
        tabBar = new MenuButtonBuilder();
        tabBar.init(backContainer, "Atlas_Common", "style1_button12_c1_click", "style1_button12_c1", 170, 45, 10);
        tabBar.setPosition(30, (int) backContainer.getHeight() - 70);
        tabBar.setLabelPosition(0, Align.center);
        tabBar.setFontColor(Color.WHITE);
        
        // The list tab must be built first: tab buttons are indexed in the order they are added,
        // and selectTab relies on the list tab being index 0 and the event tab index 1.
        initListTab();
        initEventTab();
        // Selecting tab 0 here also fires the first event schedule request.
        selectTab(0);
    }
    
    public void initListTab() {
        tabBar.addButton(TextStore.getWord(5445), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(0);
            }
        });

        listTabContainer = new UiContainer(backContainer, "listTabContainer");
        backContainer.addActor(listTabContainer);

        SkinImage listBg = new SkinImage("style1_bg2_a80", listTabContainer, "Atlas_Common", "style1_bg2_a80", 15, 50, windowWidth - 30, 450);
        listTabContainer.addActor(listBg);

        SkinImage allEventBgLeft = new SkinImage("style1_bg2_a80", listTabContainer, "Atlas_Common", "style1_bg2_a80", (int) backContainer.getWidth() - 800, (int) backContainer.getHeight() - 68, 210, 33);
        listTabContainer.addActor(allEventBgLeft);
        
        // Starts empty; setEvents finds this label and the "clearEvent" one by name, so renaming
        // either breaks the counters.
        LabelActor allEventLabel = new LabelActor("allEvent", listTabContainer, "", "skinFont", "font_18_border", Color.WHITE, (int) backContainer.getWidth() - 700, (int) backContainer.getHeight() - 52, Align.center);        
        listTabContainer.addActor(allEventLabel);

        SkinImage clearEventBg = new SkinImage("style1_bg2_a80", listTabContainer, "Atlas_Common", "style1_bg2_a80", (int) backContainer.getWidth() - 260, (int) backContainer.getHeight() - 68, 210, 33);
        listTabContainer.addActor(clearEventBg);
        
        LabelActor clearEventLabel = new LabelActor("clearEvent", listTabContainer, "", "skinFont", "font_18_border", Color.WHITE, (int) backContainer.getWidth() - 160, (int) backContainer.getHeight() - 52, Align.center);        
        listTabContainer.addActor(clearEventLabel);

        LabelActor titleLabel = new LabelActor("text", listTabContainer, TimeUtils2.describeEntranceSchedule(6, 0), "skinFont", "font_18_border", Color.WHITE, 50, 30, Align.left);        
        listTabContainer.addActor(titleLabel);

        // The 80 cell height matches the 80.f row height passed to each GuildEventRow.
        clearList = new ScrollGrid("list", listTabContainer, 20, 60, windowWidth - 40, 430, 80);
        listTabContainer.addActor(clearList);
        clearList.setCellCount(5);
    }

    public void initEventTab() {
        tabBar.addButton(TextStore.getWord(5446), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(1);
            }
        });
        
        eventTabContainer = new UiContainer(backContainer, "eventTabContainer");
        backContainer.addActor(eventTabContainer);

        SkinImage eventBg = new SkinImage("style1_bg2_a80", listTabContainer, "Atlas_Common", "style1_bg2_a80", 15, 50, windowWidth - 30, 450);
        eventTabContainer.addActor(eventBg);

        LabelActor text = new LabelActor("text", listTabContainer, TextStore.getMessageInfo(56049)
                , "skinFont", "font_16_border", Color.WHITE, 390, windowHeight - 47, Align.left, true, true);        
        eventTabContainer.addActor(text);
        text.setScrollBoundsEnabled(390, windowHeight - 25, 800, 45);

        LabelActor titleLabel = new LabelActor("text", listTabContainer, TextStore.getMessageInfo(56040), "skinFont", "font_18_border", Color.WHITE, 50, 30, Align.left);        
        eventTabContainer.addActor(titleLabel);

        eventList = new ScrollGrid("list", eventTabContainer, 20, 60, windowWidth - 40, 430, 80);
        eventTabContainer.addActor(eventList);
        eventList.setCellCount(5);

        // One row per event code in the static table, each with a null dto; this tab is built once
        // at construction and never changes with server data.
        ArrayList<Group> list = new ArrayList<Group>();
        for (int i = 0; i < StaticTables.guildEventInfo.getEventCnt(); i++) {
            list.add(new GuildEventRow(eventList, "", windowWidth - 40, 80.f, StaticTables.guildEventInfo.getEventCode(i), null));
        }
        // Rows are laid out, then the scroll range is checked, then the view is reset to the top;
        // setEvents repeats the same three steps.
        eventList.layoutCells(list);
        eventList.validateScroll();
        eventList.setScrollY(0);
    }
    
    /**
     * The window keeps a new list, so later adds or removes on the caller's list do not show
     * through getEventInfos; the dto objects themselves are shared.
     */
    public void setEvents(ArrayList<GuildEventInfoDto> eventInfos, int clearCount) {
        this.eventInfos = new ArrayList<GuildEventInfoDto>();
        this.eventInfos.addAll(eventInfos);

        ArrayList<Group> list = new ArrayList<Group>();  
        int cnt = 0;
        for (GuildEventInfoDto dto : eventInfos) {
            // List rows get code -1 and a dto, the reverse of event tab rows, which get a code and
            // a null dto.
            list.add(new GuildEventRow(clearList, "", windowWidth - 40, 80.f, -1, dto));   
            // Counts events with IsCleared 0 and EventStatus 0. Example: 4 events, one cleared and
            // one with status 1, gives cnt 2 and the label "… : 2/4"; an empty list gives "0/0".
            if (dto.IsCleared == 0) {
                if (dto.EventStatus == 0) {
                    cnt++;
                }                
            }
        }        
        ((LabelActor)listTabContainer.getMEntity("allEvent")).setText(TextStore.getWord(5447) + " : " + cnt + "/" + eventInfos.size());
        ((LabelActor)listTabContainer.getMEntity("clearEvent")).setText(TextStore.getWord(5448) + " : " + clearCount + "/" + maxClearCount);
        // Replaces the rows from any earlier call with the new set.
        clearList.layoutCells(list);
        clearList.validateScroll();
        clearList.setScrollY(0);
    }
    
    /**
     * Any index other than 0 or 1 does nothing. Tab 0 reloads the event schedule each time it is
     * chosen, not only the first time.
     */
    public void selectTab(int index) {
        if (index  == 0) {
            tabBar.select(0);
            listTabContainer.setVisible(true);
            eventTabContainer.setVisible(false);
            GuildManager.getInstance().loadEventSchedule();
        } else if (index  == 1) {
            tabBar.select(1);
            listTabContainer.setVisible(false);
            eventTabContainer.setVisible(true);
        }
    }
    
    /**
     * Event info is requested before teardown. The null check stops a second dispose, but the
     * stage destroy and unregister still run on every call.
     */
    public void close() {
        if (mainContainer != null) {
            GuildManager.getInstance().loadEventInfo();
            mainContainer.dispose();
            mainContainer.removeAll();
            mainContainer = null;
        }
        StageManager.destroyStageNamed("MGuildEventWindow");
        
        GuildManager.getInstance().setEventView(null);
    }
}
