package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Fixed-size 240x320 game canvas that owns the splash sequence, every menu screen, the repaint
 * thread and the current Game; menu ids double as command ids, so a MenuItem command is usually
 * the id of the menu it opens.
 */
public final class MainCanvas
	extends GameCanvas
	implements Runnable
{

	// Flag for FPS display.
	private boolean showFps = false;

	// Running game thread.
	public  Thread gameThread = null;
	public  Game game = null;
	/**
	 * The repaint loop in run() continues only while this is true; clearing it lets the loop end
	 * after its current sleep.
	 */
	public  boolean running = false;

	// Information for return state.
	public  int    dialogState = 0;
	/**
	 * Command given to the Back/OK items of desk dialogs; menu 1 sets it to 1, so those items
	 * return to the main menu.
	 */
	public  int    returnState = 0;

	// Splash screen data.
	private Image  splashImage;
	private long   splashEndTime = 0;
	/**
	 * Already advanced past the image on screen: it is 1 while the first image shows and 4 while
	 * the last one shows.
	 */
	private int    splashIndex = 0;
	/**
	 * Four images load at indices 0 to 3; the call made at index 4 loads nothing and ends the
	 * splash.
	 */
	private int    splashCount = 4; // 0-index splashCount number of splashes.

	// Canvas for rendering menus.
	public Menu menu = null;
	public Menu overlay = null;

	// Menu items shared memory.
	public  MenuItem[] mainMenuItems = 
	{
		new MenuItem(Texts.play, 24),
		new MenuItem(Texts.training, 5),
		new MenuItem(Texts.statistics,   13),
		new MenuItem(Texts.options, 2),
		new MenuItem(Texts.help, 14),
		new MenuItem(Texts.about, 3),
		new MenuItem(Texts.exit, 32)
	};
	/**
	 * Chosen over mainMenuItems when App.moreGamesState is neither 0 nor 3. Its label is read
	 * once, when the canvas is constructed, so a later change to App.moreGamesLabel does not show
	 * here.
	 */
	public  MenuItem[] mainMenuItemsWithMore = 
	{
		new MenuItem(Texts.play, 24),
		new MenuItem(Texts.training, 5),
		new MenuItem(Texts.statistics,   13),
		new MenuItem(Texts.options, 2),
		new MenuItem(Texts.help, 14),
		new MenuItem(Texts.about, 3),
		new MenuItem(App.moreGamesLabel != null ? App.moreGamesLabel : "Get More Games", 
		             35),
		new MenuItem(Texts.exit, 32)
	};

	/**
	 * Entries 0 to 3 are relabelled by index in updateOptionLabels and onMenuCommand, so their
	 * order must stay music, vibration, screen, controls.
	 */
	public  MenuItem[] optionItems = 
	{
		new MenuItem(Texts.music + " : " + Texts.on,   7),
		new MenuItem(Texts.vibration + " : " + Texts.on,   8),
		new MenuItem(Texts.screen + " : " + Texts.screenModeDefault,   18),
		new MenuItem(Texts.controls + " : " + Texts.controlsAdvanced,    19),
		new MenuItem(Texts.resetProgress,   20),
		new MenuItem(Texts.back, 1),
	};
	/**
	 * The training menu's items; commands 11, 10 and 9 open the sparring, combo and punch drill
	 * screens.
	 */
	public  MenuItem[] trainingItems = 
	{
		new MenuItem(Texts.sparring, 11),
		new MenuItem(Texts.comboDrill,  10),
		new MenuItem(Texts.punchDrill, 9),
		new MenuItem(Texts.back, 1)
	};
	/**
	 * The texts and values here are only placeholders; menu 5 rewrites them from the profile
	 * before they are shown.
	 */
	public MenuItem[] progressItems = 
	{
		new ProgressItem(Texts.firstSkill + " (59/100)", 100, 59, null),
		new ProgressItem(Texts.secondSkill + " (60/100)", 100, 60, null),
		new ProgressItem(Texts.thirdSkill + " (34/100)", 100, 34, null)
	};

	// Shared memory for menu item text.
	public  String[] helpText = null;
	public  String[] aboutText = null;

	// Default constructor.
	public MainCanvas()
	{
		// Passing false keeps key events delivered, so keyPressed and keyReleased below are called
		// for every key.
		super(false);
	}

	// Initialize and application.
	public final void initGame()
	{
		// Set up screen sizes.
		App.screenWidth=240;
		App.screenHeight=320;
		App.centerX = App.screenWidth / 2;
		App.centerY = App.screenHeight / 2;
		ScreenMode.init(App.screenWidth, App.screenHeight);

		// Load fonts.
		Menu.loadFonts("/font_base.png", "/font_high.png");

		// Load help text from file.
		if (helpText == null)
		{
			// Lines are wrapped to 224 pixels, the screen width less 16.
			helpText = Menu.wrapText(Menu.readResource("/help.text"), 
			                         App.screenWidth - 16, 0x00FF);
		}
		
		// Load about text from file + translation.
		if (aboutText == null)
		{
			// The version comes from the MIDlet-Version application property; if that property is
			// absent, getAppProperty returns null and the word "null" appears in the text.
			aboutText = Menu.wrapText(Texts.gameTitle + Texts.versionLabel
			                          + " " 
			                          + App.instance.
			                          getAppProperty("MIDlet-Version")
			                          + "\n" 
			                          + Menu.readResource("/about.text"), 
			                          App.screenWidth - 16, 0x00FF);
		}
		
		// Load sounds.
		try 
		{
			// A failure here is swallowed, so the game runs without sound rather than failing to
			// start.
			Sound.init();
		}
		catch (Exception e)
		{
			// Oh well. No sound.
		}

		// Display menu(s).
		if (App.showingSplash)
		{
			updateSplash();
		}
		else
		{
			showMainMenu();
		}
	}

	// Pause thread when menu is hidden.
	public final void hideNotify() 
	{
		// Sound is stopped before pausing so nothing keeps playing while the canvas is hidden.
		Sound.stop();
		pauseThread();
	}
	
	// Resume thread when menu is shown.
	public final void showNotify() 
	{
		resumeThread();
	}

	// Create new game process.
	private boolean createGame(int roundId)
	{
		// The old game is released before the new one is allocated, so both never have to fit in
		// memory at once.
		if (game != null)
		{
			Game.release();
			game = null;
			System.gc();
		}
		game = new Game();
		if (game != null)
		{
			// Init with size info if created.
			if (!game.init(getWidth(), getHeight(), roundId))
			{
				// On an init failure the half-built game is dropped and false is returned; callers
				// then fall back to the main menu.
				Game.release();
				game = null;
				System.gc();
				return false;
			}
		}
		return true;
	}

	// Callback for size change.
	public final void sizeChanged(int w, int h)
	{
		if (game != null)
		{
			game.resize(w, h);
		}
	}

	// Callback for key press.
	public final void keyPressed(int keyCode)
	{
		// Handle keys.
		if (!App.showingSplash)
		{
			// While a menu is up it takes every key; the game only sees keys once menu is null.
			if (menu != null)
			{
				menu.handleKey(KeyMap.translate(keyCode));
			}
			else
			{
				Game.keyPressed(KeyMap.translate(keyCode));
			}
		}
	}
	
	// Callback for key release.
	public final void keyReleased(int keyCode)
	{	
		// Handle keys.
		if (!App.showingSplash)
		{
			// Releases go to the game only. During the splash, a key release advances to the next
			// image, so key presses are ignored but releasing a key skips ahead.
			if (menu == null)
			{
				Game.keyReleased(KeyMap.translate(keyCode));
			}
		}
		else
		{
			updateSplash();
		}
	}

	// Resume game thread.
	public final void resumeThread()
	{
		// A thread already exists only when resuming after hideNotify; a new Thread object is
		// created either way because a finished Thread cannot be started again.
		if (gameThread != null)
		{
			try
			{
				running = true;
				Clock.setPaused(false);
				gameThread = null;
				System.gc();
				gameThread = new Thread(this);
				gameThread.start();
				// Returning to a game that was in play, or already paused, always rebuilds the
				// pause menu. That menu pauses the Clock again right after the unpause above, so
				// play never resumes without the player's choice.
				if ((menu == null || menu.type == 22) && game != null)
				{
					// Show the pause menu over the running game.
					showPauseMenu();
				}
			}
			catch (Exception e) 
			{
				// Oh well. Can't start game thread.
			}
		}
		else
		{
			try
			{
				gameThread = new Thread(this);
				running = true;
				gameThread.start();
			}
			catch (Exception e) 
			{
				// Oh well. Can't start game thread.
			}
		}
	}
	
	// Pause thread.
	public final void pauseThread()
	{
		// The Clock is paused as well, so time spent hidden is not counted as game time.
		running = false;
		Clock.setPaused(true);	
	}
	
	// Stop thread.
	public final void stopThread()
	{	
		running = false;
		gameThread = null;
	}

	// Callback for each thread run.
	public final void run()
	{
		// With a 20 ms sleep per pass, repaints are requested at most about 50 times a second. A
		// thread replaced by resumeThread ends, even if it slept through the pause.
		while(running && gameThread == Thread.currentThread())
		{
			// An interrupted sleep is ignored, and the loop still repaints.
			try
			{
				// Force small delay (20 ms).
				Thread.sleep(20);
				Thread.yield();
			}
			catch (Exception e)
			{
				// Sleep interrupted.
			}
			// Repaint screen.
			repaint();
		}
	}

	// Callback for paint.
	public final void paint(Graphics g)
	{
		// Start time keeper.
		Clock.tick();

		// Any exception during a frame is swallowed so one bad frame does not stop the canvas.
		try
		{
			// Render game, if there is one.
			if (game != null)
			{
				// The game advances only when a frame is painted, so its update rate follows the
				// repaint rate.
				Game.update();
				game.draw(g);
			}

			// The menu is rendered over the game.
			// Render normal menu if #menu, otherwise render other items.
			if (menu != null)
			{
				menu.paint(g);

				// The overlay is drawn only on top of a menu, after it.
				if (overlay != null)
				{
					overlay.paint(g);
				}
			}
			else if (App.showingSplash)
			{
				int width  = getWidth();
				int height = getHeight();

				// These index values mean the second and third images are on screen, because
				// updateSplash has already advanced the index.
				if (splashIndex == 2 || splashIndex == 3)
				{
					// Clear screen to white for these splashes.
					g.setColor(0xFFFFFF);
				}
				else
				{
					g.setColor(0x000000);
				}
				g.fillRect(0,0,width,height);
				g.drawImage(splashImage, width/2, height/2, 
				            Graphics.VCENTER | Graphics.HCENTER);

				// Update to next splash.
				if (splashEndTime < Clock.now())
				{
					// Each image stays until its end time on the Clock passes, 3000 ms after it
					// was loaded.
					updateSplash();
				}
			}
			else if (menu == null && game == null && splashImage != null)
			{
				// First frame after the splash ends: the splash image is dropped, the main menu is
				// built and menu 33 (moreGamesState 3) or 13 is opened, then drawn in this same
				// frame so no blank frame appears. The image is held only then: the loading screen
				// drops it first, and its flush may paint here before the game exists.
				splashImage = null;
				showMainMenu();
				showMenu((App.moreGamesState == 3 ? 33
				                    : 13));
				menu.paint(g);
			}

			// Print FPS to screen.
			if (showFps)
			{
				g.setClip(0, 0, getWidth(),getHeight());
				g.setColor(0x000000);
				// Drawn twice, black then white, one pixel apart, as a shadow; anchor 36 is
				// BOTTOM|LEFT, so the text sits on the bottom edge.
				g.drawString("FPS:" + Clock.getFps() + " : " + getHeight(), 3,getHeight(), 36);
				g.setColor(0xFFFFFF);
				g.drawString("FPS:" + Clock.getFps() + " : " + getHeight(), 2,getHeight(), 36);
			}
		}
		catch (Exception e)
		{
			// Bad paint call. Paint called by engine or user event.
			// Can't call draw in user events.
		}
	}

	// Override width.
	public final int getWidth()
	{
		// All layout reads these fixed sizes instead of the real display size.
		return 240;
	}

	// Override height.
	public final int getHeight()
	{
		return 320;
	}

	// Display main menu.
	public final void showMainMenu()
	{
		// Create main menu.
		menu = new Menu(0, 0, this.getWidth(), 
		                this.getHeight(), this);
		menu.setAlignment(1);
		// Full-screen menu inset to x 20, y 20, 200 wide and 290 high; showMenu replaces these
		// bounds for most ids.
		menu.setBounds(20, 20, this.getWidth() - 40, this.getHeight() - 30);
		menu.setCursorImage("/glove.png", 15);

		// Play titlebar music.
		Sound.play("/rocky1.mid");
	}

	// Create and empty, transparent menu.
	// DEFAULT = null, no overlay menu.
	private void createOverlay()
	{
		// Transparent second layer drawn over menu. showMenu clears it on every call, so only
		// menus that create it here, such as 5, keep one.
		overlay = new Menu(0, 0, this.getWidth(), 
		                   this.getHeight(), this);
		overlay.setAlignment(1);
		overlay.fillBackground = false;
		overlay.reset();
	}

	// Display in-game pause menu.
	public final void showPauseMenu()
	{
		// A 230x50 strip at y 130 over the game.
		menu = null;
		System.gc();
		menu = new Menu(5, App.centerY - 30, App.screenWidth - 10, 50, this);
		menu.setAlignment(1);
		menu.setCursorImage("/glove.png", 15);
		if (App.profile != null)
		{
			App.profile.onPause();
		}
		Sound.stop();
		// Menu 22 pauses the Clock itself, so game time stops while this menu shows.
		showMenu(22);
	}
	
	// Show main menu with the training menu.
	public final boolean showTrainingMenu()
	{
		// Opens the training menu on a fresh main menu and always returns true.
		showMainMenu();
		showMenu(5);
		
		// Play the music!
		Sound.play("/rocky1.mid");
		return true;
	}

	// Unload game.
	public final void releaseGame()
	{
		// Show loading screen before release.
		drawLoading(getGraphics());

		// Release current game.
		game = null;
		System.gc();
	}
	
	// Update option button labels.
	private void updateOptionLabels()
	{
		// Options: Music.
		if (App.musicOn)
		{
			// Requires App.profile to be set, since the controls label reads it.
			optionItems[0].text = Texts.music + " : " + Texts.on;
		}
		else
		{
			optionItems[0].text = Texts.music + " : " + Texts.off;
		}

		// Options: Vibrate.
		if (App.vibrationOn)
		{
			optionItems[1].text = Texts.vibration + " : " + Texts.on;
		}
		else
		{
			optionItems[1].text = Texts.vibration + " : " + Texts.off;
		}

		// Options: Screen.
		if (ScreenMode.mode == 1)
		{
			optionItems[2].text = Texts.screen + " : " 
			                          + Texts.screenModeAlt;
		}
		else
		{
			optionItems[2].text = Texts.screen + " : " 
			                          + Texts.screenModeDefault;
		}

		// Controls type. (1 = advanced, otherwise simple)
		if (App.profile.controlType == 1)
		{
			optionItems[3].text= Texts.controls + " : " 
			                           + Texts.controlsAdvanced;
		}
		else
		{
			optionItems[3].text= Texts.controls + " : " 
			                           + Texts.controlsSimple;
		}
	}

	// Display a command menu.
	public final void showMenu(int menuId)
	{
		// Rebuilds menu in place for the given id; menu must already exist. Ids with no case still
		// get the last-item altItem and are built with whatever items remain after clearItems.

		// Reset the overlay menu.
		overlay = null;

		// Clear current menu state.
		menu.reset();

		// Hide it while it is rebuilt; reset above dropped the old items.
		menu.hide();

		// Set menu type.
		menu.type = menuId;

		// Use normal size unless otherwise needed.
		menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
		
		// Active menu.
		MenuItem item;
		switch (menuId)
		{
		// == Main menu.
		case 1:
		{
			menu.setBackground("/bg_main.png");
			// Items start 72 pixels below the background top (32 + 40); for example, a background
			// at y 0 and 300 high gives y 72 and height 273.
			menu.setBounds(10, 
			                     (menu.getBackgroundY()
			                      + 32 + 40), 
			                     this.getWidth() - 30, 
			                     menu.getBackgroundHeight() - 32 + 5);
			menu.clearMessage();
			// Use normal size unless otherwise needed.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			menu.
				setMessage("");
			// States 0 and 3 hide the more-games entry.
			if (App.moreGamesState == 0 
			    || App.moreGamesState == 3)
			{
				menu.
					setItems(mainMenuItems);
			}
			else
			{
				menu.
					setItems(mainMenuItemsWithMore);
			}
			// Resetting to 0 makes the next desk visit recompute dialogState in updateDialogState.
			dialogState = 0;
			returnState = 1;
		}
		break;

		// == Option menu.
		case 2:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setBounds(20, 
			                     (menu.getBackgroundY()
			                      + 32 + 40), 
			                     this.getWidth() - 40, 
			                     menu.getBackgroundHeight() - 32 + 5);

			// Display options.
			menu.
				setMessage(Texts.options);

			// Use normal size unless otherwise needed.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			
			// Update options labels.
			updateOptionLabels();

			// Set menu items.
			menu.setItems(optionItems);
		}
		break;

		// == About menu.
		case 3:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32 - 10);

			// Display options.
			menu.
				setMessage(Texts.about);

			// Use normal size unless otherwise needed.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			
			// Set text area items.
			if (aboutText != null)
			{
				// Each wrapped line is a non-selectable item with command 1.
				MenuItem[] itemsData = new MenuItem[aboutText.length];
				for (int i = 0; i < aboutText.length; i++)
				{
					itemsData[i] = new MenuItem(aboutText[i], 
					                                                  1, false);
				}
				menu.setItems(itemsData);
			}
			else
			{
				menu.
					altItem = new MenuItem("", 1);
			}
		}
		break;

		// == Training menu with skill progress.
		case 5:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			// Choices sit in the lower half: y 192 and height 122 (320 - 192 - 6).
			menu.setBounds(20, 
			                     App.centerY + 32, 
			                     this.getWidth() - 40, 
			                     App.screenHeight - (App.centerY + 32) - 6);

			// Display options.
			menu.
				setMessage(Texts.trainingTitle);

			// Use normal size unless otherwise needed.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			
			// Add the overlay on top of everything.
			createOverlay();
			// Skill bars live in the overlay so they draw over the training menu.
			overlay.setBounds(20, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 40, 
			                     menu.getBackgroundHeight());				

			// Progress items... put at the top.
			ProgressItem progressItem;

			// Update and set menu items.
			progressItem = (ProgressItem)progressItems[0];
			// The owner is set before refresh so the item lays out against the overlay.
			progressItem.owner = overlay;
			progressItem.refresh();
			progressItem.bar.
				setValue(App.profile.getSkill(0) + SkillTable.getBonus(0));
			// Shown value is profile skill plus table bonus; for example, skill 52 and bonus 7
			// reads "(59/100)".
			progressItem.text = Texts.firstSkill 
					    + " (" + (App.profile.getSkill(0) + SkillTable.getBonus(0)) + "/100)";

			progressItem = (ProgressItem)progressItems[1];
			progressItem.owner = overlay;
			progressItem.refresh();
			progressItem.text = Texts.secondSkill 
					    + " (" + (App.profile.getSkill(1) + SkillTable.getBonus(1)) + "/100)";
			progressItem.bar.
				setValue(App.profile.getSkill(1) + SkillTable.getBonus(1));

			progressItem = (ProgressItem)progressItems[2];
			progressItem.owner = overlay;
			progressItem.refresh();
			progressItem.text = Texts.thirdSkill 
					    + " (" + (App.profile.getSkill(2) + SkillTable.getBonus(2)) + "/100)";
			progressItem.bar.
				setValue(App.profile.getSkill(2) + SkillTable.getBonus(2));

			// Add elements to the overlay.
			overlay.setItems(progressItems);
			
			// Display training choices.
			menu.setItems(trainingItems);
		}
		break;

		// == Punch drill controls.
		case 9:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			// OK (17) starts round 3 in onMenuCommand; the alt item (5) returns to the training
			// menu.
			menu.
				setMessage(Texts.punchDrill 
				                                                                + "\n" 
				                                                                + Texts.controls);

			// Use normal size unless otherwise needed.
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);
			// Set text area items.
			TextItem textItem = new TextItem("4   Punch Left \n"
							  + "6   Punch Right\n\n\n\n\n\n", 
			                              menu);
			// Set menu items.
			menu.setItems(new MenuItem[] 
			{
				textItem,
				new MenuItem(Texts.ok, 17)
			});
			// Set main option menu item.
			menu.
				altItem = new MenuItem("", 5);
		}
		break;

		// == Combo drill controls.
		case 10:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");

			// Background text area.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			// The bounds set further down replace these.
			menu.
				setBounds(1, App.screenHeight - (menu.paddingY + 20), 
				                     this.getWidth() - 2, 20);
			// OK (16) starts round 2; the alt item returns to training.
			menu.
				setMessage(Texts.comboDrill 
				                                                                + "\n" 
				                                                                + Texts.controls);

			// Use normal size unless otherwise needed.
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);
			// Set text area items.
			TextItem textItem = new TextItem("Left             Right\n"
							  + " 1       Jab         3\n"
							  + " 4     Punch      6\n"
							  + " 7   Body Blow  9\n"
							  + " \n"
							  + " 8  Block       \n"
							  + " 2  Uppercut\n", 
			                              menu);
			// Set menu items.
			menu.setItems(new MenuItem[] 
			{
				textItem,
				new MenuItem(Texts.ok, 16)
			});
			// Set main option menu item.
			menu.
				altItem = new MenuItem("", 5);
		}
		break;

		// == Sparring controls.
		case 11:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.
				setMessage(Texts.sparringTitle 
				                                                                + "\n" 
				                                                                + Texts.controls);

			// Background text area.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));

			// Use normal size unless otherwise needed.
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);
			// Set text area items.
			TextItem textItem;
			// controlType 1 is the advanced scheme with separate left and right keys. OK (15)
			// starts round 1.
			if (App.profile.controlType == 1)
			{
				textItem = new TextItem("Left             Right\n"
								  + " 1       Jab         3\n"
								  + " 4     Punch      6\n"
								  + " 7   Body Blow  9\n"
								  + " \n"
								  + " 8  Block       \n"
								  + " 2  Uppercut\n", 
				                              menu);
			}
			else
			{
				textItem = new TextItem("5   Punch      \n"
								  + "8   Block       \n"
								  + "2   Uppercut\n"
								  + "\n"
								  + "\n"
								  + "\n"
								  + "\n", 
				                              menu);
			}
			// Set menu items.
			menu.setItems(new MenuItem[] 
			{
				textItem,
				new MenuItem(Texts.ok, 15)
			});
			// Set main option menu item.
			menu.
				altItem = new MenuItem("", 5);
		}
		break;

		// == Fight controls.
		case 12:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			menu.
				setMessage(Texts.fightTitle 
				                                                                + "\n" 
				                                                                + Texts.controls);

			// Use normal size unless otherwise needed.
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);
			// Set text area items.
			TextItem textItem;
			// The Fight items in desk dialogs lead here; OK (25) starts round 0, and the alt item
			// returns to the main menu.
			if (App.profile.controlType == 1)
			{
				textItem = new TextItem("Left             Right\n"
								  + " 1       Jab         3\n"
								  + " 4     Punch      6\n"
								  + " 7   Body Blow  9\n"
								  + " \n"
								  + " 8  Block       \n"
								  + " 2  Uppercut\n", 
				                              menu);
			}
			else
			{
				textItem = new TextItem("5   Punch      \n"
								  + "8   Block       \n"
								  + "2   Uppercut\n"
								  + "\n"
								  + "\n"
								  + "\n"
								  + "\n", 
				                              menu);
			}
			// Set menu items.
			menu.setItems(new MenuItem[] 
			{
				textItem,
				new MenuItem(Texts.ok, 25)
			});
			// Set main option menu item.
			menu.
				altItem = new MenuItem("", 1);
		}
		break;

		// == Statistics menu.
		case 13:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setBounds(20, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 40, 
			                     menu.getBackgroundHeight() - 32 + 5);
			menu.setMessage(Texts.statistics);
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));

			// Items with command -1 are non-selectable headers and text; only OK (1) can be
			// chosen.
			MenuItem[] itemsData = 
			{
				new MenuItem("- " + Texts.careerHeader + " -", -1, false),
				new MenuItem(Texts.rankLabel + " " + App.profile.career.rank 
				             + " (" + App.profile.career.points + " " + Texts.pointsLabel + ") " 
				             + Texts.recordLabel + App.profile.career.record, -1, false),
				new MenuItem("- " + Texts.skillsHeader + " - ", -1, false),
				new MenuItem(SkillTable.describeSkills(), -1, false),
				new MenuItem("- " + Texts.bonusHeader + " -", -1, false),
				new MenuItem(SkillTable.describeBonuses(), -1, false),
				new MenuItem(Texts.ok, 1)
			};
			menu.setItems(itemsData);
		}
		break;

		// == Help menu.
		case 14:
		{
			// Load the menu background over all.
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32 - 10);

			// Display options.
			menu.
				setMessage(Texts.help);

			// Use normal size unless otherwise needed.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			
			// Set text area items.
			if (helpText != null)
			{
				// Same layout as the about text; each line returns to the main menu.
				MenuItem[] itemsData = new MenuItem[helpText.length];
				for (int i = 0; i < helpText.length; i++)
				{
					itemsData[i] = new MenuItem(helpText[i], 
					                                                  1, false);
				}
				menu.setItems(itemsData);
			}
			else
			{
				menu.
					altItem = new MenuItem("", 1);
			}
		}
		break;

		// == Reset progress confirmation.
		case 20:
		{
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);

			// Items 1 and 2 are blank spacers. Reset (30) wipes progress and opens menu 31; Back
			// (2) returns to options.
			MenuItem[] items = new MenuItem[5];
			items[0] = new TextItem(Texts.resetWarning, menu);
			items[0].selectable = false;
			items[1] = new MenuItem(" ");
			items[1].selectable = false;
			items[2] = new MenuItem(" ");
			items[2].selectable = false;
			items[3] = new MenuItem(Texts.reset, 30);
			items[4] = new MenuItem(Texts.back, 2);
			menu.setItems(items);
		}
		break;

		// == In-game pause menu.
		case 22:
		{
			// No background is set, so the running game stays visible around this 40-pixel band at
			// y 140.
			menu.setBounds(0, App.centerY - 20, App.screenWidth, 40);
			menu.setColors(0x67180A, 0xD87814);

			// The Clock stays paused until Resume (28) is chosen.
			Clock.setPaused(true);
			// Requires App.currentMatch to be set; mode 0 only changes the quit label.
			if (App.currentMatch.mode 
			    == 0)
			{
				menu.setItems(new MenuItem[] 
				{
					new MenuItem(Texts.resume, 28),
					new MenuItem(Texts.quitFight, 29)
				});
			}
			else
			{
				menu.setItems(new MenuItem[] 
				{
					new MenuItem(Texts.resume, 28),
					new MenuItem(Texts.quitMatch, 29)
				});
			}
			// The alt item resumes play, like the first item.
			menu.
				altItem = new MenuItem("", 28);
		}
		break;

		// == Newspaper with the last match result.
		case 23:
		{
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));

			// Display options.
			String  headline = "";
			// Six blank lines are placed before the headline in the title.
			String  blankLines     = "\n\n\n\n\n\n";

			menu.setBackground("/newspaper_bg.png");
			// A 92-pixel column centred on the 240 screen starts at x 74.
			menu.setBounds(this.getWidth() / 2 - 46, 
			                     menu.getBackgroundY() + 32, 
			                     92, 
			                     menu.getBackgroundHeight() - 32);

			// Display the last match.
			MatchRecord lastMatch = App.profile.career.getMatch(0);
			// When this returns null, inProgressFighter stays the player. The last-match record
			// above must be non-null, since it is read without a check.
			MatchRecord inProgress 
			    = App.profile.career.getMatch(-1);
			byte inProgressFighter = Fighters.PLAYER;
			if (inProgress != null)
			{
				inProgressFighter = inProgress.fighter;
			}
			int  rand = 0;

			// A draw picks one of two draw headlines.
			if (lastMatch.outcome == MatchRecord.DRAW)
			{
				rand = App.random(2);
				switch(rand)
				{
				case 0:
				    headline
					= blankLines
					+ Fighters.getName(lastMatch.opponent)
					+ " "
					+ Texts.drawHeadline;
				   break;
				case 1:
				    headline
					= blankLines
					+ Fighters.getName(lastMatch.fighter)
					+ " "
					+ Texts.drawHeadlineSecond;
				   break;
				default:
				   break;
			   }
			}
			else
			{
				// The last match's fighter matching the in-progress fighter picks a win headline;
				// otherwise a loss headline is used.
				if (inProgressFighter == lastMatch.fighter)
				{
					rand = App.random(3);
					switch(rand)
					{
					case 0:
						headline = blankLines
						    + Fighters.getName(lastMatch.fighter)
						    + " "
						    + Texts.winHeadline;
						break;
					case 1:
						headline = blankLines
						    + Fighters.getName(lastMatch.fighter)
						    + " "
						    + Texts.winHeadlineSecond;
						break;
					case 2:
						headline = blankLines
						    + Fighters.getName(lastMatch.fighter)
						    + " "
						    + Texts.winHeadlineThird;
						break;
					default:
						break;
					}
				}
				else
				{
					rand = App.random(3);
					switch(rand)
					{
					case 0:
					    headline = blankLines
						+ Fighters.getName(lastMatch.fighter)
						+ " "
						+ Texts.lossHeadline;
					    break;
					case 1:
					    headline = blankLines
						+ Fighters.getName(lastMatch.fighter)
						+ " " 
						+ Texts.lossHeadlineSecond 
						+ Fighters.getName(lastMatch.opponent);
					    break;
					case 2:
					    headline = blankLines
						+ Fighters.getName(lastMatch.fighter)
						+ " " 
						+ Texts.lossHeadlineThird;
					    break;
					default:
					    break;
					}
				}
			}

			// Listen for commands.
			menu.
				setMessage(headline);
			// Final bounds leave a single 20-pixel OK row at the bottom of the screen.
			menu.setBounds(20, 
			                     App.screenHeight - (menu.paddingY + 20), 
			                     this.getWidth() - 40, 20);
			menu.setItems(new MenuItem[] 
			{
				new MenuItem(Texts.ok, 1)
			});
		}
		break;

		// == Desk dialog.
		case 24:
		{
			// Load the menu background over all.
			menu.setBackground("/desk_bg.png");
			menu.setBounds(this.getWidth() / 2 - 46, 
			                     menu.getBackgroundY() + 32, 
			                     92, 
			                     menu.getBackgroundHeight() - 32);

			// Build #dialog menu.
			if (dialogState == 0x0000)
			{	
				// Only 0 triggers a recompute; a nonzero state set beforehand is kept.
				updateDialogState();
			}
			buildDialog(menu);
		}
		break;

		// == Drill not available.
		case 26:
		{
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);

			MenuItem[] items = new MenuItem[2];
			// Only values 1 to 3 fill the message; OK (5) returns to training.
			switch (App.profile.career.lockedDrill)
			{
			case 1:
				items[0] = new TextItem(Texts.sparringLocked + "\n", menu);
				break;
			case 2:
				items[0] = new TextItem(Texts.comboDrillLocked + "\n", menu);
				break;
			case 3:
				items[0] = new TextItem(Texts.punchDrillLocked + "\n", menu);
				break;
			default:
				break;
			}
			items[1] = new MenuItem(Texts.ok, 5);
			menu.setItems(items);
		}
		break;

		// == Newspaper after a declined challenge.
		case 27:
		{
			// Newspaper background.
			menu.setOffset(0, Math.max(2,menu.getBackgroundY()/2));
			menu.setBackground("/newspaper_bg.png");
			menu.setBounds(this.getWidth() / 2 - 46, 
			       menu.getBackgroundY() + 32, 
			       92, 
			       menu.getBackgroundHeight() - 32);
			// Each showing of this menu counts one decline.
			App.profile.career.declineCount++;
			String declineInfo = "";
			String fmt  = "\n\n\n";

			// Select from a number of random phrases.
			if (App.profile.career.declineCount >= 2)
			{
				// The second decline clears both the count and the title shot, and shows the limit
				// message; for example, count 1 becomes 2 and then resets to 0.
				App.profile.career.declineCount = 0;
				App.profile.career.titleShot = 0;
				declineInfo = fmt + Texts.declineLimitMessage;
			}
			else
			{
				switch(App.random(3))
				{
				case 0:
					declineInfo = fmt + Texts.declineMessage;
					break;
				case 1:
					declineInfo = fmt + Texts.declineMessageSecond;
					break;
				case 2:
					declineInfo = fmt + Texts.declineMessageThird;
					break;
				default:
					break;
				}
			}
			menu.setMessage(declineInfo);

			// Listen for next command.
			menu.setBounds(20, App.screenHeight - (menu.paddingY + 20), 
			                     this.getWidth() - 40, 20);
			menu.setItems(new MenuItem[] 
			{
				new MenuItem(Texts.ok, 1)
			});
		}
		break;

		// == Progress reset done.
		case 31:
		{
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
							menu.getBackgroundY() + 32 + 40, 
							this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);

			MenuItem[] items = new MenuItem[4];
			items[0] = new TextItem(Texts.resetDone, menu);
			items[0].selectable = false;
			items[1] = new MenuItem(" ");
			items[1].selectable = false;
			items[2] = new MenuItem(" ");
			items[2].selectable = false;
			items[3] = new MenuItem(Texts.ok, 2);
			menu.setItems(items);
		}
		break;

		// == Exit confirmation.
		case 32:
		{
			menu.setBackground("/bg_generic.png");
			menu.setMessage(Texts.exit);
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 40, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32);

			MenuItem[] items = new MenuItem[5];
			items[0] = new TextItem(Texts.exitQuestion, menu);
			items[0].selectable = false;
			items[1] = new MenuItem(" ");
			items[1].selectable = false;
			items[2] = new MenuItem(" ");
			items[2].selectable = false;
			items[3] = new MenuItem(Texts.yes, 6);
			items[4] = new MenuItem(Texts.no, 1);
			menu.setItems(items);
		}
		break;

		// == More games splash.
		case 33:
		{	
			menu.shaded = true;
			menu.setImage("/gmg.png");

			MenuItem[] items = new MenuItem[1];
			// A single blank item; its command is 13 when moreGamesState is 3, otherwise 1 (main
			// menu).
			if (App.moreGamesState == 3)
			{
				items[0] = new MenuItem(" ", 
				                                 13, 
				                                 false);
			}
			else
			{
				items[0] = new MenuItem(" ", 
				                                 1, 
				                                 false);
			}
			menu.setItems(items);
		}
		break;

		// == More games info text.
		case 34:
		{
			menu.setBackground("/bg_generic.png");
			menu.setBounds(2, 
			                     menu.getBackgroundY() + 32 + 30, 
			                     this.getWidth() - 10, 
			                     menu.getBackgroundHeight() - 32 - 10);

			// moreGamesState 5 selects the alternate text.
			String[] itemsData
					= Menu.wrapText(
							App.moreGamesState == 0x05 ? App.moreGamesAltText : App.moreGamesText, 
							App.screenWidth - 16, 
							0x00FF);

			if (itemsData != null)
			{
				// Three slots follow the text: a blank line, Yes (34) and No (1); with 4 lines,
				// Yes lands at index 5.
				MenuItem[] items = new MenuItem[itemsData.length + 3];
				for (int i = 0; i < itemsData.length; i++)
				{
					items[i] = new MenuItem(itemsData[i], 
					                                     1, false);
				}
				items[itemsData.length] = new MenuItem(" ", 
							       1, false);
				items[itemsData.length + 1] = new MenuItem(Texts.yes, 
								   34);
				items[itemsData.length + 2] = new MenuItem(Texts.no, 
								   1);
				menu.setItems(items);
			}
			else
			{
				menu.
					altItem = new MenuItem("", 1);
			}
		}
		break;

		// == More games entry.
		case 35:
		{
			menu.shaded = true;
			menu.setImage("/gmg.png");
			menu.setBounds(2, 
							menu.getBackgroundHeight() - 32 - 25, 
			                     this.getWidth() - 7, 
			                     menu.getBackgroundHeight() - 32);

			MenuItem[] items = new MenuItem[2];
			items[0] = new MenuItem(Texts.moreGames, 
			                                 34);
			items[1] = new MenuItem(Texts.back, 
			                                 1);
			menu.setItems(items);
		}
		break;

		default:
		{
		break;
		}
		}

		// Setup for default alt item.
		if (menu.altItem == null)
		{
			// Default alt item to last menu item.
			item = menu.items[menu.items.length - 1];
			// Menus that set no altItem fall back to their last item, usually Back or OK.
			menu.altItem = item;
		}

		// Build the menu ui.
		menu.show();
		
		// Build the overlay too, if any.
		if (overlay != null)
		{
			// Built after menu so its items, set in case 5, are laid out too.
			overlay.show();
		}
	}

	// Update #dialog state.
	private void updateDialogState()
	{
		// Default is 2, the fight offer.
		int totalSkill = SkillTable.getTotal();
		int requiredSkill = App.profile.career.getRequiredSkill();
		dialogState = 2;

		// Check for unlocked criteria.
		if (totalSkill < requiredSkill)
		{
			// Too little total skill gives the locked message.
			dialogState = 1;
		}

		// Offer the title fight when available.
		if (App.profile.career.titleShot 
		    == 1)
		{
			// A pending title shot overrides both states above, even when skill is short.
			dialogState = 4;
		}
	}
	
	// Build #menu.
	private boolean buildDialog(Menu buildMenu)
	{
		// Unknown states leave the menu with no items set here and still return true.
		switch (dialogState)
		{
		// Not enough skill yet.
		case 1: 
		{ 
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.lockedMessage + "\n", 
				                                                   buildMenu), 
				new MenuItem(Texts.back, 
				             returnState )
			});
		} 
		// Fight offer.
		break; case 2:
		{
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.fightOffer + "\n", 
				                                                   buildMenu),
				new MenuItem(Texts.fight, 
				             12),
				new MenuItem(Texts.back, 
				             returnState )
			});
		}
		// Show round over dialog. 
		break; case 3: 
		{
			// This is the only path that can return false.
			if (!buildRoundMessage(buildMenu))
			{
				return false;
			}
		}
		// Title fight offer. 
		break; case 4:
		{
			// Build main option menu item.
			MenuItem[] items = new MenuItem[3];
			// Picks one of two title-offer texts for the first item.
			switch (App.random(2))
			{
			case 0: 
				items[0] 
					= new TextItem(Texts.titleFightOffer + "\n", 
					                                  buildMenu);
				break;
			case 1: 
				items[0] 
					= new TextItem(Texts.titleFightOfferSecond + "\n", 
					                                  buildMenu);
				break;
			default:
				break;
			}
			items[1] = new MenuItem(Texts.fight, 12);
			items[2] = new MenuItem(Texts.back, returnState);

			// Set main option menu item.
			buildMenu.setItems(items);
		}
		// Challenge with accept or decline.
		break; case 5:
		{
			// Accept (12) goes to the fight controls; Decline (27) opens the decline newspaper.
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.challengeMessage + "\n", 
				                  buildMenu),
				new MenuItem(Texts.accept, 12),
				new MenuItem(Texts.decline, 27)
				});	
		}
		break; case 6:
		{
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.endingMessage + "\n", 
				                                                   buildMenu),
				new MenuItem(Texts.ok, 
				             returnState)
			});
		}
		break; case 7:
		{
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.endingMessageSecond + "\n", 
				                                                   buildMenu),
				new MenuItem(Texts.ok, 
				             returnState )
			});
		}
		break; case 8:
		{
			buildMenu.setItems(new MenuItem[] 
			{
				new TextItem(Texts.endingMessageThird + "\n", 
				                                                   buildMenu),
				new MenuItem(Texts.ok, 
				             returnState )
			});
		}
		// Unhandled dialog state.
		break; default:
		{
			return true;
		}
		}
		return true;
	}

	// Build win, loss or draw dialog menu screen.
	private boolean buildRoundMessage(Menu dialogMenu)
	{
		// Create and show the menu.
		String msg  = "";
		int lastResult 
		= App.profile.career.getLastResult();
		// 0 is a draw, positive a win and negative a loss; each picks one of 2, 4 or 5 messages.
		if (lastResult == 0)
		{
			switch (App.random(2))
			{
			case 0:
				msg = Texts.drawMessage + "\n";
				break;
			case 1:
				msg = Texts.drawMessageSecond + "\n";
				break;
			}
		}
		else if (lastResult > 0)
			{
			switch (App.random(4))
			{
			case 0:
				msg = Texts.winMessage + "\n";
				break;
			case 1:
				msg = Texts.winMessageSecond + "\n";
				break;
			case 2:
				msg = Texts.winMessageThird + "\n";
				break;
			case 3:
				msg = Texts.winMessageFourth + "\n";
				break;
			}
		}
		else
		{
			switch (App.random(5))
			{
			case 0:
				msg = Texts.lossMessage + "\n";
				break;
			case 1:
				msg = Texts.lossMessageSecond + "\n";
				break;
			case 2:
				msg = Texts.lossMessageThird + "\n";
				break;
			case 3:
				msg = Texts.lossMessageFourth + "\n";
				break;
			case 4:
				msg = Texts.lossMessageFifth + "\n";
				break;
			}
		}

		MenuItem[] items = new MenuItem[]
			    { new TextItem(msg, dialogMenu),
			      new MenuItem(Texts.ok, returnState ) };
		dialogMenu.setItems(items);

		return true;
	}
	
	// Draw the loading text on a cleared screen.
	private void drawLoading(Graphics g)
	{
		// Clear screen.
		g.setColor(0x000000);
		// Drawn to the off-screen buffer and flushed at once, because the game is created on this
		// same thread right after and no repaint runs until that finishes.
		g.fillRect(0, 0, App.screenWidth, App.screenHeight);

		// Display loading text in the front, center screen.
		String loading = "Loading...";
		g.setColor(0xFFFFFF);
		g.drawString(loading, App.centerX, App.centerY, 
		             (Graphics.HCENTER|Graphics.TOP));			

		// Wait till full buffer is flushed.
		flushGraphics();
	}
	
	// Open link in browser using network thread, it will block.
	private void openLinkInThread()
	{
		// platformRequest can block, so it runs on its own thread and the UI thread stays free.
		Thread requestThread = new Thread()
		{
			public void run()
			{
				// platformRequest() blocks if invoked on the main thread.
				boolean linkOpen = false;
				try
				{
					// With no URL set, the more-games splash opens instead.
					if (App.moreGamesUrl 
					    == null)
					{
						showMainMenu();
						showMenu(33);
						return;
					}
					String url  = App.moreGamesUrl;
					// A true result from platformRequest means the MIDlet must exit before the
					// request is served; this is checked below.
					linkOpen 
						= App.instance.platformRequest(url);
					App.instance.
					    resumeRequest();
					if (App.moreGamesState == 5)
					{
						showMainMenu();
						showMenu(1);
					}
				}
				catch (ConnectionNotFoundException c) 
				{
					// The fallback to the splash happens only in state 4; in other states the
					// failure is ignored.
					if (App.moreGamesState 
					    == 4)
					{
						showMainMenu();
						showMenu(33);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// State 1 exits even when the link did not open.
				if (linkOpen 
				    || App.moreGamesState 
				       == 1)
				{
					App.instance.destroyApp(true);
				}
			}
		};
		requestThread.start();
	}

	// Callback for menu commands.
	public final void onMenuCommand(MenuItem cmd)
	{
		// Every branch that does not return sets this before showMenu.
		int    exitMenu  = -1;

		// Leaving the more-games splash turns off its shade and image before the same Menu object
		// is reused.
		if (cmd.command == 1 &&
		    menu.type 
		    == 33)
		{
			menu.shaded = false;
			menu.setImage("");
		}
	
		// Handle open URL in background thread. This is needed because
		// platformRequest blocks the application.
		if (cmd.text.equals(Texts.yes)
		    && 
 menu.type == 34)
		{
			// The link thread shows whatever follows; rebuilding this menu here as well would race
			// with it.
			openLinkInThread();
			return;
		}

		// Menu item handling.
		if (cmd.command 
		    == 25)
		{
			// Leave menu display.
			menu = null;
			// Menu and splash memory are freed before the game is allocated. The command picks the
			// round: 25 gives 0, 15 gives 1, 16 gives 2 and 17 gives 3.
			this.splashImage = null;
			System.gc();
	
			// Show loading screen.
			drawLoading(getGraphics());
		
			// Create game session, back to main menu on failure.
			if (createGame(0))
			{
				return;
			}
			showMainMenu();
			// On failure, the fresh main menu opens at menu 1.
			exitMenu = 1;
		}
		else if (cmd.command 
				   == 15)
		     	 {
			// Leave menu display.
			menu = null;
			this.splashImage = null;
			System.gc();
	
			// Show loading screen.
			drawLoading(getGraphics());
		
			// Create game session, back to main menu on failure.
			if (createGame(1))
			{
				return;
			}
			showMainMenu();
			exitMenu = 1;
		}
		else if (cmd.command 
				   == 16)
		     	 {
			// Leave menu display.
			menu = null;
			this.splashImage = null;
			System.gc();
	
			// Show loading screen.
			drawLoading(getGraphics());
		
			// Create game session, back to main menu on failure.
			if (createGame(2))
			{
				return;
			}
			showMainMenu();
			exitMenu = 1;
		}
		else if (cmd.command 
				   == 17)
		     	 {
			// Leave menu display.
			menu = null;
			this.splashImage = null;
			System.gc();
	
			// Show loading screen.
			drawLoading(getGraphics());
		
			// Create game session, back to main menu on failure.
			if (createGame(3))
			{
				return;
			}
			showMainMenu();
			exitMenu = 1;
		}
		else // === Resume the game.
		if (cmd.command == 28)
		{
			// With menu null, keys go back to the game.
			menu = null;
			Clock.setPaused(false);
			return;
		}
		else // === End the game.
		if (cmd.command == 29)
		{
			menu = null;
			App.endGame();
			return;
		}
		else // === Midlet exit command.
		if (cmd.command == 6)
		{
			Sound.stop();
			App.instance.destroyApp(true);
			return;
		}
		else // === Music toggle.
		if (cmd.command == 7)
		{
			// Toggles relabel their item and save settings, then return without rebuilding the
			// menu.
			App.musicOn = !App.musicOn;
			if (App.musicOn)
			{
				optionItems[0].text = Texts.music + " : " 
						                       + Texts.on;
				Sound.play("/rocky1.mid");	
			}
			else
			{
				optionItems[0].text = Texts.music + " : " 
						                       + Texts.off;
				Sound.stop();	
			}
			App.saveSettings();
			return;
		}
		else // === Vibration toggle.
		if (cmd.command == 8)
		{
			App.vibrationOn = !App.vibrationOn;
			if (App.vibrationOn)
			{
				optionItems[1].text = Texts.vibration + " : " 
						                       + Texts.on;
			}
			else
			{
				optionItems[1].text = Texts.vibration + " : " 
						                       + Texts.off;
			}
			App.saveSettings();
			return;
		}
		else // === Screen mode toggle.
		if (cmd.command == 18)
		{
			ScreenMode.toggle();	
			if (ScreenMode.mode 
			    == 1)
			{
				optionItems[2].
					text = Texts.screen + " : " 
							      + Texts.screenModeAlt;
			}
			else
			{
				optionItems[2].
					text = Texts.screen + " : " 
							      + Texts.screenModeDefault;
			}
			App.saveSettings();
			return;
		}
		else // === Control type toggle.
		if (cmd.command== 19)
		{
			// Values other than 0 switch to 0 (simple).
			if (App.profile.controlType == 0)
			{
				App.profile.controlType = 1;
				optionItems[3].
					text= Texts.controls + " : " 
							     + Texts.controlsAdvanced;
			}
			else
			{
				App.profile.controlType = 0;
				optionItems[3].
					text= Texts.controls + " : " 
							     + Texts.controlsSimple;
			}
			App.saveSettings();	
			return;
		}
		else // === Training commands.
		if (cmd.command== 11)
		{
			// A locked drill sends the player to menu 26 instead of its control screen.
			if (App.profile.career.lockedDrill == 1)
			{
				exitMenu = 26;
			}
			else
			{
				exitMenu = cmd.command;
			}
		}
		else // === Training commands.
		if (cmd.command== 10)
		{
			if (App.profile.career.lockedDrill == 2)
			{
				exitMenu = 26;
			}
			else
			{
				exitMenu = cmd.command;
			}
		}
		else // === Training commands.
		if (cmd.command== 9)
		{
			if (App.profile.career.lockedDrill == 3)
			{
				exitMenu = 26;
			}
			else
			{
				exitMenu = cmd.command;
			}
		}
		else // === Reset progress.
		if (cmd.command== 30)
		{
			// Progress is wiped before the confirmation screen is shown.
			App.profile.resetProgress();
			exitMenu = 31;
		}
		else // === Any other command shows the menu of that id.
		{
			// Otherwise the command is taken as the id of the next menu.
			exitMenu = cmd.command;
		}

		// Show next menu item if one is found.
		showMenu(exitMenu);
	}

	// Advance to the next splash screen.
	private void updateSplash()
	{
		// Loads the image for splashIndex and sets its 3000 ms end time, then advances the index;
		// at splashCount it clears App.showingSplash instead.
		String splashPath = "";
		switch (splashIndex)
		{
		case 0:
			splashPath = "/mgmlogo.png";
			splashEndTime = Clock.now() + 3000;
			break;
		case 1:
			splashPath = "/sklogo.png";
			splashEndTime = Clock.now() + 3000;
			break;
		case 2:
			splashPath = "/mwlogo.png";
			splashEndTime = Clock.now() + 3000;
			break;
		case 3:
			splashPath = "/bg_intro.png";
			splashEndTime = Clock.now() + 3000;
			break;
		}
		// Create image, if possible.
		if (splashPath != "")
		{
			try
			{
				// If loading fails, the previous image stays on screen for this slot.
				splashImage = Image.createImage(splashPath);
			}
			catch(Exception e)
			{
				// Image missing, keep the current one.
			}	
		}

		// Check for end.
		if (splashIndex == splashCount)
		{
			App.showingSplash = false;
		}
		else
		{
			splashIndex++;
		}
	}

}
