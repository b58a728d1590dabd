package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A bout or drill in play, computed each frame from Clock.now(), so it stands still while the
 * Clock is paused, and drawn with Graphics primitives. Rounds: 0 career fight (the title fight
 * while a title shot is on), 1 sparring, 2 combo drill, 3 punch drill.
 */
public final class Game
{
	// Player moves, with their damage and time in ms by move.
	private static final int NONE = 0;
	private static final int JAB = 1;
	private static final int PUNCH = 2;
	private static final int BODY = 3;
	private static final int UPPERCUT = 4;
	private static final int[] DAMAGE = { 0, 4, 7, 6, 10 };
	private static final int[] MOVE_TIME = { 0, 300, 450, 500, 650 };

	// Opponent states.
	public static final int IDLE = 0;
	public static final int GUARD = 1;
	public static final int WINDUP = 2;
	public static final int RECOVER = 3;

	// Length of each round in ms by round id, and how long the result shows after it.
	private static final int[] LENGTH = { 90000, 30000, 20000, 15000 };
	private static final int RESULT_TIME = 2000;

	// Achievements that make one skill point, by round id: blows landed and blocked in
	// sparring, keys hit in the combo drill, punches in turn in the punch drill.
	private static final int[] PER_POINT = { 1, 2, 3, 20 };

	// Keys the combo drill prompts, by control type (0 simple, 1 advanced).
	private static final int[][] COMBO_KEYS = { { 2, 5, 8 }, { 1, 2, 3, 4, 6, 7, 8, 9 } };

	// Skill points earned in the drill in play.
	public static int score = 0;

	private static int width = 240;
	private static int height = 320;
	private static int round = 0;
	private static boolean active = false;
	public static long startTime = 0;
	// When the round ended, 0 while it goes on; and what the screen says then.
	private static long endTime = 0;
	private static String result = "";
	public static int achieved = 0;

	// The player.
	public static int playerHealth = 100;
	private static int move = NONE;
	private static boolean leftHand = false;
	private static long moveEnd = 0;
	private static boolean blocking = false;
	private static long hurtEnd = 0;

	// The opponent.
	public static int opponentHealth = 100;
	private static int strength = 20;
	public static int opponentState = IDLE;
	private static long stateEnd = 0;

	// The key the drill waits for.
	public static int prompt = 0;

	// Set up the round; false for a round id there is no round for.
	public boolean init(int w, int h, int roundId)
	{
		if (roundId < 0 || roundId >= LENGTH.length)
		{
			return false;
		}
		resize(w, h);
		Career career = App.profile.career;
		byte opponent = Fighters.PARTNER;
		strength = 20;
		if (roundId == 0)
		{
			if (career.titleShot == 1)
			{
				opponent = Fighters.CHAMPION;
				strength = 95;
			}
			else
			{
				opponent = (byte)(career.rank + 2);
				strength = 20 + (10 - career.rank) * 8;
			}
		}
		App.currentMatch = new MatchRecord(Fighters.PLAYER, opponent, roundId);
		round = roundId;
		active = true;
		startTime = Clock.now();
		endTime = 0;
		score = 0;
		achieved = 0;
		playerHealth = 100;
		opponentHealth = 100;
		move = NONE;
		moveEnd = 0;
		blocking = false;
		hurtEnd = 0;
		opponentState = IDLE;
		stateEnd = startTime + 1000;
		prompt = (round == 3 ? 4 : nextPrompt());
		return true;
	}

	public void resize(int w, int h)
	{
		width = w;
		height = h;
	}

	public static void release()
	{
		active = false;
		result = "";
	}

	// Advance the round to Clock.now(); once its result has shown, App.endGame runs after this
	// frame.
	public static void update()
	{
		if (!active)
		{
			return;
		}
		long now = Clock.now();
		if (endTime != 0)
		{
			if (now >= endTime + RESULT_TIME)
			{
				active = false;
				Display.getDisplay(App.instance).callSerially(new Runnable()
				{
					public void run()
					{
						App.endGame();
					}
				});
			}
			return;
		}
		if (now >= moveEnd)
		{
			move = NONE;
		}
		if (round <= 1)
		{
			updateOpponent(now);
		}
		if (endTime == 0 && now >= startTime + LENGTH[round])
		{
			// Time: a bout goes to the judges, who call it even within 5 points of health.
			int lead = playerHealth - opponentHealth;
			if (round > 1)
			{
				finish(now, 0, (byte)0);
			}
			else if (lead > -5 && lead < 5)
			{
				finish(now, 0, MatchRecord.DRAW);
			}
			else
			{
				finish(now, lead, MatchRecord.DECISION);
			}
		}
	}

