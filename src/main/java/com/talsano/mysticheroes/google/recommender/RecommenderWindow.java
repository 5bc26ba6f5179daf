/*
 * Shows a two-tab window on its own pushed stage: the first tab takes a recommender code and
 * submits it, and the second fetches users from the server and lists them. The constructor runs in
 * a fixed order: it registers the font, creates the stage, then builds the tabs, whose panels hang
 * off backContainer. The final selectTab(0) in initTabs shows the input tab. Text entry goes
 * through the platform module, whose callback copies the platform's input text into the code
 * field. Network calls show an indicator and go through NetworkQueue, and their callbacks hide it
 * and update the view. close() tears the window down and is reached from the close button or the
 * back key.
 */
package com.talsano.mysticheroes.google.recommender;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.recommend.RecommendedUserListDto;
import com.talsano.mysticheroes.google.network.request.user.ChangeNickNameRequest;
import com.talsano.mysticheroes.google.network.request.user.RecommendedUserListRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.recommend.ResRecommendedUserList;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.LabelActor;

import java.util.ArrayList;

public class RecommenderWindow {
    private Stage stage;
    private UiContainer mainContainer;

    private FrameContainer backContainer; //컨테이너
    private UiContainer viewContainer, inputContainer;
    private MenuButtonBuilder tabButtons;
    private TextButtonWidget codeInput;
    private ScrollGrid userList;
    /**
     * Size of the framed panel. Both tab containers are laid out inside it, with their background
     * frames inset 15 pixels on each side.
     */
    private int panelWidth = 700;
    private int panelHeight = 300;

    /**
     * Lets the very first selectTab call run even when the tab builder already reports that index
     * as selected.
     */
    private boolean initialized = false;

    /**
     * Row groups handed to the ScrollGrid, cleared and rebuilt on each non-empty list load.
     */
    private ArrayList<Group> rows = new ArrayList<>();
    /**
     * Labels added to the view panel by showRecommendedUsers. They are tracked so that the next
     * load removes them first, instead of stacking new titles over old ones.
     */
    private ArrayList<LabelActor> listLabels = new ArrayList<>();

    /**
     * Shown in the code field when nothing is entered. Submitting text equal to it counts as an
     * empty submission.
     */
    private String placeholder = TextStore.getMessageInfo(58002);
    /**
     * Player level, read from USER_INFO_DATA[0][0], up to which submitting a code is allowed.
     * Above it the apply button is disabled.
     */
    private int minLevel = 20;
    /**
     * Inserted into the description and success messages. recommendLimit below is inserted into
     * the list-panel messages.
     */
    private int recommendCost = 200;
    private int recommendLimit = 50;

    private BasePlatformModule session;

    public RecommenderWindow() {

        session = MainGame.getInstance().getPlatform();

        loadFont();
        initStage();
        initTabs();
    }

    /**
     * 폰트 등록
     */
    public void loadFont() {
        SkinManager sm = SkinManager.getInstance();
        BitmapFont font = AssetLoadManager.getSizedFont(22, "GodoB");
        // Registers the font only once, so a later window reuses the existing font_22 entry.
        // Nothing is added when no font is returned.
        if (font != null && sm.getSkin("font_22") == null) {
            sm.addResource("skinFont", "font_22", font);
        }
    }

