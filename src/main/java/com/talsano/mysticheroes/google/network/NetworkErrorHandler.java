/*
 * Turns failed server calls into user-facing dialogs and decides whether a request belongs to the
 * forced tutorial flow. Every method is static, and the only shared state is
 * forceTutorialRequests, which initForceTutorialRequests must fill before isForceTutorialRequest
 * can match a request code. Four of the six show methods first dismiss and hide
 * IndicatorManager2's indicator. The connection-error and timeout paths also hide the loading
 * screen when a stage named MLoading exists. The dialogs then open through MessageDialog3, and
 * where a callback is given it either exits the app or restarts login.
 */
package com.talsano.mysticheroes.google.network;

import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.SimpleLoginFlow;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.dto.MaintenanceDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NetworkErrorHandler {

    /**
     * Static and shared by every caller. It starts empty and is filled only by
     * initForceTutorialRequests, so until that runs the membership check never matches.
     */
    static List<String> forceTutorialRequests = new ArrayList<String>();

    /**
     * Appends the twelve RequestCode constants without clearing first, so a second call duplicates
     * every entry. Duplicates only lengthen the scan in isForceTutorialRequest and do not change
     * its answer. Call this once before any request is checked.
     */
    public static void initForceTutorialRequests() {
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_1);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_2);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_3);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_4);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_5);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_6);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_7);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_8);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_9);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_10);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_11);
        forceTutorialRequests.add(RequestCode.FORCE_TUTORIAL_REQUEST_12);
    }

    /**
     * Returns true as soon as the request's code equals a registered code. Otherwise the answer
     * comes from TutorialManager.isContinueForceTutorial(), so an unlisted request still counts
     * while that returns true. baseRequest must be non-null whenever the list is non-empty,
     * because the loop dereferences it.
     */
    public static boolean isForceTutorialRequest(BaseRequest baseRequest) {
        for (String request : forceTutorialRequests) {
            // Calling equals on the stored code means a null request code simply fails to match
            // instead of throwing.
            if(request.equals(baseRequest.getRequestDo())) {
                return true;
            }
        }
        return TutorialManager.isContinueForceTutorial();
    }

    /**
     * Picks one message for a failed response and shows it in a MessageDialog3 with no callback.
     * Status strings are compared with exact, case-sensitive equals in a fixed order, and the
     * first matching branch wins. Most statuses map to a TextStore message id, some to hard-coded
     * Korean text, and two hand off to GuildManager.
     */
    public static void showResponseError(BaseRequest baseRequest, DtoResponse dtoResponse) {
        // Defaults to the empty string so the requestDo.equals check further down cannot throw
        // when no request is passed.
        String requestDo = "";
        if(baseRequest != null)
            requestDo = baseRequest.getRequestDo();

        // Done before any branch, so even the guild early returns leave the indicator closed.
        IndicatorManager2.instance.dismiss();
        IndicatorManager2.instance.hide();
        // The default text, kept whenever no branch below replaces it, including when the response
        // or its status is null.
        String message = TextStore.getMessageInfo(100024);

        // Inside the else the status is known to be non-null, and the later fallback branches rely
        // on that.
        if(dtoResponse==null || dtoResponse.getStatus() == null) {

        } else {
            Logger.log(">> dtoResponse.statusCode");
            if(dtoResponse.getStatus().equals("USER:5005")) {
                message="수정/골드/음식이 충분하지 않습니다.";
            } else if(dtoResponse.getStatus().equals("USER:5006")) {
                message=TextStore.getMessageInfo(100026);
            } else if(dtoResponse.getStatus().equals("USER:5044")) {
                message=TextStore.getMessageInfo(58017);
            } else if(dtoResponse.getStatus().equals("USER:5045")) {
                message=TextStore.getMessageInfo(58018);
            } else if(dtoResponse.getStatus().equals("USER:6051")) {
                message=TextStore.getMessageInfo(60000);
            } else if(dtoResponse.getStatus().equals("USER:6052")) {
                message=TextStore.getMessageInfo(60001);
            } else if(dtoResponse.getStatus().equals("USER:6053")) {
                message=TextStore.getMessageInfo(60002);
            } else if(dtoResponse.getStatus().equals("USER:6054")) {
                message=TextStore.getMessageInfo(60003);
            } else if(dtoResponse.getStatus().equals("USER:6055")) {
                message=TextStore.getMessageInfo(60004);
            } else if(dtoResponse.getStatus().equals("USER:6061")) {
                message=TextStore.getMessageInfo(60005);
            } else if(dtoResponse.getStatus().equals("USER:6056")) {
                message=TextStore.getMessageInfo(60005);
            } else if(dtoResponse.getStatus().equals("USER:6057")) {
                message=TextStore.getMessageInfo(60006);
            } else if(dtoResponse.getStatus().equals("USER:6059")) {
                message=TextStore.getMessageInfo(60007);
            } else if(dtoResponse.getStatus().equals("USER:6072")) {
                message=TextStore.getMessageInfo(60008);

            } else if(dtoResponse.getStatus().equals("USER:6080")) {
                message = TextStore.getMessageInfo(56014);
            } else if(dtoResponse.getStatus().equals("USER:6081")) {
                message = TextStore.getMessageInfo(56015);
            } else if(dtoResponse.getStatus().equals("USER:6082")) {
                message = TextStore.getMessageInfo(56016);
            } else if(dtoResponse.getStatus().equals("USER:6083")) {
                message = TextStore.getMessageInfo(56017);
            } else if(dtoResponse.getStatus().equals("USER:6084")) {
                message = TextStore.getMessageInfo(56018);
            } else if(dtoResponse.getStatus().equals("USER:6085")) {
                message = TextStore.getMessageInfo(56019);
            } else if(dtoResponse.getStatus().equals("USER:6086")) {
                message = TextStore.getMessageInfo(56020);
            } else if(dtoResponse.getStatus().equals("USER:6087")) {
                // Guild codes USER:6087 and USER:6103 are shown by GuildManager with the raw
                // status. The method then returns without opening its own dialog.
                GuildManager.getInstance().showGuildMessage(dtoResponse.getStatus());
                return;
            } else if(dtoResponse.getStatus().equals("USER:6088")) {
                message = TextStore.getMessageInfo(56021);
            } else if(dtoResponse.getStatus().equals("USER:6089")) {
                message = TextStore.getMessageInfo(56022);
            } else if(dtoResponse.getStatus().equals("USER:6090")) {
                message = TextStore.getMessageInfo(56023);
            } else if(dtoResponse.getStatus().equals("USER:6091")) {
                message = TextStore.getMessageInfo(56024);
            } else if(dtoResponse.getStatus().equals("USER:6092")) {
                message = TextStore.getMessageInfo(56025);
            } else if(dtoResponse.getStatus().equals("USER:6093")) {
                message = TextStore.getMessageInfo(56026);
            } else if(dtoResponse.getStatus().equals("USER:6094")) {
                message = TextStore.getMessageInfo(56027);
            } else if(dtoResponse.getStatus().equals("USER:6095")) {
                message = TextStore.getMessageInfo(56028);
            } else if(dtoResponse.getStatus().equals("USER:6103")) {
                GuildManager.getInstance().showGuildMessage(dtoResponse.getStatus());
                return;
            } else if(dtoResponse.getStatus().equals("USER:6111")) {
                message = "자신이 개최한 길드 이벤트가 아님.";
            } else if(dtoResponse.getStatus().equals("USER:6105")) {
                message = "자신이 개최한 길드 이벤트는 참가할 수 없음.";
            } else if(dtoResponse.getStatus().equals("USER:6106")) {
                message = "길드 이벤트가 진행중인 상태가 아님.";
            } else if(dtoResponse.getStatus().equals("USER:6107")) {
                message = "이미 길드 이벤트를 클리어한 상태임.";
            } else if(dtoResponse.getStatus().equals("USER:6108")) {
                message = TextStore.getMessageInfo(56055);
            } else if(dtoResponse.getStatus().equals("USER:6109")) {
                message = "길드 이벤트 도전 정보가 미존재.";
            } else if(dtoResponse.getStatus().equals("USER:6110")) {
                message = "길드 이벤트 도전 정보 상태가 유효하지 않음.";
            } else if(dtoResponse.getStatus().equals("USER:6112")) {
                message = "최대 길드 이벤트 클리어 회수가 풀 상태.";
            } else if(dtoResponse.getStatus().equals("USER:6120")) {
                message = TextStore.getMessageInfo(56056);
            } else if(dtoResponse.getStatus().equals("USER:5045")) {
                message=TextStore.getMessageInfo(58019);
            } else if(dtoResponse.getStatus().equals("USER:5046")) {
                message=TextStore.getMessageInfo(58020);
            } else if(dtoResponse.getStatus().equals("USER:5057")) {
                message="룰렛 티켓 개수가 부족한 상태.";
            } else if(dtoResponse.getStatus().equals("USER:5050")) {
                message=TextStore.getMessageInfo(100007);
            } else if(dtoResponse.getStatus().equals("USER:5051")) {
                message="성장 완료 대기 단계가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:5052")) {
                message="아직 아이템을 수령할 수 없습니다.";
            } else if(dtoResponse.getStatus().equals("USER:5053")) {
                message="생산 혹은 생존 완료 대기 단계가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:5054")) {
                message="발화 혹은 성장 단계가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:5055")) {
                message="성장 단계가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:6096")) {
                message="화분의 위치가 유효하지 않습니다.";
            } else if(dtoResponse.getStatus().equals("USER:6097")) {
                message="화분의 크기가 최대에 도달했습니다.";
            } else if(dtoResponse.getStatus().equals("USER:6100")) {
                message="고속 성장이 가능한 단계가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:6101")) {
                message="되살리기가 가능한 상태가 아닙니다.";
            } else if(dtoResponse.getStatus().equals("USER:6117")) {
                message="이미 같은 펫을 보유했습니다.";
            } else if(dtoResponse.getStatus().equals("USER:6118")) {
                message="가진 펫이 없습니다.";
            } else if(dtoResponse.getStatus().equals("USER:6119")) {
                message="사용중인 펫이 없습니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1016")) {
                message = TextStore.getMessageInfo(41013);
            } else if(dtoResponse.getStatus().equals("SYSTEM:1082")) {
                message = "해당 씨앗 상품을 찾을 수 없습니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1083")) {
                message = "해당 씨앗 정보는 존재하지 않습니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1084")) {
                message = "해당 화분이 존재하지 않습니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1087")) {
                message = "해당 화분이 이미 존재합니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1088")) {
                message = "화분의 정보를 찾을 수 없습니다.";
            } else if(dtoResponse.getStatus().equals("SYSTEM:1089")) {
                message = TextStore.getMessageInfo(100046);
              /*
                정원 관련
                 */
            } else if(dtoResponse.getStatus().equals("SYSTEM:2016")) {
                message = TextStore.getMessageInfo(56013);
            } else if(dtoResponse.getStatus().equals("SYSTEM:2023")) {
                message = "해당 화원 펫 정보가 존재하지 않습니다.";
            } else if(dtoResponse.getStatus().equals("USER:6121")) {
                message = TextStore.getMessageInfo(58026);
            } else if(dtoResponse.getStatus().equals("USER:6122")) {
                message = TextStore.getMessageInfo(58030);
            } else if(dtoResponse.getStatus().equals("USER:6123")) {
                message = TextStore.getMessageInfo(58032);
            } else if(dtoResponse.getStatus().equals("USER:6124")) {
                message = TextStore.getMessageInfo(58027);
            } else if(dtoResponse.getStatus().equals("USER:6125")) {
                message = TextStore.getMessageInfo(58031);
            } else if(dtoResponse.getStatus().equals("USER:6126")) {
                message = TextStore.getMessageInfo(60014);
            } else if(dtoResponse.getStatus().equals("USER:6128")) {
                message = TextStore.getMessageInfo(58032);
            } else if(dtoResponse.getStatus().equals("USER:6129")) {
                message = TextStore.getMessageInfo(58032);
            } else if(dtoResponse.getStatus().equals("USER:6033")) {
                message = "출석 보상이 이미 지급된 상태임.";
            } else if(requestDo.equals(RequestCode.CUSTOM_NOT_FOUND_REQUEST)) {
                if(dtoResponse.getStatus().equals("SYSTEM:1003")) {
                    message = TextStore.getMessageInfo(58033);
                }
            } else if(dtoResponse.getStatus().equals("USER:6058")) {
                message = "친구가 아닌 사용자임.";
            } else if(dtoResponse.getResultMessage() != null) {
                if(dtoResponse.getResultMessage().length() > 0) {
                    message = dtoResponse.getStatus() + "\n" + dtoResponse.getResultMessage();
                }
            } else if (dtoResponse.getStatus() != null) {
                if(dtoResponse.getStatus().length() > 0) {
                    message = TextStore.getMessageInfo(100024) + " " + dtoResponse.getStatus();
                }
            } else {
                message = TextStore.getMessageInfo(100024) + " " + dtoResponse.getStatus();
            }
        }

        // The 520 and 257 arguments match those passed by showMaintenance, showRetryDialog and
        // showExitDialog.
        new MessageDialog3().show(
                message,
                null,
                520,
                257
        );
    }

    /**
     * Clears the loading screen and the indicator, then shows generic message 100024 through the
     * one-argument dialog overload, so no callback is attached.
     */
    public static void showConnectionError() {
        // The loading screen is hidden only when a stage named MLoading exists, so this path works
        // whether or not loading was in progress.
        if(StageManager.findStageByName("MLoading") != null) {
            LoadingScreen.instance.hide();
        }
        IndicatorManager2.instance.dismiss();
        IndicatorManager2.instance.hide();
        new MessageDialog3().show(
                TextStore.getMessageInfo(100024)
        );

    }

    /**
     * Same cleanup as showConnectionError, but it shows a fixed Korean timeout message instead of
     * a TextStore lookup.
     */
    public static void showHostConnectTimeout() {
        if(StageManager.findStageByName("MLoading") != null) {
            LoadingScreen.instance.hide();
        }
        IndicatorManager2.instance.dismiss();
        IndicatorManager2.instance.hide();
        new MessageDialog3().show("호스트 접속 시간을 초과했습니다.");
    }

    /**
     * Shows the maintenance window and quits the app through Gdx.app.exit when the dialog's
     * callback runs. dto must be non-null. This method leaves the indicator and the loading screen
     * untouched.
     */
    public static void showMaintenance(MaintenanceDataDto dto) {
        ActionCallback callback = new ActionCallback() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        };
        String heading = TextStore.getIntro(111);
        // String.format fills intro template 117 with the start time, then the end time. The
        // template must hold at least two format specifiers or formatting throws, while any extra
        // arguments are ignored. The result goes on a line below heading 111.
        String period = String.format(TextStore.getIntro(117), dto.MaintenanceStartTime, dto.MaintenanceEndTime);
        new MessageDialog3().show(
                heading + "\n" + period,
                callback,
                520,
                257
        );

    }

    /**
     * Resets the tutorial-skipped flag before anything else, then clears the indicator and offers
     * message 100027. The loading screen is hidden only later, inside the callback, right before a
     * fresh SimpleLoginFlow starts login.
     */
    public static void showRetryDialog() {
        GameConfig.isTutorialSkipped = false;

        IndicatorManager2.instance.dismiss();
        IndicatorManager2.instance.hide();
        ActionCallback okCallback = new ActionCallback() {
            @Override
            public void run() {
                // Same MLoading guard as the error paths, so the loading screen is closed before
                // login restarts.
                if(StageManager.findStageByName("MLoading") != null) {
                    LoadingScreen.instance.hide();
                }
                new SimpleLoginFlow().startLogin();
            }
        };
        new MessageDialog3().show(
                TextStore.getMessageInfo(100027),
                okCallback,
                520,
                257
        );

    }


    /**
     * Shows message 100028 and exits the app when the callback runs. No indicator cleanup happens
     * here.
     */
    public static void showExitDialog() {
        ActionCallback okCallback = new ActionCallback() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        };
        new MessageDialog3().show(
                TextStore.getMessageInfo(100028),
                okCallback,
                520,
                257
        );
    }

}
