/*
 * Builds the contents of one row in the guild screens. Each build method adds images, number views
 * and labels for one kind of data: a guild in a list, ranking or summary, a guild member, a join
 * request, a static event definition or a live event. The constructors draw the row background and
 * a decoration bar and store the row size as ints. The build methods then place their actors from
 * that stored width and height. Nothing here removes earlier actors, so calling two build methods
 * on one row stacks both layouts. formatNumber, calcAttendanceDays and getRankTitle are shared
 * helpers for the guild and member builders.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.GUILD_EVENT_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.network.dto.guild.GuildEventInfoDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildListDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildRequestMemberDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.text.DecimalFormat;

public class GuildListRow extends UiContainer {

    /**
     * Row size, truncated to int by the constructors. Each build method divides these ints, so the
     * divisions truncate: for a 100-high row, height/3 is 33, height/3*2 is 66, height/5*3 is 60
     * and height/5*2 is 40. The character slot scaling compares height for exact equality with
     * 100, 90 and 80.
     */
    private int width, height;

    /**
     * Single-size constructor: the background and the decoration bar both take their size from
     * width and height.
     */
    public GuildListRow(UiEntity parents, String name, float depth,float width, float height) {
        super(parents, name);

        // The cast truncates, so a height of 99.6 is stored as 99 and misses the height==100 slot
        // scaling case in the member builders.
        this.width = (int) width;
        this.height = (int) height;

        // The background uses the float parameters directly, not the truncated fields, and covers
        // the whole row from 0,0.
        addActor(new SkinImage("background",stage,"Atlas_Common","style1_row2", 0f,0f, width,height));

        // The decoration bar is sized from the float height: for height 100 its y is about 11.1
        // and its height about 83.3.
        SkinImage messageBarDeco = new SkinImage("background",parents,"Atlas_Common","style1_deco_row", depth,height/9, width,height/1.2f);
        addActor(messageBarDeco);

        // After construction the bar is moved to x 70 and y height/9, so its final position is the
        // same whatever depth was passed.
        messageBarDeco.setPosition(70,height/9);
    }

    /**
     * Two-size constructor: width2/height2 size the background, while depth, depth2, width and
     * height are passed straight to the decoration bar.
     */
    public GuildListRow(UiEntity parents, String name, float depth, float depth2 ,float width, float height, float width2, float height2) {
        super(parents, name);

        // The fields take width2/height2, so later layout follows the background size rather than
        // the decoration size.
        this.width = (int) width2;
        this.height = (int) height2;

        addActor(new SkinImage("background",stage,"Atlas_Common","style1_row2", 0f,0f, width2,height2));

        // Unlike the first constructor, no setPosition follows, so the bar stays where the
        // constructor arguments put it.
        SkinImage messageBarDeco = new SkinImage("background",parents,"Atlas_Common","style1_deco_row", depth,depth2,width,height);
        addActor(messageBarDeco);
    }

    public void onGuildList(GuildListDto data) {

    }

    /**
     * Guild list row: emblem, grade badge, level digits, name, rank text and member count. Every y
     * value is derived from the stored height.
     */
    public void buildGuildRow(final GuildListDto data) {

        // 길드 등급
        SkinImage guildMarkImage = new SkinImage("guildMark",parents,"Atlas_GuildUI","emblem"+data.GuildMarkCode, 10, 7f,152f,164f);
        // The 152x164 emblem is scaled by 0.4, to about 61x66. The region name is "emblem"
        // followed by GuildMarkCode, so for example code 7 uses "emblem7".
        guildMarkImage.setScale(0.4f);
        addActor(guildMarkImage);
        // Grade region names follow the same pattern, e.g. GuildGradeLevel 3 selects "grade3" from
        // Atlas_GuildUI.
        String gradeImage = "grade"+data.GuildGradeLevel;
        SkinImage guildGradeImage = new SkinImage("guildGrade",parents,"Atlas_GuildUI",gradeImage, 15, 60f,49f,28f);

        addActor(guildGradeImage);
        // 레벨
        NumberView lv_dan = new NumberView("imgGuildLevel",parents,"Atlas_Common",21,0,96,63f,-2f,Align.center);

        addActor(lv_dan);

        // Two NumberViews share y 63: the first shows the fixed value 0 at x 96 with argument 21,
        // this one shows GuildLevel at x 126 with argument 11 and centered alignment.
        NumberView lv = new NumberView("imgGuildLevel",parents,"Atlas_Common",11,data.GuildLevel,126,63f,-2f,Align.center);
        addActor(lv);

        // With height 100 the name box sits at y 20 (33-13) and the name label at y 37, so the
        // text lands inside the 32-high box.
        SkinImage guildLevelBack = new SkinImage("guildLevelBack", parents, "Atlas_GuildUI", "nameBox", 76,height/3-13, 300f,32f);
        addActor(guildLevelBack);

        // 길드 명
        LabelActor guildName = new LabelActor(parents, "font_22", Color.WHITE, 90, height/3+4,Align.left);
        addActor(guildName);
        guildName.setText(data.GuildName);

        // 랭킹 정보
        LabelActor rankNo = new LabelActor(parents, "font_20", Color.BROWN, 522, height/3*2+5, Align.right);
        // Word 10054 is used as a format string with RankNo as its only argument, so it must hold
        // exactly one integer placeholder.
        rankNo.setText(String.format(TextStore.getWord(10054),data.RankNo));
        addActor(rankNo);

        SkinImage guildImageCnt = new SkinImage("imageCnt",parents, "Atlas_GuildUI",  "icon_member", 440, height/3-12, 16f,24f);
        addActor(guildImageCnt);
        // 길드 멤버 정보
        LabelActor guildMemberCount = new LabelActor(parents, "font_20_border", Color.WHITE, 520, height/3, Align.right);
        addActor(guildMemberCount);
        GuildManager guild = GuildManager.getInstance();
        // Member count text is the count, a slash, then GuildManager's getMaxTextLength value. A
        // count of 12 and a value of 30 give "12/30".
        guildMemberCount.setText(""+ data.GuildMemberCount  +"/"+guild.getMaxTextLength());


    }

    /**
     * Ranked guild row: the guild header like buildGuildRow, plus accumulated points and a large
     * rank number on a rank badge instead of rank text and member count.
     */
    public void buildRankedGuildRow(final GuildListDto data){

         // 길드 등급
        SkinImage guildMarkImage = new SkinImage("guildMark",parents,"Atlas_GuildUI","emblem"+data.GuildMarkCode, 10, 7f,152f,164f);
        guildMarkImage.setScale(0.4f);
        addActor(guildMarkImage);
        String gradeImage = "grade"+data.GuildGradeLevel;
        SkinImage guildGradeImage = new SkinImage("guildGrade",parents,"Atlas_GuildUI",gradeImage, 15, 60f,49f,28f);

        addActor(guildGradeImage);
        // 레벨
        NumberView lv_dan = new NumberView("imgGuildLevel",parents,"Atlas_Common",21,0,96,63f,-2f,Align.center);
        addActor(lv_dan);

        // Here the level digits are left-aligned, unlike the centered level in buildGuildRow,
        // although the x is the same.
        NumberView lv = new NumberView("imgGuildLevel",parents,"Atlas_Common",11,data.GuildLevel,126,63f,-2f,Align.left);
        addActor(lv);

        // 획득 포인트
        LabelActor point = new LabelActor(parents,"font_18",ColorUtil.rgb(93,65,61),370,height/3*2+3, Align.right);
        addActor(point);
        // Points are grouped by formatNumber and followed by word 10091. 15000 becomes "15,000 "
        // plus that word.
        point.setText(formatNumber(data.AccumulatedGuildPoint)+" "+TextStore.getWord(10091));
        // 길드명
        addActor(new SkinImage("guildLevelBack", parents, "Atlas_GuildUI", "nameBox", 77,height/3-13, 300f,32f));

        LabelActor guildName = new LabelActor(parents, "font_22", Color.WHITE, 90, height/3+3,Align.left);

        addActor(guildName);
        guildName.setText(data.GuildName);

        // The rank badge background and its caption image sit at the right edge, around x 460 to
        // 540, behind the rank digits added next.
        SkinImage rankBack = new SkinImage("rankBack", parents, "Atlas_GuildUI", "rank_back", 460-2, 10f, 80f, 70f);
        addActor(rankBack);

        SkinImage rankBack2 = new SkinImage("rankBack2", parents, "Atlas_GuildUI", "rank_text", 475, 57f, 48f,18f);
        addActor(rankBack2);


        // 랭킹 순위
        NumberView mine_rank = new NumberView("imgNumLevel",parents, "Atlas_GuildUI", 0, data.RankNo, 497,35f, -10f, Align.center);
        addActor(mine_rank);

        // 자릿수에 따라 축소하고 위치를 보정
        if((data.RankNo>=100)&&(data.RankNo<1000)){
            mine_rank.setScale(0.9f);
            mine_rank.setPosition(mine_rank.getX()+50, mine_rank.getY()+5);
        }else if((data.RankNo>=1000)&&(data.RankNo<10000)){
            mine_rank.setScale(0.8f);
            mine_rank.setPosition(mine_rank.getX()+100, mine_rank.getY()+8);
        }else if((data.RankNo>=10000)&&(data.RankNo<100000)){
            mine_rank.setScale(0.7f);
            mine_rank.setPosition(mine_rank.getX()+149, mine_rank.getY()+10);
        }

    }

    /**
     * Summary row: combines the points line of buildRankedGuildRow with the rank text and member
     * count of buildGuildRow, shifted about 10 px left.
     */
    public void buildGuildSummaryRow(final GuildListDto data){
        // 길드 등급
        SkinImage guildMarkImage = new SkinImage("guildMark",parents,"Atlas_GuildUI","emblem"+data.GuildMarkCode, 10, 7f,152f,164f);
        guildMarkImage.setScale(0.4f);
        addActor(guildMarkImage);
        String gradeImage = "grade"+data.GuildGradeLevel;
        SkinImage guildGradeImage = new SkinImage("guildGrade",parents,"Atlas_GuildUI",gradeImage, 15, 60f,49f,28f);

        addActor(guildGradeImage);
        // 레벨
        NumberView lv_dan = new NumberView("imgGuildLevel",parents,"Atlas_Common",21,0,96,63f,-2f,Align.center);
        addActor(lv_dan);

        NumberView lv = new NumberView("imgGuildLevel",parents,"Atlas_Common",11,data.GuildLevel,126,63f,-2f,Align.left);
        addActor(lv);

        // 획득 포인트
        LabelActor point = new LabelActor(parents,"font_18",ColorUtil.rgb(93,65,61),370,height/3*2+3, Align.right);
        addActor(point);
        point.setText(formatNumber(data.AccumulatedGuildPoint)+" "+TextStore.getWord(10091));
        // 길드명
        addActor(new SkinImage("guildLevelBack", parents, "Atlas_GuildUI", "nameBox", 77,height/3-13, 300f,32f));

        LabelActor guildName = new LabelActor(parents, "font_22", Color.WHITE, 90, height/3+3,Align.left);

        addActor(guildName);
        guildName.setText(data.GuildName);
        // 명예의 전당 순위
        LabelActor rankNo = new LabelActor(parents, "font_20", Color.BROWN, 510, height/3*2+3, Align.right);
        // Same word-10054 format as buildGuildRow, right-aligned at x 510 instead of 522.
        rankNo.setText(String.format( TextStore.getWord(10054),data.RankNo));
        addActor(rankNo);

        SkinImage guildImageCnt = new SkinImage("imageCnt",parents, "Atlas_GuildUI",  "icon_member", 430, height/3-12, 16f,24f);
        addActor(guildImageCnt);

        // 멤버 인원정보
        LabelActor guildMemberCount = new LabelActor(parents, "font_20_border", Color.WHITE, 510, height/3, Align.right);
        addActor(guildMemberCount);
        GuildManager guild = GuildManager.getInstance();
        // Same count/limit text as buildGuildRow, e.g. "12/30".
        guildMemberCount.setText(""+ data.GuildMemberCount  +"/"+guild.getMaxTextLength());
    }

    /**
     * Join-request row: the applicant's character slot, level and nickname, with no attendance,
     * authority or points.
     */
    public void buildRequestMemberRow(final GuildRequestMemberDataDto data){


        // The slot is built for the character code as a string, at 122x112, with this
        // three-element layer array and Touchable.disabled. It is created on getStage() rather
        // than on parents.
        int[] newCharacterLayer = new int[]{1, 1, 1};
        CharacterIconSlot statueSlot = new CharacterIconSlot(getStage(), data.CharCode+"", 122f, 112f, null, newCharacterLayer, Touchable.disabled, 999);
        statueSlot.setPosition(2, 10);
        // The slot scale is picked by exact row height: 100 gives 0.8 (about 98x90), 90 gives 0.75
        // and moves it to 1,7, and 80 gives 0.6. Any other height keeps the slot at its
        // constructed size.
        if(height==100){
            statueSlot.setScale(0.8f,0.8f);
        }else if(height==90){
            statueSlot.setPosition(1, 7);
            statueSlot.setScale(0.75f,0.75f);
        }else if(height==80){
            statueSlot.setScale(0.6f,0.6f);
        }
        addActor(statueSlot);

        // For height 100 the level box is at y 55 and its label at y 68. The label is centered at
        // x 142, which is roughly the middle of the 72-wide box starting at 106.
        SkinImage guild_rank_back = new SkinImage("levelBack", parents, "Atlas_GuildUI", "guild_rank_level_back", 106, height/5*3-5, 72f, 27f);
        addActor(guild_rank_back);
        LabelActor lvcnt = new LabelActor(parents, "font_18_border", Color.GOLD, 142, height/5*3+8, Align.center);
        lvcnt.setText("Lv. " + data.Level);
        addActor(lvcnt);

        // This name box is 270 wide, narrower than the 300-wide box used in the member rows.
        SkinImage nameBack = new SkinImage("nameBack", parents, "Atlas_GuildUI", "nameBox", 105, height/5*2-20, 270f, 32f);
        addActor(nameBack);
        LabelActor name = new LabelActor(parents, "font_22", Color.WHITE, 115, height/5*2-4, Align.left);
        name.setText(data.NickName);
        addActor(name);

    }

    /**
     * Member row: character slot, level, attendance check, time since last login, authority icon
     * or rank title, nickname and accumulated points. rank is used only for members with GuildAuth
     * 0.
     */
    public void buildMemberRow(final GuildMemberDataDto data, int rank) {
        // Slot
        int[] newCharacterLayer = new int[]{1, 1, 1};
        CharacterIconSlot statueSlot = new CharacterIconSlot(getStage(), data.CharCode+"", 122f, 112f, null, newCharacterLayer, Touchable.disabled, 999);
        statueSlot.setPosition(2, 10);
        if(height==100){
            statueSlot.setScale(0.8f,0.8f);
        }else if(height==90){
            statueSlot.setPosition(1, 7);
            statueSlot.setScale(0.75f,0.75f);
        }else if(height==80){
            statueSlot.setScale(0.6f,0.6f);
        }
        addActor(statueSlot);

        SkinImage guild_rank_back = new SkinImage("levelBack", parents, "Atlas_GuildUI", "guild_rank_level_back", 106, height/5*3-5, 72f, 27f);
        addActor(guild_rank_back);
        LabelActor lvcnt = new LabelActor(parents, "font_18_border", Color.GOLD, 142, height/5*3+8, Align.center);
        lvcnt.setText("Lv. " + data.Level);
        addActor(lvcnt);

        // The attendance mark, empty circle and check image share one line at height/5*3, just
        // right of the level box.
        SkinImage checkAttendanceImage = new SkinImage("imageAttendance", parents, "Atlas_GuildUI", "mark_attendance", 190, height/5*3-5, 37f, 27f);
        addActor(checkAttendanceImage);

        // 출석 유무에 따른 체크 표시
        SkinImage checkBox = new SkinImage("chkAttendance", parents, "Atlas_GuildUI", "chk_circle",230 , height/5*3-3, 20f, 20f );
        addActor(checkBox);

        SkinImage checkMarkGreen = new SkinImage("chkAttendanceOK", parents, "Atlas_GuildUI", "chk_check",228 , height/5*3, 26f, 25f );
        // The green check is created either way but added only when IsGuildAttendance is exactly
        // 1. Any other value leaves just the empty circle.
        if(data.IsGuildAttendance ==1) {
            addActor(checkMarkGreen);
        }
        // x is measured from the row width, so with width 700 this right-aligned label ends at
        // 600.
        LabelActor attendanceDays = new LabelActor(parents, "font_22", Color.BROWN, width-100, height/5*3+12, Align.right);

        // The first nonzero of the first three elements is shown, each with its own word: element
        // 0 with 10057, then 1 with 10056, then 2 with 10055. If all three are zero, the fallback
        // below still shows word 10055 with 0.
        int[] attendance = calcAttendanceDays(data);
        if(attendance[0]>0){
            attendanceDays.setText(String.format(TextStore.getWord(10057),attendance[0]));
        }else if(attendance[1]>0){
            attendanceDays.setText(String.format(TextStore.getWord(10056),attendance[1]));
        }else if(attendance[2]>0){
            attendanceDays.setText(String.format(TextStore.getWord(10055),attendance[2]));
        }else{
            attendanceDays.setText(String.format(TextStore.getWord(10055),0));
        }
        addActor(attendanceDays);

        SkinImage nameBack = new SkinImage("nameBack", parents, "Atlas_GuildUI", "nameBox", 105, height/5*2-20, 300f, 32f);
        addActor(nameBack);
        LabelActor title = new LabelActor(parents, "font_18", ColorUtil.rgb(131,214,3), 110, height/5*2-5, Align.left);
        addActor(title);
        LabelActor name = new LabelActor(parents, "font_22", Color.WHITE, 160 , height/5*2-4, Align.left);

        // 0 부여 멤버 , 1 길드 마스터
        switch(data.GuildAuth){
            case 0:
                title.setText(getRankTitle(rank));
                name.setText(data.NickName);
                break;
           case 1:
                SkinImage guildMasterImage= new SkinImage("guildMasterImage", parents, "Atlas_GuildUI", "guild_master", 110, height/5*2-16, 26f, 25f );
                addActor(guildMasterImage);
                name.setText(data.NickName);
                break;
           case 2:
               SkinImage guildSubMasterImage1= new SkinImage("guildSubMasterImage", parents, "Atlas_GuildUI", "guild_subMaster", 110, height/5*2-16, 26f, 25f );
               addActor(guildSubMasterImage1);
               name.setText(data.NickName);
               break;
           case 3:
               SkinImage guildSubMasterImage2= new SkinImage("guildSubMasterImage", parents, "Atlas_GuildUI", "guild_subMaster", 110, height/5*2-16, 26f, 25f );
               addActor(guildSubMasterImage2);
               name.setText(data.NickName);
               break;
       }

        addActor(name);

        // Points sit 250 px from the row width, left of the attendance label. 15000 is shown as "[
        // 15,000 p ]".
        LabelActor point = new LabelActor(parents, "font_16", ColorUtil.rgb(30,61,129) , width-250, height/5*3+12, Align.right);
        point.setText("[ " + formatNumber(data.AccumulatedGuildPoint) + " p ]");
        addActor(point);
    }

    /**
     * Adds a centered black label at x 250 and half the row height. Message 56038 is formatted
     * with SuccessCode as its one argument.
     */
    public void showMessage(int SuccessCode){
        LabelActor successLabel = new LabelActor(parents, "font_22", Color.BLACK, 250f , height/2, Align.center);
        addActor(successLabel);
        successLabel.setText(String.format(TextStore.getMessageInfo(56038),SuccessCode));
    }

    /**
     * Same layout as buildMemberRow without the attendance marks, login time and points. The level
     * box starts at 105 instead of 106, and the title sits 1 px higher.
     */
    public void buildSimpleMemberRow(final GuildMemberDataDto data, int rank) {
        // Slot
        int[] newCharacterLayer = new int[]{1, 1, 1};
        CharacterIconSlot statueSlot = new CharacterIconSlot(getStage(), data.CharCode+"", 122f, 112f, null, newCharacterLayer, Touchable.disabled, 999);
        statueSlot.setPosition(2, 10);
        if(height==100){
            statueSlot.setScale(0.8f,0.8f);
        }else if(height==90){
            statueSlot.setPosition(1, 7);
            statueSlot.setScale(0.75f,0.75f);
        }else if(height==80){
            statueSlot.setScale(0.6f,0.6f);
        }
        addActor(statueSlot);

        SkinImage guild_rank_back = new SkinImage("levelBack", parents, "Atlas_GuildUI", "guild_rank_level_back", 105, height/5*3-5, 72f, 27f);
        addActor(guild_rank_back);
        LabelActor lvcnt = new LabelActor(parents, "font_18_border", Color.GOLD, 142, height/5*3+8, Align.center);
        lvcnt.setText("Lv. " + data.Level);
        addActor(lvcnt);


        SkinImage nameBack = new SkinImage("nameBack", parents, "Atlas_GuildUI", "nameBox", 105, height/5*2-20, 300f, 32f);
        addActor(nameBack);
        LabelActor title = new LabelActor(parents, "font_18", ColorUtil.rgb(131,214,3), 110, height/5*2-4, Align.left);
        addActor(title);
        LabelActor name = new LabelActor(parents, "font_22", Color.WHITE, 160 , height/5*2-4, Align.left);

        // 0 부여 멤버 , 1 길드 마스터
        switch(data.GuildAuth){
            case 0:
                title.setText(getRankTitle(rank));
                name.setText(data.NickName);
                break;
            case 1:
                SkinImage guildMasterImage= new SkinImage("guildMasterImage", parents, "Atlas_GuildUI", "guild_master", 110, height/5*2-16, 26f, 25f );
                addActor(guildMasterImage);
                name.setText(data.NickName);
                break;
            case 2:
                SkinImage guildSubMasterImage1= new SkinImage("guildSubMasterImage", parents, "Atlas_GuildUI", "guild_subMaster", 110, height/5*2-16, 26f, 25f );
                addActor(guildSubMasterImage1);
                name.setText(data.NickName);
                break;
            case 3:
                SkinImage guildSubMasterImage2= new SkinImage("guildSubMasterImage", parents, "Atlas_GuildUI", "guild_subMaster", 110, height/5*2-16, 26f, 25f );
                addActor(guildSubMasterImage2);
                name.setText(data.NickName);
                break;
        }

        addActor(name);

    }

    /**
     * Static event definition row: event image and name, then a reward section (x 415 to 600) and
     * a price section (x 700 to 880). Each section shows an amount whose icon and color are chosen
     * by a money type code.
     */
    public void buildEventInfoRow(GUILD_EVENT_INFO.GuildEventInfo info) {

        SkinImage eventImage = new SkinImage("", parents, "Atlas_GuildUI", "event_before_open", 45f, 45f, 61f, 62f,Align.center);
        addActor(eventImage);

        addActor(new SkinImage("nameBox", parents, "Atlas_GuildUI", "nameBox", 230f,42f, 300f, 33f,Align.center));

        LabelActor guildEventName = new LabelActor(parents, "font_20", ColorUtil.rgb(255,243,113), 90f, 42f,Align.left);
        addActor(guildEventName);
        // The event name is looked up by EventCode through TextStore.getGuildEventInfo, not by a
        // word id.
        guildEventName.setText(TextStore.getGuildEventInfo( info.EventCode));

        // Reward
        addActor(new SkinImage("reward", parents, "Atlas_GuildUI", "line_price", 530f,42f,280f,50f,Align.center));

        SkinImage imageReward = new SkinImage("reward",parents,"Atlas_GuildUI","icon_reward", 415f, 42f, 21f,26f,Align.center);
        addActor(imageReward);

        LabelActor rewardText = new LabelActor(parents,"font_18",Color.WHITE,475f,40f,Align.center);
        rewardText.setText(TextStore.getWord(5453)+" :");
        addActor(rewardText);

        LabelActor rewardCount;

        // Amount - Reward
        if(info.RewardMoneyType ==0){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_dia", 560f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",Color.CYAN,600f,42f,Align.left);

        }else if(info.RewardMoneyType ==1){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_Gold",560f,40f,35f,36.4f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",Color.YELLOW,580f,42f,Align.left);
        }else if(info.RewardMoneyType ==2){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_Food",560f,40f,40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",Color.YELLOW,600f,42f,Align.left);

        }else if(info.RewardMoneyType ==3){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_heart_w48",560f,40f,40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(255,105,180),600f,42f,Align.left);

        }else if(info.RewardMoneyType ==4){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_honor",560f,40f,40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(198,110,255),600f,42f,Align.left);

        }else if(info.RewardMoneyType ==5){
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_hero",560f,40f,40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(255,165,0),600f,42f,Align.left);

        }else{
            // For a type outside 0 to 5 no new currency icon is created, and the count label
            // starts at x 560.
            rewardCount = new LabelActor(parents,"font_20",Color.WHITE,560f,42f,Align.left);

        }

        addActor(imageReward);
        // The count is shown as a plain number, without the grouping that formatNumber applies.
        rewardCount.setText(String.valueOf(info.RewardMoneyCount));
        addActor(rewardCount);

        // Price
        addActor(new SkinImage("price", parents, "Atlas_GuildUI", "line_price", 830f,42f,300f,50f,Align.center));
        imageReward = new SkinImage("price", parents, "Atlas_GuildUI", "icon_create", 700f, 42f, 21f,26f,Align.center);
        addActor(imageReward);

        rewardText = new LabelActor(parents, "font_18",Color.WHITE , 770f, 42f,Align.center);
        rewardText.setText(TextStore.getWord(5452)+" :");
        addActor(rewardText);

        // Amount -Price
        if(info.ConsumedMoneyType  ==0){
            // 다이아
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_dia", 850f, 40f, 40f,41.6f, Align.center );
            rewardCount = new LabelActor( parents,"font_20",Color.CYAN,880f, 42f,Align.left );

        }else if(info.ConsumedMoneyType ==1){
            // 골드
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_Gold", 850f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents, "font_20",Color.YELLOW,880f,42f,Align.left);
        }else if(info.ConsumedMoneyType ==2){
            // 식량
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_Food", 850f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",Color.YELLOW,880f, 42f, Align.left);

        }else if( info.ConsumedMoneyType==3){
            // 체력
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_heart_w48", 850f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(255,105,180), 880f, 42f, Align.left);

        }else if(info.ConsumedMoneyType ==4){
            // 명예
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_honor", 850f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(198,110,255), 880f, 42f, Align.left);

        }else if(info.ConsumedMoneyType ==5){
            // 영웅
            imageReward = new SkinImage("reward",parents,"Atlas_Common","icon_hero", 850f, 40f, 40f,41.6f,Align.center);
            rewardCount = new LabelActor(parents,"font_20",ColorUtil.rgb(255,165,0), 880f, 42f, Align.left);

        }else{
            rewardCount = new LabelActor(parents,"font_20",Color.WHITE,880f, 42f, Align.left);

        }

        addActor(imageReward);
        // ConsumedMoneyCount is also shown ungrouped through String.valueOf.
        rewardCount.setText(String.valueOf(info.ConsumedMoneyCount));
        addActor(rewardCount);
    }

    /**
     * Live event row: the host's nickname, then, when the static table knows the event code, its
     * reward and the clear count against the maximum.
     */
    public void buildEventDtoRow(GuildEventInfoDto guildEventInfoDto){

        addActor(new SkinImage("nameBox", parents, "Atlas_GuildUI", "nameBox", 230f,42f, 300f, 33f,Align.center));

        LabelActor hostName = new LabelActor(parents, "font_20", Color.WHITE, 90f, 42f,Align.left);
        addActor(hostName);
        hostName.setText(guildEventInfoDto.HostMemberNickName);
        // The definition comes from StaticTables by EventCode. If the lookup returns null, only
        // the name box and host nickname are drawn.
        GUILD_EVENT_INFO.GuildEventInfo info = StaticTables.guildEventInfo.getGuildEventInfo(guildEventInfoDto.EventCode);

        if(info!=null) {
            // Reward
            addActor(new SkinImage("reward", parents, "Atlas_GuildUI", "line_price", 530f, 42f, 280f, 50f, Align.center));

            SkinImage imageReward = new SkinImage("reward", parents, "Atlas_GuildUI", "icon_reward", 415f, 42f, 21f, 26f, Align.center);
            addActor(imageReward);

            LabelActor rewardText = new LabelActor(parents, "font_18", Color.WHITE, 475f, 40f, Align.center);
            rewardText.setText(TextStore.getWord(5453) + " :");
            addActor(rewardText);

            LabelActor rewardCount;

            // Amount - Reward
            if (info.RewardMoneyType == 0) {
                // The reward amount uses the same type-to-icon and color choice as
                // buildEventInfoRow, except that the fallback label here is at x 600.
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_dia", 560f, 40f, 40f, 41.6f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", Color.CYAN, 600f, 42f, Align.left);

            } else if (info.RewardMoneyType == 1) {
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_Gold", 560f, 40f, 35f, 36.4f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", Color.YELLOW, 580f, 42f, Align.left);

            }else if (info.RewardMoneyType == 2) {
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_Food", 560f, 40f, 40f, 41.6f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", Color.YELLOW, 600f, 42f, Align.left);

            } else if (info.RewardMoneyType == 3) {
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_heart_w48", 560f, 40f, 40f, 41.6f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", ColorUtil.rgb(255, 105, 180), 600f, 42f, Align.left);

            } else if (info.RewardMoneyType == 4) {
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_honor", 560f, 40f, 40f, 41.6f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", ColorUtil.rgb(198, 110, 255), 600f, 42f, Align.left);

            } else if (info.RewardMoneyType == 5) {
                imageReward = new SkinImage("reward", parents, "Atlas_Common", "icon_hero", 560f, 40f, 40f, 41.6f, Align.center);
                rewardCount = new LabelActor(parents, "font_20", ColorUtil.rgb(255, 165, 0), 600f, 42f, Align.left);

            } else {
                rewardCount = new LabelActor(parents, "font_20", Color.WHITE, 600f, 42f, Align.left);

            }

            addActor(imageReward);
            rewardCount.setText(String.valueOf(info.RewardMoneyCount));
            addActor(rewardCount);


            // Clear
            addActor(new SkinImage("clear", parents, "Atlas_GuildUI", "line_price", 830f, 42f, 300f, 50f, Align.center));
            imageReward = new SkinImage("clear", parents, "Atlas_GuildUI", "icon_clear", 700f, 42f, 21f, 26f, Align.center);
            addActor(imageReward);

            rewardText = new LabelActor(parents, "font_18", Color.WHITE, 750f, 42f, Align.center);
            rewardText.setText(TextStore.getWord(5449) + " :");
            addActor(rewardText);

            // Amount - Clear
            Color myMaxAmount;
            // The count is light green for every EventStatus except 2, which turns it red.
            if (guildEventInfoDto.EventStatus != 2) {
                myMaxAmount = ColorUtil.rgb(153, 255, 125);
            } else {
                myMaxAmount = Color.RED;
            }
            LabelActor clearCount = new LabelActor(parents, "font_20", myMaxAmount, 880f, 42f, Align.left);
            // Clears so far against the table's limit, e.g. ClearCount 3 with MaxClearCount 5
            // gives "3/5".
            clearCount.setText(guildEventInfoDto.ClearCount + "/" +info.MaxClearCount);
            addActor(clearCount);
        }
    }

    /**
     * Time since the member's last login: LoginDate is parsed by TimeUtils2 and subtracted from
     * the server clock, not the device clock. The difference in milliseconds is split by
     * splitMillisToDaysHms, whose array order buildMemberRow relies on.
     */
    public int[] calcAttendanceDays(GuildMemberDataDto data){

        long loginTime = TimeUtils2.parseDateTime(data.LoginDate);

        long currentTime = TimeUtils2.getServerTimeMillis();
        long diff = currentTime - loginTime;
        return TimeUtils2.splitMillisToDaysHms(diff);

    }

    /**
     * Groups thousands with the default locale's separator. 1234567 gives "1,234,567", and 999
     * gives "999". A new DecimalFormat is built on each call.
     */
    public String formatNumber(int number) {
        DecimalFormat formatter = new DecimalFormat("#,###");
       return formatter.format(number);
    }

    /**
     * Turns a member's rank into a title. Ranks 1, 2 and 3 get their own words 10087 to 10089.
     * Every other value, including 0 and negatives, is formatted into word 10090, so rank 7 gives
     * String.format of that word with 7.
     */
    public String getRankTitle(int code){

        int xData = code%10;
        String retTitle;
        // The switch tests the whole code, so rank 11 or 21 takes the default branch rather than
        // sharing the title of rank 1.
        switch(code){
            case 1:
                retTitle = TextStore.getWord(10087)+"";
                break;
            case 2:
                retTitle = TextStore.getWord(10088)+"";
                break;
            case 3:
                retTitle = TextStore.getWord(10089)+"";
                break;
            default:
                retTitle = String.format( TextStore.getWord(10090),code)+"";
                break;
        }

        return retTitle;
    }

}
