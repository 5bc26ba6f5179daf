/*
 * Singleton that pairs each behavior object with an integer key through AIManager.register
 * whenever update runs while initialized is false. The keys are the same numbers other behaviors
 * pass to setMainAI, such as 80 and 15.
 */
package com.talsano.mysticheroes.google.ai;

public class BehaviorRegistry implements Updatable {
	
	/**
	 * While true, update returns before touching the AIManager.
	 */
	boolean initialized;
	
	/**
	 * Created eagerly; the private constructor leaves this as the only instance.
	 */
	private static BehaviorRegistry INSTANCE = new BehaviorRegistry();
	
	@Override
	public void update() {
		if(initialized) return;
		AIManager manager = AIManager.getInstance();
		
		manager.register(new GuardAI(), 13);
		manager.register(new RallyAI(), 11);
		manager.register(new PlayerControlAI(), 10);
		manager.register(new BattleStateUpdater(), 15);
		manager.register(new WalkAttackAI(), 20);
		manager.register(new PopupEffectAI(), 22);
		manager.register(new SeekTargetBehavior(), 24);
		manager.register(new IdleBehavior(), 26);
		manager.register(new Attack(), 25);
		manager.register(new Combat(), 45);
		manager.register(new PatrolBehavior(), 5);
		manager.register(new SkillCast(), 90);
		manager.register(new Idle(), 7);
		manager.register(new Summon(), 70);
		manager.register(new Spawner(), 81);
		manager.register(new Patrol(), 80);
		
		manager.register(new RangedAI(), 999);
		manager.register(new WalkAwayAI(), 42);
		
	}
	
	public static BehaviorRegistry getInstance() {
		return INSTANCE;
	}

	private BehaviorRegistry() {
	}
}