	public static void keyPressed(int key)
	{
		if (!active || endTime != 0)
		{
			return;
		}
		if (key == 19)
		{
			App.canvas.showPauseMenu();
			return;
		}
		if (key < 1 || key > 9)
		{
			return;
		}
		long now = Clock.now();
		if (round == 2)
		{
			if (key == prompt)
			{
				achieve();
			}
			prompt = nextPrompt();
			return;
		}
		if (round == 3)
		{
			// 4 and 6 in turn.
			if (key == prompt)
			{
				achieve();
				prompt = 10 - prompt;
			}
			return;
		}
		if (key == 8)
		{
			blocking = true;
			return;
		}
		int thrown = moveFor(key);
		if (thrown == NONE || blocking || now < moveEnd)
		{
			return;
		}
		move = thrown;
		leftHand = (key == 1 || key == 4 || key == 7);
		// Speed shortens every move, to half at 100.
		moveEnd = now + MOVE_TIME[thrown] * (200 - skill(1)) / 200;
		// A guard stops all but body blows.
		if (opponentState == GUARD && thrown != BODY)
		{
			return;
		}
		opponentHealth -= DAMAGE[thrown] * (50 + skill(0)) / (50 + strength);
		if (round == 1)
		{
			achieve();
		}
		// A clean hit stops the blow being wound up.
		if (opponentState == WINDUP)
		{
			opponentState = RECOVER;
			stateEnd = now + 500;
		}
		if (opponentHealth <= 0)
		{
			finish(now, 1, MatchRecord.KNOCKOUT);
		}
	}

	public static void keyReleased(int key)
	{
		if (key == 8)
		{
			blocking = false;
		}
	}

	// The move a key throws under the controls chosen.
	private static int moveFor(int key)
	{
		if (key == 2)
		{
			return UPPERCUT;
		}
		if (App.profile.controlType == 1)
		{
			return (key == 1 || key == 3 ? JAB 
			        : (key == 4 || key == 6 ? PUNCH : (key == 7 || key == 9 ? BODY : NONE)));
		}
		return (key == 5 ? PUNCH : NONE);
	}

	// Skill i with its career bonus.
	private static int skill(int i)
	{
		return App.profile.getSkill(i) + SkillTable.getBonus(i);
	}

	private static void achieve()
	{
		achieved++;
		score = achieved / PER_POINT[round];
	}

	private static int nextPrompt()
	{
		int[] keys = COMBO_KEYS[App.profile.controlType == 1 ? 1 : 0];
		int key;
		do
		{
			key = keys[App.random(keys.length)];
		}
		while (key == prompt);
		return key;
	}

	// The opponent guards, waits or winds up a blow, which lands when the wind-up ends.
	private static void updateOpponent(long now)
	{
		if (now < stateEnd)
		{
			return;
		}
		if (opponentState == WINDUP)
		{
			// Strength against the player's guard; sparring hits at half, a block takes four
			// fifths.
			int damage = 6 * (50 + strength) / (50 + skill(2));
			if (round == 1)
			{
				damage /= 2;
			}
			if (blocking)
			{
				damage /= 5;
				if (round == 1)
				{
					achieve();
				}
			}
			else
			{
				hurtEnd = now + 300;
				if (App.vibrationOn)
				{
					Display.getDisplay(App.instance).vibrate(200);
				}
			}
			playerHealth -= damage;
			opponentState = RECOVER;
			stateEnd = now + 500;
			if (playerHealth <= 0)
			{
				finish(now, -1, MatchRecord.KNOCKOUT);
			}
			return;
		}
		int choice = App.random(10);
		if (choice < 4)
		{
			// Stronger opponents wind up faster.
			opponentState = WINDUP;
			stateEnd = now + 700 - strength * 3;
		}
		else if (choice < 8)
		{
			opponentState = GUARD;
			stateEnd = now + 800;
		}
		else
		{
			opponentState = IDLE;
			stateEnd = now + 500;
		}
	}

	// End the round: the player won (winner above 0), lost (below 0) or drew (0) a bout.
	private static void finish(long now, int winner, byte outcome)
	{
		MatchRecord match = App.currentMatch;
		endTime = now;
		if (round > 1)
		{
			result = "Time! +" + score;
			return;
		}
		if (winner < 0)
		{
			match.fighter = match.opponent;
			match.opponent = Fighters.PLAYER;
		}
		match.outcome = outcome;
		result = (outcome == MatchRecord.DRAW ? "Draw" 
		          : (outcome == MatchRecord.KNOCKOUT ? "K.O.! " : "Decision: ") 
		            + Fighters.getName(match.fighter));
	}

