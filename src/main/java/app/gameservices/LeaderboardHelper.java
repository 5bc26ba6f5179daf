/*
 * Changes a player's score on a Google Play Games leaderboard in two ways. Each first loads the
 * current player's all-time public score, then decides in an asynchronous result callback what to
 * submit. addScore treats the leaderboard as a running total and submits the stored raw score plus
 * count. submitIfHigher submits only when the new value beats the stored one. The same
 * googleApiClient is captured and used again inside the callback, and neither method reports
 * whether a submission happened.
 */
package app.gameservices;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class LeaderboardHelper {
    /**
     * Adds count to the player's current all-time public score and submits the sum
     */
    public static void addScore(final GoogleApiClient googleApiClient, final String idLeaderBoard,
                                final int count) {
        // The load only starts the request, so addScore returns before anything is submitted; the
        // callback below does the submitting later.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient, idLeaderBoard,
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        handleAddScoreResult(loadPlayerScoreResult);
                    }


                    public void handleAddScoreResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        System.out.println("addLeaderBoardCount");
                        // Every branch submits something. A null result, a non-OK status or a
                        // missing score all fall back to submitting count by itself, and only an
                        // OK load with a score adds count to it.
                        if (loadPlayerScoreResult != null) {
                            System.out.println("loadPlayerScoreResult != null");
                            if (GamesStatusCodes.STATUS_OK == loadPlayerScoreResult.getStatus().getStatusCode()) {
                                System.out.println("GamesStatusCodes.STATUS_OK == loadPlayerScoreResult.getStatus().getStatusCode()");
                                if (loadPlayerScoreResult.getScore() != null) {
                                    System.out.println("loadPlayerScoreResult.getScore() != null");
                                    // A player with no entry yet gets null from getScore and takes
                                    // the else branch below.
                                    long score = loadPlayerScoreResult.getScore().getRawScore();
                                    System.out.println("score: " + score);
                                    System.out.println("count: " + count);
                                    // The sum is computed in long because count is widened. For
                                    // example, a stored 1200 plus a count of 35 submits 1235.
                                    Games.Leaderboards.submitScore(googleApiClient,
                                            idLeaderBoard, score + count);
                                } else {
                                    Games.Leaderboards.submitScore(googleApiClient,
                                            idLeaderBoard, count);
                                }
                            } else {
                                Games.Leaderboards.submitScore(googleApiClient,
                                        idLeaderBoard, count);
                            }
                        } else {
                            Games.Leaderboards.submitScore(googleApiClient,
                                    idLeaderBoard, count);
                        }

                    }
                });
    }

    /**
     * Submit the leader board score if the current score is higher the the old score
     */
    public static void submitIfHigher(final GoogleApiClient googleApiClient,
                                      final String idLeaderBoardSublevel, final int newScore) {
        // The comparison happens in the callback, so this method returns before the stored score
        // is known.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient, idLeaderBoardSublevel,
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        handleSubmitIfHigherResult(loadPlayerScoreResult);
                    }


                    public void handleSubmitIfHigherResult
                            (Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        // Unlike addScore, a null result or non-OK status submits nothing at all.
                        if ((loadPlayerScoreResult != null) &&
                                (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)) {
                            // Starts as true so that a player with no stored score gets newScore
                            // submitted as a first entry.
                            boolean submitNewScore = true;
                            if (loadPlayerScoreResult.getScore() != null) {

                                long leaderBoardScore = loadPlayerScoreResult.getScore().getRawScore();
                                // The test is strictly greater. With a stored 500, a newScore of
                                // 500 is not submitted and 501 is; newScore is widened to long for
                                // the comparison.
                                submitNewScore = (newScore > leaderBoardScore);
                            }
                            if (submitNewScore) {
                                Games.Leaderboards.submitScore(googleApiClient, idLeaderBoardSublevel, newScore);
                            }
                        }
                    }
                });
    }

}
