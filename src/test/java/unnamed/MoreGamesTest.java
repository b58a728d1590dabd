/*
 * Starts the game with JAD attributes written by Phone.jad. It checks how More-Games-State,
 * -Label, -Text, -Alt-Text and -URL shape the start, the main menu and the link dialog. The entry
 * leads to a splash (type 35), then to a question (type 34) with Yes and No; what Yes does depends
 * on the state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The more-games entry, text, link and splash, as the application attributes set them.
 */
public class MoreGamesTest
{
	private static final String TEXT = "More-Games-Text: Find more games. Go there now?";
	private static final String URL = "More-Games-URL: http://127.0.0.1:9/games";

	/**
	 * Each attribute is one "Name: value" line of a temporary JAD file passed to the emulator.
	 */
	private static void start(String... attributes) throws Exception
	{
		Phone.start("--propertiesjad", Phone.jad(attributes));
	}

	// Past statistics to the main menu, then the entry and its splash to the text.
	private static void toText()
	{
		Phone.press(Phone.SELECT);
		Phone.choose("Get More Games");
		Phone.choose(Texts.moreGames);
	}

	@Test
	public void state3ShowsTheSplashAfterTheStartSplashAndNoEntry() throws Exception
	{
		start("More-Games-State: 3", URL);
		// State 3 puts the splash straight after the start splash, before statistics, and the main
		// menu shows no entry.
		assertEquals(33, Phone.menuType());
		Phone.press(Phone.SELECT);
		assertEquals(13, Phone.menuType());
		Phone.press(Phone.SELECT);
		assertEquals("Play|Training|Statistics|Options|Help|About|Exit|", Phone.texts());
	}

	@Test
	public void theEntryAsksWithItsTextAndNoReturns() throws Exception
	{
		start("More-Games-State: 2", "More-Games-Label: Other Games", URL, TEXT);
		Phone.press(Phone.SELECT);
		assertEquals("Play|Training|Statistics|Options|Help|About|Other Games|Exit|", Phone.texts());
		Phone.choose("Other Games");
		assertEquals(35, Phone.menuType());
		Phone.choose(Texts.moreGames);
		assertEquals(34, Phone.menuType());
		// The text is followed by a blank line before Yes and No.
		assertEquals("Find more games. Go there now?| |Yes|No|", Phone.texts());
		Phone.choose(Texts.no);
		assertEquals(1, Phone.menuType());
	}

	@Test
	public void withNoTextTheEntryStillAsks() throws Exception
	{
		start("More-Games-State: 2", URL);
		toText();
		// Without More-Games-Text the first line is empty.
		assertEquals("| |Yes|No|", Phone.texts());
	}

	@Test
	public void state5ShowsTheAlternateTextAndReturnsAfterTheLink() throws Exception
	{
		start("More-Games-State: 5", URL, TEXT, "More-Games-Alt-Text: Other text.");
		toText();
		assertEquals("Other text.| |Yes|No|", Phone.texts());
		// State 5: after the link the game goes back to the main menu.
		Phone.choose(Texts.yes);
		Phone.waitFor(() -> Phone.menuType() == 1);
	}

	@Test
	public void state1EndsTheGameAfterTheLink() throws Exception
	{
		start("More-Games-State: 1", URL, TEXT);
		toText();
		Phone.choose(Texts.yes);
		// State 1: the MIDlet ends after the link.
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != App.instance);
	}

	@Test
	public void withNoUrlYesShowsTheSplash() throws Exception
	{
		start("More-Games-State: 4", TEXT);
		toText();
		Phone.choose(Texts.yes);
		// Without a URL, Yes leads to the splash, and a key press there goes to the main menu.
		Phone.waitFor(() -> Phone.menuType() == 33);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.menuType());
	}
}
