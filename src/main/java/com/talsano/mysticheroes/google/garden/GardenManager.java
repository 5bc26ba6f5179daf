/*
 * Keeps the client-side garden state in static fields: seeds keyed by serial number, the list of
 * unplanted seeds, twelve pot objects, pets keyed by code, and the harvest and pet-storage
 * counters. Server responses come in through the package-level loaders, which rebuild GardenPlant
 * or PetData objects from the DTOs, fill them from the static tables and parse two date strings;
 * all but loadSeeds also remap the phase of ready plants against server time. The public action
 * methods bounds-check a pot index and forward to GardenApi. initialize must run first because it
 * creates every collection the rest reads, and setupPots must run before anything that indexes
 * flowerPots.
 */
package com.talsano.mysticheroes.google.garden;

import com.aw.reward.Reward;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_PET_GRADE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_PET_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.network.dto.garden.GardenDeleteDto;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GardenManager {

    /**
     * Set true by initialize and cleared at the end of every sync loader. While it is true,
     * syncSeeds rebuilds the unplanted list even when the server's seed count differs from the
     * size of seedsBySn.
     */
    private static boolean firstSync;

    /**
     * Every seed the client knows, keyed by serial number. Each loader puts a fresh GardenPlant
     * for each DTO, replacing any earlier object rather than merging into it. removeDeletedSeeds
     * is the only place entries are removed.
     */
    private static HashMap<Long, GardenPlant> seedsBySn;

    public static int gardenExp;
    /**
     * Seeds with isPlanted == 0, rebuilt by syncSeeds and syncSeedsAndPet and trimmed by
     * plantSeeds. harvestPot walks it backwards through unplantedIndex.
     */
    public static ArrayList<GardenPlant> unplantedSeeds;
    /**
     * Indexed by pot index 0..potCount-1 once setupPots has run. It stays empty before that and
     * after disposePots, so the loops over potCount or slotCount throw IndexOutOfBoundsException
     * in that window.
     */
    private static ArrayList<GardenPlot> flowerPots;
    public static ArrayList<Group> flowerPotGroups;
    /**
     * The seed that harvestPot sends to the server. unplantedIndex is its position in
     * unplantedSeeds, or -1 once the list has been walked past its start.
     */
    public static GardenPlant currentSeed;
    public static int unplantedIndex;
    /**
     * Filled by collectReadyPots and sampled by pickReadyPotIndex, so it only reflects the last
     * collect call.
     */
    public static ArrayList<Integer> readyPotIndices;
    /**
     * Combined with petStorage by XOR in feedActivePet, and sent alongside the raw count.
     */
    private static int xorKey;
    /**
     * Number of usable pots. Methods that loop to slotCount (getPotAt, collectReadyPots, tickPots,
     * areAllPotsUnlocked, activatePot) see only these, while methods bounded by potCount cover all
     * twelve pots.
     */
    private static int slotCount;
    /**
     * Pets keyed by pet code. getActivePet and getOwnedPet scan it for a flag, and getPet looks a
     * pet up directly.
     */
    private static HashMap<Integer, PetData> petMap;
    private static UiContainer animContainer;
    private static int harvestCount;
    private static Random random;
    /**
     * Gold held by the active pet. It is overwritten from the server's CollectedCount for the used
     * pet, and getPetStorage clamps it to that pet's maxStorage.
     */
    private static int petStorage;

    /**
     * Every collection is replaced here, so calling it again drops all seeds, pots and pets the
     * client held. Counters and display defaults are reset at the same time.
     */
    public static void initialize() {
        seedsBySn = new HashMap<Long, GardenPlant>();
        unplantedSeeds = new ArrayList<GardenPlant>();
        flowerPots = new ArrayList<GardenPlot>();
        flowerPotGroups = new ArrayList<Group>();
        readyPotIndices = new ArrayList<Integer>();
        petMap = new HashMap<Integer, PetData>();

        loadPots();

        firstSync = true;
        random = new Random(TimeUtils2.getServerTimeMillis());

        harvestCount = 0;
        petStorage = 0;

        potWidth = 160.0F;
        alignment = PetWidget.Direction.RIGHT;
        shownPetCode = 1;

        // 정원 API 사용을 위한 기초 데이터 설정해야함.
        GardenApi.initialize();
    }

    /**
     * Sets WorldMapCanvas.flowerState to 1 if any planted seed is in phase 44 or 45, and otherwise
     * leaves the -1 written first. With requireRefresh the scan waits for a fresh garden load
     * posted to the render thread, so flowerState reads -1 until that callback has run.
     */
    public static void updateHarvestState(boolean requireRefresh) {
        WorldMapCanvas.flowerState = -1;
        if (!requireRefresh) {
            for (long seedSn : seedsBySn.keySet()) {
                if (seedsBySn.get(seedSn).isPlanted == 0) {
                    continue;
                }
                // phases 44 and 45 are set in the sync methods for ready plants whose time has passed
                switch (seedsBySn.get(seedSn).phase) {
                    case 44:
                        WorldMapCanvas.flowerState = 1;
                        return;
                    case 45:
                        WorldMapCanvas.flowerState = 1;
                        return;
                    default:
                        continue;
                }
            }
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The return statements inside the callback end only onComplete. They stop the
                    // scan at the first qualifying seed.
                    GardenApi.loadGardenInfoAndNotify(new CompletionListener() {
                        @Override
                        public void onComplete() {
                            for (long seedSn : seedsBySn.keySet()) {
                                if (seedsBySn.get(seedSn).isPlanted == 0) {
                                    continue;
                                }
                                switch (seedsBySn.get(seedSn).phase) {
                                    case 44:
                                        WorldMapCanvas.flowerState = 1;
                                        return;
                                    case 45:
                                        WorldMapCanvas.flowerState = 1;
                                        return;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * nextInt throws IllegalArgumentException when range is zero or negative. pickReadyPotIndex
     * therefore needs a non-empty readyPotIndices.
     */
    public static int randomInt(int range) {
        // The generator is seeded once from server time in initialize.
        return random.nextInt(range);
    }

    public static float randomFloat() {
        return random.nextFloat();
    }

    /**
     * isExpFull compares gardenExp against this cap.
     */
    public static final int maxGardenExp = 100;
    public static final int maxPetCount = 10;
    public static final int maxCount = 9999;

    public enum PetGrade {
        SSS, SS, S, A, B, C
    }

    public static boolean isExpFull() {
        // True at exactly 100 as well as above it. For example, gardenExp 100 gives true and 99
        // gives false.
        return gardenExp >= maxGardenExp ? true : false;
    }

    /**
     * Looks only at the first slotCount pots and returns false as soon as one of them reports
     * isEmpty. With slotCount 0 the loop never runs and the result is true.
     */
    public static boolean areAllPotsUnlocked() {
        for (int i = 0; i < slotCount; i++) {
            if (flowerPots.get(i).isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Scans all twelve pots, not just the slotCount usable ones. It counts pots that are not empty
     * and whose plant is not PHASE_WITHERED. For example, three non-empty pots with one withered
     * plant give 2.
     */
    public static int countActivePots() {
        int count = 0;
        for (int i = 0; i < potCount; i++) {
            // isEmpty is tested first, so the plant field is only dereferenced on pots that report
            // a plant.
            count += (!flowerPots.get(i).isEmpty() && flowerPots.get(i).plant.phase != PHASE_WITHERED) ? 1 : 0;
        }
        return count;
    }

    /**
     * Counts planted seeds in phase 44 or 45 across seedsBySn, the same test updateHarvestState
     * uses. Here the break leaves only the switch, so counting goes on for every seed.
     */
    public static int countReadySeeds() {
        int count = 0;
        for (long seedSn : seedsBySn.keySet()) {
            if (seedsBySn.get(seedSn).isPlanted == 0) {
                continue;
            }
            switch (seedsBySn.get(seedSn).phase) {
                case 44:
                    count++;
                    break;
                case 45:
                    count++;
                    break;
                default:
                    continue;
            }
        }
        return count;
    }

    /**
     * No bounds check, so an index outside 0..11 throws IndexOutOfBoundsException.
     */
    public static boolean isPotUnlocked(int potIdx) {
        return !flowerPots.get(potIdx).isEmpty();
    }

    /**
     * Pushes the current slotCount to every pot so that each can set its own lock. Call it after
     * setSlotCount, or the pots keep the old lock state.
     */
    public static void refreshPotSlots() {
        for (int i = 0; i < potCount; i++) {
            flowerPots.get(i).updateLock(slotCount);
        }
    }

    public static final GardenPlant getPotAt(int index) {
        // Returns null for indexes outside 0..slotCount-1 and for empty pots. For example, with
        // slotCount 4, index 5 gives null even though pot 5 exists.
        return (index < 0 || index >= slotCount) ? null : (flowerPots.get(index).isEmpty()) ? null : flowerPots.get(index).plant;
    }

    /**
     * Matches only PHASE_READY (4). The sync loaders turn ready plants whose times have passed
     * into 44 or 45, so those plants are not collected here.
     */
    public static boolean collectReadyPots() {
        boolean anyReady = false;
        readyPotIndices.clear();
        for (int i = 0; i < slotCount; i++) {
            if (flowerPots.get(i).plant != null && flowerPots.get(i).plant.phase == PHASE_READY) {
                readyPotIndices.add(i);
                anyReady = true;
            }
        }
        return anyReady;
    }

    /**
     * Call this only after collectReadyPots has returned true. An empty list makes randomInt(0)
     * throw.
     */
    public static int pickReadyPotIndex() {
        return readyPotIndices.get(randomInt(readyPotIndices.size()));
    }

    public static final int getSlotCount() {
        return slotCount;
    }

    public static void setSlotCount(int count) {
        slotCount = count;
    }

    public static final int getXorKey() {
        return xorKey;
    }

    public static void setXorKey(int key) {
        xorKey = key;
    }

    /**
     * Local phase values 0 to 6. The loaders can also set 44 and 45 on ready plants, which fall
     * outside this range.
     */
    public static final int PHASE_EMPTY = 0;
    public static final int PHASE_SEED = 1;
    public static final int PHASE_SPROUT = 2;
    public static final int PHASE_GROWING = 3;
    public static final int PHASE_READY = 4;
    public static final int PHASE_WITHERED = 5;
    public static final int PHASE_DONE = 6;
    /**
     * The number of unplanted seeds. syncSeeds, syncSeedsAndPet and plantSeeds recompute it from
     * unplantedSeeds, while loadSeeds only adds one per DTO.
     */
    public static int inventoryCount;
    private static final int potCount = 12;

    /**
     * On the first call it creates the twelve pots and lays them out. Later calls reuse the same
     * pot objects and rebuild their layout under the new parent, so pot state survives a screen
     * rebuild.
     */
    public static void setupPots(Stage stage, UiContainer parentGroup) {
        if (flowerPots.isEmpty()) {
            for (int i = 0; i < potCount; i++) {
                GardenPlot pot = new GardenPlot(stage, i);
                pot.buildLayout(parentGroup);
                pot.updateLock(slotCount);
                flowerPots.add(pot);
            }
        } else {
            for (int i = 0; i < potCount; i++) {
                flowerPots.get(i).buildLayout(parentGroup);
                flowerPots.get(i).updateLock(slotCount);
            }
        }

        // shared non-touchable layer that holds every pot's empty-pot animation
        animContainer = new UiContainer(parentGroup, "animContainer");
        animContainer.setTouchable(Touchable.disabled);
        parentGroup.addActor(animContainer);
        for (int i = 0; i < potCount; i++) {
            flowerPots.get(i).buildEmptyAnim(animContainer);
        }
    }

    /**
     * Advances timers only on active pots among the first slotCount. Pots past slotCount are never
     * ticked.
     */
    public static boolean tickPots() {
        boolean anyCollect = false;
        for (int i = 0; i < slotCount; i++) {
            if (flowerPots.get(i).active) {
                flowerPots.get(i).updateTimers();
            }
        }
        return anyCollect;
    }

    /**
     * Clearing the list lets the next setupPots build twelve new pots. Until then, every method
     * that indexes flowerPots throws.
     */
    public static void disposePots() {
        for (int i = 0; i < potCount; i++) {
            flowerPots.get(i).dispose();
        }
        flowerPots.clear();
    }

    public static void pausePots() {
        for (int i = 0; i < potCount; i++) {
            flowerPots.get(i).showCreation();
        }
    }

    public static void resumePots() {
        for (int i = 0; i < potCount; i++) {
            flowerPots.get(i).hideCreation();
        }
    }

    public static int getHarvestCount() {
        return harvestCount;
    }

    /**
     * Clamps the stored value into 0..maxStorage of the active pet and writes it back. For
     * example, 37 with a maxStorage of 30 becomes 30. With no active pet, the raw value is
     * returned unchanged.
     */
    public static int getPetStorage() {
        PetData pet = getActivePet();
        if (pet == null)
            return petStorage;
        else {
            petStorage = MathUtils.clamp(petStorage, 0, pet.maxStorage);
        }
        return petStorage;
    }

    public static void setPetStorage(int amount) {
        petStorage = amount;
    }

    public static void incrementHarvest() {
        harvestCount += 1;
    }

    public static void incrementPetStorage() {
        // Expects an active pet; getActivePet returning null raises NullPointerException here. The
        // count stops rising once it reaches maxStorage.
        if (getActivePet().maxStorage > petStorage)
            petStorage += 1;
    }

    public static void resetCounters() {
        petStorage = 0;
        harvestCount = 0;
    }

    /**
     * 0 clears the harvest count and 1 clears pet storage. Any other value changes nothing.
     */
    public static void resetCounter(int counterType) {
        if (counterType == 0) {
            harvestCount = 0;
        } else if (counterType == 1) {
            petStorage = 0;
        }
    }

    public static PetData getActivePet() {
        if (petMap != null) {
            for (Integer petCode : petMap.keySet()) {
                // Returns the first pet with isUsed == 1. HashMap iteration
                // order decides which one when several match.
                if (petMap.get(petCode).isUsed == 1) {
                    return petMap.get(petCode);
                }
            }
        }
        return null;
    }

    /**
     * When several pets have isOwner == 1, HashMap iteration order decides which one is returned.
     */
    public static PetData getOwnedPet() {
        if (petMap != null) {
            for (Integer petCode : petMap.keySet()) {
                // Matches on isOwner.
                if (petMap.get(petCode).isOwner == 1) {
                    return petMap.get(petCode);
                }
            }
        }
        return null;
    }

    public static PetData getPet(int petCode) {
        // Returns null for a code not in petMap.
        return petMap.get(petCode);
    }

    public static int shownPetCode;
    public static float potWidth;

    public static PetWidget.Direction alignment;

    public static void reset() {
    }

    /**
     * For each deleted serial that is held locally, resets every pot showing that seed and drops
     * it from seedsBySn. Serials not held locally are ignored, and a null list does nothing.
     * unplantedSeeds and inventoryCount are left as they are.
     */
    public static void removeDeletedSeeds(List<GardenDeleteDto> deleteDtoList) {
        if (deleteDtoList != null) {
            for (GardenDeleteDto dto : deleteDtoList) {
                if (seedsBySn.containsKey(dto.SeedSN)) {
                    for (int i = 0; i < flowerPots.size(); i++) {
                        if (flowerPots.get(i).plant != null && flowerPots.get(i).plant.seedSn == dto.SeedSN) {
                            flowerPots.get(i).reset();
                        }
                    }
                    seedsBySn.remove(dto.SeedSN);
                }
            }
        }
    }

    public static void setGardenExp(int exp) {
        gardenExp = exp;
    }

    /**
     * Produces one Reward per DTO with a count of 1, carrying the seed code and the fixed
     * rewardType 6 and type -1. Two DTOs with the same seed code give two separate rewards.
     */
    public static List<Reward> toRewards(List<GardenInfoDto> newSeedInfoDto) {
        List<Reward> rewards = new ArrayList<Reward>();

        for (GardenInfoDto dto : newSeedInfoDto) {
            Reward reward = new Reward();
            reward.rewardType = 6;
            reward.type = -1;
            reward.code = dto.SeedCode;
            reward.count = 1;
            rewards.add(reward);
        }
        return rewards;
    }

    // 씨앗 관련 유틸
    public static long getSeedSn(long subRequestId) {
        // Returns -100 when the key is not in seedsBySn. getSeedCode uses the same sentinel.
        if (seedsBySn.containsKey(subRequestId)) {
            return seedsBySn.get(subRequestId).seedSn;
        }
        return -100;
    }

    public static int getSeedCode(long subRequestId) {
        if (seedsBySn.containsKey(subRequestId)) {
            return seedsBySn.get(subRequestId).seedCode;
        }
        return -100;
    }

    public static void loadPots() {
        GardenApi.loadGardenInfo();
    }

    public static void unloadPots() {
        GardenApi.expandInventory();
    }

    public static void flushPots() {
        GardenApi.loadPetInfo();
    }

    /**
     * Sends currentSeed for the given pot, then moves currentSeed one place back in
     * unplantedSeeds. For example, unplantedIndex 2 moves to 1, and 0 moves to -1 with a null
     * seed. currentSeed must be non-null. This method leaves the list itself alone; plantSeeds
     * removes the seed when the server reply arrives.
     */
    public static void harvestPot(int potIdx) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.plantSeed(potIdx, currentSeed.seedSn);
        if (unplantedIndex > 0) {
            unplantedIndex -= 1;
            currentSeed = unplantedSeeds.get(unplantedIndex);
        } else {
            unplantedIndex = -1;
            currentSeed = null;
        }
    }

    public static void sprayPot(int potIdx, int sprayType) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        // Sends management action 3, with sprayType as the third argument.
        GardenApi.manageFlowerPot(potIdx, 3, sprayType);
    }

    /**
     * When nothing has been harvested, the listener runs at once and the harvest counter is
     * zeroed. Otherwise harvestCount is sent as the gold amount, and the listener is passed to
     * GardenApi.
     */
    public static void harvestAll(CompletionListener onTransactionComplete) {
        if (harvestCount <= 0) {
            if (onTransactionComplete != null)
                onTransactionComplete.onComplete();
            resetCounter(0);
        } else
            GardenApi.acquireGold(harvestCount, onTransactionComplete);
    }

    /**
     * Returns at once when pet storage is empty, even if harvestCount is positive. Otherwise it
     * sends harvestCount + petStorage; for example, 5 harvested and 12 stored send 17.
     */
    public static void collectPetStorage(CompletionListener onTransactionComplete) {
        if (petStorage <= 0) {
            if (onTransactionComplete != null)
                onTransactionComplete.onComplete();
        } else
            GardenApi.acquireGold(harvestCount + petStorage, onTransactionComplete);
    }

    public static void collectPot(int potIdx, CompletionListener potTransactionComplete) {
        // This group of pot methods bounds-checks against all twelve pots, not slotCount. An index
        // that is out of range returns without calling the listener.
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.expandFlowerPot(potIdx, potTransactionComplete);
    }

    public static void clearPot(int potIdx) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.confirmManageFinish(potIdx);
    }

    public static void fillPot(int potIdx, CompletionListener potTransactionComplete) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.pickFruit(potIdx, potTransactionComplete);
    }

    public static void waterPot(int potIdx) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.confirmPickFruitFinish(potIdx);
    }

    public static void notifyPot(int potIdx) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.emptyFlowerPot(potIdx);
    }

    /**
     * getPotAt returns null for an index at or past slotCount or for an empty pot. This method
     * therefore needs a plant in one of the usable pots, and sends that plant's consumeType3 and
     * consumeCount3.
     */
    public static void updatePot(int potIdx) {
        if (potIdx < 0 || potIdx >= potCount)
            return;
        GardenApi.manageFlowerPot(potIdx, getPotAt(potIdx).consumeType3, getPotAt(potIdx).consumeCount3);
    }

    /**
     * Bounded by slotCount, unlike the potCount checks above, so pots past the usable range are
     * refused.
     */
    public static void activatePot(int potIdx) {
        if (potIdx < 0 || potIdx >= slotCount)
            return;
        GardenApi.quickGrowth(potIdx);
    }

    public static void deactivatePot(int potIdx) {
        if (potIdx < 0 || potIdx >= slotCount)
            return;
        GardenApi.reviveFlower(potIdx);
    }

    /**
     * With no active pet, it returns without calling the listener.
     */
    public static void collectActivePet(CompletionListener onTransactionComplete) {
        PetData pet = getActivePet();
        if (pet == null)
            return;
        GardenApi.takePetMoney(pet.petCode, onTransactionComplete);
    }

    public static void feedActivePet(CompletionListener onTransactionComplete) {
        PetData pet = getActivePet();
        if (pet == null)
            return;
        // Sends petStorage both raw and XORed with the key. For example, key 6 and storage 3 give
        // 6 ^ 3 = 5.
        int xorFood = getXorKey() ^ petStorage;
        GardenApi.updatePetCollectedCount(getActivePet().petCode, petStorage, xorFood, onTransactionComplete);
    }

    // 펫 구매
    public static void requestPot(int petCode, CompletionListener onTransactionComplete) {
        GardenApi.buyPet(petCode, onTransactionComplete);
    }

    // 펫 레벨업
    public static void requestPotAction(int petCode, CompletionListener onTransactionComplete) {
        GardenApi.levelUpPet(petCode, onTransactionComplete);
    }

    // 펫 사용
    public static void confirmPot(int petCode, CompletionListener onTransactionComplete) {
        GardenApi.usePet(petCode, onTransactionComplete);
    }

    /**
     * Adds every DTO to seedsBySn and to unplantedSeeds whatever its isPlanted value, and adds one
     * to inventoryCount for each. Unlike the other loaders, it does not remap the phase of ready
     * plants. Each seed code must exist in gardenSeedInfo, or the field copy throws
     * NullPointerException.
     */
    static void loadSeeds(List<GardenInfoDto> gardenInfoDto) {
        Calendar calendar = Calendar.getInstance();
        // SimpleDateFormat parses these timestamps in the device's default time zone. The results
        // are then compared with server time in the other loaders.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                // If PlantedDate fails to parse, ProductionDate is skipped as well, and both times
                // keep their default values. The loop then carries on with the next DTO.
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            seedsBySn.put(dto.SeedSN, plant);
            unplantedSeeds.add(plant);
            inventoryCount += 1;
        }
    }

    /**
     * Rebuilds the unplanted list only on the first sync or when the server's count equals the
     * current map size. For example, with a map of 10, a reply of 10 rebuilds the list while a
     * reply of 11 leaves it and inventoryCount as they were. The map and the pot visuals are
     * updated in both cases.
     */
    public static void syncSeeds(List<GardenInfoDto> gardenInfoDto) {
        boolean updateFlag = false;
        if (gardenInfoDto.size() == seedsBySn.size() || firstSync) {
            firstSync = false;
            // recount seeds
            inventoryCount = 0;
            unplantedSeeds.clear();
            updateFlag = true;
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // a ready plant becomes 45 once its planted time has passed, else 44 once its production time has passed
            if (plant.phase == PHASE_READY) {
                // For example, with now at 1000, plantedTime 1200 and productionTime 900, the
                // plant becomes 44. A plantedTime of 900 makes it 45, whatever productionTime is.
                long now = TimeUtils2.getServerTimeMillis();
                if (plant.plantedTime - now <= 0) {
                    plant.phase = 45;
                } else {
                    long deltaTime = (plant.productionTime - TimeUtils2.getServerTimeMillis());
                    if (deltaTime <= 0) {
                        plant.phase = 44;
                    }
                }
            }

            seedsBySn.put(dto.SeedSN, plant);

            // plant.potIndex is used directly as a list index, so planted seeds must carry a pot
            // index of 0..11. Pots are skipped while setupPots has not yet run.
            if (plant.isPlanted == 1 && !flowerPots.isEmpty()) {
                flowerPots.get(plant.potIndex).showPlant(plant);
            }

            if (updateFlag) {
                if (plant.isPlanted == 0) {
                    unplantedSeeds.add(plant);
                }
                // Recomputed after each DTO, so after the loop it equals the size of the rebuilt
                // list.
                inventoryCount = unplantedSeeds.size();
            }
        }
        firstSync = false;
    }

    /**
     * Always rebuilds the unplanted list, unlike syncSeeds. It zeroes both counters before the
     * loop, then stores the single pet from gardenPetDto. A pet that is not the used one leaves
     * petStorage at 0.
     */
    static void syncSeedsAndPet(List<GardenInfoDto> gardenInfoDto, GardenPetDto gardenPetDto) {
        boolean updateFlag = true;
        if (updateFlag) {
            firstSync = false;
            inventoryCount = 0;
            unplantedSeeds.clear();
            updateFlag = true;
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        resetCounters();
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (plant.phase == PHASE_READY) {
                long now = TimeUtils2.getServerTimeMillis();
                if (plant.plantedTime - now <= 0) {
                    plant.phase = 45;
                } else {
                    long deltaTime = (plant.productionTime - TimeUtils2.getServerTimeMillis());
                    if (deltaTime <= 0) {
                        plant.phase = 44;
                    }
                }
            }

            seedsBySn.put(dto.SeedSN, plant);

            if (plant.isPlanted == 1 && !flowerPots.isEmpty()) {
                flowerPots.get(plant.potIndex).showPlant(plant);
            }

            if (updateFlag) {
                if (plant.isPlanted == 0) {
                    unplantedSeeds.add(plant);
                }
                inventoryCount = unplantedSeeds.size();
            }
        }
        firstSync = false;

        PetData pet = new PetData();
        pet.petCode = gardenPetDto.PetCode;
        pet.level = gardenPetDto.PetLevel;
        pet.price = gardenPetDto.CollectedCount;
        pet.isUsed = gardenPetDto.IsUsed;
        pet.isOwner = gardenPetDto.IsOwner;
        if (gardenPetDto.IsUsed == 1) {
            petStorage = gardenPetDto.CollectedCount;
        }
        GARDEN_PET_INFO.GardenPetInfo petData = StaticTables.gardenPetInfo.get(pet.petCode);
        // A pet code missing from gardenPetInfo is not put into petMap at all. A grade row missing
        // for its type and level throws at the switch below.
        if (petData != null) {
            pet.name = petData.PetName;
            pet.petType = petData.PetType;
            pet.icon = petData.PetInfo;

            GARDEN_PET_GRADE_INFO.GardenPetGradeInfo gradeData = StaticTables.gardenPetGradeInfo.get(petData.PetType, pet.level);
            // Grade levels 1–6 map to C..SSS. Any other level leaves grade unset, while gradeLevel still
            // receives the raw level.
            switch (gradeData.PetGradeLevel) {
                case 1:
                    pet.grade = PetGrade.C;
                    break;
                case 2:
                    pet.grade = PetGrade.B;
                    break;
                case 3:
                    pet.grade = PetGrade.A;
                    break;
                case 4:
                    pet.grade = PetGrade.S;
                    break;
                case 5:
                    pet.grade = PetGrade.SS;
                    break;
                case 6:
                    pet.grade = PetGrade.SSS;
                    break;
            }

            pet.gradeLevel = gradeData.PetGradeLevel;
            pet.maxStorage = gradeData.MaxStorage;
            pet.speed = gradeData.PetSpeed;
            petMap.put(gardenPetDto.PetCode, pet);
        }
    }

    /**
     * Stores only the first DTO whose pot index equals potIdx, and stops there. Pot visuals,
     * unplantedSeeds and inventoryCount are left alone.
     */
    static void loadPotSeed(List<GardenInfoDto> gardenInfoDto, int potIdx) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (potIdx == plant.potIndex) {
                if (plant.phase == PHASE_READY) {
                    long now = TimeUtils2.getServerTimeMillis();
                    if (plant.plantedTime - now <= 0) {
                        plant.phase = 45;
                    } else {
                        long deltaTime = (plant.productionTime - TimeUtils2.getServerTimeMillis());
                        if (deltaTime <= 0) {
                            plant.phase = 44;
                        }
                    }
                }

                seedsBySn.put(dto.SeedSN, plant);
                break;
            }
        }
    }

    /**
     * Refreshes seedsBySn only. Pots, unplantedSeeds and inventoryCount are not touched.
     */
    static void updateSeeds(List<GardenInfoDto> gardenInfoDto) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (plant.phase == PHASE_READY) {
                long now = TimeUtils2.getServerTimeMillis();
                if (plant.plantedTime - now <= 0) {
                    plant.phase = 45;
                } else {
                    long deltaTime = (plant.productionTime - TimeUtils2.getServerTimeMillis());
                    if (deltaTime <= 0) {
                        plant.phase = 44;
                    }
                }
            }

            seedsBySn.put(dto.SeedSN, plant);
        }
    }

    /**
     * Each DTO is taken as a planted seed. Its plant is shown on its pot without the
     * flowerPots.isEmpty check that the sync loaders make, so setupPots must have run first.
     */
    static void plantSeeds(List<GardenInfoDto> gardenInfoDto) {
        // Set from the unplanted list before the loop and updated when a planted seed is found in
        // the unplanted list.
        inventoryCount = unplantedSeeds.size();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (GardenInfoDto dto : gardenInfoDto) {
            GardenPlant plant = new GardenPlant();
            plant.seedSn = dto.SeedSN;
            plant.seedCode = dto.SeedCode;
            plant.isPlanted = dto.IsPlanted;
            plant.phase = dto.PlantedPhase;
            plant.sprayedCount = dto.SprayedCount;
            plant.potIndex = dto.FlowerPotIndex;

            GARDEN_SEED_INFO.GardenSeedInfo seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

            plant.seedName = seedInfo.SeedName;
            plant.consumeCount2 = seedInfo.ConsumptionCountFor2_Phase;
            plant.consumeType2 = seedInfo.ConsumptionTypeFor2_Phase;
            plant.consumeCount3 = seedInfo.ConsumptionCountFor3_Phase;
            plant.consumeType3 = seedInfo.ConsumptionTypeFor3_Phase;
            plant.supplementMode = seedInfo.SupplementMode;
            plant.suppliedCount = seedInfo.SuppliedItemCount;
            plant.suppliedCode = seedInfo.SuppliedItemCode;
            plant.suppliedType = seedInfo.SuppliedItemType;

            try {
                calendar.setTime(format.parse(dto.PlantedDate));
                plant.plantedTime = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dto.ProductionDate));
                plant.productionTime = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (plant.phase == PHASE_READY) {
                long now = TimeUtils2.getServerTimeMillis();
                if (plant.plantedTime - now <= 0) {
                    plant.phase = 45;
                } else {
                    long deltaTime = (plant.productionTime - TimeUtils2.getServerTimeMillis());
                    if (deltaTime <= 0) {
                        plant.phase = 44;
                    }
                }
            }
            seedsBySn.put(dto.SeedSN, plant);
            flowerPots.get(plant.potIndex).showPlant(plant);

            // Only the first matching entry is removed. If none matches, inventoryCount stays at
            // the count set at the start.
            for (int i = 0; i < unplantedSeeds.size(); i++) {
                if (unplantedSeeds.get(i).seedSn == dto.SeedSN) {
                    unplantedSeeds.remove(i);
                    inventoryCount = unplantedSeeds.size();
                    break;
                }
            }
        }
    }

    /**
     * Adds or replaces each pet in petMap. Unlike syncSeedsAndPet, it needs both a gardenPetInfo
     * row and a grade row for each pet, since neither lookup is null-checked.
     */
    static void loadPets(List<GardenPetDto> gardenPetDto) {
        for (GardenPetDto petInfo : gardenPetDto) {
            PetData pet = new PetData();
            pet.petCode = petInfo.PetCode;
            pet.level = petInfo.PetLevel;
            pet.price = petInfo.CollectedCount;
            pet.isUsed = petInfo.IsUsed;
            pet.isOwner = petInfo.IsOwner;

            GARDEN_PET_INFO.GardenPetInfo petData = StaticTables.gardenPetInfo.get(pet.petCode);
            GARDEN_PET_GRADE_INFO.GardenPetGradeInfo gradeData = StaticTables.gardenPetGradeInfo.get(petData.PetType, pet.level);

            pet.name = petData.PetName;
            pet.petType = petData.PetType;
            pet.icon = petData.PetInfo;
            switch (gradeData.PetGradeLevel) {
                case 1:
                    pet.grade = PetGrade.C;
                    break;
                case 2:
                    pet.grade = PetGrade.B;
                    break;
                case 3:
                    pet.grade = PetGrade.A;
                    break;
                case 4:
                    pet.grade = PetGrade.S;
                    break;
                case 5:
                    pet.grade = PetGrade.SS;
                    break;
                case 6:
                    pet.grade = PetGrade.SSS;
                    break;
            }

            pet.gradeLevel = gradeData.PetGradeLevel;
            pet.maxStorage = gradeData.MaxStorage;
            pet.speed = gradeData.PetSpeed;

            // When several pets in the list have IsUsed == 1, the last one in list order sets
            // petStorage.
            if (petInfo.IsUsed == 1) {
                petStorage = petInfo.CollectedCount;
            }

            petMap.put(petInfo.PetCode, pet);
        }
    }
}
