/*
 * Runs a timed counting quiz in three difficulty modes (0, 1, 2). A set number of wandering
 * sprites is spawned, and a chosen number of them use the quiz's target kind; the player picks
 * that count from four buttons. Progress follows the integer field phase: an Action added in begin
 * calls isFinished every frame, which steps from tutorial (0) to spawning and the start animation
 * (1), the timed round (2) and the result (4), and parks at -1 while callbacks are pending. onExit
 * sets currentQuiz.slot, enterPhaseTwo builds the choices from it, and the button listeners
 * compare against it to set roundWon or lastStageWon, which the result step reads.
 */
package com.talsano.mysticheroes.google.minigame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * 조건에 맞는 고블린의 수를 맞히는 미니게임을 구현한
 * 클래스 파일이다.
 */
public class SlimeQuizScene extends MiniGameBase
{
	//===========================================================
	// 내부 사용 상수들을 정의한다.
	//===========================================================
	private final int 				buttonCount 		= 4;
	/**
	 * Percent chance, compared against a draw bounded by 100, that a slime whose move timer has
	 * reached its delay changes direction in SlimeBehavior.
	 */
	private final int 				chanceThreshold 	= 70;
	
	/**
	 * Total slimes spawned per round for modes 0, 1 and 2 in onExit. Mode 2's answer range also
	 * uses mode0Count as its bound.
	 */
	private final int				mode0Count			= 8;
	private final int				mode1Count			= 10;
	private final int				mode2Count			= 15;
	
	/**
	 * In onExit, easyAddend is the base of the mode 0 answer (3 plus a draw bounded by 2), and
	 * normalAddend is both the bound and the base of the mode 1 answer.
	 */
	private final int				easyAddend			= 3;
	private final int				normalAddend		= 4;
	private final int				hardAddend			= 4;
	private final int				bonusAddend			= 5;
	
	private final int				blobCountBase		= 8;
	private final int				blobCountExtra		= 12;
	private final int				minCorrect			= 1;
	
	/**
	 * minAddend is the base horizontal step per tick of a spawned slime. Modes 1 and 2 add 1 and 2
	 * to it.
	 */
	private final int				minAddend			= 3;
	private final int				maxAddend			= 5;
	
	/**
	 * Multiplied by a slime's horizontal step and truncated to int to get its vertical step. For
	 * example, step 5 gives (int)2.0 = 2, and steps 3 or 4 give 1.
	 */
	private final float				blobScaleX			= 0.4f;
	private final float				blobScaleY			= 0.4f;
	
	/**
	 * spawnXBase and spawnYBase are the lowest spawn coordinates. onExit adds draws bounded by 400
	 * and 200, not these range fields.
	 */
	private final int				spawnXBase			= 400;
	private final int				spawnXRange			= 800;
	private final int				spawnYBase			= 250;
	private final int				spawnYRange			= 450;
	
	private final int 				timeLimit 			= 800;
	
	//===========================================================
	// 내부 사용 멤버 변수들을 정의한다.	
	//===========================================================
	private boolean 				lastStageWon 		= false;
	/**
	 * Set when a mode 0 or 1 round is answered correctly. It makes the result callback advance to
	 * the next mode; advanceStage and startStage reset it.
	 */
	private boolean 				roundWon 			= false;
	
	private ArrayList<TextButtonWidget>	answerButtons;		// 정답 버튼들이 저장될 변수.
	private ArrayList<Slime>			blobs;				// 고블린 액터들이 저장될 변수.
	/**
	 * Points into the shared quizzes array, so the slot written by onExit changes that array entry
	 * and lasts until the next round overwrites it.
	 */
	private SlotInfo					currentQuiz;		// 현재 퀴즈
	
	// 퀴즈 목록.
	private SlotInfo[]				quizzes = new SlotInfo[]
			{
				new SlotInfo("갈색 모자를 쓴 고블린의 갯수는 ?"	, 15, 20, 13),
				new SlotInfo("털 모자를 쓴 고블린의 갯수는?"	, 20, 15, 13),
				new SlotInfo("도끼를 든 고블린의 갯수는?"		, 11, 15, 20),
			};
	
