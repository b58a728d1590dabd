package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet: loads the saved settings and profile, reads the more-games attributes, starts the
 * MainCanvas, and ends each bout or drill.
 */
public final class App
	extends MIDlet
{
	// The running MIDlet and its canvas.
	public static App instance = null;
	public static MainCanvas canvas = null;

	// Layout size and centre, set by MainCanvas.initGame.
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static int centerX = 120;
	public static int centerY = 160;

	public static boolean showingSplash = true;

	// Settings, saved in RMS with the profile.
	public static boolean musicOn = true;
	public static boolean vibrationOn = true;
	public static Profile profile = null;

	// The bout or drill in play, null when none.
	public static MatchRecord currentMatch = null;

	// More games, from the application attributes: state 0 hides it all.
	public static int moreGamesState = 0;
	public static String moreGamesLabel = null;
	public static String moreGamesUrl = null;
	public static String moreGamesText = null;
	public static String moreGamesAltText = null;

	private static Random generator = new Random();

	// A number from 0 to n - 1.
	public static int random(int n)
	{
		return generator.nextInt(n);
	}

	protected void startApp()
	{
		// A new MIDlet starts from the saved state; a resumed one shows its canvas again.
		if (instance != this)
		{
			instance = this;
			showingSplash = true;
			currentMatch = null;
			// The emulator's launcher may start the MIDlet again in the same VM, after the last
			// one's hideNotify paused the Clock.
			Clock.setPaused(false);
			loadSettings();
			String state = getAppProperty("More-Games-State");
			moreGamesState = (state == null ? 0 : Integer.parseInt(state.trim()));
			moreGamesLabel = getAppProperty("More-Games-Label");
			moreGamesUrl = getAppProperty("More-Games-URL");
			moreGamesText = getAppProperty("More-Games-Text");
			moreGamesAltText = getAppProperty("More-Games-Alt-Text");
			canvas = new MainCanvas();
			canvas.initGame();
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp()
	{
		profile.onPause();
	}

	public void destroyApp(boolean unconditional)
	{
		Sound.stop();
		saveSettings();
		notifyDestroyed();
	}

	// Settings first, then the profile, in one record.
	public static void saveSettings()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBoolean(musicOn);
			out.writeBoolean(vibrationOn);
			out.writeInt(ScreenMode.mode);
			profile.write(out);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("settings", true);
			if (store.getNumRecords() == 0)
			{
				store.addRecord(data, 0, data.length);
			}
			else
			{
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// Oh well. Nothing saved.
		}
	}

	private static void loadSettings()
	{
		musicOn = true;
		vibrationOn = true;
		ScreenMode.mode = 0;
		profile = new Profile();
		try
		{
			RecordStore store = RecordStore.openRecordStore("settings", true);
			if (store.getNumRecords() > 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				musicOn = in.readBoolean();
				vibrationOn = in.readBoolean();
				ScreenMode.mode = in.readInt();
				profile.read(in);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// Oh well. Start afresh.
		}
	}

	// End the bout or drill in play: a career fight is recorded and the desk says what follows,
	// then the newspaper; a drill raises the skill it trains and locks itself until the next
	// fight. Saved either way.
	public static void endGame()
	{
		MatchRecord match = currentMatch;
		Career career = profile.career;
		int dialogState = 0;
		if (match.mode == 0)
		{
			// A fight quit before its end is lost.
			if (match.outcome == 0)
			{
				match.fighter = match.opponent;
				match.opponent = Fighters.PLAYER;
				match.outcome = MatchRecord.KNOCKOUT;
			}
			dialogState = career.addMatch(match);
		}
		else
		{
			// The punch drill trains power, the combo drill speed and sparring guard.
			int skill = 3 - match.mode;
			profile.skills[skill] = Math.min(100, profile.skills[skill] + Game.score);
			career.lockedDrill = match.mode;
		}
		currentMatch = null;
		saveSettings();
		// Quitting from the pause menu leaves the Clock paused.
		Clock.setPaused(false);
		canvas.releaseGame();
		Game.release();
		if (match.mode == 0)
		{
			canvas.showMainMenu();
			canvas.dialogState = dialogState;
			canvas.returnState = 23;
			canvas.showMenu(24);
		}
		else
		{
			canvas.showTrainingMenu();
		}
	}
}
