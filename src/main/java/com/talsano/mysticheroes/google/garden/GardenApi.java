/*
 * Sends garden, pet and inventory requests to the server through NetworkQueue and applies each
 * reply when it arrives. Each public action puts up the IndicatorManager2 indicator, builds a
 * request and attaches a ResponseCallback. That callback casts the DtoResponse to the matching
 * response type, updates GardenManager state and, for most actions, calls response.setData(). It
 * then either notifies every registered listener, notifies one caller-supplied listener, or
 * notifies nobody, and finally dismisses the indicator. The static listener map and the inProgress
 * flag are shared by all methods, and initialize() must run before any method that reads the map,
 * since the map starts out null.
 */
package com.talsano.mysticheroes.google.garden;

import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.request.garden.GardenAcquireGold;
import com.talsano.mysticheroes.google.network.request.garden.GardenBuyPet;
import com.talsano.mysticheroes.google.network.request.garden.GardenBuySeed;
import com.talsano.mysticheroes.google.network.request.garden.GardenEmptyFlowerPot;
import com.talsano.mysticheroes.google.network.request.garden.GardenExpandFlowerPotSize;
import com.talsano.mysticheroes.google.network.request.garden.GardenInfo;
import com.talsano.mysticheroes.google.network.request.garden.GardenManage;
import com.talsano.mysticheroes.google.network.request.garden.GardenManageConfirmFinish;
import com.talsano.mysticheroes.google.network.request.garden.GardenPetCollectedCountUpdate;
import com.talsano.mysticheroes.google.network.request.garden.GardenPetInfo;
import com.talsano.mysticheroes.google.network.request.garden.GardenPetLevelup;
import com.talsano.mysticheroes.google.network.request.garden.GardenPetTakeMoney;
import com.talsano.mysticheroes.google.network.request.garden.GardenPetUse;
import com.talsano.mysticheroes.google.network.request.garden.GardenPickFruit;
import com.talsano.mysticheroes.google.network.request.garden.GardenPickFruitConfirmFinish;
import com.talsano.mysticheroes.google.network.request.garden.GardenPlantSeed;
import com.talsano.mysticheroes.google.network.request.garden.GardenQuickGrowth;
import com.talsano.mysticheroes.google.network.request.garden.GardenRevivalFlower;
import com.talsano.mysticheroes.google.network.inventory.ExpandInventoryRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenAcquireGold;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenBuyPet;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenBuySeed;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenEmptyFlowerPot;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenExpandFlowerPotSize;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenInfo;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenManage;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenManageConfirmFinish;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetCollectedCountUpdate;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetInfo;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetLevelup;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetTakeMoney;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetUse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPickFruit;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPickFruitConfirmFinish;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPlantSeed;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenQuickGrowth;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenRevivalFlower;
import com.talsano.mysticheroes.google.network.response.user.ResExpandInventorySize;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.ui3.CompletionListener;

import java.util.HashMap;
import java.util.List;

public class GardenApi {
    /**
     * Named completion listeners, keyed by the name passed to addListener. Because HashMap.put
     * replaces the value under an existing key, each name holds at most one listener at a time.
     * The map stays null until initialize() assigns it.
     */
    private static HashMap<String, CompletionListener> listeners;

    /**
     * Set and cleared only by takePetMoney, so it guards that one request and no other action.
     */
    private static boolean inProgress;

    /**
     * Replaces the map rather than clearing it, so every listener registered before a repeated
     * call is dropped. It also resets inProgress even if a takePetMoney request is still pending,
     * which lets a new one start at once.
     */
    public static void initialize() {
        listeners = new HashMap<String, CompletionListener>();
        inProgress = false;
    }

    /**
     * True from the moment takePetMoney enqueues its request until that request's callback has run
     * the caller's listener.
     */
    public static boolean isInProgress() {
        return inProgress;
    }

    /**
     * Registering under a name already in use replaces the earlier listener. Broadcasts run the
     * listeners in HashMap iteration order, not in the order they were added.
     */
    public static void addListener(String listenerName, CompletionListener listener) {
        listeners.put(listenerName, listener);
    }