	// 캐릭터 코드와 대사가 저장될 변수.
	private String[][][] dialogTexts = new String[][][]
	{
		{
			new String[]{"900366", "힝 몰려오는 적들을 막지 못했네요.\n아이템을 강화한다면 다음번에는 꼭 막을 수 있을거예요.\n힘을 내세요 지휘관님."},
			new String[]{"900369", "적들이 몰려옵니다. 피하십시오.\n2차 방어선에서 다시 적들을 막아야 할 것 같습니다.\n영웅을 강화하여 부대를 재정비해 주십시오."},
			new String[]{"900371", "이럴 수가 이번 적들은 너무 강력하네요.\n영웅들의 스킬을 강화하여 저희 부대도 강력해질\n필요가 있겠어요."},
			new String[]{"900395", "이럴수가! 패배하고 말았네요.\n다음 패배를 피하기 위해 새로운 영웅을 영입해보세요.\n그럼 영웅 상점에 먼저 가서 기다리고 있을게요."},
			new String[]{"900367", "어쩜 져버리고 말았네요.\n이제 보니 영웅들의 무기가 많이 낡았네요.\n잡화상점으로 오세요. 제가 좋은 물건을 드려다 놨답니다."},
			new String[]{"900395", "이럴수가! 패배하고 말았네요.\n적군이 너무 많이 몰려올때는 트랩이나 NPC들을 적절히 활용해 보세요."},
			new String[]{"900395", "이럴수가! 패배하고 말았네요.\n적군이 너무 많이 몰려올때는 후퇴하여 부대를 재정비하는 것도\n하나의 방법이랍니다."},
			new String[]{"980001", "약하군 약해! 너무나도 약해!\n치고 빠지기는 전술의 기본이란 말일쎄. 전황이 불리하면\n화면 왼쪽 영역을 1초 이상 길게 눌러 병력을 뒤로 빼야 한단 말이지."},
		},
		{
			new String[]{"900366", "상대 지휘관님은 어쩜 저렇게 강한 거죠?\n좋은 아이템을 갖고 있어서 인가 봐요!\n지휘관님도 아이템을 강화한다면 더 강해질 수 있으실거예요?"},
			new String[]{"900369", "오늘의 패배는 내일의 승리를 위한 밑거름이라고 생각합니다.\n승리를 위해 영웅들을 강화해 보시지 않겠습니까?"},
			new String[]{"900371", "강한 상대를 만나 패배하셨군요.\n오늘 상대한 영웅들은 상당히 강력한 스킬을 가지고 있었네요.\n지휘관님도 영웅들의 스킬을 강화하셔야겠어요."},
			new String[]{"900395", "이럴수가! 패배하고 말았네요.\n다음 패배를 피하기 위해 새로운 영웅을 영입해보세요.\n그럼 영웅 상점에 먼저 가서 기다리고 있을께요."},
			new String[]{"900367", "어쩜 져버리고 말았네요.\n이제 보니 영웅들의 무기가 많이 낡았네요.\n잡화상점으로 오세요. 제가 좋은 물건을 드려다 놨답니다."},
			new String[]{"900395", "아쉽게 패배하고 말았네요.\n하지만 기운 내세요. 제가 패배를 피할 방법을 알려 드릴게요.\n전차를 강화한다면 다음에는 이길 수 있으실 거에요."},
		},
	};
	
	
	