	public void draw(Graphics g)
	{
		long now = Clock.now();
		int cx = width / 2;
		g.setClip(0, 0, width, height);
		g.setColor(0x101020);
		g.fillRect(0, 0, width, height);
		// Ring floor and ropes.
		g.setColor(0x3060A0);
		g.fillRect(0, height / 3, width, height);
		g.setColor(0xC02020);
		for (int i = 0; i < 3; i++)
		{
			g.drawLine(0, height / 3 - 10 - i * 14, width, height / 3 - 10 - i * 14);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		if (round <= 1)
		{
			drawBout(g, now, cx);
		}
		else
		{
			drawDrill(g, cx);
		}
		// Seconds left, and the result once over.
		long left = (endTime != 0 ? 0 : startTime + LENGTH[round] - now);
		g.setColor(0xFFFFFF);
		g.drawString(String.valueOf((left + 999) / 1000), cx, 2, Graphics.HCENTER | Graphics.TOP);
		if (endTime != 0)
		{
			g.setColor(0xFFFF00);
			g.drawString(result, cx, height / 2, Graphics.HCENTER | Graphics.BASELINE);
		}
	}

	private static void drawBout(Graphics g, long now, int cx)
	{
		// Health bars: the player's on the left, the opponent's on the right.
		g.setColor(0x67180A);
		g.fillRect(4, 4, 90, 8);
		g.fillRect(width - 94, 4, 90, 8);
		g.setColor(0xD87814);
		g.fillRect(4, 4, Math.max(0, playerHealth) * 90 / 100, 8);
		g.fillRect(width - 94, 4, Math.max(0, opponentHealth) * 90 / 100, 8);
		g.setColor(0xFFFFFF);
		g.drawString(Fighters.getName(App.currentMatch.opponent), width - 4, 14, 
		             Graphics.RIGHT | Graphics.TOP);

		// Opponent: gloves up on guard, one drawn back red in a wind-up, out after a blow.
		int headY = height / 3 - 20;
		g.setColor(0xE0B090);
		g.fillArc(cx - 18, headY - 18, 36, 36, 0, 360);
		g.setColor(0x202020);
		g.fillRect(cx - 28, headY + 18, 56, 70);
		int leftX = cx - 30;
		int rightX = cx + 30;
		int gloveY = headY + 40;
		if (opponentState == GUARD)
		{
			leftX = cx - 14;
			rightX = cx + 14;
			gloveY = headY + 8;
		}
		g.setColor(0xC02020);
		g.fillArc(leftX - 10, gloveY - 10, 20, 20, 0, 360);
		if (opponentState == WINDUP)
		{
			g.setColor(0xFF4040);
			g.fillArc(cx + 34, headY - 24, 24, 24, 0, 360);
		}
		else if (opponentState == RECOVER)
		{
			g.fillArc(cx - 16, height / 2, 32, 32, 0, 360);
		}
		else
		{
			g.fillArc(rightX - 10, gloveY - 10, 20, 20, 0, 360);
		}

		// Player, from behind: gloves up while blocking, one thrown forward in a move.
		int backY = height - 80;
		g.setColor(0x603020);
		g.fillArc(cx - 22, backY - 22, 44, 44, 0, 360);
		g.fillRect(cx - 50, backY + 18, 100, 70);
		g.setColor(0x2040E0);
		if (blocking)
		{
			g.fillArc(cx - 40, backY - 40, 30, 30, 0, 360);
			g.fillArc(cx + 10, backY - 40, 30, 30, 0, 360);
		}
		else
		{
			int reach = (move == UPPERCUT ? 70 : (move == BODY ? 20 : 45));
			g.fillArc(cx - 65, backY - (move != NONE && leftHand ? reach : 10), 30, 30, 0, 360);
			g.fillArc(cx + 35, backY - (move != NONE && !leftHand ? reach : 10), 30, 30, 0, 360);
		}
		// A blow taken flashes the edges red.
		if (now < hurtEnd)
		{
			g.setColor(0xFF0000);
			g.drawRect(0, 0, width - 1, height - 1);
			g.drawRect(1, 1, width - 3, height - 3);
		}
	}

	private static void drawDrill(Graphics g, int cx)
	{
		// The key to press on a pad, the punch drill's pad on the side of its hand.
		int padX = (round == 3 ? (prompt == 4 ? cx - 50 : cx + 50) : cx);
		g.setColor(0xD87814);
		g.fillArc(padX - 30, height / 2 - 30, 60, 60, 0, 360);
		g.setColor(0x000000);
		g.drawString(String.valueOf(prompt), padX, height / 2 - 8, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xFFFFFF);
		g.drawString("Hits: " + achieved, cx, height - 40, Graphics.HCENTER | Graphics.TOP);
	}
}
