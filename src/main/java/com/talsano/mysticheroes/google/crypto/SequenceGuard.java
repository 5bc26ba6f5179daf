/*
 * Keeps two step counters in memory only in scrambled form and checks each step a caller reports
 * against them, so a counter changed outside these methods stops matching. generateKeys picks two
 * rows of mixTable that key a reversible byte mix and byte reorder; it must run before any check,
 * and it resets both counters. checkFirst and checkSequence each start their counter when given
 * (-1, -1); on every later call they compare the given step with the unscrambled expected value
 * and then store step plus increment. A mismatch returns false and raises one alert at a time: an
 * indicator, a network request, then a message dialog that may exit the app.
 */
package com.talsano.mysticheroes.google.crypto;

import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.DefaultDtoRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.ui3.ActionCallback;

import java.util.Random;

public class SequenceGuard {

    private static final int blockSize = 8;
    /**
     * Forty rows of four values. The two rows chosen by keyIndices supply the per-byte addends,
     * the XOR masks and the byte order used by scramble and unscramble.
     */
    private static final int[][] mixTable = {
            {44, 171, 187, 64},
            {125, 10, 235, 137},
            {156, 154, 144, 218},
            {193, 70, 41, 158},
            {96, 17, 237, 238},
            {172, 80, 219, 176},
            {247, 150, 236, 49},
            {113, 142, 170, 209},
            {59, 32, 189, 114},
            {37, 127, 8, 130},
            {19, 40, 33, 81},
            {220, 78, 59, 16},
            {55, 161, 232, 168},
            {102, 142, 97, 182},
            {85, 86, 50, 82},
            {88, 128, 76, 16},
            {72, 10, 151, 19},
            {245, 244, 104, 203},
            {36, 172, 48, 129},
            {160, 236, 181, 191},
            {6, 160, 133, 241},
            {52, 144, 221, 9},
            {124, 211, 29, 101},
            {76, 45, 200, 24},
            {169, 183, 26, 12},
            {181, 222, 135, 41},
            {138, 151, 199, 212},
            {247, 24, 80, 93},
            {203, 22, 5, 197},
            {170, 136, 206, 127},
            {48, 241, 132, 249},
            {131, 238, 196, 20},
            {205, 171, 193, 68},
            {13, 108, 196, 14},
            {93, 166, 203, 35},
            {59, 173, 219, 41},
            {203, 218, 111, 203},
            {109, 44, 34, 226},
            {95, 72, 5, 109},
            {29, 2, 250, 38}
    };
    // rows of mixTable used by the scrambling
    public static int keyIndices[] = {
            -1,
            -1
    };

    // expected step values, kept only in scrambled form
    private static int sequenceCounters[] = {
            -1,
            -1
    };

    /**
     * True while an alert is pending, which blocks further alerts until the response callback
     * clears it.
     */
    private static boolean alerted = false;

    public static void generateKeys(){

        // The keys are about to change, so values scrambled under the old keys could no longer be
        // read back; -1 marks both counters as unset.
        sequenceCounters[0] = -1;
        sequenceCounters[1] = -1;

        Random r = new Random();
        // nextInt(40) matches the 40 rows. Until this runs, keyIndices hold -1, and any scramble
        // or unscramble would throw ArrayIndexOutOfBoundsException.
        keyIndices[0] = r.nextInt(40);
        // Draws again until the second row differs from the first.
        while (true) {
            int key2 = r.nextInt(40);
            if (key2 != keyIndices[0]) {
                keyIndices[1] = key2;
                break;
            }
        }
    }
    public static boolean checkFirstNext(){
        return checkFirst(-1, -1);
    }
    /**
     * The pair (-1, -1) starts counter 0 at step 0, and any other pair is a check. Example: after
     * a start, checkFirst(0, 3) matches and makes 3 the expected step. A following checkFirst(2,
     * 1) does not match, so it reports tampering, returns false and leaves 3 expected.
     */
    public static boolean checkFirst(int inputStep, int increment){

        boolean result;
        if(increment == -1){

            if(inputStep == -1){
                sequenceCounters[0] = scramble(0);
                result = true;
            }else{

                if(inputStep == unscramble(sequenceCounters[0])){
                    sequenceCounters[0] = scramble(inputStep + increment);
                    result = true;
                }else{
                    reportTampering();
                    result = false;
                }
            }

        }else{

            if(inputStep == unscramble(sequenceCounters[0])){
                sequenceCounters[0] = scramble(inputStep + increment);
                result = true;
            }else{
                reportTampering();
                result = false;
            }
        }
        return result;
    }