	//===========================================================
    // 내부 사용 클래스들을 정의한다.
	//===========================================================
	class SlimeBehavior implements ArrivalCallback
	{
		/**
		 * Runs one movement tick for a slime, checking its state bits 1 to 4 in turn. Each set bit
		 * moves the slime along one axis, adds the distance moved to moveTimer, and may switch
		 * direction. The slime is then placed at its updated slot position.
		 */
		@Override
		public void onArrive(MiniGameActor actor)
		{
			Slime slime = (Slime)actor;
			
			// Bit 1 moves x down by targetX per tick. When x drops below 200, walkBackward is
			// called; in modes other than 0, it is also called 70% of the time once moveTimer
			// reaches moveDelay.
			if( (slime.stateFlags >> 1 & 1) != 0 )
			{
				slime.moveTimer += slime.targetX;
				slime.slotX -= slime.targetX;
				
				// Mode 0 never switches direction at random, so slimes only change course at the
				// edge limits.
				if( gameMode != 0 && slime.moveTimer >= slime.moveDelay )
				{
					if( MathUtil.nextSeededNonNegative(100) < chanceThreshold )
					{
						// The timer is reset and a new delay drawn only when the roll succeeds.
						// After a failed roll the timer stays above the delay, so the roll repeats
						// on every tick until it succeeds.
						slime.moveTimer = 0;
						slime.randomizeMoveDelay();
						slime.walkBackward();
					}
				}
				
				if( slime.slotX < 200 )
				{
					slime.walkBackward();
				}
			}
			
			// Bit 2 moves x up by targetX, with the edge check at 1100.
			if( (slime.stateFlags >> 2 & 1) != 0 )
			{
				slime.moveTimer += slime.targetX;
				slime.slotX += slime.targetX;
				
				if( gameMode != 0 && slime.moveTimer >= slime.moveDelay )
				{
					if( MathUtil.nextSeededNonNegative(100) < chanceThreshold )
					{
						slime.moveTimer = 0;
						slime.randomizeMoveDelay();
						slime.walkForward();
					}
				}
				
				if( slime.slotX > 1100 )
				{
					slime.walkForward();
				}
			}
			
			// Bits 3 and 4 move y by targetY, the smaller vertical step, with edge checks below
			// 180 and above 470. moveTimer therefore builds up more slowly on these bits than on
			// bits 1 and 2.
			if( (slime.stateFlags >> 3 & 1) != 0 )
			{
				slime.moveTimer += slime.targetY;
				slime.slotY -= slime.targetY;
				
				if( gameMode != 0 && slime.moveTimer >= slime.moveDelay )
				{
					if( MathUtil.nextSeededNonNegative(100) < chanceThreshold )
					{
						slime.moveTimer = 0;
						slime.randomizeMoveDelay();
						slime.walkDown();
					}
				}
				
				if( slime.slotY < 180 )
				{
					slime.walkDown();
				}
			}
			
			if( (slime.stateFlags >> 4 & 1) != 0 )
			{
				slime.moveTimer += slime.targetY;
				slime.slotY += slime.targetY;
				
				if( gameMode != 0 && slime.moveTimer >= slime.moveDelay )
				{
					if( MathUtil.nextSeededNonNegative(100) < chanceThreshold )
					{
						slime.moveTimer = 0;
						slime.randomizeMoveDelay();
						slime.walkUp();
					}
				}
				
				if( slime.slotY > 470 )
				{
					slime.walkUp();
				}
			}
			
			// Moves the actor to the slot coordinates updated above. Without this the changes
			// would only live in the fields.
			slime.placeAt(slime.slotX, slime.slotY);
		}
		
	}
	
	/**
	 * Wandering quiz sprite that adds a move timer and a random delay to MiniGameActor.
	 * SlimeBehavior reads these fields directly rather than through the accessors.
	 */
	class Slime extends MiniGameActor
	{
		//===========================================================
        // 내부 사용 멤버 변수들을 정의한다.
		//===========================================================
		private final int 		minPosition 	= 300;
		private final int 		maxPosition 	= 450;
		/**
		 * moveDelay is the number of movement units after which a random direction change may
		 * happen. moveTimer counts the units moved since the last change.
		 */
		private int 			moveDelay 		= 0;
		private int 			moveTimer 		= 0;

		//===========================================================
        // 생성자 메소드
		//===========================================================
		public Slime(String name, Group group, int kind, float x, float y)
		{
			super(name, group, kind, x, y);
			// Draws the first delay here so a new slime has a nonzero threshold before its first
			// tick.
			this.randomizeMoveDelay();
		}
		
		//===========================================================
        // 기능 메소드
		//===========================================================
		public int getElapsed()
		{
			return this.moveTimer;
		}
		
		public void addElapsed(int elapsed)
		{
			this.moveTimer += elapsed;
		}
		
		public void randomizeMoveDelay()
		{
			// The delay is minPosition (300) plus a non-negative seeded draw bounded by
			// maxPosition - minPosition (150).
			this.moveDelay = MathUtil.nextSeededNonNegative(maxPosition - minPosition) + minPosition;
		}
		
		public boolean isIdle()
		{
			// Idle means no movement bit is set in stateFlags.
			return (stateFlags == 0);
		}
		
	}
	
	/**
	 * Routes actor creation from the base class through spawnBlob, so every created slime is also
	 * added to blobs. blobs must therefore be non-null before this is called.
	 */
	@Override
	protected MiniGameActor createActor(String name, int kind, int x, int y, int speed, int move, float offset, ArrivalCallback callback)
	{
		return spawnBlob(name, kind, x, y, speed, move, offset, callback);
	}
	
