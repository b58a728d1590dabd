/*
 * Holds the interface strings as constants, grouped by the screen that shows them. SkillTable
 * joins firstSkill, secondSkill and thirdSkill with the profile's skill values and rank bonuses to
 * build its one-line summaries.
 */
package unnamed;

/**
 * Every text the menus show. Only characters the bitmap font has: letters, digits, space and
 * ! " # $ % ' ( ) * + , - . / : ; = ? @ (no ampersand: it starts the font's escape pairs).
 */
public final class Texts
{
	// Main menu.
	public static final String play = "Play";
	public static final String training = "Training";
	public static final String statistics = "Statistics";
	public static final String options = "Options";
	public static final String help = "Help";
	public static final String about = "About";
	public static final String exit = "Exit";
	/**
	 * App hides the more-games entries while the More-Games-State attribute leaves moreGamesState
	 * at 0.
	 */
	public static final String moreGames = "More Games";

	// Options.
	public static final String music = "Music";
	public static final String vibration = "Vibration";
	public static final String screen = "Screen";
	public static final String controls = "Controls";
	public static final String on = "On";
	public static final String off = "Off";
	/**
	 * Full goes with ScreenMode.mode 0 and Normal with mode 1.
	 */
	public static final String screenModeDefault = "Full";
	public static final String screenModeAlt = "Normal";
	/**
	 * Advanced goes with Profile.controlType 1, where keys 1 to 9 throw moves; Simple goes with 0,
	 * where only 2 and 5 throw.
	 */
	public static final String controlsAdvanced = "Advanced";
	public static final String controlsSimple = "Simple";
	public static final String resetProgress = "Reset Progress";
	/**
	 * Profile.resetProgress keeps controlType, so the warning names only skills and career.
	 */
	public static final String resetWarning = "All skills and your whole career will be lost. Reset?";
	public static final String reset = "Reset";
	public static final String resetDone = "Your progress has been reset.";

	// Common items.
	public static final String back = "Back";
	public static final String ok = "OK";
	public static final String yes = "Yes";
	public static final String no = "No";
	public static final String exitQuestion = "Do you really want to quit?";

	// About.
	public static final String gameTitle = "Boxing Career";
	/**
	 * The leading newline is part of the value, unlike every other label here.
	 */
	public static final String versionLabel = "\nVersion";

	// Training and skills.
	public static final String trainingTitle = "Training";
	public static final String sparring = "Sparring";
	public static final String sparringTitle = "Sparring";
	public static final String comboDrill = "Combo Drill";
	public static final String punchDrill = "Punch Drill";
	/**
	 * The order matches Profile.skills indices 0, 1 and 2. App.endGame trains skill 3 - mode, so
	 * the punch drill (mode 3) raises power, the combo drill (2) speed and sparring (1) guard.
	 */
	public static final String firstSkill = "Power";
	public static final String secondSkill = "Speed";
	public static final String thirdSkill = "Guard";
	/**
	 * These match Career.lockedDrill values 1, 2 and 3, which App.endGame sets and Career.addMatch
	 * clears to 0.
	 */
	public static final String sparringLocked = "You have sparred enough. Sparring opens again after your next fight.";
	public static final String comboDrillLocked = "You have done your combos. The combo drill opens again after your next fight.";
	public static final String punchDrillLocked = "Your arms need a rest. The punch drill opens again after your next fight.";

	// Statistics.
	public static final String careerHeader = "Career";
	public static final String rankLabel = "Rank";
	public static final String pointsLabel = "pts";
	/**
	 * The trailing space is part of the value. Career.record keeps the same wins-losses-draws
	 * order, for example 3-1-0.
	 */
	public static final String recordLabel = "W-L-D ";
	public static final String skillsHeader = "Skills";
	public static final String bonusHeader = "Rank Bonus";

	// Desk dialogs.
	public static final String fightTitle = "Fight";
	public static final String fight = "Fight";
	/**
	 * This fits the case where SkillTable.getTotal is below Career.getRequiredSkill. A new career
	 * just qualifies: 10 + 10 + 10 with no bonus at rank 10 meets 30. Rank 5 needs 30 + 5 * 20 =
	 * 130.
	 */
	public static final String lockedMessage = "No one will fight you yet. Train some more, then come back.";
	public static final String fightOffer = "A promoter has a fight for you. Take it?";
	public static final String titleFightOffer = "The champion will see you in the ring. Title fight?";
	public static final String titleFightOfferSecond = "The belt is up for grabs. Fight the champion?";
	/**
	 * This is the situation in which Career.addMatch returns 5: a win at rank 3 moves the player
	 * to rank 2 and sets titleShot to 1.
	 */
	public static final String challengeMessage = "What a win! The champion calls you out for the title.";
	public static final String accept = "Accept";
	public static final String decline = "Decline";
	/**
	 * The three endings follow Career.addMatch's title-fight returns 6, 7 and 8: won, lost and
	 * drawn.
	 */
	public static final String endingMessage = "You beat the champion. The belt is yours!";
	public static final String endingMessageSecond = "The champion keeps the belt. Back to the gym.";
	public static final String endingMessageThird = "A draw! The champion keeps the belt, for now.";
	public static final String winMessage = "You win! The crowd loves you.";
	public static final String winMessageSecond = "A fine win. Your rank goes up.";
	public static final String winMessageThird = "Victory! The papers will talk.";
	public static final String winMessageFourth = "You win. On to the next one.";
	public static final String drawMessage = "A draw. Nobody went home happy.";
	public static final String drawMessageSecond = "The judges call it even.";
	public static final String lossMessage = "You lost. Back to the gym.";
	public static final String lossMessageSecond = "A hard night. You will be back.";
	public static final String lossMessageThird = "Beaten. Train harder.";
	public static final String lossMessageFourth = "You lost this one. Keep your guard up.";
	public static final String lossMessageFifth = "Not your night. Rest and train.";

	// Newspaper headlines, after a fighter's name.
	public static final String winHeadline = "wins big";
	public static final String winHeadlineSecond = "on the rise";
	public static final String winHeadlineThird = "stuns crowd";
	public static final String lossHeadline = "too strong";
	/**
	 * Unlike the other headlines, it ends in a space, so a second name can follow it.
	 */
	public static final String lossHeadlineSecond = "beats ";
	public static final String lossHeadlineThird = "rolls on";
	public static final String drawHeadline = "held even";
	public static final String drawHeadlineSecond = "in a draw";
	/**
	 * Career.declineCount and titleShot are saved with the career, so declines still count after a
	 * restart.
	 */
	public static final String declineMessage = "Challenger says no to the champion!";
	public static final String declineMessageSecond = "Title shot turned down. Fans wait.";
	public static final String declineMessageThird = "Not yet, says the challenger.";
	public static final String declineLimitMessage = "Champion tired of waiting. Title shot gone!";

	// Pause menu.
	public static final String resume = "Resume";
	/**
	 * Quitting reaches App.endGame with outcome still 0. That records the fight as a knockout
	 * loss, while a drill keeps its points and locks itself.
	 */
	public static final String quitFight = "Quit Fight";
	public static final String quitMatch = "Quit Training";
}