    /**
     * Removing a name that was never added leaves the map unchanged.
     */
    public static void removeListener(String listenerName) {
        listeners.remove(listenerName);
    }

    /**
     * Uses one fixed key, so a second call replaces the first main listener instead of adding
     * another.
     */
    public static void addMainListener(CompletionListener listener) {
        addListener("MFlowerGarden Main OnComplete Listener", listener);
    }

    /**
     * Fetches the whole garden and resyncs both the seed list and the pet currently in use before
     * applying the response data. It then notifies every registered listener, not one caller.
     */
    public static void loadGardenInfo() {
        IndicatorManager2.instance.show();
        GardenInfo request = new GardenInfo();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(final DtoResponse responseDto) {
                final ResGardenInfo response = (ResGardenInfo) responseDto;
                GardenManager.syncSeedsAndPet(response.GardenSeedList, response.UsedGardenPetData);
                response.setData();
                // Looks each listener up by its key, so the order of notification follows the
                // map's iteration order.
                for (String key : listeners.keySet()) {
                    listeners.get(key).onComplete();
                }
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Uses the same request as loadGardenInfo but only refreshes seeds through updateSeeds,
     * leaving the used-pet data alone. Only the given listener is notified, and a null listener is
     * simply skipped.
     */
    public static void loadGardenInfoAndNotify(final CompletionListener listener) {
        IndicatorManager2.instance.show();
        GardenInfo request = new GardenInfo();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(final DtoResponse responseDto) {
                final ResGardenInfo response = (ResGardenInfo) responseDto;
                GardenManager.updateSeeds(response.GardenSeedList);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Refetches the full garden info only to hand its seed list and the chosen seedID to
     * GardenManager.loadPotSeed. The response is not applied with setData, and no listener is
     * told.
     */
    public static void selectGardenSeed(final int seedID) {
        IndicatorManager2.instance.show();
        GardenInfo request = new GardenInfo();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                ResGardenInfo gardenInfo = (ResGardenInfo) responseDto;
                GardenManager.loadPotSeed(gardenInfo.GardenSeedList, seedID);
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Adds the bought seeds to GardenManager as soon as the reply arrives and shows them on a card
     * reveal screen. Applying the response data and notifying all listeners waits until the player
     * touches the screen.
     */
    public static void buySeed(final int purchaseID) {
        IndicatorManager2.instance.show();
        GardenBuySeed request = new GardenBuySeed(purchaseID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenBuySeed response = (ResGardenBuySeed) responseDto;
                GardenManager.loadSeeds(response.AddedGardenSeedList);

                // The reward list is built from the same AddedGardenSeedList that was just loaded,
                // so the reveal shows exactly the seeds that were added.
                List<Reward> rewards = GardenManager.toRewards(response.AddedGardenSeedList);
                final CardRevealScreen screen = new CardRevealScreen();
                screen.setMode(1);
                screen.revealRewards(rewards);
                screen.setListener(new CardRevealScreen.CardRevealListener() {
                    @Override
                    public void touchUp() {
                        // The screen is disposed before the data is applied and listeners run, so
                        // no listener sees the reveal screen still alive.
                        screen.dispose();
                        response.setData();
                        for (String key : listeners.keySet()) {
                            listeners.get(key).onComplete();
                        }
                    }
                });
                // Runs right after the reveal is set up, so the indicator is gone while the player
                // is still looking at the cards and before touchUp fires.
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Records the planted seeds and calls resumePots before broadcasting to every listener. Unlike
     * most actions, it never calls setData on the response.
     */
    public static void plantSeed(final int potID, final long seedSN) {
        IndicatorManager2.instance.show();
        GardenPlantSeed request = new GardenPlantSeed(potID, seedSN);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPlantSeed response = (ResGardenPlantSeed) responseDto;
                GardenManager.plantSeeds(response.ModifiedGardenSeedList);
                GardenManager.resumePots();
                for (String key : listeners.keySet()) {
                    listeners.get(key).onComplete();
                }
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Passes potID, actionType and secondsHurry to the request unchanged. On reply it resyncs the
     * modified seeds, applies the response data and then notifies all listeners.
     */
    public static void manageFlowerPot(final int potID, final int actionType, final int secondsHurry) {
        IndicatorManager2.instance.show();
        GardenManage request = new GardenManage(potID, actionType, secondsHurry);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenManage response = (ResGardenManage) responseDto;
                GardenManager.syncSeeds(response.ModifiedGardenSeedList);
                response.setData();
                for (String key : listeners.keySet()) {
                    listeners.get(key).onComplete();
                }
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Resyncs the modified seeds and applies the response data like manageFlowerPot, but notifies
     * no listener, so screens that depend on listeners are not refreshed by this call.
     */
    public static void confirmManageFinish(final int potID) {
        IndicatorManager2.instance.show();
        GardenManageConfirmFinish request = new GardenManageConfirmFinish(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenManageConfirmFinish response = (ResGardenManageConfirmFinish) responseDto;
                GardenManager.syncSeeds(response.ModifiedGardenSeedList);
                response.setData();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Notifies only the caller's listener, and only after the seeds are synced and the response
     * data applied, so the listener reads post-pick state.
     */
    public static void pickFruit(final int potID, final CompletionListener listener) {
        IndicatorManager2.instance.show();
        GardenPickFruit request = new GardenPickFruit(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPickFruit response = (ResGardenPickFruit) responseDto;
                GardenManager.syncSeeds(response.ModifiedGardenSeedList);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * The only state change is removing the seeds the server reports as deleted. There is no
     * setData call and no listener notification.
     */
    public static void confirmPickFruitFinish(final int potID) {
        IndicatorManager2.instance.show();
        GardenPickFruitConfirmFinish request = new GardenPickFruitConfirmFinish(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPickFruitConfirmFinish response = (ResGardenPickFruitConfirmFinish) responseDto;
                GardenManager.removeDeletedSeeds(response.DeletedGardenSeedList);
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Follows the same shape as confirmPickFruitFinish: the reply's DeletedGardenSeedList is
     * removed from GardenManager, and nothing else is applied or announced.
     */
    public static void emptyFlowerPot(final int potID) {
        IndicatorManager2.instance.show();
        GardenEmptyFlowerPot request = new GardenEmptyFlowerPot(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenEmptyFlowerPot response = (ResGardenEmptyFlowerPot) responseDto;
                GardenManager.removeDeletedSeeds(response.DeletedGardenSeedList);
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Always sends the fixed value 3L to ExpandInventoryRequest and leaves GardenManager
     * untouched. The reply is applied with setData, after which every registered listener is
     * notified.
     */
    public static void expandInventory() {
        IndicatorManager2.instance.show();
        ExpandInventoryRequest request = new ExpandInventoryRequest(3L);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResExpandInventorySize response = (ResExpandInventorySize) responseDto;
                response.setData();
                for (String key : listeners.keySet()) {
                    listeners.get(key).onComplete();
                }
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    public static void acquireGold(final int potID, final CompletionListener listener) {
        // Calls createContainer here where every other action calls show, yet the callback still
        // ends with dismiss like the rest.
        IndicatorManager2.instance.createContainer();
        GardenAcquireGold request = new GardenAcquireGold(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenAcquireGold response = (ResGardenAcquireGold) responseDto;
                // The counter is reset to 0 before setData, so any counter value that setData
                // writes lands after the reset.
                GardenManager.resetCounter(0);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Touches no GardenManager state. It applies the response data and then calls the caller's
     * listener, skipping it when null.
     */
    public static void expandFlowerPot(final int potSlotNumber, final CompletionListener listener) {
        IndicatorManager2.instance.show();
        GardenExpandFlowerPotSize request = new GardenExpandFlowerPotSize(potSlotNumber);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenExpandFlowerPotSize response = (ResGardenExpandFlowerPotSize) responseDto;
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Has the same reply handling as confirmManageFinish: the modified seeds are resynced and the
     * data applied, with no listener notified.
     */
    public static void quickGrowth(final int potID) {
        IndicatorManager2.instance.show();
        GardenQuickGrowth request = new GardenQuickGrowth(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenQuickGrowth response = (ResGardenQuickGrowth) responseDto;
                GardenManager.syncSeeds(response.ModifiedGardenSeedList);
                response.setData();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Handles its reply exactly like quickGrowth: it resyncs the returned seeds, applies the data
     * and notifies nobody.
     */
    public static void reviveFlower(final int potID) {
        IndicatorManager2.instance.show();
        GardenRevivalFlower request = new GardenRevivalFlower(potID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenRevivalFlower response = (ResGardenRevivalFlower) responseDto;
                GardenManager.syncSeeds(response.ModifiedGardenSeedList);
                response.setData();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Passes the full GardenPetList to loadPets. buyPet, levelUpPet, usePet and takePetMoney pass
     * only added or modified pets to the same method. No listener is notified.
     */
    public static void loadPetInfo() {
        IndicatorManager2.instance.show();
        GardenPetInfo request = new GardenPetInfo();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPetInfo response = (ResGardenPetInfo) responseDto;
                GardenManager.loadPets(response.GardenPetList);
                response.setData();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Only the pets the server reports as added reach loadPets. The caller's listener runs after
     * setData, so it sees the updated state.
     */
    public static void buyPet(final int purchaseID, final CompletionListener listener) { //Buy Garden Pets.
        IndicatorManager2.instance.show();
        GardenBuyPet request = new GardenBuyPet(purchaseID);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenBuyPet response = (ResGardenBuyPet) responseDto;
                GardenManager.loadPets(response.AddedGardenPetList);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Applies the server's ModifiedGardenPetList through loadPets, then setData, then the optional
     * listener. The listener therefore observes the pet at its new level.
     */
    public static void levelUpPet(final int petSN, final CompletionListener listener) { //Level up pet
        IndicatorManager2.instance.show();
        GardenPetLevelup request = new GardenPetLevelup(petSN);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPetLevelup response = (ResGardenPetLevelup) responseDto;
                GardenManager.loadPets(response.ModifiedGardenPetList);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    /**
     * Has the same reply handling as levelUpPet: the modified pets go to loadPets, then setData
     * runs, then the caller's listener is called if it is not null.
     */
    public static void usePet(final int petSN, final CompletionListener listener) { //Set pet for use
        IndicatorManager2.instance.show();
        GardenPetUse request = new GardenPetUse(petSN);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPetUse response = (ResGardenPetUse) responseDto;
                GardenManager.loadPets(response.ModifiedGardenPetList);
                response.setData();
                if (listener != null)
                    listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }

    public static void takePetMoney(final int petSN, final CompletionListener listener) { //Get pet money
        // ignore further calls while a request is still pending
        if (!inProgress) {
            // While a request is pending, a further call returns without enqueuing anything, and
            // that caller's listener is never called. Set before enqueuing so that a second call
            // made before the reply is rejected.
            inProgress = true;
            IndicatorManager2.instance.show();
            GardenPetTakeMoney request = new GardenPetTakeMoney(petSN);
            request.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse responseDto) {
                    final ResGardenPetTakeMoney response = (ResGardenPetTakeMoney) responseDto;
                    GardenManager.loadPets(response.ModifiedGardenPetList);
                    response.setData();
                    if (listener != null)
                        listener.onComplete();
                    // Cleared only after the listener has run, so the listener itself still sees
                    // isInProgress() as true. If this callback never runs, the flag stays set
                    // until initialize() is called again.
                    inProgress = false;
                    IndicatorManager2.instance.dismiss();
                }
            });
            NetworkQueue.enqueue(request);
        }
    }

    /**
     * Sends petSN, groupID and groupCollectedCount unchanged and makes no GardenManager update.
     */
    public static void updatePetCollectedCount(final int petSN, final int groupID, final int groupCollectedCount, final CompletionListener listener) {
        IndicatorManager2.instance.show();
        GardenPetCollectedCountUpdate request = new GardenPetCollectedCountUpdate(petSN, groupID, groupCollectedCount);
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse responseDto) {
                final ResGardenPetCollectedCountUpdate response = (ResGardenPetCollectedCountUpdate) responseDto;
                // Unlike the other actions, the listener runs before response.setData(), so
                // anything it reads that setData updates still holds the earlier values.
                if (listener != null)
                    listener.onComplete();
                response.setData();
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(request);
    }
}