    /**
     * 스테이지를 초기화한다.
     */
    public void initStage() {
        stage = new Stage(MainGame.getInstance().createViewport());
        // The stage is registered under the same name that close() later uses to destroy it.
        StageManager.pushStage(stage, "MRecommenderWindow");
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);
        SkinImage main_image_fill = new SkinImage("blackBG", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280f, 730f);
        mainContainer.addActor(main_image_fill);
    }

    /**
     * 탭 윈도우를 초기화한다.
     */
    public void initTabs() {
        backContainer = new FrameContainer(mainContainer, "backContainer");
        backContainer.buildPanel(panelWidth, panelHeight);
        // Centres the 700x300 panel in the view. The tabs are then placed above it at y = 300 +
        // 212 = 512.
        backContainer.setPosition(mainContainer.getWidth() / 2, mainContainer.getHeight() / 2, Align.center);
        mainContainer.addActor(backContainer);

        tabButtons = new MenuButtonBuilder();
        tabButtons.init(mainContainer, "Atlas_Common", "style1_tab2_selected", "style1_tab2_deselected", 300, 50, Align.center);
        tabButtons.setFontColor(Color.WHITE);
        tabButtons.setPosition(310, panelHeight + 212);
        tabButtons.setLabelPosition(0, -2);
        tabButtons.addButton(TextStore.getWord(1020), "font_22", true, -2, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(0);
            }
        });
        tabButtons.addButton(TextStore.getWord(1021), "font_22", true, -2, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(1);
            }
        });

        // Both panels must exist before selectTab runs, since it toggles the visibility of each.
        initInputPanel();
        initViewPanel();

        backContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // Runs even when index 0 is already selected, because initialized is still false at this
        // point.
        selectTab(0);

    }


    public void initInputPanel() {

        inputContainer = new UiContainer(backContainer, "recommenderInputContainer");
        inputContainer.setBounds(0, 0, panelWidth, panelHeight);
        backContainer.addActor(inputContainer);

        SkinImage back_frame = new SkinImage("style1_bg2_a80", inputContainer, "Atlas_Common", "style1_bg2_a80", 15, 15, panelWidth - 30, panelHeight - 30);
        inputContainer.addActor(back_frame);

        LabelActor main_title = new LabelActor("label", inputContainer, "● "+ TextStore.getWord(1022), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 40, 240, Align.left);
        inputContainer.addActor(main_title);

        // The field is a button rather than an editable box: tapping it calls onInputSubmit, which
        // hands text entry to the platform. Its width is 700 - 40 - 200 = 460.
        codeInput = new TextButtonWidget(placeholder, "btnRecommenderInput", inputContainer, "Atlas_Common", "skinFont", "style1_editbox_h36", "style1_editbox_h36", "style1_editbox_h36", "font_18", ColorUtil.rgb(203, 203, 203), ColorUtil.rgb(170, 170, 170), 40, 180, panelWidth - 40 - 200, 35, 0, -4, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onInputSubmit();
            }
        });

        inputContainer.addActor(codeInput);
        codeInput.setTopPadding(3);
        codeInput.getLabel().setAlignment(Align.left);

        //수락 버튼
        TextButtonWidget apply_button = new TextButtonWidget(TextStore.getWord(1020), "btnOK", inputContainer, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", Color.WHITE, Color.WHITE, codeInput.getWidth()+50, 177, 160, 40, 0, -4,false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String code = codeInput.getText();
                // An empty field or placeholder text shows a prompt and resets the field.
                if (code.equals("") || code.equals(placeholder)) {
                    showMessage(TextStore.getMessageInfo(58002));
                    codeInput.setText(placeholder);
                }
                else if (UserData.USER_INFO_DATA[0][0] <= minLevel) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            sendRecommendation(code);
                            codeInput.setText(placeholder);
                        }
                    });
                }
                else {
                    showMessage(TextStore.getMessageInfo(58034));
                    codeInput.setText(placeholder);
                }
            }
        });
        apply_button.setTopPadding(10);
        inputContainer.addActor(apply_button);

        // 비활성 모드
        if (UserData.USER_INFO_DATA[0][0] > minLevel)
        {
            apply_button.setPressed(true);
            apply_button.setTouchable(Touchable.disabled);
        }
        // The message template receives recommendCost twice, once for each format slot.
        LabelActor desc = new LabelActor("label", inputContainer, String.format(TextStore.getMessageInfo(58024), recommendCost, recommendCost), "skinFont", "font_18",  Color.WHITE, 40, 30, Align.left);
        desc.setWrap(true);
        desc.setBounds(40, 20, panelWidth -80, 150);
        inputContainer.addActor(desc);
    }

    public void initViewPanel() {
        viewContainer = new UiContainer(backContainer, "recommenderViewContainer");
        viewContainer.setBounds(0, 0, panelWidth, panelHeight);
        backContainer.addActor(viewContainer);

        SkinImage back_frame = new SkinImage("style1_bg2_a80", viewContainer, "Atlas_Common", "style1_bg2_a80", 15, 15, panelWidth - 30, panelHeight - 30);
        viewContainer.addActor(back_frame);

        // The list sits below the title and description area, taking the panel height minus 140,
        // i.e. 160 pixels.
        userList = new ScrollGrid("list", viewContainer, 25, 20, (int)(viewContainer.getWidth() -10) , (int)viewContainer.getHeight() - 140 , 38);
        userList.setCellCount(4);
        viewContainer.addActor(userList);
    }

    /**
     * init 이후에만 실행
     *
     * @param index 탭 인덱스
     */
    public void selectTab(int index) {
        // 처음 실행시에는 선택된 탭과 관계없이 한 번은 실행되어야 한다.
        if (tabButtons.getSelectedIndex() == index && initialized) {
            return;
        }
        if (!initialized) {
            initialized = true;
        }

        tabButtons.select(index);

        // Both panels are hidden first and then only the chosen one is shown. An index other than
        // 0 or 1 leaves both hidden.
        viewContainer.setVisible(false);
        inputContainer.setVisible(false);

        switch (index) {
            case 0:
                inputContainer.setVisible(true);
                break;
            case 1:
                viewContainer.setVisible(true);

                // 불러오기
                loadRecommendedUsers();
                break;
        }
    }

    public void close() {
        // The null check means a second close() skips disposal but still destroys the named stage.
        if (mainContainer != null) {
            mainContainer.dispose();
            mainContainer.removeAll();
            mainContainer = null;
        }

        StageManager.destroyStageNamed("MRecommenderWindow");
    }

    /**
     * The input text is cleared before the listener is registered. The field is filled only when
     * the platform later calls the listener back.
     */
    public void onInputSubmit() {
        // Calls onEnter on the platform, then empties its input text before the listener is set.
        session.onEnter();
        session.setInputText("");
        loadRecommenderCode();
    }

    // 플랫폼에서 받은 값을 입력창에 넣는다.
     public void loadRecommenderCode() {

        // Each call replaces the platform listener with a new one that writes the current platform
        // input into the code field.
        session.setListener(new StringCallback() {
            @Override
            public void accept(String s) {
                // The callback ignores its argument and takes the text from
                // session.getInputText().
                String account = session.getInputText();
                codeInput.setText(account);
            }
        });
    }

    public void showRecommendedUsers(ArrayList<RecommendedUserListDto> list) {
        // Removes the previous load's labels so that titles and messages don't pile up across
        // reloads.
        for (LabelActor l : listLabels) {
            l.remove();
        }
        listLabels.clear();
        // A null list means no users. It shows a single centred message formatted with
        // recommendLimit and leaves any earlier rows in the grid untouched.
        if (list == null) {
            LabelActor no_user = new LabelActor("label", viewContainer, String.format(TextStore.getMessageInfo(58028), recommendLimit), "skinFont", "font_18",  Color.WHITE, panelWidth/2, panelHeight/2, Align.center);
            viewContainer.addActor(no_user);
            listLabels.add(no_user);
        }
        else {
            // The title is formatted with the list size and 7.
            LabelActor main_title = new LabelActor("label", viewContainer, "● "+ String.format(TextStore.getWord(1023), list.size(), 7), "skinFont", "font_18", ColorUtil.rgb(255, 213, 131), 50, 260, Align.left );
            viewContainer.addActor(main_title);
            listLabels.add(main_title);

            LabelActor desc = new LabelActor("label", viewContainer, String.format(TextStore.getMessageInfo(58029), recommendLimit), "skinFont", "font_18",  Color.WHITE, panelWidth/2, 230, Align.center);
            desc.setWrap(true);
            desc.setBounds(panelWidth/2, 210, panelWidth-50, 60, Align.center);
            viewContainer.addActor(desc);
            listLabels.add(desc);

            // Each row is 35 pixels high and as wide as the view container minus 50, giving 700 -
            // 50 = 650.
            rows.clear();

            // 사용자 리스트 추가
            for (RecommendedUserListDto u : list) {
                int list_line = (int)(viewContainer.getWidth() - 50);
                rows.add(new RecommendedUserRow(userList, "ui", list_line, 35, u));
            }

            // Lays out the cells first, then recomputes the scroll range, then scrolls back to the
            // top so that a reload starts at the first row.
            userList.layoutCells(rows);
            userList.validateScroll();
            userList.setScrollY(0f);
        }
    }

    public void sendRecommendation(String recommender) {
        // Shows the indicator, which only the completion callback hides.
        IndicatorManager2.instance.createContainer();

        // The code is sent as the argument of a ChangeNickNameRequest. The callback doesn't
        // inspect the response: on completion it hides the indicator and shows the success message
        // with recommendCost.
        ChangeNickNameRequest request = new ChangeNickNameRequest(recommender);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse resultDto) {
                IndicatorManager2.instance.hide();
                showMessage(String.format(TextStore.getMessageInfo(58025), recommendCost));
            }
        });
        NetworkQueue.enqueue(request);
    }

    public void loadRecommendedUsers() {
        IndicatorManager2.instance.createContainer();
        RecommendedUserListRequest request = new RecommendedUserListRequest();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                IndicatorManager2.instance.hide();
                // The response is cast to the list type. An empty list is passed on as null so
                // that showRecommendedUsers shows its no-user message.
                ResRecommendedUserList resultDto = (ResRecommendedUserList) response;
                if (resultDto.RecommendedUserList.size() <= 0)
                    showRecommendedUsers(null);
                else
                    showRecommendedUsers(resultDto.RecommendedUserList);
            }
        });
        NetworkQueue.enqueue(request);
    }

    public void showMessage(String msg) {
        // Posted to the render thread so that the dialog is built there, even when called from a
        // network callback.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                new MessageDialog3().show(msg);
            }
        });
    }

}