	//===========================================================
	// 생성자를 정의한다.
	//===========================================================
	public SlimeQuizScene(int mode)
	{
		// The scene is built during construction: assets first, then setup, which creates the
		// stage, its layers and the UI.
		super(mode);
		loadAssets();
		setup();
	}
	
	//===========================================================
	// Overrides
	//===========================================================
	@Override
	protected void setup()
	{
		// 현재 스테이지를 생상하고 설정한다.
		this.stage = new Stage(MainGame.getInstance().createViewport());
		// Registers the new stage by name with StageManager.
		StageManager.pushStage(this.stage, "miniGameStage");
		this.stage.addListener(new InputListener()
		{
			@Override
			public boolean keyDown(InputEvent event, int keycode)
			{
				if( keycode == Keys.NUM_1 )
				{
					// Posted with postRunnable so disposal runs on the render thread after the
					// current input event returns, rather than while the stage is still
					// dispatching it.
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run() { disposeAssets(); }
					});
				}
				else if( keycode == Keys.NUM_2 )
				{
					// Keys 2 to 6 drive every spawned slime's direction or stop them all; keys 7
					// to 9 restart the scene in modes 0, 1 and 2.
					for( int i = 0; i < blobs.size(); ++i )
					{
						blobs.get(i).walkForward();
					}
				}
				else if( keycode == Keys.NUM_3 )
				{
					for( int i = 0; i < blobs.size(); ++i )
					{
						blobs.get(i).walkBackward();
					}
				}
				else if( keycode == Keys.NUM_4 )
				{
					for( int i = 0; i < blobs.size(); ++i )
					{
						blobs.get(i).walkUp();
					}
				}
				else if( keycode == Keys.NUM_5 )
				{
					for( int i = 0; i < blobs.size(); ++i )
					{
						blobs.get(i).walkDown();
					}
				}
				else if( keycode == Keys.NUM_6 )
				{
					for( int i = 0; i < blobs.size(); ++i )
					{
						blobs.get(i).stand();
					}
				}
				else if( keycode == Keys.NUM_7 )
				{
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run() { startStage(0); }
					});
				}
				else if( keycode == Keys.NUM_8 )
				{
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run() { startStage(1); }
					});
				}
				else if( keycode == Keys.NUM_9 )
				{
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run() { startStage(2); }
					});
				}
				
				// Falls back to InputListener's default, so this listener does not claim the key
				// event.
				return super.keyDown(event, keycode);
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		// 기타 변수들을 설정한다.
		this.imageLayer = new UiContainer(this.stage, "mainContainer") ;
		// The image layer covers the full 1280x730 layout, and the effect and UI layers later
		// created inside it use the same bounds.
		this.imageLayer.setBounds(0, 0, 1280, 730);

		SkinImage blND = new SkinImage("testBG", this.imageLayer, "Atlas_Common", "blackBG", 0.f, 0.f, 1280.f, 730.f);
		blND.setAlpha(1.f);
		this.imageLayer.addActor(blND);
		
		// begin must run before update: begin creates effectLayer, which spawnBlob later fills,
		// and update adds the UI layer on top of it.
		this.begin();
		this.update();
	}
	
	@Override
	protected void begin()
	{
		// 인게임페이즈에서 사용될 컨테이너를 설정한다.
		this.effectLayer = new UiContainer(this.imageLayer, "gameContainer");
		this.effectLayer.setBounds(0, 0, 1280, 730);

		SkinImage background = new SkinImage("mainBG", this.imageLayer, "miniGame", "mainBG", 79, 214, 1123.f, 402.f);
		this.effectLayer.addActor(background);
		
		// This Action is the frame loop for the quiz. It calls isFinished only while phase is
		// above -1, and since isFinished always returns false, the action stays attached for the
		// life of the layer.
		this.imageLayer.getActor().addAction(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				return (phase > -1) ? isFinished() : false;
			}
		});
		
		this.imageLayer.addActor(this.effectLayer);
	}
	
	//===========================================================
	// 기능 메소드
	//===========================================================
	@Override
	protected void update()
	{
		// 스테이지 업데이트를 위한 유아이 정보를 설정한다.
		this.uiLayer = new UiContainer(this.imageLayer, "uiContainer");
		this.uiLayer.setBounds(0, 0, 1280, 730);
		
		// update can run again on a rebuilt scene, so the old button list is cleared before a new
		// one is made.
		if( this.answerButtons != null )
		{
			this.answerButtons.clear();
			this.answerButtons = null;
		}
		
		this.answerButtons = new ArrayList<TextButtonWidget>();
		
		// 버튼을 설정한다.
		for(int i = 0; i < this.buttonCount; i += 1)
		{
			String name = "btnBlue";
			// Even indices use the green skin and odd ones blue. The buttons sit 189 apart
			// starting at x=360, at 360, 549, 738 and 927.
			if( i % 2 == 0 )
			{
				name = "btnGreen";
			}
			
			TextButtonWidget button1 = new TextButtonWidget("", "btn" + i, this.uiLayer, "miniGame", "skinFont", name, name + "_click", name, "font_22_border",
										ColorUtil.rgb(241.f, 236.f, 232.f), ColorUtil.rgb(241.f, 236.f, 232.f),
										360 + i*189, 177.f, 189.f, 81.f, 0.f, -4.f, false, null);
			
			// touchDown returns true so this listener also receives the matching touchUp, where
			// the answer is judged.
			button1.addEventListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					// Answers count only while the round is running.
					if( phase != 2 )
					{
						return;
					}
					
					// 정답인 경우에 대한 처리를 설정한다.
					if( button1.getText().equals(""+currentQuiz.slot + " 마리" ))
					{
						if( stepIndex >= minCorrect )
						{
							System.out.println("정답\n");
							// Every answer, right or wrong, ends the round by moving to phase 4;
							// only the win flags differ.
							phase = 4;
							
							// A correct answer in mode 2 sets lastStageWon, which makes the result
							// callback request a reward instead of calling advanceStage.
							if( gameMode == 2 )
							{
								lastStageWon = true;
							}
							else
							{
								roundWon = true;
							}
						}
						else
						{
							System.out.println("정답을 맞췄지만 시간이 다됬다.\n");
							phase = 4;
						}
					}
					else
					{
						System.out.println("문제 틀렸음\n");
						phase = 4;
					}
				}
			});
			
			button1.SetAlign(Align.center);
			this.uiLayer.addActor(button1);
			
			this.answerButtons.add(button1);
		}
		
		// 퀴즈 관련 액터들을 설정한다.
		SkinImage pnlQuestion = new SkinImage("pnlQuestion", this.uiLayer, "miniGame", "infoBG", 640.f, 134.f, 714.f, 61.f, Align.top);
		this.uiLayer.addActor(pnlQuestion);
		
		LabelActor lblQuestion = new LabelActor("lblQuestion", this.uiLayer, "", "skinFont", "font_22", Color.WHITE, 640.f, 105.f, Align.center);
		this.uiLayer.addActor(lblQuestion);
		
		// 기타 메인 컨테이너에 대한 속성을 설정한다.
		ProgressBar gaugeMain = new ProgressBar("gaugeTimer", this.uiLayer, "miniGame", "timerBG", 433.f, 37.f, 410.f, 30.f, "timerBar", 470.f, 43.f, 370.f, 18.f, 100, 100);
		this.uiLayer.addActor(gaugeMain);
		this.imageLayer.addActor(this.uiLayer);
	}
	
	@Override
	protected boolean isFinished()
	{
		if( this.phase == 0 )
		{
			// Setting phase to -1 stops the frame Action from showing the tutorial again. The
			// tutorial callback then releases the loop by setting phase 1.
			this.phase = -1;
			
			int textCode = 900395;
			
			showTutorial("미니게임1", textCode, 0, new ActionCallback()
			{
				@Override
				public void run() { phase = 1; }
			});
		}
		else if( this.phase == 1 )
		{
			// onExit spawns the round's slimes and resets the step counter before the start
			// animation plays, so they are already on screen while it runs.
			this.onExit();
			
			this.phase = -1;
			
			// 미니게임에 대한 컨테이너를 설정하고 페이즈2를 실행시킨다.
			int res = 0;
			// The start animation resource depends on the mode. Any other mode leaves res at 0.
			if( gameMode == 0 )
			{
				res = 90047;
			}
			else if( gameMode == 1 )
			{
				res = 90048;
			}
			else if( gameMode == 2 )
			{
				res = 90049;
			}
			
			UnitWidget spineUIMiniGameStart = new UnitWidget("spineUIGameStart", this.imageLayer, res, 640.f, 60.f, 1.f);
			spineUIMiniGameStart.setAlpha(2.f);
			spineUIMiniGameStart.showAnimation("die", false);
			spineUIMiniGameStart.setFlipped(false);
			// When the start animation completes, enterPhaseTwo is called, which fills in the
			// answers and starts the slimes moving.
			spineUIMiniGameStart.setPalette(new CompletionListener()
			{
				@Override
				public void onComplete() { enterPhaseTwo(); }
			});
			this.imageLayer.addActor(spineUIMiniGameStart);
		}
		else if( this.phase == 2 )
		{
			// 각 고블린의 이동 처리를 호출한다.
			for( Slime slime : this.blobs )
			{
				// Each notification hands the slime to its arrival listener, the SlimeBehavior set
				// in spawnBlob, so every slime moves one step per frame.
				slime.notifyArrived();
			}
			
			// 남은 시간을 게이지에 표시한다.
			int inf = 100 * stepIndex / stepCount;
			
			ProgressBar actor = (ProgressBar)this.uiLayer.getMEntity("gaugeTimer");
			actor.setValue(inf);
			
			stepIndex -=1;
			
			// Time runs out when stepIndex falls below 1. With 800 steps this takes about 800
			// frames, after which every slime stops.
			if( stepIndex < 1 )
			{
				this.phase = 4;
				
				stepIndex = 0;
				
				for( Slime slime : this.blobs )
				{
					slime.stand();
					slime.showAnimation("die", false);
				}
			}
		}
		else if( this.phase == 4 )
		{
			// 게임 결과에 대한 딜레이 처리를 설정한다.
			this.phase = -1;
			
			// 게임 결과에 대한 처리를 설정한다.
			CompletionListener callback = new CompletionListener()
			{
				@Override
				public void onComplete() { disposeAssets(); }
			};
			
			
			// flag records a win. On a loss, idx becomes the mode minus one but no lower than 0;
			// for example, losing mode 2 gives kind 1. It is then passed as the reward kind.
			boolean flag = false;
			int idx = gameMode;
			
			if( lastStageWon || roundWon )
			{
				// 승리한 경우에 대한 처리를 설정한다.
				flag = true;
			}
			else if( idx != 0 )
			{
				// 패배한 경우에 대한 처리를 설정한다.
				--idx;
			}
			
			this.playResultAnimation(this.imageLayer, idx, flag, callback);
		}
		
		return false;
	}
	
	@Override
	protected void enterPhaseTwo()
	{
		super.enterPhaseTwo();
		
		UiContainer layer = this.uiLayer;
		
		// Picks which of the four positions holds the true count.
		int correctAnswer = MathUtil.nextSeededNonNegative(answerButtons.size());
		int[] answers = new int[4];
		answers[correctAnswer] = currentQuiz.slot;
		
		for(int i = 0; i < answers.length; ++i)
		{
			if( i != correctAnswer )
			{
				// Every other choice is offset from the answer by its distance from that position,
				// so the four values run slot - c to slot - c + 3. For example, slot 5 at c=2
				// gives 3, 4, 5, 6. They are already in ascending order, so the sort leaves them
				// unchanged.
				answers[i] = (i-correctAnswer) + currentQuiz.slot;
			}
		}
		
		Arrays.sort(answers);
		
		for(int i = 0; i < answers.length; ++i)
		{
			TextButtonWidget btnActor = answerButtons.get(i);
			btnActor.setDisabled(false);
			
			// 보기를 설정한다.
			btnActor.setText(""+answers[i] + " 마리");
		}
		
		// 고블린들의 이동 방향을 무작위로 정한다.
		{
			for( Slime slime : blobs )
			{
				// Each slime gets one horizontal and one vertical direction from independent coin
				// flips, so each one starts moving diagonally.
				if( MathUtil.nextSeededNonNegative(2) == 0 )
				{
					slime.walkForward();
				}
				else
				{
					slime.walkBackward();
				}
				
				if( MathUtil.nextSeededNonNegative(2) == 0 )
				{
					slime.walkUp();
				}
				else
				{
					slime.walkDown();
				}
			}
		}
		
		LabelActor lblQuestion = (LabelActor)layer.getMEntity("lblQuestion");
		lblQuestion.setText(currentQuiz.path);
		lblQuestion.setLabelColor(Color.GOLD);
	}
	
	@Override
	protected void enterPhaseThree()
	{
		super.enterPhaseThree();
	}
	
	/**
	 * Plays the win or loss animation. On completion, a win without lastStageWon (modes 0 and 1)
	 * calls advanceStage; any other outcome calls requestReward with the given kind.
	 */
	@Override
	protected void playResultAnimation(final UiContainer layer, int kind, final boolean won, final CompletionListener callback)
	{
		// 에니메이션에 대한 처리를 시작한다.
		int res = won ? 90050 : 90051;
		
		UnitWidget spineUIMiniGameResult = new UnitWidget("spineUIGameResult", layer, res, 640.f, 60.f, 1.f);
		spineUIMiniGameResult.setAlpha(2.f);
		spineUIMiniGameResult.showAnimation("die", false);
		spineUIMiniGameResult.setFlipped(false);
		spineUIMiniGameResult.setPalette(new CompletionListener()
		{
			@Override
			public void onComplete()
			{
				if( lastStageWon == false && won )
					advanceStage();
				else
					requestReward(kind, won, callback);
			}
		});
		layer.addActor(spineUIMiniGameResult);
	}
	
	@Override
	protected void requestReward(int type, boolean won, CompletionListener callback)
	{
		super.requestReward(type, won, callback);
	}
	
	@Override
	protected void onExit()
	{
		// A time-seeded Random picks the quiz and the count, while spawn positions and steps use
		// MathUtil's seeded draws.
		Random randomNumberGen = new Random();
		
		SlimeBehavior behaviorSet = new SlimeBehavior();
		
		// 무작위 함수에 대한 시드값을 설정한다.
		randomNumberGen.setSeed(System.currentTimeMillis());
		
		// stepCount and stepIndex both start at 800, so the round always begins with a full gauge.
		this.stepCount  = 800;
		this.stepIndex  = 800;
		
		
		// 정답을 설정한다.
		if( this.blobs != null )
		{
			this.blobs.clear();
			this.blobs = null;
		}
		
		this.blobs = new ArrayList<Slime>();
		
		int Kind = randomNumberGen.nextInt(quizzes.length);
		currentQuiz = quizzes[Kind];
		
		if( this.gameMode == 0 )
		{
			// The answer range depends on the mode: 3 or 4 of 8 slimes in mode 0, 4 to 7 of 10 in
			// mode 1, and 4 to 11 of 15 in mode 2.
			currentQuiz.slot = randomNumberGen.nextInt(2) + easyAddend;
			
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : " + mode0Count + "정답 : " + currentQuiz.slot );
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			
			for( int i = 0, end = mode0Count; i < end; i += 1 )
			{
				int adder = MathUtil.nextSeededNonNegative(2) + minAddend;
				
				int posX = MathUtil.nextSeededNonNegative(400) + spawnXBase;
				int posY = MathUtil.nextSeededNonNegative(200) + spawnYBase;
				
				// The first slot slimes use currentQuiz.kind and the rest use the other kind from
				// the quiz entry. Mode 2 chooses between two other kinds with a coin flip.
				if( i < currentQuiz.slot )
				{
					// The step becomes targetX and its 0.4 share becomes targetY. With step 3 or 4
					// the slime moves 3 or 4 across and 1 up or down per tick.
					spawnBlob("" + i, currentQuiz.kind, posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
				}
				else
				{
					spawnBlob("" + i, currentQuiz.width,posX,  posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
				}
				
			}
		}
		else if( this.gameMode == 1 )
		{
			currentQuiz.slot = randomNumberGen.nextInt(normalAddend) + normalAddend;
			
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : " + mode1Count + "정답 : " + currentQuiz.slot );
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			
			
			for( int i = 0, end = mode1Count; i < end; i += 1 )
			{
				// Mode 1 steps are one larger than in mode 0, 4 or 5, giving faster slimes.
				int adder = (MathUtil.nextSeededNonNegative(2) + minAddend) + 1; 
				
				int posX = MathUtil.nextSeededNonNegative(400) + spawnXBase;
				int posY = MathUtil.nextSeededNonNegative(200) + spawnYBase;
				
				if( i < currentQuiz.slot )
				{
					spawnBlob("" + i, currentQuiz.kind, posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
				}
				else
				{
					spawnBlob("" + i, currentQuiz.width,  posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
				}
			}
		}
		else if( this.gameMode == 2 )
		{
			currentQuiz.slot = randomNumberGen.nextInt(mode0Count) + normalAddend;
			
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("전체 고블린 : " + mode2Count + "정답 : " + currentQuiz.slot );
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			System.out.println("================================================== ");
			
			
			for( int i = 0, end = mode2Count; i < end; i += 1 )
			{
				// Mode 2 steps are 5 or 6, and their vertical share is 2.
				int adder = (MathUtil.nextSeededNonNegative(2) + minAddend) + 2;
				int posX = MathUtil.nextSeededNonNegative(400) + spawnXBase;
				int posY = MathUtil.nextSeededNonNegative(200) + spawnYBase;
				
				if( i < currentQuiz.slot )
				{
					spawnBlob("" + i, currentQuiz.kind, posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
				}
				else
				{
					if( MathUtil.nextSeededNonNegative(2) == 0 )
					{
						spawnBlob("" + i, currentQuiz.width, posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
					}
					else
					{
						spawnBlob("" + i, currentQuiz.height, posX, posY, adder, (int)(adder*blobScaleX), (int)(adder*blobScaleY), behaviorSet);
					}
				}
			}
		}
	}
	
	/**
	 * Creates a slime in effectLayer's group, showing its looping standing animation, and adds it
	 * to blobs. begin must have created effectLayer, and onExit must have created blobs.
	 */
	protected Slime spawnBlob(String name, int kind, int x, int y, int targetX, int targetY, float scale, ArrivalCallback behavior)
	{
		Slime slime = new Slime(name, this.effectLayer.getGroup(), kind, x, y);
		slime.showAnimation("standing", true);
		slime.setFlipped(true);
		slime.setScale(1.f);
		slime.setAlpha(scale);
		slime.placeAt(x, y);
		// targetX and targetY become the per-tick steps that SlimeBehavior adds along each axis.
		slime.setTarget(targetX, targetY);
		slime.setArrivalListener(behavior);
		this.effectLayer.addActor(slime);
		this.blobs.add(slime);
		
		return slime;
	}
	
	//===========================================================
	// 내부 사용 메소드를 정의한다.
	//===========================================================
	private void advanceStage()
	{
		// 다음 스테이지에 대한 처리를 설정한다.
		switch( this.gameMode )
		{
			// Moves the mode up one level. After mode 2 the mode becomes -1 and the scene is
			// disposed without being rebuilt.
			case 0 : this.gameMode = 1;  break;
			case 1 : this.gameMode = 2;  break;
			case 2 : 
				{ 
					// 스테이지를 종료한다.
					this.gameMode = -1;
					System.out.println("==========================================================");
					System.out.println("==========================================================");
					System.out.println("========================= 모든 난이도를 클리어 했다!");
					System.out.println("==========================================================");
					System.out.println("==========================================================");
					disposeAssets();
					return;
				}
		}
		
		// Resets the phase and roundWon so the rebuilt scene starts again from the tutorial in the
		// new mode. lastStageWon is left as it was.
		this.phase = 0;
		this.roundWon = false;
		// 현재 에셋을 초기화하고 에셋을 재설정한다.
		disposeAssets();
		loadAssets();
		setup();
	}
	
	private void startStage(int index)
	{
		// 다른 스테이지를 진행한다.
		this.gameMode = index;
		this.phase = 0;
		// Unlike advanceStage, this also clears lastStageWon, so a jump to any mode starts with
		// both win flags reset.
		this.lastStageWon = false;
		this.roundWon = false;
		// 현재 에셋을 초기화하고 에셋을 재설정한다.
		disposeAssets();
		loadAssets();
		setup();
	}
	
	private int getCode(int diff, int idx)
	{
		// The first entry of each dialog row is a numeric character code stored as text;
		// Integer.parseInt throws NumberFormatException if it is not numeric.
		return Integer.parseInt(this.dialogTexts[ diff ][ idx ][0]);
	}
	
	private String getMessage(int diff, int idx)
	{
		// The second entry of the row is the line of dialog shown for that character.
		return this.dialogTexts[ diff ][ idx ][1];
	}
	
}
