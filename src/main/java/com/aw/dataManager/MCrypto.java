/*
 * Builds encrypted copies of game data files. Text is read from local storage, AES-CBC encrypted
 * with the class key and a zero IV, turned into a string by the platform's hashBytes, and written
 * back under a new path. decrypt runs the reverse, passing the text through the platform's
 * decodeBytes before deciphering, so both sides need the same key and platform codec. The
 * directory walkers recurse through folders and hand each file to an encryptFile variant. Stage
 * data is re-serialized first, with its text cleared and quest stages given a mission set by
 * storyMissionSet; makeTables and makeBattleData run these exports over fixed paths.
 */
package com.aw.dataManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.ScheduleExporter;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaSelectTarget;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MCrypto {
    
    /**
     * Used by the one-argument encrypt and decrypt and by decryptFile; its UTF-8 bytes must number
     * 16, 24 or 32 for AES, else cipher.init throws and the caller prints the trace and returns
     * null.
     */
    static String key="CHANGE_ME_KEY_16";
    
    /**
     * The plain text becomes bytes in the platform default charset, and decrypt rebuilds the
     * string the same way, so both ends must run with the same charset; any failure, such as a bad
     * key, prints the trace and returns null.
     */
    public static String encrypt(String value) {
        try {
            Cipher cipher=Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec=new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // all-zero IV of one block
            byte[] iv=new byte[cipher.getBlockSize()];
            IvParameterSpec ivParamSpec=new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParamSpec);
            byte[] byte_=cipher.doFinal(value.getBytes());
            return MainGame.getInstance().getPlatform().hashBytes(byte_);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Reads through FileUtils.resolveFile rather than the Gdx.files.local helper the writers use;
     * the text must be what encrypt produced with the class key, otherwise null comes back.
     */
    public static String decryptFile(String path) {
        String str=FileUtils.resolveFile(path).readString();
        return decrypt(key, str);
    }
    
    public static String decrypt(String str) {
        return decrypt(key, str);
    }
    
    /**
     * The text's bytes go through the platform's decodeBytes, then AES-CBC with the same zero IV;
     * a wrong key or altered text typically makes doFinal fail its padding check, which is caught
     * and yields null.
     */
    public static String decrypt(String key, String value) {
        try {
            Cipher cipher=Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec=new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            byte[] iv=new byte[cipher.getBlockSize()];
            IvParameterSpec ivParamSpec=new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParamSpec);
            byte[] original=cipher.doFinal(MainGame.getInstance().getPlatform().decodeBytes(value.getBytes()));
            return new String(original);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return null;
        
    }
    
    /**
     * dir must end with a slash because names are appended directly: walking "a/" writes a/x.json
     * to encrypted/a/x.json and recurses into a/b/ for a subfolder b.
     */
    public static void encryptDirectoryFiles(String dir) {
        FileHandle []files= Gdx.files.local(dir).list();
        for(FileHandle file:files) {
            if(file.isDirectory()) {
                encryptDirectoryFiles(dir+file.name()+"/");
            } else {
                encryptFile(dir+file.name());
            }
        }
    }
    
    /**
     * Writes each encrypted file beside its source inside a prefix subfolder, so
     * Resource/chtData/x.json with prefix rChtData becomes Resource/chtData/rChtData/x.json; in
     * subfolders the prefix folder is nested inside that subfolder.
     */
    public static void encryptDirectoryFiles(String dirname, String prefix) {
        FileHandle []files= Gdx.files.local(dirname).list();
        for(FileHandle file:files)
        {
            if(file.isDirectory()){
                encryptDirectoryFiles(dirname+"/"+file.name(), prefix);
            }else{
                encryptFile(dirname, file.name(),prefix);
            }
        }
    }

    /**
     * Same walk as the two-argument version, but it logs every directory and file and hands files
     * to encryptFile_2, which chooses its own output path.
     */
    public static void encryptDirectoryFiles_stageData(String dirname, String prefix) {
        FileHandle[] files = Gdx.files.local(dirname).list();
        for (FileHandle file : files) {
            if (file.isDirectory()) {
                System.out.println(" >> [ directory ] :" + file.name());
                encryptDirectoryFiles_stageData(dirname + "/" + file.name(), prefix);
            } else {
                String file_name = file.name();
                System.out.println("   >>>> file:" + file_name);
                encryptFile_2(dirname, file_name, prefix);
            }
        }
    }

    public static void encryptFile(String path) {
        String code = getStringFromFile(path);
        String enc = encrypt(code);
        saveFileFromString("encrypted/"+path, enc);
    }
    
    public static void encryptFile(String dirname, String filename, String prefix) {
        String code = getStringFromFile(dirname+"/"+filename);
        String enc = encrypt(code);
        saveFileFromString(dirname+"/"+prefix+"/"+filename, enc);
    }

    // re-serializes stage data with its text cleared, then writes it encrypted under Resource/rStage
    public static void encryptFile_2(String dirname, String filename, String prefix) {
        String code = getStringFromFile(dirname + "/" + filename);
        try {
            Json json = new Json();

            // Only the endlessTower folder itself matches, not its subfolders; there, names
            // containing "stage" are BattleStage data for libGDX Json, and the rest are
            // round-tripped through Gson as ResArenaSelectTarget, which drops fields that class
            // does not declare.
            if (dirname.equals("Resource/stage/endlessTower")) {
                if (filename.contains("stage")) {
                    BattleStage stage = json.fromJson(BattleStage.class, code);
                    stage.text = new String[] {};
                    code = json.toJson(stage);

                } else {
                    Gson gson = new Gson();
                    ResArenaSelectTarget resArenaSelectTarget = gson.fromJson(code, ResArenaSelectTarget.class);
                    code = gson.toJson(resArenaSelectTarget);
                }
            } else {
                BattleStage battleStage = json.fromJson(BattleStage.class, code);
                if (battleStage != null) {
                    battleStage.text = new String[] {};
                    // The quest subfolder name is the difficulty, so Resource/stage/quest/hard
                    // gives "hard"; any other or deeper name makes storyMissionSet return null.
                    if (dirname.startsWith("Resource/stage/quest/")) {
                        battleStage.missionSet = storyMissionSet(dirname.substring("Resource/stage/quest/".length()), battleStage.id);
                    }
                }
                code = json.toJson(battleStage);
            }
        } catch (SerializationException se) {
            System.out.println("json error: file name: " + filename + " directoryName: " + dirname);
        }
        String enc = encrypt(code);
        // The output mirrors the source tree, so Resource/stage/quest/normal/s1.json goes to
        // Resource/rStage/quest/normal/s1.json.
        saveFileFromString((dirname + "/" + filename).replace("Resource/stage", "Resource/rStage"), enc);
    }
    
    // A story stage's missions (StageMissionManager.loadStages lists them): ten rows of StageTable.stageTable in the
    // order of their level (column 2), of the rows whose text row (column 11 / 1000) is their own; the 320 stages of the
    // four tabs (Normal 1-1 .. Nightmare 8-10) take ten of them in a row, Normal 1-1 the lowest, Nightmare 8-10 the
    // highest, the stages between evenly spread. Other stages (the tutorial's) keep none.
    static int[] storyMissionSet(String difficulty, int stageNo) {
        int tab = Arrays.asList("normal", "hard", "hell", "nightmare").indexOf(difficulty);
        // Each difficulty has 8 cities of 20 stage numbers, and only the first 10 of each city
        // count: stageNo 25 gives city 1, k 4, while stageNo 31 gives k 10 and so null.
        int city = (stageNo - 1) / 20, k = (stageNo - 1) % 20;
        if (tab < 0 || city >= 8 || k >= 10) {
            return null;
        }
        ArrayList<int[]> rows = new ArrayList<int[]>();
        for (int[] row : StageTable.stageTable) {
            if (row[11] / 1000 == row[0]) {
                rows.add(row);
            }
        }
        // List.sort is stable, so rows with equal level keep their table order.
        rows.sort(Comparator.comparingInt(row -> row[2]));
        int[] set = new int[10];
        // Position p = 80*tab + 10*city + k runs from 0 to 319 and is scaled onto start indexes 0
        // to size-10, so the window never overruns. With 110 rows, hard stage 25 gives p 94 and
        // first 9400/319 = 29 (rows 29 to 38), and nightmare 8-10 gives first 100. Fewer than ten
        // rows sends get out of range and it throws.
        int first = (80 * tab + 10 * city + k) * (rows.size() - set.length) / (4 * 80 - 1);
        for (int i = 0; i < set.length; i++) {
            set[i] = rows.get(first + i)[0];
        }
        return set;
    }

    public static String getStringFromFile(String path) {
        return Gdx.files.local(path).readString();
    }
    
    /**
     * The false flag overwrites any existing file, and libGDX creates missing parent folders,
     * which lets writes into new prefix folders succeed.
     */
    public static void saveFileFromString(String path, String value) {
        FileHandle handle=Gdx.files.local(path);
        handle.writeString(value, false);
    }

    public static void aaaaa() {
    }


    /**
     * Each table lands in Resource/data/rData/tables/<name>, with the prefix acting as a relative
     * subpath.
     */
    public static void makeTables() {
        encryptFile("Resource/data", "CR_Gem_Info.json", "rData/tables");
        encryptFile("Resource/data", "CR_SkillCard_Info.json", "rData/tables");
        encryptFile("Resource/data", "UT_V2_STATIC_ITEM_SET.json", "rData/tables");
        encryptFile("Resource/data", "UT_V2_STATIC_EQUIPMENT_ITEM_INFO.json", "rData/tables");
        encryptFile("Resource/data", "MasteryTable.json", "rData/tables");
        encryptFile("Resource/data", "UT_V2_STATIC_GUILD_SKILL_INFO.json", "rData/tables");
    }

    public static void makeEnScheduler() {
        ScheduleExporter.getInstance().exportAllAiActions();
    }

    /**
     * Character data comes first, then stage data, which reads StageTable.stageTable for quest
     * mission sets, then the ScheduleExporter exports.
     */
    public static void makeBattleData() {
        encryptDirectoryFiles("Resource/chtData","rChtData");
        encryptDirectoryFiles_stageData("Resource/stage","rStage");
        ScheduleExporter.getInstance().exportChtSkill();
        ScheduleExporter.getInstance().exportAllCombos();

    }
}
