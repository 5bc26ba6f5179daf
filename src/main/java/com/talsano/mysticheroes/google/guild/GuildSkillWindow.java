/*
 * Builds and runs the guild skill screen: a scene2d stage with a panel of three rows of skill
 * buttons (attack, skill, defense) and a guild point counter. The constructor registers the window
 * with GuildManager, builds the empty stage and asks GuildManager to load skills. setSkills then
 * sorts the received entries by type into three lists and calls buildContent, which lays out the
 * panel, builds each row's buttons and computes the remaining points. The three lists and slot
 * arrays are shared state read by every later method, so buildContent and the update methods work
 * only after setSkills has filled them. The close button sends the combined lists to GuildManager
 * only for the guild master, then closes.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class GuildSkillWindow {

    /**
     * Panel size passed to buildPanelStyle; height also places the point bar and reset button,
     * e.g. the point labels sit at y 610 in mainContainer coordinates.
     */
    private int width = 1050;
    private int height = 600;

    /**
     * Panel height less 60, i.e. 540, split into three 180-high rows by the section builders.
     */
    private int containerHeight;

    private Stage stage;
    private UiContainer mainContainer;
    private FrameContainer skillContainer;

    private UiContainer attackContainer;
    private UiContainer skillSectionContainer;
    private UiContainer defenseContainer;

    /**
     * Filled by setSkills from GuildSkillType: 0 goes here, 1 to skillList, 2 to defenseSkills;
     * any other type is dropped. Only close clears them.
     */
    private ArrayList<GuildSkillDataDto> attackSkills = new ArrayList<>();
    private ArrayList<GuildSkillDataDto> skillList = new ArrayList<>();
    private ArrayList<GuildSkillDataDto> defenseSkills = new ArrayList<>();

    /**
     * One button per position in each row; all three arrays are sized by attackSkills.size(), so
     * later loops can index them in step.
     */
    GuildSkillButton[] attackSlots;
    GuildSkillButton[] skillSlots;
    GuildSkillButton[] defenseSlots;

    LabelActor guildSkillPointLabel;

    /**
     * Max guild skill points for the guild's grade level minus the levels spent, recomputed in
     * updateSlots and read through getRemainingPoints.
     */
    private int remainingPoints = 0;

    /**
     * buildWindow runs before loadSkills so that mainContainer exists before any setSkills call
     * can reach buildContent.
     */
    public GuildSkillWindow(){
        GuildManager.getInstance().setSkillView(this);
        buildWindow();
        GuildManager.getInstance().loadSkills();
    }


    /**
     * These return the live lists, so callers see and can change the same entries the window uses.
     */
    public ArrayList<GuildSkillDataDto> getAttackSkills() {return attackSkills;}
    public ArrayList<GuildSkillDataDto> getSkills() {return skillList;}
    public ArrayList<GuildSkillDataDto> getDefenseSkills() {return defenseSkills;}

    public int getRemainingPoints() {return remainingPoints;}

    /**
     * Creates the stage and pushes it under the name close later destroys; the back key is wired
     * to close. Only the black backdrop is added here, the panel comes from buildContent.
     */
    public void buildWindow(){
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MGuildSkillWindow");

        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        // Its y of 0 is the base that the section rows add their offsets to.
        mainContainer.setBounds(0, 0, 1280, 730);

        SkinImage blackBackground = new SkinImage("blackBG", mainContainer, "Atlas_Common", "blackBG",
                0, 0, 1280, 730);
        mainContainer.addActor(blackBackground);
    }

    /**
     * Must run after the three lists are filled, since the section builders size their slot arrays
     * from attackSkills and updateSlots reads entries 0, 1 and 5.
     */
    public void buildContent(){
        skillContainer = new FrameContainer(mainContainer, "skillContainer");
        skillContainer.buildPanelStyle(width, height, 0);
        skillContainer.setPosition(640, 345, Align.center);

        // Added to skillContainer, so y is the panel's height plus 8, placing the title just over
        // its top edge.
        SkinImage titleImage = new SkinImage("title", mainContainer, "Atlas_GuildUI", "title_guild_skill",
                40, skillContainer.getHeight() + 8, 300, 33, Align.left);
        skillContainer.addActor(titleImage);

        skillContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the guild master's changes are sent: the three lists are joined in attack,
                // skill, defense order into one list for upgradeSkills; anyone else just closes.
                if (GuildManager.getInstance().getMasterSN() == UserData.getUserSN()){
                    // The combined list is a separate ArrayList, so close clearing the three
                    // source lists does not empty what was passed to upgradeSkills.
                    ArrayList<GuildSkillDataDto> list = new ArrayList<>();
                    list.addAll(attackSkills);
                    list.addAll(skillList);
                    list.addAll(defenseSkills);
                    GuildManager.getInstance().upgradeSkills(list);
                }

                close();
            }
        });

        mainContainer.addActor(skillContainer);

        SkinImage guildPointBack = new SkinImage("guildPointBack", mainContainer,
                "Atlas_GuildUI", "guildPoint_back", 135, height + 10, 350, 36, Align.left);
        mainContainer.addActor(guildPointBack);

        SkinImage guildPointIcon = new SkinImage("guildPointIcon", mainContainer,
                "Atlas_GuildUI", "icon_guildpoint", 170, height + 9, 26, 29, Align.center);
        mainContainer.addActor(guildPointIcon);

        LabelActor guildPointText = new LabelActor("guildpoint", mainContainer,
                TextStore.getWord(5441) + " : ", "skinFont", "font_18",
                Color.WHITE, 195, height + 10, Align.left);
        mainContainer.addActor(guildPointText);

        // Starts empty; updateSlots fills it with the remaining and max points.
        guildSkillPointLabel = new LabelActor("labelGuildSkillPoint", mainContainer,
                "", "skinFont", "font_18", Color.WHITE, 395, height + 10, Align.center);
        mainContainer.addActor(guildSkillPointLabel);


        TextButtonWidget initButton = new TextButtonWidget(TextStore.getWord(5438), "btnInit", mainContainer,
                "Atlas_Common", "skinFont", "style1_button12_c3",
                "style1_button12_c3_click", "style1_button12_c3", "font_18_border",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                495, height - 10, 120, 40,
                0, -4, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void run() {
                                // The master check is repeated inside the callback, so resetSkills
                                // runs only for the master when the callback runs.
                                if (GuildManager.getInstance().getMasterSN() == UserData.getUserSN()){
                                    resetSkills();
                                }
                            }
                        };
                        MessageDialog3 dialog3 = new MessageDialog3();
                        dialog3.show(TextStore.getMessageInfo(56031), true, callback);
                    }
                });
        initButton.setTopPadding(12);

        mainContainer.addActor(initButton);

        // Non-masters see the reset button held pressed and cannot touch it; the callback's own
        // check still guards the reset.
        if (GuildManager.getInstance().getMasterSN() != UserData.getUserSN()){
            initButton.setPressed(true);
            initButton.setTouchable(Touchable.disabled);
        }


        containerHeight = height - 60;

        // Rows are stacked top to bottom as attack, skill, defense; updateSlots needs all three
        // slot arrays and the point label, so it runs last.
        buildAttackSection();
        buildSkillSection();
        buildDefenseSection();

        updateSlots();
    }

    /**
     * Top row: y is 0 + 540 / 3 * 2 = 360 with height 180; integer division happens before the
     * multiply, which still gives 360 here.
     */
    public void buildAttackSection(){
        attackContainer = new UiContainer(skillContainer, "attackContainer");
        attackContainer.setBounds(0, mainContainer.getY() + containerHeight / 3 * 2, width, containerHeight / 3);
        skillContainer.addActor(attackContainer);

        SkinImage background = new SkinImage("style1_bg2_a80", attackContainer, "Atlas_Common",
                "style1_bg2_a80", 20, 10, attackContainer.getWidth() - 40, attackContainer.getHeight() - 10);
        attackContainer.addActor(background);

        SkinImage line = new SkinImage("attackline", attackContainer, "Atlas_GuildUI",
                "line_attack(w815)", 150, attackContainer.getHeight() / 2, 815, 9);
        attackContainer.addActor(line);

        SkinImage titleBack = new SkinImage("attackBack", attackContainer, "Atlas_GuildUI",
                "title_attack_back", 80, (attackContainer.getHeight() / 2) + 4, 97, 130);
        titleBack.setOriginAlign(Align.center);
        attackContainer.addActor(titleBack);

        // every slot except the sixth is built from the section's shared skill entry
        attackSlots = new GuildSkillButton[attackSkills.size()];
        // Slot i sits at x = 139 * i + 190, e.g. 190 for slot 0 and 746 for slot 4; slot 5 gets an
        // extra 40, landing at 925, apart from the rest.
        for (int i =0; i < attackSkills.size(); i++){
            if (i == 5){
                // Names are the index itself here, i + 10 in the skill row and i + 20 in the
                // defense row, so names stay distinct across rows.
                attackSlots[i] = new GuildSkillButton(attackSkills.get(i), this, attackContainer, String.valueOf(i),
                        (i * 109) + 190 + (30 * i) + 40, 95);
            } else {
                attackSlots[i] = new GuildSkillButton(attackSkills.get(0), this, attackContainer, String.valueOf(i),
                        (i * 109) + 190 + (30 * i), 95);
            }
            attackContainer.addActor(attackSlots[i]);
        }
    }

    /**
     * Middle row at y 180 with the attack row's layout; its shared entry is skillList.get(1), and
     * its array is sized by attackSkills.size(), so skillList needs at least that many entries,
     * and at least six for slot 5.
     */
    public void buildSkillSection(){
        skillSectionContainer = new UiContainer(skillContainer, "skillContainer");
        skillSectionContainer.setBounds(0, mainContainer.getY() + containerHeight / 3,  width,  containerHeight / 3);
        skillContainer.addActor(skillSectionContainer);

        SkinImage background = new SkinImage("style1_bg2_a80", skillSectionContainer, "Atlas_Common",
                "style1_bg2_a80", 20, 10, skillSectionContainer.getWidth() - 40, skillSectionContainer.getHeight() - 10);
        skillSectionContainer.addActor(background);

        SkinImage line = new SkinImage("skillline", skillSectionContainer, "Atlas_GuildUI",
                "line_skill(w815)", 150, skillSectionContainer.getHeight() / 2, 815, 9);
        skillSectionContainer.addActor(line);

        SkinImage titleBack = new SkinImage("skillBack", skillSectionContainer,
                "Atlas_GuildUI", "title_skill_back", 80,  (skillSectionContainer.getHeight() / 2) + 4, 97, 130);
        titleBack.setOriginAlign(Align.center);
        skillSectionContainer.addActor(titleBack);

        skillSlots = new GuildSkillButton[attackSkills.size()];
        for (int i =0; i < attackSkills.size(); i++){
            if (i == 5){
                skillSlots[i] = new GuildSkillButton(skillList.get(i), this, skillSectionContainer, String.valueOf(i + 10),
                        (i * 109) + 190 + (30 * i) + 40, 95);
            } else {
                skillSlots[i] = new GuildSkillButton(skillList.get(1), this, skillSectionContainer, String.valueOf(i + 10),
                        (i * 109) + 190 + (30 * i), 95);
            }
            skillSectionContainer.addActor(skillSlots[i]);
        }
    }

    /**
     * Bottom row at y 0 with shared entry defenseSkills.get(0); its background starts at y 20 and
     * is 20 shorter, where the other rows use 10.
     */
    public void buildDefenseSection(){
        defenseContainer = new UiContainer(skillContainer, "attackContainer");
        defenseContainer.setBounds(0, mainContainer.getY(), width, containerHeight / 3);
        skillContainer.addActor(defenseContainer);

        SkinImage background = new SkinImage("style1_bg2_a80", defenseContainer, "Atlas_Common",
                "style1_bg2_a80", 20, 20, defenseContainer.getWidth() - 40, defenseContainer.getHeight() - 20);
        defenseContainer.addActor(background);

        SkinImage line = new SkinImage("defensebtn", defenseContainer, "Atlas_GuildUI",
                "line_defense(w815)", 150, defenseContainer.getHeight() / 2, 815, 9);
        defenseContainer.addActor(line);

        SkinImage titleBack = new SkinImage("defenseBack", defenseContainer, "Atlas_GuildUI",
                "title_defense_back", 80, (defenseContainer.getHeight() / 2) + 4, 97, 130);
        titleBack.setOriginAlign(Align.center);
        defenseContainer.addActor(titleBack);

        defenseSlots = new GuildSkillButton[attackSkills.size()];
        for (int i =0; i < attackSkills.size(); i++){
            if (i == 5){
                defenseSlots[i] = new GuildSkillButton(defenseSkills.get(i), this, defenseContainer, String.valueOf(i + 20),
                        (i * 109) + 190 + (30 * i) + 40, 95);
            } else {
                defenseSlots[i] = new GuildSkillButton(defenseSkills.get(0), this, defenseContainer, String.valueOf(i + 20),
                        (i * 109) + 190 + (30 * i), 95);
            }
            defenseContainer.addActor(defenseSlots[i]);
        }
    }

    /**
     * Sums spent levels from each row's shared entry (attack 0, skill 1, defense 0) into total and
     * per-row counts, and looks up each row's max level in the static guild skill table by skill
     * code.
     */
    public void updateSlots(){
        int total;
        int attack = 0, skill = 0, defense = 0;
        int attackMax = 0, skillMax = 0, defenseMax = 0;

        total = attack + attackSkills.get(0).GuildSkillLevel;
        attack = attack + attackSkills.get(0).GuildSkillLevel;
        attackMax = attackMax + StaticTables.guildSkillInfo.getGuildSkillInfo(attackSkills.get(0).GuildSkillCode).GuildSkillMaxLevel;


        total = total + skillList.get(1).GuildSkillLevel;
        skill = skill + skillList.get(1).GuildSkillLevel;
        skillMax = skillMax + StaticTables.guildSkillInfo.getGuildSkillInfo(skillList.get(1).GuildSkillCode).GuildSkillMaxLevel;


        total = total + defenseSkills.get(0).GuildSkillLevel;
        defense = defense + defenseSkills.get(0).GuildSkillLevel;
        defenseMax = defenseMax + StaticTables.guildSkillInfo.getGuildSkillInfo(defenseSkills.get(0).GuildSkillCode).GuildSkillMaxLevel;


        // Only the first length - 1 slots get updateLock; the sixth slot is handled below through
        // upgrade once its row is at max.
        for (int i = 0; i < attackSlots.length - 1; i++){
            attackSlots[i].updateLock();
            skillSlots[i].updateLock();
            defenseSlots[i].updateLock();
        }

        // Example: a cap of 30 with row levels 5, 4 and 3 gives total 12, remainingPoints 18 and
        // the label text 18/30.
        int maxPoint = StaticTables.guildGradeLevelCost.getGuildGradeLevelCost(GuildManager.getInstance().getGradeLevel()).MaxGuildSkillPoint;
        remainingPoints = maxPoint - total;

        String pointText = remainingPoints + "/" + maxPoint;
        guildSkillPointLabel.setText(pointText);

        // A row whose level reaches its max (>=) calls upgrade on its sixth slot.
        if (attack >= attackMax){
            attackSlots[5].upgrade();
        }

        if (skill >= skillMax){
            skillSlots[5].upgrade();
        }

        if (defense >= defenseMax){
            defenseSlots[5].upgrade();
        }


    }

    /**
     * Runs updateSelection on every slot of all three rows; relies on each slot array holding
     * attackSkills.size() entries, as the section builders ensure.
     */
    public void refreshSlots(){
        for (int i = 0; i < attackSkills.size(); i++){
            attackSlots[i].updateSelection();
            skillSlots[i].updateSelection();
            defenseSlots[i].updateSelection();
        }
    }

    /**
     * Zeroes the level on each entry of the three lists up to attackSkills.size() and resets the
     * matching slot; this method itself does not call updateSlots.
     */
    public void resetSkills(){
        for (int i = 0; i < attackSkills.size(); i++){
            attackSkills.get(i).GuildSkillLevel = 0;
            attackSlots[i].reset();

            skillList.get(i).GuildSkillLevel = 0;
            skillSlots[i].reset();

            defenseSkills.get(i).GuildSkillLevel = 0;
            defenseSlots[i].reset();
        }
    }

    /**
     * Entries are appended to the current lists, which only close clears; buildContent then runs
     * once per call.
     */
    public void setSkills(ArrayList<GuildSkillDataDto> skillGroup){
        for (GuildSkillDataDto dto : skillGroup){
            if (dto.GuildSkillType == 0){
                attackSkills.add(dto);
            } else if (dto.GuildSkillType == 1){
                skillList.add(dto);
            } else if (dto.GuildSkillType == 2){
                defenseSkills.add(dto);
            }

        }

        buildContent();
    }

    /**
     * Lists and slot arrays are dropped first, the container is disposed and emptied, then the
     * stage pushed in buildWindow is destroyed by the same name and the view is unregistered from
     * GuildManager. The null check makes a repeat close skip the container step.
     */
    public void close(){
        attackSkills.clear();
        skillList.clear();
        defenseSkills.clear();
        attackSlots = null;
        skillSlots = null;
        defenseSlots = null;

        if (mainContainer != null) {
            mainContainer.dispose();
            mainContainer.removeAll();
            mainContainer = null;
        }

        StageManager.destroyStageNamed("MGuildSkillWindow");
        GuildManager.getInstance().setSkillView(null);
    }
}