    public static boolean checkSecondNext(){
        return checkSecond(-1, -1);
    }

    public static boolean checkSecond(int inputStep, int increment){
        return checkSequence(0, inputStep, increment);
    }

    /**
     * Follows the same rules as checkFirst but on counter 1, and a start stores idx rather than 0;
     * checkSecond always passes idx 0.
     */
    public static boolean checkSequence(int idx, int inputStep, int increment){

        boolean result;
        if(increment == -1){

            if(inputStep == -1){
                sequenceCounters[1] = scramble(idx);
                result = true;
            }else{

                if(inputStep == unscramble(sequenceCounters[1])){
                    sequenceCounters[1] = scramble(inputStep + increment);
                    result = true;
                }else{
                    reportTampering();
                    result = false;
                }
            }

        }else{

            if(inputStep == unscramble(sequenceCounters[1])){
                sequenceCounters[1] = scramble(inputStep + increment);
                result = true;
            }else{
                reportTampering();
                result = false;
            }
        }
        return result;
    }

    /**
     * While alerted is true, further calls do nothing.
     */
    private static void reportTampering(){

        if (!alerted) {
            alerted = true;

            IndicatorManager2.instance.show();

            DefaultDtoRequest hrDtoRequest = new DefaultDtoRequest();
            hrDtoRequest.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse result) {

                    // The flag is cleared only when no "MDialog" stage is on top. Otherwise the
                    // indicator stays shown and alerted stays true, so later mismatches raise no
                    // new alert.
                    if(!StageManager.isTopStage("MDialog")){
                        SequenceGuard.showMessage("해킹이 의심됨");
                        IndicatorManager2.instance.hide();
                        alerted = false;
                    }
                }
            });
            NetworkQueue.enqueue(hrDtoRequest);
        }
    }
    private static void showMessage(String msg) {

        MessageDialog3 messageDialog = new MessageDialog3();
        messageDialog.show(msg, new ActionCallback() {
            @Override
            public void run() {

                // When the dialog's action runs, the app exits unless GameConfig.isPushEnabled is
                // set.
                if(!GameConfig.isPushEnabled){
                    Gdx.app.exit();
                }
            }
        }, 520, 257);
    }


    /**
     * Maps an int reversibly under the current keys. unscramble(scramble(x)) returns x for every
     * int, because each byte step is undone in reverse order and the byte order is rebuilt the
     * same way.
     */
    private static int scramble(int input) {

        final int BLOCK_COUNT = 4;

        // Splits the value into big-endian bytes, most significant first.
        byte[] arr = new byte[]{
                (byte) (input >> 24),
                (byte) (input >> 16),
                (byte) (input >> 8),
                (byte) (input)
        };

        for (int i = 0; i < BLOCK_COUNT; ++i) {
            // Compound assignment on a byte narrows the result, so the additions wrap modulo 256
            // and unscramble can subtract them back.
            arr[i] += mixTable[keyIndices[1]][i];
            arr[i] ^= mixTable[keyIndices[0]][i];
            arr[i] += mixTable[keyIndices[0]][i];
            arr[i] ^= mixTable[keyIndices[1]][i];
        }

        int[] firstTables = new int[BLOCK_COUNT];
        // Each position's sort key is the larger of the two rows' values at that position.
        for (int j = 0; j < BLOCK_COUNT; ++j) {
            if (mixTable[keyIndices[0]][j] > mixTable[keyIndices[1]][j]) {
                firstTables[j] = mixTable[keyIndices[0]][j];
            } else {
                firstTables[j] = mixTable[keyIndices[1]][j];
            }
        }

        // byte order: positions sorted by descending key value
        int[] sortIndices = new int[BLOCK_COUNT];
        // Sorts by repeated maximum. A used key is set to 0 so it is skipped, and <= sends ties to
        // the later position. Example: rows {44,171,187,64} and {125,10,235,137} give keys
        // {125,171,235,137} and the order {2,1,3,0}.
        for (int i = 0; i < BLOCK_COUNT; i++) {
            int max = 0;
            int idx = 0;
            for (int j = 0; j < BLOCK_COUNT; j++) {
                if (max <= firstTables[j]) {
                    max = firstTables[j];
                    idx = j;
                }
            }
            sortIndices[i] = idx;
            firstTables[idx] = 0;
        }

        // Output byte p is mixed byte sortIndices[p]. Masking with 0xFF stops sign extension from
        // filling the higher bits.
        int output = (arr[sortIndices[0]] & 0xFF) << 24
                        | (arr[sortIndices[1]] & 0xFF) << 16
                        | (arr[sortIndices[2]] & 0xFF) << 8
                        | (arr[sortIndices[3]] & 0xFF);

        return output;
    }

    /**
     * Decodes input, adds modifier, and scrambles the sum with the same steps as scramble, so the
     * result decodes to the old value plus modifier.
     */
    private static int scrambleWithOffset(int input, int modifier) {

        int unscramble = unscramble(input);

        input = unscramble + modifier;
        
        final int BLOCK_COUNT = 4;

        byte[] arr = new byte[]{
                (byte) (input >> 24),
                (byte) (input >> 16),
                (byte) (input >> 8),
                (byte) (input)
        };

        for (int i = 0; i < BLOCK_COUNT; ++i) {
            arr[i] += mixTable[keyIndices[1]][i];
            arr[i] ^= mixTable[keyIndices[0]][i];
            arr[i] += mixTable[keyIndices[0]][i];
            arr[i] ^= mixTable[keyIndices[1]][i];
        }

        int[] firstTables = new int[BLOCK_COUNT];
        for (int j = 0; j < BLOCK_COUNT; ++j) {
            if (mixTable[keyIndices[0]][j] > mixTable[keyIndices[1]][j]) {
                firstTables[j] = mixTable[keyIndices[0]][j];
            } else {
                firstTables[j] = mixTable[keyIndices[1]][j];
            }
        }

        int[] sortIndices = new int[BLOCK_COUNT];
        for (int i = 0; i < BLOCK_COUNT; i++) {
            int max = 0;
            int idx = 0;
            for (int j = 0; j < BLOCK_COUNT; j++) {
                if (max <= firstTables[j]) {
                    max = firstTables[j];
                    idx = j;
                }
            }
            sortIndices[i] = idx;
            firstTables[idx] = 0;
        }

        int output = (arr[sortIndices[0]] & 0xFF) << 24
                | (arr[sortIndices[1]] & 0xFF) << 16
                | (arr[sortIndices[2]] & 0xFF) << 8
                | (arr[sortIndices[3]] & 0xFF);

        return output;

    }

    /**
     * Must run with the same keyIndices as the matching scramble. After generateKeys, values
     * scrambled earlier decode to different numbers.
     */
    private static int unscramble(int input) {

        final int BLOCK_COUNT = 4;

        int[] firstTables = new int[BLOCK_COUNT];
        for (int j = 0; j < BLOCK_COUNT; ++j) {
            if (mixTable[keyIndices[0]][j] > mixTable[keyIndices[1]][j]) {
                firstTables[j] = mixTable[keyIndices[0]][j];
            } else {
                firstTables[j] = mixTable[keyIndices[1]][j];
            }
        }

        int[] sortIndices = new int[BLOCK_COUNT];
        for (int i = 0; i < BLOCK_COUNT; i++) {
            int max = 0;
            int idx = 0;
            for (int j = 0; j < BLOCK_COUNT; j++) {
                if (max <= firstTables[j]) {
                    max = firstTables[j];
                    idx = j;
                }
            }
            sortIndices[i] = idx;
            firstTables[idx] = 0;
        }

        byte arr[] = new byte[4];

        // Puts each input byte back at the position scramble took it from.
        arr[sortIndices[0]] = (byte) (input >> 24);
        arr[sortIndices[1]] = (byte) (input >> 16);
        arr[sortIndices[2]] = (byte) (input >> 8);
        arr[sortIndices[3]] = (byte) (input);

        // reverses the mixing steps of scramble
        for (int i = 0; i < BLOCK_COUNT; ++i) {
            arr[i] ^= mixTable[keyIndices[1]][i];
            arr[i] -= mixTable[keyIndices[0]][i];
            arr[i] ^= mixTable[keyIndices[0]][i];
            arr[i] -= mixTable[keyIndices[1]][i];
        }

        // Reassembles the bytes in big-endian order, with 0xFF masks so negative bytes do not
        // spread into the higher bits.
        int output = (arr[0] & 0xFF) << 24
                        | (arr[1] & 0xFF) << 16
                        | (arr[2] & 0xFF) << 8
                        | (arr[3] & 0xFF);

        return output;
    }

}
